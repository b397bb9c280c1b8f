/*
 * Lets the user pick an output name and one of three compression levels for a PDF passed in by
 * intent, then hands the job off through RxBus events and closes. initParam reads the intent
 * extras, and the view model's myOnClick LiveData routes button clicks either to a level change
 * plus refreshView or to check(). check() runs the name, login, membership and duplicate-task
 * checks in that order, and only then calls startConvert. startConvert writes the task key, save
 * name and level into GlobalData before posting its event. If a matching task already exists, a
 * dialog lets the user delete it and its downloaded file before starting again.
 */
package com.caldalia.reader.ui.pdfcompress

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.FileUtils
import com.caldalia.reader.R
import com.caldalia.reader.config.UmengEventConfig
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityCompressPdfBinding
import com.caldalia.reader.entity.event.CloseMoveEvent
import com.caldalia.reader.entity.event.ConvertRequestEvent
import com.caldalia.reader.entity.event.DeleteConvertEvent
import com.caldalia.reader.entity.event.SelectPdfEvent
import com.caldalia.reader.entity.table.ConvertTable
import com.caldalia.reader.manager.TbsManager
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import com.caldalia.reader.ui.checkmember.CheckMemberActivity
import com.caldalia.reader.ui.logingroup.LoginGroupActivity
import com.caldalia.reader.utils.ConvertUtil
import com.caldalia.reader.utils.MyUtils
import me.goldze.mvvmhabit.bus.RxBus

/**
 * 压缩PDF界面
 */
class PdfCompressActivity : BaseActivityKotlin<ActivityCompressPdfBinding, PdfCompressViewModel>() {
    companion object {
        const val TAG = "SampleActivity_"
    }

    private var path: String? = null
    /**
     * 1 posts the path as a SelectPdfEvent in startConvert; any other value posts a
     * ConvertRequestEvent directly. The intent default is 1.
     */
    private var startType = 0//1 选择
    private var uuid: String? = null
    private var password: String? = null

    private var fileName: String? = null
    private var tipDialog: MyBaseDialog? = null
    /**
     * Besides driving the icons, this level goes into the task key, the duplicate-task lookup and
     * the request, so a different level never matches an existing task.
     */
    private var select = 3 //1低压缩  2中压缩  3高压缩


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_compress_pdf
    }

    override fun initParam() {
        super.initParam()
        path = intent.getStringExtra("DATA1")
        startType = intent.getIntExtra("DATA2", 1)
        uuid = intent.getStringExtra("DATA3")
        password = intent.getStringExtra("DATA4")
        // A missing path only sets a flag here; initView then shows the error toast and finishes.
        if (path == null) {
            viewModel.isPageError = true
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        if (viewModel.isPageError) {
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "文件选择错误！")
            finish()
        }

        // Prefills the name from the source file without its extension, e.g. "/sdcard/a.pdf" gives
        // "压缩_a"; ".pdf" is appended later in startConvert.
        binding.name.setText("压缩_" + FileUtils.getFileNameNoExtension(path))

        refreshView()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //封装一个界面发生改变的观察者
        viewModel.uChange.myOnClick.observe(this, Observer { id ->
            when (id) {
                R.id.back -> {
                    finish()
                }
                // The level buttons only change select and redraw; nothing is sent until start is
                // tapped.
                R.id.height -> {
                    select = 3
                    refreshView()
                }
                R.id.middle -> {
                    select = 2
                    refreshView()
                }
                R.id.low -> {
                    select = 1
                    refreshView()
                }
                R.id.start -> {
                    check()
                }
                else -> {
                }
            }
        })
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

    private fun refreshView() {
        // Every option is first reset to the unselected icon and the chosen one is then
        // overwritten. setBounds is required because setCompoundDrawables draws with the
        // drawable's existing bounds. A select outside 1-3 leaves all three options unselected.
        var drawable = ResourcesCompat.getDrawable(resources, R.mipmap.select_no_frame, null)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
        binding.height.setCompoundDrawables(drawable, null, null, null)

        drawable = ResourcesCompat.getDrawable(resources, R.mipmap.select_no_frame, null)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
        binding.middle.setCompoundDrawables(drawable, null, null, null)

        drawable = ResourcesCompat.getDrawable(resources, R.mipmap.select_no_frame, null)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
        binding.low.setCompoundDrawables(drawable, null, null, null)


        when (select) {
            1 -> {
                drawable = ResourcesCompat.getDrawable(resources, R.mipmap.select_frame, null)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
                binding.low.setCompoundDrawables(drawable, null, null, null)

            }
            2 -> {
                drawable = ResourcesCompat.getDrawable(resources, R.mipmap.select_frame, null)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
                binding.middle.setCompoundDrawables(drawable, null, null, null)

            }
            3 -> {
                drawable = ResourcesCompat.getDrawable(resources, R.mipmap.select_frame, null)
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
                binding.height.setCompoundDrawables(drawable, null, null, null)

            }
            else -> {
            }
        }
    }

    private fun checkName(): Boolean {
        // fileName is only set here, so startConvert depends on check() having run this first.
        // Only an empty field is rejected; a name of spaces passes.
        fileName = binding.name.text.toString()
        if (TextUtils.isEmpty(fileName)) {
            viewModel.showMsg(MyBaseViewModel.ToastType.INFO, "请输入正确的文件名！")
            return false
        }
        return true
    }

    private fun check() {
        if (!checkName()) {
            return
        }
        // This value is reset to 0 only when both login and membership pass; if either check opens
        // another screen, it stays 3.
        GlobalData.checkMemberType = 3
        if (checkLoginAndVip2()) {

            //重置支付来源
            GlobalData.checkMemberType = 0
            UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
            // When this returns false, the dialog from showConvertTip takes over and this activity
            // stays open.
            if (checkTask()) {
                startConvert()
                //并且POST事件，让分组界面处理后续操作
                RxBus.getDefault().post(
                    CloseMoveEvent(
                        GlobalData.rootFileItemData,
                        9,
                        2
                    )
                )
                finish()
            }
        }
    }

    /**
     * 开启转换的后续操作
     */
    private fun startConvert() {
        //保存转换信息
        GlobalData.judgeSaveNameKey = ConvertUtil.getKeys(
            2,
            MyUtils.getUserId(),
            ConvertUtil.getFileMd5(path),
            ConvertUtil.getFileName(path),
            GlobalData.selectConvertFormat,
            GlobalData.selectConvertLang,
            select
        )
        // The user's text always gets ".pdf" appended, e.g. "report" becomes "report.pdf". These
        // globals are written before any event is posted, so listeners read this job's values.
        GlobalData.convertSaveName = fileName + ".pdf"
        GlobalData.selectConvertLevel = select

        // Type 1 leaves parsing to the listener of SelectPdfEvent. Otherwise a full request is
        // built with type 2, the stored format and language, the chosen level, and the optional
        // password and uuid from the intent.
        if (startType == 1) {
            //解析选择
            RxBus.getDefault().post(SelectPdfEvent(path!!))
        } else {
            RxBus.getDefault().post(
                ConvertRequestEvent(
                    2,
                    MyUtils.getFileItemData(path!!),
                    GlobalData.selectConvertFormat,
                    password,
                    GlobalData.selectConvertLang,
                    select,
                    uuid
                )
            )
        }
    }

    private fun checkLoginAndVip2(): Boolean {
        return checkLoginAndVip(this)
    }


    private fun checkLoginAndVip(activity: Activity): Boolean {
        // Login is checked first, so a user who is not logged in is sent to the login screen and
        // never reaches the membership check.
        if (!checkLogin(activity)) return false
        return checkVip7(activity)
    }

    /**
     * 检查是否登录
     */
    fun checkLogin(activity: Activity): Boolean {
        // If TbsManager.isDestroy reports true, nothing is shown and false is returned.
        if (TbsManager.isDestroy(activity)) {
            return false
        }
        if (ConvertManager.isLogin()) {
            return true
        }
        showMsg(MyBaseViewModel.ToastType.INFO, "请先登录")
        startActivity(viewModel.getIntent(this, LoginGroupActivity::class.java).build())
        return false
    }

    /**
     * 检查是否拥有会员
     */
    fun checkVip7(activity: Activity): Boolean {
        if (TbsManager.isDestroy(this)) {
            return false
        }
        // Any positive isVip() value counts as a member; zero or less opens CheckMemberActivity
        // and returns false.
        if (ConvertManager.isVip()>0) {
            return true
        }
        startActivity(
            viewModel.getIntent(this, CheckMemberActivity::class.java).build()
        )
        return false
    }

    /**
     * 检查当前文件的转换是否已存在，如存在则询问重新创建
     */
    private fun checkTask(): Boolean {
        // Looks up a stored task with the same type 2, path, format, language and level; null
        // means there is no duplicate and conversion may start.
        val tableData = ConvertUtil.checkTask(2, path, GlobalData.selectConvertFormat, GlobalData.selectConvertLang, select)
        return if (tableData == null) {
            true
        } else {
            //拥有了就询问是否重新生成，删除原来保存的数据
            val key = tableData.key!!
            // Returning false stops check(); from here the dialog's callback decides whether to
            // start.
            showConvertTip(tableData, key)
            false
        }
    }

    /**
     * 显示提示
     */
    private fun showConvertTip(table: ConvertTable, key: String) {
        // Button value 1 is the confirm path; any other value only dismisses the dialog.
        tipDialog = DialogManager.getCommonDialog(this, "提示", "该任务已存在，是否删除并重新创建？", "取消", "确定", null) {
            when (it) {
                1 -> {
                    try {
                        // The running task and its download are stopped before their file and
                        // record are removed. The try block lets cleanup continue even if stopping
                        // throws.
                        ConvertUtil.findTaskConvertData(key)?.stopProgress()
                        ConvertUtil.findDownConvertData(key)?.cancel()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    //1.删除下载文件
                    deleteFileSave(table.downFilePath)
                    //2.删除表数据
                    ConvertUtil.deleteTableData(key)
                    //3.删除弹窗
                    tipDialog!!.dismiss()
                    //4.再通知转换界面刷新
                    RxBus.getDefault().post(DeleteConvertEvent(key))

                    // After cleanup, this repeats the same start, post and finish sequence as
                    // check().
                    startConvert()
                    //并且POST事件，让分组界面处理后续操作
                    RxBus.getDefault().post(
                        CloseMoveEvent(
                            GlobalData.rootFileItemData,
                            9,
                            2
                        )
                    )
                    finish()
                }
                else -> {
                    tipDialog!!.dismiss()
                }
            }
        }
        // tipDialog is replaced on each call, so the callback's dismiss acts on the dialog created
        // here.
        tipDialog!!.show()
    }

    /**
     * 删除文件
     */
    private fun deleteFileSave(path: String?) {
        // A null or empty path is skipped. Deletion runs on TinyTaskExecutor, so it may complete
        // after the activity has finished.
        if (!TextUtils.isEmpty(path)) {
            TinyTaskExecutor.execute {
                FileUtils.delete(path)
            }
        }
    }

    override fun createViewModel(): Class<PdfCompressViewModel> {
        // Tells the base activity which view model class to create for this screen.
        return PdfCompressViewModel::class.java;
    }

}
