/*
 * Shows a paged game list filtered by a top row of game-type tabs and a scrolling strip of
 * category tabs. initView binds the views and picks the starting type, which builds the strip, and
 * loadNavigation then fetches genre entries, rebuilds the strip with them and applies any default
 * genre. Picking a tab from the strip, the top row or the category menu clears the filter fields,
 * sets one filter and refreshes the list. loadGameList turns gameType, the filters and pageIndex
 * into request parameters, and the tab views stay disabled from the request's onBefore until its
 * onAfter.
 */
package com.sy277.app.core.view.classification;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sy277.app.App;
import com.sy277.app.R;
import com.sy277.app.constants.StateEvents;
import com.sy277.app.adapter.AdapterBuilder;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.callback.ResultCallback;
import com.sy277.app.core.util.ToastUtils;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.InitDataVo;
import com.sy277.app.core.data.model.InitModel;
import com.sy277.app.core.data.model.classification.GameTabVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.game.GameNavigationVo;
import com.sy277.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.classification.menu.CategoryTabListener;
import com.sy277.app.core.view.classification.menu.CategoryTabMenu;
import com.sy277.app.core.view.game.GameSearchFragment;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.vm.game.SearchViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class GameClassificationFragmentBak extends BaseFragment<SearchViewModel>
        implements View.OnClickListener, XRecyclerView.LoadingListener {

    /**
     * Holds "1" to "4", matching the four first-row tabs, and is sent as game_type on every
     * request.
     */
    private String gameType = "";
    /**
     * Starts as "hot", but resetFilters clears it on the first tab selection, and only order-type
     * tabs set it again.
     */
    private String order = "hot";
    private String genreId = "";
    private String keyword = "";
    private String hasHd = "";
    /**
     * Comes from the arguments and is applied once, after the navigation list has loaded.
     */
    private String defaultGenreId;

    /**
     * 1 requests the first page, and each load-more adds one. It becomes -1 after an empty or
     * short page, which blocks further load-more calls.
     */
    private int pageIndex = 1;
    /**
     * Sent as pagecount. A response with fewer items than this is taken as the last page.
     */
    private int pageCount = 12;
    /**
     * A value of 1 opens the category menu once the navigation list has loaded.
     */
    private int showSlideDialog;

    private boolean showSearchDialog;

    /**
     * Stays null until loadNavigation succeeds, so tabs built before then carry no genre entries.
     */
    private List<GameNavigationVo> navigationVos;
    /**
     * Lists every tab, including those hidden from the strip for the current game type, and is
     * what the category menu receives.
     */
    private List<GameTabVo> tabVos = new ArrayList<>();
    /**
     * Maps each strip tab's title to its index in the strip, and setupTabs rebuilds it. A tab that
     * is not in the strip has no entry, and with a repeated title the later index wins.
     */
    private TreeMap<String, Integer> tabPositions = new TreeMap<>();

    private BaseRecyclerAdapter adapter;

    /**
     * Holds the parameters of the most recent request, so enableViews can see which page was asked
     * for.
     */
    TreeMap<String, String> requestParams;
    CategoryTabMenu tabMenu;

    //search
    private LinearLayout searchViewLayout;

    //title
    private LinearLayout firstTabLayout;

    private FrameLayout btTabLayout;
    private TextView btTabText;
    private View btTabLine;

    private FrameLayout discountTabLayout;
    private TextView discountTabText;
    private View discountTabLine;

    private FrameLayout h5TabLayout;
    private TextView h5TabText;
    private View h5TabLine;

    private FrameLayout singleTabLayout;
    private TextView singleTabText;
    private View singleTabLine;

    private LinearLayout classificationLayout;
    private ImageView classificationIcon;

    private LinearLayout secondTabLayout;
    private MagicIndicator tabIndicator;

    private XRecyclerView recyclerView;
    private ViewPager viewPager;

    @Override
    public Object getStateEventKey() {
        return StateEvents.EVENT_KEY_GAME_CLASSIFICATION;
    }

    @Override
    public void initView(Bundle state) {
        // Read before super.initView. bindViews may still replace gameType with the first entry of
        // the init data's frame list.
        if (getArguments() != null) {
            this.gameType = getArguments().getString("game_type", "1");
            this.defaultGenreId = getArguments().getString("default_genre_id");
            this.showSearchDialog = getArguments().getBoolean("showSearchDialog", showSearchDialog);
            this.showSlideDialog = getArguments().getInt("showSlideDialog", showSlideDialog);
        }
        super.initView(state);
        ImageView iv_back = findViewById(R.id.iv_back);
        if (iv_back != null) {
            // The back arrow is hidden when this fragment sits inside MainActivity and pops the
            // fragment anywhere else.
            iv_back.setVisibility(_mActivity instanceof MainActivity ? View.GONE : View.VISIBLE);
            iv_back.setOnClickListener(this::onBackClick);
        }
        // bindViews builds a first strip with no genre tabs, because navigationVos is still null.
        // loadNavigation's callback then rebuilds it with genres.
        bindViews();
        loadNavigation();
    }

    private void onBackClick(View v) {
        pop();
    }

    /**
     * Runs only after a successful navigation load, because the default genre can only match genre
     * tabs that exist by then.
     */
    private void applyInitialTab() {
        if (!TextUtils.isEmpty(defaultGenreId)) {
            try {
                // Parsing and formatting again makes a default of "007" match a genre id of 7. A
                // non-numeric value throws and lands in the catch below, so no tab is chosen.
                int genreId = Integer.parseInt(defaultGenreId);
                for (GameTabVo gtv : tabVos) {
                    // Only genre tabs (tab_type 1) can match, and the first match wins.
                    if (gtv.getTab_type() == 1 && String.valueOf(gtv.getGenre_id()).equals(String.valueOf(genreId))) {
                        viewPager.setCurrentItem(tabPositions.get(gtv.getTabTitle()));
                        onTabSelected(gtv);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a default genre, the indicator highlights the first strip entry.
            tabIndicator.onPageSelected(0);
        }
        if (showSlideDialog == 1 && classificationLayout != null) {
            // A simulated click opens the category menu through the same path as a user tap.
            classificationLayout.performClick();
        }
    }

    /**
     * The order of steps matters: views are found, tab visibility is set, the recycler is built,
     * and only then is the default tab selected, because selecting refreshes the list.
     */
    private void bindViews() {
        searchViewLayout = findViewById(R.id.fl_search_view);

        firstTabLayout = findViewById(R.id.ll_game_center_first_tab);

        btTabLayout = findViewById(R.id.fl_game_center_bt);
        btTabText = findViewById(R.id.tv_game_center_bt);
        btTabLine = findViewById(R.id.line_game_center_bt);

        discountTabLayout = findViewById(R.id.fl_game_center_discount);
        discountTabText = findViewById(R.id.tv_game_center_discount);
        discountTabLine = findViewById(R.id.line_game_center_discount);

        h5TabLayout = findViewById(R.id.fl_game_center_h5);
        h5TabText = findViewById(R.id.tv_game_center_h5);
        h5TabLine = findViewById(R.id.line_game_center_h5);

        singleTabLayout = findViewById(R.id.fl_game_center_single);
        singleTabText = findViewById(R.id.tv_game_center_single);
        singleTabLine = findViewById(R.id.line_game_center_single);

        classificationLayout = findViewById(R.id.ll_game_center_classification);
        classificationIcon = findViewById(R.id.iv_game_center_classification);

        secondTabLayout = findViewById(R.id.ll_game_center_second_tab);
        tabIndicator = findViewById(R.id.tab_layout);
        recyclerView = findViewById(R.id.recycler_view);
        viewPager = findViewById(R.id.vp);
        InitDataVo initDV = InitModel.INSTANCE.getInitDV();
        if (initDV != null) {
            InitDataVo.DataBean data = initDV.getData();
            if (data != null) {
                List<Integer> frame = data.getFrame();
                // An empty or missing frame list leaves the visibility of the first-row tabs
                // unchanged.
                if (frame != null && frame.size() > 0) {
                    firstTabLayout.setVisibility(View.VISIBLE);
                    // The first frame entry overrides any game_type argument. For example, a frame
                    // of [2, 3] starts on the discount tab.
                    gameType = frame.get(0) + "";
                    for (int game_type : frame) {
                        // Values 1 to 3 each reveal their tab, and any other value reveals
                        // nothing.
                        switch (game_type) {
                            case 1://bt
                                btTabLayout.setVisibility(View.VISIBLE);
                                break;
                            case 2://折扣
                                discountTabLayout.setVisibility(View.VISIBLE);
                                break;
                            case 3://h5
                                h5TabLayout.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            }
        } else {
            // Without init data, the first three type tabs are shown.
            firstTabLayout.setVisibility(View.VISIBLE);
            btTabLayout.setVisibility(View.VISIBLE);
            discountTabLayout.setVisibility(View.VISIBLE);
            h5TabLayout.setVisibility(View.VISIBLE);
        }

        initRecycler();

        /** tab click event */
        btTabLayout.setOnClickListener(this);
        discountTabLayout.setOnClickListener(this);
        h5TabLayout.setOnClickListener(this);
        singleTabLayout.setOnClickListener(this);

        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        // Scales 12 by the screen density, so a density of 3 gives a 36-pixel radius.
        gd.setCornerRadius(12 * density);
        gd.setColor(ContextCompat.getColor(_mActivity, R.color.colorF4));
        classificationLayout.setBackground(gd);
        classificationLayout.setOnClickListener(this::onClassificationClick);
        searchViewLayout.setOnClickListener(this::onSearchClick);
        /** select defaultConfig index */
        selectDefaultTab();
    }

    private void onClassificationClick(View v) {
        initTabMenu();
        // The menu gets the current type and the full tab list, not only the tabs in the strip.
        tabMenu.show(gameType, tabVos);
    }

    private void onSearchClick(View v) {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new GameSearchFragment());
    }

    private void initTabMenu() {
        // The menu and its listener are created on first use and reused after that.
        if (tabMenu == null) {
            tabMenu = new CategoryTabMenu(_mActivity);
            tabMenu.setListener(new CategoryTabListener() {
                @Override
                public void onSelected(String gameType, Object o) {
                    // The activate methods rebuild the strip for the new type before the tab
                    // lookup below, so tabPositions already holds the new strip's indices. When
                    // the type is unchanged, the strip is left alone.
                    if (!GameClassificationFragmentBak.this.gameType.equalsIgnoreCase(gameType)) {
                        switch (gameType) {
                            case "1":
                                activateBtTab();
                                break;
                            case "2":
                                activateDiscountTab();
                                break;
                            case "3":
                                activateH5Tab();
                                break;
                            case "4":
                                activateSingleTab();
                                break;
                            default:
                                break;
                        }
                    }
                    if (o != null) {
                        if (o instanceof GameTabVo) {
                            GameTabVo gtv = (GameTabVo) o;
                            // The index comes from tabPositions, so the chosen tab has to be in
                            // the current strip.
                            viewPager.setCurrentItem(tabPositions.get(gtv.getTabTitle()));
                            onTabSelected(gtv);
                        }
                    }
                }
            });
        }
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter carries this fragment as a tag under R.id.tag_fragment.
        adapter = AdapterBuilder.newInstance()
                .build(_mActivity)
                .setTag(R.id.tag_fragment, this);
        recyclerView.setAdapter(adapter);

        // This fragment's onRefresh and onLoadMore drive paging.
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshTimeVisible(true);
    }

    private void selectDefaultTab() {
        // Any value other than "2", "3" or "4" falls back to the first tab.
        switch (gameType) {
            case "1":
                selectBtTab();
                break;
            case "2":
                selectDiscountTab();
                break;
            case "3":
                selectH5Tab();
                break;
            case "4":
                selectSingleTab();
                break;
            default:
                selectBtTab();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_game_center_bt:
                selectBtTab();
                break;
            case R.id.fl_game_center_discount:
                selectDiscountTab();
                break;
            case R.id.fl_game_center_h5:
                selectH5Tab();
                break;
            case R.id.fl_game_center_single:
                selectSingleTab();
                break;
        }
    }

    /**
     * Returns all four first-row tabs to their unselected look, so the activate method that
     * follows leaves exactly one highlighted.
     */
    private void resetTabStyles() {
        btTabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_666666));
        btTabText.setTextSize(13);
        btTabText.getPaint().setFakeBoldText(false);

        discountTabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_666666));
        discountTabText.setTextSize(13);
        discountTabText.getPaint().setFakeBoldText(false);

        h5TabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_666666));
        h5TabText.setTextSize(13);
        h5TabText.getPaint().setFakeBoldText(false);

        singleTabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_666666));
        singleTabText.setTextSize(13);
        singleTabText.getPaint().setFakeBoldText(false);

        btTabLine.setVisibility(View.GONE);
        discountTabLine.setVisibility(View.GONE);
        h5TabLine.setVisibility(View.GONE);
        singleTabLine.setVisibility(View.GONE);
    }

    /**
     * The select methods add tabIndicator.onPageSelected(0) to the matching activate method. The menu listener
     * calls activate methods directly.
     */
    private void selectBtTab() {
        activateBtTab();
        tabIndicator.onPageSelected(0);
    }

    private void selectDiscountTab() {
        activateDiscountTab();
        tabIndicator.onPageSelected(0);
    }

    private void selectH5Tab() {
        activateH5Tab();
        tabIndicator.onPageSelected(0);
    }

    private void selectSingleTab() {
        activateSingleTab();
        tabIndicator.onPageSelected(0);
    }

    private void activateBtTab() {
        // gameType has to be set before buildTabs, because buildTabs chooses the strip's tabs from
        // it.
        gameType = "1";

        resetTabStyles();
        btTabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorDark2));
        btTabText.getPaint().setFakeBoldText(true);
        btTabText.setTextSize(15);
        btTabLine.setVisibility(View.VISIBLE);

        buildTabs();
    }

    private void activateDiscountTab() {
        gameType = "2";

        resetTabStyles();
        discountTabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorDark2));
        discountTabText.getPaint().setFakeBoldText(true);
        discountTabText.setTextSize(15);
        discountTabLine.setVisibility(View.VISIBLE);

        buildTabs();
    }

    private void activateH5Tab() {
        gameType = "3";

        resetTabStyles();
        h5TabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorDark2));
        h5TabText.getPaint().setFakeBoldText(true);
        h5TabText.setTextSize(15);
        h5TabLine.setVisibility(View.VISIBLE);

        buildTabs();
    }

    private void activateSingleTab() {
        gameType = "4";

        resetTabStyles();
        singleTabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorDark2));
        singleTabText.getPaint().setFakeBoldText(true);
        singleTabText.setTextSize(15);
        singleTabLine.setVisibility(View.VISIBLE);

        buildTabs();
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        // A state-event refresh goes through onRefresh, which restarts at the first page.
        this.onRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadGameList();
    }

    @Override
    public void onLoadMore() {
        // A pageIndex of -1 means the last page has already arrived.
        if (pageIndex < 0) return;
        pageIndex++;
        loadGameList();
    }

    private void disableViews() {
        // Disabled while a request runs, so the type and category cannot change in the middle of a
        // load.
        firstTabLayout.setEnabled(false);
        secondTabLayout.setEnabled(false);

        btTabLayout.setEnabled(false);
        discountTabLayout.setEnabled(false);
        h5TabLayout.setEnabled(false);
        singleTabLayout.setEnabled(false);

        classificationIcon.setEnabled(false);
        classificationLayout.setEnabled(false);
        tabIndicator.setEnabled(false);
    }

    private void enableViews() {
        firstTabLayout.setEnabled(true);
        secondTabLayout.setEnabled(true);

        btTabLayout.setEnabled(true);
        discountTabLayout.setEnabled(true);
        h5TabLayout.setEnabled(true);
        singleTabLayout.setEnabled(true);

        classificationIcon.setEnabled(true);
        classificationLayout.setEnabled(true);
        tabIndicator.setEnabled(true);

        // A request for page "1" came from a refresh, so the pull-refresh completes. Any other
        // page completes load-more.
        if ("1".equals(requestParams.get("page"))) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
    }

    /**
     * Builds two lists. tabVos always holds hot, new games, discount, full V, GM, activity, then
     * the genres. The strip (tabs) for type "1" is hot, new games, full V, GM, then genres. For
     * types "2" and "3" it is hot, new games, discount, activity, then genres. For type "4" it is
     * hot, new games, discount, then genres.
     */
    private void buildTabs() {
        List<GameTabVo> tabs = new ArrayList<>();
        /* add the genre tabs from the navigation list */
        tabVos.clear();
        if (navigationVos != null) {
            for (GameNavigationVo navigationVo : navigationVos) {
                GameTabVo gtv = new GameTabVo(1);
                gtv.setGenre_name(navigationVo.getGenre_name());
                gtv.setType(navigationVo.getType());
                gtv.setGenre_id(navigationVo.getGenre_id());
                tabs.add(gtv);
                tabVos.add(gtv);
            }
        }
        GameTabVo hotTab = createHotTab();
        GameTabVo newgameTab = createNewGameTab();
        GameTabVo activityTab = createActivityTab();
        if ("2".equals(gameType) || "3".equals(gameType)) {
            tabs.add(0, activityTab);
        }
        // tabVos gets every special tab whatever the type, so the category menu can offer all of
        // them.
        tabVos.add(0, activityTab);

        GameTabVo manvTab = createFullVTab();
        GameTabVo gmTab = createGmTab();
        if ("1".equals(gameType)) {
            tabs.add(0, gmTab);
            tabs.add(0, manvTab);
        }
        tabVos.add(0, gmTab);
        tabVos.add(0, manvTab);

        GameTabVo discountTab = createDiscountTab();
        if (!"1".equals(gameType)) {
            tabs.add(0, discountTab);
        }
        tabVos.add(0, discountTab);

        // Hot and new games are inserted last at index 0, so they always lead the strip.
        tabs.add(0, newgameTab);
        tabs.add(0, hotTab);

        tabVos.add(0, newgameTab);
        tabVos.add(0, hotTab);
        setupTabs(tabs);
    }

    private void setupTabs(List<GameTabVo> tabs) {
        // Clearing the map first drops indices left over from the previous strip.
        tabPositions.clear();
        List<String> itemTitles = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            GameTabVo gameTabVo = tabs.get(i);
            String tabTitle = gameTabVo.getTabTitle();
            tabPositions.put(tabTitle, i);
            // The pager pages carry blank text. The pager serves only to move the indicator and
            // hold the current index, while the list below shows the content.
            itemTitles.add("");
        }
        viewPager.setAdapter(new ExamplePagerAdapter(itemTitles));
        tabIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setScrollPivotX(0.35F);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                // Labels show the genre name, while tabPositions is keyed by the tab title.
                titleView.setText(tabs.get(index).getGenre_name());
                titleView.setNormalColor(Color.parseColor("#333333"));
                titleView.setSelectedColor(Color.parseColor("#ffffff"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager and applies that tab's filter at once.
                        viewPager.setCurrentItem(index);
                        onTabSelected(tabs.get(index));
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#ff5400"));
                return indicator;
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        // Binding lets pager page changes move the indicator's highlight.
        ViewPagerHelper.bind(tabIndicator, viewPager);
        // Building the strip always applies its first tab, hot, which refreshes the list.
        onTabSelected(tabs.get(0));
    }

    private GameTabVo createDiscountTab() {
        // onTabSelected reads only the order of tab_type 2 tabs, so this tab's filter is
        // order=discount.
        GameTabVo discountTab = new GameTabVo(-5, 2);//折扣地
        discountTab.setGenre_name(App.getResString(R.string.zhekoudi));
        discountTab.setOrder("discount");
        discountTab.addGameType("2");
        discountTab.addGameType("3");
        discountTab.addGameType("4");
        return discountTab;
    }

    private GameTabVo createFullVTab() {
        GameTabVo manvTab = new GameTabVo(-4, 3);//满V
        manvTab.setGenre_name(App.getResString(R.string.manv));
        // onTabSelected sends this keyword as kw when the tab is picked.
        manvTab.setKw("满V");
        manvTab.addGameType("1");
        return manvTab;
    }

    private GameTabVo createGmTab() {
        GameTabVo gmTab = new GameTabVo(-6, 3);//gm
        gmTab.setGenre_name("GM");
        gmTab.setKw("GM");
        gmTab.addGameType("1");
        return gmTab;
    }

    private GameTabVo createActivityTab() {
        GameTabVo activityTab = new GameTabVo(-3, 4);//有活动
        activityTab.setGenre_name(App.getResString(R.string.youhuodong));
        // Picking this tab adds has_hd=1 to the request.
        activityTab.setHas_hd("1");
        activityTab.addGameType("2");
        activityTab.addGameType("3");
        return activityTab;
    }

    private GameTabVo createNewGameTab() {
        GameTabVo newgameTab = new GameTabVo(-2, 2);//新游榜
        newgameTab.setGenre_name(App.getResString(R.string.xinyou));
        newgameTab.setOrder("newest");
        newgameTab.addGameType("1");
        newgameTab.addGameType("2");
        newgameTab.addGameType("3");
        newgameTab.addGameType("4");
        return newgameTab;
    }

    private GameTabVo createHotTab() {
        GameTabVo hotTab = new GameTabVo(-1, 2);//热门推荐
        hotTab.setGenre_name(App.getResString(R.string.remen));
        hotTab.setOrder("hot");
        hotTab.addGameType("1");
        hotTab.addGameType("2");
        hotTab.addGameType("3");
        hotTab.addGameType("4");
        return hotTab;
    }

    /**
     * Keeps only the picked tab's filter. For example, a genre tab with id 12 sends genre_id=12
     * and no order. A null or non-GameTabVo argument keeps the current filters and still
     * refreshes.
     */
    private void onTabSelected(Object selectedTabTitle) {
        if (selectedTabTitle != null) {
            if (selectedTabTitle instanceof GameTabVo) {
                GameTabVo gtv = (GameTabVo) selectedTabTitle;
                // Clearing first makes the filters exclusive, so switching from a keyword tab to
                // an order tab drops the kw.
                resetFilters();
                if (gtv.getTab_type() == 1) {
                    genreId = String.valueOf(gtv.getGenre_id());
                } else if (gtv.getTab_type() == 2) {
                    order = gtv.getOrder();
                } else if (gtv.getTab_type() == 3) {
                    keyword = gtv.getKw();
                } else if (gtv.getTab_type() == 4) {
                    hasHd = gtv.getHas_hd();
                }
            }

        }
        // The refresh runs through the loading listener set in initRecycler, which reloads from
        // page 1.
        recyclerView.refresh();
    }

    private void loadNavigation() {
        // When the view model is missing or the response fails, the strip keeps only its built-in
        // tabs, and the default genre and slide menu are not applied.
        if (mViewModel != null) {
            mViewModel.getGameNavigationList(new ResultCallback<GameNavigationListVo>() {
                @Override
                public void onSuccess(GameNavigationListVo navigationListVo) {
                    if (navigationListVo != null) {
                        if (navigationListVo.isStateOK()) {
                            if (navigationListVo.getData() != null) {
                                navigationVos = navigationListVo.getData();
                                buildTabs();
                                applyInitialTab();
                            }
                        }
                    }
                }
            });
        }
    }

    private void resetFilters() {
        order = "";
        genreId = "";
        keyword = "";
        hasHd = "";
    }

    private void loadGameList() {
        if (mViewModel == null) return;
        // The parameters are built before the call, so enableViews sees this request's page in
        // onAfter.
        buildRequestParams();
        mViewModel.getGameList(requestParams, new ResultCallback<GameListVo>() {
            @Override
            public void onSuccess(GameListVo gameListVo) {
                if (gameListVo != null) {
                    if (gameListVo.isStateOK()) {
                        // An empty first page replaces the list with an empty-data placeholder. An
                        // empty later page only marks the end.
                        if (gameListVo.getData() == null || gameListVo.getData().isEmpty()) {
                            if (pageIndex == 1) {
                                adapter.clear();
                                adapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_1));
                            }
                            pageIndex = -1;
                            recyclerView.setNoMore(true);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // On the first page old rows are cleared, and later pages are appended.
                        if (pageIndex == 1) adapter.clear();
                        adapter.addAllData(gameListVo.getData());
                        // A page smaller than pageCount ends paging. With a page size of 12, seven
                        // items set pageIndex to -1 and show no-more.
                        if (gameListVo.getData().size() < pageCount) {
                            pageIndex = -1;
                            recyclerView.setNoMore(true);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A response that is not OK shows its message and leaves the list and
                        // pageIndex unchanged.
                        ToastUtils.show(_mActivity, gameListVo.getMsg());
                    }
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                disableViews();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                enableViews();
            }
        });
    }

    private void buildRequestParams() {
        StringBuilder sb = new StringBuilder();
        // The map is created once and cleared on each call, so keys from earlier filters do not
        // carry over.
        if (requestParams == null) requestParams = new TreeMap<>();
        requestParams.clear();
        // With gameType "2", order "discount" and page 1, the TreeMap holds, in key order,
        // game_type=2, list_type=game_list, order=discount, page=1, pagecount=12.
        requestParams.put("game_type", gameType);
        // Empty filters are left out of the request entirely, not sent as blank values.
        if (!TextUtils.isEmpty(order)) {
            requestParams.put("order", order);
        }
        if (!TextUtils.isEmpty(genreId)) {
            requestParams.put("genre_id", genreId);
        }
        if (!TextUtils.isEmpty(keyword)) {
            requestParams.put("kw", keyword);
        }
        if (!TextUtils.isEmpty(hasHd)) {
            requestParams.put("has_hd", hasHd);
        }
        requestParams.put("page", String.valueOf(pageIndex));
        requestParams.put("pagecount", String.valueOf(pageCount));
        requestParams.put("list_type", "game_list");
        for (String key : requestParams.keySet()) {
            sb.append(key)
                    .append("=")
                    .append(requestParams.get(key))
                    .append("\n");
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_game_classification_bak;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }
}
