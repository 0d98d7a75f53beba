package com.sy277.app.core.data.model.coupon

/** A coupon row of the VIP coupon centre. */
class VipCouponVo(val data: CouponListVo.DataBean)
