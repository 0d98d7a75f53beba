/*
 * Binds f_vip_free: an ImageButton, an ImageView, a Button and eight views, vipItem1 to vipItem8,
 * held as plain View. Both inflate overloads inflate the layout without attaching it and pass the
 * root to bind. bind resolves the ids in field order and stops with a NullPointerException naming
 * the first id it cannot find. Only after that does it cast the root to LinearLayout and build the
 * binding through the private constructor, which just stores the references.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of f_vip_free.xml, the VIP privilege page: the background, back button, the eight
 * privilege items and the test button.
 */
public final class FVipFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Button testButton;

  /**
   * Typed as plain View, so whatever class the layout uses under vipItem1 to vipItem8 passes bind;
   * code that wants a subclass must cast the field itself.
   */
  @NonNull
  public final View vipItem1;

  @NonNull
  public final View vipItem2;

  @NonNull
  public final View vipItem3;

  @NonNull
  public final View vipItem4;

  @NonNull
  public final View vipItem5;

  @NonNull
  public final View vipItem6;

  @NonNull
  public final View vipItem7;

  @NonNull
  public final View vipItem8;

  /**
   * The eight vipItem arguments are all View and positional, so adding or reordering one must be
   * done in step with the fields and the call in bind, or the items shift without any compile
   * error.
   */
  private FVipFreeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageView bgImage, @NonNull Button testButton, @NonNull View vipItem1,
      @NonNull View vipItem2, @NonNull View vipItem3, @NonNull View vipItem4,
      @NonNull View vipItem5, @NonNull View vipItem6, @NonNull View vipItem7,
      @NonNull View vipItem8) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bgImage = bgImage;
    this.testButton = testButton;
    this.vipItem1 = vipItem1;
    this.vipItem2 = vipItem2;
    this.vipItem3 = vipItem3;
    this.vipItem4 = vipItem4;
    this.vipItem5 = vipItem5;
    this.vipItem6 = vipItem6;
    this.vipItem7 = vipItem7;
    this.vipItem8 = vipItem8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FVipFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FVipFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams for the root here; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.f_vip_free, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: attachToParent true with a null parent ends in
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FVipFreeBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.backButton;
      // The ImageButton cast is applied on assignment, so a plain ImageView under backButton ends
      // bind with ClassCastException rather than the missing-view message.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.testButton;
      Button testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }

      // Worked case: if vipItem5 is absent, id is R.id.vipItem5 when the break runs, so the
      // message names vipItem5 and the lookups for vipItem6 to vipItem8 are never made.
      id = R.id.vipItem1;
      View vipItem1 = ViewBindings.findChildViewById(rootView, id);
      if (vipItem1 == null) {
        break missingId;
      }

      id = R.id.vipItem2;
      View vipItem2 = ViewBindings.findChildViewById(rootView, id);
      if (vipItem2 == null) {
        break missingId;
      }

      id = R.id.vipItem3;
      View vipItem3 = ViewBindings.findChildViewById(rootView, id);
      if (vipItem3 == null) {
        break missingId;
      }

      id = R.id.vipItem4;
      View vipItem4 = ViewBindings.findChildViewById(rootView, id);
      if (vipItem4 == null) {
        break missingId;
      }

      id = R.id.vipItem5;
      View vipItem5 = ViewBindings.findChildViewById(rootView, id);
      if (vipItem5 == null) {
        break missingId;
      }

      id = R.id.vipItem6;
      View vipItem6 = ViewBindings.findChildViewById(rootView, id);
      if (vipItem6 == null) {
        break missingId;
      }

      id = R.id.vipItem7;
      View vipItem7 = ViewBindings.findChildViewById(rootView, id);
      if (vipItem7 == null) {
        break missingId;
      }

      id = R.id.vipItem8;
      View vipItem8 = ViewBindings.findChildViewById(rootView, id);
      if (vipItem8 == null) {
        break missingId;
      }

      return new FVipFreeBinding((LinearLayout) rootView, backButton, bgImage, testButton, vipItem1,
          vipItem2, vipItem3, vipItem4, vipItem5, vipItem6, vipItem7, vipItem8);
    }
    // The String local shares its name with the block label; Java keeps labels apart from
    // variables, so this compiles and refers only to the string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
