/*
 * Holds the MyResumeView passed in and returns that same reference from provideView, which
 * MyResumeComponent gives to each MyResumePresenter.
 */
package com.talvedor.sample.di.module;

import com.talvedor.sample.mvp.contract.MyResumeContract;

// Module of MyResumeComponent: provides the view.
public class MyResumeModule {
    private final MyResumeContract.MyResumeView view;

    public MyResumeModule(MyResumeContract.MyResumeView view) {
        this.view = view;
    }

    public MyResumeContract.MyResumeView provideView() {
        return view;
    }
}
