/*
 * The view of MyResume2Activity, given to MyResume2Presenter via MyResume2Module. It is told when
 * a job experience entry is removed.
 */
package com.talvedor.sample.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;

// Resume editor (MyResume2Activity).
public interface MyResume2Contract {
    interface MyResume2View extends IView {
        void onJobExperienceRemoved();

        Activity getActivity();
    }
}
