/*
 * Binds a game row with a ConstraintLayout root to typed references for a QMUI round download
 * button, a QMUI radius icon, a description image, name and description text views, and a plain
 * view. bind works on a tree that is already inflated. It checks six IDs in a fixed order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sy277.app.R;

public final class RecommendGameSubCustomBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final QMUIRoundButton btnDownload;

   @NonNull
   public final QMUIRadiusImageView icon;

   /**
    * Filled from the view with ID ivDes. Unlike its neighbours, the field name does not match its
    * ID.
    */
   @NonNull
   public final ImageView descriptionImage;

   @NonNull
   public final TextView tvDes;

   @NonNull
   public final TextView tvName;

   /**
    * Kept as a plain View, so only View members can be used without a cast.
    */
   @NonNull
   public final View vAction;

   private RecommendGameSubCustomBinding(
       @NonNull ConstraintLayout rootView,
       @NonNull QMUIRoundButton btnDownload,
       @NonNull QMUIRadiusImageView icon,
       @NonNull ImageView ivDes,
       @NonNull TextView tvDes,
       @NonNull TextView tvName,
       @NonNull View vAction
   ) {
      this.rootView = rootView;
      this.btnDownload = btnDownload;
      this.icon = icon;
      // The parameter ivDes is stored in descriptionImage; this mapping must survive any rename on
      // either side.
      this.descriptionImage = ivDes;
      this.tvDes = tvDes;
      this.tvName = tvName;
      this.vAction = vAction;
   }

   @Override
   @NonNull
   public View getRoot() {
      return getRootView();
   }

   @NonNull
   public ConstraintLayout getRootView() {
      return rootView;
   }

   @NonNull
   public static RecommendGameSubCustomBinding bind(@NonNull View rootView) {
      int id;
      // A null lookup breaks out of this block, leaving id at the ID that failed; the remaining
      // lookups are skipped.
      missingId: {
        id = R.id.btnDownload;
        QMUIRoundButton btnDownload = (QMUIRoundButton) rootView.findViewById(id);
        if (btnDownload == null) {
          break missingId;
        }

        id = R.id.icon;
        QMUIRadiusImageView icon = (QMUIRadiusImageView) rootView.findViewById(id);
        if (icon == null) {
          break missingId;
        }

        id = R.id.ivDes;
        ImageView ivDes = (ImageView) rootView.findViewById(id);
        if (ivDes == null) {
          break missingId;
        }

        id = R.id.tvDes;
        TextView tvDes = (TextView) rootView.findViewById(id);
        if (tvDes == null) {
          break missingId;
        }

        id = R.id.tvName;
        TextView tvName = (TextView) rootView.findViewById(id);
        if (tvName == null) {
          break missingId;
        }

        id = R.id.vAction;
        // No cast here, so a view of any type with this ID is accepted.
        View vAction = rootView.findViewById(id);
        if (vAction == null) {
          break missingId;
        }

        // The root cast assumes a ConstraintLayout. Arguments are positional, and ivDes must stay
        // in the fourth slot to reach descriptionImage.
        return new RecommendGameSubCustomBinding((ConstraintLayout) rootView, btnDownload, icon,
            ivDes, tvDes, tvName, vAction);
      }
      // On a failed lookup, id holds the missing ID, which is resolved here to its resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
