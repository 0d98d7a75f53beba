/*
 * Binds the item_game_lunbo_gonggao layout, a FrameLayout root around a single BulletinView from
 * me.bakumon.library. inflate creates the views and delegates to bind. bind finds the BulletinView
 * by id and either returns the binding or throws a NullPointerException naming the missing id.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

import me.bakumon.library.view.BulletinView;

public final class ItemGameLunboGonggaoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only the reference is held; this class sets no content or behavior on the BulletinView.
   */
  @NonNull
  public final BulletinView gongGaoView;

  private ItemGameLunboGonggaoBinding(@NonNull FrameLayout rootView,
      @NonNull BulletinView gongGaoView) {
    this.rootView = rootView;
    this.gongGaoView = gongGaoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameLunboGonggaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameLunboGonggaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params; attachment happens afterwards through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_lunbo_gonggao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameLunboGonggaoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gongGaoView;
      BulletinView gongGaoView = ViewBindings.findChildViewById(rootView, id);
      if (gongGaoView == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; any other root type throws a ClassCastException
      // here.
      return new ItemGameLunboGonggaoBinding((FrameLayout) rootView, gongGaoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
