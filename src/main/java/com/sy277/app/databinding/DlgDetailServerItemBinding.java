/*
 * Ties one server row's two text views to fields. inflate builds dlg_detail_server_item, and bind
 * finds tvDate, then tvServer, below the root. bind returns an instance only when both exist and
 * throws otherwise; the fields are final afterward.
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

import com.sy277.app.R;

/**
 * Binding of dlg_detail_server_item.xml, one row of the server-list dialog: the server name and its
 * opening date.
 */
public final class DlgDetailServerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvServer;

  private DlgDetailServerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvServer) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvServer = tvServer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDetailServerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDetailServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets inflate return the row's own root, not parent, while
    // a non-null parent still supplies layout params for that root; the addView below needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.dlg_detail_server_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDetailServerItemBinding bind(@NonNull View rootView) {
    // The first view that is missing ends the block, leaving id on it.
    int id;
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvServer;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other top element fails this cast.
      return new DlgDetailServerItemBinding((LinearLayout) rootView, tvDate, tvServer);
    }
    // Example: if tvDate is missing, tvServer is never looked up and the message names tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
