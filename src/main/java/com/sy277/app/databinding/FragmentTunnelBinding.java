/*
 * Binds the fragment_tunnel layout, whose ConstraintLayout root holds a ComposeView, a back image
 * and a RelativeLayout, and exposes each as a non-null field. inflate builds the tree and passes
 * it to bind. bind looks the three views up in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

public final class FragmentTunnelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cv;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout rl;

  private FragmentTunnelBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView cv,
      @NonNull AppCompatImageView ivBack, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.cv = cv;
    this.ivBack = ivBack;
    this.rl = rl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTunnelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTunnelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and addView attaches
    // afterwards when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tunnel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTunnelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cv;
      ComposeView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      // The resource id is iv_back while the field is ivBack, so a layout change must keep this id
      // or bind fails at this check.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here instead of the missing-view error.
      return new FragmentTunnelBinding((ConstraintLayout) rootView, cv, ivBack, rl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
