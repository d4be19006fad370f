package com.dravato.takeout.base;

import com.chaos.net_utils.net.BaseResponse;
import com.chaos.net_utils.scheduler.CustException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Observer for the app's requests: hands each response to the Listener's onSuccess and a
 * failure to its onError. Given a CompositeDisposable (a screen's or presenter's), it adds itself
 * there when subscribed, so disposing that container cancels the request, and takes itself out
 * again when the request ends.
 */
public class CustomSubscriber<T> extends DisposableObserver<BaseResponse<T>> {
    private final CompositeDisposable disposables;
    private final Listener<T> listener;

    public CustomSubscriber(Listener<T> listener) {
        this(null, listener);
    }

    public CustomSubscriber(CompositeDisposable disposables, Listener<T> listener) {
        this.disposables = disposables;
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        if (disposables != null) {
            // A container that is already disposed disposes this observer at once.
            disposables.add(this);
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        release();
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onComplete() {
        release();
    }

    private void release() {
        if (disposables != null) {
            disposables.delete(this);
        }
    }

    /**
     * What a screen does with the result. onSuccess gets each response; a failure reaches
     * onError(Throwable), which by default passes its message on to onError(String): the
     * server's message for a refused request (a response code other than "00000"), otherwise the
     * error's own message. Neither onError shows anything by default.
     */
    public abstract static class Listener<T> {
        public abstract void onSuccess(BaseResponse<T> response);

        public void onError(Throwable e) {
            String message;
            if (e instanceof CustException) {
                message = ((CustException) e).getMsg();
            } else {
                message = e.getMessage();
            }
            onError(message == null ? "" : message);
        }

        public void onError(String msg) {
        }
    }
}
