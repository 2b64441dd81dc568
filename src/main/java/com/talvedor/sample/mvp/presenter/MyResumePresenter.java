/*
 * Holds the API model and view for the resume screen and adds no requests of its own; the
 * constructor only passes both to BasePresenter.
 */
package com.talvedor.sample.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.talvedor.sample.mvp.contract.MyResumeContract;
import com.talvedor.sample.mvp.model.ApiModel;

// Presenter of MyResumeActivity (the screen shows the resume it is given and calls nothing on it).
public class MyResumePresenter extends BasePresenter<ApiModel, MyResumeContract.MyResumeView> {

    public MyResumePresenter(ApiModel model, MyResumeContract.MyResumeView view) {
        super(model, view);
    }
}
