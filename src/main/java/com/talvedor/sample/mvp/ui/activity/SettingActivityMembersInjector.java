/*
 * Wires a SettingActivity's presenter for Dagger: create or the constructor keeps a
 * SettingPresenter provider, and injectMembers forwards to injectActivity, which hands the
 * activity and one provided presenter to BaseViewActivityMembersInjector.injectPresenter.
 */
package com.talvedor.sample.mvp.ui.activity;

import com.talvedor.sample.app.base.BaseViewActivityMembersInjector;
import com.talvedor.sample.mvp.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter> presenterProvider;

  public SettingActivityMembersInjector(Provider<SettingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> presenterProvider) {
    return new SettingActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // Kept as a one-line forward so the Dagger entry point and the named method stay identical.
    injectActivity(instance);
  }

  public void injectActivity(SettingActivity instance) {
    BaseViewActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
