/*
 * Holds the SettingContractView passed in and returns that same reference from provideView, which
 * SettingComponent gives to each SettingPresenter.
 */
package com.talvedor.sample.di.module;

import com.talvedor.sample.mvp.contract.SettingContract;

// Module of SettingComponent: provides the view.
public class SettingModule {
    private final SettingContract.SettingContractView view;

    public SettingModule(SettingContract.SettingContractView view) {
        this.view = view;
    }

    public SettingContract.SettingContractView provideView() {
        return view;
    }
}
