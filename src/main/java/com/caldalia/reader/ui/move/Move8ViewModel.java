/*
 * Lets the user pick a folder or file and then acts on that choice, depending on the mode number
 * the screen is opened with. initLocalMode groups that number into localMode. localMode decides
 * which children appear and what a tap does: move or copy the selected files, start another
 * screen, toggle a file in the merge selection, or post SelectPdfEvent and CloseMoveEvent.
 * initView fills list on a worker thread from the disk or from the cached phone, WeChat and QQ
 * lists in GlobalData. It then strips entries in dealModel and binds list to QuickListAdapter on
 * the main thread. Tapping a folder opens a new Move8Activity with the same mode.
 * GlobalData.selectDatas is shared with other screens and holds the files being moved, copied or
 * merged.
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
import androidx.recyclerview.widget.RecyclerView;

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
import com.caldalia.reader.databinding.ActivityMove8Binding;
import com.caldalia.reader.entity.download.DownloadConvertData;
import com.caldalia.reader.entity.download.TaskConvertData;
import com.caldalia.reader.entity.event.CloseMoveEvent;
import com.caldalia.reader.entity.event.DeleteConvertEvent;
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
import com.caldalia.reader.ui.encrypt.EncryptActivity;
import com.caldalia.reader.ui.pdfcompress.PdfCompressActivity;
import com.caldalia.reader.ui.pdfmerge.PdfMergeActivity;
import com.caldalia.reader.ui.pdfsplit.SplitModeActivity;
import com.caldalia.reader.utils.ConvertUtil;
import com.caldalia.reader.utils.MyUtils;
import com.caldalia.reader.utils.PdfUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import me.goldze.mvvmhabit.bus.RxBus;

/**
 * Relies on the base class for binding, activity, isPageError and the loading, message and intent
 * helpers used throughout.
 */
public class Move8ViewModel extends MyBaseViewModel<ActivityMove8Binding, MyRepository> {

    /**
     * Raw mode number. initLocalMode folds it into localMode, but checkTask, checkMode, onResume,
     * itemClick and convertView still test specific values of it directly.
     */
    protected int mode;                          // 操作模式
    protected int type;
    /**
     * When true, findFolderFiles puts the fixed 传输, 转换 and phone, WeChat and QQ entries ahead of
     * the real folders. It is also passed to MyUtils.convertData for every item built here.
     */
    protected boolean isRoot;                        // 是否是根目录
    /**
     * Chooses between the list and the grid image and subtitle in convertView. No code in this
     * class assigns it after this initial value.
     */
    private boolean listMode = true;                 // 记录是list还是grid
    /**
     * In convertView, shows the tick view instead of the more button when an item has a more icon.
     */
    private boolean selectMode = true;               // 选择模式
    /**
     * Directory being shown. It is the destination given to copyFiles and moveFiles, and the
     * folder carried by every CloseMoveEvent posted here.
     */
    protected FileItemData fileItemData;                 // 当前显示的目录
    /**
     * This same instance is handed to the adapter through setNewInstance, so the code below
     * replaces its contents instead of assigning a new list. The copy-on-write type lets the
     * worker thread fill it in initView.
     */
    private List<FileItemData> list = new CopyOnWriteArrayList<>();              // 显示的list
    /**
     * Folder entries collected by findFolderFiles, which are then put at the front of list.
     */
    private List<FileItemData> listDefalt = new CopyOnWriteArrayList<>();        // 默认的几个目录文件夹
    /**
     * Set by initLocalMode to a value from 1 to 8. A mode that initLocalMode does not list leaves
     * it at its previous value, which is 0 on a new instance.
     */
    protected int localMode;                     // 根据mode分类
    /**
     * Stays at -1 until itemClick sets it. checkTask, checkMode, otherAppData and the dialog
     * callback all call list.get(selectPosition), so they may run only after a file row was
     * tapped.
     */
    private int selectPosition = -1;             // 选择那一行
    /**
     * Kept as a field so that the dialog's own callback can dismiss it.
     */
    private MyBaseDialog tipDialog;
    private QuickListAdapter quickListAdapter;                  // list适配器
    /**
     * Thumbnail cache keyed by file path. An empty holder is stored before loading starts, so
     * rebinding the same row does not start a second load.
     */
    private Map<String, FileItemThumpData> thumpMap = new ArrayMap<>();              // 缩略图的缓存
    /**
     * 54 by 72 dp, converted to pixels, is the thumbnail size requested from ConvertManager.
     */
    private final int thumpWidth = ConvertUtils.dp2px(54);
    private final int thumpHeight = ConvertUtils.dp2px(72);

    public Move8ViewModel(Application application) {
        super(application);
    }

    public Move8ViewModel(Application application,
                             MyRepository model) {
        super(application, model);
    }

    /**
     * Does nothing if the base class flagged a page error.
     */
    @Override
    public void initView() {
        super.initView();

        if (isPageError) {
            return;
        }

        // Loading stays visible from here until the main-thread step below has run.
        showLoading();

        // initShowData lists files and counts the contents of every folder, so it runs off the
        // main thread. dealModel and setList touch the adapter and binding, so they are posted
        // back to the main thread and run in that order.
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
    }

    @Override
    public void onResume() {
        // Only mode 7 uses the merge selection. Rebinding every row makes the button text and the
        // tick marks follow the current contents of GlobalData.selectDatas when the screen
        // returns.
        super.onResume();

        if (mode == 7) {
            refreshBtn();

            if (quickListAdapter != null) {
                quickListAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the same analytics label that checkMode resets after a successful login and VIP
        // check.
        UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
    }

    /**
     * 展示数据
     */
    private void initShowData() {

        // The three cached folders are matched by exact path string. Only the phone branch depends
        // on localMode: 6 takes phoneDatas2, 7 takes phoneDatas3, and every other value takes
        // phoneDatas. The WeChat and QQ lists are added without filtering, and list is not cleared
        // first on these branches, unlike in findFolderFiles.
        if (fileItemData.getPath().equals(GlobalData.appPath + "/手机文件")) {          // 查看手机文件目录
            if (localMode == 6) {
                list.addAll(GlobalData.phoneDatas2);
            } else if (localMode == 7) {
                list.addAll(GlobalData.phoneDatas3);
            } else {
                list.addAll(GlobalData.phoneDatas);
            }
        } else if (fileItemData.getPath().equals(GlobalData.appPath + "/微信文件")) {  // 查看微信文件目录
            list.addAll(GlobalData.wechatDatas);
        } else if (fileItemData.getPath().equals(GlobalData.appPath + "/QQ文件")) {  // 查看QQ文件目录
            list.addAll(GlobalData.qqDatas);
        } else {
            findFolderFiles();
        }

        if (!list.isEmpty()) {
            // Sorts with MyUtils.pageFileDataSorts. If a different list object comes back, its
            // contents are copied into list so the instance later given to the adapter stays the
            // same.
            List<FileItemData> list2 = MyUtils.pageFileDataSorts(2, true, list);
            if (list2 != list) {
                list.clear();
                list.addAll(list2);
            }
        }
    }

    protected void initLocalMode() {

        // No default case. Example: mode 12 gives localMode 6 and mode 21 gives 8, while a mode
        // missing from the switch, such as 24, keeps whatever localMode already held.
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

    /**
     * 移除当前页面中已选中的文件
     */
    private void dealModel() {

        // Applies only to move and copy (localMode 1 or 2), and only while showing the folder
        // equal to GlobalData.srcPath. It removes from the listing each entry whose path equals
        // that of a file in GlobalData.selectDatas. The work is done on a copy whose contents then
        // replace those of list, and the inner break removes at most one entry per selected file.
        if (localMode == 1 || localMode == 2) {
            if (GlobalData.srcPath.equals(fileItemData.getPath())) {
                List<FileItemData> copyList = new CopyOnWriteArrayList<>(list);
                for (FileItemData data1 : GlobalData.selectDatas) {
                    for (FileItemData data2 : copyList) {
                        if (data2.getPath().equals(data1.getPath())) {
                            copyList.remove(data2);
                            break;
                        }
                    }
                }
                list.clear();
                list.addAll(copyList);
            }
        }

        setList();
    }

    private boolean checkTask() {
        // The starting value of 3 is always overwritten. Mode 3 gives 1, 19 gives 4, 20 gives 5,
        // 22 gives 3, and any other mode gives 1.
        int type2 = 3;
        if (mode == 3) {
            type2 = 1;
        } else if (mode == 19) {
            type2 = 4;
        } else if (mode == 20) {
            type2 = 5;
        } else if (mode == 22) {
            type2 = 3;
        } else {
            type2 = 1;
        }

        // A non-null table means a matching task already exists for this file, format and
        // language. In that case the dialog is shown and false stops checkMode from posting the
        // selection now.
        ConvertTable table = ConvertUtil.checkTask(type2, list.get(selectPosition).getPath(), GlobalData.selectConvertFormat,
                GlobalData.selectConvertLang, 0);
        if (table != null) {
            showConvertTip(table, table.getKey());
            return false;
        }

        return true;
    }

    private void showConvertTip(ConvertTable table, String key) {

        // Choice 1 is the confirm button. Other values only dismiss the dialog.
        tipDialog = DialogManager.getCommonDialog(activity, "提示", "该任务已存在，是否删除并重新创建？",
                "取消", "确定", null, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer == 1) {
                            // Failures while stopping the progress or cancelling the download are
                            // only printed, so the saved file, the table row and the
                            // DeleteConvertEvent are still handled afterwards.
                            try {
                                TaskConvertData data = ConvertUtil.findTaskConvertData(key);
                                if (data != null) {
                                    data.stopProgress();
                                }
                                DownloadConvertData data2 = ConvertUtil.findDownConvertData(key);
                                if (data2 != null) {
                                    data2.cancel();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            deleteFileSave(table.getDownFilePath());
                            ConvertUtil.deleteTableData(key);
                            tipDialog.dismiss();
                            RxBus.getDefault().post(new DeleteConvertEvent(key));

                            // After the old task is removed, the selection is posted just as
                            // checkMode would have done had no task existed.
                            postEvent(list.get(selectPosition), fileItemData);
                        } else {
                            tipDialog.dismiss();
                        }
                    }
                });

        tipDialog.show();

    }

    private void deleteFileSave(String path) {
        // A null or empty path is skipped. The deletion runs on a worker thread and is not waited
        // for.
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
     * Returns true when the current mode has been handled here, so callers must not post the
     * default selection events. For modes 3, 19, 20 and 22 it returns true even when the login or
     * VIP check fails or a task already exists. In those cases nothing is posted here, but the
     * dialog may post later.
     */
    private boolean checkMode() {

        if (mode == 3 || mode == 19 || mode == 20 || mode == 22) {
            // The flag is set to 1 before the check and put back to 0 only when the check passes.
            GlobalData.checkMemberType = 1;
            if (checkLoginAndVip(activity)) {
                GlobalData.checkMemberType = 0;
                UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
                if (checkTask()) {
                    postEvent(list.get(selectPosition), fileItemData);
                }
            }
            return true;
        }

        if (mode == 11) {
            // Compress gets the file path. Split gets the whole FileItemData. Encrypt gets the
            // path plus the value 3 under DATA3.
            activity.startActivity(getIntent(activity, PdfCompressActivity.class)
                    .putExtra("DATA1", list.get(selectPosition).getPath())
                    .putExtra("DATA2", 1)
                    .build());
            return true;
        }

        if (mode == 9) {
            activity.startActivity(getIntent(activity, SplitModeActivity.class)
                    .putExtra("DATA1", list.get(selectPosition))
                    .build());
            return true;
        }

        if (mode == 17) {
            activity.startActivity(getIntent(activity, EncryptActivity.class)
                    .putExtra("DATA1", list.get(selectPosition).getPath())
                    .putExtra("DATA3", 3)
                    .build());
            return true;
        }

        return false;
    }

    public void cancelClick() {
        // Closes with 1 as the last event argument, whereas the completion paths in this class
        // post 2.
        RxBus.getDefault().post(new CloseMoveEvent(fileItemData, mode, 1));
    }

    /**
     * Items with a documentType above 0 need a local copy before they can be used. If that copy is
     * missing, the save runs asynchronously and false tells the caller to stop. The success
     * callback then repeats the checkMode-or-post step itself, reading selectPosition at the time
     * the callback runs.
     */
    private boolean otherAppData() {

        if (list.get(selectPosition).getDocumentType() > 0) {
            if (!PdfUtils.checkFileExist(list.get(selectPosition))) {

                showLoading();

                PdfUtils.saveDocumentAsyn(list.get(selectPosition), new AsynSaveFile() {
                    @Override
                    public void saveSuccessful(String filePath) {

                        hideLoading();

                        if (!checkMode()) {
                            postEvent(list.get(selectPosition), fileItemData);
                        }

                    }

                    @Override
                    public void saveFailure() {
                        hideLoading();
                        // On failure only a message is shown, and the screen stays open.
                        showMsg(ToastType.ERROR, "该文件无法读取！");
                    }
                });
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The selected path is posted before the close event carrying the folder.
     */
    private void postEvent(FileItemData fileItemData2, FileItemData fileItemData3) {
        RxBus.getDefault().post(new SelectPdfEvent(fileItemData2.getPath()));
        RxBus.getDefault().post(new CloseMoveEvent(fileItemData3, mode, 2));
    }

    /**
     * 合并PDF
     */
    public void mergePdf() {

        // The merge list is built on a worker thread in the order of GlobalData.selectDatas. Items
        // with documentType 0 are used as they are. The others are rebuilt from the file on disk,
        // after being saved first if they are missing.
        showLoading();

        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {

                ArrayList<FileItemData> datas2 = new ArrayList<>();

                for (FileItemData data : GlobalData.selectDatas) {
                    if (data.getDocumentType() == 0) {
                        datas2.add(data);
                    } else {
                        if (PdfUtils.checkFileExist(data)) {
                            PDFFileInfo fileInfo = PdfUtils.getFileInfoFromFile(new File(data.getPath()));
                            datas2.add(convertData(fileInfo));
                        } else {
                            // The first item that cannot be saved ends the whole merge: its title
                            // is shown in the message and no activity is started.
                            if (PdfUtils.saveDocumentFile(data)) {
                                PDFFileInfo fileInfo = PdfUtils.getFileInfoFromFile(new File(data.getPath()));
                                datas2.add(convertData(fileInfo));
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

                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // datas2 goes to PdfMergeActivity as one ArrayList extra.
                        activity.startActivity(getIntent(activity, PdfMergeActivity.class).putExtra("DATA1", datas2).build());
                    }
                });
            }
        });
    }

    /**
     * 点击item事件
     *
     */
    public void itemClickData() {

        // Move and copy act on the folder being shown, not on a tapped row. localMode 5 is not
        // handled here, because itemClick toggles the selection itself.
        if (localMode == 1) {
            moveData();
        } else if (localMode == 2) {
            copyData();
        } else if (localMode == 3 || localMode == 6 || localMode == 7
                || localMode == 8) {

            // selectPosition can be past the end if list shrank after the tap.
            if (selectPosition >= list.size()) {
                return;
            }

            // 先检查对应apk的数据是否存在本地

            if (localMode == 3 || localMode == 8) {
                // Only localMode 3 and 8 can show files from other apps that may first need
                // saving.
                if (!otherAppData()) {
                    return;
                }
            }

            if (!checkMode()) {
                postEvent(list.get(selectPosition), fileItemData);
            }

        } else if (localMode == 4) {
            // Posts the current folder both as the selected path and as the folder that closes the
            // screen.
            postEvent(fileItemData, fileItemData);
        }

    }

    /**
     * 拷贝数据
     */
    private void copyData() {

        // The callback list is taken as the files that succeeded. Example: with 5 selected and 3
        // returned, the message reports 2 failed copies and the screen still closes. With 0
        // returned, only an error is shown and the screen stays open.
        showLoading("复制中...");

        FileOperationManager.Companion.copyFiles(fileItemData, new FileOperationCallUI() {
            @Override
            public void callUI(List<? extends FileItemData> oDatas) {

                // If the activity is gone, the whole result is ignored, including hideLoading.
                if (activity != null && !activity.isFinishing()) {

                    int success = oDatas.size();
                    int fail = GlobalData.selectDatas.size() - success;
                    if (success == 0) {
                        showMsg(ToastType.ERROR, "文件复制失败！");
                    } else {
                        if (fail != 0) {
                            showMsg(ToastType.ERROR, "有" + fail + "个文件复制失败！");
                        }
                        RxBus.getDefault().post(new CloseMoveEvent(fileItemData, mode, 2));
                    }

                    hideLoading();
                }
            }
        });

    }

    /**
     * 移动数据
     */
    private void moveData() {

        // Counts and messages work exactly as in copyData, but for moveFiles.
        showLoading("移动中...");

        FileOperationManager.Companion.moveFiles(fileItemData, new FileOperationCallUI() {
            @Override
            public void callUI(List<? extends FileItemData> oDatas) {

                if (activity != null && !activity.isFinishing()) {
                    int success = oDatas.size();
                    int fail = GlobalData.selectDatas.size() - success;
                    if (success == 0) {
                        showMsg(ToastType.ERROR, "文件移动失败！");
                    } else {
                        if (fail != 0) {
                            showMsg(ToastType.ERROR, "有" + fail + "个文件移动失败！");
                        }
                        // 发送刷新数据
                        RxBus.getDefault().post(new CloseMoveEvent(fileItemData, mode, 2));
                    }

                    hideLoading();
                }

            }
        });

    }

    /**
     * 查找指定文件夹下的文件个数
     *
     * @param fileInfo 查询的目录
     * @param docType  统计的文件类型
     */
    private int findFileNumber(FileItemData fileInfo, int docType) {
        // The three cached folders are counted from their GlobalData lists, and any other folder
        // from its direct children on disk.
        List<File> files = new ArrayList<>();
        if (fileInfo.getPath().equals(GlobalData.appPath + "/手机文件")) {          // 查看手机文件目录
            for (FileItemData data : GlobalData.phoneDatas) {
                files.add(new File(data.getPath()));
            }
        } else if (fileInfo.getPath().equals(GlobalData.appPath + "/微信文件")) {  // 查看微信文件目录
            for (FileItemData data : GlobalData.wechatDatas) {
                files.add(new File(data.getPath()));
            }
        } else if (fileInfo.getPath().equals(GlobalData.appPath + "/QQ文件")) {  // 查看QQ文件目录
            for (FileItemData data : GlobalData.qqDatas) {
                files.add(new File(data.getPath()));
            }
        } else {
            files = FileUtils.listFilesInDir(fileInfo.getPath());
        }

        // A null result from listFilesInDir is treated as an empty folder.
        if (files == null || files.size() == 0) {
            return 0;
        }

        int files_direct = 0;           // 目录数量
        int files_pdf = 0;              // PDF文件数量
        int files_word = 0;             // WORD文件数量
        int files_excel = 0;            // EXCEL文件数量
        int files_ppt = 0;              // PPT文件数量
        int files_other = 0;            // CAD文件数量
        String fileName;                // 文件扩展名
        int fileType;                   // 文件类型
        // Each child is put into one bucket by its extension. Files whose type is neither PDF,
        // Word, Excel, PPT nor CAD land in no bucket and are never counted.
        for (File file : files) {
            if (FileUtils.isDir(file)) {
                files_direct++;
            } else {
                fileName = FileUtils.getFileExtension(file.getPath());
                fileType = MyUtils.distinguishFileType(fileName);
                if (MyUtils.isPdf(fileType)) {
                    files_pdf++;
                } else if (MyUtils.isWord(fileType)) {
                    files_word++;
                } else if (MyUtils.isExcel(fileType)) {
                    files_excel++;
                } else if (MyUtils.isPpt(fileType)) {
                    files_ppt++;
                } else if (MyUtils.isCad(fileType)) {
                    files_other++;
                }
            }
        }

        // Example: a folder with 2 subfolders, 3 PDFs and 1 Word file gives 2 for docType 1, 5 for
        // docType 2 and 6 for docType 4. docType 3 returns a count only when localMode is 6, and 0
        // otherwise.
        if (docType == 1) {                    // 只统计目录
            return files_direct;
        } else if (docType == 2) {             // 目录 + pdf
            return files_direct + files_pdf;
        } else if (docType == 3) {             // 目录 + word EXCEL PPT

            if (localMode == 6) {
                return files_direct + files_word + files_excel + files_ppt;
            }

            return 0;
        } else if (docType == 4) {             // 所有文件类型
            return files_direct + files_pdf + files_word + files_excel + files_ppt + files_other;
        } else if (docType == 5) {             // CAD文件类型
            return files_other;
        }

        return 0;
    }

    /**
     * 给item设置文件数量
     *
     * @param fileItemData fileItemData
     */
    private void setItemSubtitle(FileItemData fileItemData) {
        // Maps localMode to docType: 1, 2 and 8 count everything, 3 and 5 count folders and PDFs,
        // 4 counts folders only, 6 counts folders and Office files, and 7 counts CAD files. Any
        // other localMode leaves the count untouched, but the subtitle is still set from it, for
        // example "3项".
        int docType = 4;
        switch (localMode) {
            case 1:
            case 2:
            case 8:
                docType = 4;
                fileItemData.setContain(findFileNumber(fileItemData, docType));
                break;
            case 3:
            case 5:
                docType = 2;
                fileItemData.setContain(findFileNumber(fileItemData, docType));
                break;
            case 4:
                docType = 1;
                fileItemData.setContain(findFileNumber(fileItemData, docType));
                break;
            case 6:
                docType = 3;
                fileItemData.setContain(findFileNumber(fileItemData, docType));
                break;
            case 7:
                docType = 5;
                fileItemData.setContain(findFileNumber(fileItemData, docType));
                break;
        }

        fileItemData.setSubTitle(fileItemData.getContain() + "项");
        fileItemData.setSubTitleGrid(fileItemData.getContain() + "项");
    }

    /**
     * 查看文件夹下的所有子文件
     */
    private void findFolderFiles() {

        // Both lists are cleared first, so the result reflects only this folder.
        list.clear();
        listDefalt.clear();

        List<File> list2 = FileUtils.listFilesInDir(fileItemData.getPath());
        // Inside the conversion folder from GlobalData.convertFileItemData, the first child named
        // 我的图片 is left out.
        if (GlobalData.convertFileItemData.getPath().equals(fileItemData.getPath())) {
            Iterator<File> iterable = list2.iterator();
            while (iterable.hasNext()) {
                File tempFile = iterable.next();
                if ("我的图片".equals(tempFile.getName())) {
                    list2.remove(tempFile);
                    break;
                }
            }
        }
        if (list2 != null) {
            PDFFileInfo pdfInfo;
            FileItemData fileItemData;
            // Every existing folder is kept, with its item count, whatever the mode. Files are
            // kept by localMode: 3 and 5 keep PDFs, 6 keeps Office files, 7 keeps CAD files and 8
            // keeps every file. In localMode 1, 2 and 4 only folders appear.
            for (File file : list2) {
                if (file.exists()) {
                    pdfInfo = PdfUtils.getFileInfoFromFile(file);
                    fileItemData = convertData(pdfInfo);
                    if (fileItemData.isDirectory()) {
                        setItemSubtitle(fileItemData);
                        listDefalt.add(fileItemData);
                    } else {
                        if (localMode == 3 || localMode == 5) {
                            if (MyUtils.isPdf(fileItemData)) {
                                list.add(fileItemData);
                            }
                        } else if (localMode == 6) {
                            if (MyUtils.isOffce(fileItemData.getPath())) {
                                list.add(fileItemData);
                            }
                        } else if (localMode == 7) {
                            int distinguishFileType = MyUtils.distinguishFileType(FileUtils.getFileExtension(fileItemData.getPath()));
                            if (MyUtils.isCad(distinguishFileType)) {
                                list.add(fileItemData);
                            }
                        } else if (localMode == 8) {
                            list.add(fileItemData);
                        }
                    }
                }
            }

            // Each fixed entry is inserted at index 0. For localMode 3, 5 or 8 the final order is
            // therefore 传输, 转换, 手机文件, 微信文件, QQ文件, followed by the real folders. 转换 appears only
            // for mode 4 or localMode 3, 5, 6, 7 or 8, while 传输 always appears at the root.
            if (isRoot) {
                if (localMode == 3 || localMode == 5 || localMode == 8) {
                    fileItemData = new FileItemData(GlobalData.appPath + "/QQ文件");
                    fileItemData.setDirectory(true);
                    fileItemData.setTitle("QQ文件");
                    fileItemData.setImg(R.mipmap.list_folder_default);
                    setItemSubtitle(fileItemData);
                    listDefalt.add(0, fileItemData);

                    fileItemData = new FileItemData(GlobalData.appPath + "/微信文件");
                    fileItemData.setDirectory(true);
                    fileItemData.setTitle("微信文件");
                    fileItemData.setImg(R.mipmap.list_folder_default);
                    setItemSubtitle(fileItemData);
                    listDefalt.add(0, fileItemData);

                    fileItemData = new FileItemData(GlobalData.appPath + "/手机文件");
                    fileItemData.setDirectory(true);
                    fileItemData.setTitle("手机文件");
                    fileItemData.setImg(R.mipmap.list_folder_default);
                    setItemSubtitle(fileItemData);
                    listDefalt.add(0, fileItemData);
                }

                if (mode == 4 || (localMode == 3 || localMode == 5 ||
                        localMode == 6 || localMode == 7 || localMode == 8)) {
                    pdfInfo = PdfUtils.getFileInfoFromFile(new File(GlobalData.appPath + "/转换"));
                    fileItemData = convertData(pdfInfo);
                    setItemSubtitle(fileItemData);
                    listDefalt.add(0, fileItemData);
                }

                pdfInfo = PdfUtils.getFileInfoFromFile(new File(GlobalData.appPath + "/传输"));
                fileItemData = convertData(pdfInfo);
                setItemSubtitle(fileItemData);
                listDefalt.add(0, fileItemData);
            }

            // Folders come before files, until initShowData sorts the result.
            list.addAll(0, listDefalt);
        }

    }

    /**
     * PDFFileInfo转换成FileItemData对象
     *
     * @param info PDFFileInfo
     */
    private FileItemData convertData(PDFFileInfo info) {
        // Every item is built with the current isRoot flag.
        return MyUtils.convertData(info, (isRoot));
    }

    // ==============================list start==============================

    /**
     * 设置list模式
     */
    private void setList() {

        // A new adapter is created on each call, wrapping list itself. Returning false from the
        // long-click listener leaves long presses unconsumed.
        quickListAdapter = new QuickListAdapter();

        // 设置more按钮的点击事件
        quickListAdapter.addChildClickViewIds(R.id.more);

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

        // Without a binding, the adapter is still created but never attached.
        if (binding == null || binding.RecyclerView == null) {
            return;
        }

        binding.RecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        binding.RecyclerView.setAdapter(quickListAdapter);
        binding.RecyclerView.setItemViewCacheSize(10);
        binding.RecyclerView.setHasFixedSize(true);
        MyUtils.clearAnimation(binding.RecyclerView);
    }

    /**
     * 自定义适配器
     */
    class QuickListAdapter extends BaseQuickAdapter<FileItemData, BaseViewHolder> {

        public QuickListAdapter() {
            // Each row is inflated from item_file_list.
            super(R.layout.item_file_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, FileItemData item) {
            // The row position is looked up from the item, because the thumbnail callback later
            // uses that number to refresh the row.
            convertView(helper, item, getItemPosition(item));
        }
    }

    /**
     * Matches by path and ignores selected entries whose path is empty. It returns the instance
     * stored in GlobalData.selectDatas, so removing the result removes the stored object rather
     * than the adapter's copy.
     */
    private FileItemData checkContainsData(FileItemData checkData) {
        for (FileItemData data : GlobalData.selectDatas) {
            if (!TextUtils.isEmpty(data.getPath()) && data.getPath().equals(checkData.getPath())) {
                return data;
            }
        }
        return null;
    }

    private void refreshBtn() {
        // Example: one selected file shows 合并(1) but leaves the button disabled, because merging
        // needs at least two.
        if (GlobalData.selectDatas.size() == 0) {
            binding.bthGroup.setText("合并");
        } else {
            binding.bthGroup.setText("合并" + "(" + GlobalData.selectDatas.size() + ")");
        }
        binding.bthGroup.setEnabled(GlobalData.selectDatas.size() > 1);
    }

    private void itemClick(boolean isList, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Folders open a new Move8Activity with the same mode and MOVE_ROOT set to false. The
        // fast-click check keeps a double tap from opening it twice.
        FileItemData fileItemData = (FileItemData) adapter.getItem(position);
        if (fileItemData.isDirectory()) {
            if (MyUtils.isFastClick()) {
                return;
            }
            activity.startActivity(getIntent(Move8Activity.class)
                    .putExtra("MOVE_DATA", fileItemData)
                    .putExtra("MOVE_MODE", mode)
                    .putExtra("MOVE_ROOT", false)
                    .build());
        } else {
            if (localMode == 3 || localMode == 6 || localMode == 7
                    || localMode == 8) {

                // The position is stored before itemClickData runs, because everything after it
                // reads the tapped row through selectPosition.
                selectPosition = position;
                itemClickData();

            } else if (localMode == 5) {
                // In merge selection mode, a tap adds the file or removes it again. Only that row
                // and the button are refreshed. In localMode 1, 2 and 4, tapping a file does
                // nothing.
                FileItemData findData = checkContainsData(fileItemData);
                if (findData != null) {
                    GlobalData.selectDatas.remove(findData);
                } else {
                    GlobalData.selectDatas.add(fileItemData);
                }
                adapter.notifyItemChanged(position);
                refreshBtn();
            }
        }
    }

    private void convertView(BaseViewHolder helper, FileItemData item, int position) {

        if (item == null) {
            return;
        }

        TextView title = helper.getView(R.id.title);
        title.setText(item.getTitle());
        title.requestLayout();

        // Sets the text and the default icon. For PDFs, the icon may be replaced below by a cached
        // thumbnail.
        if (listMode) {
            helper.setImageResource(R.id.img, item.getImg())
                    .setText(R.id.subTitle, item.getSubTitle());
        } else {
            helper.setImageResource(R.id.img, item.getImgGrid())
                    .setText(R.id.subTitle, item.getSubTitleGrid());
        }

        // First pass: a more icon of 0 hides both controls. Otherwise selectMode chooses between
        // the tick, driven by item.isSelect, and the more button.
        if (item.getMore() == 0) {

            helper.setGone(R.id.more, true);
            helper.setGone(R.id.tick_view_accent, true);

        } else {
            if (selectMode) {
                helper.setVisible(R.id.tick_view_accent, true);
                helper.setGone(R.id.more, true);
                ((TickView) helper.getView(R.id.tick_view_accent)).setChecked(item.isSelect());
            } else {
                helper.setVisible(R.id.more, true);
                helper.setGone(R.id.tick_view_accent, true);
                helper.setImageResource(R.id.more, item.getMore());
            }
        }

        // Second pass that overrides the first for the file-picking modes. Here the tick is shown
        // only in mode 7 and reflects membership in GlobalData.selectDatas, not item.isSelect.
        if (localMode == 3 || localMode == 5 || localMode == 6 ||
                localMode == 7 || localMode == 8) {

            if (item.getMore() == 0) {
                helper.setGone(R.id.more, true);
                helper.setGone(R.id.tick_view_accent, true);
            } else {
                if (selectMode) {

                    if (mode == 7) {
                        helper.setVisible(R.id.tick_view_accent, true);
                        ((TickView) helper.getView(R.id.tick_view_accent)).setChecked(checkContainsData(item) != null);
                    } else {
                        helper.setGone(R.id.tick_view_accent, true);
                    }

                    helper.setGone(R.id.more, true);
                } else {
                    helper.setVisible(R.id.more, true);
                    helper.setGone(R.id.tick_view_accent, true);
                    helper.setImageResource(R.id.more, item.getMore());
                }
            }
        }

        // Only local PDFs (documentType 0) get thumbnails. While loading is still under way, the
        // default icon set above remains.
        if (MyUtils.isPdf(item) && item.getDocumentType() == 0) {
            FileItemThumpData cacheData = thumpMap.get(item.getPath());

            if (cacheData == null) {

                FileItemThumpData tmpData = new FileItemThumpData();
                // The empty holder is stored before the asynchronous call, so binds that happen
                // during loading go to the cached branch and find no bitmap yet.
                thumpMap.put(item.getPath(), tmpData);

                ConvertManager.asynSetThumb(0, item.getPath(), thumpWidth, thumpHeight, new AsynGetThumb() {
                    @Override
                    public void setThumb(Bitmap bitmap2) {

                        if (activity == null || activity.isFinishing()) {
                            return;
                        }

                        // A null bitmap becomes the lock image only if needPassword(true) arrived
                        // before setThumb. Otherwise it becomes the broken image.
                        if (bitmap2 != null) {
                            tmpData.thump = bitmap2;
                        } else {
                            if (activity != null) {
                                if (tmpData.needPassword) {
                                    tmpData.thump = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.thumbnail_lock, null);
                                } else {
                                    tmpData.thump = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.thumbnail_broken, null);
                                }
                            }
                        }

                        // Uses the position captured at bind time and skips the refresh if the
                        // data has since become shorter. The rebind then takes the cached-bitmap
                        // branch.
                        if (position >= 0 && position < quickListAdapter.getData().size()) {
                            quickListAdapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void needPassword(boolean need) {
                        tmpData.needPassword = need;
                    }
                });
            } else if (cacheData.thump != null && !cacheData.thump.isRecycled()) {
                // A recycled bitmap is not shown, and no reload is started for it.
                helper.setImageBitmap(R.id.img, cacheData.thump);
            }
        }

    }

    // ==============================list end==============================

}
