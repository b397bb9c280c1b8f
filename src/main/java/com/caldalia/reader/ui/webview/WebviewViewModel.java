/*
 * Gives WebviewActivity a single download call that saves a file named by the caller into a folder
 * it picks.
 */
package com.caldalia.reader.ui.webview;

import android.app.Application;

import androidx.annotation.NonNull;

import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.data.source.http.service.IDownloadCallback;
import com.caldalia.reader.databinding.ActivityWebviewBinding;
import com.caldalia.reader.ui.base.MyBaseViewModel;

import io.reactivex.disposables.Disposable;

import java.util.Optional;

public class WebviewViewModel extends MyBaseViewModel<ActivityWebviewBinding, MyRepository> {

    public WebviewViewModel(@NonNull Application application) {
        super(application);
    }

    public WebviewViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * Wraps model.downloadFile(url) with addRequest4, passing the target folder, file name and
     * optional callback, and returns whatever Optional<Disposable> addRequest4 gives back.
     */
    public Optional<Disposable> downloadFaPiao(String url, String savePath, String saveName, Optional<IDownloadCallback> downloadCallback) {
        return addRequest4(savePath,saveName,model.downloadFile(url),downloadCallback);
    }


}
