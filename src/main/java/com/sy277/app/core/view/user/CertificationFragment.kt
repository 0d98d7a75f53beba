package com.sy277.app.core.view.user

import android.os.Bundle
import android.view.View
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
import com.sy277.app.utils.CommonUtils

/**
 * 实名认证：real name and ID card number (api real_name_auth). The tip the caller passes says why
 * it is asked for; an account that is already certified sees its masked data instead of the form.
 */
class CertificationFragment : BaseFragment<AccountSafeViewModel>() {

    private var etRealName: EditText? = null
    private var etIdcard: EditText? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_certification
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.shimingrenzheng))
        etRealName = findViewById(R.id.et_real_name)
        etIdcard = findViewById(R.id.et_idcard)
        val tvTip: TextView = findViewById(R.id.tv_cert_tip)
        val btnConfirm: Button = findViewById(R.id.btn_cert_confirm)

        val tip = arguments?.getString(KEY_TIP)
        tvTip.text = if (tip.isNullOrEmpty()) getS(R.string.string_certification_tip_2) else tip

        val user = UserInfoModel.getInstance().userInfo
        if (user != null && !user.real_name.isNullOrEmpty() && !user.idcard.isNullOrEmpty()) {
            // Already certified: show the masked data, nothing to submit.
            tvTip.text = getS(R.string.yishimingrenzheng)
            etRealName?.setText(CommonUtils.getHideRealName(user.real_name))
            etIdcard?.setText(CommonUtils.getHideIdCard(user.idcard))
            etRealName?.isEnabled = false
            etIdcard?.isEnabled = false
            btnConfirm.visibility = View.GONE
        } else {
            btnConfirm.setOnClickListener { submit() }
        }
    }

    private fun submit() {
        val realName = etRealName?.text.toString().trim()
        val idcard = etIdcard?.text.toString().trim().uppercase()
        if (realName.isEmpty()) {
            ToastT.warning(getS(R.string.xingminghaocuowu))
            return
        }
        // 18 characters: 17 digits and a digit or X as the check character.
        if (!idcard.matches(Regex("^\\d{17}[\\dX]$"))) {
            ToastT.warning(getS(R.string.shenfenzhenghaocuowu))
            return
        }
        mViewModel?.certification(realName, idcard, object : OnBaseCallback<BaseVo>() {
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
                    ToastT.success(getS(R.string.shimingrenzhengchenggong))
                    // The stored user takes the new data at once; the fresh copy from the server
                    // replaces it when it arrives.
                    UserInfoModel.getInstance().setCertification(realName, idcard)
                    UserInfoModel.getInstance().freshUser()
                    pop()
                } else {
                    ToastT.error(data?.msg ?: getS(R.string.shimingrenzhengshibai))
                }
            }
        })
    }

    companion object {
        private const val KEY_TIP = "tip"

        /**
         * @param tip why the certification is asked for, shown above the form
         */
        @JvmStatic
        fun newInstance(tip: String?): CertificationFragment {
            val fragment = CertificationFragment()
            val args = Bundle()
            args.putString(KEY_TIP, tip)
            fragment.arguments = args
            return fragment
        }

        /**
         * Opened from the Me page or a jump with its page id (-1 for none); the page is the same
         * for every id, with the default tip.
         */
        @JvmStatic
        fun newInstance(pageId: Int): CertificationFragment {
            return CertificationFragment()
        }
    }
}
