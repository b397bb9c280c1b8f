/*
 * Lets the user encrypt a PDF with a user and an owner password, then either write it back over
 * the source file or save it as a new named file in a chosen folder. initParam reads the source
 * path, the passwords, the permission flags, the opening password and the mode from intent extras.
 * Clicks from the view model drive the folder choice, the option toggles and the complete button.
 * startEncrypt opens the document through pdfboxHelper on the IO dispatcher, applies a
 * StandardProtectionPolicy and saves it; then, on the main thread, it either posts bus events and
 * reopens the file or shows a bottom sheet that offers to open the new copy. realPath is set only
 * by checkName, so the save-as branch depends on checkName having run first.
 */
package com.caldalia.reader.ui.savefile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivitySaveFileBinding
import com.caldalia.reader.databinding.DialogConvertBinding
import com.caldalia.reader.entity.event.CloseImg2PdfEvent
import com.caldalia.reader.entity.event.CloseMoveEvent
import com.caldalia.reader.entity.event.Img2PdfSizeEvent
import com.caldalia.reader.entity.event.RefreshThumpEvent
import com.caldalia.reader.entity.event.ReopenPdfEvent
import com.caldalia.reader.entity.event.SelectFolderEvent
import com.caldalia.reader.entity.server.PdfPermission
import com.caldalia.reader.helper.PdfboxHelper
import com.caldalia.reader.manager.convert.AsynGetThumb
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import com.caldalia.reader.ui.convert.ConvertBottomSheet
import com.caldalia.reader.ui.move.MoveActivity
import com.caldalia.reader.ui.pdfgroup.PdfActivity
import com.caldalia.reader.utils.MyUtils
import io.reactivex.functions.Consumer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.ConvertUtils

class SaveFileActivity : BaseActivityKotlin<ActivitySaveFileBinding, SaveFileViewModel>() {
    companion object{
        const val TAG = "SaveFileActivity_"
    }

    private var srcFilePath = ""
    /**
     * Target folder for save-as. It starts at the app's own files folder and is replaced by the
     * path carried by SelectFolderEvent.
     */
    private var desFilePath = ""
    private var userPwd = ""
    private var ownerPwd = ""
    /**
     * Full path of the save-as copy, built as desFilePath plus name. It stays empty until
     * checkName succeeds and is used by the save, the bottom sheet title and the thumbnail.
     */
    private var realPath = ""
    private var name = ""
    /**
     * Decides how the result is shown: 1 or 3 start PdfActivity directly, and any other value
     * posts ReopenPdfEvent instead.
     */
    private var mode = 0
    /**
     * These flags are applied only when an owner password is set, and each true flag removes the
     * matching access right in startEncrypt.
     */
    private var pdfPermission: PdfPermission? = null

    private var convertBottomSheet: ConvertBottomSheet? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
       return R.layout.activity_save_file
    }

    override fun initParam() {
        super.initParam()
        srcFilePath = intent.getStringExtra("DATA1")?:""
        desFilePath = GlobalData.appPath+File.separator+"我的文件"

        userPwd = intent.getStringExtra("DATA2")?:""
        ownerPwd = intent.getStringExtra("DATA3")?:""
        // The cast is to a nullable type, so a missing extra leaves pdfPermission null and the
        // permission step is skipped.
        pdfPermission = intent.getSerializableExtra("DATA4") as PdfPermission?
        password = intent.getStringExtra("DATA5")?:""
        mode = intent.getIntExtra("DATA6",0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

       loadPage()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myOnClick.observe(this){
            when(it){
                R.id.nav_back->{
                   finish()
                }
                R.id.coverGroup->{
                    viewModel.selectCover()
                    checkComplete()
                }
                R.id.saveAsGroup->{
                    viewModel.selectSaveAs()
                    checkComplete()
                }
                R.id.selectPath->{
                    selectFolder()
                }
                R.id.complete->{
                    // coverSelect 0 overwrites the source and needs no name. Otherwise only
                    // saveAsSelect 0 goes ahead, and only after checkName has validated the name
                    // and set realPath; any other saveAsSelect value leaves the click ignored.
                    when(viewModel.coverSelect.get()){
                        0->{
                            startEncrypt()
                        }
                        else->{
                            when(viewModel.saveAsSelect.get()){
                                0->{
                                    if(checkName()){
                                        startEncrypt()
                                    }
                                }
                                else->{}
                            }
                        }
                    }
                }
            }
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()
        viewModel.registerBus(
            SelectFolderEvent::class.java,
            Consumer {
                desFilePath = it.path
                // For example, a chosen path ending in MyFiles/Work/Drafts shows Work/Drafts. A
                // path without that marker still becomes the target folder but leaves the
                // displayed savePath unchanged.
                val pathArray = it.path.split("MyFiles/")
                if(pathArray.size>1){
                    viewModel.savePath.set(pathArray[1])
                }
            }
        )
    }

    /**
     * Opening password of the source file, filled from DATA5 in initParam.
     */
    private var password = ""
    private fun startEncrypt(){
        // Returns without doing anything when checkStorageFilePermission reports true for the
        // source path.
        if(checkStorageFilePermission(srcFilePath)){
            return
        }
        // The whole save runs on Dispatchers.IO. UI work goes through the Scope helpers or through
        // withContext(Dispatchers.Main).
        mainScope.launch(Dispatchers.IO) {
            showLoadingScope("保存中...")
            pdfboxHelper.getDocument(srcFilePath,password)
            if(pdfboxHelper.msgCode==PdfboxHelper.Code.success){
                // Starts from the document's current access rights, so any right not touched below
                // keeps the value the source file had.
                val currentAccessPermission = pdfboxHelper.pdDocument!!.currentAccessPermission
                if(TextUtils.isEmpty(ownerPwd).not()) {
                    pdfPermission?.let {
                        if(it.print){ currentAccessPermission.setCanPrint(false) }else{ currentAccessPermission.setCanPrint(true) }
                        if(it.copy){ currentAccessPermission.setCanExtractContent(false) }else{ currentAccessPermission.setCanExtractContent(true) }
                        if(it.annotation){ currentAccessPermission.setCanModifyAnnotations(false) }else{ currentAccessPermission.setCanModifyAnnotations(true) }
                        // Editing maps to two rights at once: document assembly and general
                        // modification are always cleared or granted together.
                        if(it.edit){ currentAccessPermission.setCanAssembleDocument(false);currentAccessPermission.setCanModify(false) }else{ currentAccessPermission.setCanAssembleDocument(true);currentAccessPermission.setCanModify(true) }
                    }
                }
                // The owner password comes first and the user password second;
                // currentAccessPermission carries the rights set above.
                val policy = StandardProtectionPolicy(ownerPwd,userPwd,currentAccessPermission)
                pdfboxHelper.pdDocument!!.protect(policy)

                when(viewModel.coverSelect.get()){
                    0->{
                        // Overwrite the source file, keeping a backup until the save succeeds
                        FileUtils.rename(srcFilePath,FileUtils.getFileName(srcFilePath) + ".tmp")
                        try {
                            pdfboxHelper.pdDocument!!.save(srcFilePath)
                        }catch (e: Exception){
                            e.printStackTrace()
                            pdfboxHelper.close(pdfboxHelper.pdDocument)
                            // The save failed, so the original file is moved back from its .tmp
                            // backup. The document is closed first so nothing still holds the
                            // path, and the partly written file is deleted to free the name.
                            FileUtils.delete(srcFilePath)
                            FileUtils.rename("$srcFilePath.tmp",FileUtils.getFileName(srcFilePath))
                            withContext(Dispatchers.Main){
                                hideLoading()
                                viewModel.showMsg(MyBaseViewModel.ToastType.ERROR,"操作失败！")
                            }
                            return@launch
                        }
                        // Reached only after a successful save, so the backup is no longer needed.
                        FileUtils.delete("$srcFilePath.tmp")
                    }
                    else->{
                        try {
                            // realPath comes from checkName, which rejected any name that
                            // MyUtils.dealRepeatFile would have changed.
                            pdfboxHelper.pdDocument!!.save(realPath)
                        }catch (e: Exception){
                            e.printStackTrace()
                            pdfboxHelper.close(pdfboxHelper.pdDocument)
                            withContext(Dispatchers.Main){
                                hideLoading()
                                viewModel.showMsg(MyBaseViewModel.ToastType.ERROR,"操作失败！")
                            }
                            return@launch
                        }
                    }
                }
                // The document is closed here only on success; each failure path closes it itself
                // before returning.
                pdfboxHelper.close(pdfboxHelper.pdDocument)
                hideLoadingScope()
            }else{
                // Any msgCode other than success means the source could not be opened, so nothing
                // was encrypted or saved.
                showMsgScope("文件读取失败！",MyBaseViewModel.ToastType.ERROR)
                hideLoadingScope()
                return@launch
            }

            // This second switch runs after the document is closed. It moves to the main thread
            // because it posts bus events and starts activities.
            when(viewModel.coverSelect.get()){
                0->{
                    withContext(Dispatchers.Main){
                        RxBus.getDefault().post(CloseImg2PdfEvent())
                        RxBus.getDefault().post(CloseMoveEvent(GlobalData.rootFileItemData, 17, 2))
                        RxBus.getDefault().post(RefreshThumpEvent(srcFilePath))
                        if(mode==1||mode==3){
                            val intent = Intent(this@SaveFileActivity, PdfActivity::class.java)
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.fromFile(File(srcFilePath))
                            startActivity(intent)
                        }else{
                            RxBus.getDefault().post(ReopenPdfEvent(srcFilePath))
                        }

                        // Finishes only after the events are posted and the reopen has been
                        // started.
                        finish()
                    }
                }
                else->{
                    withContext(Dispatchers.Main){
                        // In the save-as branch the activity stays open until the success sheet is
                        // dismissed.
                        RxBus.getDefault().post(Img2PdfSizeEvent())
                        showOpenFile()
                    }
                }
            }
        }
    }

    /**
     * Shows the success sheet for a save-as copy. However the sheet is dismissed, its dismiss
     * listener posts the close events and finishes the activity.
     */
    fun showOpenFile(){
        val buttonHeight = ConvertUtils.dp2px(56f)
        val screen = windowManager.defaultDisplay.height
        // For example, a 2000 px screen at density 3.0 turns 56 dp into 168 px, which leaves a
        // 1832 px sheet.
        val sheetHeight = screen - buttonHeight
        convertBottomSheet = ConvertBottomSheet(this, R.style.BottomSheetDialogBg).apply {
            height = sheetHeight
            name = FileUtils.getFileName(realPath)
            setTitle("加密成功！")
            setTitleColor("#FF333333")
            setProgressVisible(View.GONE)
            setButtonVisible(View.VISIBLE)
            setButtonStatus(0)
            initView = object :ConvertBottomSheet.InitView{
                override fun getView(binding: DialogConvertBinding?) {
                    binding?.cancel?.setText("取消")
                    binding?.packup?.setText("打开文件")
                    binding?.downloadText2?.text="已保存到“${viewModel.savePath.get()}”文件夹"
                    binding?.packup?.setBackgroundColor(Color.parseColor("#FF25C796"))
                    binding?.packup?.setTextColor(Color.parseColor("#FFFFFFFF"))
                    binding?.downloadText2?.visibility = View.VISIBLE
                }
            }
            // Both buttons dismiss the sheet first, so the dismiss listener's finish runs in
            // either case. packup then opens realPath the same way the overwrite branch opens
            // srcFilePath.
            operation = object :ConvertBottomSheet.iOperation{
                override fun cancel() {
                    convertBottomSheet!!.dismiss()
                }

                override fun packup() {
                    convertBottomSheet!!.dismiss()
                    if(mode==1||mode==3){
                        val intent = Intent(this@SaveFileActivity, PdfActivity::class.java)
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.fromFile(File(realPath))
                        startActivity(intent)
                    }else{
                        RxBus.getDefault().post(ReopenPdfEvent(realPath))
                    }
                }
            }
            setOnDismissListener {
                RxBus.getDefault().post(CloseImg2PdfEvent())
                RxBus.getDefault().post(CloseMoveEvent(GlobalData.rootFileItemData, 17, 2))
                finish()
            }
            // The thumbnail is requested once the sheet is visible, opening the saved copy with
            // userPwd, the password just applied. The callback puts the bitmap into the sheet.
            setOnShowListener {
                ConvertManager.asynSetThumb(0,realPath,userPwd, ConvertUtils.dp2px(178f), ConvertUtils.dp2px(250f), object :AsynGetThumb{
                    override fun setThumb(bitmap: Bitmap?) {
                        convertBottomSheet!!.setImg(bitmap)
                    }

                })
            }
        }
        convertBottomSheet!!.show()
    }

    /**
     * Validates the entered name and builds realPath. It returns false with a warning when the
     * name is empty or clashes with an existing file.
     */
    private fun checkName():Boolean{
        if(TextUtils.isEmpty(viewModel.fileName.get())) {
            viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "请输入文档名称！")
            return false
        }
        // The .pdf extension is appended, so an entry of report becomes report.pdf inside
        // desFilePath.
        name = "${viewModel.fileName.get()}.pdf"
        realPath = desFilePath + File.separator + name
        // A result that differs from name is taken to mean a file of that name already exists.
        val rename = MyUtils.dealRepeatFile(desFilePath, name)
        if(name != rename){
            viewModel.showMsg(
                MyBaseViewModel.ToastType.WARNING,
                "文档已存在，请重新命名!")
            // Focus moves to the name field with the cursor at its end, so the user can edit the
            // name straight away.
            binding.nameFile.requestFocus()
            binding.nameFile.setSelection(binding.nameFile.text.length)
            return false
        }
        return true
    }

    private fun loadPage(){
        // Each edit of the name re-runs checkComplete, keeping the complete button in step with
        // the text.
        binding.nameFile.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                checkComplete()
            }
        })
        // The default name is the source's base name plus a fixed suffix.
        viewModel.fileName.set(FileUtils.getFileNameNoExtension(srcFilePath) + "_加密")
    }

    /**
     * Mirrors the complete-button rules: the button is always enabled when overwriting. When
     * saving as, it is enabled only with saveAsSelect 0 and a non-empty name.
     */
    private fun checkComplete(){
        when(viewModel.coverSelect.get()){
            0->{
                viewModel.toggleBtn(true)
            }
            else->{
                when(viewModel.saveAsSelect.get()){
                    0->{
                        if(TextUtils.isEmpty("${viewModel.fileName.get()}").not()){
                            viewModel.toggleBtn(true)
                            return
                        }
                    }
                    else->{}
                }
                viewModel.toggleBtn(false)
            }
        }
    }

    private fun selectFolder(){
        // Opens MoveActivity at the root folder in mode 16. The chosen folder comes back through
        // SelectFolderEvent, which registerRxBus handles.
        startActivity(viewModel.getIntent(this, MoveActivity::class.java).putExtra("MOVE_DATA", GlobalData.rootFileItemData).putExtra("MOVE_MODE", 16).putExtra("MOVE_ROOT", true).build())
    }

    override fun createViewModel(): Class<SaveFileViewModel> {
       return SaveFileViewModel::class.java
    }
}
