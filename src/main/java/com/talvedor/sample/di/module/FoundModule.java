/*
 * Keeps FoundFragment's view and derives two things from it: the view that FoundPresenter
 * receives, and a layout manager.
 */
package com.talvedor.sample.di.module;

import android.support.v7.widget.LinearLayoutManager;

import com.talvedor.sample.mvp.contract.FoundContract;

// Module of FoundComponent: provides the view and FoundFragment's injected LinearLayoutManager.
public class FoundModule {
    private final FoundContract.View view;

    public FoundModule(FoundContract.View view) {
        this.view = view;
    }

    public FoundContract.View provideView() {
        return view;
    }

    public LinearLayoutManager provideLayoutManager() {
        // Creates a new LinearLayoutManager on each call, using the activity the view reports at
        // that moment.
        return new LinearLayoutManager(view.getHostActivity());
    }
}
