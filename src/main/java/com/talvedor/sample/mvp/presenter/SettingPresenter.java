/*
 * Sends settings changes for the signed-in user, whose id comes from UserManager, and updates the
 * view only when the server accepts them. changeResumeState sets the view's switch to match the
 * state that was sent. logout clears the stored user and the global login flag, then closes the
 * screen.
 */
package com.talvedor.sample.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.talvedor.sample.app.global.GlobalConfig;
import com.talvedor.sample.app.subscriber.ToastSubscriber;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.mvp.contract.SettingContract;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.model.entity.BaseEntity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// Settings: the "resume visible" switch and logging out.
public class SettingPresenter extends BasePresenter<ApiModel, SettingContract.SettingContractView> {
    private final RxErrorHandler mErrorHandler;

    public SettingPresenter(ApiModel model, SettingContract.SettingContractView view, RxErrorHandler errorHandler) {
        super(model, view);
        mErrorHandler = errorHandler;
    }

    // state: 1 = resume open to employers, 0 = closed
    public void changeResumeState(int state) {
        // The switch is set in onSuccess, not before the call, so a failed request leaves it as it
        // was.
        mModel.api().changeResumeState(UserManager.getInstance().getUserId(), state).compose(mModel.onMain())
                .subscribe(new ToastSubscriber<BaseEntity<Object>>(mRootView.getActivity(), mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<Object> result) {
                        // Only state 1 checks the switch; 0 or any other value unchecks it.
                        mRootView.setRecommendChecked(state == 1);
                    }
                });
    }

    public void logout() {
        mModel.api().logout(UserManager.getInstance().getUserId()).compose(mModel.onMain())
                .subscribe(new ToastSubscriber<BaseEntity<Object>>(mRootView.getActivity(), mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<Object> result) {
                        // Local user data is cleared only after the server confirms the logout; if
                        // the request fails, the user stays signed in.
                        UserManager.getInstance().clearUser();
                        GlobalConfig.LoginState.loggedIn = false;
                        mRootView.killMyself();
                    }
                });
    }
}
