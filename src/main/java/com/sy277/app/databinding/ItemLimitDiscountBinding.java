/*
 * Exposes the twelve named child views of a limited-discount row as final fields after a single
 * lookup pass. Callers either go through inflate, which creates the row detached, optionally adds
 * it to a parent and then calls bind, or call bind directly on a row that already exists. bind
 * checks every id in a fixed order and either returns a fully filled binding or throws, so no
 * field is left null.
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
 * Binding of item_limit_discount.xml, one game of the limited-discount list, as bound by both
 * LimitDiscountItemHolder classes (app.core.view.me and app1.core.view.game.holder).
 */
public final class ItemLimitDiscountBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type matches the cast in bind, so a layout whose root is not a
   * LinearLayout fails there with a ClassCastException rather than at a lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * A nested LinearLayout distinct from rootView; ViewBindings.findChildViewById searches only the
   * root's children and below, so this id cannot resolve to the root itself.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final TextView tvDiscount1;

  @NonNull
  public final TextView tvDiscount2;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final View vAction;

  private ItemLimitDiscountBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout itemContainer, @NonNull ImageView ivGameIcon,
      @NonNull TextView tvDiscount1, @NonNull TextView tvDiscount2, @NonNull TextView tvGenre,
      @NonNull TextView tvName, @NonNull TextView tvName2, @NonNull TextView tvTag1,
      @NonNull TextView tvTag2, @NonNull TextView tvTag3, @NonNull View vAction) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemContainer = itemContainer;
    this.ivGameIcon = ivGameIcon;
    this.tvDiscount1 = tvDiscount1;
    this.tvDiscount2 = tvDiscount2;
    this.tvGenre = tvGenre;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.vAction = vAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params during inflation; the actual attach happens
    // through addView so that bind always receives the row's root view, never the parent that
    // inflate would return with attachToRoot true.
    View root = inflater.inflate(R.layout.item_limit_discount, parent, false);
    // With attachToParent true a null parent fails here, so callers that attach must pass one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitDiscountBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      // Lookups follow field order from icon to vAction, each overwriting id first; when several
      // are missing the earliest is reported, e.g. missing tvGenre and tvTag2 reports tvGenre.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.tvDiscount1;
      TextView tvDiscount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount1 == null) {
        break missingId;
      }

      id = R.id.tvDiscount2;
      TextView tvDiscount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount2 == null) {
        break missingId;
      }

      id = R.id.tvGenre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvTag1;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tvTag2;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tvTag3;
      TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.vAction;
      View vAction = ViewBindings.findChildViewById(rootView, id);
      if (vAction == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned a view.
      return new ItemLimitDiscountBinding((LinearLayout) rootView, icon, itemContainer, ivGameIcon,
          tvDiscount1, tvDiscount2, tvGenre, tvName, tvName2, tvTag1, tvTag2, tvTag3, vAction);
    }
    // getResourceName gives the full name of the id left by the break, in the form
    // package:id/name, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
