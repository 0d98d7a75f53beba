package com.sy277.v23

import androidx.lifecycle.LiveData
import com.sy277.app.db.table.message.MessageDbHelper

/**
 * Holds the count of unread messages for the pages that show a message badge.
 */
class MessageHelper private constructor() {

    /**
     * The number of unread stored messages, as a Long. It is read from the message table each time
     * the LiveData gains an active observer (a page showing the badge starts or comes back), off
     * the main thread.
     */
    val count: LiveData<Any> = object : LiveData<Any>() {
        override fun onActive() {
            Thread {
                postValue(MessageDbHelper.getInstance().allUnReadMessageCount)
            }.start()
        }
    }

    /**
     * Set once the home page (core MainFragment) has built its pages.
     */
    var mainLoaded = false

    companion object {
        private val helper by lazy { MessageHelper() }

        @JvmStatic
        fun getInstance(): MessageHelper = helper
    }
}
