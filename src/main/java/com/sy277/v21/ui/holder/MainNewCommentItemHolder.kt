/*
 * Renders one comment card in Compose. It shows a header with avatar, nickname and converted
 * add_time, then the content. An optional grey block lists the replies, and a right-aligned row
 * holds the reply and like labels with their counts. Both actions first resolve the context as a
 * MainActivity and do nothing if that fails. Each then requires MainActivity.checkUserLogin to
 * return true before it calls setCommentLike or setCommentReply with the comment's cid and the
 * item.
 */
package com.sy277.v21.ui.holder

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app.core.data.model.community.comment.CommentInfoVo
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app1.core.view.main.holder.ComposeItemHolder
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.c9
import com.sy277.jp.cF8F9FB
import com.sy277.jp.cMain
import com.sy277.jp.ext.NetUserIcon
import com.sy277.jp.ext.click
import com.sy277.jp.ext.toDate
import com.sy277.jp.rCS4
import com.sy277.jp.white

/**
 * A comment of the main screen's comment sheet: the author, the text, its replies, and its like
 * and reply actions, which go to the MainActivity that shows the sheet (both need a login).
 */
class MainNewCommentItemHolder(context: Context) :
    ComposeItemHolder<CommentInfoVo.DataBean>(context) {

    /**
     * Recomputed on every access. It is null when the holder's context is not a MainActivity,
     * which turns like and reply into no-ops.
     */
    private val activity: MainActivity? get() = mContext as? MainActivity

    @Composable
    override fun Content(item: CommentInfoVo.DataBean) {
        Column(
            Modifier
                .fillMaxWidth()
                .background(white)
                .padding(horizontal = 14.dp, vertical = 10.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A missing community_info or icon falls back to "", so NetUserIcon always gets a
                // string.
                NetUserIcon(Modifier.size(32.dp), item.community_info?.user_icon ?: "", 32)
                Column(Modifier.padding(start = 8.dp)) {
                    T5(item.community_info?.user_nickname ?: "", 13f, c3)
                    // add_time is turned into display text by the toDate extension.
                    T5(item.add_time.toDate(), 11f, c9)
                }
            }
            T(item.content ?: "", 14f, c3, Modifier.padding(top = 8.dp))
            // takeIf drops a null and an empty reply_list alike, so the grey block appears only
            // when there is at least one reply.
            item.reply_list?.takeIf { it.isNotEmpty() }?.let { replies ->
                Column(
                    Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .background(cF8F9FB, rCS4)
                        .padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    replies.forEach {
                        // Each reply is one line. A missing nickname or content becomes "", so a
                        // null nickname with content "hi" prints ": hi".
                        T("${it.community_info?.user_nickname ?: ""}: ${it.content ?: ""}", 12f, c6)
                    }
                }
            }
            Row(
                Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // The label is the localized reply word, a space, then reply_count. The counts are
                // read from the item and are not changed in this holder.
                T5(
                    "${I18nHelper.getStr(R.string.comment_reply)} ${item.reply_count}", 12f, c6,
                    Modifier.click { showReplyDialog(item) }
                )
                // The like label is cMain while me_like is 1 and c6 otherwise.
                T5(
                    "${I18nHelper.getStr(R.string.comment_like)} ${item.like_count}", 12f,
                    if (item.me_like == 1) cMain else c6,
                    Modifier
                        .padding(start = 16.dp)
                        .click { like(item) }
                )
            }
        }
    }

    private fun like(item: CommentInfoVo.DataBean) {
        val a = activity ?: return
        // A comment is liked once.
        if (item.me_like == 1) return
        // The like request is sent only when checkUserLogin returns true.
        if (a.checkUserLogin()) a.setCommentLike(item.cid, item)
    }

    /** A small dialog to write a reply to the comment; sending it disables the button until done. */
    private fun showReplyDialog(item: CommentInfoVo.DataBean) {
        val a = activity ?: return
        // Login is checked before anything is built, so without a login no dialog is created.
        if (!a.checkUserLogin()) return
        val dialog = Dialog(a)
        val input = EditText(a)
        input.hint = I18nHelper.getStr(R.string.comment_reply)
        val send = Button(a)
        send.text = I18nHelper.getStr(R.string.comment_send)
        val layout = LinearLayout(a)
        layout.orientation = LinearLayout.HORIZONTAL
        // A width of 0 with weight 1 gives the input all the width the send button leaves.
        layout.addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        layout.addView(send)
        send.setOnClickListener {
            val text = input.text.toString().trim()
            // The text is trimmed first, so whitespace-only input counts as empty and shows the
            // toast instead of sending.
            if (text.isEmpty()) {
                ToastT.normal(I18nHelper.getStr(R.string.qingwanshanneirong))
                return@setOnClickListener
            }
            // The button is disabled before the request so further taps can't send again. Nothing
            // in this holder re-enables it or closes the dialog; both are handed to
            // setCommentReply.
            send.isEnabled = false
            a.setCommentReply(dialog, send, text, null, item.cid, item)
        }
        // The plain layout becomes the dialog's whole content before show.
        dialog.setContentView(layout)
        dialog.show()
    }
}
