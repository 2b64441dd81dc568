/*
 * Shows a read-only résumé from the intent's "ENTITY" extra under a toolbar laid over a
 * transparent status bar. initData places the toolbar, wires the "编辑" text to open
 * MyResume2Activity with the same entity, and adds a scroll listener that swaps the toolbar
 * background. showResume writes the entity into the text views. It runs from initData, from
 * onNewIntent, and from onReceive, which handles the DeleEntity event that MyResume2Activity posts
 * after a job experience is removed.
 */
package com.talvedor.sample.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.talvedor.sample.R;
import com.talvedor.sample.di.component.MyResumeComponent;
import com.talvedor.sample.di.module.MyResumeModule;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.app.base.BaseViewActivity;
import com.talvedor.sample.app.utils.ToastUtils;
import com.talvedor.sample.mvp.contract.MyResumeContract;
import com.talvedor.sample.mvp.model.entity.DeleEntity;
import com.talvedor.sample.mvp.model.entity.UserResumeEntity;
import com.talvedor.sample.mvp.presenter.MyResumePresenter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MyResumeActivity extends BaseViewActivity<MyResumePresenter> implements MyResumeContract.MyResumeView {

    @BindView(R.id.iv_header)
    ImageView mHearder;
    @BindView(R.id.tv_title)
    TextView mTitie;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_start_edu)
    TextView mTvStartEdu;
    @BindView(R.id.tv_brothday)
    TextView mTvBrothday;
    @BindView(R.id.tv_work_day)
    TextView mTvWorkDay;
    @BindView(R.id.tv_school_name)
    TextView mSchoolName;
    @BindView(R.id.tv_end_time)
    TextView mEndTime;
    @BindView(R.id.id_pos)
    TextView mTvIdPos;
    @BindView(R.id.tv_start_job)
    TextView mTvjobStart;
    @BindView(R.id.tv_company_name)
    TextView mtvCompanyName;
    @BindView(R.id.tv_job_end)
    TextView mTvEndJobEnd;
    @BindView(R.id.tv_pos)
    TextView mTvPos;
    @BindView(R.id.tv_job_desc)
    TextView mTvJobDesc;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    /**
     * Shared by showResume, openResumeEditor and onReceive; when it is null, nothing is shown and
     * the editor is not opened.
     */
    private UserResumeEntity resume;
    @BindView(R.id.scl_row)
    ScrollView mScrow;
    AutoRelativeLayout headerLayout;
    @BindView(R.id.toobar_content)
    AutoLinearLayout mTooBarRoot;//顶部线性布局

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        MyResumeComponent.builder()
                .appComponent(appComponent)
                .myResumeModule(new MyResumeModule(this))
                .build()
                .inject(this);
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, which is why the method carries this
     * requirement.
     */
    @Override
    @RequiresApi(api = 23)
    public void initData(@Nullable Bundle savedInstanceState) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // keep the toolbar below the transparent status bar
        linearParams.topMargin = ToastUtils.getStatusBarHeight(getActivity());
        // The toolbar's layout params are replaced with LinearLayout params (full width, wrapped
        // height, top margin equal to the status-bar height), so its parent is expected to be a
        // LinearLayout.
        mToolbarManager.getToolbar().setLayoutParams(linearParams);
        mToolbarManager.setLeftImage(R.drawable.ic_arrow_white);
        mToolbarManager.setTitleColor(R.color.white);
        mToolbarManager.setRightText("编辑");
        mToolbarManager.setRightTextColor(R.color.white);
        // Read before showResume runs and before the editor can be opened; both paths check it for
        // null.
        resume = (UserResumeEntity) getIntent().getSerializableExtra("ENTITY");
        mToolbarManager.getTvRightText().setOnClickListener(v -> {
            openResumeEditor(v);
        });
        mScrow.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateToolbarBackground(v, scrollX, scrollY, oldScrollX, oldScrollY));
        showResume();
    }

    /**
     * Opens the editor with an ordinary launch rather than for a result, so changes come back here
     * only through a new intent or the DeleEntity event.
     */
    private void openResumeEditor(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ENTITY", resume);
        if (resume != null) {
            launchActivity(new Intent(getApplication(), MyResume2Activity.class).putExtras(bundle));
        }
    }

    private void updateToolbarBackground(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Past a scroll offset of 15dp in pixels, both the toolbar and its root get the gradient;
        // at or below that offset, both turn transparent. Changing both keeps them the same
        // colour.
        if (scrollY > ToastUtils.dp2px(getActivity(), 15.0F)) {
            mToolbarManager.setBackground(R.drawable.shape_gradient_bar_bg);
            mTooBarRoot.setBackground(getResources().getDrawable(R.drawable.shape_gradient_bar_bg));
        } else {
            mToolbarManager.setBackgroundColor(R.color.trans);
            mTooBarRoot.setBackgroundColor(getResources().getColor(R.color.trans));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent still returns the original intent; only resume is
        // replaced before the redraw.
        resume = (UserResumeEntity) intent.getSerializableExtra("ENTITY");
        showResume();
        super.onNewIntent(intent);
    }

    private void showResume() {
        if (resume != null) {
            setTextOrEmpty(mTitie, resume.getName());
            setTextOrEmpty(mTvBrothday, "年龄：" + resume.getAge() + "岁");
            setTextOrEmpty(mTvWorkDay, TextUtils.isEmpty(resume.getWorkingyears()) ? "经验 :" : "经验 :" + resume.getWorkingyears());
            setTextOrEmpty(mTvPhone, "手机：" + UserManager.getInstance().getUser().getPhone());
            setTextOrEmpty(mTvStartEdu, resume.getJobenrollmentyear());
            setTextOrEmpty(mSchoolName, resume.getJobschoolname());
            setTextOrEmpty(mEndTime, resume.getGraduationtime());
            // Major and education are joined with "/", and a null part becomes "". For example,
            // major "Math" with no education shows "Math/"; when both are empty, the next check
            // clears the view.
            setTextOrEmpty(mTvIdPos, (resume.getMajor() == null ? "" : resume.getMajor()) + "/" + (resume.getEducation() == null ? "" : resume.getEducation()));
            if (TextUtils.isEmpty(resume.getMajor()) && TextUtils.isEmpty(resume.getEducation())) {
                clearText(mTvIdPos);
            }
            setTextOrEmpty(mTvjobStart, resume.getJobstartingtime());
            setTextOrEmpty(mtvCompanyName, resume.getCompanyname());
            setTextOrEmpty(mTvEndJobEnd, resume.getJobendtime());
            setTextOrEmpty(mTvPos, resume.getJobposition());
            setTextOrEmpty(mTvJobDesc, resume.getJobdescription());
            setTextOrEmpty(mTvInfo, resume.getSelfintroduction());
            //设置用户头像
            if (!TextUtils.isEmpty(UserManager.getInstance().getUser().getPortraitureurl())) {
                RequestOptions options = RequestOptions.circleCropTransform();
                Glide.with(getActivity()).load(UserManager.getInstance().getUser().getPortraitureurl().replace("https://", "http://").trim()).apply(options).into(mHearder);
            }
            //设置用户性别
            if (TextUtils.isEmpty(resume.getSex())) {
                // Returns before the sex icon is set, leaving whatever icon the view already had;
                // the text fields and avatar are already written by this point.
                return;
            }
            // Only an exact match with "男" picks ic_resum_man; any other non-empty value picks
            // ic_sex_resum_woman.
            if (TextUtils.equals("男", resume.getSex())) {
                mIvSex.setBackground(getResources().getDrawable(R.drawable.ic_resum_man));
            } else {
                mIvSex.setBackground(getResources().getDrawable(R.drawable.ic_sex_resum_woman));
            }
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_resume;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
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

    @Override
    protected void initImmersionBar() {
        // The status bar is made transparent here, which is why initData pushes the toolbar down
        // by the status-bar height.
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    /**
     * Null and empty strings both become "", so a view never keeps text from an earlier call.
     */
    public void setTextOrEmpty(TextView tv, String text) {
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        } else {
            tv.setText("");
        }
    }

    public void clearText(TextView tv) {
        tv.setText("");
    }

    /**
     * Runs on the main thread, so the views can be updated directly. It blanks the six job fields
     * that MyResume2Activity cleared and redraws through showResume.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(DeleEntity entity) {
        resume.setCompanyname("");
        resume.setDepartment("");
        resume.setJobposition("");
        resume.setJobstartingtime("");
        resume.setJobendtime("");
        resume.setJobdescription("");
        showResume();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
