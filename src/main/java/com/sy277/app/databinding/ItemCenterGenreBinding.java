/*
 * Wraps an inflated item_center_genre layout so callers reach its LinearLayout root and its two
 * required children through fields instead of repeated lookups. Both inflate overloads end in
 * bind, which looks up each child by id, throws with the missing id's resource name, and otherwise
 * hands all views to the private constructor.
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
 * Binding of item_center_genre.xml, one genre in the classification list: its name and the
 * selection mark.
 */
public final class ItemCenterGenreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View v;

  /**
   * Only bind calls this, after every view has been found, so no field of a binding is ever null.
   */
  private ItemCenterGenreBinding(@NonNull LinearLayout rootView, @NonNull TextView tv,
      @NonNull View v) {
    this.rootView = rootView;
    this.tv = tv;
    this.v = v;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCenterGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCenterGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout_ attributes be resolved against
    // parent, while any adding is left to the next step.
    View root = inflater.inflate(R.layout.item_center_genre, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws a NullPointerException before any
      // binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCenterGenreBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new ItemCenterGenreBinding((LinearLayout) rootView, tv, v);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
