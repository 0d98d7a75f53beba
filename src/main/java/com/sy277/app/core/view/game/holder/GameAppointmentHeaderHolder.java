/*
 * Shows the header row of the appointment list and routes a tap on it. The bound header bean is
 * never read, so the row looks the same whatever the data. A tap on the root view opens
 * MyGameAppointmentListFragment inside FragmentHolderActivity when the user is logged in, and
 * LoginActivity otherwise.
 */
package com.sy277.app.core.view.game.holder;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.BaseItemHolder;
import com.sy277.app.core.data.model.game.GameAppointmentListVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.game.MyGameAppointmentListFragment;
import com.sy277.app.core.view.login.LoginActivity;
import com.sy277.app.model.UserInfoModel;

public class GameAppointmentHeaderHolder extends BaseItemHolder {

    public static class ViewHolder extends AbsHolder {
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindData((ViewHolder) holder, (GameAppointmentListVo.HeaderBean) item);
    }

    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Only the click listener is set, and it does not capture the item, so rebinding a recycled
     * row to another header needs no reset.
     */
    protected void bindData(ViewHolder holder, final GameAppointmentListVo.HeaderBean item) {
        holder.rootView.setOnClickListener(this::openMyAppointments);
    }

    /**
     * Login state is checked at tap time, not at bind time. A user who logs in after the row was
     * bound reaches the list on the next tap without a rebind.
     */
    private void openMyAppointments(View v) {
        if (UserInfoModel.getInstance().isLogined()) {
            FragmentHolderActivity.startFragmentInActivity(mContext, new MyGameAppointmentListFragment());
        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_my_game_book;
    }

    protected GameAppointmentHeaderHolder() {
        super(null);
    }
}
