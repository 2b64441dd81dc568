/*
 * The view of MineFragment that MinePresenter receives through FragmentModule: banner display with
 * direct access to the ImageView, a request-result callback with a success flag and message, and
 * the host Activity.
 */
package com.talvedor.sample.mvp.contract;

import android.app.Activity;
import android.widget.ImageView;

import com.jess.arms.mvp.IView;
import com.talvedor.sample.mvp.model.entity.BannerEntity;

// "Mine" tab (MineFragment).
public interface MineContract {
    interface View extends IView {
        void showBanner(BannerEntity banner);

        Activity getHostActivity();

        ImageView getBannerView();

        void onRequestResult(boolean success, String message);

        void showData(Object o);
    }
}
