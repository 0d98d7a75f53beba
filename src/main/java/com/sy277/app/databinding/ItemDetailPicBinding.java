/*
 * Wraps a FrameLayout root and its single ImageView, which the static bind method finds under
 * R.id.iv; bind throws a NullPointerException carrying the resource name when that view is absent.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class ItemDetailPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView picImage;

  private ItemDetailPicBinding(@NonNull FrameLayout rootView, @NonNull ImageView picImage) {
    this.rootView = rootView;
    this.picImage = picImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailPicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView picImage = (ImageView) rootView.findViewById(id);
      if (picImage == null) {
        break missingId;
      }

      // With only one lookup, reaching here means R.id.iv was found, but the FrameLayout cast
      // still throws ClassCastException for any other root type.
      return new ItemDetailPicBinding((FrameLayout) rootView, picImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
