package com.sy277.jp.ext

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.blankj.utilcode.util.Utils

/**
 * Shows [msg] in a short toast, from any thread; a null or empty message shows nothing.
 */
fun toast(msg: String?) {
    if (msg.isNullOrEmpty()) return
    val show = { Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show() }
    if (Looper.myLooper() == Looper.getMainLooper()) {
        show()
    } else {
        Handler(Looper.getMainLooper()).post(show)
    }
}

/**
 * Shows this text in a short toast, as [toast] does.
 */
@JvmName("toastText")
fun String?.toast() = toast(this)
