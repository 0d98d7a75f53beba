/*
 * Drives a game's download button through two Compose text states, a long label and a short label.
 * Both public methods act on the game in the shared companion field gg, which must be set before
 * they are called; while it is null they do nothing. resumeDownload rebuilds the long label once,
 * from the install check and the stored download progress. handleDownloadAction registers this
 * instance's listener for the game and then starts, pauses, resumes or installs. From then on the
 * listener's callbacks keep both labels current.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.cj.dl.listener.EasyDlListener
import cn.cj.dl.model.DlProgress
import cn.cj.dl.model.DlTask
import cn.cj.dl.task.DlManager
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.tool.AppUtil
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.vm.BaseJPVM
import java.io.File

open class BaseJPGameVM : BaseJPVM() {

    /**
     * Falls back to an empty string when the resource lookup returns null.
     */
    val dlTxt: MutableState<String> = mutableStateOf(I18nHelper.getStr(R.string.xiazaiyouxi) ?: "")
    val dlTxt1: MutableState<String> = mutableStateOf(I18nHelper.getStr(R.string.xiazai) ?: "")

    /**
     * 当前游戏信息
     */
    companion object {
        // Held in the companion object, so it is shared by every instance. Setting it for one
        // screen changes the game that all instances' methods act on.
        var gg: GameInfoVo? = null
    }

    // Game id that this instance's listener was last registered for.
    private var dlGameId: Int? = null

    /**
     * One listener per view model, and every callback rewrites both labels. It only receives
     * events after handleDownloadAction registers it.
     */
    private val listener: EasyDlListener = object : EasyDlListener() {
        override fun onWait() {
            dlTxt.value = I18nHelper.getStr(R.string.dengdaixiazai)
            dlTxt1.value = I18nHelper.getStr(R.string.download6)
        }

        override fun onProgress(progress: DlProgress) {
            val current = progress.current
            val size = progress.size
            if (size > 0) {
                // Integer division rounds down: current 512 and size 1024 give p = 50, so the
                // short label reads "50%". When size is 0 or less, both labels stay as they were.
                val p = current * 100 / size
                // Progress of 100 or more shows 99 percent. The finished state is shown only by
                // onFinish.
                if (p >= 100) {
                    dlTxt.value = I18nHelper.getStr(R.string.yxz99p)
                    dlTxt1.value = "99%"
                } else {
                    dlTxt.value = I18nHelper.getStr1(R.string.yxzf1p, p.toString())
                    dlTxt1.value = "$p%"
                }
            }
        }

        override fun onFailure(msg: String) {
            super.onFailure(msg)
            dlTxt.value = I18nHelper.getStr(R.string.chongshizhong)
            dlTxt1.value = I18nHelper.getStr(R.string.chongshi)
            // Removes the task of the game this listener was registered for, or id 0 when none
            // was registered.
            DlManager.removeTask(dlGameId ?: 0L)
        }

        override fun onFinish(file: File) {
            dlTxt.value = I18nHelper.getStr(R.string.yiwancheng)
            dlTxt1.value = I18nHelper.getStr(R.string.wancheng)
        }

        override fun onRemove() {
            dlTxt.value = I18nHelper.getStr(R.string.xiazaiyouxi)
            dlTxt1.value = I18nHelper.getStr(R.string.xiazai)
        }

        override fun onPause(progress: DlProgress) {
            dlTxt.value = I18nHelper.getStr(R.string.jixuxiazai)
            dlTxt1.value = I18nHelper.getStr(R.string.jixu)
        }
    }

    /**
     * 初始下载按钮文本
     * 根据游戏ID初始化按钮显示文本
     */
    fun resumeDownload() {
        // Sets only the long label and leaves dlTxt1 untouched.
        gg?.let { gameInfo ->
            val gameId = gameInfo.gameid

            // 1. 检查应用是否已安装
            if (AppUtil.checkInstall(BaseApp.instance(), gameInfo.client_package_name)) {
                dlTxt.value = I18nHelper.getStr(R.string.kaishiyouxi)
                return
            }

            // 2. 重置为初始状态
            dlTxt.value = I18nHelper.getStr(R.string.xiazaiyouxi)

            // 3. 检查是否有下载任务
            DlTask.getTask(gameId)?.let { task ->
                DlProgress.get(gameId)?.let { progress ->
                    // 状态码：0 未开始，1 等待，3 暂停，4 出错，5 已完成
                    when (progress.status) {
                        5 -> {
                            dlTxt.value = I18nHelper.getStr(R.string.lijianzhuang)
                        }

                        3 -> {
                            dlTxt.value = I18nHelper.getStr(R.string.jixuxiazai)
                        }

                        1 -> {
                            dlTxt.value = I18nHelper.getStr(R.string.dengdaixiazai)
                        }

                        0 -> {
                            dlTxt.value = I18nHelper.getStr(R.string.xiazaiyouxi)
                        }

                        4 -> {
                            dlTxt.value = I18nHelper.getStr(R.string.chongshizhong)
                        }

                        else -> {
                            // 显示进度百分比
                            val current = progress.current
                            val total = progress.size
                            // Reached for statuses not listed above, such as 2, and uses the same
                            // percentage arithmetic as onProgress.
                            if (total > 0) {
                                val percent = current * 100 / total
                                dlTxt.value = if (percent >= 100) {
                                    I18nHelper.getStr(R.string.yxz99p)
                                } else {
                                    I18nHelper.getStr1(R.string.yxzf1p, percent)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理下载按钮点击
     * 根据当前下载状态执行相应操作（开始/暂停/继续/安装）
     */
    fun handleDownloadAction() {
        gg?.let { gameInfo ->
            // 1. 检查应用是否已安装
            if (AppUtil.checkInstall(BaseApp.instance(), gameInfo.client_package_name.orEmpty())) {
                // Opens the installed app and returns before any listener is registered or any
                // task is touched.
                AppUtil.open(BaseApp.instance(), gameInfo.client_package_name)
                return
            }

            val gameId = gameInfo.gameid

            // 2. 注册下载监听器
            dlGameId = gameId
            // Registration comes before the task lookup, so a task created just below reports to
            // this listener from its first event.
            DlManager.register(gameId, listener)

            // 3. 获取或创建下载任务
            val task = DlTask.getTask(gameId) ?: run {
                // When no task exists, a new one is built from the game info and queued. The
                // method then returns, so the status handling below only runs on later clicks.
                val newTask = gameInfo.toApkDlTask()
                DlManager.addTask(newTask)
                return
            }

            // 4. 处理下载任务状态
            DlProgress.get(gameId)?.let { progress ->
                when (progress.status) {
                    // 等待中或下载中：暂停
                    1, 2 -> {
                        // Pausing leads to onPause, which changes the labels.
                        DlManager.pauseTask(gameId)
                    }

                    // 已完成：安装
                    5 -> {
                        // Installs the file that the download manager stored for this game id.
                        AppUtil.installUpdate(BaseApp.instance(), DlManager.getDlFile(gameId))
                    }

                    else -> {
                        // Statuses 0, 3, 4 and any others re-add the existing task. If no progress
                        // record exists at all, a click on an existing task does nothing.
                        DlManager.addTask(task)
                    }
                }
            }
        }
    }
}
