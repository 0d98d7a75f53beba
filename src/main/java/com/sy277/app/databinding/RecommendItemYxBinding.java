/*
 * Binds a LinearLayout root holding a page indicator, an icon, a rounded container, a title and a
 * ViewPager. The inflate overloads build the tree and call bind, which resolves all five children
 * by id. It constructs the binding only if every one exists. The binding links none of the
 * children to each other; pairing the indicator with the pager is left to the caller.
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
import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sy277.app.R;
import com.sy277.app1.widget.CirclePageIndicator;

/**
 * Binding of recommend_item_yx.xml, the paged game block of the home page. qmuiRoot and vp take
 * LinearLayout params from the caller, so both sit in LinearLayouts.
 */
public final class RecommendItemYxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final QMUIRoundLinearLayout qmuiRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vp;

  /**
   * Private: only bind calls it, after all five lookups succeed.
   */
  private RecommendItemYxBinding(@NonNull LinearLayout rootView,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView ivIcon,
      @NonNull QMUIRoundLinearLayout qmuiRoot, @NonNull TextView tvTitle, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivIcon = ivIcon;
    this.qmuiRoot = qmuiRoot;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemYxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendItemYxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; a null parent with attachToParent true would
    // fail at addView.
    View root = inflater.inflate(R.layout.recommend_item_yx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemYxBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    // Checks run indicator, ivIcon, qmuiRoot, tvTitle, vp; with qmuiRoot and vp both missing, the
    // block ends at the third check and the message names qmuiRoot.
    missingId: {
      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.qmuiRoot;
      QMUIRoundLinearLayout qmuiRoot = ViewBindings.findChildViewById(rootView, id);
      if (qmuiRoot == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new RecommendItemYxBinding((LinearLayout) rootView, indicator, ivIcon, qmuiRoot,
          tvTitle, vp);
    }
    // getResourceName converts the id left by the failed check into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
