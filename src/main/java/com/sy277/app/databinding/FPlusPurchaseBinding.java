/*
 * Binds the f_plus_purchase layout to nine typed view fields plus its LinearLayout root. The
 * inflate overloads create the tree and delegate to bind, which finds each view by id in field
 * order, from iBtnBack to tvTitle. bind then passes the views to the private constructor. A
 * missing id ends binding with a NullPointerException naming that id, and no partial binding is
 * ever returned.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * All fields are final and set only by the constructor, so one binding stays tied to one inflated
 * tree; inflate again to get a fresh tree.
 */
public final class FPlusPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton iBtnBack;

  @NonNull
  public final AppCompatImageView ivButtonBg;

  /**
   * The only RecyclerView here; nothing in the binding gives it an adapter.
   */
  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final AppCompatTextView t;

  @NonNull
  public final TableRow tr;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private: only bind calls it, after every argument has been found non-null.
   */
  private FPlusPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton iBtnBack, @NonNull AppCompatImageView ivButtonBg,
      @NonNull RecyclerView rlv, @NonNull AppCompatTextView t, @NonNull TableRow tr,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvBuy,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.iBtnBack = iBtnBack;
    this.ivButtonBg = ivButtonBg;
    this.rlv = rlv;
    this.t = t;
    this.tr = tr;
    this.tvAmount = tvAmount;
    this.tvBuy = tvBuy;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); the root is inflated with no parent, so no
   * parent LayoutParams are generated for it.
   */
  @NonNull
  public static FPlusPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FPlusPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root, which bind needs;
    // attaching, if requested, is done by hand on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.f_plus_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FPlusPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup leaves id at the failing view; if iBtnBack and ivButtonBg are found but
    // rlv is not, the message names id/rlv.
    missingId: {
      id = R.id.iBtnBack;
      AppCompatImageButton iBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (iBtnBack == null) {
        break missingId;
      }

      id = R.id.ivButtonBg;
      AppCompatImageView ivButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonBg == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      id = R.id.t;
      AppCompatTextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.tr;
      TableRow tr = ViewBindings.findChildViewById(rootView, id);
      if (tr == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      AppCompatTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a LinearLayout.
      return new FPlusPurchaseBinding((LinearLayout) rootView, iBtnBack, ivButtonBg, rlv, t, tr,
          tvAmount, tvBuy, tvName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
