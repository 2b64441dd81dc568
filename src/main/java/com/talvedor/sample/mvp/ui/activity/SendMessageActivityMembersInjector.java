/*
 * Wires a SendMessageActivity's presenter for Dagger: the factory keeps an ImOftenPresenter
 * provider, and injectMembers forwards to injectActivity, which passes the activity and a
 * presenter from that provider to the shared BaseViewActivityMembersInjector.injectPresenter
 * helper.
 */
package com.talvedor.sample.mvp.ui.activity;

import com.talvedor.sample.app.base.BaseViewActivityMembersInjector;
import com.talvedor.sample.mvp.presenter.ImOftenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMessageActivityMembersInjector implements MembersInjector<SendMessageActivity> {
  private final Provider<ImOftenPresenter> presenterProvider;

  public SendMessageActivityMembersInjector(Provider<ImOftenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendMessageActivity> create(
      Provider<ImOftenPresenter> presenterProvider) {
    return new SendMessageActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SendMessageActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(SendMessageActivity instance) {
    // get is called on every injection, so whether two injections receive the same presenter
    // depends on how the provider is bound.
    BaseViewActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
