package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.base.holder.AbsItemHolder

/**
 * A list row drawn with Compose: the row is a ComposeView built in code, and each bind shows
 * [Content] for the row's item.
 */
abstract class ComposeItemHolder<T>(context: Context?) :
    AbsItemHolder<T, ComposeItemHolder.VH>(context) {

    class VH(val cv: ComposeView) : RecyclerView.ViewHolder(cv)

    /** The row is built in code (onCreateViewHolder), not inflated. */
    override fun getLayoutResId(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup): VH {
        if (mContext == null) mContext = parent.context
        val cv = ComposeView(parent.context)
        cv.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        initView(cv)
        return createViewHolder(cv)
    }

    override fun createViewHolder(view: View): VH = VH(view as ComposeView)

    override fun onBindViewHolder(holder: VH, item: T) {
        holder.cv.setContent { Content(item) }
    }

    @Composable
    protected abstract fun Content(item: T)
}
