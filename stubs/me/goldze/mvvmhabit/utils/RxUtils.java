/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): transformers applied to requests.
 */
package me.goldze.mvvmhabit.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.goldze.mvvmhabit.http.ResponseThrowable;

public final class RxUtils {

    private RxUtils() {
    }

    /**
     * Subscribes on an io thread and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ends every error as a ResponseThrowable whose cause is the original error.
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        return upstream -> upstream.onErrorResumeNext((Throwable t) ->
                Observable.error(t instanceof ResponseThrowable ? t : new ResponseThrowable(t)));
    }
}
