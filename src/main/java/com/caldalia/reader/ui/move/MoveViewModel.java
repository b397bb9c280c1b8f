/*
 * Shows the contents of one folder and lets the user pick a destination folder, a single file, or
 * several files, depending on the int mode it was opened with. initLocalMode collapses mode into
 * localMode, and localMode then decides which files are listed, how item counts are computed, how
 * taps select rows and what the move button does. initView loads the entries into list on a
 * background task, then binds them to the RecyclerView on the main thread. Results leave the
 * screen as RxBus events, or by starting the compress, split, merge or another MoveActivity
 * screen. Move, copy and merge selections are shared through GlobalData.selectDatas.
 */
package com.caldalia.reader.ui.move;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.chengang.library.TickView;
import com.caldalia.reader.R;
import com.caldalia.reader.config.UmengEventConfig;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityMoveBinding;
import com.caldalia.reader.entity.download.DownloadConvertData;
import com.caldalia.reader.entity.download.TaskConvertData;
import com.caldalia.reader.entity.event.CloseMoveEvent;
import com.caldalia.reader.entity.event.DeleteConvertEvent;
import com.caldalia.reader.entity.event.SelectFolderEvent;
import com.caldalia.reader.entity.event.SelectPdfEvent;
import com.caldalia.reader.entity.pdf.PDFFileInfo;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.entity.server.FileItemThumpData;
import com.caldalia.reader.entity.table.ConvertTable;
import com.caldalia.reader.manager.convert.AsynGetThumb;
import com.caldalia.reader.manager.convert.AsynSaveFile;
import com.caldalia.reader.manager.convert.ConvertManager;
import com.caldalia.reader.manager.file.FileOperationCallUI;
import com.caldalia.reader.manager.file.FileOperationManager;
import com.caldalia.reader.manager.library.DialogManager;
import com.caldalia.reader.ui.base.MyBaseDialog;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.pdfcompress.PdfCompressActivity;
import com.caldalia.reader.ui.pdfmerge.PdfMergeActivity;
import com.caldalia.reader.ui.pdfsplit.SplitModeActivity;
import com.caldalia.reader.utils.ConvertUtil;
import com.caldalia.reader.utils.MyUtils;
import com.caldalia.reader.utils.PdfUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import me.goldze.mvvmhabit.bus.RxBus;

/**
 * fileItemData, mode and isRoot must be set, and initLocalMode called, before initView, because
 * every branch after that reads localMode.
 */
public class MoveViewModel extends MyBaseViewModel<ActivityMoveBinding, MyRepository> {
    //当传入网络数据时，可选中模式
    private boolean selectMode = true;
    /**
     * Backing rows for the adapter, with folders first and then files. It is filled on a
     * background task, and its copy-on-write iteration stays valid while entries are removed.
     */
    private List<FileItemData> list = new CopyOnWriteArrayList<>();
    /**
     * Folder entries are collected here first and then put at the front of list, so folders always
     * appear above files.
     */
    private List<FileItemData> listDefalt = new CopyOnWriteArrayList<>();
    /**
     * Adapter position of the single selected file, or -1 for none. It is only used when localMode
     * is 3, 6, 7 or 8.
     */
    private int selectPosition = -1;
    /**
     * Thumbnail holders keyed by file path. An entry is stored before its asynchronous load
     * starts, so binding the same row again does not start a second load.
     */
    private Map<String, FileItemThumpData> thumpMap = new ArrayMap<>();

    /**
     * Thumbnail request size in pixels, converted from 54 by 72 dp.
     */
    private final int thumpWidth = ConvertUtils.dp2px(54);
    private final int thumpHeight = ConvertUtils.dp2px(72);

    //弹出提示框
    private MyBaseDialog tipDialog;
    /**
     * The folder being listed. Its path selects either a virtual source list or a directory on
     * disk.
     */
    protected FileItemData fileItemData;
    protected int mode;
    protected int type;
    /**
     * When true, findFolderFiles also adds the shortcut folders at the top of the list.
     */
    protected boolean isRoot;

    protected int localMode;

    public MoveViewModel(Application application) {
        super(application);
    }

    public MoveViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * Maps many mode values onto eight localMode groups. Example: modes 3, 6, 9, 10, 11, 15, 17,
     * 18, 19 and 23 all become 3. A mode not listed leaves localMode at its previous value, 0 by
     * default, and then the move button does nothing.
     */
    protected void initLocalMode() {
        //app端状态
        switch (mode) {
            case 1:
                localMode = 1;
                break;
            case 2:
                localMode = 2;
                break;
            case 3:
            case 6:
            case 9:
            case 10:
            case 11:
            case 15:
            case 17:
            case 18:
            case 19:
            case 23:
                localMode = 3;
                break;
            case 4:
            case 5:
            case 8:
            case 16:
                localMode = 4;
                break;
            case 7:
                localMode = 5;
                break;
            case 12:
            case 13:
            case 14:
            case 22:
                localMode = 6;
                break;
            case 20:
                localMode = 7;
                break;
            case 21:
                localMode = 8;
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // If the page failed to set up, nothing is loaded and no loading indicator is shown.
        if (isPageError) return;
        showLoading();
        // initShowData only fills list, so it runs off the main thread. dealModel and setList
        // touch views, so they are posted back to the main thread afterwards.
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                initShowData();
                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        dealModel();
                    }
                });
            }
        });
        // This runs right away, before loading ends. For the single-select and merge groups the
        // button stays disabled until itemClick records a valid selection.
        if (localMode == 3 || localMode == 5 || localMode == 6 || localMode == 7 || localMode == 8)
            binding.move.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared pay label when the screen goes away, matching the reset done after a
        // passed membership check in checkConvert.
        UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
    }

    private void initShowData() {
        // The phone, WeChat and QQ paths under appPath are virtual folders. Their entries come
        // from lists already collected in GlobalData, not from the disk. localMode 6 and 7 use
        // their own phone lists.
        if (fileItemData.getPath().equals(GlobalData.appPath + "/" + "手机文件")) {
            //数据源更改
            if (localMode == 6)
                list.addAll(GlobalData.phoneDatas2);
            else if (localMode == 7)
                list.addAll(GlobalData.phoneDatas3);
            else
                list.addAll(GlobalData.phoneDatas);
        } else if (fileItemData.getPath().equals(GlobalData.appPath + "/" + "微信文件")) {
            //数据源更改
            list.addAll(GlobalData.wechatDatas);
        } else if (fileItemData.getPath().equals(GlobalData.appPath + "/" + "QQ文件")) {
            //数据源更改
            list.addAll(GlobalData.qqDatas);
        } else {
            findFolderFiles();
        }

        //展示分页并排序
        if (!list.isEmpty()) {
            // The list is copied back only when the sort returns a different object. If the same
            // list came back, clearing it first would empty both.
            List<FileItemData> newList = MyUtils.pageFileDataSorts(2, true, list);
            if (newList != list) {
                list.clear();
                list.addAll(newList);
            }
        }
    }

    private void dealModel() {
        // In move or copy mode, when the shown folder is the source folder, the button is disabled
        // and the selected items are hidden. Example: a source with a.pdf and b.pdf and a.pdf
        // selected shows only b.pdf.
        if (localMode == 1 || localMode == 2) {
            if (GlobalData.srcPath.equals(fileItemData.getPath())) {
                binding.move.setEnabled(false);
                // Entries are removed from this copy while it is being iterated, which a
                // copy-on-write list allows. The break removes at most one row per selected path.
                List<FileItemData> newList = new CopyOnWriteArrayList<>(list);
                for (FileItemData itemData : GlobalData.selectDatas) {
                    for (FileItemData itemData1 : newList) {
                        if (itemData1.getPath().equals(itemData.getPath())) {
                            newList.remove(itemData1);
                            break;
                        }
                    }
                }
                list.clear();
                list.addAll(newList);
            }
        }
        setList();
    }

    /**
     * Returns true when no matching conversion task exists, so the caller can continue. Otherwise
     * it shows the replace dialog and returns false, and the dialog decides what happens next.
     */
    private boolean checkTask() {
        // This local type hides the field of the same name. Modes 19, 20 and 22 map to task types
        // 4, 5 and 3, and every other mode maps to 1.
        int type;
        switch (mode) {
            case 19:
                type = 4;
                break;
            case 20:
                type = 5;
                break;
            case 22:
                type = 3;
                break;
            default:
                type = 1;
                break;
        }
        // A task matches on type, the selected file's path, and the conversion format and language
        // chosen in GlobalData.
        ConvertTable convertTable = ConvertUtil.checkTask(type, list.get(selectPosition).getPath(), GlobalData.selectConvertFormat, GlobalData.selectConvertLang, 0);
        if (convertTable == null) return true;
        String key = convertTable.getKey();
        showConvertTip(convertTable, key);
        return false;
    }

    private void showConvertTip(ConvertTable convertTable, String key) {
        // Choice 1 (confirm) tears down the old task and then posts the same selection and close
        // events that the no-conflict path posts. Any other choice only dismisses the dialog.
        tipDialog = DialogManager.getCommonDialog(activity, "提示", "该任务已存在，是否删除并重新创建？", "取消", "确定", null, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (integer == 1) {
                    // Stopping progress and cancelling the download are wrapped in a try block, so
                    // a failure there does not skip deleting the file and the table row.
                    try {
                        TaskConvertData taskConvertData = ConvertUtil.findTaskConvertData(key);
                        if (taskConvertData != null)
                            taskConvertData.stopProgress();
                        DownloadConvertData downloadConvertData = ConvertUtil.findDownConvertData(key);
                        if (downloadConvertData != null)
                            downloadConvertData.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    deleteFileSave(convertTable.getDownFilePath());
                    ConvertUtil.deleteTableData(key);
                    tipDialog.dismiss();
                    RxBus.getDefault().post(new DeleteConvertEvent(key));
                    RxBus.getDefault().post(new SelectPdfEvent(list.get(selectPosition).getPath()));
                    RxBus.getDefault().post(new CloseMoveEvent(fileItemData, mode, 2));
                } else {
                    tipDialog.dismiss();
                }
            }
        });
        tipDialog.show();
    }

    /**
     * Null or empty paths are skipped, and the file is deleted on a background task so the click
     * handler does not block.
     */
    private void deleteFileSave(final String path) {
        if (!TextUtils.isEmpty(path)) {
            TinyTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    FileUtils.delete(path);
                }
            });
        }
    }

    /**
     * Returns true when the current mode was fully handled here, which tells the caller not to
     * post its default selection events. Modes not listed return false.
     */
    private boolean checkConvert() {
        //云转换
        if (mode == 3 || mode == 19 || mode == 20 || mode == 22) {
            // checkMemberType stays 1 if the login or membership check fails. The method still
            // returns true, so the caller posts nothing and the screen stays open.
            GlobalData.checkMemberType = 1;
            if (checkLoginAndVip(activity)) {
                GlobalData.checkMemberType = 0;
                UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
                //直接执行
                if (checkTask()) {
                    //拿到集合，返回到上一个页面
                    RxBus.getDefault().post(new SelectPdfEvent(list.get(selectPosition).getPath()));
                    RxBus.getDefault().post(new CloseMoveEvent(fileItemData, mode, 2));
                }
            }
            return true;
        } else if (mode == 11) {//压缩
            // Compression closes this screen with code 2 and opens the compress screen with the
            // file path and DATA2 set to 1.
            RxBus.getDefault().post(new CloseMoveEvent(fileItemData, mode, 2));
            activity.startActivity(getIntent(activity, PdfCompressActivity.class).putExtra("DATA1", list.get(selectPosition).getPath()).putExtra("DATA2", 1).build());
            return true;
        } else if (mode == 9) {//拆分pdf
            // The split screen receives the whole item rather than its path, and this screen is
            // not closed here.
            activity.startActivity(getIntent(activity, SplitModeActivity.class).putExtra("DATA1", list.get(selectPosition)).build());
            return true;
        }
        return false;
    }

    /**
     * Cancel posts close code 1. The move button's action depends on localMode: move, copy, pick
     * the current folder, merge, or pick a single file.
     */
    @Override
    public void clickView(View view) {
        super.clickView(view);
        if (view.getId() == R.id.cancel) {
            RxBus.getDefault().post(new CloseMoveEvent(fileItemData, mode, 1));
        } else if (view.getId() == R.id.move) {
            if (localMode == 1) {
                moveData();
            } else if (localMode == 2) {
                copyData();
            } else if (localMode == 4) {
                RxBus.getDefault().post(new SelectFolderEvent(fileItemData.getPath()));
                RxBus.getDefault().post(new CloseMoveEvent(fileItemData, mode, 2));
            } else if (localMode == 5) {//合并
                // The merge list is built off the main thread. PDFs are added as they are. Other
                // documents use an existing saved PDF copy, or are saved first. If any one file
                // fails, the whole merge stops with an error that names that file, and selectDatas
                // is left unchanged.
                showLoading();
                TinyTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // This local list hides the field list and holds only the files to merge.
                        ArrayList<FileItemData> list = new ArrayList<>();
                        for (FileItemData data : GlobalData.selectDatas) {
                            if (data.getDocumentType() == 0) {//pdf
                                list.add(data);
                            } else {
                                if (PdfUtils.checkFileExist(data)) {
                                    list.add(convertData(PdfUtils.getFileInfoFromFile(new File(data.getPath()))));
                                } else {
                                    if (PdfUtils.saveDocumentFile(data)) {
                                        list.add(convertData(PdfUtils.getFileInfoFromFile(new File(data.getPath()))));
                                    } else {
                                        TinyTaskExecutor.postToMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideLoading();
                                                showMsg(ToastType.ERROR, "“" + data.getTitle() + "”文件无法读取！");
                                            }
                                        });
                                        return;
                                    }
                                }
                            }
                        }
                        // The shared selection is cleared only after every file resolved, just
                        // before the merge screen opens and this screen closes with code 1.
                        GlobalData.selectDatas.clear();

                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                activity.startActivity(getIntent(activity, PdfMergeActivity.class).putExtra("DATA1", list).build());
                                RxBus.getDefault().post(new CloseMoveEvent(fileItemData, mode, 1));
                            }
                        });
                    }
                });
            } else if (localMode == 3 || localMode == 8 || localMode == 6 || localMode == 7) {
                // A selection at or beyond the list size is ignored.
                if (selectPosition >= list.size()) return;
                // For localMode 3 and 8, a non-PDF document with no saved copy is saved
                // asynchronously first. The usual checkConvert and event steps then run in the
                // success callback. The return below keeps them from also running now.
                if ((localMode == 3 || localMode == 8) && list.get(selectPosition).getDocumentType() > 0 && !PdfUtils.checkFileExist(list.get(selectPosition))) {
                    showLoading();
                    PdfUtils.saveDocumentAsyn(list.get(selectPosition), new AsynSaveFile() {
                        @Override
                        public void saveSuccessful(String path) {
                            hideLoading();
                            if (!checkConvert()) {
                                //拿到集合，返回到上一个页面
                                RxBus.getDefault().post(new SelectPdfEvent(list.get(selectPosition).getPath()));
                                RxBus.getDefault().post(new CloseMoveEvent(fileItemData, mode, 2));
                            }
                        }

                        @Override
                        public void saveFailure() {
                            hideLoading();
                            showMsg(ToastType.ERROR, "该文件无法读取！");
                        }
                    });
                    return;
                }
                if (!checkConvert()) {
                    //拿到集合，返回到上一个页面
                    RxBus.getDefault().post(new SelectPdfEvent(list.get(selectPosition).getPath()));
                    RxBus.getDefault().post(new CloseMoveEvent(fileItemData, mode, 2));
                }
            }
        }
    }

    /**
     * The callback receives the items that were copied. The failure count is the selected count
     * minus that. Example: 5 selected and 3 copied shows a message that 2 failed, then closes with
     * code 2. With 0 copied it shows only the failure message and the screen stays open.
     */
    private void copyData() {
        showLoading("复制中...");
        FileOperationManager.Companion.copyFiles(fileItemData, new FileOperationCallUI() {
            @Override
            public void callUI(List<? extends FileItemData> oDatas) {
                // Skips all UI work, including hiding the loader, if the screen is already
                // finishing.
                if (activity == null || activity.isFinishing()) return;
                int successCount = oDatas.size();
                int errorCount = GlobalData.selectDatas.size() - successCount;
                if (successCount == 0) {
                    showMsg(ToastType.ERROR, "文件复制失败！");
                } else {
                    if (errorCount != 0)
                        showMsg(ToastType.ERROR, "有" + errorCount + "个文件复制失败！");
                    RxBus.getDefault().post(new CloseMoveEvent(fileItemData, mode, 2));
                }
                hideLoading();
            }
        });
    }

    /**
     * Same counting as copyData, applied to the move result. The screen closes only if at least
     * one file moved.
     */
    private void moveData() {
        showLoading("移动中...");
        FileOperationManager.Companion.moveFiles(fileItemData, new FileOperationCallUI() {
            @Override
            public void callUI(List<? extends FileItemData> oDatas) {
                if (activity == null || activity.isFinishing()) return;
                int successCount = oDatas.size();
                int errorCount = GlobalData.selectDatas.size() - successCount;
                if (successCount == 0) {
                    showMsg(ToastType.ERROR, "文件移动失败！");
                } else {
                    if (errorCount != 0)
                        showMsg(ToastType.ERROR, "有" + errorCount + "个文件移动失败！");
                    RxBus.getDefault().post(new CloseMoveEvent(fileItemData, mode, 2));
                }
                hideLoading();
            }
        });
    }

    /**
     * Counts the entries of a folder for its subtitle. Virtual folders are counted from the
     * GlobalData lists, and the phone folder always uses phoneDatas here. Real folders are counted
     * from the disk listing. A missing or empty listing gives 0.
     */
    private int findFileNumber(FileItemData fileItemData, int fileType) {
        List<File> list = new ArrayList<>();
        if (fileItemData.getPath().equals(GlobalData.appPath + "/" + "手机文件")) {
            for (FileItemData itemData : GlobalData.phoneDatas)
                list.add(new File(itemData.getPath()));
        } else if (fileItemData.getPath().equals(GlobalData.appPath + "/" + "微信文件")) {
            for (FileItemData itemData : GlobalData.wechatDatas)
                list.add(new File(itemData.getPath()));
        } else if (fileItemData.getPath().equals(GlobalData.appPath + "/" + "QQ文件")) {
            for (FileItemData itemData : GlobalData.qqDatas)
                list.add(new File(itemData.getPath()));
        } else {
            list = FileUtils.listFilesInDir(fileItemData.getPath());
        }
        if (list == null || list.size() == 0) return 0;
        // Per-kind tallies in this order: folders, PDF, Word, Excel, PPT, CAD. Each file goes to
        // the first kind it matches, and files matching no kind are not counted.
        int temp0 = 0, temp1 = 0, temp2 = 0, temp3 = 0, temp4 = 0, temp5 = 0;
        for (File file : list) {
            if (FileUtils.isDir(file)) {
                temp0++;
            } else {
                int type = MyUtils.distinguishFileType(FileUtils.getFileExtension(file.getPath()));
                if (MyUtils.isPdf(type)) {
                    temp1++;
                } else if (MyUtils.isWord(type)) {
                    temp2++;
                } else if (MyUtils.isExcel(type)) {
                    temp3++;
                } else if (MyUtils.isPpt(type)) {
                    temp4++;
                } else if (MyUtils.isCad(type)) {
                    temp5++;
                }
            }
        }
        // fileType picks which tallies to add. Example: a folder with 2 subfolders, 3 PDFs and 1
        // Word file gives 2 for type 1, 5 for type 2 and 6 for type 4. Type 3 counts only in mode
        // 22, and type 5 counts CAD files without folders.
        switch (fileType) {
            case 1:
                return temp0;
            case 2:
                return temp0 + temp1;
            case 3:
                if (mode == 22) {
                    return temp0 + temp2 + temp3 + temp4;
                } else {
                    return 0;
                }
            case 4:
                return temp0 + temp1 + temp2 + temp3 + temp4 + temp5;
            case 5:
                return temp5;
        }
        return 0;
    }

    /**
     * Chooses the count kind that matches the files this localMode lists. The default case keeps
     * the existing count. The same text is written to both the list and grid subtitles.
     */
    private void setItemSubtitle(FileItemData fileItemData) {
        switch (localMode) {
            case 1:
            case 2:
            case 8:
                fileItemData.setContain(findFileNumber(fileItemData, 4));
                break;
            case 3:
            case 5:
                fileItemData.setContain(findFileNumber(fileItemData, 2));
                break;
            case 6:
                fileItemData.setContain(findFileNumber(fileItemData, 3));
                break;
            case 4:
                fileItemData.setContain(findFileNumber(fileItemData, 1));
                break;
            case 7:
                fileItemData.setContain(findFileNumber(fileItemData, 5));
                break;
            default:
                break;
        }
        fileItemData.setSubTitle(fileItemData.getContain() + "项");
        fileItemData.setSubTitleGrid(fileItemData.getContain() + "项");
    }

    private void findFolderFiles() {
        list.clear();
        listDefalt.clear();
        // Rebuilds list and listDefalt from the disk listing of the current folder.
        List<File> files = FileUtils.listFilesInDir(fileItemData.getPath());
        // Inside the convert folder, the entry named 我的图片 is hidden. The break stops iteration
        // right after the removal.
        if (GlobalData.convertFileItemData.getPath().equals(fileItemData.getPath())) {
            for (File file : files) {
                if ("我的图片".equals(file.getName())) {
                    files.remove(file);
                    break;
                }
            }
        }
        if (files != null) {
            for (File file : files) {
                if (file.exists()) {
                    FileItemData fileItemData = convertData(PdfUtils.getFileInfoFromFile(file));
                    // Folders are always kept, with their counts. Files are filtered by localMode:
                    // PDFs for 3 and 5, office files for 6, CAD for 7, everything for 8. Other
                    // groups list folders only.
                    if (fileItemData.isDirectory()) {//文件夹
                        setItemSubtitle(fileItemData);
                        listDefalt.add(fileItemData);
                    } else {
                        if (localMode == 3 || localMode == 5) {
                            if (MyUtils.isPdf(fileItemData)) {
                                list.add(fileItemData);
                            }
                        } else if (localMode == 6) {
                            if (MyUtils.isOffce(fileItemData.getPath()))
                                list.add(fileItemData);
                        } else if (localMode == 7) {
                            int type = MyUtils.distinguishFileType(FileUtils.getFileExtension(fileItemData.getPath()));
                            if (MyUtils.isCad(type))
                                list.add(fileItemData);
                        } else if (localMode == 8) {
                            list.add(fileItemData);
                        }
                    }
                }
            }
            // Each shortcut is inserted at index 0, so the ones added last appear first. The final
            // order is 传输, then 转换 when its condition holds, then 手机文件, 微信文件 and QQ文件, then the
            // real folders.
            if (isRoot) {
                if (localMode == 3 || localMode == 5 || localMode == 8) {
                    FileItemData itemData1 = new FileItemData(GlobalData.appPath + "/" + "QQ文件");
                    itemData1.setDirectory(true);
                    itemData1.setTitle("QQ文件");
                    itemData1.setImg(R.mipmap.list_folder_default);
                    setItemSubtitle(itemData1);
                    listDefalt.add(0, itemData1);

                    FileItemData itemData2 = new FileItemData(GlobalData.appPath + "/" + "微信文件");
                    itemData2.setDirectory(true);
                    itemData2.setTitle("微信文件");
                    itemData2.setImg(R.mipmap.list_folder_default);
                    setItemSubtitle(itemData2);
                    listDefalt.add(0, itemData2);

                    FileItemData itemData3 = new FileItemData(GlobalData.appPath + "/" + "手机文件");
                    itemData3.setDirectory(true);
                    itemData3.setTitle("手机文件");
                    itemData3.setImg(R.mipmap.list_folder_default);
                    setItemSubtitle(itemData3);
                    listDefalt.add(0, itemData3);
                }
                // This tests the raw mode 4, not the other modes grouped into localMode 4.
                if (mode == 4 || localMode == 3 || localMode == 5 || localMode == 6 || localMode == 7 || localMode == 8) {
                    FileItemData itemData0 = convertData(PdfUtils.getFileInfoFromFile(new File(GlobalData.appPath + "/" + "转换")));
                    setItemSubtitle(itemData0);
                    listDefalt.add(0, itemData0);
                }

                FileItemData itemData = convertData(PdfUtils.getFileInfoFromFile(new File(GlobalData.appPath + "/" + "传输")));
                setItemSubtitle(itemData);
                listDefalt.add(0, itemData);
            }
            // Folders go in front of the files already collected in list.
            list.addAll(0, listDefalt);
        }
    }

    /**
     * isRoot is passed on to the shared conversion for every entry built here.
     */
    private FileItemData convertData(PDFFileInfo pdfFileInfo) {
        return MyUtils.convertData(pdfFileInfo, isRoot);
    }

    private QuickListAdapter quickListAdapter;
    /**
     * Chooses between list and grid image and subtitle in convertView. It is never changed here,
     * so the list variants are used.
     */
    private boolean listMode = true;
    //初始化列表
    private void setList() {
        // A new adapter is built on every call. It is created before the binding check, so a
        // missing view still leaves quickListAdapter set for later thumbnail refreshes.
        quickListAdapter = new QuickListAdapter();
        quickListAdapter.addChildClickViewIds(R.id.more);
        // Long presses return false, so they are not consumed and nothing happens.
        quickListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
        quickListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                itemClick(true, adapter, view, position);
            }
        });
        quickListAdapter.setNewInstance(list);
        if (binding == null || binding.RecyclerView == null) return;
        binding.RecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        binding.RecyclerView.setAdapter(quickListAdapter);
        binding.RecyclerView.setItemViewCacheSize(10);
        binding.RecyclerView.setHasFixedSize(true);
        MyUtils.clearAnimation(binding.RecyclerView);
    }

    /**
     * Binds item_file_list rows through convertView, passing the item's current adapter position
     * so selection and thumbnail refresh can use it.
     */
    class QuickListAdapter extends BaseQuickAdapter<FileItemData, BaseViewHolder> {

        public QuickListAdapter() {
            super(R.layout.item_file_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileItemData item) {
            convertView(helper, item,getItemPosition(item));
        }
    }

    /**
     * Matches by non-empty path and returns the instance stored in selectDatas, so removing it
     * removes the stored object even when the row holds a different instance.
     */
    private FileItemData checkContainsData(FileItemData fileItemData1) {
        for (FileItemData fileItemData : GlobalData.selectDatas) {
            if (!TextUtils.isEmpty(fileItemData.getPath()) && fileItemData.getPath().equals(fileItemData1.getPath())) {
                return fileItemData;
            }
        }
        return null;
    }

    /**
     * Tapping a folder opens another MoveActivity for it with the same mode and MOVE_ROOT false,
     * debounced by isFastClick. Tapping a file changes the selection according to localMode.
     */
    private void itemClick(boolean list, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        FileItemData data = (FileItemData) adapter.getItem(position);
        if (data.isDirectory()) {
            if (!MyUtils.isFastClick()) {
                activity.startActivity(getIntent(MoveActivity.class).putExtra("MOVE_DATA", data).putExtra("MOVE_MODE", mode).putExtra("MOVE_ROOT", false).build());
            }
        } else {
            if (localMode == 3 || localMode == 6 || localMode == 7 || localMode == 8) {
                // Toggle for single selection. Example: a first tap on row 4 sets 4, and a second
                // tap on row 4 sets -1. The full refresh below is needed because the previously
                // selected row must also drop its tick and dimming.
                if (selectPosition != position)
                    selectPosition = position;
                else
                    selectPosition = -1;
                adapter.notifyDataSetChanged();
                binding.move.setEnabled(selectPosition != -1);
            } else if (localMode == 5) {
                // Merge toggles membership in the shared selection, and the button needs at least
                // two files.
                FileItemData getData = checkContainsData(data);
                if (getData != null)
                    GlobalData.selectDatas.remove(getData);
                else
                    GlobalData.selectDatas.add(data);
                adapter.notifyItemChanged(position);
                binding.move.setEnabled(GlobalData.selectDatas.size() > 1);
            }
        }
    }

    /**
     * Sets the title, icon and subtitle, then the tick or more-button state, then row dimming and
     * the PDF thumbnail. The order matters because later blocks override earlier ones.
     */
    private void convertView(BaseViewHolder helper, FileItemData item, int position) {
        if (item == null) return;
        TextView title = helper.getView(R.id.title);
        title.setText(item.getTitle());
        title.requestLayout();
        if (listMode) {
            helper.setImageResource(R.id.img, item.getImg())
                    .setText(R.id.subTitle, item.getSubTitle());
        } else {
            helper.setImageResource(R.id.img, item.getImgGrid())
                    .setText(R.id.subTitle, item.getSubTitleGrid());
        }

        // A getMore value of 0 hides both the tick and the more button. Otherwise selectMode
        // chooses which one shows.
        if (item.getMore() == 0) {
            helper.setGone(R.id.more, true);
            helper.setGone(R.id.tick_view_accent, true);
        } else {
            if (selectMode) {//是否可选中
                helper.setVisible(R.id.tick_view_accent, true);
                helper.setGone(R.id.more, true);
                TickView tickView = helper.getView(R.id.tick_view_accent);
                tickView.setChecked(item.isSelect());
            } else {
                helper.setVisible(R.id.more, true);
                helper.setGone(R.id.tick_view_accent, true);
                helper.setImageResource(R.id.more, item.getMore());
            }
        }

        // For the selecting groups, the tick comes from selection state instead of item.isSelect:
        // selectPosition for single select, membership in selectDatas for merge.
        if (localMode == 3 || localMode == 5 || localMode == 6 || localMode == 7 || localMode == 8) {
            if (item.getMore() == 0) {
                helper.setGone(R.id.more, true);
                helper.setGone(R.id.tick_view_accent, true);
            } else {
                if (selectMode) {//是否可选中
                    helper.setVisible(R.id.tick_view_accent, true);
                    helper.setGone(R.id.more, true);
                    TickView tickView = helper.getView(R.id.tick_view_accent);
                    if (localMode == 3 || localMode == 6 || localMode == 7 || localMode == 8) {
                        tickView.setChecked(selectPosition == position);
                    } else if (localMode == 5) {
                        tickView.setChecked(checkContainsData(item) != null);
                    }
                } else {
                    helper.setVisible(R.id.more, true);
                    helper.setGone(R.id.tick_view_accent, true);
                    helper.setImageResource(R.id.more, item.getMore());
                }
            }
            // With a file selected, other files are dimmed to half opacity. Folders and the
            // selected row stay fully opaque.
            if (localMode == 3 || localMode == 6 || localMode == 7 || localMode == 8) {
                View content = helper.getView(R.id.group);
                if (selectPosition == -1) {
                    content.setAlpha(1f);
                } else if (selectPosition == position) {
                    content.setAlpha(1f);
                } else {
                    if (item.isDirectory()) {
                        content.setAlpha(1f);
                    } else {
                        content.setAlpha(0.5f);
                    }
                }
            }
        }

        // Only PDFs with document type 0 get thumbnails. Until one loads, the row keeps the icon
        // set above.
        if (MyUtils.isPdf(item) && item.getDocumentType() == 0) {
            FileItemThumpData tmpData = thumpMap.get(item.getPath());
            if (tmpData == null) {
                final FileItemThumpData tmpData1 = new FileItemThumpData();
                thumpMap.put(item.getPath(), tmpData1);
                ConvertManager.asynSetThumb(0, item.getPath(), thumpWidth, thumpHeight, new AsynGetThumb() {
                    @Override
                    public void setThumb(Bitmap bitmap) {
                        if (activity == null || activity.isFinishing()) return;
                        if (bitmap != null) {
                            // A null bitmap is replaced by the lock image when needPassword
                            // reported true, and by the broken image otherwise.
                            tmpData1.thump = bitmap;
                        } else if (activity != null) {
                            if (tmpData1.needPassword)
                                tmpData1.thump = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.thumbnail_lock, null);//放缩图
                            else
                                tmpData1.thump = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.thumbnail_broken, null);//放缩图
                        }
                        // Uses the position captured when the row was bound, and refreshes only if
                        // it is still in range. The rebind then finds the cached bitmap.
                        if (position >= 0 && position < quickListAdapter.getData().size())
                            quickListAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void needPassword(boolean need) {
                        tmpData1.needPassword = need;
                    }
                });
            } else {
                // Recycled bitmaps are skipped, so the row keeps its default icon.
                if (tmpData.thump != null && !tmpData.thump.isRecycled())
                    helper.setImageBitmap(R.id.img, tmpData.thump);
            }
        }
    }
}
