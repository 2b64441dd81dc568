/*
 * Lists the callbacks BrowserPresenter uses to push a job's state into the detail page: apply and
 * collect state, whether the contact dialog floats, the resume, and the job id reported by the
 * page's script.
 */
package com.talvedor.sample.mvp.contract.browser;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.talvedor.sample.mvp.model.entity.UserResumeEntity;
import com.talvedor.sample.mvp.ui.widget.X5WebView;

// View of the job detail page (BrowserActivity), driven by BrowserPresenter.
public interface BrowserView extends IView {
    void isResumStatus(boolean isResum);

    Activity getActivity();

    X5WebView getWebView();

    // "True" = applied
    void Apply(String data);

    // "True" = collected; showToast 1 = toast the change
    void Collection(String data, int showToast);

    /**
     * BrowserPresenter passes true after a successful apply and false once the job status loads.
     */
    void isFloat(boolean isFout);

    void getResumInfo(UserResumeEntity userResumeEntityResponse);

    void flushJid(String jid);
}
