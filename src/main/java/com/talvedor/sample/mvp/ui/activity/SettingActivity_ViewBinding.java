/*
 * Connects SettingActivity's fields and click handling to the views of its layout. The constructor
 * looks up each id in the source view, assigns typed views to the activity's package-visible
 * fields and routes every clickable row to the single onClick(View), which switches on the view
 * id. unbind reverses all of it. Clickable views are held in this object's own fields because some
 * of them, such as the clear-cache row, have no field on the activity, yet their listeners must
 * still be removed.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.sample.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private SettingActivity target;

  private View viewBtnLogout;

  private View viewOutApp;

  private View viewClearCache;

  private View viewAuthority;

  private View viewScoring;

  private View viewPrivacy;

  private View viewUserPrcy;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout or the view has another type,
    // so the layout and the field types must change together.
    target.mSwitchCompat = Utils.findRequiredViewAsType(source, R.id.switch_tog, "field 'mSwitchCompat'", SwitchCompat.class);
    target.mSwitchIndividualization = Utils.findRequiredViewAsType(source, R.id.switch_individualization, "field 'mSwitchIndividualization'", SwitchCompat.class);
    target.mTvShowClean = Utils.findRequiredViewAsType(source, R.id.tv_show_clean, "field 'mTvShowClean'", TextView.class);
    // One lookup serves both the mBtn field and the click listener; the description string only
    // feeds the error message.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtn' and method 'onClick'");
    target.mBtn = Utils.castView(view, R.id.btn_logout, "field 'mBtn'", TextView.class);
    viewBtnLogout = view;
    // Every click listener forwards to the activity's one onClick, so a new row needs a case there
    // as well as a binding here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_app, "field 'outApp' and method 'onClick'");
    target.outApp = Utils.castView(view, R.id.out_app, "field 'outApp'", AutoRelativeLayout.class);
    viewOutApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.v_line, "field 'line'");
    target.line1 = Utils.findRequiredView(source, R.id.v_line1, "field 'line1'");
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // Rows without an activity field are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_authority, "method 'onClick'");
    viewAuthority = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scoring, "method 'onClick'");
    viewScoring = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_prcy, "method 'onClick'");
    viewUserPrcy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views once unbound.
    target.mSwitchCompat = null;
    target.mSwitchIndividualization = null;
    target.mTvShowClean = null;
    target.mBtn = null;
    target.outApp = null;
    target.line = null;
    target.line1 = null;
    target.mTvVersion = null;

    // Listeners are removed because each holds the activity as its target; otherwise the views
    // would keep it reachable.
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewOutApp.setOnClickListener(null);
    viewOutApp = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewAuthority.setOnClickListener(null);
    viewAuthority = null;
    viewScoring.setOnClickListener(null);
    viewScoring = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewUserPrcy.setOnClickListener(null);
    viewUserPrcy = null;
  }
}
