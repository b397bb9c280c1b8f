/*
 * Helpers for a cloud file-conversion flow that compresses, converts and uploads documents and
 * tracks each task. A task key is an MD5 over the source file's hash, name, target format, action
 * code, user id and an options string, and the same key is used for the local table, the in-memory
 * GlobalData lists, the cache zip names and the signed request maps. getConvertType and getActs
 * translate between the numeric CONVERT_TYPE values and the action strings. uploadFile blocks its
 * caller until the OSS callback reports success or failure, so it has to run off the main thread.
 * Progress is estimated from a row's stored calcTime rather than reported by the server.
 */
package com.caldalia.reader.utils;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.caldalia.reader.R;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.entity.download.DownloadConvertData;
import com.caldalia.reader.entity.download.TaskConvertData;
import com.caldalia.reader.entity.event.ConvertRequestEvent;
import com.caldalia.reader.entity.server.StstokenEntity;
import com.caldalia.reader.entity.table.ConvertTable;
import com.caldalia.reader.helper.WorkTableHelper;
import com.caldalia.reader.manager.oss.AliyunManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * Stateless holder of static helpers; the only mutable state it touches lives in GlobalData and in
 * the table reached through WorkTableHelper.
 */
public class ConvertUtil {

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes; checkSize accepts a file of exactly this size.
     */
    private static long FILE_MAX_SIZE = 100 * 1024 * 1024;

    /**
     * Language labels for a picker; each label pairs by index with the entry at the same position
     * in langValue, so both lists must keep the same length and order.
     */
    public static List<String> langKey = new ArrayList<String>(){{
        add("中文简体");
        add("中文繁体");
        add("德语");
        add("俄语");
        add("法语");
        add("葡萄牙语");
        add("日语");
        add("韩语");
        add("瑞典语");
        add("西班牙语");
        add("希伯来语");
        add("意大利语");
        add("英语美国");
        add("英语英国");
    }};

    /**
     * Codes sent as lang for the label at the same index in langKey, e.g. index 0 gives 19 and
     * index 13 gives 27.
     */
    public static List<Integer> langValue = new ArrayList<Integer>(){{
        add(19);
        add(20);
        add(38);
        add(89);
        add(33);
        add(83);
        add(53);
        add(58);
        add(102);
        add(100);
        add(43);
        add(52);
        add(26);
        add(27);
    }};

    /**
     * Display labels for target formats, index-aligned with formatValue, e.g. "Excel(*.xlsx)"
     * pairs with "xlsx".
     */
    public static List<String> formatKey = new ArrayList<String>(){{
        add("Word(*.docx)");
        add("Word(*.doc)");
        add("Excel(*.xlsx)");
        add("PowerPoint(*.pptx)");
    }};

    /**
     * Format strings placed in the key and the request ext field; getConvertFileIcon and
     * getConvertFileTitle branch on these same strings.
     */
    public static List<String> formatValue = new ArrayList<String>(){{
        add("docx");
        add("doc");
        add("xlsx");
        add("pptx");
    }};

    public static List<String> formatValueCad = new ArrayList<String>(){{
        add("dwg");
        add("dxf");
    }};

    /**
     * Takes the codes produced by getSelectConvert (1, 3, 4, 5) and returns a mipmap id; any other
     * value, including 0, yields 0.
     */
    public static int getShowConvertImg(int select) {
        switch (select) {
            case 1:
                return R.mipmap.img_word;
            case 3:
                return R.mipmap.img_excel;
            case 4:
                return R.mipmap.img_ppt;
            case 5:
                return R.mipmap.img_cad;
            default:
                return 0;
        }
    }

    /**
     * Collapses each pair of MyUtils.distinguishFileType codes into one selection code, e.g. 5 or
     * 6 become 3, which getShowConvertImg turns into the Excel image; unlisted types give 0.
     */
    public static int getSelectConvert(String sx) {
        switch (MyUtils.distinguishFileType(sx)) {
            case 3:
            case 4:
                return 1;
            case 5:
            case 6:
                return 3;
            case 7:
            case 8:
                return 4;
            case 9:
            case 10:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Example: md5 "ab", name "a.pdf", format "docx", rawValue "cp2o", user "u1", lang 19
     * concatenate to abа.pdfdocxcp2ou1{"lang":19,"note":1,"image":1,"ocr":1} in that exact order,
     * and the MD5 hex of that is lowercased; changing the order or the JSON text changes every
     * key.
     */
    public static String getKey(String rawValue, String userId, String fileMD5String, String fileName, String format, int lang) {
        String sign = fileMD5String + fileName + format + rawValue + userId + "{\"lang\":" + lang + ",\"note\":1,\"image\":1,\"ocr\":1}";
        return EncryptUtils.encryptMD5ToString(sign).toLowerCase();
    }

    /**
     * Same as getKey but the JSON also carries level minus one, so level 2 is signed as "level":1;
     * callers pass the user-facing level.
     */
    public static String getKey2(String rawValue, String userId, String fileMD5String, String fileName, String format, int lang, int level) {
        String sign = fileMD5String + fileName + format + rawValue + userId + "{\"lang\":" + lang + ",\"note\":1,\"image\":1,\"ocr\":1,\"level\":" + (level - 1) + "}";
        return EncryptUtils.encryptMD5ToString(sign).toLowerCase();
    }

    public static String getKey3(String rawValue, String userId, String fileMD5String, String fileName, String format, int lang) {
        String sign = fileMD5String + fileName + format + rawValue + userId + "{\"lang\":" + lang + ",\"note\":1,\"image\":1,\"ocr\":1}";
        return EncryptUtils.encryptMD5ToString(sign).toLowerCase();
    }

    /**
     * Maps the convert type to its action code and key builder; types 4 and 5 both sign as
     * cad2pdf, level only matters for type 2, and an unknown type returns an empty key.
     */
    public static String getKeys(int convertType, String userId, String fileMD5String, String fileName, String format, int lang, int level) {
        if (convertType == CONVERT_TYPE_1) {
            return getKey("cp2o", userId, fileMD5String, fileName, format, lang);
        }else if (convertType == CONVERT_TYPE_2) {
            return getKey2("cmp", userId, fileMD5String, fileName, format, lang, level);
        }else if (convertType == CONVERT_TYPE_3) {
            return getKey3("o2p", userId, fileMD5String, fileName, format, lang);
        }else if (convertType == CONVERT_TYPE_4) {
            return getKey3("cad2pdf", userId, fileMD5String, fileName, format, lang);
        }else if (convertType == CONVERT_TYPE_5) {
            return getKey3("cad2pdf", userId, fileMD5String, fileName, format, lang);
        }
        return "";
    }

    /**
     * Inverse of getConvertType except that types 4 and 5 both map to cad2pdf; unknown types give
     * an empty string.
     */
    public static String getActs(int convertType) {
        if (convertType == CONVERT_TYPE_1) {
            return "cp2o";
        }else if (convertType == CONVERT_TYPE_2) {
            return "cmp";
        }else if (convertType == CONVERT_TYPE_3) {
            return "o2p";
        }else if (convertType == CONVERT_TYPE_4) {
            return "cad2pdf";
        }else if (convertType == CONVERT_TYPE_5) {
            return "cad2pdf";
        }
        return "";
    }

    /**
     * Supplies the x.cf option string: type 1 uses the language, type 2 the language and level,
     * and types 3 to 5 share one argument-less value.
     */
    public static String getXcfs(int convertType, ConvertRequestEvent entity) {
        if (convertType == CONVERT_TYPE_1) {
            return MyUtils.getCF(entity.lang);
        }else if (convertType == CONVERT_TYPE_2) {
            return MyUtils.getCF2(entity.lang, entity.level);
        }else if (convertType == CONVERT_TYPE_3) {
            return MyUtils.getCF3();
        }else if (convertType == CONVERT_TYPE_4) {
            return MyUtils.getCF3();
        }else if (convertType == CONVERT_TYPE_5) {
            return MyUtils.getCF3();
        }
        return "";
    }

    /**
     * Only IOException is caught and turned into false; other runtime exceptions still propagate.
     */
    public static boolean zip(String srcPath, String zipPath) {
        try {
            ZipUtils.zipFile(srcPath, zipPath);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The first argument is handed to ZipUtils.unzipFile as the archive and the second as its
     * target; failure to read or write is reported as false.
     */
    public static boolean unzip(String srcPath, String zipPath) {
        try {
            ZipUtils.unzipFile(srcPath, zipPath);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hashes the whole file to rebuild the task key and returns the first stored row for it, or
     * null if this file, format, language and level were never submitted.
     */
    public static ConvertTable checkTask(int cType, String path, String format, int lang, int level) {
        return queryConvertForKey(getKeys(cType, MyUtils.getUserId(), getFileMd5(path), getFileName(path), format, lang, level));
    }

    public static boolean checkSize(String path) {
        return getFileSize(path) <= FILE_MAX_SIZE;
    }

    /**
     * Used both for the size limit and for the size sent in the upload callback parameters.
     */
    public static long getFileSize(String path) {
        return FileUtils.getFileLength(path);
    }

    public static String getFileName(String path) {
        return FileUtils.getFileName(path);
    }

    public static String getFileMd5(String path) {
        return EncryptUtils.encryptMD5File2String(path);
    }

    public static boolean exists(String path) {
        return FileUtils.isFileExists(path);
    }

    public static final int CONVERT_TYPE_1 = 1;//pdf转格式
    public static final int CONVERT_TYPE_2 = 2;//pdf压缩
    public static final int CONVERT_TYPE_3 = 3;//格式转pdf
    public static final int CONVERT_TYPE_4 = 4;//CAD转pdf
    /**
     * Shares the cad2pdf action with type 4; getConvertType picks 5 when the source suffix is
     * present and not pdf.
     */
    public static final int CONVERT_TYPE_5 = 5;

    /**
     * Returns 0 for an unrecognised action; the suffix is only consulted for cad2pdf.
     */
    public static int getConvertType(String type, String sfx) {
        if ("cp2o".equals(type)) {
            return CONVERT_TYPE_1;
        }else if ("cmp".equals(type)) {
            return CONVERT_TYPE_2;
        }else if ("o2p".equals(type)) {
            return CONVERT_TYPE_3;
        }else if ("cad2pdf".equals(type)) {//由格式判断是类型4还是5
            // Case-insensitive: ("cad2pdf", "dwg") gives 5, while ("cad2pdf", "PDF") or
            // ("cad2pdf", "") gives 4.
            if (!TextUtils.isEmpty(sfx) && !"pdf".equals(sfx.toLowerCase())) {
                return CONVERT_TYPE_5;
            }
            return CONVERT_TYPE_4;
        }
        return 0;
    }

    /**
     * Passes an empty suffix, which is fine here because only the compression type gets a filename
     * prefix.
     */
    public static String getDownName(String type) {
        int t = getConvertType(type, "");
        if (t == CONVERT_TYPE_2) {
            return "压缩_";
        }
        return "";
    }

    /**
     * Compression tasks get their own title, download text and saved-location text; every other
     * type shares the conversion wording in these three helpers.
     */
    public static String getCovertTitle(int convertType) {
        if (convertType == CONVERT_TYPE_2) {
            return "压缩";
        }
        return "转换";
    }

    public static String getDownloadTexts(int convertType) {
        if (convertType == CONVERT_TYPE_2) {
            return "";
        }
        return "文件已下载到本地";
    }

    public static String getDownloadText2s(int convertType) {
        if (convertType == CONVERT_TYPE_2) {
            return "已保存到“转换”文件夹";
        }
        return "";
    }

    /**
     * Returns only the first row when several share the key, and null when none exist, so callers
     * must null-check.
     */
    public static ConvertTable queryConvertForKey(String key) {
        List<ConvertTable> list = WorkTableHelper.Companion.queryByKeyC(key);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Linear scan of the shared download list returning the first entry whose key matches, or
     * null.
     */
    public static DownloadConvertData findDownConvertData(final String key) {
        for (DownloadConvertData downloadConvertData : GlobalData.downConvertDatas) {
            if (key.equals(downloadConvertData.key)) {
                return downloadConvertData;
            }
        }
        return null;
    }

    /**
     * Same lookup against the running-task list, matching on convertKey.
     */
    public static TaskConvertData findTaskConvertData(final String key) {
        for (TaskConvertData convertData : GlobalData.convertDatas) {
            if (convertData.convertKey.equals(key)) {
                return convertData;
            }
        }
        return null;
    }

    public static void deleteTableData(String key) {
        WorkTableHelper.Companion.removeByKeyC(key);
    }

    /**
     * Deletes by row id, for callers that hold a row rather than its key.
     */
    public static void deleteTableData(int id) {
        WorkTableHelper.Companion.removeByIdC(id);
    }

    /**
     * Any exception while querying or computing is swallowed and reported as 0 progress, as is a
     * missing row.
     */
    public static int queryProgress(String key) {
        try {
            List<ConvertTable> list = WorkTableHelper.Companion.queryByKeyC(key);
            if (list != null && list.size() > 0) {
                return calcProgress(list.get(0).getCalcTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Progress rises by 2 for every full 3 seconds since createTime and stops at 80, leaving the
     * rest for the real completion signal.
     */
    public static int calcProgress(long createTime) {
        try {
            // Example: 45,000 ms elapsed gives 15, doubled to 30; 150,000 ms gives 50, doubled to
            // 100, which the cap turns into 80.
            int s = (int) ((System.currentTimeMillis() - createTime) / 3000);
            s *= 2;
            return s <= 80 ? s : 80;
        } catch (Exception e) {
            e.printStackTrace();
            return 80;
        }
    }

    /**
     * Restarts a stored task by clearing its status and calcTime and saving it; returns false when
     * no row exists or its status is 3, leaving that row untouched.
     */
    public static boolean updateTableInitStatus(String convertKey) {
        List<ConvertTable> list = WorkTableHelper.Companion.queryByKeyC(convertKey);
        if (list != null && list.size() > 0) {
            if (list.get(0).getStatus() == 3) {
                return false;
            }
            list.get(0).setStatus(0);
            list.get(0).setCalcTime(0L);
            WorkTableHelper.Companion.updateC(list.get(0));
            return true;
        }
        return false;
    }

    /**
     * Builds the signed request for resuming a task; a null password is dropped by setParams so
     * x.ky is then neither sent nor signed.
     */
    public static TreeMap<String, Object> getTaskResumeParams(String key, int convertType, ConvertRequestEvent entity) {
        Map<String, Object> params = ConvertUtil.setParams(
                "product", "xdan",
                "key", key,
                "sk", "fh",
                "act", getActs(convertType),
                "time", MyUtils.getUTCTimeMillis(),
                "ext", entity.format,
                "x.cf", getXcfs(convertType, entity),
                "x.ky", entity.password
        );
        // Sign is computed before it is added, so it covers every other entry but not itself;
        // adding fields after this line would leave them unsigned.
        params.put("sign", MyUtils.sign(params));
        // Copying into a TreeMap returns the parameters sorted by key name.
        return new TreeMap<>(params);
    }

    /**
     * Signed request carrying only product, sk and time, used to obtain the temporary credentials
     * that uploadFile consumes.
     */
    public static TreeMap<String, Object> getStsTokenParams() {
        Map<String, Object> params = ConvertUtil.setParams(
                "product", "xdan",
                "sk", "fh",
                "time", MyUtils.getUTCTimeMillis()
        );
        params.put("sign", MyUtils.sign(params));
        return new TreeMap<>(params);
    }

    /**
     * Like getTaskResumeParams but without ext, x.cf or x.ky; the same sign-then-sort order
     * applies.
     */
    public static TreeMap<String, Object> getTaskCancelParams(String key, int convertType) {
        Map<String, Object> params = ConvertUtil.setParams(
                "product", "xdan",
                "key", key,
                "sk", "fh",
                "act", getActs(convertType),
                "time", MyUtils.getUTCTimeMillis()
        );
        params.put("sign", MyUtils.sign(params));
        return new TreeMap<>(params);
    }

    // Builds a map from alternating key/value arguments, skipping null values
    public static Map<String, Object> setParams(Object... o) {
        Map<String, Object> map = new ArrayMap<>();
        if (o != null) {
            String key = "";
            // i counts from 1, so odd i reads a key and even i stores the value at i-1 under the
            // key read just before it, e.g. ("a", 1, "b", null) yields {a=1}.
            for (int i = 1; i <= o.length; i++) {
                if (i % 2 == 0) {
                    Object value = o[i - 1];
                    if (value != null) {
                        map.put(key, value);
                    }
                } else {
                    // A non-String in a key position throws ClassCastException, and a trailing key
                    // without a value is never stored.
                    key = (String) o[i - 1];
                }
            }
        }
        return map;
    }

    /**
     * Local cache path for the archive built for upload, distinct from the download archive named
     * by getDownZipName.
     */
    public static String getZipPath(String key) {
        return GlobalData.cachePath + File.separator + key + "-转换.zip";
    }

    // Uploads synchronously, blocking until the OSS callback reports the result
    public static boolean uploadFile(int cType, String key, StstokenEntity ststokenEntity, ConvertRequestEvent entity, String zipPath) {
        // A new manager is created per call with the temporary credentials from the token
        // response.
        AliyunManager manager = new AliyunManager();
        manager.init(Utils.getContext(),
                ststokenEntity.getToken().getAccessKeyId(),
                ststokenEntity.getToken().getAccessKeySecret(),
                ststokenEntity.getToken().getSecurityToken());
        String userId = MyUtils.getUserId();
        // The size sent here is that of the source file at entity.data, not of the zip being
        // uploaded.
        Map<String, String> params = manager.getCallbackParams(cType, key, getFileSize(entity.data.getPath()), userId, entity.format, entity.password, entity.lang, entity.level);
        // Each call keeps its own result, set only by onSuccess, so overlapping uploads stay apart.
        final boolean[] uploaded = {false};
        CountDownLatch down = new CountDownLatch(1);
        manager.uploadFile(userId,
                key,
                zipPath,
                params,
                manager.getObjectKeys(cType, userId, key),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploaded[0] = true;
                down.countDown();
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                down.countDown();
            }
        }, new OSSProgressCallback<PutObjectRequest>() {
            // Progress reports are ignored; the caller learns only the final result.
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        try {
            // This blocks the calling thread until either callback fires. If the wait is
            // interrupted, the interrupt status is restored and the method returns the result
            // held at that moment, normally false.
            down.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
        return uploaded[0];
    }

    /**
     * Builds a download entry from a stored row, copying its URL, key and id.
     */
    public static DownloadConvertData newDownloadData(ConvertTable item) {
        DownloadConvertData data = new DownloadConvertData();
        // A compression row with a non-empty reserved1 keeps that stored name as is.
        if ("cmp".equals(item.getType()) && !TextUtils.isEmpty(item.getReserved1())) {
            data.repeatName = item.getReserved1();
        }else {
            // Example: type cmp with empty reserved1, local file /a/report.pdf and toFormat pdf
            // give 压缩_report.pdf; other types get no prefix, so report.docx.
            data.repeatName = getDownName(item.getType()) + FileUtils.getFileNameNoExtension(item.getLocalFilePath()) + "." + item.getToFormat();
        }
        data.downUrl = item.getDownloadUrl();
        data.key = item.getKey();
        data.id = item.getId();
        return data;
    }

    /**
     * Cache path for a downloaded archive; uses the same key so one task maps to one file.
     */
    public static String getDownZipPath(String key) {
        return GlobalData.cachePath + File.separator + getDownZipName(key);
    }

    public static String getDownZipName(String key) {
        return key + "-下载.zip";
    }

    /**
     * Swaps the title's extension for the target format, e.g. title plan.pdf with format docx
     * gives plan.docx.
     */
    public static String getConvertFileName(ConvertRequestEvent entity) {
        return FileUtils.getFileNameNoExtension(entity.data.getTitle()) + "." + entity.format;
    }

    /**
     * Word, Excel and PowerPoint accept both old and new extensions; any unlisted format falls
     * back to the Word icon.
     */
    public static int getConvertFileIcon(ConvertRequestEvent entity) {
        if ("docx".equals(entity.format) || "doc".equals(entity.format)) {
            return R.mipmap.list_icon_word;
        }else if ("xlsx".equals(entity.format) || "xls".equals(entity.format)) {
            return R.mipmap.list_icon_excel;
        }else if ("pptx".equals(entity.format) || "ppt".equals(entity.format)) {
            return R.mipmap.list_icon_ppt;
        }else if ("jpg".equals(entity.format)) {
            return R.mipmap.list_icon_pic6;
        }else if ("dxf".equals(entity.format) || "dwg".equals(entity.format)) {
            return R.mipmap.list_icon_cad6;
        }else if ("pdf".equals(entity.format)) {
            return R.mipmap.list_icon_file;
        }
        return R.mipmap.list_icon_word;
    }

    /**
     * For a non-pdf target the title comes from the format alone; for a pdf target it depends on
     * the source file's extension.
     */
    public static String getConvertFileTitle(ConvertRequestEvent entity) {
        if ("docx".equals(entity.format) || "doc".equals(entity.format)) {
            return "PDF转Word";
        }else if ("xlsx".equals(entity.format) || "xls".equals(entity.format)) {
            return "PDF转Excel";
        }else if ("pptx".equals(entity.format) || "ppt".equals(entity.format)) {
            return "PDF转PPT";
        }else if ("jpg".equals(entity.format)) {
            return "PDF转图片";
        }else if ("dxf".equals(entity.format) || "dwg".equals(entity.format)) {
            return "PDF转CAD";
        }else if ("pdf".equals(entity.format)) {
            // The suffix is read from the source path, not from the display title used by
            // getConvertFileName.
            String sfx = FileUtils.getFileExtension(entity.data.getPath());
            if (TextUtils.isEmpty(sfx)) {
                return "转换";
            }
            // Comparisons are lowercased, so a source named X.PDF still gets the compression
            // title; an unlisted suffix falls through to the generic title.
            if ("pdf".equals(sfx.toLowerCase())) {
                return "PDF压缩";
            }else if ("docx".equals(sfx.toLowerCase()) || "doc".equals(sfx.toLowerCase())) {
                return "Word转PDF";
            }else if ("xlsx".equals(sfx.toLowerCase()) || "xls".equals(sfx.toLowerCase())) {
                return "Excel转PDF";
            }else if ("pptx".equals(sfx.toLowerCase()) || "ppt".equals(sfx.toLowerCase())) {
                return "PPT转PDF";
            }else if ("dxf".equals(sfx.toLowerCase()) || "dwg".equals(sfx.toLowerCase())) {
                return "CAD转PDF";
            }
        }
        return "转换";
    }
}
