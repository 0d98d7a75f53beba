/*
 * Binds fragment_buy_coupon by resolving btnBuy, iv and rlv beneath its LinearLayout root and
 * keeping them in public final fields. The inflate overloads create the tree without attaching it
 * and feed it to bind. bind checks the three ids in that order and throws NullPointerException
 * with the first missing id's resource name. Otherwise it builds the binding through the private
 * constructor.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of fragment_buy_coupon.xml, the coupon-pack purchase page: the pack picture, the pay-type
 * list and the buy button.
 */
public final class FragmentBuyCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RecyclerView rlv;

  private FragmentBuyCouponBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuy,
      @NonNull ImageView iv, @NonNull RecyclerView rlv) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.iv = iv;
    this.rlv = rlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies LayoutParams, and the addView below
    // attaches when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buy_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyCouponBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.btnBuy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.rlv;
      // The binding sets no adapter or layout manager on this RecyclerView; that is left to
      // whoever uses the binding.
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      // The cast runs after all three lookups, so a non-LinearLayout root shows up as
      // ClassCastException only once every child was found.
      return new FragmentBuyCouponBinding((LinearLayout) rootView, btnBuy, iv, rlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
