// Stand-in for SmartRefreshLayout 1.x: holds its content below a header shown while refreshing (no pull gesture).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private View header;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean enableRefresh = true;
    private final Runnable finisher = this::finishRefresh;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header);
        }
        header = refreshHeader.getView();
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        listener = onRefreshListener;
    }

    // Ends the refresh and hides the header.
    public void finishRefresh() {
        removeCallbacks(finisher);
        setRefreshing(false);
    }

    // Shows the header and calls the listener's onRefresh (ignored while refresh is disabled).
    public void autoRefresh() {
        // Calls onRefresh at once, even while already refreshing; SmartRefreshLayout animates the
        // header first and starts only from the idle state.
        if (!enableRefresh) {
            return;
        }
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    // Ends the refresh after the delay.
    public void finishRefresh(int delayMs) {
        removeCallbacks(finisher);
        postDelayed(finisher, delayMs);
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    // Nothing to switch: this stand-in has no load-more footer.
    public void setEnableLoadMore(boolean enabled) {
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private void setRefreshing(boolean value) {
        refreshing = value;
        if (header != null) {
            header.setVisibility(value ? VISIBLE : GONE);
        }
    }
}
