package com.talvedor.sample.mvp.ui.widget;

// Whether the apply dialog shows the employer's contact (true) or the "wait to be contacted" notice (false, the default).
public class AdIsShowRap {
    private static final AdIsShowRap INSTANCE = new AdIsShowRap();
    private boolean showRap;

    public static AdIsShowRap getInstance() {
        return INSTANCE;
    }

    public boolean isShowRap() {
        return showRap;
    }
}
