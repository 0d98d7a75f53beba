/*
 * Gives typed access to the six TextViews of item_detail_card_new under a LinearLayout root.
 * Callers either inflate, which creates the tree and then binds it, or call bind on a view tree
 * they already hold. bind checks the six ids one after another and returns a binding only when
 * every one resolves. The first absent id is reported in a NullPointerException.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of item_detail_card_new.xml, one gift card of the game detail page.
 */
public final class ItemDetailCardNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCardInfo;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvTerms;

  /**
   * Private, so every instance comes from bind and holds six non-null views plus the root.
   */
  private ItemDetailCardNewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCardInfo,
      @NonNull TextView tvDes, @NonNull TextView tvLeft, @NonNull TextView tvName,
      @NonNull TextView tvReceive, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.tvCardInfo = tvCardInfo;
    this.tvDes = tvDes;
    this.tvLeft = tvLeft;
    this.tvName = tvName;
    this.tvReceive = tvReceive;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so layout methods
    // can be used on it without a cast.
    return rootView;
  }

  @NonNull
  public static ItemDetailCardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailCardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false. LayoutInflater returns parent, not the new
    // view, when it attaches, so attaching separately keeps bind working on the item's own root.
    View root = inflater.inflate(R.layout.item_detail_card_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailCardNewBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      // Any of the six lookups can end the block; for example, a layout lacking tvLeft stops after
      // tvDes, and id then holds R.id.tvLeft.
      id = R.id.tvCardInfo;
      TextView tvCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfo == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ItemDetailCardNewBinding((LinearLayout) rootView, tvCardInfo, tvDes, tvLeft,
          tvName, tvReceive, tvTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
