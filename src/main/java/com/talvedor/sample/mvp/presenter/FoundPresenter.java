/*
 * Loads the found tab in one request and spreads its parts across the view: first the four
 * category ids, then the banners and the three job lists. StatusSubscriber receives the view's
 * status layout manager. However the request ends, hideLoading is called. Banner clicks are
 * reported in a separate request whose reply is ignored.
 */
package com.talvedor.sample.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.talvedor.sample.app.subscriber.StatusSubscriber;
import com.talvedor.sample.app.subscriber.ToastSubscriber;
import com.talvedor.sample.mvp.contract.FoundContract;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.FoundEntity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// "Found" tab: banners, top/sponsored/recommended jobs and the category ids of its two lists.
public class FoundPresenter extends BasePresenter<ApiModel, FoundContract.View> {
    private final RxErrorHandler mErrorHandler;

    public FoundPresenter(ApiModel model, FoundContract.View view, RxErrorHandler errorHandler) {
        super(model, view);
        mErrorHandler = errorHandler;
    }

    public void requestData() {
        mModel.api().found().compose(mModel.onMain())
                .subscribe(new StatusSubscriber<BaseEntity<FoundEntity>>(mRootView.getHostActivity(), mErrorHandler, mRootView.getStatusLayoutManager()) {
                    @Override
                    public void onSuccess(BaseEntity<FoundEntity> result) {
                        FoundEntity found = result.getData();
                        // The ids are set before the lists, so any view code reacting to the lists
                        // already holds this response's ids.
                        mRootView.setCategoryId(found.categoryid);
                        mRootView.setTypeId(found.typeid);
                        mRootView.setTopCategory(found.topcategory);
                        mRootView.setJingxuanCategory(found.jingxuancategory);
                        // Lists are passed as parsed, so a missing key passes null to the view.
                        mRootView.showBanners(found.bannerlist);
                        mRootView.showTopJobs(found.toplist);
                        mRootView.showSimpleJobs(found.simplelist);
                        mRootView.showRecommend(found.recommendlist);
                    }

                    @Override
                    public void onComplete() {
                        // Both onComplete and onError hide loading, because an Observable ends
                        // with exactly one of them.
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calls super first so the base subscriber's error handling still runs
                        // before loading is hidden.
                        super.onError(e);
                        mRootView.hideLoading();
                    }
                });
    }

    public void reportBannerClick(String jid) {
        // The reply is ignored; only failures reach the subscriber's error path.
        mModel.api().bannerClick(jid).compose(mModel.onMain())
                .subscribe(new ToastSubscriber<BaseEntity<Object>>(mRootView.getHostActivity(), mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<Object> result) {
                    }
                });
    }
}
