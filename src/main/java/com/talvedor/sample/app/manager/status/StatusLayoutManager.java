/*
 * Adds one full-size TextView to a host FrameLayout and switches it between hidden and a status
 * message. The networkError flag records which message is showing, so a tap retries only for a
 * network error and is ignored on the empty message.
 */
package com.talvedor.sample.app.manager.status;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvedor.sample.R;

/**
 * Shows the content, or an "empty" / "network error" message laid over it below the toolbar.
 * Tapping the network-error message hides it and runs the retry action (if any).
 */
public class StatusLayoutManager {
    private final View toolbar;
    private final TextView statusView;
    private boolean networkError;

    public StatusLayoutManager(FrameLayout host, View toolbar, Runnable retry) {
        this.toolbar = toolbar;
        statusView = new TextView(host.getContext());
        statusView.setGravity(Gravity.CENTER);
        statusView.setBackgroundColor(Color.WHITE);
        statusView.setTextColor(Color.GRAY);
        statusView.setVisibility(View.GONE);
        statusView.setOnClickListener(v -> {
            if (networkError && retry != null) {
                showContent();
                retry.run();
            }
        });
        // Added last, so it draws above the views already in the host.
        host.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showContent() {
        statusView.setVisibility(View.GONE);
    }

    public void showEmptyData() {
        show(R.string.status_empty, false);
    }

    public void showNetWorkError() {
        show(R.string.status_network_error, true);
    }

    private void show(int textRes, boolean isNetworkError) {
        networkError = isNetworkError;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) statusView.getLayoutParams();
        // The message starts at the toolbar's bottom edge so the toolbar stays usable. getBottom
        // is 0 until the toolbar has been laid out.
        params.topMargin = toolbar == null ? 0 : toolbar.getBottom();
        statusView.setLayoutParams(params);
        statusView.setText(textRes);
        statusView.setVisibility(View.VISIBLE);
        // bringToFront keeps the message on top even if the host gained children after
        // construction.
        statusView.bringToFront();
    }
}
