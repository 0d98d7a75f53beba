package com.sy277.app.core.listener;

import androidx.fragment.app.Fragment;

/**
 * Told which page of the main pager was selected.
 */
public interface OnMainPageSelectedListener {
    void onPageSelected(Fragment fragment);
}
