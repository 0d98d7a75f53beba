/*
 * Decides whether the deal-related features are switched on from the GM control flag, the build's
 * update id and the channel values. The check has no state, so each call reads these values again.
 */
package com.sy277.app2.utils

import com.sy277.app.AppBuildConfig
import com.sy277.app.network.utils.AppChannelUtils
import com.sy277.app1.AppModel

/**
 * 应用于游戏交易，处理豆子等相关功能是否启用
 */
class GmControlHelper {
    /**
     * 是否启用处理豆子等相关功能是否启用
     */
    fun enabledDealFeature(): Boolean {
        if (AppModel.getGMControl()) return false
        if (AppBuildConfig.APP_UPDATE_ID == "48") return false

        // This block applies only when the update id is "2" and the default channel is
        // "ab0000200". In that case, a user, ad or plain channel that starts with "ab0000" turns
        // the feature off. A null channel counts as empty and does not match.
        if (AppBuildConfig.APP_UPDATE_ID == "2" && AppChannelUtils.getDefaultChannel() == "ab0000200") {
            //默认渠道合成渠道为ABxxxx的不管理
            if (AppChannelUtils.getUserChannel().orEmpty().startsWith("ab0000")) return false
            if (AppChannelUtils.getAdChannel().orEmpty().startsWith("ab0000")) return false
            if (AppChannelUtils.getChannel().orEmpty().startsWith("ab0000")) return false
        }

        return true
    }

}
