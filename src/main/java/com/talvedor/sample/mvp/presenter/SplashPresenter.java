/*
 * Moves from the splash screen to MainActivity as soon as the main thread is free after the
 * presenter is built, with no timer and no network call.
 */
package com.talvedor.sample.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.jess.arms.mvp.BasePresenter;
import com.talvedor.sample.mvp.contract.SplashContract;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.ui.activity.MainActivity;

// Splash screen: once SplashActivity has been created, goes on to MainActivity and closes the splash.
public class SplashPresenter extends BasePresenter<ApiModel, SplashContract.SplashContractView> {

    public SplashPresenter(ApiModel model, SplashContract.SplashContractView view) {
        super(model, view);
        // built during the activity's onCreate; the post runs after it
        new Handler(Looper.getMainLooper()).post(this::openMain);
    }

    /**
     * Casts the view to Activity to build the Intent, so the view must be an Activity.
     */
    private void openMain() {
        if (mRootView == null) {
            return; // splash already destroyed
        }
        mRootView.launchActivity(new Intent((Activity) mRootView, MainActivity.class));
        // Finishing after the launch removes the splash from the back stack.
        mRootView.killMyself();
    }
}
