/*
 * Binds one appointment DataBean into a card through ItemGameAppointmentBinding. The card has a
 * status button, an icon, the name, the genre, the reservation count and up to five preview
 * pictures. Taps on the button and on the content area are passed to whichever of two fragment
 * types is stored in tags under R.id.tag_fragment. A content tap first checks that the game id and
 * type are numeric and writes the id and status to the default MMKV store before it navigates. A
 * tap on a preview picture opens PreviewActivity at that picture.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app1.ui.activity.PreviewActivity;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.BaseItemHolder;
import com.sy277.app.core.util.ui.PromptUtils;
import com.sy277.app.core.data.model.game.GameAppointmentListVo;
import com.sy277.app.core.view.game.GameAppointmentListFragment;
import com.sy277.app.core.view.game.MyGameAppointmentListFragment;
import com.sy277.app.databinding.ItemGameAppointmentBinding;
import com.sy277.app.glide.ImageLoader;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

public class GameAppointmentItemHolder extends BaseItemHolder {

    /**
     * The binding is created once per inflated row, so bindData reaches child views through its
     * fields without repeated id lookups.
     */
    public static class ViewHolder extends AbsHolder {
        ItemGameAppointmentBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemGameAppointmentBinding.bind(itemView);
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

    public GameAppointmentItemHolder(Context context) {
        super(context);
    }

    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Rows are recycled, so each step sets every property it touches: both text and background in
     * each status branch, visibility in every preview slot, and fresh listeners that capture the
     * current item.
     */
    protected void bindData(ViewHolder holder, final GameAppointmentListVo.DataBean item) {

        // Status 1 gets the gray background. Status 10 and any other value, for example 0, share
        // the gradient background and differ only in the button text.
        if (item.getStatus() == 1) {
            //已预约
            holder.binding.bookButton.setText(getS(R.string.yiyuyue));
            holder.binding.bookButton.setBackgroundResource(R.drawable.shape_bg_gray_book_button);
        } else if (item.getStatus() == 10) {
            //已上线
            holder.binding.bookButton.setText(getS(R.string.yishangxian));
            holder.binding.bookButton.setBackgroundResource(R.drawable.bg_gradient_download);
        } else {
            //预约
            holder.binding.bookButton.setText(getS(R.string.yuyue));
            holder.binding.bookButton.setBackgroundResource(R.drawable.bg_gradient_download);
        }

        ImageLoader.loadIconWithPlaceholder(mContext, item.getGameicon(), holder.binding.gameIcon, R.mipmap.ic_placeholder);

        holder.binding.gameName.setText(item.getGamename());
        holder.binding.gameGenre.setText(item.getGenre_str());
        // Prepending "" makes the argument a String, so setText shows it as text. An int passed on
        // its own would be taken as a string resource id.
        holder.binding.bookCount.setText("" + item.getReserve_count());

        // Only the first five pictures are shown, one per preview slot, and any further entries
        // are ignored. Slots without a picture, and every slot for a null list, are hidden. The index
        // given to previews is the picture's position in the full list.
        ArrayList<String> pic_arr = item.getPic_arr();
        // Resetting all five slots first stops a recycled row from keeping stale pictures. For
        // example, a row that showed four pictures, rebound to an item with two, ends with slots 3
        // to 5 hidden.
        holder.binding.preview1.setVisibility(View.GONE);
        holder.binding.preview2.setVisibility(View.GONE);
        holder.binding.preview3.setVisibility(View.GONE);
        holder.binding.preview4.setVisibility(View.GONE);
        holder.binding.preview5.setVisibility(View.GONE);
        if (pic_arr != null) {
            int pic_count = pic_arr.size();
            if (pic_count > 0) {
                ImageLoader.loadImage(mContext, pic_arr.get(0), holder.binding.preview1, R.mipmap.img_placeholder_h);
                holder.binding.preview1.setVisibility(View.VISIBLE);
                previews(holder.binding.preview1, pic_arr, 0);
            }
            if (pic_count > 1) {
                ImageLoader.loadImage(mContext, pic_arr.get(1), holder.binding.preview2, R.mipmap.img_placeholder_h);
                holder.binding.preview2.setVisibility(View.VISIBLE);
                previews(holder.binding.preview2, pic_arr, 1);
            }
            if (pic_count > 2) {
                ImageLoader.loadImage(mContext, pic_arr.get(2), holder.binding.preview3, R.mipmap.img_placeholder_h);
                holder.binding.preview3.setVisibility(View.VISIBLE);
                previews(holder.binding.preview3, pic_arr, 2);
            }
            if (pic_count > 3) {
                ImageLoader.loadImage(mContext, pic_arr.get(3), holder.binding.preview4, R.mipmap.img_placeholder_h);
                holder.binding.preview4.setVisibility(View.VISIBLE);
                previews(holder.binding.preview4, pic_arr, 3);
            }
            if (pic_count > 4) {
                ImageLoader.loadImage(mContext, pic_arr.get(4), holder.binding.preview5, R.mipmap.img_placeholder_h);
                holder.binding.preview5.setVisibility(View.VISIBLE);
                previews(holder.binding.preview5, pic_arr, 4);
            }
        }

        // Both listeners are replaced on every bind, so a recycled row never acts on the item it
        // showed before.
        holder.binding.bookButton.setOnClickListener(v -> onBookClick(item, v));

        holder.binding.contentLayout.setOnClickListener(v -> onGameClick(item, v));
    }

    /**
     * Nothing happens when no fragment is tagged, or when the tag is some other type. Unlike
     * onGameClick, this path writes nothing to MMKV.
     */
    private void onBookClick(final GameAppointmentListVo.DataBean item, View v) {
        Object tag = tags.get(R.id.tag_fragment);
        if (tag != null) {
            if (tag instanceof GameAppointmentListFragment) {
                ((GameAppointmentListFragment) tag).onBookClick(item);
            } else if (tag instanceof MyGameAppointmentListFragment) {
                ((MyGameAppointmentListFragment) tag).onBookClick(item);
            }
        }
    }

    /**
     * The checks reject an id or type that is empty or has a non-digit character. For example, id
     * 123 with type 1 passes, while -5 fails because '-' is not a digit. A failed check shows a
     * prompt and returns before any MMKV write.
     */
    private void onGameClick(final GameAppointmentListVo.DataBean item, View v) {

        String gameid = String.valueOf(item.getGameid());
        String gameType = String.valueOf(item.getGame_type());

        if (TextUtils.isEmpty(gameid) || TextUtils.isEmpty(gameType) || !TextUtils.isDigitsOnly(gameid) || !TextUtils.isDigitsOnly(gameType)) {
            PromptUtils.show(mContext, "游戏信息错误");
            return;
        }

        Object tag = tags.get(R.id.tag_fragment);
        if (tag != null) {
            // Both keys are written only when a fragment tag is present, and before goGameDetail
            // runs. The id is stored as a string and the status as returned by getStatus.
            MMKV.defaultMMKV().encode("GAME_DETAIL_BOOK", String.valueOf(item.getGameid()));
            MMKV.defaultMMKV().encode("GAME_DETAIL_BOOK_STATUS", item.getStatus());
            if (tag instanceof GameAppointmentListFragment) {
                ((GameAppointmentListFragment) tag).goGameDetail(Integer.valueOf(gameid), Integer.valueOf(gameType));
            } else if (tag instanceof MyGameAppointmentListFragment) {
                ((MyGameAppointmentListFragment) tag).goGameDetail(Integer.valueOf(gameid), Integer.valueOf(gameType));
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_appointment;
    }

    /**
     * A tap on a preview picture shows the game's pictures full screen, from the one tapped.
     */
    private void previews(View view, ArrayList<String> pics, int index) {
        view.setOnClickListener(v -> PreviewActivity.Companion.launch(mContext, pics, index));
    }
}
