package com.sy277.app.core.data.repository.server;

import com.google.gson.reflect.TypeToken;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app1.model.rank.RankListVo;

import java.util.TreeMap;

/**
 * Requests of the ranking pages.
 */
public class ServerRepository extends BaseRepository {

    /**
     * 排行榜: the new-games and welfare rankings of the given type.
     */
    public void getRankList(int type, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "rank_list");
        map.put("type", String.valueOf(type));
        post(map, new TypeToken<RankListVo>() {
        }.getType(), cb);
    }
}
