/*
 * Binds a ConstraintLayout root to two TextViews found under R.id.tv1 and R.id.tv2, and fails with
 * a NullPointerException that names whichever is missing first.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class ItemVipActiveRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ItemVipActiveRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipActiveRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // tv1 is checked before tv2, so when both are absent only R.id.tv1 appears in the message.
    missingId: {
      id = R.id.tv1;
      TextView firstText = (TextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException when the layout's top view is
      // another type.
      return new ItemVipActiveRecordBinding((ConstraintLayout) rootView, firstText, secondText);
    }
    // getResourceName converts the id left by the break into a package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
