/*
 * Implements ViewBinding with a ConstraintLayout root returned from getRoot, and declares no child
 * view fields.
 */
package com.sy277.app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IVipRecordBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
