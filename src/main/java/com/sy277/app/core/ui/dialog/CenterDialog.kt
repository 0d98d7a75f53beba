package com.sy277.app.core.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

/**
 * A [CustomDialog] shown in the middle of the screen unless another gravity is given.
 */
class CenterDialog(
    context: Context,
    view: View,
    width: Int,
    height: Int,
    gravity: Int = Gravity.CENTER,
) : CustomDialog(context, view, width, height, gravity)
