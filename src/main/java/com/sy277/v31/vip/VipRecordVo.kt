/*
 * Holds one VIP record as parsed from JSON and derives display strings: date and time from
 * addtime, and an expiry label chosen by typeid.
 */
package com.sy277.v31.vip

import com.sy277.app.R
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.ext.toDate
import com.sy277.jp.ext.toTime

/**
 * vip记录
 */
data class VipRecordVo(
    var addtime: Long? = 0,//开通时间
    var typeid: Int? = 0,
    var m_level: Int? = 0,
    var remarks: String? = null,
    var expiry_time: String? = null,//过期时间
) {
    val date: String
        get() = addtime.toDate()
    val time: String
        get() = addtime.toTime()
    val expire: String
        get() {
            // typeid 3 and 4 each get their own label. Any other value, including null, falls
            // through to the default string.
            if (typeid == 3) {
                return I18nHelper.getStr(R.string.code_68a82466)
            }
            if (typeid == 4) {
                return I18nHelper.getStr(R.string.code_68a82467)
            }
            return I18nHelper.getStr(R.string.code_68a82468)
        }
}
