/*
 * A role record with display helpers: hideUserName masks username through maskString, and power
 * turns rolepower into a short localized text using I18nHelper string resources.
 */
package com.sy277.app2.jp.pages.game.sw

import com.sy277.app.R
import com.sy277.app2.utils.I18nHelper

data class SwRewardInfo(
    val id: Int = 0,
    val username: String = "",   // 玩家用户名
    val gameid: Int = 0,         // 游戏ID
    val roleid: String = "",     // 角色ID
    val zoneid: String = "",     // 区服ID
    val zonename: String = "",   // 区服名字
    val rolename: String = "",   // 角色名字1（通用名字）
    val rolename2: String = "",  // 角色名字2
    val rolelevel: String = "",  // 角色等级2
    val ext: String = "",        // 扩展字段，自定义角色字段
    val cdt: String = "",        // 创建日期
    val udt: String = "",        // 更新日期
    val xh: String = "",         // 序号
    val rolelevel1: String = "", // 角色等级1
    val rolepower: Long = 0      // 角色战力
) {
    val hideUserName: String
        get() = maskString(username)

    val power: String
        get() = formatPower(rolepower)

    /*** 格式化战力值：小于1万原样返回，1亿以内按万显示，1亿及以上按亿和万显示
     * @param power 战力值
     * @return 格式化后的字符串
     */

    private fun formatPower(power: Long): String {
        return when {
            power < 10000 -> power.toString()             // 小于1万
            // For example, 123456 is passed to R.string.w as the Double 12.3456, so any rounding
            // depends on that format string.
            power < 100000000 -> I18nHelper.getStr1(R.string.w, power / 10000.0)  // 1亿以内
            else -> {
                // Both steps use integer division; for example, 1234567890 gives 12 here and 3456
                // on the next line, and the last four digits are dropped.
                val billionCount = power / 100000000    // 亿以上部分
                val remainingWCount = (power % 100000000) / 10000   // 亿以下部分
                I18nHelper.getStr1(R.string.yw, billionCount, remainingWCount)
            }
        }
    }
}
