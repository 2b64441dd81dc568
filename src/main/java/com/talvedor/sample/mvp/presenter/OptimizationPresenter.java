/*
 * Loads the home tab's data through the API model and pushes each part to the view on the main
 * thread. requestHomeData fills the header through a status subscriber that drives the view's
 * status layout, while the other requests use toast subscribers. The feed is built in two steps:
 * the job list goes to the view, which then calls checkAdSwitch. The ad flag that comes back is
 * stored in the AdIsShowRap singleton and passed to refreshFeed. Banner clicks are reported to the
 * server and open the job page without waiting for that report.
 */
package com.talvedor.sample.mvp.presenter;

import android.content.Intent;

import com.jess.arms.mvp.BasePresenter;
import com.talvedor.sample.app.subscriber.StatusSubscriber;
import com.talvedor.sample.app.subscriber.ToastSubscriber;
import com.talvedor.sample.mvp.contract.OptimizationContract;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.OptimizationEntity;
import com.talvedor.sample.mvp.ui.activity.BrowserActivity;
import com.talvedor.sample.mvp.ui.widget.AdIsShowRap;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// Home feed tab: header (banners, columns, header jobs), the job feed and the ad switch.
public class OptimizationPresenter extends BasePresenter<ApiModel, OptimizationContract.View> {
    private final RxErrorHandler mErrorHandler;

    public OptimizationPresenter(ApiModel model, OptimizationContract.View view, RxErrorHandler errorHandler) {
        super(model, view);
        mErrorHandler = errorHandler;
    }

    /**
     * The StatusSubscriber gets the view's status layout manager, so the header request can switch
     * the page between its loading, error and content states.
     */
    public void requestHomeData() {
        mModel.api().home().compose(mModel.onMain())
                .subscribe(new StatusSubscriber<BaseEntity<OptimizationEntity>>(mRootView.getHostActivity(), mErrorHandler, mRootView.getStatusLayoutManager()) {
                    @Override
                    public void onSuccess(BaseEntity<OptimizationEntity> result) {
                        // Each list in the home entity goes to the view in its own call: banners,
                        // then columns, then header jobs.
                        OptimizationEntity home = result.getData();
                        mRootView.showBanners(home.bannerlist);
                        mRootView.showColumns(home.columnlist);
                        mRootView.showHeaderJobs(home.joblist);
                    }
                });
    }

    // showJobs answers by calling checkAdSwitch, which then fills the feed through refreshFeed.
    public void requestJobList() {
        mModel.api().homeJobs().compose(mModel.onMain())
                .subscribe(new ToastSubscriber<BaseEntity<List<OptimizationEntity.Joblist>>>(mRootView.getHostActivity(), mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<List<OptimizationEntity.Joblist>> result) {
                        mRootView.showJobs(result.getData());
                    }
                });
    }

    // Reports the click and opens the banner's job page.
    public void handleBannerClick(String jid, OptimizationEntity.Banner banner) {
        // The click report is fire-and-forget: onSuccess is empty, and failures reach only the
        // error handler.
        mModel.api().bannerClick(jid).compose(mModel.onMain())
                .subscribe(new ToastSubscriber<BaseEntity<Object>>(mRootView.getHostActivity(), mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<Object> result) {
                    }
                });
        // The page is launched right after subscribing, so it opens whether or not the report
        // succeeds. The jid is put into the page address with String.format.
        mRootView.launchActivity(new Intent(mRootView.getHostActivity(), BrowserActivity.class)
                .putExtra(BrowserActivity.URL, String.format("https://jobs.example#/jobDetail?jid=%s", jid)));
    }

    public void checkAdSwitch() {
        mModel.api().adSwitch().compose(mModel.onMain())
                .subscribe(new ToastSubscriber<BaseEntity<Boolean>>(mRootView.getHostActivity(), mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<Boolean> result) {
                        // Boolean.TRUE.equals treats a null data field as false, so a missing flag
                        // means no ads instead of a NullPointerException.
                        boolean adMode = Boolean.TRUE.equals(result.getData());
                        // The flag is stored in the singleton before refreshFeed runs, so code
                        // that reads AdIsShowRap during the refresh sees the new mode.
                        AdIsShowRap.getInstance().setShowRap(adMode);
                        mRootView.refreshFeed(adMode);
                    }
                });
    }
}
