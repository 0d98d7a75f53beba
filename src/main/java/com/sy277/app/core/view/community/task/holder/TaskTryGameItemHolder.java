/*
 * Binds one try-game row in the task center. It shows a game icon loaded through the app's image
 * loader, a title made of a localized prefix, the game name and a trailing ">>", and a reward line
 * whose amount is coloured. Items arrive as TryGameItemVo.DataBean, and a row tap is forwarded
 * with the holder's position to the owning fragment when that fragment is a TaskCenterFragment.
 */
package com.sy277.app.core.view.community.task.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.BaseItemHolder;
import com.sy277.app.core.data.model.tryplay.TryGameItemVo;
import com.sy277.app.core.view.community.task.TaskCenterFragment;
import com.sy277.app.glide.ImageLoader;

public class TaskTryGameItemHolder extends BaseItemHolder {

    public TaskTryGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_task_try_game;
    }

    @Override
    public AbsHolder createViewHolder(View itemView) {
        return newViewHolder(itemView);
    }

    public ViewHolder newViewHolder(View itemView){
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object object) {
        // Only TryGameItemVo.DataBean items may reach this holder, because any other type fails
        // the cast.
        bindItem((ViewHolder) holder, (TryGameItemVo.DataBean) object);
    }

    protected void bindItem(ViewHolder holder, TryGameItemVo.DataBean itemVo){

        // The icon is fetched through the app's Glide-based ImageLoader rather than set from a
        // resource.
        ImageLoader.loadImage(this.mContext, itemVo.getGameicon(), holder.iconView);

        // For a game named X the title reads prefix, then X, then ">>".
        holder.nameView.setText(getS(R.string.shiwanzuozuo) + itemVo.getGamename() + ">>");

        //最高奖励0积分
        String maxRewardTxt = String.valueOf(itemVo.getTotal());
        // The full text is the prefix, the total and the suffix in that order. The span offsets
        // below rely on that order.
        SpannableString rewardValSpan = new SpannableString(getS(R.string.zuigaojiangli) + itemVo.getTotal() + getS(R.string.jifenmeiren));
        // Colors the amount: it starts right after the localized prefix and covers the digits of
        // the total. For example, a total of 150 colors the 3 characters after the prefix.
        int rewardStart = getS(R.string.zuigaojiangli).length();
        rewardValSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff4949)), rewardStart, rewardStart + maxRewardTxt.length()
                , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.rewardView.setText(rewardValSpan);

        holder.itemLayout.setOnClickListener(v -> {
            onItemClick(itemVo, v);
        });

    }

    /**
     * Passes the inherited position field, so the fragment receives whatever index that field
     * holds when the row is tapped.
     */
    private void onItemClick(TryGameItemVo.DataBean item, View v) {
        if(_mFragment != null && _mFragment instanceof TaskCenterFragment){
            ((TaskCenterFragment) _mFragment).onTryGameClick(item, position);
        }
    }

    public class ViewHolder extends AbsHolder {
        private LinearLayout itemLayout;
        private ImageView iconView;
        private TextView nameView;
        private TextView rewardView;

        public ViewHolder(View itemView) {
            super(itemView);
            // These ids must match item_task_try_game, and each view is looked up once per row
            // view.
            itemLayout = (LinearLayout) findViewById(R.id.ll_item_view);
            iconView = (ImageView) findViewById(R.id.iv_try_game_icon);
            nameView = (TextView) findViewById(R.id.tv_try_game_name);
            rewardView = (TextView) findViewById(R.id.tv_try_game_reward);
        }
    }
}
