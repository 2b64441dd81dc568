/*
 * Splash screen that supplies its layout through initView and gets its presenter from
 * SplashComponent, which is given this activity as the view. initData does nothing here. Messages
 * appear as a snackbar through ArmsUtils, launches go through ArmsUtils.startActivity, and
 * killMyself finishes the activity.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.talvedor.sample.R;
import com.talvedor.sample.app.base.BaseViewActivity;
import com.talvedor.sample.di.component.SplashComponent;
import com.talvedor.sample.mvp.contract.SplashContract;
import com.talvedor.sample.mvp.presenter.SplashPresenter;

public class SplashActivity extends BaseViewActivity<SplashPresenter> implements SplashContract.SplashContractView {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        SplashComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }


}
