/*
 * Keeps no state; its single request reports through the listener passed in.
 */
package com.sy277.app.core.vm.invite

import android.app.Application

import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.share.InviteDataVo
import com.sy277.app.core.vm.BaseViewModel

/**
 * 邀请页 ViewModel
 *
 * 请求转交给 BaseRepository，Repository 为空时不做任何处理
 */
class InviteViewModel(application: Application) :
    BaseViewModel<BaseRepository>(application) {

    /**
     * 我的邀请数据（user_invite_page）
     */
    fun requestInvite(listener: ResultCallback<InviteDataVo>) {
        // Uses the listener form of getShareData, unlike BaseViewModel.getShareData(pageTag),
        // which reports through EventCenter.
        mRepository?.getShareData(listener)
    }
}
