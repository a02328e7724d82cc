package com.beltetix.michufang.untils;

import android.content.Context;

/**
 * The app's stored state (login, account, user name), kept as strings in one preferences file.
 */
public class MySharedPreferences {
    private static final String FILE_NAME = "share_data";

    public static void setParam(Context context, String key, Object value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, (String) value).apply();
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, (String) defaultObject);
    }
}
