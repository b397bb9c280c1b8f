/*
 * Runs file conversion for a page, from checking the chosen file through upload, server-side
 * conversion and download of the result. checkConvert opens the file with MuPDF to test its
 * password, then startOpen either launches another screen or posts a ConvertRequestEvent that this
 * same view model receives over RxBus when the event's uuid equals pageUuid. startConvert builds a
 * task key, shows a bottom sheet and asks the server to resume the task; the reply leads to an
 * upload, a progress wait or a download, and later TaskConvertEvent and DownloadConvertEvent
 * pushes move the sheet between states. convertKey and taskStatus are shared by all these steps:
 * events for other keys are ignored, and each sheet button acts only at a matching taskStatus.
 * Separate flows turn PDF pages into images, check PDF permissions through password dialogs, and
 * print.
 */
package com.caldalia.reader.ui.apply;

import android.app.Application;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.FileUtils;
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore;
import com.github.barteksc.pdfviewer.util.Util;
import com.caldalia.reader.R;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.data.source.http.service.IRequestCallback;
import com.caldalia.reader.entity.download.DownloadConvertData;
import com.caldalia.reader.entity.download.TaskConvertData;
import com.caldalia.reader.entity.event.ConvertImageEvent;
import com.caldalia.reader.entity.event.ConvertRequestEvent;
import com.caldalia.reader.entity.event.ConvertSizeEvent;
import com.caldalia.reader.entity.event.DownloadConvertEvent;
import com.caldalia.reader.entity.event.PdfReadSaveConvertEvent;
import com.caldalia.reader.entity.event.TaskConvertEvent;
import com.caldalia.reader.entity.server.DialogData;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.entity.server.MyBaseModel;
import com.caldalia.reader.entity.server.MyBaseResponse;
import com.caldalia.reader.entity.server.PdfPermission;
import com.caldalia.reader.entity.server.StstokenEntity;
import com.caldalia.reader.entity.server.TaskStatusEntity;
import com.caldalia.reader.entity.table.ConvertTable;
import com.caldalia.reader.helper.DialogHelper;
import com.caldalia.reader.helper.PdfboxHelper;
import com.caldalia.reader.helper.WorkTableHelper;
import com.caldalia.reader.manager.MyPrintManager;
import com.caldalia.reader.manager.TbsManager;
import com.caldalia.reader.manager.convert.AsynGetCore;
import com.caldalia.reader.manager.convert.ConvertManager;
import com.caldalia.reader.manager.library.DialogManager;
import com.caldalia.reader.ui.base.MyBaseDialog;
import com.caldalia.reader.ui.base.MyBaseViewModel.ToastType;
import com.caldalia.reader.ui.base.design.BaseViewModelDesign;
import com.caldalia.reader.ui.convert.Convert7Activity;
import com.caldalia.reader.ui.convert.ConvertBottomSheet2;
import com.caldalia.reader.ui.convertall.ConvertAllActivity;
import com.caldalia.reader.ui.widget.GeneralDialog;
import com.caldalia.reader.utils.ConvertImageUtil;
import com.caldalia.reader.utils.ConvertUtil;
import com.caldalia.reader.utils.MyUtils;
import com.caldalia.reader.utils.PdfUtils;

import es.dmoral.toasty.Toasty;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.Utils;

public class ConvertFlowViewModel<V extends ViewDataBinding> extends BaseViewModelDesign<V, MyRepository> {

    private final static String TAG = "ConvertFlowViewModel_";

    /**
     * Sheet for the conversion currently on screen; startConvert and startConvertImage each
     * replace it, and the show* helpers touch it only while it is showing.
     */
    public ConvertBottomSheet2 convertBottomSheet;
    /**
     * Document opened by checkConvert for the password check; in pageModel 1 it must already be
     * set, because checkConvert then skips loading it.
     */
    public MuPDFCore coreConvert;
    /**
     * Key of the task the sheet shows; push events with any other key are ignored, and the sheet's
     * dismiss listener resets it to "".
     */
    protected String convertKey = "";
    /**
     * Task stage as set in this class: 0 when a request starts, 2 while converting, 3 while
     * downloading, 4 after showUploadSuccess, -1 after showUploadFail.
     */
    protected int taskStatus;
    /**
     * Set true by the sheet's cancel and false whenever showConvert builds a sheet; nothing in
     * this class reads it.
     */
    protected boolean isConvertCancel;
    /**
     * Filled by getStsToken from the token callback; startUpload treats null or a null token as
     * failure.
     */
    protected StstokenEntity ststokenEntity;
    
    /**
     * Tag that every received ConvertImageEvent and ConvertRequestEvent must match before this
     * view model acts on it.
     */
    public String pageUuid = "";

    /**
     * Passed to ConvertAllActivity as CONVERT_SELECT and copied to each conversion sheet.
     */
    public int select = 1;

    /**
     * Password that opened the file; checkConvertCore tests it first, and the password and
     * permission dialogs overwrite it.
     */
    public String password = "";

    /**
     * First password entered in the permission dialog when a second, permission password is then
     * requested.
     */
    public String password2 = "";

    /**
     * Value 1 makes checkConvert reuse coreConvert as it is and skips the password test in
     * checkConvertCore and the core close in startConvert.
     */
    public int pageModel = 0;

    public int currentPageType = 0;

    /**
     * Replaced by each ConvertRequestEvent type other than -1; it selects the flow in checkConvert
     * and startOpen and the parameters of every server request.
     */
    public int convertType = 1;

    /**
     * Random id generated anew in each initView call.
     */
    public String convertUUID = "";

    protected MyBaseDialog passwordDialog;

    private PdfboxHelper pdfboxHelper = new PdfboxHelper();
    private DialogHelper dialogHelper = new DialogHelper();

    public int pwdType = 0;

    public boolean isPdfRead = false;

    /**
     * Created only by printFile, whose worker thread waits on it; every closing path of the
     * permission dialog counts it down.
     */
    public CountDownLatch countDownLatch = null;

    /**
     * When true, the shared MuPDF core is destroyed after a PDF-to-image run finishes.
     */
    public boolean isCloseCore = false;

    /**
     * Chooses in startOpen between posting a request event directly and opening
     * ConvertAllActivity.
     */
    public boolean isToolEnter = false;

    protected MyBaseDialog tipDialog;

    protected MyBaseDialog tipDialog2;

    public ConvertFlowViewModel(@NonNull Application application,
                                MyRepository model) {
        super(application, model);
    }

    @Override
    public void initView() {
        super.initView();
        // A new random value on each initView, so it differs every time the view is set up.
        convertUUID = UUID.randomUUID().toString();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();

        //注册PDF转图片推送接收
        registerBus(ConvertImageEvent.class, new Consumer<ConvertImageEvent>() {
            @Override
            public void accept(ConvertImageEvent entity) throws Exception {
                // Several pages can be alive at once, so only the event whose uuid matches this
                // page's pageUuid is handled.
                if (pageUuid.equals(entity.getUuid())) {
                    startConvertImage(entity);
                }
            }
        });

        //注册转换请求推送接收
        registerBus(ConvertRequestEvent.class, new Consumer<ConvertRequestEvent>() {
            @Override
            public void accept(ConvertRequestEvent entity) throws Exception {
                if (pageUuid.equals(entity.uuid)) {
                    // A type of -1, as posted for convert types 3 and 5, keeps the current
                    // convertType instead of replacing it.
                    if (entity.type != -1) {
                        convertType = entity.type;
                    }
                    startConvert(entity);
                }
            }
        });

        //注册下载状态接收推送
        registerBus(DownloadConvertEvent.class, new Consumer<DownloadConvertEvent>() {
            @Override
            public void accept(DownloadConvertEvent entity) throws Exception {
                // Not filtered by uuid here; refreshDownload itself drops events whose key differs
                // from convertKey.
                refreshDownload(entity);
            }
        });

        //注册上传和状态处理推送
        registerBus(TaskConvertEvent.class, new Consumer<TaskConvertEvent>() {
            @Override
            public void accept(TaskConvertEvent entity) throws Exception {
                // refreshConvertDialog drops events whose key differs from convertKey, so events
                // from other tasks leave the sheet alone.
                refreshConvertDialog(entity);
            }
        });
    }

    /**
     * Maps a TaskConvertEvent type to a sheet state: 1 advances progress, 2 starts download, 3
     * success, 4 retry, 5 converting and 6 failure; any other type, or any other key, does
     * nothing.
     */
    private void refreshConvertDialog(TaskConvertEvent entity) {
        if (entity.key.equals(convertKey)) {
            switch (entity.type) {
                //更新进度
                case 1:
                    updateProgress();
                    break;

                // The download data is looked up by key and may be null; showDownloadStart then
                // resets the sheet without binding a progress bar.
                case 2:
                    //下载开始
                    showDownloadStart(findDownConvertData(entity.key));
                    break;

                case 3:
                    //转换成功
                    showUploadSuccess();
                    break;

                case 4:
                    //重置为重试状态
                    showUploadRetry();
                    break;

                case 5:
                    //转换中，显示进度
                    showUploadLoading(entity.key);
                    break;

                case 6:
                    //失败，显示重试
                    showUploadFail(entity.msg);
                    break;
            }
        }
    }

    /**
     * Status 4 shows success, any negative status shows a failure, and any other value resets the
     * sheet to its retry state; for example status 2 resets progress to 0.
     */
    public void refreshDownload(DownloadConvertEvent entity) {
        if (entity.key.equals(convertKey)) {
            if (entity.status == 4) {
                showUploadSuccess();
            } else if (entity.status < 0) {
                showUploadFail("转换错误！");
            } else {
                showUploadRetry();
            }
        }
    }

    public boolean checkLoginAndVip2() {
        return checkLoginAndVip(activity);
    }

    public boolean checkLoginAndVip3() {
        return checkLoginAndVip3(activity);
    }

    //文件是否存在，是否超过100M
    public boolean checkConvertBase(FileItemData data) {
        // Checks run in order and stop at the first failure with a warning: null data, path
        // missing, path not a regular file, then the size limit; only a file passing all four
        // returns true.
        if (data == null) {
            showMsg(ToastType.WARNING, "文件已失效");
            return false;
        } else if (!ConvertUtil.exists(data.getPath())) {
            showMsg(ToastType.WARNING, "文件不存在");
            return false;
        } else if (!FileUtils.isFile(data.getPath())) {
            showMsg(ToastType.WARNING, "文件格式错误");
            return false;
        } else if (!ConvertUtil.checkSize(data.getPath())) {
            showMsg(ToastType.WARNING, "文件超过100M，请在电脑端使用迅读PDF进行" + ConvertUtil.getCovertTitle(convertType));
            return false;
        }
        return true;
    }

    /**
     * Entry point for converting a chosen file; nothing happens if checkConvertBase rejects it.
     */
    public void checkConvert(FileItemData data) {
        if (!checkConvertBase(data)) return;

        // Types 3 and 5 go straight to startOpen without opening the document, so no password is
        // checked for them.
        if (this.convertType == 3 || this.convertType == 5) {
            startOpen(data);
        } else {
            if (this.pageModel != 1) {
                // The core loads asynchronously; the callback continues the check only if the
                // activity is still alive, since it touches dialogs and starts activities.
                ConvertManager.getCore(data.getPath(), new AsynGetCore() {
                    @Override
                    public void getCore(MuPDFCore mCore) {
                        try {
                            if (activity == null || activity.isFinishing())
                                return;
                            coreConvert = mCore;
                            checkConvertCore(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // In pageModel 1 the existing coreConvert is used as is, with no reload.
                checkConvertCore(data);
            }
        }
    }

    /**
     * Stops with a warning if the document could not be opened, and asks for a password when the
     * stored one does not unlock it.
     */
    private void checkConvertCore(FileItemData data) {
        if (coreConvert == null) {
            showMsg(ToastType.WARNING, "文件无法打开");
            return;
        }
        if (this.pageModel != 1) {
            // authenticatePassword runs only when the document reports that it needs a password,
            // so unprotected files pass with an empty password.
            if (coreConvert.needsPassword() && !coreConvert.authenticatePassword(password)) {
                showNeedPassword(data);
                return;
            }
        }
        startOpen(data);
    }


    /**
     * Hands the checked file on: with isToolEnter the request is posted on RxBus and comes back to
     * this view model through registerRxBus; otherwise types 3 and 5 still post, and the rest open
     * ConvertAllActivity.
     */
    private void startOpen(FileItemData data) {
        if (this.isToolEnter) {
            if (this.convertType == 3 || this.convertType == 5) {
                // Type -1 keeps convertType unchanged when the event returns, and the request asks
                // for "pdf" with 19.
                RxBus.getDefault().post(new ConvertRequestEvent(-1, data, "pdf", 19, password, pageUuid));
            } else if (this.convertType == 2) {
                // Type 2 uses the constructor that also carries the selected level; the other
                // types use the one without it.
                RxBus.getDefault().post(new ConvertRequestEvent(convertType, data, GlobalData.selectConvertFormat, password, GlobalData.selectConvertLang, GlobalData.selectConvertLevel, pageUuid));
            } else {
                RxBus.getDefault().post(new ConvertRequestEvent(convertType, data, GlobalData.selectConvertFormat, GlobalData.selectConvertLang, password, pageUuid));
            }
        } else {
            if (this.convertType == 3 || this.convertType == 5) {
                RxBus.getDefault().post(new ConvertRequestEvent(-1, data, "pdf", 19, password, pageUuid));
            } else {
                // The password and pageUuid travel as extras so the next screen can open the file
                // and tag its own requests.
                activity.startActivity(getIntent(ConvertAllActivity.class)
                        .putExtra("CONVERT_DATA", data)
                        .putExtra("CONVERT_PASSWORD", password)
                        .putExtra("CONVERT_UUID", pageUuid)
                        .putExtra("CONVERT_SELECT", select)
                        .build());
            }
        }
    }

    /**
     * Builds an input dialog whose confirm button tests the typed text against coreConvert; on
     * success the text becomes password and startOpen runs again with it.
     */
    protected void showNeedPassword(FileItemData data) {
        passwordDialog = DialogManager.getInputDialog(activity, "请输入文件密码", "请输入密码", "密码不正确", "取消", "确定", null, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Button index 0 only dismisses; index 1 reads the input field from the dialog's
                // view tree.
                if (integer == 0) {
                    passwordDialog.dismiss();
                } else if (integer == 1) {
                    View viewDialog = passwordDialog.getWindow().getDecorView();
                    EditText et_password = viewDialog.findViewById(R.id.input_text);
                    TextView tv_pwd_error = viewDialog.findViewById(R.id.input_error);
                    View tv_password_view1 = viewDialog.findViewById(R.id.input_line);

                    // This local shadows the password2 field, so the typed text never reaches that
                    // field.
                    String password2 = et_password.getText().toString();
                    if (TextUtils.isEmpty(password2)) {
                        Toasty.info(Utils.getContext(), "请输入密码", Toast.LENGTH_SHORT, true).show();
                    } else if (coreConvert.authenticatePassword(password2)) {
                        passwordDialog.dismiss();
                        password = password2;
                        startOpen(data);
                    } else {
                        // A wrong password turns the underline red, shows the error text and
                        // shakes it, and keeps the dialog open for another try.
                        tv_password_view1.setBackgroundColor(GlobalData.RED_UNDER_LINE_COLOR);
                        tv_pwd_error.setVisibility(View.VISIBLE);
                        Animation shakeAnim = AnimationUtils.loadAnimation(activity, R.anim.translate_checkbox_shake);
                        tv_pwd_error.startAnimation(shakeAnim);
                    }
                }
            }
        });

        // The listener and initial look are set up before show, so the dialog opens with an empty,
        // masked field and a hidden error.
        View viewDialog = passwordDialog.getWindow().getDecorView();
        TextView tv_pwd_error = viewDialog.findViewById(R.id.input_error);
        EditText et_password = viewDialog.findViewById(R.id.input_text);
        View tv_password_view1 = viewDialog.findViewById(R.id.input_line);

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides the error and restores the green underline, clearing the marks
                // left by a failed try.
                tv_pwd_error.setVisibility(View.INVISIBLE);
                tv_password_view1.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        tv_password_view1.setBackgroundColor(GlobalData.GREEN_UNDER_LINE_COLOR);
        tv_pwd_error.setText("密码不正确");
        tv_pwd_error.setTextColor(GlobalData.RED_UNDER_LINE_COLOR);
        et_password.setText("");
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The keyboard is requested 200 ms later, after the dialog has been shown, rather than
        // during setup.
        et_password.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (et_password != null) {
                    Util.showSoftInput(et_password);
                }
            }
        }, 200);
        passwordDialog.show();
    }

    /**
     * Returns the stored task row for a key; a missing row also switches the sheet to its failure
     * state, so callers only need to stop on null.
     */
    public ConvertTable queryConvertForKey(String key) {
        ConvertTable convertTable = ConvertUtil.queryConvertForKey(key);
        if (convertTable == null) {
            showUploadFail("文件" + ConvertUtil.getCovertTitle(convertType) + "查询错误！");
        }
        return convertTable;
    }

    /**
     * Converts selected pages of the shared MuPDF core into images on a worker thread, showing
     * progress in a new sheet; an empty selection or a missing core ends with an error toast.
     */
    private void startConvertImage(ConvertImageEvent entity) {
        if (GlobalData.muPDFCore == null) {
            showMsg(ToastType.ERROR, "PDF转图片错误！");
            return;
        }
        if (entity.getSelectDatas() == null || entity.getSelectDatas().isEmpty()) {
            showMsg(ToastType.ERROR, "PDF转图片错误！");
            return;
        }

        this.convertBottomSheet = new ConvertBottomSheet2(activity, R.style.BottomSheetDialogBg);
        this.convertBottomSheet.setTitle("PDF转图片");
        // Type 1 shows the bare file name, any other type adds ".jpg".
        if (entity.getType() == 1) {
            this.convertBottomSheet.setName(FileUtils.getFileNameNoExtension(entity.getFileName()));
        } else {
            this.convertBottomSheet.setName(FileUtils.getFileNameNoExtension(entity.getFileName()) + ".jpg");
        }
        this.convertBottomSheet.setIcon(R.mipmap.list_icon_pic6);
        this.convertBottomSheet.convertType = 0;
        this.convertBottomSheet.select = entity.getType();
        this.convertBottomSheet.setCanceledOnTouchOutside(false);
        this.convertBottomSheet.operation = new ConvertBottomSheet2.iOperation() {

            @Override
            public void cancel() {
                // Setting the flag on the event lets the running pdfToImage call see the
                // cancellation.
                entity.setCancel(true);
                convertBottomSheet.dismiss();
            }

            @Override
            public void open() {
                activity.startActivity(getIntent(Convert7Activity.class)
                        .putExtra("CONVERT_MODE", 1)
                        .putExtra("CONVERT_UUID", pageUuid)
                        .putExtra("CONVERT_DATA", GlobalData.convertFileItemData)
                        .build()
                );
                convertBottomSheet.dismiss();
            }

            @Override
            public void back() {
                convertBottomSheet.dismiss();
            }
        };
        this.convertBottomSheet.setProgress(0);
        this.convertBottomSheet.setButtonVisible(View.INVISIBLE);
        this.convertBottomSheet.setButtonStatus(4);
        this.convertBottomSheet.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Cleared on each show so an event cancelled earlier can run again.
                entity.setCancel(false);
                TinyTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Integer total;
                        // Type 1 counts one step per selected page, other types two; for example 5
                        // pages give 5 or 10 steps.
                        if (entity.getType() == 1) {
                            total = entity.getSelectDatas().size();
                        } else {
                            total = entity.getSelectDatas().size() * 2;
                        }
                        int state = ConvertImageUtil.pdfToImage(entity, new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                TinyTaskExecutor.postToMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Progress tops out at 99 so that 100 is shown only
                                            // after success; with 10 steps, a callback value of 4
                                            // gives 4 / 10 × 99 = 39.6, cut to 39.
                                            int progress = (int) (integer / total.floatValue() * 99);
                                            convertBottomSheet.setProgress(progress);
                                            convertBottomSheet.setButtonStatus(4);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                        // The shared core is destroyed only after pdfToImage has returned, so the
                        // conversion never runs on a closed document.
                        if (isCloseCore && GlobalData.muPDFCore != null) {
                            GlobalData.muPDFCore.onDestroy();
                        }
                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // State 1 shows 100 and button status 2, state 0 just closes
                                    // the sheet, and any other state closes it with an error
                                    // toast.
                                    if (state == 1) {
                                        convertBottomSheet.setProgress(100);
                                        convertBottomSheet.setButtonStatus(2);
                                    } else if (state == 0) {
                                        convertBottomSheet.dismiss();
                                    } else {
                                        convertBottomSheet.dismiss();
                                        showMsg(ToastType.ERROR, "PDF转图片错误！");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        });
        this.convertBottomSheet.show();
    }

    /**
     * Handles a request event: builds the task key, shows the sheet, and once the sheet is visible
     * closes the local document and asks the server about the task.
     */
    private void startConvert(ConvertRequestEvent entity) {
        this.taskStatus = 0;
        // The key combines type, user, file MD5, title, format, language and level, so the same
        // file with the same options maps to the same stored task and download.
        this.convertKey = ConvertUtil.getKeys(convertType, MyUtils.getUserId(), ConvertUtil.getFileMd5(entity.data.getPath()), entity.data.getTitle(), entity.format, entity.lang, entity.level);
        showConvert(entity, convertKey, new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // coreConvert is kept in pageModel 1 and for type 3.
                if (pageModel != 1 && convertType != 3) {
                    MyUtils.closeCore(coreConvert);
                }
                // Resuming starts only from onShow, so the sheet exists before any status helper
                // tries to update it.
                taskResume(convertKey, entity, true);
            }
        });
    }

    private int queryProgress(String key) {
        return ConvertUtil.queryProgress(key);
    }

    private boolean updateTableData() {
        return ConvertUtil.updateTableInitStatus(convertKey);
    }

    /**
     * Builds the conversion sheet and sets its starting state from whether a download for this key
     * is already running.
     */
    private void showConvert(ConvertRequestEvent entity, String key, DialogInterface.OnShowListener listener) {
        this.convertBottomSheet = new ConvertBottomSheet2(activity, R.style.BottomSheetDialogBg);
        this.convertBottomSheet.setTitle(ConvertUtil.getConvertFileTitle(entity));
        // The saved name is used only when the key equals GlobalData.judgeSaveNameKey; other keys
        // get a name built from the request.
        if (key.equals(GlobalData.judgeSaveNameKey)) {
            this.convertBottomSheet.setName(GlobalData.convertSaveName);
        } else {
            this.convertBottomSheet.setName(ConvertUtil.getConvertFileName(entity));
        }
        this.convertBottomSheet.setIcon(ConvertUtil.getConvertFileIcon(entity));
        this.convertBottomSheet.convertType = convertType;
        this.convertBottomSheet.select = select;
        DownloadConvertData downloadConvertData = findDownConvertData(key);
        // No running download means the task is still being converted, so taskStatus becomes 2 and
        // the stored progress for the key is shown.
        if (downloadConvertData == null) {
            this.taskStatus = 2;
            int progress = queryProgress(key);
            this.convertBottomSheet.setProgress(progress);
            this.convertBottomSheet.setButtonStatus(1);
            this.convertBottomSheet.setButtonVisible(View.INVISIBLE);
        } else {
            this.taskStatus = 3;
            this.convertBottomSheet.setProgress(0);
            this.convertBottomSheet.setButtonStatus(1);
            this.convertBottomSheet.setButtonVisible(View.INVISIBLE);
            // Binding the running download to the new sheet's views lets the download update this
            // sheet directly.
            downloadConvertData.setProgressBar(this.convertBottomSheet.getProgress(), this.convertBottomSheet.getSubTitle());
        }
        this.isConvertCancel = false;
        this.convertBottomSheet.operation = new ConvertBottomSheet2.iOperation() {

            @Override
            public void cancel() {
                isConvertCancel = true;
                // Server cancel and stopping the progress timer apply only before download
                // (taskStatus below 3); the server call is sent only if the row's status could be
                // reset.
                if (taskStatus < 3) {
                    if (updateTableData()) {
                        taskCancel(key);
                    }
                    stopProgress(key);
                    refreshItem(key);
                }
                if (convertBottomSheet != null && convertBottomSheet.isShowing()) {
                    convertBottomSheet.dismiss();
                }
                // The toast shows only for button status 1 or 3, so closing a finished sheet gives
                // no cancel message.
                if (convertBottomSheet.getButtonStatus() == 1 || convertBottomSheet.getButtonStatus() == 3) {
                    showMsg(ToastType.INFO, "取消成功");
                }
            }

            @Override
            public void packup() {
                convertBottomSheet.dismiss();
            }

            @Override
            public void back() {
                convertBottomSheet.dismiss();
            }

            @Override
            public void open() {
                // Opening the result works only after success (taskStatus 4); earlier presses do
                // nothing.
                if (taskStatus == 4) {
                    openNewConvert();
                    convertBottomSheet.dismiss();
                }
            }

            @Override
            public void undo() {
                // Acts the same as open: only at taskStatus 4.
                if (taskStatus == 4) {
                    openNewConvert();
                    convertBottomSheet.dismiss();
                }
            }

            @Override
            public void leave() {
                // Goes to Convert7Activity unless that is already the current screen, and always
                // closes the sheet.
                if (activity != null && !(activity instanceof Convert7Activity)) {
                    activity.startActivity(getIntent(Convert7Activity.class)
                            .putExtra("CONVERT_MODE", 1)
                            .putExtra("CONVERT_UUID", pageUuid)
                            .putExtra("CONVERT_DATA", GlobalData.convertFileItemData)
                            .build()
                    );
                }
                convertBottomSheet.dismiss();
            }

            @Override
            public void retry() {
                // Retry applies only after a failure (negative taskStatus); it resets progress and
                // asks the server again with the loading indicator.
                if (taskStatus < 0) {
                    showUploadRetry();
                    taskResume(key, entity, true);
                }
            }
        };
        this.convertBottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    // The download is unbound from the sheet's views so it stops updating a
                    // dismissed sheet.
                    DownloadConvertData downloadConvertData = findDownConvertData(convertKey);
                    if (downloadConvertData != null) {
                        downloadConvertData.setProgressBar(null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing the key makes later push events for this task miss the key checks and
                // leave the sheet alone.
                convertKey = "";
            }
        });
        this.convertBottomSheet.setOnShowListener(listener);
        this.convertBottomSheet.setCanceledOnTouchOutside(false);
        this.convertBottomSheet.show();
    }

    private DownloadConvertData findDownConvertData(String key) {
        return ConvertUtil.findDownConvertData(key);
    }

    /**
     * Returns true when no task of this type exists for the path with "pdf", 19 and 0; otherwise
     * asks whether to replace the existing task and returns false.
     */
    public boolean checkTask(String path, int type) {
        ConvertTable convertTable = ConvertUtil.checkTask(type, path, "pdf", 19, 0);
        if (convertTable == null) {
            return true;
        }
        showConvertTip(convertTable, convertTable.getKey(), path);
        return false;
    }

    private void showConvertTip(ConvertTable table, String key, String path) {
        // Confirming (1) tears down the existing task and starts the check again for the same
        // path; cancelling (0) only closes the dialog.
        tipDialog2 = DialogManager.getCommonDialog(activity, "提示", "该任务已存在，是否删除并重新创建？", "取消", "确定", null, new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (integer == 1) {
                    try {
                        // Progress timer and download are stopped before their file and row are
                        // removed; a failure here is logged and the removal still goes on.
                        TaskConvertData taskConvertData = ConvertUtil.findTaskConvertData(key);
                        if (taskConvertData != null) {
                            taskConvertData.stopProgress();
                        }
                        DownloadConvertData downloadConvertData = ConvertUtil.findDownConvertData(key);
                        if (downloadConvertData != null) {
                            downloadConvertData.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    deleteFile(table.getDownFilePath());
                    ConvertUtil.deleteTableData(key);
                    tipDialog2.dismiss();
                    // The file data is rebuilt from the path, so the new run goes through all the
                    // checks of checkConvert.
                    checkConvert(MyUtils.getFileItemData(path));
                } else if (integer == 0) {
                    tipDialog2.dismiss();
                }
            }
        });
        tipDialog2.show();
    }

    /**
     * Deletes the file on a worker thread so the calling thread does not wait on file I/O.
     */
    private void deleteFile(String path) {
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.delete(path);
            }
        });
    }

    /**
     * Asks the server for the task's state and branches on the reply: success starts the download,
     * 4004 uploads the file, 4204 shows conversion progress, and every other result, including
     * network errors, shows the failure state.
     */
    public void taskResume(String key, ConvertRequestEvent entity, boolean isShowLoading) {
        if (isShowLoading) showLoading();
        addRequest(false, false, false, model.taskResume(UserSP.getSessionToken(), ConvertUtil.getTaskResumeParams(key, convertType, entity)), "恢复" + ConvertUtil.getCovertTitle(convertType) + "任务", Optional.of(new IRequestCallback<TaskStatusEntity>() {
            @Override
            public void success(MyBaseResponse<TaskStatusEntity> response) {
                // A null payload is replaced by an empty one so the status can be set; success is
                // stored as status 3 before the download is built from the row.
                if (response.getData() == null) {
                    response.setData(new TaskStatusEntity());
                }
                response.getData().setStatus(3);
                saveConvertData(key, entity, response.getData(), true, true);
                startDownload(queryConvertForKey(key));
            }

            @Override
            public void fail(MyBaseResponse<TaskStatusEntity> response) {
                switch (response.getCode()) {
                    case 4004:
                        //上传文件
                        if (response.getData() == null) {
                            response.setData(new TaskStatusEntity());
                        }
                        response.getData().setStatus(1);
                        // Status 1 is not saved yet; startUpload saves the row only after the
                        // upload has worked.
                        startUpload(key, entity, response.getData());
                        break;

                    case 4204:
                        //文件转换中，显示进度
                        if (response.getData() == null) {
                            response.setData(new TaskStatusEntity());
                        }
                        response.getData().setStatus(2);
                        // Stored with status 2 and isSuccess false, so a row already at status 600
                        // is overwritten and its downloaded file deleted.
                        saveConvertData(key, entity, response.getData(), true, false);
                        showUploadLoading(key);
                        break;

                    default:
                        showUploadFail("文件状态查询失败！");
                        break;
                }
            }

            @Override
            public void notNetwork() {
                showUploadFail("请检查网络连接！");
            }

            @Override
            public void error(Throwable throwable) {
                showUploadFail("文件状态查询错误！");
            }
        }));
    }

    /**
     * Requests upload credentials; the caller's callback receives the result.
     */
    public void stsToken(IRequestCallback callback) {
        addRequest(false, false, false, model.stsToken(UserSP.getSessionToken(), ConvertUtil.getStsTokenParams()), "获取授权", Optional.of(callback));
    }

    //取消
    public void taskCancel(String key) {
        // Sends the server cancel for the key; the success callback does nothing.
        addRequest(false, true, false, model.taskCancel(UserSP.getSessionToken(), ConvertUtil.getTaskCancelParams(key, convertType)), "取消" + ConvertUtil.getCovertTitle(convertType) + "任务", Optional.of(new IRequestCallback<MyBaseModel>() {
            @Override
            public void success(MyBaseResponse<MyBaseModel> response) {
            }
        }));
    }

    /**
     * Writes the task row for a key, keeping the existing row's id and creation time; any
     * exception is logged and the write is skipped.
     */
    private void saveConvertData(String key, ConvertRequestEvent entity, TaskStatusEntity taskStatusEntity, boolean issave, boolean isSuccess) {
        try {
            boolean isResize = false;
            List<ConvertTable> tables = WorkTableHelper.Companion.queryByKeyC(key);

            long creationTime = System.currentTimeMillis();
            long calcTime = System.currentTimeMillis();
            int id = 0;
            if (tables != null && tables.size() > 0) {
                // A row at status 600 is kept as is when isSuccess is true; otherwise its
                // downloaded file is deleted in the background and the row is overwritten.
                if (tables.get(0).getStatus() == 600) {
                    if (isSuccess) {
                        return;
                    }
                    TinyTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.delete(tables.get(0).getDownFilePath());
                        }
                    });
                }
                id = tables.get(0).getId();
                creationTime = tables.get(0).getCreationTime();
                // With issave the existing calcTime is kept; without it, as in startUpload,
                // calcTime becomes the current time.
                if (issave) {
                    calcTime = tables.get(0).getCalcTime();
                }
            } else {
                // No existing row means the task list grows, which is announced below with
                // ConvertSizeEvent.
                isResize = true;
            }

            ConvertTable convertTable = new ConvertTable(id, entity.data.getPath(), null, key, entity.format, taskStatusEntity.getStatus(), taskStatusEntity.getErr(), entity.lang, MyUtils.getUserId(), creationTime, calcTime, taskStatusEntity.getUrl(), ConvertUtil.getActs(convertType), entity.level);
            if (key.equals(GlobalData.judgeSaveNameKey)) {
                convertTable.setReserved1(GlobalData.convertSaveName);
            }
            // The list hook runs only when a new row was created with status 3.
            boolean isCreated = WorkTableHelper.Companion.insertUpdateC(convertTable).isCreated();
            if (isCreated && taskStatusEntity.getStatus() == 3) {
                updateList();
            }
            if (isResize) {
                RxBus.getDefault().post(new ConvertSizeEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread until the token callback arrives or 5 seconds pass; meant for
     * worker threads such as the one in startUpload.
     */
    private boolean getStsToken() {
        ststokenEntity = null;
        boolean isFail = false;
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
            public void notNetwork() {
                down.countDown();
            }

            @Override
            public void error(Throwable throwable) {
                down.countDown();
            }
        });
        try {
            // Any of the four callbacks releases the wait; if none arrives in 5 seconds,
            // ststokenEntity stays null.
            down.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            isFail = true;
        }
        // True only when the wait was interrupted; a timeout or failed request returns false with
        // a null token, which the caller also treats as failure.
        return isFail;
    }

    /**
     * Runs on a worker thread: checks the source file, zips it, gets credentials, uploads, then
     * saves the row and switches the sheet to converting; each failure stops with its own failure
     * message.
     */
    private void startUpload(String key, ConvertRequestEvent entity, TaskStatusEntity taskStatusEntity) {
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (!FileUtils.isFileExists(entity.data.getPath())) {
                    showUploadFail("文件已失效！");
                    return;
                }
                String zipPath = ConvertUtil.getZipPath(key);
                // Any old archive at the same path is removed before zipping.
                FileUtils.delete(zipPath);
                if (!ConvertUtil.zip(entity.data.getPath(), zipPath)) {
                    showUploadFail("文件" + ConvertUtil.getCovertTitle(convertType) + "失败！");
                    return;
                }
                boolean isFail = getStsToken();
                if (isFail || ststokenEntity == null || ststokenEntity.getToken() == null) {
                    showUploadFail("获取授权失败！");
                    return;
                }
                boolean success = ConvertUtil.uploadFile(convertType, key, ststokenEntity, entity, zipPath);
                // The archive is deleted whether or not the upload worked.
                FileUtils.delete(zipPath);
                if (!success) {
                    showUploadFail("文件上传失败！");
                } else {
                    // Saved with issave false, so calcTime restarts at the upload time.
                    saveConvertData(key, entity, taskStatusEntity, false, false);
                    showUploadLoading(key);
                    RxBus.getDefault().post(new PdfReadSaveConvertEvent());
                }
            }
        });
    }


    /**
     * Posts to the main thread, so progress events can arrive from any thread; it always returns
     * true.
     */
    private boolean updateProgress() {
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (convertBottomSheet != null && convertBottomSheet.isShowing()) {
                        convertBottomSheet.setButtonStatus(1);

                        convertBottomSheet.setButtonVisible(View.VISIBLE);
                        convertBottomSheet.updateProgress();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        return true;
    }

    private TaskConvertData findTaskConvertData(String key) {
        return ConvertUtil.findTaskConvertData(key);
    }

    /**
     * Starts the progress timer for a key, or resets it if one is already registered in
     * GlobalData.convertDatas, so there is one timer per key.
     */
    public void startProgress(String k) {
        TaskConvertData taskConvertData = findTaskConvertData(k);
        if (taskConvertData == null) {
            taskConvertData = new TaskConvertData(k);
            GlobalData.convertDatas.add(taskConvertData);
            taskConvertData.startProgress();
        } else {
            taskConvertData.resetProgress();
        }
    }

    /**
     * Does nothing when no timer is registered for the key.
     */
    private void stopProgress(String k) {
        TaskConvertData taskConvertData = findTaskConvertData(k);
        if (taskConvertData != null) {
            taskConvertData.stopProgress();
        }
    }

    /**
     * Builds download data from the stored row, registers it globally, clears any stale archive
     * and starts the file download into the cache directory; a null row shows the failure state.
     */
    private void startDownload(ConvertTable convertTable) {
        hideLoading();
        if (convertTable == null) {
            showUploadFail("下载失败!");
            return;
        }
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DownloadConvertData downloadConvertData = ConvertUtil.newDownloadData(convertTable);
                // Registering before the download starts lets findDownConvertData see it, for
                // instance when a later sheet for this key is built.
                GlobalData.downConvertDatas.add(downloadConvertData);
                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshItem(downloadConvertData.key);
                    }
                });

                FileUtils.delete(ConvertUtil.getDownZipPath(downloadConvertData.key));
                showDownloadStart(downloadConvertData);
                // The download callback from the download data receives the result, not this view
                // model.
                addRequest4(GlobalData.cachePath, ConvertUtil.getDownZipName(downloadConvertData.key), model.downloadFile(downloadConvertData.downUrl), Optional.of(downloadConvertData.downloadCallback));
            }
        });
    }

    //下载开始
    private void showDownloadStart(DownloadConvertData downloadConvertData) {
        // Marks the task as downloading and resets the sheet to 0, binding its views to the
        // download data when there is one.
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                taskStatus = 3;
                try {
                    if (convertBottomSheet != null && convertBottomSheet.isShowing()) {
                        convertBottomSheet.setButtonStatus(1);
                        convertBottomSheet.setButtonVisible(View.VISIBLE);
                        convertBottomSheet.setProgress(0);
                        if (downloadConvertData != null) {
                            downloadConvertData.setProgressBar(convertBottomSheet.getProgress(), convertBottomSheet.getSubTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //转换成功
    private void showUploadSuccess() {
        // Marks the task finished (taskStatus 4), which enables the open and undo buttons, and
        // hides the loading indicator.
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    taskStatus = 4;
                    if (convertBottomSheet != null && convertBottomSheet.isShowing()) {
                        convertBottomSheet.setButtonStatus(2);
                        convertBottomSheet.setButtonVisible(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideLoading();
            }
        });
    }

    //重置进度
    private void showUploadRetry() {
        // Resets the sheet's buttons and progress but leaves taskStatus unchanged.
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (convertBottomSheet != null && convertBottomSheet.isShowing()) {
                        convertBottomSheet.setButtonStatus(1);
                        convertBottomSheet.setButtonVisible(View.INVISIBLE);
                        convertBottomSheet.setProgress(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Marks the task as converting, then starts or resets the progress timer for the key and calls
     * the list hook.
     */
    private void showUploadLoading(String k) {
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    taskStatus = 2;
                    if (convertBottomSheet != null && convertBottomSheet.isShowing()) {
                        convertBottomSheet.setButtonStatus(1);
                        convertBottomSheet.setButtonVisible(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideLoading();
                startProgress(k);
                updateList();
            }
        });
    }

    /**
     * Does nothing here; callers use it as a hook after task rows change.
     */
    public synchronized void updateList() {

    }

    /**
     * Sets taskStatus -1, which is the only state that lets retry act, and shows the sheet's
     * failure buttons; it posts to the main thread so worker threads can call it.
     */
    private void showUploadFail(String msg) {
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    taskStatus = -1;
                    if (convertBottomSheet != null && convertBottomSheet.isShowing()) {
                        convertBottomSheet.setButtonStatus(3);
                        convertBottomSheet.setButtonVisible(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideLoading();
            }
        });
    }

    /**
     * Does nothing here; called after a task for the key is cancelled or its download registered.
     */
    public void refreshItem(String key) {

    }

    /**
     * Does nothing here.
     */
    public void setScrollHeight(boolean is) {

    }
    
    protected FileItemData getFileItemData(String path) {
        return MyUtils.getFileItemData(path);
    }

    /**
     * Does nothing here; checkAccessType and the permission dialog call it once a file may be used
     * for the given type.
     */
    protected void startType(int type, FileItemData data) {

    }

    /**
     * Opens the finished result for convertKey; office and CAD results go to Convert7Activity, any
     * other file goes to TbsManager.
     */
    private void openNewConvert() {
        ConvertTable convertTable = queryConvertForKey(convertKey);
        if (convertTable == null) {
            return;
        }
        String filePath;
        if ("img2pdf".equals(convertTable.getType())) {
            //图片转PDF，文件在本地，不需要下载
            filePath = convertTable.getLocalFilePath();
        } else {
            // Results of other types come from the downloaded file path stored on the row.
            filePath = convertTable.getDownFilePath();
        }

        if (MyUtils.isOffce(filePath) || MyUtils.isCad(filePath)) {
            if (activity != null && !(activity instanceof Convert7Activity)) {
                activity.startActivity(getIntent(Convert7Activity.class)
                        .putExtra("CONVERT_MODE", 1)
                        .putExtra("CONVERT_UUID", pageUuid)
                        .putExtra("CONVERT_DATA", GlobalData.convertFileItemData)
                        .build()
                );
            }
        } else {
            TbsManager.Companion.openNewPdf(activity, isPdfRead, filePath);
        }
    }

    /**
     * Loads the document on a worker thread and decides whether the action needs a password; if so
     * it shows the permission dialog, otherwise it calls startType on the main thread.
     */
    public void checkAccessType(int type, PdfPermission pdfPermission, FileItemData data) {
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading("权限校验中...");
                    }
                });
                // Synchronous load on the worker thread; a null core ends with an error toast.
                MuPDFCore core = ConvertManager.getCore(data.getPath());
                if (core == null) {
                    TinyTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showMsg(ToastType.ERROR, "文件读取错误！");
                        }
                    });
                    return;
                }
                boolean needAccess = false;

                // Permission type 3 needs a password for any encrypted file.
                if (pdfPermission.getType() == 3) {
                    needAccess = !core.isUnencryptedPDF();
                } else if (pdfPermission.getType() == 2) {
                    needAccess = !core.isUnencryptedPDF();
                    // For type 2 on an encrypted file, the first flag set in the order annotation,
                    // copy, edit, print decides; if none is set the password is still required.
                    if (needAccess) {
                        // 权限标识按字符编码：'n' 注释、'c' 复制、'e' 编辑、'p' 打印
                        if (pdfPermission.getAnnotation()) {
                            needAccess = !core.getDoc().hasPermission(110);
                        } else if (pdfPermission.getCopy()) {
                            needAccess = !core.getDoc().hasPermission(99);
                        } else if (pdfPermission.getEdit()) {
                            needAccess = !core.getDoc().hasPermission(101);
                        } else if (pdfPermission.getPrint()) {
                            needAccess = !core.getDoc().hasPermission(112);
                        }
                    }
                }
                // The core is destroyed before any dialog appears, so the dialog works from the
                // file path alone.
                core.onDestroy();
                if (needAccess) {
                    TinyTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            needAccess2(type, data, pdfPermission);
                        }
                    });
                } else {
                    if (type == 14) {
                        // Type 14 without a password requirement clears pwdType left by an earlier
                        // dialog.
                        pwdType = 0;
                    }
                    TinyTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            startType(type, data);
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts the permission dialog at its first stage with both passwords and the helper's message
     * code cleared.
     */
    private void needAccess2(int type, FileItemData data, PdfPermission pdfPermission) {
        password = "";
        password2 = "";
        pdfboxHelper.setMsgCode(PdfboxHelper.Code.normal);
        needAccess2(type, 1, data, pdfPermission);
    }

    private void needAccess2(int type, int needType, FileItemData data, PdfPermission pdfPermission) {
        // Stage 1 asks for the open or permission password, stage 2 for the permission password
        // only.
        String s = needType == 1 ? "文件被保护，请输入打开或权限密码" : "如需进行操作，还需输入权限密码";
        DialogData dialogData = new DialogData(pdfPermission.getType(), "操作文件", s, "密码", "输入密码不正确", "取消", "确定");
        pdfboxHelper.setPath(data.getPath());
        dialogHelper.getNeedPasswordDialog3(activity, pdfboxHelper, dialogData, needType, pdfPermission, new DialogHelper.Companion.EventCallback() {
            @Override
            public void event(@NonNull GeneralDialog<?> dialog, int ids) {
                // Results 1 and 3 only close the dialog; result 2 takes the password and its type
                // and calls startType; result 100 keeps the first password and reopens at stage 2.
                // Each result except 100 releases countDownLatch so a waiting printFile thread can
                // go on.
                if (ids == 1) {
                    hideLoading();
                    dialog.dismiss();
                    if (countDownLatch != null) {
                        countDownLatch.countDown();
                    }
                } else if (ids == 2) {
                    password = pdfboxHelper.getPassword();
                    pwdType = pdfboxHelper.getPwdType();
                    hideLoading();
                    dialog.dismiss();
                    startType(type, data);
                    if (countDownLatch != null) {
                        countDownLatch.countDown();
                    }

                } else if (ids == 3) {
                    hideLoading();
                    dialog.dismiss();
                    if (countDownLatch != null) {
                        countDownLatch.countDown();
                    }
                } else if (ids == 100) {
                    // countDownLatch is not released here, so a waiting print thread keeps waiting
                    // through the second stage.
                    dialog.dismiss();
                    password2 = pdfboxHelper.getPassword();
                    needAccess2(type, 2, data, pdfPermission);
                }
            }
        }).show();
    }

    /**
     * Prints the first selected file on a worker thread, asking for a password first when the PDF
     * is encrypted; an empty selection shows an error toast.
     */
    public void printFile() {
        if (GlobalData.selectDatas.isEmpty()) {
            showMsg(ToastType.ERROR, "文件打印错误！");
            return;
        }
        showLoading();
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FileItemData fileItemData = GlobalData.selectDatas.get(0);
                MuPDFCore core = ConvertManager.getCore(fileItemData.getPath());
                if (core == null) {
                    TinyTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showMsg(ToastType.ERROR, "文件打印错误！");
                        }
                    });
                    return;
                }
                if (!core.isUnencryptedPDF()) {
                    // The latch is created before the dialog is posted, so the dialog's count down
                    // always reaches this wait.
                    countDownLatch = new CountDownLatch(1);
                    password = "";
                    TinyTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Called with type 101, so the dialog's success path also calls
                            // startType with 101.
                            needAccess2(101, 1, fileItemData, new PdfPermission(2, true, false, false, false));
                        }
                    });
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    countDownLatch = null;
                    // The password stays empty when the dialog was closed without a valid entry;
                    // the core is then destroyed and printing stops.
                    if (TextUtils.isEmpty(password)) {
                        core.onDestroy();
                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                            }
                        });
                        return;
                    } else {
                        core.authenticatePassword(password);
                    }
                }

                TinyTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The core is handed to the global print state instead of being destroyed
                        // here.
                        GlobalData.isPrinting = true;
                        GlobalData.printCore = core;
                        MyPrintManager.onPrintPdf(activity, FileUtils.getFileName(fileItemData.getPath()), fileItemData.getPath(), core);
                        hideLoading();
                    }
                });
            }
        });
    }

    /**
     * Opens the file through the intent from PdfUtils.getCadFileIntent; any failure to start it
     * shows a warning toast.
     */
    public void openCad(String path) {
        try {
            activity.startActivity(PdfUtils.getCadFileIntent(activity, path));
        } catch (Exception e) {
            e.printStackTrace();
            showMsg(ToastType.WARNING, "未找到可以打开此文件的应用！");
        }
    }
}
