/*
 * Holds one row of a transfer list and follows its download through downloadCallback. Each
 * callback sets a numeric status and posts a TransportListEvent keyed by the entry's URL on RxBus.
 * progress() only records a percentage; a main-thread task started in start() pushes progressNum
 * to the attached view every 250 ms until onSuccess or onError stops it. setProgressView may be
 * called at any point and at once shows the current percentage.
 */
package com.caldalia.reader.entity.server;

import android.text.TextUtils;
import android.widget.Toast;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.caldalia.reader.R;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.source.http.service.IDownloadCallback;
import com.caldalia.reader.entity.event.TransportListEvent;
import com.caldalia.reader.ui.widget.progressbar.CircularProgressView;
import com.caldalia.reader.utils.PdfUtils;

import es.dmoral.toasty.Toasty;

import me.goldze.mvvmhabit.bus.RxBus;

import okhttp3.ResponseBody;

public class TransportListData {
    public ListDTO listDTO;
    public int img = R.mipmap.list_icon_file;
    public int status;
    public String repeatName;
    public int progressNum;
    /**
     * setProgress copies this into a local once, so its posted runnable keeps the same view even
     * if the field is later set to null.
     */
    public volatile CircularProgressView progressView;

    public void setProgressView(CircularProgressView progressView) {
        this.progressView = progressView;
        setProgress();
    }

    /**
     * Posting to the view runs the update on the view's UI thread whatever thread calls this;
     * progressNum is read when the runnable runs, not when it is posted. With no view attached
     * nothing happens.
     */
    private synchronized void setProgress() {
        try {
            final CircularProgressView pView = progressView;
            if (pView != null) {
                pView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pView != null) {
                                pView.setProgress(progressNum);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tick schedules the next, giving a 250 ms loop on the main thread that lasts until
     * stopUpdate removes the pending tick.
     */
    private Runnable update = new Runnable() {
        @Override
        public void run() {
            setProgress();
            startUpdate();
        }
    };

    private void startUpdate() {
        TinyTaskExecutor.postToMainThread(update, 250);
    }

    private void stopUpdate() {
        TinyTaskExecutor.removeMainThreadRunnable(update);
    }

    public IDownloadCallback downloadCallback = new IDownloadCallback() {
        @Override
        public void notNetwork() {
            status = -1;
            RxBus.getDefault().post(new TransportListEvent(listDTO.getUrl(), status));
            Toasty.error(Utils.getApp(), "请检查网络连接", Toast.LENGTH_SHORT, true).show();
        }

        @Override
        public void start() {
            status = 1;
            progressNum = 0;
            setProgress();
            // Cancelling any pending tick before posting stops a second start from running two
            // loops at once.
            stopUpdate();
            startUpdate();
            RxBus.getDefault().post(new TransportListEvent(listDTO.getUrl(), status));
        }

        @Override
        public void onSuccess(ResponseBody responseBody) {
            status = 3;
            progressNum = 100;
            setProgress();
            stopUpdate();
            // The final 100 is already posted with its own copy of the view, so dropping the
            // reference here does not lose it.
            progressView = null;
            RxBus.getDefault().post(new TransportListEvent(listDTO.getUrl(), status));
            Toasty.success(Utils.getApp(), "文件下载成功", Toast.LENGTH_SHORT, true).show();
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void progress(String url, long progress, long total) {
            // Reports for other URLs are ignored, and a total of 0 is skipped so the division
            // never runs on zero. Example: 999 of 1000 bytes gives 99.9, and the int cast
            // truncates it to 99.
            if (listDTO.getUrl().equals(url)) {
                if (total == 0) {
                    return;
                }
                status = 2;
                progressNum = (int) ((double) progress / total * 100);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The partial file is named by repeatName under the transfer folder; deleting it on a
            // background task keeps disk work off the callback thread.
            final String path = GlobalData.appPath + "/传输/" + repeatName;
            TinyTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    FileUtils.delete(path);
                }
            });
            status = -2;
            stopUpdate();
            progressView = null;
            RxBus.getDefault().post(new TransportListEvent(listDTO.getUrl(), status));
        }
    };

    public String getTitle() {
        // Falls back to the server file name when repeatName is null or empty.
        return TextUtils.isEmpty(repeatName) ? listDTO.getFn() : repeatName;
    }

    public String getSubTitle() {
        return PdfUtils.FormetFileSize(listDTO.getSize());
    }

    public int getImg() {
        return img;
    }
}
