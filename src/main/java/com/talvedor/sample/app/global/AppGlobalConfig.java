/*
 * One shared instance supplies fixed channel and OS strings and a device id kept in SpUtils; a
 * static method reads the installed versionName.
 */
package com.talvedor.sample.app.global;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvedor.sample.app.utils.SpUtils;

import java.util.UUID;

// App-wide identifiers sent with the job-detail page and analytics: channel, OS, device id, app version.
public class AppGlobalConfig {
    private static final AppGlobalConfig INSTANCE = new AppGlobalConfig();

    public static AppGlobalConfig getInstance() {
        return INSTANCE;
    }

    public String getChannelId() {
        return "official";
    }

    public String getOs() {
        return "android";
    }

    /** A device id generated once and kept in the preferences. */
    public String getImei() {
        String id = SpUtils.getString("imei", "");
        // An empty value means nothing is stored yet. The first call stores 32 hex digits of a
        // random UUID, and later calls return that same id.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            SpUtils.putString("imei", id);
        }
        return id;
    }

    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Both a null versionName and an unknown package give an empty string, so callers
            // never receive null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
