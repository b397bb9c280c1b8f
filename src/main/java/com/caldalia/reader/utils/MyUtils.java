package com.caldalia.reader.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.caldalia.reader.R;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.entity.event.RecentlyReadEvent;
import com.caldalia.reader.entity.filesync.FileSyncState;
import com.caldalia.reader.entity.pdf.PDFFileInfo;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.entity.table.RecentlyReadTable;
import com.caldalia.reader.helper.WorkTableHelper;
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.Collator;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import me.goldze.mvvmhabit.bus.RxBus;

/**
 * The app's shared helpers: file types and list items, file names, sorting, saving MuPDF
 * documents, request parameters and signatures, and formatting.
 * <p>
 * File type codes (distinguishFileType): 0 other, 1 pdf, 2 image (jpg, jpeg, png), 3 doc,
 * 4 docx, 5 xls, 6 xlsx, 7 ppt, 8 pptx, 9 dwg, 10 dxf, 11 txt.
 */
public class MyUtils {

    /**
     * The channel id sent as "qd". This build belongs to no distribution channel, so it reports
     * "default".
     */
    public static String QD = "default";

    private static final long FAST_CLICK_MS = 500;
    private static long lastClickTime = Long.MIN_VALUE / 2;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    // ============================== file types ==============================

    /** Takes an extension ("pdf") or a file name / path ("/a/b.PDF"). */
    public static int distinguishFileType(String ext) {
        switch (extension(ext)) {
            case "pdf":
                return 1;
            case "jpg":
            case "jpeg":
            case "png":
                return 2;
            case "doc":
                return 3;
            case "docx":
                return 4;
            case "xls":
                return 5;
            case "xlsx":
                return 6;
            case "ppt":
                return 7;
            case "pptx":
                return 8;
            case "dwg":
                return 9;
            case "dxf":
                return 10;
            case "txt":
                return 11;
            default:
                return 0;
        }
    }

    /** The list icon of a file type code. */
    public static int getListImg(int type) {
        if (isWord(type)) return R.mipmap.list_icon_word;
        if (isExcel(type)) return R.mipmap.list_icon_excel;
        if (isPpt(type)) return R.mipmap.list_icon_ppt;
        if (isCad(type)) return R.mipmap.list_icon_cad;
        if (type == 2) return R.mipmap.list_icon_image;
        return R.mipmap.list_icon_file;
    }

    private static int getGridImg(int type, String ext) {
        if (isWord(type)) return R.mipmap.file_word8;
        if (isExcel(type)) return R.mipmap.file_excel8;
        if (isPpt(type)) return R.mipmap.file_ppt8;
        if (isCad(type)) return R.mipmap.file_cad8;
        if (type == 2) return "png".equals(ext) ? R.mipmap.file_png8 : R.mipmap.file_jpg8;
        if (type == 11) return R.mipmap.file_txt8;
        return R.mipmap.file_pdf_thumbnail_grid;
    }

    public static boolean isPdf(String path) {
        return isPdf(distinguishFileType(path));
    }

    public static boolean isPdf(int type) {
        return type == 1;
    }

    public static boolean isPdf(FileItemData data) {
        return data != null && !data.isDirectory() && isPdf(data.getPath());
    }

    public static boolean isWord(int type) {
        return type == 3 || type == 4;
    }

    public static boolean isExcel(int type) {
        return type == 5 || type == 6;
    }

    public static boolean isPpt(int type) {
        return type == 7 || type == 8;
    }

    public static boolean isCad(String path) {
        return isCad(distinguishFileType(path));
    }

    public static boolean isCad(int type) {
        return type == 9 || type == 10;
    }

    /** Word, Excel or PowerPoint. */
    public static boolean isOffce(String path) {
        int type = distinguishFileType(path);
        return isWord(type) || isExcel(type) || isPpt(type);
    }

    /** A picture the app shows itself: jpg, jpeg or png. */
    public static boolean isJpg(String path) {
        return distinguishFileType(path) == 2;
    }

    private static String extension(String s) {
        if (s == null) return "";
        String ext = s.contains(".") || s.contains("/") ? FileUtils.getFileExtension(s) : s;
        return ext == null ? "" : ext.toLowerCase(Locale.ROOT);
    }

    // ============================== files ==============================

    /**
     * A name for name (only its last path segment counts) that is free in dir: the name itself,
     * else "base(1).ext", "base(2).ext", ... Null for a null name.
     */
    public static String dealRepeatFile(String dir, String name) {
        if (name == null) return null;
        name = new File(name).getName();
        if (dir == null || !new File(dir, name).exists()) return name;
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            String candidate = base + "(" + i + ")" + ext;
            if (!new File(dir, candidate).exists()) return candidate;
        }
    }

    public static FileItemData convertData(PDFFileInfo info, boolean isRoot) {
        return convertData(info, isRoot, true);
    }

    /**
     * The list item of a file or folder. A file gets its type's icons and "date size" (grid:
     * date) as subtitle; a folder gets "N项" with withDetail (N entries counted), the app's own
     * folders their icons and fileType (5 for 转换, 3 for 我的文件). With isRoot the app folders
     * 传输 and 转换 have no per-item menu (more 0); every other item has the more button.
     */
    public static FileItemData convertData(PDFFileInfo info, boolean isRoot, boolean withDetail) {
        FileItemData data = new FileItemData();
        String path = info.getFilePath();
        data.setPath(path);
        data.setTitle(info.getFileName());
        data.setDirectory(info.isDirectory());
        data.setDate(info.getTime());
        data.setFileSize(info.getFileSize());
        String time = PdfUtils.getFileLastModifiedTime(info.getTime());
        data.setTime(time);
        data.setMore(R.mipmap.list_btn_more7);
        if (info.isDirectory()) {
            data.setSuffix("");
            boolean transfer = (GlobalData.appPath + "/" + GlobalData.FILE_FOLDER_LABEL1).equals(path);
            boolean convert = (GlobalData.appPath + "/" + GlobalData.FILE_FOLDER_LABEL3).equals(path);
            data.setImg(transfer ? R.mipmap.list_folder_transfer : R.mipmap.list_folder_default);
            data.setImgGrid(transfer ? R.mipmap.file_folder_transfer_grid : R.mipmap.file_folder_default_grid);
            if (convert) {
                data.setFileType(5);
            } else if ((GlobalData.appPath + "/" + GlobalData.FILE_FOLDER_LABEL4).equals(path)) {
                data.setFileType(3);
            }
            if (isRoot && (transfer || convert)) {
                data.setMore(0);
            }
            if (withDetail) {
                data.setContain(FileUtils.listFilesInDir(path).size());
            }
            data.setSubTitle(data.getContain() + "项");
            data.setSubTitleGrid(data.getContain() + "项");
        } else {
            String ext = extension(info.getFileName());
            int type = distinguishFileType(ext);
            data.setSuffix(ext);
            data.setImg(getListImg(type));
            data.setImgGrid(getGridImg(type, ext));
            data.setSubTitle(time + " " + PdfUtils.FormetFileSize(info.getFileSize()));
            data.setSubTitleGrid(time);
        }
        return data;
    }

    public static FileItemData getFileItemData(String path) {
        return convertData(PdfUtils.getFileInfoFromFile(new File(path)), false);
    }

    /**
     * The cloud path of a local file: its path below the app folder (e.g. "/我的文件/a.pdf"), or
     * "/" + its name for a file elsewhere.
     */
    public static String getUploadPath(String path) {
        if (path == null) return "/";
        if (path.startsWith(GlobalData.appPath + "/")) {
            return path.substring(GlobalData.appPath.length());
        }
        return "/" + new File(path).getName();
    }

    /** Records path as just read (localType 0 inside the app folder, 1 for a phone file); the Recent tab refreshes. */
    public static void saveRecentlyRead(String path) {
        if (TextUtils.isEmpty(path)) return;
        int localType = path.startsWith(GlobalData.appPath + "/") ? 0 : 1;
        WorkTableHelper.Companion.insertUpdateTimeR(new RecentlyReadTable(path, localType));
        RxBus.getDefault().post(new RecentlyReadEvent());
    }

    /**
     * Sorts list in place and returns it: folders first, then files; mode 1 by name, 2 by date,
     * 3 by size (folders by entry count); up ascending, else descending.
     */
    public static List<FileItemData> pageFileDataSorts(int mode, boolean up, List<FileItemData> list) {
        if (list == null || list.size() < 2) return list;
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Comparator<FileItemData> key;
        if (mode == 1) {
            key = (a, b) -> collator.compare(String.valueOf(a.getTitle()), String.valueOf(b.getTitle()));
        } else if (mode == 3) {
            key = (a, b) -> a.isDirectory() ? Integer.compare(a.getContain(), b.getContain())
                    : Long.compare(a.getFileSize(), b.getFileSize());
        } else {
            key = (a, b) -> Long.compare(a.getDate(), b.getDate());
        }
        final Comparator<FileItemData> ordered = up ? key : key.reversed();
        list.sort((a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : ordered.compare(a, b));
        return list;
    }

    /** pageFileDataSorts on every list of the map. */
    public static void mapFileDataSorts(int mode, boolean up, Map<String, List<FileItemData>> maps) {
        if (maps == null) return;
        for (List<FileItemData> list : maps.values()) {
            pageFileDataSorts(mode, up, list);
        }
    }

    /** Remembers a file's sync state for this process, keyed by its path. */
    public static void saveFileState(String key, FileSyncState state) {
        if (key == null) return;
        synchronized (GlobalData.FileSyncStateMap) {
            GlobalData.FileSyncStateMap.put(key, state);
        }
    }

    public static void clearFileState() {
        synchronized (GlobalData.FileSyncStateMap) {
            GlobalData.FileSyncStateMap.clear();
        }
    }

    // ============================== MuPDF ==============================

    public static void closeCore(MuPDFCore core) {
        if (core != null) {
            core.onDestroy();
        }
    }

    /** Writes the open document to path. */
    public static boolean savePdf(MuPDFCore core, String path) {
        if (core == null || core.isDestroy() || TextUtils.isEmpty(path)) return false;
        File parent = new File(path).getParentFile();
        if (parent != null) FileUtils.createOrExistsDir(parent);
        return core.savePdf(path);
    }

    /**
     * Saves core to path (whatever is at path is replaced) and opens that copy, unlocked with
     * password when it needs one. closeOld closes core once it is saved. Null on failure.
     */
    public static MuPDFCore saveTmpFile(MuPDFCore core, String path, boolean closeOld, String password) {
        if (core == null || core.isDestroy() || TextUtils.isEmpty(path)) return null;
        File target = new File(path);
        File tmp = new File(path + ".new");
        FileUtils.delete(tmp);
        if (!savePdf(core, tmp.getPath())) {
            FileUtils.delete(tmp);
            return null;
        }
        if (closeOld) closeCore(core);
        FileUtils.delete(target);
        if (!tmp.renameTo(target)) return null;
        try {
            MuPDFCore copy = new MuPDFCore(path);
            if (copy.needsPassword() && !copy.authenticatePassword(password == null ? "" : password)) {
                copy.onDestroy();
                return null;
            }
            return copy;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // ============================== UI ==============================

    public static Drawable createRectangleDrawable(int fillColor, int strokeColor, int strokeWidth, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** radii: top-left, top-right, bottom-right, bottom-left (or the 8 x/y values). */
    public static Drawable createRectangleDrawable(int fillColor, int strokeColor, int strokeWidth, float[] radii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        float[] corners = radii;
        if (radii.length == 4) {
            corners = new float[8];
            for (int i = 0; i < 4; i++) {
                corners[2 * i] = radii[i];
                corners[2 * i + 1] = radii[i];
            }
        }
        drawable.setCornerRadii(corners);
        return drawable;
    }

    /** Turns off the item-change fade, so refreshed rows do not flicker. */
    public static void clearAnimation(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator == null) return;
        animator.setChangeDuration(0);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /** The icon of an annotation edit type (EditPdfUtils.getAnnotationType). */
    public static int getShowImgByType(int type) {
        switch (type) {
            case 2:
                return R.mipmap.comment_icon_highlight;
            case 3:
                return R.mipmap.comment_icon_strikethrough;
            case 4:
                return R.mipmap.comment_icon_underline;
            case 5:
                return R.mipmap.comment_icon_wavyline;
            case 6:
            case 7:
                return R.mipmap.comment_icon_pencil;
            case 8:
                return R.mipmap.comment_icon_marker;
            case 9:
            case 10:
                return R.mipmap.comment_icon_eraser;
            case 11:
                return R.mipmap.comment_icon_text;
            case 13:
                return R.mipmap.comment_icon_stamp;
            case 14:
                return R.mipmap.comment_icon_shape;
            default:
                return R.mipmap.img_note;
        }
    }

    /** True when the previous call came less than 500 ms ago. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    /**
     * 0 when shared storage can be written; -1 not mounted, -2 no storage permission, -3 (Android
     * 11+) no all-files access.
     */
    public static int checkSdcard(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) return -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager() ? 0 : -3;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED ? 0 : -2;
    }

    // ============================== formatting ==============================

    /** At most two decimals, no trailing zeros: 39.9 gives "39.9", 40.0 gives "40". */
    public static String formatDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Always two decimals: 40 gives "40.00". */
    public static String formatDouble2(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The first number in text ("原价198元" gives 198.0), or 0. */
    public static double extractNumber(String text) {
        if (text == null) return 0;
        Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    /**
     * A share link's validity as the deadline dialog names it: "永久" for the far-future expiry
     * (2099), else whole days such as "7天". Both times in the same unit, seconds or millis.
     */
    public static String getDateStr(long createdAt, long expiredAt) {
        long scale = expiredAt > 100_000_000_000L ? 1000 : 1;
        if (expiredAt / scale >= 4070880000L) return "永久";
        long days = Math.round((expiredAt - createdAt) / (86400.0 * scale));
        return Math.max(days, 0) + "天";
    }

    /** The time days from now, in epoch milliseconds. */
    public static long getValidTime(int days) {
        return System.currentTimeMillis() + days * 86_400_000L;
    }

    /** Epoch milliseconds (UTC). */
    public static long getUTCTimeMillis() {
        return System.currentTimeMillis();
    }

    /** length letters and digits from a secure random source. */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    // ============================== account and requests ==============================

    /** The signed-in user's id, or "" when nobody is signed in. */
    public static String getUserId() {
        Optional<UserInfoDataEntity> info = UserSP.getUserInfo();
        if (info.isPresent() && info.get().getUser() != null && info.get().getUser().getId() != null) {
            return info.get().getUser().getId();
        }
        return "";
    }

    /** The "ext" report: os, os_ver and version as JSON. */
    public static String getExtReport() {
        TreeMap<String, String> ext = new TreeMap<>();
        ext.put("os", "android");
        ext.put("os_ver", "" + DeviceUtils.getSDKVersionCode());
        ext.put("version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode());
        return GsonUtils.toJson(ext);
    }

    /** The device id sent to the server: lower-case hex MD5 of the Android id. */
    public static String getAndroidIDMd5(String androidId) {
        return EncryptUtils.encryptMD5ToString(androidId == null ? "" : androidId).toLowerCase(Locale.ROOT);
    }

    /** How a password travels: Base64 of its UTF-8 MD5 digest. */
    public static String getBase64Md5(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(md5, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Request signature: lower-case hex MD5 over the parameters sorted by name, written as name
     * then value with no separators ("sign" itself and null values left out). No secret key goes
     * in: this build holds none.
     */
    public static String sign(Map<String, Object> params) {
        return EncryptUtils.encryptMD5ToString(sortedPairs(params)).toLowerCase(Locale.ROOT);
    }

    /**
     * The md5 signature of the URL-signed calls: lower-case hex MD5 of secret + content (the
     * query's request_id, sign_method and timestamp pairs) + the sorted body pairs + secret. The
     * secret is whatever the caller passes.
     */
    public static String sign2(Map<String, Object> params, String content, String secret) {
        String s = (secret == null ? "" : secret) + (content == null ? "" : content) + sortedPairs(params)
                + (secret == null ? "" : secret);
        return EncryptUtils.encryptMD5ToString(s).toLowerCase(Locale.ROOT);
    }

    private static String sortedPairs(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) return "";
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() == null || "sign".equals(e.getKey())) continue;
            sb.append(e.getKey()).append(e.getValue());
        }
        return sb.toString();
    }

    /** Conversion options of PDF to Office: the same JSON the task key is made from. */
    public static String getCF(int lang) {
        return "{\"lang\":" + lang + ",\"note\":1,\"image\":1,\"ocr\":1}";
    }

    /** Conversion options of compression, with level shifted down by one as in the task key. */
    public static String getCF2(int lang, int level) {
        return "{\"lang\":" + lang + ",\"note\":1,\"image\":1,\"ocr\":1,\"level\":" + (level - 1) + "}";
    }

    /** Conversion options of Office / CAD to PDF: the default language. */
    public static String getCF3() {
        return getCF(GlobalData.O2P_LANG);
    }
}
