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
 * Binding of layout_common_title.xml, the common title bar included by pages. Its root carries the
 * id ll_root_header; the title tv_title and the right text tvRight are looked up by id.
 */
public final class LayoutCommonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRootHeader;

  private LayoutCommonTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRootHeader) {
    this.rootView = rootView;
    this.llRootHeader = llRootHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTitleBinding bind(@NonNull View rootView) {
    // The root itself is llRootHeader; it is taken as it is, without a lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    LinearLayout llRootHeader = (LinearLayout) rootView;
    return new LayoutCommonTitleBinding((LinearLayout) rootView, llRootHeader);
  }
}
