package com.daldaro.assets;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values: the signed-in user's profile, the session flag and the daily news
 * read counters. An unset string reads "", so callers can compare it without a null check.
 */
public class PreferenceHelper {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("daldaro", Context.MODE_PRIVATE);
    }

    public static String getStringPreference(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public static void setStringPreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void isSession(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isGetSession(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static int getViralNewsCount(Context context, String key) {
        return preferences(context).getInt(key, 1);
    }

    public static void setViralNewsCount(Context context, String key, int count) {
        preferences(context).edit().putInt(key, count).apply();
    }

    public static String getViralNewsCountDate(Context context, String key) {
        return getStringPreference(context, key);
    }

    public static void setViralNewsCountDate(Context context, String key, String date) {
        setStringPreference(context, key, date);
    }
}
