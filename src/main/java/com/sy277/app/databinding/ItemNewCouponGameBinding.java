/*
 * Resolves the six child views of a new-game coupon row, from icon to tvOnline, into final fields.
 * inflate creates the row without attaching it, adds it to the parent only when asked, and hands
 * the row root to bind. bind performs the lookups in order and either builds a complete binding or
 * throws, so every field a caller reads is set.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of item_new_coupon_game.xml, one game of the new-game coupon list.
 */
public final class ItemNewCouponGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ItemNewCouponGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView tvAmount, @NonNull TextView tvCoupon, @NonNull TextView tvGenre,
      @NonNull TextView tvName, @NonNull TextView tvOnline) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvAmount = tvAmount;
    this.tvCoupon = tvCoupon;
    this.tvGenre = tvGenre;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewCouponGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewCouponGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row itself rather than the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.item_new_coupon_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewCouponGameBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      // id is written before each lookup so that, on a break, it holds the view that was not
      // found; with tvCoupon and tvOnline both missing, tvCoupon is named.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvGenre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ItemNewCouponGameBinding((LinearLayout) rootView, icon, tvAmount, tvCoupon,
          tvGenre, tvName, tvOnline);
    }
    // The message carries the resource name, not the integer id, so a layout mismatch is readable
    // in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
