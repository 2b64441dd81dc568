/*
 * Stores the OptimizationContract view and hands back that same reference from provideView
 * whenever FragmentComponentBuilder makes an OptimizationPresenter.
 */
package com.talvedor.sample.di.module;

import com.talvedor.sample.mvp.contract.OptimizationContract;

// Module of OptimizationFragment's component (FragmentComponentBuilder): provides the view.
public class FragmentModule2 {
    private final OptimizationContract.View view;

    public FragmentModule2(OptimizationContract.View view) {
        this.view = view;
    }

    public OptimizationContract.View provideView() {
        return view;
    }
}
