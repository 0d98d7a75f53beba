/*
 * Supplies ViewPager pages that are plain centred TextViews, one per string in the list. Each page
 * is keyed by its own view, and page positions are found again by looking up the view's text in
 * the list.
 */
package com.sy277.app.core.view.classification;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ExamplePagerAdapter extends PagerAdapter {
    private List<String> items;

    public ExamplePagerAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView;
        // The created view is both the page content and the key returned to the pager, which
        // isViewFromObject matches by identity.
        container.addView(textView = new TextView(container.getContext()));
        textView.setText(items.get(position));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(24);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Positions are found by text, so with repeated strings indexOf gives the first match;
        // when the text is no longer listed, POSITION_NONE makes the pager drop the page.
        String title = ((TextView) object).getText().toString();
        int index = items.indexOf(title);
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position);
    }
}
