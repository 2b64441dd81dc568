/*
 * Wires SendMessageActivity: an AppComponent supplies the repository manager and error handler,
 * and an ActivityModule supplies the ImOftenContract view. presenter() joins them into an
 * ImOftenPresenter. inject passes presenter as a method reference to
 * SendMessageActivityMembersInjector, which decides when to call it.
 */
package com.talvedor.sample.di.component;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.di.module.ActivityModule;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.presenter.ImOftenPresenter;
import com.talvedor.sample.mvp.ui.activity.SendMessageActivity;
import com.talvedor.sample.mvp.ui.activity.SendMessageActivityMembersInjector;

// Component of SendMessageActivity (hand-written, Dagger-generated style).
public final class DaggerActivityComponent {
    private final AppComponent appComponent;
    private final ActivityModule activityModule;

    private DaggerActivityComponent(Builder builder) {
        appComponent = builder.appComponent;
        activityModule = builder.activityModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private ImOftenPresenter presenter() {
        // Each call returns a fresh presenter over a fresh ApiModel. Nothing is cached, so two
        // calls give two separate instances.
        return new ImOftenPresenter(new ApiModel(appComponent.repositoryManager()), activityModule.provideView(), appComponent.rxErrorHandler());
    }

    public void inject(SendMessageActivity target) {
        // Nothing is built here. A missing appComponent or activityModule only fails when the
        // injector invokes this::presenter.
        SendMessageActivityMembersInjector.create(this::presenter).injectMembers(target);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ActivityModule activityModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        public DaggerActivityComponent build() {
            return new DaggerActivityComponent(this);
        }
    }
}
