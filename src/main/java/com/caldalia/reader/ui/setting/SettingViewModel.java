/*
 * View model for the settings screen, which has an account-security row, a clear-cache row showing
 * the size of the app cache directory, and a log-out button. The security row, line1 and the
 * log-out button are shown only while AppSP reports a login, and refreshView rechecks this on init
 * and on every UserInfoDataEntity event. Logging out goes through a confirmation dialog when
 * GlobalData.FileSyncDatas is non-empty; confirming disposes those tasks first. A successful
 * logout request clears local login state and posts UserInfoDataEntity, which refreshes this
 * screen and closes SecurityActivity.
 */
package com.caldalia.reader.ui.setting;

import android.app.Application;
import android.view.View;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.FileUtils;
import com.umeng.analytics.MobclickAgent;
import com.caldalia.reader.R;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.data.source.http.service.IRequestCallback;
import com.caldalia.reader.databinding.ActivitySettingBinding;
import com.caldalia.reader.databinding.DialogCenterTipsBinding;
import com.caldalia.reader.entity.filesync.TaskFileSyncData;
import com.caldalia.reader.entity.server.MyBaseResponse;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.security.SecurityActivity;
import com.caldalia.reader.ui.widget.GeneralDialog;
import com.caldalia.reader.utils.MyUtils;
import com.caldalia.reader.utils.PdfUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

import me.goldze.mvvmhabit.bus.RxBus;

public class SettingViewModel extends MyBaseViewModel<ActivitySettingBinding, MyRepository> {
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it; each showSyncingDialog
     * call replaces it.
     */
    private GeneralDialog<DialogCenterTipsBinding> showSyncingDlg = null;
    public SettingViewModel(Application application) {
        super(application);
    }

    public SettingViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    @Override
    public void initView() {
        super.initView();
        binding.security.label.setText("账号与安全");
        binding.security.sublabel.setText("");
        binding.clear.label.setText("清除缓存");
        // The cache size is computed on the calling thread by a recursive walk of getCacheDir and
        // then formatted for display.
        binding.clear.sublabel.setText(PdfUtils.FormetFileSize(getDirLength(getApplication().getCacheDir())));
        refreshView();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // This is the same event logout posts, so the login-dependent rows are hidden right after
        // signing out.
        registerBus(UserInfoDataEntity.class, new Consumer<UserInfoDataEntity>() {
            @Override
            public void accept(UserInfoDataEntity userInfoData) throws Exception {//更新视图
                refreshView();
            }
        });
    }

    private void refreshView() {
        // All three views follow the single login flag, so they always appear or hide together.
        binding.security.itemGroup.setVisibility(AppSP.getLogin()?View.VISIBLE:View.GONE);
        binding.line1.setVisibility(AppSP.getLogin()?View.VISIBLE:View.GONE);
        binding.exitAccount.setVisibility(AppSP.getLogin()?View.VISIBLE:View.GONE);

    }

    @Override
    public void clickView(View v) {
        super.clickView(v);
        if (v.getId()==R.id.security){
            activity.startActivity(getIntent(SecurityActivity.class).build());
        }else if (v.getId()==R.id.clear){
            // Cleaning runs on a background executor, and the label is set to "0B" at once without
            // waiting for it to finish or measuring again.
            TinyTaskExecutor.execute(()-> CleanUtils.cleanInternalCache());
            binding.clear.sublabel.setText("0B");
        }else if (v.getId()==R.id.exit_account){
            // Any active sync tasks require confirmation first, because confirming disposes them.
            if (checkFileSync()){
                showSyncingDialog();
            }else{
                logout();
            }
        }
    }

    private boolean checkFileSync() {
        // A non-empty list means at least one upload or download task is registered.
        return GlobalData.FileSyncDatas.size()>0;
    }

    private long getDirLength(final File dir) {
        // A path that is not a directory counts as 0. Otherwise file sizes are summed recursively,
        // so a directory with a 100-byte file and a subfolder holding a 50-byte file gives 150. A
        // null from listFiles adds nothing.
        if (!FileUtils.isDir(dir)) return 0;
        long len = 0;
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    len += getDirLength(file);
                } else {
                    len += file.length();
                }
            }
        }
        return len;
    }

    private void logout(){
        addRequest(model.logout(setParams("product", "xdan", "os", "android", "device_id", MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.getAnid()), "version", AppUtils.getAppVersionName()+"."+AppUtils.getAppVersionCode(),"qd",MyUtils.QD,"country_code","chn")), "退出账号", new IRequestCallback() {
            @Override
            public void success(MyBaseResponse entity) {
                // Local login state is cleared before the post, so subscribers that call
                // AppSP.getLogin already see the logged-out value.
                AppSP.setLogin(false);
                UserSP.clear();
                MyUtils.clearFileState();
                MobclickAgent.onProfileSignOff();
                // An empty entity acts only as a signal; receivers here ignore its contents.
                RxBus.getDefault().post(new UserInfoDataEntity());

            }
        });
    }

    public void showSyncingDialog(){
        showSyncingDlg = new GeneralDialog.Builder<DialogCenterTipsBinding>()
                .layoutId(R.layout.dialog_center_tips)
                .intercept(new GeneralDialog.GeneralDialogEvent<DialogCenterTipsBinding>() {
                    @Override
                    public void getView(DialogCenterTipsBinding mBinding) {
                        mBinding.title.setText("提示");
                        // button1 is hidden, so only cancel (button2) and confirm (button3)
                        // remain.
                        mBinding.content.setText("退出账号后，正在上传或下载的文件会被中止，确认要退出账号吗？");
                        mBinding.button1.setVisibility(View.GONE);
                        mBinding.button2.setText("取消");
                        mBinding.button3.setText("确定");
                        mBinding.button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showSyncingDlg.dismiss();
                            }
                        });
                        mBinding.button3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showSyncingDlg.dismiss();
                                // Each task's disposable is disposed and null ones are skipped.
                                // Exceptions are caught so logout still runs even if disposing
                                // fails.
                                try {
                                    for (TaskFileSyncData taskFileSyncData : GlobalData.FileSyncDatas){
                                        if (taskFileSyncData.disposable!=null){
                                            taskFileSyncData.disposable.dispose();
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                logout();
                            }
                        });
                    }
                })
                .getDefault(activity);
        showSyncingDlg.show();
    }
}
