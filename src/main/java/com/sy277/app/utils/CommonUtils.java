package com.sy277.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

public class CommonUtils {

    /**
     * Drops the uid and token query parameters from url, so the browser can append the current
     * user's. Other parameters, their order and the fragment are kept; null or empty url is
     * returned as it is.
     */
    public static String filterUrlWithUidAndToken(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        String rest = url;
        if (hash >= 0) {
            fragment = url.substring(hash);
            rest = url.substring(0, hash);
        }
        int q = rest.indexOf('?');
        if (q < 0) {
            return url;
        }
        StringBuilder query = new StringBuilder();
        for (String pair : rest.substring(q + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            if ("uid".equals(name) || "token".equals(name)) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(pair);
        }
        String base = rest.substring(0, q);
        return (query.length() > 0 ? base + "?" + query : base) + fragment;
    }

    /**
     * Puts text on the clipboard; false when there is nothing to copy or the clipboard refuses.
     */
    public static boolean copyString(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) {
                return false;
            }
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A game download link must be an http or https address with a host.
     */
    public static boolean downloadUrlVerification(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }

    /**
     * The real name with every character but the last masked: "张三" becomes "*三".
     */
    public static String getHideRealName(String realName) {
        if (TextUtils.isEmpty(realName)) {
            return "";
        }
        int n = realName.length();
        return repeat('*', n - 1) + realName.substring(n - 1);
    }

    /**
     * The ID number with only its first and last four characters shown; a number of eight
     * characters or fewer is masked whole.
     */
    public static String getHideIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        int n = idCard.length();
        if (n <= 8) {
            return repeat('*', n);
        }
        return idCard.substring(0, 4) + repeat('*', n - 8) + idCard.substring(n - 4);
    }

    private static String repeat(char c, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
