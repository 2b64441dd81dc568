// Stand-in for SmartRefreshLayout 1.x ClassicsHeader: a static arrow and a "刷新中…" title.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView arrow;
    private final TextView title;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        arrow = new TextView(context);
        arrow.setText("↓");
        arrow.setPadding(0, 0, pad / 2, 0);
        addView(arrow);
        title = new TextView(context);
        // Fixed in this stub; ClassicsHeader's title changes with the refresh state.
        title.setText("刷新中…");
        addView(title);
    }

    // The title text size in sp.
    public ClassicsHeader setTextSizeTitle(float sizeSp) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    // The arrow size in dp.
    public ClassicsHeader setDrawableArrowSize(float sizeDp) {
        // Sets the text size of the arrow glyph here; ClassicsHeader sizes its arrow image to this
        // many dp.
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
