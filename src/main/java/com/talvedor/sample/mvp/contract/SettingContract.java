/*
 * Declares what the settings screen's view must offer its presenter: the host activity and a way
 * to set the recommendation switch.
 */
package com.talvedor.sample.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;

// Settings screen (SettingActivity).
public interface SettingContract {
    interface SettingContractView extends IView {
        Activity getActivity();

        void setRecommendChecked(boolean isChecked);
    }
}
