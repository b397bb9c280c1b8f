/*
 * Runs the conversion list screen. It merges conversion task rows for the current user, read from
 * the database, with the entries found in the PDF-to-image output folder, sorts them newest first
 * and binds them to a RecyclerView through an inner adapter. Pending tasks are polled every three
 * seconds and are also updated by bus events and download callbacks. Retry and download actions go
 * through a server resume request, which can re-zip and re-upload the source, start progress
 * tracking or start a download. Selection mode and the per-item menu fill the shared globals
 * GlobalData.selectDatas, selectNums and srcPath, which the move, copy, share and delete flows
 * read back later.
 */
package com.caldalia.reader.ui.convert;

import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.github.barteksc.pdfviewer.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.caldalia.reader.R;
import com.caldalia.reader.config.UmengEventConfig;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.data.dao.FileSyncDao;
import com.caldalia.reader.data.source.http.service.IRequestCallback;
import com.caldalia.reader.databinding.ActivityConvertBinding;
import com.caldalia.reader.entity.download.DownloadConvertData;
import com.caldalia.reader.entity.event.CloseMoveEvent;
import com.caldalia.reader.entity.event.ConvertRequestEvent;
import com.caldalia.reader.entity.event.ConvertSizeEvent;
import com.caldalia.reader.entity.event.DeleteConvertEvent;
import com.caldalia.reader.entity.event.DownloadConvertEvent;
import com.caldalia.reader.entity.event.FavoriteChangeEvent;
import com.caldalia.reader.entity.event.Img2PdfSizeEvent;
import com.caldalia.reader.entity.event.PageStateEvent;
import com.caldalia.reader.entity.event.PdfReadSaveConvertEvent;
import com.caldalia.reader.entity.pdf.PDFFileInfo;
import com.caldalia.reader.entity.server.ConvertItemData;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.entity.server.MyBaseResponse;
import com.caldalia.reader.entity.server.PdfPermission;
import com.caldalia.reader.entity.server.StstokenEntity;
import com.caldalia.reader.entity.server.TaskStatusEntity;
import com.caldalia.reader.entity.table.ConvertTable;
import com.caldalia.reader.entity.table.FavoriteTable;
import com.caldalia.reader.entity.table.FileSyncTable;
import com.caldalia.reader.helper.MobclickAgentHelper;
import com.caldalia.reader.helper.RoomHelper;
import com.caldalia.reader.helper.WorkTableHelper;
import com.caldalia.reader.manager.TbsManager;
import com.caldalia.reader.manager.convert.AsynGetCore;
import com.caldalia.reader.manager.convert.ConvertManager;
import com.caldalia.reader.manager.library.DialogManager;
import com.caldalia.reader.ui.base.MyBaseDialog;
import com.caldalia.reader.ui.base.MyBottomSheetDialog;
import com.caldalia.reader.ui.folder.FolderActivity;
import com.caldalia.reader.ui.image.ImageActivity;
import com.caldalia.reader.ui.move.MoveActivity;
import com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectActivity;
import com.caldalia.reader.ui.recently.FileFlowViewModel;
import com.caldalia.reader.ui.widget.progressbar.CircularProgressView;
import com.caldalia.reader.utils.ConvertUtil;
import com.caldalia.reader.utils.MyUtils;
import com.caldalia.reader.utils.PdfUtils;

import es.dmoral.toasty.Toasty;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.goldze.mvvmhabit.utils.KLog;

/**
 * Adds the conversion list to the inherited file-flow view model. binding, activity, model,
 * menuDialog and the request, dialog and login helpers used below are inherited and are not
 * declared here.
 */
public class ConvertViewModel extends FileFlowViewModel<ActivityConvertBinding> {

    /**
     * Prefix for the debug log line that records each download status received in refreshDownload.
     */
    private static final String TAG = "ConvertViewModel_";

    /**
     * Created in setList during initView, so the notify calls made elsewhere assume initView has
     * already run without a page error.
     */
    private QuickListAdapter quickListAdapter;

    // 1未完成 2成功 3文件列表 4图片列表
    private List<ConvertItemData> list = new CopyOnWriteArrayList<>();
    private List<ConvertItemData> listDefault = new CopyOnWriteArrayList<>(); // 存储数据库数据
    /**
     * Set at the end of onDestroy. After that, hideSnack returns early and does nothing.
     */
    private boolean isFinish = false;
    /**
     * Rebuilt on every call to showSelectImageDialog. Each of its three buttons dismisses it
     * before doing anything else.
     */
    private MyBottomSheetDialog selectImageDialog;
    /**
     * Shared by both delete confirmations. Each one first hands the previous instance to
     * repeatShowDialog and then replaces it.
     */
    private MyBaseDialog deleteDialog;
    /**
     * Passed with every ConvertRequestEvent built here and with the PageStateEvent posted before a
     * PDF is opened.
     */
    protected String uuid;
    /**
     * The folder this page shows. Move and copy store its path in GlobalData.srcPath, and
     * closeMove compares against that path to recognise results meant for this page.
     */
    protected FileItemData fileItemData;
    private MyBaseDialog sureSaveEditDialog;

    /**
     * Gives each page instance a fresh random pageUuid. showSelectImageDialog later passes it on
     * as the UUID extra.
     */
    public ConvertViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
        pageUuid = UUID.randomUUID().toString();
        currentPageType = 1;
        isAutoAnswer = true;
    }

    /**
     * Stops before building anything when the superclass reports a page error. dealList must fill
     * list before setList hands that list to the adapter. Polling starts last, once the adapter
     * exists.
     */
    @Override
    public void initView() {
        super.initView();
        if (isPageError) return;
        dealList();
        setList();
        refreshPage();
        initSelect();
        startQuery();
    }

    /**
     * Shows the select icon in the navigation bar. Tapping it switches the list into multi-select
     * mode.
     */
    private void initSelect() {
        ImageView selectImg = binding.navGroup.findViewById(R.id.selectImg);
        selectImg.setVisibility(View.VISIBLE);
        selectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectItem(true, -1);
            }
        });
    }

    /**
     * 刷新数据
     */
    private synchronized void refreshAll() {
        dealList();
        quickListAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles the activity's empty-state page according to whether list is empty. The activity is
     * assumed to be a ConvertActivity.
     */
    private void refreshPage() {
        if (activity != null) {
            if (list.size() == 0) {
                ((ConvertActivity) activity).showNoDataPage(true);
            } else {
                ((ConvertActivity) activity).showNoDataPage(false);
            }
        }
    }

    /**
     * Adds this page's four bus subscriptions on top of the inherited ones. Each handler forwards
     * to one of the methods in this class.
     */
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        registerBus(DeleteConvertEvent.class, new Consumer<DeleteConvertEvent>() {
            @Override
            public void accept(DeleteConvertEvent entity) throws Exception {
                removeListItem(entity.key);
            }
        });
        registerBus(CloseMoveEvent.class, new Consumer<CloseMoveEvent>() {
            @Override
            public void accept(CloseMoveEvent entity) throws Exception {
                closeMove(entity);
            }
        });
        registerBus(Img2PdfSizeEvent.class, new Consumer<Img2PdfSizeEvent>() {
            @Override
            public void accept(Img2PdfSizeEvent entity) throws Exception {
                refreshAll();
            }
        });
        registerBus(PdfReadSaveConvertEvent.class, new Consumer<PdfReadSaveConvertEvent>() {
            @Override
            public void accept(PdfReadSaveConvertEvent entity) throws Exception {
                refreshAll();
            }
        });
    }

    /**
     * Handles the result of the move/copy screen. It acts only when click is 2 (confirmed) and
     * when GlobalData.srcPath equals this page's folder, which is how results started from other
     * pages are ignored. Mode 1 is move and mode 2 is copy, matching the MOVE_MODE extras sent by
     * this class.
     */
    private void closeMove(CloseMoveEvent entity) {
        if (entity.click == 2) {  // 确认了
            if (entity.mode == 1) { // 移动

                if (fileItemData.getPath().equals(GlobalData.srcPath)) {
                    List<ConvertItemData> deleteDatas = new ArrayList<>();
                    // selectNums holds positions in list recorded when the selection was made.
                    // list must not have been reordered since then, or these lookups pick the
                    // wrong rows.
                    for (int i = 0; i < GlobalData.selectNums.size(); i++) {
                        deleteDatas.add(list.get(GlobalData.selectNums.get(i)));
                    }
                    // File and database deletion runs on a worker thread. The rows are removed
                    // from list right away on the main thread below, without waiting for it.
                    TinyTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < deleteDatas.size(); i++) {
                                FileItemData fileItemData = deleteDatas.get(i).fileItemData;
                                ConvertTable table = deleteDatas.get(i).table;
                                if (fileItemData != null) {
                                    FileUtils.delete(fileItemData.getPath());
                                }

                                if (table != null) {
                                    deleteTableData(table.getId());
                                }
                            }
                            // The size event is posted back on the main thread, and only after
                            // every file and table row has been handled.
                            TinyTaskExecutor.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    RxBus.getDefault().post(new ConvertSizeEvent());
                                }
                            });
                        }
                    });
                    // Rows are removed by object, not by index, so removing one does not shift the
                    // positions of the rows still to be removed.
                    for (int i = 0; i < deleteDatas.size(); i++) {
                        list.remove(deleteDatas.get(i));
                    }
                    selectData = null;
                    quickListAdapter.notifyDataSetChanged();
                    refreshPage();
                    cancelSelects();
                }
            }

            // A copy leaves the source rows in place. Only the selection is cleared and a
            // five-second snackbar is shown, whose action opens the destination folder from the
            // event.
            if (entity.mode == 2) { // 复制
                if (fileItemData.getPath().equals(GlobalData.srcPath)) {
                    if (binding != null) {
                        cancelSelects();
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

    /**
     * Does nothing when there is no snackbar, when it is no longer shown or after onDestroy.
     * Otherwise it cancels the pending countdown tick, hides the host container and dismisses the
     * snackbar.
     */
    public void hideSnack() {
        if (snackbar == null) return;
        if (!snackbar.isShown()) return;
        if (isFinish) return;
        TinyTaskExecutor.removeMainThreadRunnable(timeRun);
        if (binding != null) {
            binding.parent.setVisibility(View.GONE);
        }
        snackbar.dismiss();
    }

    /**
     * The single live countdown snackbar. showSnackRevocation replaces it and timeRun reads it on
     * each tick.
     */
    protected Snackbar snackbar;
    /**
     * Seconds left on the countdown. timeRun decrements it and shows it in the custom layout's
     * time view.
     */
    protected int sTime;

    /**
     * Builds an indefinite snackbar whose own text and action are hidden, then places the inflated
     * revocation layout inside it with a countdown, a message and an action label. Any earlier
     * snackbar is hidden first, so only one countdown runs at a time. The snackbar never times out
     * by itself; timeRun dismisses it.
     */
    public void showSnackRevocation(View addView, int time1, String str, String sub, View.OnClickListener onClickListener) {
        hideSnack();
        snackbar = Snackbar.make(addView, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();

        TextView textView = (TextView) snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_text);

        Button button = (Button) snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_action);
        button.setVisibility(View.INVISIBLE);

        textView.setVisibility(View.INVISIBLE);
        // A transparent background makes only the inflated layout visible, not the standard
        // snackbar frame.
        snackbarLayout.setBackgroundResource(R.color.transparency);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View snackView = inflater.inflate(R.layout.snackbar_revocation, null);
        LinearLayout groupLayout = snackView.findViewById(R.id.group);
        TextView time = snackView.findViewById(R.id.time);
        TextView content = snackView.findViewById(R.id.content);
        TextView back = snackView.findViewById(R.id.operation);
        sTime = time1;
        time.setText(sTime + "");
        content.setText(str);
        back.setText(sub);
        back.setOnClickListener(onClickListener);
        groupLayout.setBackground(MyUtils.createRectangleDrawable(Color.parseColor("#FF5BC23A")
                , Color.parseColor("#FF5BC23A"), ConvertUtils.dp2px(1), ConvertUtils.dp2px(6)));

        snackbarLayout.addView(snackView);
        // The host container is shown only while a snackbar is up. hideSnack sets it back to gone.
        if (binding != null) {
            binding.parent.setVisibility(View.VISIBLE);
        }
        snackbar.show();
        calcTime();
    }

    /**
     * Schedules the next countdown tick one second from now on the main thread.
     */
    protected void calcTime() {
        TinyTaskExecutor.postToMainThread(timeRun, 1000);
    }

    /**
     * One countdown tick. It stops quietly if the snackbar is gone, and hides it when one second
     * remains. Example with time1 = 5: the label shows 5, then 4, 3 and 2 at one-second steps, it
     * reaches 1 after four seconds, and the tick at five seconds hides the snackbar.
     */
    private Runnable timeRun = new Runnable() {
        public void run() {
            if (snackbar == null) return;
            if (!snackbar.isShown()) return;
            if (sTime == 1) {
                hideSnack();
                return;
            }
            sTime--;
            TextView time = ((Snackbar.SnackbarLayout) snackbar.getView()).findViewById(R.id.time);
            time.setText(sTime + "");
            calcTime();
        }
    };

    /**
     * Removes the rows whose conversion table key equals the deleted key, notifying the adapter
     * position by position. Rows without a table, such as folder entries, are never matched.
     */
    private synchronized void removeListItem(String key) {
        List<ConvertItemData> convertItemData = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < convertItemData.size(); i++) {
            if (convertItemData.get(i).table != null && convertItemData.get(i).table.getKey().equals(key)) {
                list.remove(i);
                quickListAdapter.notifyItemRemoved(i);
            }
        }
    }

    @Override
    public synchronized void refreshDownload(DownloadConvertEvent entity) {
        KLog.d(TAG + entity.status);
        super.refreshDownload(entity);
        // 刷新按钮状态，下载状态，进度，下载成功，修改路径，修改为3
        if (entity.status == 4) {
            if (!TextUtils.isEmpty(entity.path)) {
                // Builds the display item from the downloaded file, so the row's title and size
                // now come from the output file.
                FileItemData fileItemData = convertData(PdfUtils.getFileInfoFromFile(new File(entity.path)));

                // Iterates over a snapshot while writing through list.get(i). The two agree only
                // while list keeps the same order during the loop.
                List<ConvertItemData> convertItemData = new CopyOnWriteArrayList<>(list);
                for (int i = 0; i < convertItemData.size(); i++) {
                    if (convertItemData.get(i).table != null && entity.id == convertItemData.get(i).table.getId()) {
                        // getItemDataType returns 3 for every input, so a finished download
                        // becomes a file-list row. Clearing convertData stops the row from showing
                        // download progress.
                        list.get(i).type = getItemDataType(list.get(i).convertType);
                        list.get(i).fileItemData = fileItemData;
                        list.get(i).convertData = null;
                        quickListAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        } else {
            // Status 1 re-links the row to the download record found by key, so convertView can
            // attach that record to the row's progress view.
            if (entity.status == 1) {
                List<ConvertItemData> convertItemData = new CopyOnWriteArrayList<>(list);
                for (int i = 0; i < convertItemData.size(); i++) {
                    if (convertItemData.get(i).table != null && entity.id == convertItemData.get(i).table.getId()) {
                        list.get(i).convertData = findDownConvertData(entity.key);
                        quickListAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            } else {

                try {
                    List<ConvertItemData> convertItemData = new CopyOnWriteArrayList<>(list);
                    for (int i = 0; i < convertItemData.size(); i++) {
                        if (convertItemData.get(i).table != null && entity.id == convertItemData.get(i).table.getId()) {
                            list.get(i).convertData = null;
                            quickListAdapter.notifyItemChanged(i);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Order matters: findFolderFiles clears list before adding the folder entries, the database
     * rows are then put in front, and the sort places everything by time.
     */
    private void dealList() {
        setDataList();
        findFolderFiles();
        list.addAll(0, listDefault);
        dataSort();
    }

    /**
     * Sorts in place by time, newest first. Example: times 100, 300 and 200 become 300, 200, 100.
     * Equal times keep their relative order, because Collections.sort is stable.
     */
    private void dataSort() {
        Collections.sort(list, new Comparator<ConvertItemData>() {
            @Override
            public int compare(ConvertItemData o1, ConvertItemData o2) {
                // 大的放前面
                return Long.compare(o2.time, o1.time);
            }
        });
    }

    /**
     * Starts list over with one type-4 row (conversion type 4, no table) for each existing entry
     * in the PDF-to-image output folder, timestamped with the entry's date. A null directory
     * listing leaves list empty.
     */
    private void findFolderFiles() {
        list.clear();
        List<File> files = FileUtils.listFilesInDir(GlobalData.pdfToImageSavePath);
        if (files != null) {
            for (File file : files) {
                if (file.exists()) {
                    PDFFileInfo fileInfoFromFile = PdfUtils.getFileInfoFromFile(file);
                    FileItemData fileItemData = convertFolderData(fileInfoFromFile);
                    list.add(new ConvertItemData(4, 4, null, fileItemData, fileItemData.getDate()));
                }
            }
        }
    }

    /**
     * Refills listDefault from the conversion rows that WorkTableHelper returns for the current
     * user. Status 600 and 601 rows become type-3 file rows, and every other status becomes a
     * type-1 task row. A null or empty query result leaves listDefault empty.
     */
    private void setDataList() {
        listDefault.clear();
        String userId = MyUtils.getUserId();
        List<ConvertTable> tables = WorkTableHelper.Companion.queryByStatusC(userId);
        if (tables == null || tables.size() <= 0) return;
        for (ConvertTable table : tables) {
            // The conversion type is derived from the table's type together with the extension of
            // the local source file. convertView and the retry path branch on it.
            int convertType = ConvertUtil.getConvertType(table.getType(), FileUtils.getFileExtension(table.getLocalFilePath()));
            // Status 600 rows show the downloaded output file, with the task's creation time and
            // that file's size as the subtitle.
            if (table.getStatus() == 600) {
                PDFFileInfo fileInfoFromFile = PdfUtils.getFileInfoFromFile(new File(table.getDownFilePath()));
                FileItemData fileItemData = convertData(fileInfoFromFile);
                fileItemData.setSubTitle(PdfUtils.getFileLastModifiedTime(table.getCreationTime()) + " " + PdfUtils.FormetFileSize(fileInfoFromFile.getFileSize()));
                listDefault.add(new ConvertItemData(3, convertType, table, fileItemData, table.getCreationTime()));
            } else if (table.getStatus() == 601) {
                PDFFileInfo fileInfoFromFile = PdfUtils.getFileInfoFromFile(new File(table.getLocalFilePath()));
                FileItemData fileItemData = convertData(fileInfoFromFile);
                fileItemData.setSubTitle(PdfUtils.getFileLastModifiedTime(table.getCreationTime()) + " " + PdfUtils.FormetFileSize(fileInfoFromFile.getFileSize()));
                listDefault.add(new ConvertItemData(3, convertType, table, fileItemData, table.getCreationTime()));
            } else {
                // Only status 3 rows look up an existing download record by key. Other pending
                // rows start without one.
                DownloadConvertData downConvertData = table.getStatus() == 3
                        ? findDownConvertData(table.getKey()) : null;
                listDefault.add(new ConvertItemData(1, convertType, table, downConvertData, table.getCreationTime()));
            }
        }
    }

    /**
     * Returns 3 whatever type is passed in.
     */
    private int getItemDataType(int type) {
        return 3;
    }

    /**
     * Looks up by task key the download record that ConvertUtil keeps for it; null means no
     * download is attached.
     */
    private DownloadConvertData findDownConvertData(String key) {
        return ConvertUtil.findDownConvertData(key);
    }

    @Override
    public FileItemData convertData(PDFFileInfo pdfFileInfo) {
        return MyUtils.convertData(pdfFileInfo, false);
    }

    /**
     * CAD paths go to the CAD viewer. Other files open through TbsManager, and for PDFs a
     * PageStateEvent carrying this page's uuid is posted first.
     */
    private void openNewPdf(String path) {
        if (MyUtils.isCad(path)) {
            openCad(path);
        } else {
            if (MyUtils.isPdf(path)) {
                RxBus.getDefault().post(new PageStateEvent(-3, uuid));
            }
            TbsManager.Companion.openNewPdf(activity, false, path);
        }
    }

    /**
     * Builds the adapter, its row and child click handlers, and the RecyclerView setup. Row clicks
     * open, share or toggle selection. Child clicks on the operation icon and the more button
     * retry, download or open the item menu.
     */
    private void setList() {
        quickListAdapter = new QuickListAdapter();
        // Only these two child views raise onItemChildClick. Clicks anywhere else on a row go to
        // onItemClick.
        quickListAdapter.addChildClickViewIds(R.id.img_operation);
        quickListAdapter.addChildClickViewIds(R.id.more);
        quickListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ConvertItemData convertItemData = (ConvertItemData) adapter.getItem(position);
                // A type-2 row is shared directly: dealSingleData makes it the only entry in the
                // global selection before the share path runs.
                if (convertItemData.type == 2) {
                    menuPosition = position;
                    MobclickAgentHelper.onEvent(activity, "file_view_more_share");
                    dealSingleData();
                    if (!checkShareForSystem()) {
                        shareFiles(activity);
                    } else {
                        showShareDialog(activity);
                    }
                } else if (convertItemData.type == 3) {
                    // In selection mode the checkbox on the visible row is flipped directly
                    // instead of rebinding the row, then the title, action tabs and select-all
                    // label are refreshed from the updated flags.
                    if (selectMode) {
                        ImageView selected = (ImageView) adapter.getViewByPosition(position, R.id.selected);
                        selected.setVisibility(View.VISIBLE);
                        convertItemData.fileItemData.setSelect(!convertItemData.fileItemData.isSelect());
                        selected.setImageResource(convertItemData.fileItemData.isSelect() ? R.mipmap.table_checkbox_select7 : R.mipmap.table_checkbox7);
                        updateSelectTitle();
                        updateSelectTxt();
                    } else {
                        openNewPdf(convertItemData.fileItemData.getPath());
                    }
                } else if (convertItemData.type == 4) {
                    if (selectMode) {
                        ImageView selected = (ImageView) adapter.getViewByPosition(position, R.id.selected);
                        selected.setVisibility(View.VISIBLE);
                        convertItemData.fileItemData.setSelect(!convertItemData.fileItemData.isSelect());
                        selected.setImageResource(convertItemData.fileItemData.isSelect() ? R.mipmap.table_checkbox_select7 : R.mipmap.table_checkbox7);
                        updateSelectTitle();
                        updateSelectTxt();
                    } else {
                        // Directories open in the folder screen and single files open in the image
                        // viewer, each receiving the row's item as FOLDER_DATA.
                        if (convertItemData.fileItemData.isDirectory()) {
                            activity.startActivity(getIntent(FolderActivity.class)
                                    .putExtra("FOLDER_MODE", 1)
                                    .putExtra("FOLDER_DATA", convertItemData.fileItemData)
                                    .build());
                        } else {
                            activity.startActivity(
                                    getIntent(ImageActivity.class)
                                            .putExtra("FOLDER_DATA", convertItemData.fileItemData)
                                            .build());
                        }
                    }
                }
            }
        });
        quickListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ConvertItemData convertItemData = (ConvertItemData) adapter.getItem(position);
                // 重试和下载，更多
                if (convertItemData.type == 1) {
                    if (convertItemData.table.getStatus() == 3) { // 下载
                        // A download starts only when none is attached to the row. The resume
                        // request sends an empty password and the task's stored format, language
                        // and level.
                        if (convertItemData.convertData == null) {
                            if (!checkLoginAndVip2()) return;
                            ConvertRequestEvent convertRequestEvent = new ConvertRequestEvent(0
                                    , new FileItemData(convertItemData.table.getLocalFilePath())
                                    , convertItemData.table.getToFormat()
                                    , ""
                                    , convertItemData.table.getLang()
                                    , convertItemData.table.getLevel(), uuid);
                            taskResume2(convertItemData.table.getKey(), convertRequestEvent, true, convertItemData);
                        }
                    } else // 重试
                        if (convertItemData.table.getStatus() == 1
                                || convertItemData.table.getStatus() == 2) { //转换中
                        } else {
                            FileItemData fileItemData = new FileItemData(convertItemData.table.getLocalFilePath());
                            checkConvert2(fileItemData, convertItemData);
                        }
                } else if (convertItemData.type == 3) {
                    menuPosition = position;
                    selectData = (ConvertItemData) adapter.getItem(position);
                    showMenuDialog(convertItemData.fileItemData, position);
                } else if (convertItemData.type == 4) {
                    menuPosition = position;
                    selectData = (ConvertItemData) adapter.getItem(position);
                    showMenuDialog(convertItemData.fileItemData, position);
                }
            }
        });
        // The adapter is given the same list instance, so every later change to list followed by a
        // notify call is what the RecyclerView shows.
        quickListAdapter.setNewInstance(list);
        binding.SwipeRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.SwipeRecyclerView.setAdapter(quickListAdapter);
        // Keeps up to ten off-screen rows bound before they are recycled.
        binding.SwipeRecyclerView.setItemViewCacheSize(10);
        binding.SwipeRecyclerView.setHasFixedSize(true);
        MyUtils.clearAnimation(binding.SwipeRecyclerView);
    }

    //是否开启选中状态
    private boolean selectMode = false;
    /**
     * Whether every selectable row is selected. It drives the select-all button text and is the
     * value updateAll writes into every row.
     */
    private boolean isAll = false;

    /**
     * Enters multi-select mode once; a second call returns at once. Every row starts unselected,
     * fast-click handling is turned off, the select bar and bottom tab slide in, and the title and
     * label reflect zero selected. Neither parameter is read.
     */
    private void showSelectItem(boolean reset, int traverseIndex) {
        if (selectMode) return;
        setFastClick(false);
        selectMode = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).fileItemData != null)
                list.get(i).fileItemData.setSelect(false);
        }
        quickListAdapter.notifyDataSetChanged();
        showAnimSelect(true);
        updateSelectTitle();
        setTabShow(true);
        updateSelectTxt();
    }


    /**
     * Returns true when every row that has a file item is selected. Rows without one, such as
     * pending tasks, are skipped, so an empty list or a list of only pending tasks counts as all
     * selected.
     */
    private boolean checkAllSelect() {
        List<ConvertItemData> ConvertItemData = new CopyOnWriteArrayList<>(list);
        for (ConvertItemData convertItemData : ConvertItemData) {
            if (convertItemData.fileItemData != null) {
                if (!convertItemData.fileItemData.isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Caches the check result in isAll and shows either the select-all or the cancel label.
     */
    private void updateSelectTxt() {
        isAll = checkAllSelect();
        binding.all.setText(!isAll ? "全选" : "取消");
    }

    /**
     * Showing slides the bottom tab up from one tab-height below over 200 ms and makes it visible
     * when the animation starts. Hiding is immediate, with no animation.
     */
    public void setTabShow(boolean isShow) {
        if (isShow) {
            Animation translate = new TranslateAnimation(0, 0,
                    binding.tabSelect.getHeight(), 0);
            translate.setDuration(200);
            translate.setAnimationListener(new Animation.AnimationListener() {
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
            binding.tabSelect.startAnimation(translate);
        } else {
            binding.tabSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the top bars. Entering select mode hides the navigation bar and slides the select bar
     * down from above. Leaving does the reverse. Each slide lasts 200 ms.
     */
    private void showAnimSelect(boolean selectMode) {
        if (selectMode) {
            binding.navGroup.setVisibility(View.GONE);
            Animation translate3 = new TranslateAnimation(0, 0,
                    -binding.selectGroup.getHeight(), 0);
            translate3.setDuration(200);
            translate3.setAnimationListener(new Animation.AnimationListener() {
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
            binding.selectGroup.startAnimation(translate3);
        } else {
            binding.selectGroup.setVisibility(View.GONE);
            Animation translate3 = new TranslateAnimation(0, 0,
                    -binding.navGroup.getHeight(), 0);
            translate3.setDuration(200);
            translate3.setAnimationListener(new Animation.AnimationListener() {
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
            binding.navGroup.startAnimation(translate3);
        }
    }

    /**
     * Counts the selected rows that have a file item. With zero selected the title shows the
     * prompt and the action buttons are dimmed; otherwise it shows the count, for example 3 for
     * three checked rows.
     */
    private void updateSelectTitle() {
        List<ConvertItemData> fileItemData = new CopyOnWriteArrayList<>(list);
        int size = 0;
        for (ConvertItemData data : fileItemData) {
            if (data.fileItemData != null && data.fileItemData.isSelect()) {
                size++;
            }
        }
        if (size == 0) {
            binding.selectTitle.setText("选择文件");
            setTabEnable(true);
        } else {
            binding.selectTitle.setText("已选中：" + size);
            setTabEnable(false);
        }
    }

    /**
     * The flag is inverted: true disables the six action buttons and dims them to 40% opacity, and
     * false enables them at full opacity.
     */
    public void setTabEnable(boolean enable) {
        binding.copy.setEnabled(!enable);
        binding.move.setEnabled(!enable);
        binding.share.setEnabled(!enable);
        binding.remove.setEnabled(!enable);
        binding.delete.setEnabled(!enable);
        binding.more.setEnabled(!enable);

        binding.copy.setAlpha(enable ? 0.4f : 1f);
        binding.move.setAlpha(enable ? 0.4f : 1f);
        binding.share.setAlpha(enable ? 0.4f : 1f);
        binding.remove.setAlpha(enable ? 0.4f : 1f);
        binding.delete.setAlpha(enable ? 0.4f : 1f);
        binding.more.setAlpha(enable ? 0.4f : 1f);
    }

    /**
     * Confirms deleting the multi-selection. The count in the message comes from
     * GlobalData.selectDatas, and button 1 deletes the rows at the positions in
     * GlobalData.selectNums.
     */
    private void showDeleteSure2() {
        repeatShowDialog(deleteDialog);
        deleteDialog = DialogManager.getCommonDialog(activity, "提示", "您确定要删除选择的这" + "<" + GlobalData.selectDatas.size() + ">" + "个文件吗？删除后将无法找回！",
                "取消", "确定", null, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer number) throws Exception {
                        if (number == 0) {
                            deleteDialog.dismiss();
                        } else if (number == 1) {
                            // The rows are resolved by index before anything is removed, so the
                            // positions still point at the rows that were selected.
                            List<ConvertItemData> deleteDatas = new ArrayList<>();
                            for (int i = 0; i < GlobalData.selectNums.size(); i++) {
                                deleteDatas.add(list.get(GlobalData.selectNums.get(i)));
                            }
                            TinyTaskExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < deleteDatas.size(); i++) {
                                        FileItemData fileItemData = deleteDatas.get(i).fileItemData;
                                        ConvertTable table = deleteDatas.get(i).table;
                                        if (fileItemData != null) {
                                            FileUtils.delete(fileItemData.getPath());
                                        }

                                        if (table != null) {
                                            deleteTableData(table.getId());
                                        }

                                        deleteRecently(fileItemData.getPath());
                                        deleteSync(fileItemData.getPath());

                                    }
                                    TinyTaskExecutor.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            RxBus.getDefault().post(new ConvertSizeEvent());
                                        }
                                    });

                                }
                            });
                            // The list and selection state update at once on the main thread,
                            // while the disk and database deletions finish in the background.
                            for (int i = 0; i < deleteDatas.size(); i++) {
                                list.remove(deleteDatas.get(i));
                            }
                            quickListAdapter.notifyDataSetChanged();
                            refreshPage();
                            cancelSelects();
                            deleteDialog.dismiss();
                        }
                    }
                });
        deleteDialog.show();
    }

    /**
     * Confirms deleting the single item in selectData. Pending tasks have their download cancelled
     * and their row and server task dropped. Other types have their file deleted along with their
     * recent and sync entries, all in the background. When the dialog is dismissed, selectData is
     * cleared and the menu row is redrawn.
     */
    private void showDeleteSure() {
        repeatShowDialog(deleteDialog);
        (deleteDialog = DialogManager.getCommonDialog(activity, "提示", "您确定要删除该文件吗？删除后将无法找回！",
                "取消", "确定", null, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer number) throws Exception {
                        if (number == 0) {
                            deleteDialog.dismiss();
                        } else if (number == 1) {
                            if (selectData == null) {
                                deleteDialog.dismiss();
                                return;
                            }

                            // The dismiss listener nulls selectData, so the background runnables
                            // read this captured reference instead of the field.
                            final ConvertItemData target = selectData;
                            // A pending task has no local output to delete. Its download is
                            // cancelled, its table row removed and its server task cancelled by
                            // key.
                            if (selectData.type == 1) {
                                if (selectData != null) {
                                    try {
                                        if (selectData.convertData != null) {
                                            selectData.convertData.cancel();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                deleteTableData(selectData.table.getId());
                                taskCancel(selectData.table.getKey());
                                RxBus.getDefault().post(new ConvertSizeEvent());
                            } else if (selectData.type == 2) {
                                TinyTaskExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileItemData fileItemData = target.fileItemData;
                                        ConvertTable table = target.table;
                                        if (fileItemData != null) {
                                            FileUtils.delete(fileItemData.getPath());
                                        }

                                        if (table != null) {
                                            deleteTableData(table.getId());
                                        }
                                        deleteRecently(fileItemData.getPath());
                                        deleteSync(fileItemData.getPath());
                                        RxBus.getDefault().post(new ConvertSizeEvent());
                                    }
                                });
                            } else if (selectData.type == 3) {
                                TinyTaskExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileItemData fileItemData = target.fileItemData;
                                        ConvertTable table = target.table;
                                        if (fileItemData != null) {
                                            FileUtils.delete(fileItemData.getPath());
                                        }

                                        if (table != null) {
                                            deleteTableData(table.getId());
                                        }
                                        deleteRecently(fileItemData.getPath());
                                        deleteSync(fileItemData.getPath());
                                        RxBus.getDefault().post(new ConvertSizeEvent());
                                    }
                                });
                            } else if (selectData.type == 4) {
                                TinyTaskExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileItemData fileItemData = target.fileItemData;
                                        if (fileItemData != null) {
                                            FileUtils.delete(fileItemData.getPath());

                                            if (fileItemData.isDirectory()) {
                                                deleteRecentlyFolder(fileItemData.getPath());
                                                deleteFavoriteFolder(fileItemData.getPath());
                                                deleteSyncs(fileItemData.getPath());
                                            } else {
                                                deleteRecently(fileItemData.getPath());
                                                deleteFavorite(fileItemData.getPath());
                                                deleteSync(fileItemData.getPath());
                                            }
                                            RxBus.getDefault().post(new ConvertSizeEvent());
                                        }
                                    }
                                });
                            }

                            // The row leaves list immediately, before the background deletion has
                            // finished.
                            list.remove(selectData);
                            quickListAdapter.notifyDataSetChanged();
                            refreshPage();
                            deleteDialog.dismiss();
                        }
                    }
                })).setOnDismissListener(new DialogInterface.OnDismissListener() {
            // Runs after any dismissal, confirmed or not, so selectData does not stay set once the
            // dialog closes.
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectData = null;
                quickListAdapter.notifyItemChanged(menuPosition);
            }
        });
        deleteDialog.show();
    }

    /**
     * Removes the recent-files entry recorded for this path.
     */
    private void deleteRecently(String path) {
        WorkTableHelper.Companion.removeR(path);
    }

    /**
     * Removes the favorite entry recorded for this path.
     */
    private void deleteFavorite(String path) {
        WorkTableHelper.Companion.removeF(path);
    }

    /**
     * Folder variant used when a deleted image entry is a directory.
     */
    private void deleteRecentlyFolder(String path) {
        WorkTableHelper.Companion.removeLikePathR(path);
    }

    /**
     * Folder variant of deleteFavorite, used for deleted directories.
     */
    private void deleteFavoriteFolder(String path) {
        WorkTableHelper.Companion.removeLikePathF(path);
    }

    /**
     * Deletes the sync record that matches this local path and the current token, if there is one.
     */
    private void deleteSync(String path) {
        FileSyncDao fileSyncDao = RoomHelper.getInstance(Utils.getApp()).getFileSyncDao();
        FileSyncTable tableByLocal = fileSyncDao.getTableByLocal(path, UserSP.getToken());
        if (tableByLocal != null) {
            fileSyncDao.delete(tableByLocal);
        }
    }

    /**
     * Deletes every sync record that getTableLikeLocal returns for this folder path and the
     * current token.
     */
    private void deleteSyncs(String path) {
        FileSyncDao fileSyncDao = RoomHelper.getInstance(Utils.getApp()).getFileSyncDao();
        List<FileSyncTable> fileSyncTables = fileSyncDao.getTableLikeLocal(path, UserSP.getToken());
        if (fileSyncTables != null && fileSyncTables.size() > 0) {
            for (FileSyncTable table : fileSyncTables) {
                fileSyncDao.delete(table);
            }
        }
    }


    /**
     * Delegates deletion of the conversion row by id to ConvertUtil.
     */
    private void deleteTableData(int id) {
        ConvertUtil.deleteTableData(id);
    }

    /**
     * Maps a task's stored calc time to a progress value for the circular view through
     * ConvertUtil.
     */
    public int calcProgress(long calcTime) {
        return ConvertUtil.calcProgress(calcTime);
    }

    /**
     * Called by the three-second poll. For each type-1 row in status 1 or 2 it re-reads the row
     * from the database. A status change copies the new status and calc time in, re-links the
     * download record and rebinds the row. The saved progress view is then set from the calc time
     * without a full rebind.
     */
    private synchronized void refresh() {
        List<ConvertItemData> convertItemData = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < convertItemData.size(); i++) {
            ConvertItemData convertItemData1 = convertItemData.get(i);
            if (convertItemData1.type == 1) {
                // 文件
                ConvertTable table = convertItemData1.table;
                if (table == null) return;
                if (table.getStatus() == 1
                        || table.getStatus() == 2) {
                    // 刷新进度
                    try {
                        // Each running task costs one database read per poll, and any exception
                        // only skips that row.
                        ConvertTable dbTable = WorkTableHelper.Companion.queryByIdC(table.getId());
                        if (dbTable != null) {
                            ConvertTable listTable = list.get(i).table;
                            if (listTable != null) {
                                if (table.getStatus() != dbTable.getStatus()) {
                                    listTable.setCalcTime(dbTable.getCalcTime());
                                    listTable.setStatus(dbTable.getStatus());
                                    list.get(i).convertData = findDownConvertData(list.get(i).table.getKey());
                                    quickListAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                        // The progress view was stored by convertView while the row was showing
                        // progress, so it can be updated in place here.
                        CircularProgressView progressView = list.get(i).progressView;
                        if (progressView != null) {
                            progressView.setProgress(calcProgress(table.getCalcTime()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reads the task's first database row by key, then on the main thread copies its calc time and
     * status into the first type-1 row with that key and rebinds it. The database read runs on the
     * caller's thread, so this can be called from a worker, as startUpload2 does.
     */
    @Override
    public synchronized void refreshItem(String key) {
        try {
            List<ConvertTable> tables = WorkTableHelper.Companion.queryByKeyC(key);
            if (tables == null || tables.size() <= 0) return;
            List<ConvertItemData> convertItemData = new CopyOnWriteArrayList<>(list);
            // The snapshot is taken before posting, so the loop's positions match list as it was
            // at call time.
            TinyTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < convertItemData.size(); i++) {
                        ConvertTable table = convertItemData.get(i).table;
                        if (convertItemData.get(i).type == 1) {
                            // 文件
                            if (table != null && table.getKey().equals(key)) {
                                table.setCalcTime(tables.get(0).getCalcTime());
                                table.setStatus(tables.get(0).getStatus());
                                quickListAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules one poll three seconds from now. queryTask schedules the next one, giving a
     * repeating cycle.
     */
    private void startQuery() {
        TinyTaskExecutor.postToMainThread(queryTask, 3000);
    }

    /**
     * Removes the pending poll from the main-thread queue, which ends the cycle.
     */
    private void stopQuery() {
        TinyTaskExecutor.removeMainThreadRunnable(queryTask);
    }

    /**
     * Refreshes the running tasks, then reschedules itself. It keeps running until stopQuery is
     * called in onDestroy.
     */
    private Runnable queryTask = new Runnable() {
        public void run() {
            refresh();
            startQuery();
        }
    };

    /**
     * The row the item menu, rename and single delete act on. It is set when the menu opens and
     * cleared by rename and delete dismissal.
     */
    private ConvertItemData selectData;

    /**
     * Binds one row. Visibility defaults are reset first because holders are recycled. The row's
     * type and task status then decide the title, subtitle colour, operation icon, progress group
     * and file icon. Example: a status-3 task with no download attached shows a download icon and
     * hides the progress group.
     */
    private void convertView(BaseViewHolder helper, ConvertItemData item) {
        if (item == null) return;
        String fileImg = "";
        // These defaults (more-group visible, checkbox gone, star hidden) undo whatever state the
        // recycled holder had for a previous row.
        helper.setVisible(R.id.moreGroup, true);
        helper.setGone(R.id.selected, true);

        helper.setVisible(R.id.star, false);

        if (item.type == 1) {
            helper.setText(R.id.title, FileUtils.getFileNameNoExtension(item.table.getLocalFilePath()) + "."
                    + item.table.getToFormat());

            if (item.table.getStatus() == 1 || item.table.getStatus() == 2) {
                // 处理转换
                helper.setText(R.id.subTitle, PdfUtils.getFileLastModifiedTime(item.table.getCreationTime()))
                        .setTextColor(R.id.subTitle, Color.parseColor("#FF99999C"))
                        .setGone(R.id.img_operation, true)
                        .setGone(R.id.more, true)
                        .setText(R.id.progress_label, ConvertUtil.getCovertTitle(item.convertType) + "中")
                        .setGone(R.id.progress_group, false)
                ;
                // Saving the progress view on the item lets refresh update it in place. The other
                // branches clear it so a later poll does not write into a view now showing
                // something else.
                CircularProgressView progressView = helper.getView(R.id.progress2);
                progressView.setProgress(calcProgress(item.table.getCalcTime()));
                // 保存进度
                item.progressView = progressView;
            } else if (item.table.getStatus() == 0) {
                item.progressView = null;
                // 已取消或已失效
                helper.setText(R.id.subTitle, "已取消或已失效，请重新" + ConvertUtil.getCovertTitle(item.convertType))
                        .setTextColor(R.id.subTitle, Color.parseColor("#FFFF3B30"))
                        .setImageResource(R.id.img_operation, R.mipmap.icon_retry)
                        .setGone(R.id.img_operation, false)
                        .setGone(R.id.more, true)
                        .setGone(R.id.progress_group, true)
                ;
            } else if (item.table.getStatus() != 3) {
                item.progressView = null;
                // 处理失败
                helper.setText(R.id.subTitle, ConvertUtil.getCovertTitle(item.convertType) + "失败，请重试")
                        .setTextColor(R.id.subTitle, Color.parseColor("#FFFF3B30"))
                        .setImageResource(R.id.img_operation, R.mipmap.icon_retry)
                        .setGone(R.id.img_operation, false)
                        .setGone(R.id.more, true)
                        .setGone(R.id.progress_group, true)
                ;
            } else {
                item.progressView = null;
                // 处理下载
                if (item.convertData == null) {
                    helper.setText(R.id.subTitle, PdfUtils.getFileLastModifiedTime(item.table.getCreationTime()))
                            .setTextColor(R.id.subTitle, Color.parseColor("#FF99999C"))
                            .setImageResource(R.id.img_operation, R.mipmap.icon_download)
                            .setGone(R.id.img_operation, false)
                            .setGone(R.id.more, true)
                            .setGone(R.id.progress_group, true)
                    ;
                } else {
                    // While a download is attached, its record is given this row's progress view,
                    // and the progress group replaces the download icon.
                    CircularProgressView progressView = helper.getView(R.id.progress2);
                    item.convertData.setProgressView(progressView);
                    helper.setText(R.id.subTitle, PdfUtils.getFileLastModifiedTime(item.table.getCreationTime()))
                            .setTextColor(R.id.subTitle, Color.parseColor("#FF99999C"))
                            .setImageResource(R.id.img_operation, R.mipmap.icon_download)
                            .setGone(R.id.img_operation, true)
                            .setGone(R.id.more, true)
                            .setText(R.id.progress_label, "下载中")
                            .setGone(R.id.progress_group, false)
                    ;
                }
            }

            // For tasks, the icon is chosen from the target format rather than from the source
            // file.
            fileImg = item.table.getToFormat();
        } else if (item.type == 3) { // 文件列表
            item.progressView = null;
            if (item.fileItemData != null) {
                helper.setText(R.id.title, item.fileItemData.getTitle())
                        .setText(R.id.subTitle, item.fileItemData.getSubTitle())
                        .setTextColor(R.id.subTitle, Color.parseColor("#FF99999C"))
                        .setGone(R.id.img_operation, true)
                        .setGone(R.id.more, false)
                        .setGone(R.id.progress_group, true)
                ;

                // A null suffix becomes an empty string, which then passes through the same icon
                // lookup.
                fileImg = item.fileItemData.getSuffix() != null ? item.fileItemData.getSuffix().toLowerCase() : "";

                // In select mode the menu group is hidden and the checkbox shows the item's
                // current flag.
                if (selectMode) {
                    helper.setVisible(R.id.selected, true);
                    helper.setGone(R.id.moreGroup, true);
                    ImageView imageView = helper.getView(R.id.selected);
                    imageView.setImageResource(item.fileItemData.isSelect() ? R.mipmap.table_checkbox_select7 : R.mipmap.table_checkbox7);
                }

                // One favorite query runs per bind, and it sets whether the star is shown.
                List<FavoriteTable> favoriteTables = WorkTableHelper.Companion.queryByPathF(item.fileItemData.getPath());
                if (favoriteTables.isEmpty()) {
                    helper.setVisible(R.id.star, false);
                } else {
                    helper.setVisible(R.id.star, true);
                }
            }
        } else if (item.type == 4) { // 图片列表
            item.progressView = null;
            if (item.fileItemData != null) {
                helper.setText(R.id.title, item.fileItemData.getTitle())
                        .setText(R.id.subTitle, item.fileItemData.getSubTitle())
                        .setTextColor(R.id.subTitle, Color.parseColor("#FF99999C"))
                        .setGone(R.id.img_operation, true)
                        .setGone(R.id.more, false)
                        .setGone(R.id.progress_group, true)
                ;

                // Image entries use a folder icon for directories and a JPG icon for anything
                // else.
                fileImg = item.fileItemData.isDirectory() ? "folder" : "jpg";

                if (selectMode) {
                    helper.setVisible(R.id.selected, true);
                    helper.setGone(R.id.moreGroup, true);
                    ImageView imageView = helper.getView(R.id.selected);
                    imageView.setImageResource(item.fileItemData.isSelect() ? R.mipmap.table_checkbox_select7 : R.mipmap.table_checkbox7);
                }

                List<FavoriteTable> favoriteTables = WorkTableHelper.Companion.queryByPathF(item.fileItemData.getPath());
                if (favoriteTables.isEmpty()) {
                    helper.setVisible(R.id.star, false);
                } else {
                    helper.setVisible(R.id.star, true);
                }
            }
        } else {
            // Any other row type takes its icon from the task's target format when a table is
            // present; otherwise the empty string is used.
            if (item.table != null) {
                if (item.table.getToFormat() != null) {
                    fileImg = item.table.getToFormat();
                }
            }
        }

        // The icon resource comes from the file type that fileImg maps to.
        helper.setImageResource(R.id.img, MyUtils.getListImg(MyUtils.distinguishFileType(fileImg)));
    }


    /**
     * Thin adapter over the item_convert_list7 row layout. All binding logic is in convertView.
     */
    class QuickListAdapter extends BaseQuickAdapter<ConvertItemData, BaseViewHolder> {
        public QuickListAdapter() {
            super(R.layout.item_convert_list7);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder viewHolder, ConvertItemData convertItemData) {
            convertView(viewHolder, convertItemData);
        }
    }

    /**
     * Stops polling and hides the snackbar before isFinish is set, because hideSnack does nothing
     * once isFinish is true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopQuery();
        hideSnack();
        isFinish = true;
    }

    /**
     * On a worker thread, creates a download record for the task and registers it in
     * GlobalData.downConvertDatas. It then schedules a row refresh, deletes any old zip for the
     * key and queues the download into the cache folder. Progress reaches the record through its
     * own callback. A row without a table does nothing.
     */
    private void startDownload2(ConvertItemData itemData, String key) {
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ConvertTable table = itemData.table;
                if (table == null) return;
                DownloadConvertData echartsData = ConvertUtil.newDownloadData(table);

                // Registering the record globally is what lets findDownConvertData find it again
                // later by key.
                GlobalData.downConvertDatas.add(echartsData);
                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshItem(key);
                    }
                });
                itemData.convertData = echartsData;
                // Clears any stale zip at the target name before the new download writes there.
                FileUtils.delete(ConvertUtil.getDownZipPath(echartsData.key));
                addRequest4(
                        GlobalData.cachePath,
                        ConvertUtil.getDownZipName(echartsData.key),
                        model.downloadFile(echartsData.downUrl),
                        Optional.of(echartsData.downloadCallback)
                );
            }
        });
    }

    /**
     * Asks the server to resume the task for this key. On success the task is marked status 3,
     * saved and downloaded. Code 4004 marks it status 1 and uploads the source file again. Code
     * 4204 marks it status 2 and starts progress tracking. Any other code only shows an error.
     * Every path ends by hiding the loading dialog. For 4004 that is done inside startUpload2.
     */
    public void taskResume2(String key, ConvertRequestEvent entity, boolean showDialog, ConvertItemData itemData) {
        if (showDialog) showLoading();
        addRequest(false
                , false
                , false
                , model.taskResume(UserSP.getSessionToken(), ConvertUtil.getTaskResumeParams(key, itemData.convertType, entity))
                , "恢复" + ConvertUtil.getCovertTitle(itemData.convertType) + "任务"
                , Optional.of(new IRequestCallback<TaskStatusEntity>() {
                    @Override
                    public void success(MyBaseResponse<TaskStatusEntity> response) {
                        // A missing data object is replaced so the forced status can still be set
                        // and saved.
                        if (response.getData() == null)
                            response.setData(new TaskStatusEntity());
                        response.getData().setStatus(3);
                        saveConvertData2(key, itemData.convertType, entity, response.getData());
                        updateItemTable(key);
                        startDownload2(itemData, key);
                        hideLoadMsg();
                    }

                    @Override
                    public void fail(MyBaseResponse<TaskStatusEntity> response) {
                        int code = response.getCode();
                        switch (code) {
                            case 4004:
                                if (response.getData() == null)
                                    response.setData(new TaskStatusEntity());
                                response.getData().setStatus(1);
                                startUpload2(key, itemData.convertType, entity, response.getData());
                                break;
                            case 4204:
                                if (response.getData() == null)
                                    response.setData(new TaskStatusEntity());
                                response.getData().setStatus(2);
                                saveConvertData2(key, itemData.convertType, entity, response.getData());
                                updateItemTable(key);
                                startProgress(key);
                                refreshItem(key);
                                hideLoadMsg();
                                break;
                            default:
                                hideLoadMsg(true, ToastType.ERROR, "文件状态查询失败！");
                                break;
                        }
                    }

                    @Override
                    public void notNetwork() {
                        hideLoadMsg(true, ToastType.ERROR, "请检查网络连接！");
                    }

                    @Override
                    public void error(Throwable e) {
                        hideLoadMsg(true, ToastType.ERROR, "文件状态查询错误！");
                    }
                }));
    }

    /**
     * Returns the first row whose table key matches, or null. Rows without a table are skipped.
     */
    private ConvertItemData findItemData(String key) {
        List<ConvertItemData> ConvertItemData = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < ConvertItemData.size(); i++) {
            if (ConvertItemData.get(i).table != null && ConvertItemData.get(i).table.getKey().equals(key)) {
                return ConvertItemData.get(i);
            }
        }
        return null;
    }

    private ConvertTable findItemTable(String key) {
        return queryConvertForKey(key);
    }

    /**
     * Replaces the matching row's table with a fresh copy read by key, so the row reflects what
     * saveConvertData2 just stored. Nothing changes if either lookup finds nothing.
     */
    private void updateItemTable(String key) {
        ConvertItemData convertItemData = findItemData(key);
        if (convertItemData == null) return;
        ConvertTable convertTable = findItemTable(key);
        if (convertTable != null) {
            convertItemData.table = convertTable;
        }
    }

    /**
     * Writes the task row for this key. An existing row keeps its id, creation time and download
     * path, and its status, error, URL and update time are replaced. Without an existing row the
     * id is 0 and the creation time is now. Source path, format, language and level come from the
     * request.
     */
    private void saveConvertData2(String key, int convertType, ConvertRequestEvent requestEvent, TaskStatusEntity data) {
        List<ConvertTable> tables = WorkTableHelper.Companion.queryByKeyC(key);
        String downFilePath = null;
        int id = 0;
        long createTime = System.currentTimeMillis();
        if (tables != null && tables.size() > 0) {
            id = tables.get(0).getId();
            createTime = tables.get(0).getCreationTime();
            downFilePath = tables.get(0).getDownFilePath();
        }
        ConvertTable table = new ConvertTable(id
                , requestEvent.data.getPath()
                , downFilePath
                , key
                , requestEvent.format
                , data.getStatus()
                , data.getErr()
                , requestEvent.lang
                , MyUtils.getUserId()
                , createTime
                , System.currentTimeMillis()
                , data.getUrl()
                , ConvertUtil.getActs(convertType)
                , requestEvent.level);
        WorkTableHelper.Companion.insertUpdateC(table);
    }

    /**
     * Blocks for up to five seconds while the STS token request runs, and returns true only if the
     * wait is interrupted. A timeout or failure returns false with ststokenEntity left null, which
     * is why the caller also checks for null. It must not be called on the main thread.
     */
    private boolean getStsToken() {
        ststokenEntity = null;
        boolean failed = true;
        CountDownLatch down = new CountDownLatch(1);
        stsToken(new IRequestCallback<StstokenEntity>() {
            @Override
            public void success(MyBaseResponse<StstokenEntity> response) {
                ststokenEntity = response.getData();
                down.countDown();
            }

            @Override
            public void fail(MyBaseResponse<StstokenEntity> response) {
                down.countDown();
            }

            @Override
            public void error(Throwable throwable) {
                down.countDown();
            }

            @Override
            public void notNetwork() {
                down.countDown();
            }
        });

        try {
            down.await(5, TimeUnit.SECONDS);
            failed = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return failed;
    }

    /**
     * Re-uploads the source on a worker thread: check that the file exists, zip it under the key,
     * get an STS token, upload, and delete the zip. Success saves the task with the status from
     * entity and starts progress tracking. Every exit hides the loading dialog through
     * hideLoadMsg.
     */
    private void startUpload2(String key, int convertType, ConvertRequestEvent requestEvent, TaskStatusEntity entity) {
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A missing request file or a source deleted since the task began ends the resume
                // with an error.
                if (requestEvent.data == null || !FileUtils.isFileExists(requestEvent.data.getPath())) {
                    hideLoadMsg(true, ToastType.ERROR, "文件已失效！");
                    return;
                }
                String zipPath = ConvertUtil.getZipPath(key);
                // An earlier zip for the same key is removed so the archive is built fresh.
                FileUtils.delete(zipPath);
                if (!ConvertUtil.zip(requestEvent.data.getPath(), zipPath)) {
                    hideLoadMsg(true, ToastType.ERROR, "文件" + ConvertUtil.getCovertTitle(convertType) + "失败！");
                    return;
                }
                if (getStsToken() || ststokenEntity == null || ststokenEntity.getToken() == null) {
                    hideLoadMsg(true, ToastType.ERROR, "获取授权失败！");
                    return;
                }
                boolean b = ConvertUtil.uploadFile(convertType, key, ststokenEntity, requestEvent, zipPath);
                // The zip is deleted whether or not the upload succeeded.
                FileUtils.delete(zipPath);
                if (!b) {
                    hideLoadMsg(true, ToastType.ERROR, "文件上传失败！");
                } else {
                    // The status saved here is the one taskResume2 put in entity for code 4004,
                    // which is 1.
                    saveConvertData2(key, convertType, requestEvent, entity);
                    updateItemTable(key);
                    startProgress(key);
                    refreshItem(key);
                    hideLoadMsg();
                }
            }
        });
    }

    /**
     * Closes the loading dialog and shows no message.
     */
    private void hideLoadMsg() {
        hideLoadMsg(true, ToastType.SUCCESS, "");
    }

    /**
     * Posts to the main thread, so worker threads in this class can call it safely. The dialog
     * closes only when b is true, and the message shows only when it is not empty.
     */
    private void hideLoadMsg(boolean b, ToastType toast, String msg) {
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (b) {
                    hideLoading();
                }
                if (!TextUtils.isEmpty(msg)) {
                    showMsg(toast, msg);
                }
            }
        });
    }

    /**
     * Retry entry for a failed or cancelled task. Conversion types 1 and 2 first open the PDF to
     * detect a password. Type 3 resumes directly. Other types do nothing after the checks. The
     * payment label is reset only when the login and file checks pass.
     */
    private void checkConvert2(FileItemData fileItemData, ConvertItemData convertItemData) {
        UmengEventConfig.PAY_LABEL = "export_list_handle";

        if (checkLoginAndVip2() && checkConvertBase(fileItemData)) {
            UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";

            // The PDF core loads asynchronously, and the callback ignores its result once the
            // activity is finishing.
            if (convertItemData.convertType == 1 || convertItemData.convertType == 2) {
                // 先检查pdf能否打开，是否需要密码
                ConvertManager.getCore(fileItemData.getPath(), new AsynGetCore() {
                    @Override
                    public void getCore(MuPDFCore mCoreP) {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        coreConvert = mCoreP;
                        if (coreConvert == null) {
                            showMsg(ToastType.WARNING, "文件无法打开");
                            return;
                        }

                        if (coreConvert.needsPassword()) {
                            showNeedPassword(fileItemData, convertItemData);
                            return;
                        } else {
                            // The core is released before the resume request because only the
                            // password check needed it.
                            coreConvert.onDestroy();
                            ConvertRequestEvent convertRequestEvent = new ConvertRequestEvent(0
                                    , new FileItemData(convertItemData.table.getLocalFilePath())
                                    , convertItemData.table.getToFormat()
                                    , ""
                                    , convertItemData.table.getLang()
                                    , convertItemData.table.getLevel(), uuid);
                            taskResume2(convertItemData.table.getKey(), convertRequestEvent, true, convertItemData);
                        }
                    }
                });
            } else if (convertItemData.convertType == 3) {
                ConvertRequestEvent convertRequestEvent = new ConvertRequestEvent(0
                        , new FileItemData(convertItemData.table.getLocalFilePath())
                        , convertItemData.table.getToFormat()
                        , ""
                        , convertItemData.table.getLang()
                        , convertItemData.table.getLevel(), uuid);
                taskResume2(convertItemData.table.getKey(), convertRequestEvent, true, convertItemData);
            }
        }
    }

    /**
     * Asks for the PDF password. Cancel releases the core. Confirm with an empty field shows a
     * toast and keeps the dialog open. A wrong password turns the underline red and shakes the
     * error text. A correct one closes the dialog and resumes the task with that password.
     */
    protected void showNeedPassword(
            FileItemData fileItemData, ConvertItemData convertItemData) {
        passwordDialog = DialogManager.getInputDialog(activity
                , "请输入文件密码"
                , "请输入密码"
                , "密码不正确"
                , "取消"
                , "确定"
                , null, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (integer == 0) {
                    passwordDialog.dismiss();
                    coreConvert.onDestroy();
                } else if (integer == 1) {
                    View inputDialogView = passwordDialog.getWindow().getDecorView();
                    EditText content = inputDialogView.findViewById(R.id.input_text);
                    TextView tv_error = inputDialogView.findViewById(R.id.input_error);
                    View line = inputDialogView.findViewById(R.id.input_line);
                    String password = content.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        Toasty.info(me.goldze.mvvmhabit.utils.Utils.getContext(), "请输入密码", 0, true).show();
                    } else {
                        if (coreConvert.authenticatePassword(password)) {
                            passwordDialog.dismiss();
                            coreConvert.onDestroy();
                            ConvertRequestEvent convertRequestEvent = new ConvertRequestEvent(0
                                    , new FileItemData(convertItemData.table.getLocalFilePath())
                                    , convertItemData.table.getToFormat()
                                    , password
                                    , convertItemData.table.getLang()
                                    , convertItemData.table.getLevel(), uuid);
                            taskResume2(convertItemData.table.getKey(), convertRequestEvent, true, convertItemData);
                        } else {
                            line.setBackgroundColor(GlobalData.RED_UNDER_LINE_COLOR);
                            tv_error.setVisibility(View.VISIBLE);
                            tv_error.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.translate_checkbox_shake));
                        }
                    }
                }
            }
        });

        // Resets the dialog before showing it: green underline, error text prepared, empty masked
        // input. Any typing restores the green line and hides the error.
        View inputDialogView = passwordDialog.getWindow().getDecorView();
        TextView tv_error = inputDialogView.findViewById(R.id.input_error);
        EditText content = inputDialogView.findViewById(R.id.input_text);
        View line = inputDialogView.findViewById(R.id.input_line);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_error.setVisibility(View.INVISIBLE);
                line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR);
        tv_error.setText("密码不正确");
        tv_error.setTextColor(GlobalData.RED_UNDER_LINE_COLOR);
        content.setText("");
        content.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The keyboard is opened 200 ms later so that the dialog view is in place first.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (content != null) Util.showSoftInput(content);
            }
        }, 200);
        passwordDialog.show();
    }

    /**
     * Requires login first. Sync state 2 starts a sync, state 5 shows the sync dialog, and any
     * other state shows the sync popup.
     */
    private void syncFile() {
        if (!checkLogin(activity)) return;
        if (syncState == 2) {
            clickSync();
        } else if (syncState == 5) {
            showSyncDialog();
        } else {
            showSyncPopu();
        }
    }

    /**
     * Favorites the single item put into GlobalData.selectDatas by dealSingleData, then redraws
     * the menu row so the star appears.
     */
    private void addStar() {
        WorkTableHelper.Companion.insertUpdateTimeF(new FavoriteTable(GlobalData.selectDatas.get(0).getPath(), 0));
        quickListAdapter.notifyItemChanged(menuPosition);
    }

    /**
     * Unfavorites the same single selection and redraws its row.
     */
    private void removeStar() {
        WorkTableHelper.Companion.removeF(GlobalData.selectDatas.get(0).getPath());
        quickListAdapter.notifyItemChanged(menuPosition);
    }

    /**
     * Lets the user choose how a PDF becomes images: MODEL 1 for the each-page button, MODEL 2 for
     * the long-image button. Both pass the file path, this page's pageUuid and the inherited
     * password to the selection screen.
     */
    private void showSelectImageDialog(FileItemData fData) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_image, null, false);
        view.findViewById(R.id.each_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImageDialog.dismiss();
                activity.startActivity(getIntent(Pdf2ImgSelectActivity.class)
                        .putExtra("PATH", fData.getPath())
                        .putExtra("MODEL", 1)
                        .putExtra("UUID", pageUuid)
                        .putExtra("PASSWORD", password)
                        .build());
            }
        });
        view.findViewById(R.id.long_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImageDialog.dismiss();
                activity.startActivity(getIntent(Pdf2ImgSelectActivity.class)
                        .putExtra("PATH", fData.getPath())
                        .putExtra("MODEL", 2)
                        .putExtra("UUID", pageUuid)
                        .putExtra("PASSWORD", password)
                        .build());
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImageDialog.dismiss();
            }
        });

        selectImageDialog = new MyBottomSheetDialog(activity, R.style.BottomSheetDialogBg);
        selectImageDialog.setCanceledOnTouchOutside(true);
        selectImageDialog.setContentView(view);
        selectImageDialog.show();
    }

    /**
     * Makes the row at menuPosition the only entry in both global selection lists, so the shared
     * share, rename, move, copy and print flows act on that row.
     */
    private void dealSingleData() {
        FileItemData fileItemData = list.get(menuPosition).fileItemData;
        GlobalData.selectDatas.clear();
        GlobalData.selectDatas.add(fileItemData);
        GlobalData.selectNums.clear();
        GlobalData.selectNums.add(menuPosition);
    }

    /**
     * Keeps the task row's local path in step with the renamed file when the item belongs to a
     * task. selectData must still be set when this runs.
     */
    @Override
    public void renameSuccess(String name) {
        super.renameSuccess(name);
        if (selectData.table != null) {
            selectData.table.setLocalFilePath(name);
        }
    }

    /**
     * Clears the menu selection and rebinds the renamed row by position.
     */
    @Override
    public void renameDismiss() {
        super.renameDismiss();
        selectData = null;
        refreshItem(menuPosition);
    }

    /**
     * Rebinds one row by adapter position.
     */
    @Override
    public void refreshItem(int menuPosition) {
        quickListAdapter.notifyItemChanged(menuPosition);
    }

    /**
     * Full rebuild from the database and the output folder, followed by a redraw of every row.
     */
    @Override
    public synchronized void updateList() {
        dealList();
        quickListAdapter.notifyDataSetChanged();
    }

    /**
     * Lets the superclass refresh, then redraws every row.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        quickListAdapter.notifyDataSetChanged();
    }

    /**
     * Types 8 and 17 go to the conversion check and type 9 opens the image-mode chooser. Other
     * types do nothing here.
     */
    @Override
    protected void startType(int type, FileItemData fileItemData) {
        if (type == 8 || type == 17) {
            checkConvert(fileItemData);
        } else if (type == 9) {
            showSelectImageDialog(fileItemData);
        }
    }

    /**
     * Shared click handler for the item menu's buttons. Most actions first copy the row at
     * menuPosition into the global selection, and the menu is dismissed as part of the action.
     */
    private View.OnClickListener clickViews = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The favorite change is also broadcast so other screens can refresh their star state.
            if (v.getId() == R.id.addStar) {
                dealSingleData();
                addStar();
                menuDialog.dismiss();
                RxBus.getDefault().post(new FavoriteChangeEvent());
            } else if (v.getId() == R.id.removeStar) {
                dealSingleData();
                removeStar();
                menuDialog.dismiss();
                RxBus.getDefault().post(new FavoriteChangeEvent());
            } else if (v.getId() == R.id.syncImg) {
                syncFile();
            } else if (v.getId() == R.id.convert) {
                MobclickAgentHelper.onEvent(activity, "file_view_more_pdf2office");
                menuDialog.dismiss();
                UmengEventConfig.PAY_LABEL = "pdf2office";
                GlobalData.checkMemberType = 1;

                if (checkLoginAndVip2()) {
                    GlobalData.checkMemberType = 0;
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
                    convertType = 1;
                    checkAccessType(8, new PdfPermission()
                            , list.get(menuPosition).fileItemData
                    );
                }
            } else if (v.getId() == R.id.convertPdf) {
                menuDialog.dismiss();
                if (MyUtils.isCad(list.get(menuPosition).fileItemData.getPath())) {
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
                    if (checkTask(list.get(menuPosition).fileItemData.getPath(), convertType)) {
                        checkConvert(list.get(menuPosition).fileItemData);
                    }
                }
            } else if (v.getId() == R.id.share) {
                MobclickAgentHelper.onEvent(activity, "file_view_more_share");
                dealSingleData();
                if (!checkShareForSystem()) {
                    shareFiles(activity);
                } else {
                    showShareDialog(activity);
                }
                menuDialog.dismiss();
            } else if (v.getId() == R.id.rename) {
                dealSingleData();
                menuDialog.dismiss();
                renameFilesPopup();
            } else if (v.getId() == R.id.move) {
                dealSingleData();
                GlobalData.srcPath = fileItemData.getPath();
                activity.startActivity(getIntent(MoveActivity.class)
                        .putExtra("MOVE_DATA", GlobalData.rootFileItemData)
                        .putExtra("MOVE_MODE", 1)
                        .putExtra("MOVE_ROOT", true)
                        .build());
                menuDialog.dismiss();
            } else if (v.getId() == R.id.copy) {
                dealSingleData();
                GlobalData.srcPath = fileItemData.getPath();
                activity.startActivity(getIntent(MoveActivity.class)
                        .putExtra("MOVE_DATA", GlobalData.rootFileItemData)
                        .putExtra("MOVE_MODE", 2)
                        .putExtra("MOVE_ROOT", true)
                        .build());
                menuDialog.dismiss();
            } else if (v.getId() == R.id.delete) {
                showDeleteSure();
                menuDialog.dismiss();
            } else if (v.getId() == R.id.print) {
                dealSingleData();
                printFile();
                menuDialog.dismiss();
            }
        }
    };

    /**
     * Exposes the menu click handler to the inherited menu dialog code.
     */
    @Override
    public View.OnClickListener getClickViews() {
        return clickViews;
    }

    /**
     * Rebuilds both global selection lists from the checked rows. Each index is that row's current
     * position in list, which closeMove and showDeleteSure2 later use to look the row up again.
     */
    private void filterSelectDatas() {
        GlobalData.selectDatas.clear();
        GlobalData.selectNums.clear();
        List<ConvertItemData> fileItemData = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < fileItemData.size(); i++) {
            if (fileItemData.get(i).fileItemData != null) {
                if (fileItemData.get(i).fileItemData.isSelect()) {
                    GlobalData.selectDatas.add(fileItemData.get(i).fileItemData);
                    GlobalData.selectNums.add(i);
                }
            }
        }
    }

    /**
     * Bottom-tab actions for a multi-selection. Each first collects the checked rows into the
     * globals. Copy and move then open the move screen with modes 2 and 1, share picks a share
     * route, and delete asks for confirmation.
     */
    public void tabClickSelect(View v) {
        if (v.getId() == R.id.copy) {
            filterSelectDatas();
            GlobalData.srcPath = fileItemData.getPath();
            activity.startActivity(getIntent(MoveActivity.class)
                    .putExtra("MOVE_DATA", GlobalData.rootFileItemData)
                    .putExtra("MOVE_MODE", 2)
                    .putExtra("MOVE_ROOT", true)
                    .build());
        } else if (v.getId() == R.id.move) {
            filterSelectDatas();
            GlobalData.srcPath = fileItemData.getPath();
            activity.startActivity(getIntent(MoveActivity.class)
                    .putExtra("MOVE_DATA", GlobalData.rootFileItemData)
                    .putExtra("MOVE_MODE", 1)
                    .putExtra("MOVE_ROOT", true)
                    .build());
        } else if (v.getId() == R.id.share) {
            filterSelectDatas();
            if (!checkShareForSystem()) {
                shareFiles(activity);
            } else {
                showShareDialog(activity);
            }
        } else if (v.getId() == R.id.delete) {
            filterSelectDatas();
            showDeleteSure2();
        }
    }

    /**
     * Cancel leaves selection mode. The select-all button flips isAll and writes that value into
     * every row.
     */
    @Override
    public void clickView(View view) {
        super.clickView(view);
        if (view.getId() == R.id.cancel) {
            cancelSelects();
        } else if (view.getId() == R.id.all) {
            isAll = !isAll;
            updateAll();
        }
    }

    /**
     * Leaves selection mode: fast-click handling is back on, every row is unselected and redrawn,
     * and the select bar and tab are hidden.
     */
    private void cancelSelects() {
        setFastClick(true);
        selectMode = false;
        isAll = false;
        updateAll();
        showAnimSelect(false);
        setTabShow(false);
    }

    /**
     * Writes isAll into every row that has a file item, redraws the list and updates the button
     * label and title. Any exception is caught and printed so the click does not crash.
     */
    private void updateAll() {
        try {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).fileItemData != null) {
                    list.get(i).fileItemData.setSelect(isAll);
                }
            }
            quickListAdapter.notifyDataSetChanged();
            binding.all.setText(!isAll ? "全选" : "取消");
            updateSelectTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true after leaving selection mode, and false when selection mode was not on, so the
     * caller can tell whether the action was used up.
     */
    @Override
    public boolean checkSelects() {
        if (selectMode) {
            cancelSelects();
            return true;
        }
        return false;
    }
}
