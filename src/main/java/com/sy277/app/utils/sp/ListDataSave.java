package com.sy277.app.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves string lists as JSON in the app's shared preferences file "list_data".
 */
public class ListDataSave {

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public ListDataSave() {
        preferences = Utils.getApp().getSharedPreferences("list_data", Context.MODE_PRIVATE);
    }

    public void setDataList(String tag, List<String> list) {
        preferences.edit().putString(tag, gson.toJson(list == null ? new ArrayList<String>() : list)).apply();
    }

    /**
     * The stored list (a new, modifiable one), or null when tag was never saved or cannot be
     * read.
     */
    public List<String> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
