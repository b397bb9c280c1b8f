/*
 * Runs the PDF reading screen: it opens a file handed over by a VIEW intent, shows it in a
 * PDFViewAnnotation, and routes toolbar actions to other screens or background tasks. open() asks
 * ConvertManager for a MuPDFCore asynchronously, asks for a password if the core needs one, and
 * fills the docPers permission flags. It then restores the saved page, crop and view settings in
 * createUI2 and builds the viewer in initPdfview. Most actions pass two gates first:
 * checkEditDialog, which stops while unsaved edits sit in Constants.recordList, and
 * checkAccessType, which checks PDF permissions on a worker thread before the startType dispatcher
 * runs. State is shared with other screens through viewModel.coreConvert and GlobalData statics
 * such as muPDFCore, replaceCore and pdfReadEditState. finish() sets isFinish, and onPause then
 * releases the core and clears static outline data.
 */
package com.caldalia.reader.ui.pdf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynovel.task.TinyTaskExecutor;
import com.artifex.mupdf.fitz.Document;
import com.artifex.mupdf.fitz.Link;
import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.Rect;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.helper.PDFViewAnnotation;
import com.github.barteksc.pdfviewer.helper.PdfViewDraw;
import com.github.barteksc.pdfviewer.listener.OnBarChangeListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageClickAnnotationListener;
import com.github.barteksc.pdfviewer.listener.OnPageClickLinkListener;
import com.github.barteksc.pdfviewer.listener.OnPageClickListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnShowListener;
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.github.barteksc.pdfviewer.scroll.MyScrollHandle;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.Constants;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.github.barteksc.pdfviewer.util.Util;
import com.gyf.immersionbar.ImmersionBar;
import com.jackwang.ioscheck.IOSSwitchButton;
import com.jackwang.ioscheck.SwitchListener;
import com.tencent.mmkv.MMKV;
import com.caldalia.reader.R;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UmengEventConfig;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.databinding.ActivityPdfReadBinding;
import com.caldalia.reader.databinding.DialogPdfToolBinding;
import com.caldalia.reader.databinding.PopuMorePdf5Binding;
import com.caldalia.reader.entity.edit.EditRecordData;
import com.caldalia.reader.entity.event.BookmarkEvent;
import com.caldalia.reader.entity.event.OpenMemberState;
import com.caldalia.reader.entity.event.PageStateEvent;
import com.caldalia.reader.entity.event.RefreshThumpEvent;
import com.caldalia.reader.entity.event.ReloadPdfPageEvent;
import com.caldalia.reader.entity.event.ReopenPdfEvent;
import com.caldalia.reader.entity.mupdf.Item;
import com.caldalia.reader.entity.pdf.PDFFileInfo;
import com.caldalia.reader.entity.server.DialogData;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.entity.server.PdfEditData;
import com.caldalia.reader.entity.server.PdfPermission;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.helper.DialogHelper;
import com.caldalia.reader.helper.MobclickAgentHelper;
import com.caldalia.reader.helper.PdfOutlineHelper;
import com.caldalia.reader.helper.PdfboxHelper;
import com.caldalia.reader.logger.MLog;
import com.caldalia.reader.manager.MyPrintManager;
import com.caldalia.reader.manager.TbsManager;
import com.caldalia.reader.manager.convert.AsynGetCore;
import com.caldalia.reader.manager.convert.ConvertManager;
import com.caldalia.reader.manager.library.DialogManager;
import com.caldalia.reader.ui.base.MyBaseDialog;
import com.caldalia.reader.ui.base.MyBasePopuWindow;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.base.MyBottomSheetDialog;
import com.caldalia.reader.ui.base.design.BaseActivityDesign;
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign;
import com.caldalia.reader.ui.base.design.PopuWindowDesign;
import com.caldalia.reader.ui.catalogue.CatalogueActivity;
import com.caldalia.reader.ui.croppdf.CropPdfActivity;
import com.caldalia.reader.ui.encrypt.EncryptActivity;
import com.caldalia.reader.ui.merge.MergeActivity;
import com.caldalia.reader.ui.openmember.OpenMemberActivity3;
import com.caldalia.reader.ui.pageoperation.PageOperationActivity;
import com.caldalia.reader.ui.pagereplace.PageReplaceActivity;
import com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectActivity;
import com.caldalia.reader.ui.pdfgroup.PdfDeclaimActivity;
import com.caldalia.reader.ui.searchpdf.SearchPdf2Activity;
import com.caldalia.reader.ui.split.SplitActivity;
import com.caldalia.reader.ui.widget.GeneralDialog;
import com.caldalia.reader.utils.EditPdfUtils;
import com.caldalia.reader.utils.MyUtils;
import com.caldalia.reader.utils.NavigationUtils;
import com.caldalia.reader.utils.PdfUtils;

import es.dmoral.toasty.Toasty;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import razerdp.basepopup.BasePopupWindow;

/**
 * Screen for one opened PDF, using data binding and PdfReadViewModel. viewModel.coreConvert stays
 * null until the getCore callback in open() delivers a core, so many methods below return early
 * when it is null.
 */
public class PdfReadCoreActivity extends BaseActivityDesign<ActivityPdfReadBinding, PdfReadViewModel> {
    private static final String TAG = "PdfReadCoreActivity_";
    public String activityTag = "PdfReadActivity";
    /**
     * Used for the permission-password dialog in needAccess2, for judgePweType in
     * checkAccessPreview, and to load the PDFBox document in startDecrypt.
     */
    protected PdfboxHelper pdfboxHelper = new PdfboxHelper();
    /**
     * Used only by the open-password dialog in showNeedPassword2, which also gives it the file
     * path.
     */
    protected PdfboxHelper pdfboxHelper2 = new PdfboxHelper();
    protected DialogHelper dialogHelper = new DialogHelper();
    /**
     * True from showJumpPage until the jump dialog is dismissed.
     */
    protected boolean isShowJump = false;
    /**
     * One-based page number typed into the jump dialog, or -1 while the field is empty. Only
     * 1..pageCount is accepted, and the viewer is given pageJump - 1.
     */
    protected int pageJump = -1;
    //当前页码
    protected int currentPage = 0;
    //是否连续翻页
    protected boolean continuousCheck = true;
    /**
     * Stored as PDF_READ_NIGHT and passed to the viewer builder and to setNightMode.
     */
    protected boolean nightCheck = false;
    protected String filePath = "";
    /**
     * Whether the top and bottom toolbars are shown. Only showButtons and hideButtons flip it, and
     * only when it differs from the requested state.
     */
    protected boolean mButtonsVisible = true;
    /**
     * WIDTH in portrait and in landscape continuous mode; HEIGHT only in landscape paged mode. It
     * is recomputed on rotation, when the flip mode changes, and in dealScreenDirection.
     */
    protected FitPolicy pageFitPolicy = FitPolicy.WIDTH;
    protected int screenDirection = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Set in finish(). Async callbacks check it so they do no more work on a closing screen, and
     * onPause uses it to run destroyReader.
     */
    protected boolean isFinish = false;
    protected boolean enterDeclaim = false;
    /**
     * When printIng is true at the next onResume, the flag is cleared and the file at this path is
     * deleted on a worker thread.
     */
    protected String tmpPrintPath = GlobalData.tmpPrintPath;
    protected boolean printIng = false;
    /**
     * 0 when no password came with the intent and 1 when one did. After a password dialog it holds
     * PdfboxHelper.getPwdType(). checkAccessPreview grants everything when it is 6, and
     * showNeedPassword2 branches on 6 and 4.
     */
    protected int pwdType = 0;
    /**
     * 文件权限
     * 0:文档可以打开
     * 1:打印文档
     * 2:复制文本和图形
     * 3:添加或修改文本批注和填充表单域
     * 4:修改文档
     */
    protected boolean[] docPers = {false, false, false, false, false};
    //启动类型（0：普通启动，1：解密启动）
    protected int startType = 0;
    //预览裁剪模式（0：原文件（无裁剪），1：自动裁剪)
    protected int cropMode = 0;
    protected MMKV kv = MMKV.defaultMMKV();
    //需要通知PDFView刷新显示的内容
    protected boolean needRefreshView = false;
    /**
     * Local copies of the core's manual-crop values. onResume writes them back into the core when
     * cropMode > 1, because onPause has just reset the core's crop mode to 0.
     */
    protected Rect cropRect = new Rect();
    protected Rect symmetryRect = new Rect();
    protected boolean isEven = true;
    //加载模式（0：普通加载，1：自动裁剪加载）
    protected int showLoadingMode = 0;
    //PDF阅读界面、PDF综合编辑界面
    protected PDFViewAnnotation pdfView;
    /**
     * Equals filePath after getFileSyncInfo. It is also the key passed to showExistsDialog when
     * sync state is -3.
     */
    protected String fileSyncKey = "";
    /**
     * Set to true when the jump dialog opens its keyboard, and again on dismiss if
     * recordKeboardHeight is positive.
     */
    protected boolean isChangeKeboard = false;
    protected int recordKeboardHeight = 0;
    /**
     * Makes the two-finger paging tip appear only the first time edit mode is entered in this
     * activity instance.
     */
    private boolean isShowSlidTip = false;
    /**
     * Handles every button in the tool bottom sheet, and each branch first dismisses the sheet.
     * For the office, CAD and decrypt actions, PAY_LABEL is set before checkLoginAndVip2 and reset
     * to PAY_UNKNOWN only when the check passes, so the label stays set only when the gate blocks.
     * Type codes then reach startType: 1, 3 and 4 call convertKit with the same number, 17 calls
     * convertKit(5), 9 opens the image dialog, 11 split, 12 compress, 13 encrypt, 16 extract and
     * 19 replace. Merge skips the permission check.
     */
    private View.OnClickListener pdfToolClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.close) {
                pdfToolDialog.dismiss();
            } else if (view.getId() == R.id.pdf2word) {
                MobclickAgentHelper.onEvent(PdfReadCoreActivity.this, "pdf_view_more_pdf2office");
                pdfToolDialog.dismiss();
                UmengEventConfig.PAY_LABEL = "pdf2office";
                if(viewModel.checkLoginAndVip2()){
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
                    checkAccessType(1, new PdfPermission());
                }
            } else if (view.getId() == R.id.pdf2excel) {
                MobclickAgentHelper.onEvent(PdfReadCoreActivity.this, "pdf_view_more_pdf2office");
                pdfToolDialog.dismiss();
                UmengEventConfig.PAY_LABEL = "pdf2office";
                if(viewModel.checkLoginAndVip2()){
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
                    checkAccessType(3, new PdfPermission());
                }
            } else if (view.getId() == R.id.pdf2ppt) {
                MobclickAgentHelper.onEvent(PdfReadCoreActivity.this, "pdf_view_more_pdf2office");
                pdfToolDialog.dismiss();
                UmengEventConfig.PAY_LABEL = "pdf2office";
                if(viewModel.checkLoginAndVip2()){
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
                    checkAccessType(4, new PdfPermission());
                }
            } else if (view.getId() == R.id.pdf2img) {
                MobclickAgentHelper.onEvent(PdfReadCoreActivity.this, "pdf_view_more_pdf2img");
                pdfToolDialog.dismiss();
                checkAccessType(9, new PdfPermission());
            } else if (view.getId() == R.id.pdf2cad) {
                MobclickAgentHelper.onEvent(PdfReadCoreActivity.this, "pdf_view_more_pdf2cad");
                pdfToolDialog.dismiss();
                UmengEventConfig.PAY_LABEL = "pdf2cad";
                if(viewModel.checkLoginAndVip2()){
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
                    checkAccessType(17, new PdfPermission());
                }
            } else if (view.getId() == R.id.pdf_extract) {
                MobclickAgentHelper.onEvent(PdfReadCoreActivity.this, "pdf_view_tool_extract");
                pdfToolDialog.dismiss();
                // Extraction asks for one type-2 permission flag instead of a default
                // PdfPermission, so checkAccessType tests one specific document permission.
                checkAccessType(16, new PdfPermission(2, false, true, false, false));
            } else if (view.getId() == R.id.pdf_replace) {
                pdfToolDialog.dismiss();
                checkAccessType(19, new PdfPermission());
            } else if (view.getId() == R.id.pdf_merge) {
                MobclickAgentHelper.onEvent(PdfReadCoreActivity.this, "pdf_view_tool_merge");
                pdfToolDialog.dismiss();
                startMergePage();
            } else if (view.getId() == R.id.pdf_split) {
                MobclickAgentHelper.onEvent(PdfReadCoreActivity.this, "pdf_view_tool_split");
                pdfToolDialog.dismiss();
                checkAccessType(11, new PdfPermission());
            } else if (view.getId() == R.id.pdf_compress) {
                MobclickAgentHelper.onEvent(PdfReadCoreActivity.this, "pdf_view_tool_compress");
                pdfToolDialog.dismiss();
                checkAccessType(12, new PdfPermission());
            } else if (view.getId() == R.id.pdf_encrypt) {
                MobclickAgentHelper.onEvent(PdfReadCoreActivity.this, "pdf_view_tool_encryption");
                pdfToolDialog.dismiss();
                checkAccessType(13, new PdfPermission());
            } else if (view.getId() == R.id.pdf_decrypt) {
                MobclickAgentHelper.onEvent(PdfReadCoreActivity.this, "pdf_view_tool_del_pwd");
                pdfToolDialog.dismiss();
                UmengEventConfig.PAY_LABEL = "pdf_del_pwd";
                if(viewModel.checkLoginAndVip2()){
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
                    startDecrypt();
                }
            }
        }
    };
    //页面超链接事件处理
    private OnPageClickLinkListener onPageClickLinkListener = new OnPageClickLinkListener() {
        @Override
        public void onPageClickLink(int page, Link link) {

        }
    };
    //页面事件处理
    private OnPageClickListener onPageClickListener = new OnPageClickListener() {
        // A tap on a page toggles the toolbars, except while buildTextAttStatus is 3, when taps
        // are left to the text-editing state.
        @Override
        public void onPageClick(int page) {
            //部分编辑状态时不触发点击事件
            if (pdfView.operationState.buildTextAttStatus == 3) {
                return;
            }
            if (!mButtonsVisible) {
                showButtons();
            } else {
                hideButtons();
            }
        }
    };
    //批注点击事件处理
    private OnPageClickAnnotationListener onPageClickAnnotationListener = new OnPageClickAnnotationListener() {
        @Override
        public void onPageClickAnnotation(int page, PDFAnnotation pdfAnnotation) {
            showAnnotation(pdfAnnotation);
        }
    };
    private OnLoadCompleteListener onLoadCompleteListener = new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int nbPages) {
        }
    };
    private OnPageErrorListener onPageErrorListener = new OnPageErrorListener() {
        @Override
        public void onPageError(int page, Throwable t) {
        }
    };
    /**
     * Keeps currentPage, the page label and the bookmark icon in step with the viewer. The label
     * is one-based: page index 0 of 12 pages shows "1/12".
     */
    private OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageChanged(int page, int pageCount) {
            currentPage = page;
            binding.pageNum2.setText((pdfView.getCurrentPage() + 1) + "/" + pdfView.getPageCount());
            refreshBookmark();
        }
    };
    /**
     * Supplies the viewer with a thumbnail for a page at the requested size, taken from
     * ConvertManager.getThumb for the current core.
     */
    private PDFView.PreViewCallback preViewCallback = new PDFView.PreViewCallback() {
        @Override
        public Bitmap getPreImage(int page, int width, int height) {
            Bitmap bitmap = ConvertManager.getThumb(page, viewModel.coreConvert, width, height);
            return bitmap;
        }
    };
    /**
     * Shows a loading overlay while the viewer calculates page sizes, but only in auto-crop mode
     * (pdfView.cropMode == 1) and not once the screen is finishing. The overlay work is posted to
     * the main thread through TinyTaskExecutor.
     */
    private OnShowListener onShowListener = new OnShowListener() {
        @Override
        public void calcSizeStart() {
            if (pdfView.cropMode != 1 || isFinish) {
                return;
            }
            TinyTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    String msg = "";
                    // showLoadingMode is 1 only just after the auto-crop option was chosen, so a
                    // plain reload in auto-crop mode shows the loading text instead.
                    if (showLoadingMode == 1) {
                        msg = "正在裁剪...";
                    } else {
                        msg = "正在加载...";
                    }
                    showLoadingMode = 0;
                    showLoading(msg);
                }
            });
        }

        // Hides the overlay under the same conditions that showed it. In every case except a
        // finishing screen it then schedules the toolbar auto-hide.
        @Override
        public void calcSizeEnd() {
            if (pdfView.cropMode != 1 || isFinish) {

            } else {
                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
            if (!isFinish) {
                hideBarDelay();
            }
        }
    };
    /**
     * Hides the scroll handle and the page label, five seconds after hideBarDelay. It does nothing
     * while selectStylePopuIsShow() returns true, which is never in this class.
     */
    private Runnable hideBarTask = new Runnable() {
        @Override
        public void run() {
            if (selectStylePopuIsShow()) {
                return;
            }
            ScrollHandle scrollHandle = pdfView.getScrollHandle();
            if (scrollHandle != null) {
                scrollHandle.hide();
            }
            binding.pageNum2.setVisibility(View.GONE);
        }
    };
    /**
     * Posted by initDocName to hide the file-name banner after three seconds.
     */
    private Runnable hideDocName = new Runnable() {
        @Override
        public void run() {
            binding.docName.setVisibility(View.GONE);
        }
    };

    protected int transparencyColor;
    protected int whiteColor;
    /**
     * Deletes the "stamp" folder under GlobalData.cachePath, the same folder that initParam2 gives
     * EditPdfUtils for images. destroyReader runs it on a worker thread.
     */
    private static Runnable stampCacheFiles = new Runnable() {
        @Override
        public void run() {
            FileUtils.delete(GlobalData.cachePath + "/" + "stamp");
        }
    };
    /**
     * Installed on the viewer in createUI2, so the viewer can show the bars at once or ask for the
     * delayed hide.
     */
    private OnBarChangeListener barChangeListener = new OnBarChangeListener() {
        @Override
        public void showBar() {
            showBarNow();
        }

        @Override
        public void hideBarDelayed() {
            hideBarDelay();
        }
    };
    @Override
    protected Class<PdfReadViewModel> createViewModel() {
        return PdfReadViewModel.class;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pdf_read;
    }

    /**
     * The dialog fields below are rebuilt each time they are shown. The previous instance is
     * passed to repeatShowDialog before the new one is created.
     */
    protected BottomSheetDialogDesign<DialogPdfToolBinding> pdfToolDialog;
    protected MyBaseDialog askSaveDialog;
    protected MyBaseDialog cantDialog;
    protected MyBaseDialog saveFileDialog;
    protected MyBaseDialog jumpDialog;
    protected MyBottomSheetDialog annotationViewDialog;
    protected PopuWindowDesign<PopuMorePdf5Binding> morePopu;
    protected MyBottomSheetDialog selectViewDialog;
    protected MyBottomSheetDialog selectImageDialog;
    /**
     * Measured in setTopHeight and setBottomHeight. The navigation height falls back to 1 px when
     * there is no navigation bar.
     */
    protected float statusBarHeight;
    protected float navigationBarHeight;
    protected Uri fileUri;
    /**
     * The file name after the last '/' of filePath, used as the suffix of the saved-page and crop
     * keys. It is set to null when the core cannot be opened, so onPause does not save a page for
     * it.
     */
    protected String mFileKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already false when the base class's creation
        // runs.
        isOldCopy = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        KLog.d(TAG + "onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KLog.d(TAG + "onRestart");
    }

    /**
     * A saveEditStat.state other than -1 means the shared GlobalData.pdfReadEditState was changed,
     * for example to 1 after a password was removed. The screen leaves edit mode first, then
     * reloadPdf3 rebuilds the view and sets the state back to -1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        KLog.d(TAG + "onResume state=" + viewModel.saveEditStat.state);
        //改变标注、批注内容，后刷新
        if (viewModel.saveEditStat.state != -1) {
            if (pdfView.editState != 0) {
                switchEditModel(0);
                switchEditSate(0);
            }
            reloadPdf3();
        }
        // 其它状态更改刷新
        if (viewModel.coreConvert != null) {
            //          预加载
            preloadDoc();
            viewModel.coreConvert.setDrawPageModel(0);
            if (cropMode > 1) {
                viewModel.coreConvert.cropRect = cropRect;
                viewModel.coreConvert.symmetryRect = symmetryRect;
                viewModel.coreConvert.isEven = isEven;
            }
            if (needRefreshView) {
                needRefreshView = false;
                initPdfview();
            } else {
                viewModel.coreConvert.setCropMode(cropMode);
            }
        }
        // After returning from PdfDeclaimActivity, moves to the page it left in
        // GlobalData.pdfCurrentPage, which startDeclaim filled with the page at launch. The jump
        // is skipped when the page is unchanged.
        if (enterDeclaim && viewModel.coreConvert != null && currentPage != GlobalData.pdfCurrentPage) {
            pdfView.jumpTo(GlobalData.pdfCurrentPage);
        }
        enterDeclaim = false;
        if (printIng) {
            printIng = false;
            TinyTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    FileUtils.delete(tmpPrintPath);
                }
            });
        }
    }

    /**
     * Turns crop preview off in the core (onResume turns it back on). It saves the current page in
     * both the activity preferences and AppSP, and releases the reader once finish() has set
     * isFinish.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MLog.d(TAG + "onPause");
        if (viewModel.coreConvert != null) {
//          暂停时取消预览裁切
            viewModel.coreConvert.setCropMode(0);
        }
        // Both stores get the same value. createUI2 prefers the AppSP value when it exists and
        // differs.
        if (mFileKey != null) {
            SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("page" + mFileKey, currentPage);
            edit.apply();
            AppSP.SP.put("page" + mFileKey, currentPage);
        }
        if (isFinish) {
            destroyReader();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        KLog.d(TAG + " onStop");
    }

    /**
     * isFinish is read by the getCore callback, startDecrypt, onShowListener and onPause, so async
     * results arriving after this point close their resources instead of touching the UI.
     */
    @Override
    public void finish() {
        super.finish();
        KLog.d(TAG + " finish");
        isFinish = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KLog.d(TAG + " onDestroy");
    }

    /**
     * Clears the static outline lists and resets the shared edit state to 0, unregisters the
     * keyboard listener and closes the core. It also removes the pending bar and name runnables so
     * they cannot touch views afterwards, and deletes the stamp cache in the background.
     */
    private void destroyReader() {
        KLog.d(TAG + " destory");
        PdfViewDraw.mBookOutline.clear();
        viewModel.saveEditStat.state = 0;
        GlobalData.mFlatOutline.clear();
        GlobalData.mBookOutline.clear();
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        MyUtils.closeCore(viewModel.coreConvert);
        TinyTaskExecutor.removeMainThreadRunnable(hideBarTask);
        TinyTaskExecutor.removeMainThreadRunnable(hideDocName);
        TinyTaskExecutor.execute(stampCacheFiles);
    }

    /**
     * On rotation the viewer is recycled, the selected edit page is cleared and the fit policy is
     * chosen again. The viewer is rebuilt 100 ms later on the view's queue. Example: landscape
     * with paged flipping gives HEIGHT, landscape with continuous scrolling gives WIDTH, and
     * portrait always gives WIDTH.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (viewModel.coreConvert == null) {
            return;
        }
        pdfView.recycle(false);
        pdfView.selectEditPage = -1;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenDirection = Configuration.ORIENTATION_LANDSCAPE;
            if (continuousCheck) {
                pageFitPolicy = FitPolicy.WIDTH;
            } else {
                pageFitPolicy = FitPolicy.HEIGHT;
            }
            pdfView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initPdfview();
                }
            }, 100);
            viewModel.setScrollHeight(false);
        } else {
            screenDirection = Configuration.ORIENTATION_PORTRAIT;
            pageFitPolicy = FitPolicy.WIDTH;
            pdfView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initPdfview();
                }
            }, 100);
            viewModel.setScrollHeight(true);
        }
    }

    /**
     * Back is always consumed here. checkEditFinish either finishes or asks whether to save
     * unsaved edits first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            checkEditFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The outline, search, annotation and page-operation screens return a one-based page as
     * resultCode, and values below 1 mean no jump. Example: resultCode 5 calls jumpTo(4).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d(TAG + "onActivityResult requestCode=" + requestCode);
        if (requestCode == PdfReadHelper.OUTLINE_REQUEST) {
            if (resultCode >= 1) {
                pdfView.jumpTo(resultCode - 1);
            }
        } else if (requestCode == PdfReadHelper.SEARCH_REQUEST) {
            if (resultCode >= 1) {
                pdfView.jumpTo(resultCode - 1);
            }
        } else if (requestCode == PdfReadHelper.REQUEST_CODE4) {
            // The crop screen returns the new crop mode as resultCode and leaves the rectangles in
            // the shared core, so they are copied from there. All four values are stored per file
            // in MMKV, and needRefreshView makes the next onResume rebuild the viewer.
            if (resultCode != 0) {
                if (viewModel.coreConvert == null) {
                    return;
                }
                cropMode = resultCode;
                cropRect = viewModel.coreConvert.cropRect;
                symmetryRect = viewModel.coreConvert.symmetryRect;
                isEven = viewModel.coreConvert.isEven;
                kv.encode("c&r&o&p" + mFileKey, cropMode);
                kv.encode("c&r&o@p" + mFileKey, getParcelableRectF(viewModel.coreConvert.cropRect));
                kv.encode("c&r&o#p" + mFileKey, getParcelableRectF(viewModel.coreConvert.symmetryRect));
                kv.encode("c&r&o!p" + mFileKey, viewModel.coreConvert.isEven);
                needRefreshView = true;
            }
        } else if (requestCode == PdfReadHelper.ANNOTATION_REQUEST) {
            if (resultCode >= 1) {
                pdfView.jumpTo(resultCode - 1);
            }
        } else if (requestCode == PdfReadHelper.PAGE_OPERATION_REQUEST) {
            if (resultCode >= 1) {
                pdfView.jumpTo(resultCode - 1);
            }
        }
    }

    /**
     * MMKV stores Parcelables, so the MuPDF Rect is copied into an android RectF. getMupdfRect
     * makes the reverse copy when settings are restored.
     */
    private RectF getParcelableRectF(Rect rect) {
        RectF rectF = new RectF(rect.x0, rect.y0, rect.x1, rect.y1);
        return rectF;
    }

    /**
     * initParam2 must run before open(): it binds pdfView and resets the shared edit records that
     * refreshEditIcon reads.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initParam2();
        setTopHeight();
        setBottomHeight();

        refreshEditIcon();
        open();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .transparentNavigationBar()
                .transparentBar()
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Event 8101 refreshes the sync icon, 8102 reacts to viewModel.syncState and 8103 closes the
     * current core and opens the file again.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uChange.myEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer eId) {
                switch (eId) {
                    case 8101:
                        updateSyncState();
                        break;
                    case 8102:
                        // -3 asks about an existing file, and -4, -7 and -8 refresh the icon and
                        // show the sync popup. -5 is turned into state 2, and -6 shows the share
                        // URL dialog for the first selected file.
                        switch (viewModel.syncState) {
                            case -3:
                                viewModel.showExistsDialog(fileSyncKey);
                                break;
                            case -4:
                            case -7:
                            case -8:
                                updateSyncState();
                                showSyncPopu();
                                break;
                            case -5:
                                viewModel.syncState = 2;
                                updateSyncState();
                                break;
                            case -6:
                                repeatShowDialog(viewModel.shareDialog);
                                viewModel.showUrlSelectDialog(PdfReadCoreActivity.this, GlobalData.selectDatas.get(0), viewModel.shareTable);
                                break;
                        }
                        break;
                    case 8103:
                        MyUtils.closeCore(viewModel.coreConvert);
                        open();
                        break;
                }
            }
        });
    }

    /**
     * A PageStateEvent with state -1 always finishes this screen. States -2 and -3 do so only when
     * the event path equals the view model's convertUUID or pageUuid.
     */
    @Override
    public void registerRxBus() {
        super.registerRxBus();
        viewModel.registerBus(PageStateEvent.class, new Consumer<PageStateEvent>() {
            @Override
            public void accept(PageStateEvent pageStateEvent) throws Exception {
                if (pageStateEvent.getState() == -1) {
                    saveEdit();
                } else if (pageStateEvent.getState() == -2 && viewModel.convertUUID.equals(pageStateEvent.getPath())) {
                    saveEdit();
                } else if (pageStateEvent.getState() == -3 && viewModel.pageUuid.equals(pageStateEvent.getPath())) {
                    saveEdit();
                }
            }
        });
        viewModel.registerBus(ReopenPdfEvent.class, new Consumer<ReopenPdfEvent>() {
            @Override
            public void accept(ReopenPdfEvent event) throws Exception {
                reopenPdf(event.path);
            }
        });
        viewModel.registerBus(OpenMemberState.class, new Consumer<OpenMemberState>() {
            @Override
            public void accept(OpenMemberState event) throws Exception {
                if (event.state == 1) {
                    getFileSyncInfo();
                }
            }
        });
        viewModel.registerBus(ReloadPdfPageEvent.class, new Consumer<ReloadPdfPageEvent>() {
            @Override
            public void accept(ReloadPdfPageEvent event) throws Exception {
                pdfView.reloadPage(event.page);
                refreshEditIcon();
            }
        });
        viewModel.registerBus(UserInfoDataEntity.class, new Consumer<UserInfoDataEntity>() {
            @Override
            public void accept(UserInfoDataEntity dataEntity) throws Exception {
                getFileSyncInfo();
            }
        });
        viewModel.registerBus(BookmarkEvent.class, new Consumer<BookmarkEvent>() {
            @Override
            public void accept(BookmarkEvent event) throws Exception {
                getFileSyncInfo();
                refreshBookmark();
            }
        });
    }

    private void reopenPdf(String path) {
        TbsManager.Companion.openNewPdf(this, true, path);
    }

    /**
     * Only calls finish(). Saving is done elsewhere through annotationSave.
     */
    private void saveEdit() {
        finish();
    }

    /**
     * Dispatches toolbar clicks. Most actions are refused with a warning while buildTextAttStatus
     * is 1 or 3. Actions that leave the page reset pdfView.cPage to -1. Actions that need a saved
     * file pass a negative code to checkEditDialog, so startType2 can resume them after saving.
     */
    public void onClickView(View v) {
        // In edit state 2 the back button leaves edit mode instead of closing the screen.
        if (v.getId() == R.id.backGroup) {
            if (pdfView.editState == 2) {
                if (pdfView.operationState.buildTextAttStatus == 1 || pdfView.operationState.buildTextAttStatus == 3) {
                    viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "您有操作未完成！");
                } else {
                    switchEditSate(0);
                    switchEditModel(0);
                }
            } else {
                checkEditFinish();
            }
        } else if (v.getId() == R.id.sync) {
            pdfView.cPage = -1;
            if (pdfView.operationState.buildTextAttStatus == 1 || pdfView.operationState.buildTextAttStatus == 3) {
                viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "您有操作未完成！");
            } else {
                syncFile();
            }
        } else if (v.getId() == R.id.more) {
            pdfView.cPage = -1;
            if (pdfView.operationState.buildTextAttStatus == 1 || pdfView.operationState.buildTextAttStatus == 3) {
                viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "您有操作未完成！");
            } else {
                showMorePopu();
            }
        } else if (v.getId() == R.id.search_group) {
            pdfView.cPage = -1;
            startSearch();
        } else if (v.getId() == R.id.bookmark) {
            if (pdfView.operationState.buildTextAttStatus == 1 || pdfView.operationState.buildTextAttStatus == 3) {
                viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "您有操作未完成！");
            } else {
                if (!checkEditDialog(-7)) {
                    return;
                }
                addBookmark();
            }
        } else if (v.getId() == R.id.catalog) {
            pdfView.cPage = -1;
            if (pdfView.operationState.buildTextAttStatus == 1 || pdfView.operationState.buildTextAttStatus == 3) {
                viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "您有操作未完成！");
            } else {
                startBoobmark();
            }
        } else if (v.getId() == R.id.page_num2) {
            pdfView.cPage = -1;
            showJumpPage();
        } else if (v.getId() == R.id.page_group) {
            MobclickAgentHelper.onEvent(this, "pdf_view_page_management");
            if (!checkEditDialog(-6)) {
                return;
            }

            checkAccessType(15, new PdfPermission(2, false, false, false, true));
        } else if (v.getId() == R.id.convert_group) {
            if (!checkEditDialog(-2)) {
                return;
            }
            showPdfToolDialog();
        } else if (v.getId() == R.id.declaim_group) {
            MobclickAgentHelper.onEvent(this, "pdf_view_read_mode");
            if (!checkEditDialog(-3)) {
                return;
            }
            startDeclaim();
        } else if (v.getId() == R.id.edit) {
            if (pdfView.editState == 2) {
                if (pdfView.operationState.buildTextAttStatus == 1 || pdfView.operationState.buildTextAttStatus == 3) {
                    viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "您有操作未完成！");
                } else {
                    switchEditSate(0);
                    switchEditModel(0);
                }
            } else {
                checkAccessType(18, new PdfPermission(2, false, false, true, false));
            }
        } else if (v.getId() == R.id.save) {
            if (pdfView.operationState.buildTextAttStatus == 1 || pdfView.operationState.buildTextAttStatus == 3) {
                viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "您有操作未完成！");
            } else {
                // Nothing happens when no edits are recorded. Otherwise edit mode is left and the
                // file is saved without closing (type 0).
                if (checkEdit()) {
                    switchEditModel(0);
                    annotationSave(0);
                }
            }
        }
    }

    /**
     * The dialog callback receives 0 for cancel and 1 for confirm. Confirm checks pageJump against
     * 1..pageCount. Example with 12 pages: "13" turns the hint red and shakes it, while "5" jumps
     * to index 4 and closes.
     */
    protected void showJumpPage() {
        repeatShowDialog(jumpDialog);
        jumpDialog = DialogManager.getInputDialog(R.layout.dialog_input2, this,
                "跳转页面", "输入页码", "请输入正确的页码", "取消", "确定", null, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer == 0) {
                            jumpDialog.dismiss();
                        } else if (integer == 1) {
                            if (pageJump == -1) {
                                Toasty.info(Utils.getContext(), "请输入页码", Toast.LENGTH_SHORT, true).show();
                                return;
                            }
                            View decorView = jumpDialog.getWindow().getDecorView();
                            TextView error = decorView.findViewById(R.id.input_error);
                            View line = decorView.findViewById(R.id.input_line);
                            if (pageJump < 1 || pageJump > pdfView.getPageCount()) {
                                error.setTextColor(parseColor("#FFE73E3E"));
                                line.setBackgroundColor(GlobalData.RED_UNDER_LINE_COLOR);
                                Animation animation = AnimationUtils.loadAnimation(PdfReadCoreActivity.this, R.anim.translate_checkbox_shake);
                                error.startAnimation(animation);
                            } else {
                                error.setTextColor(parseColor("#FF1A1A1A"));
                                line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR);
                                pdfView.jumpTo(pageJump - 1);
                                jumpDialog.dismiss();
                            }
                        }
                    }
                });
        // The input widgets are fetched from the dialog's decor view to reset them and to add live
        // validation before the dialog is shown.
        View decorView = jumpDialog.getWindow().getDecorView();
        TextView error = decorView.findViewById(R.id.input_error);
        EditText content = decorView.findViewById(R.id.input_text);
        View line = decorView.findViewById(R.id.input_line);
        line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR);
        content.setText("");
        content.setInputType(InputType.TYPE_CLASS_NUMBER);
        error.setText("请输入1~" + pdfView.getPageCount() + "页码");
        error.setTextColor(parseColor("#FF1A1A1A"));
        error.setVisibility(View.VISIBLE);
        // Validates on every keystroke and keeps pageJump current. An empty field sets -1, which
        // makes confirm show the "enter a page" toast instead of jumping.
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pageTxt = s.toString();
                if (TextUtils.isEmpty(pageTxt)) {
                    pageJump = -1;
                    return;
                }
                try {
                    pageJump = Integer.parseInt(pageTxt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (pageJump < 1 || pageJump > pdfView.getPageCount()) {
                    error.setTextColor(parseColor("#FFE73E3E"));
                    line.setBackgroundColor(GlobalData.RED_UNDER_LINE_COLOR);
                    Animation animation = AnimationUtils.loadAnimation(PdfReadCoreActivity.this, R.anim.translate_checkbox_shake);
                    error.startAnimation(animation);
                } else {
                    error.setTextColor(parseColor("#FF1A1A1A"));
                    line.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShowJump = false;
                if (recordKeboardHeight > 0) {
                    isChangeKeboard = true;
                }

            }
        });
        content.setText("");
        isShowJump = true;
        // The keyboard is requested 200 ms later, by which time the dialog shown just below is on
        // screen.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (content == null) {
                    return;
                }
                isChangeKeboard = true;
                Util.showSoftInput(content);
            }
        }, 200);
        jumpDialog.show();
    }

    /**
     * CatalogueActivity's result comes back through OUTLINE_REQUEST as a one-based page.
     */
    protected void startBoobmark() {
        Intent intent = viewModel.getIntent(this, CatalogueActivity.class).putExtra("DATA1", 1).build();
        startActivityForResult(intent, PdfReadHelper.OUTLINE_REQUEST);
    }

    /**
     * The current password is passed along, and the chosen hit comes back through SEARCH_REQUEST
     * as a one-based page.
     */
    protected void startSearch() {
        Intent intent = viewModel.getIntent(this, SearchPdf2Activity.class).putExtra("DATA1", viewModel.password).build();
        startActivityForResult(intent, PdfReadHelper.SEARCH_REQUEST);
    }

    /**
     * Builds a new popup each time, anchored below the more button. Share and print first pass
     * checkEditDialog with -4 and -5. Print then asks for print permission and reaches printFile2
     * through startType(7).
     */
    private void showMorePopu() {
        morePopu = new PopuWindowDesign<>(this);
        morePopu.setContentView(R.layout.popu_more_pdf5);
        morePopu.setOffsetX(ConvertUtils.dp2px(5));
        morePopu.setOffsetY(ConvertUtils.dp2px(-15));
        morePopu.setBackgroundColor(Color.TRANSPARENT);
        morePopu.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
        morePopu.setPopupGravity(Gravity.BOTTOM | Gravity.RIGHT);
        PopuMorePdf5Binding binding = morePopu.getBinding();
        binding.viewSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morePopu.dismiss();
                showSelectView();
            }
        });
        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morePopu.dismiss();
                MobclickAgentHelper.onEvent(PdfReadCoreActivity.this, "pdf_view_more_share");
                if (!checkEditDialog(-4)) {
                    return;
                }
                showShare();
            }
        });
        binding.print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                morePopu.dismiss();
                if (!checkEditDialog(-5)) {
                    return;
                }
                checkAccessType(7, new PdfPermission(2, true, false, false, false));
            }
        });
        morePopu.showPopupWindow(this.binding.more);
    }

    /**
     * One bottom sheet holds three panels (viewport, flip mode, crop mode). Group clicks and back
     * buttons swap which panel is visible instead of opening new dialogs.
     */
    protected void showSelectView() {
        repeatShowDialog(selectViewDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_view, null, false);
        View viewportView = view.findViewById(R.id.viewportView);
        View flipView = view.findViewById(R.id.flipView);
        View cropView = view.findViewById(R.id.cropView);
        View closeView = view.findViewById(R.id.closeDialog);
        View flipWayGroup = view.findViewById(R.id.flipWayGroup);
        View cropModeGroup = view.findViewById(R.id.cropModeGroup);
        View nightModeGroup = view.findViewById(R.id.nightModeGroup);
        IOSSwitchButton nightMode = view.findViewById(R.id.nightMode);
        flipWayGroup.setBackground(MyUtils.createRectangleDrawable(transparencyColor, transparencyColor, ConvertUtils.dp2px(1), ConvertUtils.dp2px(6)));
        cropModeGroup.setBackground(MyUtils.createRectangleDrawable(transparencyColor, transparencyColor, ConvertUtils.dp2px(1), ConvertUtils.dp2px(6)));
        nightModeGroup.setBackground(MyUtils.createRectangleDrawable(transparencyColor, transparencyColor, ConvertUtils.dp2px(1), ConvertUtils.dp2px(6)));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectViewDialog.dismiss();
            }
        });
        flipWayGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewportView.setVisibility(View.GONE);
                flipView.setVisibility(View.VISIBLE);
            }
        });
        cropModeGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewportView.setVisibility(View.GONE);
                cropView.setVisibility(View.VISIBLE);
            }
        });

        // The night switch saves the choice and repaints the loaded pages without rebuilding the
        // viewer.
        nightMode.setCheck(nightCheck);
        nightMode.setSwitchListener(new SwitchListener() {
            @Override
            public void changeCheck(boolean check) {
                nightCheck = check;
                AppSP.SP.put("PDF_READ_NIGHT", nightCheck);
                pdfView.setNightMode(nightCheck);
                pdfView.loadPages();
            }
        });

        View back1 = view.findViewById(R.id.back1);
        View flipBg = view.findViewById(R.id.flipBg);
        View evenPage = view.findViewById(R.id.evenPage);
        View evenPageSelect = view.findViewById(R.id.evenPageSelect);
        View flipPage = view.findViewById(R.id.flipPage);
        View flipPageSelect = view.findViewById(R.id.flipPageSelect);
        flipBg.setBackground(MyUtils.createRectangleDrawable(transparencyColor, transparencyColor, ConvertUtils.dp2px(1), ConvertUtils.dp2px(6)));
        back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewportView.setVisibility(View.VISIBLE);
                flipView.setVisibility(View.GONE);
            }
        });
        // The two flip handlers mirror each other. Each returns at once when the mode is
        // unchanged, otherwise saves it, recomputes the fit policy for the current orientation and
        // rebuilds the viewer, keeping currentPage.
        evenPageSelect.setVisibility(continuousCheck ? View.VISIBLE : View.GONE);
        flipPageSelect.setVisibility(continuousCheck ? View.GONE : View.VISIBLE);
        evenPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (continuousCheck) {
                    return;
                }
                continuousCheck = true;
                evenPageSelect.setVisibility(continuousCheck ? View.VISIBLE : View.GONE);
                flipPageSelect.setVisibility(continuousCheck ? View.GONE : View.VISIBLE);
                AppSP.SP.put("PDF_READ_MODEL", continuousCheck);
                if (screenDirection == Configuration.ORIENTATION_PORTRAIT) {
                    pageFitPolicy = FitPolicy.WIDTH;
                } else {
                    if (continuousCheck) {
                        pageFitPolicy = FitPolicy.WIDTH;
                    } else {
                        pageFitPolicy = FitPolicy.HEIGHT;
                    }
                }
                initPdfview();
                selectViewDialog.dismiss();
            }
        });
        flipPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!continuousCheck) {
                    return;
                }
                continuousCheck = false;
                evenPageSelect.setVisibility(continuousCheck ? View.VISIBLE : View.GONE);
                flipPageSelect.setVisibility(continuousCheck ? View.GONE : View.VISIBLE);
                AppSP.SP.put("PDF_READ_MODEL", continuousCheck);
                if (screenDirection == Configuration.ORIENTATION_PORTRAIT) {
                    pageFitPolicy = FitPolicy.WIDTH;
                } else {
                    if (continuousCheck) {
                        pageFitPolicy = FitPolicy.WIDTH;
                    } else {
                        pageFitPolicy = FitPolicy.HEIGHT;
                    }
                }
                initPdfview();
                selectViewDialog.dismiss();
            }
        });

        View back2 = view.findViewById(R.id.back2);
        View cropBg = view.findViewById(R.id.cropBg);
        View autoCrop = view.findViewById(R.id.autoCrop);
        View autoCropSelect = view.findViewById(R.id.autoCropSelect);
        View handCrop = view.findViewById(R.id.handCrop);
        View handCropSelect = view.findViewById(R.id.handCropSelect);
        View restoreCrop = view.findViewById(R.id.restoreCrop);
        TextView restoreCropTxt = view.findViewById(R.id.restoreCropTxt);
        View restoreCropSelect = view.findViewById(R.id.restoreCropSelect);
        restoreCropSelect.setVisibility(View.GONE);
        // Restore is greyed out when no crop is active. Auto is marked for mode 1 and manual for
        // any mode above 1.
        restoreCropTxt.setTextColor(parseColor(cropMode == 0 ? "#33000000" : "#FF1A1A1A"));
        autoCropSelect.setVisibility(cropMode == 1 ? View.VISIBLE : View.GONE);
        handCropSelect.setVisibility(cropMode > 1 ? View.VISIBLE : View.GONE);

        cropBg.setBackground(MyUtils.createRectangleDrawable(transparencyColor, transparencyColor, ConvertUtils.dp2px(1), ConvertUtils.dp2px(6)));
        back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewportView.setVisibility(View.VISIBLE);
                cropView.setVisibility(View.GONE);
            }
        });
        // Saves mode 1 and sets showLoadingMode so the next size calculation shows the cropping
        // message, then rebuilds the viewer.
        autoCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cropMode == 1) {
                    return;
                }
                cropMode = 1;
                kv.encode("c&r&o&p" + mFileKey, cropMode);
                autoCropSelect.setVisibility(View.VISIBLE);
                handCropSelect.setVisibility(View.GONE);
                restoreCropTxt.setTextColor(parseColor("#FF1A1A1A"));
                viewModel.coreConvert.setCropMode(1);
                showLoadingMode = 1;
                initPdfview();
                selectViewDialog.dismiss();
            }
        });
        // Manual crop is set in CropPdfActivity. Its result is applied in onActivityResult and
        // takes effect on the next onResume.
        handCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCrop();
                selectViewDialog.dismiss();
            }
        });
        // Returns to the uncropped view. The stored crop rectangles are left as they are, and
        // cropMode 0 stops them from being read.
        restoreCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cropMode == 0) {
                    return;
                }
                cropMode = 0;
                kv.encode("c&r&o&p" + mFileKey, cropMode);
                autoCropSelect.setVisibility(View.GONE);
                handCropSelect.setVisibility(View.GONE);
                restoreCropTxt.setTextColor(parseColor("#33000000"));
                viewModel.coreConvert.setCropMode(cropMode);
                initPdfview();
                selectViewDialog.dismiss();
            }
        });
        selectViewDialog = new MyBottomSheetDialog(this, R.style.BottomSheetDialogBg);
        selectViewDialog.setCanceledOnTouchOutside(true);
        selectViewDialog.setContentView(view);
        selectViewDialog.show();
    }

    /**
     * The crop screen starts on the zero-based current page.
     */
    private void startCrop() {
        Intent intent = viewModel.getIntent(this, CropPdfActivity.class).putExtra("DATA1", currentPage).build();
        startActivityForResult(intent, PdfReadHelper.REQUEST_CODE4);
    }

    /**
     * Sync needs a login and a saved file. Code -1 means the save dialog does not resume any
     * action afterwards. syncState 2 starts a sync, 5 opens the sync dialog and any other state
     * shows the status popup.
     */
    private void syncFile() {
        if (!viewModel.checkLogin(this)) {
            return;
        }
        if (!checkEditDialog(-1)) {
            return;
        }
        switch (viewModel.syncState) {
            case 2:
                viewModel.clickSync();
                break;
            case 5:
                viewModel.showSyncDialog();
                break;
            default:
                showSyncPopu();
                break;
        }
    }

    /**
     * Returns true when the caller may go on. With unsaved edits it shows the save prompt and
     * returns false, and the action is resumed through startType2 only if the user saves.
     */
    private boolean checkEditDialog(int startType) {
        if (checkEdit()) {
            showSaveFileDialog(startType);
            return false;
        }
        return true;
    }

    /**
     * Button 1 saves without closing (annotationSave(0)) and then replays the blocked action,
     * except for -1.
     */
    private void showSaveFileDialog(final int startType) {
        repeatShowDialog(saveFileDialog);
        saveFileDialog = DialogManager.getCommonDialog(this, "提示", "页面编辑后尚未保存，请先保存文档！",
                "取消", "立即保存", null, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        saveFileDialog.dismiss();
                        if (integer == 1) {
                            annotationSave(0);
                            if (startType != -1) {
                                startType2(startType);
                            }
                        }
                    }
                });
        saveFileDialog.show();
    }

    /**
     * Maps the negative codes from onClickView and showMorePopu back to their actions: -6 page
     * management, -2 tool sheet, -3 read-aloud, -4 share, -5 print, -7 bookmark. Any other code
     * does nothing.
     */
    private void startType2(int type) {
        switch (type) {
            case -6:
                checkAccessType(15, new PdfPermission(2, false, false, false, true));
                break;
            case -2:
                showPdfToolDialog();
                break;
            case -3:
                startDeclaim();
                break;
            case -4:
                showShare();
                break;
            case -5:
                checkAccessType(7, new PdfPermission(2, true, false, false, false));
                break;
            case -7:
                addBookmark();
                break;
        }
    }

    /**
     * checkStorageFilePermission returning true means stop. Whether the page already has a
     * bookmark only chooses the messages; the same PdfOutlineHelper.addBookMark call runs in both
     * cases on a worker thread, with the one-based page (index 3 becomes 4). A positive result
     * rewrites the file from the core and posts BookmarkEvent, which this screen also receives to
     * refresh the icon and sync state.
     */
    private void addBookmark() {
        if (checkStorageFilePermission(filePath)) {
            return;
        }
        Item bookMark = findBookmark();
        String msg = "";
        final int bookmarkType;
        if (bookMark == null) {
            msg = "添加中...";
            bookmarkType = 1;
        } else {
            msg = "删除中...";
            bookmarkType = 0;
        }
        showLoading(msg);
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int page = currentPage + 1;
                int per = PdfOutlineHelper.addBookMark(viewModel.coreConvert, "未命名", page);
                if (per > 0) {
                    File file = new File(filePath);
                    // The rewritten file gets the old modification time plus 1000 ms. Example: a
                    // file stamped 50,000 ms is stamped 51,000 ms after the rewrite.
                    long lastModified = file.lastModified() + 1000;
                    FileUtils.delete(file);
                    MyUtils.savePdf(viewModel.coreConvert, filePath);
                    new File(filePath).setLastModified(lastModified);
                    TinyTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            RxBus.getDefault().post(new BookmarkEvent());
                            viewModel.showMsg(MyBaseViewModel.ToastType.SUCCESS, bookmarkType == 1 ? "书签添加成功" : "书签删除成功");
                        }
                    });
                } else {
                    TinyTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, bookmarkType == 1 ? "书签添加失败" : "书签删除失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * The current file is placed as the only entry of GlobalData.selectDatas before sharing. The
     * system sheet is used when checkShareForSystem is false, and the app's own share dialog
     * otherwise.
     */
    private void showShare() {
        dealSingleData();
        if (!viewModel.checkShareForSystem()) {
            viewModel.shareFiles(this);
        } else {
            viewModel.showShareDialog(this);
        }
    }

    private void dealSingleData() {
        GlobalData.selectDatas.clear();
        GlobalData.selectDatas.add(getFileItemData(filePath));
    }

    /**
     * Stores the page and flip mode for the read-aloud screen and sets enterDeclaim, so onResume
     * can follow the page it ends on.
     */
    private void startDeclaim() {
        GlobalData.pdfCurrentPage = currentPage;
        PdfDeclaimActivity.Companion.setPdfReadViewModel(continuousCheck);
        Intent intent = viewModel.getIntent(this, PdfDeclaimActivity.class).putExtra("DATA1", mFileKey)
                .putExtra("DATA2", viewModel.password).putExtra("DATA3", filePath).build();
        startActivity(intent);
        enterDeclaim = true;
    }

    /**
     * Builds a new sheet each time and points every button at pdfToolClick.
     */
    private void showPdfToolDialog() {
        repeatShowDialog(pdfToolDialog);
        pdfToolDialog = new BottomSheetDialogDesign<DialogPdfToolBinding>(this, R.layout.dialog_pdf_tool) {
            @Override
            public void initView(DialogPdfToolBinding binding) {
                binding.close.setOnClickListener(pdfToolClick);
                binding.pdf2word.setOnClickListener(pdfToolClick);
                binding.pdf2excel.setOnClickListener(pdfToolClick);
                binding.pdf2ppt.setOnClickListener(pdfToolClick);
                binding.pdf2img.setOnClickListener(pdfToolClick);
                binding.pdf2cad.setOnClickListener(pdfToolClick);
                binding.pdfExtract.setOnClickListener(pdfToolClick);
                binding.pdfReplace.setOnClickListener(pdfToolClick);
                binding.pdfMerge.setOnClickListener(pdfToolClick);
                binding.pdfSplit.setOnClickListener(pdfToolClick);
                binding.pdfCompress.setOnClickListener(pdfToolClick);
                binding.pdfEncrypt.setOnClickListener(pdfToolClick);
                binding.pdfDecrypt.setOnClickListener(pdfToolClick);
            }
        };
        pdfToolDialog.show();
    }

    /**
     * Finishes at once when nothing is unsaved, otherwise leaves the decision to
     * showAskSaveDialog.
     */
    private void checkEditFinish() {
        if (checkFinishEditDialog()) {
            finish();
        }
    }

    private boolean checkFinishEditDialog() {
        if (checkEdit()) {
            showAskSaveDialog();
            return false;
        }
        return true;
    }

    /**
     * Button 0 leaves without saving. Button 1 saves with type 1, which finishes after the save
     * completes.
     */
    private void showAskSaveDialog() {
        repeatShowDialog(askSaveDialog);
        askSaveDialog = DialogManager.getCommonDialog(this, "提示", "页面编辑后尚未保存，是否确认退出？",
                "退出", "保存", null, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        askSaveDialog.dismiss();
                        if (integer == 0) {
                            finish();
                        } else if (integer == 1) {
                            //保存
                            annotationSave(1);
                        }
                    }
                });
        askSaveDialog.show();
    }

    /**
     * Runs on a worker thread: deletes the file, writes the core back to the same path and clears
     * Constants.recordList, so checkEdit turns false and refreshEditIcon shows the sync button
     * again. Type 1 then finishes; any other type refreshes sync info and shows a toast.
     */
    private void annotationSave(final int type) {
        if (checkStorageFilePermission(filePath)) {
            return;
        }
        pdfView.cPage = -1;
        showLoading("保存中...");
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.delete(filePath);
                MyUtils.savePdf(viewModel.coreConvert, filePath);
                Constants.recordList.clear();
                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getDefault().post(new RefreshThumpEvent(filePath));
                        hideLoading();
                        refreshEditIcon();
                        if (type == 1) {
                            finish();
                        } else {
                            getFileSyncInfo();
                            viewModel.showMsg(MyBaseViewModel.ToastType.SUCCESS, "文档已保存");
                        }
                    }
                });
            }
        });
    }

    /**
     * Merge is started with the current file's item data and DATA1 = 2, with no permission check.
     */
    private void startMergePage() {
        Intent intent = viewModel.getIntent(this, MergeActivity.class).putExtra("DATA1", 2)
                .putExtra("DATA2", getFileItemData(filePath)).build();
        startActivity(intent);
    }

    /**
     * Permission gate for the tool actions. A quick check against cached flags runs first on a
     * worker thread. On a miss, type 3 needs an unencrypted file, and type 2 asks the document for
     * the first set flag in the order annotation, copy, edit, print. When access is granted,
     * fillPermission2 caches it and startType runs on the main thread; otherwise the password
     * dialog opens.
     */
    private void checkAccessType(final int type, final PdfPermission pdfPermission) {
        if (viewModel.coreConvert == null) {
            return;
        }

        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Checked again on the worker thread, because the core may have been replaced or
                // cleared since the call was queued.
                if(viewModel.coreConvert == null){
                    return;
                }
                if (checkAccessPreview(type, pdfPermission)) {
                    TinyTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            startType(type);
                        }
                    });
                } else {
                    TinyTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading("权限校验中...");
                        }
                    });
                    boolean need = false;
                    if (pdfPermission.getType() == 3) {
                        boolean authenticatePassword = viewModel.coreConvert.isUnencryptedPDF();
                        need = !authenticatePassword;
                    } else if (pdfPermission.getType() == 2) {
                        need = !viewModel.coreConvert.isUnencryptedPDF();
                        if (need) {
                            if (pdfPermission.getAnnotation()) {
                                need = !viewModel.coreConvert.getDoc().hasPermission(Document.PERMISSION_ANNOTATE);
                            } else if (pdfPermission.getCopy()) {
                                need = !viewModel.coreConvert.getDoc().hasPermission(Document.PERMISSION_COPY);
                            } else if (pdfPermission.getEdit()) {
                                need = !viewModel.coreConvert.getDoc().hasPermission(Document.PERMISSION_EDIT);
                            } else if (pdfPermission.getPrint()) {
                                need = !viewModel.coreConvert.getDoc().hasPermission(Document.PERMISSION_PRINT);
                            }
                        }
                    }

                    // A copy is needed because the main-thread runnables below capture it.
                    final boolean finalNeed = need;
                    if (finalNeed) {
                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                needAccess2(type);
                            }
                        });
                    } else {
                        fillPermission2(pdfPermission);
                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                startType(type);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Mode 2 means the password was accepted. Its password and type are stored, every permission
     * is recorded as granted through a default PdfPermission, and the original action runs. Modes
     * 1 and 3 only close the dialog.
     */
    private void needAccess2(final int type) {
        DialogData dialogData = new DialogData(3, "操作文件", "如需进行操作，还需输入权限密码", "密码", "输入密码不正确", "取消", "确定");
        pdfboxHelper.setCore(viewModel.coreConvert);
        dialogHelper.getNeedPasswordDialog2(PdfReadCoreActivity.this, pdfboxHelper, dialogData, null, new DialogHelper.Companion.EventCallback() {
            @Override
            public void event(GeneralDialog<?> dialog, int mode) {
                if (mode == 1) {
                    hideLoading();
                    dialog.dismiss();
                } else if (mode == 2) {
                    hideLoading();
                    dialog.dismiss();
                    viewModel.password = pdfboxHelper.getPassword();
                    pwdType = pdfboxHelper.getPwdType();
                    fillPermission2(new PdfPermission());
                    startType(type);
                } else if (mode == 3) {
                    hideLoading();
                    dialog.dismiss();
                }
            }
        }).show();
    }

    /**
     * Runs the action chosen after the permission gate. Codes 1 and 8 both convert with select 1,
     * codes 5 and 9 both open the image dialog, 17 converts with select 5 and 18 enters edit state
     * 2. Unknown codes are ignored.
     */
    private void startType(int type) {
        switch (type) {
            case 1:
            case 8:
                convertKit(1);
                break;
            case 3:
                convertKit(3);
                break;
            case 4:
                convertKit(4);
                break;
            case 5:
            case 9:
                checkSelectImageDialog();
                break;
            case 7:
                printFile2();
                break;
            case 11:
                startSplitPage();
                break;
            case 12:
                startCompressPage();
                break;
            case 13:
                startEncrypt();
                break;
            case 15:
                startPage();
                break;
            case 16:
                startExtract();
                break;
            case 17:
                convertKit(5);
                break;
            case 18:
                switchEditSate(2);
                break;
            case 19:
                startReplace();
                break;
        }
    }

    /**
     * State 0 restores the normal toolbar and icon, and state 2 shows the edit toolbar, calls
     * editedOperation and shows the paging tip once. Any state updates pdfView.editState, clears
     * the edit-page selection and moves the page label, since setPageNum2Bottom depends on the
     * edit state.
     */
    private void switchEditSate(int state) {
        if (state == 0) {
            binding.backIcon.setVisibility(View.VISIBLE);
            binding.complete.setVisibility(View.GONE);
            binding.bottomGroup.setVisibility(View.VISIBLE);
            binding.bottomOperation2.setVisibility(View.GONE);
            binding.editImage.setImageResource(R.mipmap.nav_icon_comment);
        } else if (state == 2) {
            binding.backIcon.setVisibility(View.GONE);
            binding.complete.setVisibility(View.VISIBLE);
            binding.bottomGroup.setVisibility(View.VISIBLE);
            binding.bottomOperation2.setVisibility(View.VISIBLE);
            binding.editImage.setImageResource(R.mipmap.nav_icon_comment_on);
            editedOperation();
            if (!isShowSlidTip) {
                isShowSlidTip = true;
                initDocName("注释操作期间支持双指滑动翻页");
            }
        }
        pdfView.editState = state;
        pdfView.selectEditPageCount = -1;
        setPageNum2Bottom();
    }

    /**
     * The replace screen gets the path and current password. This screen keeps running underneath.
     */
    private void startReplace() {
        startActivity(viewModel.getIntent(this, PageReplaceActivity.class)
                .putExtra("DATA1", filePath).putExtra("DATA2", viewModel.password).build());
    }

    /**
     * 提取PDF页面
     */
    private void startExtract() {
        // Reuses the image-selection screen with MODEL 4 and starts it on the zero-based current
        // page.
        Intent intent = viewModel.getIntent(this, Pdf2ImgSelectActivity.class)
                .putExtra("PATH", filePath).putExtra("MODEL", 4)
                .putExtra("START_TYPE", 1)
                .putExtra("PASSWORD", viewModel.password)
                .putExtra("DATA1", currentPage).build();
        startActivity(intent);
    }

    private void startPage() {
        // The viewer's own current page is passed, and a page chosen there comes back through
        // PAGE_OPERATION_REQUEST.
        Intent intent = viewModel.getIntent(this, PageOperationActivity.class)
                .putExtra("DATA1", filePath).putExtra("DATA2", pdfView.getCurrentPage())
                .putExtra("DATA3", 1).putExtra("DATA4", viewModel.password)
                .build();
        startActivityForResult(intent, PdfReadHelper.PAGE_OPERATION_REQUEST);
    }

    /**
     * PDF加密
     */
    private void startEncrypt() {
        // Both password fields and pwdType are passed, so the encrypt screen knows which password
        // was used to open the file.
        Intent intent = viewModel.getIntent(this, EncryptActivity.class)
                .putExtra("DATA1", filePath)
                .putExtra("DATA2", viewModel.password).putExtra("DATA3", 2)
                .putExtra("DATA4", viewModel.password2).putExtra("DATA5", pwdType).build();
        startActivity(intent);
    }

    /**
     * Gated by login and membership like the office conversions. On success it asks the view model
     * for a conversion of type 2 on the current file.
     */
    private void startCompressPage() {
        UmengEventConfig.PAY_LABEL = "pdf_compress";
        if (viewModel.checkLoginAndVip2()) {
            UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN";
            viewModel.convertType = 2;
            viewModel.checkConvert(getFileItemData(filePath));
        }

    }

    /**
     * PDF拆分
     */
    private void startSplitPage() {
        Intent intent = viewModel.getIntent(this, SplitActivity.class).putExtra("DATA1", 2)
                .putExtra("DATA2", filePath).putExtra("DATA3", viewModel.password)
                .putExtra("DATA4", pdfView.getPageCount()).build();
        startActivity(intent);
    }

    /**
     * PDF打印
     */
    private void printFile2() {
        // Printing needs a loaded core. MyPrintManager receives the file key, path and core.
        if (viewModel.coreConvert == null) {
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "打印错误！");
            return;
        }

        MyPrintManager.onPrintPdf(PdfReadCoreActivity.this, mFileKey, filePath, viewModel.coreConvert);
    }

    /**
     * 选择导出图片类型弹窗
     */
    private void checkSelectImageDialog() {
        // An empty path is rejected with a toast before any file data is built.
        if (TextUtils.isEmpty(filePath)) {
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "文件路径错误！");
            return;
        }
        showSelectImageDialog(getFileItemData(filePath));
    }

    /**
     * Each choice starts the image-selection screen for the same file: MODEL 1 from the per-page
     * option and MODEL 2 from the long-image option.
     */
    private void showSelectImageDialog(FileItemData fData) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_image, null, false);
        View vEach = view.findViewById(R.id.each_page);
        vEach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImageDialog.dismiss();
                startActivity(viewModel.getIntent(PdfReadCoreActivity.this, Pdf2ImgSelectActivity.class)
                        .putExtra("PATH", fData.getPath()).putExtra("MODEL", 1)
                        .putExtra("START_TYPE", 1).build());
            }
        });
        View vLong = view.findViewById(R.id.long_image);
        vLong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImageDialog.dismiss();
                startActivity(viewModel.getIntent(PdfReadCoreActivity.this, Pdf2ImgSelectActivity.class)
                        .putExtra("PATH", fData.getPath()).putExtra("MODEL", 2)
                        .putExtra("START_TYPE", 1).build());
            }
        });
        View vCancle = view.findViewById(R.id.cancel);
        vCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImageDialog.dismiss();
            }
        });
        selectImageDialog = new MyBottomSheetDialog(this, R.style.BottomSheetDialogBg);
        selectImageDialog.setCanceledOnTouchOutside(true);
        selectImageDialog.setContentView(view);
        selectImageDialog.show();
    }

    /**
     * 设置转换类型并开始转换
     *
     * @param select
     */
    private void convertKit(int select) {
        // Code 5 becomes conversion type 4 with select 1. Every other code is conversion type 1
        // with select unchanged. Example: the Excel button sends checkAccessType(3), startType
        // reaches convertKit(3), and the view model gets convertType 1 and select 3.
        if (select == 5) {
            viewModel.convertType = 4;
            viewModel.select = 1;
        } else {
            viewModel.convertType = 1;
            viewModel.select = select;
        }
        viewModel.checkConvert(getFileItemData(filePath));
    }

    /**
     * Builds the list-item data for a path from PdfUtils file info. Used for share, merge,
     * compress, conversion and image export.
     */
    private FileItemData getFileItemData(String filePath) {
        File file = new File(filePath);
        PDFFileInfo fileInfo = PdfUtils.getFileInfoFromFile(file);
        FileItemData fData = convertData(fileInfo);
        return fData;
    }

    private FileItemData convertData(PDFFileInfo pdfFileInfo) {
        return MyUtils.convertData(pdfFileInfo, false);
    }

    /**
     * 检查当前是否已有所需权限
     */
    private boolean checkAccessPreview(int type, PdfPermission mPermission) {
        // Returns true (no further check) when there is no core, the core is destroyed, the file
        // is unencrypted, pwdType is 6 or judgePweType returns 3. Otherwise it reads the cached
        // flag: index 0 for type 3, and for type 2 the first set flag in the order print, copy,
        // annotation, edit. Other types, or a type 2 with no flag set, return false.
        if (viewModel.coreConvert != null) {
            if (viewModel.coreConvert.isDestroy()) {
                return true;
            } else if (viewModel.coreConvert.isUnencryptedPDF()) {
//            文件未加密
                return true;
            }
        } else {
            return true;
        }
        if (pwdType == 6) {
            return true;
        }
        int pwd = pdfboxHelper.judgePweType(pwdType);
        if (pwd == 3) {
            return true;
        }

        boolean have = false;
        if (mPermission.getType() == 3) {
            have = docPers[0];
        } else if (mPermission.getType() == 2) {
            if (mPermission.getPrint()) {
                have = docPers[1];
            } else if (mPermission.getCopy()) {
                have = docPers[2];
            } else if (mPermission.getAnnotation()) {
                have = docPers[3];
            } else if (mPermission.getEdit()) {
                have = docPers[4];
            }
        }
        return have;
    }

    /**
     * Empty here. onResume and the edit buttons call it together with switchEditSate when leaving
     * edit mode.
     */
    protected void switchEditModel(int mode) {

    }

    /**
     * Builds the sync-status popup below the sync icon from viewModel.syncState. States 7 and 6
     * offer sync or download to members and a membership screen to others. 1 and 3 are text only,
     * -1, -2 and -8 offer a retry, and -4 and -7 show the server message with retry or membership.
     * For other states the popup shows its layout unchanged.
     */
    public void showSyncPopu() {
        syncPopu = new MyBasePopuWindow(this);
        syncPopu.setContentView(R.layout.popu_file_sync_state);
        syncPopu.setOffsetY(ConvertUtils.dp2px(-5));
        syncPopu.setOffsetX(ConvertUtils.dp2px(-5));
        syncPopu.setBackgroundColor(Color.TRANSPARENT);
        syncPopu.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
        syncPopu.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        View contentView = syncPopu.getContentView();
        switch (viewModel.syncState) {
            case 7:
                ((TextView) contentView.findViewById(R.id.title)).setText("文件有修改待同步");
                ((TextView) contentView.findViewById(R.id.content)).setText("本地文件有修改，点击后将同步到云端");
                if (ConvertManager.isVips()) {
                    contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                    FancyButton button = contentView.findViewById(R.id.button2);
                    button.setText("立即同步");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            syncPopu.dismiss();
                            viewModel.clickSync();
                        }
                    });
                } else {
                    contentView.findViewById(R.id.button2).setVisibility(View.GONE);
                    FancyButton button = contentView.findViewById(R.id.button1);
                    button.setText("订阅会员");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            syncPopu.dismiss();
                            startActivity(viewModel.getIntent(PdfReadCoreActivity.this, OpenMemberActivity3.class).build());
                        }
                    });
                }
                break;
            case 6:
                ((TextView) contentView.findViewById(R.id.title)).setText("文件有修改待同步");
                ((TextView) contentView.findViewById(R.id.content)).setText("云端的此文件已经有新版本，是否更新并覆盖此文档");
                if (ConvertManager.isVips()) {
                    contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                    FancyButton button = contentView.findViewById(R.id.button2);
                    button.setText("立即下载");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            syncPopu.dismiss();
                            viewModel.clickSync();
                        }
                    });
                } else {
                    contentView.findViewById(R.id.button2).setVisibility(View.GONE);
                    FancyButton button = contentView.findViewById(R.id.button1);
                    button.setText("订阅会员");
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            syncPopu.dismiss();
                            startActivity(viewModel.getIntent(PdfReadCoreActivity.this, OpenMemberActivity3.class).build());
                        }
                    });
                }
                break;
            case 1:
                contentView.findViewById(R.id.content).setVisibility(View.GONE);
                contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                contentView.findViewById(R.id.button2).setVisibility(View.GONE);
                ((TextView) contentView.findViewById(R.id.title)).setText("文件同步云端中...");
                break;
            case 3:
                contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                contentView.findViewById(R.id.button2).setVisibility(View.GONE);
                ((TextView) contentView.findViewById(R.id.title)).setText("文件同步成功");
                ((TextView) contentView.findViewById(R.id.content)).setText("你可以在“文件-云端-同步的文件夹”内管理此文件");
                break;
            case -2: {
                contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                ((TextView) contentView.findViewById(R.id.title)).setText("文件下载异常");
                ((TextView) contentView.findViewById(R.id.content)).setText("文件下载失败，请重试");
                FancyButton button = contentView.findViewById(R.id.button2);
                button.setText("重试");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        syncPopu.dismiss();
                        viewModel.clickSync();
                    }
                });
                break;
            }
            case -1: {
                contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                ((TextView) contentView.findViewById(R.id.title)).setText("文件同步异常");
                ((TextView) contentView.findViewById(R.id.content)).setText("文件同步失败，请重试");
                FancyButton button = contentView.findViewById(R.id.button2);
                button.setText("重试");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        syncPopu.dismiss();
                        viewModel.clickSync();
                    }
                });
                break;
            }
            case -8: {
                ((TextView) contentView.findViewById(R.id.title)).setText("文件同步异常。");
                ((TextView) contentView.findViewById(R.id.content)).setText(viewModel.syncMsg);
                contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                FancyButton button = contentView.findViewById(R.id.button2);
                button.setText("重试");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        syncPopu.dismiss();
                        // The state is set to -1 before the retry, and the retry in the -4/-7
                        // branch does the same.
                        viewModel.syncState = -1;
                        viewModel.clickSync();
                    }
                });
                break;
            }
            case -7:
            case -4:
                ((TextView) contentView.findViewById(R.id.title)).setText("文件同步异常");
                ((TextView) contentView.findViewById(R.id.content)).setText(viewModel.syncMsg);
                if (!ConvertManager.isVips()) {
                    contentView.findViewById(R.id.button2).setVisibility(View.GONE);
                    FancyButton button1 = contentView.findViewById(R.id.button1);
                    button1.setText("订阅会员");
                    button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            syncPopu.dismiss();
                            startActivity(viewModel.getIntent(PdfReadCoreActivity.this, OpenMemberActivity3.class).build());
                        }
                    });
                } else {
                    contentView.findViewById(R.id.button1).setVisibility(View.GONE);
                    FancyButton button2 = contentView.findViewById(R.id.button2);
                    button2.setText("重试");
                    button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            syncPopu.dismiss();
                            viewModel.syncState = -1;
                            viewModel.clickSync();
                        }
                    });
                }
                break;
        }
        syncPopu.showPopupWindow(binding.syncImg);
    }

    /**
     * The icon is changed only when the view model returns a non-zero resource, otherwise the
     * previous icon and visibility stay.
     */
    private void updateSyncState() {
        int syncImg = viewModel.getSyncImg();
        if (syncImg != 0) {
            binding.syncImg.setImageResource(syncImg);
            binding.sync.setVisibility(View.VISIBLE);
        }
    }


    protected MyBasePopuWindow syncPopu;

    /**
     * Binds the viewer and points EditPdfUtils at the stamp cache. It clears the static edit
     * records and creates a fresh PdfEditData(-1) shared by GlobalData and the view model, so a
     * state set elsewhere is seen in onResume.
     */
    private void initParam2() {
        transparencyColor = getColor(R.color.transparency);
        whiteColor = getColor(R.color.white);
        pdfView = binding.pdfView;
        isFastClick = false;
        EditPdfUtils.imgPath = GlobalData.cachePath;
        EditPdfUtils.imgCachePath = "stamp";
        //启动模式
        startType = getIntent().getIntExtra("DATA1", 0);
        Constants.recordList.clear();
        GlobalData.pdfReadEditState = new PdfEditData(-1);
        viewModel.saveEditStat = GlobalData.pdfReadEditState;

    }

    /**
     * Sizes the status-bar spacer to the real status-bar height, since initStatusBar makes the bar
     * transparent.
     */
    private void setTopHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                binding.statusBar.getLayoutParams();
        statusBarHeight = BarUtils.getStatusBarHeight();
        layoutParams.height = (int) statusBarHeight;
        binding.statusBar.setLayoutParams(layoutParams);
    }

    /**
     * The spacer gets the navigation-bar height, or 1 px when the device reports none.
     */
    private void setBottomHeight() {
        navigationBarHeight = NavigationUtils.Companion.hasNavigationBar(this) ? NavigationUtils.Companion.getNavigationBarHeight(this) : 1;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.navBar.getLayoutParams();
        layoutParams.height = (int) navigationBarHeight;
        binding.navBar.setLayoutParams(layoutParams);
    }

    /**
     * True when any recorded edit has a type other than -1. refreshEditIcon uses it to set the
     * undo button to full or faded opacity.
     */
    protected boolean checkClearAll() {
        for (EditRecordData editRecordData : Constants.recordList) {
            if (editRecordData.type != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * With unsaved edits the save button replaces the sync button. Without edits undo is faded and
     * sync is shown again.
     */
    protected void refreshEditIcon() {
        if (checkEdit()) {
            binding.save.setVisibility(View.VISIBLE);
            binding.sync.setVisibility(View.GONE);
            if (checkClearAll()) {
                binding.undo.setAlpha(1f);
            } else {
                binding.undo.setAlpha(0.3f);
            }

        } else {
            binding.save.setVisibility(View.GONE);
            binding.sync.setVisibility(View.VISIBLE);
            binding.undo.setAlpha(0.3f);
        }
    }

    /**
     * Any entry in the shared Constants.recordList counts as an unsaved edit.
     */
    protected boolean checkEdit() {
        if (Constants.recordList.size() > 0) {
            return true;
        }
        return false;
    }

    private void open() {
        Intent intent = getIntent();
        Uri uri = null;
        //记录uri
        boolean hasUri = false;
        if ("android.intent.action.VIEW".equals(intent.getAction())) {
            uri = intent.getData();
            if (uri == null || !uri.getScheme().equals("file") || TextUtils.isEmpty(uri.getPath())) {
                hasUri = false;
            } else {
                hasUri = true;
            }
        }
        String pwd = intent.getStringExtra("PASSWORD");
        if (!TextUtils.isEmpty(pwd)) {
            viewModel.password = pwd;
            viewModel.password2 = pwd;
            pwdType = 1;
        } else {
            viewModel.password = "";
            viewModel.password2 = "";
            pwdType = 0;
        }
        if (hasUri) {
            fileUri = uri;
            filePath = uri.getPath();
            GlobalData.filePath = filePath;
            int intent_p = filePath.lastIndexOf('/');
            mFileKey = new String(intent_p != -1 ? filePath.substring(intent_p + 1) : filePath);
            ConvertManager.getCore(filePath, new AsynGetCore() {
                @Override
                public void getCore(MuPDFCore core) {
                    // The core arrives asynchronously. If the screen has already finished, the
                    // core is closed and the result is ignored.
                    if (isFinish) {
                        MyUtils.closeCore(core);
                        return;
                    }
                    // Steps in order: record the recent read, ask for a password if the supplied
                    // one fails, fill permissions, publish the core, build the UI unless in
                    // decrypt mode, run decrypt if requested and query sync state.
                    viewModel.coreConvert = core;
                    if (viewModel.coreConvert == null) {
                        mFileKey = null;
                        showCantOpen();
                    } else {
                        MyUtils.saveRecentlyRead(filePath);
                        if (viewModel.coreConvert.needsPassword()) {
                            if (!viewModel.coreConvert.authenticatePassword(viewModel.password)) {
                                //需要授权密码
                                showNeedPassword2(viewModel.coreConvert);
                                return;
                            }
                        }
                        //不需要密码或已授权
                        fillPermission(viewModel.coreConvert.isUnencryptedPDF());
                        //          预加载
                        preloadDoc();
                        if (startType != 1) {
                            createUI();
                        }
                        dealStartType();
                        getFileSyncInfo();
                    }
                }
            });
        } else {
            showCantOpen();
        }
    }

    /**
     * The cannot-open dialog can't be dismissed by an outside touch. Its button and the back key
     * both finish the screen, and it is not shown while the activity is already finishing.
     */
    protected void showCantOpen() {     //不能打开文件
        repeatShowDialog(cantDialog);
        cantDialog = DialogManager.getCommonDialog(this, "提示", "文件打开失败，请检查文件是否损坏！",
                "返回", null, null, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        cantDialog.dismiss();
                        finish();
                    }
                });
        cantDialog.setCanceledOnTouchOutside(false);
        cantDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    cantDialog.dismiss();
                    finish();
                    return true;
                }
                return false;
            }
        });
        if (isFinishing()) {
            return;
        }
        cantDialog.show();
    }

    /**
     * Modes 1 and 3 close the screen. Mode 2 continues the open sequence that open() left off:
     * pwdType 6 or 4 marks every flag granted through fillPermission2, other types read the
     * document's permissions with index 0 false.
     */
    private void showNeedPassword2(MuPDFCore core) {
        DialogData dialogData = new DialogData(1, "查看文件", "文件被保护，请输入打开或权限密码", "密码", "输入密码不正确", "取消", "确定");
        pdfboxHelper2.setPath(filePath);
        pdfboxHelper2.setCore(viewModel.coreConvert);
        dialogHelper.getNeedPasswordDialog(this, pdfboxHelper2, dialogData, new DialogHelper.Companion.EventCallback() {
            @Override
            public void event(GeneralDialog<?> dialog, int mode) {
                if (mode == 1) {
                    dialog.dismiss();
                    finish();
                } else if (mode == 2) {          //确定
                    viewModel.password = pdfboxHelper2.getPassword();
                    viewModel.password2 = pdfboxHelper2.getPassword();
                    pwdType = pdfboxHelper2.getPwdType();
                    if (pwdType != 6 && pwdType != 4) {
                        fillPermission(false);
                    } else {
                        fillPermission2(new PdfPermission());
                    }
                    preloadDoc();
                    if (startType != 1) {
                        createUI();
                    }
                    dialog.dismiss();
                    dealStartType();
                    getFileSyncInfo();
                } else if (mode == 3) {
                    dialog.dismiss();
                    finish();
                }
            }
        }).show();
    }

    /**
     * startType 1 means the screen was opened to remove the password.
     */
    private void dealStartType() {
        if (startType == 1) {
            startDecrypt();
        }
    }

    /**
     * On a worker thread, loads the file with PDFBox and the current password and stops if the
     * screen is finishing. A read error shows a toast, and also the cannot-open dialog when
     * launched for decryption. An unencrypted file shows a tip. Otherwise the file is deleted and
     * saved again with all security removed, and if that fails the file is rewritten from the
     * still-open core. On success the old core is destroyed and a new one loaded synchronously,
     * handed over through GlobalData.replaceCore, and state 1 makes reloadPdf3 clear the
     * passwords.
     */
    private void startDecrypt() {
        if (checkStorageFilePermission(filePath)) {
            return;
        }
        showLoading("密码删除中...");
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                getPreloadDoc(false);
                if (isFinish) {
                    MLog.d("startDecrypt finish");
                    pdfboxHelper.close(pdfboxHelper.getPdDocument());
                    return;
                }
                if (pdfboxHelper.getMsgCode() != PdfboxHelper.Code.success) {
                    TinyTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "文件读取错误！");
                            if (startType == 1) {
                                showCantOpen();
                            }
                        }
                    });
                } else {
                    if (pdfboxHelper.getPdDocument().getEncryption() == null) {
                        //文档未加密
                        pdfboxHelper.close(pdfboxHelper.getPdDocument());
                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                showTipMsg();
                            }
                        });
                    } else {
                        FileUtils.delete(filePath);
                        try {
                            pdfboxHelper.getPdDocument().setAllSecurityToBeRemoved(true);
                            pdfboxHelper.getPdDocument().save(filePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                            pdfboxHelper.close(pdfboxHelper.getPdDocument());
                            //恢复文档
                            MyUtils.savePdf(viewModel.coreConvert, filePath);
                            TinyTaskExecutor.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "密码删除错误！");
                                    if (startType == 1) {
                                        showCantOpen();
                                    }
                                }
                            });
                            return;
                        }
                        pdfboxHelper.close(pdfboxHelper.getPdDocument());
                        viewModel.coreConvert.onDestroy();
                        viewModel.coreConvert = ConvertManager.getCore(filePath);
                        GlobalData.replaceCore = viewModel.coreConvert;
                        viewModel.saveEditStat.state = 1;
                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                showForceTipMsg();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * In decrypt mode open() skipped createUI, so the UI is built here before the tip is shown.
     */
    private void showTipMsg() {
        if (startType == 1) {
            startType = 0;
            createUI();
        }
        DialogData dialogData = new DialogData("提示", "当前文件没有密码信息可删除！", "确定");
        dialogHelper.getTipDialog(this, dialogData, new DialogHelper.Companion.EventCallback() {
            @Override
            public void event(GeneralDialog<?> dialog, int mode) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Only createUI2 runs here, because reloadPdf3 below already calls initPdfview.
     */
    private void showForceTipMsg() {
        boolean needRun = false;
        if (startType == 1) {
            needRun = true;
            startType = 0;
        }
        if (needRun) {
            createUI2();
        }
        reloadPdf3();
        DialogData dialogData = new DialogData("提示", "成功删除文件信息。", "确定");
        dialogHelper.getForceTipDialog(this, dialogData, new DialogHelper.Companion.EventCallback() {
            @Override
            public void event(GeneralDialog<?> dialog, int mode) {
                if (mode == 2) {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    /**
     * Adopts a core handed over through GlobalData.replaceCore, then clears it so it is used only
     * once, and rebuilds the viewer. State 1 drops the stored passwords and marks the permissions
     * granted. Setting the state to -1 stops onResume from reloading again.
     */
    private void reloadPdf3() {
        getFileSyncInfo();
        if (GlobalData.replaceCore != null) {
            viewModel.coreConvert = GlobalData.replaceCore;
        }
        GlobalData.replaceCore = null;
        initPdfview();
        if (viewModel.saveEditStat.state == 1) {
            viewModel.password = "";
            viewModel.password2 = "";
            pwdType = 0;
            fillPermission2(new PdfPermission());
        }

        //          预加载
        preloadDoc();
        viewModel.saveEditStat.state = -1;
        RxBus.getDefault().post(new RefreshThumpEvent(filePath));
    }

    /**
     * The file path is the sync key. The result comes back through the 8101/8102 events handled in
     * initViewObservable.
     */
    private void getFileSyncInfo() {
        fileSyncKey = filePath;
        viewModel.syncKey = fileSyncKey;
        viewModel.queryFileSyncState(fileSyncKey);
    }

    /**
     * Always returns true. Callers read the outcome from pdfboxHelper.getMsgCode and
     * getPdDocument.
     */
    private boolean getPreloadDoc(boolean refresh) {
        MLog.d("getPreloadDoc start");
        pdfboxHelper.getDocument(filePath, viewModel.password);
        MLog.d("getPreloadDoc end");
        return true;
    }

    /**
     * Only grants, never revokes. Type 3 sets all five entries, and type 2 sets one entry for the
     * first set flag in the order annotation, copy, edit, print.
     */
    private void fillPermission2(PdfPermission mPermission) {
        if (mPermission.getType() == 3) {
            docPers[0] = true;
            docPers[1] = true;
            docPers[2] = true;
            docPers[3] = true;
            docPers[4] = true;
        } else if (mPermission.getType() == 2) {
            if (mPermission.getAnnotation()) {
                docPers[3] = true;
            } else if (mPermission.getCopy()) {
                docPers[2] = true;
            } else if (mPermission.getEdit()) {
                docPers[4] = true;
            } else if (mPermission.getPrint()) {
                docPers[1] = true;
            }
        }
    }

    /**
     * Index 0 is true only when isPub is true; the others come from the MuPDF document. Example:
     * an encrypted file that allows only printing gives {false, true, false, false, false}.
     */
    private void fillPermission(boolean isPub) {
        docPers[0] = isPub ? true : false;
        docPers[1] = viewModel.coreConvert.getDoc().hasPermission(Document.PERMISSION_PRINT);
        docPers[2] = viewModel.coreConvert.getDoc().hasPermission(Document.PERMISSION_COPY);
        docPers[3] = viewModel.coreConvert.getDoc().hasPermission(Document.PERMISSION_ANNOTATE);
        docPers[4] = viewModel.coreConvert.getDoc().hasPermission(Document.PERMISSION_EDIT);
    }

    /**
     * Publishes the current core through GlobalData.muPDFCore so code outside this activity can
     * reach it.
     */
    private void preloadDoc() {
        GlobalData.muPDFCore = viewModel.coreConvert;
    }

    /**
     * createUI2 must run first, because initPdfview reads the currentPage, cropMode,
     * continuousCheck, nightCheck and pageFitPolicy values it restores.
     */
    private void createUI() {
        createUI2();
        initPdfview();
    }

    /**
     * Sets the core's draw model and the viewer's read model, orientation flag and crop mode
     * before each rebuild.
     */
    protected void initPdfviewParams() {
        viewModel.coreConvert.setDrawPageModel(0);
        pdfView.readModel = 0;
        pdfView.isPortrait = ScreenUtils.isPortrait();
        pdfView.cropMode = cropMode;
    }

    protected void initPdfviewCallback() {
        pdfView.onShowListener = onShowListener;
        pdfView.preViewCallback = preViewCallback;
    }

    /**
     * Rebuilds the viewer on the current core at currentPage. Four options follow !continuousCheck
     * together: horizontal swipe, auto spacing, page snap and fling. After loading it refreshes
     * the page label, shows the bars and sets the outline.
     */
    private void initPdfview() {
        if (viewModel.coreConvert == null) {
            return;
        }
        initPdfviewParams();
        initPdfviewCallback();
        pdfView.fromUri(null)
                .core(viewModel.coreConvert)
                .enableSwipe(true)
                .enableDoubletap(true)
                .defaultPage(currentPage)
                .onLoad(onLoadCompleteListener)
                .onPageChange(onPageChangeListener)
                .onPageError(onPageErrorListener)
                .onPageClickAnnotation(onPageClickAnnotationListener)
                .onPageClickLink(onPageClickLinkListener)
                .onPageClick(onPageClickListener)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(new MyScrollHandle(this, NavigationUtils.Companion.hasNavigationBar(this), NavigationUtils.Companion.getNavigationBarHeight(this)))
                .enableAntialiasing(true)
                .spacing(10) // in dp
                .pageFitPolicy(pageFitPolicy)
                .fitEachPage(true)
                .swipeHorizontal(!continuousCheck)
                .autoSpacing(!continuousCheck)
                .pageSnap(!continuousCheck)
                .pageFling(!continuousCheck)
                .nightMode(nightCheck)
                .load();
        initPageNum2();
        showBarNow();
        setOutLine();
    }

    private void setOutLine() {
        PdfOutlineHelper.setOutLine(viewModel.coreConvert);
    }

    /**
     * Slides the top bar in from its negative height and the bottom bar in from its height over
     * 200 ms. resetFullScreen runs when the slide starts, so the groups are visible while they
     * move in.
     */
    private void showButtons() {
        if (!mButtonsVisible) {
            mButtonsVisible = true;
            // Top Toolbar
            Animation animation = new TranslateAnimation(0, 0, -binding.topGroup.getHeight(), 0);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    resetFullScreen();
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            binding.topGroup.startAnimation(animation);
            // BottomToolbar
            animation = new TranslateAnimation(0, 0, binding.bottomGroup.getHeight(), 0);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            binding.bottomGroup.startAnimation(animation);
        }
    }

    protected boolean selectStylePopuIsShow() {
        return false;
    }

    /**
     * Sets the visibility of the top group, bottom group and, in edit state 2, the edit toolbar
     * from mButtonsVisible. It then switches the scroll handle's full mode and places the page
     * label again. The try also covers the cast of the scroll handle.
     */
    protected void resetFullScreen() {
        if (viewModel.coreConvert == null) {
            return;
        }
        binding.topGroup.setVisibility(mButtonsVisible ? View.VISIBLE : View.GONE);
        if (pdfView.editState == 2) {
            binding.bottomOperation2.setVisibility(mButtonsVisible ? View.VISIBLE : View.GONE);
        }
        binding.bottomGroup.setVisibility(mButtonsVisible ? View.VISIBLE : View.GONE);
        try {
            ((MyScrollHandle) pdfView.getScrollHandle()).setFull(mButtonsVisible ? false : true);
            initPageNum2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The label text is one-based and uses the core's page count, on a translucent rounded
     * background.
     */
    private void initPageNum2() {
        if (viewModel.coreConvert == null) {
            return;
        }
        setPageNum2Bottom();
        binding.pageNum2.setText((currentPage + 1) + "/" + viewModel.coreConvert.countPages());
        binding.pageNum2.setBackground(MyUtils.createRectangleDrawable(parseColor("#99090909"),
                parseColor("#99090909"), 0, ConvertUtils.dp2px(8)));
    }

    /**
     * The label sits above the navigation bar only when the toolbars are hidden or the edit state
     * is 1; otherwise 1 px is used. Continuous mode puts it 35 dp from the right and 10 dp up,
     * paged mode 10 dp from the right and 45 dp up. Example: 48 px navigation bar, bars hidden,
     * continuous mode gives a bottom margin of 48 px plus 10 dp.
     */
    private void setPageNum2Bottom() {
        float bottomHeight = NavigationUtils.Companion.hasNavigationBar(this) ? NavigationUtils.Companion.getNavigationBarHeight(this) : 1;
        boolean portrait = ScreenUtils.isPortrait();
        if (!mButtonsVisible || pdfView.editState == 1) {
//          底部操作组不可见
        } else {
            bottomHeight = 1;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.pageNum2.getLayoutParams();

        if (continuousCheck) {
            if (portrait) {
                layoutParams.setMargins(0, 0, ConvertUtils.dp2px(35), (int) bottomHeight + ConvertUtils.dp2px(10));
            } else {
                layoutParams.setMargins(0, 0, ConvertUtils.dp2px(35), (int) bottomHeight + ConvertUtils.dp2px(10));
            }
        } else {
            if (portrait) {
                layoutParams.setMargins(0, 0, ConvertUtils.dp2px(10), (int) bottomHeight + ConvertUtils.dp2px(45));
            } else {
                layoutParams.setMargins(0, 0, ConvertUtils.dp2px(10), (int) bottomHeight + ConvertUtils.dp2px(45));
            }
        }
        binding.pageNum2.setLayoutParams(layoutParams);

    }

    /**
     * Mirrors showButtons, but resetFullScreen runs when the slide ends, so the groups are removed
     * only after they have moved off screen.
     */
    private void hideButtons() {
        if (mButtonsVisible) {
            mButtonsVisible = false;
            // Top Toolbar
            Animation animation = new TranslateAnimation(0, 0, 0, -binding.topGroup.getHeight());
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    resetFullScreen();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            binding.topGroup.startAnimation(animation);
            // BottomToolbar
            animation = new TranslateAnimation(0, 0, 0, binding.bottomGroup.getHeight());
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            binding.bottomGroup.startAnimation(animation);
        }
    }

    /**
     * Empty here. switchEditSate calls it each time edit state 2 is entered.
     */
    protected void editedOperation() {

    }

    //标注、批注点击后显示详情
    protected void showAnnotation(PDFAnnotation annotation) {
        repeatShowDialog(annotationViewDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_annotation_view, null, false);
        view.findViewById(R.id.bar).setBackground(MyUtils.createRectangleDrawable(parseColor("#FFC4C4C4"), parseColor("#FFC4C4C4"), 1, ConvertUtils.dp2px(20)));
        TextView title = view.findViewById(R.id.title);
        RecyclerView RecyclerView = view.findViewById(R.id.RecyclerView);
        RecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<PDFAnnotation> comments = new ArrayList<>();
        comments.add(annotation);
        RecyclerView.setAdapter(new BaseQuickAdapter<PDFAnnotation, BaseViewHolder>(R.layout.item_pdf_annotation, comments) {
            @Override
            protected void convert(BaseViewHolder helper, PDFAnnotation bean) {
                String content = null;
                int annotationType = EditPdfUtils.getAnnotationType(bean.getType());
                int showImgByType = MyUtils.getShowImgByType(annotationType);
                helper.setImageResource(R.id.img, showImgByType);
                if (showImgByType == R.mipmap.img_note || annotationType == 13 || annotationType == 14) {
                    helper.setBackgroundColor(R.id.img, transparencyColor);
                } else {
                    float[] colors = EditPdfUtils.getColors(bean);
                    String hex = EditPdfUtils.rgb2Hex(colors);
                    helper.setBackgroundColor(R.id.img, parseColor(hex));
                }
                String showName = EditPdfUtils.getEditTitle2(annotationType);
                if (TextUtils.isEmpty(showName)) {
                    showName = "注释";
                }
                if (annotationType == 14) {
                    showName = EditPdfUtils.getShapeTitle(viewModel.coreConvert.lock_getCopy(bean).typeCopy);
                }

                title.setText(showName);
                String name = null;
                Date modificationDate = null;

                // Author, date and contents are read in a try; any failure leaves them null and
                // the defaults below are shown.
                try {
                    modificationDate = annotation.getModificationDate();
                    name = annotation.getAuthor();
                    content = annotation.getContents();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(name)) {
                    helper.setText(R.id.name, name);
                } else {
                    helper.setText(R.id.name, "未知作者");
                }
                if (modificationDate != null) {
                    helper.setText(R.id.date, TimeUtils.date2String(modificationDate, "yyyy年MM月dd日 HH:mm"));
                } else {
                    helper.setText(R.id.date, "");
                }
                if (!TextUtils.isEmpty(content)) {
                    helper.setText(R.id.content, content);
                } else {
                    helper.setText(R.id.content, "");
                }
                helper.setVisible(R.id.content, true);
                helper.setVisible(R.id.content_line, true);
                helper.setGone(R.id.reply, true);
                helper.setGone(R.id.reply_line, true);
            }
        });
        annotationViewDialog = new MyBottomSheetDialog(this, R.style.BottomSheetDialogBg);
        annotationViewDialog.setCanceledOnTouchOutside(true);
        annotationViewDialog.getWindow().setDimAmount(0f);
        annotationViewDialog.setContentView(view);
        annotationViewDialog.show();
    }

    /**
     * Switches the bookmark icon between filled and empty for currentPage.
     */
    private void refreshBookmark() {
        Item bookMark = findBookmark();
        if (bookMark == null) {
            binding.bookmarkImg.setImageResource(R.mipmap.nav_icon_boobmark);
        } else {
            binding.bookmarkImg.setImageResource(R.mipmap.nav_icon_boobmark_on);
        }
    }

    /**
     * Linear search of the static outline for an item whose page equals the zero-based
     * currentPage. The first match is returned, or null.
     */
    private Item findBookmark() {
        for (Item item : GlobalData.mBookOutline) {
            if (item.page == currentPage)
                return item;
        }
        return null;
    }

    /**
     * Removing before posting keeps one pending hide, five seconds after the last call.
     */
    public void hideBarDelay() {
        TinyTaskExecutor.removeMainThreadRunnable(hideBarTask);
        TinyTaskExecutor.postToMainThread(hideBarTask, 5000);
    }

    /**
     * Cancels any pending hide before showing the handle and label, so a hide queued earlier can't
     * hide them right after.
     */
    private void showBarNow() {
        TinyTaskExecutor.removeMainThreadRunnable(hideBarTask);
        ScrollHandle scrollHandle = pdfView.getScrollHandle();
        if (scrollHandle != null)
            scrollHandle.show();
        binding.pageNum2.setVisibility(View.VISIBLE);
    }

    /**
     * Restores per-file settings before the first viewer build. The page comes from the activity
     * preferences but is replaced by the AppSP value when that exists and differs. Example:
     * preferences 3 and AppSP 7 give 7, and AppSP missing (-1) keeps 3. Crop rectangles are
     * restored only for manual modes above 1.
     */
    private void createUI2() {
        SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
        currentPage = prefs.getInt("page" + mFileKey, 0);
        int page = AppSP.SP.getInt("page" + mFileKey, -1);
        if (page != -1 && page != currentPage) {
            currentPage = page;
        }
        //恢复裁切
        cropMode = kv.decodeInt("c&r&o&p" + mFileKey, 0);
        if (cropMode > 1) {
            viewModel.coreConvert.cropRect = getMupdfRect(kv.decodeParcelable("c&r&o@p" + mFileKey, RectF.class));
            viewModel.coreConvert.symmetryRect = getMupdfRect(kv.decodeParcelable("c&r&o#p" + mFileKey, RectF.class));
            viewModel.coreConvert.isEven = kv.decodeBool("c&r&o!p" + mFileKey, true);
            cropRect = viewModel.coreConvert.cropRect;
            symmetryRect = viewModel.coreConvert.symmetryRect;
            isEven = viewModel.coreConvert.isEven;
        }
        viewModel.coreConvert.setCropMode(cropMode);
        pdfView.setBackgroundColor(parseColor("#FFF8F9FA"));

        defaultParams();
        //判断当前屏幕方向
        dealScreenDirection();
        pdfView.barChangeListener = barChangeListener;
        initDocName(FileUtils.getFileNameNoExtension(filePath));
    }

    /**
     * Shows the banner for three seconds. A new call restarts the timer.
     */
    protected void initDocName(String fileName) {
        binding.docName.setText(fileName);
        binding.docName.setVisibility(View.VISIBLE);
        binding.docName.setBackground(MyUtils.createRectangleDrawable(parseColor("#99000000"), parseColor("#99000000"), 0, ConvertUtils.dp2px(4)));
        TinyTaskExecutor.removeMainThreadRunnable(hideDocName);
        TinyTaskExecutor.postToMainThread(hideDocName, 3000);
    }

    /**
     * Same fit rule as onConfigurationChanged, applied to the current orientation at startup.
     */
    private void dealScreenDirection() {
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenDirection = Configuration.ORIENTATION_LANDSCAPE;
                if (continuousCheck) {
                    pageFitPolicy = FitPolicy.WIDTH;
                } else {
                    pageFitPolicy = FitPolicy.HEIGHT;
                }
            } else {
                screenDirection = Configuration.ORIENTATION_PORTRAIT;
                pageFitPolicy = FitPolicy.WIDTH;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the saved flip and night modes, defaulting to continuous scrolling and day mode.
     */
    private void defaultParams() {
        continuousCheck = AppSP.SP.getBoolean("PDF_READ_MODEL", true);
        nightCheck = AppSP.SP.getBoolean("PDF_READ_NIGHT", false);
    }

    /**
     * Reverse of getParcelableRectF, turning a stored RectF back into a MuPDF Rect.
     */
    private Rect getMupdfRect(RectF rectF) {
        return new Rect(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }
}
