/*
 * Binds one game entry of a RecyclerView list to the item_game_normal_index layout, and sends taps
 * to the fragment's game detail screen. onBindViewHolder casts the row data to GameInfoVo and
 * hands it, with the cached ViewHolder, to bindItem. bindItem picks one of two layouts by game
 * type. Type 1 gets an outlined first-label badge and filled tags in a flexbox. Every other type
 * gets a discount badge, size and genre text, and outlined labels in a row. Both label builders
 * share the density multiplier and a repeating palette from R.array.color_list, which they use for
 * any label color that is missing or cannot be parsed.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.sy277.app.core.data.model.splash.AppStyleConfigs;
import com.sy277.app.glide.GlideHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexGameNormalItemHolder extends BaseItemHolder {
    /**
     * Screen density multiplier; every size below is written in dp-like units and multiplied by
     * it, e.g. 4 * scale at density 3 gives 12 px. Field initializers run after the superclass
     * constructor returns, so they rely on mContext already being set there.
     */
    private float scale = DensityUtils.getDensity(mContext);
    /**
     * Fallback palette, indexed by a label's position, used when the label's own color is missing
     * or unparsable.
     */
    protected List<String> colorList = Arrays.asList(mContext.getResources().getStringArray(R.array.color_list));

    /**
     * Delegates to createHolder, so overriding createHolder changes the holder this binder builds.
     */
    @Override
    public AbsHolder createViewHolder(View view) {
        return createHolder(view);
    }

    /**
     * Expects the holder built by createHolder and a GameInfoVo; any other types throw
     * ClassCastException at these casts.
     */
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        ViewHolder vh = (ViewHolder) holder;
        GameInfoVo vo = (GameInfoVo) data;
        bindItem(vh, vo);
    }

    public IndexGameNormalItemHolder(Context context) {
        super(context);
    }

    /**
     * Wraps the index around the palette: with 5 colors, index 7 gives 7 % 5 = 2, while indices
     * below 5 are used directly. Callers pass a label's position counted from 0.
     */
    public String getColorAt(int i) {
        return i < colorList.size() ? colorList.get(i) : colorList.get(i % colorList.size());

    }

    public ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * A recycled row still shows the previous game's state, so each branch sets the visibility and
     * content of the views it uses instead of relying on layout defaults.
     */
    protected void bindItem(ViewHolder holder, GameInfoVo vo) {
        GlideHelper.GlideLoader.loadImage(vo.getGameicon(), holder.gameIcon);

        int game_type = vo.getGame_type();
        holder.rootView.setVisibility(View.VISIBLE);
        // The listener captures this row's vo and game type, so it is replaced on every bind.
        holder.rootView.setOnClickListener(v -> onGameClick(vo, game_type, v));
        String gamename = vo.getGamename();
        holder.gameName.setText(gamename);


        // Shown by default, then hidden below whenever there is no badge to draw.
        holder.tagView.setVisibility(View.VISIBLE);

        // Type 1 rows show the first label as an outlined badge and the game labels as filled
        // tags; all other types take the discount branch.
        if (game_type == 1) {
            holder.speedTag.setVisibility(View.GONE);
            if (vo.getFirst_label() != null) {
                try {
                    // A null or unparsable bgcolor throws here, and the catch hides the badge
                    // rather than drawing it in a default color.
                    int FirstLabelBgColor = Color.parseColor(vo.getFirst_label().getBgcolor());
                    String label_name = vo.getFirst_label().getLabel_name();
                    GradientDrawable first_bg = new GradientDrawable();
                    // A 24 dp radius rounds the badge ends; the outline width is 0.5 dp truncated
                    // to int, e.g. (int) (3 * 0.5) = 1 px at density 3.
                    first_bg.setCornerRadius(scale * 24f);
                    //边框粗细和颜色
                    first_bg.setStroke((int) (scale * 0.5), FirstLabelBgColor);
                    holder.tagView.setBackground(first_bg);
                    holder.tagView.setText(label_name);
                    holder.tagView.setPadding((int) (scale * 4), (int) (scale * 1), (int) (scale * 4), (int) (scale * 1));
                    holder.tagView.setTextColor(FirstLabelBgColor);
                    holder.tagView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tagView.setVisibility(View.GONE);
                }

            } else {
                holder.tagView.setVisibility(View.GONE);
            }

            holder.btTypeView.setVisibility(View.VISIBLE);
            holder.btTypeView.setText(vo.getGenre_str());
            holder.detailView.setText(getS(R.string.xiazai));
            holder.introView.setText(vo.getGame_summary());
            holder.discountLayout.setVisibility(View.GONE);
            holder.flexBoxLayout.setVisibility(View.VISIBLE);
            // Clears tags left by an earlier binding of this recycled row before adding this
            // game's labels.
            holder.flexBoxLayout.removeAllViews();
            if (vo.getGame_labels() != null && vo.getGame_labels().size() > 0) {
                int i = 0;
                for (GameInfoVo.GameLabelsBean bean : vo.getGame_labels()) {
                    // The position i picks the palette color when the label has no usable bgcolor.
                    View tagView = createTagView(bean, i);

                    // Each tag is fixed at 14 dp tall, e.g. 28 px at density 2, with 3 dp gaps
                    // above and to the right; the padding set here drops the vertical padding
                    // createTagView gave it.
                    int height = (int) (14 * scale);
                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, height);
                    params.setMargins(0, (int) (3 * scale), (int) (3 * scale), 0);
                    tagView.setPadding((int) (4 * scale), 0, (int) (4 * scale), 0);
                    holder.flexBoxLayout.addView(tagView, params);
                    i++;
                }
            }
        } else {
            // Non-type-1 rows hide the flexbox and the BT type text, and show size, genre and
            // discount instead.
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.flexBoxLayout.setVisibility(View.GONE);
            holder.btTypeView.setVisibility(View.GONE);

            holder.sizeView.setVisibility(View.VISIBLE);
            // The client size is printed with an M suffix, e.g. a size of 120 shows as 120M.
            holder.sizeView.setText(vo.getClient_size() + "M");

            holder.gameTypeView.setVisibility(View.VISIBLE);
            holder.gameTypeView.setText(vo.getGenre_str());
            holder.midLine.setVisibility(View.VISIBLE);

            // showDiscount() selects the badge: 0 hides it, 1 shows the regular discount on a
            // solid fill, 2 shows the flash discount on a horizontal two-color gradient, and any
            // other value hides it.
            if (vo.showDiscount() == 0) {
                holder.tagView.setVisibility(View.GONE);
            } else {
                holder.tagView.setVisibility(View.VISIBLE);
                GradientDrawable discountDrawable = new GradientDrawable();
                discountDrawable.setCornerRadius(scale * 24f);
                holder.tagView.setPadding((int) (4 * scale), (int) (1 * scale), (int) (4 * scale), (int) (1 * scale));
                holder.tagView.setTextColor(ContextCompat.getColor(mContext, com.sy277.app.core.R.color.white));

                if (vo.showDiscount() == 1) {
                    holder.tagView.setText(vo.getDiscount() + getS(R.string.zhe));
                    // When is_flash is 1, the flash discount text overwrites the regular discount
                    // text, but the solid fill stays.
                    if (vo.getIs_flash() == 1) {
                        holder.tagView.setText(vo.getFlash_discount() + getS(R.string.zhe));
                    }
                    discountDrawable.setColor(Color.parseColor("#FF3600"));
                } else if (vo.showDiscount() == 2) {
                    holder.tagView.setText(vo.getFlash_discount() + getS(R.string.zhe));
                    discountDrawable.setColors(new int[]{
                            Color.parseColor("#C000FF"),
                            Color.parseColor("#F126D7")
                    });
                    discountDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } else {
                    holder.tagView.setVisibility(View.GONE);
                }

                holder.tagView.setBackground(discountDrawable);
            }

            // Type 3 rows drop the size text and the mid line view beside it.
            if (game_type == 3) {
                holder.sizeView.setVisibility(View.GONE);
                holder.midLine.setVisibility(View.GONE);
            }

            // Labels are rebuilt from scratch: the game's labels first, then the first label
            // appended as the last entry.
            holder.tagContainer.removeAllViews();
            List<GameInfoVo.GameLabelsBean> gameTagList = new ArrayList<>();
            gameTagList.clear();
            if (vo.getGame_labels() != null) {
                gameTagList.addAll(vo.getGame_labels());
            }
            if (vo.getFirst_label() != null) {
                gameTagList.add(vo.getFirst_label());
            }
            final int total = gameTagList.size();
            // With two or more labels, non-type-3 rows hide the genre text and mid line to make
            // room. For example, one game label plus a first label gives total 2 and hides both.
            // Type 3 rows already hid the mid line above and keep their genre.
            if (total >= 2 && game_type != 3) {
                holder.midLine.setVisibility(View.GONE);
                holder.gameTypeView.setVisibility(View.GONE);
            }
            int index = 0;
            for (GameInfoVo.GameLabelsBean bean : gameTagList) {
                View tagView = createLabelView(bean, index);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every label but the last gets a 4 dp right gap; with total 3, positions 0 and 1
                // get the gap and position 2 gets 0.
                params.setMargins(0, 0, index == total - 1 ? 0 : (int) (4 * scale), 0);
                params.gravity = Gravity.CENTER_VERTICAL;
                holder.tagContainer.addView(tagView, params);
                index++;
            }

            holder.introView.setText(vo.getGame_summary());
            holder.detailView.setText(getS(R.string.xiazai));
            // Type 3 replaces the xiazai text just set with the kaishi string.
            if (game_type == 3) {
                holder.detailView.setText(getS(R.string.kaishi));
            }

        }
        // The action button is styled the same for both branches: a rounded rectangle in
        // R.color.main, replaced by AppStyleConfigs.BUTTON_GAME_COLOR when that is non-empty and
        // parses. A parse failure falls back to R.color.main.
        GradientDrawable dltDrawable = new GradientDrawable();
        dltDrawable.setShape(GradientDrawable.RECTANGLE);
        dltDrawable.setCornerRadius(scale * 11f);
        dltDrawable.setColor(ContextCompat.getColor(mContext, R.color.main));
        try {
            if (!TextUtils.isEmpty(AppStyleConfigs.BUTTON_GAME_COLOR)) {
                dltDrawable.setColor(Color.parseColor(AppStyleConfigs.BUTTON_GAME_COLOR));
            } else {
                dltDrawable.setColor(ContextCompat.getColor(mContext, R.color.main));
            }
        } catch (Exception e) {
            e.printStackTrace();
            dltDrawable.setColor(ContextCompat.getColor(mContext, R.color.main));
        }

        holder.detailView.setTextColor(ContextCompat.getColor(mContext, com.sy277.app.core.R.color.white));
        holder.detailView.setBackground(dltDrawable);
    }

    /**
     * Passes the game's id and the type captured at bind time to the fragment; with no fragment
     * set, the tap is ignored.
     */
    private void onGameClick(GameInfoVo item, int gameType, View view) {
        if (_mFragment != null) {
            _mFragment.goGameDetail(item.getGameid(), gameType);
        }
    }

    /**
     * Builds an outlined label for the row container of non-type-1 rows: white fill, with a 1 dp
     * border and text both in the label's bgcolor. Each of those falls back to the palette color
     * at index when bgcolor is empty or does not parse.
     */
    private View createLabelView(GameInfoVo.GameLabelsBean item, int index) {
        TextView textView = new TextView(mContext);
        textView.setPadding((int) (4 * scale), (int) (1 * scale), (int) (4 * scale), (int) (1 * scale));
        // The size is in sp, the TextView default unit; dropping font padding keeps the label
        // close to its text height.
        textView.setTextSize(10);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setText(item.getLabel_name());
        textView.setSingleLine(true);
        GradientDrawable bg = new GradientDrawable();
        //边框粗细和颜色
        int strokeWidth = (int) (scale * 1);
        if (TextUtils.isEmpty(item.getBgcolor())) {
            bg.setStroke(strokeWidth, Color.parseColor(getColorAt(index)));
        } else {
            try {
                bg.setStroke(strokeWidth, Color.parseColor(item.getBgcolor()));
            } catch (Exception e) {
                e.printStackTrace();
                bg.setStroke(strokeWidth, Color.parseColor(getColorAt(index)));
            }
        }
        //填充颜色
        bg.setColor(Color.parseColor("#FFFFFF"));
        //圆角
        bg.setCornerRadius(scale * 2f);
        textView.setBackground(bg);
        try {
            // Parsed separately from the border; any failure here gives the palette color, so the
            // text matches the fallback border.
            textView.setTextColor(Color.parseColor(item.getBgcolor()));
        } catch (Exception e) {
            textView.setTextColor(Color.parseColor(getColorAt(index)));
        }
        return textView;
    }

    /**
     * Builds a filled tag for the flexbox of type 1 rows. The fill inserts alpha 1A after the '#',
     * e.g. #FF3600 becomes #1AFF3600, a faint tint of the full-strength text color. An empty
     * bgcolor fills with the full-strength palette color instead of a tint.
     */
    private View createTagView(GameInfoVo.GameLabelsBean item, int index) {
        TextView textView = new TextView(mContext);
        textView.setPadding((int) (4 * scale), (int) (1 * scale), (int) (4 * scale), (int) (1 * scale));
        textView.setTextSize(10);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setText(item.getLabel_name());
        textView.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        if (TextUtils.isEmpty(item.getBgcolor())) {
            bg.setColor(Color.parseColor(getColorAt(index)));
        } else {
            try {
                // replace changes every '#'. A value that already carries alpha, e.g. eight hex
                // digits, becomes too long to parse and drops to the palette color.
                bg.setColor(Color.parseColor(item.getBgcolor().trim().replace("#", "#1A")));
            } catch (Exception e) {
                e.printStackTrace();
                bg.setColor(Color.parseColor(getColorAt(index)));
            }
        }
        // The radius is 4 raw pixels, not scaled by density.
        bg.setCornerRadius(4f);
        textView.setBackground(bg);
        try {
            // trim() on a null bgcolor throws NullPointerException, which this catch also turns
            // into the palette color.
            textView.setTextColor(Color.parseColor(item.getBgcolor().trim()));
        } catch (Exception e) {
            textView.setTextColor(Color.parseColor(getColorAt(index)));
        }
        return textView;
    }


    /**
     * The layout must contain every id that ViewHolder looks up, because bindItem dereferences
     * those views without null checks.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.item_game_normal_index;
    }


    /**
     * Looks up the row's child views once per inflated row, so bindItem does not search the
     * hierarchy on every bind.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout rootView;
        private ImageView gameIcon;
        private ImageView speedTag;
        private TextView gameName;
        private TextView tagView;
        private TextView btTypeView;
        private FlexboxLayout flexBoxLayout;
        private LinearLayout discountLayout;
        private TextView sizeView;
        private View midLine;
        private TextView gameTypeView;
        private LinearLayout tagContainer;
        private TextView introView;
        private FrameLayout detailLayout;
        private TextView detailView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.ll_rootview);
            gameIcon = itemView.findViewById(R.id.gameIconIV);
            speedTag = itemView.findViewById(R.id.iv_speed_tag);
            gameName = itemView.findViewById(R.id.tv_game_name);
            tagView = itemView.findViewById(R.id.tv_tag);
            btTypeView = itemView.findViewById(R.id.tv_game_bt_type);
            flexBoxLayout = itemView.findViewById(R.id.flex_box_layout);
            discountLayout = itemView.findViewById(R.id.ll_game_discount);
            sizeView = itemView.findViewById(R.id.tv_game_size);
            midLine = itemView.findViewById(R.id.view_mid_line);
            gameTypeView = itemView.findViewById(R.id.tv_game_type);
            tagContainer = itemView.findViewById(R.id.ll_game_tag_container);
            introView = itemView.findViewById(R.id.tv_game_intro);
            detailLayout = itemView.findViewById(R.id.fl_game_detail);
            detailView = itemView.findViewById(R.id.tv_game_detail);
        }
    }

}
