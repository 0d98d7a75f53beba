/*
 * Binds the dlg_store_pay_page layout to typed fields, so callers reach its 22 child views without
 * doing their own lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by id in a fixed order and hands the results to the private constructor, and
 * a caller that already holds an inflated tree can call bind directly. Every reference is final,
 * so a binding always points at the views it was built with. Binding fails with a
 * NullPointerException naming the first id not found, or with a ClassCastException if the root is
 * not a LinearLayout.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.sy277.app.R;

/**
 * Implements ViewBinding so generic code can accept any binding and reach its root through
 * getRoot.
 */
public final class DlgStorePayPageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, it is assigned once in the constructor and is never null,
   * since bind throws rather than pass on a missing view.
   */
  @NonNull
  public final AppCompatEditText etCustomNum;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final AppCompatImageView ivStoreDlgBack;

  @NonNull
  public final ShapeButton qmuiBtnRecharge;

  /**
   * One of two RecyclerView fields; the binding sets no adapter on either, so they show no items
   * until a caller supplies one.
   */
  @NonNull
  public final RecyclerView rlvMol;

  @NonNull
  public final RecyclerView storeAmountDlgRlv;

  @NonNull
  public final TableRow trPayDayL;

  @NonNull
  public final AppCompatTextView tv11;

  @NonNull
  public final AppCompatTextView tv12;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvCouponTips;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvDaibi;

  @NonNull
  public final AppCompatTextView tvMolT1;

  @NonNull
  public final AppCompatTextView tvPayDay1;

  @NonNull
  public final AppCompatTextView tvPercent;

  @NonNull
  public final AppCompatTextView tvRight1;

  @NonNull
  public final AppCompatTextView tvRight2;

  @NonNull
  public final AppCompatTextView tvStoreDlgTitle1;

  @NonNull
  public final AppCompatTextView tvT2;

  @NonNull
  public final AppCompatTextView tvWelfareCoin;

  /**
   * Private so that instances come only from bind, which has already found every argument; it just
   * stores the references.
   */
  private DlgStorePayPageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etCustomNum, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatImageView ivQuestion, @NonNull AppCompatImageView ivStoreDlgBack,
      @NonNull ShapeButton qmuiBtnRecharge, @NonNull RecyclerView rlvMol,
      @NonNull RecyclerView storeAmountDlgRlv, @NonNull TableRow trPayDayL,
      @NonNull AppCompatTextView tv11, @NonNull AppCompatTextView tv12,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvCouponTips,
      @NonNull AppCompatTextView tvCurrency, @NonNull AppCompatTextView tvDaibi,
      @NonNull AppCompatTextView tvMolT1, @NonNull AppCompatTextView tvPayDay1,
      @NonNull AppCompatTextView tvPercent, @NonNull AppCompatTextView tvRight1,
      @NonNull AppCompatTextView tvRight2, @NonNull AppCompatTextView tvStoreDlgTitle1,
      @NonNull AppCompatTextView tvT2, @NonNull AppCompatTextView tvWelfareCoin) {
    this.rootView = rootView;
    this.etCustomNum = etCustomNum;
    this.etPhone = etPhone;
    this.ivQuestion = ivQuestion;
    this.ivStoreDlgBack = ivStoreDlgBack;
    this.qmuiBtnRecharge = qmuiBtnRecharge;
    this.rlvMol = rlvMol;
    this.storeAmountDlgRlv = storeAmountDlgRlv;
    this.trPayDayL = trPayDayL;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tvAmount = tvAmount;
    this.tvCouponTips = tvCouponTips;
    this.tvCurrency = tvCurrency;
    this.tvDaibi = tvDaibi;
    this.tvMolT1 = tvMolT1;
    this.tvPayDay1 = tvPayDay1;
    this.tvPercent = tvPercent;
    this.tvRight1 = tvRight1;
    this.tvRight2 = tvRight2;
    this.tvStoreDlgTitle1 = tvStoreDlgTitle1;
    this.tvT2 = tvT2;
    this.tvWelfareCoin = tvWelfareCoin;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, the top of the inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; without a parent, LayoutInflater does
   * not apply the layout_ attributes on the layout's root element.
   */
  @NonNull
  public static DlgStorePayPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. Passing attachToParent true requires a non-null
   * parent, or parent.addView throws a NullPointerException after inflation.
   */
  @NonNull
  public static DlgStorePayPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams while still
    // returning the inflated root itself; with true, inflate would return the parent instead, and
    // bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.dlg_store_pay_page, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the inflated view has already been
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. Ids are checked in field order,
   * from etCustomNum to tvWelfareCoin, and checking stops at the first one absent, so later views
   * are never searched.
   */
  @NonNull
  public static DlgStorePayPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup so that on a break it still holds the id that failed;
      // e.g. if the first four views exist and qmuiBtnRecharge does not, id equals
      // R.id.qmuiBtnRecharge.
      id = R.id.etCustomNum;
      AppCompatEditText etCustomNum = ViewBindings.findChildViewById(rootView, id);
      if (etCustomNum == null) {
        break missingId;
      }

      id = R.id.etPhone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ivStoreDlgBack;
      AppCompatImageView ivStoreDlgBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreDlgBack == null) {
        break missingId;
      }

      id = R.id.qmuiBtnRecharge;
      ShapeButton qmuiBtnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (qmuiBtnRecharge == null) {
        break missingId;
      }

      id = R.id.rlvMol;
      RecyclerView rlvMol = ViewBindings.findChildViewById(rootView, id);
      if (rlvMol == null) {
        break missingId;
      }

      id = R.id.storeAmountDlgRlv;
      RecyclerView storeAmountDlgRlv = ViewBindings.findChildViewById(rootView, id);
      if (storeAmountDlgRlv == null) {
        break missingId;
      }

      id = R.id.trPayDayL;
      TableRow trPayDayL = ViewBindings.findChildViewById(rootView, id);
      if (trPayDayL == null) {
        break missingId;
      }

      id = R.id.tv11;
      AppCompatTextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      AppCompatTextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCouponTips;
      AppCompatTextView tvCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTips == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      AppCompatTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvDaibi;
      AppCompatTextView tvDaibi = ViewBindings.findChildViewById(rootView, id);
      if (tvDaibi == null) {
        break missingId;
      }

      id = R.id.tvMolT1;
      AppCompatTextView tvMolT1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMolT1 == null) {
        break missingId;
      }

      id = R.id.tvPayDay1;
      AppCompatTextView tvPayDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDay1 == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvRight1;
      AppCompatTextView tvRight1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight1 == null) {
        break missingId;
      }

      id = R.id.tvRight2;
      AppCompatTextView tvRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight2 == null) {
        break missingId;
      }

      id = R.id.tvStoreDlgTitle1;
      AppCompatTextView tvStoreDlgTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDlgTitle1 == null) {
        break missingId;
      }

      id = R.id.tvT2;
      AppCompatTextView tvT2 = ViewBindings.findChildViewById(rootView, id);
      if (tvT2 == null) {
        break missingId;
      }

      id = R.id.tvWelfareCoin;
      AppCompatTextView tvWelfareCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareCoin == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new DlgStorePayPageBinding((LinearLayout) rootView, etCustomNum, etPhone, ivQuestion,
          ivStoreDlgBack, qmuiBtnRecharge, rlvMol, storeAmountDlgRlv, trPayDayL, tv11, tv12,
          tvAmount, tvCouponTips, tvCurrency, tvDaibi, tvMolT1, tvPayDay1, tvPercent, tvRight1,
          tvRight2, tvStoreDlgTitle1, tvT2, tvWelfareCoin);
    }
    // getResourceName gives the full package:type/entry name, so the message ends with id/ and the
    // missing view's entry, such as id/qmuiBtnRecharge in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; a layout lacking a required id fails
    // at bind time instead of at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
