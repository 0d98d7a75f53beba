/*
 * Binds the bs_resetpwd layout to typed fields: two ShapeButtons, two edit texts, two image views,
 * a title text and two plain views. Both inflate overloads create the tree from
 * R.layout.bs_resetpwd and pass it to bind, and bind may also be given a tree inflated elsewhere.
 * bind resolves the nine children one after another in declaration order and constructs the
 * binding only when all nine exist, so a returned instance never holds a null field.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.sy277.app.R;

/**
 * The binding class for the layout bs_resetpwd.xml.
 */
public final class BsResetpwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnAgree;

  @NonNull
  public final ShapeButton btnCancel;

  @NonNull
  public final AppCompatEditText et1;

  @NonNull
  public final AppCompatEditText et2;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatImageView iv2;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private BsResetpwdBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeButton btnAgree,
      @NonNull ShapeButton btnCancel, @NonNull AppCompatEditText et1,
      @NonNull AppCompatEditText et2, @NonNull AppCompatImageView iv1,
      @NonNull AppCompatImageView iv2, @NonNull AppCompatTextView tvTitle, @NonNull View v1,
      @NonNull View v2) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.et1 = et1;
    this.et2 = et2;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.tvTitle = tvTitle;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsResetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the result carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsResetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bs_resetpwd, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView, so callers
    // passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsResetpwdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these blocks decides which id is reported when several are missing; with et1
      // and v2 both absent, the error names et1.
      id = R.id.btnAgree;
      ShapeButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ShapeButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et1;
      AppCompatEditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et2;
      AppCompatEditText et2 = ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.iv1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      AppCompatImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new BsResetpwdBinding((ConstraintLayout) rootView, btnAgree, btnCancel, et1, et2, iv1,
          iv2, tvTitle, v1, v2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
