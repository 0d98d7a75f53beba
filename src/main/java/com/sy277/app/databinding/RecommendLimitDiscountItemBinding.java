/*
 * Binds a LinearLayout root holding an icon and three text views, tvName, tvd1 and tvd2. The
 * inflate overloads create the tree and call bind, which finds each child by id. It builds the
 * binding only when all four exist and throws otherwise. Because the fields are public and final,
 * callers write into the views directly but cannot swap them.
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
 * Binding of recommend_limit_discount_item.xml, one game of the home limited-discount list.
 */
public final class RecommendLimitDiscountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvd1;

  @NonNull
  public final TextView tvd2;

  private RecommendLimitDiscountItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvd1,
      @NonNull TextView tvd2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvd1 = tvd1;
    this.tvd2 = tvd2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendLimitDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate with attachToRoot false gives the root LayoutParams of the parent's
   * type; attaching is a separate addView, which needs a non-null parent.
   */
  @NonNull
  public static RecommendLimitDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_limit_discount_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendLimitDiscountItemBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    // Order matters only for the error: with tvd1 and tvd2 both missing, the check for tvd1 breaks
    // first and the message names tvd1.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvd1;
      TextView tvd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvd1 == null) {
        break missingId;
      }

      id = R.id.tvd2;
      TextView tvd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvd2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new RecommendLimitDiscountItemBinding((LinearLayout) rootView, ivIcon, tvName, tvd1,
          tvd2);
    }
    // Turns the int id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
