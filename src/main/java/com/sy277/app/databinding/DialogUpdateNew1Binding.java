/*
 * Binds the dialog_update_new1 layout to a ProgressBar and four TextViews held in final fields.
 * inflate builds the tree from R.layout.dialog_update_new1 and calls bind, which resolves pb,
 * tvContent, tv_download, tvNext and tvVersion in that order. The first one absent aborts with a
 * NullPointerException naming its id, so a partial binding is never returned.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sy277.app.R;

/**
 * The binding class for the layout dialog_update_new1.xml.
 */
public final class DialogUpdateNew1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvContent;

  /**
   * The field is camelCase but its lookup id is R.id.tv_download, unlike the other fields here,
   * whose ids match their names.
   */
  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvVersion;

  private DialogUpdateNew1Binding(@NonNull LinearLayout rootView, @NonNull ProgressBar pb,
      @NonNull TextView tvContent, @NonNull TextView tvDownload, @NonNull TextView tvNext,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.pb = pb;
    this.tvContent = tvContent;
    this.tvDownload = tvDownload;
    this.tvNext = tvNext;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateNew1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside the inflate call itself; the flag is honoured by the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_new1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateNew1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new DialogUpdateNew1Binding((LinearLayout) rootView, pb, tvContent, tvDownload,
          tvNext, tvVersion);
    }
    // With pb and tvContent found but tv_download missing, id is R.id.tv_download and
    // getResourceName supplies its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
