/*
 * Binds a LinearLayout root holding a single ImageView. Inflation hands the tree to bind, which
 * either finds that image and wraps both views or throws.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of recommend_item_tt.xml, the CP plaque of the home page: one picture in a LinearLayout,
 * whose params the caller sets.
 */
public final class RecommendItemTtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Private, so bind's check is the only route in and iv is never null here.
   */
  private RecommendItemTtBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemTtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendItemTtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Params come from parent when it is non-null; attaching is a separate step and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recommend_item_tt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemTtBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    // With only one lookup, the exception, when thrown, always names iv.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RecommendItemTtBinding((LinearLayout) rootView, iv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
