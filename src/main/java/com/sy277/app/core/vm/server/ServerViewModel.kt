/*
 * Forwards a rank-list request of the given type to the base class's repository; if that
 * repository is null, no request is made and cb is never called.
 */
package com.sy277.app.core.vm.server

import android.app.Application
import com.sy277.app.core.data.repository.server.ServerRepository
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.vm.BaseViewModel
import com.sy277.app1.model.rank.RankListVo

/** Pass-through to ServerRepository for the ranking page. */
class ServerViewModel(application: Application) : BaseViewModel<ServerRepository>(application) {

    fun getRankList(type: Int, cb: OnCallback<RankListVo>) {
        mRepository?.getRankList(type, cb)
    }
}
