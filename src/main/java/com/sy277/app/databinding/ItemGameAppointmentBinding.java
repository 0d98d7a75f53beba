/*
 * Gives typed access to the eleven required views of item_game_appointment under its LinearLayout
 * root: a Button, three TextViews, a nested LinearLayout and six ImageViews, five of them preview1
 * to preview5. Inflating always goes through bind, which checks the ids in the same order as the
 * fields and stops at the first one it cannot find, so a binding exists only when all eleven are
 * present. Callers set content on the views through the public fields. The binding holds nothing
 * else and updates nothing itself.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * Binding of item_game_appointment.xml, one game of the booking list: the game, its booking button
 * and up to five preview pictures.
 */
public final class ItemGameAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bookButton;

  @NonNull
  public final TextView bookCount;

  /**
   * A LinearLayout nested inside the root, distinct from rootView; both are reachable, so callers
   * can change either one.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView gameGenre;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameName;

  /**
   * The five previews are separate fields, not an array, so code that fills them by index must map
   * each index to its field itself.
   */
  @NonNull
  public final ImageView preview1;

  @NonNull
  public final ImageView preview2;

  @NonNull
  public final ImageView preview3;

  @NonNull
  public final ImageView preview4;

  @NonNull
  public final ImageView preview5;

  /**
   * Six of these parameters share the ImageView type, so swapping two of them would still compile.
   * The argument order must match the alphabetical field order that bind passes.
   */
  private ItemGameAppointmentBinding(@NonNull LinearLayout rootView, @NonNull Button bookButton,
      @NonNull TextView bookCount, @NonNull LinearLayout contentLayout, @NonNull TextView gameGenre,
      @NonNull ImageView gameIcon, @NonNull TextView gameName, @NonNull ImageView preview1,
      @NonNull ImageView preview2, @NonNull ImageView preview3, @NonNull ImageView preview4,
      @NonNull ImageView preview5) {
    this.rootView = rootView;
    this.bookButton = bookButton;
    this.bookCount = bookCount;
    this.contentLayout = contentLayout;
    this.gameGenre = gameGenre;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.preview1 = preview1;
    this.preview2 = preview2;
    this.preview3 = preview3;
    this.preview4 = preview4;
    this.preview5 = preview5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_appointment, parent, false);
    // When attachToParent is true, parent must be non-null or parent.addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameAppointmentBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.bookButton;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment rather than returning null.
      Button bookButton = ViewBindings.findChildViewById(rootView, id);
      if (bookButton == null) {
        break missingId;
      }

      id = R.id.bookCount;
      TextView bookCount = ViewBindings.findChildViewById(rootView, id);
      if (bookCount == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.gameGenre;
      TextView gameGenre = ViewBindings.findChildViewById(rootView, id);
      if (gameGenre == null) {
        break missingId;
      }

      id = R.id.gameIcon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.gameName;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      // The five previews are checked one by one; for example, a layout holding only preview1 to
      // preview3 passes three checks and then throws naming preview4.
      id = R.id.preview1;
      ImageView preview1 = ViewBindings.findChildViewById(rootView, id);
      if (preview1 == null) {
        break missingId;
      }

      id = R.id.preview2;
      ImageView preview2 = ViewBindings.findChildViewById(rootView, id);
      if (preview2 == null) {
        break missingId;
      }

      id = R.id.preview3;
      ImageView preview3 = ViewBindings.findChildViewById(rootView, id);
      if (preview3 == null) {
        break missingId;
      }

      id = R.id.preview4;
      ImageView preview4 = ViewBindings.findChildViewById(rootView, id);
      if (preview4 == null) {
        break missingId;
      }

      id = R.id.preview5;
      ImageView preview5 = ViewBindings.findChildViewById(rootView, id);
      if (preview5 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups, so every field of the new binding is non-null.
      return new ItemGameAppointmentBinding((LinearLayout) rootView, bookButton, bookCount,
          contentLayout, gameGenre, gameIcon, gameName, preview1, preview2, preview3, preview4,
          preview5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
