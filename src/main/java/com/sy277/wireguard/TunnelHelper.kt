package com.sy277.wireguard

import android.app.Application
import android.content.Context
import android.content.Intent

/**
 * Tunnel helper whose operations do nothing; [prepare] never returns a permission intent.
 */
object TunnelHelper {


    fun toggleTunnel(){}


    /**
     * Exception arguments resolve to this overload, not the Throwable one; both discard it.
     */
    fun onError(e: Exception){}

    fun onError(e: Throwable){}

    fun init(app: Application){}

    fun prepare(ctx: Context): Intent? = null
}
