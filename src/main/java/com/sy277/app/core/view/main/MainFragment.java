/*
 * Hosts the home screen: a ViewPager of game-list pages under a TabLayout, with an optional header
 * image taken from a cached style config. initView builds the pager first and applies the style
 * second, because applyHeaderStyle reads the viewPager and topBgView fields that initViews fills.
 * setupPager turns a cached list of page ids into fragments and a matching title array. The
 * pager's page-change callback records currentPage, which backToTop later uses to reach the
 * visible page. The fragments field is the same list object handed to PagerAdapter2, so both index
 * the same pages.
 */
package com.sy277.app.core.view.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sy277.app.R;
import com.sy277.app.base.BaseFragment;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.core.listener.OnMainPageSelectedListener;
import com.sy277.app.core.util.ui.ScreenUtils;
import com.sy277.app.core.data.model.splash.SplashVo;
import com.sy277.app.core.vm.main.MainViewModel;
import com.sy277.app.utils.cache.DataCache;
import com.sy277.app.utils.file.FileUtils;
import com.sy277.v23.MessageHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment<MainViewModel> {

    private ImageView topBgView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    //tab未被选择时的颜色
    private int defaultTabColor;
    //tab被选中的颜色
    private int selectedTabColor;

    /**
     * Pages in tab order, filled by setupPager and passed by reference to PagerAdapter2, so
     * clearing or refilling it also changes what the adapter holds.
     */
    private ArrayList<Fragment> fragments;
    /**
     * When null, a page change only updates currentPage and nothing else is notified.
     */
    private OnMainPageSelectedListener pageSelectListener;

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        showSuccess();
        initViews();
        loadStyleConfig();
        MessageHelper.Companion.getInstance().setMainLoaded(true);
    }

    /**
     * Set at the end of initViews so that onSupportVisible builds the pager only if initView has
     * not already done so.
     */
    private boolean initialized = false;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!initialized)
            initViews();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        topBgView = (ImageView) findViewById(R.id.iv_top_bg);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        //ViewPager适配器
        setupPager(viewPager);
        // Set only after setupPager returns; building the pager twice would also register a second
        // page-change listener on the same ViewPager.
        initialized = true;
    }

    /**
     * 首页框架id：
     * <item>1:BT</item>
     * <item>1234:推荐</item>
     * <item>2:折扣</item>
     * <item>3:H5</item>
     * <item>4:单机</item>
     */
    private void setupPager(ViewPager recyclerView) {
        List<Integer> frameIdList;
        try {
            // The cached value is a JSON array of frame ids such as [1234,1,2]; a null string
            // makes Gson return a null list rather than throw, so that case reaches the null check
            // below instead of the catch.
            String json = DataCache.get(_mActivity).getAsString("APP_MAIN_PAGE_FRAME_JSON_KEY");
            Gson gson = new Gson();
            frameIdList = gson.fromJson(json, new TypeToken<List<Integer>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            frameIdList = new ArrayList<>();
            frameIdList.add(1);
            frameIdList.add(2);
            frameIdList.add(3);
        }
        if (fragments == null) fragments = new ArrayList<>();
        // Only ids that createFragments knows are kept, so titles stay aligned with pages.
        if (frameIdList != null) {
            List<Integer> knownIds = new ArrayList<>();
            // Example: [1234, 7, 2] keeps 1234 and 2, so the pager gets two pages, with 7 dropped
            // before fragments or titles are built.
            for (int frameId : frameIdList) {
                if ((frameId >= 1 && frameId <= 4) || frameId == 1234) knownIds.add(frameId);
            }
            frameIdList = knownIds;
        }
        // A parse failure and an absent, empty or all-unknown list all fall back to the same
        // pages, ids 1, 2 and 3.
        if (frameIdList == null || frameIdList.isEmpty()) {
            frameIdList = new ArrayList<>();
            frameIdList.add(1);
            frameIdList.add(2);
            frameIdList.add(3);
        }
        // Cleared before refilling so a repeated call does not append a second set of pages to the
        // shared list.
        fragments.clear();
        fragments.addAll(createFragments(frameIdList));
        // Built from the same filtered list as the fragments, so titles[i] names fragments.get(i).
        String[] fragmentTitles = buildTitles(frameIdList);
        //adapter
        recyclerView.setAdapter(new PagerAdapter2(getChildFragmentManager(), fragments, fragmentTitles));
        //limit
        recyclerView.setOffscreenPageLimit(fragments.size());
        recyclerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept for backToTop, which acts on whichever page is showing.
                currentPage = position;
                try {
                    // A page that is not a MainGamePageFragment makes this cast throw; the catch
                    // then skips the listener for that page, while currentPage has already been
                    // updated.
                    MainGamePageFragment fragment = (MainGamePageFragment) fragments.get(position);
                    if (pageSelectListener != null)
                        pageSelectListener.onPageSelected(fragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Creates one tab per adapter page, titled through getPageTitle; true makes the tabs
        // follow later adapter changes.
        tabLayout.setupWithViewPager(recyclerView, true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab gets the custom_tab_layout_text view the first time it changes state; its
                // android.R.id.text1 child is the text that TabLayout fills and that is styled
                // here.
                View view = tab.getCustomView();
                if (view == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                    view = tab.getCustomView();
                }
                TextView textView = view.findViewById(android.R.id.text1);
                if (textView != null) {
                    // Selected tabs are bold at 17sp and unselected ones normal at 15sp, both
                    // white, so only weight and size mark the selection.
                    textView.getPaint().setFakeBoldText(true);
                    //大小
                    textView.setTextSize(17);
                    textView.setTextColor(Color.WHITE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                    view = tab.getCustomView();
                }
                TextView textView = view.findViewById(android.R.id.text1);
                if (textView != null) {
                    textView.getPaint().setFakeBoldText(false);
                    textView.setTextSize(15);
                    textView.setTextColor(Color.WHITE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //起始位置
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        View view = tab.getCustomView();
        if (view == null) {
            tab.setCustomView(R.layout.custom_tab_layout_text);
            view = tab.getCustomView();
        }
        TextView textView = view.findViewById(android.R.id.text1);
        if (textView != null) {
            textView.getPaint().setFakeBoldText(true);
            //大小
            textView.setTextSize(17);
            textView.setTextColor(Color.WHITE);

        }
    }

    /**
     * Ids 1 to 4 each give a MainGamePageFragment created with that id, 1234 gives a
     * NewMainGamePageFragment, and other ids are skipped; since setupPager filters unknown ids
     * first, the result has one fragment per id, in list order.
     */
    private List<Fragment> createFragments(List<Integer> frameIdList) {
        List<Fragment> fragments = new ArrayList<>();
        if (frameIdList != null) {
            Fragment fragment;
            for (int frameId : frameIdList) {
                switch (frameId) {
                    case 1:
                        fragment = MainGamePageFragment.newInstance(1);
                        fragments.add(fragment);
                        break;
                    case 2:
                        fragment = MainGamePageFragment.newInstance(2);
                        fragments.add(fragment);
                        break;
                    case 3:
                        fragment = MainGamePageFragment.newInstance(3);
                        fragments.add(fragment);
                        break;
                    case 4:
                        fragment = MainGamePageFragment.newInstance(4);
                        fragments.add(fragment);
                        break;
                    case 1234:
                        fragment = new NewMainGamePageFragment();
                        fragments.add(fragment);
                        break;

                    default:
                        break;
                }
            }
        }
        return fragments;
    }

    /**
     * Returns an array of the same length and order as the id list: ids 2 and 4 read string
     * resources, 1, 3 and 1234 use fixed text, and any other id gets an empty title.
     */
    private String[] buildTitles(List<Integer> frameIdList) {
        if (frameIdList == null)
            frameIdList = new ArrayList<>();
        String[] titles;
        int size = frameIdList.size();
        titles = new String[size];
        String title = "";
        for (int i = 0; i < frameIdList.size(); i++) {
            int frameId = frameIdList.get(i);
            switch (frameId) {
                case 1:
                    title = "BT";
                    break;
                case 2:
                    title = getS(R.string.zhekou);
                    break;
                case 3:
                    title = "H5";
                    break;
                case 4:
                    title = getS(R.string.danji);
                    break;
                case 1234:
                    title = "推荐";
                    break;
                default:
                    title = "";
                    break;
            }
            titles[i] = title;
        }
        return titles;
    }

    @Override
    public int getContentResId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main;
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    /**
     * Index of the visible page; 0 until the first onPageSelected.
     */
    private int currentPage = 0;

    /**
     * Asks the visible page to scroll its list back to the top; a page that is not a
     * BaseListFragment, or a call before fragments is filled, throws inside the try and is only
     * logged.
     */
    public void backToTop() {
        try {
            BaseListFragment fragment = (BaseListFragment) fragments.get(currentPage);
            if (fragment != null)
                fragment.listBackTop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves the prepared pages and titles by position; FragmentPagerAdapter calls getItem only
     * when the child FragmentManager has no fragment for that position yet.
     */
    private class PagerAdapter2 extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private String[] titles;

        public PagerAdapter2(FragmentManager fm,
                             List<Fragment> fragments,
                             String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on titles having at least getCount entries, which setupPager ensures by
            // building both from one id list.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Reads the style config cached as JSON in the app style directory; a config with header info
     * shows the header image, and any other parsed result selects the default look.
     */
    private void loadStyleConfig() {
        final File desDir = FileUtils.getAppStyleDir(_mActivity);
        if (desDir == null) {
            // Without a style directory neither style is applied and the tab color fields keep
            // their previous values.
            return;
        }
        if (!desDir.exists())
            desDir.mkdirs();
        try {
            String json = DataCache.get(desDir).getAsString("APP_STYLE_CONFIGS_JSON_KEY");
            Type type = new TypeToken<SplashVo.AppStyleVo.DataBean>() {
            }.getType();
            // A null JSON string makes Gson return null, which selects applyDefaultStyle;
            // malformed JSON throws and is only logged, so neither style is applied.
            SplashVo.AppStyleVo.DataBean styleVo = new Gson().fromJson(json, type);
            if (styleVo != null && styleVo.getApp_header_info() != null)
                applyHeaderStyle(styleVo);
            else
                applyDefaultStyle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the header image and drops its bitmap, then sets both tab color fields to the white
     * color resource.
     */
    private void applyDefaultStyle() {
        if (topBgView != null) {
            topBgView.setImageBitmap(null);
            topBgView.setVisibility(View.GONE);
        }
        int tabColor = ContextCompat.getColor(_mActivity, com.sy277.app.core.R.color.white);
        defaultTabColor = tabColor;
        selectedTabColor = tabColor;
    }

    private void applyHeaderStyle(SplashVo.AppStyleVo.DataBean styleVo) {
        if (styleVo == null) {
            return;
        }
        try {
            setStatusBar(0);
            topBgView.setVisibility(View.VISIBLE);

            final File downloadFile = new File(FileUtils.getAppStyleDir(_mActivity), "img_main_page_top_bg.png");
            final String absPath = downloadFile.getPath();
            // decodeFile returns null when the image is missing or cannot be decoded; getWidth
            // then throws, and the outer catch switches to the default style.
            Bitmap bitmap = BitmapFactory.decodeFile(absPath);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            //按屏幕宽度等比缩放后的图片高度
            int h_height = (int) (bitmapHeight * 1.0f / bitmapWidth * ScreenUtils.getScreenWidth(_mActivity));
            // When the pager sits in a LinearLayout, the header is raised to at least the pager's
            // top margin; with a 432-pixel image and a 500-pixel margin the height becomes 500.
            if (viewPager.getLayoutParams() != null && viewPager.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                int topMargin = ((LinearLayout.LayoutParams) viewPager.getLayoutParams()).topMargin;
                if (h_height < topMargin)
                    h_height = topMargin;
            }
            FrameLayout.LayoutParams layoutParams_topBgView = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    h_height
            );
            topBgView.setLayoutParams(layoutParams_topBgView);
            topBgView.setImageBitmap(bitmap);
            try {
                // If either header color is missing or is not a format Color.parseColor accepts,
                // both colors fall back to white together, even when the first one parsed.
                int defaultColor = Color.parseColor(styleVo.getApp_header_info().getDefault_color());
                defaultTabColor = defaultColor;
                int selectedColor = Color.parseColor(styleVo.getApp_header_info().getSelected_color());
                selectedTabColor = selectedColor;
            } catch (Exception e) {
                e.printStackTrace();
                int tabColor = ContextCompat.getColor(_mActivity, com.sy277.app.core.R.color.white);
                defaultTabColor = tabColor;
                selectedTabColor = tabColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
            applyDefaultStyle();
        }
    }

}
