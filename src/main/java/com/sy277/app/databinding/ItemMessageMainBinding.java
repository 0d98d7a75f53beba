/*
 * Wraps an inflated message layout with a LinearLayout root and exposes its icon, an inner
 * LinearLayout, a ShapeButton, two text views and two plain Views as typed fields. inflate creates
 * the tree from the layout resource and always hands the root to bind. bind resolves every child
 * by id and constructs the binding only if none is missing, otherwise it throws. This gives
 * callers non-null references for the binding's lifetime.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.sy277.app.R;

/**
 * Each field is assigned once in the private constructor, so one binding always refers to the same
 * inflated views.
 */
public final class ItemMessageMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMessageType;

  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final ShapeButton qmuiNewMessage;

  @NonNull
  public final AppCompatTextView tvMessageSubTitle;

  @NonNull
  public final AppCompatTextView tvMessageTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View viewUnread;

  private ItemMessageMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMessageType, @NonNull LinearLayout llItemView,
      @NonNull ShapeButton qmuiNewMessage, @NonNull AppCompatTextView tvMessageSubTitle,
      @NonNull AppCompatTextView tvMessageTitle, @NonNull View vLine, @NonNull View viewUnread) {
    this.rootView = rootView;
    this.ivMessageType = ivMessageType;
    this.llItemView = llItemView;
    this.qmuiNewMessage = qmuiNewMessage;
    this.tvMessageSubTitle = tvMessageSubTitle;
    this.tvMessageTitle = tvMessageTitle;
    this.vLine = vLine;
    this.viewUnread = viewUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, giving a detached root with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_message_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageMainBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored in id before its lookup, so the break leaves id naming exactly the child
      // that failed; later children are not checked.
      id = R.id.iv_message_type;
      AppCompatImageView ivMessageType = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageType == null) {
        break missingId;
      }

      id = R.id.ll_item_view;
      LinearLayout llItemView = ViewBindings.findChildViewById(rootView, id);
      if (llItemView == null) {
        break missingId;
      }

      id = R.id.qmuiNewMessage;
      ShapeButton qmuiNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (qmuiNewMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_sub_title;
      AppCompatTextView tvMessageSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      AppCompatTextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_unread;
      View viewUnread = ViewBindings.findChildViewById(rootView, id);
      if (viewUnread == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout, matching the declared root type; a
      // different root throws ClassCastException.
      return new ItemMessageMainBinding((LinearLayout) rootView, ivMessageType, llItemView,
          qmuiNewMessage, tvMessageSubTitle, tvMessageTitle, vLine, viewUnread);
    }
    // Converts the numeric id into its resource name so the exception message shows a readable
    // entry name such as the one for vLine rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
