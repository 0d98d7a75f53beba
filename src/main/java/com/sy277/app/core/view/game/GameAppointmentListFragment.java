/*
 * Shows a paged list of game appointments grouped under date labels. A tap on an entry either
 * opens the game's details, asks before cancelling, or books it. Paging state lives in pageIndex:
 * resetAndLoad restarts at page 1, onLoadMore advances it, and the load callback either fills the
 * list or rolls the page back when nothing was loaded. Each group in the response adds its label
 * string and then its entries, and the adapter picks a row holder by item class. Booking toggles
 * go through the view model, and the reply updates the tapped entry in place before the list is
 * redrawn.
 */
package com.sy277.app.core.view.game;

import kotlin.Unit;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.callback.ResultCallback;
import com.sy277.app.core.util.ToastUtils;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.GameAppointmentListVo;
import com.sy277.app.core.data.model.game.GameAppointmentOpVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.game.holder.GameAppointmentItemHolder;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.vm.game.GameViewModel;
import com.sy277.app1.core.view.dlg.BookDialogHelper;
import com.sy277.app1.core.view.game.holder.GameBookTimeItemHolder;
import com.sy277.app1.model.game.GameBookGroupVo;
import com.sy277.app1.model.game.GameBookVo;

public class GameAppointmentListFragment extends BaseListFragment<GameViewModel> {

    private int filterMode = 0;
    private boolean autoRefresh = true;
    /**
     * Set to true after the first successful load. From then on, each return to visibility calls
     * setRefresh.
     */
    private boolean needRefresh = false;
    /**
     * The page to request next, starting at 1. A value of -1 means an empty later page came back,
     * which makes onLoadMore return early.
     */
    private int pageIndex = 1;
    private int pageSize = 12;


    @Override
    public int getPageCount() {
        // Reports the same 12 that is sent as the request size.
        return pageSize;
    }

    @Override
    protected boolean isAddStatusBarLayout() {
        return false;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        hideTitle();
        resetAndLoad();
        mRecyclerView.setBackgroundColor(Color.parseColor("#efefef"));
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        resetAndLoad();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        resetAndLoad();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // -1 means the server already returned an empty page, so no further pages are requested
        // until a reset.
        if (pageIndex < 0)
            return;
        pageIndex++;
        loadBookList();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (needRefresh) {
            setRefresh();
        }
    }

    @Override
    protected void onUserReLogin() {
        super.onUserReLogin();
        resetAndLoad();
    }

    private void resetAndLoad() {
        pageIndex = 1;
        loadBookList();
    }

    private void loadBookList() {
        if (mViewModel != null)
            mViewModel.getAppointmentList(false, pageIndex, pageSize, new ResultCallback() {
                // Stays false unless a successful response is handled, and onAfter uses it to undo
                // the page step.
                private boolean loaded = false;

                @Override
                public void onSuccess(BaseVo bookVo) {
                    handleBookList((GameBookVo) bookVo);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    // Rolls back a failed load-more. If page 3 was requested and nothing was
                    // loaded, pageIndex returns to 2, so the next load-more asks for page 3 again.
                    // Page 1 is never reduced.
                    if (!loaded && pageIndex > 1)
                        pageIndex--;
                    // Runs after every request, so the page leaves its loading state and the
                    // refresh and load-more indicators stop whatever the outcome.
                    showSuccess();
                    refreshAndLoadMoreComplete();
                }

                private void handleBookList(GameBookVo vo) {
                    if (vo == null) {
                        return;
                    }
                    if (vo.isStateOK()) {
                        if (vo.getData() == null || vo.getData().isEmpty()) {
                            // An empty first page replaces the list with a single empty-state row.
                            // An empty later page sets pageIndex to -1 instead.
                            if (pageIndex == 1) {
                                clearData();
                                addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            } else
                                pageIndex = -1;
                            setListNoMore(true);
                        } else {
                            if (pageIndex == 1)
                                clearData();
                            // Compares the number of groups received with 12, and fewer than that
                            // stops further paging.
                            if (vo.getData().size() < 12)
                                setListNoMore(true);
                            for (GameBookGroupVo groupItem : vo.getData()) {
                                // Each group adds its date label as a String item, drawn by
                                // GameBookTimeItemHolder, followed by its entries, so labels and
                                // entries share one flat list.
                                addData(groupItem.getTime_lable());
                                addAllData(groupItem.getList());
                            }
                        }
                        notifyData();
                        needRefresh = true;
                        loaded = true;
                    } else {
                        // On an error status the message is shown and loaded stays false, so
                        // onAfter can roll the page back.
                        ToastUtils.show(_mActivity, vo.getMsg());
                    }
                }


            });
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameAppointmentListVo.DataBean.class, new GameAppointmentItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(String.class, new GameBookTimeItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    public void onBookClick(GameAppointmentListVo.DataBean bookInfo) {
        // Status 10 opens the game detail page, status 1 asks for confirmation before toggling the
        // booking off, and any other status sends the booking request at once. The game id and
        // type are parsed from strings with Integer.valueOf.
        if (bookInfo.getStatus() == 10) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, GameDetailInfoFragment.newInstance(Integer.valueOf(bookInfo.getGameid()), Integer.valueOf(bookInfo.getGame_type())));
        } else if (bookInfo.getStatus() == 1) {
            new BookDialogHelper().showUnBookCheckDialog(_mActivity, () -> {
                return bookAfterConfirm(bookInfo);
            });
        } else {
            requestBook(bookInfo);
        }
    }

    //预约
    private Unit bookAfterConfirm(GameAppointmentListVo.DataBean bookInfo) {
        requestBook(bookInfo);
        return null;
    }

    private void requestBook(GameAppointmentListVo.DataBean bookInfo) {
        // Stops here when checkLogin reports that no user is logged in.
        if (!checkLogin()) return;
        if (mViewModel != null)
            mViewModel.toggleGameAppointment(bookInfo.getGameid(), new ResultCallback() {
                @Override
                public void onSuccess(BaseVo vo) {
                    handleBookOp((GameAppointmentOpVo) vo);
                }

                private void handleBookOp(GameAppointmentOpVo vo) {
                    if (vo == null) {
                        return;
                    }
                    if (vo.isStateOK()) {
                        if (vo.getData() == null)
                            return;
                        String op = vo.getData().getOp();
                        // Holds the count from before the update: 57 becomes 58 on reserve or 56
                        // on cancel. couponName falls back to an empty string when the reply has
                        // no coupon info.
                        int resNum = bookInfo.getReserve_count();
                        GameAppointmentOpVo.BookCoupon couponInfo = vo.getData().getCoupon_info();
                        String couponName = couponInfo != null ? couponInfo.getCoupon_name() : "";
                        // The server's op says which way the toggle went. Any other op leaves the
                        // entry unchanged, but the list is still redrawn.
                        switch (op) {
                            case "reserve":
                                bookInfo.setStatus(1);
                                bookInfo.setReserve_count(resNum + 1);
                                //预约成功弹窗
                                new BookDialogHelper().showBookNewOkayDialog(_mActivity, bookInfo, couponName);
                                break;
                            case "cancel":
                                bookInfo.setStatus(0);
                                bookInfo.setReserve_count(resNum - 1);
                                break;
                        }
                        notifyData();
                    } else {
                        ToastUtils.show(_mActivity, vo.getMsg());
                    }
                }


            });
    }
}
