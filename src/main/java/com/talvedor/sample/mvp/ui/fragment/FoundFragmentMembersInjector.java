/*
 * Fills a FoundFragment's injected members for Dagger. The presenter goes through the shared
 * injectPresenter of BaseViewActivityMembersInjector, and the layout manager is stored directly.
 * Each injection calls get on both providers, so whether fragments share instances depends on the
 * providers' scopes.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.talvedor.sample.app.base.BaseViewActivityMembersInjector;
import com.talvedor.sample.mvp.presenter.FoundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects FoundFragment: its presenter (through the shared base-class injector) and its
 * package-private {@code @Inject LinearLayoutManager layoutManager}.
 */
public final class FoundFragmentMembersInjector implements MembersInjector<FoundFragment> {
  private final Provider<FoundPresenter> presenterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public FoundFragmentMembersInjector(Provider<FoundPresenter> presenterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<FoundFragment> create(Provider<FoundPresenter> presenterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new FoundFragmentMembersInjector(presenterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(FoundFragment instance) {
    // Presenter first, then layout manager; each value is fetched just before it is stored.
    BaseViewActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
  }

  /**
   * Writes the field directly, which works only because the field is package-private and this
   * class shares the fragment's package.
   */
  public static void injectLayoutManager(FoundFragment instance, LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
