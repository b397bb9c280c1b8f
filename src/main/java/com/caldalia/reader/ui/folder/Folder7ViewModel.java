/*
 * Drives a file-browser page whose content depends on the inherited mode: the entries of one
 * folder, the phone-wide document scan, the recycle-bin records, the prebuilt
 * GlobalData.wechatDatas or GlobalData.qqDatas lists, or a folder topped with the app's two
 * special folders. Every loader fills the shared list field, then refreshList sorts it and hands
 * that same list object to a list or grid BaseQuickAdapter, and checkList toggles the empty page.
 * Slow scans and sorts run on TinyTaskExecutor worker threads and post their results back to the
 * main thread, where they check isFinish and binding and skip UI work once the page is finishing.
 * Item taps open files or child folders through Folder7Fragment. The per-item menu and the
 * multi-select bar pass their targets on through GlobalData.selectDatas, and RxBus events from
 * other screens trigger refreshes. Thumbnails are cached per path in thumpMap and filled
 * asynchronously, and each one that arrives rebinds its row.
 */
package com.caldalia.reader.ui.folder;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tencent.bugly.crashreport.CrashReport;
import com.caldalia.reader.R;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UmengEventConfig;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityFolder7Binding;
import com.caldalia.reader.databinding.DialogFileOperation7Binding;
import com.caldalia.reader.entity.event.CloseMoveEvent;
import com.caldalia.reader.entity.event.ConvertSizeEvent;
import com.caldalia.reader.entity.event.ExternalFileSaveEvent;
import com.caldalia.reader.entity.event.FavoriteChangeEvent;
import com.caldalia.reader.entity.event.FileTransportEvent;
import com.caldalia.reader.entity.event.Img2PdfSizeEvent;
import com.caldalia.reader.entity.event.MyMainEvent;
import com.caldalia.reader.entity.event.NewFolderEvent;
import com.caldalia.reader.entity.event.RefreshThumpEvent;
import com.caldalia.reader.entity.event.RemoveEvent;
import com.caldalia.reader.entity.event.ResCoverEvent;
import com.caldalia.reader.entity.event.UpdatePhonePdfEvent;
import com.caldalia.reader.entity.pdf.PDFFileInfo;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.entity.server.FileItemThumpData;
import com.caldalia.reader.entity.server.PdfPermission;
import com.caldalia.reader.entity.table.FavoriteTable;
import com.caldalia.reader.entity.table.RecentlyDeletedTable;
import com.caldalia.reader.helper.MobclickAgentHelper;
import com.caldalia.reader.helper.WorkTableHelper;
import com.caldalia.reader.manager.TbsManager;
import com.caldalia.reader.manager.convert.AsynGetThumb;
import com.caldalia.reader.manager.convert.AsynSaveFile;
import com.caldalia.reader.manager.convert.CheckDocumentFile;
import com.caldalia.reader.manager.convert.ConvertManager;
import com.caldalia.reader.manager.file.FileOperationCallUI;
import com.caldalia.reader.manager.file.FileOperationManager;
import com.caldalia.reader.ui.base.MyBasePopuWindow;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.base.MyBottomSheetDialog;
import com.caldalia.reader.ui.image.ImageActivity;
import com.caldalia.reader.ui.move.MoveActivity;
import com.caldalia.reader.ui.recently.FileFlowViewModel;
import com.caldalia.reader.ui.searchfile.SearchFileActivity;
import com.caldalia.reader.utils.MyUtils;
import com.caldalia.reader.utils.PdfUtils;
import com.caldalia.reader.utils.PermissionUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import me.goldze.mvvmhabit.bus.RxBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * A single view model serves several page kinds, and the inherited mode decides which. Mode 2 uses
 * the phone scan, 3 the folder plus special folders, 4 the recycle bin, 5 and 6 the GlobalData
 * wechat and qq lists, and any other value a plain folder listing. Many branches below test mode,
 * so a new mode needs a case in refreshAll, initView, showSort and the event handlers.
 */
public class Folder7ViewModel extends FileFlowViewModel<ActivityFolder7Binding> {

    private static final String TAG = "FolderViewModel_";
    protected int startModel;
    /**
     * Rebuilt on every showSort call. setSortView reads its content view, so setSortView must only
     * run after showSort has created it.
     */
    private MyBasePopuWindow sortWindow;
    private MyBasePopuWindow popuWindow;
    private MyBottomSheetDialog selectImageDialog;

    /**
     * The two adapters are created lazily by setList and setGrid, and both keep the same list
     * instance. Code that notifies them assumes the one for the current listMode already exists.
     */
    private QuickListAdapter quickListAdapter;
    private QuickGridAdapter quickGridAdapter;
    /**
     * The folder this page shows. Its path is what findFolderFiles lists, what move and copy
     * record as GlobalData.srcPath, and what the CloseMoveEvent handler compares against the root
     * and source paths.
     */
    public FileItemData fileItemData;

    /**
     * Target thumbnail size in pixels, passed to both the PDF and the image thumbnail loaders so
     * that cached bitmaps match the card size.
     */
    private final int thumpWidth = ConvertUtils.dp2px(54);
    private final int thumpHeight = ConvertUtils.dp2px(72);
    /**
     * Recycle-bin entries rebuilt by findDeleteFiles from the deleted-files table. Only rows whose
     * stored path still exists on disk are kept.
     */
    private List<FileItemData> datas = new CopyOnWriteArrayList<>();
    /**
     * True while multi-select is active. itemClick then toggles check marks instead of opening
     * items, and convertView swaps the more button for a checkbox.
     */
    private boolean selectMode = false;
    /**
     * Mirrors whether every selectable item is checked. It drives the select-all button label and
     * is what updateAll applies to each item.
     */
    private boolean isAll = false;
    /**
     * The single data list for both adapters. setList and setGrid pass this exact object to
     * setNewInstance, so the clear and addAll calls elsewhere change adapter data in place and
     * must be followed by a notify. CopyOnWriteArrayList lets the worker-thread sort and the
     * snapshot loops iterate it without concurrent-modification errors.
     */
    private List<FileItemData> list = new CopyOnWriteArrayList<>();
    /**
     * Directories found by findFolderFiles. setList and setGrid refill an empty list from this
     * list before sorting.
     */
    private List<FileItemData> listDefault = new CopyOnWriteArrayList<>();
    /**
     * The special folders found by setListDefalt. dealOtherFiles inserts them at the head of list
     * for mode 3.
     */
    private List<FileItemData> listSpecial = new CopyOnWriteArrayList<>();
    /**
     * Set in onDestroy and read from worker threads, hence volatile. Background loaders check it
     * both before posting and inside the posted runnable, because the page can be destroyed
     * between the two steps.
     */
    private volatile boolean isFinish = false;

    /**
     * Set once the all-files settings screen has been opened from requestPermission. The
     * MyMainEvent handler consumes it to run the phone scan once the user comes back.
     */
    private boolean isOpenPhonePermission=false;

    public Folder7ViewModel(Application application, MyRepository repository) {
        super(application, repository);
        // Each page instance gets its own random id, so two folder pages open at the same time get
        // different ids.
        pageUuid = UUID.randomUUID().toString();
        isAutoAnswer = true;
    }


    /**
     * Handles the buttons of the per-item menu dialog. menuPosition indexes list, and most
     * branches call dealSingleData first so that the shared helpers, which read
     * GlobalData.selectDatas, act on just this one item.
     */
    private View.OnClickListener clickViews = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.addStar) {
                // checkDocument runs first so that a document of nonzero documentType is saved to
                // disk before its path is stored as a favorite. On a failed save the warning toast
                // shows and the menu stays open.
                checkDocument(list.get(menuPosition), new CheckDocumentFile() {
                    @Override
                    public void complete() {
                        // dealSingleData has to come before addStar, because addStar reads
                        // GlobalData.selectDatas.get(0) and not menuPosition.
                        dealSingleData();
                        addStar();
                        menuDialog.dismiss();
                        // Other screens listening for FavoriteChangeEvent refresh their favorite
                        // lists. The row here updates through the notifyItemChanged call inside
                        // addStar.
                        RxBus.getDefault().post(new FavoriteChangeEvent());
                    }

                    @Override
                    public void error() {
                        showMsg(MyBaseViewModel.ToastType.WARNING, "收藏失败！");
                    }
                });
            } else if (v.getId() == R.id.removeStar) {
                checkDocument(list.get(menuPosition), new CheckDocumentFile() {
                    @Override
                    public void complete() {
                        dealSingleData();
                        removeStar();
                        menuDialog.dismiss();
                        RxBus.getDefault().post(new FavoriteChangeEvent());
                    }

                    @Override
                    public void error() {
                        showMsg(MyBaseViewModel.ToastType.WARNING, "移除收藏失败！");
                    }
                });

            } else if (v.getId() == R.id.syncImg) {
                // syncFile decides between syncing, showing a dialog or showing a popup from
                // syncState, and it returns early when the user is not logged in.
                syncFile();
            } else if (v.getId() == R.id.deleteNow) {
                // The selection is copied before the dialog closes, so showSureDelete can still
                // find the item in GlobalData.selectDatas.
                dealSingleData();
                showSureDelete(list);
                menuDialog.dismiss();
            } else if (v.getId() == R.id.recover) {
                dealSingleData();
                showSureRecover(list);
                menuDialog.dismiss();
            } else if (v.getId() == R.id.convert) {
                // Conversion from PDF. The pay label and checkMemberType are set before
                // checkLoginAndVip2 so that a paywall shown by that check carries them. When the
                // check passes they are reset to the neutral values.
                MobclickAgentHelper.onEvent(activity, "file_view_more_pdf2office");

                menuDialog.dismiss();

                checkDocument(list.get(menuPosition), new CheckDocumentFile() {
                    @Override
                    public void complete() {

                        UmengEventConfig.PAY_LABEL = "pdf2office";
                        GlobalData.checkMemberType = 1;

                        if (checkLoginAndVip2()) {

                            GlobalData.checkMemberType = 0;
                            UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";

                            //跳转转换界面
                            convertType = 1;
                            select=1;
                            checkAccessType(8, new PdfPermission(), list.get(menuPosition));
                        }

                    }

                    @Override
                    public void error() {

                    }
                });

            } else if (v.getId() == R.id.convertPdf) {
                menuDialog.dismiss();

                // The file extension picks the conversion: a CAD file gets convertType 5 with the
                // cad2pdf label, and anything else gets convertType 3 with office2pdf. That same
                // convertType is later passed to checkTask.
                if (MyUtils.isCad(list.get(menuPosition).getPath())) {
                    MobclickAgentHelper.onEvent(activity, "file_view_more_cad2pdf");

                    convertType = 5;
                    UmengEventConfig.PAY_LABEL = "cad2pdf";
                } else {
                    MobclickAgentHelper.onEvent(activity, "file_view_more_office2pdf");

                    convertType = 3;
                    UmengEventConfig.PAY_LABEL = "office2pdf";
                }

                GlobalData.checkMemberType = 1;
                if (checkLoginAndVip2()) {
                    GlobalData.checkMemberType = 1;
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";

                    // checkConvert only runs when checkTask returns true for this path and
                    // convertType.
                    if (checkTask(list.get(menuPosition).getPath(), convertType)) {
                        checkConvert(list.get(menuPosition));
                    }
                }

            } else if (v.getId() == R.id.share) {
                MobclickAgentHelper.onEvent(activity, "file_view_more_share");

                dealSingleData();
                menuDialog.dismiss();
                checkDocument(list.get(menuPosition), new CheckDocumentFile() {
                    @Override
                    public void complete() {
                        // When checkShareForSystem returns false the files go straight to
                        // shareFiles. Otherwise the app's own share dialog is shown first.
                        if (!checkShareForSystem()) {
                            shareFiles(activity);
                        } else {
                            showShareDialog(activity);
                        }
                    }

                    @Override
                    public void error() {

                    }
                });


            } else if (v.getId() == R.id.rename) {
                dealSingleData();
                menuDialog.dismiss();
                renameFilesPopup();
            } else if (v.getId() == R.id.move) {
                dealSingleData();
                // Recording the source folder lets the CloseMoveEvent handler recognise this page
                // as the origin when the move screen closes. The move screen always starts at the
                // root folder, and the move button sends MOVE_MODE 1.
                GlobalData.srcPath = fileItemData.getPath();
                activity.startActivity(getIntent(MoveActivity.class).putExtra("MOVE_DATA", GlobalData.rootFileItemData).putExtra("MOVE_MODE", 1).putExtra("MOVE_ROOT", true).build());
                menuDialog.dismiss();
            } else if (v.getId() == R.id.copy) {
                dealSingleData();
                // Same hand-off as move, except the copy button sends MOVE_MODE 2. That value is
                // the one the CloseMoveEvent handler matches to offer the snackbar that opens the
                // destination folder.
                GlobalData.srcPath = fileItemData.getPath();
                activity.startActivity(getIntent(MoveActivity.class).putExtra("MOVE_DATA", GlobalData.rootFileItemData).putExtra("MOVE_MODE", 2).putExtra("MOVE_ROOT", true).build());
                menuDialog.dismiss();
            } else if (v.getId() == R.id.delete) {
                dealSingleData();
                showSureRemove(list);
                menuDialog.dismiss();
            } else if (v.getId() == R.id.print) {
                dealSingleData();
                menuDialog.dismiss();
                // Printing also waits for checkDocument, so a file that has to be saved first is
                // on disk before printFile reads it.
                checkDocument(list.get(menuPosition), new CheckDocumentFile() {
                    @Override
                    public void complete() {
                        printFile();
                    }

                    @Override
                    public void error() {

                    }
                });
            }
        }
    };

    /**
     * Rescans the GlobalData.qqDatas source on a worker thread. Pull-to-refresh passes false
     * because the SwipeRefreshLayout already shows progress, and the posted step in getQqData
     * hides both indicators.
     */
    private void searchQq(boolean isShow) {

        if (isShow) {
            showLoading();
        }
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {

                synchronized (this) {
                    try {
                        getQqData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Same flow as searchQq, but for the wechat list, with getWechatData doing the worker and
     * main-thread halves.
     */
    private void searchWechat(boolean isShow) {

        if (isShow) {
            showLoading();
        }
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {

                synchronized (this) {
                    try {
                        getWechatData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Full phone scan used by mode 2. Locking on the class means scans started by several pages of
     * this type run one at a time, so GlobalData.phoneDatas is never cleared and refilled by two
     * scans at once.
     */
    public void searchPdf(boolean isShow) {

        if (isShow) {
            showLoading();
        }
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {

                synchronized (Folder7ViewModel.class) {
                    try {
                        getPdfData();
                        // The flag is only set after getPdfData returns without throwing. After
                        // that, refreshAll in mode 2 reuses GlobalData.phoneDatas instead of going
                        // through requestPermission again.
                        GlobalData.isSearchPhoneData = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    /**
     * Runs on the worker thread. The main-thread step reads GlobalData.qqDatas again through
     * dealQqFiles, then hides the loading dialog and stops the refresh spinner.
     */
    private void getQqData() {
        PdfUtils.getQqDataFiles();

        if (isFinish) {
            return;
        }

        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {

                if (isFinish) {
                    return;
                }
                // binding can be null here if the view has already been torn down while isFinish
                // is still false, so the step skips the view work entirely.
                if (binding == null) {
                    return;
                }

                hideLoading();
                dealQqFiles();
                binding.SwipeRefresh.setRefreshing(false);
            }
        });

    }

    private void getWechatData() {
        PdfUtils.getWechatDataFiles();

        if (isFinish) {
            return;
        }

        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {

                if (isFinish) {
                    return;
                }
                if (binding == null) {
                    return;
                }

                hideLoading();
                dealWechatFiles();
                binding.SwipeRefresh.setRefreshing(false);
            }
        });

    }

    /**
     * Runs on the worker thread. The local list shadows the field, and every PDFFileInfo is
     * converted to a FileItemData with localType 1 before being appended to the shared
     * GlobalData.phoneDatas.
     */
    private void getPdfData() {

        ArrayList<PDFFileInfo> list = PdfUtils.getDocumentData(activity);

        // The shared list is cleared before it is refilled, so a scan that returns fewer documents
        // also removes the ones that no longer exist.
        GlobalData.phoneDatas.clear();

        for (PDFFileInfo item : list) {
            FileItemData convertData = convertData(item);
            convertData.setLocalType(1);
            GlobalData.phoneDatas.add(convertData);
        }

        if (isFinish) {
            return;
        }

        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {

                if (isFinish) {
                    return;
                }
                if (binding == null) {
                    return;
                }

                hideLoading();
                dealPhoneFiles();
                binding.SwipeRefresh.setRefreshing(false);
            }
        });

    }

    /**
     * Rebuilds listSpecial from the two app folders under GlobalData.appPath, and only includes
     * those that exist on disk. The "转换" folder is also published as
     * GlobalData.convertFileItemData.
     */
    private void setListDefalt() {

        listSpecial.clear();

        File transport = new File(GlobalData.appPath + "/传输");
        if (transport.exists()) {
            listSpecial.add(convertData(PdfUtils.getFileInfoFromFile(transport)));
        }

        //增加转换
        File convert = new File(GlobalData.appPath + "/转换");
        if (convert.exists()) {
            GlobalData.convertFileItemData = convertData(PdfUtils.getFileInfoFromFile(convert));
            listSpecial.add(GlobalData.convertFileItemData);
        }

    }

    /**
     * Entry point for mode 2 when no scan has run yet. It first shows whatever list holds, which
     * may be empty, and then takes one of three paths. If storage and all-files access are both
     * granted it scans now. If only storage is granted it opens the all-files settings and waits
     * for MyMainEvent. Otherwise it asks for storage and makes the same decision in the callback.
     */
    private void requestPermission() {

        refreshList();
        checkList();

        if (PermissionUtils.checkMyPermission(activity, PermissionUtils.permissionsGroup2)) {
            if (PermissionUtils.checkAllStorage()) {
                //已经打开了所有文件权限
                searchPdf(true);
            } else {
                //没有打开所有文件权限
                if (PermissionUtils.requestAllStorage(activity)) {
                    // The flag is armed only when requestAllStorage reports that the settings
                    // screen was opened. If it could not be opened, the user gets a
                    // manual-instructions message and no scan is queued.
                    isOpenPhonePermission=true;
                } else {
                    showMsg(MyBaseViewModel.ToastType.INFO, "无法自动进入设置界面，请手动打开应用程序管理所有文件开关，方便获取您手机里的PDF文件！");
                }
            }
        } else {
            //没有打开存储权限
            PermissionUtils.requestStorage(fragment, new Consumer<Permission>() {
                @Override
                public void accept(Permission p) throws Exception {

                    if (PermissionUtils.checkAllStorage()) {
                        //已经打开了所有文件权限
                        searchPdf(true);
                    } else {
                        //没有打开所有文件权限
                        if (PermissionUtils.requestAllStorage(activity)) {
                            TinyTaskExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    isOpenPhonePermission=true;
                                }
                            },500);
                        } else {
                            showMsg(MyBaseViewModel.ToastType.INFO, "无法自动进入设置界面，请手动打开应用程序管理所有文件开关，方便获取您手机里的PDF文件！");
                        }
                    }
                }
            });
        }
    }

    /**
     * Reloads the page for the current mode. The cached lists for modes 5 and 6 are only copied
     * here, so fresh data for those modes needs searchWechat or searchQq through pull-to-refresh.
     */
    public void refreshAll() {
        switch (mode) {
            case 2:
                //本地pdf
                if (!GlobalData.isSearchPhoneData) {
                    requestPermission();
                } else {
                    dealPhoneFiles();
                }
                break;
            case 3:
                dealOtherFiles();
                break;
            case 4:
                //回收站
                dealDeleteFiles();
                break;
            case 5:
                //微信
                dealWechatFiles();
                break;
            case 6:
                //qq
                dealQqFiles();
                break;
            default:
                dealFolders();
                break;
        }
    }

    /**
     * Builds the recycle-bin view, then hands it to the adapter and updates the empty page.
     */
    private void dealDeleteFiles() {
        findDeleteFiles();
        refreshList();
        checkList();
    }

    private void findDeleteFiles() {
        try {
            List<RecentlyDeletedTable> tables = WorkTableHelper.Companion.getInstance().queryForAllD();
            // When the table is empty or null, datas and list are left as they were. Failures
            // while querying or reading files are caught and printed, so the page falls back to
            // its previous content.
            if (tables != null && tables.size() > 0) {
                datas.clear();
                for (RecentlyDeletedTable table : tables) {
                    File folder = new File(table.getdPath());
                    if (folder.exists()) {
                        FileItemData data = convertFolderData(PdfUtils.getFileInfoFromFile(folder));
                        data.setLocalType(table.getLocalType());
                        // The stored name becomes the title, so a recycle-bin entry shows the name
                        // the file had before deletion, whatever its current on-disk name is.
                        data.setTitle(table.getName());
                        datas.add(data);
                    }
                }

                List<FileItemData> folders = new ArrayList<>();
                List<FileItemData> files = new ArrayList<>();

                // Directories already in list are kept and the rows in datas are appended after
                // them. For example, a list of two folders and three old files with four existing
                // table rows becomes the two folders followed by the four recycle-bin entries.
                List<FileItemData> tmps = new CopyOnWriteArrayList(list);
                for (FileItemData data : tmps) {
                    if (data.isDirectory()) {
                        folders.add(data);
                    } else {
                        files.add(data);
                    }
                }

                list.clear();
                list.addAll(folders);
                list.addAll(datas);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a fresh copy of the global scan result, so later clear and addAll calls on list cannot
     * empty GlobalData.phoneDatas. refreshList then passes the new instance to the adapter through
     * setNewInstance.
     */
    private void dealPhoneFiles() {
        list = new CopyOnWriteArrayList(GlobalData.phoneDatas);

        refreshList();
        checkList();
    }

    private void dealWechatFiles() {
        list = new CopyOnWriteArrayList(GlobalData.wechatDatas);

        refreshList();
        checkList();
    }

    private void dealQqFiles() {
        list = new CopyOnWriteArrayList(GlobalData.qqDatas);

        refreshList();
        checkList();
    }

    /**
     * findFolderFiles clears and refills list, and only then are the special folders inserted at
     * index 0. The sort in refreshList may still move them.
     */
    private void dealOtherFiles() {
        findFolderFiles();
        setListDefalt();
        list.addAll(0, listSpecial);

        refreshList();
        checkList();
    }

    private void dealFolders() {
        findFolderFiles();
        refreshList();
        checkList();
    }

    protected void showMoreView() {
        showSort();
    }


    /**
     * Nothing is set up when the base class flagged a page error. Pull-to-refresh is only enabled
     * for modes 2, 5 and 6, the modes whose data comes from a background scan that onRefresh below
     * can restart.
     */
    @Override
    public void initView() {
        super.initView();

        if (isPageError) {
            return;
        }

        // Called before refreshAll so that the first setList or setGrid call already sorts with
        // the saved order.
        setListSort();

        if (mode == 2 || mode == 5 || mode == 6) {
            binding.SwipeRefresh.setEnabled(true);
        } else {
            binding.SwipeRefresh.setEnabled(false);
        }

        refreshAll();

        binding.SwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each rescan gets false so that no loading dialog appears on top of the spinner.
                // The posted half of each scan calls setRefreshing(false).
                if (mode == 2) {
                    searchPdf(false);
                } else if (mode == 5) {
                    searchWechat(false);
                } else if (mode == 6) {
                    searchQq(false);
                }

            }
        });

    }

    /**
     * Passes the current folder so the search screen can work within it.
     */
    protected void startSearch() {
        activity.startActivity(getIntent(SearchFileActivity.class).putExtra("SEARCH_FILED_ATA", fileItemData).build());
    }

    /**
     * Shows the empty page exactly when list has no items. Every loader calls this after
     * refreshList, so the flag reflects the list after sorting.
     */
    @Override
    public void checkList() {
        if (fragment != null) {
            ((Folder7Fragment) fragment).showNoDataPage(list.size() == 0);
        }
    }

    /**
     * Lists the folder's direct children and skips any that no longer exist. Directories are
     * collected in listDefault and then inserted in front of the files, so before sorting list
     * holds all subfolders followed by all files. If listFilesInDir returns null, list stays
     * empty.
     */
    private void findFolderFiles() {
        list.clear();
        listDefault.clear();
        List<File> folders = FileUtils.listFilesInDir(fileItemData.getPath());
        if (folders != null) {
            for (File file : folders) {
                if (file.exists()) {
                    FileItemData data = convertFolderData(PdfUtils.getFileInfoFromFile(file));
                    if (data.isDirectory()) {
                        listDefault.add(data);
                    } else {
                        list.add(data);
                    }
                }
            }

            list.addAll(0, listDefault);
        }
    }

    /**
     * Builds the overflow popup each time it opens. The new-folder entry is hidden in modes 2, 4,
     * 5 and 6, and the select entry and grid divider in modes 5 and 6. The list and grid check
     * marks reflect listMode.
     */
    private void showSort() {
        //引入窗口配置
        sortWindow = new MyBasePopuWindow(activity);
        sortWindow.setContentView(R.layout.popu_select_more_menu);
        sortWindow.setOffsetX(ConvertUtils.dp2px(5));
        sortWindow.setOffsetY(ConvertUtils.dp2px(-15));
        sortWindow.setBackgroundColor(Color.TRANSPARENT);
        sortWindow.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
        sortWindow.setPopupGravity(Gravity.BOTTOM | Gravity.RIGHT);

        View view = sortWindow.getContentView();
        if (mode == 2 || mode == 4 || mode == 5 || mode == 6) {
            view.findViewById(R.id.newFolderLine).setVisibility(View.GONE);
            view.findViewById(R.id.newFolderGroup).setVisibility(View.GONE);
        }
        if (mode == 5 || mode == 6) {
            view.findViewById(R.id.selectGroup).setVisibility(View.GONE);
            view.findViewById(R.id.gridLine).setVisibility(View.GONE);
        }
        // Only one of the two layout ticks is visible, and INVISIBLE keeps the row width stable
        // whichever one is shown.
        if (listMode) {
            view.findViewById(R.id.gridSelect).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.listSelect).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.gridSelect).setVisibility(View.VISIBLE);
            view.findViewById(R.id.listSelect).setVisibility(View.INVISIBLE);
        }

        view.findViewById(R.id.selectGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortWindow.dismiss();
                showSelectItem(listMode, -1);
            }
        });
        view.findViewById(R.id.newFolderGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortWindow.dismiss();
                showNewFolder(fileItemData, list);
            }
        });
        view.findViewById(R.id.gridGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortWindow.dismiss();

                // Switching layout only acts when the mode actually changes. It persists the
                // choice and rebuilds the adapter with removeCache true, so no view laid out for
                // list rows is reused in the grid.
                if (listMode) {
                    listMode = false;
                    AppSP.SP.put("PAGE_LIST_MODEL", listMode);
                    refreshList(true);
                }
            }
        });
        view.findViewById(R.id.listGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortWindow.dismiss();

                if (!listMode) {
                    listMode = true;
                    AppSP.SP.put("PAGE_LIST_MODEL", listMode);
                    refreshList(true);
                }
            }
        });
        view.findViewById(R.id.nameGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortWindow.dismiss();
                // Tapping the active sort key flips its direction, and tapping another key
                // switches to it ascending. For example, from date ascending, tapping date gives
                // date descending, and tapping name gives sortMode 1 with sortUp true. The choice
                // is saved with putSort before setDataSort reorders on a worker thread.
                if (sortMode == 1) {
                    sortUp = !sortUp;
                    setSortView(true);
                } else {
                    sortMode = 1;
                    sortUp = true;
                    setSortView(false);
                }
                putSort(sortMode, sortUp);
                setDataSort();
            }
        });
        view.findViewById(R.id.dateGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortWindow.dismiss();

                if (sortMode == 2) {
                    sortUp = !sortUp;
                    setSortView(true);
                } else {
                    sortMode = 2;
                    sortUp = true;
                    setSortView(false);
                }
                putSort(sortMode, sortUp);
                setDataSort();
            }
        });
        view.findViewById(R.id.sizeGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortWindow.dismiss();

                if (sortMode == 3) {
                    sortUp = !sortUp;
                    setSortView(true);
                } else {
                    sortMode = 3;
                    sortUp = true;
                    setSortView(false);
                }
                putSort(sortMode, sortUp);
                setDataSort();
            }
        });

        setSortView(false);
        // The popup is anchored to the nav_more view of the activity, with the offsets and gravity
        // set above.
        sortWindow.showPopupWindow(activity.findViewById(R.id.nav_more));
    }


    /**
     * Subscribes to the RxBus events that other screens send after changing files, so this page
     * reloads or patches rows without being recreated.
     */
    @Override
    public void registerRxBus() {
        super.registerRxBus();

        registerBus(CloseMoveEvent.class, new Consumer<CloseMoveEvent>() {
            @Override
            public void accept(CloseMoveEvent entity) throws Exception {
                // Only click 2 is handled. Outside the recycle bin, modes 1 and 2 reload the page
                // and leave multi-select. Modes 9 and 7 only reload when this page shows the root
                // folder.
                if (entity.click == 2) {

                    if (mode != 4) {
                        if (entity.mode == 2 || entity.mode == 1) {
                            refreshAll();
                            checkSelects();
                        }
                    }

                    if (entity.mode == 9 && fileItemData.getPath().equals(GlobalData.rootFileItemData.getPath())) {
                        if (binding == null) {
                            return;
                        } else {
                            refreshAll();
                            return;
                        }
                    }


                    if (entity.mode == 7 && fileItemData.getPath().equals(GlobalData.rootFileItemData.getPath())) {
                        if (binding == null) {
                            return;
                        } else {
                            refreshAll();
                            return;
                        }
                    }


                    // A copy whose source is this page and whose destination is another folder
                    // gets a five-second snackbar. Its action opens the destination folder via
                    // Folder7Fragment.
                    if (entity.mode == 2 && fileItemData.getPath().equals(GlobalData.srcPath)) {
                        if (binding == null) {
                            return;
                        }
                        if (!entity.fileItemData.getPath().equals(fileItemData.getPath())) {
                            showSnackRevocation(binding.parent, 5, "文件已复制", "显示", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideSnack();
                                    ((Folder7Fragment) fragment).toNextFragment(entity.fileItemData);
                                }
                            });
                        }
                    }


                }

            }
        });

        registerBus(NewFolderEvent.class, new Consumer<NewFolderEvent>() {
            @Override
            public void accept(NewFolderEvent entity) throws Exception {
                // When needRefresh is false, the event only re-arms the flag, so the first event
                // after the flag is cleared elsewhere is skipped. Any later event recounts folder
                // entries and redraws.
                if (needRefresh) {
                    refreshFolder(true);
                }
                needRefresh = true;
            }
        });

        registerBus(RemoveEvent.class, new Consumer<RemoveEvent>() {
            @Override
            public void accept(RemoveEvent entity) throws Exception {
                if (needRefresh) {
                    refreshFolder(true);
                }
                needRefresh = true;
            }
        });

        registerBus(Img2PdfSizeEvent.class, new Consumer<Img2PdfSizeEvent>() {
            @Override
            public void accept(Img2PdfSizeEvent entity) throws Exception {
                refreshAll();
            }
        });


        registerBus(RefreshThumpEvent.class, new Consumer<RefreshThumpEvent>() {
            @Override
            public void accept(RefreshThumpEvent entity) throws Exception {
                // Removing the cache entry makes the next convertView call for that path start a
                // new thumbnail load. Only the grid adapter is notified here, and list mode picks
                // the change up on its next bind.
                if (thumpMap.containsKey(entity.path)) {
                    thumpMap.remove(entity.path);
                    if (!listMode) {
                        int i = findItemByPath(entity.path);
                        if (i != -1) {
                            quickGridAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        });

        registerBus(UpdatePhonePdfEvent.class, new Consumer<UpdatePhonePdfEvent>() {
            @Override
            public void accept(UpdatePhonePdfEvent entity) throws Exception {
                if (mode == 2) {
                    refreshAll();
                }
            }
        });

        registerBus(ConvertSizeEvent.class, new Consumer<ConvertSizeEvent>() {
            @Override
            public void accept(ConvertSizeEvent entity) throws Exception {
                // Only the page that shows the special folders (mode 3) updates the size of its
                // conversion folder row.
                if (mode == 3) {
                    refreshConvert();
                }
            }
        });

        registerBus(FileTransportEvent.class, new Consumer<FileTransportEvent>() {
            @Override
            public void accept(FileTransportEvent entity) throws Exception {

                // A plain folder page (mode 1) reloads fully, while mode 3 only updates the size
                // and item count of its transfer folder row.
                if (mode == 1) {
                    refreshAll();
                } else if (mode == 3) {
                    refreshTransport();
                }
            }
        });
        registerBus(MyMainEvent.class, new Consumer<MyMainEvent>() {
            @Override
            public void accept(MyMainEvent entity) throws Exception {

                // Fires the pending phone scan only when the settings screen was opened by
                // requestPermission and the page is in mode 2. The flag is cleared first, so a
                // repeated type 4 event does not start a second scan.
                if (entity.type==4&&isOpenPhonePermission&&mode == 2) {
                    isOpenPhonePermission=false;
                    searchPdf(true);
                }

            }
        });
    }

    /**
     * Finds the row titled "传输", copies the folder's current counts onto it and redraws only that
     * row. If the title is not present in list, nothing happens.
     */
    private void refreshTransport() {

        int i = findItem("传输");
        if (i != -1) {
            FileItemData data = list.get(i);
            setTransportSize(data);
            refreshItem(i);
        }

    }

    /**
     * Reads the transfer folder again from disk and copies only the item count and both subtitles.
     * The row keeps its position and everything else.
     */
    private void setTransportSize(FileItemData data) {
        File convert = new File(GlobalData.appPath + "/传输");
        if (convert.exists()) {
            FileItemData convertData = convertData(PdfUtils.getFileInfoFromFile(convert));
            data.setContain(convertData.getContain());
            data.setSubTitle(convertData.getSubTitle());
            data.setSubTitleGrid(convertData.getSubTitleGrid());
        }
    }

    private void refreshConvert() {

        int i = findItem("转换");
        if (i != -1) {
            FileItemData data = list.get(i);
            setConvertSize(data);
            refreshItem(i);
        }

    }

    /**
     * Returns the index of the first item whose title matches, or -1. The search runs on a
     * snapshot, so the index refers to list as it was at the moment of the call.
     */
    private int findItem(String title) {
        List<FileItemData> tmps = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < tmps.size(); i++) {
            if (title.equals(tmps.get(i).getTitle())) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Like findItem, but matches by full path, which is the key thumpMap uses.
     */
    private int findItemByPath(String path) {
        List<FileItemData> tmps = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < tmps.size(); i++) {
            if (path.equals(tmps.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void updateSelectTxt() {
        isAll = checkAllSelect();
        binding.all.setText(!isAll ? "全选" : "取消");
    }

    /**
     * Items with getMore() == 0 cannot be selected and are skipped. An empty list, or one with
     * only such items, therefore counts as all selected and returns true.
     */
    private boolean checkAllSelect() {

        List<FileItemData> newList = new CopyOnWriteArrayList<>(list);
        for (FileItemData data : newList) {
            if (data.getMore() != 0) {
                if (!data.isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }

    public void clickIds(int id) {
        if (id == R.id.search) {
            activity.startActivity(getIntent(SearchFileActivity.class).putExtra("SEARCH_FILED_ATA", fileItemData).build());
        } else if (id == R.id.sort) {
            showSort();
        } else if (id == R.id.thumbnail) {
            // Toggles the layout, saves it, and rebuilds with removeCache true, because list and
            // grid rows inflate different layouts.
            listMode = !listMode;
            AppSP.SP.put("PAGE_LIST_MODEL", listMode);
            refreshList(true);
        } else if (id == R.id.cancel) {
            cancelSelects();
        } else if (id == R.id.all) {
            // The flag is flipped before updateAll, which applies it to every selectable item and
            // relabels the button.
            isAll = !isAll;
            updateAll();
        }
    }

    /**
     * Leaves multi-select in this order: re-enable the fast-click guard, clear every check through
     * updateAll with isAll false, slide the nav bar back, hide the action bar that fits the mode
     * (the recycle-bin bar in mode 4), and finally show the fragment's tabs again.
     */
    private void cancelSelects() {
        setFastClick(true);
        selectMode = false;
        isAll = false;
        updateAll();
        showAnimSelect(false);
        if (mode == 4) {
            setTabShow4(false);
        } else {
            setTabShow(false);
        }
        ((Folder7Fragment) fragment).setTabVisibility(View.VISIBLE);
    }

    /**
     * Returns true when a selection was active and has been cancelled. Callers can use this to let
     * the first back action leave multi-select instead of the page.
     */
    @Override
    public boolean checkSelects() {
        if (selectMode) {
            cancelSelects();
            return true;
        }
        return false;
    }

    /**
     * Sorting runs on a worker thread and the result is applied on the main thread. This keeps the
     * adapter's list from changing underneath a layout pass.
     */
    private void setDataSort() {
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {

                List<FileItemData> cwList = dataSort(sortMode, sortUp);

                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // If pageFileDataSorts returned list itself, clearing list would also
                        // empty cwList and the following addAll would add nothing. The identity
                        // check skips the copy in that case.
                        if (cwList != list) {
                            list.clear();
                            list.addAll(cwList);
                        }
                        refreshData();
                    }
                });
            }
        });
    }

    @Override
    public void refreshData() {
        if (listMode) {
            quickListAdapter.notifyDataSetChanged();
        } else {
            quickGridAdapter.notifyDataSetChanged();
        }
    }

    private void refreshList() {
        refreshList(false);
    }

    /**
     * removeCache true uses setAdapter, which drops the views RecyclerView has cached. false uses
     * swapAdapter without removing existing views, so they can be reused. Any exception is printed
     * and reported to Bugly, and the page is not crashed.
     */
    private void refreshList(boolean removeCache) {

        try {
            if (listMode) {
                if (quickListAdapter == null) {
                    setList(removeCache);
                } else {
                    setList(removeCache);
                }
            } else {
                if (quickGridAdapter == null) {
                    setGrid(removeCache);
                } else {
                    setGrid(removeCache);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Sets the select flag of every selectable item to isAll, writes the list back and redraws
     * everything. It then relabels the select-all button and refreshes the selection count and tab
     * state.
     */
    private void updateAll() {

        try {
            List<FileItemData> newList = new CopyOnWriteArrayList<>(list);
            for (int i = 0; i < newList.size(); i++) {
                if (newList.get(i).getMore() != 0) {
                    newList.get(i).setSelect(isAll);
                }
            }

            list.clear();
            list.addAll(newList);
            if (listMode) {
                quickListAdapter.notifyDataSetChanged();
            } else {
                quickGridAdapter.notifyDataSetChanged();
            }

            binding.all.setText(!isAll ? "全选" : "取消");

            updateSelectTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the bottom action bar in multi-select. Each button first copies the checked items
     * into GlobalData.selectDatas, because the move and copy screens, the share helpers and the
     * confirm dialogs work from that shared list.
     */
    public void tabClickSelect(View view) {
        if (view.getId() == R.id.deleted_group) {
            filterSelectDatas();
            showSureDelete(list);
        } else if (view.getId() == R.id.rescover_group) {
            filterSelectDatas();
            showSureRecover(list);
        } else if (view.getId() == R.id.copy) {
            filterSelectDatas();
            // Same hand-off as the single-item menu: remember the source folder and open the move
            // screen at the root with MOVE_MODE 2 for copy and 1 for move.
            GlobalData.srcPath = fileItemData.getPath();
            activity.startActivity(getIntent(MoveActivity.class).putExtra("MOVE_DATA", GlobalData.rootFileItemData).putExtra("MOVE_MODE", 2).putExtra("MOVE_ROOT", true).build());
        } else if (view.getId() == R.id.move) {
            filterSelectDatas();
            GlobalData.srcPath = fileItemData.getPath();
            activity.startActivity(getIntent(MoveActivity.class).putExtra("MOVE_DATA", GlobalData.rootFileItemData).putExtra("MOVE_MODE", 1).putExtra("MOVE_ROOT", true).build());
        } else if (view.getId() == R.id.share) {

            filterSelectDatas();

            if (!checkShareForSystem()) {
                shareFiles(activity);
            } else {
                showShareDialog(activity);
            }

        } else if (view.getId() == R.id.remove) {
            filterSelectDatas();
            showSureRemove(list);
        } else if (view.getId() == R.id.delete) {
            filterSelectDatas();
            showSureRemove(list);
        }
    }

    /**
     * Fills the global selection with the checked items and their positions, taken from one
     * snapshot. For example, with four items where items 1 and 3 are checked, selectDatas holds
     * those two items and selectNums holds [1, 3].
     */
    private void filterSelectDatas() {
        GlobalData.selectDatas.clear();
        GlobalData.selectNums.clear();
        List<FileItemData> newList = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < newList.size(); i++) {
            if (newList.get(i).isSelect()) {
                GlobalData.selectDatas.add(newList.get(i));
                GlobalData.selectNums.add(i);
            }
        }
    }

    /**
     * Sets up list layout. The adapter and its listeners are created once, and on every call list
     * is sorted and given to the adapter by reference together with a new vertical
     * LinearLayoutManager.
     */
    private void setList(boolean removeCache) {

        if (list.size() == 0) {
            list.addAll(listDefault);
        }

        if (null == quickListAdapter) {
            quickListAdapter = new QuickListAdapter();
            // Only the more button is registered as a child click. It opens the item menu, and the
            // rest of the row goes through itemClick.
            quickListAdapter.addChildClickViewIds(R.id.more);
            quickListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    itemClick(true, adapter, view, position);
                }
            });
            quickListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    FileItemData data = (FileItemData) adapter.getItem(position);
                    showMenuDialog(data, position);
                }
            });
            // Keeps up to 10 off-screen rows bound, marks the RecyclerView as fixed size, and lets
            // MyUtils.clearAnimation handle item change animations. This setup only runs while the
            // adapter is being created.
            binding.RecyclerView.setItemViewCacheSize(10);
            binding.RecyclerView.setHasFixedSize(true);
            MyUtils.clearAnimation(binding.RecyclerView);
        }
        List<FileItemData> cwList = dataSort(sortMode, sortUp);
        if (cwList != list) {
            list.clear();
            list.addAll(cwList);
        }
        quickListAdapter.setNewInstance(list);
        binding.RecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        if (removeCache) {
            binding.RecyclerView.setAdapter(quickListAdapter);
        } else {
            binding.RecyclerView.swapAdapter(quickListAdapter, false);
        }
    }

    /**
     * In multi-select a tap toggles the item and updates its checkbox view directly, without a
     * rebind. Items with getMore() == 0 ignore the tap. Otherwise the recycle bin opens nothing,
     * JPG files open the image viewer, other files are saved if needed and opened, and folders
     * open in a child fragment.
     */
    private void itemClick(boolean isList, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        FileItemData data = (FileItemData) adapter.getItem(position);
        if (selectMode) {
            if (data.getMore() == 0) {
                return;
            }

            // getViewByPosition returns the view that is currently bound. A tap always lands on a
            // visible row, which is where this view comes from.
            ImageView selected = (ImageView) adapter.getViewByPosition(position, R.id.selected);
            selected.setVisibility(View.VISIBLE);
            data.setSelect(!data.isSelect());
            selected.setImageResource(data.isSelect() ? R.mipmap.table_checkbox_select7 : R.mipmap.table_checkbox7);

            updateSelectTitle();
            updateSelectTxt();
        } else {
            if (mode == 4) {
                return;
            }

            if (!list.get(position).isDirectory()) {
                //显示图片
                if (MyUtils.isJpg(data.getPath())) {
                    activity.startActivity(getIntent(ImageActivity.class).putExtra("FOLDER_DATA", data).build());
                    return;
                }

                checkDocument(data, new CheckDocumentFile() {
                    @Override
                    public void complete() {
                        // ExternalFileSaveEvent is posted before the document opens, once
                        // checkDocument has confirmed the file is on disk.
                        RxBus.getDefault().post(new ExternalFileSaveEvent());

                        openNewPdf(data.getPath());
                    }

                    @Override
                    public void error() {

                    }
                });

            } else {
                // Folders of fileType 5 open the conversion fragment, and every other folder opens
                // a normal child folder page.
                if (data.getFileType() == 5) {
                    //转换界面跳转
                    ((Folder7Fragment) fragment).toNextConvertFragment(data);
                } else {
                    ((Folder7Fragment) fragment).toNextFragment(data);
                }
            }
        }
    }

    /**
     * Gates actions that need a real file. Items with documentType 0 continue at once. Others
     * continue at once if PdfUtils.checkFileExist finds them, and otherwise are saved
     * asynchronously behind a loading dialog. complete runs after a successful save, and error
     * runs after a failure and its toast.
     */
    private void checkDocument(FileItemData data, CheckDocumentFile check) {

        if (data.getDocumentType() > 0) {
            if (PdfUtils.checkFileExist(data)) {
                check.complete();
            } else {
                showLoading();
                PdfUtils.saveDocumentAsyn(data, new AsynSaveFile() {
                    @Override
                    public void saveSuccessful(String result) {
                        hideLoading();
                        check.complete();
                    }

                    @Override
                    public void saveFailure() {
                        hideLoading();
                        showMsg(MyBaseViewModel.ToastType.ERROR, "该文件无法读取！");
                        check.error();
                    }
                });
            }
        } else {
            check.complete();
        }
    }

    /**
     * CAD paths go to openCad, and every other path goes to the TbsManager viewer.
     */
    private void openNewPdf(String path) {

        if (MyUtils.isCad(path)) {
            openCad(path);
        } else {
            TbsManager.Companion.getInstance().openNewPdf(activity, false, path);
        }

    }

    /**
     * Both adapters render through the shared convertView. The position is found with
     * getItemPosition(item), so thumbnail callbacks can later notify that row.
     */
    class QuickListAdapter extends BaseQuickAdapter<FileItemData, BaseViewHolder> {

        public QuickListAdapter() {
            super(R.layout.item_file_list7);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileItemData item) {
            convertView(helper, item, getItemPosition(item));
        }

    }

    class QuickGridAdapter extends BaseQuickAdapter<FileItemData, BaseViewHolder> {

        public QuickGridAdapter() {
            super(R.layout.item_file_grid7);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileItemData item) {
            convertView(helper, item, getItemPosition(item));
        }

    }

    /**
     * Ignores positions outside the current adapter data, for example -1 returned by findItem or
     * an index left over from a list that has since shrunk.
     */
    @Override
    public void refreshItem(int position) {
        if (listMode) {
            if (position >=0 && position < quickListAdapter.getData().size()) {
                quickListAdapter.notifyItemChanged(position);
            }
        } else {
            if (position >=0 && position < quickGridAdapter.getData().size()) {
                quickGridAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Only enters multi-select, and does nothing if it is already active. Every select flag is
     * cleared first, so stale checks from an earlier session do not reappear. The tabs and the bar
     * that fits the mode are then swapped in. The position argument is not read.
     */
    private void showSelectItem(boolean isList, int position) {

        if (!selectMode) {
            setFastClick(false);
            selectMode = true;

            List<FileItemData> tmps = new CopyOnWriteArrayList<>(list);
            for (int i = 0; i < tmps.size(); i++) {
                tmps.get(i).setSelect(false);
            }
            list.clear();
            list.addAll(tmps);
            if (isList) {
                quickListAdapter.notifyDataSetChanged();
            } else {
                quickGridAdapter.notifyDataSetChanged();
            }

            showAnimSelect(true);

            updateSelectTitle();

            if (mode == 4) {
                setTabShow4(true);
            } else {
                setTabShow(true);
            }
            ((Folder7Fragment) fragment).setTabVisibility(View.GONE);

            updateSelectTxt();
        }
    }

    /**
     * Slides the recycle-bin action bar up from its own height. It is made visible at animation
     * start so it does not flash in its final position, while hiding is immediate.
     */
    public void setTabShow4(boolean isShow) {

        if (isShow) {
            Animation animation = new TranslateAnimation(0, 0, binding.rescoverSelect.getHeight(), 0);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    binding.rescoverSelect.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            binding.rescoverSelect.startAnimation(animation);
        } else {
            binding.rescoverSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the title bar and the selection header. The incoming bar starts one bar height above
     * its place (a negative Y offset) and slides down over 200 ms, while the outgoing bar is
     * hidden at once.
     */
    private void showAnimSelect(boolean isShow) {
        if (isShow) {
            binding.navGroup.setVisibility(View.GONE);
            Animation animation = new TranslateAnimation(0, 0, -binding.selectGroup.getHeight(), 0);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    binding.selectGroup.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            binding.selectGroup.startAnimation(animation);
        } else {
            binding.selectGroup.setVisibility(View.GONE);
            Animation animation = new TranslateAnimation(0, 0, -binding.navGroup.getHeight(), 0);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    binding.navGroup.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            binding.navGroup.startAnimation(animation);
        }
    }

    /**
     * Counts the checked items and updates the header. The setTabEnable argument means disabled,
     * so a count of 0 greys the actions out. For example, three checked items show "已选中：3" and
     * enable the buttons.
     */
    private void updateSelectTitle() {

        List<FileItemData> newList = new CopyOnWriteArrayList<>(list);
        int i = 0;
        for (FileItemData data : newList) {
            if (data.isSelect()) {
                i++;
            }
        }

        if (i == 0) {
            binding.selectTitle.setText("选择文件");
            if (mode == 4) {
                setTabEnable4(true);
            } else {
                setTabEnable(true);
            }
        } else {
            binding.selectTitle.setText("已选中：" + i);
            if (mode == 4) {
                setTabEnable4(false);
            } else {
                setTabEnable(false);
            }
        }
    }

    /**
     * Grid layout setup, with the same lazy creation and by-reference data as setList but a
     * three-column GridLayoutManager.
     */
    private void setGrid(boolean removeCache) {
        if (list.size() == 0) {
            list.addAll(listDefault);
        }
        if (null == quickGridAdapter) {

            quickGridAdapter = new QuickGridAdapter();
            quickGridAdapter.addChildClickViewIds(R.id.more);
            quickGridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    itemClick(false, adapter, view, position);
                }
            });
            quickGridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    FileItemData data = (FileItemData) adapter.getItem(position);
                    showMenuDialog(data, position);
                }
            });
            binding.RecyclerView.setItemViewCacheSize(10);
            binding.RecyclerView.setHasFixedSize(true);
            MyUtils.clearAnimation(binding.RecyclerView);
        }
        List<FileItemData> cwList = dataSort(sortMode, sortUp);
        if (cwList != list) {
            list.clear();
            list.addAll(cwList);
        }
        quickGridAdapter.setNewInstance(list);
        binding.RecyclerView.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));

        if (removeCache) {
            binding.RecyclerView.setAdapter(quickGridAdapter);
        } else {
            binding.RecyclerView.swapAdapter(quickGridAdapter, false);
        }

    }

    /**
     * Exposes the menu click handler to the base class.
     */
    @Override
    public View.OnClickListener getClickViews() {
        return clickViews;
    }

    /**
     * syncState 2 saves the file if needed and then syncs it, 5 opens the sync dialog, and any
     * other state shows the sync popup. All of these require checkLogin to pass first.
     */
    private void syncFile() {
        if (!checkLogin(activity)) {
            return;
        }
        if (syncState == 2) {
            checkDocument(list.get(menuPosition), new CheckDocumentFile() {
                @Override
                public void complete() {
                    clickSync();
                }

                @Override
                public void error() {

                }
            });
        } else if (syncState == 5) {
            showSyncDialog();
        } else {
            showSyncPopu();
        }
    }

    /**
     * Reads its target from GlobalData.selectDatas, so dealSingleData must run first. The row is
     * redrawn so that convertView queries the favorites table again and shows the star.
     */
    private void addStar() {
        FileItemData data = GlobalData.selectDatas.get(0);
        WorkTableHelper.Companion.getInstance().insertUpdateTimeF(new FavoriteTable(data.getPath(), 0));
        if (listMode) {
            quickListAdapter.notifyItemChanged(menuPosition);
        } else {
            quickGridAdapter.notifyItemChanged(menuPosition);
        }

    }

    /**
     * Mirror of addStar: removes the favorite by path and redraws the row so the star disappears.
     */
    private void removeStar() {
        WorkTableHelper.Companion.getInstance().removeF(GlobalData.selectDatas.get(0).getPath());
        if (listMode) {
            quickListAdapter.notifyItemChanged(menuPosition);
        } else {
            quickGridAdapter.notifyItemChanged(menuPosition);
        }
    }

    /**
     * Turns the menu's item into a one-element selection. menuPosition must still be a valid index
     * into list, and a list that changed while the menu was open can point it at a different item.
     */
    private void dealSingleData() {
        FileItemData data = list.get(menuPosition);

        GlobalData.selectDatas.clear();
        GlobalData.selectDatas.add(data);
        GlobalData.selectNums.clear();
        GlobalData.selectNums.add(menuPosition);
    }

    /**
     * The mode argument is ignored. The undo snackbar appears whenever a view is still bound.
     */
    @Override
    public void checkShowSnack(int mode) {
        if (binding != null) {
            showSnackRevocation();
        }
    }

    /**
     * Offers a five-second undo after a delete. The callback receives the items that
     * revocationFiles restored. It exits if the activity is gone, drops those items from this
     * page's list, reports failures, and then reloads the page.
     */
    private void showSnackRevocation() {

        showSnackRevocation(binding.parent, 5, "文件已删除", "撤回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSnack();

                showLoading("恢复中...");

                FileOperationManager.Companion.revocationFiles(new FileOperationCallUI() {
                    @Override
                    public void callUI(List<? extends FileItemData> list) {

                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        //刷新当前页
                        int size = list.size();
                        // Items that were selected but not returned count as failed. For example,
                        // five selected and three returned gives size2 = 2 and the message that
                        // two files failed to restore.
                        int size2 = GlobalData.selectDatas.size() - size;
                        try {
                            for (FileItemData data : list) {
                                Folder7ViewModel.this.list.remove(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (size == 0) {
                            showMsg(MyBaseViewModel.ToastType.ERROR, "文件恢复失败！");
                        } else {
                            // ResCoverEvent and RemoveEvent are only posted when at least one item
                            // was restored, so other pages reload as well. This page's own
                            // RemoveEvent handler may reload it a second time, depending on
                            // needRefresh.
                            RxBus.getDefault().post(new ResCoverEvent());

                            RxBus.getDefault().post(new RemoveEvent());
                            refreshAll();
                            if (size2 != 0) {
                                Folder7ViewModel.this.showMsg(MyBaseViewModel.ToastType.ERROR, "有" + size2 + "个文件恢复失败！");
                            }
                        }

                        hideLoading();

                    }

                });

            }
        });

    }

    /**
     * Recounts the direct children of every folder row on a snapshot and then writes the snapshot
     * back. A folder with seven entries gets contain 7 and subtitles "7项". biu decides whether the
     * adapter is notified at once.
     */
    @Override
    public void refreshFolder(boolean biu) {
        List<FileItemData> newList = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < newList.size(); i++) {
            if (newList.get(i) != null && newList.get(i).isDirectory()) {
                List<File> folders = FileUtils.listFilesInDir(newList.get(i).getPath());
                newList.get(i).setContain(folders.size());
                newList.get(i).setSubTitle(folders.size() + "项");
                newList.get(i).setSubTitleGrid(folders.size() + "项");
            }
        }

        list.clear();
        list.addAll(newList);

        if (biu) {
            refreshData();
        }
    }

    /**
     * Hides every sort tick and arrow, then shows only the pair for sortMode. Name and date show
     * menu_icon_ascend when ascending, while size uses the opposite pairing. isAnim is not read.
     */
    private void setSortView(boolean isAnim) {
        View view = sortWindow.getContentView();

        ImageView nameSelect = view.findViewById(R.id.nameSelect);
        ImageView dateSelect = view.findViewById(R.id.dateSelect);
        ImageView sizeSelect = view.findViewById(R.id.sizeSelect);
        nameSelect.setVisibility(View.INVISIBLE);
        dateSelect.setVisibility(View.INVISIBLE);
        sizeSelect.setVisibility(View.INVISIBLE);
        ImageView nameSort = view.findViewById(R.id.nameSort);
        ImageView dateSort = view.findViewById(R.id.dateSort);
        ImageView sizeSort = view.findViewById(R.id.sizeSort);
        nameSort.setVisibility(View.INVISIBLE);
        dateSort.setVisibility(View.INVISIBLE);
        sizeSort.setVisibility(View.INVISIBLE);

        switch (sortMode) {
            case 1:
                nameSelect.setVisibility(View.VISIBLE);
                nameSort.setVisibility(View.VISIBLE);
                nameSort.setImageResource(sortUp ? R.mipmap.menu_icon_ascend : R.mipmap.menu_icon_ascend_down);
                break;
            case 2:
                dateSelect.setVisibility(View.VISIBLE);
                dateSort.setVisibility(View.VISIBLE);
                dateSort.setImageResource(sortUp ? R.mipmap.menu_icon_ascend : R.mipmap.menu_icon_ascend_down);
                break;
            case 3:
                sizeSelect.setVisibility(View.VISIBLE);
                sizeSort.setVisibility(View.VISIBLE);
                sizeSort.setImageResource(sortUp ? R.mipmap.menu_icon_ascend_down : R.mipmap.menu_icon_ascend);
                break;
        }

    }

    /**
     * Called when a thumbnail arrives. The open menu dialog's image, and the bottom popup if it is
     * showing, only change when the menu still shows the item with this path and the bitmap has
     * not been recycled.
     */
    private void updateMenuImg(String path) {

        if(TextUtils.isEmpty(path)){
            return;
        }

        if (menuDialog != null && menuDialog.isShowing() && path.equals(list.get(menuPosition).getPath())) {

            DialogFileOperation7Binding bding = menuDialog.getBding();
            if (bding == null) {
                return;
            }

            FileItemThumpData v = thumpMap.get(path);
            if (v != null && v.thump != null&&!v.thump.isRecycled()) {
                bding.img.setImageBitmap(v.thump);

                CustomEditTextBottomPopup bottomPopup = getBottomPopup();
                if (bottomPopup != null && bottomPopup.isShow()) {
                    bottomPopup.setImgBitmap(v.thump);
                }
            }
        }
    }

    /**
     * Binds one row or cell. Titles and icons depend on listMode. PDFs with documentType 0 and JPG
     * files get cached thumbnails, and the other rows get a white card stroke. Further state
     * covers the more button or checkbox, the converting badge and the favorite star.
     */
    private void convertView(BaseViewHolder helper, FileItemData item, int position) {

        if (item == null) {
            return;
        }

        TextView title = helper.getView(R.id.title);
        title.setText(item.getTitle());
        title.requestLayout();

        if (listMode) {
            helper.setImageResource(R.id.img, item.getImg()).setText(R.id.subTitle, item.getSubTitle());
        } else {
            helper.setImageResource(R.id.img, item.getImgGrid()).setText(R.id.subTitle, item.getSubTitleGrid());
        }

        MaterialCardView imgCard = helper.getView(R.id.imgCard);

        //显示pdf
        if (MyUtils.isPdf(item) && item.getDocumentType() == 0) {
            imgCard.setStrokeColor(Color.parseColor("#DCE0E6"));

            // A placeholder entry is stored before loading starts, so later binds of the same path
            // find it and do not start a second load. Once the bitmap is stored, notifyItemChanged
            // rebinds the row, and that bind takes the branch that sets the cached bitmap.
            FileItemThumpData v = thumpMap.get(item.getPath());
            if (v == null) {
                FileItemThumpData tmpData = new FileItemThumpData();
                thumpMap.put(item.getPath(), tmpData);
                ConvertManager.asynSetThumb(0, item.getPath(), thumpWidth, thumpHeight, new AsynGetThumb() {
                    @Override
                    public void setThumb(Bitmap bitmap) {

                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        // When no bitmap was produced, the lock image is used if needPassword
                        // reported true for this file, and the broken-file image otherwise. The
                        // failed file therefore gets a permanent cached thumbnail and is not
                        // retried.
                        if (bitmap != null) {
                            tmpData.thump = bitmap;
                        } else if (activity != null) {
                            if (tmpData.needPassword) {
                                tmpData.thump = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.thumbnail_lock, null);
                            } else {
                                tmpData.thump = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.thumbnail_broken, null);
                            }

                        }
                        // The position was captured when the load started. Bounds are checked
                        // against the adapter for the current listMode, because the list may have
                        // shrunk or the layout may have switched in the meantime.
                        if (listMode) {
                            if (position>=0&&position < quickListAdapter.getData().size()) {
                                quickListAdapter.notifyItemChanged(position);
                            }
                        } else {
                            if (position>=0&&position < quickGridAdapter.getData().size()) {
                                quickGridAdapter.notifyItemChanged(position);
                            }
                        }

                        updateMenuImg(item.getPath());
                    }

                    @Override
                    public void needPassword(boolean needPassword) {
                        tmpData.needPassword = needPassword;
                    }
                });
            } else if (v.thump != null&&!v.thump.isRecycled()) {
                helper.setImageBitmap(R.id.img, v.thump);
            }
        } else if (MyUtils.isJpg(item.getPath())) {
            imgCard.setStrokeColor(Color.parseColor("#DCE0E6"));
            //显示预览图
            FileItemThumpData v = thumpMap.get(item.getPath());
            if (v == null) {
                FileItemThumpData tmpData = new FileItemThumpData();
                thumpMap.put(item.getPath(), tmpData);
                // Decoding the image file happens on a worker thread, and only the row
                // notification and the menu image update go back to the main thread.
                TinyTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        tmpData.thump = ImageUtils.getBitmap(item.getPath(), thumpWidth, thumpHeight);
                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            @Override
                            public void run() {

                                if (activity == null || activity.isFinishing()) {
                                    return;
                                }

                                if (listMode) {
                                    if (position >=0&&position < quickListAdapter.getData().size()) {
                                        quickListAdapter.notifyItemChanged(position);
                                    }
                                } else {
                                    if (position>=0&&position < quickGridAdapter.getData().size()) {
                                        quickGridAdapter.notifyItemChanged(position);
                                    }
                                }

                                updateMenuImg(item.getPath());
                            }
                        });
                    }
                });
            } else if (v.thump != null&&!v.thump.isRecycled()) {
                helper.setImageBitmap(R.id.img, v.thump);
            }
        } else {
            imgCard.setStrokeColor(Color.parseColor("#FFFFFF"));
        }

        // Items with getMore() == 0 show neither the more button nor a checkbox. In multi-select,
        // the other items show a checkbox that matches isSelect instead of the more icon.
        if (item.getMore() == 0) {
            helper.setVisible(R.id.more, false);
            helper.setGone(R.id.selected, true);
        } else {
            if (selectMode) {
                helper.setVisible(R.id.selected, true);
                helper.setVisible(R.id.more, false);
                ImageView selected = helper.getView(R.id.selected);
                selected.setImageResource(item.isSelect() ? R.mipmap.table_checkbox_select7 : R.mipmap.table_checkbox7);
            } else {
                helper.setVisible(R.id.more, true);
                helper.setGone(R.id.selected, true);
                helper.setImageResource(R.id.more, item.getMore());
            }
        }

        //convert
        if (item.getFileType() == 5 && GlobalData.isConverting) {
            helper.setGone(R.id.convert, false);
        } else {
            helper.setGone(R.id.convert, true);
        }

        // Every bind asks the favorites table by path, so a star added or removed elsewhere shows
        // up the next time the row is bound.
        if (WorkTableHelper.Companion.getInstance().queryByPathF(item.getPath()).isEmpty()) {
            helper.setVisible(R.id.star, false);
        } else {
            helper.setVisible(R.id.star, true);
        }
    }



    /**
     * Synchronized on the view model, so the worker-thread sort from setDataSort and the
     * main-thread sort in setList run one at a time.
     */
    private synchronized List<FileItemData> dataSort(int sort, boolean isUp) {
        return MyUtils.pageFileDataSorts(sort, isUp, list);
    }

    /**
     * Slides the regular action bar up from its own height, making it visible at animation start,
     * and hides it immediately when isShow is false.
     */
    public void setTabShow(boolean isShow) {
        if (isShow) {
            Animation animation = new TranslateAnimation(0, 0, binding.tabSelect.getHeight(), 0);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    binding.tabSelect.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            binding.tabSelect.startAnimation(animation);
        } else {
            binding.tabSelect.setVisibility(View.GONE);
        }
    }

    public void onClickView(View view) {
        tabClickSelect(view);
    }

    /**
     * The argument means disabled. Disabled buttons are also dimmed to 40 percent alpha so the
     * change is visible.
     */
    public void setTabEnable(boolean isDisable) {
        binding.copy.setEnabled(!isDisable);
        binding.move.setEnabled(!isDisable);
        binding.share.setEnabled(!isDisable);
        binding.remove.setEnabled(!isDisable);
        binding.delete.setEnabled(!isDisable);
        binding.more.setEnabled(!isDisable);

        binding.copy.setAlpha(isDisable ? 0.4f : 1f);
        binding.move.setAlpha(isDisable ? 0.4f : 1f);
        binding.share.setAlpha(isDisable ? 0.4f : 1f);
        binding.remove.setAlpha(isDisable ? 0.4f : 1f);
        binding.delete.setAlpha(isDisable ? 0.4f : 1f);
        binding.more.setAlpha(isDisable ? 0.4f : 1f);
    }

    public void setTabEnable4(boolean isDisable) {
        binding.rescoverGroup.setEnabled(!isDisable);
        binding.deletedGroup.setEnabled(!isDisable);
        binding.rescoverGroup.setAlpha(isDisable ? 0.4f : 1f);
        binding.deletedGroup.setAlpha(isDisable ? 0.4f : 1f);
    }

    /**
     * One countdown tick. While the snackbar is shown, each tick lowers sTime, shows it and
     * schedules the next tick in a second, and the tick that finds sTime at 1 hides the snackbar.
     * Starting from 5, the label shows 5, 4, 3, 2, 1, and the snackbar closes about five seconds
     * after it appeared.
     */
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            if (snackbar != null && snackbar.isShown()) {
                if (sTime == 1) {
                    hideSnack();
                    return;
                }

                sTime--;
                View view = snackbar.getView();
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) view;
                TextView time = snackbarLayout.findViewById(R.id.time);
                time.setText(sTime + "");
                calcTime();
            }
        }
    };

    /**
     * Cancels any pending tick before dismissing, so an old countdown cannot close a newer
     * snackbar. After onDestroy has set isFinish it returns without doing anything, which is why
     * onDestroy calls it before setting the flag.
     */
    public void hideSnack() {
        if (snackbar != null && snackbar.isShown()) {

            if(isFinish){
                return;
            }

            TinyTaskExecutor.removeMainThreadRunnable(timeRun);
            if (binding != null) {
                binding.parent.setVisibility(View.GONE);
            }
            snackbar.dismiss();
        }
    }

    protected Snackbar snackbar;
    protected int sTime;

    /**
     * Replaces the default snackbar content with the inflated snackbar_revocation layout, which
     * holds a countdown, a message and an action. The snackbar is made indefinite because the
     * countdown in timeRun dismisses it. Any current snackbar is hidden first, which also stops
     * its timer.
     */
    public void showSnackRevocation(View parent, int time, String content, String operation, View.OnClickListener listener) {
        hideSnack();
        snackbar = Snackbar.make(parent, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_text);
        Button button = snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_action);
        button.setVisibility(View.INVISIBLE);
        textView.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundResource(R.color.transparency);
        View view = LayoutInflater.from(activity).inflate(R.layout.snackbar_revocation, null);
        LinearLayout group = view.findViewById(R.id.group);
        TextView timeTxt = view.findViewById(R.id.time);
        TextView contentTxt = view.findViewById(R.id.content);
        TextView operationTxt = view.findViewById(R.id.operation);
        sTime = time;
        timeTxt.setText(sTime + "");
        contentTxt.setText(content);
        operationTxt.setText(operation);
        operationTxt.setOnClickListener(listener);
        group.setBackground(MyUtils.createRectangleDrawable(Color.parseColor("#FF5BC23A"), Color.parseColor("#FF5BC23A"), me.goldze.mvvmhabit.utils.ConvertUtils.dp2px(1), me.goldze.mvvmhabit.utils.ConvertUtils.dp2px(6)));
        snackbarLayout.addView(view);

        if(binding!=null){
            binding.parent.setVisibility(View.VISIBLE);
        }

        snackbar.show();
        calcTime();
    }

    /**
     * Queues the next countdown tick on the main thread, one second from now.
     */
    protected void calcTime() {
        TinyTaskExecutor.postToMainThread(timeRun, 1000);
    }

    /**
     * hideSnack runs before isFinish is set, because hideSnack returns early once the flag is true
     * and the pending countdown would otherwise never be removed.
     */
    @Override
    public void onDestroy() {
        hideSnack();
        super.onDestroy();
        isFinish = true;
    }

    /**
     * Every start type is handled the same way here: the item goes straight to checkConvert.
     */
    @Override
    protected void startType(int type, FileItemData data) {
        checkConvert(data);
    }

}
