/*
 * Wires MyResume2Activity: presenter() combines AppComponent's repository manager and error
 * handler with MyResume2Module's view into a new MyResume2Presenter. inject stores it on the
 * activity through BaseViewActivityMembersInjector. The builder only copies references, so both
 * appComponent and myResume2Module have to be set before inject is called.
 */
package com.talvedor.sample.di.component;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.app.base.BaseViewActivityMembersInjector;
import com.talvedor.sample.di.module.MyResume2Module;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.presenter.MyResume2Presenter;
import com.talvedor.sample.mvp.ui.activity.MyResume2Activity;

// Component of MyResume2Activity (hand-written, Dagger-generated style).
public final class MyResume2Component {
    private final AppComponent appComponent;
    private final MyResume2Module myResume2Module;

    private MyResume2Component(Builder builder) {
        appComponent = builder.appComponent;
        myResume2Module = builder.myResume2Module;
    }

    public static Builder builder() {
        return new Builder();
    }

    private MyResume2Presenter presenter() {
        // Makes a fresh ApiModel and presenter per call, so repeated injects do not share state.
        return new MyResume2Presenter(new ApiModel(appComponent.repositoryManager()), myResume2Module.provideView(), appComponent.rxErrorHandler());
    }

    public void inject(MyResume2Activity target) {
        // Built eagerly, so a missing module or AppComponent throws during this call rather than
        // later.
        BaseViewActivityMembersInjector.injectPresenter(target, presenter());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private MyResume2Module myResume2Module;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder myResume2Module(MyResume2Module myResume2Module) {
            this.myResume2Module = myResume2Module;
            return this;
        }

        public MyResume2Component build() {
            return new MyResume2Component(this);
        }
    }
}
