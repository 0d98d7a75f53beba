/*
 * Binds one GameInfoVo into a search-result card. The constructor caches the screen density, which
 * turns dp sizes into pixels for the corner radii, paddings and stroke widths that bindData builds
 * in code. bindData sets the icon, the name, an optional discount tag, a game-type label, the
 * genre, an intro line and the detail button style. A tap on the root layout goes to the hosting
 * fragment.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.BaseCardItemHolder;
import com.sy277.app.core.util.DensityUtils;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.view.game.GameSearchFragment;
import com.sy277.app.glide.ImageLoader;
import com.sy277.app.utils.NumberFormatUtils;

/**
 * 搜索游戏条目
 */
public class GameSearchComplexItemHolder extends BaseCardItemHolder{
    /**
     * Pixels per dp, read once per holder. For example, with a density of 3.0 the discount tag's
     * 16 dp corner radius becomes 48 px.
     */
    private float density;

    public GameSearchComplexItemHolder(Context context) {
        super(context);
        density = DensityUtils.getDensity(mContext);
    }


    /**
     * Unlike the other holders, this ViewHolder is a non-static inner class, so each instance
     * keeps a reference to its enclosing GameSearchComplexItemHolder.
     */
    public class ViewHolder extends AbsHolder{

        private LinearLayout rootLayout;//根布局
        private ImageView gameIcon;     //游戏图标
        private ImageView speedTag;     //加速标签
        private TextView gameName;      //游戏名称
        private TextView discountTag;   //折扣标签
        private TextView btTypeText;    //变态加强文本
        private FlexboxLayout flexBox;//tag
        private LinearLayout discountLayout;//优惠标签
        private TextView sizeText;      //游戏大小
        private View midLine;           //中间竖线
        private TextView typeText;      //游戏类别
        private LinearLayout tagContainer;//游戏标签容器
        private TextView introText;     //游戏简介文本
        private FrameLayout detailLayout;//详情布局
        private TextView detailText;    //详情文本


        public ViewHolder(View itemView) {
            super(itemView);

            // Each cast assumes that item_game_search_complex declares the id with that view type.
            // A different type throws ClassCastException when the row is created.
            rootLayout = (LinearLayout) findViewById(R.id.ll_rootview);
            gameIcon = (ImageView) findViewById(R.id.gameIconIV);
            speedTag = (ImageView) findViewById(R.id.iv_speed_tag);
            gameName = (TextView) findViewById(R.id.tv_game_name);
            discountTag = (TextView) findViewById(R.id.tv_tag);

            btTypeText = (TextView) findViewById(R.id.tv_game_bt_type);
            flexBox = (FlexboxLayout) findViewById(R.id.flex_box_layout);
            discountLayout = (LinearLayout) findViewById(R.id.ll_game_discount);
            sizeText = (TextView) findViewById(R.id.tv_game_size);
            midLine = findViewById(R.id.view_mid_line);
            typeText = (TextView) findViewById(R.id.tv_game_type);
            tagContainer = (LinearLayout) findViewById(R.id.ll_game_tag_container);

            introText = (TextView) findViewById(R.id.tv_game_intro);
            detailLayout = (FrameLayout) findViewById(R.id.fl_game_detail);
            detailText = (TextView) findViewById(R.id.tv_game_detail);
        }
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindData((ViewHolder) holder,(GameInfoVo)item);
    }

    public ViewHolder newViewHolder(View view){
        return new ViewHolder(view);
    }

    /**
     * Rows are recycled, so text colors, visibility and backgrounds are set again on every bind
     * rather than relying on the inflated defaults.
     */
    protected void bindData(ViewHolder holder, final GameInfoVo item){


        ImageLoader.loadIcon(mContext,item.getGameicon(),holder.gameIcon);

        holder.gameName.setText(item.getGamename());
        holder.gameName.setTextColor(ContextCompat.getColor(mContext,R.color.color_232323));

        //优惠标签
        holder.discountTag.setVisibility(View.GONE);
        if(item.showDiscount() == 1){
            holder.discountTag.setVisibility(View.VISIBLE);
            // A new drawable is built on each bind: a left-to-right gradient between two colors
            // with 16 dp corners.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(16 * density);
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(new int[]{ContextCompat.getColor(mContext,R.color.color_ff9900),ContextCompat.getColor(mContext,R.color.color_ff4e00)});
            holder.discountTag.setBackground(drawable);
            holder.discountTag.setText(item.getDiscount() + getS(R.string.zhe));
            // When is_flash is 1, the flash discount overwrites the text set just above. For
            // example, discount 5 with flash discount 3 shows 3 followed by the R.string.zhe
            // suffix.
            if (item.getIs_flash() == 1) {
                holder.discountTag.setText(item.getFlash_discount() + getS(R.string.zhe));
            }
            // This sets 4 dp horizontal and 1 dp vertical padding. At a density of 2.0 that is 8
            // px and 2 px, truncated by the int cast.
            holder.discountTag.setPadding((int) (4 * density),(int) (1 * density),(int) (4 * density),(int) (1 * density));
            holder.discountTag.setTextColor(ContextCompat.getColor(mContext,com.sy277.app.core.R.color.white));
        }

        //游戏类型文本（显示在游戏大小位置）
        holder.sizeText.setTextColor(ContextCompat.getColor(mContext,R.color.color_9b9b9b));
        // Game types 1 to 4 each pick a label. Any other value leaves sizeText with whatever text
        // the row last showed.
        if (item.getGame_type() == 1) {
            holder.sizeText.setText(getS(R.string.btshouyou));
        } else if (item.getGame_type() == 2) {
            holder.sizeText.setText(getS(R.string.zhekoushouyou));
        } else if (item.getGame_type() == 3) {
            holder.sizeText.setText(getS(R.string.h5youxi));
        } else if (item.getGame_type() == 4) {
            holder.sizeText.setText(getS(R.string.danjiyouxi));
        }

        holder.midLine.setVisibility(View.VISIBLE);
        holder.midLine.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_f2f2f2));
        holder.midLine.setPadding((int) (4 * density),0,(int) (4 * density),0);

        //游戏类别
        holder.typeText.setTextColor(ContextCompat.getColor(mContext,R.color.color_9b9b9b));
        holder.typeText.setText(item.getGenre_str());


        // Both branches set the intro text and its color, so an offline row's main-color text does
        // not stay on a recycled row whose game is online.
        if (item.isOffline()) {
            holder.introText.setText(getS(R.string.jijiangxiajia));
            holder.introText.setTextColor(ContextCompat.getColor(mContext,R.color.color_main));
        } else {
            holder.introText.setTextColor(ContextCompat.getColor(mContext,R.color.color_9b9b9b));
            String playCount = NumberFormatUtils.formatCount(item.getPlay_count());
            int index = 1 + playCount.length();
            String str = getS(R.string.you3) + playCount + getS(R.string.renwanguogaiyouxi);
            SpannableString spannableString = new SpannableString(str);
            ForegroundColorSpan styleSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_3478f6));
            spannableString.setSpan(styleSpan, 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.introText.setText(getS(R.string.duorentuijian));
            holder.introText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        //设置详情按钮
        holder.detailText.setText(getS(R.string.xiangqing));
        // The detail button gets a white rectangle with 11 dp corners and a 1 dp main-color
        // stroke. The stroke width is truncated to int, so at density 1.5 it is 1 px.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ContextCompat.getColor(mContext, com.sy277.app.core.R.color.white));
        drawable.setCornerRadius(11 * density);
        drawable.setStroke((int) (1 * density),ContextCompat.getColor(mContext,R.color.color_main));
        holder.detailText.setTextColor(ContextCompat.getColor(mContext,R.color.color_main));
        holder.detailText.setBackground(drawable);

        holder.rootLayout.setOnClickListener(v -> onItemClick(item,v));
    }

    /**
     * Nothing happens when _mFragment is null. goGameDetail always runs first, and onGameSelected
     * is called only when the fragment is a GameSearchFragment.
     */
    private void onItemClick(final GameInfoVo item, View v) {
        if(_mFragment != null){
            _mFragment.goGameDetail(item.getGameid(),item.getGame_type());
            if(_mFragment instanceof GameSearchFragment)
                ((GameSearchFragment)_mFragment).onGameSelected(item);
        }
    }

    /*
     * return LayoutResID
     */
    @Override
    public int getLayoutResId() {
        return R.layout.item_game_search_complex;
    }
}
