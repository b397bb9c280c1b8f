/*
 * Shows the result screen after images are exported to a PDF. It copies the export details from
 * the launching intent into the view model and shows the cover bitmap held in GlobalData. It then
 * sends the view model's click events to back, share or open. Opening depends on
 * GlobalData.img2PdfEnter and may first ask whether to save the current document's edits. Once
 * opened, it starts PdfActivity and finishes, and onDestroy recycles and clears the shared cover.
 */
package com.caldalia.reader.ui.img2pdfexport

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.FileUtils
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityImg2pdfExportBinding
import com.caldalia.reader.entity.event.PageStateEvent
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.share.Share
import com.caldalia.reader.share.ShareCallback
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.ui.pdfgroup.PdfActivity

import java.io.File

import me.goldze.mvvmhabit.bus.RxBus

class Img2PdfExportActivity :
    BaseActivityDesign<ActivityImg2pdfExportBinding, Img2PdfExportViewModel>() {
    override fun createViewModel(): Class<Img2PdfExportViewModel> {
        return Img2PdfExportViewModel::class.java
    }

    companion object {
        const val PAGE_MODEL = "PAGE_MODEL"
        const val REAL_PATH = "REAL_PATH"
        const val SHOW_PATH = "SHOW_PATH"
        const val SHOW_NAME = "SHOW_NAME"
        const val SHOW_FORMAT = "SHOW_FORMAT"
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_img2pdf_export
    }

    override fun initParam() {
        super.initParam()
        // Missing extras fall back to 0 or an empty string. initPage reads these fields, so this
        // step must run before it.
        viewModel.pageModel = intent.getIntExtra(PAGE_MODEL, 0)
        viewModel.realPath = intent.getStringExtra(REAL_PATH) ?: ""
        viewModel.showPath = intent.getStringExtra(SHOW_PATH) ?: ""
        viewModel.showName = intent.getStringExtra(SHOW_NAME) ?: ""
        viewModel.format = intent.getIntExtra(SHOW_FORMAT, 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        viewModel.initPage()
        // If GlobalData.showCover is null, the image view is simply left empty.
        binding.img.setImageBitmap(GlobalData.showCover)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //点击监听
        viewModel.uChange.myOnClick.observe(this, Observer<Int> { integer ->
            when (integer) {
                R.id.back -> {
                    finish()
                }
                R.id.share -> {
                    // Shares realPath, the actual PDF, not showPath, which is only displayed.
                    shareFiles(viewModel.realPath)
                }
                R.id.open -> {
                    checkEdit()
                }
            }
        })
    }

    private fun shareFiles(filepath: String) {
        // The file may have been removed since export, so this returns with a warning toast
        // instead of building a URI.
        if (!FileUtils.isFileExists(filepath)) {
            viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "该文件已不存在")
            return
        }
        // The authority is the package name plus ".sdcardFileProvider", so it must match a
        // FileProvider declared with exactly that authority.
        val uri = FileProvider.getUriForFile(
            this, "$packageName.sdcardFileProvider",
            File(filepath)
        )
        Share.Builder(this)
            .setContentType("*/*")
            .setShareFileUri(uri)
            .isMultiple(false)
            .setTitle("单文件分享")
            .setOnActivityResult(9003)
            .forcedUseSystemChooser(true)
            .shareCallback(object : ShareCallback {
                override fun showSuccess() {
                }

                override fun showFail() {
                    viewModel.showMsg(
                        MyBaseViewModel.ToastType.ERROR,
                        "系统分享功能受限！"
                    )
                }
            })
            .build().shareBySystem()
    }

    private fun checkEdit() {
        // img2PdfEnter 1 opens at once and 2 checks the edit state first. Any other value makes
        // the open button do nothing.
        if (GlobalData.img2PdfEnter == 1) {
            //直接打开
            openNewPdf()
        } else if (GlobalData.img2PdfEnter == 2) {
            // States -1 and 0 both count as having no pending edits. Any other value leads to the
            // save prompt.
            if (GlobalData.pdfReadEditState.state == -1
                || GlobalData.pdfReadEditState.state == 0
            ) {
                //当前文档无编辑信息
                RxBus.getDefault().post(PageStateEvent(-1, ""))
                openNewPdf()
            } else {
                //是否保存当前编辑
                showSureSaveEdit()
            }
        }
    }

    private fun openNewPdf() {
        val intent = Intent(this, PdfActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        val uri = Uri.fromFile(File(viewModel.realPath))
        intent.setData(uri)
        startActivity(intent)
        finish()
    }

    /**
     * Assigned before the lambda can run, so the callback can dismiss it.
     */
    lateinit var sureSaveEditDialog: MyBaseDialog
    private fun showSureSaveEdit() {
        //是否弹出保存编辑
        sureSaveEditDialog =
            DialogManager.getCommonDialog(
                this,
                "提示",
                "当前文档已编辑，是否保存当前文档并打开新文档？",
                "不保存打开",
                "保存打开",
                null
            ) { integer: Int? ->
                sureSaveEditDialog.dismiss()
                // Result 0 discards the edits by resetting the state to -1. Any other result keeps
                // the state, and both paths still post the event and open the new PDF.
                when (integer) {
                    0 -> {
                        //不保存，清除编辑状态
                        GlobalData.pdfReadEditState.state = -1
                    }
                }
                RxBus.getDefault().post(PageStateEvent(-1, ""))
                openNewPdf()
            }
        sureSaveEditDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bitmap lives in GlobalData rather than in this activity alone. It is recycled here
        // and then nulled so that no later screen gets a recycled bitmap.
        if (GlobalData.showCover != null) {
            GlobalData.showCover!!.recycle()
        }
        GlobalData.showCover = null
    }
}
