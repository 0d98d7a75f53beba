package com.lorvinix.base

/**
 * How a fragment wants the status and navigation bars while it is shown; returned by the
 * fragment's barControl() and applied by the base fragment. The flags mean the same as in
 * [ActivityBarControl].
 */
class FragmentBarControl(
    val showStatusBar: Boolean = true,
    val barVisible: Boolean = true,
    val barTransEnable: Boolean = false,
    val statusDarkFont: Boolean = true,
    val transBarRootView: Boolean = false,
)
