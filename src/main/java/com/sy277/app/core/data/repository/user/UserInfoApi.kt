package com.sy277.app.core.data.repository.user

import com.sy277.app2.model.CommonHelper

/**
 * Refreshes the signed-in user's info from the server (get_userinfo); the new info reaches the
 * pages through UserInfoModel, as every refresh does.
 */
class UserInfoApi {
    fun getUserInfo(uid: Int, token: String, username: String) {
        CommonHelper.freshUserInfo(uid, username, token)
    }
}
