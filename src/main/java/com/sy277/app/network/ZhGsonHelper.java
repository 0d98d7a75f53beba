package com.sy277.app.network;

/**
 * Cleans a JSON reply before Gson reads it.
 */
public class ZhGsonHelper {

    /**
     * Drops anything before the first '{' or '[' and after the matching last '}' or ']', such as
     * comment blocks around the object. Text without a JSON object or array comes back unchanged;
     * null becomes "".
     */
    public static String converts(String json) {
        if (json == null) return "";
        int objStart = json.indexOf('{');
        int arrStart = json.indexOf('[');
        int start;
        char close;
        if (objStart >= 0 && (arrStart < 0 || objStart < arrStart)) {
            start = objStart;
            close = '}';
        } else if (arrStart >= 0) {
            start = arrStart;
            close = ']';
        } else {
            return json;
        }
        int end = json.lastIndexOf(close);
        if (end < start) return json;
        return json.substring(start, end + 1);
    }
}
