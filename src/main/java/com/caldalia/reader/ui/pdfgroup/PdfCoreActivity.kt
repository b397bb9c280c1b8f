/*
 * Runs the PDF reading screen's toolbar, mode switching and document actions on top of the viewer
 * state that PdfGroupActivity holds. A tap from onClickView, the more menu or the mode sheet first
 * goes through checkEditDialog, which stops the action and offers a save prompt while
 * Constants.recordList holds unsaved edits. It then goes through checkAccessType, which tests the
 * open document's encryption and permission bits on a background thread before startType opens
 * conversion, print, split, compress, encrypt, page management or annotation mode. Edits are
 * written back by annotationSave, which keeps a .tmp backup of the file until the new one is
 * written. Results from launched screens arrive in onActivityResult as one-based page numbers or
 * as a new crop setup, and RxBus events can close the screen, reopen it, reload a page or jump to
 * one.
 */
package com.caldalia.reader.ui.pdfgroup

import android.content.Intent
import android.graphics.Color
import android.graphics.RectF
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.cynovel.task.TinyTaskExecutor
import com.artifex.mupdf.fitz.Document
import com.artifex.mupdf.fitz.Rect
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.github.barteksc.pdfviewer.util.Constants
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.caldalia.reader.R
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.config.UmengEventConfig
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogAnnotationDoubleFingerSlideBinding
import com.caldalia.reader.databinding.DialogViewMenuNewBinding
import com.caldalia.reader.databinding.PopuPdfMoreMenuBinding
import com.caldalia.reader.entity.event.PageStateEvent
import com.caldalia.reader.entity.event.PdfCloseEvent
import com.caldalia.reader.entity.event.PdfSearchJumpEvent
import com.caldalia.reader.entity.event.RefreshThumpEvent
import com.caldalia.reader.entity.event.ReloadPdfPageEvent
import com.caldalia.reader.entity.event.ReopenPdfEvent
import com.caldalia.reader.entity.pdf.PDFFileInfo
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.entity.server.PdfPermission
import com.caldalia.reader.extend.onClick
import com.caldalia.reader.helper.DialogHelper
import com.caldalia.reader.helper.MobclickAgentHelper
import com.caldalia.reader.manager.MyPrintManager
import com.caldalia.reader.manager.TbsManager
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.MyBasePopuWindow
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.MyBottomSheetDialog
import com.caldalia.reader.ui.catalogue.CatalogueActivity
import com.caldalia.reader.ui.convertall.ConvertAllActivity
import com.caldalia.reader.ui.croppdf.CropPdfActivity
import com.caldalia.reader.ui.encrypt.EncryptActivity
import com.caldalia.reader.ui.pageoperation.PageOperationActivity
import com.caldalia.reader.ui.pagereplace.PageReplaceActivity
import com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectActivity
import com.caldalia.reader.ui.pdfcompress.PdfCompressActivity
import com.caldalia.reader.ui.searchpdf.SearchPdf2Activity
import com.caldalia.reader.ui.split.SplitActivity
import com.caldalia.reader.ui.textreset.TextRearrangementActivity
import com.caldalia.reader.ui.trialpay.TrialPayActivity
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.ui.widget.MyBSDialog
import com.caldalia.reader.ui.widget.MyPpWindow
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.PdfUtils

import java.io.File

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.KLog

import razerdp.basepopup.BasePopupWindow
import android.os.SystemClock
import android.view.ViewConfiguration
import kotlin.jvm.internal.Ref
import android.widget.LinearLayout

/**
 * Open base for the reader screen: switchEditModel, editedOperation and showViewSetting are empty
 * here and act only when a subclass overrides them, while everything else reads and writes state
 * inherited from PdfGroupActivity.
 */
open class PdfCoreActivity : PdfGroupActivity() {

    private var isShowSlidTip = false
    /**
     * Built on the first showMorePopu call and reused after that; the nested click classes
     * dereference it with !!, so they must only fire after the menu exists.
     */
    private var morePopu: MyPpWindow<PopuPdfMoreMenuBinding>? = null
    private var syncPopu: MyBasePopuWindow? = null
    /**
     * Built on the first showSelectModel call; switchEditSate dereferences it with !!, so entering
     * reading or annotation state requires that the sheet has been built at least once.
     */
    private var selectModelDialog: MyBSDialog<DialogViewMenuNewBinding>? = null
    /**
     * Rebuilt on every showSelectCrop call, after repeatShowDialog has been handed the previous
     * instance.
     */
    private var selectCropDialog: MyBottomSheetDialog? = null
    /**
     * Replaced on every showSelectImageDialog call; the mode callback dismisses whichever instance
     * was assigned last.
     */
    private var selectImageDialog: MyBottomSheetDialog? = null
    private var saveFileDialog : MyBaseDialog? = null
    private var askSaveDialog : MyBaseDialog? = null
    /**
     * Chooses the message and cancel label of the save prompt in showSaveFileDialog (1 convert, 2
     * compress, 3 keep-or-discard). checkEditDialog and checkFinishEditDialog reset it to 0 after
     * every check, so a caller sets it immediately before calling them.
     */
    protected var saveFileMsgType = 0
    /**
     * Set to true when the crop screen returns a new crop mode through request 9004.
     */
    protected var needRefreshView = false
    /**
     * While true, a tap on the page-number group is ignored.
     */
    protected var auto_reading = false
    /**
     * Set after text rearrangement is launched so the next onResume can move to the page that
     * screen leaves in GlobalData.pdfCurrentPage; cleared at the end of every onResume.
     */
    private var enterTextReset = false

    /**
     * Resume work runs in a fixed order: leave edit state and reload if a save state is pending,
     * adopt a replacement core, preload the document, then sync the page after text rearrangement.
     */
    override fun onResume() {
        super.onResume()
        // Any saveEditStat state other than -1 sends a viewer that is not in reading state back to
        // state 0, then reloads the document through reloadPdf3.
        if (viewModel.saveEditStat.state != -1) {
            if (pdfView.editState != 0) {
                switchEditModel(0)
                switchEditSate(0)
            }
            reloadPdf3()
        }
        // A replacement core handed over through GlobalData is taken only once: the flag and the
        // holder are both cleared before initPdfview rebuilds the view on the new core.
        if(GlobalData.isReplaceCore){
            GlobalData.isReplaceCore = false
            if(GlobalData.replaceCore != null){
                viewModel.coreConvert = GlobalData.replaceCore
                GlobalData.replaceCore = null
                initPdfview()
            }
        }
        // Runs on every resume whenever a core is present, including right after a replacement
        // core has been adopted above.
        if (viewModel.coreConvert != null) {
            preloadDoc()
        }
        // The jump happens only when returning from text rearrangement and only if that screen
        // left a different page; for example, leaving from page 4 and coming back with
        // GlobalData.pdfCurrentPage at 7 jumps to 7.
        if (enterTextReset && viewModel.coreConvert != null && currentPage != GlobalData.pdfCurrentPage) {
            pdfView.jumpTo(GlobalData.pdfCurrentPage)
        }
        // Cleared unconditionally, so a later resume from any other screen never triggers the page
        // sync.
        enterTextReset = false
    }

    /**
     * Event handlers ignore null payloads. PageStateEvent closes the screen in three cases: state
     * -1 always, state -2 only when the path equals convertUUID, and state -3 only when the path
     * equals pageUuid.
     */
    override fun registerRxBus() {
        super.registerRxBus()
        viewModel.registerBus(PageStateEvent::class.java) {
            if (it != null && it.state == -1) {
                // saveEdit only calls finish, so every matching PageStateEvent closes the screen
                // without writing anything.
                saveEdit()
            } else if (it != null && it.state == -2 && viewModel.convertUUID == it.path) {
                saveEdit()
            } else if (it != null && it.state == -3 && viewModel.pageUuid == it.path) {
                saveEdit()
            }
        }
        viewModel.registerBus(ReopenPdfEvent::class.java) {
            // A null event or a null path leaves the screen as it is, because reopenPdf only acts
            // on a non-null path.
            reopenPdf(it?.path)
        }
        viewModel.registerBus(ReloadPdfPageEvent::class.java) {
            it?.let {
                // Only the named page is redrawn; the save and undo icons are refreshed afterwards
                // because the page's edit records may have changed.
                pdfView.reloadPage(it.page)
                refreshEditIcon()
            }
        }
        viewModel.registerBus(PdfSearchJumpEvent::class.java) {
            if (it != null) {
                pdfView.jumpTo(it.page)
            }
        }
        viewModel.registerBus(PdfCloseEvent::class.java) {
            finish()
        }
    }

    /**
     * Empty hook that a subclass can override. It is called with 0 whenever the screen leaves
     * annotation or finishes a save.
     */
    protected open fun switchEditModel(model: Int) {

    }

    /**
     * Switches between reading (0) and annotation (2). Any other value skips both branches but is
     * still stored in editState, and the sheet ticks and bottom page number are still refreshed.
     */
    fun switchEditSate(state: Int) {
        when (state) {
            2 -> {
                // Constants.Pinch.MAXIMUM_ZOOM is a shared cap: annotation lowers it to 3 and
                // reading raises it back to 10. A view zoomed past 3 is first animated about its
                // centre to pdfView.getMaxZoom().
                if (pdfView.zoom > 3.0f) {
                    pdfView.zoomWithAnimation(
                        pdfView.getWidth() / 2.0f,
                        pdfView.getHeight() / 2f,
                        pdfView.getMaxZoom()
                    )
                }
                Constants.Pinch.MAXIMUM_ZOOM = 3.0f
                binding.readGroup.visibility = View.GONE
                binding.operationGroup.visibility = View.VISIBLE
                binding.modelName.text = "注释"
                // Requires selectModelDialog to have been built; a null sheet throws here.
                selectModelDialog!!.dismiss()
                refreshEditIcon()
                // The annotation hooks run after the toolbar swap and the icon refresh, so an
                // override sees the annotation toolbar already visible.
                editedOperation()
                if (!isShowSlidTip) {
                    isShowSlidTip = true
                }
                // the gesture guide is shown only the first time annotation mode is entered
                if (AppSP.SP.getBoolean("EDIT_ANNOTATION_GIF_SHOW", true)) {
                    AppSP.SP.put("EDIT_ANNOTATION_GIF_SHOW", false)
                    showGif()
                }
            }
            0 -> {
                Constants.Pinch.MAXIMUM_ZOOM = 10.0f
                binding.readGroup.visibility = View.VISIBLE
                binding.operationGroup.visibility = View.GONE
                binding.modelName.text = "阅读"
                selectModelDialog!!.dismiss()
            }
        }
        // Stored after the branch so that modelSelect below reads the new state and ticks the
        // matching row.
        pdfView.editState = state
        modelSelect(selectModelDialog?.getmBinding())
        // Each state change resets the selected edit page count to -1.
        pdfView.selectEditPageCount = -1
        setPageNum2Bottom()
    }

    /**
     * Empty hook that a subclass can override. It is called each time annotation state is entered.
     */
    protected open fun editedOperation() {

    }

    /**
     * Request 9002; onActivityResult treats a result code of 1 or more as a one-based page to jump
     * to.
     */
    private fun startSearch() {
        startActivityForResult(viewModel.getIntent(this@PdfCoreActivity, SearchPdf2Activity::class.java)
            .putExtra("DATA1",viewModel.password).build(), 9002)
    }

    /**
     * Opens the catalogue with DATA1 = 1 and the current page under request 9001, whose result
     * code is also a one-based page.
     */
    private fun startBoobmark() {
        startActivityForResult(viewModel.getIntent(this@PdfCoreActivity, CatalogueActivity::class.java)
            .putExtra("DATA1", 1).putExtra("DATA2", currentPage).build(),
            9001)
    }

    /**
     * While buildTextAttStatus is 1 or 3, the back, more, bookmark and save taps only show a
     * warning toast; other taps are not blocked by that status.
     */
    open fun onClickView(view: View) {
        when (view.id) {
            R.id.backIcon -> {
                // In reading state, back goes straight to checkEditFinish; only annotation state
                // is blocked by an unfinished text operation.
                if (pdfView.editState == 2) {
                    if (pdfView.operationState.buildTextAttStatus!=1
                        &&pdfView.operationState.buildTextAttStatus!=3){
                        checkEditFinish()
                    }else{
                        viewModel.showMsg(
                            MyBaseViewModel.ToastType.WARNING,
                            "您有操作未完成！"
                        )
                    }
                } else {
                    checkEditFinish()
                }


            }
            R.id.moreIcon -> {
                // Each of these taps sets pdfView.cPage to -1 before it opens another screen or
                // menu.
                pdfView.cPage = -1
                if (pdfView.operationState.buildTextAttStatus!=1
                    &&pdfView.operationState.buildTextAttStatus!=3){
                    showMorePopu()
                }else{
                    viewModel.showMsg(
                        MyBaseViewModel.ToastType.WARNING,
                        "您有操作未完成！"
                    )
                }
            }
            R.id.searchIcon -> {
                pdfView.cPage = -1
                startSearch()
            }
            R.id.bookIcon -> {
                pdfView.cPage = -1
                if (pdfView.operationState.buildTextAttStatus!=1
                    &&pdfView.operationState.buildTextAttStatus!=3){
                    // With unsaved edits this shows the save prompt and stops; code -8 makes the
                    // prompt continue to the catalogue once the save has started.
                    if (!checkEditDialog(-8)) {
                        return
                    }
                    startBoobmark()
                }else{
                    viewModel.showMsg(
                        MyBaseViewModel.ToastType.WARNING,
                        "您有操作未完成！"
                    )
                }

            }
            R.id.pageNumGroup -> {
                // Neither auto reading nor declaim mode allows opening the page-jump picker.
                if (auto_reading) {
                    return
                }
                if (pdfView.isDeclaimModel) {
                    return
                }
                pdfView.cPage = -1
                showJumpPage()
            }
            R.id.thumbIcon -> {
                MobclickAgentHelper.onEvent(this@PdfCoreActivity, "pdf_view_page_management")
                // Code -6 makes the save prompt resume into page management, which is the same
                // checkAccessType(15, ...) call made just below.
                if (!checkEditDialog(-6)) {
                    return
                }
                checkAccessType(
                    15,
                    PdfPermission(2, false, false, false, true)
                )
            }
            R.id.convertIcon -> {
                // Set before checkEditDialog so that the save prompt uses the conversion wording.
                saveFileMsgType = 1
                MobclickAgentHelper.onEvent(this@PdfCoreActivity, "pdf_view_more_pdf2office")
                if (!checkEditDialog(-2)) {
                    return
                }
                // The pay label and member type are set before checkLoginAndVip2 and are reset
                // only when the check passes; on failure they stay set.
                UmengEventConfig.PAY_LABEL = "pdf2office"
                GlobalData.checkMemberType = 1
                if (!viewModel.checkLoginAndVip2()) {
                    return
                } else {
                    GlobalData.checkMemberType = 0
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                    // Type 1 reaches convertKit(1) through startType once access is granted.
                    checkAccessType(
                        1, PdfPermission()
                    )
                }
            }
            R.id.selectBottom -> {
                showSelectModel()
            }
            R.id.textReset -> {
                startTextReset()
            }
            R.id.save -> {
                if (pdfView.operationState.buildTextAttStatus!=1
                    &&pdfView.operationState.buildTextAttStatus!=3){
                    // annotationSave returns true once the save has been queued on the background
                    // thread, not when the file has been written, so the switch back to reading
                    // can happen before the write ends.
                    if (checkEdit()) {
                        if (annotationSave(0)) {
                            switchEditModel(0)
                        }
                    }
                }else{
                    viewModel.showMsg(
                        MyBaseViewModel.ToastType.WARNING,
                        "您有操作未完成！"
                    )
                }
            }
        }
    }

    /**
     * Requires login. The current page goes into GlobalData before the launch, and enterTextReset
     * is set after it, so onResume can compare the page on return.
     */
    private fun startTextReset() {
        if (viewModel.checkLogin(this)) {
            GlobalData.pdfCurrentPage = currentPage
            startActivity(
                viewModel.getIntent(this, TextRearrangementActivity::class.java)
                    .putExtra("DATA1", currentPage).build()
            )
            enterTextReset = true
        }
    }

    private fun startCompress() {
        // Passes the password2 value together with pageUuid; the convertType and select values
        // that startCompressPage sets stay in the view model and are not put into this intent.
        startActivity(
            viewModel.getIntent(this@PdfCoreActivity, PdfCompressActivity::class.java)
                .putExtra("DATA1", filePath).putExtra("DATA2", 2)
                .putExtra("DATA3", viewModel.pageUuid).putExtra("DATA4", viewModel.password2)
                .build()
        )
    }

    /**
     * Sends whatever viewModel.select holds at the moment, as set earlier by convertKit or
     * startCompressPage.
     */
    private fun startConvertActivity() {
        //跳转转换页
        startActivity(
            viewModel.getIntent(this, ConvertAllActivity::class.java)
                .putExtra("CONVERT_SELECT", viewModel.select)
                .putExtra("CONVERT_DATA", getFileItemData(filePath))
                .putExtra("CONVERT_PASSWORD", viewModel.password2)
                .putExtra("CONVERT_UUID", viewModel.pageUuid).putExtra("CONVERT_START", 1)
                .build()
        )
    }

    /**
     * The sheet is built once; later calls only show it again, and its ticks are refreshed by
     * modelSelect whenever the state changes.
     */
    private fun showSelectModel() {
        if (selectModelDialog != null) {
            selectModelDialog?.show()
            return
        }
        selectModelDialog = MyBSDialog.Builder<DialogViewMenuNewBinding>()
            .layoutId(R.layout.dialog_view_menu_new)
            .intercept(object :MyBSDialog.GeneralDialogEvent<DialogViewMenuNewBinding>{
                override fun getView(
                    mBinding: DialogViewMenuNewBinding,
                ) {
                    modelSelect(mBinding)
                    mBinding.readGroup.onClick {
                        // Leaving annotation calls switchEditModel(0) before switchEditSate(0),
                        // and it only does so when the viewer is not already in reading state.
                        if (pdfView.editState!=0){
                            switchEditModel(0)
                            switchEditSate(0)
                        }
                        selectModelDialog?.getmBinding()?.let { modelSelect(it) }

                    }
                    // Entering annotation runs through the click class, which first checks the
                    // document's annotate permission.
                    val accessClick = SelectModelAccessThrottledClick(Ref.LongRef(), mBinding.annotGroup, this@PdfCoreActivity)
                    // The annotation row acts only from reading state; in any other state the tap
                    // just refreshes the ticks.
                    mBinding.annotGroup.setOnClickListener {
                        if (pdfView.editState==0){
                            accessClick.onClick(it)
                        }
                        selectModelDialog?.getmBinding()?.let { modelSelect(it) }
                    }
                }
            }).buildDim(this)
        selectModelDialog?.show()
    }

    /**
     * Does nothing for a null binding. State 0 ticks the reading row, and every other editState
     * value ticks the annotation row.
     */
    private fun modelSelect(bind: DialogViewMenuNewBinding?){
        if (bind == null) {
            return
        }
        if (pdfView.editState == 0) {
            bind.readSelect.visibility = View.VISIBLE
            bind.annotSelect.visibility = View.GONE
        }else {
            bind.readSelect.visibility = View.GONE
            bind.annotSelect.visibility = View.VISIBLE
        }
    }

    /**
     * Empty hook that a subclass can override. It is reached from the view-setting item of the
     * more menu.
     */
    protected open fun showViewSetting() {

    }

    /**
     * Built on the first call and reused afterwards. It is anchored below and to the right of the
     * more icon, shifted 5 dp horizontally and -15 dp vertically.
     */
    private fun showMorePopu() {
        if (morePopu != null) {
            morePopu?.showPopupWindow(binding.moreIcon)
            return
        }
        morePopu =
            MyPpWindow(this@PdfCoreActivity)
        morePopu?.setViewCreated { bind ->
            bind.run {
                // Each item runs through its click class, which also closes the menu; compress and
                // share log their events, and compress names its member check.
                viewSetting.setOnClickListener(MorePopuViewSettingThrottledClick(Ref.LongRef(), viewSetting, this@PdfCoreActivity))
                compress.setOnClickListener(MorePopuPdf2OfficeThrottledClick(Ref.LongRef(), compress, this@PdfCoreActivity))
                crop.setOnClickListener(MorePopuCropThrottledClick(Ref.LongRef(), crop, this@PdfCoreActivity))
                print.setOnClickListener(MorePopuAccessThrottledClick(Ref.LongRef(), print, this@PdfCoreActivity))
                share.setOnClickListener(MorePopuShareThrottledClick(Ref.LongRef(), share, this@PdfCoreActivity))
            }
        }
        morePopu?.setBackgroundColor(Color.TRANSPARENT)
        morePopu?.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        morePopu?.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        morePopu?.offsetX = ConvertUtils.dp2px(5f)
        morePopu?.offsetY = ConvertUtils.dp2px(-15f)
        morePopu?.setContentView(R.layout.popu_pdf_more_menu)
        morePopu?.showPopupWindow(binding.moreIcon)
    }

    /**
     * Does nothing when the requested mode is already active. Otherwise the choice is persisted
     * under PDF_READ_NIGHT before the view switches mode and reloads its pages.
     */
    private fun setNight(model: Boolean) {
        if (model == nightCheck) {
            return
        }
        nightCheck = model
        AppSP.SP.put("PDF_READ_NIGHT", nightCheck)
        pdfView.setNightMode(nightCheck)
        pdfView.loadPages()
    }

    /**
     * Mode 2 only opens the manual crop screen and is stored later from its result. Repeating the
     * current mode does nothing; any other change is persisted under a per-file key, pushed to the
     * core (which must be non-null) and rebuilds the view.
     */
    private fun setCrop(model: Int) {
        if (model == 2) {
            startCrop()
            return
        }
        if (cropMode == model) {
            return
        }
        cropMode = model
        kv.encode("c&r&o&p" + mFileKey, cropMode)
        viewModel.coreConvert!!.setCropMode(cropMode)
        showLoadingMode = cropMode
        initPdfview()
    }

    private fun startCrop() {
        startActivityForResult(
            viewModel.getIntent(this@PdfCoreActivity, CropPdfActivity::class.java)
                .putExtra("DATA1", currentPage).build(),
            9004
        )
    }

    /**
     * Does nothing for an unchanged choice. When screenDirection is 1 the fit is always WIDTH;
     * otherwise continuous scrolling fits WIDTH and paged flipping fits HEIGHT, so screenDirection
     * 0 with paging gives HEIGHT.
     */
    private fun setFlipOver(way: Boolean) {
        if (way == continuousCheck) {
            return
        }
        continuousCheck = way
        AppSP.SP.put("PDF_READ_MODEL", continuousCheck)
        pageFitPolicy = if (screenDirection == 1) {
            FitPolicy.WIDTH
        } else {
            if (continuousCheck) {
                FitPolicy.WIDTH
            } else {
                FitPolicy.HEIGHT
            }
        }
        initPdfview()
    }

    /**
     * The core is checked on the caller's thread and again inside the task, because it can be
     * cleared before the task runs. Dialogs and navigation are always posted back to the main
     * thread.
     */
    fun checkAccessType(type: Int, pdfPermission: PdfPermission) {
        if (viewModel.coreConvert == null) {
            return
        }
        TinyTaskExecutor.execute {
            if (viewModel.coreConvert == null) {
                return@execute
            }
            // Fast path: when checkAccessPreview grants access, startType runs without the loading
            // indicator.
            if (checkAccessPreview(type, pdfPermission)) {
                TinyTaskExecutor.postToMainThread {
                    startType(type)
                }
                return@execute
            }
            TinyTaskExecutor.postToMainThread {
                showLoading("权限校验中...")
            }
            var isNoAccess = false
            // Permission type 3 blocks every encrypted document. Type 2 blocks an encrypted
            // document unless it grants the permission named by the first set flag, checked in the
            // order annotation, copy, edit, print; with no flag set it stays blocked. Any other
            // type never blocks.
            if (pdfPermission.type == 3) {
                isNoAccess = !viewModel.coreConvert!!.isUnencryptedPDF

            } else if (pdfPermission.type == 2) {
                if (!viewModel.coreConvert!!.isUnencryptedPDF) {
                    isNoAccess = true
                    if (pdfPermission.annotation) {
                        isNoAccess =
                            !viewModel.coreConvert!!.getDoc().hasPermission(Document.PERMISSION_ANNOTATE)

                    } else if (pdfPermission.copy) {
                        isNoAccess =
                            !viewModel.coreConvert!!.getDoc().hasPermission(Document.PERMISSION_COPY)

                    } else if (pdfPermission.edit) {
                        isNoAccess =
                            !viewModel.coreConvert!!.getDoc().hasPermission(Document.PERMISSION_EDIT)

                    } else if (pdfPermission.print) {
                        isNoAccess =
                            !viewModel.coreConvert!!.getDoc().hasPermission(Document.PERMISSION_PRINT)

                    }
                }
            }
            // A blocked action opens the permission-password dialog, which can still continue into
            // the same type if a correct password is entered.
            if (isNoAccess) {
                TinyTaskExecutor.postToMainThread {
                    hideLoading()
                    needAccess2(type)
                }
                return@execute
            }
            // Runs on the background thread before navigation, so the permission state is filled
            // in by the time startType runs.
            fillPermission2(pdfPermission)
            TinyTaskExecutor.postToMainThread {
                hideLoading()
                startType(type)
            }
        }
    }

    /**
     * Code 2 is the only success path: it adopts the password and pwdType held by pdfboxHelper,
     * fills full default permissions and continues with the requested type. Codes 1 and 3 only
     * close the dialog.
     */
    private fun needAccess2(type: Int) {
        val data = DialogData(
            3,
            "操作文件",
            "如需进行操作，还需输入权限密码",
            "密码",
            "输入密码不正确",
            "取消",
            "确定"
        )
        // pdfboxHelper is pointed at the current core before the dialog opens, so the password is
        // checked against this document.
        pdfboxHelper.core = viewModel.coreConvert
        dialogHelper.getNeedPasswordDialog2(this@PdfCoreActivity, pdfboxHelper, data, null, object :
            DialogHelper.Companion.EventCallback {
            override fun event(dialog: GeneralDialog<*>?, mode: Int) {
                when (mode) {
                    3 -> {
                        hideLoading()
                        dialog!!.dismiss()
                    }
                    2 -> {
                        hideLoading()
                        dialog!!.dismiss()
                        viewModel.password = pdfboxHelper.password
                        pwdType = pdfboxHelper.pwdType
                        fillPermission2(PdfPermission())
                        startType(type)
                    }
                    1 -> {
                        hideLoading()
                        dialog!!.dismiss()
                    }
                }
            }
        }).show()
    }

    /**
     * Returns true, meaning no full check is needed, for a missing, destroyed or unencrypted core,
     * for pwdType 6, or when judgePweType gives 3. Otherwise it answers from the cached docPers
     * flags, and a false result sends checkAccessType on to the full check.
     */
    private fun checkAccessPreview(
        type: Int,
        pdfPermission: PdfPermission
    ): Boolean {
        if (viewModel.coreConvert == null) {
            return true
        }
        if (viewModel.coreConvert!!.isDestroy || viewModel.coreConvert!!.isUnencryptedPDF) {
            return true
        }
        if (pwdType == 6) {
            return true
        }
        if (pdfboxHelper.judgePweType(pwdType) == 3) {
            return true
        }
        // docPers index 0 serves permission type 3, and indexes 1 to 4 serve print, copy,
        // annotation and edit. Print is tested first here, so a request with several flags set is
        // decided by print.
        if (pdfPermission.type == 3) {
            if (docPers[0]) {
                return true
            }
        } else if (pdfPermission.type == 2) {
            if (pdfPermission.print) {
                return docPers[1]
            } else if (pdfPermission.copy) {
                return docPers[2]

            } else if (pdfPermission.annotation) {
                return docPers[3]

            } else if (pdfPermission.edit) {
                return docPers[4]
            }
        }
        return false
    }

    /**
     * Maps an access type to its screen. Types 1 and 8 share the Word conversion and types 5 and 9
     * share the image picker; unlisted types do nothing.
     */
    private fun startType(type: Int) {
        when (type) {
            1, 8 -> {
                convertKit(1)
            }
            3 -> {
                convertKit(3)
            }
            4 -> {
                convertKit(4)
            }
            5, 9 -> {
                //选择转换格式
                checkSelectImageDialog()
            }
            7 -> {
                printFile2()
            }
            11 -> {
                startSplitPage()
            }
            12 -> {
                startCompressPage()
            }
            13 -> {
                startEncrypt()
            }
            15 -> {
                startPage()
            }
            16 -> {
                startExtract()
            }
            17 -> {
                // Type 17 becomes convertKit(5), which convertKit rewrites as convertType 4 with
                // select 1.
                convertKit(5)
            }
            18 -> {
                //进入编辑模式
                switchEditSate(2)
            }
            19 ->{
                startReplace()
            }

        }
    }

    /**
     * Passes viewModel.password, not password2, to the page replacement screen.
     */
    private fun startReplace() {
        startActivity(viewModel.getIntent(this@PdfCoreActivity, PageReplaceActivity::class.java)
            .putExtra("DATA1",filePath).putExtra("DATA2",viewModel.password)
            .build())
    }

    /**
     * MODEL 4 with the current page under DATA1, for the image selection screen.
     */
    private fun startExtract() {
        startActivity(viewModel.getIntent(this@PdfCoreActivity, Pdf2ImgSelectActivity::class.java)
            .putExtra("PATH", filePath).putExtra("MODEL", 4)
            .putExtra("START_TYPE", 1).putExtra("PASSWORD", viewModel.password)
            .putExtra("DATA1", currentPage)
            .build())
    }

    /**
     * Request 9006 passes the current page; the returned result code is a one-based page to jump
     * to.
     */
    private fun startPage() {
        startActivityForResult(viewModel.getIntent(this@PdfCoreActivity, PageOperationActivity::class.java)
            .putExtra("DATA1", filePath).putExtra("DATA2", pdfView.getCurrentPage())
            .putExtra("DATA3", 1).putExtra("DATA4", viewModel.password)
            .build(),9006)

    }

    /**
     * Passes the live page count from the viewer together with the file path and password.
     */
    private fun startSplitPage() {
        startActivity(viewModel.getIntent(this, SplitActivity::class.java).putExtra("DATA1", 2)
            .putExtra("DATA2", filePath).putExtra("DATA3", viewModel.password).putExtra("DATA4", pdfView.getPageCount())
            .build())
    }

    /**
     * These values stay in the view model for later reads; only the path, UUID and password2 go
     * into the compress intent.
     */
    private fun startCompressPage() {
        viewModel.convertType = 2
        viewModel.select = 9
        //页面压缩
        startCompress()
    }

    private fun startEncrypt() {
        startActivity(
            viewModel.getIntent(this@PdfCoreActivity, EncryptActivity::class.java)
                .putExtra("DATA1", filePath)
                .putExtra("DATA2", viewModel.password)
                .putExtra("DATA3", 2)
                .putExtra("DATA4", viewModel.password2)
                .putExtra("DATA5", pwdType).build()
        )
    }

    /**
     * An empty path shows an error toast and stops before getFileItemData, which would otherwise
     * read a file at that path.
     */
    private fun checkSelectImageDialog() {
        if (TextUtils.isEmpty(filePath)) {
            viewModel.showMsg(
                MyBaseViewModel.ToastType.ERROR,
                "文件路径错误！"
            )
            return
        }
        showSelectImageDialog(getFileItemData(filePath))
    }

    /**
     * A new dialog is built on each call. Modes 1 and 2 open the image selection screen with MODEL
     * 1 or 2, and mode 3 only closes the dialog.
     */
    private fun showSelectImageDialog(fData: FileItemData?) {
        selectImageDialog = DialogManager.getSelectImageDialog( this@PdfCoreActivity
        ) { mode ->
            when (mode) {
                1 -> {
                    selectImageDialog!!.dismiss()
                    startActivity(
                        viewModel.getIntent(this, Pdf2ImgSelectActivity::class.java).putExtra(
                            "PATH",
                            fData!!.path
                        )
                            .putExtra("MODEL", 1)
                            .putExtra("UUID", viewModel.pageUuid)
                            .putExtra("START_TYPE", 1).build()
                    )
                }
                2 -> {
                    selectImageDialog!!.dismiss()
                    startActivity(
                        viewModel.getIntent(this, Pdf2ImgSelectActivity::class.java).putExtra("PATH",fData!!.path)
                            .putExtra("MODEL",2)
                            .putExtra("UUID",viewModel.pageUuid)
                            .putExtra("START_TYPE",1)
                            .build()
                    )
                }
                3 -> {
                    selectImageDialog!!.dismiss()
                }
            }
        }
        selectImageDialog!!.show()
    }

    /**
     * For example, startType 3 gives convertType 1 with select 3, while select 5 gives convertType
     * 4 with select 1.
     */
    private fun convertKit(select: Int) {
        if (select == 5) {
            viewModel.convertType = 4
            viewModel.select = 1
        } else {
            viewModel.convertType = 1
            viewModel.select = select
        }
        startConvertActivity()
    }

    /**
     * Without a core it shows an error toast instead of printing.
     */
    private fun printFile2() {
        if (viewModel.coreConvert == null) {
            viewModel.showMsg(
                MyBaseViewModel.ToastType.ERROR,
                "打印错误！"
            )
            return
        }
        MyPrintManager.onPrintPdf(
            this@PdfCoreActivity,
            mFileKey,
            filePath,
            viewModel.coreConvert
        )
    }

    /**
     * Requires login and no unsaved edits. Code -1 makes the save prompt only save, without
     * continuing. syncState 5 shows the sync dialog, 2 syncs at once, and any other state builds
     * the status popup.
     */
    private fun syncFile() {
        if (!viewModel.checkLogin(this)) {
            return
        }
        if (!checkEditDialog(-1)) {
            return
        }
        when (viewModel.syncState) {
            5 -> {
                viewModel.showSyncDialog()
            }
            2 -> {
                viewModel.clickSync()
            }
            else -> {
                showSyncPopu()
            }
        }
    }

    /**
     * A new popup is built on each call. Most callback codes dismiss it and start a sync; 6.2, 7.2
     * and -7.1 open the trial-pay screen, and -7.2 and -8.1 reset syncState to -1 before syncing.
     */
    private fun showSyncPopu() {
        syncPopu = MyBasePopuWindow(this)
        syncPopu!!.setContentView(R.layout.popu_file_sync_state)
        syncPopu!!.offsetY = ConvertUtils.dp2px(-5f)
        syncPopu!!.offsetX = ConvertUtils.dp2px(-5f)
        syncPopu!!.setBackgroundColor(Color.TRANSPARENT)
        syncPopu!!.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        syncPopu!!.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        DialogManager.setSyncPopuContent(syncPopu!!.contentView, viewModel.syncState, viewModel.syncMsg) { value ->
            if (value == 6.1f) {
                syncPopu!!.dismiss()
                viewModel.clickSync()
            } else if (value == 6.2f) {
                syncPopu!!.dismiss()
                startActivity(viewModel.getIntent( this@PdfCoreActivity, TrialPayActivity::class.java).build())
            } else if (value == 7.1f) {
                syncPopu!!.dismiss()
                viewModel.clickSync()
            } else if (value == 7.2f) {
                syncPopu!!.dismiss()
                startActivity(viewModel.getIntent(this@PdfCoreActivity, TrialPayActivity::class.java).build())
            } else if (value == -1.1f) {
                syncPopu!!.dismiss()
                viewModel.clickSync()
            } else if (value == -2.1f) {
                syncPopu!!.dismiss()
                viewModel.clickSync()
            } else if (value == -7.1f) {
                syncPopu!!.dismiss()
                startActivity(viewModel.getIntent(this@PdfCoreActivity, TrialPayActivity::class.java).build())
            } else if (value == -7.2f) {
                syncPopu!!.dismiss()
                viewModel.syncState = -1
                viewModel.clickSync()
            } else if (value == -8.1f) {
                syncPopu!!.dismiss()
                viewModel.syncState = -1
                viewModel.clickSync()
            }
        }
    }

    /**
     * Returns true when the caller may go ahead. Otherwise it shows the save prompt tagged with
     * startType, so a save can resume the action. The message type is reset only after
     * showSaveFileDialog has read it.
     */
    fun checkEditDialog(startType: Int): Boolean {
        return if (checkEdit()) {
            //提示是否保存
            showSaveFileDialog(startType)
            saveFileMsgType = 0
            false
        } else {
            saveFileMsgType = 0
            true
        }
    }

    /**
     * Passes the previous prompt to repeatShowDialog before building a new one. Only message type
     * 3 changes the cancel label; button 1 saves, and every other result just closes the prompt.
     */
    private fun showSaveFileDialog(startType:Int) {
        repeatShowDialog(saveFileDialog)
        val msg : String
        var cancelText = "取消"
        msg = when(saveFileMsgType){
            1 -> {
                cancelText = "取消"
                "转换前请保存当前打开的文档"
            }
            2 -> {
                cancelText = "取消"
                "压缩前请保存当前打开的文档"
            }
            3 -> {
                cancelText = "不保存"
                "是否保存当前打开的文档"
            }
            else -> {
                "是否保存当前打开的文档"
            }
        }
        saveFileDialog = DialogManager.getCommonDialog(this@PdfCoreActivity, "提示", msg, cancelText, "保存", null){
            if(saveFileDialog != null) saveFileDialog!!.dismiss()
            when(it){
                1 -> {
                    //保存
                    if (annotationSave(0)) {
                        switchEditModel(0)
                        if (startType != -1) {
                            startType2(startType)
                        }
                    }
                }
            }
        }
        saveFileDialog?.show()
    }

    /**
     * Resumes the action that the save prompt interrupted: -21 compress (type 12), -8 catalogue,
     * -2 conversion (type 1), -6 page management, -5 print (type 7) and -4 share. Unlisted codes,
     * such as -1 from syncFile, do nothing.
     */
    private fun startType2(type: Int) {
        when(type){
            -21 -> {
                UmengEventConfig.PAY_LABEL = "pdf2office"
                if (viewModel.checkLoginAndVip2()) {
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                    checkAccessType(12, PdfPermission())
                }
            }
            -8 -> {
                //书签
                startBoobmark()
            }
            -2 -> {
                UmengEventConfig.PAY_LABEL = "pdf2office"
                if (!viewModel.checkLoginAndVip2()) {
                    return
                } else {
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                    checkAccessType(
                        1, PdfPermission()
                    )
                }
            }
            -6 -> {
                checkAccessType(
                    15,
                    PdfPermission(2, false, false, false, true)
                )
            }
            -5 -> {
                checkAccessType(7, PdfPermission(2, true, false, false, false))
            }
            -4 -> {
                showShare()
            }
        }
    }

    /**
     * This file becomes the only shared selection. The viewModel.checkShareForSystem result
     * chooses between viewModel.shareFiles and the in-app share dialog.
     */
    fun showShare() {
        dealSingleData()
        if (!viewModel.checkShareForSystem()) {
            viewModel.shareFiles(this)
        } else {
            viewModel.showShareDialog(this)
        }
    }

    private fun dealSingleData() {
        GlobalData.selectDatas.clear()
        val fData = getFileItemData(filePath)
        GlobalData.selectDatas.add(fData)
    }

    /**
     * Throws when PdfUtils cannot read file info for the path, because of the !! on its result.
     */
    private fun getFileItemData(path: String): FileItemData {
        val fileInfoFromFile =
            PdfUtils.getFileInfoFromFile(File(path))!!
        return convertData(fileInfoFromFile)
    }

    private fun convertData(info: PDFFileInfo): FileItemData {
        return MyUtils.convertData(info, false)
    }

    /**
     * Every back key-down is consumed, and the screen closes only when checkEditFinish allows it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_DOWN)) {
            checkEditFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun checkEditFinish() {
        saveFileMsgType = 3
        if (checkFinishEditDialog()) {
            finish()
        }
    }

    /**
     * With no unsaved edits it returns true and the screen closes. With edits it returns false:
     * VIP and logged-out users get the keep-or-discard prompt, and logged-in non-VIP users get the
     * member check with type 66 instead.
     */
    private fun checkFinishEditDialog(): Boolean {
        return if (checkEdit()) {
            //提示是否保存
            if (ConvertManager.isVips()) {
                showAskSaveDialog()
            } else if (ConvertManager.isLogin()) {
                GlobalData.checkMemberType = 66
                viewModel.checkLoginAndVip2()
            } else {
                showAskSaveDialog()
            }
            saveFileMsgType = 0
            false
        } else {
            saveFileMsgType = 0
            true
        }
    }

    /**
     * Button 0 closes without saving. Button 1 lets a VIP save with type 1, which closes the
     * screen after a successful write, and sends a non-VIP to the member check.
     */
    private fun showAskSaveDialog() {
        repeatShowDialog(askSaveDialog)
        askSaveDialog = DialogManager.getCommonDialog(this@PdfCoreActivity, "提示", "是否保存当前打开的文档", "不保存", "保存", null){
                askSaveDialog!!.dismiss()
            when(it){
                0 -> {
                    finish()
                }
                1 -> {

                    if (ConvertManager.isVips()) {
                        annotationSave(1)
                    } else {
                        GlobalData.checkMemberType = 66
                        viewModel.checkLoginAndVip2()
                    }

                }
            }

        }
        askSaveDialog?.show()
    }

    /**
     * The save runs only when checkStorageFilePermission(filePath) returns false and the member
     * check passes; any other outcome returns false without writing. A true result means the write
     * has been queued, not that it has finished.
     */
    protected fun annotationSave(type: Int): Boolean {
        if (!checkStorageFilePermission(filePath)) {
            GlobalData.checkMemberType = 6
            if (!viewModel.checkLoginAndVip2()) {
                return false
            }
            GlobalData.checkMemberType = 0
            pdfView.cPage = -1
            showLoading("保存中...")
            TinyTaskExecutor.execute{
                // keep the original as a backup until the new file has been written
                FileUtils.rename(filePath, File(filePath).name + ".tmp")
                // On success the backup is deleted and the edit records are cleared, so checkEdit
                // then reports no changes; thumbnail listeners are told about the file, and type 1
                // closes the screen.
                if ((MyUtils.savePdf(viewModel.coreConvert, filePath))) {
                    FileUtils.delete("$filePath.tmp")
                    Constants.recordList.clear()
                    TinyTaskExecutor.postToMainThread{
                        RxBus.getDefault().post(RefreshThumpEvent(filePath))
                        hideLoading()
                        refreshEditIcon()
                        if (type == 1) {
                            finish()
                        } else {
                            viewModel.showMsg(
                                MyBaseViewModel.ToastType.SUCCESS,
                                "文档已保存"
                            )
                        }
                    }
                } else {
                    // On failure the partly written file is deleted and the .tmp backup is renamed
                    // back to the original name.
                    FileUtils.delete(filePath)
                    FileUtils.rename("$filePath.tmp", File(filePath).name)
                    TinyTaskExecutor.postToMainThread{
                        hideLoading()
                        viewModel.showMsg(
                            MyBaseViewModel.ToastType.ERROR,
                            "操作失败！"
                        )
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * The save button shows only while edit records exist. Undo is fully opaque only when at least
     * one record has a type other than -1, and dimmed to 0.3 otherwise.
     */
    protected fun refreshEditIcon() {
        if (checkEdit()) {
            binding.save.visibility = View.VISIBLE
            if (checkClearAll()) {
                binding.undo.alpha = 1.0f
            } else {
                binding.undo.alpha = 0.3f
            }
        } else {
            binding.save.visibility = View.GONE
            binding.undo.alpha = 0.3f
        }
    }

    /**
     * Hides the save button whenever the buttons are hidden, but when they are visible it only
     * shows it, never hiding it for a clean document.
     */
    override fun updateSave() {
        if (mButtonsVisible) {
            if (checkEdit()) {
                binding.save.visibility = View.VISIBLE
            }
        } else {
            binding.save.visibility = View.GONE
        }
    }

    /**
     * An empty list gives false; a list made only of type -1 records also gives false.
     */
    protected fun checkClearAll(): Boolean {
        for (i in Constants.recordList.indices) {
            if (Constants.recordList[i].type != -1) {
                return true
            }
        }
        return false
    }

    /**
     * Any record counts as an unsaved edit, including records of type -1.
     */
    protected fun checkEdit(): Boolean {
        return Constants.recordList.size > 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        KLog.d("PdfGroupActivityonActivityResult requestCode=$requestCode")
        // Requests 9001, 9002, 9005 and 9006 return a one-based page as the result code: 5 jumps
        // to index 4, and 0 or below is ignored.
        when (requestCode) {
            9001 -> {
                if (resultCode >= 1) {
                    pdfView.jumpTo(resultCode - 1)
                }
            }
            9002 -> {
                if (resultCode >= 1) {
                    pdfView.jumpTo(resultCode - 1)
                }
            }
            // Request 9004 returns the chosen crop mode, where 0 means nothing changed. The mode,
            // crop rectangle, symmetry rectangle and even flag are copied from the core and stored
            // under four per-file keys, and needRefreshView is set instead of rebuilding the view
            // here.
            9004 -> {
                if (resultCode == 0) {
                    return
                }
                if (viewModel.coreConvert == null) {
                    return
                }
                cropMode = resultCode
                cropRect = viewModel.coreConvert!!.cropRect
                symmetryRect = viewModel.coreConvert!!.symmetryRect
                isEven = viewModel.coreConvert!!.isEven
                kv.encode("c&r&o&p" + mFileKey, cropMode)
                kv.encode(
                    "c&r&o@p" + mFileKey,
                    viewModel.coreConvert!!.cropRect.getParcelableRectF()
                )
                kv.encode(
                    "c&r&o#p" + mFileKey,
                    viewModel.coreConvert!!.symmetryRect
                        .getParcelableRectF()
                )
                kv.encode("c&r&o!p" + mFileKey, viewModel.coreConvert!!.isEven)
                needRefreshView = true
            }
            9005 -> {
                if (resultCode >= 1) {
                    pdfView.jumpTo(resultCode - 1)
                }
            }
            9006 -> {
                if (resultCode >= 1) {
                    pdfView.jumpTo(resultCode - 1)
                }
            }
        }
    }

    /**
     * Copies the corners one to one into an Android RectF so the crop rectangles can be stored in
     * kv.
     */
    private fun Rect.getParcelableRectF():RectF{
        return RectF(x0,y0,x1,y1)
    }

    /**
     * Shows the two-finger gesture guide with an animated asset. Touching outside does not close
     * it; only its button does.
     */
    @Suppress("UNCHECKED_CAST")
    private fun showGif(){
        showGifDlg = GeneralDialog.Builder<DialogAnnotationDoubleFingerSlideBinding>()
            .layoutId(R.layout.dialog_annotation_double_finger_slide)
            .intercept(object : GeneralDialog.GeneralDialogEvent<DialogAnnotationDoubleFingerSlideBinding> {
                override fun getView(
                    mBinding: DialogAnnotationDoubleFingerSlideBinding,
                ) {
                    mBinding.good.setOnClickListener { showGifDlg.dismiss() }
                    Glide.with(this@PdfCoreActivity).load("file:///android_asset/updown.gif").into(mBinding.gif)
                }
            })
            .setCanceledOnTouchOutside(false)
            .getDefault(this) as GeneralDialog<DialogAnnotationDoubleFingerSlideBinding>
        showGifDlg.show()
    }


    /**
     * Assigned in showGif before the dialog is shown, so showGif must run before anything reads
     * it.
     */
    private lateinit var showGifDlg: GeneralDialog<DialogAnnotationDoubleFingerSlideBinding>

    /**
     * The crop sheet is inflated again on each call. The restore row is greyed out while cropMode
     * is 0, and the ticks follow mode 1 (auto) and mode 2 (manual).
     */
    fun showSelectCrop() {
        repeatShowDialog(selectCropDialog)
        val cropView = LayoutInflater.from(this@PdfCoreActivity).inflate(R.layout.dialog_select_view, null, false)
        cropView.findViewById<View>(R.id.viewportView)!!.visibility = View.GONE
        cropView.findViewById<View>(R.id.flipView)!!.visibility = View.GONE
        cropView.findViewById<View>(R.id.cropView)!!.visibility = View.VISIBLE
        val back2 = cropView.findViewById<View>(R.id.back2)!!
        val cropBg = cropView.findViewById<View>(R.id.cropBg)!!
        val autoCrop = cropView.findViewById<View>(R.id.autoCrop)!!
        val autoCropSelect = cropView.findViewById<View>(R.id.autoCropSelect)!!
        val handCrop = cropView.findViewById<View>(R.id.handCrop)!!
        val handCropSelect = cropView.findViewById<View>(R.id.handCropSelect)!!
        val restoreCrop = cropView.findViewById<View>(R.id.restoreCrop)!!
        val restoreCropTxt = cropView.findViewById<TextView>(R.id.restoreCropTxt)!!
        val restoreCropSelect = cropView.findViewById<View>(R.id.restoreCropSelect)!!
        restoreCropSelect.visibility = View.GONE
        restoreCropTxt.setTextColor(Color.parseColor(if (cropMode == 0) "#33000000" else "#FF1A1A1A"))
        autoCropSelect.visibility = if (cropMode == 1) View.VISIBLE else View.GONE
        handCropSelect.visibility = if (cropMode == 2) View.VISIBLE else View.GONE
        cropBg.background = MyUtils.createRectangleDrawable(
            Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"), ConvertUtils.dp2px(1f), ConvertUtils.dp2px(6f)
        )
        back2.setOnClickListener { selectCropDialog?.dismiss() }
        // Auto crop is a no-op when already active. Otherwise mode 1 is persisted, applied to the
        // core if present, and the view is rebuilt with showLoadingMode set to 1.
        autoCrop.setOnClickListener {
            if (cropMode == 1) {
                return@setOnClickListener
            }
            cropMode = 1
            kv.encode("c&r&o&p" + mFileKey, cropMode)
            autoCropSelect.visibility = View.VISIBLE
            handCropSelect.visibility = View.GONE
            restoreCropTxt.setTextColor(Color.parseColor("#FF1A1A1A"))
            if (viewModel.coreConvert != null) {
                viewModel.coreConvert!!.setCropMode(1)
            }
            showLoadingMode = 1
            initPdfview()
            selectCropDialog?.dismiss()
        }
        // Manual crop is not stored here; the crop screen reports the mode back through request
        // 9004.
        handCrop.setOnClickListener {
            startCrop()
            selectCropDialog?.dismiss()
        }
        // Restore is a no-op at mode 0. It persists mode 0 and rebuilds the view without changing
        // showLoadingMode.
        restoreCrop.setOnClickListener {
            if (cropMode == 0) {
                return@setOnClickListener
            }
            cropMode = 0
            kv.encode("c&r&o&p" + mFileKey, cropMode)
            autoCropSelect.visibility = View.GONE
            handCropSelect.visibility = View.GONE
            restoreCropTxt.setTextColor(Color.parseColor("#33000000"))
            if (viewModel.coreConvert != null) {
                viewModel.coreConvert!!.setCropMode(0)
            }
            initPdfview()
            selectCropDialog?.dismiss()
        }
        selectCropDialog = MyBottomSheetDialog(this@PdfCoreActivity, R.style.BottomSheetDialogBg)
        selectCropDialog!!.setCanceledOnTouchOutside(true)
        selectCropDialog?.setContentView(cropView)
        selectCropDialog?.show()
    }

    /**
     * Only closes the screen; nothing is written here.
     */
    private fun saveEdit() {
        finish()
    }

    /**
     * A null path leaves the screen open and does nothing.
     */
    private fun reopenPdf(path: String?) {
        if(path != null) TbsManager.openNewPdf(this@PdfCoreActivity, true, path)
    }

    /**
     * Print item without throttling: closes the menu, and when no edits are pending it checks
     * print access for type 7; otherwise code -5 resumes printing after a save.
     */
    class MorePopuAccessClick(
        private val _targetView: View,
        private val activity: PdfCoreActivity
    ) : View.OnClickListener{
        override fun onClick(view: View) {
            val v = _targetView as TextView
            activity.morePopu!!.dismiss()
            if(activity.checkEditDialog(-5))
                activity.checkAccessType(7,
                    PdfPermission(2, true, false, false, false))
        }
    }

    /**
     * Throttled print item. lastTime starts at 0 and elapsedRealtime counts from boot, so the
     * first tap normally passes. Every tap, including a dropped one, moves lastTime, so taps
     * repeated faster than the timeout keep being dropped.
     */
    class MorePopuAccessThrottledClick(
        private val lastTime: Ref.LongRef,
        private val _targetView: View,
        private val activity: PdfCoreActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val diffTime = elapsedRealtime - lastTime.element
            lastTime.element = elapsedRealtime
            // Ignore repeated taps within the double-tap timeout
            if (diffTime <= ViewConfiguration.getDoubleTapTimeout()) {
                return
            }

            val v = _targetView as TextView
            activity.morePopu!!.dismiss()
            if(activity.checkEditDialog(-5))
                activity.checkAccessType(7,
                    PdfPermission(2, true, false, false, false))
        }
    }

    /**
     * Closes the menu and opens the crop sheet, with no throttle and no check for unsaved edits.
     */
    class MorePopuCropClick(
        private val _targetView: View,
        private val activity: PdfCoreActivity
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val v = _targetView as TextView
            activity.morePopu!!.dismiss()
            activity.showSelectCrop()
        }
    }

    /**
     * Same as the crop item, with the per-item double-tap throttle in front.
     */
    class MorePopuCropThrottledClick(
        private val lastTime: Ref.LongRef,
        private val _targetView: View,
        private val activity: PdfCoreActivity
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val diffTime = elapsedRealtime - lastTime.element
            lastTime.element = elapsedRealtime
            // Ignore repeated taps within the double-tap timeout
            if (diffTime <= ViewConfiguration.getDoubleTapTimeout()) {
                return
            }

            val v = _targetView as TextView
            activity.morePopu!!.dismiss()
            activity.showSelectCrop()
        }
    }

    /**
     * Uses the compress wording (2) and resume code -21. With no unsaved edits and a passed member
     * check of type 3, access type 12 leads through startType to startCompressPage.
     */
    class MorePopuPdf2OfficeClick(
        private val _targetView: View,
        private val activity: PdfCoreActivity
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val v = _targetView as TextView
            activity.morePopu!!.dismiss()
            activity.saveFileMsgType = 2
            MobclickAgentHelper.onEvent(activity, "pdf_view_more_pdf2office")
            if(activity.checkEditDialog(-21)){
                UmengEventConfig.PAY_LABEL = "pdf2office"
                GlobalData.checkMemberType = 3
                if(activity.viewModel.checkLoginAndVip2()){
                    GlobalData.checkMemberType = 0
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                    activity.checkAccessType(12, PdfPermission())
                }
            }
        }
    }

    /**
     * Throttled form of the item above. Its checkAccessType(12, ...) call is reached only when no
     * edits are pending and the member check passes.
     */
    class MorePopuPdf2OfficeThrottledClick(
        private val lastTime: Ref.LongRef,
        private val _targetView: View,
        private val activity: PdfCoreActivity
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val diffTime = elapsedRealtime - lastTime.element
            lastTime.element = elapsedRealtime
            // Ignore repeated taps within the double-tap timeout
            if (diffTime <= ViewConfiguration.getDoubleTapTimeout()) {
                return
            }

            val v = _targetView as TextView
            activity.morePopu!!.dismiss()
            activity.saveFileMsgType = 2
            MobclickAgentHelper.onEvent(activity, "pdf_view_more_pdf2office")
            if(activity.checkEditDialog(-21)){
                UmengEventConfig.PAY_LABEL = "pdf2office"
                GlobalData.checkMemberType = 3
                if(activity.viewModel.checkLoginAndVip2()){
                    GlobalData.checkMemberType = 0
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                    activity.checkAccessType(12, PdfPermission())
                }
            }
        }
    }

    /**
     * Logs the share event, then shares at once when no edits are pending; otherwise code -4 makes
     * the save prompt share after saving.
     */
    class MorePopuShareClick(
        private val _targetView: View,
        private val activity: PdfCoreActivity
    ) :View.OnClickListener{
        override fun onClick(view: View) {
            val v = _targetView as TextView
            activity.morePopu!!.dismiss()
            MobclickAgentHelper.onEvent(activity, "pdf_view_more_share")
            if(activity.checkEditDialog(-4)){
                activity.showShare()
            }
        }
    }

    /**
     * Throttled form of the share item, logging the event only for taps that pass the throttle.
     */
    class MorePopuShareThrottledClick(
        private val lastTime: Ref.LongRef,
        private val _targetView: View,
        private val activity: PdfCoreActivity
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val diffTime = elapsedRealtime - lastTime.element
            lastTime.element = elapsedRealtime
            // Ignore repeated taps within the double-tap timeout
            if (diffTime <= ViewConfiguration.getDoubleTapTimeout()) {
                return
            }

            val v = _targetView as TextView
            activity.morePopu!!.dismiss()
            MobclickAgentHelper.onEvent(activity, "pdf_view_more_share")
            if(activity.checkEditDialog(-4)){
                activity.showShare()
            }
        }
    }

    /**
     * Closes the menu and calls the showViewSetting hook, which does nothing unless a subclass
     * overrides it.
     */
    class MorePopuViewSettingClick(
        private val _targetView: View,
        private val activity: PdfCoreActivity
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val v = _targetView as TextView
            activity.morePopu!!.dismiss()
            activity.showViewSetting()
        }
    }

    /**
     * Throttled form of the view-setting item.
     */
    class MorePopuViewSettingThrottledClick(
        private val lastTime: Ref.LongRef,
        private val _targetView: View,
        private val activity: PdfCoreActivity
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val diffTime = elapsedRealtime - lastTime.element
            lastTime.element = elapsedRealtime
            // Ignore repeated taps within the double-tap timeout
            if (diffTime <= ViewConfiguration.getDoubleTapTimeout()) {
                return
            }

            val v = _targetView as TextView
            activity.morePopu!!.dismiss()
            activity.showViewSetting()
        }
    }

    /**
     * Returns to reading, calling switchEditSate(0) before switchEditModel(0), which is the
     * reverse of the order used by the mode sheet's reading row.
     */
    class SelectModelEditClick(
        private val _targetView: View,
        private val activity: PdfCoreActivity
    ) : View.OnClickListener{
        override fun onClick(view: View) {
            val v = _targetView as LinearLayout
            activity.switchEditSate(0)
            activity.switchEditModel(0)
        }
    }

    /**
     * Throttled form of the item above, with the same double-tap window and the same call order.
     */
    class SelectModelEditThrottledClick(
        private val lastTime: Ref.LongRef,
        private val _targetView: View,
        private val activity: PdfCoreActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val diffTime = elapsedRealtime - lastTime.element
            lastTime.element = elapsedRealtime
            // Ignore repeated taps within the double-tap timeout
            if (diffTime <= ViewConfiguration.getDoubleTapTimeout()) {
                return
            }

            val v = _targetView as LinearLayout
            activity.switchEditSate(0)
            activity.switchEditModel(0)
        }
    }
}
