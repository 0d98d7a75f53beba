/*
 * Binds a ConstraintLayout root to two ImageButtons and a TextView found by id, and throws a
 * NullPointerException that names the first missing one; instances come only from the static bind
 * method.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final TextView titleText;

  private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton rightButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checked in the order iBtnBack, iBtnRight, tvTitle; if iBtnRight and tvTitle are both absent,
    // the message names only iBtnRight.
    missingId: {
      id = R.id.iBtnBack;
      ImageButton backButton = (ImageButton) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iBtnRight;
      ImageButton rightButton = (ImageButton) rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the bound layout's top view is not a
      // ConstraintLayout.
      return new HeaderBinding((ConstraintLayout) rootView, backButton, rightButton, titleText);
    }
    // id still holds the failed lookup here and is converted to its package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
