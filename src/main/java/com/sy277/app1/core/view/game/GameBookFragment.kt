/*
 * Hosts a two-page ViewPager, bd.g, with two tab labels, bd.c and bd.d, that switch pages;
 * selectTab keeps the tab styling in step. Page 0 is a GameAppointmentListFragment and page 1 a
 * GameNewGameFirstOnlineFragment. bd.b opens MyGameAppointmentListFragment in a holder activity
 * once checkLogin passes. newInstance puts a starting page in the arguments, and initView caps it
 * and applies it. Tabs are numbered from 1 while pages count from 0, so page p maps to tab p+1.
 */
package com.sy277.app1.core.view.game

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseListFragment
import com.sy277.app.core.data.CoreDataSource
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameAppointmentListFragment
import com.sy277.app.core.view.game.MyGameAppointmentListFragment
import com.sy277.app.core.vm.BaseViewModel
import com.sy277.app.databinding.LayoutVpBookBinding

class GameBookFragment : BaseFragment<BaseViewModel<CoreDataSource>>() {
    lateinit var bd: LayoutVpBookBinding
    /**
     * Starting page index, read from arguments in initView.
     */
    private var page = 0

    override fun getStateEventKey(): Void? {
        return null
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_vp_book
    }

    override fun initView(bundle: Bundle?) {
        bd = LayoutVpBookBinding.bind(rootView)
        super.initView(bundle)
        showSuccess()

        initActionBackBarAndTitle(getS(R.string.xinyouyuyue))
        setTitleBottomLine(View.GONE)

        // Missing arguments or a missing key give 0; values above 1 are capped, so 5 opens the
        // second page.
        page = arguments?.getInt("page", 0) ?: 0
        if (page > 1) page = 1

        bd.c.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // Styles the tab first; the page listener also calls selectTab when the page
                // actually changes.
                selectTab(1)
                bd.g.setCurrentItem(0)
            }
        })
        bd.d.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                selectTab(2)
                bd.g.setCurrentItem(1)
            }
        })

        // Both fragments are built up front; FragmentPagerAdapter calls getItem only when it has
        // no stored fragment for that position.
        val fragments = arrayOf<BaseListFragment<*>>(
            GameAppointmentListFragment(),
            GameNewGameFirstOnlineFragment()
        )
        val adapter: PagerAdapter =
            object : FragmentPagerAdapter(
                childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getItem(position: Int): Fragment {
                    // Any position other than 0 gets the second fragment.
                    return if (position == 0) fragments[0] else fragments[1]
                }

                override fun getCount(): Int {
                    return 2
                }
            }

        bd.g.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Converts the 0-based page to a 1-based tab; for example, page 1 selects tab 2.
                selectTab(position + 1)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        bd.g.adapter = (adapter)
        bd.b.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // The personal appointment list opens only when checkLogin returns true.
                if (checkLogin()) {
                    FragmentHolderActivity.startFragmentInActivity(
                        _mActivity,
                        MyGameAppointmentListFragment()
                    )
                }
            }
        })
        // Styled explicitly because setting currentItem to 0 on a fresh pager already at 0 fires
        // no onPageSelected.
        selectTab(page + 1)
        bd.g.currentItem = (page)
    }

    private fun selectTab(tab: Int) {
        // Inactive tabs use color c6; the active tab is black and fake bold.
        val colorc6 = ContextCompat.getColor(_mActivity, R.color.c6)

        bd.c.setTextColor(if (tab == 1) Color.BLACK else colorc6)
        bd.d.setTextColor(if (tab == 2) Color.BLACK else colorc6)

        bd.c.paint.isFakeBoldText = (tab == 1)
        bd.d.paint.isFakeBoldText = (tab == 2)
        // e and f are shown only under their own tab, marking which one is active.
        bd.e.visibility = (if (tab == 1) View.VISIBLE else View.GONE)
        bd.f.visibility = (if (tab == 2) View.VISIBLE else View.GONE)
        // The active tab is disabled, so only the other tab takes clicks.
        bd.c.isEnabled = tab == 2
        bd.d.isEnabled = tab == 1
        // bd.b is shown only on the first tab.
        bd.b.visibility = if (tab == 1) View.VISIBLE else View.GONE

    }

    companion object {
        /**
         * Stores page under the "page" key, which initView reads back.
         */
        fun newInstance(page: Int): GameBookFragment {
            val args = Bundle()
            args.putInt("page", page)
            val fragment = GameBookFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
