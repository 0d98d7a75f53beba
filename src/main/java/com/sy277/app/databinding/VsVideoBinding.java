/*
 * Wraps a layout that is a single U2StandardPlayer, exposed both as the root and as player. bind
 * does no child lookup, so it never fails on a missing id. It fails only on a null root or one of
 * another type.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;
import com.sy277.app1.view.U2StandardPlayer;

public final class VsVideoBinding implements ViewBinding {
  @NonNull
  private final U2StandardPlayer rootView;

  @NonNull
  public final U2StandardPlayer player;

  /**
   * Called with the same object twice, so rootView and player always alias one player.
   */
  private VsVideoBinding(@NonNull U2StandardPlayer rootView, @NonNull U2StandardPlayer player) {
    this.rootView = rootView;
    this.player = player;
  }

  @Override
  @NonNull
  public U2StandardPlayer getRoot() {
    return rootView;
  }

  @NonNull
  public static VsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done manually below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.vs_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsVideoBinding bind(@NonNull View rootView) {
    // Explicit null check gives an exception named rootView before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the player; a root of any other type throws ClassCastException here.
    U2StandardPlayer player = (U2StandardPlayer) rootView;

    return new VsVideoBinding((U2StandardPlayer) rootView, player);
  }
}
