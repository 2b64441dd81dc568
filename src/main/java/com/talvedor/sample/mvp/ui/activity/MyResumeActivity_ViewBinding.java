/*
 * Ties a MyResumeActivity's layout views to its fields and clears them again. Both constructors
 * end in the same eighteen lookups: one searches the activity's window decor view, the other any
 * root it is given. A lookup fails at once with an exception naming the field if the id is missing
 * or the view has another type, so the quoted field names must stay in step with the fields.
 * unbind may run only once per binding, after which the activity's view fields are all null.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.sample.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MyResumeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as spent.
   */
  private MyResumeActivity target;

  @UiThread
  public MyResumeActivity_ViewBinding(MyResumeActivity target) {
    // The decor view holds the whole window, so views are only found once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResumeActivity_ViewBinding(MyResumeActivity target, View source) {
    this.target = target;

    // Fields are assigned in this order, so a missing view stops the constructor part-way, with
    // the earlier fields set and the later ones untouched.
    target.mHearder = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mHearder'", ImageView.class);
    target.mTitie = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitie'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvStartEdu = Utils.findRequiredViewAsType(source, R.id.tv_start_edu, "field 'mTvStartEdu'", TextView.class);
    target.mTvBrothday = Utils.findRequiredViewAsType(source, R.id.tv_brothday, "field 'mTvBrothday'", TextView.class);
    target.mTvWorkDay = Utils.findRequiredViewAsType(source, R.id.tv_work_day, "field 'mTvWorkDay'", TextView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mSchoolName'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
    target.mTvIdPos = Utils.findRequiredViewAsType(source, R.id.id_pos, "field 'mTvIdPos'", TextView.class);
    target.mTvjobStart = Utils.findRequiredViewAsType(source, R.id.tv_start_job, "field 'mTvjobStart'", TextView.class);
    target.mtvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mtvCompanyName'", TextView.class);
    target.mTvEndJobEnd = Utils.findRequiredViewAsType(source, R.id.tv_job_end, "field 'mTvEndJobEnd'", TextView.class);
    target.mTvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'mTvPos'", TextView.class);
    target.mTvJobDesc = Utils.findRequiredViewAsType(source, R.id.tv_job_desc, "field 'mTvJobDesc'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mScrow = Utils.findRequiredViewAsType(source, R.id.scl_row, "field 'mScrow'", ScrollView.class);
    target.mTooBarRoot = Utils.findRequiredViewAsType(source, R.id.toobar_content, "field 'mTooBarRoot'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResumeActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The spent state is recorded first; the fields below are then nulled through the local copy.
    this.target = null;

    target.mHearder = null;
    target.mTitie = null;
    target.mTvPhone = null;
    target.mTvStartEdu = null;
    target.mTvBrothday = null;
    target.mTvWorkDay = null;
    target.mSchoolName = null;
    target.mEndTime = null;
    target.mTvIdPos = null;
    target.mTvjobStart = null;
    target.mtvCompanyName = null;
    target.mTvEndJobEnd = null;
    target.mTvPos = null;
    target.mTvJobDesc = null;
    target.mTvInfo = null;
    target.mIvSex = null;
    target.mScrow = null;
    target.mTooBarRoot = null;
  }
}
