/*
 * Lists the .apk files found in the downloader's folder, once, at lazy init, sorted by name into
 * files, which FileAdapter shows. Each row is a TextView built in code with the file name and its
 * formatted size, and a tap passes the file to AppUtil.installUpdate. An empty list shows the
 * tv_empty view.
 */
package com.sy277.app.core.view.test

import android.graphics.Color
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.cj.dl.task.DlManager
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.tool.AppUtil
import java.io.File

/**
 * Debug list of the APK files in the downloader's folder, with their sizes; a tap installs the
 * file.
 */
class ApkFileListFragment : BaseFragment<AbsViewModel<*>>() {

    private val files = mutableListOf<File>()

    override fun getLayoutResId(): Int = R.layout.fragment_gd_list

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initActionBackBarAndTitle("APK")
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        rv.layoutManager = LinearLayoutManager(_mActivity)
        // The downloader keeps every game's APK as <gameid>.apk in one folder.
        val dir = DlManager.getDlFile(0).parentFile
        // A null folder or a failed listing leaves files empty. Only regular files whose names end
        // in .apk are kept.
        dir?.listFiles { f -> f.isFile && f.name.endsWith(".apk") }?.sortedBy { it.name }?.let { files.addAll(it) }
        rv.adapter = FileAdapter()
        findViewById<View>(R.id.tv_empty)?.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        showSuccess()
    }

    private inner class FileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = files.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val density = parent.resources.displayMetrics.density
            val tv = TextView(parent.context).apply {
                setTextColor(Color.parseColor("#333333"))
                textSize = 13f
                setBackgroundColor(Color.WHITE)
                setPadding((15 * density).toInt(), (12 * density).toInt(), (15 * density).toInt(), (12 * density).toInt())
                // The bottom margin is one dp, truncated to whole pixels (density 2.75 gives 2
                // px), which leaves a thin line between rows.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { bottomMargin = density.toInt() }
            }
            return object : RecyclerView.ViewHolder(tv) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // formatFileSize turns the byte length into a readable size for the context's locale,
            // such as kB or MB.
            val file = files[position]
            (holder.itemView as TextView).text =
                "${file.name}  ${Formatter.formatFileSize(holder.itemView.context, file.length())}"
            // The listener is reset on each bind, so a recycled row installs its current file.
            holder.itemView.setOnClickListener { AppUtil.installUpdate(_mActivity, file) }
        }
    }
}
