/*
 * Gives MVP activities one setup order in onCreate: inject the presenter, set the layout, register
 * for EventBus, style the bars, then initData. setContentView is where binding and the toolbar and
 * status helpers are rebuilt, so it serves both a layout returned by initView and subclasses that
 * set their content themselves. onDestroy undoes the binding, the registration and the presenter.
 */
package com.talvedor.sample.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.talvedor.sample.R;
import com.talvedor.sample.app.manager.status.StatusLayoutManager;

import org.simple.eventbus.EventBus;

/**
 * Base of the MVP activities: component setup (injects mPresenter), content from initView, view
 * binding, toolbar and status helpers over the content, EventBus registration, then initData.
 */
public abstract class BaseViewActivity<P> extends AppCompatActivity {
    protected P mPresenter;
    protected ToolbarManager mToolbarManager;
    protected StatusLayoutManager mStatusLayoutManager;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        int layout = initView(savedInstanceState);
        // 0 means the subclass sets its own content, and binding then happens when it calls
        // setContentView.
        if (layout != 0) {
            setContentView(layout);
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initImmersionBar();
        initData(savedInstanceState);
    }

    /** Subclasses that set their content themselves (SystemActivity) get bound here too. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A repeated setContentView releases the earlier binding before the new views are bound.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this);
        View toolbar = findViewById(R.id.toolbar);
        mToolbarManager = toolbar == null ? null : new ToolbarManager(toolbar, v -> onBackClick());
        // The system content frame hosts the status message. With a null retry, tapping the error
        // message does nothing.
        mStatusLayoutManager = new StatusLayoutManager(findViewById(android.R.id.content), toolbar, null);
    }

    public void setupActivityComponent(AppComponent appComponent) {
    }

    /** Layout of the screen, or 0 when the subclass sets its content itself. */
    public int initView(Bundle savedInstanceState) {
        return 0;
    }

    public abstract void initData(Bundle savedInstanceState);

    protected void initImmersionBar() {
    }

    /**
     * This is checked in both onCreate and onDestroy, so an override must return a constant.
     */
    protected boolean useEventBus() {
        return true;
    }

    protected void onBackClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter instanceof IPresenter) {
            ((IPresenter) mPresenter).onDestroy();
        }
        mPresenter = null;
    }
}
