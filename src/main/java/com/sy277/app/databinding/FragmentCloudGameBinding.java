/*
 * Binds the fragment_cloud_game layout's LinearLayout root and its two child views, a
 * SimpleHeaderNavigationLayout and an XRecyclerView. inflate creates the tree and calls bind. bind
 * looks up hnl and then xRlv, and throws a NullPointerException naming the first id it cannot
 * find.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sy277.app.R;
import com.sy277.v26.widget.SimpleHeaderNavigationLayout;

/**
 * 云游戏栏目
 */
public final class FragmentCloudGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleHeaderNavigationLayout hnl;

  @NonNull
  public final XRecyclerView xRlv;

  private FragmentCloudGameBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleHeaderNavigationLayout hnl, @NonNull XRecyclerView xRlv) {
    this.rootView = rootView;
    this.hnl = hnl;
    this.xRlv = xRlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; passing
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_cloud_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // hnl is checked first, so when both views are absent the message names hnl, not xRlv.
    missingId: {
      id = R.id.hnl;
      SimpleHeaderNavigationLayout hnl = ViewBindings.findChildViewById(rootView, id);
      if (hnl == null) {
        break missingId;
      }

      id = R.id.xRlv;
      XRecyclerView xRlv = ViewBindings.findChildViewById(rootView, id);
      if (xRlv == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException for any other root type.
      return new FragmentCloudGameBinding((LinearLayout) rootView, hnl, xRlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
