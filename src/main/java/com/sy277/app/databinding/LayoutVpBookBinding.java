/*
 * Resolves six child views, b through g, from layout_vp_book into final fields in one lookup pass.
 * inflate creates the page root without attaching it, adds it to the parent only on request and
 * passes it to bind. bind looks the ids up in the order b, c, d, e, f, g and either returns a
 * binding with all six set or throws on the first missing one.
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
import androidx.viewpager.widget.ViewPager;

import com.sy277.app.R;

/**
 * Binding of layout_vp_book.xml, the game booking page: tab texts c and d with their marks e and f,
 * the my-bookings entry b and the pager g.
 */
public final class LayoutVpBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View b;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final View e;

  @NonNull
  public final View f;

  /**
   * Declared as ViewPager, so a view of another class under R.id.g fails at the assignment in bind
   * with a ClassCastException instead of being treated as missing.
   */
  @NonNull
  public final ViewPager g;

  private LayoutVpBookBinding(@NonNull LinearLayout rootView, @NonNull View b, @NonNull TextView c,
      @NonNull TextView d, @NonNull View e, @NonNull View f, @NonNull ViewPager g) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVpBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVpBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the page root rather than the parent, which bind
    // requires; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_vp_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVpBookBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      // Lookup order sets which id is reported: with d and f both absent, the error names d.
      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.g;
      ViewPager g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      return new LayoutVpBookBinding((LinearLayout) rootView, b, c, d, e, f, g);
    }
    // id still holds the id whose lookup returned null, and its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
