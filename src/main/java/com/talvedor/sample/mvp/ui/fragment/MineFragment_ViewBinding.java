/*
 * Connects MineFragment's layout to its fields and click handler. The constructor looks up each
 * required view in source, assigns ten view fields on the target, and attaches a click listener to
 * thirteen views that forwards every click to target.onClick. Each clickable view is kept in its
 * own field so that unbind can remove its listener later. unbind clears the target's fields and
 * those listeners and may run only once; a second call throws.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.sample.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as a flag that the bindings are already cleared.
   */
  private MineFragment target;

  /**
   * Each of these clickable-view fields is kept only so unbind can remove its listener.
   */
  private View myCollectionView;

  private View resumView;

  private View repaymentView;

  private View usView;

  private View aboutView;

  private View applyView;

  private View admitView;

  private View ondutyView;

  private View finishView;

  private View settingView;

  private View weiguiView;

  private View zizhiView;

  private View closeView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name appears
    // in the error. The AsType variants also check the view's class.
    target.rootView = Utils.findRequiredView(source, R.id.ll_mine_root, "field 'rootView'");
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mHearder = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mHearder'", ImageView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mCyInfo = Utils.findRequiredViewAsType(source, R.id.cy_info, "field 'mCyInfo'", ConstraintLayout.class);
    target.mRecycleHorizontal = Utils.findRequiredViewAsType(source, R.id.ry_tag, "field 'mRecycleHorizontal'", RecyclerView.class);
    target.mineTime = Utils.findRequiredViewAsType(source, R.id.tv_mine_time, "field 'mineTime'", TextView.class);
    target.mSwitchIndividualization = Utils.findRequiredViewAsType(source, R.id.switch_individualization, "field 'mSwitchIndividualization'", SwitchCompat.class);
    target.pushRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_push, "field 'pushRelativeLayout'", RelativeLayout.class);
    // The local view is reused for each clickable id; all listeners call the same onClick, which
    // tells the entries apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_my_collection, "method 'onClick'");
    myCollectionView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_resum, "method 'onClick'");
    resumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repayment, "method 'onClick'");
    repaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_us, "method 'onClick'");
    usView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_apply, "method 'onClick'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_admit, "method 'onClick'");
    admitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_onduty, "method 'onClick'");
    ondutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weigui, "method 'onClick'");
    weiguiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zizhi, "method 'onClick'");
    zizhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_btu, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here with IllegalStateException instead of touching already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a failure later in this method still marks the bindings as
    // gone.
    this.target = null;

    // Nulling the target's view fields drops its references to the old view tree.
    target.rootView = null;
    target.mTvLogin = null;
    target.mTvDesc = null;
    target.mHearder = null;
    target.mIvBanner = null;
    target.mCyInfo = null;
    target.mRecycleHorizontal = null;
    target.mineTime = null;
    target.mSwitchIndividualization = null;
    target.pushRelativeLayout = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // fragment after unbind.
    myCollectionView.setOnClickListener(null);
    myCollectionView = null;
    resumView.setOnClickListener(null);
    resumView = null;
    repaymentView.setOnClickListener(null);
    repaymentView = null;
    usView.setOnClickListener(null);
    usView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    admitView.setOnClickListener(null);
    admitView = null;
    ondutyView.setOnClickListener(null);
    ondutyView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    weiguiView.setOnClickListener(null);
    weiguiView = null;
    zizhiView.setOnClickListener(null);
    zizhiView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
