/*
 * Holds the state behind a game search screen as Compose snapshot state and fills it from two
 * server calls. initData loads saved history from MMKV, a default hint text, and a recommendation
 * payload (search_tj_v2) that feeds the hot terms, two suggestion lists and the fallback list
 * shown when nothing matches. Each user action resets page to 1 and clears results1 before going
 * through actionSearch, which picks the keyword and calls search. loadMore skips that reset, so
 * the current page is appended. When the search_all request completes, it writes back the results,
 * the paging end, the tip text and the empty-state flags.
 */
package com.sy277.v27.search

import android.util.Log

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope

import com.google.gson.reflect.TypeToken
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.ZhGsonHelper
import com.sy277.app1.AppModel
import com.sy277.app1.model.main.recommend.ZDYItem
import com.sy277.app1.model.main.recommend.ZdySearchModel
import com.sy277.app2.utils.I18nHelper
import com.sy277.app2.ws.ActivityLifecycleHelper
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.RR
import com.sy277.jp.vm.BaseJPVM
import com.sy277.v27.JPSearchActivity
import com.sy277.v27.NewGameSearchData
import com.sy277.v27.SearchReCiVo
import com.sy277.v27.TitleBase
import com.sy277.v27.historySplit
import com.tencent.mmkv.MMKV

import java.util.Collections
import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchVM : BaseJPVM() {

    /**
     * Cached list from ZdySearchModel.helper.resumeList(). initData loads it, searchZdy loads it
     * lazily if still null, and every later name query reuses it.
     */
    private var zdyList: List<ZDYItem>? = null

    /**
     * Selects the search_type sent to the server: 1 game, 2 card, 3 activity, 4 server. Any other
     * value sends no search_type. The start value is JPSearchActivity.type.
     */
    val searchType: MutableIntState = mutableIntStateOf(JPSearchActivity.type)

    /**
     * Set from AppModel.getSearchText() in initData. actionSearch searches this text whenever
     * searchKeyWord is empty.
     */
    val hintTextState: MutableState<String> = mutableStateOf("")

    val listState = LazyListState()

    /**
     * Newest entry first, persisted under the SEARCH_HISTORY key.
     */
    val history: SnapshotStateList<String> = mutableStateListOf<String>()

    val hots: SnapshotStateList<SearchReCiVo> = mutableStateListOf<SearchReCiVo>()


    val historyScroll = ScrollState(0)
    val scroll1 = ScrollState(0)
    val scroll2 = ScrollState(0)

    /**
     * Section titles default to resource strings and are replaced only when the recommendation
     * payload supplies a non-null title.
     */
    val title1 = mutableStateOf(I18nHelper.getStr(R.string.code_68a823e6))
    val title2 = mutableStateOf(I18nHelper.getStr(R.string.code_68a823e7))
    val title3 = mutableStateOf(I18nHelper.getStr(R.string.code_68a823e8))

    /**
     * Fallback list for searches that find nothing. It is filled from s_best_1 and reshuffled
     * before every search and on each empty result.
     */
    val noResult = mutableStateListOf<GameInfoVo>()

    /**
     * Accumulated results across pages. Page-1 searches clear it, and later pages append to it.
     */
    val results1 = mutableStateListOf<GameInfoVo>()

    val showState = mutableStateOf(true)

    val tips = mutableStateOf("")
    /**
     * Set false only when a first-page search returns no usable data.
     */
    val resultState = mutableStateOf(true)
    val deleteState = mutableStateOf(false)

    /**
     * 1-based page sent as the page parameter. The entry points reset it to 1, while loadMore
     * sends whatever value it currently holds.
     */
    val page: MutableIntState = mutableIntStateOf(1)

    /**
     * True when the last page had fewer than 12 items, or when a later page returned no data.
     */
    val noMore = mutableStateOf(true)

    /**
     * Resets paging, results and tip without issuing a request, and clears the shared isReCiClick
     * flag.
     */
    fun clearInput(){
        page.intValue = 1
        results1.clear()
        isReCiClick = false
        tips.value = ""
    }

    /**
     * Re-runs the search from page 1 under the new tab, keeping whether the last search came from
     * a hot-term tap.
     */
    fun tabClick(){
        page.intValue = 1
        results1.clear()
        actionSearch(isReCiClick)
    }
    /**
     * Marks the search as a hot-term match, which sets the similar-games tip before the request is
     * sent.
     */
    fun reCiClick(){
        page.intValue = 1
        results1.clear()
        actionSearch(true)
    }

    /**
     * No reset here, so results1 is kept and page.intValue is sent as is, and new rows append. A
     * running request is not cancelled because p is not 1.
     */
    fun loadMore(){
        actionSearch(isReCiClick)
    }

    fun historyClick(){
        page.intValue = 1
        results1.clear()
        actionSearch()
    }

    fun searchClick(){
        page.intValue = 1
        results1.clear()
        actionSearch()
    }

    /**
     * Raw text typed by the user. When it is empty, the hint text is searched instead.
     */
    var searchKeyWord = ""

    /**
     * Matches the keyword by name against the ZDY list on the IO dispatcher, then posts the
     * matches to zdyGames on Main. An empty keyword or an empty list leaves zdyGames unchanged.
     */
    private fun searchZdy(){
        val kw = searchKeyWord
        if(kw.isEmpty())return
        viewModelScope.launch(Dispatchers.IO) {
            val list = zdyList ?: ZdySearchModel.helper.resumeList().also { zdyList = it }
            if(list.isEmpty())return@launch
            val list2 = ZdySearchModel.helper.queryByName(kw,list)
            withContext(Dispatchers.Main){
                zdyGames.clear()
                zdyGames.addAll(list2)
            }
        }
    }

    /**
     * Common path for all searches. It runs the ZDY match for game searches unless
     * AppBuildConfig.NOT_ZDY_APP is set, sets isReCiClick and the tip, and clears showState. It
     * then stores the chosen keyword in the shared companion kw and calls search with the current
     * page.
     */
    private fun actionSearch(isReCi: Boolean = false) {
        if(!AppBuildConfig.NOT_ZDY_APP && searchType.intValue == 1){
            searchZdy()
        }

        shuffleNoResult()
        if (isReCi) {
            isReCiClick = true
            tips.value = "#已为您匹配相似的游戏#"
        } else {
            isReCiClick = false
            tips.value = ""
        }
        showState.value = false

        // An empty input searches for the hint text instead
        kw = if (searchKeyWord.isEmpty()) {
            hintTextState.value
        } else {
            searchKeyWord
        }
        search(kw = kw, type = searchType.intValue)
    }

    /**
     * Populates history, recommendations, hint text and the ZDY cache. The network call and the
     * cache load run concurrently.
     */
    fun initData() {
        initHistory()
        initNetwork()
        this.hintTextState.value = AppModel.getSearchText()
        viewModelScope.launch(Dispatchers.IO){
            zdyList = ZdySearchModel.helper.resumeList()
        }
    }

    private fun initHistory() {
        // A missing key decodes to an empty string rather than null before it is split.
        val historyData = MMKV.defaultMMKV().decodeString("SEARCH_HISTORY", "") ?: ""
        history.clear()
        val split = historySplit(historyData)
        history.addAll(split)
    }

    fun clearHistory(){
        MMKV.defaultMMKV().remove("SEARCH_HISTORY")
        history.clear()
    }

    /**
     * Moves str to the front, dropping any duplicate first. With HISTORY_MAX 4, maxCount is 3.
     * From [a,b,c,d], adding x removes d at index 3 and then gives [x,a,b,c], so a full four-entry
     * list stays at four.
     */
    fun addHistory(str: String) {
        if (history.contains(str)) {
            history.remove(str)
        }
        val maxCount = HISTORY_MAX - 1
        if (history.size > maxCount) {
            history.removeAt(maxCount)
        }
        history.add(0, str)
        historySave()
    }

    /**
     * Saves even when s was absent, which rewrites the same content.
     */
    fun removeHistory(s: String) {
        if (history.contains(s)) {
            history.remove(s)
        }
        historySave()
    }

    /**
     * Joins entries with the #*# separator, with none after the last: [x,a] becomes x#*#a. An
     * empty history stores an empty string. initHistory reads this back through historySplit.
     */
    private fun historySave() {
        val sb = StringBuilder()
        history.forEachIndexed { index, s ->
            sb.append(s)
            if (index < (history.size - 1)) {
                sb.append("#*#")
            }
        }
        MMKV.defaultMMKV().putString("SEARCH_HISTORY", sb.toString())

    }

    /**
     * Fetches the search_tj_v2 recommendation payload. On IO the body is converted by ZhGsonHelper
     * and parsed with Gson. A parse exception yields null, and then nothing is updated.
     */
    private fun initNetwork() {
        launch({
            val httpParams = newMap().apply {
                put("api", "search_tj_v2")
            }
            val rr = withContext(Dispatchers.IO) {
                val body = JPApiHelper.do277Post(httpParams)
                val decryptT = ZhGsonHelper.converts(body.string())
                val obj: RR<NewGameSearchData>? = try {
                    val type = object : TypeToken<RR<NewGameSearchData>>() {}.type
                    JPApiHelper.mGson.fromJson(decryptT, type)
                } catch (e: Exception) {
                    null
                }
                val result = obj ?: return@withContext null
                // A no_login value in state or msg signs the user out through login(null). It then
                // opens LoginFragment on the current activity if one exists and returns an error
                // RR in place of the payload.
                if (result.state == "no_login" || result.msg == "no_login") {
                    UserInfoModel.getInstance().login(null)
                    withContext(Dispatchers.Main) {
                        ActivityLifecycleHelper.currentActivity?.let { l ->
                            FragmentHolderActivity.startFragmentInActivity(
                                l,
                                LoginFragment.newObj()
                            )
                        }
                    }
                    return@withContext RR("err", "未登录或身份已过期")
                }
                // The real-name check matches no_idcard in state or msg, or the phrase in msg
                // compared case-sensitively. It opens CertificationFragment and returns an error
                // RR.
                if (result.state == "no_idcard" || result.msg == "no_idcard" || (result.msg?.contains(
                        "登记本人实名信息",
                        false
                    ) == true)
                ) {
                    withContext(Dispatchers.Main) {
                        ActivityLifecycleHelper.currentActivity?.let { l ->
                            FragmentHolderActivity.startFragmentInActivity(
                                l,
                                CertificationFragment.newInstance(
                                    BaseApp.instance().getString(
                                        R.string.string_certification_tip_2
                                    )
                                )
                            )
                        }
                    }
                    return@withContext RR("err", "未实名认证")
                }
                result
            }
            // Each section is processed only when the payload has data. Each processor keeps the
            // old title or list where its field is null.
            rr?.data?.let { data ->
                Log.e("ABC", "RESULT okay")
                processReCi(data.s_reci)
                processXiangSou(data.s_xiangsou)
                processReSou(data.s_game)
                processNoResultList(data.s_best_1)
            }
        }, { })
    }

    /**
     * Only the list is used; the title of s_best_1 is not read.
     */
    private fun processNoResultList(data: TitleBase<List<GameInfoVo>>?) {
        data.let {
            val list = it?.list
            if (list != null) {
                noResult.clear()
                noResult.addAll(list)
            }
        }
    }

    /**
     * s_game feeds games and title3.
     */
    private fun processReSou(data: TitleBase<List<GameInfoVo>>?) {
        data.let {
            val title = it?.title
            if (title != null) {
                title3.value = title
            }
            val list = it?.list
            if (list != null) {
                games.clear()
                games.addAll(list)
            }
        }
    }

    /**
     * s_xiangsou feeds guests and title2.
     */
    private fun processXiangSou(data: TitleBase<List<GameInfoVo>>?) {
        data.let {
            val title = it?.title
            if (title != null) {
                title2.value = title
            }
            val list = it?.list
            if (list != null) {
                guests.clear()
                guests.addAll(list)
            }
        }
    }

    /**
     * s_reci feeds the hot terms and title1.
     */
    private fun processReCi(data: TitleBase<List<SearchReCiVo>>?) {
        data.let {
            val title = it?.title
            if (title != null) {
                title1.value = title
            }
            val list = it?.list
            if (list != null) {
                hots.clear()
                hots.addAll(list)
            }
        }
    }

    /**
     * Handle of the latest search request, used to cancel a running request when a new page-1
     * search starts.
     */
    private var lastJob: Job? = null

    val games = mutableStateListOf<GameInfoVo>()
    val guests = mutableStateListOf<GameInfoVo>()
    val zdyGames = mutableStateListOf<ZDYItem>()

    /**
     * Requests one page of 12 results for kw. The reply goes through the same convert, parse and
     * login/real-name checks as initNetwork before results are merged.
     */
    private fun search(kw: String, type: Int, p: Int = page.intValue) {
        // A new first-page search replaces any request still running
        if ((lastJob != null) && (lastJob!!.isActive)) {
            if (p == 1) {
                lastJob?.cancel()
            }
        }
        lastJob = launch({
            val apiParams = newMap().apply {
                put("api", "search_all")
                when (type) {
                    1 -> {
                        put("search_type", "game")
                    }
                    2 -> {
                        put("search_type", "card")
                    }
                    3 -> {
                        put("search_type", "activity")
                    }
                    4 -> {
                        put("search_type", "server")
                    }
                }
                put("list_type", "search")
                put("more", "1")
                put("kw", kw)
                put("page", p.toString())
                // This value of 12 matches the size check that sets noMore below.
                put("pagecount", "12")
            }
            val rr = withContext(Dispatchers.IO) {
                val body = JPApiHelper.do277Post(apiParams)
                val decryptT = ZhGsonHelper.converts(body.string())
                val obj: RR<List<GameInfoVo>>? = try {
                    val type = object : TypeToken<RR<List<GameInfoVo>>>() {}.type
                    JPApiHelper.mGson.fromJson(decryptT, type)
                } catch (e: Exception) {
                    null
                }
                val result = obj ?: return@withContext null
                if (result.state == "no_login" || result.msg == "no_login") {
                    UserInfoModel.getInstance().login(null)
                    withContext(Dispatchers.Main) {

                        ActivityLifecycleHelper.currentActivity?.let { l ->
                            FragmentHolderActivity.startFragmentInActivity(
                                l,
                                LoginFragment.newObj()
                            )
                        }
                    }
                    return@withContext RR("err", "未登录或身份已过期")
                }
                if (result.state == "no_idcard" || result.msg == "no_idcard" || (result.msg?.contains(
                        "登记本人实名信息",
                        false
                    ) == true)
                ) {
                    withContext(Dispatchers.Main) {
                        ActivityLifecycleHelper.currentActivity?.let { l ->
                            FragmentHolderActivity.startFragmentInActivity(
                                l,
                                CertificationFragment.newInstance(
                                    BaseApp.instance().getString(
                                        R.string.string_certification_tip_2
                                    )
                                )
                            )
                        }
                    }
                    return@withContext RR("err", "未实名认证")
                }
                result
            }
            rr?.data?.let { data ->
                if (p == 1) {
                    results1.clear()
                }
                // Fewer than 12 rows means the last page. For example, 12 rows sets noMore false
                // and 7 rows sets it true.
                noMore.value = data.size < 12
                if (data.isNotEmpty()) {
                    // First hit doesn't contain the keyword, so these are only similar games
                    if (data[0].gamename?.contains(
                            kw,
                            true
                        ) != true && (data[0].gameshort?.contains(kw, true) != true)
                    ) {
                        this.tips.value = "#已为您匹配相似的游戏#"
                    }
                    results1.addAll(data)
                    resultState.value = true
                } else {
                    // An empty later page keeps resultState and the loaded rows, but still sets
                    // the no-result tip for the type.
                    if (p == 1) {
                        resultState.value = false
                    }
                    when (type) {
                        1 -> {
                            this.tips.value = I18nHelper.getStr(R.string.code_68a823eb)
                        }
                        2 -> {
                            this.tips.value = I18nHelper.getStr(R.string.code_68a823ec)
                        }
                        3 -> {
                            this.tips.value = I18nHelper.getStr(R.string.code_68a823ed)
                        }
                        4 -> {
                            this.tips.value = I18nHelper.getStr(R.string.code_68a823ee)
                        }
                        else -> {
                        }
                    }
                    shuffleNoResult()
                }
            } ?: kotlin.run {
                // Reached when rr or its data is null, which includes parse failures. On page 1
                // the results are cleared and shown as empty with noMore false. On later pages,
                // paging just stops.
                if (p == 1) {
                    noMore.value = false
                    results1.clear()
                    resultState.value = false
                    shuffleNoResult()
                    when (type) {
                        1 -> {
                            this.tips.value = I18nHelper.getStr(R.string.code_68a823eb)
                        }
                        2 -> {
                            this.tips.value = I18nHelper.getStr(R.string.code_68a823ec)
                        }
                        3 -> {
                            this.tips.value = I18nHelper.getStr(R.string.code_68a823ed)
                        }
                        4 -> {
                            this.tips.value = I18nHelper.getStr(R.string.code_68a823ee)
                        }
                        else -> {
                        }
                    }
                } else {
                    noMore.value = true
                }
            }
        })
    }

    /**
     * Shuffles noResult in place with a time-seeded Random, so the fallback order changes on each
     * call.
     */
    private fun shuffleNoResult() {
        Collections.shuffle(
            noResult,
            Random(System.currentTimeMillis())
        )
    }

    companion object {
        /**
         * Companion fields are shared by every SearchVM instance. kw holds the keyword of the last
         * search started.
         */
        var kw = ""
        const val HISTORY_MAX = 4
        /**
         * Shared flag recording whether the current search came from a hot-term tap, so tabClick
         * and loadMore keep that mode.
         */
        var isReCiClick = false
    }

}
