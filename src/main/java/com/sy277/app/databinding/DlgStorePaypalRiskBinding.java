/*
 * Wraps a view inflated from dlg_store_paypal_risk so that callers reach tvCancel and tvSure
 * through final fields. inflate builds the view tree without attaching it, adds it to parent
 * itself when asked, and passes the root to bind. bind resolves tvCancel before tvSure and casts
 * the root to ConstraintLayout. If either id is absent, it throws NullPointerException carrying
 * that id's resource name.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of dlg_store_paypal_risk.xml, the PayPal risk notice dialog: its confirm and cancel
 * texts.
 */
public final class DlgStorePaypalRiskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DlgStorePaypalRiskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgStorePaypalRiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgStorePaypalRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed but attachment is forced off here, so parent only supplies the root's
    // LayoutParams; the explicit addView below does the attaching, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dlg_store_paypal_risk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgStorePaypalRiskBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.tvCancel;
      // findChildViewById looks among rootView's descendants, not at rootView itself, so an id set
      // on the root element would never be found.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new DlgStorePaypalRiskBinding((ConstraintLayout) rootView, tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
