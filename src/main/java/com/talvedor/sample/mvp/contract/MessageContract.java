/*
 * The view of SystemActivity, handed to MyMessagePresenter through MessageModule's first
 * constructor. Its MyMessageContractView is a different type from the one in MyMessageContract,
 * despite the shared simple name.
 */
package com.talvedor.sample.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.talvedor.sample.mvp.model.entity.MyMessageEntity;

import java.util.List;

// System messages screen (SystemActivity).
public interface MessageContract {
    interface MyMessageContractView extends IView {
        Activity getActivity();

        void showMessageList(List<MyMessageEntity> datas);

        void hideRefresh();
    }
}
