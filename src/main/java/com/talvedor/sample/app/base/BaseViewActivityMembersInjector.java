/*
 * Static setters that reach the protected mPresenter from inside the package. The overloads differ
 * only in which base class they accept.
 */
package com.talvedor.sample.app.base;

/**
 * Sets the presenter field of the base classes; called by the *MembersInjector classes.
 */
public final class BaseViewActivityMembersInjector {
  private BaseViewActivityMembersInjector() {
  }

  public static <P> void injectPresenter(BaseViewActivity<P> instance, P presenter) {
    instance.mPresenter = presenter;
  }

  public static <P> void injectPresenter(BaseLazyFragment<P> instance, P presenter) {
    instance.mPresenter = presenter;
  }
}
