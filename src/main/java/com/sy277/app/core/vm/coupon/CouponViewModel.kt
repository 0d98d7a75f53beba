package com.sy277.app.core.vm.coupon

import android.app.Application
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.repository.coupon.CouponRepository
import com.sy277.app.core.listener.ResponseCallback
import com.sy277.app.core.vm.BaseViewModel

/**
 * Thin pass-through to CouponRepository. Each call does nothing when mRepository is null, and then
 * its callback never fires.
 */
class CouponViewModel(application: Application) : BaseViewModel<CouponRepository>(application) {

    fun getCouponList(callback: ResponseCallback<BaseVo>) {
        mRepository?.getCouponList(callback)
    }

    fun claimCoupon(couponId: String, callback: ResponseCallback<BaseVo>) {
        mRepository?.claimCoupon(couponId, callback)
    }
}
