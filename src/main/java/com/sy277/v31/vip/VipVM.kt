/*
 * Backs a VIP card screen with Compose state. initData loads the card centre data and fills the
 * VIP flags, the card options and the selected index. getCoupon claims the daily reward, and
 * getPlayedGame fills the list of recently played games. buyVip reads that list, the selected
 * index and the PlusDialogHelper level that initData sets, so buying depends on those two loads
 * having run first. initData and getCoupon parse the same RR envelope, and on a login or real-name
 * error they open the matching page on the current activity and swap in an error RR.
 */
package com.sy277.v31.vip

import com.sy277.app.core.view.vip.VipInfo
import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.lorvinix.http.HttpHelper
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.ZhGsonHelper
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.model.plus.PlusCardInfo
import com.sy277.app2.jp.pages.buy.JPBuyActivity
import com.sy277.app2.utils.I18nHelper
import com.sy277.app2.ws.ActivityLifecycleHelper
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.RR
import com.sy277.jp.api.isOk
import com.sy277.jp.ext.toast
import com.sy277.jp.vm.BaseJPVM
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ui.fragment.SupportFragment
import java.util.Calendar
import java.util.Locale

class VipVM : BaseJPVM() {

    // State Management
    val vipIndex = mutableIntStateOf(-1)
    /**
     * couponDialog is raised only after a successful reward claim in getCoupon. vipPlayedGame is
     * raised by buyVip as a once-a-day prompt.
     */
    val couponDialog = mutableStateOf(false)
    val vipGuideDialog = mutableStateOf(false)
    val vipPlayedGame = mutableStateOf(false)
    
    /**
     * types holds the card options from amount_arr. vipIndex points into it and stays -1 until
     * initData sees at least two options.
     */
    val types = mutableStateListOf<PlusCardInfo>()
    val isVip = mutableStateOf(false)
    val isGetReward = mutableStateOf(false)
    val mVipInfo = mutableStateOf<VipInfo?>(null)
    val list = mutableStateListOf<GameInfoVo>()

    // Logic
    suspend fun initData() {
        launch {
            val params = newMap().apply { put("api", "vip_card_center") }
            val response = withContext(Dispatchers.IO) {
                // The request and the JSON parse run on the IO dispatcher. The raw body goes
                // through ZhGsonHelper.converts before Gson reads it.
                val js = ZhGsonHelper.converts(JPApiHelper.do277Post(params).string())
                var rr: RR<VipPageDataVo>? = null
                try {
                    // The anonymous TypeToken keeps the generic RR<VipPageDataVo> type at runtime
                    // so that Gson builds data as VipPageDataVo. Any parse exception leaves rr
                    // null.
                    val type = object : com.google.gson.reflect.TypeToken<RR<VipPageDataVo>>() {}.type
                    rr = JPApiHelper.mGson.fromJson(js, type)
                } catch (_: Exception) {
                }

                // A null result passes through unchanged, so the data block below is skipped and
                // no state changes.
                if (rr == null) {
                    rr
                } else if (rr.state == "no_login" || rr.msg == "no_login") {
                    // no_login may arrive in either state or msg. The login page is opened on the
                    // Main dispatcher, and if no activity is current no page opens, but the error
                    // RR is still returned.
                    UserInfoModel.getInstance().login(null)
                    withContext(Dispatchers.Main) {
                        ActivityLifecycleHelper.currentActivity?.let {
                            FragmentHolderActivity.startFragmentInActivity(
                                it,
                                LoginFragment.newObj() as SupportFragment,
                            )
                        }
                    }
                    // An error RR built here replaces the server reply, so the caller never sees
                    // the original payload.
                    RR("err", "未登录或身份已过期")
                } else if (
                    rr.state == "no_idcard" ||
                    rr.msg == "no_idcard" ||
                    rr.msg?.contains("登记本人实名信息") == true
                ) {
                    withContext(Dispatchers.Main) {
                        ActivityLifecycleHelper.currentActivity?.let {
                            FragmentHolderActivity.startFragmentInActivity(
                                it,
                                CertificationFragment.newInstance(
                                    BaseApp.instance()
                                        .getString(R.string.string_certification_tip_2),
                                ) as SupportFragment,
                            )
                        }
                    }
                    RR("err", "未实名认证")
                } else {
                    rr
                }
            }

            response?.data?.let {
                // Flags are true only for the exact value 1, so null or any other number reads as
                // false.
                isVip.value = it.is_vip_card == 1
                isGetReward.value = it.get_reward == 1
                mVipInfo.value = it.vip_card_info
                
                // Both pay_sort and rate_arr must be present, or else PlusDialogHelper keeps
                // whatever values it already had.
                if (it.pay_sort != null && it.rate_arr != null) {
                    PlusDialogHelper.pay_sort = it.pay_sort ?: arrayListOf()
                    PlusDialogHelper.payRate = it.rate_arr
                }

                // types is replaced only when amount_arr is present. A missing array leaves the
                // old options on screen.
                it.amount_arr?.let { arr ->
                    types.clear()
                    types.addAll(arr)
                    // With two or more options, the second one is preselected and copied into
                    // PlusDialogHelper, and missing fields fall back to 3, 108 and 30. For
                    // example, a second card {vip_level 5, total 198, expiry_time 90} gives
                    // vipIndex 1, type 5, rmb 198 and day 90. With a single option, vipIndex stays
                    // as it was.
                    if (arr.size >= 2) {
                        val plusCardInfo = arr[1]
                        vipIndex.intValue = 1
                        PlusDialogHelper.type = plusCardInfo.vip_level ?: 3
                        PlusDialogHelper.rmb = plusCardInfo.total ?: 108
                        PlusDialogHelper.day = plusCardInfo.expiry_time ?: 30
                    }
                }
            }
        }
    }

    fun buyVip(context: Context) {
        // Once a day, show the played-games prompt before buying
        if (list.isNotEmpty()) {
            // The day of the year is compared with "VIP_BUY" in the default MMKV. Suppose the
            // stored value is 0 and today is 150: the first tap stores 150, raises the prompt and
            // returns without buying, and a second tap that day finds 150 and goes on to buy.
            val today = Calendar.getInstance(Locale.CHINESE)
                .get(Calendar.DAY_OF_YEAR)
            val lastTag = MMKV.defaultMMKV().decodeInt("VIP_BUY", 0)
            if (lastTag != today) {
                MMKV.defaultMMKV().encode("VIP_BUY", today)
                vipPlayedGame.value = true
                return
            }
        }

        // Only indices 0 to 2 proceed, so -1 shows a toast. The level sent is
        // PlusDialogHelper.type, which initData set from the second option.
        if (vipIndex.intValue in 0..2) {
            JPBuyActivity.vipLevel = PlusDialogHelper.type.toString()
            JPBuyActivity.startPay(context, 2)
        } else {
            toast(I18nHelper.getStr(R.string.code_68a82472))
        }
    }

    fun getCoupon() {
        launch {
            val params = newMap().apply { put("api", "get_vip_card_daily_reward") }
            val response = withContext(Dispatchers.IO) {
                val js = ZhGsonHelper.converts(JPApiHelper.do277Post(params).string())
                var rr: RR<VipRewardVo>? = null
                try {
                    val type = object : com.google.gson.reflect.TypeToken<RR<VipRewardVo>>() {}.type
                    rr = JPApiHelper.mGson.fromJson(js, type)
                } catch (_: Exception) {
                }

                if (rr == null) {
                    rr
                } else if (rr.state == "no_login" || rr.msg == "no_login") {
                    UserInfoModel.getInstance().login(null)
                    withContext(Dispatchers.Main) {
                        ActivityLifecycleHelper.currentActivity?.let {
                            FragmentHolderActivity.startFragmentInActivity(
                                it,
                                LoginFragment.newObj() as SupportFragment,
                            )
                        }
                    }
                    RR("err", "未登录或身份已过期")
                } else if (
                    rr.state == "no_idcard" ||
                    rr.msg == "no_idcard" ||
                    rr.msg?.contains("登记本人实名信息") == true
                ) {
                    withContext(Dispatchers.Main) {
                        ActivityLifecycleHelper.currentActivity?.let {
                            FragmentHolderActivity.startFragmentInActivity(
                                it,
                                CertificationFragment.newInstance(
                                    BaseApp.instance()
                                        .getString(R.string.string_certification_tip_2),
                                ) as SupportFragment,
                            )
                        }
                    }
                    RR("err", "未实名认证")
                } else {
                    rr
                }
            }
            
            // A null response means the parse failed and shows a generic toast. Success marks the
            // reward as taken and opens the coupon dialog. "vip_err" shows a fixed prompt, and any
            // other failure shows the server msg if there is one.
            if (response != null) {
                if (isOk(response)) {
                    isGetReward.value = true
                    couponDialog.value = true
                } else if (response.msg == "vip_err") {
                    toast("请购买月卡后领取福利")
                } else {
                    response.msg?.let { toast(it) }
                }
            } else {
                toast(I18nHelper.getStr(R.string.code_68a82474))
            }
        }
    }

    fun getPlayedGame() {
        // Fetch recently played games
        launch {
            // The method stops silently when no user info is stored. uid and token are sent both
            // in the query string and in the posted params.
            val userInfo = UserInfoModel.getInstance().userInfo ?: return@launch
            val uid = userInfo.uid.toString()
            val token = userInfo.token.toString()
            
            val params = newMap().apply {
                put("api", "recently_played")
                put("appapi", "Game")
                put("uid", uid)
                put("token", token)
                put("api_version", "45")
                put("appid", AppBuildConfig.APP_UPDATE_ID)
            }
            
            HttpHelper.getInstance().doPost("https://app-api.example/index.php/index/recently_played" + "?appid=" + AppBuildConfig.APP_UPDATE_ID + "&uid=" + uid + "&token=" + token + "&api_version=45", params) { body ->
                try {
                    val st = JSONObject(body)
                    // A missing status defaults to "err". Only "ok" clears and refills list, so a
                    // failed reply keeps the previous games.
                    val status = st.optString("status", "err")
                    if (status == "ok") {
                        list.clear()
                        val arr = st.optJSONArray("data")
                        if (arr != null) {
                            for (i in 0 until arr.length()) {
                                val obj = arr.getJSONObject(i)
                                val gameInfo = GameInfoVo().apply {
                                    gamename_a = obj.optString("gamename_a", "")
                                    gameicon = obj.optString("gameicon", "")
                                    // Ids are read as strings and then parsed, so numeric JSON
                                    // values also work, and text that does not parse becomes 0. A
                                    // missing game_type gives 1, but an unparsable one gives 0.
                                    gameid = obj.optString("gameid", "0").toIntOrNull() ?: 0
                                    game_type = obj.optString("game_type", "1").toIntOrNull() ?: 0
                                }
                                list.add(gameInfo)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Malformed JSON is printed and dropped. Because list was already cleared, a
                    // failure partway through the array leaves only the games read before it.
                    e.printStackTrace()
                }
            }
        }
    }
}
