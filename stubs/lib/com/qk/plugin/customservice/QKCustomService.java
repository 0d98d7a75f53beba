// Stand-in for the QK customer-service plugin's entry point
// (com.qk.plugin.customservice.QKCustomService). It connects to no support desk and sends nothing:
// opening customer service shows the plugin's chat page, which says the service is not available.
package com.qk.plugin.customservice;

import android.app.Activity;
import android.content.Intent;

import com.qk.plugin.customservice.view.ChatActivity;

public class QKCustomService {

    private static final QKCustomService INSTANCE = new QKCustomService();

    private QKCustomService() {
    }

    public static QKCustomService getInstance() {
        return INSTANCE;
    }

    public void initCustomService(Activity activity, CustomServiceBean bean) {
    }

    public void customService(Activity activity, CustomServiceBean bean) {
        activity.startActivity(new Intent(activity, ChatActivity.class));
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
