package com.caldalia.reader.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;

import com.blankj.utilcode.util.FileUtils;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.entity.pdf.PDFFileInfo;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.manager.convert.AsynSaveFile;
import com.cynovel.task.TinyTaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * Files on the phone: the document scans (MediaStore, WeChat and QQ download folders), file
 * facts and formatting, and the local copies of documents reached through a folder grant.
 */
public class PdfUtils {

    /** FileItemData.documentType of a WeChat / QQ document read through a folder grant. */
    public static final int DOCUMENT_WECHAT = 1;
    public static final int DOCUMENT_QQ = 2;

    /** Extensions of the documents the scans list. */
    private static final String[] DOCUMENT_EXTENSIONS = {"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "dwg", "dxf"};

    public static PDFFileInfo getFileInfoFromFile(File file) {
        PDFFileInfo info = new PDFFileInfo();
        info.setFileName(file.getName());
        info.setFilePath(file.getAbsolutePath());
        info.setDirectory(file.isDirectory());
        info.setFileSize(file.isFile() ? file.length() : 0);
        info.setTime(file.lastModified());
        return info;
    }

    /**
     * The documents on shared storage, newest first: MediaStore's files with a document extension
     * that exist on disk. Without a media provider the shared storage is walked instead.
     */
    public static ArrayList<PDFFileInfo> getDocumentData(Context context) {
        ArrayList<PDFFileInfo> list = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        String[] args = new String[DOCUMENT_EXTENSIONS.length];
        for (int i = 0; i < DOCUMENT_EXTENSIONS.length; i++) {
            selection.append(i == 0 ? "" : " OR ").append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
            args[i] = "%." + DOCUMENT_EXTENSIONS[i];
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns.DATA}, selection.toString(), args,
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            List<File> files = new ArrayList<>();
            walk(Environment.getExternalStorageDirectory(), files, 0);
            for (File file : files) {
                list.add(getFileInfoFromFile(file));
            }
            sortNewestFirst(list);
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || !isDocument(path)) continue;
                File file = new File(path);
                if (file.isFile()) {
                    list.add(getFileInfoFromFile(file));
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Fills GlobalData.qqDatas from QQ's download folder. */
    public static void getQqDataFiles() {
        fillDocuments(GlobalData.QQ_STORAGE_PATH, DOCUMENT_QQ, GlobalData.qqDatas);
    }

    /** Fills GlobalData.wechatDatas from WeChat's download folder. */
    public static void getWechatDataFiles() {
        fillDocuments(GlobalData.WECHAT_STORAGE_PATH, DOCUMENT_WECHAT, GlobalData.wechatDatas);
    }

    /**
     * Android 11 and later keep other apps' folders under Android/data out of file access, so
     * they are read through a folder grant instead.
     */
    public static boolean checkSystemLevel() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** E.g. 512 gives "512B", 1536 gives "1.50KB", 3 MiB gives "3.00MB". */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm:ss" in local time. */
    public static String getFileLastModifiedTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /** Whether the item's file is on disk (for a granted document: whether its copy is). */
    public static boolean checkFileExist(FileItemData data) {
        return data != null && data.getPath() != null && new File(data.getPath()).isFile();
    }

    /**
     * Copies a granted document to its local path (FileItemData.path). True once the copy is
     * there.
     */
    public static boolean saveDocumentFile(FileItemData data) {
        if (data == null || data.getPath() == null) return false;
        if (data.getUri() == null) return checkFileExist(data);
        File target = new File(data.getPath());
        File tmp = new File(data.getPath() + ".part");
        if (!FileUtils.createOrExistsDir(target.getParentFile())) return false;
        try (InputStream in = Utils.getContext().getContentResolver().openInputStream(data.getUri());
             OutputStream out = new FileOutputStream(tmp)) {
            if (in == null) return false;
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.delete(tmp);
            return false;
        }
        FileUtils.delete(target);
        if (!tmp.renameTo(target)) return false;
        if (data.getDate() > 0) target.setLastModified(data.getDate());
        return true;
    }

    /** saveDocumentFile on a worker thread; the answer comes on the main thread. */
    public static void saveDocumentAsyn(final FileItemData data, final AsynSaveFile callback) {
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final boolean ok = saveDocumentFile(data);
                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) return;
                        if (ok) {
                            callback.saveSuccessful(data.getPath());
                        } else {
                            callback.saveFailure();
                        }
                    }
                });
            }
        });
    }

    /** A viewer intent for a DWG / DXF file, shared through the app's FileProvider. */
    public static Intent getCadFileIntent(Context context, String path) {
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".sdcardFileProvider", file);
        String ext = FileUtils.getFileExtension(path).toLowerCase(Locale.ROOT);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "dxf".equals(ext) ? "image/vnd.dxf" : "image/vnd.dwg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Lists the documents of one download folder into target. Where files are readable they are
     * listed as they are (documentType 0); otherwise through the granted folder, each with its
     * content uri, its original path in documentPath and, as path, where its local copy goes.
     */
    private static void fillDocuments(String folder, int documentType, List<FileItemData> target) {
        List<FileItemData> found = new ArrayList<>();
        File dir = new File(folder);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && isDocument(file.getName())) {
                    found.add(MyUtils.convertData(getFileInfoFromFile(file), false));
                }
            }
        } else if (checkSystemLevel()) {
            DocumentFile tree = grantedTree(folder);
            if (tree != null) {
                String copies = GlobalData.cachePath + File.separator + "documents" + File.separator + documentType;
                for (DocumentFile doc : tree.listFiles()) {
                    String name = doc.getName();
                    if (!doc.isFile() || name == null || !isDocument(name)) continue;
                    PDFFileInfo info = new PDFFileInfo();
                    info.setFileName(name);
                    info.setFilePath(copies + File.separator + name);
                    info.setFileSize(doc.length());
                    info.setTime(doc.lastModified());
                    FileItemData item = MyUtils.convertData(info, false);
                    item.setDocumentType(documentType);
                    item.setDocumentPath(folder + File.separator + name);
                    item.setUri(doc.getUri());
                    found.add(item);
                }
            }
        }
        sortItemsNewestFirst(found);
        target.clear();
        target.addAll(found);
    }

    /** The granted tree for a folder under the primary shared storage, or null. */
    private static DocumentFile grantedTree(String folder) {
        Context context = Utils.getContext();
        if (!FileUriUtils.isGrant(context, folder)) return null;
        String root = "/storage/emulated/0/";
        if (!folder.startsWith(root)) return null;
        String docId = "primary:" + folder.substring(root.length());
        Uri treeUri = android.provider.DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", docId);
        try {
            return DocumentFile.fromTreeUri(context, treeUri);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isDocument(String name) {
        String ext = FileUtils.getFileExtension(name).toLowerCase(Locale.ROOT);
        for (String e : DOCUMENT_EXTENSIONS) {
            if (e.equals(ext)) return true;
        }
        return false;
    }

    /** Depth-limited walk that skips hidden folders and Android/. */
    private static void walk(File dir, List<File> out, int depth) {
        File[] files = dir == null || depth > 8 ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.getName().startsWith(".")) continue;
            if (file.isDirectory()) {
                if (depth == 0 && "Android".equals(file.getName())) continue;
                walk(file, out, depth + 1);
            } else if (isDocument(file.getName())) {
                out.add(file);
            }
        }
    }

    private static void sortNewestFirst(List<PDFFileInfo> list) {
        java.util.Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
    }

    private static void sortItemsNewestFirst(List<FileItemData> list) {
        java.util.Collections.sort(list, (a, b) -> Long.compare(b.getDate(), a.getDate()));
    }
}
