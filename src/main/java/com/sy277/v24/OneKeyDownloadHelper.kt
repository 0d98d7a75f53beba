package com.sy277.v24

import cn.cj.dl.model.DlTask
import com.blankj.utilcode.util.AppUtils

/**
 * Whether a game is installed on the phone: by the package name given, or, without one, by the
 * package of the game's download task.
 */
object OneKeyDownloadHelper {

    @JvmStatic
    fun checkInstalled(gameid: Int, packageName: String?): Boolean {
        val pkg = if (!packageName.isNullOrEmpty()) packageName else DlTask.getTask(gameid)?.packageName
        if (pkg.isNullOrEmpty()) return false
        return AppUtils.isAppInstalled(pkg)
    }
}
