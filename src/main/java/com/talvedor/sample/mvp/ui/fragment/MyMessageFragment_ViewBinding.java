/*
 * Assigns MyMessageFragment's four view fields from views found by id in its inflated layout, and
 * clears them again on unbind.
 */
package com.talvedor.sample.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.sample.R;
import com.talvedor.sample.mvp.ui.widget.X5WebView;
import com.zhy.autolayout.AutoLinearLayout;

public class MyMessageFragment_ViewBinding implements Unbinder {
  private MyMessageFragment target;

  @UiThread
  public MyMessageFragment_ViewBinding(MyMessageFragment target, View source) {
    this.target = target;

    // Each lookup throws when the view is missing or of another type; the quoted field name
    // appears in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_message_root, "field 'rootView'", AutoLinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.x5_web_view, "field 'mWebView'", X5WebView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_serservice, "field 'mTvService'", TextView.class);
    target.system = Utils.findRequiredViewAsType(source, R.id.system, "field 'system'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageFragment target = this.target;
    // target is nulled after the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.rootView = null;
    target.mWebView = null;
    target.mTvService = null;
    target.system = null;
  }
}
