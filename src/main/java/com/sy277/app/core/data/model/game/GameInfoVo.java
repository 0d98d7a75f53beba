/*
 * Holds one game as Gson maps it from the api: plain fields with accessors, plus helpers that turn
 * raw ints, BigDecimal rates and counts into what the lists show. The discount helpers share one
 * path. showDiscount decides whether a tag shows and which kind, currentDiscount picks the flash
 * or normal rate and falls back to 10, and the text builders format it. In Chinese the text is a
 * two-decimal "折" number; otherwise DecimalUtils turns the rate into a percent-off figure.
 * itemLabels and itemLabels1 both append the tags of the private tagLabels and differ only in the
 * discount entry they put first. Nested beans hold gift cards, news entries, labels and servers.
 */
package com.sy277.app.core.data.model.game;

import com.google.gson.annotations.SerializedName;
import com.sy277.app.R;
import com.sy277.app.core.data.model.mainpage.figurepush.GameFigurePushVo;
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumListVo;
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumVo;
import com.sy277.app1.model.main.recommend.CouponInfoVo;
import com.sy277.app1.utils.DecimalUtils;
import com.sy277.app2.utils.I18nHelper;
import com.sy277.v34.model.ClientExtendInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * One game as the api sends it (gameinfo, the game lists, search), with the display rules the
 * lists share. Discounts are on a 10 scale: 10 means none, 8.5 means 85%.
 */
public class GameInfoVo {
    /**
     * Threshold for isLowDiscount, built from a string so it is exactly 0.1 rather than the
     * nearest double.
     */
    private static final BigDecimal LOW_DISCOUNT = new BigDecimal("0.1");

    private int gameid;
    /**
     * Type 1 enables game-label tags in tagLabels; type 3 makes shouldShowDiscount's button text
     * "开始玩".
     */
    private int game_type;
    private String gamename;
    private String gamename_a;
    private String gamename_b;
    private String gameshort;
    private String gameicon;
    private String gameicon2;
    /**
     * Several genres joined by '•' or '·'; getGenreStr1 splits them.
     */
    private String genre_str;
    private String game_summary;
    private String game_description;
    private String banner_pic;
    private String video_pic;
    private String video_cover;
    private String video_url;
    private String online_time;
    private String client_size;
    private String client_package_name;
    private String client_version_name;
    private int client_version_code;
    /**
     * The value 2 marks an iOS-only game for isIOSGameOnly.
     */
    private int client_type;
    private ClientExtendInfo client_extendinfo;
    private int need_split_apk;
    private String game_download_url;
    private String game_download_error;
    private int is_deny;
    private String gameinfo_page;
    private String benefit_content;
    /**
     * Gson builds the object through the no-arg constructor, so a reply without this key keeps 10,
     * meaning no discount. An explicit JSON null still overwrites it with null, which the discount
     * helpers check for.
     */
    private BigDecimal discount = BigDecimal.TEN;
    /**
     * Used in place of discount only while is_flash is 1; same default and null handling.
     */
    private BigDecimal flash_discount = BigDecimal.TEN;
    /**
     * Only the value 1 selects flash_discount, in showDiscount, currentDiscount and
     * shouldShowDiscount1; isLowDiscount ignores it.
     */
    private int is_flash;
    private int flash_type;
    /**
     * These flash and rebate times are longs, while online_time and server_begintime are text;
     * this class's helpers read none of them.
     */
    private long flash_discount_endtime;
    private long rebate_flash_begin;
    private long rebate_flash_end;
    /**
     * The value 1 hides the tag: showDiscount returns 0 and shouldShowDiscount returns button text
     * instead.
     */
    private int hide_discount_label;
    private int max_rate;
    /**
     * Filled from the JSON key coupon_10 and read by isApplyCoupon01; the annotation's key, not
     * the field name, must match the api.
     */
    @SerializedName("coupon_10")
    private int coupon10;
    /**
     * The value 1 makes isHasCoupon true; coupon_num and coupon_amount stay as the text the api
     * sends.
     */
    private int has_coupon;
    private String coupon_num;
    private String coupon_amount;
    private int coupon_new;
    /**
     * The value 1 makes isWelfareCoinCanUse true.
     */
    private int use_bfc_ptb;
    /**
     * Filled from benefit_coin_coefficient; no helper here reads it.
     */
    @SerializedName("benefit_coin_coefficient")
    private int benefitCoinCoefficient;
    private int is_free;
    /**
     * The value 1 adds "pic_648" in tagLabels.
     */
    private int has_648;
    /**
     * The value 1 adds "pic_speed" in tagLabels, after any "pic_648".
     */
    private int game_accelerator;
    private int role_interflow;
    /**
     * The value 1 makes isCloudGame true; game_cloud_code_4 and game_cloud_load_4 are kept as
     * sent.
     */
    private int cloud_game;
    private String game_cloud_code_4;
    private int game_cloud_load_4;
    private int is_hot;
    private int hot_num;
    private int if_newest;
    /**
     * The value 1 makes isOffline true.
     */
    private int offline;
    private int reserve_status;
    private int game_reserve;
    private int is_favorite;
    /**
     * Formatted by getPlayNum and getPlayCountStr; a missing key gives "0".
     */
    private int play_count;
    private int comment_count;
    private int question_count;
    private int answer_count;
    private int goods_count;
    /**
     * Gson fills signCount from sign_task_count and swCount from pre_task_count; renaming either
     * field is harmless, but changing its annotation is not.
     */
    @SerializedName("sign_task_count")
    private int signCount;
    @SerializedName("pre_task_count")
    private int swCount;
    private String card_num;
    private String server_begintime;
    private String servername;
    private GameLabelsBean first_label;
    /**
     * Used for tags only when game_type is 1, and then only from the second entry on.
     */
    private List<GameLabelsBean> game_labels;
    private List<GameLabelsBean> top_labels;
    private List<String> screenshot;
    private List<NewslistBean> activity;
    private List<CardlistBean> cardlist;
    private List<CouponInfoVo> coupon_list;
    private List<ServerListBean> serverlist;
    private CpInfo cp_info;
    @SerializedName("event_list")
    private List<Integer> eventList;
    @SerializedName("event_position")
    private int eventPosition;
    private int tp_type;
    /**
     * figure_push, game_album and game_album_list are read into these three objects under Java
     * names of their own; the annotations carry the JSON keys.
     */
    @SerializedName("figure_push")
    private GameFigurePushVo gameFigurePushVo;
    @SerializedName("game_album")
    private GameAlbumVo gameAlbumVo;
    @SerializedName("game_album_list")
    private GameAlbumListVo gameAlbumListVo;

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGamename_a() {
        return gamename_a;
    }

    public void setGamename_a(String gamename_a) {
        this.gamename_a = gamename_a;
    }

    public String getGamename_b() {
        return gamename_b;
    }

    public void setGamename_b(String gamename_b) {
        this.gamename_b = gamename_b;
    }

    public String getGameshort() {
        return gameshort;
    }

    public void setGameshort(String gameshort) {
        this.gameshort = gameshort;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getGameicon2() {
        return gameicon2;
    }

    public void setGameicon2(String gameicon2) {
        this.gameicon2 = gameicon2;
    }

    public String getGenre_str() {
        return genre_str;
    }

    public void setGenre_str(String genre_str) {
        this.genre_str = genre_str;
    }

    public String getGame_summary() {
        return game_summary;
    }

    public void setGame_summary(String game_summary) {
        this.game_summary = game_summary;
    }

    public String getGame_description() {
        return game_description;
    }

    public void setGame_description(String game_description) {
        this.game_description = game_description;
    }

    public String getBanner_pic() {
        return banner_pic;
    }

    public void setBanner_pic(String banner_pic) {
        this.banner_pic = banner_pic;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public String getClient_size() {
        return client_size;
    }

    public void setClient_size(String client_size) {
        this.client_size = client_size;
    }

    public String getClient_package_name() {
        return client_package_name;
    }

    public void setClient_package_name(String client_package_name) {
        this.client_package_name = client_package_name;
    }

    public String getClient_version_name() {
        return client_version_name;
    }

    public void setClient_version_name(String client_version_name) {
        this.client_version_name = client_version_name;
    }

    public int getClient_version_code() {
        return client_version_code;
    }

    public void setClient_version_code(int client_version_code) {
        this.client_version_code = client_version_code;
    }

    public int getClient_type() {
        return client_type;
    }

    public void setClient_type(int client_type) {
        this.client_type = client_type;
    }

    public ClientExtendInfo getClient_extendinfo() {
        return client_extendinfo;
    }

    public void setClient_extendinfo(ClientExtendInfo client_extendinfo) {
        this.client_extendinfo = client_extendinfo;
    }

    public int getNeed_split_apk() {
        return need_split_apk;
    }

    public void setNeed_split_apk(int need_split_apk) {
        this.need_split_apk = need_split_apk;
    }

    public String getGame_download_url() {
        return game_download_url;
    }

    public void setGame_download_url(String game_download_url) {
        this.game_download_url = game_download_url;
    }

    public String getGame_download_error() {
        return game_download_error;
    }

    public void setGame_download_error(String game_download_error) {
        this.game_download_error = game_download_error;
    }

    public int getIs_deny() {
        return is_deny;
    }

    public void setIs_deny(int is_deny) {
        this.is_deny = is_deny;
    }

    public String getGameinfo_page() {
        return gameinfo_page;
    }

    public void setGameinfo_page(String gameinfo_page) {
        this.gameinfo_page = gameinfo_page;
    }

    public String getBenefit_content() {
        return benefit_content;
    }

    public void setBenefit_content(String benefit_content) {
        this.benefit_content = benefit_content;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    /**
     * Accepts null, which the helpers treat as no rate: currentDiscount falls back to 10 and
     * itemLabels adds no picture.
     */
    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getFlash_discount() {
        return flash_discount;
    }

    public void setFlash_discount(BigDecimal flash_discount) {
        this.flash_discount = flash_discount;
    }

    public int getIs_flash() {
        return is_flash;
    }

    public void setIs_flash(int is_flash) {
        this.is_flash = is_flash;
    }

    public int getFlash_type() {
        return flash_type;
    }

    public void setFlash_type(int flash_type) {
        this.flash_type = flash_type;
    }

    public long getFlash_discount_endtime() {
        return flash_discount_endtime;
    }

    public void setFlash_discount_endtime(long flash_discount_endtime) {
        this.flash_discount_endtime = flash_discount_endtime;
    }

    public long getRebate_flash_begin() {
        return rebate_flash_begin;
    }

    public void setRebate_flash_begin(long rebate_flash_begin) {
        this.rebate_flash_begin = rebate_flash_begin;
    }

    public long getRebate_flash_end() {
        return rebate_flash_end;
    }

    public void setRebate_flash_end(long rebate_flash_end) {
        this.rebate_flash_end = rebate_flash_end;
    }

    public int getHide_discount_label() {
        return hide_discount_label;
    }

    public void setHide_discount_label(int hide_discount_label) {
        this.hide_discount_label = hide_discount_label;
    }

    public int getMax_rate() {
        return max_rate;
    }

    public void setMax_rate(int max_rate) {
        this.max_rate = max_rate;
    }

    public int getCoupon10() {
        return coupon10;
    }

    public void setCoupon10(int coupon10) {
        this.coupon10 = coupon10;
    }

    public int getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(int has_coupon) {
        this.has_coupon = has_coupon;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public void setCoupon_num(String coupon_num) {
        this.coupon_num = coupon_num;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public int getCoupon_new() {
        return coupon_new;
    }

    public void setCoupon_new(int coupon_new) {
        this.coupon_new = coupon_new;
    }

    public int getUse_bfc_ptb() {
        return use_bfc_ptb;
    }

    public void setUse_bfc_ptb(int use_bfc_ptb) {
        this.use_bfc_ptb = use_bfc_ptb;
    }

    public int getBenefitCoinCoefficient() {
        return benefitCoinCoefficient;
    }

    public void setBenefitCoinCoefficient(int benefitCoinCoefficient) {
        this.benefitCoinCoefficient = benefitCoinCoefficient;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getHas_648() {
        return has_648;
    }

    public void setHas_648(int has_648) {
        this.has_648 = has_648;
    }

    public int getGame_accelerator() {
        return game_accelerator;
    }

    public void setGame_accelerator(int game_accelerator) {
        this.game_accelerator = game_accelerator;
    }

    public int getRole_interflow() {
        return role_interflow;
    }

    public void setRole_interflow(int role_interflow) {
        this.role_interflow = role_interflow;
    }

    public int getCloud_game() {
        return cloud_game;
    }

    public void setCloud_game(int cloud_game) {
        this.cloud_game = cloud_game;
    }

    public String getGame_cloud_code_4() {
        return game_cloud_code_4;
    }

    public void setGame_cloud_code_4(String game_cloud_code_4) {
        this.game_cloud_code_4 = game_cloud_code_4;
    }

    public int getGame_cloud_load_4() {
        return game_cloud_load_4;
    }

    public void setGame_cloud_load_4(int game_cloud_load_4) {
        this.game_cloud_load_4 = game_cloud_load_4;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getHot_num() {
        return hot_num;
    }

    public void setHot_num(int hot_num) {
        this.hot_num = hot_num;
    }

    public int getIf_newest() {
        return if_newest;
    }

    public void setIf_newest(int if_newest) {
        this.if_newest = if_newest;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public int getReserve_status() {
        return reserve_status;
    }

    public void setReserve_status(int reserve_status) {
        this.reserve_status = reserve_status;
    }

    public int getGame_reserve() {
        return game_reserve;
    }

    public void setGame_reserve(int game_reserve) {
        this.game_reserve = game_reserve;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getSwCount() {
        return swCount;
    }

    public void setSwCount(int swCount) {
        this.swCount = swCount;
    }

    public String getCard_num() {
        return card_num;
    }

    public void setCard_num(String card_num) {
        this.card_num = card_num;
    }

    public String getServer_begintime() {
        return server_begintime;
    }

    public void setServer_begintime(String server_begintime) {
        this.server_begintime = server_begintime;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public GameLabelsBean getFirst_label() {
        return first_label;
    }

    public void setFirst_label(GameLabelsBean first_label) {
        this.first_label = first_label;
    }

    public List<GameLabelsBean> getGame_labels() {
        return game_labels;
    }

    public void setGame_labels(List<GameLabelsBean> game_labels) {
        this.game_labels = game_labels;
    }

    public List<GameLabelsBean> getTop_labels() {
        return top_labels;
    }

    public void setTop_labels(List<GameLabelsBean> top_labels) {
        this.top_labels = top_labels;
    }

    public List<String> getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(List<String> screenshot) {
        this.screenshot = screenshot;
    }

    public List<NewslistBean> getActivity() {
        return activity;
    }

    public void setActivity(List<NewslistBean> activity) {
        this.activity = activity;
    }

    public List<CardlistBean> getCardlist() {
        return cardlist;
    }

    public void setCardlist(List<CardlistBean> cardlist) {
        this.cardlist = cardlist;
    }

    public List<CouponInfoVo> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<CouponInfoVo> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public List<ServerListBean> getServerlist() {
        return serverlist;
    }

    public void setServerlist(List<ServerListBean> serverlist) {
        this.serverlist = serverlist;
    }

    public CpInfo getCp_info() {
        return cp_info;
    }

    public void setCp_info(CpInfo cp_info) {
        this.cp_info = cp_info;
    }

    public List<Integer> getEventList() {
        return eventList;
    }

    public void setEventList(List<Integer> eventList) {
        this.eventList = eventList;
    }

    public int getEventPosition() {
        return eventPosition;
    }

    public void setEventPosition(int eventPosition) {
        this.eventPosition = eventPosition;
    }

    public int getTp_type() {
        return tp_type;
    }

    public void setTp_type(int tp_type) {
        this.tp_type = tp_type;
    }

    public GameFigurePushVo getGameFigurePushVo() {
        return gameFigurePushVo;
    }

    public void setGameFigurePushVo(GameFigurePushVo gameFigurePushVo) {
        this.gameFigurePushVo = gameFigurePushVo;
    }

    public GameAlbumVo getGameAlbumVo() {
        return gameAlbumVo;
    }

    public void setGameAlbumVo(GameAlbumVo gameAlbumVo) {
        this.gameAlbumVo = gameAlbumVo;
    }

    public GameAlbumListVo getGameAlbumListVo() {
        return gameAlbumListVo;
    }

    public void setGameAlbumListVo(GameAlbumListVo gameAlbumListVo) {
        this.gameAlbumListVo = gameAlbumListVo;
    }

    /** Uses the 0.1-discount coupon (coupon_10 = 1). */
    public boolean isApplyCoupon01() {
        return coupon10 == 1;
    }

    /**
     * Like the other flag helpers, only exactly 1 counts; a missing key leaves 0 and reads as
     * false.
     */
    public boolean isHasCoupon() {
        return has_coupon == 1;
    }

    public boolean isOffline() {
        return offline == 1;
    }

    public boolean isCloudGame() {
        return cloud_game == 1;
    }

    /** Welfare coins (bfc) may pay for this game. */
    public boolean isWelfareCoinCanUse() {
        return use_bfc_ptb == 1;
    }

    /** client_type 2 is an iOS-only game. */
    public boolean isIOSGameOnly() {
        return client_type == 2;
    }

    /** The normal or the flash discount is 0.1 or lower. */
    public boolean isLowDiscount() {
        // Either rate alone is enough, and is_flash is not consulted. Discount 8 with
        // flash_discount 0.1 is low even while is_flash is 0; a null rate is skipped rather than
        // compared.
        return (discount != null && DecimalUtils.INSTANCE.eqlt(discount, LOW_DISCOUNT))
                || (flash_discount != null && DecimalUtils.INSTANCE.eqlt(flash_discount, LOW_DISCOUNT));
    }

    /** The discount that applies now: the flash one while is_flash is 1; zero or none counts as 10. */
    private BigDecimal currentDiscount() {
        // Example: is_flash 1, flash_discount 3 and discount 8 give 3, and is_flash 0 gives 8. A
        // null or zero chosen rate gives 10 and never falls back to the other rate.
        BigDecimal d = is_flash == 1 ? flash_discount : discount;
        return d == null || DecimalUtils.INSTANCE.isZero(d) ? BigDecimal.TEN : d;
    }

    private static boolean isDiscounted(BigDecimal d) {
        // True only for a non-null rate strictly between 0 and 10, so 0, 10 and anything above
        // never yield a tag.
        return d != null && DecimalUtils.INSTANCE.gt(BigDecimal.TEN, d) && DecimalUtils.INSTANCE.lt(BigDecimal.ZERO, d);
    }

    /**
     * Which discount tag to show: 0 none (label hidden or no discount below 10), 1 the normal
     * discount, 2 the flash discount (is_flash 1).
     */
    public int showDiscount() {
        // The hidden-label check comes first, so it overrides any flash or normal rate.
        if (hide_discount_label == 1) return 0;
        // A flash rate of 10 or 0 does not block the normal one: is_flash 1, flash_discount 10 and
        // discount 8 fall through and return 1.
        if (is_flash == 1 && isDiscounted(flash_discount)) return 2;
        if (isDiscounted(discount)) return 1;
        return 0;
    }

    /**
     * The current discount as tag text ("3.45折", or "65.5%off" outside Chinese), or, with the
     * label hidden, the button text ("开始玩" for type 3, "下载" otherwise).
     */
    public String shouldShowDiscount() {
        if (hide_discount_label != 1) {
            // Unlike showDiscount there is no range check here, so a game with no discount still
            // gets text. currentDiscount turns null or 0 into 10, and the result is "10折".
            BigDecimal d = currentDiscount();
            if (I18nHelper.isZh()) {
                // Truncates to two decimals: 3.456 gives "3.45折" and 8.50 gives "8.5折". 10 gives
                // "10折" because toPlainString writes out the 1E+1 that stripTrailingZeros leaves.
                return d.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "折";
            }
            // The percent figure comes from DecimalUtils.calcGlobalDiscount and is truncated to
            // one decimal before "%off" is added.
            return DecimalUtils.INSTANCE.calcGlobalDiscount(d).setScale(1, RoundingMode.DOWN)
                    .stripTrailingZeros().toPlainString() + "%off";
        }
        return game_type == 3 ? "开始玩" : "下载";
    }

    /** The number part of the discount tag; "" when hidden or not strictly between 0 and 10. */
    public String shouldShowDiscount1() {
        if (hide_discount_label != 1) {
            // Reads the raw chosen rate rather than currentDiscount, so a null or zero rate gives
            // "" here instead of "10".
            BigDecimal d = is_flash == 1 ? flash_discount : discount;
            if (isDiscounted(d)) {
                if (I18nHelper.isZh()) {
                    // Rounds half up, so 3.456 shows as "3.46" here, while shouldShowDiscount and
                    // discountStrWithoutZhe round down and show "3.45".
                    return d.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
                }
                // The non-Chinese figure rounds half down to one decimal and carries no "%off";
                // shouldShowDiscount2 supplies the unit.
                return DecimalUtils.INSTANCE.calcGlobalDiscount(d).setScale(1, RoundingMode.HALF_DOWN)
                        .stripTrailingZeros().toPlainString();
            }
        }
        return "";
    }

    /** The unit part of the discount tag. */
    public String shouldShowDiscount2() {
        // Meant to follow shouldShowDiscount1's number; outside Chinese the unit is the fixed
        // "off".
        return I18nHelper.isZh() ? I18nHelper.getStr(R.string.code_68a820f1) : "off";
    }

    /** The current discount without the "折" unit ("8.5"), or "15%off" outside Chinese. */
    public String discountStrWithoutZhe() {
        // Shares currentDiscount and down-rounding with shouldShowDiscount, so both give the same
        // number; only the "折" suffix differs in Chinese.
        BigDecimal d = currentDiscount();
        if (I18nHelper.isZh()) {
            return d.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        }
        return DecimalUtils.INSTANCE.calcGlobalDiscount(d).setScale(1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString() + "%off";
    }

    /**
     * List tags: a picture tag for a 0.1, 0.05 or 0.01 discount ("pic_01z" ...), "pic_648",
     * "pic_speed" for the accelerator, then for type 1 the game labels after the first (up to three).
     */
    public ArrayList<String> itemLabels() {
        ArrayList<String> labels = new ArrayList<>();
        // Checks the normal discount only, never flash_discount, and adds at most one picture.
        if (discount != null) {
            // compareTo ignores scale, so 0.10 and 0.1 both match; equals would treat them as
            // different.
            if (discount.compareTo(new BigDecimal("0.1")) == 0) labels.add("pic_01z");
            else if (discount.compareTo(new BigDecimal("0.05")) == 0) labels.add("pic_005z");
            else if (discount.compareTo(new BigDecimal("0.01")) == 0) labels.add("pic_001z");
        }
        // Discount pictures always come before the 648, speed and label tags.
        labels.addAll(tagLabels());
        return labels;
    }

    /**
     * Tags for rows that show the discount among them: "zk_" with the discount ("zk_3.8", or
     * "zk_62%off" outside Chinese) when one shows, then itemLabels' tags after its discount pictures.
     */
    public ArrayList<String> itemLabels1() {
        ArrayList<String> labels = new ArrayList<>();
        // A "zk_" tag appears whenever showDiscount returns 1 or 2. Its number comes from
        // currentDiscount, so during a flash sale it shows the flash rate.
        if (showDiscount() != 0) labels.add("zk_" + discountStrWithoutZhe());
        // Unlike itemLabels, this adds no 0.1, 0.05 or 0.01 pictures.
        labels.addAll(tagLabels());
        return labels;
    }

    private ArrayList<String> tagLabels() {
        ArrayList<String> labels = new ArrayList<>();
        // Order is fixed: "pic_648", then "pic_speed", then label names as plain text.
        if (has_648 == 1) labels.add("pic_648");
        if (game_accelerator == 1) labels.add("pic_speed");
        if (game_type == 1 && game_labels != null) {
            // Index 0 is skipped and the loop stops after index 3. Five labels yield those at
            // indexes 1 to 3, and fewer than two labels yield none.
            for (int i = 1; i < game_labels.size() && i <= 3; i++) {
                GameLabelsBean label = game_labels.get(i);
                // Null entries and null names are skipped without raising the limit, so a null at
                // index 2 leaves at most two names.
                if (label != null && label.getLabel_name() != null) labels.add(label.getLabel_name());
            }
        }
        return labels;
    }

    /** The genres of genre_str, split at '•' or '·' and trimmed. */
    public List<String> getGenreStr1() {
        List<String> list = new ArrayList<>();
        if (genre_str == null) return list;
        // Either bullet splits the text: "RPG•Card · Idle" gives ["RPG", "Card", "Idle"]. Empty or
        // blank pieces from doubled or trailing bullets are dropped.
        for (String s : genre_str.split("[•·]")) {
            if (!s.trim().isEmpty()) list.add(s.trim());
        }
        return list;
    }

    /** play_count in ten-thousands with one decimal, e.g. 123456 gives "12.3". */
    public String getPlayNum() {
        // Divides with one decimal, rounding down: 123456 gives 12.3 and 19999 gives 1.9. 100000
        // gives "10", because toPlainString writes out the 1E+1 that stripTrailingZeros makes of
        // 10.0.
        return new BigDecimal(play_count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString();
    }

    /** play_count as shown: the number below 10000, otherwise ten-thousands with a "w" suffix. */
    public String getPlayCountStr() {
        // The cut is at 10000: 9999 stays "9999", 10000 becomes "1w" and 123456 becomes "12.3w".
        return play_count < 10000 ? String.valueOf(play_count) : getPlayNum() + "w";
    }


    /** A gift card of the game. */
    public static class CardlistBean {
        private int cardid;
        private int gameid;
        private String cardname;
        private String cardcontent;
        private String cardusage;
        private String label;
        private String youxiaoqi;
        private String libaokucun;
        private int cardkucun;
        private int card_type;
        private int is_get;
        /**
         * Filled from the JSON key is_648.
         */
        @SerializedName("is_648")
        private int is648;
        private String sort;
        private int need_pay_type;
        private int need_pay_total;
        /**
         * need_pay_begin and need_pay_end are longs, while youxiaoqi and libaokucun stay as the
         * text the api sends.
         */
        private long need_pay_begin;
        private long need_pay_end;
        /** The gift code, once the user has claimed the card. */
        private String libaoma;

        public int getCardid() {
            return cardid;
        }

        public void setCardid(int cardid) {
            this.cardid = cardid;
        }

        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public String getCardname() {
            return cardname;
        }

        public void setCardname(String cardname) {
            this.cardname = cardname;
        }

        public String getCardcontent() {
            return cardcontent;
        }

        public void setCardcontent(String cardcontent) {
            this.cardcontent = cardcontent;
        }

        public String getCardusage() {
            return cardusage;
        }

        public void setCardusage(String cardusage) {
            this.cardusage = cardusage;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getYouxiaoqi() {
            return youxiaoqi;
        }

        public void setYouxiaoqi(String youxiaoqi) {
            this.youxiaoqi = youxiaoqi;
        }

        public String getLibaokucun() {
            return libaokucun;
        }

        public void setLibaokucun(String libaokucun) {
            this.libaokucun = libaokucun;
        }

        public int getCardkucun() {
            return cardkucun;
        }

        public void setCardkucun(int cardkucun) {
            this.cardkucun = cardkucun;
        }

        public int getCard_type() {
            return card_type;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
        }

        public int getIs_get() {
            return is_get;
        }

        public void setIs_get(int is_get) {
            this.is_get = is_get;
        }

        public int getIs648() {
            return is648;
        }

        public void setIs648(int is648) {
            this.is648 = is648;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public int getNeed_pay_type() {
            return need_pay_type;
        }

        public void setNeed_pay_type(int need_pay_type) {
            this.need_pay_type = need_pay_type;
        }

        public int getNeed_pay_total() {
            return need_pay_total;
        }

        public void setNeed_pay_total(int need_pay_total) {
            this.need_pay_total = need_pay_total;
        }

        public long getNeed_pay_begin() {
            return need_pay_begin;
        }

        public void setNeed_pay_begin(long need_pay_begin) {
            this.need_pay_begin = need_pay_begin;
        }

        public long getNeed_pay_end() {
            return need_pay_end;
        }

        public void setNeed_pay_end(long need_pay_end) {
            this.need_pay_end = need_pay_end;
        }

        public String getLibaoma() {
            return libaoma;
        }

        public void setLibaoma(String libaoma) {
            this.libaoma = libaoma;
        }
    }


    /** An activity or news entry of the game. */
    public static class NewslistBean {
        private String id;
        private int typeid;
        private String title;
        private String title2;
        private String url;
        private int is_newest;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIs_newest() {
            return is_newest;
        }

        public void setIs_newest(int is_newest) {
            this.is_newest = is_newest;
        }
    }


    /** A label with its background colour. */
    public static class GameLabelsBean {
        /**
         * tagLabels reads label_name; bgcolor is kept as the api's text.
         */
        private String label_name;
        private String bgcolor;

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }
    }


    /** A game server and its opening time. */
    public static class ServerListBean {
        private String serverid;
        private String servername;
        /**
         * The opening time is kept as text; this class never parses it.
         */
        private String begintime;

        public String getServerid() {
            return serverid;
        }

        public void setServerid(String serverid) {
            this.serverid = serverid;
        }

        public String getServername() {
            return servername;
        }

        public void setServername(String servername) {
            this.servername = servername;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }
    }

}
