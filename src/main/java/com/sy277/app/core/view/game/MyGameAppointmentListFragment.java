/*
 * Shows the logged-in user's own game appointments as a flat paged list, under a back bar whose
 * title comes from a string resource. Loading happens only while a user is logged in. It restarts
 * at page 1 on creation, state refresh, pull-to-refresh and re-login, and every return to
 * visibility calls setRefresh. The load callback appends entries, shows an empty-state row for an
 * empty first page, and rolls the page back when nothing was loaded. Tapping an entry opens
 * details, asks before cancelling, or books, and booking replies update the entry in place.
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
import com.sy277.app.core.view.game.holder.MyGameAppointmentItemHolder;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.vm.game.GameViewModel;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.core.view.dlg.BookDialogHelper;

public class MyGameAppointmentListFragment extends BaseListFragment<GameViewModel> {
    /**
     * The next page to request. It is -1 after an empty later page, which blocks onLoadMore until
     * a reset.
     */
    private int pageIndex = 1;
    private int pageSize = 12;

    @Override
    protected boolean isAddStatusBarLayout() {
        return true;
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        initActionBackBarAndTitle(getS(R.string.wodeyuyue));
        mRecyclerView.setBackgroundColor(Color.parseColor("#efefef"));
        resetAndLoad();
        // Called right after starting the load so the page leaves its loading state even when no
        // user is logged in and no request is sent.
        showSuccess();
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        resetAndLoad();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reset here as well as in resetAndLoad, so the index returns to 1 even when no user is
        // logged in.
        pageIndex = 1;
        resetAndLoad();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (pageIndex < 0)
            return;
        pageIndex++;
        loadBookList();
    }

    @Override
    protected void onUserReLogin() {
        super.onUserReLogin();
        resetAndLoad();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getPageCount() {
        return pageSize;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameAppointmentListVo.DataBean.class, new MyGameAppointmentItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }

    // Only loads when a user is logged in
    private void resetAndLoad() {
        if (UserInfoModel.getInstance().isLogined()) {
            pageIndex = 1;
            loadBookList();
        }
    }

    //加载预约列表
    private void loadBookList() {
        if (mViewModel != null)
            mViewModel.getAppointmentList(true, pageIndex, pageSize, new ResultCallback() {
                private boolean loaded = false;

                @Override
                public void onSuccess(BaseVo listVo) {
                    handleList((GameAppointmentListVo) listVo);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    // When nothing usable was loaded for a later page, pageIndex steps back by
                    // one, from 4 to 3 for example, so the next load-more retries page 4.
                    if (!loaded && pageIndex > 1)
                        pageIndex--;
                    showSuccess();
                    refreshAndLoadMoreComplete();
                }

                public void handleList(GameAppointmentListVo vo) {
                    if (vo == null) {
                        // A null reply is treated like an empty one. Page 1 shows the empty-state
                        // row and paging stops, and because loaded stays false, onAfter also steps
                        // a later page back.
                        if (pageIndex == 1) {
                            clearData();
                            addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                        }
                        setListNoMore(true);
                        notifyData();
                        return;
                    }
                    if (vo.isStateOK()) {
                        if (vo.getData() == null || vo.getData().isEmpty()) {
                            if (pageIndex == 1) {
                                clearData();
                                addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            } else
                                pageIndex = -1;
                            setListNoMore(true);
                            notifyData();
                        } else {
                            if (pageIndex == 1)
                                clearData();
                            // Entries are appended without date grouping. This list stops paging
                            // only after an empty page comes back.
                            addAllData(vo.getData());
                            notifyData();
                        }
                        loaded = true;
                    } else {
                        // On an error status the message is shown and loaded stays false, so
                        // onAfter can roll the page back.
                        ToastUtils.show(_mActivity, vo.getMsg());
                    }
                }

            });
    }

    public void onBookClick(GameAppointmentListVo.DataBean bookInfo) {
        // Same routing as the general list: status 10 opens details, status 1 confirms before
        // cancelling, and other statuses book at once.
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
                        // op says which way the toggle went. A reserve raises the count, from 8 to
                        // 9 for example, and shows a success dialog with the coupon name or an
                        // empty string. A cancel lowers the count and sets status 0.
                        String op = vo.getData().getOp();
                        int resNum = bookInfo.getReserve_count();
                        GameAppointmentOpVo.BookCoupon couponInfo = vo.getData().getCoupon_info();
                        String couponName = couponInfo != null ? couponInfo.getCoupon_name() : "";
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

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Unlike the general list, this refreshes on every return to visibility, not only after a
        // first successful load.
        setRefresh();
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }
}
