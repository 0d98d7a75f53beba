/*
 * A view model for a membership centre screen that loads page data, purchase records, coupon
 * claims and daily reward status from the server and exposes the results as Compose state for the
 * UI. plusData, plusRecord and getCoupon share one flow: build parameters with newMap, post on the
 * IO dispatcher, run the body through ZhGsonHelper.converts, parse it into an RR, and on a
 * no-login or no-identity state open the login or certification screen and hand back a replacement
 * "err" result. getPlusDay and getPlusDayReward use HttpHelper with a callback instead, sending
 * uid and token from UserInfoModel. getPlusDayReward decides from pd, so it depends on getPlusDay
 * having filled pd first.
 */
package com.sy277.jp.vm

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.Toaster
import com.lorvinix.http.HttpHelper
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.ZhGsonHelper
import com.sy277.app.core.view.vip.VipRecordDataVo
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.core.view.dlg.VipDialogHelper
import com.sy277.app1.model.plus.PlusCardInfo
import com.sy277.app1.model.plus.PlusDayBean
import com.sy277.app1.model.plus.PlusDayDataVo
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.app1.model.plus.PlusRecordDataVo
import com.sy277.app2.utils.I18nHelper
import com.sy277.app2.ws.ActivityLifecycleHelper
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.RR
import com.sy277.jp.api.isOk
import com.sy277.jp.ext.toDate
import com.sy277.jp.page.plus.JPPlusActivity

import java.util.TreeMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


class PlusJPVM : BaseJPVM() {
    /**
     * Assigned last in plusData, after every derived field below, so a UI observing data reads
     * those fields already updated.
     */
    val data = mutableStateOf<PlusPageDataVo?>(null)
    /**
     * neverEqualPolicy makes every assignment notify observers, even when the same instance is
     * assigned again, which getPlusDayReward relies on after mutating total in place.
     */
    val pd = mutableStateOf<PlusDayBean?>(null, neverEqualPolicy())

    /**
     * True when the server reports get_ptb as 1, or after a successful getCoupon.
     */
    val isGetCoupon = mutableStateOf(false)
    /**
     * Holds the server's get_day_gift value, or the type just claimed through getCoupon.
     */
    val getCouponType = mutableIntStateOf(0)
    /**
     * 2 when the etVip end time is still in the future, 1 when only et is, otherwise 0; set in
     * plusData.
     */
    val vipLevel = mutableIntStateOf(0)
    /**
     * End times in milliseconds, converted from the server's second values by multiplying by 1000.
     */
    val et = mutableLongStateOf(0)
    val etVip = mutableLongStateOf(0)
    val multipiler = mutableFloatStateOf(1f)
    /**
     * Decided only from endtime_vip; a missing or non-positive value counts as never having had
     * the membership.
     */
    val neverPlus = mutableStateOf(true)

    /**
     * Keyed by each card's expiry_time, with a null time stored under 0; a later card with the
     * same key replaces the earlier one, and the map is never cleared between loads.
     */
    val cardMap = mutableMapOf<Int, PlusCardInfo>()

    fun plusData() {
        launch {
            val params = this.newMap()
            params["api"] = "user_vip_center_v2"
            // Only parsing errors are caught inside this block; a parse failure yields null, and
            // nothing below is updated.
            val rr: RR<PlusPageDataVo>? = withContext(Dispatchers.IO) {
                val responseBody = JPApiHelper.do277Post(params)
                val json = ZhGsonHelper.converts(responseBody.string())
                val obj: RR<PlusPageDataVo>? = try {
                    JPApiHelper.mGson.fromJson(json, object : TypeToken<RR<PlusPageDataVo>>() {}.type)
                } catch (_: Exception) {
                    null
                }
                if (obj == null) return@withContext null

                // A no-login state clears the stored login and, on the main thread, opens the
                // login screen in whatever activity is current; with no current activity nothing
                // opens.
                if (obj.state == "no_login" || obj.msg == "no_login") {
                    UserInfoModel.getInstance().login(null)
                    withContext(Dispatchers.Main) {
                        ActivityLifecycleHelper.currentActivity
                            ?.let { act ->
                                FragmentHolderActivity.startFragmentInActivity(
                                    act,
                                    LoginFragment.newObj()
                                )
                            }
                    }
                    // The caller receives this replacement result instead of the server's
                    // response.
                    return@withContext RR("err", "未登录或身份已过期")
                } else if (obj.state == "no_idcard" || obj.msg == "no_idcard"
                    || obj.msg?.contains("登记本人实名信息") == true
                ) {
                    withContext(Dispatchers.Main) {
                        ActivityLifecycleHelper.currentActivity?.let { act ->
                            val title =
                                BaseApp.instance().getString(R.string.string_certification_tip_2)
                            FragmentHolderActivity.startFragmentInActivity(
                                act,
                                CertificationFragment.newInstance(title)
                            )
                        }
                    }
                    return@withContext RR("err", "未实名认证")
                } else return@withContext obj
            }

            // Nothing here runs when the result or its data is null, so the previous state stays
            // as it was.
            rr?.data?.let { data ->
                data.amount_arr?.forEach { item ->
                    this@PlusJPVM.cardMap[item.expiry_time ?: 0] = item
                }
                this@PlusJPVM.isGetCoupon.value = (data.get_ptb ?: 0) == 1
                this@PlusJPVM.getCouponType.intValue = data.get_day_gift ?: 0
                // Payment order and rates go into PlusDialogHelper's shared fields, where any
                // later dialog will read them.
                PlusDialogHelper.pay_sort = data.pay_sort ?: arrayListOf()
                PlusDialogHelper.setPayRate(data.rate_arr)
                this@PlusJPVM.multipiler.floatValue =
                    (data.benefits_multiplier) ?: 1f
                this@PlusJPVM.neverPlus.value = (data.user_vip?.endtime_vip ?: 0L) <= 0
                // Read once so both comparisons below use the same instant.
                val current = System.currentTimeMillis()

                this@PlusJPVM.etVip.longValue = (data.user_vip?.endtime_vip ?: 0) * 1000
                this@PlusJPVM.et.longValue = (data.user_vip?.endtime ?: 0) * 1000
                // The etVip check comes first, so level 2 wins when both end times are in the
                // future; for example, an endtime_vip in the past with an endtime later than now
                // gives level 1.
                this@PlusJPVM.vipLevel.intValue = when {
                    this@PlusJPVM.etVip.longValue > current -> 2
                    this@PlusJPVM.et.longValue > current -> 1
                    else -> 0
                }

                this@PlusJPVM.data.value = data
            }
        }
    }

    fun plusRecord() {
        launch {
            val params = this.newMap()
            params["api"] = "user_vip_record"

            // Same request, parse and redirect flow as plusData, but for the purchase record list.
            val rr: RR<MutableList<PlusRecordDataVo>>? = withContext(Dispatchers.IO) {
                val responseBody = JPApiHelper.do277Post(params)
                val json = ZhGsonHelper.converts(responseBody.string())
                val obj: RR<MutableList<PlusRecordDataVo>>? = try {
                    JPApiHelper.mGson.fromJson(
                        json,
                        object : TypeToken<RR<MutableList<PlusRecordDataVo>>>() {}.type
                    )
                } catch (_: Exception) {
                    null
                }
                if (obj == null) return@withContext null

                if (obj.state == "no_login" || obj.msg == "no_login") {
                    UserInfoModel.getInstance().login(null)
                    withContext(Dispatchers.Main) {
                        ActivityLifecycleHelper.currentActivity
                            ?.let { act ->
                                FragmentHolderActivity.startFragmentInActivity(
                                    act,
                                    LoginFragment.newObj()
                                )
                            }
                    }
                    return@withContext RR("err", "未登录或身份已过期")
                } else if (obj.state == "no_idcard" || obj.msg == "no_idcard"
                    || obj.msg?.contains("登记本人实名信息") == true
                ) {
                    withContext(Dispatchers.Main) {
                        ActivityLifecycleHelper.currentActivity?.let { act ->
                            val title =
                                BaseApp.instance().getString(R.string.string_certification_tip_2)
                            FragmentHolderActivity.startFragmentInActivity(
                                act,
                                CertificationFragment.newInstance(title)
                            )
                        }
                    }
                    return@withContext RR("err", "未实名认证")
                } else return@withContext obj
            }
            // A null result, null data or an empty list all end in the same no-record toast.
            rr?.data?.let { records ->
                if (records.isNotEmpty()) {
                    // The records dialog is shown on the main thread.
                    viewModelScope.launch(Dispatchers.Main) {
                        showRecords(records)
                    }
                } else {
                    Toaster.showLong(I18nHelper.getStr(R.string.plus_no_record_tips))
                }
            } ?: Toaster.showLong(I18nHelper.getStr(R.string.plus_no_record_tips))
        }
    }

    fun getCoupon(type: Int) {
        launch {
            val params = this.newMap()
            params["api"] = "get_vip_ptb"
            // The requested coupon type is sent as a string under typeid.
            params["typeid"] = type.toString()
            val rr: RR<Any>? = withContext(Dispatchers.IO) {
                val responseBody = JPApiHelper.do277Post(params)
                val json = ZhGsonHelper.converts(responseBody.string())
                val obj: RR<Any>? = try {
                    JPApiHelper.mGson.fromJson(json, object : TypeToken<RR<Any>>() {}.type)
                } catch (_: Exception) {
                    null
                }
                if (obj == null) return@withContext null

                if (obj.state == "no_login" || obj.msg == "no_login") {
                    UserInfoModel.getInstance().login(null)
                    withContext(Dispatchers.Main) {
                        ActivityLifecycleHelper.currentActivity
                            ?.let { act ->
                                FragmentHolderActivity.startFragmentInActivity(
                                    act,
                                    LoginFragment.newObj()
                                )
                            }
                    }
                    return@withContext RR("err", "未登录或身份已过期")
                } else if (obj.state == "no_idcard" || obj.msg == "no_idcard"
                    || obj.msg?.contains("登记本人实名信息") == true
                ) {
                    withContext(Dispatchers.Main) {
                        ActivityLifecycleHelper.currentActivity?.let { act ->
                            val title =
                                BaseApp.instance().getString(R.string.string_certification_tip_2)
                            FragmentHolderActivity.startFragmentInActivity(
                                act,
                                CertificationFragment.newInstance(title)
                            )
                        }
                    }
                    return@withContext RR("err", "未实名认证")
                } else return@withContext obj
            }

            // On success the local flags are set directly from the requested type, without
            // reloading the page data.
            if (null != rr && rr.isOk) {
                isGetCoupon.value = true
                this@PlusJPVM.getCouponType.intValue = type
                ToastT.success(I18nHelper.getStr(R.string.code_68a822d0))
            } else {
                // The server's message is preferred; after a login or certification redirect this
                // is the replacement result's message, and with no result at all a fallback string
                // resource is shown.
                ToastT.error(rr?.msg ?: I18nHelper.getStr(R.string.code_68a822d1))
            }
        }
    }

    fun getPlusDay() {
        launch {
            // Nothing is requested when the user is not logged in.
            if (UserInfoModel.getInstance().isLogined) {
                // A missing uid is sent as 0 and a missing token as an empty string.
                val uid = UserInfoModel.getInstance().userInfo?.uid ?: 0
                val token = UserInfoModel.getInstance().userInfo?.token ?: ""
                // TreeMap keeps the parameters sorted by key.
                val params = TreeMap<String, String>().apply {
                    this["uid"] = uid.toString()
                    this["token"] = token
                }
                HttpHelper.instance
                    .doPost("https://mob.vip-host.example/index.php/VipActivity/init", params) { s ->
                        if (s.isNotEmpty()) {
                            // The non-empty callback text is parsed into PlusDayDataVo with a new
                            // Gson instance.
                            val vo = Gson().fromJson<PlusDayDataVo>(
                                s,
                                object : TypeToken<PlusDayDataVo>() {}.type
                            )
                            // pd changes only when the response state is OK and it carries data;
                            // otherwise the previous value stays.
                            if (vo.isStateOK) {
                                vo.data?.let {
                                    pd.value = it
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * 领取plus每日奖励，需已登录且为plus用户
     */
    fun getPlusDayReward() {
        launch {
            if (UserInfoModel.getInstance().isLogined) {
                // A null pd fails this check, so calling this before getPlusDay has filled pd ends
                // in the not-day message.
                if (pd.value?.vip_day == 1) {
                    // is_vip is checked only after vip_day, so a user on a non-reward day always
                    // gets the not-day message whatever their membership.
                    if (pd.value?.is_vip == 1) {
                        val uid = UserInfoModel.getInstance().userInfo?.uid ?: 0
                        val token = UserInfoModel.getInstance().userInfo?.token ?: ""
                        val params = TreeMap<String, String>().apply {
                            this["uid"] = uid.toString()
                            this["token"] = token
                        }
                        HttpHelper.instance
                            .doPost("https://mob.vip-host.example/index.php/VipActivity/getPtb", params) { s ->
                                if (s.isNotEmpty()) {
                                    // The reply is parsed as a plain BaseVo, since only its state
                                    // and message are used.
                                    val vo = Gson().fromJson(s, BaseVo::class.java)
                                    if (vo.isStateOK) {
                                        // The success toast and the user refresh run on the main
                                        // thread.
                                        viewModelScope.launch(Dispatchers.Main) {
                                            plusDayRewardSuccess()
                                        }
                                        // total is set to "0.00" on the same instance, which is
                                        // then assigned back so that neverEqualPolicy makes
                                        // observers redraw.
                                        this@PlusJPVM.pd.value = this@PlusJPVM.pd.value.also {
                                            it?.total = "0.00"
                                        }
                                    } else {
                                        viewModelScope.launch(Dispatchers.Main) {
                                            // The server response is passed on so its message can
                                            // be shown.
                                            plusDayRewardFailure(vo)
                                        }
                                    }
                                }
                            }
                    } else {
                        viewModelScope.launch(Dispatchers.Main) {
                            plusDayRewardNotVip()
                        }
                    }
                } else {
                    viewModelScope.launch(Dispatchers.Main) {
                        plusDayRewardNotDay()
                    }
                }
            }
        }
    }

    /**
     * Shows the user's PLUS purchases over the PLUS centre: when each was bought, what and for how
     * much, and when it ends.
     */
    private fun showRecords(records: MutableList<PlusRecordDataVo>) {
        // Nothing is shown when the membership activity is not available.
        val act = JPPlusActivity.activity ?: return
        VipDialogHelper().showVipRecord(act, records.map { record ->
            VipRecordDataVo().apply {
                addtime = record.addtime
                /**
                 * Title and amount are joined by a space and trimmed, so a missing title leaves
                 * just the amount and both missing give an empty string.
                 */
                remarks = "${record.title ?: ""} ${record.amount ?: ""}".trim()
                /**
                 * A missing end time is converted from 0.
                 */
                expiry_time = (record.endtime ?: 0L).toDate()
            }
        })
    }

    private fun plusDayRewardSuccess() {
        ToastT.success(I18nHelper.getStr(R.string.lingquchenggong))
        // After a successful claim the user's data is refreshed through the base class's
        // freshUser.
        freshUser()
    }

    private fun plusDayRewardFailure(vo: BaseVo) {
        // The server's message is preferred, with a fallback string resource when it is null.
        ToastT.error(vo.msg ?: I18nHelper.getStr(R.string.lingqushibai))
    }

    private fun plusDayRewardNotVip() {
        ToastT.normal(I18nHelper.getStr(R.string.not_vip))
    }

    private fun plusDayRewardNotDay() {
        ToastT.normal(I18nHelper.getStr(R.string.not_vip_day))
    }
}
