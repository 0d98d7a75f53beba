/*
 * Runs a phone-number and SMS-code login screen. `getCode` checks the number, asks
 * `LoginViewModel` to send a code, and starts a 60-second countdown that keeps the code button
 * disabled. `login` checks the number and code, shows the protocol sheet first if the agreement
 * box is unticked, then calls `doLogin`. `doLogin` stores `_mobile` and `_code`, then `doNext`
 * either saves the account and finishes the activity or opens a password sheet. That sheet's
 * `setPwd` reads those two fields. `countDownJob` is cancelled in `onDestroyView` so the countdown
 * stops touching the views.
 */
package com.sy277.v25.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sy277.app.AppBuildConfig
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.login.LoginHelper
import com.sy277.app.core.view.login.RegisterFragment
import com.sy277.app.core.vm.login.LoginViewModel
import com.sy277.app.databinding.BsProtocolBinding
import com.sy277.app.databinding.BsResetpwdBinding
import com.sy277.app.databinding.FragmentLoginMobileBinding
import com.sy277.app2.model.PddEvent
import com.sy277.app2.utils.I18nHelper
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.v22.CustomLinkMovementMethod
import com.sy277.v25.data.AccountDBHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class MobileLoginFragment : BaseFragment<LoginViewModel>() {

    /**
     * Binding set in `initView`; every later access is null-safe through it, so handlers that run
     * before binding or after it is cleared do nothing to the views.
     */
    var vb: FragmentLoginMobileBinding? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_login_mobile
    }

    override fun initView(state: Bundle?) {
        super.initView(state)

        vb = FragmentLoginMobileBinding.bind(rootView)

        vb?.apply {
            // Elvis binds tighter than `<=`, so an ID that does not parse as an Int counts as 1
            // and the logo is shown.
            if (AppBuildConfig.APP_UPDATE_ID.toIntOrNull() ?: 1 <= 2) {
                ivLoginLogo.visibility = View.VISIBLE
            } else {
                ivLoginLogo.visibility = View.GONE
            }
            btnRegisterAction.visibility = View.INVISIBLE
            btnRegisterAction.isEnabled = false
            // On the PDD channel both the password-login and register buttons are removed;
            // otherwise each replaces this fragment with `startWithPop`.
            if (AppBuildConfig.isPDD()) {
                btnLoginAction.visibility = View.GONE
                btnRegisterAction.visibility = View.GONE
            } else {
                btnLoginAction.setOnClickListener { startWithPop(LoginFragment.normal()) }
                btnRegisterAction.setOnClickListener { startWithPop(RegisterFragment()) }
            }
            iBtnBack.setOnClickListener { pop() }
            // Starts the code button in its enabled, main-colour style before any countdown runs.
            setCodeStyle(true)
            tvGetCode.setOnClickListener { getCode() }
            btnLogin.setOnClickListener {
                //登录
                login()
            }
            btnHistoryAccount.setOnClickListener {
                //登录过的账号
                showLoggedAccount()
            }
            cbAgreement.setImages(R.mipmap.ic_login_check, R.mipmap.ic_login_un_check)
            //填充保存过的账号,自动选择上一次的账号
            val phoneNum: CharSequence? = AccountDBHelper().queryLastOne(true)
            // Pre-fills the last saved account and moves the cursor to its end so typing continues
            // after the number.
            if (!TextUtils.isEmpty(phoneNum)) {
                etUsername.setText(phoneNum)
                etUsername.setSelection(etUsername.text!!.length)
            }
            // The history button is shown only when at least one saved account exists, matching
            // `showLoggedAccount`, which returns early on an empty list.
            if (AccountDBHelper().queryList(true).size == 0) {
                btnHistoryAccount.visibility = View.GONE
            } else {
                btnHistoryAccount.visibility = View.VISIBLE
            }
            setLoginTips()
        }
        // Called after all views are bound and their listeners attached.
        showSuccess()
    }

    //获取验证码
    private fun getCode() {
        // A null binding gives the string "null", which fails the 11-digit check below and so
        // shows the warning.
        val mobile = vb?.etUsername?.text.toString().trim()
        // Accepts only 11 digits starting with 1; for example, 13800000000 passes, while
        // 1380000000 (10 digits) or 2380000000x fails.
        if (mobile.length == 11 && mobile.startsWith("1") && TextUtils.isDigitsOnly(mobile)) {
            mViewModel.getCode(mobile, 3, object : OnBaseCallback<BaseVo>() {
                override fun onSuccess(data: BaseVo?) {
                    if (data?.isStateOK() == true) {
                        ToastT.success(I18nHelper.getStr(R.string.code_68a82349))
                        //读秒
                        countDown()
                    } else {
                        val msg: String = data?.getMsg() ?: I18nHelper.getStr(R.string.code_68a8234a)
                        ToastT.error(msg)
                    }
                }
            })
        } else {
            ToastT.warning(I18nHelper.getStr(R.string.code_68a8234b))
        }
    }

    //登录服务协议
    private fun showBottomSheetDialog(cb: () -> Unit) {
        // Non-cancellable sheet listing three agreements. Agreeing ticks the screen's agreement
        // box, closes the sheet and runs `cb`; cancelling only closes it, so `cb` never runs.
        val dialog = BottomSheetDialog(requireActivity())
        val vb: BsProtocolBinding = BsProtocolBinding.inflate(this.layoutInflater)
        dialog.setContentView(vb.root)

        vb.btnAgree.setOnClickListener {
            // The qualified `this@` is needed because the local `vb` shadows the fragment's
            // binding field.
            this@MobileLoginFragment.vb?.cbAgreement?.setState(true)
            dialog.dismiss()
            cb()
        }
        vb.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        vb.tvContent.movementMethod = CustomLinkMovementMethod.getInstance()
        // The span offsets below index into this exact literal. Editing the text means recomputing
        // them, or `setSpan` throws when an end passes the length.
        val builder = SpannableStringBuilder("进入下一步前, 请先阅读并同意本平台《平台用户协议》、《游戏隐私协议》、《服务及许可条款》")
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserActivity.toService(_mActivity, 2)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 18, 26, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserActivity.toService(_mActivity, 1)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 27, 35, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                BrowserActivity.toService(_mActivity, 3)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                ds.isUnderlineText = false
            }
        }, 36, 45, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        vb.tvContent.text = builder
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    //设置密码
    private fun showBottomSheetDialog2(uid: Int, token: String, cb: () -> Unit) {
        // Wrapped in `runOnUiThread` because it can be reached from the permission callback in
        // `doNext`.
        _mActivity.runOnUiThread {
            val dialog = BottomSheetDialog(requireActivity())
            // Kept in a field so `setPwd` can dismiss this sheet after a successful server reply.
            pwdDialog = dialog
            val vb: BsResetpwdBinding = BsResetpwdBinding.inflate(this.layoutInflater)
            dialog.setContentView(vb.root)

            vb.btnAgree.setOnClickListener {
                val pwd1 = vb.et1.text.toString()
                val pwd2 = vb.et2.text.toString()

                // The password needs at least 6 characters; for example, "12345" is rejected with
                // the first field's hint as the toast text.
                if (pwd1.isNullOrBlank() || pwd1.length <= 5) {
                    ToastT.warning(vb.et1.hint)
                } else if (pwd1 != pwd2) {
                    ToastT.warning(vb.et2.hint)
                } else {
                    //密码长度通过了，进行设置密码操作
                    setPwd(uid.toString(), token, _mobile, _code, pwd1)
                }
            }
            // Cancelling skips setting a password; `cb` then saves the account and finishes the
            // activity.
            vb.btnCancel.setOnClickListener {
                dialog.dismiss()
                cb()
            }

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    //设置密码
    private fun setPwd(uid: String, token: String, mobile: String, code: String, pwd: String) {
        // On an OK reply with data, saves the account, stores the user through the view model,
        // closes the password sheet and finishes the activity. Any other reply leaves the sheet
        // open.
        mViewModel.modifyLoginPassword(uid, token, mobile, code, pwd,object :OnBaseCallback<UserInfoVo>(){
            override fun onSuccess(data: UserInfoVo?) {
                if (data?.isStateOK() == true) {
                    data.data?.apply {
                        ToastT.success("设置密码成功。")
                        //保存数据到本地
                        AccountDBHelper().save(data.data)
                        (mViewModel as? LoginViewModel)?.saveUserInfo(mobile, data.data)
                        pwdDialog?.dismiss()
                        this@MobileLoginFragment._mActivity.finish()
                    }
                }
            }
        })
    }

    //登录
    private fun login() {
        // Same null handling and number rule as `getCode`.
        val mobile = vb?.etUsername?.text.toString().trim()
        val code = vb?.etCode?.text.toString().trim()
        if (mobile.length == 11 && mobile.startsWith("1") && TextUtils.isDigitsOnly(mobile)) {
            // The code must be 4 to 6 digits. An empty code passes `isDigitsOnly`, but the length
            // check rejects it.
            if (TextUtils.isDigitsOnly(code) && code.length >= 4 && code.length < 7) {
                //登录
                _mobile = mobile
                // Only an explicit `false` triggers the sheet. There the login runs after the user
                // agrees and is dropped on cancel.
                if (vb?.cbAgreement?.getState() == false ) {
                    showBottomSheetDialog {
                        doLogin(mobile, code)
                    }
                }else {
                    doLogin(mobile, code)
                }
            } else {
                ToastT.warning(I18nHelper.getStr(R.string.code_68a8234d))
            }
        } else {
            ToastT.warning(I18nHelper.getStr(R.string.code_68a8234b))
        }
    }

    /**
     * `onBefore` and `onAfter` bracket the request with the loading indicator.
     */
    private fun doLogin(mobile: String, code: String) {
        mViewModel.mobileLogin(mobile, code, object : OnBaseCallback<UserInfoVo>() {
            override fun onBefore() {
                super.onBefore()
                loading(getS(R.string.zhengzaizhucedian))
            }

            override fun onAfter() {
                super.onAfter()
                loadingComplete()
            }

            override fun onSuccess(data: UserInfoVo?) {
                if (data?.isStateOK() == true) {
                    // Stored only on success, for `showBottomSheetDialog2` and `setPwd` to reuse.
                    _code = code
                    _mobile = mobile
                    data.data?.apply {
                        //登录成功或注册成功
                        if (action_type == "register") {
                            ToastT.success(I18nHelper.getStr(R.string.code_68a8234f))
                            // 注册成功统计
                            AnalyticsHelper.register("${this.uid}")
                        } else {
                            ToastT.success(I18nHelper.getStr(R.string.code_68a82350))
                            // 登录成功统计
                            AnalyticsHelper.login("${this.uid}")
                        }
                        //处理拼多多优惠弹窗
                        if (!popup.isNullOrEmpty()) {
                            //pdd渠道优惠弹窗
                            EventBus.getDefault().postSticky(PddEvent(data.data.popup))
                        }
                        doNext(this)
                    }
                } else {
                    val msg: String = data?.getMsg() ?: ""
                    ToastT.error(msg)
                }
            }
        })
    }

    /**
     * Phone number of the current attempt. It is set in `login` before the request and again on
     * success, then read by `doNext` and the password sheet.
     */
    var _mobile = ""
    /**
     * SMS code from the last successful login, needed by `setPwd` as proof for the password
     * change.
     */
    var _code = ""

    private var pwdDialog: BottomSheetDialog? = null
    /**
     * Handle to the `GlobalScope` countdown, which is not tied to the fragment's lifecycle.
     */
    private var countDownJob: Job? = null

    override fun onDestroyView() {
        // Stops the countdown before the views go away, so it stops updating them after the view
        // is destroyed.
        countDownJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Records the phone number in the local account store, so it appears in the history list, and
     * then hands the user data to the view model.
     */
    private fun saveUserInfo(loginAccount: String, dataBean: UserInfoVo.DataBean) {
        AccountDBHelper().saveMobile(loginAccount)
        if (mViewModel != null) {
            mViewModel.saveUserInfo(loginAccount, dataBean)
        }
    }

    private fun doNext(vo: UserInfoVo.DataBean) {
        val helper = LoginHelper()
        // Everything below runs only from `LoginHelper`'s permission callback, which is why UI
        // work is posted back with `runOnUiThread`.
        helper.permissionRequest(_mActivity) {
            // An `is_set_password` of 0 opens the password sheet; any other value saves the
            // account and finishes right away.
            if (vo.is_set_password == 0) {
                //如果返回0，则需要设置密码
                _mActivity.runOnUiThread {
                    showBottomSheetDialog2(vo.uid, vo.token) {
                        //保存数据到本地
                        saveUserInfo(_mobile, vo)
                        _mActivity.finish()
                    }
                }
            } else {
                saveUserInfo(_mobile, vo)
                _mActivity.finish()
            }
        }
    }

    //展示登录过的账号
    private fun showLoggedAccount() {
        // The same query decides in `initView` whether the history button is visible.
        val loginedList = AccountDBHelper().queryList(true)
        if (loginedList.isEmpty()) {
            return
        }
        val accounts = loginedList.toTypedArray()
        val dialog = AlertDialog.Builder(_mActivity)
            .setTitle(getS(R.string.qingxuanzezhanghao))
            .setItems(accounts) { _, index ->
                vb?.etUsername?.setText(accounts[index])
                // Moves the cursor to the end of the chosen account, or 0 when the field or its
                // text is null.
                vb?.etUsername?.setSelection(if (vb?.etUsername == null) 0 else vb?.etUsername?.text?.length ?: 0)
            }.create()
        dialog.show()
    }

    //读秒
    private fun countDown() {
        // Runs on IO and switches to Main for each view update; `delay` suspends instead of
        // blocking, and cancelling `countDownJob` stops it at the next suspension point.
        countDownJob = GlobalScope.launch(Dispatchers.IO) {
            //开始
            withContext(Dispatchers.Main) {
                // Disables the button so no new code can be requested while counting.
                setCodeStyle(false)
            }
            // Shows 60s on the first tick and 1s on the last, one second apart, then restores the
            // button.
            for (i in 0 until 60) {
                withContext(Dispatchers.Main) {
                    vb?.tvGetCode?.text = "${60 - i}s"
                }
                delay(1 * 1000)
            }
            //结束
            withContext(Dispatchers.Main) {
                setCodeStyle(true)
                vb?.tvGetCode?.text = getS(R.string.huoquyanzhengma)
            }
        }
    }

    //设置验证码按钮样式
    fun setCodeStyle(isNormal: Boolean) {
        // Sets the enabled state and replaces the background with a white rounded shape: 15dp
        // corners and a 1dp border. Text and border use the main colour when enabled, `cc`
        // otherwise.
        vb?.tvGetCode?.apply {
            this.isEnabled = isNormal
            (GradientDrawable()).apply {
                this.setColor(ColorStateList.valueOf(Color.WHITE))
                this.cornerRadius = SizeUtils.dp2px(15f).toFloat()
                // `setTextColor`, `setStroke`'s `resources` and `background` below resolve to the
                // `TextView`, since `GradientDrawable` has none of them; only `setColor`,
                // `cornerRadius` and `setStroke` act on the drawable.
                setTextColor(resources.getColor(if (isNormal) R.color.main else R.color.cc))
                setStroke(SizeUtils.dp2px(1f), resources.getColor(if (isNormal) R.color.main else R.color.cc))
                background = this
            }
        }
    }

    //设置登录提示
    private fun setLoginTips() {
        //登录账号协议提示
        val gradientColors = arrayListOf<Pair<Int, Int>>()
        // Picks character ranges for the Chinese or the other-language text of
        // `register_agreement_info`; the pairs must match that resource's wording or `setSpan`
        // throws.
        if (I18nHelper.isZh()) {
            gradientColors.apply {
                // Pair order is fixed by index: 0 grey prefix, 1 blue body, 2 clickable prefix
                // that toggles the checkbox, 3–5 the three agreement links.
                add(Pair(0, 3))
                add(Pair(3, 30))
                add(Pair(0, 3))
                add(Pair(3, 11))
                add(Pair(12, 20))
                add(Pair(21, 30))
            }
        } else {
            gradientColors.apply {
                add(Pair(0, 10))
                add(Pair(10, 84))
                add(Pair(0, 10))
                add(Pair(10, 33))
                add(Pair(35, 57))
                add(Pair(59, 84))
            }
        }
        vb?.tvLoginAgreement?.movementMethod = CustomLinkMovementMethod.getInstance()
        val content = getS(R.string.register_agreement_info)
        val builder = SpannableStringBuilder(content).apply {
            // Colour spans are applied first; the clickable spans over the same ranges then set
            // their own colours in `updateDrawState`.
            this.setSpan(
                ForegroundColorSpan(Color.parseColor("#999999")),
                gradientColors[0].first,
                gradientColors[0].second,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            this.setSpan(
                ForegroundColorSpan(Color.parseColor("#278dff")),
                gradientColors[1].first,
                gradientColors[1].second,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            this.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Tapping the prefix text flips the agreement box, treating an unknown
                        // state as unticked.
                        vb?.cbAgreement?.setState(!(vb?.cbAgreement?.getState() ?: false))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(
                            _mActivity,
                            lib.mvvm.R.color.color_999999
                        )
                        ds.isUnderlineText = false
                    }
                },
                gradientColors[2].first,
                gradientColors[2].second,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            this.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Same target ids as the protocol sheet: 2, then 1, then 3 for the three
                        // links in order.
                        BrowserActivity.toService(_mActivity, 2)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                        ds.isUnderlineText = false
                    }
                },
                gradientColors[3].first,
                gradientColors[3].second,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            this.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        BrowserActivity.toService(_mActivity, 1)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                        ds.isUnderlineText = false
                    }
                },
                gradientColors[4].first,
                gradientColors[4].second,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            this.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        BrowserActivity.toService(_mActivity, 3)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(_mActivity, R.color.main)
                        ds.isUnderlineText = false
                    }
                },
                gradientColors[5].first,
                gradientColors[5].second,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // `CustomLinkMovementMethod`, set above, makes these clickable spans respond to taps.
        vb?.tvLoginAgreement?.text = builder
    }
}
