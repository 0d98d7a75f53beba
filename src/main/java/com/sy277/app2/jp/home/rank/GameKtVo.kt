/*
 * Holds one game record from a ranking list, as parsed by Gson, with defaults so that missing JSON
 * keys give empty strings, zeros, an empty label list or a discount of ten. Its methods turn the
 * record into display data: a GameInfoVo copy, genre names split from genreStr, label keys, and
 * discount text. The discount text depends on isFlash, hideDiscountLabel and the locale reported
 * by I18nHelper. The methods only read val fields, so they can be called in any order.
 */
package com.sy277.app2.jp.home.rank

import com.google.gson.annotations.SerializedName
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app1.utils.DecimalUtils
import com.sy277.app2.utils.I18nHelper
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * discount and flashDiscount default to ten, the same value showDiscount uses in place of a zero
 * discount.
 */
data class GameKtVo(
    val gameid:Int=0,
    @SerializedName("client_type")
    val clientType:Int = 0,
   @SerializedName("lb_sort")
    val lbSort:String = "",
    @SerializedName("id_value")
    val idValue:String = "",

    val gamename:String = "",
    val gameshort:String="",
    @SerializedName("game_type")
    val gameType:Int = 0,

    val gameicon:String = "",
    @SerializedName("video_pic")
    val videoPic:String = "",
    @SerializedName("video_cover")
    val videoCover:String = "",
    @SerializedName("video_url")
    val videoUrl:String = "",

    @SerializedName("genre_str")
    val genreStr:String = "",
    val payrate:String ="",
    @SerializedName("online_time")
    val onlineTime:String="",
    @SerializedName("reonline_time")
    val reonlineTime:String="",
    @SerializedName("sort_newest")
    val sortNewest:String = "",
    @SerializedName("game_summary")
    val gameSummary:String = "",
    @SerializedName("banner_pic")
    val bannerPic:String ="",
    @SerializedName("cloud_game")
    val cloudGame:String="",
    @SerializedName("gamename_a")
    val gamenameA:String = "",
    @SerializedName("gamename_b")
    val gamenameB:String = "",
    @SerializedName("enable_01")
    val enable01:String="",
    @SerializedName("use_bfc_ptb")
    val useBfcPtb:Int = 0,
    @SerializedName("game_accelerator")
    val gameAccelerator:Int = 0, //游戏是否开启加速器。0=未加速；1=加速。

    @SerializedName("role_interflow")
    val roleInterflow:Int = 0,
    @SerializedName("is_free")
    val isFree:Int = 0,
    @SerializedName("has_648")
    val is648:Int = 0,
    @SerializedName("hot_value")
    val hotNum:Int = 0,
    @SerializedName("if_newest")
    val isNewest:Int = 0,
    val offline:Int = 0,
    @SerializedName("has_coupon")
    val hasCoupon:Int = 0,
    @SerializedName("game_labels")
    val gameLabels:List<GameLabel> = mutableListOf(),
    @SerializedName("max_rate")
    val maxRate:Int = 0,
    @SerializedName("hide_discount_label")
    val hideDiscountLabel:Int = 0,
    @SerializedName("is_flash")
    val isFlash:Int = 0,//限时折扣 有折扣标识 0不限时 1 限时折扣

    val discount:BigDecimal = BigDecimal.TEN,
    @SerializedName("flash_discount")
    val flashDiscount:BigDecimal = BigDecimal.TEN,
    @SerializedName("flash_discount_endtime")
    val flashDiscountEndtime:String = "",
    @SerializedName("flash_type")
    val flashType:Int =0,
    @SerializedName("coupon_10")
    val coupon10:Int = 0,

    /**
     * 游戏标签；不存在时为默认空对象
     */
    @SerializedName("first_label")
    val firstLabel:GameLabel = GameLabel(),
    @SerializedName("client_size")
    val clientSize:String="",

    @SerializedName("need_split_apk")
    val needSplitApk:Int=0, //是否分包下载 0=否；1=是。
    @SerializedName("game_download_url")
    val gameDownloadUrl:String="", //游戏下载地址
    @SerializedName("game_cloud_code_4")
    val gameCloudCode4:String="",
){

    // Copies only a subset of the fields into a new GameInfoVo; fields not assigned here keep
    // whatever GameInfoVo sets by default.
    fun toGameVoJava(): GameInfoVo {
        val vo = GameInfoVo()
        vo.game_type = gameType
        vo.gameicon = gameicon
        vo.gameid = gameid
        vo.gamename_a = gamenameA
        vo.gamename_b = gamenameB
        vo.gamename = gamename
        vo.genre_str = genreStr
        vo.discount = discount
        vo.flash_discount = flashDiscount
        vo.is_flash = isFlash
        vo.is_free = isFree
        vo.hot_num = hotNum
        vo.game_accelerator = gameAccelerator
        // Each label becomes a GameLabelsBean that carries only its name, in the original order.
        vo.game_labels = gameLabels.map { label ->
            val bean = GameInfoVo.GameLabelsBean()
            bean.label_name = label.labelName
            bean
        }.toList()
        vo.setCoupon10(coupon10)
        vo.client_size = clientSize
        return vo
    }

    fun getGenreTypes():List<String>{
        return getGenreTypes(genreStr)
    }


    // When hideDiscountLabel is 1, returns an action word instead: "开始玩" for gameType 3, otherwise
    // "下载".
    fun showDiscount(): String {
        if (hideDiscountLabel != 1) {
            // When isFlash is 1, flashDiscount is chosen, otherwise discount; a zero value becomes
            // ten.
            val shownDiscount = if (isFlash == 1) {
                if (DecimalUtils.isZero(this.flashDiscount)) BigDecimal.TEN else this.flashDiscount
            } else {
                if (DecimalUtils.isZero(this.discount)) BigDecimal.TEN else this.discount
            }
            if (I18nHelper.isZh()) {
                // Truncates to two decimals and then drops trailing zeros, so 3.456 gives "3.45折"
                // and 5.00 gives "5折".
                return shownDiscount.setScale(2, RoundingMode.DOWN).stripTrailingZeros()
                    .toPlainString() + "折"
            } else {
                // Other locales convert the value with calcGlobalDiscount, truncate it to one
                // decimal and append "%off".
                return DecimalUtils.calcGlobalDiscount(shownDiscount)
                    .setScale(1, RoundingMode.DOWN).stripTrailingZeros()
                    .toPlainString() + "%" + "off"
            }
        }
        return if (this.gameType == 3) {
            "开始玩"
        } else "下载"
    }





    fun itemLabels(): ArrayList<String> {
        val labels = ArrayList<String>()
        // At most one discount key is added, and the checks run in order: 0.1, then 0.05, then
        // 0.01.
        if (this.discount == BigDecimal.valueOf(0.1)) {
            labels.add("pic_01z")  //折扣
        } else if (this.discount == BigDecimal.valueOf(0.05)) {
            labels.add("pic_005z")
        } else if (this.discount == BigDecimal.valueOf(0.01)) {
            labels.add("pic_001z")
        }

        if (this.is648 == 1) {
            labels.add("pic_648")  //648
        }
        if (this.gameAccelerator == 1) {
            labels.add("pic_speed")  //加速器
        }

        // Only applies to gameType 1, and skips the label at index 0. With three labels, the names
        // at indices 1 and 2 are added; at most three names are added.
        if (this.gameType == 1 && !this.gameLabels.isNullOrEmpty()) {
            if (this.gameLabels.size > 1) {
                labels.add(this.gameLabels[1].labelName)
            }
            if (this.gameLabels.size > 2) {
                labels.add(this.gameLabels[2].labelName)
            }
            if (this.gameLabels.size > 3) {
                labels.add(this.gameLabels[3].labelName)
            }
        }
        return labels
    }


    // Returns the bare number with no unit. Unlike showDiscount, a zero value is not replaced by
    // ten. An empty string comes back when the label is hidden or the value is outside the range.
    fun shouldShowDiscount1(): String {
        if (this.hideDiscountLabel != 1) {
            val discount = if (this.isFlash == 1) this.flashDiscount else this.discount
            // 折扣在 0 到 10 之间时才显示
            if (DecimalUtils.gt(BigDecimal.TEN, discount) && DecimalUtils.lt(BigDecimal.ZERO, discount)) {
                if (I18nHelper.isZh()){
                    // Rounds half-up to two places, so 2.345 gives "2.35" and 8.50 gives "8.5".
                    return discount.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros()
                        .toPlainString()
                }else{
                    // Other locales round the converted value half-down to one place.
                    return DecimalUtils.calcGlobalDiscount(discount)
                        .setScale(1, RoundingMode.HALF_DOWN).stripTrailingZeros()
                        .toPlainString()
                }
            }
        }
        return ""
    }



    // Gives a localized string resource for Chinese, otherwise the literal "off", the same word
    // showDiscount appends in other locales.
    fun shouldShowDiscount2(): String {
        return if (I18nHelper.isZh()) {
            I18nHelper.getStr(R.string.code_68a820f1)
        } else "off"
    }

    fun isLowDiscount(): Boolean {
        // Compares both discount and flashDiscount with 0.1, whatever isFlash is; either one alone
        // can make the result true.
        return DecimalUtils.eqlt(this.discount, BigDecimal("0.1")) || DecimalUtils.eqlt(this.flashDiscount, BigDecimal("0.1"))
    }

    companion object{
        /**
         * Matches either a bullet "•" or a middle dot "·" as the genre separator.
         */
        val dotRegex = Regex("[•·]")

        /**
         * "RPG•Card" splits into two trimmed parts, each mapped through I18nHelper.getGameType.
         * "A•B•C" has three parts, and a string with no separator has none; both give a one-item
         * list holding the original string unchanged.
         */
        fun getGenreTypes(genreStr: String): List<String> {
            return if (genreStr.contains(dotRegex)) {
                val result = genreStr.split(dotRegex)
                // 恰好两段时分别转换类型名
                if (result.size == 2) {
                    mutableListOf(
                        I18nHelper.getGameType(result[0].trim()),
                        I18nHelper.getGameType(result[1].trim())
                    )
                } else mutableListOf(genreStr)
            } else mutableListOf(genreStr)
        }
    }
}
