/*
 * Tracks the cloud sync state of one local file at a time, runs that file's uploads and downloads
 * through server-issued tokens, and drives the share-link dialogs for the selected files.
 * queryFileSyncState settles syncState in a fixed order: file existence, the in-memory error map,
 * running tasks, the Room record, and then a server read that compares timestamps. clickSync turns
 * the state into uploadToken → uploadFileSync or downloadToken → downloadFileSync. Each outcome is
 * published through setEventId, which also refreshes the open menu dialog when isAutoAnswer is
 * set. The share flow goes showShareDialog → getShareLink → fileRead2 or an upload →
 * shareRead/shareCreate → showUrlPwdDialog. The request type codes are 1 sync, 2 share and 3 plain
 * upload or download.
 */
package com.caldalia.reader.ui.recently;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.caldalia.reader.R;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.data.dao.FileSyncDao;
import com.caldalia.reader.data.source.http.service.IDownloadCallback;
import com.caldalia.reader.data.source.http.service.IRequestCallback;
import com.caldalia.reader.databinding.DialogCenterTipsBinding;
import com.caldalia.reader.databinding.DialogFileOperation7Binding;
import com.caldalia.reader.databinding.DialogSelectSyncWayBinding;
import com.caldalia.reader.databinding.DialogShareLinkBinding;
import com.caldalia.reader.databinding.DialogShareUrlDeadlineBinding;
import com.caldalia.reader.databinding.DialogShareUrlPwdBinding;
import com.caldalia.reader.databinding.DialogShareUrlSelectBinding;
import com.caldalia.reader.entity.event.RefreshThumpEvent;
import com.caldalia.reader.entity.filesync.FileSyncState;
import com.caldalia.reader.entity.filesync.TaskFileSyncData;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.entity.server.FileItemThumpData;
import com.caldalia.reader.entity.server.FileSyncInfoDTO;
import com.caldalia.reader.entity.server.FileSyncTokenDTO;
import com.caldalia.reader.entity.server.FileSyncTokenEntity;
import com.caldalia.reader.entity.server.MyBaseResponse;
import com.caldalia.reader.entity.server.ShareCreateDTO;
import com.caldalia.reader.entity.table.FileSyncTable;
import com.caldalia.reader.helper.RoomHelper;
import com.caldalia.reader.helper.WorkTableHelper;
import com.caldalia.reader.logger.MLog;
import com.caldalia.reader.manager.convert.ConvertManager;
import com.caldalia.reader.share.Share;
import com.caldalia.reader.share.ShareCallback;
import com.caldalia.reader.ui.apply.ConvertFlowViewModel;
import com.caldalia.reader.ui.base.MyBasePopuWindow;
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign;
import com.caldalia.reader.ui.trialpay.TrialPayActivity;
import com.caldalia.reader.ui.widget.GeneralDialog;
import com.caldalia.reader.utils.MyUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.http.upload.MyProgressCallback;
import me.goldze.mvvmhabit.http.upload.UploadCallback;
import me.goldze.mvvmhabit.http.upload.UploadRequestBody;

import mehdi.sakout.fancybuttons.FancyButton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class FileExcessViewModel<V extends ViewDataBinding> extends ConvertFlowViewModel<V> {
    /**
     * Event ids passed to setEventId. FILE_EXCESS_1 follows a change of syncState, FILE_EXCESS_2
     * follows a failure state recorded by dealError, and FILE_EXCESS_3 follows a downloaded file
     * being moved into place.
     */
    public static final int FILE_EXCESS_1 = 8101;
    public static final int FILE_EXCESS_2 = 8102;
    public static final int FILE_EXCESS_3 = 8103;
    public static final int FILE_EXCESS_4 = 8104;
    //缩略图缓存
    protected Map<String, FileItemThumpData> thumpMap = new ArrayMap<>();
    /**
     * Filled lazily by getTableByLocal. dealError and the upload success callback call
     * getTableByLocal before they call delete or insert on this field, so it is set by the time
     * they use it.
     */
    public FileSyncDao fileSyncDao;
    //文件同步状态 -8未知 -7文件超过500M -6分享信息不存在 -5 云端文件不存在 -4云空间满 -3云端文件已存在 -2下载异常 -1上传异常 0未开始 1同步中 2准备同步 3已同步 5两端都有修改 6云端有更新 7本地有修改
    public volatile int syncState = 0;
    /**
     * Filled by dealError with the text shown to the user. showSyncPopu and showMemberDialog read
     * it back, so it must be set before either of them runs.
     */
    public String syncMsg = "";
    /**
     * Path of the file whose state syncState currently describes. Async callbacks compare their
     * own path with it, and they only touch syncState or fire events when the two match, so a
     * stale result for another file is dropped.
     */
    public String syncKey = "";

    /**
     * List sort settings. setListSort loads them from AppSP, where missing keys give sort mode 2,
     * ascending and grid mode (listMode false). The false default there differs from the true
     * initializer here.
     */
    public int sortMode = 2;
    public boolean sortUp = true;
    public boolean listMode = true;
    public boolean needRefresh = true;
    /**
     * Screen mode checked by showMenuDialog. Mode 4 hides the sync icon and two card groups and
     * skips the sync query. Modes 5 and 6 hide copy, move, rename and delete.
     */
    public int mode;

    /**
     * Adapter position of the item whose menu was last opened, stored by showMenuDialog.
     */
    public int menuPosition;
    /**
     * The per-file operation sheet. setEventId, updateSyncState and showSyncPopu only act while it
     * is non-null, and the sync popup is anchored to its syncImg view.
     */
    public BottomSheetDialogDesign<DialogFileOperation7Binding> menuDialog = null;
    public BottomSheetDialogDesign<DialogShareLinkBinding> shareDialog = null;
    public BottomSheetDialogDesign<DialogShareUrlSelectBinding> urlSelectDialog = null;
    public BottomSheetDialogDesign<DialogShareUrlPwdBinding> urlPwdDialog = null;
    public BottomSheetDialogDesign<DialogShareUrlDeadlineBinding> deadlineDialog = null;
    /**
     * Path of the file whose menu is open. It is set when the menu shows and cleared to empty when
     * it is dismissed. setEventId refreshes the menu icon only when this equals syncKey, so a
     * result arriving after the menu closed changes nothing on screen.
     */
    public String fileSyncKey = "";

    private MyBasePopuWindow syncPopu = null;
    private GeneralDialog<DialogCenterTipsBinding> showExistsDlg = null;
    private GeneralDialog<DialogCenterTipsBinding> showExistsDlg2 = null;
    private GeneralDialog<DialogSelectSyncWayBinding> showSyncDlg = null;
    private GeneralDialog<DialogCenterTipsBinding> showAskSyncDlg = null;
    private GeneralDialog<DialogCenterTipsBinding> showUploadDlg = null;
    private GeneralDialog<DialogCenterTipsBinding> showDownloadDlg = null;
    private GeneralDialog<DialogCenterTipsBinding> showMemberDlg = null;
    /**
     * Handle of the current upload returned by addRequest3. It stays null until the first upload,
     * which is why the cancel button checks for null before calling isPresent.
     */
    private Optional<Disposable> uploadDisposable;
    /**
     * Handle of the current download returned by addRequest4. The download dialog's cancel button
     * disposes it.
     */
    private Optional<Disposable> downLoadSubscriber;
    /**
     * Deadline option last chosen in the deadline sheet: 1 is one day, 2 seven days, 3 thirty
     * days, 4 the permanent option. shareUpdate type 3 re-marks it after the server confirms.
     */
    private int deadlineShow;
    /**
     * When false, setEventId only forwards to the superclass. When true, it also updates the menu
     * dialog or opens follow-up dialogs.
     */
    public boolean isAutoAnswer = false;

    /**
     * Latest share record from the server. showUrlPwdDialog and its buttons read it, so shareRead,
     * shareCreate or shareUpdate must store it before that dialog opens.
     */
    public ShareCreateDTO shareDTO;
    /**
     * Sync record of the first selected file, set by getShareLink. setEventId reuses it to reopen
     * the link-type sheet when the share no longer exists.
     */
    public FileSyncTable shareTable;

    public FileExcessViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    // 获取全局存储的设置
    public void setListSort() {
        // Missing keys fall back to grid mode (false), sort mode 2 and ascending.
        listMode = AppSP.SP.getBoolean("PAGE_LIST_MODEL", false);
        sortMode = AppSP.SP.getInt("PAGE_SORT_MODEL", 2);
        sortUp = AppSP.SP.getBoolean("PAGE_SORTUP_MODEL", true);
    }

    //存储最新的设置
    public void putSort(int pageSortModel, boolean pageSortUpModel) {
        // Only the sort keys are written here. listMode has to be saved elsewhere under
        // PAGE_LIST_MODEL.
        AppSP.SP.put("PAGE_SORT_MODEL", pageSortModel);
        AppSP.SP.put("PAGE_SORTUP_MODEL", pageSortUpModel);
    }

    /**
     * States -2 and 6 download the cloud copy, but only if a sync record exists; with no record
     * nothing happens. States -1 and 7 upload with overwrite 1. State 2 uploads with overwrite 0,
     * so an existing cloud file comes back as a 400 that dealError turns into -3. Every other
     * state is ignored, which is why the retry buttons in showSyncPopu set -1 first.
     */
    public void clickSync() {
        switch (this.syncState) {
            case -2:
            case 6:
                FileSyncTable tableByLocal = getTableByLocal(syncKey);
                if (tableByLocal != null) {
                    downloadToken(tableByLocal);
                }
                break;
            case -1:
            case 7:
                uploadToken(syncKey, 1, 1);
                break;
            case 2:
                uploadToken(syncKey, 0, 1);
                break;
        }
    }

    /**
     * Maps syncState to a cloud icon. Example: 6 gives icon_cloud5, -4 falls to the default branch
     * and gives icon_cloud4, and 0 gives icon_cloud1.
     */
    public int getSyncImg() {
        switch (this.syncState) {
            case 2:
                return R.mipmap.icon_cloud1;
            case 3:
                return R.mipmap.icon_cloud3;
            case 1:
                return R.mipmap.icon_cloud2;
            case 4:
            case 5:
            case 6:
            case 7:
                return R.mipmap.icon_cloud5;
            default:
                //异常
                if (this.syncState < 0) {
                    return R.mipmap.icon_cloud4;
                }
                return R.mipmap.icon_cloud1;
        }
    }


    /**
     * Looks up the record by local path and the current user token, so two users on one device
     * keep separate records. It returns null when there is no record and also when the DAO call
     * throws.
     */
    public FileSyncTable getTableByLocal(String localPath) {
        FileSyncTable table = null;
        try {
            if (this.fileSyncDao == null) {
                this.fileSyncDao = RoomHelper.getInstance(Utils.getApp()).getFileSyncDao();
            }
            table = this.fileSyncDao.getTableByLocal(localPath, UserSP.getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return table;
    }

    /**
     * @param keyPath 对应路径
     * @return true 内存中查询到异常状态  false 没有查询到异常状态
     */
    public boolean queryMemoryState(String keyPath) {
        // Only negative (error) states count here. A stored non-negative state is ignored, so the
        // caller derives the current state afresh.
        FileSyncState value = GlobalData.FileSyncStateMap.get(keyPath);
        if (value != null && value.state < 0) {
            this.syncState = value.state;
            this.syncMsg = value.msg;
            MLog.d("queryMemoryState =" + this.syncState);
            setEventId(FILE_EXCESS_1);
            return true;
        }
        return false;
    }

    /**
     * 1、文件是否不存在
     * 2、内存中查询是否有异常
     * 3、是否有在同步中任务
     * 4、数据库查询记录
     */
    public void queryFileSyncState(String keyPath) {
        // The order of checks sets the priority. A missing file gives 2 even if an error is
        // remembered, a remembered error wins over a running task, a running task gives 1 with no
        // network call, and no record gives 2. Only a file with a record reaches fileRead, which
        // sets the state later from the server reply. Example: a file being uploaded with no
        // stored error stops at the task loop with state 1.
        if (TextUtils.isEmpty(keyPath)) {
            return;
        }
        // Without a login there is no user token for records or requests, so the state is left
        // unchanged.
        if (!ConvertManager.isLogin()) {
            return;
        }
        // Set before the remaining checks so every later callback can match its path against this
        // file.
        this.syncKey = keyPath;
        FileSyncTable tableByLocal = null;
        File file = new File(keyPath);
        if (!file.exists()) {
            this.syncState = 2;
            MyUtils.saveFileState(this.syncKey, new FileSyncState(this.syncState));
            setEventId(FILE_EXCESS_1);
            return;
        }
        //内存中含有记录  进行回显
        if (queryMemoryState(this.syncKey)) {
            return;
        }
        //查询下载上传任务
        for (TaskFileSyncData data : GlobalData.FileSyncDatas) {
            // GlobalData.FileSyncDatas holds the upload and download tasks registered by
            // uploadFileSync and downloadFileSync. removeData takes them out when a task ends.
            if (data.syncKey.equals(keyPath)) {
                this.syncState = 1;
                MyUtils.saveFileState(this.syncKey, new FileSyncState(this.syncState));
                setEventId(FILE_EXCESS_1);
                return;
            }
        }
        tableByLocal = getTableByLocal(keyPath);
        if (tableByLocal == null) {
            this.syncState = 2;
            MyUtils.saveFileState(this.syncKey, new FileSyncState(this.syncState));
            setEventId(FILE_EXCESS_1);
            return;
        }
        //获取最新的修改结果
        fileRead(tableByLocal);
    }

    /**
     * Reads the share using the record's fileUid as the shareUid. On success it closes the share
     * sheet and shows the link/password sheet for the first selected item.
     */
    public void shareRead(FileSyncTable table) {
        addRequest(false, true, false, model.shareRead(UserSP.getSessionToken(), setParams(
                "shareUid", table.getFileUid(),
                "nonce", MyUtils.getRandomString(32)
        )), "获取分享文件信息", Optional.of(new IRequestCallback<ShareCreateDTO>() {
            @Override
            public void success(MyBaseResponse<ShareCreateDTO> response) {
                ShareCreateDTO data = response.getData();
                if (data == null) {
                    return;
                }
                checkDialog(FileExcessViewModel.this.shareDialog);
                FileExcessViewModel.this.shareDTO = response.getData();
                showUrlPwdDialog(activity, GlobalData.selectDatas.get(0));
            }

            @Override
            public void fail(MyBaseResponse<ShareCreateDTO> response) {
                showMsg(ToastType.ERROR, "获取分享文件信息失败！");
            }

            @Override
            public void notNetwork() {
                showMsg(ToastType.ERROR, "请检查网络连接！");
            }

            @Override
            public void error(Throwable e) {
                // With queryType 2, dealError returns false for every error group except a missing
                // share, so that is the only case handled here. It sets -6 and fires
                // FILE_EXCESS_2, which under auto-answer reopens the link-type sheet; every other
                // failure reaches the toast.
                if (dealError(2, e, 2, syncKey)) {
                    return;
                }
                showMsg(ToastType.ERROR, "获取分享文件信息失败！");
            }
        }));
    }

    /**
     * A protected link gets a random 4-character secret and an expiry seven days ahead, which
     * getValidTime returns in milliseconds and is divided to seconds. An open link sends an empty
     * secret with the same fixed expiry constant that the permanent deadline option uses.
     */
    public void shareCreate(FileItemData data, FileSyncTable table, boolean isEncode) {
        String secret = "";
        long calcDay = 4070880000L;
        if (isEncode) {
            secret = MyUtils.getRandomString(4);
            calcDay = MyUtils.getValidTime(7) / 1000;
        }
        addRequest(false, true, false, model.shareCreate(UserSP.getSessionToken(), setParams(
                "fileUid", table.getFileUid(),
                "nonce", MyUtils.getRandomString(32),
                "expiredAt", calcDay,
                "secret", secret
        )), "创建分享文件信息", Optional.of(new IRequestCallback<ShareCreateDTO>() {
            @Override
            public void success(MyBaseResponse<ShareCreateDTO> response) {
                if (response.getData() == null) {
                    return;
                }
                // The link-type sheet is closed before the link/password sheet opens with the new
                // share stored in shareDTO.
                checkDialog(FileExcessViewModel.this.urlSelectDialog);
                FileExcessViewModel.this.shareDTO = response.getData();
                showUrlPwdDialog(activity, data);
            }

            @Override
            public void fail(MyBaseResponse<ShareCreateDTO> response) {
                showMsg(ToastType.ERROR, "创建分享文件信息失败！");
            }

            @Override
            public void notNetwork() {
                showMsg(ToastType.ERROR, "请检查网络连接！");
            }

            @Override
            public void error(Throwable e) {
                showMsg(ToastType.ERROR, "创建分享文件信息失败！");
            }
        }));
    }

    /**
     * Type 1 means a password was added and the password row is shown. Type 2 means it was removed
     * and the add row is shown. Type 3 means the deadline changed, so the deadline text and the
     * mark in the deadline sheet are refreshed from deadlineShow. If the link/password sheet is no
     * longer showing, the reply is dropped and shareDTO is left as it was.
     */
    public void shareUpdate(final int type, String shareUid, long calcDay, String secret) {
        addRequest(false, true, false, model.shareUpdate(UserSP.getSessionToken(), setParams(
                "shareUid", shareUid,
                "nonce", MyUtils.getRandomString(32),
                "expiredAt", calcDay,
                "secret", secret
        )), "更新分享文件信息", Optional.of(new IRequestCallback<ShareCreateDTO>() {
            @Override
            public void success(MyBaseResponse<ShareCreateDTO> response) {
                if (response.getData() == null) {
                    return;
                }
                if (FileExcessViewModel.this.urlPwdDialog == null || !FileExcessViewModel.this.urlPwdDialog.isShowing()) {
                    return;
                }
                DialogShareUrlPwdBinding binding = FileExcessViewModel.this.urlPwdDialog.getBding();
                if (binding == null) {
                    return;
                }
                FileExcessViewModel.this.shareDTO = response.getData();
                binding.url.setText("https://share.reader.example/share.html?id=" + FileExcessViewModel.this.shareDTO.getShareUid());
                if (type == 1) {
                    binding.pwd.setText(FileExcessViewModel.this.shareDTO.getSecret());
                    binding.deadline.setText(MyUtils.getDateStr(FileExcessViewModel.this.shareDTO.getCreatedAt(), FileExcessViewModel.this.shareDTO.getExpiredAt()));
                    binding.addPwdGroup.setVisibility(View.GONE);
                    binding.pwdGroup.setVisibility(View.VISIBLE);
                    binding.copy.setText("复制链接密码");
                } else if (type == 2) {
                    binding.addPwdGroup.setVisibility(View.VISIBLE);
                    binding.pwdGroup.setVisibility(View.GONE);
                    binding.copy.setText("复制链接");
                } else if (type == 3) {
                    binding.deadline.setText(MyUtils.getDateStr(FileExcessViewModel.this.shareDTO.getCreatedAt(), FileExcessViewModel.this.shareDTO.getExpiredAt()));
                    selectDeadlineShow(FileExcessViewModel.this.deadlineShow);
                }
            }

            @Override
            public void fail(MyBaseResponse<ShareCreateDTO> response) {
                showMsg(ToastType.ERROR, "更新分享文件信息失败！");
            }

            @Override
            public void notNetwork() {
                showMsg(ToastType.ERROR, "请检查网络连接！");
            }

            @Override
            public void error(Throwable e) {
                showMsg(ToastType.ERROR, "更新分享文件信息失败！");
            }
        }));
    }

    /**
     * Fire-and-forget removal without a loading indicator. Every callback is empty, so a failure
     * is silent.
     */
    public void shareDelete(String shareUid) {
        addRequest(false, false, false, model.shareDelete(UserSP.getSessionToken(), setParams(
                "shareUid", shareUid,
                "nonce", MyUtils.getRandomString(32)
        )), "删除分享文件信息", Optional.of(new IRequestCallback<ShareCreateDTO>() {
            @Override
            public void success(MyBaseResponse<ShareCreateDTO> response) {
            }

            @Override
            public void fail(MyBaseResponse<ShareCreateDTO> response) {
            }

            @Override
            public void notNetwork() {
            }

            @Override
            public void error(Throwable e) {
            }
        }));
    }

    /**
     * Type 1 is the background status check used by queryFileSyncState.
     */
    public void fileRead(FileSyncTable table) {
        fileRead2(table, 1);
    }

    /**
     * Type 1 compares timestamps to set syncState, type 2 continues into shareRead, and type 3
     * prepares a download into the app's own file folder. Only type 3 shows a loading indicator
     * and a failure toast. The error path always goes through dealError with queryType 1, whatever
     * the type.
     */
    public void fileRead2(FileSyncTable table, int type) {
        boolean showLoading = type == 3;
        addRequest(false, showLoading, false, model.fileRead(UserSP.getSessionToken(), setParams(
                "fileUid", table.getFileUid(),
                "nonce", MyUtils.getRandomString(32)
        )), "获取同步文件信息", Optional.of(new IRequestCallback<FileSyncInfoDTO>() {
            @Override
            public void success(MyBaseResponse<FileSyncInfoDTO> response) {
                FileSyncInfoDTO data = response.getData();
                if (data == null) {
                    return;
                }
                if (type == 3) {
                    // The server-supplied name is joined under the folder, and isInsideFolder
                    // rejects names whose canonical path leaves it, for example one containing
                    // "../".
                    String rootPath = GlobalData.appPath + "/我的文件";
                    String filePath = rootPath + "/" + data.getName();
                    if (!isInsideFolder(rootPath, filePath)) {
                        showMsg(ToastType.ERROR, "获取同步文件信息失败！");
                        return;
                    }
                    // If dealRepeatFile returns the server name unchanged, the download starts
                    // directly. Otherwise the user is asked to confirm. In both cases the target
                    // stays at the original filePath, so confirming overwrites the existing local
                    // file.
                    String fileName = MyUtils.dealRepeatFile(rootPath, data.getName());
                    FileExcessViewModel.this.selectPath = filePath;
                    table.setLocalPath(FileExcessViewModel.this.selectPath);
                    table.setUpdateTime(data.getUpdatedAt());
                    if (data.getName().equals(fileName)) {
                        downloadToken2(table, 3);
                    } else {
                        showExistsDialog2(table, 3);
                    }
                } else if (type == 2) {
                    shareRead(table);
                } else if (table.getLocalPath().equals(FileExcessViewModel.this.syncKey)) {
                    long fileTime = FileUtils.getFileLastModified(table.getLocalPath());
                    // A last-modified value of 0 means the local time is unreadable, so no state
                    // is chosen.
                    if (fileTime == 0) {
                        return;
                    }
                    // The server times and the stored updateTime are in seconds, so the local
                    // millisecond time is divided. Example with stored 1000: server 1200 and local
                    // 1100 give 5, server 1200 and local 900 give 6, server 1000 and local 1100
                    // give 7, and server 1000 with local 900 give 3.
                    long fileSecondTime = fileTime / 1000;
                    if (data.getUpdatedAt() > table.getUpdateTime() && fileSecondTime > table.getUpdateTime()) {
                        //云端和本地都有修改
                        FileExcessViewModel.this.syncState = 5;
                        MyUtils.saveFileState(FileExcessViewModel.this.syncKey, new FileSyncState(FileExcessViewModel.this.syncState));
                        // The newer times are kept in the secondary fields. showSyncDialog
                        // displays them, and downloadFileSync copies updateTime2 into updateTime
                        // after a download completes.
                        table.setUpdateTime2(data.getUpdatedAt());
                        table.setModificationTime2(fileSecondTime);
                    } else if (data.getUpdatedAt() > table.getUpdateTime()) {
                        //云边最新 本地未更新
                        FileExcessViewModel.this.syncState = 6;
                        MyUtils.saveFileState(FileExcessViewModel.this.syncKey, new FileSyncState(FileExcessViewModel.this.syncState));
                        table.setUpdateTime2(data.getUpdatedAt());
                    } else if (fileSecondTime > table.getUpdateTime()) {
                        //本地最新 云端未更新
                        FileExcessViewModel.this.syncState = 7;
                        MyUtils.saveFileState(FileExcessViewModel.this.syncKey, new FileSyncState(FileExcessViewModel.this.syncState));
                        table.setModificationTime2(fileSecondTime);
                    } else {
                        FileExcessViewModel.this.syncState = 3;
                        MyUtils.saveFileState(FileExcessViewModel.this.syncKey, new FileSyncState(FileExcessViewModel.this.syncState));
                    }
                    // The record is written only in states 5, 6 and 7, where a secondary time was
                    // set. State 3 leaves it unchanged.
                    if (FileExcessViewModel.this.syncState != 3) {
                        RoomHelper.getInstance(Utils.getApp()).getFileSyncDao().update(table);
                    }
                    setEventId(FILE_EXCESS_1);
                }
            }

            @Override
            public void fail(MyBaseResponse<FileSyncInfoDTO> response) {
                if (showLoading) {
                    showMsg(ToastType.ERROR, "获取同步文件信息失败！");
                }
            }

            @Override
            public void notNetwork() {
                if (showLoading) {
                    showMsg(ToastType.ERROR, "请检查网络连接！");
                }
            }

            @Override
            public void error(Throwable e) {
                FileExcessViewModel.this.dealError(1, e, type, table.getLocalPath());
                if (showLoading) {
                    showMsg(ToastType.ERROR, "获取同步文件信息错误！");
                }
            }
        }));
    }

    /**
     * Both paths are canonicalized, resolving ".." and links. The target must begin with the base
     * plus a separator, so the base itself and a sibling such as base + "2" are rejected. Any
     * IOException counts as outside.
     */
    private static boolean isInsideFolder(String rootPath, String filePath) {
        try {
            String base = new File(rootPath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 上传token  type 1同步 2分享 3上传 overwrite 0不覆盖 1覆盖
     */
    public void uploadToken(final String path, int overwrite, int type) {
        // The remote path is derived from the local path by MyUtils.getUploadPath. Type 3 callers
        // that need a different folder use uploadToken2 directly.
        uploadToken2(path, MyUtils.getUploadPath(path), overwrite, type);
    }

    public void uploadToken2(final String path, final String uploadPath, int overwrite, final int type) {
        // Loading shows at once. The MD5 hash and the size are computed inside the runnable, so
        // reading the whole file happens off the calling thread.
        showLoading();
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                addRequest(false, false, false, model.uploadToken(UserSP.getSessionToken(), setParams(
                        "nonce", MyUtils.getRandomString(32),
                        "path", uploadPath,
                        "hash", FileUtils.getFileMD5ToString(path),
                        "overwrite", overwrite,
                        "rename", 0,
                        "size", FileUtils.getFileLength(path)
                )), "获取上传文件信息", Optional.of(new IRequestCallback<FileSyncTokenDTO>() {
                    @Override
                    public void success(MyBaseResponse<FileSyncTokenDTO> response) {
                        if (response.getData() == null) {
                            hideLoading();
                            return;
                        }
                        // Type 3 sets state 1 for the UI without saving it to the memory map.
                        // Types 1 and 2 save it only when the path is syncKey. Types 2 and 3 set
                        // loadPath to the local path, which is the key uploadProgress matches, and
                        // show the progress dialog.
                        if (type == 3) {
                            FileExcessViewModel.this.loadPath = path;
                            showUploadDialog(activity, type);
                            FileExcessViewModel.this.syncState = 1;
                            setEventId(FILE_EXCESS_1);
                        } else {
                            if (type == 2) {
                                FileExcessViewModel.this.loadPath = path;
                                showUploadDialog(activity, type);
                            }
                            if (path.equals(syncKey)) {
                                FileExcessViewModel.this.syncState = 1;
                                MyUtils.saveFileState(FileExcessViewModel.this.syncKey, new FileSyncState(FileExcessViewModel.this.syncState));
                                setEventId(FILE_EXCESS_1);
                            }
                        }
                        // The loading indicator is hidden before the upload begins, because
                        // progress is shown from then on by the upload dialog.
                        hideLoading();
                        uploadFileSync(path, response.getData(), new File(path), type);
                    }

                    @Override
                    public void fail(MyBaseResponse<FileSyncTokenDTO> response) {
                        hideLoading();
                        showMsg(ToastType.ERROR, "获取上传文件信息失败！");
                    }

                    @Override
                    public void notNetwork() {
                        hideLoading();
                        showMsg(ToastType.ERROR, "请检查网络连接！");
                    }

                    @Override
                    public void error(Throwable e) {
                        // A true return means dealError has already shown its own message or set a
                        // state, so the generic toast is skipped.
                        if (dealError(1, e, type, path)) {
                            hideLoading();
                            return;
                        }
                        hideLoading();
                        showMsg(ToastType.ERROR, "获取上传文件信息失败！");
                    }
                }));
            }
        });
    }

    //处理异常  返回值 true本地已处理
    public boolean dealError(int queryType, Throwable e, int type, String path) {
        // Only an HTTP 400 whose body parses into an errors object is handled. Groups are checked
        // in this order: file exists, space limit, unknown fileUid, unknown shareUid, size limit,
        // then anything else. Any cast or parse failure, or any other status code, returns false.
        // For types 1 and 2 the error is usually saved as a negative state with FILE_EXCESS_2;
        // type 3 gets direct feedback instead.
        try {
            ResponseThrowable throwable = ((ResponseThrowable) e);
            HttpException exception = ((HttpException) throwable.getCause());
            int code = exception.response().code();
            if (code == 400) {
                ResponseBody errorBody = exception.response().errorBody();
                // errorBody().string() consumes the body, so it is read once here and parsed with
                // Gson.
                FileSyncTokenEntity entity = new Gson().fromJson(errorBody.string(), FileSyncTokenEntity.class);
                if (entity == null || entity.getErrors() == null) {
                    return false;
                }
                //检查文件是否已经存在
                if (entity.getErrors().getFileExist() != null && entity.getErrors().getFileExist().size() > 0) {
                    // With queryType 2 (share read), false is returned for this group and the next
                    // three below, so the caller shows its own toast. The shareUid group has no
                    // such check.
                    if (queryType == 2) {
                        return false;
                    }
                    if (type == 3) {
                        // A plain upload offers to overwrite, using selectPath rather than path.
                        // Sync and share record -3 with the server's first message, which under
                        // auto-answer opens the same overwrite dialog.
                        showExistsDialog(selectPath, 3);
                    } else {
                        this.syncState = -3;
                        this.syncMsg = entity.getErrors().getFileExist().get(0);
                        MyUtils.saveFileState(this.syncKey, new FileSyncState(this.syncState, syncMsg));
                        if (path.equals(syncKey)) {
                            setEventId(FILE_EXCESS_2);
                        }
                    }
                    return true;
                }
                //空间不够
                if (entity.getErrors().getFileLimit() != null && entity.getErrors().getFileLimit().size() > 0) {
                    if (queryType == 2) {
                        return false;
                    }
                    // Members and non-members get different texts. For types 2 and 3 a non-member
                    // sees the membership dialog and a member sees a toast. Type 1 only records -4
                    // and shows nothing until the sync popup opens.
                    boolean isVips = ConvertManager.isVips();
                    if (isVips) {
                        this.syncMsg = "云空间已满，请清理文件";
                    } else {
                        this.syncMsg = "云空间已满，请清理文件或者订阅会员享有1G大空间";
                    }
                    if (type == 3) {
                        if (isVips) {
                            showMsg(ToastType.ERROR, this.syncMsg);
                        } else {
                            showMemberDialog();
                        }
                    } else {
                        if (type == 2) {
                            if (isVips) {
                                showMsg(ToastType.ERROR, this.syncMsg);
                            } else {
                                showMemberDialog();
                            }
                        }
                        this.syncState = -4;
                        MyUtils.saveFileState(this.syncKey, new FileSyncState(this.syncState, syncMsg));
                        if (path.equals(syncKey)) {
                            setEventId(FILE_EXCESS_2);
                        }
                    }
                    return true;
                }
                //云端文件不存在
                if (entity.getErrors().getFileUid() != null && entity.getErrors().getFileUid().size() > 0) {
                    if (queryType == 2) {
                        return false;
                    }
                    //删除同步表对应数据
                    FileSyncTable table = getTableByLocal(path);
                    if (table != null) {
                        fileSyncDao.delete(table);
                    }
                    this.syncMsg = "云端文件不存在";
                    if (type == 3) {
                        showMsg(ToastType.ERROR, this.syncMsg);
                    } else {
                        if (type == 2) {
                            showMsg(ToastType.ERROR, this.syncMsg);
                        }
                        // The state is set to -5 but not stored in the memory map. Under
                        // auto-answer, setEventId turns -5 straight back into 2.
                        this.syncState = -5;
                        if (path.equals(syncKey)) {
                            setEventId(FILE_EXCESS_2);
                        }
                    }
                    return true;
                }
                //分享信息不存在
                if (entity.getErrors().getShareUid() != null && entity.getErrors().getShareUid().size() > 0) {
                    // Handled for every queryType, so a failed share read lands here with state
                    // -6.
                    this.syncMsg = "分享信息不存在";
                    if (type == 3) {
                        showMsg(ToastType.ERROR, this.syncMsg);
                    } else {
                        //分享
                        this.syncState = -6;
                        if (path.equals(syncKey)) {
                            setEventId(FILE_EXCESS_2);
                        }
                    }
                    return true;
                }
                //文件过大
                if (entity.getErrors().getFileLimit2() != null && entity.getErrors().getFileLimit2().size() > 0) {
                    if (queryType == 2) {
                        return false;
                    }
                    // The first message is compared with an exact server text. A match means the
                    // per-file limit for members was hit (tipType 1, toast only); any other text
                    // means a non-member limit (tipType 2, membership dialog).
                    String s = entity.getErrors().getFileLimit2().get(0);
                    int tipType = 1;
                    if ("单个文件不能超过500M".equals(s)) {
                        this.syncMsg = "文件过大超出上传限制，会员单次上传500M";
                        tipType = 1;
                    } else {
                        this.syncMsg = "文件过大超出上传限制，订阅会员可单次上传500M";
                        tipType = 2;
                    }
                    if (type == 3) {
                        if (tipType == 2) {
                            showMemberDialog();
                        } else {
                            showMsg(ToastType.ERROR, this.syncMsg);
                        }
                    } else {
                        if (type == 2) {
                            if (tipType == 2) {
                                showMemberDialog();
                            } else {
                                showMsg(ToastType.ERROR, this.syncMsg);
                            }
                        }
                        this.syncState = -7;
                        MyUtils.saveFileState(this.syncKey, new FileSyncState(this.syncState, syncMsg));
                        if (path.equals(syncKey)) {
                            setEventId(FILE_EXCESS_2);
                        }
                    }
                    return true;
                }
                if (queryType == 2) {
                    return false;
                }
                //未知错误
                this.syncMsg = "未知错误";
                if (type == 3) {
                    showMsg(ToastType.ERROR, this.syncMsg);
                } else {
                    if (type == 2) {
                        showMsg(ToastType.ERROR, this.syncMsg);
                    }
                    this.syncState = -8;
                    MyUtils.saveFileState(this.syncKey, new FileSyncState(this.syncState, syncMsg));
                    if (path.equals(syncKey)) {
                        setEventId(FILE_EXCESS_2);
                    }
                }
                return true;
            }
        } catch (Exception se) {
            se.printStackTrace();
        }
        return false;
    }

    public void removeData(String keyPath) {
        // Removes every registered task for this path. It runs when a transfer ends and when a
        // progress dialog closes, so queryFileSyncState no longer reports state 1 for the path.
        for (TaskFileSyncData data : GlobalData.FileSyncDatas) {
            if (data.syncKey.equals(keyPath)) {
                GlobalData.FileSyncDatas.remove(data);
            }
        }
    }

    /**
     * type  1同步 2分享 3上传
     */
    public void uploadFileSync(final String path, FileSyncTokenDTO data, File file, final int type) {
        // Uploads the file as a multipart form built from the token's signed fields, posted to the
        // token's host. Progress is reported under the local path through uploadProgress. On
        // success of a sync or share upload, the old record is replaced by one holding the new
        // fileUid and updatedAt.
        UploadCallback callback = new UploadCallback() {
            @Override
            public void onSuccess(Call call, Response response) {
                MLog.d("UploadCallback onSuccess");
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                MLog.d("UploadCallback onFailure");
            }

            @Override
            public void onLoading(long total, long progress) {
                uploadProgress.onProgress(path, total, progress);
            }
        };
        // 创建 RequestBody，用于封装构建RequestBody
        UploadRequestBody uploadRequest = new UploadRequestBody<>(RequestBody
                .create(MediaType.parse("multipart/form-data"), file), callback);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //拼接上传文件所需的具体参数
        builder.addFormDataPart("OSSAccessKeyId", data.getAccessid());
        builder.addFormDataPart("Signature", data.getSignature());
        builder.addFormDataPart("policy", data.getPolicy());
        builder.addFormDataPart("key", data.getKey());
        builder.addFormDataPart("callback", data.getCallback());
        builder.addFormDataPart("host", data.getHost());
        builder.addFormDataPart("dir", data.getDir());
        builder.addFormDataPart("expire", "" + data.getExpire());

        // The filename is URL-encoded so that non-ASCII names can go into the form part header and
        // the file part name.
        builder.addFormDataPart("Content-Disposition", "attachment; filename=" + URLEncoder.encode(file.getName()));
        //拼接文件
        builder.addFormDataPart("file", URLEncoder.encode(file.getName()), uploadRequest);

        // The returned Optional handle is kept so the dialog's cancel button can dispose the
        // upload.
        uploadDisposable = addRequest3(false, false, false, model.uploadFileSync(data.getHost(), builder.build()), "上传文件", Optional.of(new IRequestCallback<FileSyncInfoDTO>() {
            @Override
            public void success(MyBaseResponse<FileSyncInfoDTO> response) {
                uploadProgress.onSuccess(path);
                FileSyncInfoDTO data = response.getData();
                if (data == null) {
                    return;
                }
                FileSyncTable table = null;
                // A plain upload (type 3) writes no sync record. Other types replace any record
                // for the path.
                if (type != 3) {
                    removeData(path);
                    table = getTableByLocal(path);
                    if (table != null) {
                        fileSyncDao.delete(table);
                    }
                    table = new FileSyncTable(
                            data.getFileUid(),
                            UserSP.getToken(),
                            path,
                            data.getUpdatedAt()
                    );
                    fileSyncDao.insert(table);
                    // The local modified time is set to the server's updatedAt in milliseconds.
                    // Example: updatedAt 1700 gives 1,700,000 ms, which becomes 1700 s in
                    // fileRead2 again; that is not greater than the stored 1700, so the next check
                    // reports 3.
                    new File(path).setLastModified(data.getUpdatedAt() * 1000L);
                }
                if (type == 3) {
                    if (showUploadDlg != null && showUploadDlg.isShowing()) {
                        showUploadDlg.dismiss();
                    }
                    syncState = 3;
                    setEventId(FILE_EXCESS_1);
                } else {
                    if (type == 2) {
                        if (showUploadDlg != null && showUploadDlg.isShowing()) {
                            showUploadDlg.dismiss();
                        }
                        if (shareDialog != null && shareDialog.isShowing()) {
                            shareDialog.dismiss();
                        }
                        // A share upload closes the progress dialog and the share sheet, then
                        // opens the link-type sheet with the newly inserted record.
                        showUrlSelectDialog(activity, GlobalData.selectDatas.get(0), table);
                    }
                    syncState = 3;
                    MyUtils.saveFileState(syncKey, new FileSyncState(syncState));
                    setEventId(FILE_EXCESS_1);
                }
            }

            @Override
            public void fail(MyBaseResponse<FileSyncInfoDTO> response) {
                uploadProgress.onFailure(path);
                if (type == 3) {
                    if (showUploadDlg != null && showUploadDlg.isShowing()) {
                        showUploadDlg.dismiss();
                    }
                } else {
                    if (type == 2) {
                        if (showUploadDlg != null && showUploadDlg.isShowing()) {
                            showUploadDlg.dismiss();
                        }
                        showMsg(ToastType.ERROR, "文件上传失败");
                    }
                    if (path.equals(syncKey)) {
                        syncState = -1;
                        MyUtils.saveFileState(syncKey, new FileSyncState(syncState));
                        setEventId(FILE_EXCESS_1);
                    }
                }
                // The task is removed after a failure so that queryFileSyncState stops reporting
                // it as running.
                removeData(path);
            }

            @Override
            public void notNetwork() {
                uploadProgress.onFailure(path);
                if (type == 3) {
                    if (showUploadDlg != null && showUploadDlg.isShowing()) {
                        showUploadDlg.dismiss();
                    }
                } else {
                    if (type == 2) {
                        if (showUploadDlg != null && showUploadDlg.isShowing()) {
                            showUploadDlg.dismiss();
                        }
                        showMsg(ToastType.ERROR, "请检查网络连接");
                    }
                    if (path.equals(syncKey)) {
                        syncState = -1;
                        MyUtils.saveFileState(syncKey, new FileSyncState(syncState));
                        setEventId(FILE_EXCESS_1);
                    }
                }
                removeData(path);
            }

            @Override
            public void error(Throwable e) {
                uploadProgress.onFailure(path);
                e.printStackTrace();
                if (type == 3) {
                    if (showUploadDlg != null && showUploadDlg.isShowing()) {
                        showUploadDlg.dismiss();
                    }
                } else {
                    if (type == 2) {
                        if (showUploadDlg != null && showUploadDlg.isShowing()) {
                            showUploadDlg.dismiss();
                        }
                        showMsg(ToastType.ERROR, "文件上传错误");
                    }
                    if (path.equals(syncKey)) {
                        syncState = -1;
                        MyUtils.saveFileState(syncKey, new FileSyncState(syncState));
                        setEventId(FILE_EXCESS_1);
                    }
                }
                removeData(path);
            }
        }));
        // Only sync and share uploads are registered, with direction 1. This relies on addRequest3
        // having returned a present Optional.
        if (type != 3) {
            TaskFileSyncData taskData = new TaskFileSyncData(path, 1, uploadDisposable.get());
            GlobalData.FileSyncDatas.add(taskData);
        }
    }

    /**
     * 下载token
     */
    public void downloadToken(FileSyncTable table) {
        downloadToken2(table, 1);
    }

    public void downloadToken2(FileSyncTable table, int type) {
        showLoading();
        // The response data is the download URL itself. An empty URL stops the flow silently after
        // hiding the loading indicator.
        addRequest(false, false, false, model.downloadToken(UserSP.getSessionToken(), setParams(
                "fileUid", table.getFileUid(),
                "nonce", MyUtils.getRandomString(32)
        )), "获取下载文件信息", Optional.of(new IRequestCallback<String>() {
            @Override
            public void success(MyBaseResponse<String> response) {
                String url = response.getData();
                if (TextUtils.isEmpty(url)) {
                    hideLoading();
                    return;
                }
                // Type 3 sets state 1 without saving it. Type 2 shows the download dialog. Types 2
                // and 3 set loadPath to the URL, because downloadFileSync reports progress under
                // the URL, not the local path.
                if (type == 3) {
                    FileExcessViewModel.this.syncState = 1;
                    setEventId(FILE_EXCESS_1);
                    FileExcessViewModel.this.loadPath = url;
                    showDownloadDialog(activity);
                } else {
                    if (type == 2) {
                        FileExcessViewModel.this.loadPath = url;
                        showDownloadDialog(activity);
                    }
                    if (table.getLocalPath().equals(syncKey)) {
                        FileExcessViewModel.this.syncState = 1;
                        MyUtils.saveFileState(syncKey, new FileSyncState(syncState));
                        setEventId(FILE_EXCESS_1);
                    }
                }
                hideLoading();
                downloadFileSync(url, table, type);
            }

            @Override
            public void fail(MyBaseResponse<String> response) {
                hideLoading();
                showMsg(ToastType.ERROR, "获取下载文件信息失败！");
            }

            @Override
            public void notNetwork() {
                hideLoading();
                showMsg(ToastType.ERROR, "请检查网络连接！");
            }

            @Override
            public void error(Throwable e) {
                hideLoading();
                showMsg(ToastType.ERROR, "获取下载文件信息失败！");
            }
        }));
    }

    public MyProgressCallback uploadProgress = new MyProgressCallback() {
        @Override
        public void onProgress(final String loadPath, final long total, final long current) {
            // Only progress for the transfer the dialog belongs to is shown. After the dialog
            // closes, loadPath is null and equals returns false, so later reports are ignored.
            if (!loadPath.equals(FileExcessViewModel.this.loadPath)) {
                return;
            }
            // A zero total would divide by zero below, so it is skipped.
            if (total == 0) {
                return;
            }
            if (uploadDlg != null && uploadDlg.getmBinding() != null) {
                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog may have been dismissed between posting and running on the
                        // main thread, so it is checked again.
                        if (uploadDlg == null || uploadDlg.getmBinding() == null) {
                            return;
                        }
                        // Example: 512 of 2048 bytes gives 0.25, shown as 25%. The title set by
                        // showUploadDialog decides between upload and sync wording.
                        int percentage = (int) (((float) current / total) * 100);
                        DialogCenterTipsBinding binding = FileExcessViewModel.this.uploadDlg.getmBinding();
                        if ("上传到云端".equals(binding.title.getText().toString())) {
                            binding.content.setText("上传中，请稍等..." + percentage + "%");
                        } else {
                            binding.content.setText("同步中，请稍等..." + percentage + "%");
                        }
                    }
                });
            }
        }

        @Override
        public void onSuccess(String loadPath) {
        }

        @Override
        public void onFailure(String loadPath) {
        }
    };

    /**
     * Key of the transfer whose progress the open dialog shows: the local path for uploads, the
     * URL for downloads. The dialogs null it on dismiss.
     */
    public volatile String loadPath = "";
    /**
     * Set when the upload dialog shows and cleared when it is dismissed. volatile because progress
     * callbacks read it before posting to the main thread.
     */
    public volatile GeneralDialog<DialogCenterTipsBinding> uploadDlg = null;

    /**
     * Same pattern as uploadProgress, keyed by the download URL, and with a single wording.
     */
    public MyProgressCallback downloadProgress = new MyProgressCallback() {
        @Override
        public void onProgress(final String loadPath, final long total, final long current) {
            if (!loadPath.equals(FileExcessViewModel.this.loadPath)) {
                return;
            }
            if (total == 0) {
                return;
            }
            if (downloadDlg != null && downloadDlg.getmBinding() != null) {
                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (downloadDlg == null || downloadDlg.getmBinding() == null) {
                            return;
                        }
                        int percentage = (int) (((float) current / total) * 100);
                        downloadDlg.getmBinding().content.setText("下载中，请稍等..." + percentage + "%");
                    }
                });
            }
        }

        @Override
        public void onSuccess(String loadPath) {
        }

        @Override
        public void onFailure(String loadPath) {
        }
    };

    /**
     * Set in the download dialog's show listener and cleared in its dismiss listener.
     */
    public volatile GeneralDialog<DialogCenterTipsBinding> downloadDlg = null;

    private void dismissDownloadDialog() {
        // Called from inside TinyTaskExecutor runnables. Exceptions from dismissing are printed
        // and not passed on.
        try {
            if (showDownloadDlg != null && showDownloadDlg.isShowing()) {
                showDownloadDlg.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadFileSync(final String url,/*下载地址*/
                                 final FileSyncTable table,/* 哪个文件夹,需要下载到哪个位置*/
                                 final int type) {
        // Downloads into the cache folder under the local file's name, then moves the file into
        // place in a second runnable. Type 3 adds a new record. Types 1 and 2 replace the existing
        // local file and update its record. The task is registered with direction 2 so
        // queryFileSyncState reports it as running.
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String fileName = FileUtils.getFileName(table.getLocalPath());
                table.setDownloadUrl(url);
                //设定下载路径
                table.setDownloadPath(GlobalData.cachePath + File.separator + fileName);
                // Any earlier cache file with the same name is deleted so the new download does
                // not mix with it.
                FileUtils.delete(table.getDownloadPath());// 删除缓存中已存在的文件
                downLoadSubscriber = addRequest4(GlobalData.cachePath, fileName, model.downloadFile(url), Optional.of(new IDownloadCallback() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void progress(String loadPath, final long total, final long current) {
                        //进度条
                        downloadProgress.onProgress(url, total, current);
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        downloadProgress.onSuccess(url);
                        TinyTaskExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // A new local file gets its record updatedTime from the moved
                                // file's own modified time in seconds and is inserted. The dialog
                                // closes and FILE_EXCESS_3 fires even if the move failed.
                                if (type == 3) {
                                    removeData(table.getLocalPath());
                                    boolean move = FileUtils.move(table.getDownloadPath(), table.getLocalPath());
                                    if (move) {
                                        File file = new File(table.getLocalPath());
                                        FileSyncDao fileSyncDao = RoomHelper.getInstance(Utils.getApp()).getFileSyncDao();
                                        table.setUpdateTime(file.lastModified() / 1000);
                                        fileSyncDao.insert(table);
                                    }
                                    dismissDownloadDialog();
                                    setEventId(FILE_EXCESS_3);
                                } else {
                                    // The existing local file is deleted before the move. If the
                                    // move then fails, the state becomes -2 and no local copy
                                    // remains at that path.
                                    FileUtils.delete(table.getLocalPath());
                                    removeData(table.getLocalPath());
                                    boolean move = FileUtils.move(table.getDownloadPath(), table.getLocalPath());
                                    if (move) {
                                        FileSyncDao fileSyncDao = RoomHelper.getInstance(Utils.getApp()).getFileSyncDao();
                                        // updateTime2 was stored by fileRead2 when the cloud was
                                        // newer. Copying it and stamping the file with the same
                                        // time makes the next comparison report 3.
                                        table.setUpdateTime(table.getUpdateTime2());
                                        fileSyncDao.update(table);
                                        new File(table.getLocalPath()).setLastModified(table.getUpdateTime() * 1000L);
                                        // The thumbnail refresh event is posted on the main thread
                                        // through RxBus.
                                        TinyTaskExecutor.postToMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                RxBus.getDefault().post(new RefreshThumpEvent(table.getLocalPath()));
                                            }
                                        });
                                    }
                                    if (table.getLocalPath().equals(syncKey)) {
                                        if (move) {
                                            syncState = 3;
                                            MyUtils.saveFileState(syncKey, new FileSyncState(syncState));
                                            // Both events are posted to the main thread,
                                            // FILE_EXCESS_1 before FILE_EXCESS_3.
                                            TinyTaskExecutor.postToMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    setEventId(FILE_EXCESS_1);
                                                    setEventId(FILE_EXCESS_3);
                                                }
                                            });
                                        } else {
                                            syncState = -2;
                                            MyUtils.saveFileState(syncKey, new FileSyncState(syncState));
                                            TinyTaskExecutor.postToMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    setEventId(FILE_EXCESS_1);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a share download shows a toast. Types 1 and 2 set -2 when the path
                        // is syncKey, and the task is removed in all cases.
                        downloadProgress.onFailure(url);
                        e.printStackTrace();
                        if (type == 3) {
                            dismissDownloadDialog();
                        } else {
                            if (type == 2) {
                                dismissDownloadDialog();
                                showMsg(ToastType.ERROR, "文件下载错误");
                            }
                            if (table.getLocalPath().equals(syncKey)) {
                                syncState = -2;
                                MyUtils.saveFileState(syncKey, new FileSyncState(syncState));
                                setEventId(FILE_EXCESS_1);
                            }
                        }
                        removeData(table.getLocalPath());
                    }

                    @Override
                    public void notNetwork() {
                        // Unlike onError, no toast is shown for any type here.
                        downloadProgress.onFailure(url);
                        if (type == 3) {
                            dismissDownloadDialog();
                        } else if (table.getLocalPath().equals(syncKey)) {
                            syncState = -2;
                            MyUtils.saveFileState(syncKey, new FileSyncState(syncState));
                            setEventId(FILE_EXCESS_1);
                        }
                        removeData(table.getLocalPath());
                    }

                    @Override
                    public void start() {
                    }
                }));
                // The task is registered after addRequest4 returns. This relies on that Optional
                // being present.
                TaskFileSyncData taskData = new TaskFileSyncData(table.getLocalPath(), 2, downLoadSubscriber.get());
                GlobalData.FileSyncDatas.add(taskData);
            }
        });
    }

    @Override
    public void setEventId(int eventId) {
        // The superclass is always notified first. The auto-answer handling below only refreshes
        // the menu when it still shows syncKey's file, except for -6, which reopens the link-type
        // sheet with shareTable.
        super.setEventId(eventId);
        if (!isAutoAnswer) {
            return;
        }
        switch (eventId) {
            case FILE_EXCESS_1:
                // 文件同步
                if (fileSyncKey.equals(syncKey) && menuDialog != null) {
                    updateSyncState();
                }
                break;
            case FILE_EXCESS_2:
                // 文件异常
                switch (this.syncState) {
                    case -8:
                    case -7:
                    case -4:
                        if (fileSyncKey.equals(syncKey) && menuDialog != null) {
                            updateSyncState();
                            showSyncPopu();
                        }
                        break;
                    case -5:
                        //重置为准备同步
                        syncState = 2;
                        if (fileSyncKey.equals(syncKey) && menuDialog != null) {
                            updateSyncState();
                        }
                        break;
                    case -3:
                        if (fileSyncKey.equals(syncKey) && menuDialog != null) {
                            showExistsDialog(fileSyncKey);
                        }
                        break;
                    case -6://未分享
                        checkDialog(shareDialog);
                        showUrlSelectDialog(activity, GlobalData.selectDatas.get(0), shareTable);
                        break;
                }
                break;
        }
    }

    public void updateSyncState() {
        // Callers check menuDialog for null before calling, since the binding is read from it.
        int syncImg = getSyncImg();
        if (syncImg != 0) {
            menuDialog.getBding().syncImg.setImageResource(syncImg);
            menuDialog.getBding().syncImg.setVisibility(View.VISIBLE);
        }
    }

    public void showExistsDialog(String path) {
        // Type 1 means a sync upload.
        showExistsDialog(path, 1);
    }

    public void showExistsDialog(final String path, final int type) {
        // On confirm, type 3 uploads again with overwrite 1 to uploadPath plus the file name.
        // Other types call uploadToken with overwrite 1. For types other than 3, the -3 state is
        // replaced by 2 with an empty message as soon as the dialog shows, so queryMemoryState
        // does not show the conflict again.
        showExistsDlg = new GeneralDialog.Builder<DialogCenterTipsBinding>()
                .layoutId(R.layout.dialog_center_tips)
                .intercept(new GeneralDialog.GeneralDialogEvent<DialogCenterTipsBinding>() {
                    @Override
                    public void getView(DialogCenterTipsBinding mBinding) {
                        mBinding.title.setText("云端文件已存在");
                        mBinding.content.setText("点击确定后，将从本地上传并覆盖云端文件“" + FileUtils.getFileName(path) + "”");
                        mBinding.button1.setVisibility(View.GONE);
                        mBinding.button2.setText("取消");
                        mBinding.button3.setText("确定");
                        mBinding.button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showExistsDlg.dismiss();
                            }
                        });
                        mBinding.button3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showExistsDlg.dismiss();
                                if (type == 3) {
                                    String fileName = FileUtils.getFileName(path);
                                    uploadToken2(path, uploadPath + fileName, 1, 3);
                                } else {
                                    // 覆盖上传
                                    uploadToken(path, 1, 1);
                                }
                            }
                        });
                    }
                }).getDefault(activity);
        showExistsDlg.show();
        if (type != 3) {
            syncState = 2;
            syncMsg = "";
            MyUtils.saveFileState(syncKey, new FileSyncState(syncState, syncMsg));
        }

    }

    public void showExistsDialog2(final FileSyncTable table, final int type) {
        // Only type 3 acts on confirm. It downloads and overwrites the record's local path, which
        // fileRead2 set beforehand.
        showExistsDlg2 = new GeneralDialog.Builder<DialogCenterTipsBinding>()
                .layoutId(R.layout.dialog_center_tips)
                .intercept(new GeneralDialog.GeneralDialogEvent<DialogCenterTipsBinding>() {
                    @Override
                    public void getView(DialogCenterTipsBinding mBinding) {
                        mBinding.title.setText("本地文件已存在");
                        mBinding.content.setText("点击确定后，将从云端下载并覆盖本地文件“" + FileUtils.getFileName(table.getLocalPath()) + "”");
                        mBinding.button1.setVisibility(View.GONE);
                        mBinding.button2.setText("取消");
                        mBinding.button3.setText("确定");
                        mBinding.button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showExistsDlg2.dismiss();
                            }
                        });
                        mBinding.button3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showExistsDlg2.dismiss();
                                if (type == 3) {
                                    downloadToken2(table, 3);
                                }
                            }
                        });
                    }
                }).getDefault(activity);
        showExistsDlg2.show();
    }

    public void showSyncPopu() {
        // The popup needs the menu's icon as its anchor, so nothing is shown unless the menu is
        // open. Its text and buttons depend on syncState. States with no case here, such as 0, 2
        // and 5, show the layout unchanged.
        if (menuDialog == null || !menuDialog.isShowing()) {
            return;
        }
        syncPopu = new MyBasePopuWindow(menuDialog);
        syncPopu.setContentView(R.layout.popu_file_sync_state);
        syncPopu.setOffsetY(ConvertUtils.dp2px(-5));
        syncPopu.setOffsetX(ConvertUtils.dp2px(-5));
        syncPopu.setBackgroundColor(0);
        syncPopu.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
        syncPopu.setPopupGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        View contentView = syncPopu.getContentView();
        switch (syncState) {
            case -8:
                ((TextView) contentView.findViewById(R.id.title)).setText("文件同步异常");
                ((TextView) contentView.findViewById(R.id.content)).setText(this.syncMsg);
                contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                FancyButton retryButton = contentView.findViewById(R.id.button2);
                retryButton.setText("重试");
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        syncPopu.dismiss();
                        // clickSync has no case for -8, so -1 is set first to make the retry an
                        // overwrite upload.
                        syncState = -1;
                        clickSync();
                    }
                });
                break;
            case -7:
            case -4:
                ((TextView) contentView.findViewById(R.id.title)).setText("文件同步异常");
                ((TextView) contentView.findViewById(R.id.content)).setText(this.syncMsg);
                // Members get a retry that uploads with overwrite. Non-members get a button that
                // closes the menu and opens the payment screen.
                if (ConvertManager.isVips()) {
                    contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                    FancyButton button = contentView.findViewById(R.id.button2);
                    button.setText("重试");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            syncPopu.dismiss();
                            syncState = -1;
                            clickSync();
                        }
                    });
                } else {
                    contentView.findViewById(R.id.button2).setVisibility(View.GONE);
                    FancyButton button = contentView.findViewById(R.id.button1);
                    button.setText("订阅会员");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            syncPopu.dismiss();
                            checkDialog(menuDialog);
                            activity.startActivity(getIntent(activity, TrialPayActivity.class).build());
                        }
                    });
                }
                break;
            case -2:
                contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                ((TextView) contentView.findViewById(R.id.title)).setText("文件下载异常");
                ((TextView) contentView.findViewById(R.id.content)).setText("文件下载失败，请重试");
                FancyButton button = contentView.findViewById(R.id.button2);
                button.setText("重试");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        syncPopu.dismiss();
                        // For -2, clickSync downloads again using the stored record.
                        clickSync();
                    }
                });
                break;
            case -1:
                contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                ((TextView) contentView.findViewById(R.id.title)).setText("文件同步异常");
                ((TextView) contentView.findViewById(R.id.content)).setText("文件同步失败，请重试");
                FancyButton button1 = contentView.findViewById(R.id.button2);
                button1.setText("重试");
                button1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        syncPopu.dismiss();
                        clickSync();
                    }
                });
                break;
            case 1:
                contentView.findViewById(R.id.content).setVisibility(View.GONE);
                contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                contentView.findViewById(R.id.button2).setVisibility(View.GONE);
                ((TextView) contentView.findViewById(R.id.title)).setText("文件同步云端中...");
                break;
            case 3:
                contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                contentView.findViewById(R.id.button2).setVisibility(View.GONE);
                ((TextView) contentView.findViewById(R.id.title)).setText("文件同步成功");
                ((TextView) contentView.findViewById(R.id.content)).setText("你可以在“文件-云端-同步的文件夹”内管理此文件");
                break;
            case 6:
                ((TextView) contentView.findViewById(R.id.title)).setText("文件有修改待同步");
                ((TextView) contentView.findViewById(R.id.content)).setText("云端的此文件已经有新版本，是否更新并覆盖此文档");
                if (ConvertManager.isVips()) {
                    contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                    FancyButton button2 = contentView.findViewById(R.id.button2);
                    button2.setText("立即下载");
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            syncPopu.dismiss();
                            clickSync();
                        }
                    });
                } else {
                    contentView.findViewById(R.id.button2).setVisibility(View.GONE);
                    FancyButton button3 = contentView.findViewById(R.id.button1);
                    button3.setText("订阅会员");
                    button3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            syncPopu.dismiss();
                            checkDialog(menuDialog);
                            activity.startActivity(getIntent(activity, TrialPayActivity.class).build());
                        }
                    });
                }
                break;
            case 7:
                ((TextView) contentView.findViewById(R.id.title)).setText("文件有修改待同步");
                ((TextView) contentView.findViewById(R.id.content)).setText("本地文件有修改，点击后将同步到云端");
                if (ConvertManager.isVips()) {
                    contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                    FancyButton button2 = contentView.findViewById(R.id.button2);
                    button2.setText("立即同步");
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            syncPopu.dismiss();
                            clickSync();
                        }
                    });
                } else {
                    contentView.findViewById(R.id.button2).setVisibility(View.GONE);
                    FancyButton button3 = contentView.findViewById(R.id.button1);
                    button3.setText("订阅会员");
                    button3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            syncPopu.dismiss();
                            checkDialog(menuDialog);
                            activity.startActivity(getIntent(activity, TrialPayActivity.class).build());
                        }
                    });
                }
                break;
        }
        syncPopu.showPopupWindow(menuDialog.getBding().syncImg);
    }

    public void showSyncDialog() {
        // Lets the user settle a two-sided change (state 5) by picking a side. It expects a record
        // for syncKey, whose secondary times were stored by fileRead2 in seconds and are
        // multiplied to milliseconds here. Cloud wins sets 6 and local wins sets 7, and clickSync
        // then downloads or uploads. Non-members are sent to the payment screen instead.
        showSyncDlg = new GeneralDialog.Builder<DialogSelectSyncWayBinding>()
                .layoutId(R.layout.dialog_select_sync_way)
                .intercept(new GeneralDialog.GeneralDialogEvent<DialogSelectSyncWayBinding>() {
                    @Override
                    public void getView(DialogSelectSyncWayBinding mBinding) {
                        FileSyncTable tableByLocal = getTableByLocal(syncKey);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String cloudTime = format.format(tableByLocal.getUpdateTime2() * 1000L);
                        String localTime = format.format(tableByLocal.getModificationTime2() * 1000L);
                        mBinding.cloudTime.setText("云端最近更新时间：" + cloudTime);
                        mBinding.localTime.setText("本地最近更新时间：" + localTime);
                        mBinding.cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showSyncDlg.dismiss();
                            }
                        });
                        mBinding.cloudCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showSyncDlg.dismiss();
                                if (ConvertManager.isVips()) {
                                    syncState = 6;
                                    MyUtils.saveFileState(syncKey, new FileSyncState(syncState));
                                    clickSync();
                                } else {
                                    activity.startActivity(getIntent(activity, TrialPayActivity.class).build());
                                }
                            }
                        });
                        mBinding.localCover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showSyncDlg.dismiss();
                                if (ConvertManager.isVips()) {
                                    syncState = 7;
                                    MyUtils.saveFileState(syncKey, new FileSyncState(syncState));
                                    clickSync();
                                } else {
                                    activity.startActivity(getIntent(activity, TrialPayActivity.class).build());
                                }
                            }
                        });
                    }
                }).getDefault(activity);
        showSyncDlg.show();

    }

    /**
     * Remote folder prefix used when a plain upload retries with overwrite.
     */
    public String uploadPath = "";
    /**
     * Local target of a plain download, set by fileRead2 type 3. dealError also passes it to
     * showExistsDialog for type 3.
     */
    public String selectPath = "";

    public void showMenuDialog(final FileItemData data, int position) {
        // Any open menu is closed first, so only one menu and one fileSyncKey exist at a time.
        checkDialog(menuDialog);
        menuPosition = position;
        menuDialog = new BottomSheetDialogDesign<DialogFileOperation7Binding>(activity, R.layout.dialog_file_operation7) {
            @Override
            public void initView(final DialogFileOperation7Binding binding) {
                if (mode == 4) {
                    binding.cardGroup5.setVisibility(View.GONE);
                    //不显示同步
                    binding.cardGroup7.setVisibility(View.GONE);
                    binding.syncImg.setVisibility(View.INVISIBLE);
                } else {
                    // Folders lose convert, star, recent and print items. PDFs lose only PDF
                    // conversion. JPGs lose conversion and print. Every other file loses convert
                    // and print.
                    if (data.isDirectory()) {
                        binding.convert.setVisibility(View.GONE);
                        binding.convertPdf.setVisibility(View.GONE);
                        binding.addStar.setVisibility(View.GONE);
                        binding.removeStar.setVisibility(View.GONE);
                        binding.removeRecently.setVisibility(View.GONE);
                        binding.deleteLine.setVisibility(View.GONE);
                        binding.print.setVisibility(View.GONE);
                        binding.shareLine.setVisibility(View.GONE);
                    } else if (MyUtils.isPdf(data.getPath())) {
                        binding.convertPdf.setVisibility(View.GONE);
                    } else if (MyUtils.isJpg(data.getPath())) {
                        binding.convertPdf.setVisibility(View.GONE);
                        binding.convert.setVisibility(View.GONE);
                        binding.print.setVisibility(View.GONE);
                        binding.shareLine.setVisibility(View.GONE);
                    } else {
                        binding.convert.setVisibility(View.GONE);
                        binding.print.setVisibility(View.GONE);
                        binding.shareLine.setVisibility(View.GONE);
                    }

                    binding.cardGroup6.setVisibility(View.GONE);
                    //本地文件未登录
                    if (!ConvertManager.isLogin() && !data.isDirectory()) {
                        binding.syncImg.setImageResource(R.mipmap.icon_cloud1);
                        binding.syncImg.setVisibility(View.VISIBLE);
                    } else {
                        binding.syncImg.setVisibility(View.INVISIBLE);
                    }

                    if (mode == 5 || mode == 6) {
                        binding.copy.setVisibility(View.GONE);
                        binding.move.setVisibility(View.GONE);
                        binding.rename.setVisibility(View.GONE);
                        binding.delete.setVisibility(View.GONE);
                    }
                    //查询当前文件是否星标 并处理
                    if (WorkTableHelper.Companion.queryByPathF(data.getPath()).isEmpty()) {
                        binding.addStarLine.setVisibility(View.GONE);
                        binding.removeStar.setVisibility(View.GONE);
                    } else {
                        binding.removeStarLine.setVisibility(View.GONE);
                        binding.addStar.setVisibility(View.GONE);
                    }
                    binding.removeRecently.setVisibility(View.GONE);
                }
                // A cached thumbnail for the path is used when present. Otherwise the item's
                // default image is shown.
                FileItemThumpData thumpData = thumpMap.get(data.getPath());
                if (thumpData == null) {
                    binding.img.setImageResource(data.getImg());
                } else {
                    binding.img.setImageBitmap(thumpData.thump);
                }

                binding.title.setText(data.getTitle());
                binding.subtitle.setText(data.getSubTitle());
                //其他功能 点击事件
                binding.convert.setOnClickListener(getClickViews());
                binding.convertPdf.setOnClickListener(getClickViews());

                binding.addStar.setOnClickListener(getClickViews());
                binding.removeStar.setOnClickListener(getClickViews());

                binding.share.setOnClickListener(getClickViews());
                binding.copy.setOnClickListener(getClickViews());
                binding.move.setOnClickListener(getClickViews());
                binding.rename.setOnClickListener(getClickViews());
                binding.delete.setOnClickListener(getClickViews());
                binding.deleteNow.setOnClickListener(getClickViews());
                binding.recover.setOnClickListener(getClickViews());
                //同步切云
                binding.syncImg.setOnClickListener(getClickViews());

                binding.print.setOnClickListener(getClickViews());
            }
        };
        menuDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The sync query runs only for files outside mode 4, after the sheet is visible,
                // so its result can update the icon.
                if (!data.isDirectory()) {
                    if (mode != 4) {
                        fileSyncKey = data.getPath();
                        queryFileSyncState(fileSyncKey);
                    }
                }
            }
        });
        menuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                fileSyncKey = "";
            }
        });
        menuDialog.show();
    }

    public View.OnClickListener getClickViews() {
        // Returns null in this class, so the menu items get no listener from it.
        return null;
    }

    public boolean checkShareForSystem() {
        // Returns true only when the user is logged in and exactly one file, not a folder, is
        // selected.
        if (!ConvertManager.isLogin()) {
            return false;
        }
        if (GlobalData.selectDatas.size() == 1) {
            FileItemData data = GlobalData.selectDatas.get(0);
            if (data.isDirectory()) {
                return false;
            }
            return true;
        }
        return false;
    }

    private void getShareLink(Activity act) {
        // Reads the first selected item. With no record, the user is asked to sync first
        // (share-type upload). Otherwise fileRead2 type 2 checks the cloud file and continues into
        // shareRead.
        FileItemData data = GlobalData.selectDatas.get(0);
        shareTable = getTableByLocal(data.getPath());
        if (shareTable == null) {
            //提示同步到云端
            showAskSyncShare(act, data);
        } else {
            //通过fileUid查询
            fileRead2(shareTable, 2);
        }
    }

    public void showDownloadDialog(final Activity act) {
        // The dialog cannot be dismissed by touching outside or pressing back. While it shows, it
        // is published in downloadDlg for progress updates. On dismiss, the progress key and
        // syncKey's task are cleared.
        showDownloadDlg = new GeneralDialog.Builder<DialogCenterTipsBinding>()
                .layoutId(R.layout.dialog_center_tips)
                .intercept(new GeneralDialog.GeneralDialogEvent<DialogCenterTipsBinding>() {
                    @Override
                    public void getView(DialogCenterTipsBinding mBinding) {
                        mBinding.title.setText("下载到本地");
                        mBinding.content.setText("下载中，请稍等...0%");
                        mBinding.button2.setVisibility(View.GONE);
                        mBinding.button3.setVisibility(View.GONE);
                        mBinding.button1.setText("取消");
                        mBinding.button1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDownloadDlg.dismiss();
                                // Cancel disposes the running download, so none of its callbacks
                                // run afterwards.
                                if (downLoadSubscriber != null && downLoadSubscriber.isPresent()) {
                                    downLoadSubscriber.get().dispose();
                                }
                            }
                        });
                    }
                }).getDefault(act);
        showDownloadDlg.setCanceledOnTouchOutside(false);
        //点击返回键不能返回。
        showDownloadDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for a back-key press consumes it, so the dialog stays open.
                return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        showDownloadDlg.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //修改对话框状态
                downloadDlg = showDownloadDlg;
            }
        });
        showDownloadDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //修改对话框状态
                downloadDlg = null;
                loadPath = null;
                removeData(syncKey);
            }
        });
        showDownloadDlg.show();
    }

    public void showUploadDialog(final Activity act, int type) {
        String title;
        String content;
        // The type 3 title is the exact text uploadProgress compares against when it picks its
        // wording.
        if (type == 3) {
            title = "上传到云端";
            content = "上传中，请稍等...0%";
        } else {
            title = "同步到云端";
            content = "同步中，请稍等...0%";
        }
        final String titleTxt = title;
        final String contentTxt = content;
        showUploadDlg = new GeneralDialog.Builder<DialogCenterTipsBinding>()
                .layoutId(R.layout.dialog_center_tips)
                .intercept(new GeneralDialog.GeneralDialogEvent<DialogCenterTipsBinding>() {
                    @Override
                    public void getView(DialogCenterTipsBinding mBinding) {
                        mBinding.title.setText(titleTxt);
                        mBinding.content.setText(contentTxt);
                        mBinding.button2.setVisibility(View.GONE);
                        mBinding.button3.setVisibility(View.GONE);
                        mBinding.button1.setText("取消");
                        mBinding.button1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showUploadDlg.dismiss();
                                // For sync and share uploads the task is removed before the upload
                                // is disposed.
                                if (type != 3) {
                                    removeData(syncKey);
                                }
                                if (uploadDisposable != null && uploadDisposable.isPresent()) {
                                    uploadDisposable.get().dispose();
                                }
                            }
                        });
                    }
                }).getDefault(act);
        showUploadDlg.setCanceledOnTouchOutside(false);
        //点击返回键不能返回。
        showUploadDlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        showUploadDlg.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //修改对话框状态
                uploadDlg = showUploadDlg;
            }
        });
        showUploadDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //修改对话框状态
                uploadDlg = null;
                loadPath = null;
                removeData(syncKey);
                // A failure state left by the upload is reset to 2 when the dialog closes, so the
                // icon returns to ready to sync.
                if (syncState < 0) {
                    syncState = 2;
                    setEventId(FILE_EXCESS_1);
                }
            }
        });
        showUploadDlg.show();
    }

    public void showAskSyncShare(final Activity act, final FileItemData itemData) {
        showAskSyncDlg = new GeneralDialog.Builder<DialogCenterTipsBinding>()
                .layoutId(R.layout.dialog_center_tips)
                .intercept(new GeneralDialog.GeneralDialogEvent<DialogCenterTipsBinding>() {
                    @Override
                    public void getView(DialogCenterTipsBinding mBinding) {
                        mBinding.title.setText("同步到云端");
                        mBinding.content.setText("同步到云端即可生成链接分享给你的好友，你可以在云端-同步的文件夹内查看和管理文件。");
                        mBinding.button1.setVisibility(View.GONE);
                        mBinding.button2.setText("取消");
                        mBinding.button3.setText("确认");
                        mBinding.button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showAskSyncDlg.dismiss();
                            }
                        });
                        mBinding.button3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showAskSyncDlg.dismiss();
                                // Uses overwrite 1 and type 2, so a success opens the link-type
                                // sheet through uploadFileSync.
                                uploadToken(itemData.getPath(), 1, 2);
                            }
                        });
                    }
                }).getDefault(act);
        showAskSyncDlg.show();
    }

    public void selectDeadlineShow(int position) {
        // Positions 1 to 4 mark one option. Any other value leaves all marks hidden. It does
        // nothing while the sheet is closed.
        if (deadlineDialog == null || !deadlineDialog.isShowing()) {
            return;
        }
        DialogShareUrlDeadlineBinding binding = deadlineDialog.getBding();
        if (binding == null) {
            return;
        }
        binding.oneDaySelect.setVisibility(View.GONE);
        binding.sevenDaySelect.setVisibility(View.GONE);
        binding.thirtyDaySelect.setVisibility(View.GONE);
        binding.foreverDaySelect.setVisibility(View.GONE);
        switch (position) {
            case 1:
                binding.oneDaySelect.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.sevenDaySelect.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.thirtyDaySelect.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.foreverDaySelect.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void showDeadlineDialog(final Activity act, final FileItemData data,
                                   final ShareCreateDTO createDTO, String deadline) {
        checkDialog(deadlineDialog);
        deadlineDialog = new BottomSheetDialogDesign<DialogShareUrlDeadlineBinding>(act, R.layout.dialog_share_url_deadline) {
            @Override
            public void initView(final DialogShareUrlDeadlineBinding bding) {
                bding.img.setImageResource(data.getImg());
                bding.title.setText(data.getTitle());
                bding.subtitle.setText(data.getSubTitle());
                bding.oneDaySelect.setVisibility(View.GONE);
                bding.sevenDaySelect.setVisibility(View.GONE);
                bding.thirtyDaySelect.setVisibility(View.GONE);
                bding.foreverDaySelect.setVisibility(View.GONE);
                // The initial mark comes from matching the deadline text shown in the link sheet
                // against four exact labels. Any other text leaves nothing marked.
                if ("1天".equals(deadline)) {
                    bding.oneDaySelect.setVisibility(View.VISIBLE);
                } else if ("7天".equals(deadline)) {
                    bding.sevenDaySelect.setVisibility(View.VISIBLE);
                } else if ("30天".equals(deadline)) {
                    bding.thirtyDaySelect.setVisibility(View.VISIBLE);
                } else if ("永久".equals(deadline)) {
                    bding.foreverDaySelect.setVisibility(View.VISIBLE);
                }
                bding.oneDayGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new expiry is one day ahead in seconds. The secret is kept, and
                        // deadlineShow records the choice for the success callback to mark.
                        long calcDay = MyUtils.getValidTime(1) / 1000;
                        deadlineShow = 1;
                        shareUpdate(3, createDTO.getShareUid(), calcDay, createDTO.getSecret());
                    }
                });
                bding.sevenDayGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long calcDay = MyUtils.getValidTime(7) / 1000;
                        deadlineShow = 2;
                        shareUpdate(3, createDTO.getShareUid(), calcDay, createDTO.getSecret());
                    }
                });
                bding.thirtyDayGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long calcDay = MyUtils.getValidTime(30) / 1000;
                        deadlineShow = 3;
                        shareUpdate(3, createDTO.getShareUid(), calcDay, createDTO.getSecret());
                    }
                });
                bding.foreverDayGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deadlineShow = 4;
                        // The permanent option sends the same fixed expiry constant that
                        // shareCreate uses for an open link.
                        shareUpdate(3, createDTO.getShareUid(), 4070880000L, createDTO.getSecret());
                    }
                });
                bding.close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deadlineDialog.dismiss();
                    }
                });
            }
        };
        deadlineDialog.show();
    }

    public void showUrlPwdDialog(final Activity act, final FileItemData data) {
        // Reads shareDTO, which must already hold the current share. A non-empty secret shows the
        // password row, the deadline and the wording for copying link plus password.
        checkDialog(urlPwdDialog);
        urlPwdDialog = new BottomSheetDialogDesign<DialogShareUrlPwdBinding>(act, R.layout.dialog_share_url_pwd) {
            @Override
            public void initView(final DialogShareUrlPwdBinding bding) {
                bding.img.setImageResource(data.getImg());
                bding.title.setText(data.getTitle());
                bding.subtitle.setText(data.getSubTitle());
                bding.url.setText("https://share.reader.example/share.html?id=" + shareDTO.getShareUid());
                if (!TextUtils.isEmpty(shareDTO.getSecret())) {
                    bding.addPwdGroup.setVisibility(View.GONE);
                    bding.pwdGroup.setVisibility(View.VISIBLE);
                    bding.pwd.setText(shareDTO.getSecret());
                    bding.deadline.setText(MyUtils.getDateStr(shareDTO.getCreatedAt(), shareDTO.getExpiredAt()));
                    bding.copy.setText("复制链接密码");
                } else {
                    bding.addPwdGroup.setVisibility(View.VISIBLE);
                    bding.pwdGroup.setVisibility(View.GONE);
                    bding.copy.setText("复制链接");
                }
                bding.addPwd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding a password makes a new 4-character secret and resets the expiry
                        // to seven days.
                        String s = MyUtils.getRandomString(4);
                        long calcDay = MyUtils.getValidTime(7) / 1000;
                        shareUpdate(1, shareDTO.getShareUid(), calcDay, s);
                    }
                });
                bding.deletePwd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareUpdate(2, shareDTO.getShareUid(), 4070880000L, "");
                    }
                });
                bding.deadline.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeadlineDialog(act, data, shareDTO, bding.deadline.getText().toString());
                    }
                });
                bding.cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        urlPwdDialog.dismiss();
                        // Cancel closes the sheet and deletes the share on the server.
                        shareDelete(shareDTO.getShareUid());
                    }
                });
                bding.close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        urlPwdDialog.dismiss();
                    }
                });
                bding.copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //复制链接
                        urlPwdDialog.dismiss();
                        String text;
                        // The copied text includes the password line only when the share has a
                        // secret.
                        if (!TextUtils.isEmpty(shareDTO.getSecret())) {
                            text = "我通过文档阅读器分享给你一个文件：" + data.getTitle() + "\n链接：" +
                                    "https://share.reader.example/share.html?id=" + shareDTO.getShareUid()
                                    + "\n密码：" + shareDTO.getSecret() + "\n打开链接即可获取！";
                        } else {
                            text = "我通过文档阅读器分享给你一个文件：" + data.getTitle() + "\n链接：" +
                                    "https://share.reader.example/share.html?id=" + shareDTO.getShareUid()
                                    + "\n打开链接即可获取！";
                        }
                        ClipboardUtils.copyText(text);
                        showMsg(ToastType.INFO, "复制成功");
                    }
                });
            }
        };
        urlPwdDialog.show();
    }

    public void showUrlSelectDialog(final Activity act, final FileItemData data, final FileSyncTable table) {
        // The earlier sheet is closed even when data is null, and nothing new is shown in that
        // case.
        checkDialog(FileExcessViewModel.this.urlSelectDialog);
        if (data == null) {
            return;
        }
        urlSelectDialog = new BottomSheetDialogDesign<DialogShareUrlSelectBinding>(act, R.layout.dialog_share_url_select) {
            @Override
            public void initView(final DialogShareUrlSelectBinding bding) {
                bding.img.setImageResource(data.getImg());
                bding.title.setText(data.getTitle());
                bding.subtitle.setText(data.getSubTitle());
                bding.openSelect.setVisibility(View.VISIBLE);
                bding.encryptSelect.setVisibility(View.GONE);
                bding.openGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bding.openSelect.setVisibility(View.VISIBLE);
                        bding.encryptSelect.setVisibility(View.GONE);
                    }
                });
                bding.encryptGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bding.openSelect.setVisibility(View.GONE);
                        bding.encryptSelect.setVisibility(View.VISIBLE);
                    }
                });
                bding.creat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //开始创建链接
                        urlSelectDialog.dismiss();
                        // The visible mark decides the link type. The open link is preselected.
                        if (bding.openSelect.getVisibility() == View.VISIBLE) {
                            shareCreate(data, table, false);
                        } else {
                            shareCreate(data, table, true);
                        }
                    }
                });
                bding.cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        urlSelectDialog.dismiss();
                    }
                });
                bding.close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        urlSelectDialog.dismiss();
                    }
                });
            }
        };
        urlSelectDialog.show();
    }

    public void showShareDialog(final Activity act) {
        checkDialog(shareDialog);
        shareDialog = new BottomSheetDialogDesign<DialogShareLinkBinding>(act, R.layout.dialog_share_link) {
            @Override
            public void initView(final DialogShareLinkBinding bding) {
                // The sheet stays open here. shareRead or the share upload closes it once the next
                // sheet is ready.
                bding.link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getShareLink(act);
                    }
                });
                bding.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                        shareFiles(act);
                    }
                });
                bding.cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                    }
                });
            }
        };
        shareDialog.show();
    }

    public void shareFiles(Activity act) {
        // Nothing happens with no selection. One file is shared as a single URI and several as a
        // URI list, all through the package's FileProvider authority and the system chooser.
        if (GlobalData.selectDatas.size() == 0) {
            return;
        }
        if (GlobalData.selectDatas.size() == 1) {
            Uri uri = FileProvider.getUriForFile(act, act.getPackageName() +
                    ".sdcardFileProvider", new File(GlobalData.selectDatas.get(0).getPath()));
            new Share.Builder(act).setContentType("*/*").setShareFileUri(uri)
                    .isMultiple(false).setTitle("单文件分享").setOnActivityResult(9003)
                    .forcedUseSystemChooser(true).shareCallback(new ShareCallback() {
                @Override
                public void showSuccess() {
                    shareSuccess();
                }

                @Override
                public void showFail() {
                    showMsg(ToastType.ERROR, "系统分享功能受限！");
                }
            }).build().shareBySystem();
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            Uri uri;
            for (FileItemData data : GlobalData.selectDatas) {
                uri = FileProvider.getUriForFile(act, act.getPackageName() +
                        ".sdcardFileProvider", new File(data.getPath()));
                uris.add(uri);
            }
            new Share.Builder(act).setContentType("*/*").setShareFileUris(uris)
                    .isMultiple(true).setTitle("多文件分享").setOnActivityResult(9003)
                    .forcedUseSystemChooser(true).shareCallback(new ShareCallback() {
                @Override
                public void showSuccess() {
                    shareSuccess();
                }

                @Override
                public void showFail() {
                    showMsg(ToastType.ERROR, "系统分享功能受限！");
                }
            }).build().shareBySystem();
        }
    }

    /**
     * Empty in this class. It is called after the system share reports success.
     */
    public void shareSuccess() {
    }

    public void showMemberDialog() {
        showMemberDlg = new GeneralDialog.Builder<DialogCenterTipsBinding>()
                .layoutId(R.layout.dialog_center_tips)
                .intercept(new GeneralDialog.GeneralDialogEvent<DialogCenterTipsBinding>() {
                    @Override
                    public void getView(DialogCenterTipsBinding mBinding) {
                        mBinding.title.setText("提示");
                        // Shows syncMsg, so dealError fills it before calling this.
                        mBinding.content.setText(FileExcessViewModel.this.syncMsg);
                        mBinding.button1.setVisibility(View.GONE);
                        mBinding.button2.setText("取消");
                        mBinding.button3.setText("订阅会员");
                        mBinding.button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showMemberDlg.dismiss();
                            }
                        });
                        mBinding.button3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showMemberDlg.dismiss();
                                activity.startActivity(getIntent(activity, TrialPayActivity.class).build());
                            }
                        });
                    }
                }).getDefault(activity);
        showMemberDlg.show();
    }

}
