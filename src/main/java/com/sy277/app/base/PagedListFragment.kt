package com.sy277.app.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.jp.api.RR
import kotlinx.coroutines.launch
import java.util.TreeMap

/**
 * A list page of one api (12 a page, the next page loaded at the end of the list, a note when the
 * list is empty). The subclass names the title and the api, sends the request and binds the rows
 * of [list] in its [adapter].
 */
abstract class PagedListFragment<T> : BaseFragment<AbsViewModel<*>>() {

    private val pageCount = 12
    private var page = 1
    private var loading = false
    private var noMore = false
    protected val list = mutableListOf<T>()
    protected abstract val adapter: RecyclerView.Adapter<*>

    protected abstract fun titleId(): Int

    protected abstract fun api(): String

    /** Sends the request of map (api, page and pagecount) and reads the page's list. */
    protected abstract suspend fun request(map: TreeMap<String, String>): RR<List<T>>?

    override fun getLayoutResId(): Int = R.layout.fragment_gd_list

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initActionBackBarAndTitle(getS(titleId()))
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        rv.layoutManager = LinearLayoutManager(_mActivity)
        rv.adapter = adapter
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) load()
            }
        })
        load()
    }

    private fun load() {
        if (loading || noMore) return
        loading = true
        val map = TreeMap<String, String>()
        map["api"] = api()
        map["page"] = page.toString()
        map["pagecount"] = pageCount.toString()
        lifecycleScope.launch {
            val rr = request(map)
            val data = rr?.data
            if (rr?.isOk() == true && data != null) {
                list.addAll(data)
                adapter.notifyDataSetChanged()
                noMore = data.size < pageCount
                page++
            } else {
                noMore = true
            }
            findViewById<View>(R.id.tv_empty).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            loading = false
            showSuccess()
        }
    }
}
