/*
 * Binds BrowserActivity's views by id into its fields and routes clicks on four views to its
 * onClick method. The constructor looks up each required view in the source view and keeps the
 * clickable ones so unbind can remove their listeners. A missing id or a view of the wrong type
 * fails with an error naming the field. unbind must be called only once: it nulls the target's
 * fields and the listeners, and a second call throws.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvedor.sample.R;
import com.talvedor.sample.mvp.ui.widget.X5WebView;

import www.linwg.org.lib.LCardView;

public class BrowserActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are already gone.
   */
  private BrowserActivity target;

  /**
   * Each view* field keeps a clickable view only so unbind can detach its listener.
   */
  private View viewTvApply;

  private View viewRlCollection;

  private View viewTvContect;

  private View viewToolbarLeftText;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.x5_web_view, "field 'mWebView'", X5WebView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.swLayout = Utils.findRequiredViewAsType(source, R.id.sw_layout, "field 'swLayout'", SmartRefreshLayout.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    // tv_apply is both a field and a click source, so it is found once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    viewTvApply = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lySuspension = Utils.findRequiredViewAsType(source, R.id.ly_suspension, "field 'lySuspension'", LCardView.class);
    // rl_collection, tv_contect and toolbar_left_text are bound for clicks only; the activity
    // keeps no field for them.
    view = Utils.findRequiredView(source, R.id.rl_collection, "method 'onClick'");
    viewRlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contect, "method 'onClick'");
    viewTvContect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left_text, "method 'onClick'");
    viewToolbarLeftText = view;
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
    BrowserActivity target = this.target;
    // Stops a second unbind, which would otherwise call setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.toolbarTitle = null;
    target.swLayout = null;
    target.ivStart = null;
    target.tvCollection = null;
    target.tvApply = null;
    target.lySuspension = null;

    // Removing the listeners drops their references to the activity.
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
    viewRlCollection.setOnClickListener(null);
    viewRlCollection = null;
    viewTvContect.setOnClickListener(null);
    viewTvContect = null;
    viewToolbarLeftText.setOnClickListener(null);
    viewToolbarLeftText = null;
  }
}
