/*
 * View model for a year-VIP card page. getData and getReward each post one API request on the IO
 * dispatcher and parse the reply into RR. When the reply signals an expired login or missing
 * real-name registration, they open the login or certification screen on the main thread and
 * return a made-up error result instead. getData puts the parsed payload into the data state.
 * buy88Vip reads that state to fill PlusDialogHelper's price, pay sort and rate, so it sees only
 * fallback values until getData has stored something.
 */
package com.sy277.jp.page.vip88

import androidx.compose.runtime.mutableStateOf
import com.google.gson.reflect.TypeToken
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.ZhGsonHelper
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app2.jp.pages.buy.JPBuyActivity
import com.sy277.app2.utils.I18nHelper
import com.sy277.app2.ws.ActivityLifecycleHelper
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.RR
import com.sy277.jp.api.isOk
import com.sy277.jp.vm.BaseJPVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Vip88VM : BaseJPVM() {

    /**
     * Stays null until a response carries data. Failed requests or empty data leave the previous
     * value in place.
     */
    val data = mutableStateOf<Vip88Data?>(null)
    val showDlg = mutableStateOf(false)

    fun getData() {
        launch {
            val map = newMap()
            map["api"] = "yearvip_vip_card_center"
            // This block yields null when parsing fails, a made-up "err" result for login or
            // real-name problems, and the server's own result otherwise.
            val rr: RR<Vip88Data>? = withContext(Dispatchers.IO) {
                val resp = JPApiHelper.do277Post(map)
                val json = ZhGsonHelper.converts(resp.string())
                // unparsable responses are treated as no result
                val rr: RR<Vip88Data>? = try {
                    JPApiHelper.mGson.fromJson<RR<Vip88Data>>(
                        json,
                        object : TypeToken<RR<Vip88Data>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
                if (rr == null) return@withContext null
                // Either field can carry the session-expiry code. Local login state is cleared by
                // passing null, and the login screen opens only if there is a current activity.
                // The error result is returned either way.
                if (rr.state == "no_login" || rr.msg == "no_login") {
                    UserInfoModel.getInstance().login(null)
                    withContext(Dispatchers.Main) {
                        val context = ActivityLifecycleHelper.currentActivity
                        context?.run {
                            FragmentHolderActivity.startFragmentInActivity(
                                this,
                                LoginFragment.newObj()
                            )
                        }
                    }
                    return@withContext RR<Vip88Data>("err", "未登录或身份已过期")
                }

                when {
                    rr.state == "no_idcard" -> {}
                    rr.msg == "no_idcard" -> {}
                    rr.msg?.contains("登记本人实名信息") == true -> {}
                    else -> return@withContext rr
                }

                // Starting a fragment activity is UI work, so it runs on the main dispatcher.
                withContext(Dispatchers.Main) {
                    val context = ActivityLifecycleHelper.currentActivity
                    context?.run {
                        FragmentHolderActivity.startFragmentInActivity(
                            this,
                            CertificationFragment.newInstance(
                                BaseApp.instance()
                                    .getString(R.string.string_certification_tip_2)
                            )
                        )
                    }
                }
                RR<Vip88Data>("err", "未实名认证")
            }
            // Only the data field is copied. A result without data, such as the made-up errors,
            // leaves the current state untouched.
            if (rr != null) {
                rr.data?.let { data.value = it }
            }
        }
    }

    fun buy88Vip() {
        // Each value has a fallback for when data is not loaded. For example, before getData
        // finishes, the price is 88, pay sort is an empty list, and rate is null.
        PlusDialogHelper.rmb = data.value?.yearvipdata?.price ?: 88
        PlusDialogHelper.pay_sort = data.value?.paySort ?: arrayListOf()
        PlusDialogHelper.payRate = data.value?.rateArr
        // When JP88VipActivity.activity is null, no pay screen opens and the isToPayPage flag
        // below is also skipped.
        JP88VipActivity.activity?.run {
            JPBuyActivity.startPay(this, 3)
        }
        JP88VipActivity.activity?.isToPayPage = true
    }

    fun getReward() {
        launch {
            val map = newMap()
            map["api"] = "yearvip_get_first_recharge_reward"
            val rr: RR<Any?>? = withContext(Dispatchers.IO) {
                val resp = JPApiHelper.do277Post(map)
                val json = ZhGsonHelper.converts(resp.string())
                // unparsable responses are treated as no result
                val rr: RR<Any?>? = try {
                    JPApiHelper.mGson.fromJson<RR<Any?>>(
                        json,
                        object : TypeToken<RR<Any?>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
                // Same expiry and real-name routing as in getData, but typed for a payload-free
                // result.
                if (rr == null) return@withContext null
                if (rr.state == "no_login" || rr.msg == "no_login") {
                    UserInfoModel.getInstance().login(null)
                    withContext(Dispatchers.Main) {
                        val context = ActivityLifecycleHelper.currentActivity
                        context?.run {
                            FragmentHolderActivity.startFragmentInActivity(
                                this,
                                LoginFragment.newObj()
                            )
                        }
                    }
                    return@withContext RR<Any?>("err", "未登录或身份已过期")
                }

                when {
                    rr.state == "no_idcard" -> {}
                    rr.msg == "no_idcard" -> {}
                    rr.msg?.contains("登记本人实名信息") == true -> {}
                    else -> return@withContext rr
                }

                withContext(Dispatchers.Main) {
                    val context = ActivityLifecycleHelper.currentActivity
                    context?.run {
                        FragmentHolderActivity.startFragmentInActivity(
                            this,
                            CertificationFragment.newInstance(
                                BaseApp.instance()
                                    .getString(R.string.string_certification_tip_2)
                            )
                        )
                    }
                }
                RR<Any?>("err", "未实名认证")
            }
            // Success is decided only by isOk. A null result from a parse failure goes to the
            // error toast and uses the fallback string.
            if (rr != null && rr.isOk()) {
                ToastT.success(rr.msg ?: I18nHelper.getStr(R.string.code_68a822d0))
                // Increments the shared freshKey counter only after a successful claim. Failures
                // leave it unchanged.
                JP88VipActivity.freshKey.intValue++
            } else {
                ToastT.error(rr?.msg ?: I18nHelper.getStr(R.string.code_68a822d1))
            }
        }
    }
}
