/*
 * Binds the detail_holder_res layout, exposing a DetailResTabLayout and the ViewStubs vsGallery
 * and vsVideo as typed fields. inflate creates the tree and delegates to bind, which requires all
 * three children by id and throws naming the first one absent.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;
import com.sy277.v26.widget.DetailResTabLayout;

/**
 * The binding class for the layout detail_holder_res.xml.
 */
public final class DetailHolderResBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailResTabLayout tab;

  /**
   * The field is final and typed ViewStub, so it keeps pointing at the stub object itself even
   * after the stub inflates and is replaced in the tree.
   */
  @NonNull
  public final ViewStub vsGallery;

  @NonNull
  public final ViewStub vsVideo;

  private DetailHolderResBinding(@NonNull LinearLayout rootView, @NonNull DetailResTabLayout tab,
      @NonNull ViewStub vsGallery, @NonNull ViewStub vsVideo) {
    this.rootView = rootView;
    this.tab = tab;
    this.vsGallery = vsGallery;
    this.vsVideo = vsVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailHolderResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailHolderResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false borrows parent's layout params without attaching;
    // attachment, when asked for, happens through addView.
    View root = inflater.inflate(R.layout.detail_holder_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailHolderResBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tab;
      DetailResTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vsGallery;
      ViewStub vsGallery = ViewBindings.findChildViewById(rootView, id);
      if (vsGallery == null) {
        break missingId;
      }

      id = R.id.vsVideo;
      ViewStub vsVideo = ViewBindings.findChildViewById(rootView, id);
      if (vsVideo == null) {
        break missingId;
      }

      // All three children were found; the root cast requires a LinearLayout root.
      return new DetailHolderResBinding((LinearLayout) rootView, tab, vsGallery, vsVideo);
    }
    // With tab present but vsGallery missing, id equals R.id.vsGallery and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
