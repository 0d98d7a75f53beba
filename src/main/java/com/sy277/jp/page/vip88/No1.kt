/*
 * Holds one offer's price, title, coupon multiplier and images, and lays the images out in rows of
 * three.
 */
package com.sy277.jp.page.vip88

import com.google.gson.annotations.SerializedName

data class No1(
    val price: Int = 0,
    val title: String = "",
    @SerializedName("coupon_multiply")
    val couponMultiply: Int = 2,
    val images2: List<String> = arrayListOf()
) {

    /**
     * Repeats each image couponMultiply times when it exceeds 1, then pads rows to three with
     * empty strings; e.g. images a, b with multiplier 2 give [a,a,b], [b,"",""]. An empty images2
     * gives no rows.
     */
    fun getPages(): List<List<String>> {
        val list = mutableListOf<String>()
        if (couponMultiply > 1) {
            images2.forEach {
                repeat(couponMultiply) { _ ->
                    list.add(it)
                }
            }
        } else {
            list.addAll(images2)
        }

        return list.chunked(3).map { pair ->
            val remainder = 3 - pair.size
            val addPair = List(remainder) { "" }
            val resultList = pair + addPair
            resultList.toMutableList()
        }.toMutableList()
    }
}
