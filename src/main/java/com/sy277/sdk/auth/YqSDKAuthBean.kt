package com.sy277.sdk.auth

/**
 * The account the auth screen hands to a game. YqSDKAuthViewModel.setGameID fills it from the
 * app's login, the last-login keys or the cache file (YqSDKAuthCacheHelper).
 */
class YqSDKAuthBean {
    var uid: Int = 0
    var username: String? = null
    var token: String? = null
    var nickname: String? = null
    var icon: String? = null

    /**
     * When the account was taken (ms). Live sources stamp the current time; a cached account
     * keeps the time it was written.
     */
    var time: Long = 0L

    /**
     * Whether this is an account a game may get: a uid, a token, and a time no older than
     * [MAX_AGE_MS] (and not in the future).
     */
    fun checkValue(): Boolean {
        if (uid <= 0 || token.isNullOrBlank()) return false
        val age = System.currentTimeMillis() - time
        return time > 0 && age >= 0 && age <= MAX_AGE_MS
    }

    companion object {
        /**
         * How long a cached account stays usable: 7 days.
         */
        const val MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000
    }
}
