/*
 * Wires FoundFragment with two deferred suppliers. presenter() gives a FoundPresenter built from
 * AppComponent and FoundModule's view, and foundModule::provideLayoutManager gives the list's
 * layout manager. FoundFragmentMembersInjector receives both and decides when to call them.
 */
package com.talvedor.sample.di.component;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.di.module.FoundModule;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.presenter.FoundPresenter;
import com.talvedor.sample.mvp.ui.fragment.FoundFragment;
import com.talvedor.sample.mvp.ui.fragment.FoundFragmentMembersInjector;

// Component of FoundFragment; also fills its LinearLayoutManager (hand-written, Dagger-generated style).
public final class FoundComponent {
    private final AppComponent appComponent;
    private final FoundModule foundModule;

    private FoundComponent(Builder builder) {
        appComponent = builder.appComponent;
        foundModule = builder.foundModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private FoundPresenter presenter() {
        // Makes a new ApiModel and FoundPresenter on every call.
        return new FoundPresenter(new ApiModel(appComponent.repositoryManager()), foundModule.provideView(), appComponent.rxErrorHandler());
    }

    public void inject(FoundFragment target) {
        // The layout manager reference reads view.getHostActivity() only when invoked, so the
        // activity used is whatever the view reports at that moment. Each call yields a new
        // LinearLayoutManager.
        FoundFragmentMembersInjector.create(this::presenter, foundModule::provideLayoutManager).injectMembers(target);
    }

    public static final class Builder {
        private AppComponent appComponent;
        private FoundModule foundModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder foundModule(FoundModule foundModule) {
            this.foundModule = foundModule;
            return this;
        }

        public FoundComponent build() {
            return new FoundComponent(this);
        }
    }
}
