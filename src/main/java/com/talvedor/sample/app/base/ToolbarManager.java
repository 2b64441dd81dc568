/*
 * Wraps one toolbar view. Its children are looked up once in the constructor, then shown, hidden
 * or restyled on request. Back handling is wired at construction. The right text and icon start
 * hidden, and each setter that fills a child also makes it visible. The setters expect their child
 * to exist in the toolbar layout.
 */
package com.talvedor.sample.app.base;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvedor.sample.R;

/**
 * Drives the included layout_toolbar (back arrow, left text, title, right text, right icon).
 * The right text and icon stay hidden until they are set.
 */
public class ToolbarManager {
    private final View toolbar;
    private final ImageView ivBack;
    private final TextView tvLeftText;
    private final TextView tvTitle;
    private final TextView tvRightText;
    private final ImageView ivRightIcon;

    public ToolbarManager(View toolbar, View.OnClickListener onBack) {
        this.toolbar = toolbar;
        // Each lookup is null when the toolbar layout lacks that id.
        ivBack = toolbar.findViewById(R.id.toolbar_back);
        tvLeftText = toolbar.findViewById(R.id.toolbar_left_text);
        tvTitle = toolbar.findViewById(R.id.toolbar_title);
        tvRightText = toolbar.findViewById(R.id.toolbar_right_text);
        ivRightIcon = toolbar.findViewById(R.id.toolbar_right_icon);
        // a hand-written toolbar (activity_system) may hold only some of the children
        if (ivBack != null) {
            ivBack.setOnClickListener(onBack);
        }
        if (tvRightText != null) {
            tvRightText.setVisibility(View.GONE);
        }
        if (ivRightIcon != null) {
            ivRightIcon.setVisibility(View.GONE);
        }
    }

    public View getToolbar() {
        return toolbar;
    }

    /**
     * Makes the back image visible again after setLeftGoneArrow; the click listener from the
     * constructor stays attached.
     */
    public void setLeftImage(int drawableRes) {
        ivBack.setImageResource(drawableRes);
        ivBack.setVisibility(View.VISIBLE);
    }

    public void setLeftGoneArrow() {
        ivBack.setVisibility(View.GONE);
    }

    public void setLeftText(String text) {
        tvLeftText.setText(text);
        tvLeftText.setVisibility(View.VISIBLE);
    }

    public void setLeftTextStyleBold() {
        tvLeftText.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * The size is applied in sp units, so it follows the user's font scale.
     */
    public void setLeftTextSize(int sp) {
        tvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * colorRes is a resource id resolved against the toolbar's context, not a packed color value.
     */
    public void setTitleColor(int colorRes) {
        tvTitle.setTextColor(ContextCompat.getColor(toolbar.getContext(), colorRes));
    }

    public void setRightText(String text) {
        tvRightText.setText(text);
        tvRightText.setVisibility(View.VISIBLE);
    }

    public void setRightTextColor(int colorRes) {
        tvRightText.setTextColor(ContextCompat.getColor(toolbar.getContext(), colorRes));
    }

    /**
     * Exposed so that callers can attach their own click listener to the right text.
     */
    public TextView getTvRightText() {
        return tvRightText;
    }

    public void setRightImage(int drawableRes) {
        ivRightIcon.setImageResource(drawableRes);
        ivRightIcon.setVisibility(View.VISIBLE);
    }

    public ImageView getRightIcon() {
        return ivRightIcon;
    }

    /**
     * Replaces the whole toolbar background with a drawable resource; setBackgroundColor takes a
     * color resource instead.
     */
    public void setBackground(int drawableRes) {
        toolbar.setBackgroundResource(drawableRes);
    }

    public void setBackgroundColor(int colorRes) {
        toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.getContext(), colorRes));
    }
}
