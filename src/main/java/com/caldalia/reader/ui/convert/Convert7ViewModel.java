/*
 * Drives a list screen that merges conversion records from the database with the entries found in
 * GlobalData.pdfToImageSavePath, newest first. dealList rebuilds the shared list, QuickListAdapter
 * draws each row by its type and record status, and a main-thread task polls the database every
 * three seconds while RxBus and download events update single rows. A row's action button resumes
 * its task through taskResume2, which then downloads the result, uploads the source again through
 * startUpload2, or marks it as converting. In select mode several rows can be copied, moved,
 * shared or deleted. The selection travels through GlobalData.selectDatas, selectNums and srcPath,
 * so list must keep its order until those indexes are read back.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.caldalia.reader.databinding.ActivityConvert7Binding;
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
 * Takes binding, activity, fragment, menuPosition, convertType and the dialog, share and request
 * helpers from its superclass chain. Every fragment cast here is to Convert7Fragment, so this view
 * model works only with that fragment.
 */
public class Convert7ViewModel extends FileFlowViewModel<ActivityConvert7Binding> {
    private static final String TAG = "ConvertViewModel_";
    /**
     * The folder this page shows. Copy and move write its path to GlobalData.srcPath, and
     * closeMove compares the two to tell whether a CloseMoveEvent belongs to this page.
     */
    protected FileItemData fileItemData;
    /**
     * Seconds left on the snackbar countdown. showSnackRevocation sets it and each timeRun tick
     * lowers it by one.
     */
    protected int sTime;
    protected Snackbar snackbar;
    protected int startModel;
    private MyBaseDialog sureSaveEditDialog;
    /**
     * Sent with PageStateEvent when a PDF is opened, and placed in every ConvertRequestEvent this
     * class builds.
     */
    protected String uuid;
    /**
     * Rows the adapter draws. dealList rebuilds it in place and event handlers edit it. Several
     * methods loop over a snapshot copy but read and write list at the same index, so the two must
     * stay aligned while such a loop runs.
     */
    private List<ConvertItemData> list = new CopyOnWriteArrayList<>();
    /**
     * Rows built from the conversion table by setDataList. dealList puts them at the front of list
     * before sorting.
     */
    private List<ConvertItemData> listDefault = new CopyOnWriteArrayList<>();
    /**
     * Set in onDestroy. After that hideSnack does nothing.
     */
    private boolean isFinish = false;
    public QuickListAdapter quickListAdapter;

    /**
     * True while the select bars are showing. It turns row taps from open into toggle, and makes
     * convertView draw checkboxes instead of the more button.
     */
    private boolean selectMode = false;
    /**
     * Adapter position and top pixel offset of the first child on screen, recorded each time the
     * scroll state changes.
     */
    public int lastPosition = 0;
    public int lastOffset = 0;

    // Counts down the snackbar timer once per second and hides it when it runs out
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            // Ticks only while the snackbar is still on screen, so a snackbar dismissed some other
            // way just lets the chain stop. Example with time 5: the view shows 5, then 4, 3, 2
            // and 1 a second apart, and the tick after 1 hides it, about five seconds in all.
            if (snackbar != null && snackbar.isShown()) {
                if (sTime == 1) {
                    hideSnack();
                    return;
                }
                sTime--;
                ((TextView) ((Snackbar.SnackbarLayout) snackbar.getView()).findViewById(R.id.time)).setText("" + sTime);
                calcTime();
            }
        }
    };

    /**
     * Each instance gets a fresh random pageUuid, which showSelectImageDialog passes on as UUID.
     */
    public Convert7ViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
        pageUuid = UUID.randomUUID().toString();
        currentPageType = 1;
        isAutoAnswer = true;
    }

    /**
     * Order matters. dealList fills list before setList hands it to the adapter, and refreshPage
     * needs the filled list to choose the empty page. startQuery begins polling only once the
     * adapter exists, because refresh notifies it. If the superclass flagged isPageError none of
     * this runs and the adapter stays null.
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
        recordLocation();
    }

    private void recordLocation() {
        // Each time scrolling starts, stops or settles, reads the first attached child, which is
        // the top visible row.
        binding.SwipeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    RecyclerView.LayoutManager ll_manager = recyclerView.getLayoutManager();
                    // getChildAt(0) gives null while no row is attached, and then nothing is
                    // recorded.
                    View view = ll_manager.getChildAt(0);
                    if (view != null) {
                        lastOffset = view.getTop();
                        lastPosition = ll_manager.getPosition(view);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Makes the select icon in the nav bar visible. Tapping it enters select mode.
     */
    private void initSelect() {
        ImageView view = binding.navGroup.findViewById(R.id.selectImg);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectItem(true, -1);
            }
        });
    }

    /**
     * Full reload from database and disk, then a redraw and the empty-page check. It is
     * synchronized with the other list-editing methods, so a reload does not interleave with a
     * per-row update.
     */
    public synchronized void refreshAll() {
        dealList();
        quickListAdapter.notifyDataSetChanged();
        refreshPage();
    }

    private void refreshPage() {
        // Switches the fragment between its empty page and the list. Does nothing while activity
        // is null.
        if (activity != null) {
            if (list.size() == 0) {
                ((Convert7Fragment) fragment).showNoDataPage(true);
            } else {
                ((Convert7Fragment) fragment).showNoDataPage(false);
            }
        }
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        registerBus(DeleteConvertEvent.class, new Consumer<DeleteConvertEvent>() {
            @Override
            public void accept(DeleteConvertEvent entity) throws Exception {
                // Drops the first row whose record key matches.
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
                // Image-to-PDF size events and reader save events both trigger a full reload,
                // since new files may now be on disk or in the table.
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
     * Handles what MoveActivity reports back. Only click 2 is acted on, and only when
     * GlobalData.srcPath equals this page's folder path. Mode 1 matches the MOVE_MODE 1 sent by
     * the move buttons; mode 2 matches the MOVE_MODE 2 sent by copy.
     */
    private void closeMove(CloseMoveEvent entity) {
        if (entity.click == 2) {
            if (entity.mode == 1) {
                if (fileItemData.getPath().equals(GlobalData.srcPath)) {
                    // Rows are picked by the indexes that filterSelectDatas or dealSingleData
                    // stored in GlobalData.selectNums, so list must not have been reordered or
                    // shrunk since. The items are captured here, on the main thread, before
                    // anything is removed.
                    List<ConvertItemData> deleteDatas = new ArrayList<>();
                    for (int s = 0; s < GlobalData.selectNums.size(); s++) {
                        deleteDatas.add(list.get(GlobalData.selectNums.get(s)));
                    }
                    // Deletes the source files and their conversion records on a worker thread,
                    // then posts ConvertSizeEvent back on the main thread.
                    TinyTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < deleteDatas.size(); i++) {
                                FileItemData fileItemData = deleteDatas.get(i).fileItemData;
                                ConvertTable convertTable = deleteDatas.get(i).table;
                                if (fileItemData != null) {
                                    FileUtils.delete(fileItemData.getPath());
                                }
                                if (convertTable != null) {
                                    deleteTableData(convertTable.getId());
                                }
                            }
                            TinyTaskExecutor.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    RxBus.getDefault().post(new ConvertSizeEvent());
                                }
                            });
                        }
                    });
                    // Removes by object, not by index, so earlier removals do not shift later
                    // targets. The rows leave list at once, without waiting for the worker.
                    for (int i = 0; i < deleteDatas.size(); i++) {
                        list.remove(deleteDatas.get(i));
                    }
                    // Clears any single-row selection a menu action may have left.
                    selectData = null;
                    quickListAdapter.notifyDataSetChanged();
                    refreshPage();
                    cancelSelects();
                }
            }
            if (entity.mode == 2) {
                if (fileItemData.getPath().equals(GlobalData.srcPath)) {
                    // A copy leaves the source in place. So only select mode is closed, and a
                    // snackbar counting down from 5 offers to open entity.fileItemData in the
                    // fragment.
                    if (binding != null) {
                        cancelSelects();
                        showSnackRevocation(binding.parent, 5, "文件已复制", "显示", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideSnack();
                                ((Convert7Fragment) fragment).toNextFragment(entity.fileItemData);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Stops the countdown, hides the anchor container and dismisses the snackbar. It is a no-op
     * when no snackbar is showing or once isFinish is set, which is why onDestroy calls it before
     * setting that flag.
     */
    public void hideSnack() {
        if (snackbar != null && snackbar.isShown() && !isFinish) {
            TinyTaskExecutor.removeMainThreadRunnable(timeRun);
            if (binding != null) {
                binding.parent.setVisibility(View.GONE);
            }
            snackbar.dismiss();
        }
    }

    /**
     * Replaces any current snackbar with one whose own text and action are hidden and whose
     * transparent layout carries the snackbar_revocation view. LENGTH_INDEFINITE keeps it up; the
     * timeRun chain started by calcTime decides when it goes. timeRun ends only when sTime is
     * exactly 1, so time needs to be at least 1 for the snackbar to close by itself.
     */
    public void showSnackRevocation(View view, int time, String content, String op, View.OnClickListener clickListener) {
        hideSnack();
        snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView snackbar_text = snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_text);
        Button snackbar_btn = snackbarLayout.findViewById(com.google.android.material.R.id.snackbar_action);
        snackbar_btn.setVisibility(View.INVISIBLE);
        snackbar_text.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundResource(R.color.transparency);
        // Inflated with a null parent; addView below places it inside the snackbar layout.
        View snackAdd = LayoutInflater.from(activity).inflate(R.layout.snackbar_revocation, null);
        LinearLayout group = snackAdd.findViewById(R.id.group);
        TextView timer = snackAdd.findViewById(R.id.time);
        TextView textView = snackAdd.findViewById(R.id.content);
        TextView operationView = snackAdd.findViewById(R.id.operation);
        sTime = time;
        timer.setText("" + sTime);
        textView.setText(content);
        operationView.setText(op);
        operationView.setOnClickListener(clickListener);
        group.setBackground(MyUtils.createRectangleDrawable(Color.parseColor("#FF5BC23A"),
                Color.parseColor("#FF5BC23A"),
                ConvertUtils.dp2px(1),
                ConvertUtils.dp2px(6)));
        snackbarLayout.addView(snackAdd);
        // binding.parent is the container the snackbar is made on. It is shown here before show()
        // and hidden again in hideSnack.
        if (binding != null) {
            binding.parent.setVisibility(View.VISIBLE);
        }
        snackbar.show();
        calcTime();
    }

    /**
     * Schedules one timeRun tick a second from now. Each tick that does not hide the snackbar
     * schedules the next.
     */
    protected void calcTime() {
        TinyTaskExecutor.postToMainThread(timeRun, 1000);
    }

    /**
     * Loops over a snapshot but removes from list at the same index and notifies that position. It
     * stops after the first match, so a duplicate key leaves later rows in place. Rows without a
     * record are skipped.
     */
    private synchronized void removeListItem(String key) {
        List<ConvertItemData> iData = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < iData.size(); i++) {
            if (iData.get(i).table != null) {
                if (iData.get(i).table.getKey().equals(key)) {
                    list.remove(i);
                    quickListAdapter.notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    @Override
    public synchronized void refreshDownload(DownloadConvertEvent entity) {
        KLog.d("ConvertViewModel_" + entity.status);
        super.refreshDownload(entity);
        if (entity.status == 4) {
            if (!TextUtils.isEmpty(entity.path)) {
                // An empty path leaves the row as it was.
                PDFFileInfo fileInfo = PdfUtils.getFileInfoFromFile(new File(entity.path));
                FileItemData fileItemData = convertData(fileInfo);
                List<ConvertItemData> iData = new CopyOnWriteArrayList<>(list);
                for (int i = 0; i < iData.size(); i++) {
                    if (iData.get(i).table != null) {
                        if (entity.id == iData.get(i).table.getId()) {
                            // getItemDataType gives 3, so the row now draws and responds to taps
                            // like a finished result. convertData is cleared because the download
                            // is over.
                            list.get(i).type = getItemDataType(list.get(i).convertType);
                            list.get(i).fileItemData = fileItemData;
                            list.get(i).convertData = null;
                            quickListAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        } else if (entity.status == 1) {
            List<ConvertItemData> iData = new CopyOnWriteArrayList<>(list);
            for (int i = 0; i < iData.size(); i++) {
                if (iData.get(i).table != null) {
                    if (entity.id == iData.get(i).table.getId()) {
                        list.get(i).convertData = findDownConvertData(entity.key);
                        quickListAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        } else {
            // Exceptions from this loop are printed and the event is dropped.
            try {
                List<ConvertItemData> iData = new CopyOnWriteArrayList<>(list);
                for (int i = 0; i < iData.size(); i++) {
                    if (iData.get(i).table != null) {
                        if (entity.id == iData.get(i).table.getId()) {
                            list.get(i).convertData = null;
                            quickListAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuild order: setDataList refills listDefault from the database, findFolderFiles clears
     * list and adds the disk entries, the records go in front, and dataSort orders the whole list.
     * findFolderFiles must run before the addAll, because its clear would otherwise drop the
     * record rows.
     */
    private void dealList() {
        setDataList();
        findFolderFiles();
        list.addAll(0, listDefault);
        dataSort();
    }

    /**
     * Newest first by time. Example: times 100, 300 and 200 become 300, 200, 100. Collections.sort
     * is stable, so equal times keep the order dealList gave them, record rows ahead of disk rows.
     */
    private void dataSort() {
        Collections.sort(list, new Comparator<ConvertItemData>() {
            @Override
            public int compare(ConvertItemData o1, ConvertItemData o2) {
                return Long.compare(o2.time, o1.time);
            }
        });
    }

    /**
     * Starts from an empty list. Each existing entry that listFilesInDir returns for
     * pdfToImageSavePath, file or folder, becomes a type 4 row. A null result leaves list empty.
     */
    private void findFolderFiles() {
        list.clear();
        List<File> files = FileUtils.listFilesInDir(GlobalData.pdfToImageSavePath);
        if (files != null) {
            for (File file : files) {
                if (file.exists()) {
                    PDFFileInfo fileInfo = PdfUtils.getFileInfoFromFile(file);
                    FileItemData fileItemData = convertFolderData(fileInfo);
                    // convertType 4 and no record. The time is the file's date, so these rows sort
                    // among the tasks.
                    list.add(new ConvertItemData(4, 4, null, fileItemData, fileItemData.getDate()));
                }
            }
        }
    }

    /**
     * Builds one row per record that queryByStatusC returns for the current user. Status 600 shows
     * the downloaded file at getDownFilePath and status 601 the file at getLocalFilePath; both
     * become type 3 rows. Every other status becomes a type 1 task row. Only status 3 looks up a
     * DownloadConvertData by key, so a download already running keeps its ring after a reload.
     */
    private void setDataList() {
        listDefault.clear();
        String userId = MyUtils.getUserId();
        List<ConvertTable> datas = WorkTableHelper.Companion.queryByStatusC(userId);
        if (datas != null && datas.size() > 0) {
            for (ConvertTable table : datas) {
                // cType comes from the record's type and the extension of the source file. It
                // later picks labels, the retry path and the type kept on the row.
                int cType = ConvertUtil.getConvertType(table.getType(), FileUtils.getFileExtension(table.getLocalFilePath()));
                if (table.getStatus() == 600) {
                    PDFFileInfo fileInfo = PdfUtils.getFileInfoFromFile(new File(table.getDownFilePath()));
                    FileItemData fileItemData = convertData(fileInfo);
                    // The subtitle is the creation time formatted by getFileLastModifiedTime, a
                    // space, then the size formatted by FormetFileSize.
                    fileItemData.setSubTitle(PdfUtils.getFileLastModifiedTime(table.getCreationTime()) + " " + PdfUtils.FormetFileSize(fileInfo.getFileSize()));
                    listDefault.add(new ConvertItemData(3, cType, table,
                            fileItemData, table.getCreationTime()));
                } else if (table.getStatus() == 601) {
                    PDFFileInfo fileInfo = PdfUtils.getFileInfoFromFile(new File(table.getLocalFilePath()));
                    FileItemData fileItemData = convertData(fileInfo);
                    fileItemData.setSubTitle(PdfUtils.getFileLastModifiedTime(table.getCreationTime()) + " " + PdfUtils.FormetFileSize(fileInfo.getFileSize()));
                    listDefault.add(new ConvertItemData(3, cType, table,
                            fileItemData, table.getCreationTime()));
                } else {
                    DownloadConvertData downloadConvertData = null;
                    if (table.getStatus() == 3) {
                        downloadConvertData = findDownConvertData(table.getKey());
                    }
                    listDefault.add(new ConvertItemData(1, cType,
                            table, downloadConvertData, table.getCreationTime()));
                }
            }
        }
    }

    private DownloadConvertData findDownConvertData(String key) {
        return ConvertUtil.findDownConvertData(key);
    }

    @Override
    public FileItemData convertData(PDFFileInfo fileInfo) {
        return MyUtils.convertData(fileInfo, false);
    }

    private void openNewPdf(String path) {
        // CAD files go to openCad. Everything else opens through TbsManager, and PDFs first post
        // PageStateEvent -3 with this view model's uuid.
        if (MyUtils.isCad(path)) {
            openCad(path);
        } else {
            if (MyUtils.isPdf(path)) {
                RxBus.getDefault().post(new PageStateEvent(-3, uuid));
            }
            TbsManager.Companion.openNewPdf(activity, false, path);
        }
    }

    private void setList() {
        quickListAdapter = new QuickListAdapter();
        // Only these two child views raise onItemChildClick. Taps elsewhere on a row go to
        // onItemClick.
        quickListAdapter.addChildClickViewIds(R.id.img_operation);
        quickListAdapter.addChildClickViewIds(R.id.more);
        quickListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Type 2 shares the tapped item at once. Types 3 and 4 toggle the checkbox in
                // select mode and open the item otherwise. Type 1 rows ignore taps outside their
                // action button.
                ConvertItemData data = (ConvertItemData) adapter.getItem(position);
                if (data.type == 2) {
                    // dealSingleData reads list at menuPosition, so the position must be set
                    // first.
                    menuPosition = position;
                    MobclickAgentHelper.onEvent(activity, "file_view_more_share");
                    dealSingleData();
                    if (!checkShareForSystem()) {
                        shareFiles(activity);
                    } else {
                        showShareDialog(activity);
                    }
                } else if (data.type == 3) {
                    if (selectMode) {
                        // Flips the item's select flag and redraws only the checkbox view instead
                        // of rebinding the row, then recounts the title and the select-all label.
                        ImageView view1 = (ImageView) adapter.getViewByPosition(position, R.id.selected);
                        view1.setVisibility(View.VISIBLE);
                        data.fileItemData.setSelect(!data.fileItemData.isSelect());
                        view1.setImageResource(data.fileItemData.isSelect() ? R.mipmap.table_checkbox_select7 : R.mipmap.table_checkbox7);
                        updateSelectTitle();
                        updateSelectTxt();
                    } else {
                        openNewPdf(data.fileItemData.getPath());
                    }
                } else if (data.type == 4) {
                    if (selectMode) {
                        ImageView view1 = (ImageView) adapter.getViewByPosition(position, R.id.selected);
                        view1.setVisibility(View.VISIBLE);
                        data.fileItemData.setSelect(!data.fileItemData.isSelect());
                        view1.setImageResource(data.fileItemData.isSelect() ? R.mipmap.table_checkbox_select7 : R.mipmap.table_checkbox7);
                        updateSelectTitle();
                        updateSelectTxt();
                    } else {
                        // A folder opens as a deeper page in the fragment. A single file opens
                        // ImageActivity with its FileItemData as FOLDER_DATA.
                        if (data.fileItemData.isDirectory()) {
                            ((Convert7Fragment) fragment).toNextFragment(data.fileItemData);
                        } else {
                            activity.startActivity(getIntent(ImageActivity.class)
                                    .putExtra("FOLDER_DATA", data.fileItemData)
                                    .build());
                        }
                    }
                }
            }
        });
        quickListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ConvertItemData data = (ConvertItemData) adapter.getItem(position);
                if (data.type == 1) {
                    if (data.table != null) {
                        // Status 3 with no download attached shows the download button. After the
                        // login and membership check it resumes the task with an empty password,
                        // and a successful resume starts the download. With a download attached
                        // the button is hidden, so nothing happens.
                        if (data.table.getStatus() == 3) {
                            if (data.convertData == null) {
                                if (!checkLoginAndVip2()) {
                                    return;
                                }
                                ConvertRequestEvent entity = new ConvertRequestEvent(0,
                                        new FileItemData(data.table.getLocalFilePath()), data.table.getToFormat(), "",
                                        data.table.getLang(), data.table.getLevel(), uuid);
                                taskResume2(data.table.getKey(), entity, true, data);
                            }
                        } else {
                            // Statuses 1 and 2 are running and show no button. Any other status is
                            // a retry, which goes through checkConvert2 so a protected file can
                            // ask for its password first.
                            if (!(data.table.getStatus() == 2 || data.table.getStatus() == 1)) {
                                checkConvert2(new FileItemData(data.table.getLocalFilePath()), data);
                            }
                        }
                    }
                } else if (data.type == 3) {
                    menuPosition = position;
                    // selectData and menuPosition tell the menu actions, rename and delete which
                    // row they work on.
                    selectData = (ConvertItemData) adapter.getItem(position);
                    showMenuDialog(data.fileItemData, position);
                } else if (data.type == 4) {
                    menuPosition = position;
                    selectData = (ConvertItemData) adapter.getItem(position);
                    showMenuDialog(data.fileItemData, position);
                }
            }
        });
        // The adapter is given list itself, so the code edits list and then calls notify methods
        // rather than handing the adapter new data.
        quickListAdapter.setNewInstance(list);
        binding.SwipeRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        binding.SwipeRecyclerView.setAdapter(quickListAdapter);
        // Keeps up to 10 off-screen rows bound. setHasFixedSize tells RecyclerView that adapter
        // changes do not resize the view itself.
        binding.SwipeRecyclerView.setItemViewCacheSize(10);
        binding.SwipeRecyclerView.setHasFixedSize(true);
        MyUtils.clearAnimation(binding.SwipeRecyclerView);
    }

    /**
     * Enters select mode once; calls made while already selecting do nothing. It clears every
     * select flag and rebinds all rows so the checkboxes appear. It swaps the nav bar for the
     * select bar, slides in the bottom tab with its buttons disabled because nothing is checked
     * yet, and hides the fragment's tab. cancelSelects undoes the setFastClick(false).
     */
    private void showSelectItem(boolean force, int pos) {
        if (!selectMode) {
            setFastClick(false);
            selectMode = true;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).fileItemData != null) {
                    list.get(i).fileItemData.setSelect(false);
                }
            }
            quickListAdapter.notifyDataSetChanged();
            showAnimSelect(true);
            updateSelectTitle();
            setTabShow(true);
            ((Convert7Fragment) fragment).setTabVisibility(View.GONE);
            updateSelectTxt();
        }
    }

    /**
     * Rows without fileItemData are ignored. An empty list, or one where no row has fileItemData,
     * counts as all selected.
     */
    private boolean checkAllSelect() {
        List<ConvertItemData> iData = new CopyOnWriteArrayList<>(list);
        for (int s = 0; s < iData.size(); s++) {
            if (iData.get(s).fileItemData != null) {
                if (!iData.get(s).fileItemData.isSelect()) {
                    return false;
                }
            }
        }
        return true;
    }

    private void updateSelectTxt() {
        // isAll is set from the current flags, so the next press of the select-all button flips it
        // the right way. The label has one text for false and another for true.
        isAll = checkAllSelect();
        binding.all.setText(!isAll ? "全选" : "取消");
    }

    /**
     * true slides tabSelect up into place over 200 ms, starting one view height below, and makes
     * it visible when the animation starts. false hides it at once. A view not yet laid out has
     * height 0, so its slide covers no distance.
     */
    public void setTabShow(boolean b) {
        if (b) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, binding.tabSelect.getHeight(), 0);
            translateAnimation.setDuration(200);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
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
            binding.tabSelect.startAnimation(translateAnimation);
        } else {
            binding.tabSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the top bars. show hides navGroup and slides selectGroup down from above; hide does
     * the reverse. Each bar becomes visible in onAnimationStart, so it is not drawn before its
     * slide begins.
     */
    private void showAnimSelect(boolean show) {
        if (show) {
            binding.navGroup.setVisibility(View.GONE);
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -binding.selectGroup.getHeight(), 0);
            translateAnimation.setDuration(200);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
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
            binding.selectGroup.startAnimation(translateAnimation);
        } else {
            binding.selectGroup.setVisibility(View.GONE);
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -binding.navGroup.getHeight(), 0);
            translateAnimation.setDuration(200);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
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
            binding.navGroup.startAnimation(translateAnimation);
        }
    }

    /**
     * Counts checked rows on a snapshot. With none, the title shows the prompt text and the tab
     * buttons are disabled. Otherwise the title ends in the count, for example 3 when three rows
     * are checked, and the buttons are enabled.
     */
    private void updateSelectTitle() {
        List<ConvertItemData> items = new CopyOnWriteArrayList<>(list);
        int num = 0;
        for (ConvertItemData item : items) {
            if (item.fileItemData != null && item.fileItemData.isSelect()) {
                num++;
            }
        }
        if (num == 0) {
            binding.selectTitle.setText("选择文件");
            setTabEnable(true);
        } else {
            binding.selectTitle.setText("已选中：" + num);
            setTabEnable(false);
        }
    }

    /**
     * unable true disables all six tab buttons and dims them to 40% opacity. false enables them at
     * full opacity.
     */
    public void setTabEnable(boolean unable) {
        binding.copy.setEnabled(!unable);
        binding.move.setEnabled(!unable);
        binding.share.setEnabled(!unable);
        binding.remove.setEnabled(!unable);
        binding.delete.setEnabled(!unable);
        binding.more.setEnabled(!unable);
        binding.copy.setAlpha(unable ? 0.4f : 1.0f);
        binding.move.setAlpha(unable ? 0.4f : 1.0f);
        binding.share.setAlpha(unable ? 0.4f : 1.0f);
        binding.remove.setAlpha(unable ? 0.4f : 1.0f);
        binding.delete.setAlpha(unable ? 0.4f : 1.0f);
        binding.more.setAlpha(unable ? 0.4f : 1.0f);
    }

    /**
     * Confirms, then deletes every checked row. The message counts GlobalData.selectDatas, while
     * the rows deleted come from GlobalData.selectNums; filterSelectDatas fills both together.
     */
    private void showDeleteSure2() {
        repeatShowDialog(deleteDialog);
        deleteDialog = DialogManager.getCommonDialog(activity, "提示",
                "您确定要删除选择的这<" + GlobalData.selectDatas.size() + ">个文件吗？删除后将无法找回！",
                "取消", "确定", null, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer == 0) {
                            deleteDialog.dismiss();
                        } else if (integer == 1) {
                            // Rows are looked up by index now, on the main thread, before list
                            // changes below.
                            List<ConvertItemData> deleteDatas = new ArrayList<>();
                            for (int s = 0; s < GlobalData.selectNums.size(); s++) {
                                deleteDatas.add(list.get(GlobalData.selectNums.get(s)));
                            }
                            TinyTaskExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < deleteDatas.size(); i++) {
                                        FileItemData fileItemData = deleteDatas.get(i).fileItemData;
                                        ConvertTable convertTable = deleteDatas.get(i).table;
                                        if (fileItemData != null) {
                                            FileUtils.delete(fileItemData.getPath());
                                            // A folder clears its records through removeLikePathR,
                                            // removeLikePathF and getTableLikeLocal. A file clears
                                            // them through the exact-path helpers.
                                            if (fileItemData.isDirectory()) {
                                                deleteRecentlyFolder(fileItemData.getPath());
                                                deleteFavoriteFolder(fileItemData.getPath());
                                                deleteSyncs(fileItemData.getPath());
                                            } else {
                                                deleteRecently(fileItemData.getPath());
                                                deleteFavorite(fileItemData.getPath());
                                                deleteSync(fileItemData.getPath());
                                            }
                                        }
                                        if (convertTable != null) {
                                            deleteTableData(convertTable.getId());
                                        }
                                    }
                                    // ConvertSizeEvent is posted back on the main thread after
                                    // every file is handled.
                                    TinyTaskExecutor.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            RxBus.getDefault().post(new ConvertSizeEvent());
                                        }
                                    });
                                }
                            });
                            // The rows disappear before the worker finishes. A failed file delete
                            // does not bring them back.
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
     * One dialog field shared by single and multi delete. Each show replaces it.
     */
    private MyBaseDialog deleteDialog;

    /**
     * Deletes selectData after confirmation. The steps depend on the row type, and file work runs
     * on a worker thread using the deleteData copy.
     */
    private void showDeleteSure() {
        repeatShowDialog(deleteDialog);
        deleteDialog = DialogManager.getCommonDialog(activity, "提示",
                "您确定要删除该文件吗？删除后将无法找回！",
                "取消", "确定", null, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer == 0) {
                            deleteDialog.dismiss();
                        } else if (integer == 1) {
                            if (selectData == null) {
                                deleteDialog.dismiss();
                                return;
                            }
                            // The dismiss listener clears selectData, so background work keeps its own reference
                            final ConvertItemData deleteData = selectData;
                            // Type 1 stops any attached download, removes the record, cancels the
                            // task by key and reports the size change, all on the main thread.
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
                                if (selectData.table != null) {
                                    deleteTableData(selectData.table.getId());
                                    taskCancel(selectData.table.getKey());
                                    RxBus.getDefault().post(new ConvertSizeEvent());
                                }
                            } else if (selectData.type == 2) {
                                // Types 2 and 3 delete the file, its recent, favorite and sync
                                // entries and its record off the main thread. ConvertSizeEvent is
                                // posted from that worker.
                                TinyTaskExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileItemData fileItemData = deleteData.fileItemData;
                                        ConvertTable convertTable = deleteData.table;
                                        if (fileItemData != null) {
                                            FileUtils.delete(fileItemData.getPath());
                                            deleteRecently(fileItemData.getPath());
                                            deleteFavorite(fileItemData.getPath());
                                            deleteSync(fileItemData.getPath());
                                        }
                                        if (convertTable != null) {
                                            deleteTableData(convertTable.getId());
                                        }
                                        RxBus.getDefault().post(new ConvertSizeEvent());
                                    }
                                });
                            } else if (selectData.type == 3) {
                                TinyTaskExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileItemData fileItemData = deleteData.fileItemData;
                                        ConvertTable convertTable = deleteData.table;
                                        if (fileItemData != null) {
                                            FileUtils.delete(fileItemData.getPath());
                                            deleteRecently(fileItemData.getPath());
                                            deleteFavorite(fileItemData.getPath());
                                            deleteSync(fileItemData.getPath());
                                        }
                                        if (convertTable != null) {
                                            deleteTableData(convertTable.getId());
                                        }
                                        RxBus.getDefault().post(new ConvertSizeEvent());
                                    }
                                });
                            } else if (selectData.type == 4) {
                                // Type 4 rows have no record. Folders use the like-path helpers
                                // and files the exact ones, and the size event goes out only when
                                // there was a file.
                                TinyTaskExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        FileItemData fileItemData = deleteData.fileItemData;
                                        if (fileItemData != null) {
                                            FileUtils.delete(fileItemData.getPath());
                                            if(fileItemData.isDirectory()){
                                                deleteRecentlyFolder(fileItemData.getPath());
                                                deleteFavoriteFolder(fileItemData.getPath());
                                                deleteSyncs(fileItemData.getPath());
                                            }else{
                                                deleteRecently(fileItemData.getPath());
                                                deleteFavorite(fileItemData.getPath());
                                                deleteSync(fileItemData.getPath());
                                            }
                                            RxBus.getDefault().post(new ConvertSizeEvent());
                                        }
                                    }
                                });
                            }
                            // The row leaves list right away. The dialog is dismissed afterwards,
                            // so selectData is still set when it is removed.
                            list.remove(selectData);
                            quickListAdapter.notifyDataSetChanged();
                            refreshPage();
                            deleteDialog.dismiss();
                        }
                    }
                });
        // Any dismiss, confirm or cancel clears selectData and rebinds the menu row.
        deleteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectData = null;
                quickListAdapter.notifyItemChanged(menuPosition);
            }
        });
        deleteDialog.show();
    }

    /**
     * The row the open menu works on. A child click sets it; the delete dialog's dismiss,
     * renameDismiss and a finished move clear it.
     */
    private ConvertItemData selectData;

    /**
     * Exact-path removal through WorkTableHelper.removeR. Folders use deleteRecentlyFolder
     * instead.
     */
    private void deleteRecently(String path) {
        WorkTableHelper.Companion.removeR(path);
    }

    /**
     * Exact-path removal through WorkTableHelper.removeF. Folders use deleteFavoriteFolder.
     */
    private void deleteFavorite(String path) {
        WorkTableHelper.Companion.removeF(path);
    }

    private void deleteRecentlyFolder(String path) {
        WorkTableHelper.Companion.removeLikePathR(path);
    }

    private void deleteFavoriteFolder(String path) {
        WorkTableHelper.Companion.removeLikePathF(path);
    }

    /**
     * Looks up the sync record by local path and the current token, and deletes it if found.
     * Nothing happens when there is none.
     */
    private void deleteSync(String path) {
        FileSyncDao syncDao = RoomHelper.getInstance(Utils.getApp()).getFileSyncDao();
        FileSyncTable syncTable = syncDao.getTableByLocal(path, UserSP.getToken());
        if (syncTable != null) {
            syncDao.delete(syncTable);
        }
    }

    /**
     * Deletes every sync record that getTableLikeLocal returns for the path and token. A null or
     * empty result is ignored.
     */
    private void deleteSyncs(String path) {
        FileSyncDao syncDao = RoomHelper.getInstance(Utils.getApp()).getFileSyncDao();
        List<FileSyncTable> syncTables = syncDao.getTableLikeLocal(path, UserSP.getToken());
        if (syncTables != null && syncTables.size() > 0) {
            for (FileSyncTable fileSyncTable : syncTables) {
                syncDao.delete(fileSyncTable);
            }
        }
    }

    private void deleteTableData(int id) {
        ConvertUtil.deleteTableData(id);
    }

    /**
     * Turns a task's calcTime into the value given to CircularProgressView.setProgress.
     * ConvertUtil does the arithmetic.
     */
    public int calcProgress(long startTime) {
        return ConvertUtil.calcProgress(startTime);
    }

    /**
     * Runs every three seconds from queryTask. For each type 1 row with status 1 or 2 it reloads
     * the record by id. When the stored status differs, it copies calcTime and status into the
     * row, attaches any download data and rebinds the row; in every case it advances the row's
     * ring. A type 1 row without a record ends the pass, so the rows after it wait for the next
     * tick.
     */
    private synchronized void refresh() {
        List<ConvertItemData> iData = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < iData.size(); i++) {
            ConvertItemData data = iData.get(i);
            if (data.type == 1) {
                ConvertTable convertTable = data.table;
                if (convertTable == null) {
                    return;
                }
                if (convertTable.getStatus() == 1 || convertTable.getStatus() == 2) {
                    try {
                        ConvertTable newTable = WorkTableHelper.Companion.queryByIdC(convertTable.getId());
                        if (newTable != null) {
                            // While the snapshot lines up with list, list.get(i).table and
                            // convertTable are the same object. So the progress call below sees
                            // the calcTime just copied in.
                            ConvertTable table = list.get(i).table;
                            if (table != null) {
                                if (convertTable.getStatus() != newTable.getStatus()) {
                                    table.setCalcTime(newTable.getCalcTime());
                                    table.setStatus(newTable.getStatus());
                                    list.get(i).convertData = findDownConvertData(table.getKey());
                                    quickListAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                        // convertView stored this ring when it bound the row as running. It is
                        // null for rows drawn in any other state.
                        CircularProgressView progressView = list.get(i).progressView;
                        if (progressView != null) {
                            progressView.setProgress(calcProgress(convertTable.getCalcTime()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public synchronized void refreshItem(String key) {
        try {
            List<ConvertTable> tables = WorkTableHelper.Companion.queryByKeyC(key);
            if (tables != null && tables.size() > 0) {
                // The snapshot is taken before posting, so the index applies to list as it stood
                // at this point.
                List<ConvertItemData> iData = new CopyOnWriteArrayList<>(list);
                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < iData.size(); i++) {
                            ConvertTable table = iData.get(i).table;
                            if (iData.get(i).type == 1) {
                                if (table != null) {
                                    if (table.getKey().equals(key)) {
                                        table.setCalcTime(tables.get(0).getCalcTime());
                                        table.setStatus(tables.get(0).getStatus());
                                        quickListAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes, then posts itself again. This gives one poll every three seconds on the main
     * thread until stopQuery removes it.
     */
    private Runnable queryTask = new Runnable() {
        @Override
        public void run() {
            refresh();
            startQuery();
        }
    };

    private void startQuery() {
        TinyTaskExecutor.postToMainThread(queryTask, 3000);
    }

    private void stopQuery() {
        TinyTaskExecutor.removeMainThreadRunnable(queryTask);
    }

    /**
     * Binds one row. The first three calls reset views that recycling may have changed: more group
     * shown, checkbox gone, star hidden. Each branch then sets title, subtitle, buttons and
     * progress group. type collects a format or extension that picks the icon at the end.
     */
    private void convertView(BaseViewHolder helper, ConvertItemData item) {
        if (item == null) {
            return;
        }
        helper.setVisible(R.id.moreGroup, true);
        helper.setGone(R.id.selected, true);
        helper.setVisible(R.id.star, false);
        String type = "";
        if (item.type == 1) {
            if (item.table != null) {
                // A task row is titled with the source file's name and the target format. Example:
                // a source report.pdf with format docx shows report.docx.
                helper.setText(R.id.title, FileUtils.getFileNameNoExtension(item.table.getLocalFilePath()) + "." + item.table.getToFormat());
                // A running task shows a ring fed from calcTime. The ring is kept in
                // item.progressView so refresh can advance it without rebinding.
                if (item.table.getStatus() == 1 || item.table.getStatus() == 2) {
                    helper.setText(R.id.subTitle, PdfUtils.getFileLastModifiedTime(item.table.getCreationTime()))
                            .setTextColor(R.id.subTitle, Color.parseColor("#FF99999C"))
                            .setGone(R.id.img_operation, true)
                            .setGone(R.id.more, true)
                            .setText(R.id.progress_label, ConvertUtil.getCovertTitle(item.convertType) + "中")
                            .setGone(R.id.progress_group, false);
                    CircularProgressView progressView = helper.getView(R.id.progress2);
                    progressView.setProgress(calcProgress(item.table.getCalcTime()));
                    item.progressView = progressView;
                } else if (item.table.getStatus() == 0) {
                    // Status 0 shows the retry button and a red message. Any status not handled
                    // above falls to the last else, which has the same button and a failure
                    // message.
                    item.progressView = null;
                    helper.setText(R.id.subTitle, "已取消或已失效，请重新" + ConvertUtil.getCovertTitle(item.convertType))
                            .setTextColor(R.id.subTitle, Color.parseColor("#FFFF3B30"))
                            .setImageResource(R.id.img_operation, R.mipmap.icon_retry)
                            .setGone(R.id.img_operation, false)
                            .setGone(R.id.more, true)
                            .setGone(R.id.progress_group, true);
                } else if (item.table.getStatus() == 3) {
                    item.progressView = null;
                    // Status 3 with no download attached shows the download button. With one
                    // attached, the ring is handed to the DownloadConvertData and the button is
                    // hidden.
                    if (item.convertData == null) {
                        helper.setText(R.id.subTitle, PdfUtils.getFileLastModifiedTime(item.table.getCreationTime()))
                                .setTextColor(R.id.subTitle, Color.parseColor("#FF99999C"))
                                .setImageResource(R.id.img_operation, R.mipmap.icon_download)
                                .setGone(R.id.img_operation, false)
                                .setGone(R.id.more, true)
                                .setGone(R.id.progress_group, true);
                    } else {
                        CircularProgressView progressView = helper.getView(R.id.progress2);
                        item.convertData.setProgressView(progressView);
                        helper.setText(R.id.subTitle, PdfUtils.getFileLastModifiedTime(item.table.getCreationTime()))
                                .setTextColor(R.id.subTitle, Color.parseColor("#FF99999C"))
                                .setImageResource(R.id.img_operation, R.mipmap.icon_download)
                                .setGone(R.id.img_operation, true)
                                .setGone(R.id.more, true)
                                .setText(R.id.progress_label, "下载中")
                                .setGone(R.id.progress_group, false);

                    }
                } else {
                    item.progressView = null;
                    helper.setText(R.id.subTitle, ConvertUtil.getCovertTitle(item.convertType) + "失败，请重试")
                            .setTextColor(R.id.subTitle, Color.parseColor("#FFFF3B30"))
                            .setImageResource(R.id.img_operation, R.mipmap.icon_retry)
                            .setGone(R.id.img_operation, false)
                            .setGone(R.id.more, true)
                            .setGone(R.id.progress_group, true);
                }
                type = item.table.getToFormat();
            }
        } else if (item.type == 3) {
            // Finished and disk rows own no progress ring, so any stored view is dropped.
            item.progressView = null;
            if (item.fileItemData != null) {
                helper.setText(R.id.title, item.fileItemData.getTitle())
                        .setText(R.id.subTitle, item.fileItemData.getSubTitle())
                        .setTextColor(R.id.subTitle, Color.parseColor("#FF99999C"))
                        .setGone(R.id.img_operation, true)
                        .setGone(R.id.more, false)
                        .setGone(R.id.progress_group, true);
                // The icon key is the lower-cased extension, or empty when there is none.
                type = item.fileItemData.getSuffix() != null ? item.fileItemData.getSuffix().toLowerCase()
                        : "";
                // In select mode the checkbox replaces the more group and shows the item's flag.
                if (selectMode) {
                    helper.setVisible(R.id.selected, true);
                    helper.setGone(R.id.moreGroup, true);
                    ImageView view = helper.getView(R.id.selected);
                    view.setImageResource(item.fileItemData.isSelect() ? R.mipmap.table_checkbox_select7 : R.mipmap.table_checkbox7);
                }
                // The star shows when queryByPathF finds a favorite for the path. This query runs
                // on every bind.
                if (WorkTableHelper.Companion.queryByPathF(item.fileItemData.getPath()).isEmpty()) {
                    helper.setVisible(R.id.star, false);
                } else {
                    helper.setVisible(R.id.star, true);
                }
            }
        } else if (item.type == 4) {
            item.progressView = null;
            if (item.fileItemData != null) {
                helper.setText(R.id.title, item.fileItemData.getTitle())
                        .setText(R.id.subTitle, item.fileItemData.getSubTitle())
                        .setTextColor(R.id.subTitle, Color.parseColor("#FF99999C"))
                        .setGone(R.id.img_operation, true)
                        .setGone(R.id.more, false)
                        .setGone(R.id.progress_group, true);
                // Disk rows use folder or jpg as the icon key.
                type =item.fileItemData.isDirectory()? "folder":"jpg";
                if (selectMode) {
                    helper.setVisible(R.id.selected, true);
                    helper.setGone(R.id.moreGroup, true);
                    ImageView view = helper.getView(R.id.selected);
                    view.setImageResource(item.fileItemData.isSelect() ? R.mipmap.table_checkbox_select7 : R.mipmap.table_checkbox7);
                }
                if (WorkTableHelper.Companion.queryByPathF(item.fileItemData.getPath()).isEmpty()) {
                    helper.setVisible(R.id.star, false);
                } else {
                    helper.setVisible(R.id.star, true);
                }
            }
        } else {
            // Other row types take only the target format for the icon.
            if (item.table != null) {
                if (item.table.getToFormat() != null) {
                    type = item.table.getToFormat();
                }
            }
        }
        helper.setImageResource(R.id.img, MyUtils.getListImg(MyUtils.distinguishFileType(type)));
    }

    /**
     * stopQuery ends the polling chain and hideSnack ends the countdown. isFinish is set last
     * because hideSnack ignores calls once it is true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopQuery();
        hideSnack();
        isFinish = true;
    }

    /**
     * Binds rows from item_convert_list7 through convertView, which can read the view model's
     * select mode and helpers.
     */
    class QuickListAdapter extends BaseQuickAdapter<ConvertItemData, BaseViewHolder> {
        public QuickListAdapter() {
            super(R.layout.item_convert_list7);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ConvertItemData item) {
            convertView(helper, item);
        }
    }

    /**
     * On a worker thread: builds a DownloadConvertData from the row's record and registers it in
     * GlobalData.downConvertDatas. It asks the main thread to refresh the row and attaches the
     * data to the row. It then removes any old zip of the same key and queues the download into
     * GlobalData.cachePath under the key's zip name, with the data's own downloadCallback. A row
     * without a record does nothing.
     */
    private void startDownload2(ConvertItemData finalData, String key) {
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ConvertTable convertTable = finalData.table;
                if (convertTable == null) {
                    return;
                }
                DownloadConvertData convertData = ConvertUtil.newDownloadData(convertTable);

                GlobalData.downConvertDatas.add(convertData);
                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshItem(key);
                    }
                });
                finalData.convertData = convertData;
                FileUtils.delete(ConvertUtil.getDownZipPath(convertData.key));
                addRequest4(GlobalData.cachePath, ConvertUtil.getDownZipName(convertData.key),
                        model.downloadFile(convertData.downUrl)
                        , Optional.of(convertData.downloadCallback));
            }
        });
    }

    /**
     * Asks the server to resume the task for key. Success stores status 3 and starts the download.
     * Code 4204 stores status 2, reloads the record and starts progress. Any other code, a missing
     * network or an error shows a toast. show decides only whether the loading indicator appears
     * at the start; every path ends in hideLoadMsg, which hides it.
     */
    public void taskResume2(final String key, ConvertRequestEvent entity, boolean show, ConvertItemData finalData) {
        if (show) {
            showLoading();
        }
        addRequest(false, false, false,
                model.taskResume(UserSP.getSessionToken(), ConvertUtil.getTaskResumeParams(key, finalData.convertType, entity)),
                "恢复" + ConvertUtil.getCovertTitle(finalData.convertType) + "任务", Optional.of(new IRequestCallback<TaskStatusEntity>() {
                    @Override
                    public void success(MyBaseResponse<TaskStatusEntity> response) {
                        // A null body is replaced with an empty TaskStatusEntity so a status can
                        // still be set and saved.
                        if (response.getData() == null) {
                            response.setData(new TaskStatusEntity());
                        }
                        response.getData().setStatus(3);
                        // Save first, then reload the row's record, then download. startDownload2
                        // reads finalData.table, which updateItemTable has just replaced when
                        // finalData is still in list.
                        saveConvertData2(key, finalData.convertType, entity, response.getData());
                        updateItemTable(key);
                        startDownload2(finalData, key);
                        hideLoadMsg();
                    }

                    @Override
                    public void fail(MyBaseResponse<TaskStatusEntity> response) {
                        int code = response.getCode();
                        // Code 4004 stores status 1 and uploads the local file again. The loading
                        // indicator stays up until startUpload2 finishes.
                        if (code == 4004) {
                            if (response.getData() == null) {
                                response.setData(new TaskStatusEntity());
                            }
                            response.getData().setStatus(1);
                            startUpload2(key, finalData.convertType, entity, response.getData());

                        } else if (code == 4204) {
                            if (response.getData() == null) {
                                response.setData(new TaskStatusEntity());
                            }
                            response.getData().setStatus(2);
                            saveConvertData2(key, finalData.convertType, entity, response.getData());
                            updateItemTable(key);
                            // Reloads the row's progress state, then refreshItem redraws the row
                            // with status 2.
                            startProgress(key);
                            refreshItem(key);
                            hideLoadMsg();
                        } else {
                            hideLoadMsg(true, ToastType.ERROR, "文件状态查询失败！");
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
     * First row whose record key matches, or null.
     */
    private ConvertItemData findItemData(String key) {
        List<ConvertItemData> resources = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < resources.size(); i++) {
            if (resources.get(i).table != null) {
                if (resources.get(i).table.getKey().equals(key)) {
                    return resources.get(i);
                }
            }
        }
        return null;
    }

    private ConvertTable findItemTable(String key) {
        return queryConvertForKey(key);
    }

    /**
     * Swaps the row's record for the one queryConvertForKey returns, so the row sees the status
     * just saved. Nothing changes if either lookup fails.
     */
    private void updateItemTable(String key) {
        ConvertItemData itemData = findItemData(key);
        if (itemData != null) {
            ConvertTable table = findItemTable(key);
            if (table != null) {
                itemData.table = table;
            }
        }
    }

    /**
     * Inserts or updates the record for key. If one exists, its id, creation time and
     * downloaded-file path are kept, so the row keeps its place in the sort; otherwise id is 0 and
     * the creation time is now. Status, error and URL come from convertData, the paths, format,
     * language and level from entity, and the update time is always now. Example: a record with id
     * 12 created at T keeps 12 and T while its status changes to 3.
     */
    private void saveConvertData2(String key, int type, ConvertRequestEvent entity, TaskStatusEntity convertData) {
        List<ConvertTable> datas = WorkTableHelper.Companion.queryByKeyC(key);
        String downFilePath = null;
        int id = 0;
        long time = System.currentTimeMillis();
        if (datas != null && datas.size() > 0) {
            id = datas.get(0).getId();
            time = datas.get(0).getCreationTime();
            downFilePath = datas.get(0).getDownFilePath();
        }
        WorkTableHelper.Companion.insertUpdateC(new ConvertTable(id, entity.data.getPath(), downFilePath, key,
                entity.format, convertData.getStatus(), convertData.getErr(), entity.lang,
                MyUtils.getUserId(), time, System.currentTimeMillis(),
                convertData.getUrl(), ConvertUtil.getActs(type), entity.level));
    }

    // Waits up to 5 seconds for the STS token; returns true only if the wait was interrupted
    private boolean getStsToken() {
        // Cleared first so a token from an earlier call is not taken for a new one.
        ststokenEntity = null;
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
            public void error(Throwable e) {
                down.countDown();
            }

            @Override
            public void notNetwork() {
                down.countDown();
            }
        });
        // A timeout also reaches fail = false. The caller tells it apart because ststokenEntity is
        // then still null.
        boolean fail = true;
        try {
            // Blocks the calling thread for up to 5 seconds; startUpload2 calls it from a worker.
            down.await(5, TimeUnit.SECONDS);
            fail = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return fail;
    }

    /**
     * On a worker thread: zips the source file to the key's zip path, fetches an STS token,
     * uploads the zip and deletes it. It then saves the record, reloads the row, starts progress
     * and redraws. Each failed step ends with its own error toast through hideLoadMsg, which also
     * hides the loading indicator left by taskResume2.
     */
    private void startUpload2(String key, int type, ConvertRequestEvent entity, TaskStatusEntity convertData) {
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (entity.data != null && FileUtils.isFileExists(entity.data.getPath())) {
                    // An older zip for the same key is removed before zipping.
                    String zip = ConvertUtil.getZipPath(key);
                    FileUtils.delete(zip);
                    boolean zipOK = ConvertUtil.zip(entity.data.getPath(), zip);
                    if (zipOK) {
                        if (!getStsToken()) {
                            if (ststokenEntity != null) {
                                if (ststokenEntity.getToken() != null) {
                                    boolean uploadOk = ConvertUtil.uploadFile(type, key, ststokenEntity, entity, zip);
                                    // The zip is deleted whether or not the upload worked.
                                    FileUtils.delete(zip);
                                    if (uploadOk) {
                                        // convertData carries the status set by the caller: 1
                                        // (uploaded, queued) on the 4004 path of taskResume2.
                                        saveConvertData2(key, type, entity, convertData);
                                        updateItemTable(key);
                                        startProgress(key);
                                        refreshItem(key);
                                        hideLoadMsg();
                                    } else {
                                        hideLoadMsg(true, ToastType.ERROR, "文件上传失败！");
                                    }
                                } else {
                                    hideLoadMsg(true, ToastType.ERROR, "获取授权失败！");
                                }
                            } else {
                                hideLoadMsg(true, ToastType.ERROR, "获取授权失败！");
                            }
                        } else {
                            hideLoadMsg(true, ToastType.ERROR, "获取授权失败！");
                        }
                    } else {
                        hideLoadMsg(true, ToastType.ERROR, "文件" + ConvertUtil.getCovertTitle(type) + "失败！");
                    }

                } else {
                    hideLoadMsg(true, ToastType.ERROR, "文件已失效！");
                }
            }
        });
    }

    /**
     * Hides the loading indicator with an empty message, so no toast appears.
     */
    private void hideLoadMsg() {
        hideLoadMsg(true, ToastType.SUCCESS, "");
    }

    /**
     * Posts to the main thread so worker threads can call it. loading true hides the indicator,
     * and an empty msg skips the toast.
     */
    private void hideLoadMsg(boolean loading, ToastType toastType, String msg) {
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    hideLoading();
                }
                if (!TextUtils.isEmpty(msg)) {
                    showMsg(toastType, msg);
                }
            }
        });
    }

    /**
     * Retry path for a type 1 row. PAY_LABEL is set before the checks and reset only when both
     * pass. For convertType 1 or 2 the source is opened with MuPDF first. A file that cannot be
     * opened gives a warning, a protected file asks for its password, and an openable one is
     * closed before the task resumes. Other types resume at once with no password.
     */
    private void checkConvert2(FileItemData data, ConvertItemData finalData) {
        UmengEventConfig.PAY_LABEL = "export_list_handle";
        // Going on needs both: a signed-in member, and a file that can be converted.
        if (checkLoginAndVip2() && checkConvertBase(data)) {
            UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
        } else {
            return;
        }
        if (finalData.convertType == 1 || finalData.convertType == 2) {
            ConvertManager.getCore(data.getPath(), new AsynGetCore() {
                @Override
                public void getCore(MuPDFCore mCore) {
                    // The core arrives in a callback, so it is ignored once the activity is gone
                    // or finishing.
                    if (activity != null && !activity.isFinishing()) {
                        coreConvert = mCore;
                        if (coreConvert == null) {
                            showMsg(ToastType.WARNING, "文件无法打开");
                            return;
                        }
                        if (coreConvert.needsPassword()) {
                            showNeedPassword(data, finalData);
                            return;
                        }
                        // The core stays open only when a password is needed, because
                        // showNeedPassword checks the password against it.
                        coreConvert.onDestroy();
                        if (finalData.table != null) {
                            ConvertRequestEvent entity = new ConvertRequestEvent(0,
                                    new FileItemData(finalData.table.getLocalFilePath()), finalData.table.getToFormat(), "",
                                    finalData.table.getLang(), finalData.table.getLevel(), uuid);
                            taskResume2(finalData.table.getKey(), entity, true, finalData);
                        }
                    }
                }
            });
        } else {
            if (finalData.table != null) {
                ConvertRequestEvent entity = new ConvertRequestEvent(0,
                        new FileItemData(finalData.table.getLocalFilePath()), finalData.table.getToFormat(), "",
                        finalData.table.getLang(), finalData.table.getLevel(), uuid);
                taskResume2(finalData.table.getKey(), entity, true, finalData);
            }
        }
    }

    /**
     * Asks for the password of coreConvert's file. Cancel closes the core. An empty entry shows a
     * toast. A wrong password turns the underline red and shakes the error text. A right one
     * closes the core and resumes the task with that password. Typing hides the error and resets
     * the underline.
     */
    protected void showNeedPassword(FileItemData data, ConvertItemData finalData) {
        this.passwordDialog = DialogManager.getInputDialog(activity,
                "请输入文件密码",
                "请输入密码",
                "密码不正确",
                "取消",
                "确定",
                null, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer == 0) {
                            passwordDialog.dismiss();
                            coreConvert.onDestroy();
                        } else if (integer == 1) {
                            // The input, error and underline views are found through the decor
                            // view each time the button is pressed.
                            View view = passwordDialog.getWindow().getDecorView();
                            EditText content = view.findViewById(R.id.input_text);
                            TextView error = view.findViewById(R.id.input_error);
                            View line = view.findViewById(R.id.input_line);
                            String password = content.getText().toString();
                            if (TextUtils.isEmpty(password)) {
                                Toasty.info(me.goldze.mvvmhabit.utils.Utils.getContext(), "请输入密码", Toast.LENGTH_SHORT, true).show();
                            } else {
                                boolean auth = coreConvert.authenticatePassword(password);
                                if (auth) {
                                    passwordDialog.dismiss();
                                    coreConvert.onDestroy();
                                    if (finalData.table != null) {
                                        ConvertRequestEvent entity = new ConvertRequestEvent(0,
                                                new FileItemData(finalData.table.getLocalFilePath()), finalData.table.getToFormat(), password,
                                                finalData.table.getLang(), finalData.table.getLevel(), uuid);
                                        taskResume2(finalData.table.getKey(), entity, true, finalData);
                                    }
                                } else {
                                    line.setBackgroundColor(GlobalData.RED_UNDER_LINE_COLOR);
                                    error.setVisibility(View.VISIBLE);
                                    error.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.translate_checkbox_shake));
                                }
                            }
                        }
                    }
                });
        View view = passwordDialog.getWindow().getDecorView();
        TextView error = view.findViewById(R.id.input_error);
        EditText content = view.findViewById(R.id.input_text);
        View line = view.findViewById(R.id.input_line);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                error.setVisibility(View.INVISIBLE);
                line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Resets the dialog before showing it: neutral underline, error text and color prepared,
        // empty masked input.
        line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR);
        error.setText("密码不正确");
        error.setTextColor(GlobalData.RED_UNDER_LINE_COLOR);
        content.setText("");
        content.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The keyboard is raised 200 ms later, after the dialog has had time to appear.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (content != null) {
                    Util.showSoftInput(content);
                }
            }
        }, 200);
        passwordDialog.show();
    }

    /**
     * Requires login, then chooses by syncState: 2 calls clickSync, 5 shows the sync dialog, and
     * any other value shows the sync popup.
     */
    private void syncFile() {
        if (!checkLogin(activity)) {
            return;
        }
        switch (syncState) {
            case 2:
                clickSync();
                break;
            case 5:
                showSyncDialog();
                break;
            default:
                showSyncPopu();
                break;
        }
    }

    /**
     * Adds or updates a favorite for the first selected path, which dealSingleData has just set.
     * Then redraws the menu row so its star changes.
     */
    private void addStar() {
        WorkTableHelper.Companion.insertUpdateTimeF(new FavoriteTable(GlobalData.selectDatas.get(0).getPath(), 0));
        quickListAdapter.notifyItemChanged(menuPosition);
    }

    /**
     * Removes the favorite for the first selected path and redraws the menu row.
     */
    private void removeStar() {
        WorkTableHelper.Companion.removeF(GlobalData.selectDatas.get(0).getPath());
        quickListAdapter.notifyItemChanged(menuPosition);
    }

    /**
     * Bottom sheet with two image options. Both open Pdf2ImgSelectActivity with the path, this
     * page's uuid and the inherited password; each_page sends MODEL 1 and long_image sends MODEL
     * 2.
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
                        .build()
                );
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
                        .build()
                );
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

    private MyBottomSheetDialog selectImageDialog;

    /**
     * Makes the menu row the whole selection. Its FileItemData and its index become the only
     * entries of GlobalData.selectDatas and selectNums. For a row without fileItemData the entry
     * is null.
     */
    private void dealSingleData() {
        FileItemData fileItemData = list.get(menuPosition).fileItemData;
        GlobalData.selectDatas.clear();
        GlobalData.selectDatas.add(fileItemData);
        GlobalData.selectNums.clear();
        GlobalData.selectNums.add(menuPosition);
    }

    /**
     * After the inherited handling, the row's record, if it has one, takes the new local path.
     * selectData must still be set, as it is while the menu's row is being renamed.
     */
    @Override
    public void renameSuccess(String path) {
        super.renameSuccess(path);
        if (selectData.table != null) {
            selectData.table.setLocalFilePath(path);
        }
    }

    /**
     * Clears selectData and redraws the menu row.
     */
    @Override
    public void renameDismiss() {
        super.renameDismiss();
        selectData = null;
        refreshItem(menuPosition);
    }

    @Override
    public void refreshItem(int position) {
        quickListAdapter.notifyItemChanged(position);
    }

    @Override
    public synchronized void updateList() {
        dealList();
        quickListAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        super.refreshData();
        quickListAdapter.notifyDataSetChanged();
    }

    /**
     * 9 opens the image option sheet, 8 and 17 go to checkConvert, and any other value does
     * nothing here.
     */
    @Override
    protected void startType(int type, FileItemData fileItemData) {
        switch (type) {
            case 9:
                showSelectImageDialog(fileItemData);
                break;
            case 8:
            case 17:
                checkConvert(fileItemData);
                break;
        }
    }

    @Override
    public View.OnClickListener getClickViews() {
        return clickViews;
    }

    /**
     * Handles the row menu. Every action reads the row at menuPosition, either through
     * dealSingleData or list.get, and most dismiss menuDialog.
     */
    private View.OnClickListener clickViews = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.addStar) {
                dealSingleData();
                addStar();
                menuDialog.dismiss();
                // FavoriteChangeEvent lets other listeners know the favorites changed.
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
                // checkMemberType is 1 during the membership check and goes back to 0 once it
                // passes, with PAY_LABEL reset at the same time.
                GlobalData.checkMemberType = 1;
                if (checkLoginAndVip2()) {
                    GlobalData.checkMemberType = 0;
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
                    convertType = 1;
                    checkAccessType(8, new PdfPermission(), list.get(menuPosition).fileItemData);
                }
            } else if (v.getId() == R.id.convertPdf) {
                menuDialog.dismiss();
                // CAD files convert with convertType 5 and everything else with 3. checkTask must
                // also pass before checkConvert runs.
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
                // srcPath is this page's folder, not the file, and closeMove uses it to recognise
                // the result. The move button sends MOVE_MODE 1 and copy sends 2; both start at
                // the root folder.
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
                // showDeleteSure reads selectData, which was set when the menu opened.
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
     * Rebuilds GlobalData.selectDatas and selectNums from the checked rows, in list order.
     * Example: checks on rows 0 and 2 give selectNums [0, 2], which closeMove and showDeleteSure2
     * later use as indexes into list.
     */
    private void filterSelectDatas() {
        GlobalData.selectDatas.clear();
        GlobalData.selectNums.clear();
        List<ConvertItemData> items = new CopyOnWriteArrayList<>(list);
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).fileItemData != null && items.get(i).fileItemData.isSelect()) {
                GlobalData.selectDatas.add(items.get(i).fileItemData);
                GlobalData.selectNums.add(i);
            }
        }
    }

    /**
     * Bottom tab in select mode. Each action first copies the checks into GlobalData. Copy and
     * move then open MoveActivity, share shares the set, and delete asks for confirmation.
     */
    public void tabClickSelect(View view) {
        if (view.getId() == R.id.copy) {
            filterSelectDatas();
            GlobalData.srcPath = fileItemData.getPath();
            activity.startActivity(getIntent(MoveActivity.class)
                    .putExtra("MOVE_DATA", GlobalData.rootFileItemData)
                    .putExtra("MOVE_MODE", 2)
                    .putExtra("MOVE_ROOT", true)
                    .build());
        } else if (view.getId() == R.id.move) {
            filterSelectDatas();
            GlobalData.srcPath = fileItemData.getPath();
            activity.startActivity(getIntent(MoveActivity.class)
                    .putExtra("MOVE_DATA", GlobalData.rootFileItemData)
                    .putExtra("MOVE_MODE", 1)
                    .putExtra("MOVE_ROOT", true)
                    .build());
        } else if (view.getId() == R.id.share) {
            filterSelectDatas();
            if (!checkShareForSystem()) {
                shareFiles(activity);
            } else {
                showShareDialog(activity);
            }
        } else if (view.getId() == R.id.delete) {
            filterSelectDatas();
            showDeleteSure2();
        }
    }

    private boolean isAll;

    /**
     * Same handling as clickView, for callers that pass only an id. cancel leaves select mode; all
     * flips isAll and applies it to every row.
     */
    public void clickIds(int id) {
        if (id == R.id.cancel) {
            cancelSelects();
        } else if (id == R.id.all) {
            isAll = !isAll;
            updateAll();
        }
    }

    @Override
    public void clickView(View v) {
        super.clickView(v);
        if (v.getId() == R.id.cancel) {
            cancelSelects();
        } else if (v.getId() == R.id.all) {
            isAll = !isAll;
            updateAll();
        }
    }

    /**
     * Leaves select mode. It calls setFastClick(true), unchecks every row, puts back the nav bar,
     * hides the bottom tab and shows the fragment's tab again.
     */
    private void cancelSelects() {
        setFastClick(true);
        selectMode = false;
        isAll = false;
        updateAll();
        showAnimSelect(false);
        setTabShow(false);
        ((Convert7Fragment) fragment).setTabVisibility(View.VISIBLE);
    }

    /**
     * Writes isAll into every row that has fileItemData, rebinds all rows, then updates the button
     * label and the count title.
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
     * Returns true when it handled the call by leaving select mode, and false when not selecting.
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
     * Every row whose download finishes becomes type 3. The argument does not change the result.
     */
    private int getItemDataType(int type) {
        return 3;
    }
}
