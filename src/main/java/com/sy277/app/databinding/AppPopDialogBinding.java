/*
 * Ties the views of the pop-up ad layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds iv, ivClose1 and ivClose2 in that order and either returns an
 * instance or throws. The constructor is private, so bind is the only way to get an instance, and
 * all fields are final once set.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of app_pop_dialog.xml, the home pop-up ad dialog: the ad image and two alternative close
 * buttons.
 */
public final class AppPopDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose1;

  @NonNull
  public final ImageView ivClose2;

  private AppPopDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivClose1, @NonNull ImageView ivClose2) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivClose1 = ivClose1;
    this.ivClose2 = ivClose2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppPopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppPopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent; the addView below attaches it instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_pop_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppPopDialogBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivClose1;
      ImageView ivClose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose1 == null) {
        break missingId;
      }

      id = R.id.ivClose2;
      ImageView ivClose2 = ViewBindings.findChildViewById(rootView, id);
      if (ivClose2 == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast fails if the layout's top
      // element is not a RelativeLayout.
      return new AppPopDialogBinding((RelativeLayout) rootView, iv, ivClose1, ivClose2);
    }
    // If both close buttons are missing, id still holds ivClose1, so only that name, in
    // package:id/name form, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
