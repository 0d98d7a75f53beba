/*
 * Binds the dialog_recharge_bonus_paytype layout, giving typed access to the iBtnClose image
 * button and the llText LinearLayout beside the LinearLayout root. bind checks both children in
 * that order and builds the binding only when both exist.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * The binding class for the layout dialog_recharge_bonus_paytype.xml.
 */
public final class DialogRechargeBonusPaytypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton iBtnClose;

  @NonNull
  public final LinearLayout llText;

  private DialogRechargeBonusPaytypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton iBtnClose, @NonNull LinearLayout llText) {
    this.rootView = rootView;
    this.iBtnClose = iBtnClose;
    this.llText = llText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRechargeBonusPaytypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRechargeBonusPaytypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout params here; attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.dialog_recharge_bonus_paytype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRechargeBonusPaytypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iBtnClose;
      AppCompatImageButton iBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (iBtnClose == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      // Both children exist; a root of any type other than LinearLayout fails this cast.
      return new DialogRechargeBonusPaytypeBinding((LinearLayout) rootView, iBtnClose, llText);
    }
    // Only two ids can reach here: R.id.iBtnClose if the button is absent, otherwise R.id.llText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
