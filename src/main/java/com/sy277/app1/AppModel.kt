/*
 * A process-wide singleton that holds shared app state between screens: search text, the selected
 * page index, server init data such as the fubiao entry, rates and welfare types, cached coupon,
 * video and recommend results, feature switches and bar heights. Most values are plain fields
 * behind getter and setter pairs, so readers see only what some caller last stored, and Compose
 * does not observe them. The game list and the extend menu are Compose snapshot lists handed out
 * as the same live instances, so callers fill them in place and composables reading them
 * recompose.
 */
package com.sy277.app1

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.blankj.utilcode.util.AdaptScreenUtils
import com.google.gson.JsonObject
import com.sy277.app.core.data.model.InitDataVo
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.model.main.recommend.RecommendIndexVo
import com.sy277.app1.model.main.recommend.ReserveData
import com.sy277.app1.model.main.recommend.XYGameVo
import com.sy277.v21.data.VideoItemBean
import java.math.BigDecimal

object AppModel {
    private var searchText: String = ""
    fun getSearchText() = searchText
    fun setSearchText(t: String) {
        searchText = t
    }

    /**
     * Returned as-is by getYZRMXY; nothing in this object writes to it, so its contents come only
     * from callers mutating the returned list.
     */
    private val gameList = mutableStateListOf<GameInfoVo>()

    // 排序 选择专区
    private var newGamePageIndex = 0

    fun getNewGamePageIndex(): Int {
        return newGamePageIndex
    }

    fun setNewGamePageIndex(newGamePageIndex: Int) {
        this.newGamePageIndex = newGamePageIndex
    }


    private var fubiao: InitDataVo.FubiaoVo? = null

    fun getFubiao(): InitDataVo.FubiaoVo? {
        return fubiao
    }

    fun setFubiao(fubiao: InitDataVo.FubiaoVo?) {
        this.fubiao = fubiao
    }

    private var GMControl = false
    fun getGMControl(): Boolean {
        return GMControl
    }

    fun setGMControl(b: Boolean) {
        this.GMControl = b
    }

    /**
     * Returns true no matter what state is stored.
     */
    fun isCN(): Boolean {
        return true
    }

    private var homeDataSet = false
    fun getHomeDataSet(): Boolean {
        return homeDataSet
    }

    fun setHomeDataSet(homeDataSet: Boolean) {
        this.homeDataSet = homeDataSet
    }


    /**
     * A constant; no stored state affects it.
     */
    fun getFirstGameType(): Int {
        return 1
    }

    private var welfareType: JsonObject? = null
    fun getWelfareType() = welfareType
    fun setWelfareType(json: JsonObject?) {
        welfareType = json
    }

    private var initRate: JsonObject? = null
    fun getInitRate() = initRate
    fun setInitRate(json: JsonObject?) {
        initRate = json
    }

    /**
     * Looks up the entry whose key is the id as a decimal string, e.g. initRate {"3": "0.5"} with
     * id 3 gives 0.5, while id 4, or a null initRate, falls back to 1.0.
     */
    fun getRate(id: Int): Double {
        return initRate?.get(id.toString())?.asBigDecimal?.toDouble() ?: 1.0
    }

    /**
     * Same lookup as getRate but keeps the exact BigDecimal, defaulting to BigDecimal.ONE.
     */
    fun getRateBigDecimal(id: Int): BigDecimal {
        return initRate?.get(id.toString())?.asBigDecimal ?: BigDecimal.ONE
    }

    private var isHomeGrayMode = false

    /**
     * 首页是否灰色模式
     */
    fun isHomeGrayMode(): Boolean {
        return isHomeGrayMode
    }

    fun setHomeGrayMode(isHomeGrayMode: Boolean) {
        this.isHomeGrayMode = isHomeGrayMode
    }


    /**
     * Hands out the live snapshot list, not a copy.
     */
    fun getYZRMXY(): SnapshotStateList<GameInfoVo> {
        return gameList
    }


    private var couponCache: List<CouponListVo.DataBean>? = null

    fun getCouponCache(): List<CouponListVo.DataBean>? {
        return couponCache
    }

    fun setCouponCache(c: List<CouponListVo.DataBean>?) {
        couponCache = c
    }

    private var videoCache: List<VideoItemBean>? = null

    fun getVideoCache(): List<VideoItemBean>? {
        return videoCache
    }

    fun setVideoCache(c: List<VideoItemBean>?) {
        videoCache = c
    }


    /**
     * Holds whatever Long the caller last stored; it starts at 0.
     */
    private var lastEvent = 0L

    fun getLastEvent(): Long {
        return lastEvent
    }

    fun setLastEvent(l: Long) {
        lastEvent = l
    }

    /**
     * Shared live list; callers add and remove menu items directly through getExtendMenu.
     */
    private val extendMenu = mutableStateListOf<InitDataVo.MenuItem>()
    fun getExtendMenu(): SnapshotStateList<InitDataVo.MenuItem> {
        return extendMenu
    }

    private var recommendDataVo: RecommendIndexVo? = null
    fun getRecommendDataVo(): RecommendIndexVo? {
        return recommendDataVo
    }

    fun setRecommendDataVo(vo: RecommendIndexVo?) {
        this.recommendDataVo = vo
    }


    private var newDataVo: XYGameVo? = null
    fun getNewDataVo(): XYGameVo? {
        return newDataVo
    }

    fun setNewDataVo(vo: XYGameVo?) {
        this.newDataVo = vo
    }

    private var cloudGameControl = false
    fun getCloudGameControl(): Boolean {
        return cloudGameControl
    }

    fun setCloudGameControl(b: Boolean) {
        this.cloudGameControl = b
    }

    /**
     * Starts as an empty list; the setter replaces the reference, and the getter exposes it only
     * as a read-only List.
     */
    private var reserveData: List<ReserveData> = mutableListOf()
    fun getReserveData(): List<ReserveData> {
        return reserveData
    }

    fun setReserveData(b: List<ReserveData>) {
        this.reserveData = b
    }

    private var statusBarHeight = 0
    fun getStatusBarHeight(): Int {
        return statusBarHeight
    }

    fun setStatusBarHeight(statusBarHeight: Int) {
        this.statusBarHeight = statusBarHeight
    }

    /**
     * Converts the stored status bar height from px with AdaptScreenUtils.px2Pt, then adds 1, so a
     * height still at its default of 0 yields 1.
     */
    fun getDp(): Int {
        return (AdaptScreenUtils.px2Pt(statusBarHeight.toFloat()) + 1)
    }

    private var navBarHeight = 0
    fun getNavBarHeight(): Int {
        return navBarHeight
    }

    fun setNavBarHeight(navBarHeight: Int) {
        this.navBarHeight = navBarHeight
    }

}
