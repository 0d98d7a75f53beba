/*
 * Fetches one page of discount game results from the "gamelist_discout01" API, ordered by "hot",
 * and writes them into a BtZkSearchVM. Like the bt search, it resets the flags and builds the
 * params before posting and parsing on the IO dispatcher. Login and real-name failures open the
 * matching screen on the main thread and return an error RR without data. The games are read from
 * the nested data.list. Page 1 replaces the view model's list, and later pages append to it.
 */
package com.sy277.v27.search

import com.google.gson.reflect.TypeToken
import com.sy277.app.BaseApp
import com.sy277.app.R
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
import com.sy277.v31.vip.GameList01Data
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A blank keyword returns without touching any view model state.
 */
internal suspend fun zk01SearchRequest(kw: String, vm: BtZkSearchVM, p: Int) {
    if (kw.isEmpty()) return

    vm.isEmpty.value = false
    vm.noMore.value = false

    val params = vm.newMap().apply {
        put("api", "gamelist_discout01")
        put("order", "hot")
        put("kw", kw)
        put("page", p.toString())
        put("pagecount", "12")
        // When searchType is 1, the "use_bfc_ptb" flag is sent.
        if (JPSearchActivity.searchType == 1) {
            put("use_bfc_ptb", "1")
        }
    }

    val r = withContext(Dispatchers.IO) {
        val `object` = JPApiHelper.do277Post(params)

        // The cast assumes do277Post returns an OkHttp ResponseBody; any other type throws outside
        // the try.
        val response = (`object` as okhttp3.ResponseBody)
        val data = ZhGsonHelper.converts(response.string())

        // A parse exception or a null from Gson turns the whole block into null.
        val result: RR<GameList01Data> = try {
            JPApiHelper.mGson.fromJson(data, object : TypeToken<RR<GameList01Data>>() {}.type)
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
            // The error result carries no data, so r?.data?.list is null and the run branch below
            // handles it.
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

    // Example: a page of 12 keeps noMore false, while 5 sets it to true. Page 1 clears old rows
    // first.
    r?.data?.list?.let { list ->
        if (p == 1) vm.list.clear()

        // 更新分页
        vm.noMore.value = list.size < 12

        if (list.isNotEmpty()) {
            val g = list[0]
            // The keyword is matched case-insensitively against the first game only; a mismatch
            // sets a tip but still adds the rows.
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
            // On page 1 an empty list sets the empty state and a tip; on later pages it only ends
            // paging.
            if (p == 1) {
                vm.isEmpty.value = true
                vm.tips.value = I18nHelper.getStr(R.string.code_68a823d1)
            } else {
                vm.noMore.value = true
            }
        }
    } ?: run {
        // A missing list on a later page ends paging and keeps the rows already shown.
        if (p == 1) {
            vm.isEmpty.value = true
            vm.tips.value = I18nHelper.getStr(R.string.code_68a823d1)
        } else {
            vm.noMore.value = true
        }
    }
}
