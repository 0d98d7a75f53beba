/*
 * Wraps the activity_browser layout so callers reach its back icon, progress bar, title bar,
 * close-page and title texts, a plain view and a WebView through typed final fields instead of
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind, which looks
 * up each required child by id in a fixed order and fails on the first one absent. A caller with
 * an existing tree can call bind directly. The fields are set once in the private constructor, so
 * a binding always reflects the views found at bind time.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * The binding class for the layout activity_browser.xml.
 */
public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final AppCompatTextView tvClosePage;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View v;

  @NonNull
  public final WebView webView;

  private ActivityBrowserBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivBack, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlTitleBar, @NonNull AppCompatTextView tvClosePage,
      @NonNull AppCompatTextView tvTitle, @NonNull View v, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.progress = progress;
    this.rlTitleBar = rlTitleBar;
    this.tvClosePage = tvClosePage;
    this.tvTitle = tvTitle;
    this.v = v;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout params while
    // leaving attachment to the next step; attachToParent true needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_close_page;
      AppCompatTextView tvClosePage = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Every required child was found; the cast throws ClassCastException if the layout's root is
      // not a LinearLayoutCompat.
      return new ActivityBrowserBinding((LinearLayoutCompat) rootView, ivBack, progress,
          rlTitleBar, tvClosePage, tvTitle, v, webView);
    }
    // Reached only via break, with id still holding the last id tried: if both progress and
    // webView are absent, the message names progress, the earlier check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
