/*
 * Wires SettingActivity: presenter() joins AppComponent's repository manager and error handler
 * with SettingModule's view into a SettingPresenter. inject hands this::presenter to
 * SettingActivityMembersInjector instead of building one up front. Set appComponent and
 * settingModule on the builder before build(); neither is checked.
 */
package com.talvedor.sample.di.component;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.di.module.SettingModule;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.presenter.SettingPresenter;
import com.talvedor.sample.mvp.ui.activity.SettingActivity;
import com.talvedor.sample.mvp.ui.activity.SettingActivityMembersInjector;

// Component of SettingActivity (hand-written, Dagger-generated style).
public final class SettingComponent {
    private final AppComponent appComponent;
    private final SettingModule settingModule;

    private SettingComponent(Builder builder) {
        appComponent = builder.appComponent;
        settingModule = builder.settingModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private SettingPresenter presenter() {
        // Nothing is cached: each invocation by the injector yields a separate ApiModel and
        // presenter.
        return new SettingPresenter(new ApiModel(appComponent.repositoryManager()), settingModule.provideView(), appComponent.rxErrorHandler());
    }

    public void inject(SettingActivity target) {
        // Because only a method reference is passed, a null module or AppComponent fails only when
        // the injector calls it.
        SettingActivityMembersInjector.create(this::presenter).injectMembers(target);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private SettingModule settingModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder settingModule(SettingModule settingModule) {
            this.settingModule = settingModule;
            return this;
        }

        public SettingComponent build() {
            return new SettingComponent(this);
        }
    }
}
