/*
 * Gives tab fragments one shared lifecycle. onCreate injects the presenter, onViewCreated binds
 * the views and builds the toolbar and status helpers, and two flags decide what each visit does.
 * Visibility is seen through both setUserVisibleHint (a pager swipe while resumed) and onResume (a
 * return while the hint is true), and both lead to onVisible. mLazyLoaded is cleared when the view
 * is destroyed, so a recreated view loads again. mReloadPending, set by reloadData or
 * setTabSelected, makes the next visit run onLazyLoad instead of refreshData.
 */
package com.talvedor.sample.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;
import com.talvedor.sample.R;
import com.talvedor.sample.app.manager.status.StatusLayoutManager;

import org.simple.eventbus.EventBus;

/**
 * Base of the tab fragments: component setup (injects mPresenter), view from initView wrapped in a
 * frame for the status layout, binding, title bar, EventBus, initData, and lazy loading: onLazyLoad
 * runs when the view is first visible (or right after initData when lazy loading is off); later
 * visits call refreshData when isRefreshEnabled.
 */
public abstract class BaseLazyFragment<P> extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected P mPresenter;
    protected ImmersionBar mImmersionBar;
    protected ToolbarManager mTitleBar;
    protected StatusLayoutManager mStatusLayoutManager;
    private Unbinder mUnbinder;
    /**
     * True once onLazyLoad has run for the current view; onDestroyView clears it.
     */
    private boolean mLazyLoaded;
    /**
     * Set when data changed while the page was hidden; the next visit then runs onLazyLoad rather
     * than refreshData.
     */
    private boolean mReloadPending;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView, so mPresenter is injected by the time initView and
        // initData use it.
        setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The extra frame gives StatusLayoutManager a FrameLayout to lay its message over,
        // whatever root the subclass layout uses.
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(initView(inflater, container, savedInstanceState));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        View toolbar = view.findViewById(R.id.toolbar);
        // Back on the toolbar goes through the activity's back handling. Without an R.id.toolbar
        // view, mTitleBar stays null and subclasses must check it.
        mTitleBar = toolbar == null ? null : new ToolbarManager(toolbar, v -> getActivity().onBackPressed());
        // views that bypass onCreateView (MineFragment) get a status layout only on a frame root
        mStatusLayoutManager = view instanceof FrameLayout ? new StatusLayoutManager((FrameLayout) view, toolbar, this::refreshData) : null;
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initImmersionBar();
        // initData runs after binding, so the toolbar and status helpers already exist when it is
        // called.
        initData(savedInstanceState);
        initListeners();
        // With lazy loading off, the first load happens at once, and onVisible only refreshes on
        // later visits.
        if (!isLazyLoadEnabled()) {
            runLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed filters out hints that arrive before the fragment is running; onResume handles
        // that case instead.
        if (isVisibleToUser && isResumed()) {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    private void onVisible() {
        // Example: the first visit runs onLazyLoad and the second runs refreshData. A visit after
        // reloadData(false) was called while hidden runs onLazyLoad again.
        if (!mLazyLoaded || mReloadPending) {
            runLazyLoad();
        } else if (isRefreshEnabled()) {
            refreshData();
        }
    }

    private void runLazyLoad() {
        // The flags are set before onLazyLoad, so a pending reload requested inside it is not
        // wiped afterwards.
        mLazyLoaded = true;
        mReloadPending = false;
        onLazyLoad();
    }

    @Override
    public void onDestroyView() {
        // Subclass teardown runs while the views are still bound, and clearing mLazyLoaded makes
        // the next view load from scratch.
        onLazyDestroy();
        mLazyLoaded = false;
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // P is unbounded, so only presenters that implement IPresenter get their onDestroy call.
        if (mPresenter instanceof IPresenter) {
            ((IPresenter) mPresenter).onDestroy();
        }
        mPresenter = null;
    }

    public void setupFragmentComponent(AppComponent appComponent) {
    }

    /**
     * The returned view is wrapped in a FrameLayout, so the view that onViewCreated receives is
     * that frame.
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    /** Data handed in from outside (MVPArms IFragment.setData). */
    public void setData(Object data) {
    }

    protected void initListeners() {
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(getActivity());
    }

    /**
     * Registration happens in onViewCreated and removal in onDestroyView, so an override must
     * return the same value both times.
     */
    protected boolean useEventBus() {
        return true;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /** First visit of the view (or right after initData when lazy loading is off), and visits after a pending reload. */
    protected void onLazyLoad() {
    }

    /** Called when the view is destroyed; the next view lazy-loads again. */
    protected void onLazyDestroy() {
    }

    /** Loads the screen's data; by default the same as refreshData. */
    protected void loadData() {
        refreshData();
    }

    protected void refreshData() {
    }

    /** Refreshes now when forced or visible, otherwise onLazyLoad runs again on the next visit. */
    protected void reloadData(boolean force) {
        // force refreshes even a hidden page. Otherwise a hidden page defers, and the deferred
        // visit calls onLazyLoad, not refreshData.
        if (force || (isResumed() && getUserVisibleHint())) {
            refreshData();
        } else {
            mReloadPending = true;
        }
    }

    /** A hidden tab that was not selected when its data changed reloads (onLazyLoad) on its next visit. */
    protected void setTabSelected(boolean selected) {
        // This overwrites any earlier pending flag, so selecting the tab, or the tab already being
        // visible, clears it.
        mReloadPending = !selected && !getUserVisibleHint();
    }

    protected boolean isLazyLoadEnabled() {
        return true;
    }

    /** Whether refreshData runs on every later visit. */
    protected boolean isRefreshEnabled() {
        return true;
    }
}
