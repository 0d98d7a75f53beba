package com.sy277.app2.jp.pages.game.sw

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The download step of the trial-task page: the page's view model downloads, installs or opens
 * the game, as its download button does. Does nothing outside a view-model owner.
 */
fun downloadClick(context: Context) {
    val owner = context as? ViewModelStoreOwner ?: return
    ViewModelProvider(owner)[SwTaskInfoVM::class.java].handleDownloadAction()
}
