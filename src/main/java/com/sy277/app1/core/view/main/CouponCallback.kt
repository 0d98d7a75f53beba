package com.sy277.app1.core.view.main

import com.sy277.app.R
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app2.utils.I18nHelper

/**
 * The answer to claiming a coupon on the recommend page: a claimed coupon is marked as such
 * (status 10) and the page's list redrawn; a refusal shows the server's message.
 */
class CouponCallback(
    private val coupon: CouponInfoVo,
    private val fragment: RecommendPageFragment
) : OnBaseCallback<BaseVo>() {
    override fun onSuccess(data: BaseVo?) {
        if (data == null) return
        if (data.isStateOK) {
            coupon.status = 10
            ToastT.success(I18nHelper.getStr(R.string.lingquchenggong))
            fragment.notifyData()
        } else {
            ToastT.error(data.msg ?: I18nHelper.getStr(R.string.lingqushibai))
        }
    }
}
