/*
 * Signs a user in in two steps: SignInProvider asks for an auth code in the given activity, and
 * that code is sent to the backend's login call. A successful reply stores the returned user, sets
 * the global logged-in flag and tells the user. A provider failure shows its message. Each
 * getInstence call makes a new object that holds only the application context, so it can outlive
 * the activity; the activity is used only for the sign-in step and for toasts.
 */
package com.talvedor.sample.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.signin.sdk.SignInProvider;
import com.talvedor.sample.app.global.GlobalConfig;
import com.talvedor.sample.app.subscriber.ToastSubscriber;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.mvp.model.api.ApiService;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.UserEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// Sign-in: an auth code from the sign-in provider is exchanged for the user at app/user/login, who is then saved.
public class SampleLoginRep {
    private final Context context;

    private SampleLoginRep(Context context) {
        // The application context, not the caller's, so this object keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    public static SampleLoginRep getInstence(Context context) {
        return new SampleLoginRep(context);
    }

    public void loginAuth(Activity activity) {
        SignInProvider.getInstance(context).requestAuthCode(activity, new SignInProvider.Callback() {
            @Override
            public void onAuthCode(String code) {
                // Passes the same activity on, so toasts from the reply appear over it.
                login(activity, code);
            }

            @Override
            public void onFailed(String message) {
                ToastUtils.showToast(activity, message);
            }
        });
    }

    private void login(Activity activity, String code) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(context);
        // The network call runs on an io thread and the reply is handled on the main thread, where
        // the toast is shown.
        appComponent.repositoryManager().obtainRetrofitService(ApiService.class)
                .login(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastSubscriber<BaseEntity<UserEntity>>(activity, appComponent.rxErrorHandler()) {
                    @Override
                    public void onSuccess(BaseEntity<UserEntity> result) {
                        UserEntity user = result.getData();
                        // The user is stored before the flag is set, so by the time loggedIn is
                        // true the user is already saved.
                        UserManager.getInstance().saveUser(user);
                        GlobalConfig.LoginState.loggedIn = true;
                        ToastUtils.showToast(activity, "登录成功");
                    }
                });
    }
}
