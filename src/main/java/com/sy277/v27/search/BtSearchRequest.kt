/*
 * Fetches one page of game search results from the "search_all" API for a keyword and writes the
 * outcome into a BtZkSearchVM. The suspend function first resets the view model's empty and
 * no-more flags, then builds the request map. It posts and parses on the IO dispatcher. A
 * "no_login" or "no_idcard" reply opens the login or certification screen on the main thread and
 * becomes an error result with no data. Afterwards page 1 replaces the list, later pages append to
 * it, and a null result is treated as an empty or finished search.
 */
package com.sy277.v27.search

import com.google.gson.reflect.TypeToken
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.ZhGsonHelper
import com.sy277.app2.utils.I18nHelper
import com.sy277.app2.ws.ActivityLifecycleHelper
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.RR
import com.sy277.v27.JPSearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An empty keyword returns at once, leaving the flags, tips and list untouched.
 */
internal suspend fun btSearchRequest(kw: String, vm: BtZkSearchVM, p: Int) {
    if (kw.isEmpty()) return

    vm.isEmpty.value = false
    vm.noMore.value = false

    val params = vm.newMap().apply {
        put("api", "search_all")
        put("search_type", "game")
        put("list_type", "search")
        put("more", "1")
        put("kw", kw)
        put("page", p.toString())
        // The page size of 12 is also the threshold for noMore below, so both must change
        // together.
        put("pagecount", "12")
        // The value 1 is read from a static on JPSearchActivity and adds the benefits-game filter
        // to the request.
        if (JPSearchActivity.searchType == 1) {
            put("is_benefits_game", "1")
        }
    }

    val r = withContext(Dispatchers.IO) {
        val `object` = JPApiHelper.do277Post(params)

        // The cast expects do277Post to return an OkHttp ResponseBody; any other type throws here
        // uncaught.
        val response = (`object` as okhttp3.ResponseBody)
        val data = ZhGsonHelper.converts(response.string())

        // A Gson exception and a null parse both make the whole IO block yield null, which is
        // handled below as no data.
        val result: RR<List<GameInfoVo>> = try {
            JPApiHelper.mGson.fromJson(data, object : TypeToken<RR<List<GameInfoVo>>>() {}.type)
        } catch (e: Exception) {
            null
        } ?: return@withContext null

        if (result.state == "no_login" || result.msg == "no_login") {
            UserInfoModel.instance.login(null)
            withContext(Dispatchers.Main) {
                ActivityLifecycleHelper.currentActivity?.let {
                    FragmentHolderActivity.startFragmentInActivity(
                        it,
                        LoginFragment.newObj()
                    )
                }
            }
            // This error RR has no data, so it follows the same path below as a failed parse.
            return@withContext RR("err", "未登录或身份已过期")
        }
        if (result.state == "no_idcard" || result.msg == "no_idcard" || result.msg?.contains("登记本人实名信息") == true) {
            withContext(Dispatchers.Main) {
                ActivityLifecycleHelper.currentActivity?.let {
                    FragmentHolderActivity.startFragmentInActivity(
                        it,
                        CertificationFragment.newInstance(BaseApp.instance().getString(R.string.string_certification_tip_2))
                    )
                }
            }
            return@withContext RR("err", "未实名认证")
        }
        return@withContext result
    }

    // Page 1 clears the list before anything is added. Example: 12 returned items leave noMore
    // false, while 7 set it to true.
    r?.data?.let { list ->
        if (p == 1) vm.list.clear()

        // 更新分页
        vm.noMore.value = list.size < 12

        if (list.isNotEmpty()) {
            val g = list[0]
            // The keyword is matched case-insensitively. If neither the first game's name nor its
            // short name contains it, a tip is shown, but the list is still appended.
            if (g.gamename?.contains(kw, true) != true && g.gameshort?.contains(
                    kw,
                    true
                ) != true
            ) {
                vm.tips.value = I18nHelper.getStr(R.string.code_68a823d0)
            }
            // 刷新数据源
            vm.list.addAll(list)

        } else {
            // An empty later page shows no tip; noMore is already true because 0 is less than 12.
            if (p == 1) {
                vm.isEmpty.value = true
                vm.tips.value = I18nHelper.getStr(R.string.code_68a823d4)
            }
        }
    } ?: run {
        // A null result on a later page only stops paging and keeps the rows already loaded.
        if (p == 1) {
            vm.isEmpty.value = true
            vm.tips.value = I18nHelper.getStr(R.string.code_68a823d4)
        } else {
            vm.noMore.value = true
        }
    }
}
