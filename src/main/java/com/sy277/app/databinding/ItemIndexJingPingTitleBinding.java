/*
 * Wraps a LinearLayout root and one TextView found under R.id.tvTitle; bind throws a
 * NullPointerException naming that id when the view is absent, and otherwise returns a binding
 * built by the private constructor.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class ItemIndexJingPingTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  private ItemIndexJingPingTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexJingPingTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException, even though the
      // child lookup itself succeeded.
      return new ItemIndexJingPingTitleBinding((LinearLayout) rootView, titleText);
    }
    // Only reachable when R.id.tvTitle was not found, so the message always names that single
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
