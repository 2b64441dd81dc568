/*
 * Looks up the resume form's views by id in the source view and stores them in MyResume2Activity's
 * fields; it sets no click listeners. Each lookup fails with an error naming the field if the id
 * is missing or the view has another type, so the layout must contain all twenty ids. unbind
 * clears every field and the target, and it throws if called twice.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvedor.sample.R;
import com.talvedor.sample.mvp.ui.widget.ManulInputItemView;

public class MyResume2Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; it shows whether the bindings are still live.
   */
  private MyResume2Activity target;

  @UiThread
  public MyResume2Activity_ViewBinding(MyResume2Activity target) {
    // The decor view is the root, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyResume2Activity_ViewBinding(MyResume2Activity target, View source) {
    this.target = target;

    // The first thirteen fields are ManulInputItemView rows, bound in layout-id order.
    target.mMvName = Utils.findRequiredViewAsType(source, R.id.mv_name, "field 'mMvName'", ManulInputItemView.class);
    target.mMvSex = Utils.findRequiredViewAsType(source, R.id.mv_sex, "field 'mMvSex'", ManulInputItemView.class);
    target.mMvBrothDay = Utils.findRequiredViewAsType(source, R.id.mv_brothday, "field 'mMvBrothDay'", ManulInputItemView.class);
    target.mMvWorkDay = Utils.findRequiredViewAsType(source, R.id.mv_work_day, "field 'mMvWorkDay'", ManulInputItemView.class);
    target.mMvStatus = Utils.findRequiredViewAsType(source, R.id.mv_job_status, "field 'mMvStatus'", ManulInputItemView.class);
    target.mMvEducation = Utils.findRequiredViewAsType(source, R.id.mv_education, "field 'mMvEducation'", ManulInputItemView.class);
    target.mMvSchoolName = Utils.findRequiredViewAsType(source, R.id.mv_school_name, "field 'mMvSchoolName'", ManulInputItemView.class);
    target.mMvSchoolDate = Utils.findRequiredViewAsType(source, R.id.mv_school_date, "field 'mMvSchoolDate'", ManulInputItemView.class);
    target.mMvGraduate = Utils.findRequiredViewAsType(source, R.id.mv_graduate, "field 'mMvGraduate'", ManulInputItemView.class);
    target.mMvSpecialty = Utils.findRequiredViewAsType(source, R.id.mv_specialty, "field 'mMvSpecialty'", ManulInputItemView.class);
    target.mMvJObDuties = Utils.findRequiredViewAsType(source, R.id.mv_job_duties, "field 'mMvJObDuties'", ManulInputItemView.class);
    target.mMvStartTime = Utils.findRequiredViewAsType(source, R.id.mv_start_time, "field 'mMvStartTime'", ManulInputItemView.class);
    target.mMvEndTime = Utils.findRequiredViewAsType(source, R.id.mv_end_time, "field 'mMvEndTime'", ManulInputItemView.class);
    // The remaining fields are plain widgets: one EditText, TextViews and two LinearLayouts.
    target.mEdMyinfo = Utils.findRequiredViewAsType(source, R.id.ed_myinfo, "field 'mEdMyinfo'", EditText.class);
    target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
    target.mLyAdd = Utils.findRequiredViewAsType(source, R.id.ly_add, "field 'mLyAdd'", LinearLayout.class);
    target.mLyJob = Utils.findRequiredViewAsType(source, R.id.ly_job_ex, "field 'mLyJob'", LinearLayout.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvContents = Utils.findRequiredViewAsType(source, R.id.tv_content_s, "field 'mTvContents'", TextView.class);
    target.mTvJobContent = Utils.findRequiredViewAsType(source, R.id.tv_job_content, "field 'mTvJobContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyResume2Activity target = this.target;
    // A second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so they can be freed after
    // unbinding.
    target.mMvName = null;
    target.mMvSex = null;
    target.mMvBrothDay = null;
    target.mMvWorkDay = null;
    target.mMvStatus = null;
    target.mMvEducation = null;
    target.mMvSchoolName = null;
    target.mMvSchoolDate = null;
    target.mMvGraduate = null;
    target.mMvSpecialty = null;
    target.mMvJObDuties = null;
    target.mMvStartTime = null;
    target.mMvEndTime = null;
    target.mEdMyinfo = null;
    target.mTvBtn = null;
    target.mLyAdd = null;
    target.mLyJob = null;
    target.mTvCompanyName = null;
    target.mTvContents = null;
    target.mTvJobContent = null;
  }
}
