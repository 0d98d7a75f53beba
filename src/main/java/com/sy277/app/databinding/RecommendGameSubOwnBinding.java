/*
 * Binds a game row with a FrameLayout root to typed references for a detail frame, a
 * FlexboxLayout, two images, four LinearLayout containers, seven text views and a plain divider
 * view. bind is the only factory. It takes an already inflated tree and looks up sixteen IDs in a
 * fixed order. It either builds the binding or throws a NullPointerException naming the first ID
 * it could not find. Because the private constructor stores only views that bind has already
 * found, every field is non-null once an instance exists.
 */
package com.sy277.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.sy277.app.R;

public final class RecommendGameSubOwnBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final FrameLayout flGameDetail;

   @NonNull
   public final FlexboxLayout flexBoxLayout;

   @NonNull
   public final ImageView gameIcon;

   @NonNull
   public final ImageView ivSpeedTag;

   @NonNull
   public final LinearLayout llGameDiscount;

   @NonNull
   public final LinearLayout gameTagContainer;

   /**
    * A LinearLayout inside the tree. It is separate from rootView, the FrameLayout that getRoot
    * returns.
    */
   @NonNull
   public final LinearLayout llRootview;

   /**
    * Typed and cast as a LinearLayout in bind. If the layout declares another view type under
    * rl_top_title, bind throws a ClassCastException.
    */
   @NonNull
   public final LinearLayout rlTopTitle;

   @NonNull
   public final TextView tvGameBtType;

   @NonNull
   public final TextView tvGameDetail;

   @NonNull
   public final TextView gameIntro;

   @NonNull
   public final TextView tvGameName;

   @NonNull
   public final TextView tvGameSize;

   @NonNull
   public final TextView tvGameType;

   @NonNull
   public final TextView tvTag;

   /**
    * A plain View with no cast in bind, so a view of any type under view_mid_line is accepted.
    */
   @NonNull
   public final View viewMidLine;

   /**
    * Private, so callers only get instances through bind, which makes sure every argument was
    * found.
    */
   private RecommendGameSubOwnBinding(
       @NonNull FrameLayout rootView,
       @NonNull FrameLayout flGameDetail,
       @NonNull FlexboxLayout flexBoxLayout,
       @NonNull ImageView gameIcon,
       @NonNull ImageView ivSpeedTag,
       @NonNull LinearLayout llGameDiscount,
       @NonNull LinearLayout gameTagContainer,
       @NonNull LinearLayout llRootview,
       @NonNull LinearLayout rlTopTitle,
       @NonNull TextView tvGameBtType,
       @NonNull TextView tvGameDetail,
       @NonNull TextView gameIntro,
       @NonNull TextView tvGameName,
       @NonNull TextView tvGameSize,
       @NonNull TextView tvGameType,
       @NonNull TextView tvTag,
       @NonNull View viewMidLine
   ) {
      this.rootView = rootView;
      this.flGameDetail = flGameDetail;
      this.flexBoxLayout = flexBoxLayout;
      this.gameIcon = gameIcon;
      this.ivSpeedTag = ivSpeedTag;
      this.llGameDiscount = llGameDiscount;
      this.gameTagContainer = gameTagContainer;
      this.llRootview = llRootview;
      this.rlTopTitle = rlTopTitle;
      this.tvGameBtType = tvGameBtType;
      this.tvGameDetail = tvGameDetail;
      this.gameIntro = gameIntro;
      this.tvGameName = tvGameName;
      this.tvGameSize = tvGameSize;
      this.tvGameType = tvGameType;
      this.tvTag = tvTag;
      this.viewMidLine = viewMidLine;
   }

   @Override
   @NonNull
   public View getRoot() {
      return getRootView();
   }

   @NonNull
   public FrameLayout getRootView() {
      return rootView;
   }

   @NonNull
   public static RecommendGameSubOwnBinding bind(@NonNull View rootView) {
      // Holds the ID of the lookup in progress, so the code after the block can report it.
      int id;
      // A null from any lookup breaks out here. For example, if ll_rootview is missing, the nine
      // later IDs are skipped and the exception names ll_rootview.
      missingId: {
        id = R.id.fl_game_detail;
        FrameLayout flGameDetail = (FrameLayout) rootView.findViewById(id);
        if (flGameDetail == null) {
          break missingId;
        }

        id = R.id.flex_box_layout;
        FlexboxLayout flexBoxLayout = (FlexboxLayout) rootView.findViewById(id);
        if (flexBoxLayout == null) {
          break missingId;
        }

        id = R.id.gameIcon;
        ImageView gameIcon = (ImageView) rootView.findViewById(id);
        if (gameIcon == null) {
          break missingId;
        }

        id = R.id.iv_speed_tag;
        ImageView ivSpeedTag = (ImageView) rootView.findViewById(id);
        if (ivSpeedTag == null) {
          break missingId;
        }

        id = R.id.ll_game_discount;
        LinearLayout llGameDiscount = (LinearLayout) rootView.findViewById(id);
        if (llGameDiscount == null) {
          break missingId;
        }

        id = R.id.game_tag_container;
        LinearLayout gameTagContainer = (LinearLayout) rootView.findViewById(id);
        if (gameTagContainer == null) {
          break missingId;
        }

        id = R.id.ll_rootview;
        LinearLayout llRootview = (LinearLayout) rootView.findViewById(id);
        if (llRootview == null) {
          break missingId;
        }

        id = R.id.rl_top_title;
        LinearLayout rlTopTitle = (LinearLayout) rootView.findViewById(id);
        if (rlTopTitle == null) {
          break missingId;
        }

        id = R.id.tv_game_bt_type;
        TextView tvGameBtType = (TextView) rootView.findViewById(id);
        if (tvGameBtType == null) {
          break missingId;
        }

        id = R.id.tv_game_detail;
        TextView tvGameDetail = (TextView) rootView.findViewById(id);
        if (tvGameDetail == null) {
          break missingId;
        }

        id = R.id.game_intro;
        TextView gameIntro = (TextView) rootView.findViewById(id);
        if (gameIntro == null) {
          break missingId;
        }

        id = R.id.tv_game_name;
        TextView tvGameName = (TextView) rootView.findViewById(id);
        if (tvGameName == null) {
          break missingId;
        }

        id = R.id.tv_game_size;
        TextView tvGameSize = (TextView) rootView.findViewById(id);
        if (tvGameSize == null) {
          break missingId;
        }

        id = R.id.tv_game_type;
        TextView tvGameType = (TextView) rootView.findViewById(id);
        if (tvGameType == null) {
          break missingId;
        }

        id = R.id.tv_tag;
        TextView tvTag = (TextView) rootView.findViewById(id);
        if (tvTag == null) {
          break missingId;
        }

        id = R.id.view_mid_line;
        View viewMidLine = rootView.findViewById(id);
        if (viewMidLine == null) {
          break missingId;
        }

        // The root cast assumes a FrameLayout. Arguments are positional and must follow the
        // constructor's order exactly. Many of them share a type, so a swap would still compile
        // but bind the wrong views.
        return new RecommendGameSubOwnBinding((FrameLayout) rootView, flGameDetail, flexBoxLayout,
            gameIcon, ivSpeedTag, llGameDiscount, gameTagContainer, llRootview, rlTopTitle,
            tvGameBtType, tvGameDetail, gameIntro, tvGameName, tvGameSize, tvGameType, tvTag,
            viewMidLine);
      }
      // Reached only after a failed lookup; the numeric id is turned into its resource name for
      // the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
