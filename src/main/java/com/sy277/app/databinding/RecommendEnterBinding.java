/*
 * Binds a tree with a LinearLayout root to three QMUIRoundFrameLayout children, found by the IDs
 * flCoupon, flDeal and flServer and stored as the fields coupon, deal and server. bind is the only
 * way in and needs a tree that is already inflated.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.sy277.app.R;

public final class RecommendEnterBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * The field names drop the fl prefix used by the layout IDs. When tracing these views, search
    * the layout for flCoupon, flDeal and flServer.
    */
   @NonNull
   public final QMUIRoundFrameLayout coupon;

   @NonNull
   public final QMUIRoundFrameLayout deal;

   @NonNull
   public final QMUIRoundFrameLayout server;

   private RecommendEnterBinding(
       @NonNull LinearLayout rootView,
       @NonNull QMUIRoundFrameLayout coupon,
       @NonNull QMUIRoundFrameLayout deal,
       @NonNull QMUIRoundFrameLayout server
   ) {
      this.rootView = rootView;
      this.coupon = coupon;
      this.deal = deal;
      this.server = server;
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
   public static RecommendEnterBinding bind(@NonNull View rootView) {
      // Keeps the ID of the current lookup, so the exception below can name it.
      int id;
      // Lookups stop at the first missing ID, which is then still held in id.
      missingId: {
        id = R.id.flCoupon;
        QMUIRoundFrameLayout coupon = (QMUIRoundFrameLayout) rootView.findViewById(id);
        if (coupon == null) {
          break missingId;
        }

        id = R.id.flDeal;
        QMUIRoundFrameLayout deal = (QMUIRoundFrameLayout) rootView.findViewById(id);
        if (deal == null) {
          break missingId;
        }

        id = R.id.flServer;
        QMUIRoundFrameLayout server = (QMUIRoundFrameLayout) rootView.findViewById(id);
        if (server == null) {
          break missingId;
        }

        // The cast assumes a LinearLayout root; any other root type throws a ClassCastException.
        return new RecommendEnterBinding((LinearLayout) rootView, coupon, deal, server);
      }
      // Reached only on a failed lookup; the numeric id is turned into its resource name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
