/*
 * Tab-click callback that stores the clicked text as search text, then reports the fixed tab
 * "search".
 */
package com.sy277.v26.widget

import com.sy277.app1.AppModel

class SearchTabClickHandler(private val onTab: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        AppModel.setSearchText(text)
        onTab("search")
    }
}
