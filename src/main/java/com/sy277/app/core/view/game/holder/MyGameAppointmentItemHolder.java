/*
 * Binds one appointment DataBean into a row of the user's own appointments, using fields found by
 * id. The button text and background follow the item's status with the same mapping as
 * GameAppointmentItemHolder. Only the button responds to taps. A tap writes the game id and status
 * to the default MMKV store, then passes the item to the fragment stored in tags under
 * R.id.tag_fragment.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.BaseItemHolder;
import com.sy277.app.core.data.model.game.GameAppointmentListVo;
import com.sy277.app.core.view.game.GameAppointmentListFragment;
import com.sy277.app.core.view.game.MyGameAppointmentListFragment;
import com.sy277.app.glide.ImageLoader;
import com.tencent.mmkv.MMKV;

public class MyGameAppointmentItemHolder extends BaseItemHolder {
    public MyGameAppointmentItemHolder(Context context) {
        super(context);
    }

    /**
     * The views are looked up once per inflated row. The layout must supply these ids with
     * compatible view types, or the assignments fail when the row is created.
     */
    public static class ViewHolder extends AbsHolder {
        AppCompatImageView icon;
        TextView nameText,genreText,bookNumText;
        Button bookButton;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv);
            nameText = itemView.findViewById(R.id.tvName);
            genreText = itemView.findViewById(R.id.tvGenre);
            bookNumText = itemView.findViewById(R.id.tvBookNum);
            bookButton = itemView.findViewById(R.id.btnBook);
        }
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindData((ViewHolder) holder, (GameAppointmentListVo.DataBean) item);
    }

    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    protected void bindData(ViewHolder holder, final GameAppointmentListVo.DataBean item) {

        // Status 1 gets the gray background. Status 10 and every other value share the gradient
        // background and differ only in text.
        if(item.getStatus() == 1){
            //已预约
            holder.bookButton.setText(getS(R.string.yiyuyue));
            holder.bookButton.setBackgroundResource(R.drawable.shape_bg_gray_book_button);
        }else if(item.getStatus() == 10){
            //已上线
            holder.bookButton.setText(getS(R.string.yishangxian));
            holder.bookButton.setBackgroundResource(R.drawable.bg_gradient_download);
        }else{
            //预约
            holder.bookButton.setText(getS(R.string.yuyue));
            holder.bookButton.setBackgroundResource(R.drawable.bg_gradient_download);
        }

        ImageLoader.loadIconWithPlaceholder(mContext,item.getGameicon(),holder.icon, R.mipmap.ic_placeholder);
        holder.nameText.setText(item.getGamename());
        holder.genreText.setText(item.getGenre_str());
        // Prepending "" turns the count into a String, so setText does not take it as a resource
        // id.
        holder.bookNumText.setText(""+item.getReserve_count());

        // Only the button gets a listener. The listener is replaced on each bind so it always
        // captures the current item.
        holder.bookButton.setOnClickListener(v->onBookClick(item,v));
    }

    /**
     * The MMKV writes depend only on a tag being present, not on its type. A tag of some other
     * type still stores the id and status, but forwards nothing.
     */
    private void onBookClick(final GameAppointmentListVo.DataBean item, View v) {
        Object tag = tags.get(R.id.tag_fragment);
        if (tag != null) {
            MMKV.defaultMMKV().encode("GAME_DETAIL_BOOK",String.valueOf(item.getGameid()));
            MMKV.defaultMMKV().encode("GAME_DETAIL_BOOK_STATUS",item.getStatus());
            if(tag instanceof GameAppointmentListFragment){
                ((GameAppointmentListFragment) tag).onBookClick(item);
            }else if(tag instanceof MyGameAppointmentListFragment){
                ((MyGameAppointmentListFragment) tag).onBookClick(item);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_my_game_appointment;
    }
}
