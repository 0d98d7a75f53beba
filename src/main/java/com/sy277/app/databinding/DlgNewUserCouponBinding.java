/*
 * Ties the coupon dialog's views to fields. inflate builds dlg_new_user_coupon and hands its root
 * to bind, which looks up cbNoShow, iBtnClose and ivBtnGet in that order. bind calls the private
 * constructor only after all three are found, so every field of a returned instance is set and
 * none can be reassigned. getRoot returns the LinearLayout that callers place.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of dlg_new_user_coupon.xml, the new-user coupon dialog: close, get and "do not show
 * again".
 */
public final class DlgNewUserCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbNoShow;

  @NonNull
  public final ImageButton iBtnClose;

  @NonNull
  public final ImageView ivBtnGet;

  private DlgNewUserCouponBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbNoShow,
      @NonNull ImageButton iBtnClose, @NonNull ImageView ivBtnGet) {
    this.rootView = rootView;
    this.cbNoShow = cbNoShow;
    this.iBtnClose = iBtnClose;
    this.ivBtnGet = ivBtnGet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgNewUserCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgNewUserCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the dialog's own root rather than parent;
    // attaching happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dlg_new_user_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgNewUserCouponBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.cbNoShow;
      // The CheckBox variable fixes the expected class: a view with this id but another type fails
      // here with ClassCastException.
      CheckBox cbNoShow = ViewBindings.findChildViewById(rootView, id);
      if (cbNoShow == null) {
        break missingId;
      }

      id = R.id.iBtnClose;
      ImageButton iBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (iBtnClose == null) {
        break missingId;
      }

      id = R.id.ivBtnGet;
      ImageView ivBtnGet = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnGet == null) {
        break missingId;
      }

      return new DlgNewUserCouponBinding((LinearLayout) rootView, cbNoShow, iBtnClose, ivBtnGet);
    }
    // Example: with cbNoShow present but iBtnClose missing, id holds R.id.iBtnClose, ivBtnGet is
    // never searched, and the message names iBtnClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
