package com.sy277.app.core.view.community.task

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeInt
import com.google.gson.safeObject
import com.sy277.app.R
import com.sy277.app.core.AppJumpAction
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.tool.ToastT
import com.sy277.app2.jp.pages.welfare.PagedListVM
import com.sy277.app2.jp.pages.welfare.WelfarePage
import com.sy277.app2.jp.pages.welfare.WelfareRow
import com.sy277.app2.jp.pages.welfare.dataObjects
import com.sy277.app2.jp.pages.welfare.str
import com.sy277.app2.jp.pages.welfare.text
import com.sy277.app2.jp.pages.welfare.welfarePost
import com.sy277.jp.api.JPApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A list of tasks of one kind (task_list with `type`: 1 daily, 2 newcomer). Each row shows the task,
 * its reward and a button: "go" (status 0) jumps to where the task is done, "claim" (1) takes the
 * reward (task_reward), and a claimed task (2) is off.
 */
@Composable
internal fun TaskListPage(title: String, type: Int, activity: Activity?, onBack: () -> Unit) {
    val vm: TaskListVM = viewModel()
    vm.type = type
    WelfarePage(title, onBack, empty = vm.list.isEmpty() && vm.noMore.value) {
        items(vm.list.size) { i ->
            val t = vm.list[i]
            val status = t.safe("status")?.safeInt(0) ?: 0
            WelfareRow(
                t.text("title"), t.text("description"),
                end = t.text("reward"),
                button = when (status) {
                    1 -> str(R.string.lingqu)
                    2 -> str(R.string.yilingqu)
                    else -> str(R.string.welfare_go)
                },
                buttonOn = status != 2,
                onButton = {
                    if (status == 1) vm.claim(t.text("id")) else activity?.let { vm.go(it, t) }
                }
            )
        }
    }
    LaunchedEffect(Unit) { vm.refresh() }
}

class TaskListVM : PagedListVM<JsonObject>() {
    var type = 1

    override suspend fun load(page: Int): List<JsonObject>? {
        if (page > 1) return emptyList()
        val br = welfarePost("api" to "task_list", "type" to type.toString())
        return if (br.isOk()) br.dataObjects() else null
    }

    /** Opens the place the task is done at (its page_type and param, as AppJumpAction reads them). */
    fun go(activity: Activity, task: JsonObject) {
        val pageType = task.text("page_type")
        if (pageType.isEmpty()) return
        val param = task.safe("param")?.safeObject()?.let {
            JPApiHelper.mGson.fromJson(it, AppBaseJumpInfoBean.ParamBean::class.java)
        }
        AppJumpAction(activity).jumpAction(AppBaseJumpInfoBean(pageType, param))
    }

    /** Takes a finished task's reward; the list and the user are read again. */
    fun claim(taskId: String) {
        launch({
            val br = welfarePost("api" to "task_reward", "task_id" to taskId)
            withContext(Dispatchers.Main) {
                if (br.isOk()) ToastT.success(br.msg) else ToastT.warning(br.msg)
            }
            if (br.isOk()) {
                freshUser()
                withContext(Dispatchers.Main) { refresh() }
            }
        })
    }
}
