/*
 * Exposes a FrameLayout as the root view via ViewBinding's getRoot, and declares no child view
 * fields.
 */
package com.sy277.app.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemGameCenterBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
