/*
 * BaseVo response wrapping a LotteryPageDataVo, which stays null until set.
 */
package com.sy277.app.core.view.vip

import com.sy277.app.core.data.model.BaseVo

class LotteryPageVo : BaseVo() {
    var data: LotteryPageDataVo? = null
}
