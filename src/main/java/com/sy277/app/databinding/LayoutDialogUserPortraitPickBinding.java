/*
 * Collects the three option texts tvAlbum, tvCamera and tvCancel into final fields. Both inflate
 * overloads create the sheet unattached and hand its root to bind, adding it to a parent by hand
 * only when requested. bind resolves the ids in that order and builds the binding only if none is
 * missing.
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
 * Binding of layout_dialog_user_portrait_pick.xml, the avatar source sheet: camera, album and
 * cancel.
 */
public final class LayoutDialogUserPortraitPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  /**
   * Only bind calls this, after each of the three lookups returned a view.
   */
  private LayoutDialogUserPortraitPickBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAlbum, @NonNull TextView tvCamera, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvAlbum = tvAlbum;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogUserPortraitPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogUserPortraitPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means inflate returns the sheet's root, not the parent; a caller
    // passing attachToParent true must also pass a parent.
    View root = inflater.inflate(R.layout.layout_dialog_user_portrait_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogUserPortraitPickBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      // Each step sets id first, so a break leaves the failing id; missing tvCamera and tvCancel
      // together reports tvCamera.
      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new LayoutDialogUserPortraitPickBinding((LinearLayout) rootView, tvAlbum, tvCamera,
          tvCancel);
    }
    // The resource name, in the form package:id/name, makes the message point at the layout entry
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
