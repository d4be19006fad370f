/*
 * Supplies RxJava transformers for Retrofit observables. One runs the work on the IO scheduler and
 * delivers results on the Android main thread. The others turn a BaseResponse whose code is not
 * "00000" into a CustException error, then apply the caller's retry handler. One of them also
 * converts the final error that is not a CustException through ExceptionConverter.
 */
package com.chaos.net_utils.scheduler

import com.chaos.net_utils.net.BaseResponse

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

object RxAdapter {
    fun <T> schedulersTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Order matters. flatMap comes first, so business-code errors also reach retryWhen. Only the
     * error left after the retries pass through ExceptionHandler.
     */
    fun <T> exceptionTransformer(
        hadler: Function<Observable<Throwable>, Observable<*>>,
        callBack: ExceptionConverter.ExceptionMsgCallBack
    ): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.flatMap(StreamHandler<T>())
                .retryWhen(hadler)
                .onErrorResumeNext(ExceptionHandler<T>(callBack))
        }
    }

    /**
     * Same as the other overload, but the error left after the retries reaches the subscriber
     * unconverted.
     */
    fun <T> exceptionTransformer(hadler: Function<Observable<Throwable>, Observable<*>>): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.flatMap(StreamHandler<T>())
                .retryWhen(hadler)
        }
    }
    private class ExceptionHandler<T>(callBack: ExceptionConverter.ExceptionMsgCallBack) :
        Function<Throwable, Observable<T>> {
        var mCallBack: ExceptionConverter.ExceptionMsgCallBack? = callBack
        override fun apply(throwable: Throwable): Observable<T> {
            return Observable.error(handle(throwable))
        }

        /**
         * A CustException is passed through as it is. Any other throwable is replaced by the
         * ExceptionConverter result built with the callback.
         */
        private fun handle(t: Throwable): Throwable {
            var throwable: Throwable = t
            if (throwable !is CustException) {
                mCallBack?.let {
                    throwable = ExceptionConverter.convert(t, it)
                    return throwable
                }
            }
            return throwable
        }
    }
    private class StreamHandler<T> : Function<T, ObservableSource<T>> {
        @Throws(Exception::class)
        override fun apply(o: T): Observable<T> {
            return handle(o)
        }

        /**
         * Items that are not a BaseResponse are re-emitted unchanged.
         */
        private fun handle(o: T): Observable<T> {
            if (o is BaseResponse<*>) {
                val (code, msg) = o
                // "00000" is the only success code. For example, a code of "G1098" turns into an
                // error that carries that code and msg.
                if (code != "00000") {
                    return Observable.error(
                        CustException(code, msg)
                    )
                }
            }
            return Observable.just(o)
        }
    }

}
