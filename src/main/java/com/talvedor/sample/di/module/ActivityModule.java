/*
 * Holds the ImOftenContract view given at construction and returns that same instance from every
 * provideView call, which DaggerActivityComponent passes to ImOftenPresenter.
 */
package com.talvedor.sample.di.module;

import com.talvedor.sample.mvp.contract.ImOftenContract;

// Module of SendMessageActivity's component (DaggerActivityComponent): provides the view.
public class ActivityModule {
    private final ImOftenContract.View view;

    public ActivityModule(ImOftenContract.View view) {
        this.view = view;
    }

    public ImOftenContract.View provideView() {
        return view;
    }
}
