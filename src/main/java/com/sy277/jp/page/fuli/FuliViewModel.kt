/*
 * Holds the Compose state for a sign-in and activity page and fills it from network calls made
 * through the JP API helper. init() starts two independent coroutines: one loads the sign-in
 * summary, the per-day sign list, the banners and the menu-button rows, and the other loads the
 * first page of activity items. actionSign() posts a sign-in and, on success, updates the local
 * sign state and the cached user's integral in place instead of reloading. more() pages the
 * activity list using the shared page and noMore state. actionSign() and requestHuodong() handle
 * "no_login" and "no_idcard" responses the same way: they open a login or certification screen and
 * substitute an "err" response.
 */
package com.sy277.jp.page.fuli

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.gson.reflect.TypeToken
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.activity.ActivityInfoListVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.ZhGsonHelper
import com.sy277.app.core.tool.ToastT
import com.sy277.app2.utils.I18nHelper
import com.sy277.app2.ws.ActivityLifecycleHelper
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.RR
import com.sy277.jp.api.isOk
import com.sy277.jp.vm.BaseJPVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FuliViewModel : BaseJPVM() {

    /**
     * Only showRule() sets this, and only to true; nothing in this class sets it back to false.
     */
    val ruleDlg: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Page number sent as "page"; it starts at 1, more() raises it before each fetch, and nothing
     * here resets it.
     */
    var page = 1
    /**
     * Each loaded page is appended here; nothing in this class clears it.
     */
    val list: SnapshotStateList<ActivityInfoListVo.DataBean> = mutableStateListOf<ActivityInfoListVo.DataBean>()
    /**
     * Becomes true when a page brings fewer than 12 items or a request fails; once true, more()
     * stops fetching.
     */
    val noMore: MutableState<Boolean> = mutableStateOf(false)

    /**
     * All-zero, not-signed placeholder until requestSign() succeeds.
     */
    val sign: MutableState<FuliSignVo> = mutableStateOf(FuliSignVo(0, 0, false, 0))

    /**
     * Replaced as a whole by requestSign(); actionSign() treats index 3 as today's entry.
     */
    val signList: SnapshotStateList<FuliSignDayVo> = mutableStateListOf<FuliSignDayVo>()

    val banners: SnapshotStateList<FlBannerItem> = mutableStateListOf<FlBannerItem>()

    /**
     * Each row holds exactly four menu items, with padding placeholders filling the last row.
     */
    val entrys: SnapshotStateList<List<FlBannerItem>> = mutableStateListOf<List<FlBannerItem>>()

    /**
     * Integral added to the cached user when today's entry has an integral that does not parse as
     * an Int.
     */
    private var todayReward: Int = 10

    /**
     * The two requests run concurrently with no ordering between them, so either kind of state may
     * arrive first.
     */
    fun init() {
        requestSign()
        requestHuodong()
    }

    /**
     * On a failed response or null data, all sign, banner and menu state is left unchanged.
     */
    private fun requestSign() = launch {
        val map = newMap().apply {
            this["api"] = "community_sign_page"
        }

        val br = JPApiHelper.apiCallWithJson {
            JPApiHelper.do277Post(map)
        }

        if (br.isOk()) {
            br.data?.asJsonObject?.let { json ->
                val vo = FlDataVo.fromJson(json)

                // Taken from the entry whose isToday is 1; if no entry matches it stays false, and
                // if several match the last one wins.
                var todaySign = false
                val signList2 = vo.signList.map {
                    val dayTime = it.dayTime
                    val sign = it.isSign.toInt() == 1
                    val integral = it.integral
                    val isToday = it.isToday
                    if (isToday.toInt() == 1) {
                        todaySign = sign
                    }
                    FuliSignDayVo(
                        dayTime = dayTime,
                        sign = sign,
                        integral = integral,
                        isToday = isToday
                    )
                }
                // Clear-then-add replaces the contents of the existing observed list rather than
                // assigning a new list.
                signList.clear()
                signList.addAll(signList2)

                sign.value = FuliSignVo(
                    continueDays = vo.continuedDays,
                    totalDays = vo.signedDays,
                    isTodaySign = todaySign,
                    total = vo.todaySignTotal
                )

                banners.clear()
                banners.addAll(vo.banner.list)

                entrys.clear()
                // Rows are built in ascending lbSort order.
                val menuBtns = vo.menuBtn.list.sortedBy { it.lbSort }.toMutableList()

                // pad the menu buttons to a multiple of 4 and split them into rows of 4
                var menuBtnCount = menuBtns.size
                // Example: 6 buttons gives group 1 and diff 2, so group becomes 2 and two
                // placeholders bring the count to 8, giving rows [0,4) and [4,8); with 0 buttons
                // no rows are made.
                var group = menuBtnCount / 4
                val diff = menuBtnCount % 4
                if (diff > 0) {
                    group += 1
                    val fill = 4 - diff
                    for (i in 0 until fill) {
                        // Placeholder items carry only this title, marking a padded slot.
                        menuBtns.add(FlBannerItem(title = "emptyxxempty"))
                        menuBtnCount++
                    }
                }

                for (i in 0 until group) {
                    val start = i * 4
                    // After padding, menuBtnCount equals group * 4, so the last row also has four
                    // items.
                    val end = if (i < group - 1) (i + 1) * 4 else menuBtnCount
                    // Copying the subList view keeps each row independent of later changes to
                    // menuBtns.
                    val list2 = menuBtns.subList(start, end).toMutableList()
                    entrys.add(list2)
                }
            }
        }
    }

    /**
     * The second block passed to launch shows the same warning as an unparsable response.
     */
    fun actionSign() = launch({
        val map = newMap().apply {
            this["api"] = "community_sign"
        }
        // The post and the parse run on the IO dispatcher; the body is read as a string and passed
        // through ZhGsonHelper.converts before Gson parses it.
        val rr = withContext(Dispatchers.IO) {
            val responseBody = JPApiHelper.do277Post(map)
            val json = ZhGsonHelper.converts(responseBody.string())

            val t = object : TypeToken<RR<Any>>() {}.type
            // A parse failure yields null, which ends in the generic warning toast.
            val result: RR<Any>? = try {
                JPApiHelper.mGson.fromJson(json, t)
            } catch (e: Exception) {
                null
            }

            result?.let {
                // The stored login is cleared with login(null), and the login screen opens on the
                // main thread only if a current activity exists; the caller then sees a state
                // "err" response instead of the server's.
                if (it.state == "no_login" || it.msg == "no_login") {
                    UserInfoModel.getInstance().login(null)
                    withContext(Dispatchers.Main) {
                        val topActivity = ActivityLifecycleHelper.currentActivity
                        if (null != topActivity) {
                            FragmentHolderActivity.startFragmentInActivity(
                                topActivity,
                                LoginFragment.newObj()
                            )
                        }
                    }
                    return@withContext RR<Any>(
                        state = "err",
                        msg = "未登录或身份已过期"
                    )
                }

                // Matches the state, the msg, or a msg containing the given text, and opens the
                // certification screen with its tip string.
                if (it.state == "no_idcard" || it.msg == "no_idcard" || it.msg?.contains("登记本人实名信息") == true) {
                    withContext(Dispatchers.Main) {
                        val topActivity = ActivityLifecycleHelper.currentActivity
                        if (null != topActivity) {
                            FragmentHolderActivity.startFragmentInActivity(
                                topActivity,
                                CertificationFragment.newInstance(BaseApp.instance().getString(R.string.string_certification_tip_2))
                            )
                        }
                    }
                    return@withContext RR<Any>(
                        state = "err",
                        msg = "未实名认证"
                    )
                }

                return@withContext it
            }
            return@withContext result
        }

        if (null != rr) {
            if (rr.isOk()) {
                ToastT.success(I18nHelper.getStr(R.string.code_68a82268))

                // Updates happen only when today is not yet marked signed, so a repeated success
                // does not count twice.
                val sign = sign.value.copy()
                if (!sign.isTodaySign) {
                    this.sign.value = FuliSignVo(
                        continueDays = sign.continueDays + 1,
                        totalDays = sign.totalDays + 1,
                        isTodaySign = true,
                        total = sign.total + 1
                    )

                    // Requires signList to hold at least four entries, so requestSign() must have
                    // succeeded first; removing and reinserting swaps in a copied element with
                    // sign = true.
                    val signList2 = signList[3]
                    signList.removeAt(3)
                    signList.add(3, signList2.copy(sign = true))

                    // Skipped when no user info is cached.
                    UserInfoModel.getInstance().userInfo?.apply {
                        // Adds the signed day's integral to the cached user's integral, falling back to todayReward.
                        integral += signList2.integral.toString().toIntOrNull() ?: todayReward
                    }
                }
            } else {
                ToastT.warning(I18nHelper.getStr(R.string.code_68a82269))
            }
        } else {
            ToastT.warning(I18nHelper.getStr(R.string.code_68a8226a))
        }
    }, {
        ToastT.warning(I18nHelper.getStr(R.string.code_68a8226a))
    })

    /**
     * Requests one page of 12 activity items for the current page value and applies the same login
     * and certification handling as actionSign().
     */
    private fun requestHuodong() = launch {
        val map = newMap().apply {
            this["api"] = "huodong_piclist"
            this["page"] = page.toString()
            this["pagecount"] = "12"
        }
        val rr = withContext(Dispatchers.IO) {
            val responseBody = JPApiHelper.do277Post(map)
            val json = ZhGsonHelper.converts(responseBody.string())

            val t = object : TypeToken<RR<List<ActivityInfoListVo.DataBean>>>() {}.type
            val result: RR<List<ActivityInfoListVo.DataBean>>? = try {
                JPApiHelper.mGson.fromJson(json, t)
            } catch (e: Exception) {
                null
            }

            result?.let {
                if (it.state == "no_login" || it.msg == "no_login") {
                    UserInfoModel.getInstance().login(null)
                    withContext(Dispatchers.Main) {
                        val topActivity = ActivityLifecycleHelper.currentActivity
                        if (null != topActivity) {
                            FragmentHolderActivity.startFragmentInActivity(
                                topActivity,
                                LoginFragment.newObj()
                            )
                        }
                    }
                    return@withContext RR<List<ActivityInfoListVo.DataBean>>(
                        state = "err",
                        msg = "未登录或身份已过期"
                    )
                }

                if (it.state == "no_idcard" || it.msg == "no_idcard" || it.msg?.contains("登记本人实名信息") == true) {
                    withContext(Dispatchers.Main) {
                        val topActivity = ActivityLifecycleHelper.currentActivity
                        if (null != topActivity) {
                            FragmentHolderActivity.startFragmentInActivity(
                                topActivity,
                                CertificationFragment.newInstance(BaseApp.instance().getString(R.string.string_certification_tip_2))
                            )
                        }
                    }
                    return@withContext RR<List<ActivityInfoListVo.DataBean>>(
                        state = "err",
                        msg = "未实名认证"
                    )
                }

                return@withContext it
            }
            return@withContext result
        }

        if (null != rr) {
            if (rr.isOk()) {
                val data = rr.data
                if (null != data) {
                    // Example: a full page of 12 keeps paging open, while 7 items set noMore after
                    // those 7 are appended.
                    if (data.size < 12) {
                        noMore.value = true
                    }
                    list.addAll(data)
                }
            } else {
                // A non-ok or unparsable response also sets noMore, so later calls to more() do
                // nothing; no retry happens here.
                noMore.value = true
            }
        } else {
            noMore.value = true
        }
    }

    /**
     * The page number rises before the request, so a failed page is not requested again by this
     * method.
     */
    fun more() {
        if (!noMore.value) {
            page++
            requestHuodong()
        }
    }

    /**
     * Opens the rule dialog by setting its observed flag.
     */
    fun showRule() {
        ruleDlg.value = true
    }

}
