package com.sy277.app.db

import android.content.Context
import com.sy277.v23.ApkInfo
import com.sy277.v23.MyObjectBox
import com.sy277.v25.data.AccountInfo
import io.objectbox.Box
import io.objectbox.BoxStore

/**
 * The app's ObjectBox store, opened once by the application (init) before any box is used.
 */
object DBUtils {

    private lateinit var boxStore: BoxStore

    fun init(context: Context) {
        if (!::boxStore.isInitialized) {
            boxStore = MyObjectBox.builder().androidContext(context.applicationContext ?: context).build()
        }
    }

    /** The games' install packages as their detail pages saw them, by game id. */
    @JvmStatic
    fun getApkInfoBox(): Box<ApkInfo> = boxStore.boxFor(ApkInfo::class.java)

    /** Remembered login names (AccountDBHelper). */
    @JvmStatic
    fun getAccountBox(): Box<AccountInfo> = boxStore.boxFor(AccountInfo::class.java)
}
