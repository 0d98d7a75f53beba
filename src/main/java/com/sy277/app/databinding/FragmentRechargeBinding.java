/*
 * Gives typed, non-null access to the views of the fragment_recharge layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up every required child by id in a fixed order and passes them all to the
 * private constructor. The first lookup that finds nothing stops the search and ends in a
 * NullPointerException naming that view's resource, so a returned binding always has every field
 * set. The header is wrapped in its own nested binding, and the root FrameLayout is exposed both
 * through getRoot and as llRootview.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.sy277.app.R;

/**
 * Instances are created only by bind because the constructor is private, so every instance has
 * already passed the full missing-view check.
 */
public final class FragmentRechargeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
   * FrameLayout, so a layout with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnActive;

  @NonNull
  public final ConstraintLayout clActivePay;

  @NonNull
  public final Guideline gl1;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final AppCompatImageButton ibtnQuestion;

  /**
   * Nested binding for the view found under include_header, built by
   * LayoutCommonTitleBinding.bind, so the header's own child views are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final LayoutCommonTitleBinding includeHeader;

  @NonNull
  public final ImageView ivActiveBT;

  @NonNull
  public final AppCompatImageView ivActiveIcon;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final AppCompatImageView ivFastIcon;

  @NonNull
  public final LinearLayout llContentLayout;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from an id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final FrameLayout llRootview;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ShapeFrameLayout qfl;

  @NonNull
  public final ShapeLinearLayout qmuiRllFast;

  @NonNull
  public final ShapeImageView qmuiUserIcon;

  @NonNull
  public final ShapeRelativeLayout qmuillBtn;

  /**
   * Both RecyclerView fields are only looked up here; this class sets no adapter or layout manager
   * on them.
   */
  @NonNull
  public final RecyclerView rlvActive;

  @NonNull
  public final RecyclerView rlvAll;

  @NonNull
  public final TableRow trExpand;

  @NonNull
  public final AppCompatTextView tvActive;

  @NonNull
  public final AppCompatTextView tvActiveName;

  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final AppCompatTextView tvB2;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvExpand;

  @NonNull
  public final AppCompatTextView tvFast;

  @NonNull
  public final AppCompatTextView tvFastText;

  @NonNull
  public final AppCompatTextView tvMyCoin;

  @NonNull
  public final AppCompatTextView tvNickName;

  @NonNull
  public final AppCompatTextView tvRecommendTips;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine3;

  /**
   * Only stores references; every null check happens in bind before this runs, which is what lets
   * the NonNull annotations hold.
   */
  private FragmentRechargeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView btnActive,
      @NonNull ConstraintLayout clActivePay, @NonNull Guideline gl1, @NonNull Guideline glLeft,
      @NonNull Guideline glRight, @NonNull AppCompatImageButton ibtnQuestion,
      @NonNull LayoutCommonTitleBinding includeHeader, @NonNull ImageView ivActiveBT,
      @NonNull AppCompatImageView ivActiveIcon, @NonNull AppCompatImageView ivExpand,
      @NonNull AppCompatImageView ivFastIcon, @NonNull LinearLayout llContentLayout,
      @NonNull FrameLayout llRootview, @NonNull LinearLayout llTop, @NonNull ShapeFrameLayout qfl,
      @NonNull ShapeLinearLayout qmuiRllFast, @NonNull ShapeImageView qmuiUserIcon,
      @NonNull ShapeRelativeLayout qmuillBtn, @NonNull RecyclerView rlvActive,
      @NonNull RecyclerView rlvAll, @NonNull TableRow trExpand, @NonNull AppCompatTextView tvActive,
      @NonNull AppCompatTextView tvActiveName, @NonNull AppCompatTextView tvAll,
      @NonNull AppCompatTextView tvB2, @NonNull AppCompatTextView tvBalance,
      @NonNull AppCompatTextView tvExpand, @NonNull AppCompatTextView tvFast,
      @NonNull AppCompatTextView tvFastText, @NonNull AppCompatTextView tvMyCoin,
      @NonNull AppCompatTextView tvNickName, @NonNull AppCompatTextView tvRecommendTips,
      @NonNull View viewLine1, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.btnActive = btnActive;
    this.clActivePay = clActivePay;
    this.gl1 = gl1;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.ibtnQuestion = ibtnQuestion;
    this.includeHeader = includeHeader;
    this.ivActiveBT = ivActiveBT;
    this.ivActiveIcon = ivActiveIcon;
    this.ivExpand = ivExpand;
    this.ivFastIcon = ivFastIcon;
    this.llContentLayout = llContentLayout;
    this.llRootview = llRootview;
    this.llTop = llTop;
    this.qfl = qfl;
    this.qmuiRllFast = qmuiRllFast;
    this.qmuiUserIcon = qmuiUserIcon;
    this.qmuillBtn = qmuillBtn;
    this.rlvActive = rlvActive;
    this.rlvAll = rlvAll;
    this.trExpand = trExpand;
    this.tvActive = tvActive;
    this.tvActiveName = tvActiveName;
    this.tvAll = tvAll;
    this.tvB2 = tvB2;
    this.tvBalance = tvBalance;
    this.tvExpand = tvExpand;
    this.tvFast = tvFast;
    this.tvFastText = tvFastText;
    this.tvMyCoin = tvMyCoin;
    this.tvNickName = tvNickName;
    this.tvRecommendTips = tvRecommendTips;
    this.viewLine1 = viewLine1;
    this.viewLine3 = viewLine3;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params generated from a container and is
   * not attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; the parent is
    // passed only so layout params are generated for it, and attaching happens afterwards through
    // addView.
    View root = inflater.inflate(R.layout.fragment_recharge, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation are left to bind, so a layout missing a required id also throws from
    // here.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not just one from inflate; rootView must be a FrameLayout
   * that holds every required id below it, or this throws.
   */
  @NonNull
  public static FragmentRechargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null the break leaves id
    // holding exactly that view's id. For example, if btnActive is found but clActivePay is not,
    // the break at the second check leaves id as R.id.clActivePay, all later lookups are skipped,
    // and the exception names clActivePay.
    missingId: {
      id = R.id.btnActive;
      // The generic result is assigned to the declared type, so a view of another class under this
      // id fails with a ClassCastException rather than the missing-view error.
      AppCompatTextView btnActive = ViewBindings.findChildViewById(rootView, id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.clActivePay;
      ConstraintLayout clActivePay = ViewBindings.findChildViewById(rootView, id);
      if (clActivePay == null) {
        break missingId;
      }

      id = R.id.gl1;
      Guideline gl1 = ViewBindings.findChildViewById(rootView, id);
      if (gl1 == null) {
        break missingId;
      }

      id = R.id.glLeft;
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.glRight;
      Guideline glRight = ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      id = R.id.ibtnQuestion;
      AppCompatImageButton ibtnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ibtnQuestion == null) {
        break missingId;
      }

      // Only the presence of the included view is checked here; whatever the header's own bind
      // requires of its children is checked inside that call.
      id = R.id.include_header;
      View include_header = ViewBindings.findChildViewById(rootView, id);
      if (include_header == null) {
        break missingId;
      }
      LayoutCommonTitleBinding includeHeader = LayoutCommonTitleBinding.bind(include_header);

      id = R.id.ivActiveBT;
      ImageView ivActiveBT = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveBT == null) {
        break missingId;
      }

      id = R.id.ivActiveIcon;
      AppCompatImageView ivActiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveIcon == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivFastIcon;
      AppCompatImageView ivFastIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFastIcon == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      // The root is taken directly, with no lookup and no break, because findChildViewById
      // searches only the children below rootView and would not find the root itself.
      FrameLayout llRootview = (FrameLayout) rootView;

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.qfl;
      ShapeFrameLayout qfl = ViewBindings.findChildViewById(rootView, id);
      if (qfl == null) {
        break missingId;
      }

      id = R.id.qmuiRllFast;
      ShapeLinearLayout qmuiRllFast = ViewBindings.findChildViewById(rootView, id);
      if (qmuiRllFast == null) {
        break missingId;
      }

      id = R.id.qmuiUserIcon;
      ShapeImageView qmuiUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (qmuiUserIcon == null) {
        break missingId;
      }

      id = R.id.qmuillBtn;
      ShapeRelativeLayout qmuillBtn = ViewBindings.findChildViewById(rootView, id);
      if (qmuillBtn == null) {
        break missingId;
      }

      id = R.id.rlvActive;
      RecyclerView rlvActive = ViewBindings.findChildViewById(rootView, id);
      if (rlvActive == null) {
        break missingId;
      }

      id = R.id.rlvAll;
      RecyclerView rlvAll = ViewBindings.findChildViewById(rootView, id);
      if (rlvAll == null) {
        break missingId;
      }

      id = R.id.trExpand;
      TableRow trExpand = ViewBindings.findChildViewById(rootView, id);
      if (trExpand == null) {
        break missingId;
      }

      id = R.id.tvActive;
      AppCompatTextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tvActiveName;
      AppCompatTextView tvActiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveName == null) {
        break missingId;
      }

      id = R.id.tvAll;
      AppCompatTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvB2;
      AppCompatTextView tvB2 = ViewBindings.findChildViewById(rootView, id);
      if (tvB2 == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      AppCompatTextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvFast;
      AppCompatTextView tvFast = ViewBindings.findChildViewById(rootView, id);
      if (tvFast == null) {
        break missingId;
      }

      id = R.id.tvFastText;
      AppCompatTextView tvFastText = ViewBindings.findChildViewById(rootView, id);
      if (tvFastText == null) {
        break missingId;
      }

      id = R.id.tvMyCoin;
      AppCompatTextView tvMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoin == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      AppCompatTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvRecommendTips;
      AppCompatTextView tvRecommendTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTips == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again here, so rootView and
      // llRootview end up as the same FrameLayout.
      return new FragmentRechargeBinding((FrameLayout) rootView, btnActive, clActivePay, gl1,
          glLeft, glRight, ibtnQuestion, includeHeader, ivActiveBT, ivActiveIcon, ivExpand,
          ivFastIcon, llContentLayout, llRootview, llTop, qfl, qmuiRllFast, qmuiUserIcon, qmuillBtn,
          rlvActive, rlvAll, trExpand, tvActive, tvActiveName, tvAll, tvB2, tvBalance, tvExpand,
          tvFast, tvFastText, tvMyCoin, tvNickName, tvRecommendTips, viewLine1, viewLine3);
    }
    // Runs only after a break; getResourceName turns the numeric id left by the break into its
    // full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so a partly filled binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
