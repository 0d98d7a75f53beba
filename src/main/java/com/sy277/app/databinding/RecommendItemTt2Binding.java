/*
 * Binds a ConstraintLayout root with two images and two text views. Inflation goes through bind,
 * which looks up icon, iv, tvName and tvTitle in that order and throws on the first missing one.
 * Only a tree with all four yields a binding, so every field is non-null once constructed.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of recommend_item_tt2.xml, the CP2 plaque of the home page: a picture (in a
 * ConstraintLayout) with an icon and two texts.
 */
public final class RecommendItemTt2Binding implements ViewBinding {
  /**
   * A ConstraintLayout, unlike the LinearLayout roots of the other recommend bindings; getRoot
   * returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private RecommendItemTt2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iv, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.iv = iv;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemTt2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendItemTt2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attachment happens on the next lines, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.recommend_item_tt2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemTt2Binding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new RecommendItemTt2Binding((ConstraintLayout) rootView, icon, iv, tvName, tvTitle);
    }
    // If icon is missing, id is R.id.icon and the message names icon whatever the state of the
    // later three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
