/*
 * Holds typed references to ten required child views of a LinearLayout root: five EditText inputs,
 * an ImageView, an inner LinearLayout, two QMUIRoundButton buttons and a TableRow. The static bind
 * method finds each child by id under the root. It stops at the first absent one and throws a
 * NullPointerException naming it; otherwise it builds the binding through the private constructor.
 * Callers then read the public final fields and attach the view returned by getRoot.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sy277.app.R;

public final class FragmentRechargeUnionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bankNoEdit;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText idNoEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText realNameEdit;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Filled from the codeButton constructor argument, which bind looks up under R.id.qmuiBtnCode.
   */
  @NonNull
  public final QMUIRoundButton qmuiBtnCode;

  @NonNull
  public final QMUIRoundButton commitButton;

  @NonNull
  public final TableRow checkRow;

  /**
   * Private, so instances come only from bind, which passes each view here only after checking
   * that it is non-null.
   */
  private FragmentRechargeUnionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bankNoEdit, @NonNull EditText codeEdit, @NonNull EditText idNoEdit,
      @NonNull EditText phoneEdit, @NonNull EditText realNameEdit, @NonNull ImageView checkImage,
      @NonNull LinearLayout contentLayout, @NonNull QMUIRoundButton codeButton,
      @NonNull QMUIRoundButton commitButton, @NonNull TableRow checkRow) {
    this.rootView = rootView;
    this.bankNoEdit = bankNoEdit;
    this.codeEdit = codeEdit;
    this.idNoEdit = idNoEdit;
    this.phoneEdit = phoneEdit;
    this.realNameEdit = realNameEdit;
    this.checkImage = checkImage;
    this.contentLayout = contentLayout;
    this.qmuiBtnCode = codeButton;
    this.commitButton = commitButton;
    this.checkRow = checkRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRechargeUnionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order follows the field list; if etPhone and trCheck are both missing, id stops at
    // R.id.etPhone and only that name reaches the message.
    missingId: {
      id = R.id.etBankNo;
      EditText bankNoEdit = (EditText) rootView.findViewById(id);
      if (bankNoEdit == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText codeEdit = (EditText) rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.etIdNo;
      EditText idNoEdit = (EditText) rootView.findViewById(id);
      if (idNoEdit == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText phoneEdit = (EditText) rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.etRealName;
      EditText realNameEdit = (EditText) rootView.findViewById(id);
      if (realNameEdit == null) {
        break missingId;
      }

      id = R.id.ivCB;
      ImageView checkImage = (ImageView) rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.qmuiBtnCode;
      // QMUIRoundButton comes from the QMUI library; the cast throws ClassCastException if the
      // view under this id is a different class.
      QMUIRoundButton codeButton = (QMUIRoundButton) rootView.findViewById(id);
      if (codeButton == null) {
        break missingId;
      }

      id = R.id.qmuiBtnCommit;
      QMUIRoundButton commitButton = (QMUIRoundButton) rootView.findViewById(id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.trCheck;
      TableRow checkRow = (TableRow) rootView.findViewById(id);
      if (checkRow == null) {
        break missingId;
      }

      // Also casts the root to LinearLayout, so binding a layout whose top view is another type
      // throws ClassCastException instead of returning.
      return new FragmentRechargeUnionBinding((LinearLayout) rootView, bankNoEdit, codeEdit,
          idNoEdit, phoneEdit, realNameEdit, checkImage, contentLayout, codeButton, commitButton,
          checkRow);
    }
    // Runs only after a break; id holds the resource that findViewById could not find, and
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
