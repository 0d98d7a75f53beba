/*
 * BaseVo response carrying one LotteryRewardVo payload, null when absent.
 */
package com.sy277.app.core.view.vip

import com.sy277.app.core.data.model.BaseVo

class LotteryDoVo : BaseVo() {
    var data: LotteryRewardVo? = null
}
