/*
 * Binds item_exchange_record's LinearLayout root to two required TextViews, t11 and t22. inflate
 * creates the tree and optionally attaches it. bind finds both ids below the root and either
 * returns a binding or throws with the name of whichever id it failed to find first.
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
 * Binding of item_exchange_record.xml, one exchange record: its remark and time.
 */
public final class ItemExchangeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView t11;

  @NonNull
  public final TextView t22;

  /**
   * Keeps the three views as given; the fields are final, so a binding always points at the tree
   * it was built from.
   */
  private ItemExchangeRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView t11,
      @NonNull TextView t22) {
    this.rootView = rootView;
    this.t11 = t11;
    this.t22 = t22;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exchange_record, parent, false);
    if (attachToParent) {
      // Runs after inflation, so the child is added with the LayoutParams that inflate generated
      // from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeRecordBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      // t11 is looked up first; if it is missing, t22 is never checked.
      id = R.id.t11;
      TextView t11 = ViewBindings.findChildViewById(rootView, id);
      if (t11 == null) {
        break missingId;
      }

      id = R.id.t22;
      TextView t22 = ViewBindings.findChildViewById(rootView, id);
      if (t22 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than with the
      // missing-id error.
      return new ItemExchangeRecordBinding((LinearLayout) rootView, t11, t22);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
