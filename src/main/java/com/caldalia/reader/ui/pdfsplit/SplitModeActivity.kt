/*
 * Lets the user choose how to split a PDF and opens the matching split screen. initView loads the
 * document core asynchronously, reads its page count, then closes the core. If the PDF is
 * encrypted, it shows a password dialog, and the password the dialog accepts is stored in the view
 * model. The three split buttons forward the file item, the page count and that password as
 * DATA1–DATA3. A CloseMoveEvent on the bus finishes the activity.
 */
package com.caldalia.reader.ui.pdfsplit

import android.os.Bundle
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.caldalia.reader.R
import com.caldalia.reader.databinding.ActivitySplitModeBinding
import com.caldalia.reader.entity.event.CloseMoveEvent
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.entity.server.PdfPermission
import com.caldalia.reader.helper.DialogHelper
import com.caldalia.reader.helper.PdfboxHelper
import com.caldalia.reader.manager.convert.AsynGetCore
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.MyUtils
import me.goldze.mvvmhabit.bus.RxBus

class SplitModeActivity : BaseActivityKotlin<ActivitySplitModeBinding, SplitViewModel>() {
    companion object {
        const val TAG = "SampleActivity_"
    }

    /**
     * Read from the DATA1 extra in initParam; initView and the password flow dereference it with
     * !!, so the intent must carry it.
     */
    private var fileItemData: FileItemData? = null
    private var core: MuPDFCore? = null
    /**
     * Starts at 1 and becomes the real count once the core loads, e.g. 12 for a 12-page PDF; a
     * split button tapped before then forwards 1.
     */
    private var totalPage = 1

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_split_mode
    }

    override fun initParam() {
        super.initParam()
        fileItemData = intent.getParcelableExtra("DATA1")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showLoading()
        // The loading indicator stays up until this callback runs, and the callback hides it first
        // on every path.
        ConvertManager.getCore(fileItemData!!.path, object : AsynGetCore {
            override fun getCore(mCore: MuPDFCore?) {
                hideLoading()
                // A null core means the file could not be read, so an error toast is shown and the
                // screen closes.
                if (mCore == null) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "PDF读取错误！")
                    finish()
                    return
                }
                core = mCore
                // Both branches read countPages before closeCore, because the count cannot be
                // taken after the core is closed. The encrypted branch also points pdfboxHelper at
                // this file with the normal code, then asks for a password with needType 1.
                if (!mCore.isUnencryptedPDF()) {//需要密码
                    totalPage = core!!.countPages()
                    MyUtils.closeCore(core)
                    pdfboxHelper.msgCode = PdfboxHelper.Code.normal
                    pdfboxHelper.path = fileItemData!!.path
                    showNeedPassword2(1, PdfPermission())
                } else {
                    totalPage = core!!.countPages()
                    MyUtils.closeCore(core)
                }
            }
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //监听按钮事件
        viewModel.uChange.myOnClick.observe(this) {
            when (it) {
                R.id.back -> {
                    finish()
                }
                R.id.cancel -> {
                    RxBus.getDefault().post(CloseMoveEvent(fileItemData, 9, 1))
                }
                // The three split groups start different activities with the same extras; DATA3 is
                // whatever password the dialog stored, or the view model's initial value
                // otherwise.
                R.id.customGroup -> {
                    startActivity(
                        viewModel.getIntent(this, CustomSplitActivity::class.java)
                            .putExtra("DATA1", fileItemData)
                            .putExtra("DATA2", totalPage)
                            .putExtra("DATA3", viewModel.password)
                            .build()
                    )
                }
                R.id.averageGroup -> {
                    startActivity(
                        viewModel.getIntent(this, AverageSplitActivity::class.java)
                            .putExtra("DATA1", fileItemData)
                            .putExtra("DATA2", totalPage)
                            .putExtra("DATA3", viewModel.password)
                            .build()
                    )
                }
                R.id.pageGroup -> {
                    startActivity(
                        viewModel.getIntent(this, PageSplitActivity::class.java)
                            .putExtra("DATA1", fileItemData)
                            .putExtra("DATA2", totalPage)
                            .putExtra("DATA3", viewModel.password)
                            .build()
                    )
                }
            }
        }
    }

    //注册RxBus
    override fun registerRxBus() {
        super.registerRxBus()
        // The handler passed here calls finish(), so the CloseMoveEvent posted by the cancel
        // button also closes this screen.
        viewModel.registerBus(
            CloseMoveEvent::class.java
        ) {
            finish()
        }
    }

    /**
     * 如果PDF加密 needType ==1
     * 否则   needType==2 为权限不足时需要密码的情况
     */
    private fun showNeedPassword2(needType: Int, pdfPermission: PdfPermission) {
        // Only the prompt text depends on needType; the title, hint, error text and button labels
        // are fixed.
        val dialogData = DialogData(
            3,
            "拆分文件", (if (needType == 1) "文件被保护，请输入打开或权限密码" else "如需进行操作，还需输入权限密码"),
            "密码", "输入密码不正确", "取消", "确定"
        )
        dialogHelper
            .getNeedPasswordDialog3(
                this, pdfboxHelper, dialogData, needType, pdfPermission,
                object : DialogHelper.Companion.EventCallback {
                    override fun event(dialog: GeneralDialog<*>?, mode: Int) {
                        // Modes 1 and 3 both dismiss the dialog and leave the screen; mode 2 keeps
                        // the password pdfboxHelper accepted.
                        when (mode) {
                            1 -> {
                                dialog!!.dismiss()
                                finish()
                            }
                            2 -> {//获取到密码
                                viewModel.password = pdfboxHelper.password
                                dialog!!.dismiss()
                            }
                            3 -> {
                                dialog!!.dismiss()
                                finish()
                            }
                            100 -> {
                                dialog!!.dismiss()
                                // Mode 100 reopens the dialog as needType 2 with the same
                                // permission object, switching the prompt to the
                                // permission-password text.
                                showNeedPassword2(2, pdfPermission)
                            }
                        }
                    }
                }
            ).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the core on destroy, whichever path the loader callback took.
        MyUtils.closeCore(core)
    }

    override fun createViewModel(): Class<SplitViewModel> {
        return SplitViewModel::class.java
    }
}
