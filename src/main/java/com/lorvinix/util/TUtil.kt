package com.lorvinix.util

/**
 * Small checks shared by the base module.
 */
object TUtil {

    /**
     * Returns [t] when it is set; a null value fails at once with a NullPointerException instead of
     * later, far from the cause.
     */
    @JvmStatic
    fun <T> checkNotNull(t: T?): T {
        if (t == null) {
            throw NullPointerException()
        }
        return t
    }
}
