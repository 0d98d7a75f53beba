/*
 * Wraps a FrameLayout root and one TextView found under R.id.tv; the static bind method throws a
 * NullPointerException naming that id when the view is absent.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class ItemVipCouponTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tipsText;

  private ItemVipCouponTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipCouponTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv;
      TextView tipsText = (TextView) rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      // The root cast to FrameLayout throws ClassCastException when the top view is another type,
      // even after the child lookup succeeds.
      return new ItemVipCouponTipsBinding((FrameLayout) rootView, tipsText);
    }
    // Only reached when R.id.tv was not found, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
