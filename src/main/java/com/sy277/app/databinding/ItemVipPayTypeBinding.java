/*
 * Binds a LinearLayout root to two ImageViews and two TextViews found by id. The static bind
 * method looks them up in a fixed order and throws a NullPointerException naming the first absent
 * one. Otherwise it passes all four to the private constructor.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class ItemVipPayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final TextView nameText;

  /**
   * Filled from the priceText argument, which bind finds under R.id.tvPrice.
   */
  @NonNull
  public final TextView tvPrice;

  private ItemVipPayTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageView selectImage, @NonNull TextView nameText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.selectImage = selectImage;
    this.nameText = nameText;
    this.tvPrice = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPayTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order is iv, ivSelect, tvName, tvPrice; with ivSelect and tvPrice both absent, the
    // message names ivSelect.
    missingId: {
      id = R.id.iv;
      ImageView iconImage = (ImageView) rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView selectImage = (ImageView) rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = (TextView) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other top-level view type.
      return new ItemVipPayTypeBinding((LinearLayout) rootView, iconImage, selectImage, nameText,
          priceText);
    }
    // id still holds the failed lookup and becomes a package:type/entry name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
