/*
 * Shows a page of eight VIP benefit items plus a test button. Tapping item i calls showVipTips(i),
 * which takes entry i-1 from three parallel resource lists (icon, title, description) and passes
 * them to a tip dialog. The test button loads VIP info through the view model. On an OK response
 * it opens a purchase dialog whose callback pops this page; otherwise it shows a toast.
 */
package com.sy277.app1.core.view.vip

import android.os.Bundle
import com.bumptech.glide.Glide
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.callback.SimpleCallback
import com.sy277.app.core.util.ToastUtil
import com.sy277.app.core.view.vip.VipVo
import com.sy277.app.core.vm.vip.VipViewModel
import com.sy277.app.databinding.FVipFreeBinding
import com.sy277.app1.core.view.dlg.VipDialogHelper

class VipFreeFragment : BaseFragment<VipViewModel>() {
    override fun getLayoutResId(): Int = R.layout.f_vip_free
    override fun getContentResId(): Int = R.id.ll_content_layout
    override fun getStateEventKey(): Nothing? {
        return null
    }

    lateinit var b: FVipFreeBinding
    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        showSuccess()
        b = FVipFreeBinding.bind(rootView)
        Glide.with(b.bgImage)
            .load(R.drawable.svg_ic_bg_button_no)
            .into(b.bgImage)
        // The back button and the purchase dialog callback both leave the page through pop().
        b.backButton.setOnClickListener { pop() }

        b.vipItem1.setOnClickListener {
            showVipTips(1)
        }
        b.vipItem2.setOnClickListener {
            showVipTips(2)
        }
        b.vipItem3.setOnClickListener {
            showVipTips(3)
        }
        b.vipItem4.setOnClickListener {
            showVipTips(4)
        }
        b.vipItem5.setOnClickListener {
            showVipTips(5)
        }
        b.vipItem6.setOnClickListener {
            showVipTips(6)
        }
        b.vipItem7.setOnClickListener {
            showVipTips(7)
        }
        b.vipItem8.setOnClickListener {
            showVipTips(8)
        }
        b.testButton.setOnClickListener {
            doTest()
        }
    }

    /**
     * The purchase dialog opens only when loadVipInfo returns a non-null response with an OK
     * state. A failure toasts the message, or an empty string when there is none.
     */
    private fun doTest() {
        mViewModel?.loadVipInfo(object : SimpleCallback<VipVo>() {
            override fun onSuccess(vo: VipVo?) {
                if (vo != null && vo.isStateOK()) {
                    VipDialogHelper().showVipBuy(_mActivity,1){
                        pop()
                    }
                } else {
                    ToastUtil.show(vo?.msg ?: "")
                }
            }
        })
    }

    /**
     * icons, titles and infos are parallel lists: index k holds the entries for vipItem k+1. All
     * three must keep the same order and the length of eight.
     */
    private val icons = arrayListOf(
        R.mipmap.vip1,
        R.mipmap.vip2,
        R.mipmap.vip3,
        R.mipmap.vip4,
        R.mipmap.vip5,
        R.mipmap.vip6,
        R.mipmap.vip7,
        R.mipmap.vip8,
    )
    private val titles = arrayListOf(
        R.string.vip1,
        R.string.vip2,
        R.string.vip3,
        R.string.vip4,
        R.string.vip5,
        R.string.vip6,
        R.string.vip7,
        R.string.vip8,
    )
    private val infos = arrayListOf(
        R.string.vip1_info,
        R.string.vip2_info,
        R.string.vip3_info,
        R.string.vip4_info,
        R.string.vip5_info,
        R.string.vip6_info,
        R.string.vip7_info,
        R.string.vip8_info,
    )

    /**
     * i is 1-based. For example, i = 3 reads icons[2], titles[2] and infos[2]. Any i outside 1..8
     * throws IndexOutOfBoundsException.
     */
    private fun showVipTips(i: Int) {
        VipDialogHelper().showVipTip(
            _mActivity,
            icons[i - 1],
            getS(titles[i - 1]),
            getS(infos[i - 1])
        )
    }
}
