/*
 * Holds the API model and view for the test screen and keeps no requests or state beyond what
 * BasePresenter holds.
 */
package com.talvedor.sample.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.talvedor.sample.mvp.contract.TestContract;
import com.talvedor.sample.mvp.model.ApiModel;

// Presenter of TestActivity (the screen calls nothing on it).
public class TestPresenter extends BasePresenter<ApiModel, TestContract.View> {

    public TestPresenter(ApiModel model, TestContract.View view) {
        super(model, view);
    }
}
