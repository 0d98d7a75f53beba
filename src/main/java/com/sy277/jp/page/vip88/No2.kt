/*
 * Holds a rate as text, empty by default.
 */
package com.sy277.jp.page.vip88

data class No2(
    val rate: String = ""
)
