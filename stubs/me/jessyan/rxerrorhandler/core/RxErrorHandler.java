// Stand-in for RxErrorHandler's RxErrorHandler: receives the errors of the subscribers and logs them.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;
import android.util.Log;

public class RxErrorHandler {
    public RxErrorHandler(Context context) {
    }

    public void handleError(Throwable throwable) {
        // Only logs in this stub; RxErrorHandler hands the error to its ResponseErrorListener.
        Log.e("RxErrorHandler", "request failed", throwable);
    }
}
