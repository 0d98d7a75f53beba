/*
 * Shows the daily tasks by handing TaskListPage the title, type 1, the host activity for task
 * jumps, and back.
 */
package com.sy277.app.core.view.community.task

import androidx.compose.runtime.Composable
import com.sy277.app.R
import com.sy277.app2.jp.pages.welfare.ComposePageFragment
import com.sy277.app2.jp.pages.welfare.str

/** The daily tasks (task_list type 1). */
class NewTaskDailyFragment : ComposePageFragment() {

    @Composable
    override fun Content() {
        TaskListPage(str(R.string.welfare_task_daily), 1, activity, ::back)
    }
}
