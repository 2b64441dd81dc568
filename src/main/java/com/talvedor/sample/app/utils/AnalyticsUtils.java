/*
 * Both calls only write an info line under the Analytics tag, and the context argument is not
 * used.
 */
package com.talvedor.sample.app.utils;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

// Analytics events and error reports; written to the log.
public class AnalyticsUtils {
    private static final String TAG = "Analytics";

    public static void onEvent(Context context, String event, HashMap<String, String> params) {
        // params is printed through HashMap.toString, for example {k=v}.
        Log.i(TAG, event + " " + params);
    }

    public static void reportError(Context context, String message) {
        Log.i(TAG, "error " + message);
    }
}
