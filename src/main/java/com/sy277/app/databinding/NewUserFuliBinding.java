/*
 * Binds a tree with a LinearLayout root to typed references for a button, two container layouts, a
 * guideline, a background image, a content layout, and text views for amounts and RMB figures. It
 * also builds a nested LayoutCommonTitleBinding from the child with ID header. The title views are
 * therefore reached through header, not as direct fields. bind is the only way in and works on a
 * tree that is already inflated. It checks each required ID in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.sy277.app.R;

public final class NewUserFuliBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final Button btnGet;

   @NonNull
   public final ConstraintLayout cl1;

   /**
    * Typed as a QMUIRoundFrameLayout, unlike cl1, which is a ConstraintLayout. The cast in bind
    * depends on the layout using this type.
    */
   @NonNull
   public final QMUIRoundFrameLayout cl2;

   /**
    * A Guideline is an invisible ConstraintLayout helper view, so bind finds it by ID like any
    * other child.
    */
   @NonNull
   public final Guideline gl;

   /**
    * A nested binding for the included title layout. It is created by
    * LayoutCommonTitleBinding.bind inside this class's bind, not stored as a plain view.
    */
   @NonNull
   public final LayoutCommonTitleBinding header;

   @NonNull
   public final ImageView ivBg;

   @NonNull
   public final LinearLayout llContentLayout;

   @NonNull
   public final TextView tv1;

   @NonNull
   public final TextView tv2;

   @NonNull
   public final TextView tvAmount;

   @NonNull
   public final TextView tvAmount1;

   @NonNull
   public final TextView tvAmount2;

   @NonNull
   public final TextView tvAmount3;

   @NonNull
   public final TextView tvAmount4;

   @NonNull
   public final TextView tvRMB1;

   @NonNull
   public final TextView tvRMB2;

   @NonNull
   public final TextView tvRMB3;

   @NonNull
   public final TextView tvRMB4;

   /**
    * Private, so instances only come from bind once every view has been found. Each argument goes
    * unchanged into its matching field.
    */
   private NewUserFuliBinding(
       @NonNull LinearLayout rootView,
       @NonNull Button btnGet,
       @NonNull ConstraintLayout cl1,
       @NonNull QMUIRoundFrameLayout cl2,
       @NonNull Guideline gl,
       @NonNull LayoutCommonTitleBinding header,
       @NonNull ImageView ivBg,
       @NonNull LinearLayout llContentLayout,
       @NonNull TextView tv1,
       @NonNull TextView tv2,
       @NonNull TextView tvAmount,
       @NonNull TextView tvAmount1,
       @NonNull TextView tvAmount2,
       @NonNull TextView tvAmount3,
       @NonNull TextView tvAmount4,
       @NonNull TextView tvRMB1,
       @NonNull TextView tvRMB2,
       @NonNull TextView tvRMB3,
       @NonNull TextView tvRMB4
   ) {
      this.rootView = rootView;
      this.btnGet = btnGet;
      this.cl1 = cl1;
      this.cl2 = cl2;
      this.gl = gl;
      this.header = header;
      this.ivBg = ivBg;
      this.llContentLayout = llContentLayout;
      this.tv1 = tv1;
      this.tv2 = tv2;
      this.tvAmount = tvAmount;
      this.tvAmount1 = tvAmount1;
      this.tvAmount2 = tvAmount2;
      this.tvAmount3 = tvAmount3;
      this.tvAmount4 = tvAmount4;
      this.tvRMB1 = tvRMB1;
      this.tvRMB2 = tvRMB2;
      this.tvRMB3 = tvRMB3;
      this.tvRMB4 = tvRMB4;
   }

   @Override
   @NonNull
   public View getRoot() {
      return getRootView();
   }

   @NonNull
   public LinearLayout getRootView() {
      return rootView;
   }

   @NonNull
   public static NewUserFuliBinding bind(@NonNull View rootView) {
      // Holds the ID of the lookup in progress; the error path after the block reports it.
      int id;
      // Any null lookup breaks out of this block at once. For example, if tvAmount2 is absent,
      // tvAmount3 and the later IDs are never looked up, and the message names tvAmount2.
      missingId: {
        id = R.id.btnGet;
        Button btnGet = (Button) rootView.findViewById(id);
        if (btnGet == null) {
          break missingId;
        }

        id = R.id.cl1;
        ConstraintLayout cl1 = (ConstraintLayout) rootView.findViewById(id);
        if (cl1 == null) {
          break missingId;
        }

        id = R.id.cl2;
        QMUIRoundFrameLayout cl2 = (QMUIRoundFrameLayout) rootView.findViewById(id);
        if (cl2 == null) {
          break missingId;
        }

        id = R.id.gl;
        Guideline gl = (Guideline) rootView.findViewById(id);
        if (gl == null) {
          break missingId;
        }

        id = R.id.header;
        // Looked up as a plain View because it is the root of an included layout, which is then
        // handed to the nested binding.
        View header = rootView.findViewById(id);
        if (header == null) {
          break missingId;
        }
        // The nested binding is built as soon as header is found, before ivBg and the later
        // lookups run.
        LayoutCommonTitleBinding binding_header = LayoutCommonTitleBinding.bind(header);

        id = R.id.ivBg;
        ImageView ivBg = (ImageView) rootView.findViewById(id);
        if (ivBg == null) {
          break missingId;
        }

        id = R.id.ll_content_layout;
        LinearLayout llContentLayout = (LinearLayout) rootView.findViewById(id);
        if (llContentLayout == null) {
          break missingId;
        }

        id = R.id.tv1;
        TextView tv1 = (TextView) rootView.findViewById(id);
        if (tv1 == null) {
          break missingId;
        }

        id = R.id.tv2;
        TextView tv2 = (TextView) rootView.findViewById(id);
        if (tv2 == null) {
          break missingId;
        }

        id = R.id.tvAmount;
        TextView tvAmount = (TextView) rootView.findViewById(id);
        if (tvAmount == null) {
          break missingId;
        }

        id = R.id.tvAmount1;
        TextView tvAmount1 = (TextView) rootView.findViewById(id);
        if (tvAmount1 == null) {
          break missingId;
        }

        id = R.id.tvAmount2;
        TextView tvAmount2 = (TextView) rootView.findViewById(id);
        if (tvAmount2 == null) {
          break missingId;
        }

        id = R.id.tvAmount3;
        TextView tvAmount3 = (TextView) rootView.findViewById(id);
        if (tvAmount3 == null) {
          break missingId;
        }

        id = R.id.tvAmount4;
        TextView tvAmount4 = (TextView) rootView.findViewById(id);
        if (tvAmount4 == null) {
          break missingId;
        }

        id = R.id.tvRMB1;
        TextView tvRMB1 = (TextView) rootView.findViewById(id);
        if (tvRMB1 == null) {
          break missingId;
        }

        id = R.id.tvRMB2;
        TextView tvRMB2 = (TextView) rootView.findViewById(id);
        if (tvRMB2 == null) {
          break missingId;
        }

        id = R.id.tvRMB3;
        TextView tvRMB3 = (TextView) rootView.findViewById(id);
        if (tvRMB3 == null) {
          break missingId;
        }

        id = R.id.tvRMB4;
        TextView tvRMB4 = (TextView) rootView.findViewById(id);
        if (tvRMB4 == null) {
          break missingId;
        }

        // The root cast assumes a LinearLayout. Arguments are positional, and many share the type
        // TextView, so swapping two of them would still compile but wire the wrong views.
        return new NewUserFuliBinding((LinearLayout) rootView, btnGet, cl1, cl2, gl, binding_header,
            ivBg, llContentLayout, tv1, tv2, tvAmount, tvAmount1, tvAmount2, tvAmount3, tvAmount4,
            tvRMB1, tvRMB2, tvRMB3, tvRMB4);
      }
      // getResourceName turns the failed numeric ID into its full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
