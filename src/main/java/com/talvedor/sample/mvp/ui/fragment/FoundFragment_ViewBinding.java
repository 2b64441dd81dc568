/*
 * Binds FoundFragment's view fields and click handlers to its inflated layout, and clears them
 * again on unbind. The constructor looks up each required view by id and sends clicks on the three
 * header views to the fragment's onClick through ButterKnife's debouncing listeners. It keeps
 * those three views so unbind can detach their listeners.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.sample.R;
import com.zhy.autolayout.AutoLinearLayout;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  /**
   * Kept only so unbind can remove the listeners set below.
   */
  private View rlJingxuanView;
  private View rlTopView;
  private View lySeachView;

  @UiThread
  public FoundFragment_ViewBinding(FoundFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or has
    // another type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_found_root, "field 'rootView'", AutoLinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.ry_horizontal, "field 'mRecycleView'", RecyclerView.class);
    target.mRecycleTop = Utils.findRequiredViewAsType(source, R.id.ry_top, "field 'mRecycleTop'", RecyclerView.class);
    target.mRySimple = Utils.findRequiredViewAsType(source, R.id.ry_simple, "field 'mRySimple'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_jingxuan, "method 'onClick'");
    rlJingxuanView = view;
    // A debouncing listener ignores a second tap that lands before the first has finished
    // dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onClick'");
    rlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_seach, "method 'onClick'");
    lySeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding the old views after they are
    // unbound.
    target.rootView = null;
    target.smartRefreshLayout = null;
    target.mRecycleView = null;
    target.mRecycleTop = null;
    target.mRySimple = null;

    rlJingxuanView.setOnClickListener(null);
    rlJingxuanView = null;
    rlTopView.setOnClickListener(null);
    rlTopView = null;
    lySeachView.setOnClickListener(null);
    lySeachView = null;
  }
}
