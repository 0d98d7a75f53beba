package com.sy277.app1.view

import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.model.rank.RankListVo

/** Puts a received ranking into RankFragment's shared lists (new games and welfare). */
class RankListCallback : OnBaseCallback<RankListVo>() {
    override fun onSuccess(data: RankListVo?) {
        if (data == null) return
        if (!data.isStateOK) {
            data.msg?.let { ToastT.error(it) }
            return
        }
        RankFragment.news.value = data.data?.news
        RankFragment.benifets.value = data.data?.benifets
    }
}
