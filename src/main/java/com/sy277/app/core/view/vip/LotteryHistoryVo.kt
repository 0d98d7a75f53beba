/*
 * BaseVo response carrying a LotteryHistoryDataVo list, starting as an empty list.
 */
package com.sy277.app.core.view.vip

import com.sy277.app.core.data.model.BaseVo

class LotteryHistoryVo : BaseVo() {
    var data: List<LotteryHistoryDataVo>? = ArrayList()
}
