/*
 * Gives typed access to a LinearLayout root holding a countdown widget, a RecyclerView and two
 * text views. Inflation creates the tree from its layout and passes it to bind, which resolves the
 * four children by id. It stops at the first child it cannot find and builds the binding only when
 * all four are there. The fields are final and set once in the private constructor, so each points
 * at the same view for the binding's whole life.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;
import com.sy277.app.R;

/**
 * Binding of recommend_item_limit_discount.xml, the limited-discount block of the home page.
 */
public final class RecommendItemLimitDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private RecommendItemLimitDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull CountdownView countdownView, @NonNull RecyclerView rlv, @NonNull TextView tvMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.rlv = rlv;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemLimitDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent to the inflater with attachToRoot false gives the root LayoutParams of the
   * parent's type without adding it. addView then attaches it only when asked, and fails if parent
   * is null.
   */
  @NonNull
  public static RecommendItemLimitDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_item_limit_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemLimitDiscountBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    // Lookups run countdownView, rlv, tvMore, tvTitle; if countdownView is absent the other three
    // are never searched.
    missingId: {
      id = R.id.countdownView;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other view type.
      return new RecommendItemLimitDiscountBinding((LinearLayout) rootView, countdownView, rlv,
          tvMore, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
