/*
 * Binds an OptimizationFragment's list and refresh layout from a root view and clears them on
 * unbind. The only constructor takes that root, so the caller passes the fragment's inflated view.
 * A missing or wrongly typed view throws, naming the quoted field.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.sample.R;

public class OptimizationFragment_ViewBinding implements Unbinder {
  private OptimizationFragment target;

  @UiThread
  public OptimizationFragment_ViewBinding(OptimizationFragment target, View source) {
    this.target = target;

    target.mRyoptimization = Utils.findRequiredViewAsType(source, R.id.ry_optimization, "field 'mRyoptimization'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptimizationFragment target = this.target;
    // A second call throws, since the first one already dropped the reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRyoptimization = null;
    target.smartRefreshLayout = null;
  }
}
