// Stand-in for the Android_CN_OAID library's device-id reader
// (com.github.gzuliyujiang.oaid.DeviceIdentifier). It reads no hardware id: the IMEI is always
// empty, as the real reader answers when the id cannot be had.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    public static String getIMEI(Context context) {
        return "";
    }
}
