/*
 * Checks the server for a newer app version and walks the user through updating. The result of the
 * request decides whether and how to prompt, the prompt dialog starts a download of the package
 * into the cache directory, and a second dialog shows progress until the package is handed to the
 * installer. The response is kept in entity so the download step can read its package URL, and
 * updateDialog and downDialog are replaced each time their dialog is built. Forced updates hide
 * the cancel button and make the back key dismiss the dialog and call finish(), and a failed
 * download brings the prompt back.
 */
package com.caldalia.reader.ui.common;

import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.caldalia.reader.R;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.data.source.http.service.IDownloadCallback;
import com.caldalia.reader.data.source.http.service.IRequestCallback;
import com.caldalia.reader.entity.server.MyBaseResponse;
import com.caldalia.reader.entity.server.UpgradeEntity;
import com.caldalia.reader.manager.library.DialogManager;
import com.caldalia.reader.ui.base.MyBaseDialog;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.utils.MyUtils;

import io.reactivex.functions.Consumer;

import java.util.Optional;

import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.KLog;

import okhttp3.ResponseBody;

public class MyCommonViewModel<V extends ViewDataBinding> extends MyBaseViewModel<V, MyRepository> {
    /**
     * Holds the latest upgrade response; getUpdate must set it before the download step reads its
     * package URL.
     */
    private UpgradeEntity entity;
    private MyBaseDialog updateDialog;
    private MyBaseDialog downDialog;

    public MyCommonViewModel(Application application) {
        super(application);
    }

    public MyCommonViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * When isMainPage is true the check is quiet: only update types 2 and 3 show anything, and
     * network, failure, error and no-update outcomes produce no toast. Otherwise every outcome is
     * reported to the user.
     */
    public void getUpdate(boolean isMainPage) {
        final boolean isMain = isMainPage;
        addRequest(!isMain, !isMain, false, model.upgrade(
                setParams(
                        "product", "xdan",
                        "os", "android",
                        "device_id", MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.getAnid()),
                        "version", AppUtils.getAppVersionCode(),
                        "qd", MyUtils.QD,
                        "os_ver",  DeviceUtils.getSDKVersionCode() + "")), "版本更新",
                Optional.of(new IRequestCallback<UpgradeEntity>() {
                    @Override
                    public void notNetwork() {
                        if (!isMain)
                            showMsg(ToastType.ERROR, "请检查网络连接！");
                    }

                    @Override
                    public void success(MyBaseResponse<UpgradeEntity> myBaseResponse) {
                        entity = myBaseResponse.getData();
                        // Type 1 prompts only on a user-started check, type 2 always prompts, and
                        // type 3 prompts with a forced dialog. Any other value, including null,
                        // means no update.
                        if ("1".equals(entity.getUpdateType())) {
                            //有更新
                            if (!isMain)showUpdate(false);
                        } else if ("2".equals(entity.getUpdateType())) {
                            //有更新
                            showUpdate(false);
                        } else if ("3".equals(entity.getUpdateType())) {
                            //有更新-强制
                            showUpdate(true);
                        } else {
                            //没有更新
                            if (!isMain)showMsg(ToastType.INFO, "已经是最新版本！");
                        }
                    }

                    @Override
                    public void fail(MyBaseResponse<UpgradeEntity> myBaseResponse) {
                        if (!isMain)showMsg(ToastType.WARNING, "版本信息请求失败！");
                    }

                    @Override
                    public void error(Throwable e) {
                        if (!isMain)showMsg(ToastType.ERROR, "版本信息请求错误！");
                    }
                }));
    }

    /**
     * Builds and shows the prompt. The callback treats 0 as the dismissing choice, which does
     * nothing for a forced update, and takes any other value as the request to download.
     */
    private void showUpdate(boolean isForce) {
        updateDialog = DialogManager.getCommonDialog(activity, "更新提示",
                "发现新版本，马上体验！", "取消", "更新", null, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer == 0) {
                            if (!isForce) {
                                updateDialog.dismiss();
                            }
                        } else {
                            // The old package file is deleted on a background thread, and only
                            // then is the download request started back on the main thread, so the
                            // new file is written to a path with no stale package.
                            TinyTaskExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    FileUtils.delete(GlobalData.cachePath + "/迅读PDF.apk");
                                    TinyTaskExecutor.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            addRequest4(GlobalData.cachePath, "迅读PDF.apk",
                                                    model.downloadFile(entity.getPkgUrl()), Optional.of(new IDownloadCallback() {
                                                        @Override
                                                        public void notNetwork() {
                                                            showMsg(ToastType.ERROR, "网络连接错误，请检查网络连接！");
                                                        }

                                                        @Override
                                                        public void start() {
                                                            // The prompt is swapped for the progress dialog only
                                                            // once the download has begun.
                                                            updateDialog.dismiss();
                                                            showDownLoading(isForce);
                                                            showMsg(ToastType.INFO, "开始下载安装包！");
                                                        }

                                                        @Override
                                                        public void onCompleted() {
                                                            KLog.d("onCompleted");
                                                        }

                                                        @Override
                                                        public void onSuccess(ResponseBody responseBody) {
                                                            if (activity == null || activity.isFinishing()) {
                                                                return;
                                                            }
                                                            // For a forced update the prompt is rebuilt and
                                                            // shown again before the installer is launched.
                                                            if (isForce) {
                                                                showUpdate(isForce);
                                                            }
                                                            hideDownLoading();
                                                            showMsg(ToastType.INFO, "安装包下载成功！");
                                                            // An exception from the installer call is caught and
                                                            // reported as an install-failure toast instead of
                                                            // propagating.
                                                            try{
                                                                AppUtils.installApp(GlobalData.cachePath + "/迅读PDF.apk");
                                                            }catch (Exception e){
                                                                e.printStackTrace();
                                                                showMsg(ToastType.ERROR, "安装包安装失败！");
                                                            }
                                                        }

                                                        @Override
                                                        public void progress(String url, final long progress, final long total) {
                                                            if (activity == null || activity.isFinishing()) {
                                                                return;
                                                            }
                                                            // Progress is drawn only while the download dialog
                                                            // is showing, and the label update is posted to the
                                                            // main thread.
                                                            if (downDialog != null && downDialog.isShowing()) {
                                                                TinyTaskExecutor.postToMainThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // The percentage is computed in float and truncated:
                                                                        // 512 of 2048 bytes gives 25, and 1023 of 2048 gives
                                                                        // 49. If total is 0, the division yields NaN, which
                                                                        // casts to 0, or Infinity, which casts to
                                                                        // Integer.MAX_VALUE.
                                                                        int currentLength = (int) ((float) progress / (float) total * 100f);
                                                                        TextView current = downDialog.getWindow().getDecorView().findViewById(R.id.load_txt);
                                                                        current.setText("正在下载安装包..." + currentLength + "%");
                                                                    }
                                                                });
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            if (activity == null || activity.isFinishing()) {
                                                                return;
                                                            }
                                                            // A failed download shows the update prompt again so
                                                            // the user can retry, then removes the progress
                                                            // dialog.
                                                            showUpdate(isForce);
                                                            hideDownLoading();
                                                            showMsg(ToastType.INFO, "安装包下载错误！");
                                                        }

                                                    }));
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
        // A forced prompt cannot be closed by an outside touch or by the hidden cancel button. The
        // back key is consumed on key down, and it both dismisses the prompt and calls finish().
        if (isForce) {
            updateDialog.setCanceledOnTouchOutside(false);
            TextView cancel = ((TextView) updateDialog.getWindow().getDecorView().findViewById(R.id.update_cancel));
            cancel.setVisibility(View.GONE);
            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        updateDialog.dismiss();
                        finish();
                        return true;
                    }
                    // Other keys, and the back key's up event, fall through to the dialog's
                    // default handling.
                    return false;
                }
            });
        }
        // The dialog is built even when the activity is gone or finishing, but it is shown only
        // while the activity is alive.
        if (activity != null && !activity.isFinishing()) {
            updateDialog.show();
        }
    }

    /**
     * Each call replaces downDialog with a fresh loading dialog starting at 0%, and progress
     * updates find its R.id.load_txt label.
     */
    public void showDownLoading(boolean isForce) {
        downDialog = (MyBaseDialog) new MyBaseDialog(activity)
                .contentView(R.layout.dialog_loading)
                .canceledOnTouchOutside(false);
        View decorView = downDialog.getWindow().getDecorView();
        decorView.findViewById(R.id.load_group).setBackground(MyUtils.createRectangleDrawable(Color.WHITE, -1, 1, ConvertUtils.dp2px(6)));
        TextView text = (TextView) decorView.findViewById(R.id.load_txt);
        text.setText("正在下载安装包...0%");
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text.getLayoutParams();
        // The label gets a fixed 180dp width, so the growing percentage text does not change its
        // size.
        params.width = ConvertUtils.dp2px(180);
        text.setLayoutParams(params);
        if (isForce) {
            // canceledOnTouchOutside is already false from the builder; a forced update also takes
            // over the back key to dismiss the dialog and call finish().
            downDialog.setCanceledOnTouchOutside(false);
            downDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        downDialog.dismiss();
                        finish();
                        return true;
                    }
                    return false;
                }
            });
        }
        if (activity != null && !activity.isFinishing()) {
            // Any exception from showing the dialog is printed and swallowed.
            try {
                downDialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    public void hideDownLoading() {
        // Does nothing when no download dialog was built or when the activity is gone or
        // finishing.
        if (downDialog != null && activity != null && !activity.isFinishing()) {
            try {
                downDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

}
