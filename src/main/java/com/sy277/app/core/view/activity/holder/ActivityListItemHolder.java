/*
 * Binds one row of the activity list. Glide loads the row's picture, and the row shows its publish
 * date as yyyy-MM-dd, plus a "new" badge while the end time is still in the future. Both times
 * arrive as strings of seconds and are turned into milliseconds before they are compared or
 * formatted.
 */
package com.sy277.app.core.view.activity.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.activity.ActivityInfoListVo;
import com.sy277.app.utils.TimeUtils;

/**
 * 活动列表条目
 */
public class ActivityListItemHolder extends AbsItemHolder<ActivityInfoListVo.DataBean, ActivityListItemHolder.ViewHolder> {


    public ActivityListItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_list_activity;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ActivityInfoListVo.DataBean data) {
        // DATA caching keeps the original downloaded bytes on disk. centerCrop fills the image
        // view, and the placeholder shows until the load finishes.
        Glide.with(mContext)
                .applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .asBitmap()
                .load(data.getPic())
                .centerCrop()
                .placeholder(R.mipmap.img_placeholder_v_1)
                .into(holder.mIvGameImage);
        try {
            // Seconds to milliseconds: "1700000000" becomes 1700000000000. A null or non-numeric
            // publish time throws and falls through to the catch.
            long mLongTime = Long.parseLong(data.getFabutime()) * 1000;
            // An empty end time maps to 0, which is always behind the current time, so the badge
            // is hidden.
            long eLongTime = !TextUtils.isEmpty(data.getEndtime()) ? Long.parseLong(data.getEndtime()) * 1000 : 0;
            if (System.currentTimeMillis() < eLongTime) {
                holder.mIvNew.setVisibility(View.VISIBLE);
            } else {
                holder.mIvNew.setVisibility(View.GONE);
            }
            holder.mTvTime.setText(TimeUtils.formatTimeStamp(mLongTime, "yyyy-MM-dd"));

        } catch (Exception e) {
            e.printStackTrace();
            // On any parse failure the badge is hidden and the text is cleared. This also resets a
            // recycled view that still shows an earlier row's values.
            holder.mIvNew.setVisibility(View.GONE);
            holder.mTvTime.setText("");
        }
    }

    public class ViewHolder extends AbsHolder {

        private AppCompatTextView mTvTime;

        private AppCompatImageView mIvGameImage;

        private AppCompatImageView mIvNew;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mIvGameImage = itemView.findViewById(R.id.iv_game_image);
            mIvNew = itemView.findViewById(R.id.ivNew);
        }
    }
}
