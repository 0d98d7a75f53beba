/*
 * Binds or unbinds the account's phone number on one screen; the isBind argument picks the mode.
 * In unbind mode the stored number is shown, locked and used; in bind mode the typed number is
 * used. getCode checks the number, asks for a code and starts a 60-second countdown on success.
 * confirm checks the number and code, then calls unbindMobile or bindMobile with one callback that
 * shows loading, updates UserInfoModel and closes the page on success. onDestroyView cancels the
 * countdown.
 */
package com.sy277.app.core.view.user

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.user.AccountSafeViewModel
import com.sy277.app.model.UserInfoModel
import com.sy277.v27.AccountVM

/**
 * 绑定手机：without a bound number, a new one is bound with an SMS code (api bind_mobile, code type
 * 1); with one, a code sent to it unbinds it (api unbind_mobile, code type 2).
 */
class BindPhoneFragment : BaseFragment<AccountSafeViewModel>() {

    /**
     * Read from arguments once in initView; it decides the title, the code type, the API used and
     * the success branch.
     */
    private var isBind = false
    private var boundMobile = ""
    private var etMobile: EditText? = null
    private var etCode: EditText? = null
    private var tvGetCode: TextView? = null
    /**
     * Only one countdown at a time; countDown cancels the old one before starting a new one.
     */
    private var timer: CountDownTimer? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_bind_phone
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        isBind = arguments?.getBoolean(KEY_IS_BIND) ?: false
        boundMobile = arguments?.getString(KEY_MOBILE) ?: ""
        initActionBackBarAndTitle(getS(if (isBind) R.string.jiebangshouji else R.string.bangdingshouji))
        etMobile = findViewById(R.id.et_mobile)
        etCode = findViewById(R.id.et_code)
        tvGetCode = findViewById(R.id.tv_get_code)
        val btnConfirm: Button = findViewById(R.id.btn_bind_confirm)
        btnConfirm.text = getS(if (isBind) R.string.jiebangshouji else R.string.bangdingshouji)
        if (isBind) {
            // The bound number is shown and is where the code goes.
            etMobile?.setText(boundMobile)
            etMobile?.isEnabled = false
        }
        tvGetCode?.setOnClickListener { getCode() }
        btnConfirm.setOnClickListener { confirm() }
    }

    private fun mobile(): String {
        // In unbind mode the field is ignored. If the field is missing, the text is "null", which
        // fails isMobile.
        return if (isBind) boundMobile else etMobile?.text.toString().trim()
    }

    private fun isMobile(mobile: String): Boolean {
        // Needs 11 digits starting with 1: a 10-digit number, a "+" prefix or spaces are rejected.
        return mobile.length == 11 && mobile.startsWith("1") && TextUtils.isDigitsOnly(mobile)
    }

    private fun getCode() {
        val mobile = mobile()
        if (!isMobile(mobile)) {
            ToastT.warning(getS(R.string.shoujihaocuowu))
            return
        }
        // Only onSuccess is overridden, so requesting a code shows no loading indicator.
        mViewModel?.getCode(mobile, if (isBind) 2 else 1, object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data?.isStateOK() == true) {
                    ToastT.success(getS(R.string.yanzhengmayifasong))
                    // The countdown starts only after the server accepts, so after a failure the
                    // user can ask again at once.
                    countDown()
                } else {
                    ToastT.error(data?.msg ?: getS(R.string.fasongyanzhengmashibai))
                }
            }
        })
    }

    private fun countDown() {
        tvGetCode?.isEnabled = false
        // Cancelling first keeps two timers from writing to the label at the same time.
        timer?.cancel()
        timer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up: 59,400 ms left gives (59400 + 999) / 1000 = 60, shown as "60s", and
                // the label never shows "0s" before onFinish.
                tvGetCode?.text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                // Only onFinish enables the link again, so a new code can be requested only after
                // the full 60 seconds.
                tvGetCode?.isEnabled = true
                tvGetCode?.text = getS(R.string.huoquyanzhengma)
            }
        }.start()
    }

    private fun confirm() {
        val mobile = mobile()
        // As in mobile(), a missing field gives "null", which the digit check rejects.
        val code = etCode?.text.toString().trim()
        if (!isMobile(mobile)) {
            ToastT.warning(getS(R.string.shoujihaocuowu))
            return
        }
        // Accepts 4 to 6 digits; isDigitsOnly is true for "", but the length check rejects an
        // empty code.
        if (!TextUtils.isDigitsOnly(code) || code.length < 4 || code.length > 6) {
            ToastT.warning(getS(R.string.qingshuruyanzhengma))
            return
        }
        // One callback serves both requests; isBind picks the branch on success.
        val cb = object : OnBaseCallback<BaseVo>() {
            override fun onBefore() {
                super.onBefore()
                loading()
            }

            override fun onAfter() {
                super.onAfter()
                loadingComplete()
            }

            override fun onSuccess(data: BaseVo?) {
                if (data?.isStateOK() == true) {
                    if (isBind) {
                        ToastT.success(getS(R.string.jiebangchenggong))
                        // Updates the cached user so other pages see the change without waiting
                        // for the server.
                        UserInfoModel.getInstance().setUnBindMobile()
                        // The account page shows no number on its next refresh.
                        AccountVM.isUnbind = true
                    } else {
                        ToastT.success(getS(R.string.bangdingchenggong))
                        UserInfoModel.getInstance().setBindMobile(mobile)
                    }
                    // The page closes only on success; on failure it stays with the fields filled
                    // in.
                    pop()
                } else {
                    ToastT.error(data?.msg ?: getS(R.string.caozuoshibai))
                }
            }
        }
        // The number sent here is the same one the code was requested for, since mobile() reads
        // the same source in both calls.
        if (isBind) mViewModel?.unbindMobile(mobile, code, cb) else mViewModel?.bindMobile(mobile, code, cb)
    }

    override fun onDestroyView() {
        // Stops the ticks from writing to the label after the view is gone.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_IS_BIND = "is_bind"
        private const val KEY_MOBILE = "mobile"

        /**
         * @param isBind whether the account has a bound number now
         * @param mobile the bound number, "" when none
         */
        @JvmStatic
        fun newInstance(isBind: Boolean, mobile: String): BindPhoneFragment {
            // Values travel in arguments, so they are still there if the fragment is recreated.
            val fragment = BindPhoneFragment()
            val args = Bundle()
            args.putBoolean(KEY_IS_BIND, isBind)
            args.putString(KEY_MOBILE, mobile)
            fragment.arguments = args
            return fragment
        }
    }
}
