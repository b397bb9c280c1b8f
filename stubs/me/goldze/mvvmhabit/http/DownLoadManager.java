/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): downloads a URL into the file the
 * callback names, reporting progress with the URL as the name.
 */
package me.goldze.mvvmhabit.http;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.goldze.mvvmhabit.http.download.DownLoadSubscriber;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class DownLoadManager {

    interface DownloadService {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    /** The base URL is never used: every call passes a full URL. */
    private static final DownloadService service = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(new OkHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(DownloadService.class);

    /**
     * Starts the download at once. The file is written on an io thread; onStart runs on the
     * calling thread, the other callbacks on the main thread. Disposing the result cancels them.
     */
    public DownLoadSubscriber<ResponseBody> load(final String downUrl, final ProgressCallBack<ResponseBody> callBack) {
        DownLoadSubscriber<ResponseBody> subscriber = new DownLoadSubscriber<>(callBack);
        service.download(downUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(body -> callBack.saveFile(body, downUrl))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscriber;
    }
}
