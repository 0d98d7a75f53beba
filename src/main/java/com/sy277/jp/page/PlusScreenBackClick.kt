package com.sy277.jp.page

import com.sy277.jp.page.plus.JPPlusActivity

/**
 * Back in the PLUS centre's title bar: closes the centre.
 */
internal val PlusScreenBackClick: () -> Unit = {
    JPPlusActivity.activity?.finish()
}
