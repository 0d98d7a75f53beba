/*
 * Binds item_coupon_limit's LinearLayout root to four required children: an ImageView, two
 * TextViews and a plain View. inflate builds the view tree, optionally attaches it, then delegates
 * to bind. bind looks the four ids up in a fixed order and either returns a binding holding all of
 * them or throws, naming the first one not found. The fields are final, so a binding keeps the
 * views it was built with.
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
 * Binding of item_coupon_limit.xml, one game of the limited-coupon list.
 */
public final class ItemCouponLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vAction;

  private ItemCouponLimitBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvGenre, @NonNull TextView tvName, @NonNull View vAction) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvGenre = tvGenre;
    this.tvName = tvName;
    this.vAction = vAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ width, height and margins from the XML are not
    // applied, because LayoutInflater has no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coupon_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponLimitBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      // Lookups run in field order, so if both iv and tvName are absent the error names iv.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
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

      id = R.id.vAction;
      View vAction = ViewBindings.findChildViewById(rootView, id);
      if (vAction == null) {
        break missingId;
      }

      return new ItemCouponLimitBinding((LinearLayout) rootView, iv, tvGenre, tvName, vAction);
    }
    // getResourceName turns the int id into a readable "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
