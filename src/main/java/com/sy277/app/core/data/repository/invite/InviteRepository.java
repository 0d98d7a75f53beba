package com.sy277.app.core.data.repository.invite;

import com.lorvinix.http.rx.RxSchedulers;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.network.rx.RxSubscriber;

import java.util.TreeMap;

/**
 * Requests about inviting friends; MainRepository builds on it.
 */
public class InviteRepository extends BaseRepository {

    /**
     * Reports that the user shared the invite (type 1: shared from the main screen), so that the
     * share counts for the user's invite record. The reply is not used.
     */
    public void addInviteShare(int type) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "invite_share");
        map.put("type", String.valueOf(type));
        String postData = createPostData(map);
        addDisposable(iApiService
                .postClaimData(URL.getHttpRequestApi(map), postData, getAesKeyToken())
                .compose(RxSchedulers.<BaseResponseVo>io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
                    @Override
                    public void onSuccess(BaseResponseVo response) {
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }));
    }
}
