package com.sy277.app2.jp.pages.game.sw

/**
 * 对字符串进行脱敏处理，仅保留头2和尾2字符，中间用星号替代。如果字符串长度不足5，则直接返回原字符串。
 *
 * @param input 原始字符串
 * @return 脱敏后的字符串
 */

fun maskString(input: String): String {
    // Length 4 or less, including empty, is returned unmasked. Longer input such as "abcdef" gives
    // "ab**ef".
    return if (input.length <= 4) {
        input // 如果字符串太短，直接返回原字符串
    } else {
        val firstTwo = input.take(2) // 获取前2个字符
        val lastTwo = input.substring(input.length - 2) // 获取最后2个字符
        firstTwo + "*".repeat(input.length - 4) + lastTwo // 拼接成脱敏字符串
    }
}
