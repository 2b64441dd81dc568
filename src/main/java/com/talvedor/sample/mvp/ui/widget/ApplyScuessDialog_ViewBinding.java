/*
 * Connects ApplyScuessDialog's annotated fields to the views in its layout and sends clicks on the
 * close icon and the action button to its onClick. The constructor fills every field and fails if
 * a required ID is missing. It keeps the two clickable views, so unbind can detach their listeners
 * and then null every field.
 */
package com.talvedor.sample.mvp.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvedor.sample.R;

public class ApplyScuessDialog_ViewBinding implements Unbinder {
  private ApplyScuessDialog target;

  private View copyJumpView;

  private View cloceView;

  @UiThread
  public ApplyScuessDialog_ViewBinding(ApplyScuessDialog target) {
    // Searches the dialog's decor view, so the content view must already be set, as onCreate does
    // before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyScuessDialog_ViewBinding(final ApplyScuessDialog target, View source) {
    this.target = target;

    View view;
    target.mtvdefaText = Utils.findRequiredViewAsType(source, R.id.tv_defaText, "field 'mtvdefaText'", TextView.class);
    target.mtvdesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mtvdesc'", TextView.class);
    target.mtvphone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mtvphone'", TextView.class);
    // Fetched as a plain View first, so the same reference can be cast for the field and kept for
    // clearing its listener.
    view = Utils.findRequiredView(source, R.id.copy_jump, "field 'mCopyJump' and method 'onClick'");
    target.mCopyJump = Utils.castView(view, R.id.copy_jump, "field 'mCopyJump'", TextView.class);
    copyJumpView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloce, "field 'cloce' and method 'onClick'");
    target.cloce = Utils.castView(view, R.id.cloce, "field 'cloce'", ImageView.class);
    cloceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mtvimageView = Utils.findRequiredViewAsType(source, R.id.tv_imageView, "field 'mtvimageView'", ImageView.class);
    target.mtvloading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mtvloading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyScuessDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvdefaText = null;
    target.mtvdesc = null;
    target.mtvphone = null;
    target.mCopyJump = null;
    target.cloce = null;
    target.mtvimageView = null;
    target.mtvloading = null;

    // The anonymous listeners hold the target, so removing them lets the dialog be released.
    copyJumpView.setOnClickListener(null);
    copyJumpView = null;
    cloceView.setOnClickListener(null);
    cloceView = null;
  }
}
