/*
 * Builds AlertDialog-based dialogs for confirmations, contacts, pickers and a notice. The only
 * stateful path is show: setPositiveListener stores a listener on the shared instance, and the
 * next show takes it and clears the field. Each listener therefore serves exactly one dialog, and
 * the two calls must be made in that order. The other helpers keep no state and return their
 * results through a ManulInputItemView, the clipboard or an intent.
 */
package com.talvedor.sample.app.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.talvedor.sample.mvp.ui.widget.ManulInputItemView;
import com.talvedor.sample.mvp.ui.widget.X5WebView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

// Confirm, contact, picker and prompt dialogs.
public class DialogUtils {
    private static final DialogUtils INSTANCE = new DialogUtils();
    /**
     * The pending listener for the next show call only.
     */
    private PositiveListener positiveListener;

    public static DialogUtils getInstance() {
        return INSTANCE;
    }

    public DialogUtils setPositiveListener(PositiveListener listener) {
        positiveListener = listener;
        return this;
    }

    /** A confirm dialog; its positive button calls the listener set before. */
    public void show(Activity activity, String title, String msg) {
        // Captured in a local so the dialog's button still holds it after the field is cleared.
        PositiveListener listener = positiveListener;
        positiveListener = null; // the shared instance keeps no screen alive
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.pos();
                    }
                })
                .show();
    }

    /** Asked for by the job page: the contact is shown after applying, so it offers to apply through the page. */
    public static Dialog createContactDialog(Activity activity, X5WebView webView) {
        // Uses create, not show, so the caller decides when to display it. The positive button
        // posts the page's sendAndoridNativeObj call onto the WebView's queue.
        return new AlertDialog.Builder(activity)
                .setTitle("联系方式")
                .setMessage("报名后即可查看企业的联系方式")
                .setNegativeButton("取消", null)
                .setPositiveButton("立即报名", (dialog, which) ->
                        webView.post(() -> webView.evaluateJavascript("sendAndoridNativeObj()", null)))
                .create();
    }

    /**
     * Shows a contact. contacttype: 1 phone, 2 QQ, 3 WeChat, 4 official account, 7 QQ group;
     * opentype "2" also opens the dialer or app after copying.
     */
    public void showContactDialog(Context context, String contacttype, String opentype, String contact) {
        String label;
        // An unlisted type still shows, under a generic label.
        switch (contacttype) {
            case "1": label = "电话"; break;
            case "2": label = "QQ"; break;
            case "3": label = "微信"; break;
            case "4": label = "公众号"; break;
            case "7": label = "QQ群"; break;
            default: label = "联系方式"; break;
        }
        // Only opentype "2" adds the dial or launch step; any other value just copies.
        boolean open = "2".equals(opentype);
        new AlertDialog.Builder(context)
                .setTitle("企业联系方式")
                .setMessage(label + "：" + contact)
                .setNegativeButton("关闭", null)
                .setPositiveButton(open ? "复制并联系" : "复制", (dialog, which) -> {
                    // Copying always comes first, so the contact is on the clipboard even when no
                    // app opens.
                    ToastUtils.copyToClipboard(context, contact);
                    if (!open) {
                        return;
                    }
                    // Phone numbers go to a prefilled dialer, and QQ numbers and groups open a QQ
                    // chat. WeChat ids and official accounts only open WeChat, leaving the user to
                    // paste. Other types are copied only.
                    if ("1".equals(contacttype)) {
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact)));
                    } else if ("2".equals(contacttype) || "7".equals(contacttype)) {
                        ToastUtils.launchApp(context, contact);
                    } else if ("3".equals(contacttype) || "4".equals(contacttype)) {
                        ToastUtils.openWeChat(context);
                    }
                })
                .show();
    }

    /** A single-choice list; the chosen item becomes the view's content. */
    public static void showOptionPicker(Activity activity, List data, ManulInputItemView view) {
        // Each element is turned into text with String.valueOf, so a list of any element type
        // works.
        String[] items = new String[data.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(data.get(i));
        }
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> view.setContent(items[which]))
                .show();
    }

    /** A date picker; the chosen month becomes the view's content as "yyyy.MM". */
    public static void showDatePicker(Activity activity, ManulInputItemView view) {
        // The picker opens on today's date.
        Calendar now = Calendar.getInstance();
        // The picker's month is zero-based, hence month + 1: year 2020 with month index 2 gives
        // "2020.03". The day is dropped.
        new DatePickerDialog(activity, (picker, year, month, day) ->
                view.setContent(String.format(Locale.CHINA, "%d.%02d", year, month + 1)),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Explains the message screen. */
    public void showPromptDialog(Context context) {
        // Has only a dismiss button, and nothing runs when it is tapped.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("企业回复你的报名后，会话会显示在这里；如遇问题，请联系在线客服。")
                .setPositiveButton("知道了", null)
                .show();
    }

    /**
     * Callback for the confirm dialog's positive button.
     */
    public interface PositiveListener {
        void pos();
    }
}
