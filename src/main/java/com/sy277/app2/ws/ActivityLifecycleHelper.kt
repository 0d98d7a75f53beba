/*
 * Tracks the activity that is currently visible and attaches a floating Compose overlay to the
 * app's own screens. When an activity resumes, a ComposeView that hosts NewFloatLayout is added to
 * its decor view. When the activity pauses, the last ComposeView is removed again. This keeps the
 * overlay add and remove calls paired for each resume/pause cycle. The same overlay is rebuilt
 * every time the activity resumes.
 */
package com.sy277.app2.ws

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.children
import com.sy277.app2.float_.NewFloatLayout
import com.sy277.v28.ui.HSCloudGameActivity

object ActivityLifecycleHelper : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
        private set

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // The check compares against the stopped activity, because the next activity's onStart can
        // arrive before the previous activity's onStop. Clearing the value without the check would
        // wipe out the newer reference.
        if (currentActivity == activity) currentActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        val className = activity.javaClass.name
        // The overlay is limited to classes under com.sy277 outside com.sy277.sdk. It also skips
        // SplashActivity, BrowserActivity, HSCloudGameActivity and any activity that is not an
        // AppCompatActivity.
        if (className.startsWith("com.sy277") && !className.startsWith("com.sy277.sdk")) {
            val name = activity.javaClass.simpleName
            if (name != "SplashActivity" && name != "BrowserActivity" && activity is AppCompatActivity && activity !is HSCloudGameActivity) {
                (activity.window.decorView as? FrameLayout)?.apply {
                    addView(ComposeView(activity).apply {
                        setContent {
                            NewFloatLayout(
                                activity,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .systemBarsPadding()
                            )
                        }
                    })
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        (activity.window.decorView as? FrameLayout)?.apply {
            // The search looks for the last ComposeView, which is the one added on resume. Because
            // the test is index > 0, a ComposeView sitting at child index 0 is never removed.
            val index = this.children.indexOfLast { it is ComposeView }
            if (index > 0)
                removeViewAt(index)
        }

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }
}
