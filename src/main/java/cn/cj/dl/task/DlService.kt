package cn.cj.dl.task

import cn.cj.dl.model.DlTask

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * One run of a download: fetches the task's URL into `<target>.tmp`, continuing a partial file
 * with an HTTP Range request, and renames it to [target] once it is complete. It runs on
 * DlManager's download threads and reports to [callback] from there.
 */
class DlService internal constructor(
    val task: DlTask,
    private val target: File,
    private val callback: Callback,
) : Runnable {

    internal interface Callback {
        fun onStart(service: DlService, current: Long)
        fun onProgress(service: DlService, current: Long, size: Long)
        fun onStopped(service: DlService, current: Long)
        fun onComplete(service: DlService, file: File)
        fun onError(service: DlService, msg: String)
    }

    private val state = AtomicInteger(NEW)

    @Volatile
    private var call: Call? = null

    private val tmp = File(target.path + ".tmp")

    /**
     * Stops the run. Returns false when it had not started yet: it then never starts and reports
     * nothing. Otherwise it ends soon after and reports onStopped, keeping the bytes written.
     */
    internal fun stop(): Boolean {
        if (state.compareAndSet(NEW, STOPPED)) return false
        state.set(STOPPED)
        call?.cancel()
        return true
    }

    private val stopped: Boolean get() = state.get() == STOPPED

    /** Whether [stop] was called on a run that started and has not reported back yet. */
    internal val stopping: Boolean get() = stopped

    override fun run() {
        if (!state.compareAndSet(NEW, RUNNING)) return
        var current = if (tmp.isFile) tmp.length() else 0L
        try {
            callback.onStart(this, current)
            current = transfer(current, true)
            if (stopped) {
                callback.onStopped(this, current)
                return
            }
            if (target.exists()) target.delete()
            if (!tmp.renameTo(target)) throw IOException("cannot write ${target.path}")
            callback.onComplete(this, target)
        } catch (e: Exception) {
            if (stopped) {
                callback.onStopped(this, if (tmp.isFile) tmp.length() else 0L)
            } else {
                callback.onError(this, e.message ?: e.javaClass.simpleName)
            }
        }
    }

    /**
     * Writes the body into the temporary file and returns its length. [current] bytes are already
     * there; a server that ignores the Range header sends the whole file, which then replaces
     * them. A range past the end (416) drops the partial file and starts over once.
     */
    private fun transfer(current: Long, mayRestart: Boolean): Long {
        val builder = Request.Builder().url(task.url)
        if (current > 0) builder.header("Range", "bytes=$current-")
        val newCall = client.newCall(builder.build())
        call = newCall
        if (stopped) newCall.cancel()
        newCall.execute().use { response ->
            if (response.code == 416 && current > 0 && mayRestart) {
                tmp.delete()
                return transfer(0L, false)
            }
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val body = response.body ?: throw IOException("empty response")
            val append = current > 0 && response.code == 206
            var written = if (append) current else 0L
            val length = body.contentLength()
            // 0 stands for an unknown total, as DlProgress.size documents.
            val size = if (length >= 0) written + length else 0L
            callback.onProgress(this, written, size)

            val startTime = System.currentTimeMillis()
            var runBytes = 0L
            var lastReport = startTime
            FileOutputStream(tmp, append).use { output ->
                body.byteStream().use { input ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (!stopped) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        written += read
                        runBytes += read
                        throttle(startTime, runBytes)
                        val now = System.currentTimeMillis()
                        if (now - lastReport >= REPORT_INTERVAL_MS) {
                            lastReport = now
                            callback.onProgress(this, written, size)
                        }
                    }
                }
            }
            if (!stopped) {
                if (size > 0 && written < size) throw IOException("connection closed at $written of $size bytes")
                callback.onProgress(this, written, if (size > 0) size else written)
            }
            return written
        }
    }

    /**
     * Holds the run back to the speed limit: after [runBytes] bytes it may not be ahead of the
     * time those bytes take at the limit. Sleeps in short steps so that a stop is not delayed.
     */
    private fun throttle(startTime: Long, runBytes: Long) {
        val limit = speedControl
        if (limit <= 0 || limit == SPEED_NO_LIMIT) return
        val due = startTime + runBytes * 1000L / (limit * 1024L)
        while (!stopped) {
            val wait = due - System.currentTimeMillis()
            if (wait <= 0) return
            Thread.sleep(minOf(wait, 200L))
        }
    }

    companion object {
        private const val NEW = 0
        private const val RUNNING = 1
        private const val STOPPED = 2

        private const val BUFFER_SIZE = 8 * 1024
        private const val REPORT_INTERVAL_MS = 300L

        /** The speed setting that means "no limit" (what the init data's rate 0 is sent as). */
        const val SPEED_NO_LIMIT = 888

        /** Download speed limit of each run, in KB/s; [SPEED_NO_LIMIT] or 0 and below: none. */
        @Volatile
        private var speedControl = SPEED_NO_LIMIT

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        }

        /**
         * Sets the speed limit for the runs that follow and for the ones in progress, in KB/s;
         * [SPEED_NO_LIMIT] turns it off.
         */
        @JvmStatic
        fun setSpeedControl(rate: Int) {
            speedControl = rate
        }
    }
}
