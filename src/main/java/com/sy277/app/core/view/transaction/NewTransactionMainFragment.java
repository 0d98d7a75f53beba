/*
 * Hosts a three-tab screen with a header button that opens the customer-service page. The three
 * tabs are a main listing, a sell form and a record list. Each tab click restyles the tab row and
 * then calls showTabContent, which builds or reuses that tab's child fragment. showFragment then
 * hides the previously shown child and adds or shows the new one. A game name and id passed in
 * through newInstance only shape the main tab's fragment. Results returned to this fragment are
 * routed to the main or sell child according to their request code.
 */
package com.sy277.app.core.view.transaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.sy277.app.R;
import com.lorvinix.base.AbsViewModel;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.kefu.NewKeFuCenterFragment;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.view.transaction.record.TransactionRecordListFragment;
import com.sy277.app.core.view.transaction.sell.TransactionSellFragment;

import org.greenrobot.eventbus.Subscribe;

public class NewTransactionMainFragment extends BaseFragment<AbsViewModel> {
    private TextView tab1;
    private TextView tab2;
    /**
     * The child fragment now visible in fl_container, or null before the first tab is shown;
     * showFragment hides it when switching.
     */
    private BaseFragment currentFragment;
    private TransactionMainFragment mainFragment;
    private BaseFragment sellFragment;
    private BaseFragment recordFragment;
    private final int TAB_MAIN = 0;
    private final int TAB_SELL = 1;
    private final int TAB_RECORD = 2;
    /**
     * Holds the 1-based tab number most recently passed to setCurrentTab.
     */
    private int currentTab;
    private final int REQUEST_EDIT_GAME = 1350;
    private String gameName;
    private String gameId;
    private TextView tab3;
    private final int REQUEST_REFRESH_MAIN = 1366;
    private final int REQUEST_REFRESH_SELL = 1382;

    /**
     * Stores both values under the "gamename" and "gameid" keys that initView reads back.
     */
    public static NewTransactionMainFragment newInstance(String gameName, String gameid) {

        Bundle args = new Bundle();
        NewTransactionMainFragment fragment = new NewTransactionMainFragment();
        args.putString("gamename", gameName);
        args.putString("gameid", gameid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(Bundle state) {
        // The game name and id are read before any tab is built, because showTabContent case 1
        // uses gameId to choose how to create the main fragment.
        if (getArguments() != null) {
            gameName = getArguments().getString("gamename");
            gameId = getArguments().getString("gameid");

        }
        super.initView(state);
        initStatusBar();
        initActionBackBarAndTitle(getS(R.string.juesezhuanyi));
        // The header's search icon is given a customer-service image and opens that page instead.
        ImageView ivSearch = findViewById(R.id.iv_search);
        ivSearch.setImageResource(R.mipmap.ic_header_kefu_color);
        ivSearch.setVisibility(View.VISIBLE);
        ivSearch.setOnClickListener(this::openKefuCenter);

        showSuccess();
        initTabs();
    }

    private void openKefuCenter(View view) {
        FragmentHolderActivity.startFragment(_mActivity, new NewKeFuCenterFragment());
    }

    private void initTabs() {
        View vLayout1 = findViewById(R.id.v1);
        View vLayout2 = findViewById(R.id.v2);
        View vLayout3 = findViewById(R.id.v3);
        tab1 = findViewById(R.id.tab_1);
        tab2 = findViewById(R.id.tab_2);
        tab3 = findViewById(R.id.tab_3);
        tab1.setOnClickListener(v -> selectFirstTab(vLayout1, vLayout2, vLayout3, v));
        tab2.setOnClickListener(v -> selectSecondTab(vLayout1, vLayout2, vLayout3, v));
        tab3.setOnClickListener(v -> selectThirdTab(vLayout1, vLayout2, vLayout3, v));
        // Clicking the first tab here is what shows the initial content, through selectFirstTab,
        // setCurrentTab(1) and showTabContent.
        tab1.performClick();
    }

    private void selectFirstTab(View vLayout1, View vLayout2, View vLayout3, View view) {
        // The selected tab is disabled so it cannot be clicked again, and it gets 14sp bold text
        // against 12sp plain text for the others. Only its indicator view stays visible.
        tab1.setEnabled(false);
        tab2.setEnabled(true);
        tab3.setEnabled(true);
        tab1.setTextSize(14);
        tab2.setTextSize(12);
        tab3.setTextSize(12);
        vLayout1.setVisibility(View.VISIBLE);
        vLayout2.setVisibility(View.GONE);
        vLayout3.setVisibility(View.GONE);
        tab1.getPaint().setFakeBoldText(true);
        tab2.getPaint().setFakeBoldText(false);
        tab3.getPaint().setFakeBoldText(false);
        // Tab numbers passed to setCurrentTab are 1, 2 and 3, matching the cases in
        // showTabContent.
        setCurrentTab(1);
    }

    private void selectSecondTab(View vLayout1, View vLayout2, View vLayout3, View view) {
        tab1.setEnabled(true);
        tab2.setEnabled(false);
        tab3.setEnabled(true);
        tab1.setTextSize(12);
        tab2.setTextSize(14);
        tab3.setTextSize(12);
        vLayout1.setVisibility(View.GONE);
        vLayout2.setVisibility(View.VISIBLE);
        vLayout3.setVisibility(View.GONE);
        tab1.getPaint().setFakeBoldText(false);
        tab2.getPaint().setFakeBoldText(true);
        tab3.getPaint().setFakeBoldText(false);
        setCurrentTab(2);

    }

    private void selectThirdTab(View vLayout1, View vLayout2, View vLayout3, View view) {
        tab1.setEnabled(true);
        tab2.setEnabled(true);
        tab3.setEnabled(false);
        tab1.setTextSize(12);
        tab2.setTextSize(12);
        tab3.setTextSize(14);
        vLayout1.setVisibility(View.GONE);
        vLayout2.setVisibility(View.GONE);
        vLayout3.setVisibility(View.VISIBLE);
        tab1.getPaint().setFakeBoldText(false);
        tab2.getPaint().setFakeBoldText(false);
        tab3.getPaint().setFakeBoldText(true);
        setCurrentTab(3);

    }

    private void setCurrentTab(int tab) {
        this.currentTab = tab;
        showTabContent(tab);
    }

    @Subscribe
    public void onEvent(String event) {
        // A "transaction_sell" string event switches back to the first tab by simulating a click
        // on it.
        if (event.equals("transaction_sell")) {
            tab1.performClick();
        }
    }

    private void showTabContent(int tab) {
        switch (tab) {
            case 1:
                if (mainFragment == null) {

                    // Only a non-empty, all-digit gameId is forwarded. For example, "123" gives
                    // newInstance(gameName, "123"), while null, "" or "12a" gives a fragment with
                    // no game preset. The fragment is created once and reused on later visits.
                    if (TextUtils.isEmpty(gameId) || TextUtils.isDigitsOnly(gameId) == false) {
                        mainFragment = new TransactionMainFragment();
                    } else {
                        mainFragment = TransactionMainFragment.newInstance(gameName, gameId);
                    }
                }
                showFragment(mainFragment);
                break;
            case 2:
                // The sell fragment, unlike the other two, is removed and rebuilt on every visit,
                // so the form always starts fresh. The removal is safe because the sell tab is
                // disabled while shown, so currentFragment then points at another child.
                if (sellFragment != null) {
                    getChildFragmentManager().beginTransaction().remove(sellFragment).commitAllowingStateLoss();
                    sellFragment = null;
                }
                sellFragment = new TransactionSellFragment();
                showFragment(sellFragment);
                break;
            case 3:
                if (recordFragment == null) {
                    recordFragment = new TransactionRecordListFragment();
                }
                showFragment(recordFragment);
                break;
        }
    }

    /**
     * 显示指定的Fragment
     */
    private void showFragment(BaseFragment fragment) {
        // Selecting the child that is already showing does nothing. Otherwise the current child is
        // hidden, and the target is added to fl_container the first time and only shown
        // afterwards. This keeps each child's state alive between switches.
        if (currentFragment == fragment) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null)
                transaction.hide(currentFragment);
            // commitAllowingStateLoss lets the switch go through even if it happens after the
            // host's state has been saved.
            transaction.add(R.id.fl_container, fragment).commitAllowingStateLoss();
        } else {
            if (currentFragment != null)
                transaction.hide(currentFragment);
            transaction.show(fragment).commitAllowingStateLoss();
        }
        currentFragment = fragment;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transaction_main_new;
    }

    @Override
    public void start(me.yokeyword.fragmentation.ISupportFragment toFragment) {
        // When this screen sits inside MainActivity, new pages open in a separate
        // FragmentHolderActivity. Otherwise the request goes to a parent SupportFragment if there
        // is one, and falls back to the default behaviour.
        if (_mActivity instanceof MainActivity)
            FragmentHolderActivity.startFragment(_mActivity, (me.yokeyword.fragmentation.SupportFragment) toFragment);
        else if (getParentFragment() != null && getParentFragment() instanceof me.yokeyword.fragmentation.SupportFragment)
            ((me.yokeyword.fragmentation.SupportFragment) getParentFragment()).start(toFragment);
        else
            super.start(toFragment);
    }

    @Override
    public void startForResult(me.yokeyword.fragmentation.ISupportFragment toFragment, int requestCode) {
        // Follows the same routing as start, carrying requestCode along so the result can come
        // back.
        if (_mActivity instanceof MainActivity)
            FragmentHolderActivity.startFragmentForResult(_mActivity, (me.yokeyword.fragmentation.SupportFragment) toFragment, requestCode);
        else if (getParentFragment() != null && getParentFragment() instanceof me.yokeyword.fragmentation.SupportFragment)
            ((me.yokeyword.fragmentation.SupportFragment) getParentFragment()).startForResult(toFragment, requestCode);
        else
            super.startForResult(toFragment, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. An edited game is passed to the main fragment, and
        // both refresh codes reload the main fragment's data.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_GAME:
                    String gameName = data.getStringExtra("gamename");
                    String gameId = data.getStringExtra("gameid");
                    if (mainFragment != null)
                        mainFragment.setGameInfo(gameName, gameId);
                    break;
                case REQUEST_REFRESH_MAIN:
                case REQUEST_REFRESH_SELL:
                    if (mainFragment != null) mainFragment.refreshData();
                    break;

            }
        }
        // Request 0x00000011 is forwarded to the sell fragment whatever its result code, as long
        // as data is present.
        if (requestCode == 0x00000011 && data != null){
            if (sellFragment != null) sellFragment.onActivityResult(requestCode, resultCode, data);
        }
    }



    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Mirrors onActivityResult for results delivered between fragments, reading extras from a
        // Bundle instead of an Intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_GAME:
                    String gameName = data.getString("gamename");
                    String gameId = data.getString("gameid");
                    if (mainFragment != null)
                        mainFragment.setGameInfo(gameName, gameId);
                    break;
                case REQUEST_REFRESH_MAIN:
                case REQUEST_REFRESH_SELL:
                    if (mainFragment != null) mainFragment.refreshData();
                    break;
                // 出售页面的请求结果交给出售Fragment处理
                case 30577:
                // Together with 30577, this forms the range 30577 to 30581 that is routed to the
                // current sell fragment.
                case 30578:
                case 30579:
                case 30580:
                case 30581:
                    if (sellFragment!=null)
                        sellFragment.onFragmentResult(requestCode, resultCode, data);
                    break;
            }
        }
    }


}
