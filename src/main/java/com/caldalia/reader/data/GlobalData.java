/*
 * Holds process-wide state and constants shared across the reader. These include folder labels,
 * request and event codes, string keys, and storage paths built from the app's files and cache
 * directories. They also include file lists for browsing and selection, conversion and sync
 * queues, the open PDF cores and outlines, task flags, and annotation colour presets. Every member
 * is static, so any class reads and writes the same values without an instance. The first access
 * to GlobalData calls Utils.getContext(), so a Context must already be available by then.
 */
package com.caldalia.reader.data;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.caldalia.reader.entity.download.DownloadConvertData;
import com.caldalia.reader.entity.download.TaskConvertData;
import com.caldalia.reader.entity.filesync.FileSyncState;
import com.caldalia.reader.entity.filesync.TaskFileSyncData;
import com.caldalia.reader.entity.mupdf.Item;
import com.caldalia.reader.entity.server.AnnotationStylingColorData;
import com.caldalia.reader.entity.server.DeviceInfoEntity;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.entity.server.PdfEditData;
import com.caldalia.reader.entity.server.TransportListData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import me.goldze.mvvmhabit.utils.Utils;

public class GlobalData {

    public static final String FILE_FOLDER_LABEL0 = "最近"; // 最近打开
    public static final String FILE_FOLDER_LABEL1 = "传输"; // 传输列表
    public static final String FILE_FOLDER_LABEL2 = "手机文件";
    public static final String FILE_FOLDER_LABEL3 = "转换"; // 转换列表
    public static final String FILE_FOLDER_LABEL4 = "我的文件"; // 最上层文件夹
    public static final String FILE_FOLDER_LABEL41 = "其他";
    public static final String FILE_FOLDER_LABEL5 = "最近删除"; // 最近删除文件
    public static final String FILE_FOLDER_LABEL6 = "微信文件";
    public static final String FILE_FOLDER_LABEL7 = "QQ文件";
    public static final String FILE_FOLDER_LABEL8 = "收藏夹";
    public static final String FILE_FOLDER_LABEL9 = "图片";
    public static final String FILE_FOLDER_LABEL10 = "我的图片";

    /**
     * Absolute paths under primary external storage. The two longer paths repeat the root text
     * literally instead of building on ROOT_STORAGE_PATH, so editing one constant does not move
     * the others.
     */
    public static final String ROOT_STORAGE_PATH = "/storage/emulated/0/Android/data";
    public static final String WECHAT_STORAGE_PATH = "/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download"; // 微信文件夹路径
    public static final String QQ_STORAGE_PATH = "/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"; // QQ文件夹路径


    /****    common    ****/
    public static final int MAX_DEAL_PAGE = 10; // 一次页面操作的最大页数
    /**
     * Result codes sit in 9001–9004 and event codes in 7001–7009, so a value from one group never
     * equals a value from the other.
     */
    public static final int ACTIVITY_RESULT1 = 9001;
    public static final int ACTIVITY_RESULT2 = 9002;
    public static final int ACTIVITY_RESULT3 = 9003;
    public static final int ACTIVITY_RESULT4 = 9004;


    public static final int EVENT1 = 7001;
    public static final int EVENT2 = 7002;
    public static final int EVENT3 = 7003;
    public static final int EVENT4 = 7004;
    public static final int EVENT5 = 7005;
    public static final int EVENT6 = 7006;
    public static final int EVENT7 = 7007;
    public static final int EVENT8 = 7008;
    public static final int EVENT9 = 7009;

    /**
     * Each key's value is its own name, so "DATA3" written as a literal and DATA3 refer to the
     * same key.
     */
    public static final String DATA1 = "DATA1";
    public static final String DATA2 = "DATA2";
    public static final String DATA3 = "DATA3";
    public static final String DATA4 = "DATA4";
    public static final String DATA5 = "DATA5";
    public static final String DATA6 = "DATA6";
    public static final String DATA7 = "DATA7";
    public static final String DATA8 = "DATA8";
    public static final String DATA9 = "DATA9";

    public static String LOAD_MSG_TXT = "";

    /**** O2P FORMAT  ****/
    public static final String O2P_FORMAT = "pdf";
    /**
     * Defaults describing a conversion request; selectConvertFormat further down copies O2P_FORMAT
     * when the class loads.
     */
    public static final int O2P_LANG = 19;
    public static final int O2P_LEVE = 0;

    public static final String MUPDF_BOOKMARKS_TAG = "My Bookmarks";

    /**
     * Starts null and holds whatever Intent is stored here later; nothing in this class sets it.
     */
    public static Intent andServer = null;
    // path
    public static String appPath = Utils.getContext().getFilesDir().getAbsolutePath() + File.separator + "MyFiles"; // application files absolute path
    /**
     * Static fields initialize top to bottom, so cachePath must stay above the temporary paths
     * built from it. For example, with cache directory C, tmpSrcPath becomes C +
     * "/TmpSrcFile.pdf".
     */
    public static String cachePath= Utils.getContext().getCacheDir().getAbsolutePath();
    public static String scannerTmpPath = cachePath + File.separator + "scanner";
    public static String tmpSrcPath = cachePath + File.separator + "TmpSrcFile.pdf"; // 临时pdf保存路径
    public static String tmpTgtPath = cachePath + File.separator + "TmpTgtFile.pdf"; // 临时pdf保存路径
    public static String tmpCorePath = cachePath + File.separator + "TmpCoreFile.pdf"; // 临时pdf保存路径
    public static String tmpPrintPath = cachePath + File.separator + "TmpPrintFile.pdf"; // 临时pdf保存路径
    /**
     * Built from appPath and two labels. With files directory F, the result is F/MyFiles/转换/我的图片.
     */
    public static String pdfToImageSavePath = appPath + File.separator + FILE_FOLDER_LABEL3 + File.separator + FILE_FOLDER_LABEL10; // 图片保存路径

    // file choose
    public static String phoneName = "";
    /**
     * Copy-on-write lists give each iterator a snapshot, so a screen can loop over them while
     * another thread adds items. Each write copies the whole backing array.
     */
    public static List<FileItemData> phoneDatas = new CopyOnWriteArrayList<>();
    public static boolean isSearchPhoneData = false; // 是否正在搜索中
    public static List<FileItemData> phoneDatas2 = new CopyOnWriteArrayList<>();
    public static List<FileItemData> phoneDatas3 = new CopyOnWriteArrayList<>(); // 用于手机文件展示
    public static List<FileItemData> wechatDatas = new CopyOnWriteArrayList<>(); // 用于微信文件展示
    public static List<FileItemData> qqDatas = new CopyOnWriteArrayList<>(); // 用于QQ文件展示
    /**
     * These search nodes pass the path first and the display name second, all rooted under
     * appPath.
     */
    public static FileItemData searchFileItemData = new FileItemData(appPath + "/file", "文件"); // 一级目录搜索"文件"
    public static FileItemData searchRecentlyItemData = new FileItemData(appPath + "/recently", "最近"); // 一级目录搜索"最近"
    public static FileItemData searchFavoriteItemData = new FileItemData(appPath + "/favorite", "收藏夹"); // 一级目录搜索"收藏夹"
    /**
     * Uses the three-argument constructor with the name first. Its path repeats the text of
     * FILE_FOLDER_LABEL4 literally, so renaming the label does not rename this node.
     */
    public static FileItemData rootFileItemData = new FileItemData("我的文件", appPath + "/我的文件", 3); // 文件夹展示的根节点
    /**
     * The "/转换" literal matches FILE_FOLDER_LABEL3, which pdfToImageSavePath uses. Both point at
     * the same folder only while the literal and the label agree.
     */
    public static FileItemData convertFileItemData = new FileItemData(appPath + "/转换", "转换"); // 转换文件的目录
    // select && operate
    public static List<FileItemData> selectDatas = new CopyOnWriteArrayList<>();
    /**
     * Shares the copy-on-write type of selectDatas, so the selection and completion lists can be
     * read while they are being edited.
     */
    public static List<FileItemData> completeDatas = new CopyOnWriteArrayList<>();
    public static List<Integer> selectNums = new CopyOnWriteArrayList<>();
    public static String srcPath = "";

    /**
     * The synchronized wrapper locks individual calls on its own monitor. Its iterator still comes
     * from the inner copy-on-write list, so a loop walks a snapshot.
     */
    public static List<DownloadConvertData> downConvertDatas = Collections.synchronizedList(new CopyOnWriteArrayList<DownloadConvertData>()); // 下载转换列表
    public static List<TaskConvertData> convertDatas = Collections.synchronizedList(new CopyOnWriteArrayList<TaskConvertData>()); // 转换列表

    // file sync
    public static List<TaskFileSyncData> FileSyncDatas = new CopyOnWriteArrayList<>();
    // 文件同步状态Map
    public static Map<String, FileSyncState> FileSyncStateMap = new HashMap<>();

    // remote
    public static List<TransportListData> transportListData = new CopyOnWriteArrayList<>(); // 传输记录

    // mupdfCore
    public static volatile boolean isReplaceCore = false;
    /**
     * Both replacement fields are volatile, so a core swapped in on one thread is seen by other
     * threads without locking. muPDFCore and printCore have no such guarantee.
     */
    public static volatile MuPDFCore replaceCore = null;
    public static MuPDFCore muPDFCore = null;
    public static MuPDFCore printCore = null;

    /**
     * Outline items for the open document, held in copy-on-write lists that can be read during
     * rebuilds.
     */
    public static CopyOnWriteArrayList<Item> mFlatOutline = new CopyOnWriteArrayList<Item>();
    public static CopyOnWriteArrayList<Item> mBookOutline = new CopyOnWriteArrayList<Item>();

    /**
     * Volatile only orders replacement of the reference itself. Writes to fields of the
     * PdfEditData it holds are not ordered by it.
     */
    public static volatile PdfEditData pdfReadEditState = new PdfEditData();

    public static int img2PdfEnter = 0 ;
    public static boolean isPrinting = false; // 是否正在打印

    /**
     * Volatile lets a worker that polls these flags see a change made on another thread at its
     * next check.
     */
    public static volatile boolean myTaskIng = false; // 异步任务正在执行中
    public static volatile boolean cancelMerge = false; // cancel task merge
    public static volatile boolean cancelMyTask = false; // cancel task
    // 分割线/下划线颜色
    public static final String GREEN_UNDER_LINE = "#FFE3E5E6";
    public static final String RED_UNDER_LINE = "#FFFB3F50";
    /**
     * Parsed when the class loads. A malformed string would make Color.parseColor throw and fail
     * class initialization. These ints hold different colours from the String constants above, so
     * the pairs are not interchangeable.
     */
    public static final int GREEN_UNDER_LINE_COLOR = Color.parseColor("#FF2C7EDF");
    public static final int RED_UNDER_LINE_COLOR = Color.parseColor("#FFFB4B5B");

    // 记录转换格式
    public static String selectConvertFormat = GlobalData.O2P_FORMAT;
    /**
     * Starts at the same 19 as O2P_LANG but as a separate literal, so changing O2P_LANG alone
     * leaves this default unchanged. The level starts at -1 while O2P_LEVE is 0.
     */
    public static int selectConvertLang = 19;
    public static int selectConvertLevel = -1;

    public static String convertSaveName = ""; // 转换保存的名字

    public static String judgeSaveNameKey = ""; // 最后一次记录的转换的文件名字

    // img2pdf保存的名字
    public static String imgToPdfSaveName = "";

    public static Bitmap showCover; // 图片展示的bitmap

    public static boolean downloadX5SdkIng = false; // 正在下载X5

    /**
     * Entries are lowercase with no dot. Because contains() compares exactly, "PDF" or ".pdf"
     * finds no match unless the caller normalizes first.
     */
    public static List<String> checkSuffixList = new ArrayList<String>(){{
        add("pdf");
        add("docx");
        add("doc");
        add("xlsx");
        add("xls");
        add("pptx");
        add("ppt");
    }};

    /**
     * Zero before any document has been read.
     */
    public static int pdfCurrentPage = 0; // 当前阅读的页码

    public static boolean hasNavigationBar = false; // 全面屏手机是否有导航栏

    public static String filePath;

    public static boolean isConverting = false; // 正在转换中

    public static String passWord;

    // 标注相关
    public static AnnotationStylingColorData colorData = new AnnotationStylingColorData();
    static {
        // This block runs after the colorData initializer because it comes later in the class. All
        // six preset colours also appear in AnnotationStylingColorCustom.
        colorData.alpha = 1;
        colorData.c1 = "#FF4015";
        colorData.c2 = "#FE8648";
        colorData.c3 = "#FFF76B";
        colorData.c4 = "#96D35F";
        colorData.c5 = "#3A87FD";
        colorData.c6 = "#B18CFE";
    }
    /**
     * A bare folder name, not an absolute path, so whoever uses it supplies the parent directory.
     */
    public static final String stampCachePath = "stamp";
    // 自定义颜色列表
    public static String[] AnnotationStylingColorCustom = {
            "#FEFFFE", "#EBEBEB", "#D6D6D6", "#C2C2C2", "#ADADAD", "#999999", "#858585", "#707070", "#5C5C5C", "#474747", "#333333", "#000000",
            "#00374A", "#011D57", "#11053B", "#2E063D", "#3C071B", "#5C0701", "#5A1C00", "#583300", "#563D00", "#666100", "#4F5504", "#263E0F",
            "#004D65", "#012F7B", "#1A0A52", "#450D59", "#551029", "#831100", "#7B2900", "#7A4A00", "#785800", "#8D8602", "#6F760A", "#38571A",
            "#016E8F", "#0042A9", "#2C0977", "#61187C", "#791A3D", "#B51A00", "#AD3E00", "#A96800", "#A67B01", "#C4BC00", "#9BA50E", "#4E7A27",
            "#008CB4", "#0056D6", "#371A94", "#7A219E", "#99244F", "#E22400", "#DA5100", "#D38301", "#D19D01", "#F5EC00", "#C3D117", "#669D34",
            "#00A1D8", "#0061FD", "#4D22B2", "#982ABC", "#B92D5D", "#FF4015", "#FF6A00", "#FFAB01", "#FCC700", "#FEFB41", "#D9EC37", "#76BB40",
            "#01C7FC", "#3A87FD", "#5E30EB", "#BE38F3", "#E63B7A", "#FE6250", "#FE8648", "#FEB43F", "#FECB3E", "#FFF76B", "#E4EF65", "#96D35F",
            "#52D6FC", "#74A7FF", "#864FFD", "#D357FE", "#EE719E", "#FF8C82", "#FEA57D", "#FEC777", "#FED977", "#FFF994", "#EAF28F", "#B1DD8B",
            "#93E3FC", "#A7C6FF", "#B18CFE", "#E292FE", "#F4A4C0", "#FFB5AF", "#FFC5AB", "#FED9A8", "#FDE4A8", "#FFFBB9", "#F1F7B7", "#CDE8B5",
            "#CBF0FF", "#D2E2FE", "#D8C9FE", "#EFCAFE", "#F9D3E0", "#FFDAD8", "#FFE2D6", "#FEECD4", "#FEF1D5", "#FDFBDD", "#F6FADB", "#DEEED4"
    };

    /**
     * Created empty at class load and filled in by other code.
     */
    public static DeviceInfoEntity deviceInfoEntity = new DeviceInfoEntity();

    public static int checkMemberType = 0;
}
