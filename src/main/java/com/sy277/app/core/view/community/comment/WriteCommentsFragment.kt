/*
 * Lets the user write and send a comment on one game. newInstance stores the game id and name as
 * arguments. onLazyInitView reads them, sets the title and wires the submit button, which checks
 * the text and the login before calling send. send posts comment_add on the fragment's lifecycle
 * scope. The sending flag makes a second tap during a request do nothing.
 */
package com.sy277.app.core.view.community.comment

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.tool.ToastT
import com.sy277.jp.api.JPApiHelper
import java.util.TreeMap
import kotlinx.coroutines.launch

/**
 * Writes a comment on a game (api comment_add with the gameid and the text); the page closes once
 * the comment is stored.
 */
class WriteCommentsFragment : BaseFragment<AbsViewModel<*>>() {

    companion object {
        @JvmStatic
        fun newInstance(gameid: String, gamename: String?): WriteCommentsFragment {
            val fragment = WriteCommentsFragment()
            val bundle = Bundle()
            bundle.putString("gameid", gameid)
            bundle.putString("gamename", gamename)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set when send starts and cleared once apiCallWithJson returns, whether the request succeeded
     * or failed.
     */
    private var sending = false

    override fun getLayoutResId(): Int = R.layout.fragment_write_comment

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // A missing id is sent as an empty gameid.
        val gameid = arguments?.getString("gameid") ?: ""
        val gamename = arguments?.getString("gamename")
        // Without a game name, the generic write-comment title is used.
        initActionBackBarAndTitle(if (gamename.isNullOrEmpty()) getS(R.string.gd_write_comment) else gamename)
        showSuccess()
        val et = findViewById<EditText>(R.id.et_comment)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // The text is trimmed, so a comment of only spaces counts as empty and shows the
            // warning.
            val content = et.text.toString().trim()
            if (content.isEmpty()) {
                ToastT.warning(getS(R.string.gd_comment_empty))
                return@setOnClickListener
            }
            // The empty check runs first, so blank text shows the warning even for a user who is
            // not logged in.
            if (sending || !checkLogin()) return@setOnClickListener
            send(gameid, content)
        }
    }

    private fun send(gameid: String, content: String) {
        sending = true
        val map = TreeMap<String, String>()
        map["api"] = "comment_add"
        map["gameid"] = gameid
        map["content"] = content
        lifecycleScope.launch {
            val br = JPApiHelper.apiCallWithJson { JPApiHelper.do277Post(map) }
            sending = false
            if (br.isOk()) {
                ToastT.success(getS(R.string.gd_comment_sent))
                // The page closes only on success. On failure it stays open with the typed text
                // still there, so the user can send again.
                pop()
            } else {
                ToastT.error(br.msg)
            }
        }
    }
}
