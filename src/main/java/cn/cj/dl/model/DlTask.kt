package cn.cj.dl.model

import cn.cj.dl.task.DlManager

/**
 * One game's download: the APK at [url], saved as DlManager.getDlFile(gameId). [channelJson] is the
 * channel information handed over with the download; it is kept with the task.
 */
class DlTask(
    val gameId: Long,
    val url: String,
    val packageName: String,
    val gameType: Int,
    val gameName: String,
    val gameIcon: String,
    val channelJson: String?,
) {

    companion object {
        /**
         * The game's task (kept across app starts until it is removed), or null.
         */
        @JvmStatic
        fun getTask(gameId: Number): DlTask? = DlManager.getTask(gameId.toLong())
    }
}
