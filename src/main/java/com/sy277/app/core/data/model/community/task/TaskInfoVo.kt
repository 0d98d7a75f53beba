package com.sy277.app.core.data.model.community.task

/**
 * A row of the task centre. taskStatus: -1 not joined, 0 not finished, 1 finished; taskTag is an
 * optional red tag.
 */
class TaskInfoVo(
    val iconRes: Int,
    val taskTitle: String?,
    val taskDescription: String?,
    val taskTag: String?,
    val taskStatus: Int
)
