/*
 * Finds each child view of the fragment_me layout once and keeps it in a typed field, so callers
 * reach any view without searching the tree again. Control runs from inflate to bind to the
 * private constructor. inflate builds the view tree from R.layout.fragment_me. bind looks up every
 * child by its R.id and passes them all to the constructor, and getRoot hands back the tree's top
 * view. Binding is all or nothing: bind either finds every listed view or throws, naming the first
 * id it could not find.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;
import com.youth.banner.Banner;

/**
 * Binding of fragment_me.xml, the Me tab. It carries the views of both Me pages that bind it:
 * app1.core.view.me.MeFragment (profile card, balances, badges, ads and shortcuts) and the older
 * app.core.view.me.MeFragment (btn* shortcuts, status and VIP badge).
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, as received by bind. bind casts it to LinearLayout, so a
   * layout whose root is another class fails with a ClassCastException before any binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field from here down is assigned once, by the constructor. The constructor is
   * reached only after all lookups in bind succeed, so none of these fields is null on a binding
   * that bind returns. The fields are declared in the same order that bind looks them up.
   */
  @NonNull
  public final Button btnActivity;

  @NonNull
  public final Button btnCertification;

  @NonNull
  public final Button btnCommunity;

  @NonNull
  public final Button btnCoupons;

  @NonNull
  public final Button btnCurrency;

  @NonNull
  public final Button btnDownloadManager;

  @NonNull
  public final Button btnExchange;

  @NonNull
  public final Button btnExchangeRecord;

  @NonNull
  public final Button btnFeedback;

  @NonNull
  public final Button btnGameWelfare;

  @NonNull
  public final Button btnIntegralMall;

  @NonNull
  public final Button btnKefu;

  @NonNull
  public final Button btnLanguage;

  @NonNull
  public final Button btnMessage;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final Button btnState;

  @NonNull
  public final Button btnUserInfo;

  /**
   * The only EditText in this binding. Its type lets callers read or set the entered text without
   * a cast.
   */
  @NonNull
  public final EditText etExchange;

  @NonNull
  public final ImageView iv88vipTag;

  @NonNull
  public final ImageView ivAd0;

  @NonNull
  public final ImageView ivAd1;

  @NonNull
  public final ImageView ivAd2;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFlkTag;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivKefu;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivPlusTag;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvAmountDaiBi;

  @NonNull
  public final TextView tvAmountIntegral;

  @NonNull
  public final TextView tvCS;

  @NonNull
  public final TextView tvDaibi;

  @NonNull
  public final TextView tvDaibiAmount;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvDjqAmount;

  @NonNull
  public final TextView tvDotMessage;

  @NonNull
  public final TextView tvDotTips;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvExchangeRecord;

  @NonNull
  public final TextView tvGameCard;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvI18n;

  @NonNull
  public final TextView tvJFSC;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageDot;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPlusActive;

  @NonNull
  public final TextView tvReal;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUserHomePage;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvWelfare;

  @NonNull
  public final TextView tvWelfareAmount;

  /**
   * This field and the three below are declared as plain View. bind accepts a view of any class
   * under these ids, and callers get only View methods unless they cast.
   */
  @NonNull
  public final View vDjqAction;

  @NonNull
  public final View vRecharge;

  @NonNull
  public final View vUserAction;

  @NonNull
  public final View vWelfareAction;

  /**
   * Typed as the Banner widget from com.youth.banner, the only field whose class comes from
   * outside android.widget and android.view. A view under R.id.vpAd00 that is not a Banner fails
   * at the typed assignment in bind.
   */
  @NonNull
  public final Banner vpAd00;

  /**
   * Private, so the static bind is the only way to get an instance, and it calls this only after
   * every lookup succeeded. Every parameter after the root is some View subclass. Two arguments of
   * the same class swapped in bind's call would still compile and would silently bind each field
   * to the other view, so keep the parameter order, the assignments and bind's argument list in
   * step.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull Button btnActivity,
      @NonNull Button btnCertification, @NonNull Button btnCommunity, @NonNull Button btnCoupons,
      @NonNull Button btnCurrency, @NonNull Button btnDownloadManager, @NonNull Button btnExchange,
      @NonNull Button btnExchangeRecord, @NonNull Button btnFeedback,
      @NonNull Button btnGameWelfare, @NonNull Button btnIntegralMall, @NonNull Button btnKefu,
      @NonNull Button btnLanguage, @NonNull Button btnMessage, @NonNull Button btnRecharge,
      @NonNull Button btnSetting, @NonNull Button btnState, @NonNull Button btnUserInfo,
      @NonNull EditText etExchange, @NonNull ImageView iv88vipTag, @NonNull ImageView ivAd0,
      @NonNull ImageView ivAd1, @NonNull ImageView ivAd2, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivFlkTag, @NonNull ImageView ivIcon,
      @NonNull ImageView ivKefu, @NonNull ImageView ivPlus, @NonNull ImageView ivPlusTag,
      @NonNull ImageView ivSetting, @NonNull ImageView ivVip, @NonNull TextView tvAmountDaiBi,
      @NonNull TextView tvAmountIntegral, @NonNull TextView tvCS, @NonNull TextView tvDaibi,
      @NonNull TextView tvDaibiAmount, @NonNull TextView tvDeal, @NonNull TextView tvDjqAmount,
      @NonNull TextView tvDotMessage, @NonNull TextView tvDotTips, @NonNull TextView tvDownload,
      @NonNull TextView tvExchange, @NonNull TextView tvExchangeRecord,
      @NonNull TextView tvGameCard, @NonNull TextView tvGuide, @NonNull TextView tvI18n,
      @NonNull TextView tvJFSC, @NonNull TextView tvMessage, @NonNull TextView tvMessageDot,
      @NonNull TextView tvMobile, @NonNull TextView tvNick, @NonNull TextView tvNickname,
      @NonNull TextView tvPlusActive, @NonNull TextView tvReal, @NonNull TextView tvRecord,
      @NonNull TextView tvShare, @NonNull TextView tvStatus, @NonNull TextView tvTask,
      @NonNull TextView tvTip, @NonNull TextView tvTips, @NonNull TextView tvUserHomePage,
      @NonNull TextView tvUsername, @NonNull TextView tvVideo, @NonNull TextView tvVip,
      @NonNull TextView tvWelfare, @NonNull TextView tvWelfareAmount, @NonNull View vDjqAction,
      @NonNull View vRecharge, @NonNull View vUserAction, @NonNull View vWelfareAction,
      @NonNull Banner vpAd00) {
    this.rootView = rootView;
    this.btnActivity = btnActivity;
    this.btnCertification = btnCertification;
    this.btnCommunity = btnCommunity;
    this.btnCoupons = btnCoupons;
    this.btnCurrency = btnCurrency;
    this.btnDownloadManager = btnDownloadManager;
    this.btnExchange = btnExchange;
    this.btnExchangeRecord = btnExchangeRecord;
    this.btnFeedback = btnFeedback;
    this.btnGameWelfare = btnGameWelfare;
    this.btnIntegralMall = btnIntegralMall;
    this.btnKefu = btnKefu;
    this.btnLanguage = btnLanguage;
    this.btnMessage = btnMessage;
    this.btnRecharge = btnRecharge;
    this.btnSetting = btnSetting;
    this.btnState = btnState;
    this.btnUserInfo = btnUserInfo;
    this.etExchange = etExchange;
    this.iv88vipTag = iv88vipTag;
    this.ivAd0 = ivAd0;
    this.ivAd1 = ivAd1;
    this.ivAd2 = ivAd2;
    this.ivArrowRight = ivArrowRight;
    this.ivAvatar = ivAvatar;
    this.ivFlkTag = ivFlkTag;
    this.ivIcon = ivIcon;
    this.ivKefu = ivKefu;
    this.ivPlus = ivPlus;
    this.ivPlusTag = ivPlusTag;
    this.ivSetting = ivSetting;
    this.ivVip = ivVip;
    this.tvAmountDaiBi = tvAmountDaiBi;
    this.tvAmountIntegral = tvAmountIntegral;
    this.tvCS = tvCS;
    this.tvDaibi = tvDaibi;
    this.tvDaibiAmount = tvDaibiAmount;
    this.tvDeal = tvDeal;
    this.tvDjqAmount = tvDjqAmount;
    this.tvDotMessage = tvDotMessage;
    this.tvDotTips = tvDotTips;
    this.tvDownload = tvDownload;
    this.tvExchange = tvExchange;
    this.tvExchangeRecord = tvExchangeRecord;
    this.tvGameCard = tvGameCard;
    this.tvGuide = tvGuide;
    this.tvI18n = tvI18n;
    this.tvJFSC = tvJFSC;
    this.tvMessage = tvMessage;
    this.tvMessageDot = tvMessageDot;
    this.tvMobile = tvMobile;
    this.tvNick = tvNick;
    this.tvNickname = tvNickname;
    this.tvPlusActive = tvPlusActive;
    this.tvReal = tvReal;
    this.tvRecord = tvRecord;
    this.tvShare = tvShare;
    this.tvStatus = tvStatus;
    this.tvTask = tvTask;
    this.tvTip = tvTip;
    this.tvTips = tvTips;
    this.tvUserHomePage = tvUserHomePage;
    this.tvUsername = tvUsername;
    this.tvVideo = tvVideo;
    this.tvVip = tvVip;
    this.tvWelfare = tvWelfare;
    this.tvWelfareAmount = tvWelfareAmount;
    this.vDjqAction = vDjqAction;
    this.vRecharge = vRecharge;
    this.vUserAction = vUserAction;
    this.vWelfareAction = vWelfareAction;
    this.vpAd00 = vpAd00;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root itself, so repeated calls yield the same instance, and it is the
    // view an inflate call produced.
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and no attaching. With a null parent, LayoutInflater has
   * no container to build layout params for, so the root's own layout_ attributes from the XML are
   * not applied until someone adds it to a parent.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it is passed to the inflater even if attachToParent is false, so the
   * root gets layout params suited to that parent. It is added to the parent only when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is always false, so inflate returns the layout's own
    // root rather than the parent. bind needs that root; passing attachToParent straight through
    // would hand bind the parent and make it search the wrong tree and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand instead. A call with attachToParent true and a null parent
      // fails here with a NullPointerException.
      parent.addView(root);
    }
    // The lookups and the root cast happen in bind, so every inflate path reaches the same failure
    // on a missing view.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as its root is a LinearLayout that
   * holds every id below. findChildViewById searches the descendants of rootView, not rootView
   * itself. A match for any id must be an instance of that field's declared class, or the typed
   * assignment throws a ClassCastException.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    // Each lookup sets id before it searches, and a null result breaks out of this labeled block
    // with id still naming that view. Example: if the layout lacked btnCoupons, the first three
    // lookups succeed, id becomes R.id.btnCoupons, findChildViewById returns null and the break
    // skips everything else. Only the statements after the block then run. When several ids are
    // missing, only the first one in this order is reported.
    missingId: {
      // id is assigned only inside this block, and the break paths leave it set to the view that
      // is missing. Without that, the exception message after the block would have no id to name.
      id = R.id.btnActivity;
      // The generic return type is inferred from the declared local type. Changing a view's class
      // in the layout therefore needs a matching change to this local, the constructor parameter
      // and the field.
      Button btnActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnActivity == null) {
        break missingId;
      }

      id = R.id.btnCertification;
      Button btnCertification = ViewBindings.findChildViewById(rootView, id);
      if (btnCertification == null) {
        break missingId;
      }

      id = R.id.btnCommunity;
      Button btnCommunity = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunity == null) {
        break missingId;
      }

      id = R.id.btnCoupons;
      Button btnCoupons = ViewBindings.findChildViewById(rootView, id);
      if (btnCoupons == null) {
        break missingId;
      }

      id = R.id.btnCurrency;
      Button btnCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrency == null) {
        break missingId;
      }

      id = R.id.btnDownloadManager;
      Button btnDownloadManager = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadManager == null) {
        break missingId;
      }

      id = R.id.btnExchange;
      Button btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.btnExchangeRecord;
      Button btnExchangeRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeRecord == null) {
        break missingId;
      }

      id = R.id.btnFeedback;
      Button btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnGameWelfare;
      Button btnGameWelfare = ViewBindings.findChildViewById(rootView, id);
      if (btnGameWelfare == null) {
        break missingId;
      }

      id = R.id.btnIntegralMall;
      Button btnIntegralMall = ViewBindings.findChildViewById(rootView, id);
      if (btnIntegralMall == null) {
        break missingId;
      }

      id = R.id.btnKefu;
      Button btnKefu = ViewBindings.findChildViewById(rootView, id);
      if (btnKefu == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      Button btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnMessage;
      Button btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btnRecharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnState;
      Button btnState = ViewBindings.findChildViewById(rootView, id);
      if (btnState == null) {
        break missingId;
      }

      id = R.id.btnUserInfo;
      Button btnUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnUserInfo == null) {
        break missingId;
      }

      id = R.id.etExchange;
      EditText etExchange = ViewBindings.findChildViewById(rootView, id);
      if (etExchange == null) {
        break missingId;
      }

      id = R.id.iv88vipTag;
      ImageView iv88vipTag = ViewBindings.findChildViewById(rootView, id);
      if (iv88vipTag == null) {
        break missingId;
      }

      id = R.id.ivAd0;
      ImageView ivAd0 = ViewBindings.findChildViewById(rootView, id);
      if (ivAd0 == null) {
        break missingId;
      }

      id = R.id.ivAd1;
      ImageView ivAd1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAd1 == null) {
        break missingId;
      }

      id = R.id.ivAd2;
      ImageView ivAd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAd2 == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFlkTag;
      ImageView ivFlkTag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlkTag == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivKefu;
      ImageView ivKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivKefu == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.ivPlusTag;
      ImageView ivPlusTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusTag == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvAmountDaiBi;
      TextView tvAmountDaiBi = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDaiBi == null) {
        break missingId;
      }

      id = R.id.tvAmountIntegral;
      TextView tvAmountIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountIntegral == null) {
        break missingId;
      }

      id = R.id.tvCS;
      TextView tvCS = ViewBindings.findChildViewById(rootView, id);
      if (tvCS == null) {
        break missingId;
      }

      id = R.id.tvDaibi;
      TextView tvDaibi = ViewBindings.findChildViewById(rootView, id);
      if (tvDaibi == null) {
        break missingId;
      }

      id = R.id.tvDaibiAmount;
      TextView tvDaibiAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDaibiAmount == null) {
        break missingId;
      }

      id = R.id.tvDeal;
      TextView tvDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvDeal == null) {
        break missingId;
      }

      id = R.id.tvDjqAmount;
      TextView tvDjqAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDjqAmount == null) {
        break missingId;
      }

      id = R.id.tvDotMessage;
      TextView tvDotMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDotMessage == null) {
        break missingId;
      }

      id = R.id.tvDotTips;
      TextView tvDotTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDotTips == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvExchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tvExchangeRecord;
      TextView tvExchangeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeRecord == null) {
        break missingId;
      }

      id = R.id.tvGameCard;
      TextView tvGameCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGameCard == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvI18n;
      TextView tvI18n = ViewBindings.findChildViewById(rootView, id);
      if (tvI18n == null) {
        break missingId;
      }

      id = R.id.tvJFSC;
      TextView tvJFSC = ViewBindings.findChildViewById(rootView, id);
      if (tvJFSC == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageDot;
      TextView tvMessageDot = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDot == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPlusActive;
      TextView tvPlusActive = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusActive == null) {
        break missingId;
      }

      id = R.id.tvReal;
      TextView tvReal = ViewBindings.findChildViewById(rootView, id);
      if (tvReal == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTask;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUserHomePage;
      TextView tvUserHomePage = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHomePage == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tvWelfare;
      TextView tvWelfare = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfare == null) {
        break missingId;
      }

      id = R.id.tvWelfareAmount;
      TextView tvWelfareAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareAmount == null) {
        break missingId;
      }

      id = R.id.vDjqAction;
      View vDjqAction = ViewBindings.findChildViewById(rootView, id);
      if (vDjqAction == null) {
        break missingId;
      }

      id = R.id.vRecharge;
      View vRecharge = ViewBindings.findChildViewById(rootView, id);
      if (vRecharge == null) {
        break missingId;
      }

      id = R.id.vUserAction;
      View vUserAction = ViewBindings.findChildViewById(rootView, id);
      if (vUserAction == null) {
        break missingId;
      }

      id = R.id.vWelfareAction;
      View vWelfareAction = ViewBindings.findChildViewById(rootView, id);
      if (vWelfareAction == null) {
        break missingId;
      }

      id = R.id.vpAd00;
      Banner vpAd00 = ViewBindings.findChildViewById(rootView, id);
      if (vpAd00 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so the binding never holds a partial set
      // of views. The cast of rootView to LinearLayout happens here, after all the lookups.
      return new FragmentMeBinding((LinearLayout) rootView, btnActivity, btnCertification,
          btnCommunity, btnCoupons, btnCurrency, btnDownloadManager, btnExchange, btnExchangeRecord,
          btnFeedback, btnGameWelfare, btnIntegralMall, btnKefu, btnLanguage, btnMessage,
          btnRecharge, btnSetting, btnState, btnUserInfo, etExchange, iv88vipTag, ivAd0, ivAd1,
          ivAd2, ivArrowRight, ivAvatar, ivFlkTag, ivIcon, ivKefu, ivPlus, ivPlusTag, ivSetting,
          ivVip, tvAmountDaiBi, tvAmountIntegral, tvCS, tvDaibi, tvDaibiAmount, tvDeal, tvDjqAmount,
          tvDotMessage, tvDotTips, tvDownload, tvExchange, tvExchangeRecord, tvGameCard, tvGuide,
          tvI18n, tvJFSC, tvMessage, tvMessageDot, tvMobile, tvNick, tvNickname, tvPlusActive,
          tvReal, tvRecord, tvShare, tvStatus, tvTask, tvTip, tvTips, tvUserHomePage, tvUsername,
          tvVideo, tvVip, tvWelfare, tvWelfareAmount, vDjqAction, vRecharge, vUserAction,
          vWelfareAction, vpAd00);
    }
    // Runs only after a break. getResourceName gives the id in package:type/entry form, ending in
    // ":id/btnCoupons" in the example above, so the message names the view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name. Callers that catch it get no binding
    // and no partly filled views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
