package com.sy277.v33.utils

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

/**
 * The device identifiers the app reports: the OAID an analytics tracker obtained, the Android ID,
 * and the app's own install id (BaseApp stores it as 277sy_uuid and its MD5 as 277sy_uuid_id).
 * An identifier that is not available is an empty string.
 */
object DeviceUtils {

    @Volatile
    private var oaid: String = ""

    /**
     * Keeps the OAID a tracker obtained (BaseApp's OaidCallback).
     */
    fun setOAID(oaid: String?) {
        this.oaid = oaid ?: ""
    }

    fun getOaID(): String = oaid

    @SuppressLint("HardwareIds")
    fun getAndroidID(): String = try {
        Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    } catch (e: Exception) {
        ""
    }

    /**
     * The Google advertising id; Google Play services are not used, so there is none.
     */
    fun getGaID(): String = ""

    /**
     * The app's install id (a random UUID with the time appended, made once by BaseApp).
     */
    fun getGuID(): String = MMKV.defaultMMKV().decodeString("277sy_uuid", "") ?: ""

    /**
     * The MD5 of the install id.
     */
    fun getLocalID(): String = MMKV.defaultMMKV().decodeString("277sy_uuid_id", "") ?: ""

    fun getBuildID(): String = Build.ID ?: ""
}
