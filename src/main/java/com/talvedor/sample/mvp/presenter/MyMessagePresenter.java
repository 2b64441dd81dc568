/*
 * Serves two different views with one presenter: the chosen constructor fixes which contract
 * mRootView implements, and each load method casts to its own contract. Both loads fetch the same
 * message list for the stored user, or for "0" when logged out. readMessage and removeMessage are
 * shared by both views. Removing reloads through loadMessages, which expects the activity's view.
 */
package com.talvedor.sample.mvp.presenter;

import android.app.Activity;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IView;
import com.talvedor.sample.app.subscriber.ToastSubscriber;
import com.talvedor.sample.app.user.UserManager;
import com.talvedor.sample.mvp.contract.MessageContract;
import com.talvedor.sample.mvp.contract.MyMessageContract;
import com.talvedor.sample.mvp.model.ApiModel;
import com.talvedor.sample.mvp.model.entity.BaseEntity;
import com.talvedor.sample.mvp.model.entity.MyMessageEntity;

import java.util.List;

import io.reactivex.Observable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

// System messages; serves SystemActivity (MessageContract) and MyMessageFragment (MyMessageContract).
public class MyMessagePresenter extends BasePresenter<ApiModel, IView> {
    private final RxErrorHandler mErrorHandler;

    /**
     * The overloads differ only in view type; either way the view is stored as the base IView.
     */
    public MyMessagePresenter(ApiModel model, MessageContract.MyMessageContractView view, RxErrorHandler errorHandler) {
        super(model, view);
        mErrorHandler = errorHandler;
    }

    public MyMessagePresenter(ApiModel model, MyMessageContract.MyMessageContractView view, RxErrorHandler errorHandler) {
        super(model, view);
        mErrorHandler = errorHandler;
    }

    private Activity activity() {
        // Chooses the accessor by runtime type: the activity's contract offers getActivity, the
        // fragment's offers getHostActivity.
        return mRootView instanceof MessageContract.MyMessageContractView
                ? ((MessageContract.MyMessageContractView) mRootView).getActivity()
                : ((MyMessageContract.MyMessageContractView) mRootView).getHostActivity();
    }

    private static String uid() {
        // A logged-out user is queried as "0" instead of being blocked.
        return UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserId() : "0";
    }

    // SystemActivity's list
    public void loadMessages() {
        // Valid only for a presenter built with the activity's view; with the fragment's view this
        // cast throws ClassCastException.
        MessageContract.MyMessageContractView view = (MessageContract.MyMessageContractView) mRootView;
        mModel.api().messages(uid()).compose(mModel.onMain())
                .subscribe(new ToastSubscriber<BaseEntity<List<MyMessageEntity>>>(view.getActivity(), mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<List<MyMessageEntity>> result) {
                        view.showMessageList(result.getData());
                        // hideRefresh is called only on success; a failed request does not call
                        // it.
                        view.hideRefresh();
                    }
                });
    }

    // MyMessageFragment's list
    public void requestData() {
        // Valid only for a presenter built with the fragment's view; with the other view this cast
        // throws ClassCastException.
        MyMessageContract.MyMessageContractView view = (MyMessageContract.MyMessageContractView) mRootView;
        mModel.api().messages(uid()).compose(mModel.onMain())
                .subscribe(new ToastSubscriber<BaseEntity<List<MyMessageEntity>>>(view.getHostActivity(), mErrorHandler) {
                    @Override
                    public void onSuccess(BaseEntity<List<MyMessageEntity>> result) {
                        view.setMessageList(result.getData());
                    }
                });
    }

    public void readMessage(String id, String uid) {
        // Takes uid from the caller rather than from uid(), and no reload follows.
        send(mModel.api().readMessage(id, uid), false);
    }

    public void removeMessage(String id) {
        send(mModel.api().removeMessage(id), true);
    }

    private void send(Observable<BaseEntity<Object>> call, boolean reload) {
        call.compose(mModel.onMain()).subscribe(new ToastSubscriber<BaseEntity<Object>>(activity(), mErrorHandler) {
            @Override
            public void onSuccess(BaseEntity<Object> result) {
                // The reload goes through loadMessages, so removeMessage needs a presenter built
                // with the activity's view.
                if (reload) {
                    loadMessages();
                }
            }
        });
    }
}
