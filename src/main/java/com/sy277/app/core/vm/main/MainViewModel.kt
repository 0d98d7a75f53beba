package com.sy277.app.core.vm.main

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.sy277.app.R
import com.sy277.app.core.data.model.message.MessageListVo
import com.sy277.app.core.data.model.sdk.SdkAction
import com.sy277.app.core.data.model.version.VersionVo
import com.sy277.app.core.data.repository.main.MainRepository
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.inner.OnResponseListener
import com.sy277.app.core.vm.BaseViewModel
import com.sy277.app1.model.main.OldUserBackVo
import com.sy277.app1.model.main.PopVo

/**
 * The main screen's requests (MainRepository): the update check, the returning-user offer, the
 * start pop-ups, the customer-service messages, and the user switch an SDK jump may ask for.
 */
class MainViewModel(application: Application) : BaseViewModel<MainRepository>(application) {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun getAppVersion(cb: OnCallback<VersionVo>) {
        mRepository?.getAppVersion(cb)
    }

    fun getOldUserBackReward(cb: OnCallback<OldUserBackVo>) {
        mRepository?.getOldUserBackReward(cb)
    }

    fun getOldUserReward(context: Context, recordId: String?) {
        mRepository?.getOldUserReward(context, recordId)
    }

    /**
     * The start pop-ups (app_pop_v2).
     */
    fun showDialog(cb: OnCallback<PopVo>) {
        mRepository?.showDialog(cb)
    }

    /**
     * Customer-service messages newer than lastMsgId; tips is the page's state key.
     */
    fun getKefuMessageData(tips: String, lastMsgId: Int, cb: OnCallback<MessageListVo>) {
        mRepository?.getKefuMessageData(tips, lastMsgId, cb)
    }

    fun addInviteShare(type: Int) {
        mRepository?.addInviteShare(type)
    }

    /**
     * Logs in the user an SDK request names (uid and token from the game), then calls listener on
     * the main thread. The listener is called whether or not the login went through; callers
     * check the login themselves.
     */
    fun switchUser2(uid: Int, token: String?, username: String?, listener: OnResponseListener) {
        val repository = mRepository ?: return
        repository.getUserInfoCallBack(uid, token ?: "", username ?: "") { data ->
            mainHandler.post { listener.onData(data) }
        }
    }

    /**
     * Asks whether to switch from the logged-in account to the one the SDK request names. On
     * confirmation the account is switched ([switchUser2]) and then onSwitched runs; a refusal
     * keeps the current account and does nothing else.
     */
    fun showSwitchUserDialog(activity: Activity, sdkAction: SdkAction, onSwitched: Runnable) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.tishi)
            .setMessage(activity.getString(R.string.sdk_switch_user_message, sdkAction.username ?: ""))
            .setCancelable(false)
            .setPositiveButton(R.string.queding) { dialog, _ ->
                dialog.dismiss()
                switchUser2(sdkAction.uid, sdkAction.token, sdkAction.username) { onSwitched.run() }
            }
            .setNegativeButton(R.string.sdk_switch_user_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
