/*
 * Binds item_game_collection_normal_header, a LinearLayout root with an ImageView ivBack and a
 * TextView tvTitle. Either inflate overload creates the tree and passes it to bind. bind resolves
 * ivBack, then tvTitle, and builds the binding only when both exist; otherwise it throws, naming
 * the first id it could not find.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of item_game_collection_normal_header.xml, the title header of a game collection.
 */
public final class ItemGameCollectionNormalHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same id name as in the picture header binding, but each binding looks it up only within its
   * own root.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  private ItemGameCollectionNormalHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCollectionNormalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent, so layout_ attributes on the XML root get no
    // LayoutParams until the caller adds it with new ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCollectionNormalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_collection_normal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCollectionNormalHeaderBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // Checked only after ivBack was found.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout throws ClassCastException here.
      return new ItemGameCollectionNormalHeaderBinding((LinearLayout) rootView, ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing tvTitle yields a message ending in ":id/tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
