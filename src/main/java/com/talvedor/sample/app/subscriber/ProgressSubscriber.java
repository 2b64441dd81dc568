/*
 * Base RxJava subscriber that shows a progress dialog from the moment it is constructed until the
 * first response or error arrives, then routes each BaseEntity by isSuccess to the abstract
 * onSuccess or to onFailure. onFailure toasts the server's errmsg, or a default string when it is
 * empty, and stays silent for status 9101. Errors are passed to the RxErrorHandler through
 * super.onError while showErrorEnabled is true, and the dialog is closed on both paths.
 */
package com.talvedor.sample.app.subscriber;

import android.app.Activity;
import android.text.TextUtils;

import com.c.a.j;
import com.jess.arms.utils.ArmsUtils;
import com.talvedor.sample.R;
import com.talvedor.sample.app.utils.ProgressDialogHelper;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.mvp.model.entity.BaseEntity;

import io.reactivex.disposables.Disposable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public abstract class ProgressSubscriber<T extends BaseEntity> extends ErrorHandleSubscriber<T> {
    private Activity activity;
    private ProgressDialogHelper progressDialog;
    private boolean showErrorEnabled = true;

    /**
     * The dialog appears here in the constructor, not in onSubscribe, so it shows as soon as the
     * subscriber is created.
     */
    protected ProgressSubscriber(Activity activity, RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
        this.activity = activity;
        progressDialog = new ProgressDialogHelper();
        progressDialog.show(activity);
    }

    /**
     * @param activity
     * @param rxErrorHandler
     * @param loadMessage    加载提示语, 为空时使用默认提示语
     */
    protected ProgressSubscriber(Activity activity, RxErrorHandler rxErrorHandler, String loadMessage) {
        // An empty or null loadMessage falls back to R.string.progress_loading.
        super(rxErrorHandler);
        this.activity = activity;
        progressDialog = new ProgressDialogHelper();
        if (TextUtils.isEmpty(loadMessage)) {
            progressDialog.showMessage(activity, ArmsUtils.getString(activity, R.string.progress_loading));
        } else {
            progressDialog.showMessage(activity, loadMessage);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        handleEntity(t);
    }

    public void handleEntity(T entity) {
        // The dialog is dismissed before dispatching, so it is already gone when onSuccess or
        // onFailure runs.
        dismissProgress();
        if (entity.isSuccess()) {
            onSuccess(entity);
        } else {
            onFailure(entity);
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (showErrorEnabled) {
            super.onError(e);
        }
        j.b(e.getMessage());
        // Dismissing here too means a failed request never leaves the dialog on screen.
        dismissProgress();
    }

    @Override
    public void onComplete() {

    }

    public void onFailure(T result) {
        if (result.status == 9101) {
            //9101 状态码不提示错误
            return;
        }

        //错误提示
        String errmsg = result.getErrmsg();
        // An empty errmsg shows R.string.response_return_error instead; with a null activity no
        // toast is shown at all.
        if (TextUtils.isEmpty(errmsg)) {
            if (activity != null) {
                ToastUtils.showToast(activity, activity.getString(R.string.response_return_error));
            }
        } else {
            if (activity != null) {
                ToastUtils.showToast(activity, errmsg);
            }
        }

    }

    /**
     * Called only for entities whose isSuccess is true.
     */
    public abstract void onSuccess(T result);
}
