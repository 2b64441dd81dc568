/*
 * Wires a TestActivity's presenter for Dagger: the stored TestPresenter provider yields a
 * presenter on each injectActivity call, which is handed with the activity to
 * BaseViewActivityMembersInjector.injectPresenter.
 */
package com.talvedor.sample.mvp.ui.activity;

import com.talvedor.sample.app.base.BaseViewActivityMembersInjector;
import com.talvedor.sample.mvp.presenter.TestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestActivityMembersInjector implements MembersInjector<TestActivity> {
  private final Provider<TestPresenter> presenterProvider;

  public TestActivityMembersInjector(Provider<TestPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TestActivity> create(Provider<TestPresenter> presenterProvider) {
    return new TestActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TestActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(TestActivity instance) {
    // injectMembers and injectActivity behave the same; either may be called.
    BaseViewActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
