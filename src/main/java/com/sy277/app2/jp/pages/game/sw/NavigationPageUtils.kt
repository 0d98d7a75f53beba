package com.sy277.app2.jp.pages.game.sw

import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app2.ws.ActivityLifecycleHelper

/** Opens the link of a link task. */
object NavigationPageUtils {

    /** Shows [url] in the in-app browser over the current activity; without one, nothing. */
    fun jumpTo(url: String) {
        val activity = ActivityLifecycleHelper.currentActivity ?: return
        BrowserActivity.newInstance(activity, url)
    }
}
