/*
 * Binds one game row of a RecyclerView list, switching one item layout between two arrangements by
 * the game's type. Type 1 rows show a genre line and a wrapping box of tinted label chips, while
 * every other type shows a discount badge, size and genre fields and a single row of outlined
 * labels. Both label styles take their color from the label's own bgcolor and fall back to a
 * palette entry chosen by the label's position. Tapping a row opens the game detail through the
 * hosting fragment and reports the row's event ids.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.BaseItemHolder;
import com.sy277.app.core.util.DensityUtils;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.glide.GlideHelper;
import com.sy277.app.network.event.EventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameCenterItemHolder extends BaseItemHolder {
    /**
     * Read once per holder; every size below is a dp value multiplied by it, e.g. 24dp corners
     * become 72 pixels at density 3.
     */
    private float density = DensityUtils.getDensity(mContext);
    /**
     * Palette of color strings used whenever a label has no usable color of its own.
     */
    protected List<String> colorList = Arrays.asList(mContext.getResources().getStringArray(R.array.color_list));

    @Override
    public AbsHolder createViewHolder(View view) {
        return createHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        bindItem((ViewHolder) holder, (GameInfoVo) data);
    }

    public GameCenterItemHolder(Context context) {
        super(context);
    }

    /**
     * Cycles through the palette by position: with 5 colors, index 7 returns colorList.get(2). For
     * any non-negative index both branches return the same entry, and an empty palette makes the
     * modulo throw ArithmeticException.
     */
    public String pickColor(int i) {
        if (i < colorList.size())
            return colorList.get(i);
        else
            return colorList.get(i % colorList.size());
    }

    public ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Runs for each bind of a possibly reused row, so views are shown or hidden explicitly and the
     * label containers are emptied before they are refilled.
     */
    protected void bindItem(ViewHolder holder, GameInfoVo vo) {
        //游戏图标
        GlideHelper.load(vo.getGameicon(), holder.gameIcon);
        //游戏类型
        int gameType = vo.getGame_type();
        //=====================公共字段====================
        holder.rootLayout.setVisibility(View.VISIBLE);
        // Opens the detail page only when the holder has a fragment, then reports each of the
        // item's event ids with the game type as the first argument; types outside 1 to 4 report
        // nothing.
        holder.rootLayout.setOnClickListener(view -> {
            if (_mFragment != null)
                _mFragment.goGameDetail(vo.getGameid(), gameType);
            int eventPosition = vo.getEventPosition();
            List<Integer> eventList = vo.getEventList();
            if (eventList != null && eventList.size() > 0) {
                for (Integer eventId : eventList) {
                    switch (gameType) {
                        case 1:
                            EventManager.getInstance().report(1, eventId, eventPosition);
                            break;
                        case 2:
                            EventManager.getInstance().report(2, eventId, eventPosition);
                            break;
                        case 3:
                            EventManager.getInstance().report(3, eventId, eventPosition);
                            break;
                        case 4:
                            EventManager.getInstance().report(4, eventId, eventPosition);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        //游戏名称
        String gameName = vo.getGamename();
        holder.nameText.setText(gameName);
        //角标(第一角标)
        holder.tagText.setVisibility(View.VISIBLE);
        // BT layout: the first label becomes an outlined pill whose border and text share its
        // bgcolor, and every game label becomes a chip in the flex box.
        if (gameType == 1) {
            holder.speedTag.setVisibility(View.GONE);
            //角标(第一角标)
            if (vo.getFirst_label() != null) {
                try {
                    // A null or invalid bgcolor makes parseColor throw, which hides the corner tag
                    // rather than showing it unstyled.
                    int color = Color.parseColor(vo.getFirst_label().getBgcolor());
                    String tag = vo.getFirst_label().getLabel_name();
                    GradientDrawable gd = new GradientDrawable();
                    gd.setCornerRadius(density * 24);
                    // The 0.5dp stroke is cut to whole pixels, e.g. 1 pixel at density 2.
                    gd.setStroke((int) (density * 0.5), color);
                    holder.tagText.setBackground(gd);
                    holder.tagText.setText(tag);
                    holder.tagText.setPadding((int) (density * 4), (int) (density * 1), (int) (density * 4), (int) (density * 1));
                    holder.tagText.setTextColor(color);
                    holder.tagText.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tagText.setVisibility(View.GONE);
                }
            } else
                holder.tagText.setVisibility(View.GONE);
            //bt游戏类型
            holder.btTypeText.setVisibility(View.VISIBLE);
            holder.btTypeText.setText(vo.getGenre_str());
            //介绍
            holder.introText.setText(vo.getGame_summary());
            //折扣信息
            holder.discountLayout.setVisibility(View.GONE);
            //标签容器
            holder.flexLayout.setVisibility(View.VISIBLE);
            // Emptied first because a recycled row still holds the chips of the game it showed
            // before.
            holder.flexLayout.removeAllViews();
            int index = 0;
            if (vo.getGame_labels() != null && vo.getGame_labels().size() > 0) {
                for (GameInfoVo.GameLabelsBean labelsBean : vo.getGame_labels()) {
                    View rightTagView = createTagView(labelsBean, index);
                    // Each chip is 14dp tall with 3dp gaps above it and to its right; the padding
                    // set next replaces the 1dp vertical padding from createTagView with 0.
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            (int) (14 * density)
                    );
                    layoutParams.setMargins(0, (int) (density * 3), (int) (density * 3), 0);
                    rightTagView.setPadding((int) (density * 4), 0, (int) (density * 4), 0);
                    holder.flexLayout.addView(rightTagView, layoutParams);
                    index++;
                }
            }
        } else {
            //折扣信息
            holder.discountLayout.setVisibility(View.VISIBLE);
            //标签容器
            holder.flexLayout.setVisibility(View.GONE);
            //bt游戏类型
            holder.btTypeText.setVisibility(View.GONE);
            //客户端游戏大小
            holder.sizeText.setVisibility(View.VISIBLE);
            // The size value gets an M suffix, e.g. 256 is shown as 256M.
            holder.sizeText.setText(vo.getClient_size() + "M");
            //游戏类型
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(vo.getGenre_str());
            //占位竖线 游戏类型和游戏大小之间
            holder.midLine.setVisibility(View.VISIBLE);
            //折扣信息
            if (vo.showDiscount() == 0)
                holder.tagText.setVisibility(View.GONE);
            else {
                // showDiscount picks the badge: 1 shows the normal discount, or the flash discount
                // when is_flash is 1, on a solid fill; 2 shows the flash discount on a
                // left-to-right gradient; other non-zero values hide the tag.
                holder.tagText.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(density * 24);
                holder.tagText.setPadding((int) (density * 4), (int) (density * 1), (int) (density * 4), (int) (density * 1));
                holder.tagText.setTextColor(ContextCompat.getColor(mContext, com.sy277.app.core.R.color.white));
                //显示普通折扣
                if (vo.showDiscount() == 1) {
                    holder.tagText.setText(vo.getDiscount() + getS(R.string.zhe));
                    if (vo.getIs_flash() == 1) {
                        holder.tagText.setText(vo.getFlash_discount() + getS(R.string.zhe));
                    }
                    gd.setColor(Color.parseColor("#FF3600"));
                } else if (vo.showDiscount() == 2) {
                    //显示闪玩折扣
                    holder.tagText.setText(vo.getFlash_discount() + getS(R.string.zhe));
                    int[] colors = {Color.parseColor("#C000FF"), Color.parseColor("#F126D7")};
                    gd.setColors(colors);
                    gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } else
                    holder.tagText.setVisibility(View.GONE);
                holder.tagText.setBackground(gd);
            }
            if (gameType == 3) {
                //页游不显示游戏大小和占位竖线
                holder.sizeText.setVisibility(View.GONE);
                holder.midLine.setVisibility(View.GONE);
            }
            //标签
            holder.tagContainer.removeAllViews();
            // The first label is appended after the game labels, so it is drawn rightmost and is
            // the one left without a trailing margin.
            List<GameInfoVo.GameLabelsBean> tmpList = new ArrayList<>();
            tmpList.clear();
            if (vo.getGame_labels() != null)
                tmpList.addAll(vo.getGame_labels());
            if (vo.getFirst_label() != null)
                tmpList.add(vo.getFirst_label());
            int labelCount = tmpList.size();
            //标签不少于两个时(页游除外)，占位竖线和游戏类型都不显示
            if (labelCount >= 2 && gameType != 3) {
                // Example: one game label plus a first label gives labelCount 2, so a type 2 row
                // hides both its genre text and the divider; type 3 rows skip this and keep their
                // genre text.
                holder.midLine.setVisibility(View.GONE);
                holder.typeText.setVisibility(View.GONE);
            }
            int index = 0;
            for (GameInfoVo.GameLabelsBean labelsBean : tmpList) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // Every label but the last gets a 4dp right gap, so the row ends flush with its
                // last label.
                layoutParams.setMargins(0, 0, index == labelCount - 1 ? 0 : (int) (density * 4), 0);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                View rightTagView = createLabelView(labelsBean, index);
                holder.tagContainer.addView(rightTagView, layoutParams);
                index++;
            }
            //介绍
            holder.introText.setText(vo.getGame_summary());
        }
    }

    /**
     * Builds an outlined label for the non-BT layout: white fill, 1dp border, 2dp corners and 10sp
     * single-line text. Border and text use the label's bgcolor, and an empty, null or unparsable
     * value sends both to pickColor(index), so the two colors always match.
     */
    private View createLabelView(GameInfoVo.GameLabelsBean GameLabelsBean, int index) {
        TextView tagText = new TextView(mContext);
        tagText.setPadding((int) (density * 4), (int) (density * 1), (int) (density * 4), (int) (density * 1));
        tagText.setTextSize(10);
        tagText.setIncludeFontPadding(false);
        tagText.setGravity(Gravity.CENTER);
        tagText.setText(GameLabelsBean.getLabel_name());
        tagText.setSingleLine(true);

        //角标背景
        GradientDrawable gd = new GradientDrawable();
        int width = (int) (density * 1);
        // 设置边框宽度以及颜色
        if (TextUtils.isEmpty(GameLabelsBean.getBgcolor())) {
            gd.setStroke(width, Color.parseColor(pickColor(index)));
        } else {
            try {
                gd.setStroke(width, Color.parseColor(GameLabelsBean.getBgcolor()));
            } catch (Exception e) {
                e.printStackTrace();
                gd.setStroke(width, Color.parseColor(pickColor(index)));
            }
        }

        gd.setColor(Color.parseColor("#FFFFFF"));
        gd.setCornerRadius(density * 2);
        tagText.setBackground(gd);

        try {
            tagText.setTextColor(Color.parseColor(GameLabelsBean.getBgcolor()));
        } catch (Exception e) {
            e.printStackTrace();
            tagText.setTextColor(Color.parseColor(pickColor(index)));
        }
        return tagText;
    }

    /**
     * Builds a filled chip for the BT layout; its text uses the label's full bgcolor while the
     * fill uses a faint version of it.
     */
    private View createTagView(GameInfoVo.GameLabelsBean GameLabelsBean, int index) {
        TextView tagText = new TextView(mContext);
        tagText.setPadding((int) (density * 4), (int) (density * 1), (int) (density * 4), (int) (density * 1));
        tagText.setTextSize(10);
        tagText.setIncludeFontPadding(false);
        tagText.setGravity(Gravity.CENTER);
        tagText.setText(GameLabelsBean.getLabel_name());
        tagText.setGravity(Gravity.CENTER);
        GradientDrawable gd = new GradientDrawable();
        if (TextUtils.isEmpty(GameLabelsBean.getBgcolor())) {
            gd.setColor(Color.parseColor(pickColor(index)));
        } else {
            try {
                // Replacing # with #1A turns #RRGGBB into #1ARRGGBB, the same color at alpha 0x1A
                // (about 10% opacity), e.g. #FF3600 becomes #1AFF3600; an eight-digit #AARRGGBB
                // value would grow to ten digits and fail to parse, taking the palette fill.
                gd.setColor(Color.parseColor(GameLabelsBean.getBgcolor().trim().replace("#", "#1A")));
            } catch (Exception e) {
                e.printStackTrace();
                gd.setColor(Color.parseColor(pickColor(index)));
            }
        }
        // 4 raw pixels, not scaled by density like the other sizes.
        gd.setCornerRadius(4f);
        tagText.setBackground(gd);
        // When bgcolor is empty, null or invalid this throws and the text keeps the TextView's
        // default color, unlike createLabelView, which falls back to the palette.
        try {
            tagText.setTextColor(Color.parseColor(GameLabelsBean.getBgcolor().trim()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagText;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_center;
    }

    /**
     * Looks up the row's child views once per created view so each bind reuses them.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout rootLayout;                // 根布局

        private ImageView gameIcon;               // 游戏图标
        private ImageView speedTag;               // 游戏标签图标
        private TextView nameText;                    // 游戏名称
        private TextView tagText;                     // 角标
        private TextView btTypeText;                  // 游戏BT类型
        private FlexboxLayout flexLayout;             //游戏标签
        private LinearLayout discountLayout;          // 折扣信息
        private TextView sizeText;                    // 游戏大小
        private View midLine;                         // 占位竖线
        private TextView typeText;                    // 游戏类型
        private LinearLayout tagContainer;                //游戏标签容器
        private TextView introText;                   // 游戏介绍信息


        public ViewHolder(View view) {
            super(view);
            rootLayout = (LinearLayout) view.findViewById(R.id.ll_rootview);
            gameIcon = (ImageView) view.findViewById(R.id.gameIconIV);
            speedTag = (ImageView) view.findViewById(R.id.iv_speed_tag);
            nameText = (TextView) view.findViewById(R.id.tv_game_name);
            tagText = (TextView) view.findViewById(R.id.tv_tag);
            btTypeText = (TextView) view.findViewById(R.id.tv_game_bt_type);
            flexLayout = (FlexboxLayout) view.findViewById(R.id.flex_box_layout);
            discountLayout = (LinearLayout) view.findViewById(R.id.ll_game_discount);
            sizeText = (TextView) view.findViewById(R.id.tv_game_size);
            midLine = view.findViewById(R.id.view_mid_line);
            typeText = (TextView) view.findViewById(R.id.tv_game_type);
            tagContainer = (LinearLayout) view.findViewById(R.id.ll_game_tag_container);
            introText = (TextView) view.findViewById(R.id.tv_game_intro);
        }
    }
}
