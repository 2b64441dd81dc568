/*
 * Stores the MineContract view and returns that same reference from provideView, which
 * DaggerFragmentComponent passes into every MinePresenter it builds.
 */
package com.talvedor.sample.di.module;

import com.talvedor.sample.mvp.contract.MineContract;

// Module of MineFragment's component (DaggerFragmentComponent): provides the view.
public class FragmentModule {
    private final MineContract.View view;

    public FragmentModule(MineContract.View view) {
        this.view = view;
    }

    public MineContract.View provideView() {
        return view;
    }
}
