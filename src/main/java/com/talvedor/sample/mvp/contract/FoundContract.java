/*
 * Lists the calls FoundPresenter can make on the FoundFragment view it receives from FoundModule:
 * job and banner lists, category ids, and the shared status layout.
 */
package com.talvedor.sample.mvp.contract;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.jess.arms.mvp.IView;
import com.talvedor.sample.app.manager.status.StatusLayoutManager;
import com.talvedor.sample.mvp.model.entity.FoundEntity;

import java.util.List;

// "Found" tab (FoundFragment).
public interface FoundContract {
    interface View extends IView {
        void handleResult(@Nullable Object object);

        /**
         * FoundModule.provideLayoutManager builds its LinearLayoutManager on this activity.
         */
        Activity getHostActivity();

        /**
         * The top and plain job lists use Joblist2 entries, while showRecommend takes the separate
         * Joblist type.
         */
        void showTopJobs(List<FoundEntity.Joblist2> jobs);

        void showSimpleJobs(List<FoundEntity.Joblist2> jobs);

        void showBanners(List<FoundEntity.banner2> banners);

        void showRecommend(List<FoundEntity.Joblist> recommendlist);

        void setCategoryId(String categoryId);

        void setTypeId(String typeId);

        void setTopCategory(String topCategory);

        void setJingxuanCategory(String jingxuanCategory);

        StatusLayoutManager getStatusLayoutManager();
    }
}
