/*
 * Wraps an inflated layout with a LinearLayout root that carries eight ImageViews, two
 * AppCompatTextViews and one plain View, exposing each as a typed field. The static inflate
 * methods create the view tree and pass its root to bind. bind looks up all eleven children by id
 * in a fixed order before building the instance. A missing child aborts construction with an
 * exception naming that id, so a returned binding always has every field set.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Only the root is private, reachable through getRoot; the eleven child references are public and
 * final.
 */
public final class RecommendItemGenreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCq;

  @NonNull
  public final ImageView ivDm;

  @NonNull
  public final ImageView ivEcy;

  @NonNull
  public final ImageView ivJs;

  @NonNull
  public final ImageView ivMh;

  @NonNull
  public final ImageView ivSg;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final ImageView ivXy;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vTag;

  /**
   * Only bind calls this, and only after every lookup returned a view, so all eleven arguments are
   * non-null.
   */
  private RecommendItemGenreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCq,
      @NonNull ImageView ivDm, @NonNull ImageView ivEcy, @NonNull ImageView ivJs,
      @NonNull ImageView ivMh, @NonNull ImageView ivSg, @NonNull ImageView ivWx,
      @NonNull ImageView ivXy, @NonNull AppCompatTextView tvMore, @NonNull AppCompatTextView tvTitle,
      @NonNull View vTag) {
    this.rootView = rootView;
    this.ivCq = ivCq;
    this.ivDm = ivDm;
    this.ivEcy = ivEcy;
    this.ivJs = ivJs;
    this.ivMh = ivMh;
    this.ivSg = ivSg;
    this.ivWx = ivWx;
    this.ivXy = ivXy;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.vTag = vTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemGenreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendItemGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params. With
    // attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.recommend_item_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemGenreBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The eleven lookups follow field order; the first null breaks out with id still set to that
      // child, so any absent children after it go unreported.
      id = R.id.ivCq;
      ImageView ivCq = ViewBindings.findChildViewById(rootView, id);
      if (ivCq == null) {
        break missingId;
      }

      id = R.id.ivDm;
      ImageView ivDm = ViewBindings.findChildViewById(rootView, id);
      if (ivDm == null) {
        break missingId;
      }

      id = R.id.ivEcy;
      ImageView ivEcy = ViewBindings.findChildViewById(rootView, id);
      if (ivEcy == null) {
        break missingId;
      }

      id = R.id.ivJs;
      ImageView ivJs = ViewBindings.findChildViewById(rootView, id);
      if (ivJs == null) {
        break missingId;
      }

      id = R.id.ivMh;
      ImageView ivMh = ViewBindings.findChildViewById(rootView, id);
      if (ivMh == null) {
        break missingId;
      }

      id = R.id.ivSg;
      ImageView ivSg = ViewBindings.findChildViewById(rootView, id);
      if (ivSg == null) {
        break missingId;
      }

      id = R.id.ivWx;
      ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.ivXy;
      ImageView ivXy = ViewBindings.findChildViewById(rootView, id);
      if (ivXy == null) {
        break missingId;
      }

      id = R.id.tvMore;
      AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTag;
      View vTag = ViewBindings.findChildViewById(rootView, id);
      if (vTag == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown
      // after all lookups have already succeeded.
      return new RecommendItemGenreBinding((LinearLayout) rootView, ivCq, ivDm, ivEcy, ivJs, ivMh,
          ivSg, ivWx, ivXy, tvMore, tvTitle, vTag);
    }
    // Turns the last assigned id into its full resource name in package:type/entry form, so the
    // message reads, for example, a name ending in id/tvMore when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
