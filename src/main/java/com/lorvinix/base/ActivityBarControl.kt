package com.lorvinix.base

/**
 * How an activity wants its status and navigation bars; returned by the activity's barControl()
 * and applied by the base activity.
 *
 * @param showStatusBar    whether the status bar is shown at all
 * @param barVisible       whether the navigation bar is shown
 * @param barTransEnable   whether the bars are transparent, with the content drawn behind them
 * @param statusDarkFont   whether the status bar uses dark icons and text (for light backgrounds)
 * @param transBarRootView whether the root view is padded by the bar height when the bars are
 *                         transparent, so content does not sit under them
 */
class ActivityBarControl(
    val showStatusBar: Boolean = true,
    val barVisible: Boolean = true,
    val barTransEnable: Boolean = false,
    val statusDarkFont: Boolean = true,
    val transBarRootView: Boolean = false,
)
