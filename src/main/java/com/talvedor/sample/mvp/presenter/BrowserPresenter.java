/*
 * Drives the job detail page: it loads the job's apply and collect state, toggles collection,
 * submits an application and reports follow-up events, each through ApiModel.onMain so results
 * arrive on the main thread. The job id lives in a field set by loadJobStatus and by handleJid,
 * which the page's script calls. submitApply sends whichever id was set last, so one of those two
 * must run before it. Changing collection requires a signed-in user and otherwise starts the login
 * flow.
 */
package com.talvedor.sample.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.jess.arms.mvp.BasePresenter;
import com.talvedor.sample.app.subscriber.ProgressSubscriber;
import com.talvedor.sample.app.subscriber.ToastSubscriber;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.mvp.contract.browser.BrowserView;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.WebDetailEntity;
import com.talvedor.sample.mvp.ui.widget.SampleLoginRep;

import java.util.Map;

import io.reactivex.Observable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// Job detail page: apply/collect state of the job, applying, collecting and contact events.
public class BrowserPresenter extends BasePresenter<ApiModel, BrowserView> {
    private final RxErrorHandler mErrorHandler;
    /**
     * Written by loadJobStatus on the main thread and by handleJid on the script's thread; read by
     * submitApply, and null until either has run.
     */
    private String jid;

    public BrowserPresenter(ApiModel model, BrowserView view, RxErrorHandler errorHandler) {
        super(model, view);
        mErrorHandler = errorHandler;
    }

    private static String uid() {
        // Read fresh for every request, so a login or logout between calls takes effect at once.
        return UserManager.getInstance().getUserId();
    }

    public void loadJobStatus(String jid) {
        // Stored before the request is made, so submitApply has the id even if this status call
        // fails.
        this.jid = jid;
        mModel.api().jobStatus(uid(), jid).compose(mModel.onMain())
                .subscribe(new ToastSubscriber<BaseEntity<Map<String, String>>>(mRootView.getActivity(), mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<Map<String, String>> result) {
                        // Resets the floating dialog before showing the state, and passes
                        // showToast 0 so the initial collection state is applied silently.
                        mRootView.isFloat(false);
                        // Values are the server's strings such as "True"; a missing key passes
                        // null to the view.
                        mRootView.Apply(result.getData().get("apply"));
                        mRootView.Collection(result.getData().get("collection"), 0);
                    }
                });
    }

    public void addCollection(String jid) {
        changeCollection(jid, true);
    }

    public void cancelCollection(String jid) {
        changeCollection(jid, false);
    }

    /**
     * Shared by add and cancel so both check login identically and report the result the same way.
     */
    private void changeCollection(String jid, boolean collect) {
        Activity activity = mRootView.getActivity();
        // Without a login nothing is sent; the login authorization flow starts instead, and the
        // tap is not repeated after login.
        if (!UserManager.getInstance().isLogin()) {
            SampleLoginRep.getInstence(activity).loginAuth(activity);
            return;
        }
        // Both endpoints take the same ids, so only the endpoint differs between collecting and
        // uncollecting.
        Observable<BaseEntity<Object>> call = collect ? mModel.api().collect(uid(), jid) : mModel.api().uncollect(uid(), jid);
        call.compose(mModel.onMain()).subscribe(new ToastSubscriber<BaseEntity<Object>>(activity, mErrorHandler) {
            @Override
            public void onSuccess(BaseEntity<Object> result) {
                // Reports the new state with the same "True"/"False" strings the status call uses,
                // plus 1 so the view toasts the change; for example, addCollection ends in
                // Collection("True", 1).
                mRootView.Collection(collect ? "True" : "False", 1);
            }
        });
    }

    // The page's apply data arrived: apply, then the view shows the contact dialog (isFloat = true).
    public void submitApply(WebDetailEntity entity) {
        // Uses the stored jid, not a value from the entity; only the contact is taken from the
        // page's data.
        mModel.api().apply(uid(), jid, entity.getContact()).compose(mModel.onMain())
                .subscribe(new ProgressSubscriber<BaseEntity<Object>>(mRootView.getActivity(), mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<Object> result) {
                        // Runs only on success, so a failed apply leaves both the dialog flag and
                        // the apply state unchanged.
                        mRootView.isFloat(true);
                        mRootView.Apply("True");
                    }
                });
    }

    public void confirmApply(String jid) {
        report(mModel.api().confirmApply(uid(), jid));
    }

    public void onContactCopied(String jid) {
        report(mModel.api().contactCopied(uid(), jid));
    }

    /**
     * Fire-and-forget: the success callback is empty, so the view never changes and failures go
     * through ToastSubscriber with the error handler.
     */
    private void report(Observable<BaseEntity<Object>> call) {
        call.compose(mModel.onMain()).subscribe(new ToastSubscriber<BaseEntity<Object>>(mRootView.getActivity(), mErrorHandler) {
            @Override
            public void onSuccess(BaseEntity<Object> result) {
            }
        });
    }

    // Called by the page's script (not on the main thread) with the job id it shows.
    public void handleJid(String result) {
        // Removes every double quote, then trims the surrounding spaces; for example, the text
        // quote, space, 42, space, quote becomes "42", and a null result stays null.
        String newJid = result == null ? null : result.replace("\"", "").trim();
        // Written on the calling thread before the view update is posted.
        jid = newJid;
        // The lambda captures the local, so it shows this call's id even if jid changes again
        // before the posted update runs.
        mRootView.getActivity().runOnUiThread(() -> mRootView.flushJid(newJid));
    }

    // Result of the contact picker: shows the picked number.
    public void handleContactResult(Intent data) {
        // A cancelled picker gives null data or a null uri, and in that case nothing is shown.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return;
        }
        // Kept as the fallback text when the query finds no row or throws.
        String picked = uri.toString();
        // Try-with-resources closes the cursor afterwards and simply skips the close when query
        // returns null.
        try (Cursor cursor = mRootView.getActivity().getContentResolver().query(uri,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Column 0 is the single projected column, the phone number.
                picked = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // not a phone entry: keep the uri
        }
        mRootView.showMessage(picked);
    }
}
