/*
 * Binds the f_rank layout: its root LinearLayout, the two ShapeButton children btn1 and btn2, and
 * the ViewPager2 vp. Inflation always runs without attaching and then feeds bind. bind resolves
 * the three ids in field order and either builds the binding or throws NullPointerException naming
 * the first id it did not find. The fields are final and public, so the view references are fixed
 * for the life of the binding.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.view.ShapeButton;
import com.sy277.app.R;

/**
 * Binding of f_rank.xml, the ranking page: two tab buttons over a two-page pager.
 */
public final class FRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btn1;

  @NonNull
  public final ShapeButton btn2;

  @NonNull
  public final ViewPager2 vp;

  /**
   * btn1 and btn2 share a type, so their order here must follow the field order, or each field
   * would hold the other's button.
   */
  private FRankBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btn1,
      @NonNull ShapeButton btn2, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FRankBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.btn1;
      ShapeButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      ShapeButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root's type is not checked until this cast; bind called on a view whose root is
      // another ViewGroup fails with ClassCastException even when all three ids exist.
      return new FRankBinding((LinearLayout) rootView, btn1, btn2, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
