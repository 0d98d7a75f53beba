package com.generic.sa

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.model.UserInfoModel

/**
 * App-wide state of the goods pages.
 */
object App {

    /**
     * How the game detail page offers a game: below 2 as a free account exchange, at 2 or above
     * as a download.
     */
    val downloadControl = mutableStateOf(0)

    val vm = AppVM()

    class AppVM {
        /** The signed-in user, null when nobody is signed in. */
        val userInfo: MutableLiveData<UserInfoVo.DataBean?>
            get() = UserInfoModel.getInstance().userInfoLiveData
    }
}
