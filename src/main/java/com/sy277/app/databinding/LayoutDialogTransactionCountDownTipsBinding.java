/*
 * Resolves the confirm button, check box and image of the dialog into final fields. inflate builds
 * the layout detached, attaches it only when asked, and passes the root to bind. bind looks up
 * btnGotIt, cbButton and ivImage in that order and returns a binding only when all three exist;
 * otherwise it throws with the name of the first missing id.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of layout_dialog_transaction_count_down_tips.xml, the buyer-notice dialog of account
 * trading: the notice picture, the "I have read" box and the confirm button.
 */
public final class LayoutDialogTransactionCountDownTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGotIt;

  /**
   * Typed CheckBox; a view of another class under this id fails at the assignment in bind rather
   * than returning null.
   */
  @NonNull
  public final CheckBox cbButton;

  @NonNull
  public final ImageView ivImage;

  private LayoutDialogTransactionCountDownTipsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGotIt, @NonNull CheckBox cbButton, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.cbButton = cbButton;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTransactionCountDownTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTransactionCountDownTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the dialog root instead of the parent; attaching then happens
    // through addView, which needs a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_transaction_count_down_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTransactionCountDownTipsBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      // With cbButton and ivImage both missing, the error names cbButton, since the block stops at
      // the first failed lookup.
      id = R.id.btnGotIt;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.cbButton;
      CheckBox cbButton = ViewBindings.findChildViewById(rootView, id);
      if (cbButton == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      return new LayoutDialogTransactionCountDownTipsBinding((LinearLayout) rootView, btnGotIt,
          cbButton, ivImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
