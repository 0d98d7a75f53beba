/*
 * Yields the activity's default ViewModel factory, read anew on every invocation instead of being
 * captured once.
 */
package com.sy277.sdk.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 返回 [ComponentActivity] 默认的 ViewModel 工厂。
 */
internal class ActivityViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
