/*
 * Wraps limit_fragment_bottom with nothing but its root: inflate creates it detached and
 * optionally attaches it, then bind checks the root for null and casts it.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

/**
 * Binding of limit_fragment_bottom.xml, the footer of the limited-discount list; it has no views of
 * its own.
 */
public final class LimitFragmentBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LimitFragmentBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitFragmentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitFragmentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the footer root; attaching through
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.limit_fragment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitFragmentBottomBinding bind(@NonNull View rootView) {
    // Checked explicitly because there is no child lookup that would fail first; a null root
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout fails here with a ClassCastException.
    return new LimitFragmentBottomBinding((LinearLayout) rootView);
  }
}
