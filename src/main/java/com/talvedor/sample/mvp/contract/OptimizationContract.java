/*
 * The view of OptimizationFragment that OptimizationPresenter receives through FragmentModule2:
 * banner, column and job lists, a separate header job list, a feed refresh flag, and the shared
 * status layout manager.
 */
package com.talvedor.sample.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.talvedor.sample.app.manager.status.StatusLayoutManager;
import com.talvedor.sample.mvp.model.entity.OptimizationEntity;

import java.util.List;

// Home feed tab (OptimizationFragment).
public interface OptimizationContract {
    interface View extends IView {
        StatusLayoutManager getStatusLayoutManager();

        Activity getHostActivity();

        void showBanners(List<OptimizationEntity.Banner> list);

        void showColumns(List<OptimizationEntity.Column> list);

        void showJobs(List<OptimizationEntity.Joblist> list);

        /**
         * Takes the same Joblist element type as showJobs.
         */
        void showHeaderJobs(List<OptimizationEntity.Joblist> list);

        // true = mix native ads into the feed
        void refreshFeed(boolean adMode);
    }
}
