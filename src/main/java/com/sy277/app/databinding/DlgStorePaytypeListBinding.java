/*
 * Holds direct references to the three id-bearing views of dlg_store_paytype_list, fetched once
 * when the binding is built. The inflate overloads create the view tree and defer to bind, which
 * looks up storeDlgRlv, tvStoreDlgCancel and tvStoreDlgTitle in that order. bind stops at the
 * first view it cannot find and reports it as a NullPointerException. Otherwise it casts the root
 * to LinearLayout and calls the private constructor.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of dlg_store_paytype_list.xml, the pay-type list sheet: its title, cancel text and list.
 */
public final class DlgStorePaytypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView storeDlgRlv;

  @NonNull
  public final TextView tvStoreDlgCancel;

  @NonNull
  public final TextView tvStoreDlgTitle;

  /**
   * Parameter order matches the field order and the lookup order; the two TextView arguments share
   * a type, so swapping them would still compile but would put tvStoreDlgCancel and
   * tvStoreDlgTitle on each other's views.
   */
  private DlgStorePaytypeListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView storeDlgRlv, @NonNull TextView tvStoreDlgCancel,
      @NonNull TextView tvStoreDlgTitle) {
    this.rootView = rootView;
    this.storeDlgRlv = storeDlgRlv;
    this.tvStoreDlgCancel = tvStoreDlgCancel;
    this.tvStoreDlgTitle = tvStoreDlgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgStorePaytypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgStorePaytypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_store_paytype_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgStorePaytypeListBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.storeDlgRlv;
      // The result is cast to RecyclerView on assignment, so a view of another class under this id
      // ends bind with ClassCastException instead of the missing-view error.
      RecyclerView storeDlgRlv = ViewBindings.findChildViewById(rootView, id);
      if (storeDlgRlv == null) {
        break missingId;
      }

      id = R.id.tvStoreDlgCancel;
      TextView tvStoreDlgCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDlgCancel == null) {
        break missingId;
      }

      id = R.id.tvStoreDlgTitle;
      TextView tvStoreDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDlgTitle == null) {
        break missingId;
      }

      return new DlgStorePaytypeListBinding((LinearLayout) rootView, storeDlgRlv, tvStoreDlgCancel,
          tvStoreDlgTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
