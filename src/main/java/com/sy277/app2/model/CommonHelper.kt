/*
 * Wraps the app's user, game, card and coupon requests. Each call builds a sorted parameter map,
 * posts it through JPApiHelper, checks that the response state is "ok", and turns the JSON data
 * into model objects with the safe Gson accessors. Every user lookup ends by passing the parsed
 * record to UserInfoModel.login, so freshUserInfo, getUserInfoDirect and autoLogin all refresh the
 * cached login. Most methods are suspend functions run in the caller's coroutine. freshUserInfo
 * and getCards instead launch on a private IO scope and report through callbacks, and
 * freshUserInfo runs are serialized by a mutex. In the parse helpers a missing key falls back to
 * zero, an empty string or a fixed default.
 */
package com.sy277.app2.model

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.safe
import com.google.gson.safeArray
import com.google.gson.safeBigDecimal
import com.google.gson.safeInt
import com.google.gson.safeLong
import com.google.gson.safeObject
import com.google.gson.safeString
import com.lorvinix.http.HttpHelper
import com.sy277.app.AppBuildConfig
import com.sy277.app.core.data.model.game.CpInfo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.jp.api.JPApiHelper
import com.sy277.v34.model.ClientExtendInfo
import com.tencent.mmkv.MMKV
import java.math.BigDecimal
import java.util.TreeMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object CommonHelper {

    /**
     * Background scope for the callback-style methods. Work launched here is not tied to any
     * caller's lifecycle, and callbacks fired from it run on an IO thread, not the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Held for the whole of each freshUserInfo run, so overlapping refreshes execute one at a
     * time. Because it is internal, other code in the module can lock it too.
     */
    internal val mutex = Mutex()

    /**
     * Fetches the user record in the background and, on success, logs it in. cb receives the
     * record, or null when the state is not "ok" or there is no data. cb is called on an IO thread
     * while the mutex is still held. A callback that calls freshUserInfo again only queues another
     * run, but one that locks the mutex itself would wait forever.
     */
    fun freshUserInfo(
        uid1: Int,
        username1: String,
        token1: String,
        cb: ((UserInfoVo.DataBean?) -> Any?)? = null
    ) {
        scope.launch(Dispatchers.IO) {
            mutex.withLock {
                var userInfo: UserInfoVo.DataBean? = null
                // TreeMap keeps the parameters sorted by key, so they iterate as api, token, uid
                // whatever order they are put in.
                val map = TreeMap<String, String>()
                map["api"] = "get_userinfo"
                map["uid"] = uid1.toString()
                map["token"] = token1

                val br = JPApiHelper.apiCallWithJson { JPApiHelper.do277Post(map) }
                // Parsing happens before the state check, so data that arrives with a failed state
                // is parsed and then discarded by the next step.
                br.data?.apply {
                    userInfo = parseUserInfo(this)
                }

                if (br.state != "ok") {
                    userInfo = null
                }
                // The uid and token from the arguments overwrite whatever the response carried, so
                // the logged-in record keeps the caller's credentials.
                userInfo?.apply {
                    this.uid = uid1
                    this.token = token1
                    com.sy277.app.model.UserInfoModel.getInstance().login(this)
                }

                cb?.invoke(userInfo)

            }
        }
    }

    /**
     * 重新拉取一次用户信息
     *
     * @param uid  用户uid
     * @param token token
     *
     * 此方法会更新
     * UserInfoModel#login()
     * */
    suspend fun getUserInfoDirect(uid: Int, username: String, token: String): UserInfoVo.DataBean? {
        // Same request as freshUserInfo, but run directly in the caller's coroutine without the
        // mutex, so it can overlap a background refresh.
        val map = TreeMap<String, String>()
        map["api"] = "get_userinfo"
        map["uid"] = uid.toString()
        map["token"] = token

        val br = JPApiHelper.apiCallWithJson { JPApiHelper.do277Post(map) }
        if (br.state == "ok") {
            val data = br.data
            if (data != null) {
                val userInfo = parseUserInfo(data)
                // As in freshUserInfo, the caller's uid and token replace the response values
                // before login.
                userInfo.uid = uid
                userInfo.token = token
                UserInfoModel.getInstance().apply { login(userInfo) }
                return userInfo
            }
        }
        // Null covers both a non-"ok" state and an "ok" response without data, and nothing is
        // logged in for either.
        return null
    }

    /**
     * 获取游戏详情
     * @param gameId
     * @return GameInfoVo
     */
    suspend fun getGameInfo(gameId: String): GameInfoVo? {
        val map = TreeMap<String, String>()
        map["api"] = "gameinfo"
        map["gameid"] = gameId

        // Returns null on a non-"ok" state or missing data; otherwise parseGameInfo fills defaults
        // for any absent field.
        val br = JPApiHelper.apiCallWithJson { JPApiHelper.do277Post(map) }

        if (br.state == "ok") {
            val data = br.data
            if (data != null) return parseGameInfo(data)
        }

        return null
    }


    /**
     * Restores a session from the uid and auth saved in MMKV in two requests. First, auto_login
     * trades them for a current uid, username and token. Then getUserInfoDirect loads and logs in
     * the full record with those. Returns true only when both steps succeed.
     */
    suspend fun autoLogin(): Boolean {
        val mmkv = MMKV.defaultMMKV()
        val uid = mmkv.decodeInt("KEY_USER_INFO_MODEL_LAST_LOGIN_UID", 0)
        val auth = mmkv.decodeString("KEY_USER_INFO_MODEL_LAST_LOGIN_AUTH", "")
        // A stored uid of 0 or below, or a null or blank auth, means there is no saved session, so
        // no request is made. 0 and "" are the defaults when nothing was saved.
        if (uid <= 0 || auth.isNullOrBlank()) return false
        val map = TreeMap<String, String>()
        map["api"] = "auto_login"
        map["uid"] = uid.toString()
        map["auth"] = auth

        val br = JPApiHelper.apiCallWithJson { JPApiHelper.do277Post(map) }

        if (br.state == "ok") {
            val data = br.data
            if (data != null) {
                val userInfo = parseUserInfo(data)
                // These shadow the stored values. From here on the uid comes from the auto_login
                // response and is 0 if the response lacks one.
                val uid = userInfo.uid
                val username = userInfo.username
                val token = userInfo.token
                // apply returns true only for a non-null record; a null falls through to false.
                getUserInfoDirect(uid, username, token)?.apply { return true }

            }
        }

        return false
    }

    /**
     * Returns the game_type of each coupon in the integral mall's coupon_list, in list order. For
     * example, [{"game_type":2},{}] gives [2, 0]. Returns an empty list when the state is not "ok"
     * or the data is missing.
     */
    suspend fun getIntegralMallCoupons(): List<Int?> {
        val map = TreeMap<String, String>()
        map["api"] = "community_integral_mall"

        val br = JPApiHelper.apiCallWithJson { JPApiHelper.do277Post(map) }

        if (br.state == "ok") {
            val data = br.data
            if (data != null) return parseJFSC(data)
        }

        return emptyList()
    }

    /**
     * Matched as a substring of the server's failure message in getCard, so that this one refusal
     * is reported through cb(false, "").
     */
    const val NOT_PLAY_GAME = "登陆游戏体验"


    /**
     * Loads a game's card list with a plain GET built from the logged-in user's uid and token.
     * Without a logged-in user or a token it returns at once and cb is never called. cb runs on an
     * IO thread, and it is also skipped when the response cannot be parsed, so callers get no
     * signal for either failure.
     */
    fun getCards(
        gameid: String,
        cb: (list: List<GameInfoVo.CardlistBean>) -> Unit
    ) {
        val userInfo = UserInfoModel.getInstance().userInfo
            ?: return
        val token = userInfo.token ?: return
        val uid = userInfo.uid
        val url =
            "https://api.example/index.php/game2026/search_card?gameid=$gameid&uid=$uid&token=$token&appid=${AppBuildConfig.APP_UPDATE_ID}&api_version=45"

        HttpHelper.getInstance()
            .doGet(url) { json ->
                try {
                    // Parsing moves off the HttpHelper callback into the IO scope. The outer try
                    // only guards the launch; parse errors are caught inside and end the coroutine
                    // before cb.
                    scope.launch(Dispatchers.IO) {
                        val list = try {
                            // A missing or non-array data value gives an empty list, which is
                            // still delivered. A null element becomes a card with all defaults, so
                            // the list length matches the array.
                            JsonParser.parseString(json).safeObject().safe("data")?.safeArray()?.let { ja ->
                                (0 until ja.size()).map { parseCard(ja[it]?.safeObject() ?: JsonObject()) }
                            } ?: emptyList()
                        } catch (ignored: Exception) {
                            return@launch
                        }
                        cb(list)
                    }
                } catch (ignored: Exception) {

                }
            }
    }

    /**
     * Claims one card and reports through cb on the calling coroutine's context. On "ok", cb(true,
     * card) is called only when the response holds a non-blank card string, and an "ok" without a
     * card calls nothing. On failure, a message containing NOT_PLAY_GAME gets cb(false, ""), while
     * any other failure gets no callback.
     */
    suspend fun getCard(toast: Boolean, cardId: String, cb: (ok: Boolean, card: String) -> Unit) {
        val map = TreeMap<String, String>()
        map["api"] = "getcard"
        map["cardid"] = cardId

        val br = JPApiHelper.apiCallWithJson { JPApiHelper.do277Post(map) }

        if (br.state == "ok") {
            br.data?.apply {
                var card = ""
                // The "" default keeps card blank when the key is missing, which suppresses the
                // callback below.
                safeObject().safe("card")?.safeString("")?.apply { card = this }
                if (card.isNotBlank()) {
                    cb(true, card)
                }
            }
            // Returning here skips the toast for every "ok" response, whether or not a card was
            // found.
            return
        } else if (br.msg.contains(NOT_PLAY_GAME)) cb(false, "")


        // failure messages are only shown when asked for
        if (!toast) return
        withContext(Dispatchers.Main) {
            ToastUtils.showShort(br.msg)
        }


    }

    /**
     * cb gets true exactly when the state is "ok" and is always run on the main thread; no message
     * is shown for a failure.
     */
    suspend fun getCoupon(cid: String, cb: (Boolean) -> Unit) {
        val map = TreeMap<String, String>()
        map["api"] = "get_coupon"
        map["coupon_id"] = cid

        val br = JPApiHelper.apiCallWithJson { JPApiHelper.do277Post(map) }

        withContext(Dispatchers.Main) {
            cb(br.state == "ok")
        }
    }


    /**
     * Builds a user record field by field. Absent keys fall back to 0, "" or BigDecimal.ZERO,
     * except is_set_password, which defaults to 1. pingtaibi, chongzhi and benefits_coin are read
     * as BigDecimal, not as numbers of a fixed width.
     */
    private fun parseUserInfo(je: JsonElement): UserInfoVo.DataBean {
        val ui = UserInfoVo.DataBean()
        val jo = je.safeObject()
        ui.email = jo.safe("email")?.safeString() ?: ""
        ui.vip_level = jo.safe("vip_level")?.safeInt() ?: 0
        ui.uid = jo.safe("uid")?.safeInt() ?: 0
        ui.is_new_user = jo.safe("is_new_user")?.safeInt() ?: 0
        ui.username = jo.safe("username")?.safeString() ?: ""
        ui.is_special = jo.safe("is_special")?.safeInt() ?: 0
        ui.token = jo.safe("token")?.safeString() ?: ""
        ui.auth = jo.safe("auth")?.safeString() ?: ""
        ui.action_type = jo.safe("action_type")?.safeString() ?: ""
        ui.is_set_password = jo.safe("is_set_password")?.safeInt() ?: 1

        // popup stays null when the key is absent, and null array elements are dropped. For
        // example, [null, {"img":"a"}] yields one popup with img "a" and type "".
        ui.popup = jo.safe("popup")?.safeArray()?.let { ja ->
            ja.filterNotNull().map {
                parsePddPopup(it.safeObject())
            }
        }
        ui.mobile = jo.safe("mobile")?.safeString() ?: ""
        ui.tgid = jo.safe("tgid")?.safeString() ?: ""
        ui.pingtaibi = jo.safe("pingtaibi")?.safeBigDecimal() ?: BigDecimal.ZERO
        ui.integral = jo.safe("integral")?.safeInt() ?: 0
        ui.real_name = jo.safe("real_name")?.safeString() ?: ""
        ui.idcard = jo.safe("idcard")?.safeString() ?: ""
        ui.idcard_mobile = jo.safe("idcard_mobile")?.safeString() ?: ""
        ui.invite_type = jo.safe("invite_type")?.safeInt() ?: 0
        ui.chongzhi = jo.safe("chongzhi")?.safeBigDecimal() ?: BigDecimal.ZERO
        ui.is_uc = jo.safe("is_uc")?.safeInt() ?: 0
        ui.password = jo.safe("password")?.safeString() ?: ""
        ui.user_nickname = jo.safe("user_nickname")?.safeString() ?: ""
        ui.user_icon = jo.safe("user_icon")?.safeString() ?: ""
        ui.act_num = jo.safe("act_num")?.safeInt() ?: 0
        ui.user_level = jo.safe("user_level")?.safeInt() ?: 0
        ui.is_child = jo.safe("is_child")?.safeInt() ?: 0
        ui.star_coin_status = jo.safe("star_coin_status")?.safeInt() ?: 0
        ui.year_vip_card = jo.safe("year_vip_card")?.safeInt() ?: 0
        ui.benefits_coin = jo.safe("benefits_coin")?.safeBigDecimal() ?: BigDecimal.ZERO

        return ui
    }

    private fun parsePddPopup(jo: JsonObject): PddPopup {
        return PddPopup(
            jo.safe("img")?.safeString() ?: "",
            jo.safe("type")?.safeString() ?: ""
        )
    }

    /**
     * Maps a game object onto GameInfoVo. A few JSON keys differ from the field names: coupon_10,
     * benefit_coin_coefficient, sign_task_count and pre_task_count. online_time, client_size and
     * coupon_amount default to "0" rather than "".
     */
    fun parseGameInfo(je: JsonElement): GameInfoVo {
        val vo = GameInfoVo()
        val jo = je.safeObject()
        vo.comment_count = jo.safe("comment_count")?.safeInt() ?: 0
        vo.client_version_code = jo.safe("client_version_code")?.safeInt() ?: 0
        vo.flash_discount = jo.safe("flash_discount")?.safeBigDecimal() ?: BigDecimal.ZERO
        vo.reserve_status = jo.safe("reserve_status")?.safeInt() ?: 0
        vo.rebate_flash_begin = jo.safe("rebate_flash_begin")?.safeLong() ?: 0L
        vo.max_rate = jo.safe("max_rate")?.safeInt() ?: 0
        vo.discount = jo.safe("discount")?.safeBigDecimal() ?: BigDecimal.ZERO
        vo.client_type = jo.safe("client_type")?.safeInt() ?: 0
        vo.cloud_game = jo.safe("cloud_game")?.safeInt() ?: 0
        vo.online_time = jo.safe("online_time")?.safeString() ?: "0"
        vo.is_hot = jo.safe("is_hot")?.safeInt() ?: 0
        vo.coupon10 = jo.safe("coupon_10")?.safeInt() ?: 0
        vo.play_count = jo.safe("play_count")?.safeInt() ?: 0
        vo.is_flash = jo.safe("is_flash")?.safeInt() ?: 0
        vo.question_count = jo.safe("question_count")?.safeInt() ?: 0
        vo.game_accelerator = jo.safe("game_accelerator")?.safeInt() ?: 0
        vo.coupon_num = jo.safe("coupon_num")?.safeString() ?: ""
        vo.flash_discount_endtime = jo.safe("flash_discount_endtime")?.safeLong() ?: 0L
        vo.gameid = jo.safe("gameid")?.safeInt() ?: 0
        vo.is_favorite = jo.safe("is_favorite")?.safeInt() ?: 0
        vo.need_split_apk = jo.safe("need_split_apk")?.safeInt() ?: 0
        vo.game_type = jo.safe("game_type")?.safeInt() ?: 0
        vo.goods_count = jo.safe("goods_count")?.safeInt() ?: 0
        vo.answer_count = jo.safe("answer_count")?.safeInt() ?: 0
        vo.game_cloud_code_4 = jo.safe("game_cloud_code_4")?.safeString() ?: ""
        vo.client_size = jo.safe("client_size")?.safeString() ?: "0"
        vo.offline = jo.safe("offline")?.safeInt() ?: 0
        vo.coupon_new = jo.safe("coupon_new")?.safeInt() ?: 0
        vo.rebate_flash_end = jo.safe("rebate_flash_end")?.safeLong() ?: 0L
        vo.flash_type = jo.safe("flash_type")?.safeInt() ?: 0
        vo.coupon_amount = jo.safe("coupon_amount")?.safeString() ?: "0"
        vo.game_cloud_load_4 = jo.safe("game_cloud_load_4")?.safeInt() ?: 0
        vo.use_bfc_ptb = jo.safe("use_bfc_ptb")?.safeInt() ?: 0
        vo.benefitCoinCoefficient = jo.safe("benefit_coin_coefficient")?.safeInt() ?: 0
        // hot_value takes priority over hot_num, so {"hot_value":5,"hot_num":9} gives 5. With
        // neither key, hot_num is not assigned and keeps whatever GameInfoVo starts with.
        if (jo.has("hot_value")) {
            vo.hot_num = jo.safe("hot_value")?.safeInt() ?: 0
        } else if (jo.has("hot_num")) {
            vo.hot_num = jo.safe("hot_num")?.safeInt() ?: 0
        }
        vo.has_coupon = jo.safe("has_coupon")?.safeInt() ?: 0
        vo.role_interflow = jo.safe("role_interflow")?.safeInt() ?: 0
        vo.is_free = jo.safe("is_free")?.safeInt() ?: 0
        vo.if_newest = jo.safe("if_newest")?.safeInt() ?: 0
        vo.hide_discount_label = jo.safe("hide_discount_label")?.safeInt() ?: 0
        vo.signCount = jo.safe("sign_task_count")?.safeInt() ?: 0
        vo.swCount = jo.safe("pre_task_count")?.safeInt() ?: 0
        vo.has_648 = jo.safe("has_648")?.safeInt() ?: 0
        // Nested objects and lists stay null when their key is absent. Inside a list, a null
        // element is parsed as an empty object, giving an entry with default values rather than
        // shortening the list.
        vo.client_extendinfo = jo.safe("client_extendinfo")?.safeObject()?.let { parseClientExtendInfo(it) }
        vo.cp_info = jo.safe("cp_info")?.safeObject()?.let { parseCpInfo(it) }
        vo.activity = jo.safe("activity")?.safeArray()?.let { ja ->
            (0 until ja.size()).map { parseActivity(ja[it]?.safeObject() ?: JsonObject()) }
        }
        vo.cardlist = jo.safe("cardlist")?.safeArray()?.let { ja ->
            (0 until ja.size()).map { parseCard(ja[it]?.safeObject() ?: JsonObject()) }
        }
        vo.coupon_list = jo.safe("coupon_list")?.safeArray()?.let { ja ->
            (0 until ja.size()).map { parseCoupon(ja[it]?.safeObject() ?: JsonObject()) }
        }
        vo.serverlist = jo.safe("serverlist")?.safeArray()?.let { ja ->
            (0 until ja.size()).map { parseServer(ja[it]?.safeObject() ?: JsonObject()) }
        }
        // Null screenshot entries become "", so positions still line up with the JSON array.
        vo.screenshot = jo.safe("screenshot")?.safeArray()?.let { ja ->
            (0 until ja.size()).map { ja[it]?.safeString() ?: "" }
        }
        vo.top_labels = jo.safe("top_labels")?.safeArray()?.let { ja ->
            (0 until ja.size()).map { parseLable(ja[it]?.safeObject() ?: JsonObject()) }
        }
        vo.game_labels = jo.safe("game_labels")?.safeArray()?.let { ja ->
            (0 until ja.size()).map { parseLable(ja[it]?.safeObject() ?: JsonObject()) }
        }
        vo.gameinfo_page = jo.safe("gameinfo_page")?.safeString() ?: ""
        vo.gameshort = jo.safe("gameshort")?.safeString() ?: ""
        vo.gameicon2 = jo.safe("gameicon2")?.safeString() ?: ""
        vo.game_download_url = jo.safe("game_download_url")?.safeString() ?: ""
        vo.game_description = jo.safe("game_description")?.safeString() ?: ""
        vo.benefit_content = jo.safe("benefit_content")?.safeString() ?: ""
        vo.video_pic = jo.safe("video_pic")?.safeString() ?: ""
        vo.video_cover = jo.safe("video_cover")?.safeString() ?: ""
        vo.game_download_error = jo.safe("game_download_error")?.safeString() ?: ""
        vo.gamename_b = jo.safe("gamename_b")?.safeString() ?: ""
        vo.video_url = jo.safe("video_url")?.safeString() ?: ""
        vo.genre_str = jo.safe("genre_str")?.safeString() ?: ""
        vo.gamename = jo.safe("gamename")?.safeString() ?: ""
        vo.game_summary = jo.safe("game_summary")?.safeString() ?: ""
        vo.client_version_name = jo.safe("client_version_name")?.safeString() ?: ""
        vo.gamename_a = jo.safe("gamename_a")?.safeString() ?: ""
        vo.banner_pic = jo.safe("banner_pic")?.safeString() ?: ""
        vo.client_package_name = jo.safe("client_package_name")?.safeString() ?: ""
        vo.gameicon = jo.safe("gameicon")?.safeString() ?: ""

        return vo
    }

    /**
     * When absent, the SDK versions default to 0 and orientation and signature to "".
     */
    private fun parseClientExtendInfo(jo: JsonObject): ClientExtendInfo {
        val vo = ClientExtendInfo()
        vo.targetsdkversion = jo.safe("targetsdkversion")?.safeInt() ?: 0
        vo.minsdkversion = jo.safe("minsdkversion")?.safeInt() ?: 0
        vo.orientation = jo.safe("orientation")?.safeString() ?: ""
        vo.signature = jo.safe("signature")?.safeString() ?: ""

        return vo
    }

    private fun parseCpInfo(jo: JsonObject): CpInfo {
        val vo = CpInfo()
        vo.privacy_url = jo.safe("privacy_url")?.safeString() ?: ""
        vo.privilege_url = jo.safe("privilege_url")?.safeString() ?: ""
        vo.cpname = jo.safe("cpname")?.safeString() ?: ""
        vo.beian = jo.safe("beian")?.safeString() ?: ""
        vo.age = jo.safe("age")?.safeString() ?: ""

        return vo
    }

    /**
     * id is kept as a string with "0" as its default, unlike the numeric typeid.
     */
    private fun parseActivity(jo: JsonObject): GameInfoVo.NewslistBean {
        val vo = GameInfoVo.NewslistBean()
        vo.typeid = jo.safe("typeid")?.safeInt() ?: 0
        vo.id = jo.safe("id")?.safeString() ?: "0"
        vo.is_newest = jo.safe("is_newest")?.safeInt() ?: 0
        vo.title2 = jo.safe("title2")?.safeString() ?: ""
        vo.title = jo.safe("title")?.safeString() ?: ""
        vo.url = jo.safe("url")?.safeString() ?: ""

        return vo
    }

    private fun parseLable(jo: JsonObject): GameInfoVo.GameLabelsBean {
        val vo = GameInfoVo.GameLabelsBean()
        vo.bgcolor = jo.safe("bgcolor")?.safeString() ?: ""
        vo.label_name = jo.safe("label_name")?.safeString() ?: ""

        return vo
    }

    private fun parseServer(jo: JsonObject): GameInfoVo.ServerListBean {
        val vo = GameInfoVo.ServerListBean()
        vo.begintime = jo.safe("begintime")?.safeString() ?: ""
        vo.serverid = jo.safe("serverid")?.safeString() ?: ""
        vo.servername = jo.safe("servername")?.safeString() ?: ""

        return vo
    }

    /**
     * Shared by parseGameInfo and getCards. need_pay_begin and need_pay_end are read as Long, and
     * sort is a string defaulting to "0".
     */
    internal fun parseCard(json: JsonObject): GameInfoVo.CardlistBean {
        val cb = GameInfoVo.CardlistBean()
        cb.gameid = json.safe("gameid")?.safeInt() ?: 0
        cb.need_pay_type = json.safe("need_pay_type")?.safeInt() ?: 0
        cb.is648 = json.safe("is_648")?.safeInt() ?: 0
        cb.is_get = json.safe("is_get")?.safeInt() ?: 0
        cb.sort = json.safe("sort")?.safeString() ?: "0"
        cb.cardkucun = json.safe("cardkucun")?.safeInt() ?: 0
        cb.card_type = json.safe("card_type")?.safeInt() ?: 0
        cb.need_pay_end = json.safe("need_pay_end")?.safeLong() ?: 0L
        cb.cardid = json.safe("cardid")?.safeInt() ?: 0
        cb.need_pay_total = json.safe("need_pay_total")?.safeInt() ?: 0
        cb.need_pay_begin = json.safe("need_pay_begin")?.safeLong() ?: 0L
        cb.cardcontent = json.safe("cardcontent")?.safeString() ?: ""
        cb.cardusage = json.safe("cardusage")?.safeString() ?: ""
        cb.label = json.safe("label")?.safeString() ?: ""
        cb.cardname = json.safe("cardname")?.safeString() ?: ""
        cb.youxiaoqi = json.safe("youxiaoqi")?.safeString() ?: ""
        cb.libaokucun = json.safe("libaokucun")?.safeString() ?: ""

        return cb
    }

    /**
     * begintime and endtime are read as Long, while amount, integral and user_limit_count stay
     * strings defaulting to "".
     */
    private fun parseCoupon(jo: JsonObject): CouponInfoVo {
        val vo = CouponInfoVo()
        vo.gameid = jo.safe("gameid")?.safeInt() ?: 0
        vo.amount = jo.safe("amount")?.safeString() ?: ""
        vo.total_count = jo.safe("total_count")?.safeInt() ?: 0
        vo.user_limit_count = jo.safe("user_limit_count")?.safeString() ?: ""
        vo.endtime = jo.safe("endtime")?.safeLong() ?: 0L
        vo.begintime = jo.safe("begintime")?.safeLong() ?: 0L
        vo.game_type = jo.safe("game_type")?.safeInt() ?: 0
        vo.cdt = jo.safe("cdt")?.safeString() ?: ""
        vo.get_count = jo.safe("get_count")?.safeInt() ?: 0
        vo.coupon_id = jo.safe("coupon_id")?.safeInt() ?: 0
        vo.integral = jo.safe("integral")?.safeString() ?: ""
        vo.goods_type = jo.safe("goods_type")?.safeInt() ?: 0
        vo.status = jo.safe("status")?.safeInt() ?: 0
        vo.goods_pic = jo.safe("goods_pic")?.safeString() ?: ""
        vo.use_cdt = jo.safe("use_cdt")?.safeString() ?: ""
        vo.range = jo.safe("range")?.safeString() ?: ""
        vo.coupon_name = jo.safe("coupon_name")?.safeString() ?: ""
        vo.use_cdt_2 = jo.safe("use_cdt_2")?.safeString() ?: ""
        vo.expiry = jo.safe("expiry")?.safeString() ?: ""

        return vo
    }

    /**
     * A missing or non-array coupon_list gives an empty list, and a null entry counts as game_type
     * 0.
     */
    private fun parseJFSC(je: JsonElement): List<Int> {
        return je.safeObject()
            .safe("coupon_list")
            ?.safeArray()
            ?.let { ja ->
                (0 until ja.size()).map { parseJFSCQuan(ja[it]?.safeObject() ?: JsonObject()) }
            }
            ?: emptyList()
    }

    /**
     * Only game_type is read. A missing value gives 0 through both the safeInt default and the
     * elvis fallback.
     */
    private fun parseJFSCQuan(jo: JsonObject): Int {
        return jo.safe("game_type")?.safeInt(0) ?: 0
    }
}
