/*
 * Keeps the BrowserView passed in and returns that same reference from provideView each time
 * AppComponentBuilder builds a BrowserPresenter.
 */
package com.talvedor.sample.di.module;

import com.talvedor.sample.mvp.contract.browser.BrowserView;

// Module of BrowserActivity's component (AppComponentBuilder): provides the view.
public class ActivityModule2 {
    private final BrowserView view;

    public ActivityModule2(BrowserView view) {
        this.view = view;
    }

    public BrowserView provideView() {
        return view;
    }
}
