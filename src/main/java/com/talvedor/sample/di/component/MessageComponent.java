/*
 * Serves two screens that share MyMessagePresenter. SystemActivity gets a presenter built lazily
 * through SystemActivityMembersInjector, and MyMessageFragment gets one built eagerly through
 * BaseViewActivityMembersInjector. Both take AppComponent's error handler and a new ApiModel from
 * apiModel(), but each reads a different view slot from MessageModule. The module must therefore
 * have been built with the constructor that matches the screen being injected.
 */
package com.talvedor.sample.di.component;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.app.base.BaseViewActivityMembersInjector;
import com.talvedor.sample.di.module.MessageModule;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.presenter.MyMessagePresenter;
import com.talvedor.sample.mvp.ui.activity.SystemActivity;
import com.talvedor.sample.mvp.ui.activity.SystemActivityMembersInjector;
import com.talvedor.sample.mvp.ui.fragment.MyMessageFragment;

// Component of SystemActivity and MyMessageFragment (hand-written, Dagger-generated style).
public final class MessageComponent {
    private final AppComponent appComponent;
    private final MessageModule messageModule;

    private MessageComponent(Builder builder) {
        appComponent = builder.appComponent;
        messageModule = builder.messageModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private ApiModel apiModel() {
        // Called once per presenter, so each presenter gets its own ApiModel.
        return new ApiModel(appComponent.repositoryManager());
    }

    public void inject(SystemActivity activity) {
        // If the module holds the fragment view instead, provideSystemView returns null, and that
        // null reaches the presenter when the lambda runs.
        SystemActivityMembersInjector.create(() -> new MyMessagePresenter(apiModel(), messageModule.provideSystemView(), appComponent.rxErrorHandler()))
                .injectMembers(activity);
    }

    public void inject(MyMessageFragment fragment) {
        // The mirror case: a module built for SystemActivity yields a null fragment view here.
        BaseViewActivityMembersInjector.injectPresenter(fragment,
                new MyMessagePresenter(apiModel(), messageModule.provideFragmentView(), appComponent.rxErrorHandler()));
    }

    public static final class Builder {
        private AppComponent appComponent;
        private MessageModule messageModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder messageModule(MessageModule messageModule) {
            this.messageModule = messageModule;
            return this;
        }

        public MessageComponent build() {
            return new MessageComponent(this);
        }
    }
}
