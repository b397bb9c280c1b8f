/*
 * Tracks one download of a converted result archive and feeds its progress to attached UI widgets
 * and to an event bus. TaskConvertData fills key, downUrl, id and repeatName and passes
 * downloadCallback to the download request. The first progress report starts a main-thread loop
 * that pushes progressNum to whichever progress view, bar and title are attached at that moment.
 * onSuccess unzips the archive off the main thread, moves the first extracted file into the output
 * folder, updates the table row and posts an event. onError, notNetwork and cancel remove the
 * object from GlobalData.downConvertDatas.
 */
package com.caldalia.reader.entity.download;

import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.FileUtils;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.source.http.service.IDownloadCallback;
import com.caldalia.reader.entity.event.DownloadConvertEvent;
import com.caldalia.reader.entity.table.ConvertTable;
import com.caldalia.reader.helper.WorkTableHelper;
import com.caldalia.reader.ui.widget.progressbar.CircularProgressView;
import com.caldalia.reader.utils.ConvertUtil;
import com.caldalia.reader.utils.MyUtils;

import java.io.File;
import java.util.List;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.ResponseBody;

public class DownloadConvertData {
    private static final String TAG = "DownloadConvertData_";
    /**
     * downUrl is matched against each progress report's url, key names the cached zip and temp
     * folder and finds the table row, and repeatName is the desired output name given to
     * MyUtils.dealRepeatFile.
     */
    public String downUrl, key, repeatName;
    /**
     * status takes the values assigned in downloadCallback (2, 3, 4, -1, -2, -3), and progressNum
     * is the 0 to 100 percentage shown by setProgress.
     */
    public int id, status, progressNum;
    /**
     * Once set, progress reports are ignored, error and no-network events are not posted, and
     * onSuccess deletes the zip instead of unpacking it.
     */
    public boolean isDelete = false;
    /**
     * Keeps repeated progress reports from starting a second update loop; it is never cleared, so
     * the loop starts at most once per object.
     */
    private boolean updateStarted = false;
    /**
     * Volatile because these are written by download callbacks and read when posting to the UI;
     * setting them to null detaches the widgets.
     */
    public volatile CircularProgressView progressView;
    public volatile ProgressBar progressBar;
    public volatile TextView title;

    /**
     * Shows the current progressNum straight away, so a newly bound view does not wait for the
     * next loop tick.
     */
    public void setProgressView(CircularProgressView progressView) {
        this.progressView = progressView;
        setProgress();
    }

    public void setProgressBar(ProgressBar progressBar, TextView title) {
        this.progressBar = progressBar;
        this.title = title;
        setProgress();
    }

    /**
     * Each widget field is copied to a local before the check, so a callback nulling the field in
     * between cannot cause a null dereference; progressNum is read when the posted Runnable runs
     * on the widget's thread, not when it is posted.
     */
    private synchronized void setProgress() {
        try {
            CircularProgressView pView = progressView;
            if (pView != null) {
                pView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pView != null)
                                pView.setProgress(progressNum);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ProgressBar pBar = progressBar;
            TextView tView = title;
            if (pBar != null) {
                pBar.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (pBar != null)
                                pBar.setProgress(progressNum);
                            if (tView != null)
                                tView.setText(progressNum + "%");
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
     * Self-rescheduling loop: each run refreshes the widgets and posts itself to the main thread
     * again with a 250 delay until stopUpdate removes it.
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

    /**
     * Does not touch the running request; callbacks that arrive later see isDelete and skip their
     * event or unpacking.
     */
    public void cancel() {
        isDelete = true;
        stopUpdate();
        GlobalData.downConvertDatas.remove(this);
    }

    public void deleteTableData() {
        WorkTableHelper.Companion.removeByIdC(id);
    }

    /**
     * Only the first row found for key is changed; an empty path keeps the stored download path,
     * and when no row exists nothing is written.
     */
    private void updateTableData(int status, String path) {
        List<ConvertTable> convertTables = WorkTableHelper.Companion.queryByKeyC(key);
        if (convertTables != null && convertTables.size() > 0) {
            convertTables.get(0).setStatus(status);
            if (!TextUtils.isEmpty(path))
                convertTables.get(0).setDownFilePath(path);
            WorkTableHelper.Companion.updateC(convertTables.get(0));
        }
    }

    public IDownloadCallback downloadCallback = new IDownloadCallback() {

        @Override
        public void onError(Throwable e) {
            KLog.d(TAG + "onError");
            // Same name TaskConvertData gave the download target, so the partial archive is
            // removed on a background thread.
            String downZip = GlobalData.cachePath + File.separator + key + "-下载.zip";
            TinyTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    FileUtils.delete(downZip);
                }
            });
            status = -2;
            stopUpdate();
            progressView = null;
            progressBar = null;
            title = null;
            GlobalData.downConvertDatas.remove(DownloadConvertData.this);
            if (!isDelete) {
                RxBus.getDefault().post(new DownloadConvertEvent(id, key, status));
            }
        }

        @Override
        public void notNetwork() {
            KLog.d(TAG + "notNetwork");
            status = -1;
            progressView = null;
            progressBar = null;
            title = null;
            GlobalData.downConvertDatas.remove(DownloadConvertData.this);
            if (!isDelete) {
                RxBus.getDefault().post(new DownloadConvertEvent(id, key, status));
            }
        }

        @Override
        public void progress(String url, long currentLength, long totalLength) {
            if (isDelete)
                return;
            if (!downUrl.equals(url))
                return;
            // A zero total length skips the update, which keeps the division below from running on
            // zero.
            if (totalLength != 0) {
                status = 2;
                if (!updateStarted) {
                    updateStarted = true;
                    startUpdate();
                }
                // For example 250 of 1000 bytes gives 25.0, stored as 25; 990 of 1000 gives 99,
                // which the cap below lowers to 95.
                int progress = (int) ((double) currentLength / (double) totalLength * 100);
                // The last 5% are left for unpacking the downloaded archive
                if (progress > 95) {
                    progressNum = 95;
                } else {
                    progressNum = progress;
                }
            }
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onSuccess(ResponseBody responseBody) {
            KLog.d(TAG + "onSuccess");
            // The loop is stopped right after this, so the capped value is pushed once more by
            // hand before the widgets are detached.
            status = 3;
            progressNum = 95;
            setProgress();
            stopUpdate();
            progressView = null;
            progressBar = null;
            title = null;
            String downZip = GlobalData.cachePath + File.separator + key + "-下载.zip";
            if (isDelete) {
                TinyTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.delete(downZip);
                    }
                });
            } else {
                TinyTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The final name comes from dealRepeatFile on the output folder and
                        // repeatName, and the archive is unpacked into a temp folder named after
                        // key.
                        String fileName = MyUtils.dealRepeatFile(GlobalData.appPath + File.separator + "转换", repeatName);
                        String tempPath = GlobalData.cachePath + File.separator + key + "-转换";
                        String sPath = GlobalData.appPath + File.separator + "转换" + File.separator + fileName;
                        boolean isSuccess = ConvertUtil.unzip(downZip, tempPath);
                        if (isSuccess) {
                            // Only the first listed file is moved; if unzip fails or the folder is
                            // empty the result is failure, and both temp folder and zip are
                            // deleted either way.
                            List<File> files = FileUtils.listFilesInDir(tempPath);
                            if (files != null && files.size() > 0) {
                                isSuccess = FileUtils.move(files.get(0), new File(sPath));
                            } else {
                                isSuccess = false;
                            }
                        }
                        FileUtils.delete(tempPath);
                        FileUtils.delete(downZip);
                        boolean finalSuccess = isSuccess;
                        // Result handling returns to the main thread: success sets status 4 and
                        // 100 percent, writes table status 600 with the output path and posts an
                        // event carrying the path, while failure sets status -3 and posts an event
                        // without one.
                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (finalSuccess) {
                                    KLog.d(TAG + "_success_" + sPath);
                                    status = 4;
                                    progressNum = 100;
                                    setProgress();
                                    updateTableData(600, sPath);
                                    GlobalData.downConvertDatas.remove(DownloadConvertData.this);
                                    RxBus.getDefault().post(new DownloadConvertEvent(id, key, status, sPath));
                                } else {
                                    KLog.d(TAG + "_fail_" + sPath);
                                    status = -3;
                                    GlobalData.downConvertDatas.remove(DownloadConvertData.this);
                                    RxBus.getDefault().post(new DownloadConvertEvent(id, key, status));
                                }
                            }
                        });
                    }
                });
            }
        }
    };
}
