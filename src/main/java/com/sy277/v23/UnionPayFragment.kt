/*
 * Collects a bank card number, real name, ID number and phone for a union payment, then runs the
 * payment in two steps. getVerifyCode checks the field lengths and asks the view model for an SMS
 * code, using the amount held in PayDataHelper. If that succeeds, it starts a 60-second countdown
 * on the code button, may store the fields in MMKV, and keeps the returned order id. startPay then
 * confirms that order with the typed code and pops the fragment on success. startPay can only go
 * ahead after a code request has succeeded.
 */
package com.sy277.v23

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.core.util.ui.PromptUtils
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.user.PayInfoVo
import com.sy277.app.core.vm.pay.RechargeViewModel
import com.sy277.app.databinding.FragmentRechargeUnionBinding
import com.sy277.v22.PayDataHelper
import com.tencent.mmkv.MMKV

class UnionPayFragment : BaseFragment<RechargeViewModel>() {
    private var orderId: String? = null
    lateinit var vb: FragmentRechargeUnionBinding
    /**
     * When true, which is the default and is flipped by the check row, the four fields are written
     * to MMKV after a successful code request.
     */
    private var isSaved = true
    /**
     * Seconds left on the countdown. The runnable decrements before it displays, so the first tick
     * shows 59s.
     */
    private var recLen = 60
    private var handler = Handler()
    /**
     * Re-posts itself every 1000 ms. Once recLen goes below 0, it re-enables the button, restores
     * its label, resets to 60 and stops.
     */
    private var runnable: Runnable = object : Runnable {
        override fun run() {
            recLen--
            if (recLen < 0) {
                vb.qmuiBtnCode.text = getS(R.string.zaicifasong)
                vb.qmuiBtnCode.isEnabled = true
                recLen = 60
                handler.removeCallbacks(this)
            } else {
                vb.qmuiBtnCode.isEnabled = false
                vb.qmuiBtnCode.text = recLen.toString() + "s"
                handler.postDelayed(this, 1000)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recharge_union
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getStateEventKey(): Void? = null

    override fun onDestroyView() {
        // Stops pending ticks, which would otherwise touch vb after the view is gone.
        handler.removeCallbacks(runnable)
        recLen = 60
        super.onDestroyView()
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.union))
        // vb must be bound before resumeBankInfo or any listener or countdown tick uses it.
        vb = FragmentRechargeUnionBinding.bind(getRootView())
        resumeBankInfo()
        vb.qmuiBtnCode.setOnClickListener { v: View? -> getVerifyCode() }
        vb.commitButton.setOnClickListener { v: View? -> startPay() }
        vb.checkRow.setOnClickListener { v: View? ->
            isSaved = !isSaved
            vb.checkImage.setImageResource(
                if (isSaved) R.mipmap.cb_union2 else R.mipmap.cb_union1
            )
        }
    }

    private fun resumeBankInfo() {
        // Uses the same four keys as saveBankInfo. If no MMKV instance is returned, the fields
        // stay empty.
        val mmkv: MMKV? = MMKV.defaultMMKV()
        if (null != mmkv) {
            vb.bankNoEdit.setText(mmkv.decodeString("UNION_BANK_NO", ""))
            vb.realNameEdit.setText(mmkv.decodeString("UNION_BANK_NAME", ""))
            vb.idNoEdit.setText(mmkv.decodeString("UNION_BANK_IDCARD", ""))
            vb.phoneEdit.setText(mmkv.decodeString("UNION_BANK_MOBILE", ""))
        }
    }

    private fun saveBankInfo(
        bankNo: String,
        idCard: String,
        realName: String,
        phone: String
    ) {
        val mmkv: MMKV? = MMKV.defaultMMKV()
        if (null != mmkv) {
            mmkv.encode("UNION_BANK_NO", bankNo)
            mmkv.encode("UNION_BANK_IDCARD", idCard)
            mmkv.encode("UNION_BANK_NAME", realName)
            mmkv.encode("UNION_BANK_MOBILE", phone)
        }
    }

    private fun getVerifyCode() {
        val bankNo: String = vb.bankNoEdit.getText().toString().trim()
        val name: String = vb.realNameEdit.getText().toString().trim()
        val idCard: String = vb.idNoEdit.getText().toString().trim()
        val phone: String = vb.phoneEdit.getText().toString().trim()
        // Only lengths are checked: bank number over 10, name at least 2, ID at least 17, phone at
        // least 11 characters. For example, an 11-digit phone passes and a 10-digit one is
        // rejected.
        if (bankNo.length <= 10) {
            PromptUtils.showToast(_mActivity, getS(R.string.yinhangkacuowu))
            return
        }
        if (name.length <= 1) {
            PromptUtils.showToast(_mActivity, getS(R.string.xingminghaocuowu))
            return
        }
        if (idCard.length <= 16) {
            PromptUtils.showToast(_mActivity, getS(R.string.shenfenzhenghaocuowu))
            return
        }
        if (phone.length <= 10) {
            PromptUtils.showToast(_mActivity, getS(R.string.shoujihaocuowu))
            return
        }
        mViewModel.sendUnionPayCode(
            PayDataHelper.instance.mAmount,
            bankNo,
            idCard,
            name,
            phone,
            object : ResultCallback<PayInfoVo?>() {
                override fun onSuccess(data: PayInfoVo?) {
                    if (data != null && data.isStateOK()) {
                        // Removing before posting keeps a second successful request from running
                        // two countdowns at once.
                        handler.removeCallbacks(runnable)
                        handler.post(runnable)
                        if (isSaved) saveBankInfo(bankNo, idCard, name, phone)
                        // A missing orderid becomes an empty string, which startPay treats as
                        // having no order.
                        orderId = data.data?.orderid ?: ""
                    }
                    // The server message is shown whether or not the request succeeded
                    PromptUtils.showToast(_mActivity, data?.msg ?: getS(R.string.fasongyanzhengmashibai))
                }

            }
        )
    }

    private fun startPay() {
        // orderId is set only by a successful getVerifyCode, so paying before that shows an error.
        if (orderId.isNullOrEmpty()) {
            PromptUtils.showToast(_mActivity, getS(R.string.dingdanhaocuowu))
            return
        }
        val code: String = vb.codeEdit.getText().toString().trim()
        // A code of 3 characters or fewer sends nothing.
        if (code.length > 3) {
            mViewModel?.confirmUnionPay(orderId!!, code, object : ResultCallback<BaseVo?>() {
                override fun onSuccess(data: BaseVo?) {
                    if (data != null && data.isStateOK()) {
                        PromptUtils.showToast(_mActivity, getS(R.string.chongzhichenggong))
                        pop()
                    } else
                        PromptUtils.showToast(_mActivity, data?.msg ?: getS(R.string.chongzhishibai))
                }

                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    PromptUtils.showToast(_mActivity, msg ?: getS(R.string.chongzhishibai))
                }

            })
        }
    }
}
