/*
 * Builds BrowserActivity's presenter from the framework AppComponent and an ActivityModule2 that
 * holds the view, and stores it on the activity through BaseViewActivityMembersInjector. The
 * builder only copies its two fields. Both must be set before inject, because nothing is read from
 * them until then.
 */
package com.talvedor.sample.di.component;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.app.base.BaseViewActivityMembersInjector;
import com.talvedor.sample.di.module.ActivityModule2;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.presenter.BrowserPresenter;
import com.talvedor.sample.mvp.ui.activity.BrowserActivity;

// Component of BrowserActivity (hand-written, Dagger-generated style).
public final class AppComponentBuilder {
    private final AppComponent appComponent;
    private final ActivityModule2 activityModule;

    private AppComponentBuilder(Builder builder) {
        appComponent = builder.appComponent;
        activityModule = builder.activityModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private BrowserPresenter browserPresenter() {
        // Makes a new ApiModel and BrowserPresenter on every call, joining the repository manager
        // and error handler from AppComponent with the module's view.
        return new BrowserPresenter(new ApiModel(appComponent.repositoryManager()), activityModule.provideView(), appComponent.rxErrorHandler());
    }

    public void inject(BrowserActivity activity) {
        // The presenter is built eagerly here, so a null appComponent or module throws during this
        // call.
        BaseViewActivityMembersInjector.injectPresenter(activity, browserPresenter());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ActivityModule2 activityModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder activityModule(ActivityModule2 activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        public AppComponentBuilder build() {
            return new AppComponentBuilder(this);
        }
    }
}
