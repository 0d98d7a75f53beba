/*
 * Keeps the init response in a process-wide singleton; firstGameType reads its frame list and
 * treats a null anywhere as an empty list.
 */
package com.sy277.app.core.data.model

object InitModel {
    var initDV: InitDataVo? = null

    // 取第一个不为1234的类型，没有则返回1
    val firstGameType: Int
        get() {
            val frames: List<Int> = initDV?.data?.frame ?: emptyList()
            for (frame in frames) {
                if (frame != 1234) {
                    return frame
                }
            }
            return 1
        }
}
