package com.sy277.app1.holder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R

/**
 * A list of texts to choose from (currencies, pay types) in a bottom sheet: tapping a row hands
 * the chosen text and its position to the choose callback.
 */
class BaseStringAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.dlg_item_currency, data) {

    private var chooseCallback: ((Pair<String, Int>) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            chooseCallback?.invoke(Pair(getData()[position], position))
        }
    }

    fun setChooseCallback(cb: (Pair<String, Int>) -> Unit) {
        chooseCallback = cb
    }

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv, item ?: "")
    }
}
