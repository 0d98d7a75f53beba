package com.sy277.app.network;

import com.google.gson.Gson;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.network.encrypt.AESEncrypt;

import java.util.TreeMap;

/**
 * Builds the encrypted request body.
 */
public class OkGoApiBuilder {
    private final Gson gson = new Gson();

    /**
     * The parameters, plus the signed-in user's uid and token where the caller gave none, as one
     * JSON object in key order, encrypted with the launch's AES key (AESEncrypt: Base64 of the
     * 16-byte IV followed by the AES/CBC/PKCS5Padding cipher text).
     */
    public String createPostData(TreeMap<String, String> params) {
        TreeMap<String, String> all = new TreeMap<>(params);
        UserInfoVo.DataBean user = UserInfoModel.getInstance().getUserInfo();
        if (user != null) {
            if (!all.containsKey("uid")) all.put("uid", String.valueOf(user.getUid()));
            if (!all.containsKey("token") && user.getToken() != null) all.put("token", user.getToken());
        }
        return AESEncrypt.getInstance().encrypt(gson.toJson(all));
    }
}
