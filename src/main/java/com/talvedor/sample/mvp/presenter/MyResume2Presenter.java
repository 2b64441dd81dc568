/*
 * Sends the resume form to the server through the API model and handles the answer on the main
 * thread. Both requests turn their 18 positional string arguments into a name-to-value map with
 * toMap, so callers must pass values in the FIELDS order. A null value leaves its key out of the
 * request. Saving shows a progress subscriber and, on success, hands the returned resume to
 * MyResumeActivity and closes this screen. Deleting job experience only tells the view.
 */
package com.talvedor.sample.mvp.presenter;

import android.content.Intent;

import com.jess.arms.mvp.BasePresenter;
import com.talvedor.sample.app.subscriber.ProgressSubscriber;
import com.talvedor.sample.app.subscriber.ToastSubscriber;
import com.talvedor.sample.mvp.contract.MyResume2Contract;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.UserResumeEntity;
import com.talvedor.sample.mvp.ui.activity.MyResumeActivity;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// Resume editor: saves the resume, removes its job experience.
public class MyResume2Presenter extends BasePresenter<ApiModel, MyResume2Contract.MyResume2View> {
    // UserResumeEntity field names, in the order of the 18 arguments
    private static final String[] FIELDS = {"userid", "name", "sex", "age", "workingyears", "mystatus", "education",
            "jobschoolname", "jobenrollmentyear", "graduationtime", "major", "companyname", "jobposition",
            "jobstartingtime", "jobendtime", "jobdescription", "selfintroduction", "department"};
    /**
     * Passed to each subscriber so that request failures go through the shared error handler.
     */
    private final RxErrorHandler mErrorHandler;

    public MyResume2Presenter(ApiModel model, MyResume2Contract.MyResume2View view, RxErrorHandler errorHandler) {
        super(model, view);
        mErrorHandler = errorHandler;
    }

    /**
     * Pairs values[i] with FIELDS[i]. values must hold at least FIELDS.length entries or the loop
     * throws ArrayIndexOutOfBoundsException, and any extra entries are ignored. Example: values[1]
     * = "Li" and values[2] = null give a map with "name" but no "sex".
     */
    private static Map<String, String> toMap(String... values) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < FIELDS.length; i++) {
            if (values[i] != null) {
                map.put(FIELDS[i], values[i]);
            }
        }
        return map;
    }

    // the 18 values in the order of FIELDS
    public void saveResume(String... values) {
        // compose(onMain) moves delivery to the main thread before the subscriber touches the
        // view.
        mModel.api().saveResume(toMap(values)).compose(mModel.onMain())
                .subscribe(new ProgressSubscriber<BaseEntity<UserResumeEntity>>(mRootView.getActivity(), mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<UserResumeEntity> result) {
                        mRootView.showMessage("保存成功");
                        // back to the MyResumeActivity below, which shows the saved resume (onNewIntent)
                        mRootView.launchActivity(new Intent(mRootView.getActivity(), MyResumeActivity.class)
                                .putExtra("ENTITY", result.getData())
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        // Runs after the launch, so this edit screen finishes once the resume
                        // screen has been asked to show the saved data.
                        mRootView.killMyself();
                    }
                });
    }

    /**
     * Takes the same 18 values in the same order as saveResume. The view is told only on success,
     * so a failed delete leaves it unchanged.
     */
    public void deleteJobExperience(String... values) {
        mModel.api().deleteJobExperience(toMap(values)).compose(mModel.onMain())
                .subscribe(new ToastSubscriber<BaseEntity<UserResumeEntity>>(mRootView.getActivity(), mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<UserResumeEntity> result) {
                        mRootView.onJobExperienceRemoved();
                    }
                });
    }
}
