/*
 * Lists every download task held by DlManager, each row with icon, name, progress bar and state
 * plus an action button and a delete button. refresh reloads the tasks and registers one listener
 * per game, whose callbacks redraw just that game's row; a removal reloads the whole list. The
 * rows store no state: each bind reads DlProgress for the task again, and action chooses its step
 * from the same status mapping as the button text.
 */
package com.sy277.app.core.view.game

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cj.dl.listener.EasyDlListener
import cn.cj.dl.model.DlProgress
import cn.cj.dl.model.DlTask
import cn.cj.dl.task.DlManager
import com.bumptech.glide.Glide
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.tool.AppUtil
import java.io.File

/**
 * The game downloads (every task the downloader keeps): each game with its progress and state,
 * a button for what can be done next (pause, continue, install, open) and one that deletes the
 * task with its file. The rows follow their downloads while the page is shown.
 */
class GameDownloadManagerFragment : BaseFragment<AbsViewModel<*>>() {

    private val list = mutableListOf<DlTask>()
    /**
     * Created together with the fragment; it shares list with it, and list changes only in
     * refresh.
     */
    private val adapter = TaskAdapter()

    override fun getLayoutResId(): Int = R.layout.fragment_gd_list

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initActionBackBarAndTitle(getS(R.string.gd_download_manager))
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        rv.layoutManager = LinearLayoutManager(_mActivity)
        rv.adapter = adapter
        refresh()
        showSuccess()
    }

    override fun onResume() {
        super.onResume()
        // Skipped until the root view exists; after that, each resume reloads the tasks and
        // registers the listeners again.
        if (mRootView != null) refresh()
    }

    private fun refresh() {
        list.clear()
        list.addAll(DlManager.getTasks())
        // Each game's listener updates its row; it replaces the one another page registered.
        list.forEach { task -> DlManager.register(task.gameId, listenerOf(task.gameId)) }
        adapter.notifyDataSetChanged()
        findViewById<View>(R.id.tv_empty)?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun listenerOf(gameId: Long) = object : EasyDlListener() {
        // Every state change maps to a single row update; the row reads the new state from
        // DlProgress when it is rebound.
        override fun onWait() = changed(gameId)
        override fun onProgress(progress: DlProgress) = changed(gameId)
        override fun onPause(progress: DlProgress) = changed(gameId)
        override fun onFinish(file: File) = changed(gameId)
        override fun onFailure(msg: String) = changed(gameId)
        // A removed task changes the row count, so the whole list is reloaded; isAdded skips this
        // once the fragment has left.
        override fun onRemove() {
            if (isAdded) refresh()
        }
    }

    private fun changed(gameId: Long) {
        // The row is looked up by gameId each time, because positions move when tasks are added or
        // removed; an unknown game is ignored.
        val index = list.indexOfFirst { it.gameId == gameId }
        if (index >= 0) adapter.notifyItemChanged(index)
    }

    /** What the row's button does for the task in its present state. */
    private fun action(task: DlTask) {
        val context = _mActivity ?: return
        // A task with no stored progress is handled with a new DlProgress for its game.
        val progress = DlProgress.get(task.gameId) ?: DlProgress(task.gameId)
        // Waiting or running pauses. Finished opens the installed game, installs the downloaded
        // file, or downloads again if that file is gone. Any other status adds the task again.
        when (progress.status) {
            DlProgress.STATUS_WAIT, DlProgress.STATUS_RUNNING -> DlManager.pauseTask(task.gameId)
            DlProgress.STATUS_FINISH -> {
                if (AppUtil.checkInstall(context, task.packageName)) {
                    AppUtil.open(context, task.packageName)
                } else {
                    val file = DlManager.getDlFile(task.gameId)
                    if (file.exists()) AppUtil.installUpdate(context, file) else DlManager.addTask(task)
                }
            }
            else -> DlManager.addTask(task)
        }
        // Redraws the row at once, so the button text follows the new state before the next
        // listener callback.
        changed(task.gameId)
    }

    private inner class TaskAdapter : RecyclerView.Adapter<TaskHolder>() {
        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHolder = TaskHolder(parent)

        override fun onBindViewHolder(holder: TaskHolder, position: Int) = holder.bind(list[position])
    }

    /**
     * The row root is a plain LinearLayout created here; init arranges it and adds the children.
     */
    private inner class TaskHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {
        private val density = parent.resources.displayMetrics.density
        private val icon = ImageView(parent.context)
        private val name = TextView(parent.context).apply {
            setTextColor(Color.parseColor("#333333"))
            textSize = 14f
        }
        private val state = TextView(parent.context).apply {
            setTextColor(Color.parseColor("#999999"))
            textSize = 12f
        }
        /**
         * The bar's scale runs from 0 to 100 to take the percent computed in bind.
         */
        private val bar = ProgressBar(parent.context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        private val action = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            textSize = 12f
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                cornerRadius = 14 * density
                setColor(ContextCompat.getColor(parent.context, R.color.main))
            }
        }
        private val delete = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            textSize = 12f
            setTextColor(Color.parseColor("#999999"))
            setText(R.string.gd_delete)
        }

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.HORIZONTAL
            root.gravity = Gravity.CENTER_VERTICAL
            root.setBackgroundColor(Color.WHITE)
            val p = (12 * density).toInt()
            root.setPadding(p, p, p, p)
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // A 1px gap between rows.
                topMargin = 1
            }
            root.addView(icon, LinearLayout.LayoutParams((48 * density).toInt(), (48 * density).toInt()))
            val info = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(p, 0, p, 0)
            }
            info.addView(name)
            info.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (4 * density).toInt()))
            info.addView(state)
            root.addView(info, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            root.addView(action, LinearLayout.LayoutParams((64 * density).toInt(), (28 * density).toInt()))
            root.addView(delete, LinearLayout.LayoutParams((48 * density).toInt(), (28 * density).toInt()))
        }

        fun bind(task: DlTask) {
            Glide.with(icon).load(task.gameIcon).into(icon)
            name.text = task.gameName
            val progress = DlProgress.get(task.gameId) ?: DlProgress(task.gameId)
            // Integer percent: current 2500 of size 10000 gives 25; a size of 0 gives 0 and avoids
            // dividing by zero.
            val percent = if (progress.size > 0) (progress.current * 100 / progress.size).toInt() else 0
            bar.progress = percent
            // Checked on each bind, so a game installed or removed outside the app changes the
            // button on its next redraw.
            val installed = AppUtil.checkInstall(itemView.context, task.packageName)
            state.text = when (progress.status) {
                DlProgress.STATUS_WAIT -> getS(R.string.dengdaixiazai)
                DlProgress.STATUS_RUNNING -> "$percent%"
                DlProgress.STATUS_PAUSE -> getS(R.string.zantingzhong)
                DlProgress.STATUS_ERROR -> getS(R.string.download3)
                DlProgress.STATUS_FINISH -> getS(R.string.yiwancheng)
                else -> ""
            }
            action.text = when (progress.status) {
                DlProgress.STATUS_WAIT, DlProgress.STATUS_RUNNING -> getS(R.string.gd_pause)
                // A finished download's button opens the game when it is installed and otherwise
                // installs it, matching action.
                DlProgress.STATUS_FINISH -> getS(if (installed) R.string.dakaiyouxi else R.string.lijianzhuang)
                else -> getS(R.string.jixu)
            }
            action.setOnClickListener { action(task) }
            // The row itself is not removed here; list changes only when refresh runs, for example
            // from the listener's onRemove or on the next resume.
            delete.setOnClickListener { DlManager.removeTask(task.gameId) }
        }
    }
}
