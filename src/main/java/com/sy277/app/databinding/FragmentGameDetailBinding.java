/*
 * Binds the fragment_game_detail layout: thirteen child views looked up by id, plus contentLayout,
 * which is the root itself. inflate builds the tree and calls bind, which searches the ids in
 * field order and passes the results to the private constructor. The first id not found stops
 * binding with a NullPointerException that names it. A root that is not a LinearLayout causes a
 * ClassCastException partway through the lookups.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;
import com.sy277.app1.widget.NoScrollViewPager;
import com.sy277.v28.widget.CustomCloudGameButton;
import com.sy277.v28.widget.CustomDownloadGameButton;

public final class FragmentGameDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCloudGameButton ccgb;

  @NonNull
  public final CustomDownloadGameButton cdgb;

  @NonNull
  public final NoScrollViewPager child;

  /**
   * Refers to the same object as getRoot(), not to a separate child.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageButton ivBack;

  @NonNull
  public final AppCompatImageButton ivSetting;

  /**
   * Field names are camel case while some layout ids are not: this one is R.id.ll_download, and
   * the favorite and share text views use tv_game_detail_favorite and tv_game_detail_share.
   */
  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout tabCommunity;

  @NonNull
  public final LinearLayout tabDetail;

  @NonNull
  public final AppCompatTextView tvBook;

  @NonNull
  public final AppCompatTextView tvGameDetailFavorite;

  @NonNull
  public final AppCompatTextView tvGameDetailShare;

  @NonNull
  public final AppCompatTextView tvTabCommunity;

  @NonNull
  public final AppCompatTextView tvTabDetail;

  /**
   * Private; bind is the only caller and has already checked each argument, with contentLayout and
   * rootView being the same instance.
   */
  private FragmentGameDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCloudGameButton ccgb, @NonNull CustomDownloadGameButton cdgb,
      @NonNull NoScrollViewPager child, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatImageButton ivBack, @NonNull AppCompatImageButton ivSetting,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout tabCommunity,
      @NonNull LinearLayout tabDetail, @NonNull AppCompatTextView tvBook,
      @NonNull AppCompatTextView tvGameDetailFavorite,
      @NonNull AppCompatTextView tvGameDetailShare, @NonNull AppCompatTextView tvTabCommunity,
      @NonNull AppCompatTextView tvTabDetail) {
    this.rootView = rootView;
    this.ccgb = ccgb;
    this.cdgb = cdgb;
    this.child = child;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.llDownload = llDownload;
    this.tabCommunity = tabCommunity;
    this.tabDetail = tabDetail;
    this.tvBook = tvBook;
    this.tvGameDetailFavorite = tvGameDetailFavorite;
    this.tvGameDetailShare = tvGameDetailShare;
    this.tvTabCommunity = tvTabCommunity;
    this.tvTabDetail = tvTabDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation; the view is added to it only when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.fragment_game_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A failed lookup leaves id at that view; e.g. with ccgb, cdgb and child present but ivBack
    // absent, the message ends in id/ivBack.
    missingId: {
      id = R.id.ccgb;
      CustomCloudGameButton ccgb = ViewBindings.findChildViewById(rootView, id);
      if (ccgb == null) {
        break missingId;
      }

      id = R.id.cdgb;
      CustomDownloadGameButton cdgb = ViewBindings.findChildViewById(rootView, id);
      if (cdgb == null) {
        break missingId;
      }

      id = R.id.child;
      NoScrollViewPager child = ViewBindings.findChildViewById(rootView, id);
      if (child == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it can never be reported missing. The
      // cast runs after child is found and before ivBack is looked up, so a non-LinearLayout root
      // throws ClassCastException here, and only once the first three views exist.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.ivBack;
      AppCompatImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageButton ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.tabCommunity;
      LinearLayout tabCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tabCommunity == null) {
        break missingId;
      }

      id = R.id.tabDetail;
      LinearLayout tabDetail = ViewBindings.findChildViewById(rootView, id);
      if (tabDetail == null) {
        break missingId;
      }

      id = R.id.tvBook;
      AppCompatTextView tvBook = ViewBindings.findChildViewById(rootView, id);
      if (tvBook == null) {
        break missingId;
      }

      id = R.id.tv_game_detail_favorite;
      AppCompatTextView tvGameDetailFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDetailFavorite == null) {
        break missingId;
      }

      id = R.id.tv_game_detail_share;
      AppCompatTextView tvGameDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDetailShare == null) {
        break missingId;
      }

      id = R.id.tvTabCommunity;
      AppCompatTextView tvTabCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCommunity == null) {
        break missingId;
      }

      id = R.id.tvTabDetail;
      AppCompatTextView tvTabDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTabDetail == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already stored as contentLayout, so
      // both root fields of the binding match.
      return new FragmentGameDetailBinding((LinearLayout) rootView, ccgb, cdgb, child, contentLayout,
          ivBack, ivSetting, llDownload, tabCommunity, tabDetail, tvBook, tvGameDetailFavorite,
          tvGameDetailShare, tvTabCommunity, tvTabDetail);
    }
    // getResourceName returns the package:type/entry form, so snake_case ids appear in messages as
    // written, e.g. id/ll_download.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
