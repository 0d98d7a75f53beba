/*
 * On search submit, stores the query in AppModel, then asks onTab for "search".
 */
package com.sy277.v26.widget

import com.sy277.app1.AppModel

internal class SearchSubmitHandler(
    val onTab: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(query: String) {
        AppModel.setSearchText(query)
        onTab("search")
    }
}
