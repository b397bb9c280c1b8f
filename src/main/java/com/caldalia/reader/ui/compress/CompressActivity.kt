/*
 * Lets the user pick a compression level (3, 2 or 1) for a file handed over in intent extras, then
 * posts a ConvertRequestEvent on RxBus and closes. initParam copies the extras into the view model
 * before any click is handled. Level buttons and the compress button reach this screen through the
 * view model's myOnClick live data. Before posting, checkTask asks ConvertUtil for a matching
 * task. If one exists, a dialog offers to stop it, delete its file and record, announce a
 * DeleteConvertEvent, and then post the new request.
 */
package com.caldalia.reader.ui.compress

import android.os.Bundle
import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.FileUtils
import com.caldalia.reader.R
import com.caldalia.reader.databinding.ActivityCompressBinding
import com.caldalia.reader.entity.event.ConvertRequestEvent
import com.caldalia.reader.entity.event.DeleteConvertEvent
import com.caldalia.reader.entity.table.ConvertTable
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.utils.ConvertUtil
import me.goldze.mvvmhabit.bus.RxBus

class CompressActivity : BaseActivityDesign<ActivityCompressBinding, CompressViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_compress
    }

    override fun initParam() {
        super.initParam()
        // A missing DATA1 becomes 0, and a missing DATA3 or DATA4 becomes an empty string, so uuid
        // is never null here even though the field is nullable.
        viewModel.pageModel = intent.getIntExtra("DATA1", 0)
        viewModel.fileItemData = intent.getParcelableExtra("DATA2")
        viewModel.password = intent.getStringExtra("DATA3").orEmpty()
        viewModel.uuid = intent.getStringExtra("DATA4").orEmpty()
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //观察者的值发生了变化就会收到回调
        viewModel.uChange.myOnClick.observe(this) { id ->
            when (id) {
                R.id.nav_back -> {
                    finish()
                }

                // Each level button stores its level and then refreshes the three markers; for
                // example, middle_select sets 2, so only middleVisible becomes 0.
                R.id.height_select -> {
                    viewModel.pageSelect = 3
                    viewModel.setSelect()
                }

                R.id.middle_select -> {
                    viewModel.pageSelect = 2
                    viewModel.setSelect()
                }

                R.id.low_select -> {
                    viewModel.pageSelect = 1
                    viewModel.setSelect()
                }

                R.id.compress -> {
                    // The request is posted and the screen closed only when no matching task
                    // exists; otherwise the dialog takes over and the activity stays open.
                    if (checkTask()) {
                        RxBus.getDefault().post(
                            ConvertRequestEvent(
                                1,
                                viewModel.fileItemData,
                                viewModel.format,
                                viewModel.password,
                                viewModel.lang,
                                viewModel.pageSelect,
                                viewModel.uuid
                            )
                        )
                        finish()
                    }
                }
            }
        }

    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

    /**
     * 检查是否存在task
     * @return Boolean
     */
    private fun checkTask(): Boolean {
        // The lookup matches on path, format, lang and level, so the same file at a different
        // level does not count as a match.
        val table = ConvertUtil.checkTask(
            2,
            viewModel.fileItemData?.path,
            viewModel.format, viewModel.lang, viewModel.pageSelect
        )
        if (table == null) {
            return true
        }
        showConvertTip(table, table.key)
        return false
    }

    /**
     * Assigned in showConvertTip before the dialog callback can run; reading it earlier throws.
     */
    lateinit var tipDialog: MyBaseDialog

    /**
     * 弹窗提示
     */
    private fun showConvertTip(
        table: ConvertTable,
        key: String
    ) {
        tipDialog = DialogManager.getCommonDialog(
            this, "提示", "该任务已存在，是否删除并重新创建？",
            "取消", "确定", null
        ) { integer ->
            when (integer) {
                0 -> {
                    tipDialog.dismiss()
                }
                1 -> {
                    // Either lookup may return null; the try block lets cleanup and the new
                    // request continue even if stopping or cancelling fails.
                    try {
                        ConvertUtil.findTaskConvertData(key)?.stopProgress()
                        ConvertUtil.findDownConvertData(key)?.cancel()
                    } catch (ce: Exception) {
                        ce.printStackTrace()
                    }
                    // The file is deleted in the background, the record is removed, and then
                    // DeleteConvertEvent is sent so listeners drop the old entry before the new
                    // request arrives.
                    deleteFile2(table.downFilePath)
                    ConvertUtil.deleteTableData(key)
                    tipDialog.dismiss()
                    RxBus.getDefault().post(DeleteConvertEvent(key))


                    RxBus.getDefault().post(
                        ConvertRequestEvent(
                            1,
                            viewModel.fileItemData,
                            viewModel.format,
                            viewModel.password,
                            viewModel.lang,
                            viewModel.pageSelect,
                            viewModel.uuid
                        )
                    )
                    finish()
                }
            }
        }
        tipDialog.show()
    }

    private fun deleteFile2(downFilePath: String?) {
        // A null path skips deletion entirely.
        downFilePath ?: return
        TinyTaskExecutor.execute {
            FileUtils.delete(downFilePath)
        }
    }

    override fun createViewModel(): Class<CompressViewModel> {
        return CompressViewModel::class.java
    }

    companion object {

        const val TAG: String = "CompressActivity_"

    }
}
