/*
 * Wires MineFragment: presenter() combines AppComponent's repository manager and error handler
 * with FragmentModule's MineContract view into a MinePresenter. inject builds it at once and
 * stores it on the fragment through BaseViewActivityMembersInjector.injectPresenter, the same
 * helper the activity components use. Both builder setters must be called before build(), which
 * copies the fields without checks.
 */
package com.talvedor.sample.di.component;

import com.jess.arms.di.component.AppComponent;
import com.talvedor.sample.app.base.BaseViewActivityMembersInjector;
import com.talvedor.sample.di.module.FragmentModule;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.presenter.MinePresenter;
import com.talvedor.sample.mvp.ui.fragment.MineFragment;

// Component of MineFragment (hand-written, Dagger-generated style).
public final class DaggerFragmentComponent {
    private final AppComponent appComponent;
    private final FragmentModule fragmentModule;

    private DaggerFragmentComponent(Builder builder) {
        appComponent = builder.appComponent;
        fragmentModule = builder.fragmentModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    private MinePresenter presenter() {
        // A new ApiModel is made for each presenter, so instances are not shared across
        // injections.
        return new MinePresenter(new ApiModel(appComponent.repositoryManager()), fragmentModule.provideView(), appComponent.rxErrorHandler());
    }

    public void inject(MineFragment target) {
        // Construction is eager: a null fragmentModule or appComponent throws a
        // NullPointerException inside presenter() during this call.
        BaseViewActivityMembersInjector.injectPresenter(target, presenter());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private FragmentModule fragmentModule;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder fragmentModule(FragmentModule fragmentModule) {
            this.fragmentModule = fragmentModule;
            return this;
        }

        public DaggerFragmentComponent build() {
            return new DaggerFragmentComponent(this);
        }
    }
}
