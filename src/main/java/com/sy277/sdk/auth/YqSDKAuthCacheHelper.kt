package com.sy277.sdk.auth

import android.content.Context
import com.blankj.utilcode.util.Utils
import org.json.JSONObject
import java.io.File

/**
 * Keeps the last logged-in account in a file of the app, so that the SDK auth screen can still
 * hand it to a game when the app's own login state is empty. UserInfoModel writes it when a user
 * logs in and deletes it on logout; YqSDKAuthViewModel reads it. The content is a JSON object
 * with uid, username, nickname, token, icon and time.
 */
class YqSDKAuthCacheHelper private constructor() {

    /**
     * The folder of the file, known once a context was given; delete() falls back to the
     * application's files folder.
     */
    @Volatile
    private var dir: File? = null

    private fun file(context: Context): File {
        val d = context.applicationContext.filesDir
        dir = d
        return File(d, FILE_NAME)
    }

    @Synchronized
    fun write(
        context: Context,
        uid: Int,
        username: String,
        nickname: String,
        token: String,
        icon: String,
        time: Long
    ) {
        val json = JSONObject()
        json.put("uid", uid)
        json.put("username", username)
        json.put("nickname", nickname)
        json.put("token", token)
        json.put("icon", icon)
        json.put("time", time)
        try {
            file(context).writeText(json.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The stored JSON; empty when nothing is stored.
     */
    @Synchronized
    fun read(context: Context): String {
        val f = file(context)
        return try {
            if (f.isFile) f.readText() else ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @Synchronized
    fun delete() {
        val d = dir ?: try {
            Utils.getApp().filesDir
        } catch (e: Exception) {
            null
        } ?: return
        File(d, FILE_NAME).delete()
    }

    companion object {
        private const val FILE_NAME = "yq_sdk_auth.json"

        private val INSTANCE = YqSDKAuthCacheHelper()

        @JvmStatic
        fun get(): YqSDKAuthCacheHelper = INSTANCE
    }
}
