/*
 * Resolves the forty-five id-bearing views of f_vip into public final fields in one pass, so page
 * code can read buttons, image views, table rows and text views without repeated findViewById
 * calls. Inflation goes through the inflate overloads to bind. bind walks the ids in alphabetical
 * order, storing each id in a shared local before its lookup. On the first failure it leaves the
 * block and turns that id into its resource name for a NullPointerException. Only when every
 * lookup has passed does it cast the root to LinearLayout and call the private constructor, whose
 * parameter list mirrors the field list exactly.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of f_vip.xml, the old VIP centre page. The title bar is the included layout_common_title,
 * whose tvRight the page looks up.
 */
public final class FVipBinding implements ViewBinding {
  /**
   * Not looked up by id: this is the view handed to bind, cast to LinearLayout, and getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Buttons come first because bind walks ids alphabetically, so a missing btnBuy is reported
   * before any other missing view.
   */
  @NonNull
  public final Button btnBuy;

  @NonNull
  public final Button btnCouponNormal;

  @NonNull
  public final Button btnGetPtb;

  /**
   * cl30, cl360, cl7 and clVipDay are typed ConstraintLayout, so a view of another class under any
   * of these ids makes bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout cl30;

  @NonNull
  public final ConstraintLayout cl360;

  @NonNull
  public final ConstraintLayout cl7;

  @NonNull
  public final ConstraintLayout clVipDay;

  /**
   * Six ImageView fields follow; like every field here, they are non-null once bind returns,
   * because bind throws rather than leave one unset.
   */
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivRewardCoin;

  @NonNull
  public final ImageView ivRewardCoupon;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipLevel;

  /**
   * Same class as the root but a different view: findChildViewById never returns the root itself,
   * so llDaily is always a descendant.
   */
  @NonNull
  public final LinearLayout llDaily;

  /**
   * TableRow is a LinearLayout subclass, so these three lookups fail with ClassCastException if
   * the layout uses a plain LinearLayout under these ids.
   */
  @NonNull
  public final TableRow trCoin;

  @NonNull
  public final TableRow trCoupon;

  @NonNull
  public final TableRow trNormal;

  /**
   * The twenty-seven TextView fields run from tvAmountCount to tvVipBalance in alphabetical order;
   * a Button or EditText under one of these ids still passes the TextView cast, since both extend
   * TextView.
   */
  @NonNull
  public final TextView tvAmountCount;

  @NonNull
  public final TextView tvApply30;

  @NonNull
  public final TextView tvApply360;

  @NonNull
  public final TextView tvApply7;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDay30;

  @NonNull
  public final TextView tvDay360;

  @NonNull
  public final TextView tvDay7;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvPrice30;

  @NonNull
  public final TextView tvPrice360;

  @NonNull
  public final TextView tvPrice7;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvReward30;

  @NonNull
  public final TextView tvReward360;

  @NonNull
  public final TextView tvReward7;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTabDaily;

  @NonNull
  public final TextView tvTabVipDay;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnit30;

  @NonNull
  public final TextView tvUnit360;

  @NonNull
  public final TextView tvUnit7;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipBalance;

  /**
   * Typed as plain View, so any class under the vv id passes; only the view's absence makes bind
   * fail.
   */
  @NonNull
  public final View vv;

  /**
   * Private, and called only from bind with views it has already checked. Its 46 parameters are
   * positional and many share a type, so a new view must be added at the same spot in the field
   * list, this list, the assignments and the call in bind, or a neighbour of the same type gets
   * the wrong reference.
   */
  private FVipBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuy,
      @NonNull Button btnCouponNormal, @NonNull Button btnGetPtb, @NonNull ConstraintLayout cl30,
      @NonNull ConstraintLayout cl360, @NonNull ConstraintLayout cl7,
      @NonNull ConstraintLayout clVipDay, @NonNull ImageView ivBg, @NonNull ImageView ivRewardCoin,
      @NonNull ImageView ivRewardCoupon, @NonNull ImageView ivUserIcon, @NonNull ImageView ivVip,
      @NonNull ImageView ivVipLevel, @NonNull LinearLayout llDaily, @NonNull TableRow trCoin,
      @NonNull TableRow trCoupon, @NonNull TableRow trNormal, @NonNull TextView tvAmountCount,
      @NonNull TextView tvApply30, @NonNull TextView tvApply360, @NonNull TextView tvApply7,
      @NonNull TextView tvCoin, @NonNull TextView tvCoupon, @NonNull TextView tvDay30,
      @NonNull TextView tvDay360, @NonNull TextView tvDay7, @NonNull TextView tvGet,
      @NonNull TextView tvPrice30, @NonNull TextView tvPrice360, @NonNull TextView tvPrice7,
      @NonNull TextView tvRecharge, @NonNull TextView tvReward30, @NonNull TextView tvReward360,
      @NonNull TextView tvReward7, @NonNull TextView tvStatus, @NonNull TextView tvTabDaily,
      @NonNull TextView tvTabVipDay, @NonNull TextView tvTips, @NonNull TextView tvUnit30,
      @NonNull TextView tvUnit360, @NonNull TextView tvUnit7, @NonNull TextView tvUserName,
      @NonNull TextView tvVip, @NonNull TextView tvVipBalance, @NonNull View vv) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnCouponNormal = btnCouponNormal;
    this.btnGetPtb = btnGetPtb;
    this.cl30 = cl30;
    this.cl360 = cl360;
    this.cl7 = cl7;
    this.clVipDay = clVipDay;
    this.ivBg = ivBg;
    this.ivRewardCoin = ivRewardCoin;
    this.ivRewardCoupon = ivRewardCoupon;
    this.ivUserIcon = ivUserIcon;
    this.ivVip = ivVip;
    this.ivVipLevel = ivVipLevel;
    // Each assignment stores a reference only; no listener or text is set, so the views keep
    // whatever the layout gave them.
    this.llDaily = llDaily;
    this.trCoin = trCoin;
    this.trCoupon = trCoupon;
    this.trNormal = trNormal;
    this.tvAmountCount = tvAmountCount;
    this.tvApply30 = tvApply30;
    this.tvApply360 = tvApply360;
    this.tvApply7 = tvApply7;
    this.tvCoin = tvCoin;
    this.tvCoupon = tvCoupon;
    this.tvDay30 = tvDay30;
    this.tvDay360 = tvDay360;
    this.tvDay7 = tvDay7;
    this.tvGet = tvGet;
    this.tvPrice30 = tvPrice30;
    this.tvPrice360 = tvPrice360;
    this.tvPrice7 = tvPrice7;
    this.tvRecharge = tvRecharge;
    this.tvReward30 = tvReward30;
    this.tvReward360 = tvReward360;
    this.tvReward7 = tvReward7;
    this.tvStatus = tvStatus;
    this.tvTabDaily = tvTabDaily;
    this.tvTabVipDay = tvTabVipDay;
    this.tvTips = tvTips;
    this.tvUnit30 = tvUnit30;
    this.tvUnit360 = tvUnit360;
    this.tvUnit7 = tvUnit7;
    this.tvUserName = tvUserName;
    this.tvVip = tvVip;
    this.tvVipBalance = tvVipBalance;
    this.vv = vv;
  }

  /**
   * Returns the same LinearLayout instance on every call; it narrows ViewBinding.getRoot's return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is created with no LayoutParams, which are left to
    // whatever container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off at inflate time; when parent is non-null it only shapes the root's
    // LayoutParams, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.f_vip, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // so callers that ask for attaching must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FVipBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    // Every path out of this block other than the final return is a break, so the code after the
    // block runs only when some lookup came back null.
    missingId: {
      // Worked case: if tvGet is absent while every earlier id resolves, id equals R.id.tvGet when
      // control leaves the block, and the later ids are never looked up.
      id = R.id.btnBuy;
      // Searches the descendants of rootView; if an id occurs more than once, the first match in
      // child order is used.
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btnCouponNormal;
      Button btnCouponNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnCouponNormal == null) {
        break missingId;
      }

      id = R.id.btnGetPtb;
      Button btnGetPtb = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPtb == null) {
        break missingId;
      }

      id = R.id.cl30;
      ConstraintLayout cl30 = ViewBindings.findChildViewById(rootView, id);
      if (cl30 == null) {
        break missingId;
      }

      id = R.id.cl360;
      ConstraintLayout cl360 = ViewBindings.findChildViewById(rootView, id);
      if (cl360 == null) {
        break missingId;
      }

      id = R.id.cl7;
      ConstraintLayout cl7 = ViewBindings.findChildViewById(rootView, id);
      if (cl7 == null) {
        break missingId;
      }

      id = R.id.clVipDay;
      ConstraintLayout clVipDay = ViewBindings.findChildViewById(rootView, id);
      if (clVipDay == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivRewardCoin;
      ImageView ivRewardCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardCoin == null) {
        break missingId;
      }

      id = R.id.ivRewardCoupon;
      ImageView ivRewardCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardCoupon == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ivVipLevel;
      ImageView ivVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLevel == null) {
        break missingId;
      }

      id = R.id.llDaily;
      LinearLayout llDaily = ViewBindings.findChildViewById(rootView, id);
      if (llDaily == null) {
        break missingId;
      }

      id = R.id.trCoin;
      TableRow trCoin = ViewBindings.findChildViewById(rootView, id);
      if (trCoin == null) {
        break missingId;
      }

      id = R.id.trCoupon;
      TableRow trCoupon = ViewBindings.findChildViewById(rootView, id);
      if (trCoupon == null) {
        break missingId;
      }

      id = R.id.trNormal;
      TableRow trNormal = ViewBindings.findChildViewById(rootView, id);
      if (trNormal == null) {
        break missingId;
      }

      id = R.id.tvAmountCount;
      TextView tvAmountCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountCount == null) {
        break missingId;
      }

      id = R.id.tvApply30;
      TextView tvApply30 = ViewBindings.findChildViewById(rootView, id);
      if (tvApply30 == null) {
        break missingId;
      }

      id = R.id.tvApply360;
      TextView tvApply360 = ViewBindings.findChildViewById(rootView, id);
      if (tvApply360 == null) {
        break missingId;
      }

      id = R.id.tvApply7;
      TextView tvApply7 = ViewBindings.findChildViewById(rootView, id);
      if (tvApply7 == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvDay30;
      TextView tvDay30 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay30 == null) {
        break missingId;
      }

      id = R.id.tvDay360;
      TextView tvDay360 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay360 == null) {
        break missingId;
      }

      id = R.id.tvDay7;
      TextView tvDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7 == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvPrice30;
      TextView tvPrice30 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice30 == null) {
        break missingId;
      }

      id = R.id.tvPrice360;
      TextView tvPrice360 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice360 == null) {
        break missingId;
      }

      id = R.id.tvPrice7;
      TextView tvPrice7 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice7 == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvReward30;
      TextView tvReward30 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward30 == null) {
        break missingId;
      }

      id = R.id.tvReward360;
      TextView tvReward360 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward360 == null) {
        break missingId;
      }

      id = R.id.tvReward7;
      TextView tvReward7 = ViewBindings.findChildViewById(rootView, id);
      if (tvReward7 == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTabDaily;
      TextView tvTabDaily = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDaily == null) {
        break missingId;
      }

      id = R.id.tvTabVipDay;
      TextView tvTabVipDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTabVipDay == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUnit30;
      TextView tvUnit30 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit30 == null) {
        break missingId;
      }

      id = R.id.tvUnit360;
      TextView tvUnit360 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit360 == null) {
        break missingId;
      }

      id = R.id.tvUnit7;
      TextView tvUnit7 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit7 == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tvVipBalance;
      TextView tvVipBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBalance == null) {
        break missingId;
      }

      id = R.id.vv;
      // vv needs no cast, so this is the one lookup that can fail only on absence, never on class.
      View vv = ViewBindings.findChildViewById(rootView, id);
      if (vv == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all 45 lookups; a root of another class
      // throws ClassCastException even though every child was found.
      return new FVipBinding((LinearLayout) rootView, btnBuy, btnCouponNormal, btnGetPtb, cl30,
          cl360, cl7, clVipDay, ivBg, ivRewardCoin, ivRewardCoupon, ivUserIcon, ivVip, ivVipLevel,
          llDaily, trCoin, trCoupon, trNormal, tvAmountCount, tvApply30, tvApply360, tvApply7,
          tvCoin, tvCoupon, tvDay30, tvDay360, tvDay7, tvGet, tvPrice30, tvPrice360, tvPrice7,
          tvRecharge, tvReward30, tvReward360, tvReward7, tvStatus, tvTabDaily, tvTabVipDay, tvTips,
          tvUnit30, tvUnit360, tvUnit7, tvUserName, tvVip, tvVipBalance, vv);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; this
    // String is unrelated to the block label of the same name, because labels and variables live
    // in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null is dereferenced, so callers that handle
    // missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
