/*
 * The view of MyResumeActivity, given to MyResumePresenter via MyResumeModule. It only exposes its
 * Activity.
 */
package com.talvedor.sample.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;

// Resume display screen (MyResumeActivity).
public interface MyResumeContract {
    interface MyResumeView extends IView {
        Activity getActivity();
    }
}
