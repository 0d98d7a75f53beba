/*
 * Binds the activity_main layout, exposing a BottomNavigationLayout, a DragView1 and a FrameLayout
 * container as typed fields. inflate builds the tree and defers to bind, which checks the three
 * children in order and throws on the first missing one.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;
import com.sy277.app.core.DragView1;
import com.sy277.v26.widget.BottomNavigationLayout;

/**
 * The binding class for the layout activity_main.xml.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final BottomNavigationLayout bnl;

  @NonNull
  public final DragView1 dragView1;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RelativeLayout rootView;

  private ActivityMainBinding(@NonNull RelativeLayout rootLayout,
      @NonNull BottomNavigationLayout bnl, @NonNull DragView1 dragView1,
      @NonNull FrameLayout flContainer, @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.bnl = bnl;
    this.dragView1 = dragView1;
    this.flContainer = flContainer;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the parent only supplies layout params; attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bnl;
      BottomNavigationLayout bnl = ViewBindings.findChildViewById(rootView, id);
      if (bnl == null) {
        break missingId;
      }

      id = R.id.dragView1;
      DragView1 dragView1 = ViewBindings.findChildViewById(rootView, id);
      if (dragView1 == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The root view is reused under a second name; a root that is not a RelativeLayout fails
      // this cast with ClassCastException before the constructor runs.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      return new ActivityMainBinding((RelativeLayout) rootView, bnl, dragView1, flContainer,
          rootView1);
    }
    // If bnl is present but dragView1 is not, id holds R.id.dragView1 here and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
