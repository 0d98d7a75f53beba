package com.sy277.v23

/** The VIP daily reward: the same model as the PLUS daily reward. */
typealias VipDayBean = com.sy277.app1.model.plus.PlusDayBean
