/*
 * Picks the app's channel ID from four static sources (a user-set value, an ad value, one read
 * from the APK, and a default) in a fixed priority order, validating each against a
 * two-lowercase-letters-plus-5-to-7-digits pattern. `initTgid` fills the APK channel, setters fill
 * the others, and `getTgid` applies a PDD-build override on top of `getChannel`.
 */
package com.sy277.app.network.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.cj.dl.apk.ApkChannelUtils;

import com.sy277.app.AppBuildConfig;

public class AppChannelUtils {
    //渠道号 格式: 两个小写字母 后面是5到7位纯数字； 例如: aa12345或aa1234567

    //用户手动设置渠道号
    private static String userChannel = "";

    /**
     * Stored as given with no format check, so `getChannel` and `getApkChannel` re-run `isTgid` on
     * it at every read.
     */
    private static String adChannel = "";//广告渠道号
    private static String apkChannel = "";//包渠道号

    //默认渠道号
    private static String defaultChannel = "ea0000001";

    private static final String PDD_CHANNEL_RANGE1 = "da10000";//拼多多渠道号范围1
    private static final String PDD_CHANNEL_ID1 = "da1000001";//通用拼多多渠道id
    private static final String PDD_CHANNEL_RANGE2 = "dh00006";//拼多多渠道号范围2

    /**
     * 获取渠道号
     */
    public static String getChannel() {
        // Example: with `userChannel` empty, `adChannel` "ab12345" and `apkChannel` "cd123456",
        // the result is "ab12345"; if `adChannel` were "ab1234", too few digits, "cd123456" would
        // win.
        if (!TextUtils.isEmpty(userChannel)) return userChannel;
        if (!TextUtils.isEmpty(adChannel) && isTgid(adChannel)) return adChannel;
        if (!TextUtils.isEmpty(apkChannel)) return apkChannel;
        return defaultChannel;
    }

    /**
     * 获取包渠道号
     */
    public static String getApkChannel() {
        //广告渠道号最优先
        if (!TextUtils.isEmpty(adChannel) && isTgid(adChannel)) return adChannel;
        if (!TextUtils.isEmpty(apkChannel)) return apkChannel;
        return defaultChannel;
    }

    /**
     * 默认渠道号
     *
     * @param channel 渠道号
     */
    public static void setDefaultChannel(String channel) {
        if (isTgid(channel)) {
            defaultChannel = channel;
        }
    }

    public static String getDefaultChannel() {
        return defaultChannel;
    }

    /**
     * 广告渠道号
     */
    public static String getAdChannel() {
        return adChannel;
    }

    public static String getUserChannel() {
        return userChannel;
    }

    public static void setAdChannel(String channel) {
        adChannel = channel;
    }

    private static void setApkChannel(String channel) {
        if (isTgid(channel)) {
            apkChannel = channel;
        }
    }

    /**
     * 设置用户渠道号
     *
     * @param channel 渠道号
     */
    public static void setUserChannel(String channel) {
        if (TextUtils.isEmpty(channel)) {
            // An empty input clears the value to null rather than "", and `getChannel` treats both
            // as unset, but `printChannel` will show "null".
            userChannel = null;
            return;
        }
        if (isTgid(channel)) {
            userChannel = channel;
        }
    }

    public static void initTgid(Context context) {
        // Invalid values passed to the callback are dropped, so `apkChannel` stays "" and lookups
        // fall through to the default.
        ApkChannelUtils.read(context, AppChannelUtils::setApkChannel);
    }

    /**
     * 获取TGID
     */
    public static String getTgid() {
        // On a PDD build the range check is a substring test, so "da1000099" is kept while
        // "ab12345" becomes the generic PDD ID.
        String tgid = getChannel();
        if (TextUtils.isEmpty(tgid)) {
            //渠道号为空,但是是拼多多包,强制用拼多多通用渠道号
            if (AppBuildConfig.INSTANCE.isPDD()) return PDD_CHANNEL_ID1;
        } else {
            //渠道号不为空,是拼多多包,但不在拼多多范围内,则强制用拼多多通用渠道id
            if (AppBuildConfig.INSTANCE.isPDD() && !tgid.contains(PDD_CHANNEL_RANGE1) && !tgid.contains(PDD_CHANNEL_RANGE2))
                return PDD_CHANNEL_ID1;
        }
        return tgid;
    }

    /**
     * 渠道号规则 两个小写字母 后面是5到7位纯数字
     *
     * @param str 渠道号
     */
    private static boolean isTgid(String str) {
        if (TextUtils.isEmpty(str)) return false;
        // Example: "aa1234567" passes; "AA12345" or "aa12345678" fail.
        return str.matches("^[a-z]{2}\\d{5,7}$");
    }

    /**
     * 打印渠道状态
     */
    public static String printChannel() {
        return "默认渠道 ： " + defaultChannel +
                "\n广告渠道 ： " + adChannel +
                "\n包渠道 ： " + apkChannel +
                "\n用户渠道 ： " + userChannel;
    }
}
