/*
 * List-screen logic for files. It turns file infos into list items and counts the entries of the
 * conversion folder. It also runs renaming, new-folder creation and the three trash actions
 * through popups. Each action reads GlobalData.selectDatas or its arguments and calls
 * FileOperationManager or the file system. It then edits the caller's list, calls the overridable
 * hooks (refreshData, checkList and, for trash actions, checkSelects first), clears needRefresh
 * and posts an RxBus event. Each dialog field holds the latest dialog of its kind.
 */
package com.caldalia.reader.ui.recently;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.FileUtils;
import com.caldalia.reader.R;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.DialogCenterTipsBinding;
import com.caldalia.reader.entity.event.NewFolderEvent;
import com.caldalia.reader.entity.event.RemoveEvent;
import com.caldalia.reader.entity.event.ResCoverEvent;
import com.caldalia.reader.entity.pdf.PDFFileInfo;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.entity.server.FileItemThumpData;
import com.caldalia.reader.entity.table.RecentlyDeletedTable;
import com.caldalia.reader.helper.WorkTableHelper;
import com.caldalia.reader.manager.file.FileOperationCallUI;
import com.caldalia.reader.manager.file.FileOperationManager;
import com.caldalia.reader.manager.library.DialogManager;
import com.caldalia.reader.ui.base.MyBaseDialog;
import com.caldalia.reader.ui.folder.CustomEditTextBottomPopup;
import com.caldalia.reader.ui.folder.RenameFileCallBack;
import com.caldalia.reader.ui.widget.GeneralDialog;
import com.caldalia.reader.utils.MyUtils;
import com.caldalia.reader.utils.PdfUtils;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.List;

import me.goldze.mvvmhabit.bus.RxBus;

/**
 * View model of the file lists (recent and starred, folders, conversions, the reader's file
 * actions): list items from file infos and renaming, on top of the sync and share work of
 * FileExcessViewModel. The confirm dialogs act on GlobalData.selectDatas (the caller fills it) and
 * take the caller's list, from which the handled items are removed; the hooks below (refreshData,
 * refreshItem, checkList, checkSelects, checkShowSnack, refreshFolder) do nothing here and are
 * overridden by the screens.
 */
public class FileFlowViewModel<V extends ViewDataBinding> extends FileExcessViewModel<V> {

    public FileFlowViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    /**
     * Held so the rename callbacks can close the popup; renameDismiss clears it when the popup
     * closes, and screens read it through getBottomPopup.
     */
    private CustomEditTextBottomPopup bottomPopup = null;
    /**
     * The confirm dialog shared by delete, recover and remove; each showSure passes the old one to
     * checkDialog and then builds a new one.
     */
    private GeneralDialog<DialogCenterTipsBinding> sureDialog = null;
    /**
     * The input callback reads this field to find the typed name and the error line.
     */
    private MyBaseDialog newFolderDialog = null;

    public FileItemData convertData(PDFFileInfo info) {
        return MyUtils.convertData(info, false);
    }

    /**
     * A folder-listing item; the conversion folder (fileType 5) counts its tasks and results.
     */
    public FileItemData convertFolderData(PDFFileInfo info) {
        FileItemData data = MyUtils.convertData(info, false);
        // Only directories of fileType 5 are counted; any other item comes back exactly as MyUtils
        // built it.
        if (data.isDirectory() && data.getFileType() == 5) {
            setConvertSize(data);
        }
        return data;
    }

    /**
     * The conversion folder shows as many entries as its screen lists: the conversion tasks of
     * this user plus the files in the results folder.
     */
    public void setConvertSize(FileItemData data) {
        int size = 0;
        try {
            // A failing task query is printed and counts as zero, so the file count still gets
            // set.
            List<?> tasks = WorkTableHelper.Companion.queryByStatusC(MyUtils.getUserId());
            if (tasks != null) {
                size += tasks.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing results folder gives a null list and adds nothing. For example, 3 tasks and 2
        // files give 5, shown as 5项.
        List<File> files = FileUtils.listFilesInDir(GlobalData.pdfToImageSavePath);
        if (files != null) {
            size += files.size();
        }
        data.setContain(size);
        data.setSubTitle(size + "项");
        data.setSubTitleGrid(size + "项");
    }

    /**
     * These hooks are empty here; afterOperation and showNewFolder call them after changing the
     * list, so without overrides only the list object changes.
     */
    public void refreshData() {
    }

    public void refreshItem(int position) {
    }

    public void checkList() {
    }

    /**
     * Leaves select mode; true when there was one to leave.
     */
    public boolean checkSelects() {
        // afterOperation ignores this result and calls it only for the side effect of leaving
        // select mode.
        return false;
    }

    /**
     * After items went to the trash; screens offer an undo.
     */
    public void checkShowSnack(int mode) {
    }

    public void refreshFolder(boolean refresh) {
    }

    public CustomEditTextBottomPopup getBottomPopup() {
        return bottomPopup;
    }

    /**
     * Called with the new path once GlobalData.selectDatas[0] has been renamed.
     */
    public void renameSuccess(String path) {
        // The base version only refreshes; screens can override it to react to the new path.
        refreshData();
    }

    public void renameDismiss() {
        // Clearing the field keeps the complete and cancel handlers from dismissing a popup that
        // is already closed.
        bottomPopup = null;
    }

    /**
     * The rename popup for GlobalData.selectDatas[0].
     */
    public void renameFilesPopup() {
        // The popup needs an activity and at least one selected item; with several items selected,
        // only the first one is renamed.
        if (activity == null || GlobalData.selectDatas.isEmpty()) {
            return;
        }
        // data is the same object that renameFile edits, so after a success data.getPath() already
        // gives the new path, while oldPath keeps the old one.
        final FileItemData data = GlobalData.selectDatas.get(0);
        CustomEditTextBottomPopup popup = new CustomEditTextBottomPopup(activity);
        popup.callBack = new RenameFileCallBack() {
            @Override
            public void complete(String name) {
                // Empty names are caught here to get their own message; renameFile would return -2
                // for them too.
                if (TextUtils.isEmpty(name)) {
                    showMsg(ToastType.WARNING, "请输入文件名！");
                    return;
                }
                String oldPath = data.getPath();
                int result = renameFile(name);
                if (result == 1) {
                    // The cached thumbnail moves to the new path key so it can still be found
                    // there. For example, a/x.pdf renamed to y is stored under a/y.pdf.
                    FileItemThumpData thump = thumpMap.remove(oldPath);
                    if (thump != null) {
                        thumpMap.put(data.getPath(), thump);
                    }
                    renameSuccess(data.getPath());
                    // Dismissing the popup runs callBack.dismiss, which clears bottomPopup through
                    // renameDismiss.
                    if (bottomPopup != null) {
                        bottomPopup.dismiss();
                    }
                } else if (result == -2) {
                    // -2 covers bad characters, a name already taken and a failed rename; -1 means
                    // the file is no longer on disk.
                    showMsg(ToastType.WARNING, "文件重命名失败，请检查文件名是否规范或者文件重名！");
                } else if (result == -1) {
                    showMsg(ToastType.WARNING, "文件已损坏！");
                }
            }

            @Override
            public void cancel() {
                if (bottomPopup != null) {
                    bottomPopup.dismiss();
                }
            }

            @Override
            public void dismiss() {
                renameDismiss();
            }
        };
        popup.setTitleStr(data.getTitle());
        popup.setSubTitleStr(data.getSubTitle());
        FileItemThumpData thump = thumpMap.get(data.getPath());
        // A recycled bitmap cannot be drawn, so in that case the item's icon resource is decoded,
        // just as when no thumbnail exists.
        if (thump != null && thump.thump != null && !thump.thump.isRecycled()) {
            popup.setImgBitmap(thump.thump);
        } else {
            popup.setImgBitmap(BitmapFactory.decodeResource(activity.getResources(), data.getImg()));
        }
        // The field is set before show so the callbacks can reach the popup as soon as it appears.
        bottomPopup = popup;
        // isDestroyOnDismiss makes each popup single-use, so a new one is built on every call.
        new XPopup.Builder(activity)
                .autoOpenSoftInput(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(popup)
                .show();
    }

    /**
     * Deletes the selected items for good (the recycle bin).
     */
    public void showSureDelete(final List<FileItemData> list) {
        // Nothing is deleted until the user presses confirm; the Runnable runs only from that
        // button.
        showSure("彻底删除", "确定彻底删除选中的" + GlobalData.selectDatas.size() + "个文件吗？删除后无法恢复。", new Runnable() {
            @Override
            public void run() {
                showLoading("删除中...");
                FileOperationManager.Companion.deleteFiles(new FileOperationCallUI() {
                    @Override
                    public void callUI(List<? extends FileItemData> datas) {
                        // Each deleted path also has its recycle-bin table rows removed, so the
                        // bin no longer lists files that are gone.
                        for (FileItemData data : datas) {
                            List<RecentlyDeletedTable> tables = WorkTableHelper.Companion.queryByDPathD(data.getPath());
                            if (tables != null) {
                                for (RecentlyDeletedTable table : tables) {
                                    WorkTableHelper.Companion.removeD(table);
                                }
                            }
                        }
                        // datas holds only the items the manager handled; afterOperation compares
                        // its size with the selection to count failures.
                        afterOperation(list, datas, "删除");
                    }
                });
            }
        });
    }

    /**
     * Moves the selected items out of the recycle bin to their old folders.
     */
    public void showSureRecover(final List<FileItemData> list) {
        showSure("恢复文件", "确定恢复选中的" + GlobalData.selectDatas.size() + "个文件吗？", new Runnable() {
            @Override
            public void run() {
                showLoading("恢复中...");
                FileOperationManager.Companion.recoverFiles(new FileOperationCallUI() {
                    @Override
                    public void callUI(List<? extends FileItemData> datas) {
                        // ResCoverEvent is posted only when at least one item came back.
                        if (!datas.isEmpty()) {
                            RxBus.getDefault().post(new ResCoverEvent());
                        }
                        afterOperation(list, datas, "恢复");
                    }
                });
            }
        });
    }

    /**
     * Moves the selected items to the recycle bin; the screen may then offer an undo.
     */
    public void showSureRemove(final List<FileItemData> list) {
        showSure("删除文件", "确定删除选中的" + GlobalData.selectDatas.size() + "个文件吗？删除后可在最近删除中恢复。", new Runnable() {
            @Override
            public void run() {
                showLoading("删除中...");
                FileOperationManager.Companion.removeFiles(new FileOperationCallUI() {
                    @Override
                    public void callUI(List<? extends FileItemData> datas) {
                        // afterOperation runs first so the list and select mode are settled before
                        // the screen may offer an undo for the current mode.
                        afterOperation(list, datas, "删除");
                        if (!datas.isEmpty()) {
                            checkShowSnack(mode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Drops the handled items from the list, leaves select mode and tells the other pages
     * (this one skips its own RemoveEvent).
     */
    private void afterOperation(List<FileItemData> list, List<? extends FileItemData> datas, String action) {
        hideLoading();
        // Loading is hidden even when the screen is closing; in that case the list and messages
        // are left alone.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // removeAll matches items with equals, so the handled items must equal entries in the
        // caller's list.
        list.removeAll(datas);
        checkSelects();
        refreshData();
        checkList();
        // For example, 5 selected and 3 handled give 2 failed and a second message; 5 selected and
        // 5 handled give 0 and no message.
        int failed = GlobalData.selectDatas.size() - datas.size();
        if (datas.isEmpty()) {
            showMsg(ToastType.ERROR, "文件" + action + "失败！");
        } else {
            needRefresh = false;
            RxBus.getDefault().post(new RemoveEvent());
            if (failed > 0) {
                showMsg(ToastType.ERROR, "有" + failed + "个文件" + action + "失败！");
            }
        }
    }

    private void showSure(final String title, final String content, final Runnable sure) {
        if (activity == null) {
            return;
        }
        // The previous dialog goes to checkDialog before the field is pointed at the new one.
        checkDialog(sureDialog);
        sureDialog = new GeneralDialog.Builder<DialogCenterTipsBinding>()
                .layoutId(R.layout.dialog_center_tips)
                .intercept(new GeneralDialog.GeneralDialogEvent<DialogCenterTipsBinding>() {
                    @Override
                    public void getView(DialogCenterTipsBinding mBinding) {
                        mBinding.title.setText(title);
                        mBinding.content.setText(content);
                        // Only two buttons are used: button2 cancels and button3 confirms.
                        mBinding.button1.setVisibility(View.GONE);
                        mBinding.button2.setText("取消");
                        mBinding.button3.setText("确定");
                        mBinding.button2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sureDialog.dismiss();
                            }
                        });
                        mBinding.button3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes before the action starts its loading and file
                                // work.
                                sureDialog.dismiss();
                                sure.run();
                            }
                        });
                    }
                }).getDefault(activity);
        sureDialog.show();
    }

    /**
     * Asks for a name and creates that folder in parent; the new item goes to the top of list.
     */
    public void showNewFolder(final FileItemData parent, final List<FileItemData> list) {
        if (activity == null || parent == null) {
            return;
        }
        checkDialog(newFolderDialog);
        newFolderDialog = DialogManager.getInputDialog(activity, "新建文件夹", "请输入文件夹名称",
                "文件夹名称不规范或已存在", "取消", "确定", null, code -> {
                    // Any code other than 1 counts as cancel and closes the dialog.
                    if (code != 1) {
                        newFolderDialog.dismiss();
                        return;
                    }
                    EditText input = newFolderDialog.findViewById(R.id.input_text);
                    String name = input.getText().toString().trim();
                    File folder = new File(parent.getPath(), name);
                    // The checks stop at the first failure, so mkdirs runs only for a valid new
                    // name. The pattern rejects any of \ / : * ? " < > |, so a name like a/b
                    // fails. On failure the dialog stays open and shows the error line.
                    if (TextUtils.isEmpty(name) || name.matches(".*[\\\\/:*?\"<>|].*") || folder.exists() || !folder.mkdirs()) {
                        TextView error = newFolderDialog.findViewById(R.id.input_error);
                        error.setVisibility(View.VISIBLE);
                        return;
                    }
                    newFolderDialog.dismiss();
                    // The new folder goes in at index 0 and is converted the same way as listed
                    // folders.
                    list.add(0, convertFolderData(PdfUtils.getFileInfoFromFile(folder)));
                    refreshData();
                    checkList();
                    // needRefresh is cleared before NewFolderEvent is posted, as afterOperation
                    // does before RemoveEvent.
                    needRefresh = false;
                    RxBus.getDefault().post(new NewFolderEvent());
                });
        newFolderDialog.show();
    }

    /**
     * Renames GlobalData.selectDatas[0]. A file keeps its extension when the new name has none.
     * Returns 1 on success (the item then holds the new path and name), -2 for an empty, invalid
     * or already used name, -1 when the file is gone.
     */
    public int renameFile(String newName) {
        // Precondition: selectDatas is not empty. renameFilesPopup checks this before it builds
        // the popup.
        FileItemData data = GlobalData.selectDatas.get(0);
        File file = new File(data.getPath());
        if (!file.exists()) {
            return -1;
        }
        // The popup trims the name too, but direct callers may pass null or padded names.
        String name = newName == null ? "" : newName.trim();
        if (TextUtils.isEmpty(name) || name.matches(".*[\\\\/:*?\"<>|].*")) {
            return -2;
        }
        String ext = FileUtils.getFileExtension(file);
        // For example, report.pdf renamed to draft becomes draft.pdf, while draft.txt stays as
        // typed. Folders never get an extension added.
        if (!data.isDirectory() && !TextUtils.isEmpty(ext) && TextUtils.isEmpty(FileUtils.getFileExtension(name))) {
            name = name + "." + ext;
        }
        File newFile = new File(file.getParent(), name);
        // A name already taken returns -2 without the manager being called.
        if (newFile.exists() || !FileOperationManager.Companion.renameFile(data, name)) {
            return -2;
        }
        // The shared item is updated only after a success, so its path and title match the disk.
        data.setPath(newFile.getPath());
        data.setTitle(name);
        return 1;
    }
}
