/*
 * Wires SplashActivity with a SplashContract view given directly to the builder, with no module.
 * inject hands SplashActivityMembersInjector a lambda that creates a SplashPresenter from a new
 * ApiModel and that view. The presenter gets no error handler.
 */
package com.talvedor.sample.di.component;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.mvp.contract.SplashContract;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.presenter.SplashPresenter;
import com.talvedor.sample.mvp.ui.activity.SplashActivity;
import com.talvedor.sample.mvp.ui.activity.SplashActivityMembersInjector;

// Component of SplashActivity, the view bound as an instance (hand-written, Dagger-generated style).
public final class SplashComponent {
    private final AppComponent appComponent;
    private final SplashContract.SplashContractView view;

    private SplashComponent(Builder builder) {
        appComponent = builder.appComponent;
        view = builder.view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(SplashActivity activity) {
        // AppComponent is dereferenced only when the lambda runs, so a builder left without
        // appComponent fails then, not at build() or here.
        SplashActivityMembersInjector.create(() -> new SplashPresenter(new ApiModel(appComponent.repositoryManager()), view))
                .injectMembers(activity);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private SplashContract.SplashContractView view;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder view(SplashContract.SplashContractView view) {
            this.view = view;
            return this;
        }

        /**
         * Copies the fields; a null view is passed through to the presenter unchanged.
         */
        public SplashComponent build() {
            return new SplashComponent(this);
        }
    }
}
