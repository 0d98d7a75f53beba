/*
 * Wraps detail_holder_like in two typed fields. inflate creates the views, and bind finds ll and
 * then tvAction below the root before calling the private constructor. bind either returns an
 * instance with both fields set or throws, and the fields never change afterward.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of detail_holder_like.xml, the "you may like" block of the game detail page: the row of
 * games (empty until bound) and the next-page action.
 */
public final class DetailHolderLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvAction;

  private DetailHolderLikeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.ll = ll;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailHolderLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailHolderLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the block's own root instead of parent; the addView
    // below needs parent to be non-null.
    View root = inflater.inflate(R.layout.detail_holder_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailHolderLikeBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a top element that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new DetailHolderLikeBinding((LinearLayout) rootView, ll, tvAction);
    }
    // If ll is missing, tvAction is never searched, so the message names ll even when both are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
