/*
 * Builds the whole screen in code, with no layout file. launch packs the url list and start index
 * into the Intent, and onCreate reads them back. It stacks a full-size ViewPager and a counter
 * label in a black FrameLayout, and the pager's adapter makes one Glide-loaded ImageView per url.
 * The page listener and the initial setup both write the counter as "position/size", which keeps
 * the label in step with the pager.
 */
package com.sy277.app1.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide

/**
 * Full-screen viewer of a game's screenshots: swipe between them, a tap closes the viewer. Opened
 * at the picture tapped ([launch]).
 */
class PreviewActivity : AppCompatActivity() {

    companion object {
        private const val KEY_LIST = "list"
        private const val KEY_INDEX = "index"

        @JvmStatic
        fun launch(context: Context, list: List<String>, index: Int) {
            val intent = Intent(context, PreviewActivity::class.java)
            // putStringArrayListExtra takes an ArrayList, so the list is copied into one.
            intent.putStringArrayListExtra(KEY_LIST, ArrayList(list))
            intent.putExtra(KEY_INDEX, index)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing list becomes empty, so the pager shows no pages and the counter stays blank.
        val list = intent.getStringArrayListExtra(KEY_LIST) ?: arrayListOf()
        val index = intent.getIntExtra(KEY_INDEX, 0)

        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val pager = ViewPager(this)
        val counter = TextView(this).apply {
            setTextColor(Color.WHITE)
            textSize = 14f
        }
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val density = resources.displayMetrics.density
        // The counter sits 24dp above the bottom edge; at density 2.75 that is 66px.
        root.addView(counter, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        ).apply { bottomMargin = (24 * density).toInt() })
        setContentView(root)

        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = list.size

            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val iv = ImageView(container.context)
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                iv.setOnClickListener { finish() }
                Glide.with(iv).load(list[position]).into(iv)
                container.addView(iv, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                return iv
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // A page that scrolls out of range is removed, and a later visit builds and loads
                // a new ImageView.
                container.removeView(obj as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                counter.text = "${position + 1}/${list.size}"
            }
        })
        // Clamps the start index to the list. With 5 urls, an index of 7 becomes 4 and -1 becomes
        // 0. An empty list keeps the upper bound at 0, so the range stays valid.
        val start = index.coerceIn(0, (list.size - 1).coerceAtLeast(0))
        pager.currentItem = start
        // The listener runs only when the page changes, so it would never write the text for a
        // start at page 0; the text is set here instead.
        counter.text = if (list.isEmpty()) "" else "${start + 1}/${list.size}"
    }
}
