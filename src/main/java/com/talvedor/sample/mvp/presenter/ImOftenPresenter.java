/*
 * Fetches the employer user behind one job and hands the whole envelope to the view. The
 * subscriber is bound to the activity passed in rather than to the view, and the model disposes
 * the request when the model is destroyed.
 */
package com.talvedor.sample.mvp.presenter;

import android.app.Activity;

import com.jess.arms.mvp.BasePresenter;
import com.talvedor.sample.app.subscriber.ToastSubscriber;
import com.talvedor.sample.mvp.contract.ImOftenContract;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.MessageUserEntity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// Chat screen: the employer behind a job.
public class ImOftenPresenter extends BasePresenter<ApiModel, ImOftenContract.View> {
    private final RxErrorHandler mErrorHandler;

    public ImOftenPresenter(ApiModel model, ImOftenContract.View view, RxErrorHandler errorHandler) {
        super(model, view);
        mErrorHandler = errorHandler;
    }

    // title: the chat title the screen was opened with (not sent)
    public void getMessageUser(String title, Activity activity, String jid) {
        // Only jid is sent to the server; the activity serves only the subscriber.
        mModel.api().messageUser(jid).compose(mModel.onMain())
                .subscribe(new ToastSubscriber<BaseEntity<MessageUserEntity>>(activity, mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<MessageUserEntity> result) {
                        // Passes the whole envelope rather than getData(), so the view unwraps it
                        // itself.
                        mRootView.showCompanyInfo(result);
                    }
                });
    }
}
