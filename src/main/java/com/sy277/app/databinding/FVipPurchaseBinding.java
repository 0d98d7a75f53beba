/*
 * Binds a LinearLayout root to eight required child views, looked up by resource id, and fails
 * fast when any of them is absent. The static bind method is the only way to get an instance. It
 * finds each child under the given root in a fixed order and, on success, passes them all to the
 * private constructor, which keeps them in final fields. A missing child ends the lookup early and
 * is reported by its resource name in a NullPointerException.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class FVipPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView nameText;

  /**
   * Private, so every instance comes from bind, and each view field holds a view that bind has
   * already checked is non-null.
   */
  private FVipPurchaseBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView amountText,
      @NonNull TextView buyText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.rlv = recyclerView;
    this.titleText = titleText;
    this.amountText = amountText;
    this.tvBuy = buyText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FVipPurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The checks run in declaration order, so when several views are absent only the first is
    // reported; for example, with both R.id.t and R.id.tvBuy missing, the exception names R.id.t.
    missingId: {
      id = R.id.iBtnBack;
      ImageButton backButton = (ImageButton) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivButtonBg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ll_content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.t;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView amountText = (TextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView buyText = (TextView) rootView.findViewById(id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout;
      // each child cast above fails the same way when the view under that id is a different type.
      return new FVipPurchaseBinding((LinearLayout) rootView, backButton, backgroundImage,
          contentLayout, recyclerView, titleText, amountText, buyText, nameText);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into a readable package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
