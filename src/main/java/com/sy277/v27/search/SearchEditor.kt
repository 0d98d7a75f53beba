package com.sy277.v27.search

import android.widget.EditText

/**
 * The keyword field of the open search screen, so that a tapped history or hot word can be put
 * into it; null when no search screen is open.
 */
object SearchEditor {
    var edit: EditText? = null
}
