/*
 * Shows a fixed list of task entries followed by games to try, in one recycler list with pull
 * refresh and load more turned off. initView builds three TaskInfoVo rows, stores each with what
 * it opens in taskActions, adds them, and then starts loadTryGames. loadTryGames appends the first
 * page of trial games once its request returns. The adapter is tagged with this fragment under
 * tag_fragment. onTaskClick finds a row's action by looking the row up in taskActions, and
 * onTryGameClick opens the game's detail page.
 */
package com.sy277.app.core.view.community.task

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.community.task.TaskInfoVo
import com.sy277.app.core.data.model.tryplay.TryGameItemVo
import com.sy277.app.core.view.community.task.holder.TaskItemHolder
import com.sy277.app.core.view.community.task.holder.TaskTryGameItemHolder
import com.sy277.app.core.view.tryplay.TryGameDetailFragment
import com.sy277.app.core.vm.BaseViewModel
import com.sy277.app2.jp.pages.welfare.dataObjects
import com.sy277.app2.jp.pages.welfare.welfarePost
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.page.fuli.JPFuliActivity
import kotlinx.coroutines.launch

/**
 * The task centre: the task pages (daily sign-in, daily tasks, newcomer tasks) as rows, then the
 * games to try (trial_list) with their best reward; rows are drawn by TaskItemHolder and
 * TaskTryGameItemHolder, which hand taps back here.
 */
class TaskCenterFragment : BaseListFragment<BaseViewModel<BaseRepository>>() {

    /** What each task row opens. */
    private val taskActions = LinkedHashMap<TaskInfoVo, () -> Unit>()

    /**
     * Rows are matched to holders by their data class, so task rows and trial games can share one
     * list.
     */
    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
            .add(TaskInfoVo::class.java, TaskItemHolder(_mActivity))
            .add(TryGameItemVo.DataBean::class.java, TaskTryGameItemHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.welfare_task_center))
        mRecyclerView.setBackgroundColor(Color.parseColor("#f3f3f3"))
        // Both are off because the list is filled once: the task rows in initView and a single
        // page of trial games.
        setPullRefreshEnabled(false)
        setLoadingMoreEnabled(false)
        // The row object itself is the map key, so onTaskClick must receive this same row, or one
        // equal to it, to find its action. The three rows differ only in title and description.
        taskActions[TaskInfoVo(R.mipmap.gd_sign1, getS(R.string.welfare_task_sign), getS(R.string.welfare_task_sign_desc), null, -1)] =
            { JPFuliActivity.jump(_mActivity) }
        taskActions[TaskInfoVo(R.mipmap.gd_sign1, getS(R.string.welfare_task_daily), getS(R.string.welfare_task_daily_desc), null, -1)] =
            { startFragment(NewTaskDailyFragment()) }
        taskActions[TaskInfoVo(R.mipmap.gd_sign1, getS(R.string.welfare_task_rookie), getS(R.string.welfare_task_rookie_desc), null, -1)] =
            { startFragment(NewTaskRookieFragment()) }
        // The rows come from a LinkedHashMap, so they keep insertion order: sign-in, then daily,
        // then newcomer.
        addAllData(taskActions.keys.toList())
        notifyData()
        // Started only after the task rows are added, so the trial games always come after them in
        // the list.
        loadTryGames()
    }

    /** The games to try, after the task rows. */
    private fun loadTryGames() {
        lifecycleScope.launch {
            // Only the first 12 trial games are requested, and no later page is loaded.
            val br = welfarePost("api" to "trial_list", "page" to "1", "pagecount" to "12")
            // On failure, the page shows just the three task rows.
            if (!br.isOk()) return@launch
            val games = br.dataObjects().map { JPApiHelper.mGson.fromJson(it, TryGameItemVo.DataBean::class.java) }
            addAllData(games)
            notifyData()
        }
    }

    /** A task row was tapped (TaskItemHolder). */
    fun onTaskClick(item: TaskInfoVo) {
        // A row with no stored action does nothing.
        taskActions[item]?.invoke()
    }

    /** A game to try was tapped (TaskTryGameItemHolder). */
    fun onTryGameClick(item: TryGameItemVo.DataBean, position: Int) {
        // position is not used; the game's tid alone selects the detail page.
        startFragment(TryGameDetailFragment.newInstance(item.tid))
    }

    override fun getStateEventKey(): Any? {
        return null
    }

    override fun isAddStatusBarLayout(): Boolean {
        return true
    }
}
