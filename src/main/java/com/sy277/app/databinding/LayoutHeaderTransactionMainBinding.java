/*
 * Holds a LinearLayout as the root of a ViewBinding. getRoot forwards to getRootView, which
 * returns the rootView field exactly as it is stored.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutHeaderTransactionMainBinding implements ViewBinding {
   private LinearLayout rootView;

   public @NonNull LinearLayout getRootView() {
      return this.rootView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.getRootView();
   }
}
