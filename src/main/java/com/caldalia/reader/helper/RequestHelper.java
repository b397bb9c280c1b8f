/*
 * Runs RxJava network requests and file downloads and turns their outcomes into calls on optional
 * callback objects. Each entry point first checks connectivity. Offline, it posts notNetwork to
 * the main thread and returns an empty Optional, or null for localDownloadFile, without
 * subscribing. The addRequest variants apply the shared scheduler and exception transformers,
 * report start on subscribe, then success or fail, error, and complete. addRequest4 and
 * localDownloadFile save a ResponseBody to disk with progress callbacks, and buidUploadBody builds
 * a multipart form body from field-name-to-path pairs.
 */
package com.caldalia.reader.helper;

import com.cynovel.task.TinyTaskExecutor;
import com.caldalia.reader.data.source.http.service.IDownloadCallback;
import com.caldalia.reader.data.source.http.service.IRequestCallback;
import com.caldalia.reader.data.source.http.service.IRequestCallback2;
import com.caldalia.reader.entity.server.MyBaseModel;
import com.caldalia.reader.entity.server.MyBaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Optional;

import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.http.download.DownLoadSubscriber;
import me.goldze.mvvmhabit.http.download.DownLoadSubscriber2;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import me.goldze.mvvmhabit.http.download.ProgressCallBack2;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.Utils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class RequestHelper {

    private RequestHelper() {

    }

    /**
     * Convenience overload with a no-op subscription hook.
     */
    public static <T extends MyBaseModel> Optional<Disposable> addRequest(Observable<MyBaseResponse<T>> request, Optional<IRequestCallback> callback) {
        return addRequest((Disposable disposable) -> {
        }, request, callback);
    }

    public static <T extends MyBaseModel> Optional<Disposable> addRequest(Observable<MyBaseResponse<T>> request, Consumer<Disposable> addSubscribe, IRequestCallback callback) {
        // Wraps a possibly null callback in an Optional so every later step can use ifPresent.
        return addRequest(addSubscribe, request, Optional.ofNullable(callback));
    }

    /**
     * 网络请求
     */
    public static <T extends MyBaseModel> Optional<Disposable> addRequest(Consumer<Disposable> addSubscribe, Observable<MyBaseResponse<T>> request, Optional<IRequestCallback> callback) {
        // Offline, the callback still hears about it on the main thread, and the request is never
        // subscribed, so it never runs.
        if (!isNetworkAvailable()) {
            TinyTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.ifPresent(c -> c.notNetwork());
                }
            });
            return Optional.empty();
        }
        // The two doOnSubscribe hooks run in order on subscription, so addSubscribe receives the
        // Disposable before start is reported.
        return Optional.of(request.compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(addSubscribe)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        callback.ifPresent(c -> c.start());
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<T>>() {
                    @Override
                    public void accept(MyBaseResponse<T> response) throws Exception {
                        // Codes 2000 and 0 both count as success. Any other code, e.g. 500, goes
                        // to fail with the whole response, while transport problems reach error as
                        // a throwable.
                        if (response.getCode() == 2000
                                || response.getCode() == 0) {
                            callback.ifPresent(c -> c.success(response));
                        } else {
                            callback.ifPresent(c -> c.fail(response));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable is printed, then passed on; complete does not follow,
                        // because an RxJava stream ends with either onError or onComplete.
                        throwable.printStackTrace();
                        callback.ifPresent(c -> c.error(throwable));
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.ifPresent(c -> c.complete());

                    }
                }));
    }

    /**
     * Same flow as addRequest, but for a plain model response: each emitted item goes to success
     * with no code check, and there is no fail path.
     */
    public static <T extends MyBaseModel> Optional<Disposable> addRequest2(Consumer<Disposable> addSubscribe, Observable<T> request, Optional<IRequestCallback2> callback) {
        if (!isNetworkAvailable()) {
            TinyTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.ifPresent(c -> c.notNetwork());
                }
            });
            return Optional.empty();
        }
        return Optional.of(request.compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(addSubscribe)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        callback.ifPresent(c -> c.start());
                    }
                })
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T response) throws Exception {
                        callback.ifPresent(c -> c.success(response));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        callback.ifPresent(c -> c.error(throwable));
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.ifPresent(c -> c.complete());
                    }
                }));
    }

    /**
     * 网络请求
     */
    public static <T extends MyBaseModel> Optional<Disposable> addRequest3(Observable<MyBaseResponse<T>> request, Optional<IRequestCallback> callback) {
        // addRequest3 is addRequest without an addSubscribe hook; the caller can cancel only
        // through the returned Disposable.
        if (!isNetworkAvailable()) {
            TinyTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.ifPresent(c -> c.notNetwork());
                }
            });
            return Optional.empty();
        }
        return Optional.of(request.compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        callback.ifPresent(c -> c.start());
                    }
                })
                .subscribe(new Consumer<MyBaseResponse<T>>() {
                    @Override
                    public void accept(MyBaseResponse<T> response) throws Exception {
                        if (response.getCode() == 2000
                                || response.getCode() == 0) {
                            callback.ifPresent(c -> c.success(response));
                        } else {
                            callback.ifPresent(c -> c.fail(response));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        callback.ifPresent(c -> c.error(throwable));
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.ifPresent(c -> c.complete());
                    }
                }));
    }

    /**
     * Streams a download to destFileDir/destFileName. ProgressCallBack2.saveFile writes the body
     * on an io thread inside doOnNext, and the subscriber then delivers the remaining events on
     * the main thread.
     */
    public static <T extends MyBaseModel> Optional<Disposable> addRequest4(String destFileDir, String destFileName, Observable<ResponseBody> request, Optional<IDownloadCallback> callback) {
        if (!isNetworkAvailable()) {
            TinyTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.ifPresent(c -> c.notNetwork());
                }
            });
            return Optional.empty();
        }
        // Adapts the library's progress callbacks to IDownloadCallback; each method forwards only
        // when a callback is present.
        ProgressCallBack2 progressCallBack2 = new ProgressCallBack2<ResponseBody>(destFileDir, destFileName) {
            @Override
            public void onStart() {
                callback.ifPresent(c -> c.start());
            }

            @Override
            public void onCompleted() {
                callback.ifPresent(c -> c.onCompleted());
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                callback.ifPresent(c -> c.onSuccess(responseBody));
            }

            @Override
            public void progress(String fileName, final long progress, final long total) {
                callback.ifPresent(c -> c.progress(fileName, progress, total));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                callback.ifPresent(c -> c.onError(e));
            }
        };
        DownLoadSubscriber2 subscriber = new DownLoadSubscriber2<>(progressCallBack2);
        // Subscribing and the first observeOn both use io, so the disk write in saveFile stays off
        // the main thread; an exception thrown there ends the stream with an error to the
        // subscriber.
        request
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        progressCallBack2.saveFile(responseBody);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // The subscriber also serves as the Disposable for cancelling the download.
        return Optional.of(subscriber);
    }

    public static void systemDownloadFile() {

    }

    /**
     * Adds one form part per map entry, keyed by the map key, with the URL-encoded file name as
     * filename; e.g. {"avatar": "/sdcard/a b.png"} gives part avatar with filename a+b.png.
     */
    public static Optional<RequestBody> buidUploadBody(Map<String, String> pathMap) {
        // A null or empty map yields an empty Optional rather than an empty body.
        if (pathMap == null || pathMap.size() == 0) {
            KLog.e("pathMap is null");
            return Optional.empty();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Map.Entry<String, String> next : pathMap.entrySet()) {
            File file = new File(next.getValue());
            KLog.d(next.toString());
            // One missing file aborts the whole body, so a partial upload is never built.
            if (!file.exists()) {
                KLog.e(next.getKey() + " not exists");
                return Optional.empty();
            }
            // Every file is sent with media type multipart/form-data, not its own content type.
            builder.addFormDataPart(next.getKey(), URLEncoder.encode(file.getName()), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        return Optional.of(builder.build());
    }


    /**
     * Like addRequest4, but hands url to the library's DownLoadManager.load. Offline it returns
     * null, not an empty Optional, so callers must check for null.
     */
    public static DownLoadSubscriber localDownloadFile(String url, String destFileDir, String destFileName, Optional<IDownloadCallback> callback) {
        if (!isNetworkAvailable()) {
            TinyTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.ifPresent(c -> c.notNetwork());
                }
            });
            return null;
        }
        return new DownLoadManager()
                .load(url,
                        new ProgressCallBack<ResponseBody>(destFileDir, destFileName) {
                            @Override
                            public void onStart() {
                                callback.ifPresent(c -> c.start());
                            }

                            @Override
                            public void onCompleted() {
                                callback.ifPresent(c -> c.onCompleted());
                            }

                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                callback.ifPresent(c -> c.onSuccess(responseBody));
                            }

                            @Override
                            public void progress(String fileName, final long progress, final long total) {
                                callback.ifPresent(c -> c.progress(fileName, progress, total));
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                callback.ifPresent(c -> c.onError(e));
                            }
                        });
    }

    /**
     * Checks connectivity against the application context; every request and download entry point
     * here calls it first.
     */
    public static boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(Utils.getContext());
    }

}
