package com.sy277.app.core.data.model.coupon

/** A coupon group title: 4 the PLUS coupons, 5 the monthly-card coupons. */
class CouponTitleVo(val type: Int)
