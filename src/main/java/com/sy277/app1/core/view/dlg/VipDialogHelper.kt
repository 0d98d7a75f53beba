package com.sy277.app1.core.view.dlg

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.sy277.app.R
import com.sy277.app.core.data.model.transaction.TradePayDataVo
import com.sy277.app.core.ui.dialog.CenterDialog
import com.sy277.app.core.view.vip.LotteryRewardVo
import com.sy277.app.core.view.vip.VipRecordAdapter
import com.sy277.app.core.view.vip.VipRecordDataVo
import com.sy277.app.databinding.DVipBuyBinding
import com.sy277.app.databinding.DVipFreeBinding
import com.sy277.app.databinding.DVipRecordBinding
import com.sy277.app.databinding.DVipTipsBinding
import com.sy277.app.databinding.DlgNonVipCouponBinding
import com.sy277.app.databinding.DlgVipActiveRewardBinding

/**
 * Builds and shows the VIP-related center dialogs; the companion object also holds the selected
 * purchase state, which is process-wide and shared by every instance.
 */
class VipDialogHelper {
    /**
     * Fields here are read and written statically, so values from one setGoodsId call stay until
     * the next successful call overwrites them.
     */
    companion object{
        var type: Int = 0
        var rmb: Int = 0
        var day: Int = 0
        /**
         * Starts empty; check() stays false until at least one element is added here and payRate
         * is assigned.
         */
        var pay_sort = mutableListOf<Int>()
        var payRate: TradePayDataVo.RateVo? = null

        /**
         * Returns true only when both payment inputs are present, e.g. pay_sort = [1] with a
         * non-null payRate gives true, while an empty list gives false whatever payRate holds.
         */
        fun check() : Boolean{
            return pay_sort.isNotEmpty() && payRate != null
        }

        /**
         * Maps goodsId 2, 3 and 4 to a day count of 7, 30 and 360 and stores type, rmb and day
         * together, e.g. setGoodsId(30, 3) leaves type = 3, rmb = 30, day = 30 and returns true.
         */
        fun setGoodsId(rmb: Int, goodsId: Int) : Boolean{
            val hasGoodsId = when (goodsId) {
                2 -> {
                    VipDialogHelper.type = 2
                    VipDialogHelper.rmb = rmb
                    VipDialogHelper.day = 7
                    true
                }

                3 -> {
                    VipDialogHelper.type = 3
                    VipDialogHelper.rmb = rmb
                    VipDialogHelper.day = 30
                    true
                }

                4 -> {
                    VipDialogHelper.type = 4
                    VipDialogHelper.rmb = rmb
                    VipDialogHelper.day = 360
                    true
                }

                else -> {
                    false
                }
            }
            return hasGoodsId
        }
    }

    /**
     * d is a drawable resource id shown as the icon; title and info fill the two text views, and
     * only the close button dismisses.
     */
    fun showVipTip(c: Context, d: Int, title: String, info: String) {
        val binding = DVipTipsBinding.inflate(LayoutInflater.from(c))
        val dialog = CenterDialog(
            context = c,
            view = binding.root,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = ViewGroup.LayoutParams.WRAP_CONTENT,
            gravity = Gravity.CENTER,
        )
        // Back press and outside touches are disabled here and in every dialog below, so the wired
        // buttons are the only way to close each one.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        binding.icon.setImageResource(d)
        binding.text.text = title
        binding.infoText.text = info
        binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showVipRecord(c: Context, l: List<VipRecordDataVo>) {
        // An empty list shows nothing at all rather than an empty record dialog.
        if (l.isEmpty())
            return
        val binding = DVipRecordBinding.inflate(LayoutInflater.from(c))
        val dialog = CenterDialog(
            context = c,
            view = binding.root,
            width = SizeUtils.dp2px(308f),
            height = SizeUtils.dp2px(298f),
            gravity = Gravity.CENTER,
        )
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The background image is loaded through Glide into the binding's own view, so the request
        // is tied to that view.
        Glide.with(binding.background).load(R.drawable.svg_ic_bg_button_no)
            .into(binding.background)
        binding.recordList.layoutManager = LinearLayoutManager(c)
        // The adapter receives the caller's list as given; rows come from VipRecordAdapter.
        binding.recordList.adapter = VipRecordAdapter(l)
        binding.closeText.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Two exits: closeText dismisses and then calls jump, while secondCloseText only dismisses.
     */
    fun showVipFree(c: Context, jump: () -> Unit) {
        val binding = DVipFreeBinding.inflate(LayoutInflater.from(c))
        val dialog = CenterDialog(
            context = c,
            view = binding.root,
            width = SizeUtils.dp2px(281f),
            height = SizeUtils.dp2px(256f),
            gravity = Gravity.CENTER,
        )
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        Glide.with(binding.background).load(R.drawable.svg_ic_bg_button_no)
            .into(binding.background)
        binding.closeText.setOnClickListener {
            dialog.dismiss()
            jump()
        }
        binding.secondCloseText.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * level picks the title text and f runs when the single close button is tapped.
     */
    fun showVipBuy(c: Context, level: Int, f: () -> Unit) {
        val binding = DVipBuyBinding.inflate(LayoutInflater.from(c))
        val dialog = CenterDialog(
            context = c,
            view = binding.root,
            width = SizeUtils.dp2px(281f),
            height = SizeUtils.dp2px(256f),
            gravity = Gravity.CENTER,
        )
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Levels 2, 3 and 4 each have their own string; any other level, including 0, falls back
        // to the generic one.
        binding.titleText.text = when (level) {
            2 -> c.resources.getText(R.string.ninyichenggongkaitongvipyuekahuiyuan)
            3 -> c.resources.getText(R.string.ninyichenggongkaitongvipjikahuiyuan)
            4 -> c.resources.getText(R.string.ninyichenggongkaitongvipniankahuiyuan)
            else -> c.resources.getText(R.string.ninyichenggongshiyongviphuiyuan)
        }
        Glide.with(binding.background).load(R.drawable.svg_ic_bg_button_no)
            .into(binding.background)
        binding.closeText.setOnClickListener {
            // f runs before dismiss, so the dialog is still showing while the callback executes.
            f()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Hides the number and unit views and shows tv3 alone with the no-prize text and the third
     * header image.
     */
    private fun setNothing(binding: DlgVipActiveRewardBinding) {
        binding.ivT.setImageResource(R.drawable.dlg_vip_active_record_t3)
        binding.tv1.visibility = View.GONE
        binding.tv2.visibility = View.GONE
        binding.tv3.visibility = View.VISIBLE
        binding.tvInfo.visibility = View.GONE
        binding.tv3.text = binding.root.context.resources.getString(R.string.active_nothing)
    }

    /**
     * Fills the amount and unit views and shows tvInfo; the visibility of tv1, tv2 and tv3 is left
     * as the freshly inflated layout has it.
     */
    private fun setCoupon(binding: DlgVipActiveRewardBinding, amount: Int) {
        binding.tv1.text = amount.toString()
        binding.tv2.text = binding.root.context.resources.getString(R.string.yuandaijinquan)
        binding.tvInfo.text = binding.root.context.resources.getString(R.string.active_coupon1)
        binding.tvInfo.visibility = View.VISIBLE
        binding.ivT.setImageResource(R.drawable.dlg_vip_active_record_t1)
    }

    /**
     * Like setCoupon but with the day unit, and tvInfo is hidden instead of shown.
     */
    private fun setVip(binding: DlgVipActiveRewardBinding, amount: Int) {
        binding.ivT.setImageResource(R.drawable.dlg_vip_active_record_t1)
        binding.tv1.text = amount.toString()
        binding.tv2.text = binding.root.context.resources.getString(R.string.tianviphuiyuan)
        binding.tvInfo.visibility = View.GONE
    }

    private fun setInteger(binding: DlgVipActiveRewardBinding, amount: Int) {
        binding.tv1.text = amount.toString()
        binding.tv2.text = binding.root.context.resources.getString(R.string.jifen)
        binding.tvInfo.text = binding.root.context.resources.getString(R.string.active_integral1)
        binding.tvInfo.visibility = View.VISIBLE
        binding.ivT.setImageResource(R.drawable.dlg_vip_active_record_t1)
    }

    /**
     * Same layout as setNothing but with the second header image and the task text.
     */
    private fun setLess(binding: DlgVipActiveRewardBinding) {
        binding.ivT.setImageResource(R.drawable.dlg_vip_active_record_t2)
        binding.tv1.visibility = View.GONE
        binding.tv2.visibility = View.GONE
        binding.tv3.visibility = View.VISIBLE
        binding.tvInfo.visibility = View.GONE
        binding.tv3.text = binding.root.context.resources.getString(R.string.active_task)
    }

    /**
     * Hides the header image with INVISIBLE, so it keeps its space, and shows only the no-record
     * text in tv3.
     */
    private fun setNoRecord(binding: DlgVipActiveRewardBinding) {
        binding.ivT.visibility = View.INVISIBLE
        binding.tv1.visibility = View.GONE
        binding.tv2.visibility = View.GONE
        binding.tv3.visibility = View.VISIBLE
        binding.tvInfo.visibility = View.GONE
        binding.tv3.text = binding.root.context.resources.getString(R.string.active_lottery_record_none)
    }

    /**
     * Same arrangement as setNoRecord, differing only in the text shown in tv3.
     */
    private fun setTimes(binding: DlgVipActiveRewardBinding) {
        binding.ivT.visibility = View.INVISIBLE
        binding.tv1.visibility = View.GONE
        binding.tv2.visibility = View.GONE
        binding.tv3.visibility = View.VISIBLE
        binding.tvInfo.visibility = View.GONE
        binding.tv3.text = binding.root.context.resources.getString(R.string.active_lottery_times)
    }

    /**
     * Each call inflates a new binding, so at most one setter runs on a fresh layout and nothing
     * carries over from a previous dialog; f runs when buttonText is tapped.
     */
    fun showDlg(c: Context, d: Int, b: LotteryRewardVo?, f: () -> Unit = {}) {

        val binding = DlgVipActiveRewardBinding.inflate(LayoutInflater.from(c))
        val dialog = CenterDialog(
            context = c,
            view = binding.root,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = ViewGroup.LayoutParams.MATCH_PARENT,
            gravity = Gravity.CENTER,
        )
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // Without a reward object the result is picked by its index
        b?.let {
            // The when ends with else and yields Unit, so let returns non-null and the index
            // fallback runs only when b is null; an unknown type runs no setter and leaves the
            // layout as inflated, and a null amount shows as 1.
            when (it.type) {
                "thanks" -> setNothing(binding)
                "coupon" -> setCoupon(binding, it.amount ?: 1)
                "vip" -> setVip(binding, it.amount ?: 1)
                "integral" -> setInteger(binding, it.amount ?: 1)
                else -> {}
            }
        } ?: when(d){
            // Index 1 shows 10 points; 3 shows 100 and 6 shows 30 through the same setter.
            1-> {
                setInteger(binding, 10)
            }

            // Coupon indices carry fixed amounts: 2 gives 1, 5 gives 20 and 8 gives 5.
            2->{
                setCoupon(binding, 1)
            }

            3-> {
                setInteger(binding, 100)
            }

            4-> {
                setNothing(binding)
            }

            5->{
                setCoupon(binding, 20)
            }

            6-> {
                setInteger(binding, 30)
            }

            // Index 7 is the only fallback that shows VIP days, with an amount of 7.
            7-> {
                setVip(binding, 7)
            }

            8->{
                setCoupon(binding, 5)
            }

            9->{
                setTimes(binding)
            }

            // Indices 10 and 11 are not listed, so like 0 or any negative value they reach the
            // else branch.
            12->{
                setNoRecord(binding)
            }

            else->{
                setLess(binding)
            }
        }

        binding.buttonText.setOnClickListener {
            // The callback runs first and the dialog is dismissed afterwards, matching showVipBuy.
            f()
            dialog.dismiss()
        }

        dialog.show()
    }

    fun showNonVipCouponDialog(c: Context, f: () -> Unit = {}) {
        val binding = DlgNonVipCouponBinding.inflate(LayoutInflater.from(c))
        // Sized to the app screen width and height from ScreenUtils instead of match_parent or
        // fixed dp values.
        val dialog = CenterDialog(
            context = c,
            view = binding.root,
            width = ScreenUtils.getAppScreenWidth(),
            height = ScreenUtils.getAppScreenHeight(),
            gravity = Gravity.CENTER,
        )
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // Only actionButton runs f; closeButton dismisses without calling it.
        binding.actionButton.setOnClickListener {
            f()
            dialog.dismiss()
        }

        binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun tmp() {}
}
