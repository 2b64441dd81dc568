// Stand-in for the obfuscated logger com.c.a.j: b(String) logs the message as an error.
package com.c.a;

import android.util.Log;

public final class j {
    private j() {
    }

    public static void b(String message) {
        Log.e("Logger", String.valueOf(message));
    }
}
