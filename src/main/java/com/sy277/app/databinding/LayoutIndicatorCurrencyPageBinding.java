/*
 * Holds a FrameLayout as the root of a ViewBinding. getRoot forwards to getRootView, which returns
 * the rootView field exactly as it is stored.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutIndicatorCurrencyPageBinding implements ViewBinding {
   private FrameLayout rootView;

   public @NonNull FrameLayout getRootView() {
      return this.rootView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.getRootView();
   }
}
