/*
 * Maps a looping banner's raw position back into the range of its real item count.
 */
package com.sy277.app2.jp.compounent

/**
 * banner索引记录
 */
object BannerIndexHelper {

    fun getRealIndex(size: Int, bannerIndex: Int, initIndex: Int): Int {
        val position = (bannerIndex - initIndex)%size
        // Kotlin's % keeps the dividend's sign, so size 3, bannerIndex 1, initIndex 3 gives -2,
        // which becomes 1.
        return if( position < 0) position+size else position
    }

    fun calculateActualIndex(index: Int, actualCount: Int): Int {
        // A zero actualCount throws ArithmeticException.
        return index % actualCount
    }
}
