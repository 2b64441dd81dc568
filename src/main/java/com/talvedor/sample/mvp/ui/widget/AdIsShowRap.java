/*
 * Holds one process-wide flag for whether ads are shown, in a single eagerly made instance that
 * callers read and set.
 */
package com.talvedor.sample.mvp.ui.widget;

// The backend's "ads are shown" switch, as the home feed last fetched it (false until then). The apply dialog shows the
// employer's contact while it is on, else the "wait to be contacted" notice.
public class AdIsShowRap {
    private static final AdIsShowRap INSTANCE = new AdIsShowRap();
    /**
     * Starts false and keeps whatever was last set; nothing here resets it.
     */
    private boolean showRap;

    public static AdIsShowRap getInstance() {
        return INSTANCE;
    }

    public boolean isShowRap() {
        return showRap;
    }

    public void setShowRap(boolean showRap) {
        this.showRap = showRap;
    }
}
