package com.sy277.app.core.data.repository.main;

import com.google.gson.reflect.TypeToken;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.game.search.GameSearchDataVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app1.model.main.recommend.CloudGameVo;
import com.sy277.app1.model.main.recommend.RecommendIndexVo;

import java.util.TreeMap;

/**
 * Requests of the game pages of the home and cloud-game tabs. Each posts its parameters (sorted by
 * the TreeMap) and hands the reply, read as the page's model, to the listener.
 */
public class BtGameRepository extends BaseRepository {

    /**
     * 推荐页数据
     */
    public void getRecommendData(OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "index_page_v3");
        post(map, new TypeToken<RecommendIndexVo>() {
        }.getType(), cb);
    }

    /**
     * 旧版首页推荐数据 (slider_list, content_32..content_52, table_plaque), read as the core
     * RecommendIndexVo.
     */
    public void getRecommendIndexData(OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "index_page");
        post(map, new TypeToken<com.sy277.app.core.data.model.RecommendIndexVo>() {
        }.getType(), cb);
    }

    /**
     * 搜索推荐: the reply's s_best_title is the home search bar's hint.
     */
    public void getSearchBestTitle(OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "search_tj_v2");
        post(map, new TypeToken<GameSearchDataVo>() {
        }.getType(), cb);
    }

    /**
     * 领取优惠券
     */
    public void getCoupon(int couponId, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "get_coupon");
        map.put("coupon_id", String.valueOf(couponId));
        post(map, new TypeToken<BaseVo>() {
        }.getType(), cb);
    }

    /**
     * 云游戏页数据
     */
    public void getCloudGameData(OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "cloud_game_index");
        post(map, new TypeToken<CloudGameVo>() {
        }.getType(), cb);
    }

    /**
     * 云游戏列表, 24 per page
     */
    public void getCloudGameList(int page, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "cloud_game_list");
        map.put("page", String.valueOf(page));
        map.put("pagecount", "24");
        post(map, new TypeToken<GameListVo>() {
        }.getType(), cb);
    }

}
