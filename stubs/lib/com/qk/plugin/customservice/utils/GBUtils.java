// Stand-in for the QK customer-service plugin's app helper (com.qk.plugin.customservice.utils.GBUtils).
package com.qk.plugin.customservice.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class GBUtils {

    private static final GBUtils INSTANCE = new GBUtils();

    private GBUtils() {
    }

    public static GBUtils getInstance() {
        return INSTANCE;
    }

    public boolean checkAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
