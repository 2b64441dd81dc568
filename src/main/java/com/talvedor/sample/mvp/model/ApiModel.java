/*
 * Gives presenters the Retrofit ApiService from the repository manager, plus a transformer that
 * schedules each request. Every subscription made through onMain is recorded in one
 * CompositeDisposable, and onDestroy disposes them all, so responses stop reaching a view that is
 * gone.
 */
package com.talvedor.sample.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.talvedor.sample.mvp.model.api.ApiService;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

// The one model of all presenters: hands out ApiService and runs requests off the main thread.
public class ApiModel extends BaseModel {
    /**
     * Holds every subscription made through onMain; a disposed CompositeDisposable also disposes
     * anything added to it later, so a request started after onDestroy never delivers.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    public ApiModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public ApiService api() {
        // Resolved through the repository manager on every call rather than held in a field.
        return mRepositoryManager.obtainRetrofitService(ApiService.class);
    }

    // Request on io, answer on the main thread; whatever is still running when the presenter goes is cancelled.
    public <T> ObservableTransformer<T, T> onMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(requests::add);
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests before the base model tears itself down.
        requests.dispose();
        super.onDestroy();
    }
}
