// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). Every call is
// accepted and dropped: no event, account or session is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onProfileSignIn(String uid) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
    }

    public static void onKillProcess(Context context) {
    }
}
