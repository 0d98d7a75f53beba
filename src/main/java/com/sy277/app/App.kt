package com.sy277.app

import android.app.Application
import androidx.annotation.StringRes

/**
 * The running application and its strings, for code that has no context of its own.
 */
object App {
    /**
     * The application, set by [com.sy277.app.core.BaseApplication] when it is created.
     */
    @JvmStatic
    lateinit var mInstance: Application

    /**
     * The same application as [mInstance].
     */
    val instance: Application
        get() = mInstance

    @JvmStatic
    fun getResString(@StringRes id: Int): String = mInstance.getString(id)

    fun getString(@StringRes id: Int): String = mInstance.getString(id)
}
