// Stand-in for the Umeng U-Link SDK's listener (com.umeng.umlink.UMLinkListener): the three
// answers MobclickLink gives about the link that opened or installed the app.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {

    void onLink(String path, HashMap<String, String> params);

    void onInstall(HashMap<String, String> params, Uri uri);

    void onError(String error);
}
