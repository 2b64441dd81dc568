/*
 * Wires OptimizationFragment: presenter() joins AppComponent's repository manager and error
 * handler with FragmentModule2's OptimizationContract view into a new OptimizationPresenter.
 * inject stores it on the fragment through BaseViewActivityMembersInjector. Call builder(), set
 * appComponent and fragmentModule2, call build(), then inject(fragment).
 */
package com.talvedor.sample.di.component;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.app.base.BaseViewActivityMembersInjector;
import com.talvedor.sample.di.module.FragmentModule2;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.presenter.OptimizationPresenter;
import com.talvedor.sample.mvp.ui.fragment.OptimizationFragment;

// Component of OptimizationFragment (hand-written, Dagger-generated style).
public final class FragmentComponentBuilder {
    private final AppComponent appComponent;
    private final FragmentModule2 fragmentModule2;

    private FragmentComponentBuilder(Builder builder) {
        appComponent = builder.appComponent;
        fragmentModule2 = builder.fragmentModule2;
    }

    public static Builder builder() {
        return new Builder();
    }

    private OptimizationPresenter presenter() {
        // Constructs a fresh ApiModel and presenter on each call; nothing is cached between
        // injections.
        return new OptimizationPresenter(new ApiModel(appComponent.repositoryManager()), fragmentModule2.provideView(), appComponent.rxErrorHandler());
    }

    public void inject(OptimizationFragment target) {
        // The presenter is made eagerly, so missing builder fields fail here with a
        // NullPointerException.
        BaseViewActivityMembersInjector.injectPresenter(target, presenter());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private FragmentModule2 fragmentModule2;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder fragmentModule2(FragmentModule2 fragmentModule2) {
            this.fragmentModule2 = fragmentModule2;
            return this;
        }

        /**
         * Copies both fields as they are, null included. No validation happens at build time.
         */
        public FragmentComponentBuilder build() {
            return new FragmentComponentBuilder(this);
        }
    }
}
