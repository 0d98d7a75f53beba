package com.sy277.app.core.tool.zip;

import com.sy277.app.network.utils.AppChannelUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel information handed to a game download, so the game's package can be attributed to
 * this app's channel.
 */
public class ApkChannelHelper {

    /**
     * {"tgid": the current channel id}, as JSON text.
     */
    public static String getChannelJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("tgid", AppChannelUtils.getTgid());
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
