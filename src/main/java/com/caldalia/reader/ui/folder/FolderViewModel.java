/*
 * Drives a file-browsing screen whose `mode` decides the source of its entries: a directory on
 * disk, the phone-wide PDF scan in GlobalData.phoneDatas, the cached GlobalData.wechatDatas or
 * GlobalData.qqDatas sets, a directory plus the app's special folders, or the recently deleted
 * table. Every path ends by filling `list`, which refreshList hands to whichever adapter matches
 * listMode, sorting it once per load through dataSort. Background scans run on TinyTaskExecutor
 * and post their results back to the main thread, guarded by isFinish and binding. Selection mode,
 * the per-item menu, RxBus events and an undo snackbar with a one-second countdown all read and
 * rewrite `list` and GlobalData.selectDatas.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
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
import com.google.android.material.snackbar.Snackbar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tencent.bugly.crashreport.CrashReport;
import com.caldalia.reader.R;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UmengEventConfig;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityFolderBinding;
import com.caldalia.reader.databinding.DialogFileOperation7Binding;
import com.caldalia.reader.entity.event.CloseMoveEvent;
import com.caldalia.reader.entity.event.ConvertSizeEvent;
import com.caldalia.reader.entity.event.ExternalFileSaveEvent;
import com.caldalia.reader.entity.event.FavoriteChangeEvent;
import com.caldalia.reader.entity.event.FileTransportEvent;
import com.caldalia.reader.entity.event.Img2PdfSizeEvent;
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
import com.caldalia.reader.ui.base.MyBottomSheetDialog;
import com.caldalia.reader.ui.convert.Convert7Activity;
import com.caldalia.reader.ui.image.ImageActivity;
import com.caldalia.reader.ui.move.MoveActivity;
import com.caldalia.reader.ui.recently.FileFlowViewModel;
import com.caldalia.reader.ui.searchfile.SearchFileActivity;
import com.caldalia.reader.utils.MyUtils;
import com.caldalia.reader.utils.PdfUtils;
import com.caldalia.reader.utils.PermissionUtils;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import me.goldze.mvvmhabit.bus.RxBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * Extends FileFlowViewModel, which supplies mode, listMode, sortMode, sortUp, thumpMap,
 * menuPosition and the dialogs used here; this class only decides what goes into `list` and how
 * the list or grid adapter shows it.
 */
public class FolderViewModel extends FileFlowViewModel<ActivityFolderBinding> {

    /**
     * The folder this page shows; its path is what findFolderFiles lists, what copy and move store
     * in GlobalData.srcPath, and what the search screen receives.
     */
    public FileItemData fileItemData;

    /**
     * Thumbnail size in pixels, fixed at construction; at a density of 3.0, 54 dp x 72 dp gives
     * about 162 x 216 px for each PDF or JPG preview.
     */
    private final int thumpWidth = ConvertUtils.dp2px(54);
    private final int thumpHeight = ConvertUtils.dp2px(72);

    /**
     * Scratch list that findDeleteFiles fills with entries rebuilt from the recently deleted table
     * before they are merged into `list`.
     */
    private List<FileItemData> datas = new CopyOnWriteArrayList<>();
    protected Snackbar snackbar;
    private boolean selectMode = false;
    /**
     * Mirrors whether every selectable item is ticked; the "all" button flips it and updateAll
     * pushes it onto each item.
     */
    private boolean isAll = false;
    /**
     * False means `list` has not been sorted since its last load; setList and setGrid sort once,
     * set it true, and the loaders reset it so fresh data is sorted again.
     */
    private boolean isOrderly = false;
    private MyBasePopuWindow sortWindow;
    private MyBasePopuWindow popuWindow;

    /**
     * The rows on screen; both adapters are given this list, so every rebuild clears and refills
     * it in place rather than swapping it, except in the deal*Files loaders, which replace it and
     * then call refreshList.
     */
    private List<FileItemData> list = new CopyOnWriteArrayList<>();
    /**
     * Directory entries from the last findFolderFiles; setList and setGrid fall back to them when
     * `list` is empty.
     */
    private List<FileItemData> listDefault = new CopyOnWriteArrayList<>();
    /**
     * The special app folders that dealOtherFiles puts at the top of the listing.
     */
    private List<FileItemData> listSpecial = new CopyOnWriteArrayList<>();

    private QuickListAdapter quickListAdapter;
    private QuickGridAdapter quickGridAdapter;
    private MyBottomSheetDialog selectImageDialog;


    /**
     * pageUuid is a fresh random id for each instance and is passed to Convert7Activity as
     * CONVERT_UUID when the conversion folder is opened.
     */
    public FolderViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
        pageUuid = UUID.randomUUID().toString();
        isAutoAnswer = true;
    }

    @Override
    public void initView() {
        // The base class sets isPageError; if it is set, nothing below runs, so no adapter is
        // built and no listener is added.
        super.initView();
        if (isPageError) {
            return;
        }
        // The stored sort settings must be loaded before refreshAll, because the first setList or
        // setGrid sorts with sortMode and sortUp.
        setListSort();
        // Pull-to-refresh is enabled only for modes 2, 5 and 6, the three that have a rescan in
        // the listener below.
        if (mode == 2 || mode == 5 || mode == 6) {
            binding.SwipeRefresh.setEnabled(true);
        } else {
            binding.SwipeRefresh.setEnabled(false);
        }
        refreshAll();
        binding.SwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mode == 2) {
                    // The swipe spinner already shows progress, so the rescan is started with
                    // isShow false and shows no loading dialog.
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
     * QQ Data
     */
    private void searchQq(boolean isShow) {
        // isShow true shows the loading overlay, which getQqData hides on the main thread once the
        // data is ready.
        if (isShow) {
            showLoading();
        }
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Any exception from the scan is printed and dropped, so the post to the main
                // thread does not happen and the loading state is left as it is.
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
     * Wechat Data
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
     * PDF file
     */

    public void searchPdf(boolean isShow) {
        if (isShow) {
            showLoading();
        }
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Locks on the class, not the instance, so PDF scans from any FolderViewModel run
                // one at a time; each one clears and refills the shared GlobalData.phoneDatas.
                synchronized (FolderViewModel.class) {
                    try {
                        getPdfData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void getQqData() {
        // Runs on the worker thread; dealQqFiles later copies GlobalData.qqDatas, so the result
        // reaches the screen through that shared list, not a return value.
        PdfUtils.getQqDataFiles();
        // Skips the post when the page was destroyed while the scan ran.
        if (isFinish) return;
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (binding == null) {
                    return;
                }
                // isFinish is checked again on the main thread because onDestroy may run between
                // the post and its execution.
                if (isFinish) return;
                hideLoading();
                // Clearing isOrderly makes refreshList sort the newly loaded entries.
                isOrderly = false;
                dealQqFiles();
                binding.SwipeRefresh.setRefreshing(false);
            }
        });
    }

    private void getWechatData() {
        PdfUtils.getWechatDataFiles();
        if (isFinish) return;
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (binding == null) {
                    return;
                }
                if (isFinish) return;
                hideLoading();
                isOrderly = false;
                dealWechatFiles();
                binding.SwipeRefresh.setRefreshing(false);
            }
        });
    }

    private void getPdfData() {
        // The scan blocks this worker thread; GlobalData.phoneDatas is cleared only after it
        // returns, so other readers see the old entries until then.
        ArrayList<PDFFileInfo> alFiles = PdfUtils.getDocumentData(activity);
        GlobalData.phoneDatas.clear();
        FileItemData data;
        for (PDFFileInfo pf : alFiles) {
            data = convertData(pf);
            // Local type 1 is set on each scanned entry.
            data.setLocalType(1);
            GlobalData.phoneDatas.add(data);
        }
        if (isFinish) return;
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (isFinish) return;
                if (binding == null) {
                    return;
                }
                hideLoading();
                isOrderly = false;
                dealPhoneFiles();
                binding.SwipeRefresh.setRefreshing(false);
            }
        });
    }


    /**
     * Rebuilds listSpecial from scratch, adding each of the two folders under GlobalData.appPath
     * only if it exists on disk, so zero, one or two entries can result.
     */
    private void setListDefalt() {
        listSpecial.clear();
        File f = new File(GlobalData.appPath + "/传输");
        if (f != null && f.exists()) {
            listSpecial.add(convertData(PdfUtils.getFileInfoFromFile(f)));
        }
        f = new File(GlobalData.appPath + "/转换");
        if (f != null && f.exists()) {
            // The conversion folder entry is also kept in GlobalData.convertFileItemData, which
            // itemClick passes to Convert7Activity when a fileType 5 directory is opened.
            GlobalData.convertFileItemData = convertData(PdfUtils.getFileInfoFromFile(f));
            listSpecial.add(GlobalData.convertFileItemData);
        }
    }

    private void requestPermission() {
        // Two steps: the runtime storage permission group first, then the all-files access check;
        // a full PDF rescan with the loading overlay starts only after the runtime request returns
        // and checkAllStorage passes.
        if (!PermissionUtils.checkMyPermission(activity, PermissionUtils.permissionsGroup2)) {
            PermissionUtils.requestStorage((AppCompatActivity) activity, new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (PermissionUtils.checkAllStorage()) {
                        searchPdf(true);
                    } else {
                        // requestAllStorage returns false when it cannot open the settings screen,
                        // and the user is then told to switch the access on by hand.
                        if (!PermissionUtils.requestAllStorage((AppCompatActivity) activity)) {
                            showMsg(ToastType.INFO, "无法自动进入设置界面，请手动打开应用程序管理所有文件开关，方便获取您手机里的PDF文件！");
                            return;
                        }
                    }
                }
            });
        } else {
            // With the runtime permission already granted, only the all-files access is checked
            // here, and no scan is started from this branch.
            if (!PermissionUtils.checkAllStorage()) {
                if (!PermissionUtils.requestAllStorage((AppCompatActivity) activity)) {
                    showMsg(ToastType.INFO, "无法自动进入设置界面，请手动打开应用程序管理所有文件开关，方便获取您手机里的PDF文件！");
                    return;
                }
            }
        }
    }

    /**
     * Maps mode to a loader: 2 phone PDFs, 3 directory plus special folders, 4 recently deleted, 5
     * and 6 the cached sets, and any other value lists fileItemData's directory.
     */
    private void refreshAll() {
        switch (mode) {
            case 2:
                // Shows the cached phone PDF list at once, then asks for storage access, which may
                // start a rescan that replaces it.
                dealPhoneFiles();
                requestPermission();
                break;
            case 3:
                dealOtherFiles();
                break;
            case 4:
                dealDeleteFiles();
                break;
            case 5:
                dealWechatFiles();
                break;
            case 6:
                dealQqFiles();
                break;
            default:
                dealFolders();
        }
    }

    private void dealDeleteFiles() {
        findDeleteFiles();
        refreshList();
        checkList();
    }

    private void findDeleteFiles() {
        try {
            // When the table is null or empty nothing in this block runs, and `list` keeps
            // whatever it held.
            List<RecentlyDeletedTable> alRecentlyDeletions = WorkTableHelper.Companion.queryForAllD();
            if (alRecentlyDeletions != null && alRecentlyDeletions.size() > 0) {
                FileItemData data;
                datas.clear();
                for (RecentlyDeletedTable table : alRecentlyDeletions) {
                    File f = new File(table.getdPath());
                    // Rows whose stored path no longer exists are left out; each kept row takes
                    // its title and local type from the table, not from the file.
                    if (f != null && f.exists()) {
                        data = convertFolderData(PdfUtils.getFileInfoFromFile(f));
                        data.setLocalType(table.getLocalType());
                        data.setTitle(table.getName());
                        datas.add(data);
                    }
                }
                List<FileItemData> fds = new ArrayList<>();
                List<FileItemData> fs = new ArrayList<>();
                CopyOnWriteArrayList<FileItemData> tList = new CopyOnWriteArrayList<>(list);
                // Only directory entries of the current `list` are kept; the non-directory entries
                // are dropped, and the rebuilt deleted-file entries in datas take their place
                // after the directories.
                for (FileItemData f : tList) {
                    if (f.isDirectory()) {
                        fds.add(f);
                    } else {
                        fs.add(f);
                    }
                }
                list.clear();
                list.addAll(fds);
                list.addAll(datas);
                List<FileItemData> cwList = dataSort(sortMode, sortUp);
                // dataSort may return `list` itself; clearing `list` first in that case would
                // empty the result, so the copy back happens only when a new list came back.
                if (cwList != list) {
                    list.clear();
                    list.addAll(cwList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealPhoneFiles() {
        // A copy, so later edits to `list` never touch the shared GlobalData list; refreshList
        // then passes the new list to the adapter.
        list = new CopyOnWriteArrayList<>(GlobalData.phoneDatas);
        refreshList();
        checkList();
    }

    private void dealWechatFiles() {
        list = new CopyOnWriteArrayList<>(GlobalData.wechatDatas);
        refreshList();
        checkList();
    }

    private void dealQqFiles() {
        list = new CopyOnWriteArrayList<>(GlobalData.qqDatas);
        refreshList();
        checkList();
    }

    private void dealOtherFiles() {
        // findFolderFiles fills `list` with this folder's entries, then the special folders are
        // inserted at index 0 ahead of them.
        findFolderFiles();
        setListDefalt();
        list.addAll(0, listSpecial);
        refreshList();
        checkList();
    }

    private void dealFolders() {
        findFolderFiles();
        // The fresh directory listing must be sorted again, so isOrderly is cleared before
        // refreshList.
        isOrderly = false;
        refreshList();
        checkList();
    }

    protected void showMoreView() {
        showSort();
    }

    protected void startSearch() {
        activity.startActivity(getIntent(SearchFileActivity.class).putExtra("SEARCH_FILED_ATA", fileItemData).build());
    }

    /**
     * check list is empty
     */
    @Override
    public void checkList() {
        // Assumes the hosting activity is a FolderActivity; it shows the empty page exactly when
        // `list` has no entries.
        if (activity != null) {
            ((FolderActivity) activity).showNoDataPage(list.size() == 0);
        }
    }

    private void findFolderFiles() {
        list.clear();
        listDefault.clear();
        // Lists only direct children of fileItemData's path; a null result leaves `list` and
        // listDefault empty.
        List<File> files = FileUtils.listFilesInDir(fileItemData.getPath());
        FileItemData data;
        if (files != null) {
            for (File f : files) {
                if (f.exists()) {
                    data = convertFolderData(PdfUtils.getFileInfoFromFile(f));
                    // Example: children [a.pdf, Docs, b.jpg] become listDefault [Docs] and list
                    // [a.pdf, b.jpg], and the addAll below yields [Docs, a.pdf, b.jpg].
                    if (data.isDirectory()) {//Folders go first
                        listDefault.add(data);
                    } else {
                        list.add(data);
                    }
                }
            }
            // listDefault still holds the directories after this, so setList and setGrid can
            // refill `list` from it if it ends up empty.
            list.addAll(0, listDefault);
        }
    }

    private void showSort() {
        // A new popup is built on every call, so its listeners always see the current listMode and
        // sortMode.
        sortWindow = new MyBasePopuWindow(activity);
        sortWindow.setContentView(R.layout.popu_select_more_menu);
        sortWindow.setOffsetX(ConvertUtils.dp2px(5));
        sortWindow.setOffsetY(ConvertUtils.dp2px(-15));
        sortWindow.setBackgroundColor(0);
        sortWindow.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
        sortWindow.setPopupGravity(Gravity.BOTTOM | Gravity.RIGHT);
        View view = sortWindow.getContentView();
        // The new-folder entry is hidden in modes 2, 4, 5 and 6, which show lists that are not a
        // single on-disk folder.
        if (mode == 2 || mode == 4 || mode == 5 || mode == 6) {
            view.findViewById(R.id.newFolderLine).setVisibility(View.GONE);
            view.findViewById(R.id.newFolderGroup).setVisibility(View.GONE);
        }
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
                // Opens selection mode with nothing pre-ticked; the second argument is -1.
                showSelectItem(listMode, -1);
            }
        });
        //newfolder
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
                if (listMode) {
                    listMode = false;
                    // The layout choice is stored under PAGE_LIST_MODEL, and refreshList(true)
                    // re-sets the adapter so the grid layout is inflated for each row.
                    AppSP.SP.put("PAGE_LIST_MODEL", listMode);
                    refreshList(true);//Switching from List to Grid must update the layout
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
        //Sort by name
        view.findViewById(R.id.nameGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortWindow.dismiss();
                // Tapping the active sort key flips the direction; tapping another key switches to
                // it ascending. Example: name ascending, tap name → name descending; tap date →
                // date ascending.
                if (sortMode == 1) {
                    sortUp = !sortUp;
                    setSortView(true);
                } else {
                    sortMode = 1;
                    sortUp = true;
                    setSortView(false);
                }
                // The choice is stored with putSort before re-sorting, so the next page opened
                // reads the same order.
                putSort(sortMode, sortUp);
                setDataSort();
            }
        });
        //Sort by date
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
        //Sort by size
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
        // Marks the current sort key before showing the popup, anchored to the nav_more view.
        setSortView(false);
        sortWindow.showPopupWindow(activity.findViewById(R.id.nav_more));
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        registerBus(CloseMoveEvent.class, new Consumer<CloseMoveEvent>() {
            @Override
            public void accept(CloseMoveEvent entity) throws Exception {
                // Only click 2 is handled; per the inline comment, entity.mode 2 is copy and 1 is
                // move. The recently deleted page (mode 4) is not reloaded.
                if (entity.click == 2) {
                    if (mode != 4) {
                        if (entity.mode == 2 || entity.mode == 1) {//2 copy, 1 move
                            refreshAll();
                            checkSelects();
                        }
                    }
                    if (entity.mode == 2) {//copy
                        // GlobalData.srcPath was set by tabClickSelect or the menu just before
                        // MoveActivity opened, so a match means the copy started from this folder.
                        if (fileItemData.getPath().equals(GlobalData.srcPath)) {//Copied from this folder
                            if (binding != null) {
                                // A copy into this same folder shows no snackbar; otherwise its
                                // action opens the destination folder in a new FolderActivity.
                                if (!entity.fileItemData.getPath().equals(fileItemData.getPath())) {
                                    showSnackRevocation(binding.parent, 5, "文件已复制", "显示", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            hideSnack();
                                            activity.startActivity(getIntent(FolderActivity.class)
                                                    .putExtra("FOLDER_MODE", 1)
                                                    .putExtra("FOLDER_DATA", entity.fileItemData)
                                                    .build());
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }
        });
        registerBus(NewFolderEvent.class, new Consumer<NewFolderEvent>() {
            @Override
            public void accept(NewFolderEvent entity) throws Exception {
                // While needRefresh is false the event only re-arms the flag, so that one event is
                // skipped and each later one recounts folder sizes.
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
                // An image-to-PDF result may add files, so the whole page is reloaded for the
                // current mode.
                refreshAll();
            }
        });
        registerBus(RefreshThumpEvent.class, new Consumer<RefreshThumpEvent>() {
            @Override
            public void accept(RefreshThumpEvent entity) throws Exception {
                // Dropping the cache entry makes the next bind of that row generate a new
                // thumbnail; only the grid is notified here, so a list row updates when it is next
                // bound.
                if (thumpMap.containsKey(entity.path)) {
                    thumpMap.remove(entity.path);
                    if (!listMode) {
                        int finded = findItemByPath(entity.path);
                        if (finded != -1) {
                            quickGridAdapter.notifyItemChanged(finded);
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
                // refreshConvert looks up the conversion folder row, which dealOtherFiles adds
                // only in mode 3.
                if (mode == 3) {
                    refreshConvert();
                }
            }
        });
        registerBus(FileTransportEvent.class, new Consumer<FileTransportEvent>() {
            @Override
            public void accept(FileTransportEvent entity) throws Exception {
                // Mode 1 reloads the whole folder; mode 3 only updates the size and subtitles of
                // the transfer row.
                if (mode == 1) {
                    refreshAll();
                } else if (mode == 3) {
                    refreshTransport();
                }
            }
        });
    }

    private void refreshTransport() {
        // Looks the row up by its title string; if it is not on screen (-1) nothing changes.
        int finded = findItem("传输");
        if (finded != -1) {
            setTransportSize(list.get(finded));
            refreshItem(finded);
        }
    }

    private void setTransportSize(FileItemData tData) {
        File f = new File(GlobalData.appPath + "/传输");
        // Recomputes the folder's info from disk and copies only the count and subtitles into the
        // existing row, so selection state and position stay as they are.
        if (f != null && f.exists()) {
            FileItemData data = convertData(PdfUtils.getFileInfoFromFile(f));
            tData.setContain(data.getContain());
            tData.setSubTitle(data.getSubTitle());
            tData.setSubTitleGrid(data.getSubTitleGrid());
        }
    }

    private void refreshConvert() {
        int finded = findItem("转换");
        if (finded != -1) {
            setConvertSize(list.get(finded));
            refreshItem(finded);
        }
    }

    private int findItem(String title) {
        // Iterates a snapshot and returns the first index whose title matches, or -1; the index
        // refers to `list` as it was when the snapshot was taken.
        CopyOnWriteArrayList<FileItemData> tList = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < tList.size(); i++) {
            if (title.equals(tList.get(i).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same as findItem but matches on path, which RefreshThumpEvent carries.
     */
    private int findItemByPath(String Path) {
        CopyOnWriteArrayList<FileItemData> tList = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < tList.size(); i++) {
            if (Path.equals(tList.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void updateSelectTxt() {
        isAll = checkAllSelect();
        // After each single tap the all button reads "全选" until every selectable item is ticked.
        binding.all.setText(!isAll ? "全选" : "取消");
    }

    private boolean checkAllSelect() {
        // Items with getMore() == 0 cannot be selected and are ignored, so a list with no
        // selectable item counts as all selected and returns true.
        CopyOnWriteArrayList<FileItemData> tList = new CopyOnWriteArrayList<>(list);
        for (FileItemData i : tList) {
            if (i.getMore() == 0) {
                continue;
            }
            if (!i.isSelect()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void clickView(View v) {
        super.clickView(v);
        if (v.getId() == R.id.search) {
            activity.startActivity(getIntent(SearchFileActivity.class).putExtra("SEARCH_FILED_ATA", fileItemData).build());
        } else if (v.getId() == R.id.sort) {
            showSort();
        } else if (v.getId() == R.id.thumbnail) {
            // Toggles between list and grid and stores the choice; refreshList(true) re-sets the
            // adapter so the other item layout is used.
            listMode = !listMode;
            AppSP.SP.put("PAGE_LIST_MODEL", listMode);
            refreshList(true);
        } else if (v.getId() == R.id.cancel) {//cancel
            cancelSelects();
        } else if (v.getId() == R.id.all) {//all
            // Flips the flag first, then updateAll ticks or unticks every selectable item to
            // match.
            isAll = !isAll;
            updateAll();
        }
    }

    private void cancelSelects() {
        setFastClick(true);
        // selectMode must be false before updateAll, because the rebinds it triggers read
        // selectMode to hide the checkboxes and show the more buttons.
        selectMode = false;
        isAll = false;
        updateAll();
        showAnimSelect(false);
        // The recently deleted page uses the restore/delete bar; every other mode uses the
        // copy/move/share bar.
        if (mode == 4) {//delete
            setTabShow4(false);
        } else {
            setTabShow(false);
        }
    }

    @Override
    public boolean checkSelects() {
        // Returns true when it left selection mode, false when the page was not in it.
        if (selectMode) {
            cancelSelects();
            return true;
        }
        return false;
    }

    private void setDataSort() {
        // The sort runs on a worker thread through the synchronized dataSort; the result is
        // written into `list` and the adapter notified only on the main thread.
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<FileItemData> cwList = dataSort(sortMode, sortUp);
                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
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
            // Only the adapter for the current layout is notified; the other one is not attached.
            quickListAdapter.notifyDataSetChanged();
        } else {
            quickGridAdapter.notifyDataSetChanged();
        }
    }

    private void refreshList() {
        refreshList(false);
    }

    /**
     * removeCache true goes through setAdapter, which drops recycled views and is needed when the
     * item layout changes; false swaps the adapter and keeps existing views.
     */
    private void refreshList(boolean removeCache) {
        try {
            if (listMode) {
                setList(removeCache);
            } else {
                setGrid(removeCache);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions while building the list are reported to Bugly as caught exceptions, not
            // rethrown.
            CrashReport.postCatchedException(e);
        }
    }

    private void updateAll() {
        try {
            // Ticks are set on the item objects of a snapshot, then `list` is refilled from it in
            // place so the adapter's list reference stays the same.
            CopyOnWriteArrayList<FileItemData> tList = new CopyOnWriteArrayList<>(list);
            for (int i = 0; i < tList.size(); i++) {
                if (tList.get(i).getMore() != 0) {
                    tList.get(i).setSelect(isAll);
                }
            }
            list.clear();
            list.addAll(tList);
            if (listMode) {
                quickListAdapter.notifyDataSetChanged();
            } else {
                quickGridAdapter.notifyDataSetChanged();
            }
            binding.all.setText(!isAll ? "全选" : "取消全选");
            updateSelectTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void tabClickSelect(View v) {
        // Each action first copies the ticked items into GlobalData.selectDatas and their indexes
        // into GlobalData.selectNums, where the following dialog or screen reads them.
        if (v.getId() == R.id.deleted_group) {//delete
            filterSelectDatas();
            showSureDelete(list);
        } else if (v.getId() == R.id.rescover_group) {//rescover data
            filterSelectDatas();
            showSureRecover(list);
        } else if (v.getId() == R.id.copy) {//copy
            filterSelectDatas();
            // Recording the source folder lets this page's CloseMoveEvent handler tell whether a
            // finished copy started here.
            GlobalData.srcPath = fileItemData.getPath();
            activity.startActivity(getIntent(MoveActivity.class).putExtra("MOVE_DATA", GlobalData.rootFileItemData).putExtra("MOVE_MODE", 2).putExtra("MOVE_ROOT", true).build());
        } else if (v.getId() == R.id.move) {//move
            filterSelectDatas();
            GlobalData.srcPath = fileItemData.getPath();
            activity.startActivity(getIntent(MoveActivity.class).putExtra("MOVE_DATA", GlobalData.rootFileItemData).putExtra("MOVE_MODE", 1).putExtra("MOVE_ROOT", true).build());
        } else if (v.getId() == R.id.share) {//share
            filterSelectDatas();
            // When checkShareForSystem is false the files are shared at once; otherwise the share
            // dialog is shown first.
            if (!checkShareForSystem()) {
                shareFiles(activity);
            } else {
                showShareDialog(activity);
            }
        } else if (v.getId() == R.id.remove) {//remove
            filterSelectDatas();
            showSureRemove(list);
        } else if (v.getId() == R.id.delete) {//delete
            filterSelectDatas();
            showSureRemove(list);
        } else if (v.getId() == R.id.more) {//more
            showMorePopu();
        }
    }

    public void tabClickSelect(int id) {
        // Only delete_group is acted on; any other id, including the rename_group the more popup
        // sends, does nothing here.
        if (id == R.id.delete_group) {//delete
            filterSelectDatas();
            showSureRemove(list);
        }
    }

    private void filterSelectDatas() {
        GlobalData.selectDatas.clear();
        GlobalData.selectNums.clear();
        // Indexes come from the snapshot, so each entry in selectNums is that item's position in
        // `list` at this moment.
        CopyOnWriteArrayList<FileItemData> tList = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < tList.size(); i++) {
            if (tList.get(i).isSelect()) {
                GlobalData.selectDatas.add(tList.get(i));
                GlobalData.selectNums.add(i);
            }
        }
    }

    private void setList(boolean removeCache) {
        // An empty `list` is refilled with the last directory entries; if listDefault is empty
        // too, the adapter gets an empty list.
        if (list.size() == 0) {
            list.addAll(listDefault);
        }
        // The adapter and its click listeners are built once and reused on each refresh; only the
        // data and layout manager are set again.
        if (quickListAdapter == null) {
            quickListAdapter = new QuickListAdapter();
            // Registering R.id.more routes taps on the row's more button to the child-click
            // listener, which opens the item menu, not to itemClick.
            quickListAdapter.addChildClickViewIds(R.id.more);
            quickListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    itemClick(true, adapter, view, position);
                }
            });
            quickListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    FileItemData data = (FileItemData) adapter.getItem(position);
                    //more
                    showMenuDialog(data, position);
                }
            });
        }
        // Sorts only on the first refresh after a load; later refreshes, such as layout switches,
        // keep the current order.
        if (!isOrderly) {
            isOrderly = true;
            List<FileItemData> cwList = dataSort(sortMode, sortUp);
            if (cwList != list) {
                list.clear();
                list.addAll(cwList);
            }
        }
        // The adapter is given `list` itself, which is why other methods refill `list` in place
        // and then only call notify.
        quickListAdapter.setNewInstance(list);
        binding.RecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        if (removeCache) {
            binding.RecyclerView.setAdapter(quickListAdapter);
        } else {
            binding.RecyclerView.swapAdapter(quickListAdapter, false);
        }
        // Keeps up to ten off-screen rows bound, and fixed size lets the RecyclerView skip
        // re-measuring itself when items change.
        binding.RecyclerView.setItemViewCacheSize(10);
        binding.RecyclerView.setHasFixedSize(true);
        MyUtils.clearAnimation(binding.RecyclerView);
    }

    private void itemClick(boolean isList, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        FileItemData data = (FileItemData) adapter.getItem(position);
        if (selectMode) {//Select mode
            // Rows with getMore() == 0 cannot be ticked, so taps on them are ignored in selection
            // mode.
            if (data.getMore() == 0) {//Items without operations cannot be selected
                return;
            }
            // The tick icon is updated on the bound row directly, without a rebind; the select
            // state on the item itself is what updateSelectTitle and filterSelectDatas read.
            ImageView img = (ImageView) adapter.getViewByPosition(position, R.id.selected);
            img.setVisibility(View.VISIBLE);
            data.setSelect(!data.isSelect());
            img.setImageResource(data.isSelect() ? R.mipmap.table_checkbox_select7 : R.mipmap.table_checkbox7);
            updateSelectTitle();
            updateSelectTxt();

        } else {//Open directory or file
            if (mode == 4) {//Items in the recently deleted page do not open
                return;
            }
            // Routing: a JPG opens the image viewer, any other file is first made available by
            // checkDocument and then opened, a fileType 5 directory opens the conversion screen,
            // and any other directory opens a new FolderActivity in mode 1.
            if (!list.get(position).isDirectory()) {
                if (MyUtils.isJpg(data.getPath())) {
                    activity.startActivity(getIntent(ImageActivity.class).putExtra("FOLDER_DATA", data).build());
                } else {
                    checkDocument(data, new CheckDocumentFile() {
                        @Override
                        public void complete() {
                            // Posted only after checkDocument completes, and before the file is
                            // opened.
                            RxBus.getDefault().post(new ExternalFileSaveEvent());
                            openNewPdf(data.getPath());
                        }

                        @Override
                        public void error() {

                        }
                    });
                }
            } else {
                if (data.getFileType() == 5) {//Conversion folder
                    activity.startActivity(getIntent(Convert7Activity.class)
                            .putExtra("CONVERT_MODE", 1)
                            .putExtra("CONVERT_UUID", pageUuid)
                            .putExtra("CONVERT_DATA", GlobalData.convertFileItemData)
                            .build());
                } else {
                    activity.startActivity(getIntent(FolderActivity.class).putExtra("FOLDER_MODE", 1)
                            .putExtra("FOLDER_DATA", data).build());
                }
            }
        }
    }

    private void checkDocument(FileItemData data, CheckDocumentFile check) {
        // documentType above zero needs a local copy: an existing one completes at once, otherwise
        // it is saved asynchronously behind the loading overlay; documentType of zero or less
        // completes synchronously.
        if (data.getDocumentType() > 0) {
            if (PdfUtils.checkFileExist(data)) {
                check.complete();
            } else {
                showLoading();
                PdfUtils.saveDocumentAsyn(data, new AsynSaveFile() {
                    @Override
                    public void saveSuccessful(@NotNull String path) {
                        hideLoading();
                        check.complete();
                    }

                    @Override
                    public void saveFailure() {
                        hideLoading();
                        // On failure the user sees an error and error() is called; most callers
                        // here leave error() empty, so nothing else happens.
                        showMsg(ToastType.ERROR, "该文件无法读取！");
                        check.error();
                    }
                });
            }
        } else {
            check.complete();
        }
    }

    private void openNewPdf(String path) {
        // CAD files go through the base class's openCad; every other file goes to
        // TbsManager.openNewPdf.
        if (MyUtils.isCad(path)) {
            openCad(path);
        } else {
            TbsManager.Companion.openNewPdf(activity, false, path);//open PDF file
        }
    }

    @Override
    public void refreshItem(int position) {
        if (listMode) {
            // Out-of-range positions are ignored, so stale indexes from async callbacks cannot
            // throw.
            if (position < 0 || position >= quickListAdapter.getData().size()) return;
            quickListAdapter.notifyItemChanged(position);
        } else {
            if (position < 0 || position >= quickGridAdapter.getData().size()) return;
            quickGridAdapter.notifyItemChanged(position);
        }
    }

    private void showSelectItem(boolean isList, int firstPosition) {
        // Does nothing if selection mode is already on, so repeated taps on "select" do not clear
        // existing ticks.
        if (!selectMode) {
            setFastClick(false);
            selectMode = true;
            // Every item starts unticked; `list` is refilled in place so the adapter's list
            // reference stays the same.
            CopyOnWriteArrayList<FileItemData> tList = new CopyOnWriteArrayList<>(list);
            for (int i = 0; i < tList.size(); i++) {
                tList.get(i).setSelect(false);
            }
            list.clear();
            list.addAll(tList);
            // The adapter to notify is chosen by the isList argument, not by listMode, so callers
            // must pass the current layout.
            if (isList) {
                quickListAdapter.notifyDataSetChanged();
            } else {
                quickGridAdapter.notifyDataSetChanged();
            }
            showAnimSelect(true);
            updateSelectTitle();
            // Mode 4 shows the restore/delete bar; other modes show the operation bar.
            if (mode == 4) {//delete
                setTabShow4(true);
            } else {
                setTabShow(true);
            }
            // updateSelectTitle runs before this with no items ticked, so the tab buttons start
            // disabled and dimmed.
            updateSelectTxt();
        }
    }

    public void setTabShow4(boolean isShow) {
        // The bar slides up from its own height to 0 in 200 ms and becomes visible when the
        // animation starts; if it has never been laid out its height is 0 and it just appears.
        if (isShow) {
            //Slide in from the bottom
            Animation anim = new TranslateAnimation(0, 0, binding.rescoverSelect.getHeight(), 0);
            anim.setDuration(200);
            anim.setAnimationListener(new Animation.AnimationListener() {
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
            binding.rescoverSelect.startAnimation(anim);
        } else {
            binding.rescoverSelect.setVisibility(View.GONE);
        }
    }

    private void showAnimSelect(boolean anim) {
        if (anim) {
            // Entering selection mode hides the normal app bar at once and slides the selection
            // bar down from above, by its height, over 200 ms.
            binding.navGroup.setVisibility(View.GONE);//Change AppBar to select mode
            Animation animOut = new TranslateAnimation(0, 0, -binding.selectGroup.getHeight(), 0);
            animOut.setDuration(200);
            animOut.setAnimationListener(new Animation.AnimationListener() {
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
            binding.selectGroup.startAnimation(animOut);
        } else {
            // Leaving selection mode reverses this: the selection bar is hidden at once and the
            // normal bar slides down into place.
            binding.selectGroup.setVisibility(View.GONE);//Change AppBar back to nav mode
            Animation animOut = new TranslateAnimation(0, 0, -binding.navGroup.getHeight(), 0);
            animOut.setDuration(200);
            animOut.setAnimationListener(new Animation.AnimationListener() {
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
            binding.navGroup.startAnimation(animOut);
        }
    }

    private void updateSelectTitle() {
        CopyOnWriteArrayList<FileItemData> tList = new CopyOnWriteArrayList<>(list);
        // Counts ticked items in a snapshot of `list`; example: 3 ticked shows "已选中：3" and enables
        // the action buttons, 0 shows the plain title and disables them.
        int n = 0;
        for (FileItemData i : tList) {
            if (i.isSelect()) {
                n++;
            }
        }
        if (n == 0) {
            binding.selectTitle.setText("选择文件");
            if (mode == 4) {
                // The flag means "nothing selected": true disables and dims the buttons, false
                // enables them.
                setTabEnable4(true);
            } else {
                setTabEnable(true);
            }
        } else {
            binding.selectTitle.setText("已选中：" + n);
            if (mode == 4) {
                setTabEnable4(false);
            } else {
                setTabEnable(false);
            }
        }
    }

    /**
     * Grid twin of setList: same empty-list fallback, one-time adapter setup and sort-once rule,
     * with three columns.
     */
    private void setGrid(boolean removeCache) {
        if (list.size() == 0) {
            list.addAll(listDefault);
        }
        if (quickGridAdapter == null) {
            quickGridAdapter = new QuickGridAdapter();
            quickGridAdapter.addChildClickViewIds(R.id.more);
            quickGridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    itemClick(false, adapter, view, position);
                }
            });
            quickGridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    FileItemData data = (FileItemData) adapter.getItem(position);
                    //more
                    showMenuDialog(data, position);
                }
            });
        }
        if (!isOrderly) {
            isOrderly = true;
            List<FileItemData> cwList = dataSort(sortMode, sortUp);
            if (cwList != list) {
                list.clear();
                list.addAll(cwList);
            }
        }
        quickGridAdapter.setNewInstance(list);
        // Three columns per row; every refresh sets a new layout manager, which is needed when
        // switching from the list.
        binding.RecyclerView.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        if (removeCache) {
            binding.RecyclerView.setAdapter(quickGridAdapter);
        } else {
            binding.RecyclerView.swapAdapter(quickGridAdapter, false);
        }
        binding.RecyclerView.setItemViewCacheSize(10);
        binding.RecyclerView.setHasFixedSize(true);
        MyUtils.clearAnimation(binding.RecyclerView);
    }

    /**
     * Handles the buttons of the item menu dialog; menuPosition indexes `list`, so `list` must not
     * be reordered while the menu is open.
     */
    private View.OnClickListener clickViews = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.addStar) {//add
                // The document is checked first; dealSingleData must run before addStar, which
                // reads the path from GlobalData.selectDatas at index 0.
                checkDocument(list.get(menuPosition), new CheckDocumentFile() {
                    @Override
                    public void complete() {
                        dealSingleData();
                        addStar();
                        menuDialog.dismiss();
                        // Other pages listening for FavoriteChangeEvent refresh their favourite
                        // state.
                        RxBus.getDefault().post(new FavoriteChangeEvent());
                    }

                    @Override
                    public void error() {
                        showMsg(ToastType.WARNING, "收藏失败！");
                    }
                });
            } else if (v.getId() == R.id.removeStar) {//remove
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
                        showMsg(ToastType.WARNING, "移除收藏失败！");
                    }
                });
            } else if (v.getId() == R.id.syncImg) {//sync state
                syncFile();
            } else if (v.getId() == R.id.deleteNow) {//delete
                dealSingleData();
                showSureDelete(list);
                menuDialog.dismiss();
            } else if (v.getId() == R.id.recover) {//rescover
                dealSingleData();
                showSureRecover(list);
                menuDialog.dismiss();
            } else if (v.getId() == R.id.convert) {//convert pdf to office
                MobclickAgentHelper.onEvent(activity, "file_view_more_pdf2office");
                menuDialog.dismiss();
                checkDocument(list.get(menuPosition), new CheckDocumentFile() {
                    @Override
                    public void complete() {
                        // The pay label and member-check type are set before checkLoginAndVip2 and
                        // reset only when it passes, so a failed check leaves them set.
                        UmengEventConfig.PAY_LABEL = "pdf2office";
                        GlobalData.checkMemberType = 1;
                        if (checkLoginAndVip2()) {
                            GlobalData.checkMemberType = 0;
                            UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
                            convertType = 1;
                            select = 1;
                            // convertType and select are set before checkAccessType is called with
                            // 8, an empty PdfPermission and the item.
                            checkAccessType(8, new PdfPermission(), list.get(menuPosition));
                        }
                    }

                    @Override
                    public void error() {

                    }
                });

            } else if (v.getId() == R.id.convertPdf) {//convert office or cad to pdf
                menuDialog.dismiss();
                // A CAD path uses convertType 5 and its own analytics label; any other file uses
                // convertType 3.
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
                    GlobalData.checkMemberType = 0;
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
                    // checkConvert runs only when checkTask accepts the path for this convertType.
                    if (checkTask(list.get(menuPosition).getPath(), convertType)) {
                        checkConvert(list.get(menuPosition));
                    }
                }
            } else if (v.getId() == R.id.share) {//share
                MobclickAgentHelper.onEvent(activity, "file_view_more_share");
                // The single item is stored in GlobalData.selectDatas before the document check,
                // so shareFiles and the share dialog find it when complete() runs.
                dealSingleData();
                menuDialog.dismiss();
                checkDocument(list.get(menuPosition), new CheckDocumentFile() {
                    @Override
                    public void complete() {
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

            } else if (v.getId() == R.id.rename) {//rename
                dealSingleData();
                menuDialog.dismiss();
                renameFilesPopup();
            } else if (v.getId() == R.id.move) {//move
                dealSingleData();
                // As with the bulk action, the source folder is recorded so the CloseMoveEvent
                // handler can recognise a copy from here.
                GlobalData.srcPath = fileItemData.getPath();
                activity.startActivity(getIntent(MoveActivity.class).putExtra("MOVE_DATA", GlobalData.rootFileItemData).putExtra("MOVE_MODE", 1).putExtra("MOVE_ROOT", true).build());
                menuDialog.dismiss();
            } else if (v.getId() == R.id.copy) {//copy
                dealSingleData();
                GlobalData.srcPath = fileItemData.getPath();
                activity.startActivity(getIntent(MoveActivity.class).putExtra("MOVE_DATA", GlobalData.rootFileItemData).putExtra("MOVE_MODE", 2).putExtra("MOVE_ROOT", true).build());
                menuDialog.dismiss();
            } else if (v.getId() == R.id.delete) {//delete
                dealSingleData();
                showSureRemove(list);
                menuDialog.dismiss();
            } else if (v.getId() == R.id.print) {//print
                dealSingleData();//Save to GlobalData
                menuDialog.dismiss();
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

    @Override
    public View.OnClickListener getClickViews() {
        return clickViews;
    }

    private void syncFile() {
        // Sync requires login; checkLogin handles the not-logged-in case and this returns.
        if (!checkLogin(activity)) {
            return;
        }
        // syncState 2 syncs once the document is available locally, 5 opens the sync dialog, and
        // any other value shows the sync popup.
        switch (syncState) {
            case 2:
                checkDocument(list.get(menuPosition), new CheckDocumentFile() {
                    @Override
                    public void complete() {
                        clickSync();
                    }

                    @Override
                    public void error() {

                    }
                });
                break;
            case 5:
                showSyncDialog();
                break;
            default:
                showSyncPopu();
        }
    }

    private void addStar() {
        // Reads the path from GlobalData.selectDatas, so dealSingleData must have run; the row is
        // rebound so convertView re-queries favourites and shows the star.
        WorkTableHelper.Companion.insertUpdateTimeF(new FavoriteTable(GlobalData.selectDatas.get(0).getPath(), 0));
        if (listMode) {
            quickListAdapter.notifyItemChanged(menuPosition);
        } else {
            quickGridAdapter.notifyItemChanged(menuPosition);
        }
    }

    private void removeStar() {
        // Removes the favourite row for the path, then rebinds the row so its star is hidden.
        WorkTableHelper.Companion.removeF(GlobalData.selectDatas.get(0).getPath());
        if (listMode) {
            quickListAdapter.notifyItemChanged(menuPosition);
        } else {
            quickGridAdapter.notifyItemChanged(menuPosition);
        }
    }

    private void dealSingleData() {
        // Single-item version of filterSelectDatas: the menu's item and index replace any earlier
        // selection in GlobalData.
        FileItemData data = list.get(menuPosition);
        GlobalData.selectDatas.clear();
        GlobalData.selectDatas.add(data);
        GlobalData.selectNums.clear();
        GlobalData.selectNums.add(menuPosition);
    }

    @Override
    public void checkShowSnack(int cmd) {
        // The cmd argument is not used; the delete undo snackbar is shown whenever the binding
        // still exists.
        if (binding != null) {
            showSnackRevocation();
        }
    }

    private void showSnackRevocation() {
        showSnackRevocation(binding.parent, 5, "文件已删除", "撤回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSnack();
                showLoading("恢复中...");
                // Undo restores the files in GlobalData.selectDatas; the callback returns the
                // restored items.
                FileOperationManager.Companion.revocationFiles(new FileOperationCallUI() {
                    @Override
                    public void callUI(List<? extends FileItemData> datas) {
                        // If the activity is gone the callback returns at once, and the loading
                        // state is left as it is.
                        if (activity == null) return;
                        if (activity.isFinishing()) return;
                        int successTotal = datas.size();
                        // Example: 3 files deleted, 2 restored gives successTotal 2 and
                        // failedTotal 1, so the page reloads and shows that one restore failed.
                        int failedTotal = GlobalData.selectDatas.size() - successTotal;
                        try {
                            for (FileItemData f : datas) {
                                // Removal uses FileItemData equality; a failure here is printed
                                // and the counts are still reported.
                                list.remove(f);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (successTotal == 0) {
                            showMsg(ToastType.ERROR, "文件恢复失败！");
                        } else {
                            // Both events are posted so other pages reload, then this page reloads
                            // for its mode.
                            RxBus.getDefault().post(new ResCoverEvent());
                            RxBus.getDefault().post(new RemoveEvent());
                            refreshAll();
                            if (failedTotal != 0) {
                                showMsg(ToastType.ERROR, "有" + failedTotal + "个文件恢复失败！");
                            }
                        }
                        hideLoading();
                    }
                });
            }
        });
    }

    @Override
    public void refreshFolder(boolean refresh) {
        // Recounts each directory's direct children from disk and writes the count into contain
        // and both subtitles; example: five children gives "5项".
        CopyOnWriteArrayList<FileItemData> tList = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < tList.size(); i++) {
            if (tList.get(i) != null) {
                if (tList.get(i).isDirectory()) {
                    List<File> files = FileUtils.listFilesInDir(tList.get(i).getPath());
                    tList.get(i).setContain(files.size());
                    tList.get(i).setSubTitle(files.size() + "项");
                    tList.get(i).setSubTitleGrid(files.size() + "项");
                }
            }
        }
        list.clear();
        list.addAll(tList);
        // With refresh false the counts are updated but the adapter is not notified.
        if (refresh) {
            refreshData();
        }
    }

    private void setSortView(boolean anim) {
        View view = sortWindow.getContentView();
        ImageView nameSort = view.findViewById(R.id.nameSort);
        ImageView dateSort = view.findViewById(R.id.dateSort);
        ImageView sizeSort = view.findViewById(R.id.sizeSort);
        // All three icons are hidden first, so only the icon for the current sortMode is visible;
        // a sortMode outside 1 to 3 shows none.
        nameSort.setVisibility(View.INVISIBLE);
        dateSort.setVisibility(View.INVISIBLE);
        sizeSort.setVisibility(View.INVISIBLE);
        switch (sortMode) {
            case 1:
                nameSort.setVisibility(View.VISIBLE);
                nameSort.setImageResource(sortUp ? R.mipmap.menu_icon_ascend_down : R.mipmap.menu_icon_ascend);
                break;
            case 2:
                dateSort.setVisibility(View.VISIBLE);
                dateSort.setImageResource(sortUp ? R.mipmap.menu_icon_ascend_down : R.mipmap.menu_icon_ascend);
                break;
            case 3:
                sizeSort.setVisibility(View.VISIBLE);
                sizeSort.setImageResource(sortUp ? R.mipmap.menu_icon_ascend_down : R.mipmap.menu_icon_ascend);
                break;
        }
    }

    private void updateMenuImg(String path) {
        // Updates the menu image only when the menu dialog is showing for this same path, so a
        // late thumbnail for another row does not replace it.
        if (TextUtils.isEmpty(path)) return;
        if (menuDialog != null) {
            if (menuDialog.isShowing() && path.equals(list.get(menuPosition).getPath())) {
                DialogFileOperation7Binding menuBinding = menuDialog.getBding();
                if (menuBinding == null) return;
                FileItemThumpData thumpData = thumpMap.get(path);
                // A missing, unfinished or recycled thumbnail is skipped; drawing a recycled
                // Bitmap would throw.
                if (thumpData == null || thumpData.thump == null || thumpData.thump.isRecycled()) return;
                menuBinding.img.setImageBitmap(thumpData.thump);
                //Also update the image of the open bottom popup
                CustomEditTextBottomPopup popup = getBottomPopup();
                if (popup != null && popup.isShow()) {
                    popup.setImgBitmap(thumpData.thump);
                }
            }
        }
    }

    private void convertView(BaseViewHolder holder, FileItemData item, int position) {
        if (item == null) return;
        final TextView title = holder.getView(R.id.title);
        // Directories show their full title; files show it without the extension.
        title.setText(item.isDirectory() ? item.getTitle() : FileUtils.getFileNameNoExtension(item.getTitle()));
        title.requestLayout();
        if (listMode) {
            holder.setImageResource(R.id.img, item.getImg()).setText(R.id.subTitle, item.getSubTitle());
        } else {
            holder.setImageResource(R.id.img, item.getImgGrid()).setText(R.id.subTitle, item.getSubTitleGrid());
        }
        //PDF
        if (MyUtils.isPdf(item) && item.getDocumentType() == 0) {
            FileItemThumpData tmpData = thumpMap.get(item.getPath());
            // The empty entry goes into thumpMap before generation starts, so rebinds while it
            // runs find it and do not start another; its null bitmap means nothing is drawn until
            // the callback rebinds the row.
            if (tmpData == null) {//Prevent repeated generation
                FileItemThumpData tmpData2 = new FileItemThumpData();
                thumpMap.put(item.getPath(), tmpData2);
                ConvertManager.asynSetThumb(0, item.getPath(), thumpWidth, thumpHeight, new AsynGetThumb() {
                    @Override
                    public void setThumb(Bitmap bitmap) {
                        // A callback that arrives after the activity is finishing is dropped, and
                        // the entry in thumpMap keeps a null bitmap.
                        if (activity == null) return;
                        if (activity.isFinishing()) return;
                        if (bitmap != null) {
                            tmpData2.thump = bitmap;
                        } else {
                            if (activity != null) {
                                // The lock image is used only if needPassword(true) arrived before
                                // this callback; otherwise a null bitmap gets the broken-file
                                // image.
                                if (tmpData2.needPassword) {
                                    tmpData2.thump = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.thumbnail_lock, null);
                                } else {
                                    tmpData2.thump = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.thumbnail_broken, null);
                                }
                            }
                        }
                        // position is the one captured at bind time; only its range is checked, so
                        // if `list` changed meanwhile a different row may be rebound.
                        if (listMode) {
                            if (position >= 0 && position < quickListAdapter.getData().size()) {
                                quickListAdapter.notifyItemChanged(position);
                            }
                        } else {
                            if (position >= 0 && position < quickGridAdapter.getData().size()) {
                                quickGridAdapter.notifyItemChanged(position);
                            }
                        }
                        updateMenuImg(item.getPath());
                    }

                    @Override
                    public void needPassword(boolean needPassword) {
                        tmpData2.needPassword = needPassword;
                    }
                });
            } else {
                if (tmpData.thump != null && !tmpData.thump.isRecycled()) {
                    holder.setImageBitmap(R.id.img, tmpData.thump);
                }
            }
        } else if (MyUtils.isJpg(item.getPath())) {//JPG
            FileItemThumpData tmpData = thumpMap.get(item.getPath());
            if (tmpData == null) {//Prevent repeated generation
                FileItemThumpData tmpData2 = new FileItemThumpData();
                thumpMap.put(item.getPath(), tmpData2);
                TinyTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The JPG is decoded on a worker thread at the thumbnail size; a null
                        // result leaves the entry with no bitmap, and no placeholder image is set.
                        tmpData2.thump = ImageUtils.getBitmap(item.getPath(), thumpWidth, thumpHeight);
                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activity == null) return;
                                if (activity.isFinishing()) return;
                                if (listMode) {
                                    if (position >= 0 && position < quickListAdapter.getData().size()) {
                                        quickListAdapter.notifyItemChanged(position);
                                    }
                                } else {
                                    if (position >= 0 && position < quickGridAdapter.getData().size()) {
                                        quickGridAdapter.notifyItemChanged(position);
                                    }
                                }
                                updateMenuImg(item.getPath());
                            }
                        });
                    }
                });
            } else {
                if (tmpData.thump != null && !tmpData.thump.isRecycled()) {
                    holder.setImageBitmap(R.id.img, tmpData.thump);
                }
            }
        }
        // Rows with getMore() == 0 show neither the more button nor a checkbox, whatever the mode.
        if (item.getMore() == 0) {//more == 0 marks items without operations
            holder.setVisible(R.id.more, false);
            holder.setGone(R.id.selected, true);
        } else {
            // In selection mode the checkbox replaces the more button and shows the item's current
            // tick.
            if (selectMode) {
                holder.setVisible(R.id.selected, true);
                holder.setVisible(R.id.more, false);
                ImageView selIv = holder.getView(R.id.selected);
                selIv.setImageResource(item.isSelect() ? R.mipmap.table_checkbox_select7 : R.mipmap.table_checkbox7);

            } else {
                holder.setVisible(R.id.more, true);
                holder.setGone(R.id.selected, true);
                holder.setImageResource(R.id.more, item.getMore());
            }
        }
        // The converting badge shows only on a fileType 5 row while GlobalData.isConverting is
        // true.
        if (item.getFileType() == 5 && GlobalData.isConverting) {//Conversion folder shows the converting state
            holder.setGone(R.id.convert, false);
        } else {
            holder.setGone(R.id.convert, true);
        }
        // Each bind queries the favourites table by path, so a star change needs only a rebind of
        // that row.
        if (WorkTableHelper.Companion.queryByPathF(item.getPath()).isEmpty()) {
            holder.setVisible(R.id.star, false);
        } else {
            holder.setVisible(R.id.star, true);
        }

    }

    /**
     * Synchronized so that setDataSort's worker-thread sort and the main-thread sorts in setList
     * and setGrid do not run at the same time; it may return `list` itself, which callers check
     * for before copying.
     */
    private synchronized List<FileItemData> dataSort(int sort, boolean sortUp) {
        return MyUtils.pageFileDataSorts(sort, sortUp, list);
    }

    class QuickListAdapter extends BaseQuickAdapter<FileItemData, BaseViewHolder> {
        public QuickListAdapter() {
            super(R.layout.item_file_list7);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, FileItemData item) {
            // The position passed on comes from getItemPosition(item), a lookup of the item in the
            // adapter's data, not the holder's adapter position.
            convertView(holder, item, getItemPosition(item));
        }
    }

    class QuickGridAdapter extends BaseQuickAdapter<FileItemData, BaseViewHolder> {
        public QuickGridAdapter() {
            super(R.layout.item_file_grid7);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder holder, FileItemData item) {
            convertView(holder, item, getItemPosition(item));
        }
    }

    public void setTabShow(boolean isShow) {
        // Same slide-up as setTabShow4, for the operation bar used outside mode 4.
        if (isShow) {
            //Slide in from the bottom
            Animation anim = new TranslateAnimation(0, 0, binding.tabSelect.getHeight(), 0);
            anim.setDuration(200);
            anim.setAnimationListener(new Animation.AnimationListener() {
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
            binding.tabSelect.startAnimation(anim);
        } else {
            binding.tabSelect.setVisibility(View.GONE);
        }
    }

    public void onClickView(View v) {
        tabClickSelect(v);
    }

    public void setTabEnable(boolean enable) {
        // The flag means "nothing selected", so every button gets the opposite enabled state and
        // 0.4 alpha when true, full alpha when false.
        binding.copy.setEnabled(!enable);
        binding.move.setEnabled(!enable);
        binding.share.setEnabled(!enable);
        binding.remove.setEnabled(!enable);
        binding.delete.setEnabled(!enable);
        binding.more.setEnabled(!enable);
        binding.copy.setAlpha(enable ? 0.4f : 1.0f);
        binding.move.setAlpha(enable ? 0.4f : 1.0f);
        binding.share.setAlpha(enable ? 0.4f : 1.0f);
        binding.remove.setAlpha(enable ? 0.4f : 1.0f);
        binding.delete.setAlpha(enable ? 0.4f : 1.0f);
        binding.more.setAlpha(!enable ? 1.0f : 0.4f);
    }

    public void setTabEnable4(boolean enable) {
        binding.rescoverGroup.setEnabled(!enable);
        binding.deletedGroup.setEnabled(!enable);
        binding.rescoverGroup.setAlpha(enable ? 0.4f : 1.0f);
        binding.deletedGroup.setAlpha(!enable ? 1.0f : 0.4f);
    }

    public void showMorePopu() {
        // The popup is built on each call and opens above the more button, aligned to its right.
        popuWindow = new MyBasePopuWindow(activity);
        popuWindow.setContentView(R.layout.popu_select_more);
        popuWindow.setBackgroundColor(0);
        popuWindow.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
        popuWindow.setPopupGravity(Gravity.TOP | Gravity.RIGHT);
        View view = popuWindow.getContentView();
        view.findViewById(R.id.rename_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This id is not handled by tabClickSelect(int), so only the popup closes.
                tabClickSelect(R.id.rename_group);
                popuWindow.dismiss();
            }
        });
        view.findViewById(R.id.delete_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabClickSelect(R.id.delete_group);
                popuWindow.dismiss();
            }
        });
        popuWindow.showPopupWindow(binding.more);
    }

    public void hideSnack() {
        if (snackbar != null) {
            if (snackbar.isShown()) {
                // Once isFinish is set nothing here runs, so onDestroy must call hideSnack before
                // setting it.
                if (!isFinish) {
                    // The pending countdown step is removed so it cannot run on a dismissed
                    // snackbar.
                    TinyTaskExecutor.removeMainThreadRunnable(timeRun);
                    if (binding != null) {
                        binding.parent.setVisibility(View.GONE);
                    }
                    snackbar.dismiss();
                }
            }
        }
    }

    /**
     * Seconds left on the snackbar countdown, shown in its time view.
     */
    protected int sTime;
    /**
     * Runs once a second while the snackbar is shown. Example with time 5: "5" at 0 s, then 4, 3,
     * 2 and 1 at 1 to 4 s, and at 5 s sTime is 1, so the snackbar is hidden.
     */
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            if (snackbar != null) {
                if (snackbar.isShown()) {
                    if (sTime == 1) {
                        hideSnack();
                    } else {
                        sTime--;
                        ((TextView) ((Snackbar.SnackbarLayout) snackbar.getView()).findViewById(R.id.time)).setText("" + sTime);
                        calcTime();
                    }
                }
            }
        }
    };

    public void showSnackRevocation(View view, int time, String content, String operation, View.OnClickListener listener) {
        // Any earlier snackbar and its countdown are cleared first, so only one countdown runs.
        hideSnack();

        //Revocation
        snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView snackbarText = snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_text);
        Button snackbarBtn = snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_action);
        // The built-in text and action are hidden and the background made transparent; the custom
        // revocation layout added below supplies the content and the action.
        snackbarBtn.setVisibility(View.INVISIBLE);
        snackbarText.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundResource(R.color.transparency);
        View snackView = LayoutInflater.from(activity).inflate(R.layout.snackbar_revocation, null);
        LinearLayout group = (LinearLayout) snackView.findViewById(R.id.group);
        TextView timeTv = (TextView) snackView.findViewById(R.id.time);
        TextView contentTv = (TextView) snackView.findViewById(R.id.content);
        TextView operationTv = (TextView) snackView.findViewById(R.id.operation);
        // The countdown starts at time; calcTime schedules the first step one second after show.
        sTime = time;
        timeTv.setText("" + sTime);
        contentTv.setText(content);
        operationTv.setText(operation);
        operationTv.setOnClickListener(listener);
        group.setBackground(MyUtils.createRectangleDrawable(Color.parseColor("#FF5BC23A"), Color.parseColor("#FF5BC23A"), me.goldze.mvvmhabit.utils.ConvertUtils.dp2px(1), me.goldze.mvvmhabit.utils.ConvertUtils.dp2px(6)));
        snackbarLayout.addView(snackView);
        if (binding != null) {
            // The container is made visible while the snackbar shows and hidden again in
            // hideSnack.
            binding.parent.setVisibility(View.VISIBLE);
        }
        snackbar.show();
        calcTime();
    }


    protected void calcTime() {
        // Schedules one countdown step 1000 ms later on the main thread; timeRun calls this again
        // after each step until sTime reaches 1.
        TinyTaskExecutor.postToMainThread(timeRun, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hideSnack must run before isFinish is set, because it does nothing once isFinish is
        // true; the flag also stops pending scan and thumbnail posts from touching the view.
        hideSnack();
        isFinish = true;
    }

    /**
     * Volatile because worker threads in the scans read it after onDestroy sets it on the main
     * thread.
     */
    private volatile boolean isFinish = false;

    @Override
    protected void startType(int type, FileItemData data) {
        // Every type goes to checkConvert with the given item; the type value is not used here.
        checkConvert(data);
    }
}
