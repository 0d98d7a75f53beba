/*
 * Exposes a RelativeLayout as the root view through ViewBinding's getRoot, and declares no child
 * view fields.
 */
package com.sy277.app.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemTitleLayoutGameDetailBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
