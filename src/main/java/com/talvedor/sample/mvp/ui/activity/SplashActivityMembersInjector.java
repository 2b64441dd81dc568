/*
 * Wires a SplashActivity's presenter for Dagger: the stored SplashPresenter provider is asked for
 * a presenter each time injectActivity runs, and that presenter goes with the activity to
 * BaseViewActivityMembersInjector.injectPresenter.
 */
package com.talvedor.sample.mvp.ui.activity;

import com.talvedor.sample.app.base.BaseViewActivityMembersInjector;
import com.talvedor.sample.mvp.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivityMembersInjector(Provider<SplashPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider) {
    // Static factory; it returns a new injector on each call, so no instance is cached.
    return new SplashActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(SplashActivity instance) {
    BaseViewActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
