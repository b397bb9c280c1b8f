package com.caldalia.reader.ui.recently;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.FileUtils;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.entity.pdf.PDFFileInfo;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.manager.file.FileOperationManager;
import com.caldalia.reader.utils.MyUtils;

import java.io.File;

/**
 * View model of the file lists (recent and starred, folders, conversions, the reader's file
 * actions): list items from file infos and renaming, on top of the sync and share work of
 * FileExcessViewModel.
 */
public class FileFlowViewModel<V extends ViewDataBinding> extends FileExcessViewModel<V> {

    public FileFlowViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    public FileItemData convertData(PDFFileInfo info) {
        return MyUtils.convertData(info, false);
    }

    /**
     * Renames GlobalData.selectDatas[0]. A file keeps its extension when the new name has none.
     * Returns 1 on success (the item then holds the new path and name), -2 for an empty, invalid
     * or already used name, -1 when the file is gone.
     */
    public int renameFile(String newName) {
        FileItemData data = GlobalData.selectDatas.get(0);
        File file = new File(data.getPath());
        if (!file.exists()) {
            return -1;
        }
        String name = newName == null ? "" : newName.trim();
        if (TextUtils.isEmpty(name) || name.matches(".*[\\\\/:*?\"<>|].*")) {
            return -2;
        }
        String ext = FileUtils.getFileExtension(file);
        if (!data.isDirectory() && !TextUtils.isEmpty(ext) && TextUtils.isEmpty(FileUtils.getFileExtension(name))) {
            name = name + "." + ext;
        }
        File newFile = new File(file.getParent(), name);
        if (newFile.exists() || !FileOperationManager.Companion.renameFile(data, name)) {
            return -2;
        }
        data.setPath(newFile.getPath());
        data.setTitle(name);
        return 1;
    }
}
