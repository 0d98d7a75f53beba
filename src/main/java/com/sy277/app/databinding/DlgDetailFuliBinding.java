/*
 * Ties the welfare sheet's six views to typed fields. inflate builds dlg_detail_fuli and calls
 * bind, which looks up clFuliCoin, iBtnClose, ivVipCard, tvAmount, tvBalance and tvRate in that
 * order and calls the private constructor only if every one is found. Each field is final, so an
 * instance keeps pointing at the views of the one tree it was built from. bind requires both the
 * coin panel and the VIP card, whichever of them a caller shows.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of dlg_detail_fuli.xml, the welfare sheet of the game detail page: the benefit-coin panel
 * or the VIP card.
 */
public final class DlgDetailFuliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFuliCoin;

  @NonNull
  public final ImageButton iBtnClose;

  @NonNull
  public final ImageView ivVipCard;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvRate;

  private DlgDetailFuliBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clFuliCoin,
      @NonNull ImageButton iBtnClose, @NonNull ImageView ivVipCard, @NonNull TextView tvAmount,
      @NonNull TextView tvBalance, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.clFuliCoin = clFuliCoin;
    this.iBtnClose = iBtnClose;
    this.ivVipCard = ivVipCard;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDetailFuliBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDetailFuliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the sheet's own root instead of parent; the addView
    // below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_detail_fuli, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDetailFuliBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.clFuliCoin;
      ConstraintLayout clFuliCoin = ViewBindings.findChildViewById(rootView, id);
      if (clFuliCoin == null) {
        break missingId;
      }

      id = R.id.iBtnClose;
      ImageButton iBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (iBtnClose == null) {
        break missingId;
      }

      id = R.id.ivVipCard;
      ImageView ivVipCard = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCard == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast fails if the layout's top element is
      // not a LinearLayout.
      return new DlgDetailFuliBinding((LinearLayout) rootView, clFuliCoin, iBtnClose, ivVipCard,
          tvAmount, tvBalance, tvRate);
    }
    // Example: with only tvRate absent, five lookups succeed, id ends as R.id.tvRate, and the
    // message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
