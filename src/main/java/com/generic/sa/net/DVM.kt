package com.generic.sa.net

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import cn.cj.dl.listener.EasyDlListener
import cn.cj.dl.model.DlProgress
import cn.cj.dl.model.DlTask
import cn.cj.dl.task.DlManager
import com.sy277.app.BaseApp
import com.sy277.app.core.tool.AppUtil
import java.io.File

/**
 * Download state of one game for a download button: the progress (0 to 1) drawn behind it and its
 * text. The downloads themselves run in DlManager.
 */
class DVM : ViewModel() {

    val progressState = mutableStateOf(0.0f)
    val textState = mutableStateOf("下载")

    private var key: String? = null

    /**
     * Follows the download of the game with id key (its url given for a later download); calling
     * it again for the same key does nothing.
     */
    fun ready(key: String, url: String) {
        if (this.key == key) return
        val id = key.toLongOrNull() ?: return
        this.key = key
        DlManager.register(id, listener)
        val progress = DlProgress.get(id)
        if (progress == null) {
            progressState.value = 0.0f
            textState.value = "下载"
        } else {
            show(progress)
        }
    }

    /**
     * Starts or continues the game's download; a finished download is installed instead, and a
     * running one paused.
     */
    fun download(gameid: Int, url: String) {
        val progress = DlProgress.get(gameid)
        when (progress?.status) {
            DlProgress.STATUS_WAIT, DlProgress.STATUS_RUNNING -> DlManager.pauseTask(gameid)
            DlProgress.STATUS_FINISH -> {
                val file = DlManager.getDlFile(gameid)
                if (file.exists()) {
                    AppUtil.installUpdate(BaseApp.instance(), file)
                    return
                }
                DlManager.addTask(DlTask.getTask(gameid) ?: newTask(gameid, url))
            }
            else -> DlManager.addTask(DlTask.getTask(gameid) ?: newTask(gameid, url))
        }
    }

    private fun newTask(gameid: Int, url: String) = DlTask(gameid.toLong(), url, "", 0, "", "", null)

    private fun show(progress: DlProgress) {
        val fraction = if (progress.size > 0) (progress.current.toFloat() / progress.size).coerceIn(0f, 1f) else 0f
        progressState.value = fraction
        textState.value = when (progress.status) {
            DlProgress.STATUS_WAIT -> "等待中"
            DlProgress.STATUS_RUNNING -> "下载中 ${(fraction * 100).toInt()}%"
            DlProgress.STATUS_PAUSE -> "继续"
            DlProgress.STATUS_ERROR -> "重试"
            DlProgress.STATUS_FINISH -> "安装"
            else -> "下载"
        }
    }

    private val listener = object : EasyDlListener() {
        override fun onWait() {
            textState.value = "等待中"
        }

        override fun onProgress(progress: DlProgress) = show(progress)

        override fun onPause(progress: DlProgress) = show(progress)

        override fun onFinish(file: File) {
            progressState.value = 1.0f
            textState.value = "安装"
        }

        override fun onFailure(msg: String) {
            textState.value = "重试"
        }

        override fun onRemove() {
            progressState.value = 0.0f
            textState.value = "下载"
        }
    }
}
