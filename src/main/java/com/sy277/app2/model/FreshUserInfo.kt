/*
 * Fetches user info one call at a time, under CommonHelper's shared mutex.
 */
package com.sy277.app2.model

import com.sy277.app.core.data.model.user.UserInfoVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend fun freshUserInfo(
    uid1: Int,
    username1: String,
    token1: String,
    cb: ((UserInfoVo.DataBean?) -> Any?)?
) {
    CommonHelper.mutex.withLock {
        val data =  CommonHelper.getUserInfoDirect(uid1, username1, token1)
        // Null data skips the callback; otherwise the callback runs on Main while the lock is
        // still held.
        if (data != null) withContext(
            Dispatchers.Main
        ) { cb?.invoke(data) }
    }
}
