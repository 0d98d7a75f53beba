/*
 * Supplies the CreationExtras for an activity-scoped ViewModel each time it is invoked, so the
 * choice is made per call.
 */
package com.sy277.sdk.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 优先使用 [extrasProducer] 提供的 CreationExtras，
 * 为空时退回 [ComponentActivity] 默认的 CreationExtras。
 */
internal class ActivityViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * The fallback applies only when no producer was passed, because the producer itself returns a
     * non-null value.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
