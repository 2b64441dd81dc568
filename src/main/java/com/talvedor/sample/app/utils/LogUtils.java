/*
 * Writes a debug line under the LogUtils tag; the context argument is not used.
 */
package com.talvedor.sample.app.utils;

import android.content.Context;
import android.util.Log;

// Debug log of screen visits.
public class LogUtils {

    public static void log(String message, Context context) {
        Log.d("LogUtils", message);
    }
}
