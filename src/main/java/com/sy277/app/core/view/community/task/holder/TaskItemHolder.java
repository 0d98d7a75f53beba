/*
 * Binds one task-center row, showing a task's icon, title, description, an optional red outlined
 * tag and a pill-shaped status label, all styled in code. The constructor caches screen density so
 * that dp sizes can be turned into pixels during binding. The adapter calls createViewHolder to
 * look up the row's views once, then onBindViewHolder casts the item to TaskInfoVo and fills those
 * views. A tap on the row goes to the owning fragment, but only when that fragment is a
 * TaskCenterFragment.
 */
package com.sy277.app.core.view.community.task.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.BaseItemHolder;
import com.sy277.app.core.util.DensityUtils;
import com.sy277.app.core.data.model.community.task.TaskInfoVo;
import com.sy277.app.core.view.community.task.TaskCenterFragment;

public class TaskItemHolder extends BaseItemHolder {
    /**
     * Pixels per dp, read once in the constructor. Every size below is a dp value times this, so
     * at 3.0 the tag gets a 9 px corner, a 3 px stroke and 12 px by 3 px padding.
     */
    private float density;

    public TaskItemHolder(Context context) {
        super(context);
        this.density = DensityUtils.getDensity(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_task_center;
    }

    @Override
    public AbsHolder createViewHolder(View itemView) {
        return newViewHolder(itemView);
    }

    /**
     * Returns the concrete ViewHolder type that bindItem expects.
     */
    public ViewHolder newViewHolder(View itemView){
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object object) {
        // The adapter must route only TaskInfoVo items here, because any other item type fails
        // this cast with a ClassCastException.
        bindItem((ViewHolder) holder, (TaskInfoVo) object);
    }

    protected void bindItem(ViewHolder holder, TaskInfoVo itemVo){

        //图标
        try {
            // If setting the icon resource throws, the exception is printed and binding goes on
            // with the text fields.
            holder.iconView.setImageResource(itemVo.getIconRes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.nameView.setText(itemVo.getTaskTitle());
        holder.descriptionView.setText(itemVo.getTaskDescription());

        // The tag is hidden first because row views are reused, so a row with no tag must not keep
        // the tag styled for an earlier item.
        holder.tagView.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(itemVo.getTaskTag())) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(itemVo.getTaskTag());
            holder.tagView.setTextColor(Color.parseColor("#E51C23"));//#E51C23
            // A new background is built on each bind: a rectangle with 3dp rounded corners and a
            // 1dp outline in the same red as the text.
            GradientDrawable itemTagDrawable = new GradientDrawable();
            itemTagDrawable.setCornerRadius(3f * this.density);
            itemTagDrawable.setStroke((int) (1f * this.density), Color.parseColor("#E51C23"));
            holder.tagView.setBackground(itemTagDrawable);
            int itemTagHorPadding = (int) (4f * this.density);
            int itemTagVerPadding = (int) (1f * this.density);
            holder.tagView.setTextSize(11f);
            holder.tagView.setPadding(itemTagHorPadding, itemTagVerPadding, itemTagHorPadding, itemTagVerPadding);
        }

        //状态
        //参与/未完成/已完成 (-1.参与 0.未完成 1.已完成)
        GradientDrawable statusDrawable = new GradientDrawable();
        // A 48dp radius gives the status label rounded ends. The switch then picks the fill,
        // outline and text for each status.
        statusDrawable.setCornerRadius(48f * this.density);
        // A status other than -1, 0 or 1 matches no case. The label then keeps its last text and
        // text colour and gets a background with only the radius set.
        switch (itemVo.getTaskStatus()) {
            case -1:
                statusDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                statusDrawable.setColors(new int[]{ContextCompat.getColor(mContext, R.color.color_ff9900), ContextCompat.getColor(mContext, R.color.color_ff4e00)});
                holder.statusView.setTextColor(ContextCompat.getColor(mContext, com.sy277.app.core.R.color.white));
                holder.statusView.setText(getS(R.string.canyu));
                break;
            case 0:
                statusDrawable.setColor(ContextCompat.getColor(mContext, com.sy277.app.core.R.color.white));
                statusDrawable.setStroke((int) (1f * this.density), ContextCompat.getColor(mContext, R.color.color_ffb464));
                holder.statusView.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                holder.statusView.setText(getS(R.string.weiwancheng));
                break;
            case 1:
                statusDrawable.setColor(ContextCompat.getColor(mContext, R.color.color_cccccc));
                holder.statusView.setTextColor(ContextCompat.getColor(mContext, com.sy277.app.core.R.color.white));
                holder.statusView.setText(getS(R.string.yiwancheng));
                break;
        }
        holder.statusView.setBackground(statusDrawable);

        holder.itemLayout.setOnClickListener(v -> {
            onItemClick(itemVo, v);
        });

    }

    /**
     * Does nothing unless the holder's fragment is a TaskCenterFragment, and the instanceof test
     * already rules out null.
     */
    private void onItemClick(TaskInfoVo item, View v) {
        if(_mFragment != null && _mFragment instanceof TaskCenterFragment){
            ((TaskCenterFragment) _mFragment).onTaskClick(item);
        }
    }

    public class ViewHolder extends AbsHolder {
        private LinearLayout itemLayout;
        private ImageView iconView;
        private TextView nameView;
        private TextView tagView;
        private TextView descriptionView;
        private TextView statusView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per row view, so binding only sets contents. These ids
            // must exist in item_task_center.
            itemLayout = (LinearLayout) findViewById(R.id.ll_item_view);
            iconView = (ImageView) findViewById(R.id.iv_task_icon);
            nameView = (TextView) findViewById(R.id.tv_task_name);
            tagView = (TextView) findViewById(R.id.tv_item_tag);
            descriptionView = (TextView) findViewById(R.id.tv_task_description);
            statusView = (TextView) findViewById(R.id.tv_task_status);
        }
    }
}
