package com.sy277.app.core.data.repository.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvinix.http.rx.RxSchedulers;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app.network.ZhGsonHelper;
import com.sy277.app.network.rx.RxSubscriber;
import com.sy277.app1.model.rank.RankListVo;
import com.sy277.gsonextra.GsonFactory;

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
        String postData = createPostData(map);
        addDisposable(iApiService
                .postClaimData(URL.getHttpRequestApi(map), postData, getAesKeyToken())
                .compose(RxSchedulers.<BaseResponseVo>io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                        Gson gson = GsonFactory.getSingletonGson();
                        RankListVo model = gson.fromJson(ZhGsonHelper.converts(gson.toJson(response)), new TypeToken<RankListVo>() {
                        }.getType());
                        if (cb != null) {
                            cb.onSuccess(model);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }.addListener(cb)));
    }
}
