/*
 * Queues a single file download with the system DownloadManager into the app's external Download
 * folder and follows its state. downloadFile enqueues the request and keeps its id. A Timer
 * ticking once a second calls checkStatus, and so does the completion receiver if registerReceiver
 * was called. checkStatus queries that id and logs pause, pending, progress, success or failure,
 * and it cancels the Timer on success, failure or a null cursor. downloadManager and downloadId
 * are set only by downloadFile, so checkStatus relies on it having run first.
 */
package com.caldalia.reader.helper;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.Utils;

public class DownloadManagerHelper {
    private DownloadManager downloadManager;
    private DownloadCompleteReceiver downloadCompleteReceiver;
    /**
     * Id returned by enqueue for the latest request; checkStatus filters its query by this value.
     */
    private long downloadId;
    private Context context;
    /**
     * Created once by startTimer and left non-null after cancel, so a later startTimer call
     * schedules nothing new.
     */
    private Timer timer;

    public DownloadManagerHelper() {
        // The receiver is registered on this application-wide context, and unregisterReceiver must
        // use the same one.
        context = Utils.getContext();
    }

    /**
     * 创建广播接收器用于监听下载完成时的广播
     */
    public void registerReceiver() {
        downloadCompleteReceiver = new DownloadCompleteReceiver();
        //注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * 取消广播监听
     */
    public void unregisterReceiver() {
        // Android throws IllegalArgumentException if this receiver was not registered on this
        // context.
        context.unregisterReceiver(downloadCompleteReceiver);
    }

    /**
     * 调用系统下载方法
     */
    public void downloadFile(Context context, String title, String message, String downLoadUrl) {
        //创建请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downLoadUrl));

        //是否允许漫游
        request.setAllowedOverRoaming(false);
        //下载时 通知栏显示途中
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        //显示下载界面
        request.setTitle(title);
        request.setDescription(message);
        request.setVisibleInDownloadsUi(true);
        // The name is fixed, so each download targets the same abc.apk under the app-specific
        // external Download directory.
        File file = new File(context.getExternalFilesDir("/Download/"), "abc.apk");
        if (file.exists()) {
            file.mkdirs();
        }
        KLog.d(file.getAbsoluteFile());
        // DownloadManager writes to this file URI instead of its default location.
        request.setDestinationUri(Uri.fromFile(file));
        //获取DownloadManager
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        //将下载请求加入下载队列，加入下载队列后会给该任务返回一个long型的id，
        //通过该id可以查询任务状态
        downloadId = downloadManager.enqueue(request);
        // Polling starts right after enqueue, so progress is logged even when no receiver is
        // registered.
        startTimer();
    }

    /**
     * Runs checkStatus on the Timer's background thread, first after 1000 ms and then every 1000
     * ms, so a running download logs about one progress line per second.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkStatus();
                }
            }, 1000, 1000);
        }
    }

    /**
     * Reads the row for downloadId and branches on COLUMN_STATUS. It is called from the Timer
     * thread and from the main thread that delivers the broadcast.
     */
    public void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // On a null cursor, polling stops and nothing is logged.
        if (cursor == null) {
            if (timer != null) {
                timer.cancel();
            }
            return;
        }
        // If there is no row for this id, the switch is skipped and the Timer keeps running.
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    KLog.d("下载暂停");//STATUS_PAUSED
                    int reasonIdx = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                    break;
                case DownloadManager.STATUS_PENDING:
                    KLog.d("下载延迟");; //STATUS_PENDING
                    break;
                case DownloadManager.STATUS_RUNNING: //正在下载，只输出进度
                    int tmpint1 = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    // 字节总大小
                    int tmpint2 = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Long arithmetic keeps the product from overflowing int: 512 of 2048 bytes
                    // gives 512*100/2048 = 25.
                    KLog.d("正在下载=" + tmpint1 * 100L / tmpint2);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    KLog.d("下载完成");
                    String apkPath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    String apkFilePath = null;
                    if (apkPath != null) {
                        // COLUMN_LOCAL_URI holds a file URI string; getPath turns it into a
                        // filesystem path.
                        apkFilePath = Uri.parse(apkPath).getPath();
                    }
                    // A finished download ends the polling.
                    if (timer != null) {
                        timer.cancel();
                    }
                    cursor.close();
                    break;

                case DownloadManager.STATUS_FAILED:
                    KLog.d("下载失败");
                    if (timer != null) {
                        timer.cancel();
                    }
                    cursor.close();
                    break;
            }
        }
        cursor.close();
    }

    /**
     * 安装apk
     */
    private void installApk(File file) {
        // Opens the package installer for the file through a content URI from the FileProvider
        // whose authority is the package name plus .sdcardFileProvider. getUriForFile throws if
        // that provider has no path covering the file.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer read the content URI without its own file access.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE,true);
        Uri contentUri = FileProvider.getUriForFile(Utils.getContext(), Utils.getContext().getPackageName() + ".sdcardFileProvider", file);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        Utils.getContext().startActivity(intent);
    }

    /**
     * 下载完成的广播接收器
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long downloadIdRec = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Any completion broadcast triggers a check of the stored downloadId, whichever
            // download the broadcast names.
            checkStatus();
        }
    }
}
