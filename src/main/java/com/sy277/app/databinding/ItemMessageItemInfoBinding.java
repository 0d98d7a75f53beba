/*
 * Wraps one inflated message-item layout and exposes its icon, a ShapeLinearLayout container, five
 * text views and an unread marker as typed fields, so callers don't repeat lookups. Instances come
 * only from the static methods. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind finds each required child by id before calling the private constructor,
 * so a binding exists only when every child was found, and its references never change afterwards.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.sy277.app.R;

/**
 * The root stays private behind getRoot while the children are public final, so every reference
 * stays tied to one inflated tree.
 */
public final class ItemMessageItemInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMessageType;

  @NonNull
  public final ShapeLinearLayout llContainer;

  @NonNull
  public final AppCompatTextView tvMessageAction;

  @NonNull
  public final AppCompatTextView tvMessageContent;

  @NonNull
  public final AppCompatTextView tvMessageTips;

  @NonNull
  public final AppCompatTextView tvMessageTitle;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final View viewUnread;

  /**
   * Reached only from bind after all lookups succeeded, so no argument here can be null.
   */
  private ItemMessageItemInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMessageType, @NonNull ShapeLinearLayout llContainer,
      @NonNull AppCompatTextView tvMessageAction, @NonNull AppCompatTextView tvMessageContent,
      @NonNull AppCompatTextView tvMessageTips, @NonNull AppCompatTextView tvMessageTitle,
      @NonNull AppCompatTextView tvTime, @NonNull View viewUnread) {
    this.rootView = rootView;
    this.ivMessageType = ivMessageType;
    this.llContainer = llContainer;
    this.tvMessageAction = tvMessageAction;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageTips = tvMessageTips;
    this.tvMessageTitle = tvMessageTitle;
    this.tvTime = tvTime;
    this.viewUnread = viewUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the check below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageItemInfoBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first child not found, so only that one id is
      // reported even when several are absent.
      id = R.id.iv_message_type;
      AppCompatImageView ivMessageType = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageType == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ShapeLinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_message_action;
      AppCompatTextView tvMessageAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageAction == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      AppCompatTextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_message_tips;
      AppCompatTextView tvMessageTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTips == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      AppCompatTextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_unread;
      View viewUnread = ViewBindings.findChildViewById(rootView, id);
      if (viewUnread == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemMessageItemInfoBinding((LinearLayout) rootView, ivMessageType, llContainer,
          tvMessageAction, tvMessageContent, tvMessageTips, tvMessageTitle, tvTime, viewUnread);
    }
    // id still holds the last value assigned before the break. For example, a missing ll_container
    // gives a message ending in its resource name, which getResourceName returns in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
