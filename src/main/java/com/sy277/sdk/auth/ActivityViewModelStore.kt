/*
 * Yields the activity's ViewModelStore on demand, so ViewModels obtained through it are scoped to
 * that activity.
 */
package com.sy277.sdk.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * 返回 [ComponentActivity] 的 ViewModelStore。
 */
internal class ActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
