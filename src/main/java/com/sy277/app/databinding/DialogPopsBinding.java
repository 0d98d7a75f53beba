/*
 * Ties the pager dialog's views to fields. inflate builds dialog_pops and passes its root to bind,
 * which finds indicator, ivClose and vp in that order. bind calls the private constructor only
 * when all three exist, so callers never see a partly filled instance. The fields are final, and
 * getRoot gives back the LinearLayout root.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sy277.app.R;
import com.sy277.app.widget.vpi.PagerIndicator;

/**
 * Binding of dialog_pops.xml, the pop-up dialog pager: the pages, their indicator and the close
 * button. vp sits directly in the LinearLayout root, since the caller resizes it through
 * LinearLayout params.
 */
public final class DialogPopsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagerIndicator indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPager2 vp;

  private DialogPopsBinding(@NonNull LinearLayout rootView, @NonNull PagerIndicator indicator,
      @NonNull ImageView ivClose, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the dialog's root rather than parent; the addView
    // below does the attaching and requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopsBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.indicator;
      PagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vp;
      // The result is assigned to a ViewPager2 variable, so a view with this id but another class
      // fails here with ClassCastException.
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new DialogPopsBinding((LinearLayout) rootView, indicator, ivClose, vp);
    }
    // If indicator is missing, no other lookup runs and the message names indicator alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
