/*
 * Resolves countdownView and ivTop of the header layout into final fields. inflate builds the
 * header detached, attaches it only when asked and hands it to bind, which finds countdownView and
 * then ivTop and builds the binding only when both exist.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;
import com.sy277.app.R;

/**
 * Binding of limit_fragment_header.xml, the header of the limited-discount list: the banner (sized
 * with ConstraintLayout params by the caller) and the countdown.
 */
public final class LimitFragmentHeaderBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, unlike the LinearLayout roots of the other bindings here, so getRoot
   * returns a ConstraintLayout and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view under this id that is not a CountdownView fails at the assignment in bind with a
   * ClassCastException.
   */
  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final ImageView ivTop;

  private LimitFragmentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountdownView countdownView, @NonNull ImageView ivTop) {
    this.rootView = rootView;
    this.countdownView = countdownView;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the header itself; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.limit_fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitFragmentHeaderBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      // countdownView is checked first, so when both ids are missing the error names
      // countdownView.
      id = R.id.countdownView;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      return new LimitFragmentHeaderBinding((ConstraintLayout) rootView, countdownView, ivTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
