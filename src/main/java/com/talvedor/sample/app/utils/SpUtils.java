/*
 * A static wrapper over one private SharedPreferences file; every getter and setter needs init to
 * have run first.
 */
package com.talvedor.sample.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

// Key/value preferences in one SharedPreferences file of the application; init(Context) runs in Application.onCreate.
public class SpUtils {
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Uses the application context, so the stored reference does not hold on to an activity
        // that was passed in.
        sp = context.getApplicationContext().getSharedPreferences("sample_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, while the next get sees the new value at once.
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
