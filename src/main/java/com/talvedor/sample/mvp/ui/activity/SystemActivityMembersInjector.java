/*
 * Wires a SystemActivity's presenter for Dagger, using a MyMessagePresenter provider:
 * injectMembers forwards to injectActivity, which gives the activity and one provided presenter to
 * BaseViewActivityMembersInjector.injectPresenter.
 */
package com.talvedor.sample.mvp.ui.activity;

import com.talvedor.sample.app.base.BaseViewActivityMembersInjector;
import com.talvedor.sample.mvp.presenter.MyMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemActivityMembersInjector implements MembersInjector<SystemActivity> {
  private final Provider<MyMessagePresenter> presenterProvider;

  public SystemActivityMembersInjector(Provider<MyMessagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SystemActivity> create(
      Provider<MyMessagePresenter> presenterProvider) {
    return new SystemActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SystemActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(SystemActivity instance) {
    // The presenter type comes only from the provider's generic type, so it must match what
    // SystemActivity's base class accepts.
    BaseViewActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
