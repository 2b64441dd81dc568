/*
 * Each helper tracks at most one dialog: show creates it, and dismiss closes it and forgets it.
 */
package com.talvedor.sample.app.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.talvedor.sample.R;

// A modal "loading" dialog shown while a request runs.
public class ProgressDialogHelper {
    private ProgressDialog dialog;

    public void show(Activity activity) {
        showMessage(activity, activity.getString(R.string.progress_loading));
    }

    public void showMessage(Activity activity, String message) {
        // A finishing activity should not host a new window, so nothing is shown.
        if (activity.isFinishing()) {
            return;
        }
        // Calls must alternate with dismiss, because a second show overwrites the field and the
        // earlier dialog is no longer tracked.
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
