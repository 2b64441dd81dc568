/*
 * Assembles TestActivity's dependencies from an AppComponent and a TestContract.View set on a
 * builder, then hands TestActivityMembersInjector a lambda that makes the TestPresenter. Call
 * builder(), appComponent(...), view(...), build(), then inject(activity). build() checks nothing,
 * so a missing part only shows up later.
 */
package com.talvedor.sample.di.component;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.mvp.contract.TestContract;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.presenter.TestPresenter;
import com.talvedor.sample.mvp.ui.activity.TestActivity;
import com.talvedor.sample.mvp.ui.activity.TestActivityMembersInjector;

// Component of TestActivity, the view bound as an instance (hand-written, Dagger-generated style).
public final class ActivityComponent {
    private final AppComponent appComponent;
    private final TestContract.View view;

    private ActivityComponent(Builder builder) {
        appComponent = builder.appComponent;
        view = builder.view;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(TestActivity activity) {
        // The lambda runs only when the injector calls it. Each run makes a new ApiModel over
        // repositoryManager() and a new TestPresenter with the stored view.
        TestActivityMembersInjector.create(() -> new TestPresenter(new ApiModel(appComponent.repositoryManager()), view))
                .injectMembers(activity);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private TestContract.View view;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder view(TestContract.View view) {
            this.view = view;
            return this;
        }

        public ActivityComponent build() {
            return new ActivityComponent(this);
        }
    }
}
