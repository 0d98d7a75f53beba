package com.sy277.app1.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sy277.app.base.BaseFragment

/** The pages of the ranking screen, one fragment each, in the order given. */
class RankPagerAdapter(
    private val fragments: MutableList<BaseFragment<*>>,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
