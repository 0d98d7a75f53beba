package com.sy277.app.core.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

/**
 * Receives network connectivity changes. Nothing is read from the device before the user has
 * agreed to the privacy policy.
 */
public class NetStateReceiver extends BroadcastReceiver {
    private static final String TAG = "NetStateReceiver";

    /**
     * Set once the user has agreed to the privacy policy.
     */
    public static boolean isAgreePrivacy = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isAgreePrivacy || context == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        boolean available = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Log.d(TAG, "network available: " + available);
    }
}
