/*
 * Base RxJava subscriber that gives feedback only through toasts: it routes each BaseEntity by
 * isSuccess to the abstract onSuccess or to onFailure, and onFailure reports and toasts the server
 * message. Any exception thrown while onSuccess or onFailure runs is caught and sent to onError,
 * so it reaches the RxErrorHandler instead of escaping from onNext. Status 9101 and a null
 * activity both end onFailure silently.
 */
package com.talvedor.sample.app.subscriber;

import android.app.Activity;
import android.text.TextUtils;

import com.c.a.j;
import com.talvedor.sample.R;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.app.utils.AnalyticsUtils;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.mvp.model.entity.BaseEntity;

import io.reactivex.disposables.Disposable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public abstract class ToastSubscriber<T extends BaseEntity> extends ErrorHandleSubscriber<T> {
    private Activity activity;

    public ToastSubscriber(Activity activity, RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
        this.activity = activity;
    }

    public ToastSubscriber(Activity activity, RxErrorHandler rxErrorHandler, String loadMessage) {
        super(rxErrorHandler);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
         handleEntity(t);
    }

    public void handleEntity(T entity) {
        // Wrapping both callbacks means an exception in subclass code is routed through onError
        // like a network error.
        try {
            if (entity.isSuccess()) {
                onSuccess(entity);
            } else {
                onFailure(entity);
            }
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Passes the error to the RxErrorHandler given in the constructor.
        super.onError(e);
        j.b(e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    public void onFailure(T result) {
        // Status 9101 skips both the analytics report and the toast.
        if (result.status == 9101) {
            //9101 状态码不提示错误
            return;
        }
        if (activity == null) {
            return;
        }
        //错误提示
        String errmsg = result.getErrmsg();
        // An empty errmsg is reported and toasted as R.string.response_return_error; otherwise the
        // user id is prefixed to the server's text in 【】 for the report.
        if (TextUtils.isEmpty(errmsg)) {
            if (activity != null) {
                AnalyticsUtils.reportError(activity, UserManager.getInstance().getUserId() + "【" + activity.getString(R.string.response_return_error) + "】");
                ToastUtils.showToast(activity, activity.getString(R.string.response_return_error));
            }
        } else {
            if (activity != null) {
                AnalyticsUtils.reportError(activity, UserManager.getInstance().getUserId() + "【" + errmsg + "】");
                ToastUtils.showToast(activity, errmsg);
            }
        }

    }

    /**
     * Called only for entities whose isSuccess is true, inside the try in handleEntity.
     */
    public abstract void onSuccess(T result);
}
