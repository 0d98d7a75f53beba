/*
 * The account screen: it binds the fragment_me layout, wires its buttons to open other screens
 * inside FragmentHolderActivity, and repaints the header from the shared UserInfoModel whenever
 * the fragment becomes visible or the user logs in again. Many buttons pass through checkLogin
 * before anything opens. Code redemption goes from ExchangeClickListener to exchangeCode, which
 * calls the view model and chooses a result dialog from the reply. The exchange history is fetched
 * the same way and handed to ExchangeRecordFragment through a static field on UserViewModel. A
 * LiveData count from MessageHelper drives the unread badge on the message button.
 */
package com.sy277.app.core.view.me

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.sy277.app.App
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.core.util.ToastUtils
import com.sy277.app.core.data.repository.user.UserInfoApi
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.activity.ActivityListFragment
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment
import com.sy277.app.core.view.community.user.CommunityUserFragment
import com.sy277.app.core.view.currency.CurrencyMainFragment
import com.sy277.app.core.view.game.GameDownloadManagerFragment
import com.sy277.app.core.view.kefu.FeedBackFragment
import com.sy277.app.core.view.kefu.NewKeFuCenterFragment
import com.sy277.app.core.view.message.MessageMainFragment
import com.sy277.app.core.view.pay.RechargeFragment
import com.sy277.app.core.view.setting.SettingManagerFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.view.user.UserInfoFragment
import com.sy277.app.core.view.user.welfare.GameWelfareFragment
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment
import com.sy277.app.core.view.vip.VipFragment
import com.sy277.app.core.vm.user.UserViewModel
import com.sy277.app.databinding.FragmentMeBinding
import com.sy277.app.model.UserInfoModel
import com.sy277.app.model.exchange.ExchangeListVo
import com.sy277.app.model.exchange.ExchangeVo
import com.sy277.v23.MessageHelper
import com.tencent.mmkv.MMKV
import com.sy277.app.utils.language.LanguageUtils
import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.SupportFragment

class MeFragment : BaseFragment<UserViewModel>() {
    override fun getContentResId(): Int = R.id.ll_content_layout
    /**
     * Assigned in initView. refreshUserView and the exchange result handler read it, so either one
     * running before initView throws an uninitialized-property error.
     */
    lateinit var vb: FragmentMeBinding
    override fun getStateEventKey(): Any? = null

    /**
     * The cast throws ClassCastException if the host is not a SupportActivity. Dialogs and the
     * language switch's recreate go through this.
     */
    private fun getHostActivity(): SupportActivity {
        return _mActivity as SupportActivity
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        // The view model is initialised before the binding exists and before any click can reach
        // it.
        mViewModel?.initData()
        // Binds to the already inflated root, so mRootView must come from fragment_me (see
        // getLayoutResId).
        val binding = FragmentMeBinding.bind(mRootView)
        vb = binding
        // A second argument of true gates the screen on checkLogin. Screens pushed without it open
        // even when no user is logged in.
        binding.btnRecharge.setOnClickListener {
            pushFragment(RechargeFragment.newInstance(true), true)
        }
        binding.btnIntegralMall.setOnClickListener {
            pushFragment(CommunityIntegralMallFragment(), true)
        }
        binding.btnGameWelfare.setOnClickListener {
            pushFragment(GameWelfareFragment(), true)
        }
        binding.btnCoupons.setOnClickListener {
            pushFragment(MyCouponsListFragment(), true)
        }
        binding.btnCertification.setOnClickListener {
            pushFragment(CertificationFragment(), true)
        }
        binding.btnFeedback.setOnClickListener {
            pushFragment(FeedBackFragment(), true)
        }
        binding.btnSetting.setOnClickListener {
            pushFragment(SettingManagerFragment())
        }
        binding.btnDownloadManager.setOnClickListener {
            pushFragment(GameDownloadManagerFragment())
        }
        binding.btnUserInfo.setOnClickListener {
            pushFragment(UserInfoFragment(), true)
        }
        binding.btnMessage.setOnClickListener {
            // The timestamp is stored before pushFragment runs, so it is written even when
            // checkLogin then blocks the navigation.
            MMKV.defaultMMKV().encode("MESSAGE_TIMES", System.currentTimeMillis())
            pushFragment(MessageMainFragment(), true)
        }

        MessageHelper.getInstance().apply {
            // The fragment is the lifecycle owner, so the badge stops updating once the fragment
            // is destroyed.
            count.observe(this@MeFragment, object : Observer<Any> {
                override fun onChanged(t: Any) {
                    // A null value counts as 0 and hides the badge. A non-Long value throws
                    // ClassCastException. For example, 3L shows "3", and 0L hides the dot.
                    val count = t as Long? ?: 0L
                    if (count > 0) {
                        binding.tvMessageDot.text = count.toString()
                        binding.tvMessageDot.visibility = View.VISIBLE
                    } else {
                        binding.tvMessageDot.visibility = View.GONE
                    }
                }
            })
        }
        binding.btnKefu.setOnClickListener {
            pushFragment(NewKeFuCenterFragment())
        }
        binding.btnActivity.setOnClickListener {
            val toFragment = (ActivityListFragment.newInstance(2))
            pushFragment(toFragment, false)
        }
        binding.btnCurrency.setOnClickListener{

            pushFragment(CurrencyMainFragment(), true)
        }
        binding.btnSetting.setOnClickListener {
            pushFragment(SettingManagerFragment())
        }
        binding.btnLanguage.setOnClickListener {
            showLanguageDialog()
        }

        binding.btnCommunity.setOnClickListener {
            if (checkLogin()) {
                // Returns silently when checkLogin passes but no cached user info exists.
                val userInfo = UserInfoModel.getInstance().userInfo ?: return@setOnClickListener
                pushFragment(CommunityUserFragment.newInstance(userInfo.uid), true)
            }
        }
        binding.btnState.setOnClickListener {
            pushFragment(VipFragment(), true)
        }
        binding.btnExchange.setOnClickListener(ExchangeClickListener(binding, this))
        binding.btnExchangeRecord.setOnClickListener {
            if (checkLogin()) {
                loadExchangeRecords()
            }
        }
    }

    private fun loadExchangeRecords() {
        // Login is checked again here, although the click handler has already checked it.
        if (!checkLogin()) return
        mViewModel?.getExchangeRecords(object : ResultCallback<ExchangeListVo>() {
            override fun onSuccess(data: ExchangeListVo?) {
                handleRecords(data)
            }

            fun handleRecords(data: ExchangeListVo?) {
                // Covers both a null reply and a reply whose state is not OK. The server message
                // is shown, or the literal "error" when it is absent.
                if (data?.isStateOK() != true) {
                    ToastUtils.showError(data?.msg ?: "error")
                    return
                }
                // A null list is treated as empty and produces the no-record warning, not an
                // error.
                val records = data.data ?: emptyList()
                println(records.size)
                if (records.isEmpty()) {
                    ToastUtils.showWarning(getS(R.string.exchange_no_record))
                    return
                }
                // The records reach the next screen through a static field that is set just before
                // the push, not through fragment arguments.
                UserViewModel.exchangeRecords = records
                pushFragment(ExchangeRecordFragment(), true)
            }
        })
    }

    /**
     * With needLogin set, a failed checkLogin opens nothing here. Both branches also do nothing
     * when the fragment is detached from its activity.
     */
    private fun pushFragment(fragment: SupportFragment, needLogin: Boolean = false) {
        if (needLogin) {
            if (checkLogin() && activity != null)
                FragmentHolderActivity.startFragment(activity!!, fragment)
        } else {
            if (activity != null)
                FragmentHolderActivity.startFragment(activity!!, fragment)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The request is only started here. refreshUserView runs straight away on whatever
        // UserInfoModel holds, so fresh data shows only on a later repaint.
        updateUserInfo()
        refreshUserView()
    }

    private fun updateUserInfo() {
        val userInfo = UserInfoModel.getInstance().userInfo
        userInfo?.let {
            // A null token or username is sent as an empty string.
            UserInfoApi().getUserInfo(it.uid, it.token
                ?: "", it.username ?: "")
        }
    }

    private fun showLanguageDialog() {
        // The negative action only dismisses. The positive action toggles the UI language and
        // recreates the host activity.
        QMUIDialog.MessageDialogBuilder(_mActivity)
                .setTitle(R.string.tishi)
                .setMessage(R.string.message_dlg_lang)
                .addAction(R.string.fou,DismissDialogListener)
                .addAction(R.string.shi,
                        object : QMUIDialogAction.ActionListener {
                            override fun onClick(dialog: QMUIDialog?, index: Int) {
                                dialog?.dismiss()
                                // A missing LANGUAGE entry reads as "hans", which switches to
                                // "hant". Any stored value other than "hans", including "hant",
                                // switches back to "hans".
                                if (MMKV.defaultMMKV().decodeString("LANGUAGE", "hans") != "hans") {
                                    LanguageUtils.switchLanguage(App.instance, "hans")
                                } else {
                                    LanguageUtils.switchLanguage(App.instance, "hant")
                                }
                                // Recreating the host activity rebuilds its screens under the
                                // language just chosen.
                                getHostActivity().recreate()
                            }
                        })
                .create(com.sy277.app.core.R.style.QMUI_Dialog).show()
    }

    override fun onUserReLogin() {
        super.onUserReLogin()
        refreshUserView()
    }

    /**
     * Holds no state, so one shared object can serve as the dismiss action for every dialog.
     */
    private object DismissDialogListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog?, index: Int) {
            dialog?.dismiss()
        }
    }

    /**
     * Keeps strong references to the binding and the fragment, so it lives as long as the button
     * it is attached to.
     */
    private class ExchangeClickListener(
        private val binding: FragmentMeBinding,
        private val fragment: MeFragment,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (!fragment.checkLogin()) return
            // Null text becomes an empty string, and surrounding spaces are trimmed. An input of
            // only spaces therefore gets the warning toast.
            val input = binding.etExchange.text?.toString()?.trim().orEmpty()
            if (input.isNotEmpty()) {
                fragment.exchangeCode(input)
                return
            }
            ToastUtils.showWarning(fragment.getS(R.string.qingshuruzhengquedejihuoma))
        }
    }

    private fun exchangeCode(value: String) {
        if (!checkLogin()) return
        mViewModel?.exchangeCode(value, object : ResultCallback<ExchangeVo>() {
            override fun onSuccess(data: ExchangeVo?) {
                handleExchangeResult(data)
            }

            fun handleExchangeResult(data: ExchangeVo?) {
                // A null reply or a non-OK state shows the failure dialog, and the input is left
                // as typed.
                if (data?.isStateOK() != true) {
                    ExchangeRewardDialog().showFailed(getHostActivity())
                    return
                }
                val items = data.data ?: emptyList()
                println(items.size)
                // A success carrying no items is also reported as a failure.
                if (items.isEmpty()) {
                    ExchangeRewardDialog().showFailed(getHostActivity())
                    return
                }
                // The input is cleared only once there is at least one reward to show.
                vb.etExchange.setText("")
                // With one item, its code_type picks the dialog, and a built-in label replaces a
                // null desc. An unknown type shows nothing, although the input is already cleared.
                // Two or more items always go to the list dialog.
                if (items.size == 1) {
                    val item = items[0]
                    when (item.code_type ?: "") {
                        "integral" -> ExchangeRewardDialog().showIntegral(getHostActivity(),item.desc ?: "积分")
                        "coupon" -> ExchangeRewardDialog().showCoupon(getHostActivity(),item.desc ?: "代金券")
                        "vip" -> ExchangeRewardDialog().showVip(getHostActivity(),item.desc ?: "VIP会员")
                        else -> {}
                    }
                } else {
                    ExchangeRewardDialog().showList(getHostActivity(),items)
                }
            }
        })
    }

    private fun refreshUserView() {
        // Each field is overwritten in both branches, so the view never keeps values from a
        // previous user.
        val binding = vb
        val userInfo = UserInfoModel.getInstance().userInfo
        if (userInfo != null) {
            //已登录
            binding.tvUsername.text = getS(R.string.yonghumingmaokong)+userInfo.username
            binding.tvNick.text = userInfo.user_nickname ?: ""
            // A null mobile shows the not-bound text. Any "null" substring inside a stored number
            // is also replaced by that text.
            binding.tvMobile.text = (getS(R.string.bangdingshoujihaomaokong)
                    + (userInfo.mobile ?: getS(R.string.weibangding)).replace("null",getS(R.string.weibangding)))
            binding.tvAmountIntegral.text = userInfo.integral.toString()
            // Plain notation keeps large or small balances free of exponent form. A null balance
            // shows an empty string, whereas the logged-out branch shows "0.00".
            binding.tvAmountDaiBi.text = userInfo.pingtaibi?.toPlainString() ?: ""

            val hasAvatar = !userInfo.user_icon.isNullOrEmpty()
            if (!hasAvatar) {
                binding.ivAvatar.setImageResource(R.mipmap.ic_user_login)
            } else {
                loadCirclePic(userInfo.user_icon, binding.ivAvatar)
            }

            binding.tvTips.setText(getS(R.string.wenxintishiruoweibangdingshoujizeyonghumingweiweiyidenglupingzhengqinglaoji))

            binding.ivArrowRight.visibility = View.VISIBLE
            // Level 0 means no membership, 1 means normal and anything above 1 means VIP. For
            // example, level 2 shows both badges, labels tvVip and btnState with vipvip, and sets
            // the daily five-currency text. Level 1 uses the normal-member labels, and a negative
            // level hides the badges.
            val isVip = userInfo.vip_level > 0
            // INVISIBLE keeps the badges' space while logged in. The logged-out branch uses GONE,
            // which collapses that space.
            binding.ivVip.visibility = if (isVip) View.VISIBLE else View.INVISIBLE
            binding.tvVip.visibility = if (isVip) View.VISIBLE else View.INVISIBLE
            if (isVip) {
                // A VIP nickname gets a distinct text colour. Every other case resets it, so the
                // colour does not stay after a downgrade or logout.
                binding.tvNick.setTextColor(Color.parseColor("#DDAA35"))
            } else {
                binding.tvNick.setTextColor(Color.parseColor("#222222"))
            }
            binding.tvVip.text = when (userInfo.vip_level) {
                1 -> getS(R.string.vip_normal)
                0 -> ""
                else -> getS(R.string.vipvip)
            }
            if (userInfo.vip_level > 1) {
                binding.btnState.text = getS(R.string.vipvip)
                binding.tvStatus.text = getS(R.string.meirilingqu5daibi)
            } else if (userInfo.vip_level == 1) {
                binding.btnState.text = getS(R.string.putonghuiyuan)
                binding.tvStatus.text = getS(R.string.meirilingqu3daijinquan)
            } else {
                binding.btnState.text = getS(R.string.weikaitong)
                binding.tvStatus.text = getS(R.string.meirilingqu5daibi)
            }
        } else {
            // The logged-out state fills every field with placeholders and zero balances, and
            // hides the arrow and both VIP badges.
            binding.ivAvatar.setImageResource(R.mipmap.ic_user_un_login)
            binding.tvUsername.text = getS(R.string.huanyingning)
            binding.tvNick.text = getS(R.string.qingdianjidengluhuozhuce)
            binding.tvMobile.text = ""
            binding.tvTips.text = getS(R.string.zhuyonghumingyouxiangbangdingshoujijunkeyongyudengluo)
            binding.ivArrowRight.visibility = View.GONE
            binding.tvAmountIntegral.text = "0"
            binding.tvAmountDaiBi.text = "0.00"
            binding.btnState.text = getS(R.string.weikaitong)
            binding.tvStatus.text = getS(R.string.meirilingqu5daibi)
            binding.tvNick.setTextColor(Color.parseColor("#222222"))
            binding.tvVip.visibility = View.GONE
            binding.ivVip.visibility=View.GONE
        }
    }

    /**
     * The layout that FragmentMeBinding.bind in initView expects as its root.
     */
    override fun getLayoutResId(): Int {
        return R.layout.fragment_me
    }
}
