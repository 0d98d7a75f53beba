package com.sy277.app.core.view.vip

/** A line of the lottery's winner ticker: who won, and what (remarks). */
class LotteryRecordVo {
    var user_nickname: String? = null
    var remarks: String? = null
}
