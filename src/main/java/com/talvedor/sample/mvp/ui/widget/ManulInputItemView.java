/*
 * Builds a form row in code: a label on the left and a single-line, right-aligned value field
 * filling the rest. Without a click listener the value is typed. Setting a listener makes the
 * field non-focusable and changes its hint, and from then on the row takes every touch itself, so
 * the listener runs instead of the keyboard opening. getInputContent returns the trimmed text in
 * both modes.
 */
package com.talvedor.sample.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A resume form row: a label (the layout's android:contentDescription) and a typed value. Once a
 * click listener is set the row is a picker: the value cannot be typed and a touch clicks the row.
 */
public class ManulInputItemView extends LinearLayout {
    private final EditText value;

    public ManulInputItemView(Context context) {
        this(context, null);
    }

    public ManulInputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 14 dp in pixels, used on all four sides of the row and as the gap before the value.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        TextView label = new TextView(context);
        // Read after super has applied the layout attributes, so android:contentDescription from
        // XML becomes the label; a row made in code with no attributes gets an empty label.
        label.setText(getContentDescription());
        label.setTextColor(Color.parseColor("#333333"));
        label.setTextSize(15);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        value = new EditText(context);
        value.setBackground(null);
        value.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        value.setSingleLine(true);
        value.setTextSize(15);
        value.setPadding(pad, 0, 0, 0);
        value.setHint("请填写");
        // Zero width with weight 1 lets the value take all the space the label leaves.
        addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setContent(String content) {
        value.setText(content);
    }

    public String getInputContent() {
        return value.getText().toString().trim();
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // This stays in effect even if a later call passes null.
        value.setFocusable(false);
        value.setHint("请选择");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // True whenever a listener is set, so the touch goes to the row itself and the field never
        // receives it.
        return hasOnClickListeners() || super.onInterceptTouchEvent(ev);
    }
}
