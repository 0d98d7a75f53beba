/*
 * Lottery page payload: a UserBlance, a picture string and a LotteryRecordVo list.
 */
package com.sy277.app.core.view.vip

class LotteryPageDataVo {
    var user_blance: UserBlance? = null
    var lottery_pic: String? = ""
    var record_list: List<LotteryRecordVo>? = ArrayList()
}
