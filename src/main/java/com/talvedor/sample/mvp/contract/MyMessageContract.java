/*
 * The view of MyMessageFragment that MessageModule's second constructor stores and
 * MessageComponent passes to MyMessagePresenter. The same-named interface in MessageContract is a
 * separate type, which is what lets the two constructors overload.
 */
package com.talvedor.sample.mvp.contract;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.jess.arms.mvp.IView;
import com.talvedor.sample.mvp.model.entity.MyMessageEntity;

import java.util.List;

// Messages tab (MyMessageFragment).
public interface MyMessageContract {
    interface MyMessageContractView extends IView {
        Activity getHostActivity();

        void refreshData();

        void setData(@Nullable Object data);

        void setMessageList(List<MyMessageEntity> list);
    }
}
