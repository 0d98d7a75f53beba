/*
 * GameVM loads everything a game detail page shows and publishes it through Compose state holders
 * that the UI observes. init stores the game id and then starts independent IO coroutines for game
 * info, integral-mall coupons, cards, recommendations and the banner ad, so their results can
 * arrive in any order. Each time getGameInfo or getCards replaces the coupon or card list,
 * handle648 re-splits both lists into claimable and claimed "648" groups under a lock on the view
 * model and sets welfareState. getX claims the claimable items and calls handle648 again.
 * handlePair2 runs from both initJFSC and getGameInfo, so whichever finishes last fills
 * pair2.first.
 */
package com.sy277.app2.model

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.safe
import com.google.gson.safeArray
import com.google.gson.safeObject
import com.lorvinix.http.HttpHelper
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.jump.AppJumpInfoBean
import com.sy277.app.core.data.model.jump.GameDetailAdResult
import com.sy277.app1.AppModel
import com.sy277.app1.model.game.DetailActivityVo
import com.sy277.app1.model.game.DetailBaseVo
import com.sy277.app1.model.game.DetailCpVo
import com.sy277.app1.model.game.DetailFuliVo
import com.sy277.app1.model.game.DetailLikeVo
import com.sy277.app1.model.game.DetailOnlineVo
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app2.jp.pages.game.BaseJPGameVM
import com.sy277.app2.utils.I18nHelper
import com.sy277.gsonextra.GsonFactory
import com.sy277.jp.api.JPApiHelper
import java.io.IOException
import java.util.Locale
import java.util.TreeMap
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import okhttp3.Request

class GameVM : BaseJPGameVM() {

    companion object {
        /**
         * Shared by every GameVM instance: the game types of the integral-mall coupons, loaded
         * once while it is empty and then reused; handlePair2 counts the entries equal to cmtype.
         */
        var tmpJFSC = listOf<Int>()
    }

    /**
     * Screenshot URLs with null and empty entries dropped, filled only when
     * AppModel.getGMControl() is false.
     */
    val wutu = mutableStateListOf<String>()
    /**
     * Holds the video URL and cover URL; when the cover is blank it falls back to a frame image
     * built from the game id.
     */
    val video = mutableStateOf<Pair<String, String>?>(null)
    /**
     * first is the integral-mall coupon count for cmtype and second is the activity count; two
     * coroutines each write one half via copy, so both writes lock on pair2 to keep the other
     * half.
     */
    val pair2 = mutableStateOf<Pair<Int, Int>?>(null)
    val picTab = mutableStateOf(false)
    val base = mutableStateOf<DetailBaseVo?>(null)
    val server = mutableStateListOf<GameInfoVo.ServerListBean>()
    val like = mutableStateOf<DetailLikeVo?>(null)
    val online = mutableStateOf<DetailOnlineVo?>(null)
    val welfare = mutableStateOf<DetailFuliVo?>(null)
    /**
     * Holds the opening-time hint and the name of the server picked in getGameInfo.
     */
    val kf = mutableStateOf<Pair<String, String>?>(null)

    /**
     * Codes 1, 2 and 3, added when signCount > 0, swCount > 0 and isApplyCoupon01 respectively.
     */
    val welfare2 = mutableStateListOf<Int>()

    /**
     * 客服中心
     */
    val cp = mutableStateOf<DetailCpVo?>(null)
    val activities = mutableStateListOf<GameInfoVo.NewslistBean>()

    //广告
    val ad = mutableStateOf<AppJumpInfoBean?>(null)

    /**
     * couponList and cardList are replaced wholesale by the loaders, and the four 648 lists are
     * derived from them only inside handle648.
     */
    var couponList = mutableListOf<CouponInfoVo>()
    val canGetCoupon648 = mutableListOf<CouponInfoVo>()
    val getedCoupon648 = mutableListOf<CouponInfoVo>()
    var cardList = mutableListOf<GameInfoVo.CardlistBean>()
    val canGetCard648 = mutableListOf<GameInfoVo.CardlistBean>()
    val getedCard648 = mutableListOf<GameInfoVo.CardlistBean>()
    /**
     * (true, false) when anything is claimable, (false, false) when 648 items exist but all are
     * claimed, null when there are none.
     */
    val welfareState = mutableStateOf<Pair<Boolean, Boolean>?>(null)
    /**
     * Stays -1 until handlePair2 runs; then it is 0 for games with isApplyCoupon01, otherwise
     * game_type.
     */
    var cmtype = -1
    private var tmpGid = 0
    private var tmpVo: GameInfoVo? = null
    /**
     * Claims the claimable 648 coupons, then collects or claims card codes, and passes the coupon
     * count and collected codes to cb on the main thread.
     */
    fun getX(cb: (Int, List<String>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            var claimedCount = 0
            var isFullCnt2 = true
            val libaoList = mutableListOf<String>()
            // The list is copied under the same lock handle648 uses, so a concurrent clear cannot
            // change it mid-iteration.
            synchronized(this@GameVM) { canGetCoupon648.toList() }.forEach { c ->
                if (c.status == 1) {
                    CommonHelper.getCoupon((c.coupon_id ?: "").toString()) {
                        if (it) {
                            couponList.firstOrNull { coupon -> coupon.coupon_id == c.coupon_id }?.status =
                                10
                            // claimedCount is read after the loops, so only success callbacks that have
                            // already run are counted.
                            claimedCount++
                        }
                    }
                }
            }
            // Claimed cards are included so their existing codes are returned along with newly
            // claimed ones.
            val list = synchronized(this@GameVM) { canGetCard648 + getedCard648 }
            list.forEach { c ->
                if (isFullCnt2) {
                    val libaoma = c.libaoma
                    if (!libaoma.isNullOrBlank()) {
                        libaoList.add(libaoma)
                    } else {
                        // The first argument is true only while no coupon claim has been counted.
                        CommonHelper.getCard(claimedCount == 0, c.cardid.toString()) { isOk, l ->
                            if (isOk) {
                                cardList.firstOrNull { it.cardid == c.cardid }?.setLibaoma(l)
                                libaoList.add(l)
                            } else {
                                isFullCnt2 = false
                            }
                        }
                    }
                }
            }
            // The lists are re-split only when something was claimed or collected.
            if (claimedCount > 0 || libaoList.isNotEmpty()) {
                handle648()
            }
            withContext(Dispatchers.Main) { cb(claimedCount, libaoList) }
        }
    }

    fun handle648() {
        viewModelScope.launch(Dispatchers.IO) {
          synchronized(this@GameVM) {
            canGetCard648.clear()
            canGetCoupon648.clear()
            getedCard648.clear()
            getedCoupon648.clear()
            // Matches "648", "648.0" and "648." but not "6480.5"; a null amount or cdt becomes ""
            // and never matches, and a coupon needs both fields to match.
            val r = Regex("^648(.0?)?$")
            val cList = couponList.filter { c ->
                r.matches(c.amount ?: "") && r.matches(c.cdt ?: "")
            }
            // Only cards flagged is648 == 1 qualify, and card_type 2 is excluded.
            val cardList648 = cardList.filter { it.is648 == 1 && it.card_type != 2 }
            cList.forEach {
                if (it.status != 1) {
                    getedCoupon648.add(it)
                } else {
                    canGetCoupon648.add(it)
                }
            }
            cardList648.forEach {
                if (it.is_get == 1) {
                    getedCard648.add(it)
                } else {
                    canGetCard648.add(it)
                }
            }
            val canGetSize = canGetCoupon648.size + canGetCard648.size
            val getedSize = getedCoupon648.size + getedCard648.size
            // Claimable items take precedence, so a mix of claimed and claimable still yields
            // (true, false).
            when {
                canGetSize > 0 -> welfareState.value = Pair(true, false)
                getedSize > 0 -> welfareState.value = Pair(false, false)
                else -> {
                    welfareState.value = null
                }
            }
          }
        }
    }

    /**
     * tmpGid is set first because every loader started here reads it when building its request.
     */
    fun init(gid: Int, gt: Int, cb: (GameInfoVo) -> Unit) {
        tmpGid = gid
        getGameInfo(cb)
        initJFSC()
        getCards()
        getGameInfoLike()
        getAdData()
    }

    /**
     * The shared list is fetched only while it is empty; afterwards later view models reuse it
     * without a request.
     */
    private fun initJFSC() {
        viewModelScope.launch(Dispatchers.IO) {
            if (tmpJFSC.isEmpty()) {
                tmpJFSC = CommonHelper.getIntegralMallCoupons().filterNotNull()
            }
            handlePair2()
        }
    }

    /**
     * Does nothing until tmpVo is set. For example, with tmpJFSC [0, 2, 2], game_type 2 and
     * isApplyCoupon01 false, cmtype is 2, jfscCount is 2, and pair2 becomes (2, 0) or keeps its
     * existing second value.
     */
    private fun handlePair2() {
        tmpVo?.let {
            val type = if (it.isApplyCoupon01) 0 else it.game_type
            cmtype = type
            val jfscCount = tmpJFSC.count { t -> t == type }
            synchronized(pair2) {
                pair2.value = pair2.value?.copy(first = jfscCount) ?: Pair(jfscCount, 0)
            }
        }
    }

    @OptIn(kotlin.time.ExperimentalTime::class)
    fun getGameInfo(cb: (GameInfoVo) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // When the lookup yields null, nothing is updated and cb is never called.
            CommonHelper.getGameInfo(tmpGid.toString())?.let { vo ->
                cardList = vo.cardlist?.toMutableList() ?: mutableListOf()
                couponList = vo.coupon_list?.toMutableList() ?: mutableListOf()
                tmpVo = vo
                gg = vo
                // Video and screenshots are published only when GM control is off; the remaining
                // detail data is set in either case.
                if (!AppModel.getGMControl()) {
                    vo.video_url?.let {
                        if (it.isNotBlank()) {
                            picTab.value = true
                            video.value = if (!vo.video_cover.isNullOrBlank()) {
                                Pair(it, vo.video_cover)
                            } else {
                                Pair(it, "https://mp4.gamehub.example/frame/${tmpGid}.jpeg")
                            }
                        }
                    }
                    vo.screenshot?.let {
                        if (it.isNotEmpty()) {
                            wutu.clear()
                            it.forEach { i ->
                                if (!i.isNullOrEmpty()) wutu.add(i)
                            }
                        }
                    }
                }

                base.value = DetailBaseVo.from(vo)
                // Runs after the lists are replaced so the 648 split matches this response.
                handle648()
                DetailFuliVo.from(vo).let {
                    // The welfare section is published only when cards, coupons or either flag are
                    // present; otherwise it keeps its previous value.
                    if (cardList.isNotEmpty() || couponList.isNotEmpty() || it.fuLiBiEnable || it.dot1Coupon) {
                        welfare.value = it
                    }
                }
                //找到即将开服的信息，如果没有，则取最后开服的服务器
                vo.serverlist?.let {
                    if (it.isNotEmpty()) {
                        val now = Clock.System.now()
                        val timSec = now.epochSeconds
                        // Upcoming servers have a begintime at or after now in epoch seconds, and
                        // an unparsable begintime counts as 0, which is in the past. With now 1000
                        // and servers at 900, 1200 and 1500, the pick is 1200; if all were in the
                        // past, the one at 900 would be picked.
                        val list = it.filter { s -> (s.begintime.toLongOrNull() ?: 0L) >= timSec }
                        val latestServer = list.minByOrNull { s -> s.begintime.toLongOrNull() ?: 0L }
                            ?: it.maxByOrNull { s -> s.begintime.toLongOrNull() ?: 0L }
                        val atTim = latestServer?.begintime?.toLongOrNull() ?: 0L
                        val atInstant = Instant.fromEpochSeconds(atTim)
                        // Times are shown in fixed UTC+8, not the device time zone.
                        val atDT = atInstant.toLocalDateTime(TimeZone.of("UTC+8"))
                        val hour = atDT.time.hour
                        val minute = atDT.time.minute
                        val at = String.format(Locale.CHINA, "%02d:%02d", hour, minute)
                        // The day offset is the number of calendar days from today to the opening
                        // date in UTC+8, so it also holds across a year end. For example, 10:30
                        // tomorrow gives atDay 1 and at "10:30". Any offset other than 1, 0 or -1
                        // shows month-day plus time.
                        val atDay =
                            now.toLocalDateTime(TimeZone.of("UTC+8")).date.daysUntil(atDT.date)
                        val hint = when (atDay) {
                            1 -> I18nHelper.getStr1(R.string.code_68a8220b, at)
                            0 -> I18nHelper.getStr1(R.string.code_68a82209, at)
                            -1 -> I18nHelper.getStr1(R.string.code_68a8220a, at)
                            else -> String.format(
                                Locale.CHINA,
                                "%02d-%02d",
                                atDT.date.month.number,
                                atDT.date.day
                            ) + " " + at
                        }
                        kf.value = Pair(hint, latestServer?.servername ?: "")
                        // The server list keeps all servers, not only the upcoming ones.
                        server.clear()
                        server.addAll(it)
                    }
                }

                // Cleared first so that repeated loads do not add duplicate codes.
                welfare2.clear()
                if (vo.signCount > 0) welfare2.add(1)
                if (vo.swCount > 0) welfare2.add(2)
                if (vo.isApplyCoupon01) welfare2.add(3)
                val activity = DetailActivityVo.from(vo)
                // Activities and pair2.second are updated only when the list is non-empty;
                // otherwise earlier values remain.
                if (activity.list.isNotEmpty()) {
                    activities.clear()
                    activities.addAll(activity.list)
                    synchronized(pair2) {
                        pair2.value =
                            pair2.value?.copy(second = activity.list.size) ?: Pair(0, activity.list.size)
                    }
                }
                val dlo = DetailOnlineVo.from(vo)
                if (dlo.text.isNotEmpty()) {
                    online.value = dlo
                }
                val cpvo = DetailCpVo.from(vo)
                if (cpvo.cs.isNotEmpty()) {
                    cp.value = cpvo
                }
                // Called again here because tmpVo is now set, which covers the case where initJFSC
                // finished first and found tmpVo null.
                handlePair2()
                withContext(Dispatchers.Main) {
                    cb(vo)
                }
            }
        }
    }

    /**
     * Fetches recommended games and publishes them only when the response state is "ok" and
     * like_game_list_v2 yields at least one entry; a non-object entry is parsed from an empty
     * JsonObject.
     */
    fun getGameInfoLike() {
        viewModelScope.launch(Dispatchers.IO) {
            val treeMap = TreeMap<String, String>()
            treeMap["api"] = "gameinfo_recommend"
            treeMap["gameid"] = tmpGid.toString()
            val br = JPApiHelper.apiCallWithJson { JPApiHelper.do277Post(treeMap) }
            if (br.state == "ok") {
                br.data?.safeObject()?.safe("like_game_list_v2")?.safeArray()?.let { gameArr ->
                    val list = (0..<gameArr.size()).map { CommonHelper.parseGameInfo(gameArr[it]?.safeObject() ?: JsonObject()) }
                    if (list.isNotEmpty()) {
                        like.value =
                            DetailLikeVo(list.toMutableList())
                    }
                }
            }
        }
    }

    /**
     * Fetches the banner ad for this game; an IOException ends the coroutine silently, and a
     * non-successful response leaves ad unchanged.
     */
    private fun getAdData() {
        viewModelScope.launch(Dispatchers.IO) {
            val httpUrl =
                "https://appapi.gamehub.example/index.php/Banner/game_banner?gameid=${tmpGid}"
            val request = Request.Builder().get().url(httpUrl).build()
            val resp = try {
                HttpHelper.getInstance().httpClient.newCall(request).execute()
            } catch (e: IOException) {
                return@launch
            }
            // use closes the response whether or not parsing succeeds.
            resp.use {
                if (resp.isSuccessful) {
                    val json = resp.body!!.string()
                    val gDAD = object : TypeToken<GameDetailAdResult>() {}.type
                    val data = GsonFactory.getSingletonGson().fromJson<GameDetailAdResult>(json, gDAD)
                    ad.value = data.data
                }
            }
        }
    }

    /**
     * Replaces cardList from a separate request, so whichever of getCards and getGameInfo writes
     * last decides the list; handle648 follows each replacement.
     */
    fun getCards() {
        viewModelScope.launch(Dispatchers.IO) {
            CommonHelper.getCards(tmpGid.toString()) {
                cardList = it.toMutableList()
                handle648()
            }
        }
    }

}
