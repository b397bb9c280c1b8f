/*
 * Runs the tools screen, where tapping a tile either opens the image gallery or opens
 * Move8Activity to pick a file. Before the picker opens, the tile handler records the tool in
 * viewModel.clickModel, and conversion tiles also set select, convertType and
 * GlobalData.selectConvertFormat. The picked path comes back as a SelectPdfEvent on the RxBus.
 * dealModel then routes it by clickModel to viewModel.checkAccessType or checkConvert, or straight
 * to the viewer. The view model answers on myEvent: code 7001 re-runs dealModel and 7002 calls
 * startType2, which uses viewModel.perType to launch the matching tool activity. The steps share
 * state only through viewModel fields and GlobalData, so clickModel must be set before the picker
 * opens.
 */
package com.caldalia.reader.ui.apply

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.appbar.AppBarLayout
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.norvetor.scanner.util.openGallery2
import com.caldalia.reader.R
import com.caldalia.reader.config.UmengEventConfig
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.FragmentApply8Binding
import com.caldalia.reader.entity.event.MyMainEvent
import com.caldalia.reader.entity.event.SelectPdfEvent
import com.caldalia.reader.entity.server.ListDTOX
import com.caldalia.reader.entity.server.PdfPermission
import com.caldalia.reader.helper.MobclickAgentHelper
import com.caldalia.reader.ui.base.MyBottomSheetDialog
import com.caldalia.reader.ui.base.design.BaseFragmentDesign
import com.caldalia.reader.ui.encrypt.EncryptActivity
import com.caldalia.reader.ui.img2pdf.Img2PdfActivity
import com.caldalia.reader.ui.merge.MergeActivity
import com.caldalia.reader.ui.move.Move8Activity
import com.caldalia.reader.ui.pageoperation.PageOperationActivity
import com.caldalia.reader.ui.pagereplace.PageReplaceActivity
import com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectActivity
import com.caldalia.reader.ui.pdfgroup.PdfActivity
import com.caldalia.reader.ui.split.SplitActivity
import com.caldalia.reader.utils.PermissionUtils
import io.reactivex.functions.Consumer
import java.io.File
import java.io.Serializable
import kotlin.math.abs

/**
 * Hosts the tool tiles on a FragmentApply8Binding layout and leaves all decisions and shared state
 * to ApplyViewModel and GlobalData.
 */
class ApplyFragment :
        BaseFragmentDesign<FragmentApply8Binding, ApplyViewModel>() {

    /**
     * Text shown as the collapsing toolbar title; initToolbar applies it once.
     */
    private val title = "工具"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before calling super so the value is already in place while the base class's
        // onViewCreated runs.
        isOldCopy = false
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = R.layout.fragment_apply8

    override fun initView() {
        super.initView()
        initToolbar()
    }

    override fun initData() {
        super.initData()
        // Both flags are set again on every initData call, before any tile can be tapped.
        viewModel.isCloseCore = true
        viewModel.isToolEnter = true
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Only type 12 is handled, and it opens the gallery just as the img2pdf tile does, but it
        // leaves clickModel unchanged. Other event types are ignored.
        viewModel.registerBus(MyMainEvent::class.java, Consumer {
            if (it.type == 12) {
                startPhoto()
            }
        })
        viewModel.registerBus(SelectPdfEvent::class.java, Consumer {
            // startSelectPdf copies viewModel.localPath into GlobalData.srcPath just before
            // opening the picker. A selection is therefore taken only when this fragment started
            // it, and is dropped when another screen set srcPath differently.
            if (viewModel.localPath == GlobalData.srcPath) {
                // selectPath must be stored before dealModel runs, because every dealModel branch
                // reads it.
                viewModel.selectPath = it.getPath()
                dealModel()
            }
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myEvent.observe(this, Observer {
            // Codes sent by the view model: 7001 repeats the dispatch on the stored selection,
            // 7002 continues with the perType-specific step, and 7003 hands over banners. Any
            // other code is ignored.
            when (it) {
                7001 -> {
                    dealModel()
                }
                7002 -> {
                    startType2()
                }
                7003 -> {
                    refreshBanner(viewModel.listBanners)
                    // The list is dropped after it is handed over, so a later 7003 passes null
                    // unless the view model fills listBanners again.
                    viewModel.listBanners = null
                }
                else -> {
                }
            }
        })
        viewModel.uChange.myOnClick.observe(this, Observer {
            // Each branch records its tool in clickModel, which dealModel later switches on. The
            // picker mode passed to startSelectPdf is a separate number: for example, pdf_split
            // sets clickModel 8 but opens mode 9.
            when (it) {
                // Word, Excel and PowerPoint output share convertType 1 and picker mode 3. They
                // differ only in clickModel/select (1, 2, 3) and in the format string: docx, xlsx
                // or pptx.
                R.id.pdf2word -> {
                    MobclickAgentHelper.onEvent(context, "app_pdf2word")
                    UmengEventConfig.PAY_LABEL = "pdf2word"
                    viewModel.clickModel = 1
                    viewModel.select = 1
                    viewModel.convertType = 1
                    GlobalData.selectConvertFormat = "docx"
                    startSelectPdf(3)
                }
                R.id.pdf2excel -> {
                    MobclickAgentHelper.onEvent(context, "app_pdf2excel")
                    UmengEventConfig.PAY_LABEL = "pdf2excel"
                    viewModel.clickModel = 2
                    viewModel.select = 2
                    viewModel.convertType = 1
                    GlobalData.selectConvertFormat = "xlsx"
                    startSelectPdf(3)
                }
                R.id.pdf2ppt -> {
                    MobclickAgentHelper.onEvent(context, "app_pdf2ppt")
                    UmengEventConfig.PAY_LABEL = "pdf2ppt"
                    viewModel.clickModel = 3
                    viewModel.select = 3
                    viewModel.convertType = 1
                    GlobalData.selectConvertFormat = "pptx"
                    startSelectPdf(3)
                }
                // Image output uses convertType 6 with format jpg. Once the view model reports
                // perType 4, startType2 shows the page/long-image chooser.
                R.id.pdf2img -> {
                    MobclickAgentHelper.onEvent(context, "app_pdf2img")
                    viewModel.clickModel = 4
                    viewModel.select = 4
                    viewModel.convertType = 6
                    GlobalData.selectConvertFormat = "jpg"
                    startSelectPdf(3)
                }
                // Skips the file picker entirely. dealModel has no branch for 5, so the gallery
                // result goes straight to Img2PdfActivity.
                R.id.img2pdf -> {
                    MobclickAgentHelper.onEvent(context, "app_img2pdf")
                    viewModel.clickModel = 5
                    startPhoto()
                }
                R.id.pdf_extract -> {
                    MobclickAgentHelper.onEvent(context, "app_pdf_extract")
                    viewModel.clickModel = 6
                    startSelectPdf(6)
                }
                R.id.pdf_merge -> {
                    MobclickAgentHelper.onEvent(context, "app_pdf_merge")
                    viewModel.clickModel = 7
                    // The shared multi-selection list is emptied before mode 7 opens. dealModel
                    // has no branch for 7, so a SelectPdfEvent after this only updates selectPath
                    // here.
                    GlobalData.selectDatas.clear()
                    startSelectPdf(7)
                }
                // Unlike the other tiles, sends no analytics event and sets no PAY_LABEL.
                R.id.pdf_split -> {
                    viewModel.clickModel = 8
                    startSelectPdf(9)
                }
                R.id.pdf_compress -> {
                    MobclickAgentHelper.onEvent(context, "app_pdf_compress")
                    UmengEventConfig.PAY_LABEL = "pdf_compress"
                    viewModel.clickModel = 9
                    viewModel.select = 9
                    viewModel.convertType = 2
                    GlobalData.selectConvertFormat = "pdf"
                    startSelectPdf(11)
                }
                R.id.office2pdf -> {
                    // clickModel 101 goes to checkConvert in dealModel without an access check.
                    viewModel.clickModel = 101
                    viewModel.convertType = 3
                    GlobalData.selectConvertFormat = "pdf"
                    startSelectPdf(22)
                }
                R.id.word2pdf -> {
                    MobclickAgentHelper.onEvent(context, "app_word2pdf")
                    UmengEventConfig.PAY_LABEL = "word2pdf"
                    // checkMemberType and PAY_LABEL are set before checkLoginAndVip2 is called.
                    // Only when it returns true are they reset to 0 and "PAY_UNKNOWN" and the
                    // picker opened. When it returns false, both values stay set and nothing else
                    // happens here. Excel, PowerPoint and decrypt follow the same pattern.
                    GlobalData.checkMemberType = 1
                    if (viewModel.checkLoginAndVip2()) {
                        GlobalData.checkMemberType = 0
                        UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                        viewModel.clickModel = 10
                        viewModel.convertType = 3
                        startSelectPdf(12)
                    }
                }
                R.id.excel2pdf -> {
                    MobclickAgentHelper.onEvent(context, "app_excel2pdf")
                    UmengEventConfig.PAY_LABEL = "excel2pdf"
                    GlobalData.checkMemberType = 1
                    if (viewModel.checkLoginAndVip2()) {
                        GlobalData.checkMemberType = 0
                        UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                        viewModel.clickModel = 11
                        viewModel.convertType = 3
                        startSelectPdf(13)
                    }
                }
                R.id.ppt2pdf -> {
                    MobclickAgentHelper.onEvent(context, "app_ppt2pdf")
                    UmengEventConfig.PAY_LABEL = "ppt2pdf"
                    GlobalData.checkMemberType = 1
                    if (viewModel.checkLoginAndVip2()) {
                        GlobalData.checkMemberType = 0
                        UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                        viewModel.clickModel = 12
                        viewModel.convertType = 3
                        startSelectPdf(14)
                    }
                }
                R.id.pdf_replace -> {
                    MobclickAgentHelper.onEvent(context, "app_pdf_page_replacement")
                    viewModel.clickModel = 13
                    startSelectPdf(15)
                }
                R.id.pdf_encrypt -> {
                    MobclickAgentHelper.onEvent(context, "app_pdf_encryption")
                    viewModel.clickModel = 14
                    startSelectPdf(17)
                }
                R.id.pdf_decrypt -> {
                    MobclickAgentHelper.onEvent(context, "app_pdf_del_pwd")
                    UmengEventConfig.PAY_LABEL = "pdf_del_pwd"
                    // Decrypt uses member type 4, where the Office-to-PDF tiles use 1.
                    GlobalData.checkMemberType = 4
                    if (viewModel.checkLoginAndVip2()) {
                        GlobalData.checkMemberType = 0
                        UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                        viewModel.clickModel = 15
                        startSelectPdf(18)
                    }
                }
                // Both CAD tiles set clickModel 16 and picker mode 19. Only
                // GlobalData.selectConvertFormat tells them apart: dwg here and dxf below.
                R.id.pdf2cad -> {
                    MobclickAgentHelper.onEvent(context, "app_pdf2cad")
                    UmengEventConfig.PAY_LABEL = "pdf2cad"
                    viewModel.clickModel = 16
                    viewModel.select = 16
                    viewModel.convertType = 4
                    GlobalData.selectConvertFormat = "dwg"
                    startSelectPdf(19)
                }
                R.id.pdf2cad2 -> {
                    MobclickAgentHelper.onEvent(context, "app_pdf2cad")
                    UmengEventConfig.PAY_LABEL = "pdf2cad"
                    viewModel.clickModel = 16
                    viewModel.select = 16
                    viewModel.convertType = 4
                    GlobalData.selectConvertFormat = "dxf"
                    startSelectPdf(19)
                }
                R.id.cad2pdf -> {
                    MobclickAgentHelper.onEvent(context, "app_cad2pdf")
                    // clickModel 17 goes to checkConvert in dealModel with convertType 5.
                    viewModel.clickModel = 17
                    viewModel.convertType = 5
                    GlobalData.selectConvertFormat = "pdf"
                    startSelectPdf(20)
                }
                R.id.pageManagement -> {
                    // clickModel 18 passes through checkAccessType; branch 18 of startType2 then
                    // opens PageOperationActivity.
                    viewModel.clickModel = 18
                    startSelectPdf(23)
                }
                else -> {
                }
            }
        })
    }

    private fun initToolbar() {
        setAvatorChange()
        // Applies the title with bold type in both expanded and collapsed states. The expanded
        // margins are 20dp left/right and 18dp top/bottom, converted to pixels.
        binding.CollapsingToolbarLayout.title = title
        binding.CollapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD)
        binding.CollapsingToolbarLayout.setExpandedTitleTypeface(Typeface.DEFAULT_BOLD)
        binding.CollapsingToolbarLayout.setExpandedTitleMargin(ConvertUtils.dp2px(20f), ConvertUtils.dp2px(18f), ConvertUtils.dp2px(20f), ConvertUtils.dp2px(18f))
    }

    /**
     * Dispatches the picked file by clickModel. The password is cleared first so one from an
     * earlier file is not passed on. Most tools go through checkAccessType with their clickModel
     * and a PdfPermission. Office, CAD and office2pdf conversions (10, 11, 12, 17, 101) go
     * straight to checkConvert. Values 5, 7 and any other unlisted value do nothing.
     */
    private fun dealModel() {
        viewModel.password = ""
        when (viewModel.clickModel) {
            1 -> {
                viewModel.checkAccessType(1, PdfPermission(), viewModel.getFileItemData(viewModel.selectPath))
            }
            2 -> {
                viewModel.checkAccessType(2, PdfPermission(), viewModel.getFileItemData(viewModel.selectPath))
            }
            3 -> {
                viewModel.checkAccessType(3, PdfPermission(), viewModel.getFileItemData(viewModel.selectPath))
            }
            4 -> {
                viewModel.checkAccessType(4, PdfPermission(), viewModel.getFileItemData(viewModel.selectPath))
            }
            6 -> {
                // Extraction passes a PdfPermission built with explicit arguments. Page
                // replacement (13) uses a different set, and the remaining checks use the
                // no-argument form.
                val pdfPermission = PdfPermission(2, false, true, false, false)
                viewModel.checkAccessType(6, pdfPermission, viewModel.getFileItemData(viewModel.selectPath))
            }
            8 -> {
                viewModel.checkAccessType(8, PdfPermission(), viewModel.getFileItemData(viewModel.selectPath))
            }
            9 -> {
                viewModel.checkAccessType(9, PdfPermission(), viewModel.getFileItemData(viewModel.selectPath))
            }
            10 -> {
                viewModel.checkConvert(viewModel.getFileItemData(viewModel.selectPath))
            }
            11 -> {
                viewModel.checkConvert(viewModel.getFileItemData(viewModel.selectPath))
            }
            12 -> {
                viewModel.checkConvert(viewModel.getFileItemData(viewModel.selectPath))
            }
            13 -> {
                viewModel.checkAccessType(13, PdfPermission(2, false, false, false, true), viewModel.getFileItemData(viewModel.selectPath))
            }
            14 -> {
                viewModel.checkAccessType(14, PdfPermission(), viewModel.getFileItemData(viewModel.selectPath))
            }
            15 -> {
                // Decrypt runs no access check and opens the viewer directly.
                startPdfDecode()
            }
            16 -> {
                viewModel.checkAccessType(16, PdfPermission(), viewModel.getFileItemData(viewModel.selectPath))
            }
            17 -> {
                viewModel.checkConvert(viewModel.getFileItemData(viewModel.selectPath))
            }
            18 -> {
                viewModel.checkAccessType(18, PdfPermission(), viewModel.getFileItemData(viewModel.selectPath))
            }
            101 -> {
                viewModel.checkConvert(viewModel.getFileItemData(viewModel.selectPath))
            }
        }
    }

    /**
     * Continues after the view model has set perType and, for conversions, perData. Types 1, 2, 3,
     * 9 and 16 convert perData. Type 4 asks which image layout to use, and 6, 8, 13, 14 and 18
     * open their tool activities with selectPath and the stored password. Unlisted values do
     * nothing.
     */
    private fun startType2() {
        when (viewModel.perType) {
            1 -> {
                viewModel.checkConvert(viewModel.perData)
            }
            2 -> {
                viewModel.checkConvert(viewModel.perData)
            }
            3 -> {
                viewModel.checkConvert(viewModel.perData)
            }
            4 -> {
                showSelectImageDialog()
            }
            6 -> {
                startExtract()
            }
            8 -> {
                startSplit()
            }
            9 -> {
                viewModel.checkConvert(viewModel.perData)
            }
            13 -> {
                startReplace()
            }
            14 -> {
                startEncrypt()
            }
            16 -> {
                viewModel.checkConvert(viewModel.perData)
            }
            18 -> {
                startPage()
            }
        }
    }

    private fun startEncrypt() {
        // Passes both password fields and pwdType from the view model, with DATA3 fixed at 1.
        startActivity(viewModel.getIntent(context, EncryptActivity::class.java).putExtra("DATA1", viewModel.selectPath)
            .putExtra("DATA2", viewModel.password)
            .putExtra("DATA3", 1)
            .putExtra("DATA4", viewModel.password2)
            .putExtra("DATA5", viewModel.pwdType)
            .build())
    }

    private fun startPage() {
        // DATA2 is fixed at -1 and DATA3 at 2; only the second password field is passed.
        startActivity(viewModel.getIntent(context, PageOperationActivity::class.java).putExtra("DATA1", viewModel.selectPath)
            .putExtra("DATA2", -1)
            .putExtra("DATA3", 2)
            .putExtra("DATA4", viewModel.password2)
            .build())
    }

    private fun startPdfDecode() {
        val intent = Intent(context, PdfActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.fromFile(File(viewModel.selectPath))
        intent.putExtra("DATA1", 1)
        startActivity(intent)
    }

    private fun startPdf(path: String) {
        // Same viewer launch as startPdfDecode, but for any given path and without the DATA1
        // extra.
        val intent = Intent(context, PdfActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.fromFile(File(path))
        startActivity(intent)
    }

    private fun startReplace() {
        startActivity(viewModel.getIntent(context, PageReplaceActivity::class.java).putExtra("DATA1", viewModel.selectPath)
            .putExtra("DATA2", viewModel.password)
            .build())
    }

    private fun startExtract() {
        // Uses MODEL 4 and sends no page UUID, unlike the two image-layout choices, which use
        // MODEL 1 and 2.
        startActivity(viewModel.getIntent(context, Pdf2ImgSelectActivity::class.java).putExtra("PATH", viewModel.selectPath)
            .putExtra("MODEL", 4)
            .putExtra("PASSWORD", viewModel.password)
            .build())
    }

    private fun startSplit() {
        startActivity(viewModel.getIntent(SplitActivity::class.java).putExtra("DATA1", 1)
            .putExtra("DATA2", viewModel.selectPath)
            .putExtra("DATA3", viewModel.password)
            .build())
    }

    private fun startMerge() {
        // Launches MergeActivity with only DATA1 = 1; no path or password is sent.
        startActivity(viewModel.getIntent(MergeActivity::class.java).putExtra("DATA1", 1)
            .build())
    }

    private fun startSelectPdf(md: Int) {
        // Must run before the picker opens, because the SelectPdfEvent handler accepts a result
        // only when srcPath equals localPath. The root item is cast to Parcelable, and the cast
        // throws if GlobalData.rootFileItemData is not one.
        GlobalData.srcPath = viewModel.localPath
        startActivity(viewModel.getIntent(Move8Activity::class.java).putExtra("MOVE_DATA", GlobalData.rootFileItemData as Parcelable)
            .putExtra("MOVE_MODE", md)
            .putExtra("MOVE_TYPE", 1)
            .putExtra("MOVE_ROOT", true)
            .build())
    }

    /**
     * Public because the MyMainEvent type 12 handler calls it too. The picker opens only inside
     * the gallery-permission callback.
     */
    fun startPhoto() {
        PermissionUtils.requestGallery(requireActivity()) {
            PictureSelector
                .create(this)
                .openGallery2(false, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(list: java.util.ArrayList<LocalMedia>?) {
                        // An empty or null result is ignored, and so is any result after the
                        // fragment loses its context, because the intent needs a context.
                        if (!list.isNullOrEmpty() && context != null) {
                            // The picked list is sent whole as a Serializable extra under DATA1.
                            startActivity(viewModel.getIntent(context, Img2PdfActivity::class.java)
                                .putExtra("DATA1", list as Serializable)
                                .build())
                        }
                    }

                    // Cancel and permission denial both do nothing, so the user simply stays on
                    // this screen.
                    override fun onCancel() {
                    }
                }, object : OnPermissionDeniedListener {
                    override fun onDenied(fragment: Fragment?, permissionArray: Array<out String>?, requestCode: Int, call: OnCallbackListener<Boolean>?) {

                    }
                })
        }
    }

    /**
     * Assigned inside showSelectImageDialog before show(). The click listeners read it only after
     * that, so they never see it unset. Each call builds a new dialog and replaces the reference.
     */
    private lateinit var selectImageDialog: MyBottomSheetDialog

    private fun showSelectImageDialog() {
        // Inflated with no parent because the view becomes the dialog's content.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_select_image, null, false)
        // Both layout choices close the dialog and open Pdf2ImgSelectActivity with the same path,
        // page UUID and password. Only MODEL differs: 1 for separate pages, 2 for one long image.
        view.findViewById<View>(R.id.each_page)
            .setOnClickListener {
                selectImageDialog.dismiss()
                startActivity(viewModel.getIntent(context, Pdf2ImgSelectActivity::class.java).putExtra("PATH", viewModel.selectPath)
                    .putExtra("MODEL", 1)
                    .putExtra("UUID", viewModel.pageUuid)
                    .putExtra("PASSWORD", viewModel.password)
                    .build())
            }
        view.findViewById<View>(R.id.long_image)
            .setOnClickListener {
                selectImageDialog.dismiss()
                startActivity(viewModel.getIntent(context, Pdf2ImgSelectActivity::class.java).putExtra("PATH", viewModel.selectPath)
                    .putExtra("MODEL", 2)
                    .putExtra("UUID", viewModel.pageUuid)
                    .putExtra("PASSWORD", viewModel.password)
                    .build())
            }

        view.findViewById<View>(R.id.cancel).setOnClickListener {
            selectImageDialog.dismiss()
        }
        selectImageDialog = MyBottomSheetDialog(activity as Activity, R.style.BottomSheetDialogBg)
        selectImageDialog.setCanceledOnTouchOutside(true)
        selectImageDialog.setContentView(view)
        selectImageDialog.show()
    }

    // Fades the toolbar background in as the app bar collapses.
    private fun setAvatorChange() {
        // The offset is 0 when fully expanded and -totalScrollRange when fully collapsed, so f
        // runs from 0 to 1. For example, a range of 300 and an offset of -150 give f = 0.5.
        binding.AppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val f = abs((i * 1.0f)) / appBarLayout.totalScrollRange
            // Skips the update once the fragment has no context, because requireContext below
            // would throw.
            if (binding != null && binding.Toolbar != null && context != null) {
                binding.Toolbar.setBackgroundColor(changeAlpha(
                    requireContext().getColor(R.color.colorPrimary), f))
            }
        })
    }

    /**
     * Keeps the red, green and blue parts of the color and scales only its alpha by fraction. An
     * opaque color (alpha 255) at 0.5 gives 127, because toInt truncates 127.5.
     */
    private fun changeAlpha(i: Int, fraction: Float): Int {
        val red = Color.red(i)
        val green = Color.green(i)
        val blue = Color.blue(i)
        return Color.argb((Color.alpha(i) * fraction).toInt(), red, green, blue)
    }

    private fun refreshBanner(list: List<out ListDTOX>?) {
    }

    override fun createViewModel(): Class<ApplyViewModel> = ApplyViewModel::class.java

}
