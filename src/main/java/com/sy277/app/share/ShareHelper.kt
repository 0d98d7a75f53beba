package com.sy277.app.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import com.sy277.app.core.data.model.share.InviteDataVo

/**
 * Shares a page or the user's invite link through the system share sheet and tells the listener
 * how it went: onSuccess once the share sheet has been opened, onError when there is nothing to
 * share or no app can share it.
 */
class ShareHelper(private val activity: Activity?, private val listener: OnShareListener?) {

    interface OnShareListener {
        fun onSuccess()

        fun onError(msg: String?)

        fun onCancel()
    }

    /**
     * Shares a web page: its title, text and address, one per line. The image cannot go into a
     * text share and is left out.
     */
    fun showNormalShare(title: String?, content: String?, url: String?, image: String?) {
        share(title, listOf(content, url))
    }

    /**
     * Shares the user's invite: the invite text and the invite link.
     */
    fun showShareInviteFriend(vo: InviteDataVo?) {
        val data = vo?.data
        share(null, listOf(data?.share_intro, data?.share_url))
    }

    private fun share(title: String?, lines: List<String?>) {
        val text = (listOf(title) + lines).filter { !it.isNullOrBlank() }.joinToString("\n")
        val act = activity
        if (act == null || act.isFinishing || text.isEmpty()) {
            listener?.onError("nothing to share")
            return
        }
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            if (!title.isNullOrBlank()) putExtra(Intent.EXTRA_SUBJECT, title)
        }
        try {
            act.startActivity(Intent.createChooser(send, title))
            listener?.onSuccess()
        } catch (e: ActivityNotFoundException) {
            listener?.onError(e.message)
        }
    }
}
