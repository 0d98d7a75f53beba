/*
 * Exposes a LinearLayout as the root view through getRoot, and declares no child view fields.
 */
package com.sy277.app.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemGameMainHotBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
