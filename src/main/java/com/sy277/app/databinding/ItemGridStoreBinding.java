/*
 * Binds item_grid_store, a LinearLayout root holding a nested LinearLayout llBtnStore, a
 * QMUIRoundButton from the QMUI library and two TextViews. The inflate overloads build the tree
 * and call bind. bind resolves the four ids in field order and returns a binding holding every one
 * of them, or throws a NullPointerException naming the first missing id. Callers reach the widgets
 * through the final public fields.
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

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sy277.app.R;

/**
 * Binding of item_grid_store.xml, one amount cell of the store dialog.
 */
public final class ItemGridStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout inside the root, not the root itself; getRoot returns the outer one.
   */
  @NonNull
  public final LinearLayout llBtnStore;

  /**
   * Typed as the library's QMUIRoundButton, so the layout must use that class for this id or the
   * cast on lookup fails.
   */
  @NonNull
  public final QMUIRoundButton qmuiTag;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCurrency;

  /**
   * All arguments must be non-null, and bind ensures this before calling.
   */
  private ItemGridStoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBtnStore,
      @NonNull QMUIRoundButton qmuiTag, @NonNull TextView tvAmount, @NonNull TextView tvCurrency) {
    this.rootView = rootView;
    this.llBtnStore = llBtnStore;
    this.qmuiTag = qmuiTag;
    this.tvAmount = tvAmount;
    this.tvCurrency = tvCurrency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so the inflater returns the item root rather than parent, and bind
    // is handed the right view.
    View root = inflater.inflate(R.layout.item_grid_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridStoreBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.llBtnStore;
      LinearLayout llBtnStore = ViewBindings.findChildViewById(rootView, id);
      if (llBtnStore == null) {
        break missingId;
      }

      // Reached only when llBtnStore exists, so a layout missing both views reports llBtnStore.
      id = R.id.qmuiTag;
      QMUIRoundButton qmuiTag = ViewBindings.findChildViewById(rootView, id);
      if (qmuiTag == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      // The LinearLayout cast holds only if the layout's root element is a LinearLayout.
      return new ItemGridStoreBinding((LinearLayout) rootView, llBtnStore, qmuiTag, tvAmount,
          tvCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
