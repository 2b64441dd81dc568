/*
 * The view side of SendMessageActivity as ImOftenPresenter sees it, supplied through
 * ActivityModule. It takes employer details wrapped in BaseEntity and exposes its host Activity.
 */
package com.talvedor.sample.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.MessageUserEntity;

// Chat with an employer (SendMessageActivity).
public interface ImOftenContract {
    interface View extends IView {
        void showCompanyInfo(BaseEntity<MessageUserEntity> entity);

        Activity getActivity();
    }
}
