package cn.cj.dl.model

import cn.cj.dl.task.DlManager

/**
 * State of one download task: bytes written ([current]), total bytes ([size], 0 while unknown)
 * and [status]: 0 not started, 1 waiting, 2 downloading, 3 paused, 4 failed, 5 finished.
 */
class DlProgress(
    var gameId: Long = 0L,
    var current: Long = 0L,
    var size: Long = 0L,
    var status: Int = STATUS_NONE,
) {

    internal fun copy(): DlProgress = DlProgress(gameId, current, size, status)

    companion object {
        const val STATUS_NONE = 0
        const val STATUS_WAIT = 1
        const val STATUS_RUNNING = 2
        const val STATUS_PAUSE = 3
        const val STATUS_ERROR = 4
        const val STATUS_FINISH = 5

        /**
         * A snapshot of the state of the game's task, or null when the game has no task.
         */
        @JvmStatic
        fun get(gameId: Number): DlProgress? = DlManager.getProgress(gameId.toLong())
    }
}
