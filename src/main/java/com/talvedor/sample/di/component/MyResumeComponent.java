/*
 * Wires MyResumeActivity: presenter() makes a MyResumePresenter from a new ApiModel and
 * MyResumeModule's view. inject stores it on the activity through BaseViewActivityMembersInjector.
 * The builder copies both references unchecked, so appComponent and myResumeModule must be set
 * before inject.
 */
package com.talvedor.sample.di.component;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.app.base.BaseViewActivityMembersInjector;
import com.talvedor.sample.di.module.MyResumeModule;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.presenter.MyResumePresenter;
import com.talvedor.sample.mvp.ui.activity.MyResumeActivity;

// Component of MyResumeActivity (hand-written, Dagger-generated style).
public final class MyResumeComponent {
    private final AppComponent appComponent;
    private final MyResumeModule myResumeModule;

    private MyResumeComponent(Builder builder) {
        appComponent = builder.appComponent;
        myResumeModule = builder.myResumeModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private MyResumePresenter presenter() {
        // Unlike the sibling components, no error handler is passed. Only the repository manager
        // is read from AppComponent, and the presenter takes two arguments.
        return new MyResumePresenter(new ApiModel(appComponent.repositoryManager()), myResumeModule.provideView());
    }

    public void inject(MyResumeActivity target) {
        // Construction is eager, so null builder fields throw here.
        BaseViewActivityMembersInjector.injectPresenter(target, presenter());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private MyResumeModule myResumeModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder myResumeModule(MyResumeModule myResumeModule) {
            this.myResumeModule = myResumeModule;
            return this;
        }

        /**
         * Returns a new component on each call and leaves the builder's fields in place, so the
         * builder can be reused.
         */
        public MyResumeComponent build() {
            return new MyResumeComponent(this);
        }
    }
}
