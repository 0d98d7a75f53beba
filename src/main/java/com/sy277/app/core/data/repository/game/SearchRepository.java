package com.sy277.app.core.data.repository.game;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.game.GameCollectionVo;
import com.sy277.app.core.data.model.game.GameListVo;
import com.sy277.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.sy277.app.core.inner.OnCallback;

import java.util.TreeMap;

/**
 * Game lists: the genres of the classification page, a filtered game list page, the search, a game
 * collection and the WeChat mini games.
 */
public class SearchRepository extends BaseRepository {

    /**
     * 游戏分类列表
     *
     * @param listener 回调，GameNavigationListVo
     */
    public void getGameNavigationList(OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "game_genre_list");
        post(params, GameNavigationListVo.class, listener);
    }

    /**
     * 游戏列表（分页），按 params 筛选：game_type、genre_id、order、kw、has_hd、page、pagecount
     *
     * @param listener 回调，GameListVo
     */
    public void getGameList(TreeMap<String, String> params, OnCallback listener) {
        TreeMap<String, String> map = new TreeMap<>(params);
        map.put("api", "gamelist");
        post(map, GameListVo.class, listener);
    }

    /**
     * 搜索游戏（分页）
     *
     * @param kw       关键字
     * @param listener 回调，GameListVo
     */
    public void searchGame(String kw, int page, int pageCount, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "search_all");
        params.put("search_type", "game");
        params.put("list_type", "search");
        params.put("kw", kw);
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        post(params, GameListVo.class, listener);
    }

    /**
     * 游戏合集（分页）
     *
     * @param gameListId 合集id
     * @param listener   回调，GameCollectionVo
     */
    public void getGameCollection(int gameListId, int page, int pageCount, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "game_collection");
        params.put("game_list_id", String.valueOf(gameListId));
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        post(params, GameCollectionVo.class, listener);
    }

    /**
     * 微信小程序游戏（分页）
     *
     * @param listener 回调，GameListVo
     */
    public void getWxGameList(int page, int pageCount, OnCallback listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("api", "wxgame_list");
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        post(params, GameListVo.class, listener);
    }

}
