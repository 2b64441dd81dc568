/*
 * Groups unrelated static helpers for contact and display. The contact path copies a value to the
 * clipboard and then opens an app. launchPackage builds a launcher intent for WeChat or QQ, openQq
 * builds a QQ chat URI, and start fires either with FLAG_ACTIVITY_NEW_TASK, turning a missing app
 * into a toast. Many public methods are aliases that forward to these. The rest cover a
 * per-install id, a click debounce that holds the last click time, date reformatting, the
 * status-bar height, dp conversion and tag splitting.
 */
package com.talvedor.sample.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

// Toasts, clipboard, opening WeChat/QQ for a contact, and small formatting and dimension helpers.
public class ToastUtils {
    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final long FAST_CLICK_MS = 500;
    /**
     * Starts one interval in the past, so the very first click is never treated as fast.
     */
    private static long lastClickTime = -FAST_CLICK_MS;

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Same as showToast. */
    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is always "contact", whatever the text is.
        clipboard.setPrimaryClip(ClipData.newPlainText("contact", text));
        showToast(context, "已复制：" + text);
    }

    /** Same as copyToClipboard. */
    public static void copyText(Context context, String text) {
        copyToClipboard(context, text);
    }

    public static void openWeChat(Context context) {
        launchPackage(context, WECHAT, "未安装微信");
    }

    /** Same as openWeChat. */
    public static void openWeixin(Activity activity) {
        openWeChat(activity);
    }

    /** Opens WeChat (contact types 3 and 4 of the job page are WeChat ids and official accounts). */
    public static void launchApp(Activity activity) {
        openWeChat(activity);
    }

    /** Opens a QQ chat with the number (contact types 2 and 7 are QQ numbers and groups). */
    public static void launchApp(Context context, String qq) {
        openQq(context, qq);
    }

    /** Opens a QQ chat with the number. */
    public static void openChat(Activity activity, String qq) {
        openQq(activity, qq);
    }

    public static void openQq(Activity activity) {
        launchPackage(activity, QQ, "未安装QQ");
    }

    public static void openQq(Context context, String qq) {
        // The number is appended as given. If no app handles this URI scheme, start shows the
        // not-installed toast.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        start(context, intent, "未安装QQ");
    }

    private static void launchPackage(Context context, String packageName, String missing) {
        // A launcher intent limited to one package. If that package is absent, no activity matches
        // and start catches the error.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        start(context, intent, missing);
    }

    private static void start(Context context, Intent intent, String missing) {
        try {
            // NEW_TASK lets a context that is not an activity, such as the application, start an
            // activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            showToast(context, missing);
        }
    }

    /** An id made once per installation and kept in the preferences. */
    public static String getUuid(Context context) {
        String uuid = SpUtils.getString("uuid", "");
        if (uuid.isEmpty()) {
            // Unlike AppGlobalConfig.getImei, this keeps the hyphens and uses its own key, so the
            // two ids differ.
            uuid = UUID.randomUUID().toString();
            SpUtils.putString("uuid", uuid);
        }
        return uuid;
    }

    /** True when the previous call was less than 500 ms ago. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: clicks at 1000 ms and 1300 ms give false, then true. A third at 1900 ms gives
        // false, because every call moves the timestamp.
        boolean fast = now >= lastClickTime && now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    /** Epoch millis or "yyyy-MM-dd HH:mm:ss" as "yyyy-MM-dd HH:mm"; other text comes back unchanged. */
    public static String formatDate(String date) {
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // All-digit text is read as epoch milliseconds and formatted in the device time zone.
        if (TextUtils.isDigitsOnly(date)) {
            return out.format(new Date(Long.parseLong(date)));
        }
        try {
            // The seconds are dropped, and text the pattern rejects is returned as it came.
            return out.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform's status_bar_height dimension by name and gives 0 when the system
        // has none.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Splits tags on commas (either width) and spaces, dropping empty ones. */
    public static List<String> parseTags(String tags) {
        List<String> list = new ArrayList<>();
        if (tags == null) {
            return list;
        }
        // A run of separators splits only once, so "a, b，c" gives a, b and c. A leading separator
        // leaves an empty first piece, which is dropped.
        for (String tag : tags.split("[,，\\s]+")) {
            if (!tag.isEmpty()) {
                list.add(tag);
            }
        }
        return list;
    }
}
