/*
 * Wraps the shared task page in a fragment for share tasks. The text arrives in the arguments set
 * by newInstance and is shown on the page, and the action button sends that same text through an
 * ACTION_SEND chooser.
 */
package com.sy277.app2.jp.pages.game.sw

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.sy277.app.R
import com.sy277.app2.utils.I18nHelper
import ui.fragment.SupportFragment

/**
 * A share task of the trial tasks: shows what to share and opens the system share sheet with it.
 */
class ShareTaskFragment : SupportFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument bundle or content key leaves both the shown text and the shared text
        // empty instead of failing.
        val content = arguments?.getString(KEY_CONTENT) ?: ""
        return ComposeView(requireContext()).apply {
            setContent {
                // Back goes through the host activity's back dispatcher; once the fragment is
                // detached, activity is null and the tap does nothing.
                SwTaskPage(content, I18nHelper.getStr(R.string.sw_share), { activity?.onBackPressedDispatcher?.onBackPressed() }) {
                    val send = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, content)
                    }
                    startActivity(Intent.createChooser(send, I18nHelper.getStr(R.string.sw_share)))
                }
            }
        }
    }

    companion object {
        private const val KEY_ID = "task_id"
        private const val KEY_CONTENT = "content"

        /**
         * onCreateView reads content back from the bundle built here.
         */
        fun newInstance(id: String, content: String): ShareTaskFragment {
            return ShareTaskFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ID, id)
                    putString(KEY_CONTENT, content)
                }
            }
        }
    }
}
