/*
 * Holds the Compose state for a new-game home section, loaded from two API calls through the base
 * view model's launch. initData fetches index_new_game once and copies its hot list into the
 * shared list returned by AppModel.getYZRMXY(). xinyou pages through gamelist_first, merging games
 * under their time label until four labels are gathered. It then shows the first three groups in
 * list, list1 and list2, with titles from getLabel. Each method returns early once its state is
 * filled, and a failed load leaves that state empty, so a later call tries again.
 */
package com.sy277.app2.jp.home.xinyou

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.AppModel
import com.sy277.app1.model.game.GameFirstGroupVo
import com.sy277.app1.model.main.recommend.XYGameData
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.vm.BaseJPVM
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlin.time.Clock

class XinYouVM:BaseJPVM() {
    val data = mutableStateOf<XYGameData?>(null)
    val list = mutableStateListOf<GameInfoVo>()
    val list1 = mutableStateListOf<GameInfoVo>()
    val list2 = mutableStateListOf<GameInfoVo>()
    val title = mutableStateOf("")
    val title1 = mutableStateOf("")
    val title2 = mutableStateOf("")
    private val dayGroupsList = mutableStateListOf<GameFirstGroupVo>()
    /**
     * Only labels of this digits-dash-digits-dash-digits shape are parsed as dates in getLabel.
     */
    val regex = "\\d+-\\d+-\\d+".toRegex()

    fun initData(){
        // Once data is set, later calls do nothing, so the request runs at most once after it
        // succeeds.
        if(data.value != null)return
        launch({
            val mParams = newMap()
            mParams["api"] = "index_new_game"
            val rr = JPApiHelper.apiCall<XYGameData>(mParams)
            rr?.data?.let {
                data.value = it
                val hotList: List<GameInfoVo> = it.indexPageHot?.list ?: arrayListOf()
                // Clearing before addAll replaces the shared list's contents instead of appending
                // to them.
                AppModel.getYZRMXY().clear()
                AppModel.getYZRMXY().addAll(hotList)
            }
        }, { })
    }

    fun xinyou(){
        if(dayGroupsList.isNotEmpty())return
        launch({
            val result = mutableMapOf<String, MutableList<GameInfoVo>>()
            var page = 1
            // Counts the distinct time labels collected so far, with a cap of four.
            var tempTime = 0

            // Load pages until four distinct day groups have been collected
            do {
                val mgrParams = newMap().apply {
                    put("api", "gamelist_first")
                    put("page", page.toString())
                    put("pagecount", "12")
                }
                // A null response ends the whole load, so pages already collected are dropped and
                // dayGroupsList stays empty.
                val groups = JPApiHelper.apiCall<List<GameFirstGroupVo>>(mgrParams)?.data ?: return@launch
                if (groups.isNotEmpty()) {
                    for (group in groups) {
                        val games: List<GameInfoVo> = group.list ?: ArrayList()
                        if (games.isEmpty()) continue

                        // Groups with no label are merged under the empty-string key.
                        val key = group.time_lable ?: ""
                        if (!result.contains(key)) {
                            // A fifth new label stops the current page, and any later games on it
                            // are skipped, even for known labels. The do-while then ends because
                            // tempTime is 4.
                            if (tempTime >= 4) break
                            result[key] = mutableListOf()
                            tempTime++
                        }

                        result[key]?.addAll(games)
                    }
                    page += 1
                } else break
            } while (tempTime < 4)

            // mutableMapOf keeps insertion order, so the groups stay in the order the server sent
            // them.
            result.forEach {
                val dayGroup = GameFirstGroupVo()
                dayGroup.time_lable = it.key
                dayGroup.list = it.value
                dayGroupsList.add(dayGroup)
            }

            // Only the first three groups are shown. The fourth stays in dayGroupsList, which also
            // serves as the guard checked at the start.
            dayGroupsList.getOrNull(0)?.let { group ->
                list.clear()
                list.addAll(group.list ?: arrayListOf())
                title.value = getLabel(group.time_lable ?: "")
            }
            dayGroupsList.getOrNull(1)?.let { group ->
                list1.clear()
                list1.addAll(group.list ?: arrayListOf())
                title1.value = getLabel(group.time_lable ?: "")
            }
            dayGroupsList.getOrNull(2)?.let { group ->
                list2.clear()
                list2.addAll(group.list ?: arrayListOf())
                title2.value = getLabel(group.time_lable ?: "")
            }
        }, { })
    }

    @OptIn(kotlin.time.ExperimentalTime::class)
    private fun getLabel(label:String):String{
        return if(regex.matches(label)){
            val labelDate = LocalDate.parse(label)
            val nowDate = Clock.System.todayIn(TimeZone.of("Asia/Shanghai"))
            // For example, a label one day before today in Asia/Shanghai gives -1, which is shown
            // as the zuorishoufa string.
            val diff = labelDate.toEpochDays() - nowDate.toEpochDays()
            when(diff){
                0L -> I18nHelper.getStr(R.string.jinrishoufa)
                -1L -> I18nHelper.getStr(R.string.zuorishoufa)
                -2L -> I18nHelper.getStr(R.string.qianrishoufa)
                else -> label
            }
        }else{
            // Labels that are not date-shaped are returned unchanged.
            label
        }
    }

}
