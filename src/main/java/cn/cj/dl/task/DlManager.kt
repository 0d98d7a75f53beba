package cn.cj.dl.task

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Handler
import android.os.Looper

import cn.cj.dl.listener.EasyDlListener
import cn.cj.dl.model.DlProgress
import cn.cj.dl.model.DlTask

import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The download manager: keeps one task per game (stored, so tasks and their progress survive app
 * restarts), runs at most [MAX_RUNNING] downloads at a time and reports each task's state to the
 * listener registered for its game, on the main thread.
 *
 * Downloads only run while they are allowed on the current network (the flag given to [init]);
 * until then added tasks wait.
 */
object DlManager {

    private const val MAX_RUNNING = 2

    @Volatile
    private var initialised = false

    @Volatile
    private var allowed = false

    private lateinit var dir: File
    private lateinit var db: DlDb

    private val tasks = ConcurrentHashMap<Long, DlTask>()
    private val progresses = ConcurrentHashMap<Long, DlProgress>()
    private val listeners = ConcurrentHashMap<Long, EasyDlListener>()
    private val running = ConcurrentHashMap<Long, DlService>()

    /** Tasks added while downloading was not allowed; they start when [init] allows it. */
    private val blocked: MutableSet<Long> = Collections.synchronizedSet(LinkedHashSet())

    /** Tasks added again while their paused run was still stopping; they restart once it has. */
    private val restart: MutableSet<Long> = Collections.synchronizedSet(HashSet())

    private val executor: ExecutorService by lazy { Executors.newFixedThreadPool(MAX_RUNNING) }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Loads the stored tasks (on the first call) and sets whether downloads may run on the current
     * network. Downloads that were running when the app last stopped come back paused. A later
     * call with [allowed] true starts the tasks that were waiting for it.
     */
    @Synchronized
    fun init(context: Context, allowed: Boolean) {
        this.allowed = allowed
        if (!initialised) {
            val app = context.applicationContext ?: context
            dir = File(app.getExternalFilesDir(null) ?: app.filesDir, "apk")
            dir.mkdirs()
            db = DlDb(app)
            for ((task, progress) in db.loadAll()) {
                if (progress.status == DlProgress.STATUS_WAIT || progress.status == DlProgress.STATUS_RUNNING) {
                    progress.status = DlProgress.STATUS_PAUSE
                    progress.current = tmpFile(task.gameId).let { if (it.isFile) it.length() else 0L }
                    db.save(task, progress)
                }
                tasks[task.gameId] = task
                progresses[task.gameId] = progress
            }
            initialised = true
        }
        if (allowed) {
            val waiting = synchronized(blocked) { blocked.toList().also { blocked.clear() } }
            for (id in waiting) {
                tasks[id]?.let { start(it) }
            }
        }
    }

    /**
     * Makes [listener] the one that hears about the game's task, replacing the one registered
     * before for that game.
     */
    fun register(gameId: Number, listener: EasyDlListener) {
        listeners[gameId.toLong()] = listener
    }

    /**
     * Queues the task of its game, or resumes it when it was paused or failed; a task that is
     * queued or running already is left alone. A finished task whose file is still there only
     * reports onFinish again.
     */
    fun addTask(task: DlTask) {
        checkInit()
        val id = task.gameId
        tasks[id] = task
        val progress = progresses.getOrPut(id) { DlProgress(id) }
        if (blocked.contains(id)) return
        synchronized(restart) {
            val current = running[id]
            if (current != null) {
                // The run was paused a moment ago and has not let go of its file yet.
                if (current.stopping && restart.add(id)) {
                    progress.status = DlProgress.STATUS_WAIT
                    notify(id) { it.onWait() }
                }
                return
            }
        }
        if (progress.status == DlProgress.STATUS_FINISH) {
            val file = getDlFile(id)
            if (file.isFile) {
                db.save(task, progress)
                notify(id) { it.onFinish(file) }
                return
            }
            progress.current = 0L
            progress.size = 0L
        }
        progress.status = DlProgress.STATUS_WAIT
        db.save(task, progress)
        notify(id) { it.onWait() }
        if (allowed) {
            start(task)
        } else {
            blocked.add(id)
        }
    }

    /**
     * Pauses the game's task when it is queued or running; the bytes written are kept.
     */
    fun pauseTask(gameId: Number) {
        checkInit()
        val id = gameId.toLong()
        val service = running[id]
        val wasBlocked = blocked.remove(id)
        restart.remove(id)
        if (service != null) {
            // A run that already started reports its own pause once it has stopped.
            if (service.stop()) return
            running.remove(id, service)
        } else if (!wasBlocked) {
            return
        }
        val progress = progresses[id] ?: return
        progress.status = DlProgress.STATUS_PAUSE
        progress.current = tmpFile(id).let { if (it.isFile) it.length() else 0L }
        tasks[id]?.let { db.save(it, progress) }
        val snapshot = progress.copy()
        notify(id) { it.onPause(snapshot) }
    }

    /**
     * Stops the game's task and deletes it with its file (finished or partial).
     */
    fun removeTask(gameId: Number) {
        checkInit()
        val id = gameId.toLong()
        blocked.remove(id)
        restart.remove(id)
        running.remove(id)?.stop()
        tasks.remove(id)
        progresses.remove(id)
        db.delete(id)
        getDlFile(id).delete()
        tmpFile(id).delete()
        notify(id) { it.onRemove() }
    }

    /**
     * Where the game's APK is saved (the file exists only once the download has finished).
     */
    fun getDlFile(gameId: Number): File {
        checkInit()
        return File(dir, "${gameId.toLong()}.apk")
    }

    /**
     * Every task kept (queued, running, paused, failed or finished), by game id.
     */
    fun getTasks(): List<DlTask> = tasks.values.sortedBy { it.gameId }

    internal fun getTask(gameId: Long): DlTask? = tasks[gameId]

    internal fun getProgress(gameId: Long): DlProgress? = progresses[gameId]?.copy()

    private fun tmpFile(gameId: Long) = File(dir, "$gameId.apk.tmp")

    private fun checkInit() {
        check(initialised) { "DlManager.init has not been called" }
    }

    private fun start(task: DlTask) {
        val service = DlService(task, getDlFile(task.gameId), serviceCallback)
        running[task.gameId] = service
        executor.execute(service)
    }

    /** Runs [action] on the main thread with the listener registered for the game at that time. */
    private fun notify(gameId: Long, action: (EasyDlListener) -> Unit) {
        mainHandler.post { listeners[gameId]?.let(action) }
    }

    private val serviceCallback = object : DlService.Callback {

        // Each report first checks that the run is still the game's current one: a run that was
        // removed or replaced reports nothing.
        private fun progressOf(service: DlService): DlProgress? {
            val id = service.task.gameId
            return if (running[id] === service) progresses[id] else null
        }

        override fun onStart(service: DlService, current: Long) {
            val progress = progressOf(service) ?: return
            progress.status = DlProgress.STATUS_RUNNING
            progress.current = current
            db.save(service.task, progress)
        }

        override fun onProgress(service: DlService, current: Long, size: Long) {
            val progress = progressOf(service) ?: return
            progress.current = current
            progress.size = size
            val snapshot = progress.copy()
            notify(service.task.gameId) { it.onProgress(snapshot) }
        }

        override fun onStopped(service: DlService, current: Long) {
            val id = service.task.gameId
            val progress = progressOf(service)
            synchronized(restart) {
                if (progress == null || !running.remove(id, service)) {
                    // Removed while it was stopping: drop what it may have written since.
                    if (!tasks.containsKey(id)) tmpFile(id).delete()
                    return
                }
                if (restart.remove(id)) {
                    progress.current = current
                    progress.status = DlProgress.STATUS_WAIT
                    db.save(service.task, progress)
                    if (allowed) start(tasks[id] ?: service.task) else blocked.add(id)
                    return
                }
                progress.status = DlProgress.STATUS_PAUSE
                progress.current = current
                db.save(service.task, progress)
                val snapshot = progress.copy()
                notify(id) { it.onPause(snapshot) }
            }
        }

        override fun onComplete(service: DlService, file: File) {
            val progress = progressOf(service) ?: return
            if (!running.remove(service.task.gameId, service)) return
            progress.status = DlProgress.STATUS_FINISH
            progress.current = file.length()
            progress.size = file.length()
            db.save(service.task, progress)
            notify(service.task.gameId) { it.onFinish(file) }
        }

        override fun onError(service: DlService, msg: String) {
            val progress = progressOf(service) ?: return
            if (!running.remove(service.task.gameId, service)) return
            progress.status = DlProgress.STATUS_ERROR
            db.save(service.task, progress)
            notify(service.task.gameId) { it.onFailure(msg) }
        }
    }

    /**
     * The stored tasks: one row per game with the task and its last saved state.
     */
    private class DlDb(context: Context) : SQLiteOpenHelper(context, "cj_dl.db", null, 1) {

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE dl_task (game_id INTEGER PRIMARY KEY, url TEXT NOT NULL, " +
                    "package_name TEXT, game_type INTEGER, game_name TEXT, game_icon TEXT, " +
                    "channel_json TEXT, current INTEGER, size INTEGER, status INTEGER)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }

        fun save(task: DlTask, progress: DlProgress) {
            val values = ContentValues().apply {
                put("game_id", task.gameId)
                put("url", task.url)
                put("package_name", task.packageName)
                put("game_type", task.gameType)
                put("game_name", task.gameName)
                put("game_icon", task.gameIcon)
                put("channel_json", task.channelJson)
                put("current", progress.current)
                put("size", progress.size)
                put("status", progress.status)
            }
            writableDatabase.insertWithOnConflict("dl_task", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }

        fun delete(gameId: Long) {
            writableDatabase.delete("dl_task", "game_id = ?", arrayOf(gameId.toString()))
        }

        fun loadAll(): List<Pair<DlTask, DlProgress>> {
            val result = ArrayList<Pair<DlTask, DlProgress>>()
            readableDatabase.query(
                "dl_task",
                arrayOf("game_id", "url", "package_name", "game_type", "game_name", "game_icon",
                    "channel_json", "current", "size", "status"),
                null, null, null, null, null
            ).use { c ->
                while (c.moveToNext()) {
                    val id = c.getLong(0)
                    val task = DlTask(
                        id, c.getString(1), c.getString(2) ?: "", c.getInt(3),
                        c.getString(4) ?: "", c.getString(5) ?: "", c.getString(6)
                    )
                    result.add(task to DlProgress(id, c.getLong(7), c.getLong(8), c.getInt(9)))
                }
            }
            return result
        }
    }
}
