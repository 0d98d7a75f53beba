package cn.cj.dl.listener

import cn.cj.dl.model.DlProgress

import java.io.File

/**
 * Listener of one download task (see DlManager.register). Every callback is optional and runs on
 * the main thread.
 */
abstract class EasyDlListener {

    /** The task is queued: it waits for a free download slot or for a network it may use. */
    open fun onWait() {}

    /** Bytes arrived; [DlProgress.size] is 0 while the total is not known. */
    open fun onProgress(progress: DlProgress) {}

    /** The task was paused; the bytes so far are kept and a new addTask resumes from them. */
    open fun onPause(progress: DlProgress) {}

    /** The whole file is written to [file]. */
    open fun onFinish(file: File) {}

    /** The download stopped on an error; the bytes so far are kept. */
    open fun onFailure(msg: String) {}

    /** The task and its file were deleted. */
    open fun onRemove() {}
}
