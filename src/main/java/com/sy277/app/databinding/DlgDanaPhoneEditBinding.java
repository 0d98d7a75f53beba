/*
 * Binds the dlg_dana_phone_edit layout, exposing two ShapeButtons, a ShapeEditText and two
 * TextViews as typed final fields. Inflation and binding are split: inflate creates the tree and
 * hands it to bind, while bind can also wrap a tree inflated elsewhere. bind looks each child up
 * in the order btnCancel, btnCommit, et, tv, tv1 and builds the binding only after all five are
 * found.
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

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.sy277.app.R;

/**
 * The binding class for the layout dlg_dana_phone_edit.xml.
 */
public final class DlgDanaPhoneEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeButton btnCancel;

  @NonNull
  public final ShapeButton btnCommit;

  @NonNull
  public final ShapeEditText et;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  /**
   * Only bind calls this, after its null checks, so each public field is non-null as annotated.
   */
  private DlgDanaPhoneEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeButton btnCancel, @NonNull ShapeButton btnCommit, @NonNull ShapeEditText et,
      @NonNull TextView tv, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.et = et;
    this.tv = tv;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDanaPhoneEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDanaPhoneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dlg_dana_phone_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDanaPhoneEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      ShapeButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCommit;
      ShapeButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et;
      ShapeEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, else it throws
      // ClassCastException.
      return new DlgDanaPhoneEditBinding((ConstraintLayout) rootView, btnCancel, btnCommit, et, tv,
          tv1);
    }
    // If only tv1 is absent, id was last set to R.id.tv1, so the message names it, using the
    // resource name looked up from the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
