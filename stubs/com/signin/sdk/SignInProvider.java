// Stand-in for a one-tap sign-in SDK (not rebuilt): answers with an auth code naming this device's test account.
package com.signin.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SignInProvider {

    public interface Callback {
        void onAuthCode(String code);

        void onFailed(String message);
    }

    private static SignInProvider instance;

    public static synchronized SignInProvider getInstance(Context context) {
        if (instance == null) {
            instance = new SignInProvider();
        }
        return instance;
    }

    // Posts "phone:<number>" to callback.onAuthCode on the main thread; the number comes from the
    // system property signin.phone (default 13800000000).
    public void requestAuthCode(Activity activity, Callback callback) {
        String phone = System.getProperty("signin.phone", "13800000000");
        new Handler(Looper.getMainLooper()).post(() -> callback.onAuthCode("phone:" + phone));
    }
}
