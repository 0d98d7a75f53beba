/*
 * Wraps a comment-header layout whose root is a LinearLayout, with typed references to an image, a
 * question container and three text views. There are two ways in. The inflate methods build the
 * tree from the layout resource and pass it to bind, or a caller can run bind on a tree that
 * already exists. bind finds each child by its ID in a fixed order. If one is missing, it throws a
 * NullPointerException that names the first ID it could not find.
 */
package com.sy277.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sy277.app.R;

public final class LayoutHeaderGameDetailCommentBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView iv;

   @NonNull
   public final LinearLayout llGameDetailQa;

   @NonNull
   public final TextView tvAskQuestions;

   @NonNull
   public final TextView tvQuestionCountSolved;

   @NonNull
   public final TextView tvUserCountPlayedGame;

   /**
    * Private, so instances only come from bind, after every view has been found.
    */
   private LayoutHeaderGameDetailCommentBinding(
       @NonNull LinearLayout rootView,
       @NonNull ImageView iv,
       @NonNull LinearLayout llGameDetailQa,
       @NonNull TextView tvAskQuestions,
       @NonNull TextView tvQuestionCountSolved,
       @NonNull TextView tvUserCountPlayedGame
   ) {
      this.rootView = rootView;
      this.iv = iv;
      this.llGameDetailQa = llGameDetailQa;
      this.tvAskQuestions = tvAskQuestions;
      this.tvQuestionCountSolved = tvQuestionCountSolved;
      this.tvUserCountPlayedGame = tvUserCountPlayedGame;
   }

   /**
    * Returns the same LinearLayout as getRootView, widened to View to meet the ViewBinding
    * contract.
    */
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
   public static LayoutHeaderGameDetailCommentBinding inflate(
       @NonNull LayoutInflater inflater
   ) {
      // Inflates with no parent and does not attach, so the XML root gets no layout params from a
      // container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutHeaderGameDetailCommentBinding inflate(
       @NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent,
       boolean attachToParent
   ) {
      // Inflates with attachToParent false so that inflate returns the layout root itself, not the
      // parent. A non-null parent still supplies the layout params, and any attaching happens just
      // below.
      View root = inflater.inflate(R.layout.layout_header_game_detail_comment, parent, false);
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static LayoutHeaderGameDetailCommentBinding bind(@NonNull View rootView) {
      // Keeps the ID of the lookup in progress, so the error path after the block can report which
      // one failed.
      int id;
      // A null lookup breaks out of this labelled block and skips the constructor. For example, if
      // iv is found but ll_game_detail_qa is not, id is left at R.id.ll_game_detail_qa.
      missingId: {
        id = R.id.iv;
        ImageView iv = (ImageView) rootView.findViewById(id);
        if (iv == null) {
          break missingId;
        }

        id = R.id.ll_game_detail_qa;
        LinearLayout llGameDetailQa = (LinearLayout) rootView.findViewById(id);
        if (llGameDetailQa == null) {
          break missingId;
        }

        id = R.id.tv_ask_questions;
        TextView tvAskQuestions = (TextView) rootView.findViewById(id);
        if (tvAskQuestions == null) {
          break missingId;
        }

        id = R.id.tv_question_count_solved;
        TextView tvQuestionCountSolved = (TextView) rootView.findViewById(id);
        if (tvQuestionCountSolved == null) {
          break missingId;
        }

        id = R.id.tv_user_count_played_game;
        TextView tvUserCountPlayedGame = (TextView) rootView.findViewById(id);
        if (tvUserCountPlayedGame == null) {
          break missingId;
        }

        // The cast assumes the layout root is a LinearLayout; any other root type throws a
        // ClassCastException here.
        return new LayoutHeaderGameDetailCommentBinding((LinearLayout) rootView, iv, llGameDetailQa,
            tvAskQuestions, tvQuestionCountSolved, tvUserCountPlayedGame);
      }
      // Reached only after a failed lookup. getResourceName turns the numeric ID into its full
      // resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
