// Stand-in for RxErrorHandler's ErrorHandleSubscriber: an Observer that hands its error to the RxErrorHandler.
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observer;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final RxErrorHandler mHandler;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        this.mHandler = rxErrorHandler;
    }

    /**
     * Only onError is given in this stub, so subclasses must add onSubscribe and onComplete, which
     * the library's class leaves empty.
     */
    @Override
    public void onError(Throwable e) {
        mHandler.handleError(e);
    }
}
