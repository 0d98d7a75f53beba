/*
 * Reuses the comment header layout through view binding. ViewHolder binds the layout once per
 * view, and onBindViewHolder fills two formatted strings from the GameQaVo counts.
 */
package com.sy277.app1.view.detail

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.LayoutHeaderGameDetailCommentBinding
import com.sy277.app1.model.game.GameQaVo
import com.sy277.app2.utils.I18nHelper

/**
 * The questions-and-answers row of the comment tab: how many questions were asked and answered,
 * and how many players played the game (playCountStr, e.g. "1.2w").
 */
class DetailQAHolder(c: Context) : AbsItemHolder<GameQaVo, DetailQAHolder.ViewHolder>(c) {

    override fun getLayoutResId(): Int = R.layout.layout_header_game_detail_comment

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    override fun onBindViewHolder(holder: ViewHolder, item: GameQaVo) {
        val vb = holder.vb
        // gd_qa_count receives the question count first and the answer count second.
        vb.tvQuestionCountSolved.text =
            I18nHelper.getStr1(R.string.gd_qa_count, item.question_count, item.answer_count)
        vb.tvUserCountPlayedGame.text = I18nHelper.getStr1(R.string.gd_played_count, item.playCountStr)
        // The layout's ask-questions entry is always hidden in this row.
        vb.tvAskQuestions.visibility = View.GONE
    }

    class ViewHolder(view: View) : AbsHolder(view) {
        val vb: LayoutHeaderGameDetailCommentBinding = LayoutHeaderGameDetailCommentBinding.bind(view)
    }
}
