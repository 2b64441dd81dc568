/*
 * Edits a résumé passed in the launching intent under the "ENTITY" extra. fillResumeData copies
 * the entity's fields into input rows, attaches option or date pickers to the choice rows, and
 * wires the submit button to the presenter. Job experience is edited in JobExperienceActivity,
 * which is started for a result with the same entity. onActivityResult either asks the presenter
 * to delete that experience or copies the returned job fields back into the shared resume field
 * and refills the screen. When the presenter reports a removal, onJobExperienceRemoved clears the
 * job data here and posts a DeleEntity event, which MyResumeActivity.onReceive handles.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.talvedor.sample.R;
import com.talvedor.sample.di.component.MyResume2Component;
import com.talvedor.sample.di.module.MyResume2Module;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.app.base.BaseViewActivity;
import com.talvedor.sample.app.global.GlobalConfig;
import com.talvedor.sample.app.utils.DialogUtils;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.mvp.contract.MyResume2Contract;
import com.talvedor.sample.mvp.model.entity.DeleEntity;
import com.talvedor.sample.mvp.model.entity.UserResumeEntity;
import com.talvedor.sample.mvp.presenter.MyResume2Presenter;
import com.talvedor.sample.mvp.ui.widget.ManulInputItemView;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MyResume2Activity extends BaseViewActivity<MyResume2Presenter> implements MyResume2Contract.MyResume2View {

    @BindView(R.id.mv_name)
    ManulInputItemView mMvName;
    @BindView(R.id.mv_sex)
    ManulInputItemView mMvSex;
    @BindView(R.id.mv_brothday)
    ManulInputItemView mMvBrothDay;
    @BindView(R.id.mv_work_day)
    ManulInputItemView mMvWorkDay;
    @BindView(R.id.mv_job_status)
    ManulInputItemView mMvStatus;
    @BindView(R.id.mv_education)
    ManulInputItemView mMvEducation;
    @BindView(R.id.mv_school_name)
    ManulInputItemView mMvSchoolName;
    @BindView(R.id.mv_school_date)
    ManulInputItemView mMvSchoolDate;
    @BindView(R.id.mv_graduate)
    ManulInputItemView mMvGraduate;
    @BindView(R.id.mv_specialty)
    ManulInputItemView mMvSpecialty;
    @BindView(R.id.mv_job_duties)
    ManulInputItemView mMvJObDuties;
    @BindView(R.id.mv_start_time)
    ManulInputItemView mMvStartTime;
    @BindView(R.id.mv_end_time)
    ManulInputItemView mMvEndTime;
    @BindView(R.id.ed_myinfo)
    EditText mEdMyinfo;
    @BindView(R.id.tv_btn)
    TextView mTvBtn;
    /**
     * Used both to start JobExperienceActivity and to recognise its reply in onActivityResult; the
     * two must stay equal.
     */
    public static final int JOB_EXPERIENCE_REQUEST_CODE = 135;//经验返回码
    @BindView(R.id.ly_add)
    LinearLayout mLyAdd;
    @BindView(R.id.ly_job_ex)
    LinearLayout mLyJob;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_content_s)
    TextView mTvContents;
    @BindView(R.id.tv_job_content)
    TextView mTvJobContent;
    /**
     * Entity read from the intent by fillResumeData; when it is null, no row is filled and no
     * click listener is set, so the submit and add-experience paths run only with a non-null
     * value.
     */
    private UserResumeEntity resume;

    /**
     * Builds the screen's component with this activity as the view of MyResume2Module and injects
     * the activity's dependencies.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        MyResume2Component
                .builder()
                .appComponent(appComponent)
                .myResume2Module(new MyResume2Module(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_resume2;
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Fills the rows first, so resume is already read from the intent when the add-experience
     * listener later reads it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        fillResumeData();
        mLyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The bundle is built even when resume is null, but JobExperienceActivity is
                // started only for a non-null entity, so a null résumé makes the row do nothing.
                bundle.putSerializable("ENTITY", resume);
                if (resume != null) {
                    startActivityForResult(new Intent(getApplication(), JobExperienceActivity.class).putExtras(bundle), JOB_EXPERIENCE_REQUEST_CODE);
                }

            }
        });
    }

    /**
     * Called from initData and again after each job-experience update. Every call rereads resume
     * from the launching intent and attaches the listeners again, replacing the earlier ones.
     */
    private void fillResumeData() {
        List sexData = GlobalConfig.getSexList();
        List yearsData = GlobalConfig.getWorkYearsList();
        List statusData = GlobalConfig.getJobStatusList();
        List educaData = GlobalConfig.getEducationList();
        List birthData = GlobalConfig.getBirthdayList();
        resume = (UserResumeEntity) getIntent().getSerializableExtra("ENTITY");
        if (resume != null) {
            // Null or empty text fields are shown as "" through TextUtils.isEmpty; working years,
            // status, education and the date fields below are passed on unchanged.
            mMvName.setContent(TextUtils.isEmpty(resume.getName()) ? "" : resume.getName());
            mMvSex.setContent(TextUtils.isEmpty(resume.getSex()) ? "" : resume.getSex());
            // Each choice row hands its option list and the row itself to
            // DialogUtils.showOptionPicker; the clicked view is not used to pick the target.
            mMvSex.setOnClickListener(v -> showSexPicker(sexData, v));
            mMvBrothDay.setContent(TextUtils.isEmpty(resume.getAge()) ? "" : resume.getAge());
            mMvBrothDay.setOnClickListener(v -> showBirthdayPicker(birthData, v));
            mMvWorkDay.setContent(resume.getWorkingyears());
            mMvWorkDay.setOnClickListener(v -> showWorkYearsPicker(yearsData, v));
            mMvStatus.setContent(resume.getMystatus());
            mMvStatus.setOnClickListener(v -> showStatusPicker(statusData, v));
            mMvEducation.setContent(resume.getEducation());
            mMvEducation.setOnClickListener(v -> showEducationPicker(educaData, v));
            mMvSchoolName.setContent(TextUtils.isEmpty(resume.getJobschoolname()) ? "" : resume.getJobschoolname());
            mMvSchoolDate.setContent(resume.getJobenrollmentyear());
            // Date rows open DialogUtils.showDatePicker with no option list and target their own
            // row.
            mMvSchoolDate.setOnClickListener(v -> {
                showSchoolDatePicker(v);
            });
            mMvGraduate.setContent(resume.getGraduationtime());
            mMvGraduate.setOnClickListener(v -> {
                showGraduatePicker(v);
            });
            // Start and end times are set again further down with an empty-string fallback, and
            // that later write is the one the rows keep.
            mMvStartTime.setContent(resume.getJobstartingtime());
            mMvStartTime.setOnClickListener(v -> showStartTimePicker(v));
            mMvEndTime.setContent(resume.getJobendtime());
            mMvEndTime.setOnClickListener(v -> showEndTimePicker(v));
            // The job block is hidden only when all five job fields are empty. For example, a
            // résumé with only a description still shows the block.
            if (TextUtils.isEmpty(resume.getCompanyname()) && TextUtils.isEmpty(resume.getJobposition()) && TextUtils.isEmpty(resume.getJobstartingtime())
                    && TextUtils.isEmpty(resume.getJobendtime()) && TextUtils.isEmpty(resume.getJobdescription())) {
                mLyJob.setVisibility(View.GONE);
            } else {
                mLyJob.setVisibility(View.VISIBLE);
            }
            // The summary line needs all four of department, position, start and end; if any one
            // is empty, the line is blank.
            if (TextUtils.isEmpty(resume.getDepartment()) || TextUtils.isEmpty(resume.getJobposition()) || TextUtils.isEmpty(resume.getJobstartingtime()) || TextUtils.isEmpty(resume.getJobendtime())) {
                mTvContents.setText("");
            } else {
                // For example, department "Sales", position "Clerk", start "2018" and end "2020"
                // give "Sales | Clerk  2018-2020", with two spaces before the dates.
                mTvContents.setText(String.format("%s | %s  %s-%s", resume.getDepartment(), resume.getJobposition(), resume.getJobstartingtime(), resume.getJobendtime()));
            }
            mTvJobContent.setText(TextUtils.isEmpty(resume.getJobdescription()) ? "" : resume.getJobdescription());
            mMvSpecialty.setContent(TextUtils.isEmpty(resume.getMajor()) ? "" : resume.getMajor());
            mTvCompanyName.setText(TextUtils.isEmpty(resume.getCompanyname()) ? "" : resume.getCompanyname());
            mMvJObDuties.setContent(TextUtils.isEmpty(resume.getJobposition()) ? "" : resume.getJobposition());
            mMvStartTime.setContent(TextUtils.isEmpty(resume.getJobstartingtime()) ? "" : resume.getJobstartingtime());
            mMvEndTime.setContent(TextUtils.isEmpty(resume.getJobendtime()) ? "" : resume.getJobendtime());
            mEdMyinfo.setText(TextUtils.isEmpty(resume.getSelfintroduction()) ? "" : resume.getSelfintroduction());
            // Submit is wired only inside the non-null branch, so submitResume can read resume's
            // job fields directly.
            mTvBtn.setOnClickListener(v -> submitResume(v));
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 选择性别
     *
     * @param data
     * @param v
     */
    private void showSexPicker(List data, View v) {
        // The picker always targets mMvSex, whatever view was clicked.
        DialogUtils.showOptionPicker(getActivity(), data, mMvSex);
    }

    /**
     * 选择出生日期
     *
     * @param data
     * @param v
     */
    private void showBirthdayPicker(List data, View v) {
        DialogUtils.showOptionPicker(getActivity(), data, mMvBrothDay);
    }

    /**
     * 选择工作年限
     *
     * @param data
     * @param v
     */
    private void showWorkYearsPicker(List data, View v) {
        DialogUtils.showOptionPicker(getActivity(), data, mMvWorkDay);
    }

    /**
     * 选择自己的求职状态
     *
     * @param data
     * @param v
     */
    private void showStatusPicker(List data, View v) {
        DialogUtils.showOptionPicker(getActivity(), data, mMvStatus);
    }

    /**
     * 选择自己的学历
     *
     * @param data
     * @param v
     */
    private void showEducationPicker(List data, View v) {
        DialogUtils.showOptionPicker(getActivity(), data, mMvEducation);
    }

    private void showSchoolDatePicker(View v) {
        DialogUtils.showDatePicker(getActivity(), mMvSchoolDate);
    }

    private void showGraduatePicker(View v) {
        DialogUtils.showDatePicker(getActivity(), mMvGraduate);
    }

    private void showStartTimePicker(View v) {
        DialogUtils.showDatePicker(getActivity(), mMvStartTime);
    }

    private void showEndTimePicker(View v) {
        DialogUtils.showDatePicker(getActivity(), mMvEndTime);
    }


    /**
     * Personal and education values come from the rows, and company and description come from
     * their text views. Job position, start, end and department come from the resume entity, so
     * edits made in the job rows are not what gets sent. The argument order must match the
     * presenter's saveResume signature.
     */
    private void submitResume(View view) {
        mPresenter.saveResume(UserManager.getInstance().getUserId(),
                mMvName.getInputContent(),
                mMvSex.getInputContent(),
                mMvBrothDay.getInputContent(),
                mMvWorkDay.getInputContent(),
                mMvStatus.getInputContent(),
                mMvEducation.getInputContent(), mMvSchoolName.getInputContent(),
                mMvSchoolDate.getInputContent(),
                mMvGraduate.getInputContent(),
                mMvSpecialty.getInputContent(),
                mTvCompanyName.getText().toString().trim(),
                resume.getJobposition(),
                resume.getJobstartingtime(),
                resume.getJobendtime(),
                mTvJobContent.getText().toString().trim(),
                mEdMyinfo.getText().toString().trim(),
                resume.getDepartment()
        );
    }

    /**
     * Any result code is processed, as long as the request code matches and data is not null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == JOB_EXPERIENCE_REQUEST_CODE && null != data) {
            String key = data.getStringExtra("DELEKEY");
            // A "DELEKEY" extra equal to "DELEKEY" signals deletion. The presenter receives the
            // same full field set as a save, and the screen is cleared later in
            // onJobExperienceRemoved.
            if ("DELEKEY".equals(key)) {
                mPresenter.deleteJobExperience(UserManager.getInstance().getUserId(),
                        mMvName.getInputContent(),
                        mMvSex.getInputContent(),
                        mMvBrothDay.getInputContent(),
                        mMvWorkDay.getInputContent(),
                        mMvStatus.getInputContent(),
                        mMvEducation.getInputContent(), mMvSchoolName.getInputContent(),
                        mMvSchoolDate.getInputContent(),
                        mMvGraduate.getInputContent(),
                        mMvSpecialty.getInputContent(),
                        mTvCompanyName.getText().toString().trim(),
                        resume.getJobposition(),
                        resume.getJobstartingtime(),
                        resume.getJobendtime(),
                        mTvJobContent.getText().toString().trim(),
                        mEdMyinfo.getText().toString().trim(),
                        resume.getDepartment()
                );
                // Returns early because a delete reply is not read for an entity.
                return;
            }

            // Only the six job fields are copied into the shared resume; the rest of the entity,
            // and any unsaved row edits, are not taken from the reply.
            UserResumeEntity entity = (UserResumeEntity) data.getSerializableExtra("ENTITY");
            //更新UI数据
            resume.setCompanyname(entity.getCompanyname());
            resume.setDepartment(entity.getDepartment());
            resume.setJobposition(entity.getJobposition());
            resume.setJobstartingtime(entity.getJobstartingtime());
            resume.setJobendtime(entity.getJobendtime());
            resume.setJobdescription(entity.getJobdescription());
            // Redraws the rows and the job block from resume, including the block's visibility and
            // summary line.
            fillResumeData();
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws before any toast is shown.
        Preconditions.checkNotNull(message);
        if (getActivity() != null) {
            ToastUtils.showToast(getActivity(), message);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * 移出了工作经验
     */
    @Override
    public void onJobExperienceRemoved() {
        // Hides the block and blanks the six job fields on the shared entity so a later submit
        // sends them empty. Only the company and description views are cleared directly; the
        // summary line and the job rows keep their text.
        mLyJob.setVisibility(View.GONE);
        resume.setCompanyname("");
        resume.setDepartment("");
        resume.setJobposition("");
        resume.setJobstartingtime("");
        resume.setJobendtime("");
        resume.setJobdescription("");
        mTvCompanyName.setText("");
        mTvJobContent.setText("");
        // The event reaches MyResumeActivity.onReceive, which clears the same six fields on its
        // own copy and redraws.
        EventBus.getDefault().post(new DeleEntity());
    }

    /**
     * The event argument is not used. A null view means nothing has focus, so there is no keyboard
     * to hide.
     */
    public static void hideKeyboard(MotionEvent event, View view, Activity activity) {
        if (view == null) {
            return;
        }
        IBinder token = view.getWindowToken();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS asks the input method manager to hide the keyboard unless it was shown
        // explicitly; the token ties the request to the focused view's window.
        inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN the keyboard is hidden before the touch reaches any child, and the
        // event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            hideKeyboard(ev, v, this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


}
