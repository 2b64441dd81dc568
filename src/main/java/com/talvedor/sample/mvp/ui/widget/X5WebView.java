/*
 * Extends the platform WebView with a hidden, indeterminate horizontal progress bar along its top
 * edge and a single listener for scroll changes. showProgress and hideProgress only toggle the
 * bar's visibility, so callers decide when loading starts and ends.
 */
package com.talvedor.sample.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

// The app's WebView: a thin loading bar along the top and a scroll-change callback.
public class X5WebView extends WebView {
    private final ProgressBar progressBar;
    private OnScrollChanged onScrollChanged;

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        // Three dp in pixels, truncated: at density 2.625 that is 7 px.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // WebView is an AbsoluteLayout, so the bar takes that layout's params, full width at x 0,
        // y 0.
        addView(progressBar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    public void setOnScrollChanged(OnScrollChanged onScrollChanged) {
        // Replaces any earlier listener; null turns forwarding off.
        this.onScrollChanged = onScrollChanged;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The platform handler runs first, then the listener gets the same new and old offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChanged != null) {
            onScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public interface OnScrollChanged {
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
