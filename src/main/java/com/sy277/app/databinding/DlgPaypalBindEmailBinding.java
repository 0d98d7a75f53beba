/*
 * Turns the dlg_paypal_bind_email layout into an object whose final fields point at its views.
 * Both inflate overloads inflate the layout without attaching it and hand the root to bind, which
 * is the only code that builds an instance. bind finds btnSure, then et, below the root, casts the
 * root to LinearLayout, and throws NullPointerException naming the first id it cannot find.
 * Callers keep the binding and read btnSure and et directly instead of calling findViewById.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of dlg_paypal_bind_email.xml, the PayPal e-mail binding dialog: the e-mail field and the
 * confirm button.
 */
public final class DlgPaypalBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText et;

  private DlgPaypalBindEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull EditText et) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.et = et;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPaypalBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so its layout_
    // attributes are dropped until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPaypalBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_paypal_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPaypalBindEmailBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.btnSure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new DlgPaypalBindEmailBinding((LinearLayout) rootView, btnSure, et);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
