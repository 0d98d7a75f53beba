/*
 * Binds a ConstraintLayout root to an ImageView, three TextViews and a plain View, each found by
 * id in the static bind method. A missing child stops the lookup and throws a NullPointerException
 * carrying that child's resource name. Otherwise the private constructor stores all five views in
 * public final fields for callers to fill.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class ItemTtGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final View dividerView;

  private ItemTtGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView actionText, @NonNull TextView nameText, @NonNull TextView typeText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.actionText = actionText;
    this.nameText = nameText;
    this.typeText = typeText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTtGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run iv, tvAction, tvName, tvType, v; with tvName and v both absent, the message
      // reports tvName.
      id = R.id.iv;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView actionText = (TextView) rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView typeText = (TextView) rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.v;
      // No cast here, so any view class under R.id.v is accepted, whereas the other lookups fail
      // with ClassCastException on a type mismatch.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root throws ClassCastException for any other top-level
      // view type.
      return new ItemTtGameBinding((ConstraintLayout) rootView, iconImage, actionText, nameText,
          typeText, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
