package com.sy277.app.core.vm.main

import android.app.Application
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.game.GameListVo
import com.sy277.app.core.data.repository.main.BtGameRepository
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.vm.BaseViewModel
import com.sy277.app1.model.main.recommend.CloudGameVo
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app1.model.main.recommend.RecommendIndexVo

/**
 * Pass-through to BtGameRepository for the recommend, BT and cloud-game pages. Each call does
 * nothing when there is no repository, and then its listener is never called.
 */
class BtGameViewModel(application: Application) : BaseViewModel<BtGameRepository>(application) {

    fun getRecommendData(cb: OnCallback<RecommendIndexVo>) {
        mRepository?.getRecommendData(cb)
    }

    fun getRecommendIndexData(cb: OnCallback<BaseVo>) {
        mRepository?.getRecommendIndexData(cb)
    }

    fun getSearchBestTitle(cb: OnCallback<BaseVo>) {
        mRepository?.getSearchBestTitle(cb)
    }

    fun getCoupon(coupon: CouponInfoVo, cb: OnCallback<BaseVo>) {
        mRepository?.getCoupon(coupon.coupon_id, cb)
    }

    fun getCloudGameData(cb: OnCallback<CloudGameVo>) {
        mRepository?.getCloudGameData(cb)
    }

    fun getCloudGameList(page: Int, cb: OnCallback<GameListVo>) {
        mRepository?.getCloudGameList(page, cb)
    }
}
