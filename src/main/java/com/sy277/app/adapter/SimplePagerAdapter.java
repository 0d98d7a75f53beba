/*
 * Pages through a fixed list of prebuilt views. instantiateItem attaches the view at a position
 * and returns that view as the page key. isViewFromObject then matches the key by identity, and
 * destroyItem detaches it. Titles use the same index.
 */
package com.sy277.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter over ready-made views, one page per view, with the page titles given in the same
 * order.
 */
public class SimplePagerAdapter extends PagerAdapter {
    private final List<View> views;
    private final String[] titles;

    public SimplePagerAdapter(List<View> views, String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null view list gives an empty pager instead of failing.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so it is detached from any earlier parent first;
        // otherwise addView throws when a page is rebuilt.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A title array shorter than the views leaves later pages untitled.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
