/*
 * Screen bound to TestContract.View whose presenter arrives through a per-activity Dagger
 * component. setupActivityComponent must run before the presenter is used, because it builds that
 * component from the app component and this view and then injects the activity. Loading callbacks
 * and data setup do nothing.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.R;
import com.talvedor.sample.di.component.ActivityComponent;
import com.talvedor.sample.app.base.BaseViewActivity;
import com.talvedor.sample.mvp.contract.TestContract;
import com.talvedor.sample.mvp.presenter.TestPresenter;

public class TestActivity extends BaseViewActivity<TestPresenter> implements TestContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The builder needs both the app component and this view before build; injection then
        // fills the presenter field.
        ActivityComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns a layout id rather than a View, so the base class inflates it.
        return R.layout.activity_test;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Only rejects a null message; nothing is shown.
        com.jess.arms.utils.Preconditions.checkNotNull(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        // The intent is checked first so a null never reaches ArmsUtils.startActivity.
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
