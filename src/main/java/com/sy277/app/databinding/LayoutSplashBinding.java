/*
 * Holds a ConstraintLayout as the root of a ViewBinding. getRoot forwards to getRootView, which
 * returns the rootView field exactly as it is stored.
 */
package com.sy277.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutSplashBinding implements ViewBinding {
   private ConstraintLayout rootView;

   public @NonNull ConstraintLayout getRootView() {
      return this.rootView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return this.getRootView();
   }
}
