/*
 * Loads the mine tab's profile and opens the resume screen, both keyed by the stored user id.
 * loadData does nothing when the user is logged out. On success it stores the fresh user in
 * UserManager before showing it, so later reads from UserManager return the same record.
 * refreshData fetches the resume and passes it to MyResumeActivity as the ENTITY extra.
 */
package com.talvedor.sample.mvp.presenter;

import android.content.Intent;

import com.jess.arms.mvp.BasePresenter;
import com.talvedor.sample.app.subscriber.ToastSubscriber;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.mvp.contract.MineContract;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.UserEntity;
import com.talvedor.sample.mvp.model.entity.UserResumeEntity;
import com.talvedor.sample.mvp.ui.activity.MyResumeActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// "Mine" tab: the signed-in user's profile and the way to the resume.
public class MinePresenter extends BasePresenter<ApiModel, MineContract.View> {
    private final RxErrorHandler mErrorHandler;

    public MinePresenter(ApiModel model, MineContract.View view, RxErrorHandler errorHandler) {
        super(model, view);
        mErrorHandler = errorHandler;
    }

    public void loadData() {
        // When logged out no request is made, and the view keeps whatever it already shows.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        mModel.api().userInfo(UserManager.getInstance().getUserId()).compose(mModel.onMain())
                .subscribe(new ToastSubscriber<BaseEntity<UserEntity>>(mRootView.getHostActivity(), mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<UserEntity> result) {
                        // Saved before showData, so UserManager is already current when the view
                        // renders.
                        UserManager.getInstance().saveUser(result.getData());
                        mRootView.showData(result.getData());
                    }
                });
    }

    // Fetches the resume and opens MyResumeActivity with it.
    public void refreshData() {
        // Sends the stored user id as it is, without the login check that loadData makes.
        mModel.api().resume(UserManager.getInstance().getUserId()).compose(mModel.onMain())
                .subscribe(new ToastSubscriber<BaseEntity<UserResumeEntity>>(mRootView.getHostActivity(), mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<UserResumeEntity> result) {
                        // The resume travels as a Serializable extra under the key "ENTITY", and
                        // the resume screen must read it with the same key.
                        mRootView.launchActivity(new Intent(mRootView.getHostActivity(), MyResumeActivity.class)
                                .putExtra("ENTITY", result.getData()));
                    }
                });
    }
}
