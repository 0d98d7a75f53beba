/*
 * Shows two `ChildRankFragment` pages, created with 1 and 2, in a `ViewPager2` with two tab
 * buttons. Button clicks, page swipes and becoming visible again all set `isLeft` and then call
 * `setTabs`, so the button styling follows the shown page. After setup it asks `ServerViewModel`
 * for rank list 1 with a `RankListCallback`. The companion holds two LiveData values that start as
 * null.
 */
package com.sy277.app1.view

import android.graphics.Color
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2

import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.config.Constants
import com.sy277.app.core.vm.server.ServerViewModel
import com.sy277.app.databinding.FRankBinding
import com.sy277.app1.model.rank.RankListVo

class RankFragment : BaseFragment<ServerViewModel>() {

    /**
     * These live in the companion, so every instance shares them and they outlive any one
     * fragment.
     */
    companion object {
        val news: MutableLiveData<RankListVo.RankData?> = MutableLiveData(null)
        val benifets: MutableLiveData<RankListVo.RankData?> = MutableLiveData(null)
    }

    /**
     * Guards `onSupportVisible`, because `vb` is lateinit and touching it before `initView` would
     * throw.
     */
    private var init = false

    lateinit var vb: FRankBinding
    private var isLeft = true

    override fun getStateEventKey(): Any {
        return Constants.EVENT_KEY_RANK_LIST_STATE
    }

    override fun getContentResId() = R.id.ll_content_layout
    override fun getLayoutResId() = R.layout.f_rank

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        vb = FRankBinding.bind(rootView)
        showSuccess()

        vb.vp.apply {
            adapter = RankPagerAdapter(
                mutableListOf<BaseFragment<*>>(ChildRankFragment.newInstance(1), ChildRankFragment.newInstance(2)),
                childFragmentManager,
                lifecycle
            )
        }

        vb.btn1.setOnClickListener {
            isLeft = true
            setTabs()
            vb.vp.setCurrentItem(0, false)
        }

        vb.btn2.setOnClickListener {
            isLeft = false
            setTabs()
            vb.vp.setCurrentItem(1, false)
        }

        // Runs the `btn1` listener so the first page and its tab styling are set before the page
        // callback is registered.
        vb.btn1.performClick()
        // Keeps `isLeft` and the tabs in step when the user swipes instead of tapping.
        vb.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                isLeft = position == 0
                setTabs()
            }
        })

        init = true

        mViewModel.getRankList(1, RankListCallback())
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (init) {
            // Puts back the page recorded in `isLeft`. This call omits the smooth-scroll flag,
            // unlike the button handlers.
            vb.vp.setCurrentItem(if (!isLeft) 1 else 0)
            setTabs()
        }
    }

    /**
     * The selected tab is disabled, so tapping it again does nothing. It gets blue text, a light
     * fill and a 2-size stroke, while the other tab is grey with no stroke. For example, with
     * `isLeft` true, `btn1` is disabled and blue with stroke 2, and `btn2` is enabled and grey
     * with stroke 0.
     */
    private fun setTabs() {
        vb.apply {
            btn1.isEnabled = !isLeft
            btn1.setTextColor(Color.parseColor(if (isLeft) "#288dff" else "#808080"))
            btn1.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor(if (isLeft) "#EFF6FF" else "#f3f3f3"))
                setStrokeColor(Color.parseColor("#288dff"))
                    .setStrokeSize(if (isLeft) 2 else 0)
                intoBackground()
            }

            btn2.isEnabled = isLeft
            btn2.setTextColor(Color.parseColor(if (!isLeft) "#288dff" else "#808080"))
            btn2.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor(if (isLeft) "#f3f3f3" else "#EFF6FF"))
                setStrokeColor(Color.parseColor("#288dff"))
                    .setStrokeSize(if (!isLeft) 2 else 0)
                intoBackground()
            }
        }
    }
}
