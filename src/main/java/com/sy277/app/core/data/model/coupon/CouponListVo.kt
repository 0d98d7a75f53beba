package com.sy277.app.core.data.model.coupon

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.banner.BannerVo

/** Reply of the VIP coupon centre: the coupons for PLUS members and for monthly-card members. */
class CouponListVo : BaseVo() {
    var data: CouponData? = null

    class CouponData {
        var coupon_list_vip: MutableList<DataBean>? = null
        var coupon_list_vip_m: MutableList<DataBean>? = null
        var banner_list: CouponCenterBanner? = null
    }

    /** A claimable coupon; status 10 means claimed. */
    class DataBean {
        var coupon_id: String? = null
        var coupon_name: String? = null
        var amount: String? = null
        var cdt: String? = null
        var use_cdt: String? = null
        var expiry: String? = null
        var status: Int = 0
    }

    /** The banner row between the two coupon groups. */
    class CouponCenterBanner {
        var list: MutableList<BannerVo>? = null
    }
}
