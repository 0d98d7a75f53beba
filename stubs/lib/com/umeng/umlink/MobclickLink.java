// Stand-in for the Umeng U-Link SDK (com.umeng.umlink.MobclickLink). There is no link service
// here: install parameters are never looked up, nothing leaves the device, and every request is
// answered through onError, so no visitor id reaches the caller.
package com.umeng.umlink;

import android.content.Context;

public class MobclickLink {

    private MobclickLink() {
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        if (listener != null) {
            listener.onError("no install params: the link service is not available");
        }
    }
}
