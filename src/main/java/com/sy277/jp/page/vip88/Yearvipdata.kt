/*
 * Holds the nested yearvipdata block, with defaults for any fields the JSON omits.
 */
package com.sy277.jp.page.vip88

data class Yearvipdata(
    val title: String = "",
    val price: Int = 0,
    val no1: No1 = No1(),
    val no2: No2 = No2()
)
