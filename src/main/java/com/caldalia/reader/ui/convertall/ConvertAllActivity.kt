/*
 * Lets the user pick a target format to convert a file to, or a compression level. It then queues
 * the job by posting a ConvertRequestEvent on RxBus and closes. initParam fills the fields from
 * intent extras. initView then opens compress mode when selectType is 9, or convert mode
 * otherwise, and attaches one throttled listener per option. Those listeners live in separate
 * classes: they write selectType and call back into refreshConvertSelect, refreshCompressSelect
 * and textShowFormat, so selectType is the shared state behind the highlight, format and quality.
 * Before posting, checkTask looks for an existing task; if one exists, it shows a dialog that can
 * delete the task and re-post.
 */
package com.caldalia.reader.ui.convertall

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.FileUtils
import com.caldalia.reader.R
import com.caldalia.reader.databinding.ActivityPdfConvertBinding
import com.caldalia.reader.entity.event.ConvertRequestEvent
import com.caldalia.reader.entity.event.DeleteConvertEvent
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.entity.table.ConvertTable
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.MyBottomSheetDialog
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.ui.pdf2imgselect.Pdf2ImgSelectActivity
import com.caldalia.reader.utils.ConvertUtil
import kotlin.jvm.internal.Ref
import me.goldze.mvvmhabit.bus.RxBus

class ConvertAllActivity : BaseActivityDesign<ActivityPdfConvertBinding, ConvertAllViewModel>() {

    companion object {
        const val TAG = "ConvertAllActivity_"

        /**
         * Intent extra keys read in initParam. CONVERT_SELECT gives the starting selectType
         * (default 1). CONVERT_START gives the startType (default 0) that is only forwarded to
         * Pdf2ImgSelectActivity.
         */
        const val CONVERT_DATA = "CONVERT_DATA"
        const val CONVERT_PASSWORD = "CONVERT_PASSWORD"
        const val CONVERT_UUID = "CONVERT_UUID"
        const val CONVERT_SELECT = "CONVERT_SELECT"
        const val CONVERT_START = "CONVERT_START"
    }

    /**
     * Null when CONVERT_DATA is missing. initParam then flags a page error and initView attaches
     * no option or start listeners, which is what makes the later fileItemData!! uses hold.
     */
    internal var fileItemData: FileItemData? = null
    /**
     * Stays "pdf" in compress mode, because textShowFormat runs only on the convert path. In
     * convert mode it is replaced by getFormat's extension.
     */
    internal var format = ""
    internal var lang = 0
    internal var password: String? = null
    internal var uuid: String? = null

    /**
     * Shared with the click listeners. 1, 2, 3, 4, 16 and 161 are convert targets (see getFormat);
     * 9, 91 and 92 are compression levels (see quality). It decides the highlight, the format, the
     * task kind and the event posted.
     */
    internal var selectType = 0
    private var startType = 0
    private var selectImageDialog: MyBottomSheetDialog? = null
    private var tipDialog: MyBaseDialog? = null

    // Lets the click listeners in this package reach the protected binding.
    internal val viewBinding: ActivityPdfConvertBinding
        get() = binding


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_pdf_convert
    }

    override fun initParam() {
        super.initParam()
        fileItemData = intent.getParcelableExtra(CONVERT_DATA)
        password = intent.getStringExtra(CONVERT_PASSWORD)
        uuid = intent.getStringExtra(CONVERT_UUID)
        selectType = intent.getIntExtra(CONVERT_SELECT, 1)
        startType = intent.getIntExtra(CONVERT_START, 0)

        // Set regardless of the extras. lang goes unchanged into every checkTask call and request
        // event.
        format = "pdf"
        lang = 19

        if (fileItemData == null) {
            viewModel.isPageError = true
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Attached before the error check so the back button still works on an error page. Each
        // listener gets its own Ref.LongRef starting at 0, so throttling is per button and a first
        // tap passes.
        binding.back.setOnClickListener(ConvertAllBackThrottledClick(Ref.LongRef(), binding.back, this))

        if (viewModel.isPageError) return

        binding.fileName.text = fileItemData?.title
        // Only 9 opens compress mode. An incoming 91 or 92 falls to the convert branch, where
        // getFormat yields docx and no card is highlighted.
        if (selectType == 9) {
            binding.title.text = "压缩"
            binding.formatGroup.visibility = View.GONE
            binding.convertText.visibility = View.GONE
            binding.convertGroup1.visibility = View.GONE
            binding.convertGroup2.visibility = View.GONE

            refreshCompressSelect()

            binding.highText.setOnClickListener(ConvertAllCompressHighThrottledClick(Ref.LongRef(), binding.highText, this))

            binding.middleText.setOnClickListener(ConvertAllCompressMiddleThrottledClick(Ref.LongRef(), binding.middleText, this))

            binding.lowText.setOnClickListener(ConvertAllCompressLowThrottledClick(Ref.LongRef(), binding.lowText, this))

            binding.start.setOnClickListener(ConvertAllCompressStartThrottledClick(Ref.LongRef(), binding.start, this))
        } else {
            binding.title.text = "转换"
            if (selectType == 4) {
                binding.saveLocation.text = "我的文件-转换"
            } else {
                binding.saveLocation.text = "我的文件-转换"
            }

            textShowFormat()

            binding.compressText.visibility = View.GONE
            binding.compressGroup.visibility = View.GONE
            binding.compressTip.visibility = View.GONE

            refreshConvertSelect()

            binding.wordGroup.setOnClickListener(ConvertAllWordThrottledClick(Ref.LongRef(), binding.wordGroup, this))
            binding.excelGroup.setOnClickListener(ConvertAllExcelThrottledClick(Ref.LongRef(), binding.excelGroup, this))
            binding.pptGroup.setOnClickListener(ConvertAllPptThrottledClick(Ref.LongRef(), binding.pptGroup, this))
            binding.imageGroup.setOnClickListener(ConvertAllImageThrottledClick(Ref.LongRef(), binding.imageGroup, this))
            binding.cadDwgGroup.setOnClickListener(ConvertAllCadDwgThrottledClick(Ref.LongRef(), binding.cadDwgGroup, this))
            binding.cadDxfGroup.setOnClickListener(ConvertAllCadDxfThrottledClick(Ref.LongRef(), binding.cadDxfGroup, this))

            binding.start.setOnClickListener(ConvertAllConvertStartThrottledClick(Ref.LongRef(), binding.start, this))
        }
    }

    /**
     * Called at start-up and by each convert-option listener after it changes selectType, so
     * format and its label follow the current choice.
     */
    internal fun textShowFormat() {
        format = getFormat()
        binding.fileFormat.text = format
    }

    /**
     * Any code outside the six convert targets, including the compression codes, yields "docx".
     */
    private fun getFormat(): String {
        return when (selectType) {
            1 -> {
                "docx"
            }
            2 -> {
                "xlsx"
            }
            3 -> {
                "pptx"
            }
            4 -> {
                "jpg"
            }
            16 -> {
                "dwg"
            }
            161 -> {
                "dxf"
            }
            else -> {
                "docx"
            }
        }
    }

    /**
     * Clears all six cards, then outlines the one for selectType. A code with no card, such as 9,
     * leaves all of them cleared. Example: after the Excel tap, selectType is 2, so only
     * excelGroup gets the green stroke.
     */
    internal fun refreshConvertSelect() {
        binding.wordGroup.strokeColor = getColor(R.color.transparency)
        binding.wordGroup.setCardBackgroundColor(getColor(R.color.transparency))
        binding.excelGroup.strokeColor = getColor(R.color.transparency)
        binding.excelGroup.setCardBackgroundColor(getColor(R.color.transparency))
        binding.pptGroup.strokeColor = getColor(R.color.transparency)
        binding.pptGroup.setCardBackgroundColor(getColor(R.color.transparency))
        binding.imageGroup.strokeColor = getColor(R.color.transparency)
        binding.imageGroup.setCardBackgroundColor(getColor(R.color.transparency))
        binding.cadDwgGroup.strokeColor = getColor(R.color.transparency)
        binding.cadDwgGroup.setCardBackgroundColor(getColor(R.color.transparency))
        binding.cadDxfGroup.strokeColor = getColor(R.color.transparency)
        binding.cadDxfGroup.setCardBackgroundColor(getColor(R.color.transparency))

        when (selectType) {
            1 -> {
                binding.wordGroup.strokeColor = parseColor("#25C796")
                binding.wordGroup.setCardBackgroundColor(parseColor("#FFFFFF"))
            }
            2 -> {
                binding.excelGroup.strokeColor = parseColor("#25C796")
                binding.excelGroup.setCardBackgroundColor(parseColor("#FFFFFF"))
            }
            3 -> {
                binding.pptGroup.strokeColor = parseColor("#25C796")
                binding.pptGroup.setCardBackgroundColor(parseColor("#FFFFFF"))
            }
            4 -> {
                binding.imageGroup.strokeColor = parseColor("#25C796")
                binding.imageGroup.setCardBackgroundColor(parseColor("#FFFFFF"))
            }
            16 -> {
                binding.cadDwgGroup.strokeColor = parseColor("#25C796")
                binding.cadDwgGroup.setCardBackgroundColor(parseColor("#FFFFFF"))
            }
            161 -> {
                binding.cadDxfGroup.strokeColor = parseColor("#25C796")
                binding.cadDxfGroup.setCardBackgroundColor(parseColor("#FFFFFF"))
            }
        }
    }

    /**
     * Hides all three check marks, then shows the one for 9, 91 or 92.
     */
    internal fun refreshCompressSelect() {
        binding.highSelect.visibility = View.GONE
        binding.middleSelect.visibility = View.GONE
        binding.lowSelect.visibility = View.GONE
        when (selectType) {
            9 -> {
                binding.highSelect.visibility = View.VISIBLE
            }
            91 -> {
                binding.middleSelect.visibility = View.VISIBLE
            }
            92 -> {
                binding.lowSelect.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns true when ConvertUtil finds no existing task, so the caller may post a new request.
     * Otherwise it opens the replace dialog and returns false; that dialog re-posts by itself if
     * confirmed. Kind 1 is used for codes 1–3, kind 2 for compression with the real quality, and
     * kind 4 for everything else. Requires a non-null fileItemData.
     */
    internal fun checkTask(): Boolean {
        val data: ConvertTable? = when (selectType) {
            1, 2, 3 -> {
                ConvertUtil.checkTask(1, fileItemData!!.path, format, lang, 0)
            }
            9, 91, 92 -> {
                ConvertUtil.checkTask(2, fileItemData!!.path, format, lang, quality)
            }
            else -> {
                ConvertUtil.checkTask(4, fileItemData!!.path, format, lang, 0)
            }
        }
        return if (data == null) {
            true
        } else {
            val key = data.key!!
            showConvertTip(data, key)
            false
        }
    }

    private fun showConvertTip(table: ConvertTable, key: String) {
        tipDialog = DialogManager.getCommonDialog(
            this@ConvertAllActivity,
            "提示",
            "该任务已存在，是否删除并重新创建？",
            "取消",
            "确定",
            null
        ) { value ->
            when (value) {
                // Replace path: stop and cancel the running work for the key, delete the saved
                // file and the table row, and post DeleteConvertEvent. Then post a fresh request
                // with the same kind mapping as checkTask and close the screen.
                1 -> {
                    // Failures are only logged, so the file and row cleanup below still runs.
                    try {
                        ConvertUtil.findTaskConvertData(key)?.stopProgress()
                        ConvertUtil.findDownConvertData(key)?.cancel()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    deleteFileSave(table.downFilePath)
                    ConvertUtil.deleteTableData(key)

                    tipDialog?.dismiss()
                    RxBus.getDefault().post(DeleteConvertEvent(key))

                    when (selectType) {
                        1, 2, 3 -> {
                            RxBus.getDefault().post(
                                ConvertRequestEvent(
                                    1,
                                    fileItemData,
                                    format,
                                    lang,
                                    password,
                                    uuid
                                )
                            )
                        }
                        // This overload takes password before lang and adds quality, the same
                        // order ConvertAllCompressStartThrottledClick uses.
                        9, 91, 92 -> {
                            RxBus.getDefault().post(
                                ConvertRequestEvent(
                                    2,
                                    fileItemData,
                                    format,
                                    password,
                                    lang,
                                    quality,
                                    uuid
                                )
                            )
                        }
                        else -> {
                            // Here kind 4 covers 16 and 161. Code 4 never reaches checkTask from
                            // the start button, which opens the image chooser instead.
                            RxBus.getDefault().post(
                                ConvertRequestEvent(
                                    4,
                                    fileItemData,
                                    format,
                                    lang,
                                    password,
                                    uuid
                                )
                            )
                        }
                    }
                    finish()
                }
                // Only dismisses the dialog. The existing task is kept and nothing is posted.
                0 -> {
                    tipDialog?.dismiss()
                }
            }
        }
        tipDialog?.show()
    }

    /**
     * 92 gives 1, 91 gives 2, and every other code, including 9, gives 3. Only the compression
     * paths send it; convert checks pass 0.
     */
    internal val quality: Int
        get() {
            return when (selectType) {
                91 -> {
                    2
                }
                92 -> {
                    1
                }
                else -> {
                    3
                }
            }
        }

    /**
     * Runs the delete on TinyTaskExecutor so file I/O stays off the UI thread. An empty path is
     * skipped.
     */
    private fun deleteFileSave(path: String) {
        if (!TextUtils.isEmpty(path)) {
            TinyTaskExecutor.execute {
                FileUtils.delete(path)
            }
        }
    }

    /**
     * Offers per-page images (MODEL 1) or one long image (MODEL 2). Either choice opens
     * Pdf2ImgSelectActivity and closes this screen, so image export bypasses checkTask and RxBus
     * here.
     */
    internal fun showSelectImageDialog(fData: FileItemData) {
        val view: View = LayoutInflater.from(this@ConvertAllActivity).inflate(
            R.layout.dialog_select_image, null, false
        )
        // selectImageDialog!! is safe to read in these handlers because the sheet is assigned
        // below before show() makes them clickable.
        view.findViewById<View>(R.id.each_page)!!.setOnClickListener {
            selectImageDialog!!.dismiss()
            startActivity(
                viewModel.getIntent(this@ConvertAllActivity, Pdf2ImgSelectActivity::class.java)
                    .putExtra("PATH", fData.path)
                    .putExtra("MODEL", 1)
                    .putExtra("START_TYPE", startType)
                    .putExtra("UUID", uuid)
                    .putExtra("PASSWORD", password)
                    .build()
            )
            finish()
        }
        view.findViewById<View>(R.id.long_image)!!.setOnClickListener {
            selectImageDialog!!.dismiss()
            startActivity(
                viewModel.getIntent(this@ConvertAllActivity, Pdf2ImgSelectActivity::class.java)
                    .putExtra("PATH", fData.path)
                    .putExtra("MODEL", 2)
                    .putExtra("START_TYPE", startType)
                    .putExtra("UUID", uuid)
                    .putExtra("PASSWORD", password)
                    .build()
            )
            finish()
        }
        view.findViewById<View>(R.id.cancel)!!.setOnClickListener {
            selectImageDialog!!.dismiss()
        }
        selectImageDialog = MyBottomSheetDialog(
            this@ConvertAllActivity,
            R.style.BottomSheetDialogBg
        )
        selectImageDialog!!.setCanceledOnTouchOutside(true)
        selectImageDialog!!.setContentView(view)
        selectImageDialog!!.show()
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }

    override fun createViewModel(): Class<ConvertAllViewModel> {
        return ConvertAllViewModel::class.java
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }
}
