/*
 * Drives one conversion identified by convertKey by polling its ConvertTable row on a background
 * executor and, once the row reaches status 3, downloading the result through a
 * DownloadConvertData. The constructor registers that data object in GlobalData.downConvertDatas.
 * progressTask posts TaskConvertEvent codes and re-schedules itself while the row status is 1 or
 * 2. Any other status, a missing row or an exception posts code 6 with a message and drops both
 * objects from the global lists. startDownload copies download details from the row into the data
 * object and hands its callback to RequestHelper.localDownloadFile.
 */
package com.caldalia.reader.entity.download;

import android.text.TextUtils;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.FileUtils;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.entity.event.TaskConvertEvent;
import com.caldalia.reader.entity.table.ConvertTable;
import com.caldalia.reader.helper.RequestHelper;
import com.caldalia.reader.helper.WorkTableHelper;
import com.caldalia.reader.utils.ConvertUtil;

import java.io.File;
import java.util.List;
import java.util.Optional;

import me.goldze.mvvmhabit.bus.RxBus;

public class TaskConvertData {
    public String convertKey;
    public DownloadConvertData data;

    public TaskConvertData(String convertKey) {
        this.convertKey = convertKey;
        // The download entry is listed in downConvertDatas before any download starts, and it
        // shares convertKey as its key.
        data = new DownloadConvertData();
        data.key = convertKey;
        GlobalData.downConvertDatas.add(data);
    }

    protected Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            String title = "转换";
            try {
                List<ConvertTable> convertTables = WorkTableHelper.Companion.queryByKeyC(convertKey);
                if (convertTables != null && convertTables.size() > 0) {
                    // The title is derived from the row type and the local file's extension and is
                    // used only in error messages.
                    title = ConvertUtil.getCovertTitle(ConvertUtil.getConvertType(convertTables.get(0).getType(), FileUtils.getFileExtension(convertTables.get(0).getLocalFilePath())));
                    int status = convertTables.get(0).getStatus();
                    // Status 3 starts the download and ends polling; 1 or 2 posts code 1 and
                    // schedules another poll; anything else fails.
                    if (status == 3) {
                        startDownload(convertTables.get(0));
                    } else if (status == 1 ||
                            status == 2) {
                        updateProgress();
                        startProgress();
                    } else {
                        showUploadFail(title + "错误！");
                    }
                } else {
                    showUploadFail("文件转换查询失败！");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showUploadFail("文件" + title + "错误！");
            }
        }
    };

    public void startProgress() {
        // Schedules one run after a 3000 delay; the task re-schedules itself only through the
        // status 1 or 2 branch.
        TinyTaskExecutor.execute(progressTask, 3000);
    }

    public void stopProgress() {
        TinyTaskExecutor.removeTask(progressTask);
        GlobalData.convertDatas.remove(this);
    }

    /**
     * Removing the pending run before re-scheduling leaves only one poll queued.
     */
    public void resetProgress() {
        TinyTaskExecutor.removeTask(progressTask);
        TinyTaskExecutor.execute(progressTask, 3000);
    }

    private boolean updateProgress() {
        RxBus.getDefault().post(new TaskConvertEvent(convertKey, 1));
        return true;
    }

    private void showDownloadStart() {
        RxBus.getDefault().post(new TaskConvertEvent(convertKey, 2));
    }

    private void showUploadSuccess() {
        RxBus.getDefault().post(new TaskConvertEvent(convertKey, 3));
    }

    private void showUploadRetry() {
        RxBus.getDefault().post(new TaskConvertEvent(convertKey, 4));
    }

    private void showUploadLoading() {
        RxBus.getDefault().post(new TaskConvertEvent(convertKey, 5));
    }

    private void showUploadFail(String error) {
        RxBus.getDefault().post(new TaskConvertEvent(convertKey, 6, error));
        GlobalData.convertDatas.remove(this);
        GlobalData.downConvertDatas.remove(data);
    }

    private void startDownload(ConvertTable table) {
        if (table == null) {
            showUploadFail("下载失败!");
            return;
        }
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A cmp row with a non-empty reserved1 uses that as the output name; otherwise the
                // name is a type-based prefix, the local file's base name and the target format.
                if ("cmp".equals(table.getType()) && !TextUtils.isEmpty(table.getReserved1())) {
                    data.repeatName = table.getReserved1();
                } else {
                    data.repeatName = ConvertUtil.getDownName(table.getType()) + FileUtils.getFileNameNoExtension(table.getLocalFilePath()) + "." + table.getToFormat();
                }
                data.downUrl = table.getDownloadUrl();
                data.id = table.getId();
                showDownloadStart();
                // Deleting the zip first removes any file left by an earlier attempt under the
                // same key.
                FileUtils.delete(GlobalData.cachePath + File.separator + data.key + "-下载.zip");
                RequestHelper.localDownloadFile(data.downUrl, GlobalData.cachePath,
                        data.key + "-下载.zip", Optional.of(data.downloadCallback));
            }
        });
        // Runs as soon as the download is queued, not when it finishes.
        GlobalData.convertDatas.remove(this);
    }
}
