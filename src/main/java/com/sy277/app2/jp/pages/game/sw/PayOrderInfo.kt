package com.sy277.app2.jp.pages.game.sw

/** A finished balance payment: the order it paid. */
class PayOrderInfo(val orderId: String?)
