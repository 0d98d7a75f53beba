/*
 * Hosts the shared task page for try-play tasks and binds its button to a BaseJPGameVM. The label
 * follows the model's dlTxt, and a tap runs its download action. resumeDownload is called each
 * time the view is created, before the page is composed.
 */
package com.sy277.app2.jp.pages.game.sw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.sy277.app2.jp.pages.game.BaseJPGameVM
import ui.fragment.SupportFragment

/**
 * A try-play task of the trial tasks: shows what to play, with the game's download / open button
 * (the game of the trial-task page).
 */
class TryPlayTaskFragment : SupportFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = arguments?.getString(KEY_CONTENT) ?: ""
        // ViewModelProvider(this) scopes the model to this fragment, so the same instance survives
        // when the view is recreated.
        val vm = ViewModelProvider(this)[BaseJPGameVM::class.java]
        vm.resumeDownload()
        return ComposeView(requireContext()).apply {
            setContent {
                // remember keeps one state object across recompositions, and reading it through by
                // recomposes the page whenever dlTxt changes.
                val dlTxt by remember { vm.dlTxt }
                SwTaskPage(content, dlTxt, { activity?.onBackPressedDispatcher?.onBackPressed() }) {
                    vm.handleDownloadAction()
                }
            }
        }
    }

    companion object {
        private const val KEY_ID = "task_id"
        private const val KEY_CONTENT = "content"

        /**
         * Builds the same argument layout as ShareTaskFragment; onCreateView reads only content
         * back.
         */
        fun newInstance(id: String, content: String): TryPlayTaskFragment {
            return TryPlayTaskFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ID, id)
                    putString(KEY_CONTENT, content)
                }
            }
        }
    }
}
