/*
 * Lets the user choose an open password, a permission password and restriction flags for a PDF,
 * then passes those choices to SaveFileActivity. The intent supplies the path, a known password, a
 * mode and a password type. initView gets a MuPDFCore from GlobalData in mode 2, or opens the file
 * on a background thread and unlocks it. It then runs loadPage, loadPdf2 and fillPermissionSelect
 * on the main thread, in that order. Toggling either password group, and every text change in the
 * password fields, reruns checkInput and checkComplete, which keep the error tip and the complete
 * button in step.
 */
package com.caldalia.reader.ui.encrypt

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.RegexUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityEncryptBinding
import com.caldalia.reader.entity.event.CloseImg2PdfEvent
import com.caldalia.reader.entity.server.DialogData
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.entity.server.PdfPermission
import com.caldalia.reader.helper.DialogHelper
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import com.caldalia.reader.ui.savefile.SaveFileActivity
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.PdfUtils
import io.reactivex.functions.Consumer
import java.io.File
import java.io.Serializable

class EncryptActivity : BaseActivityKotlin<ActivityEncryptBinding, EncryptViewModel>(){

    // Accepts only input consisting of letters and digits
    inner class PwdFilter : InputFilter {

        /**
         * Anchored at both ends, so the whole text must be one or more ASCII letters or digits.
         */
        private val regex = "^[A-Za-z0-9]+$"

        /**
         * Under the InputFilter contract, returning null keeps the incoming text and returning ""
         * drops it. Typing "a1" is kept, but pasting "a b" is dropped as a whole because the space
         * fails the match.
         */
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            source?.let {
                // An empty source is what a deletion delivers, so deletions always pass.
                if (it.isEmpty()) return null
                return if (RegexUtils.isMatch(regex, it.toString())) null else ""
            }
            return null
        }

    }

    companion object {
        const val TAG = "EncryptActivity_"
    }

    private var path = ""
    /**
     * Password the caller already knows; startComplete forwards it unchanged as DATA5, and the
     * dialog path in needAccess2 can replace it.
     */
    private var password = ""
    private var password2 = ""
    /**
     * 2 reuses the shared core and keeps it open, 3 asks for a password through a dialog when the
     * file is protected, and any other value tries the password from DATA2.
     */
    private var mode = 0
    /**
     * Tells loadPdf2 which fields password and password2 belong in; only 2, 4 and 6 change
     * anything.
     */
    private var pwdType = 0
    private var mCore : MuPDFCore? = null

    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_encrypt

    override fun initParam() {
        super.initParam()
        // Missing extras fall back to "" or 0.
        path = intent.getStringExtra("DATA1") ?: ""
        password = intent.getStringExtra("DATA2") ?: ""
        mode = intent.getIntExtra("DATA3",0)
        password2 = intent.getStringExtra("DATA4") ?: ""
        pwdType = intent.getIntExtra("DATA5",0)
    }

    override fun createViewModel(): Class<EncryptViewModel> {
        return EncryptViewModel::class.java
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        isFastClick = false
        when(mode) {
            2 -> {
                // The core is taken without opening the file, so this path needs no loading page
                // or worker thread.
                mCore = GlobalData.muPDFCore
                loadPage()
                loadPdf2()
                fillPermissionSelect()
            }
            3 -> {
                showLoadingPage(true, "正在加载文件...")
                // The file is opened off the main thread, and every UI change is posted back to
                // it.
                TinyTaskExecutor.execute {
                    val mCore2 = ConvertManager.getCore(path)
                    // A null core means the file could not be opened, so the failure page replaces
                    // the loading page and nothing else runs.
                    if (mCore2 == null) {
                        TinyTaskExecutor.postToMainThread {
                            showLoadingPage(false)
                            showFailPage(true,"文件读取失败！")
                        }
                    }else {
                        val b = mCore2.needsPassword()
                        mCore = mCore2
                        // For a protected file the loading page stays up, and the rest of the
                        // setup runs from the dialog callback in needAccess2.
                        if (b) {
                            TinyTaskExecutor.postToMainThread {
                                val data = MyUtils.convertData(PdfUtils.getFileInfoFromFile(File(path)),false)
                                needAccess2(14,1,data, PdfPermission())
                            }
                        }else {
                            TinyTaskExecutor.postToMainThread {
                                showLoadingPage(false)
                                loadPage()
                                loadPdf2()
                                fillPermissionSelect()
                            }
                        }
                    }
                }
            }
            else -> {
                showLoadingPage(true, "正在加载文件...")
                TinyTaskExecutor.execute {
                    val mCore2 = ConvertManager.getCore(path)
                    if (mCore2 == null) {
                        TinyTaskExecutor.postToMainThread {
                            showLoadingPage(false)
                            showFailPage(true,"文件读取失败！")
                        }
                    }else {
                        // The DATA2 password is tried only when the document asks for one.
                        if (mCore2.needsPassword()) {
                            mCore2.authenticatePassword(password)
                        }
                        mCore = mCore2
                        TinyTaskExecutor.postToMainThread {
                            showLoadingPage(false)
                            loadPage()
                            loadPdf2()
                            fillPermissionSelect()
                        }
                    }
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myOnClick.observe(this, Observer {
            when (it) {
                R.id.nav_back -> finish()
                // Switching a password group changes which fields count, so both checks rerun. The
                // permission toggles below do not affect validity, so they do not.
                R.id.userPwdGroup -> {
                    viewModel.toggleUserSelect()
                    checkInput()
                    checkComplete()
                }
                R.id.ownerPwdGroup -> {
                    viewModel.toggleOwnerSelect()
                    checkInput()
                    checkComplete()
                }
                R.id.noPrintGroup -> viewModel.togglePrintSelect()
                R.id.noCopyGroup -> viewModel.toggleCopySelect()
                R.id.noAnnotationGroup -> viewModel.toggleAnnotationSelect()
                R.id.noModifyGroup -> viewModel.toggleModifySelect()
                R.id.complete -> startComplete()
            }
        })
    }

    override fun registerRxBus() {
        super.registerRxBus()
        viewModel.registerBus<CloseImg2PdfEvent>(CloseImg2PdfEvent::class.java, Consumer {
            finish()
        })
    }

    private fun startComplete() {
        // This local shadows the field; the original field value is still sent as DATA5 through
        // this.password.
        var password = ""
        val permission = PdfPermission()
        if (viewModel.userPwdSelect.get() == 0) password = viewModel.userPwd.get().toString()
        var password2 = ""
        // Restriction flags are filled only when a permission password is chosen; otherwise a
        // default PdfPermission is sent.
        if (viewModel.ownerPwdSelect.get() == 0) {
            password2 = viewModel.ownerPwd.get().toString()
            // Each flag is true when its select value is 0, which is View.VISIBLE.
            // fillPermissionSelect sets that value when the document lacks the permission.
            permission.print = (viewModel.noPrintSelect.get() == 0)
            permission.copy = (viewModel.noCopySelect.get() == 0)
            permission.annotation = (viewModel.noAnnotationSelect.get() == 0)
            permission.edit = (viewModel.noModifySelect.get() == 0)
        }
        startActivity(viewModel.getIntent(this, SaveFileActivity::class.java)
            .putExtra("DATA1",path)
            .putExtra("DATA2",password)
            .putExtra("DATA3",password2)
            .putExtra("DATA4",permission as Serializable)
            .putExtra("DATA5",this.password)
            .putExtra("DATA6",mode)
            .build())
    }

    /**
     * Must run before fillPermissionSelect, which closes the core in modes 1 and 3, because the
     * pwdType 4 branch still queries mCore. Each branch toggles a group once, so the result
     * depends on that group's state before the call.
     */
    private fun loadPdf2() {
        when{
            pwdType == 6-> {
                viewModel.toggleUserSelect()
                viewModel.userPwd.set(password)
            }
            pwdType == 4-> {
                viewModel.toggleOwnerSelect()
                viewModel.ownerPwd.set(password)
                if (mCore!!.needsPassword()) {
                    // With password "abc" and password2 "xyz", the user field gets "xyz". When
                    // both are "abc", it is left blank, since equal user and owner passwords would
                    // trip the error in checkInput.
                    if (password != password2) {
                        viewModel.toggleUserSelect()
                        viewModel.userPwd.set(password2)
                    }else {
                        viewModel.toggleUserSelect()
                        viewModel.userPwd.set("")
                    }
                }
            }
            pwdType == 2-> {
                viewModel.toggleUserSelect()
                viewModel.userPwd.set(password2)
                // The mirror of case 4: password2 goes to the user field, and password goes to the
                // owner field unless the two are equal.
                if (password != password2) {
                    viewModel.toggleOwnerSelect()
                    viewModel.ownerPwd.set(password)
                }else {
                    viewModel.toggleOwnerSelect()
                    viewModel.ownerPwd.set("")
                }
            }
        }
    }

    /**
     * For each of the four permissions, a granted permission sets GONE and a missing one sets
     * VISIBLE.
     */
    private fun fillPermissionSelect() {
        if (mCore != null) {
            val permissionPrint = mCore!!.getDoc().hasPermission(112) // 打印权限
            val permissionCopy = mCore!!.getDoc().hasPermission(99) // 复制权限
            val permissionAnnotation = mCore!!.getDoc().hasPermission(110) // 注释权限
            val permissionEdit = mCore!!.getDoc().hasPermission(101) // 编辑权限
            if (permissionPrint) {
                viewModel.noPrintSelect.set(View.GONE)
            } else {
                viewModel.noPrintSelect.set(View.VISIBLE)
            }
            if (permissionCopy) {
                viewModel.noCopySelect.set(View.GONE)
            } else {
                viewModel.noCopySelect.set(View.VISIBLE)
            }
            if (permissionAnnotation) {
                viewModel.noAnnotationSelect.set(View.GONE)
            } else {
                viewModel.noAnnotationSelect.set(View.VISIBLE)
            }
            if (permissionEdit) {
                viewModel.noModifySelect.set(View.GONE)
            } else {
                viewModel.noModifySelect.set(View.VISIBLE)
            }
            // Modes 1 and 3 opened their own core, so it is released once read. Mode 2's shared
            // core stays open.
            if (mode == 1 || mode == 3) {
                MyUtils.closeCore(mCore)
            }
        }
    }

    private fun loadPage() {
        // Each field gets its own filter array holding a new PwdFilter.
        val inputFilter = arrayOf<InputFilter>(PwdFilter())
        binding.inputOwnerPwd.filters = inputFilter
        val inputFilter2 = arrayOf<InputFilter>(PwdFilter())
        binding.inputUserPwd.filters = inputFilter2
        binding.inputUserPwd.addTextChangedListener(watcher)
        binding.inputOwnerPwd.addTextChangedListener(watcher)
    }

    /**
     * Shared by both password fields; only afterTextChanged does any work.
     */
    private val watcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            checkInput()
            checkComplete()
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }
    }

    /**
     * The tip shows when any selected password is shorter than 3 characters, or when both are
     * selected and equal. User "ab" selected shows it, and user "abc" with owner "abc" shows it.
     * INVISIBLE hides the tip but keeps its space.
     */
    private fun checkInput() {
        if ((viewModel.userPwd.get().toString().length < 3 && viewModel.userPwdSelect.get() == 0) || (viewModel.ownerPwd.get().toString().length < 3 && viewModel.ownerPwdSelect.get() == 0)) {
            viewModel.errorTip.set(View.VISIBLE)
        } else if (viewModel.userPwdSelect.get() == 0 && viewModel.ownerPwdSelect.get() == 0 && viewModel.ownerPwd.get() == viewModel.userPwd.get()) {
            viewModel.errorTip.set(View.VISIBLE)
        } else {
            viewModel.errorTip.set(View.INVISIBLE)
        }
    }

    /**
     * Same rules as checkInput, plus the button stays off when neither group is selected. With
     * only the owner group selected and "abcd" typed, the button turns on.
     */
    private fun checkComplete() {
        if ((viewModel.userPwd.get().toString().length < 3 && viewModel.userPwdSelect.get() == 0) || (viewModel.ownerPwd.get().toString().length < 3 && viewModel.ownerPwdSelect.get() == 0) || (viewModel.userPwdSelect.get() != 0 && viewModel.ownerPwdSelect.get() != 0)) {
            viewModel.toggleBtn(false)
        } else {
            if (viewModel.userPwdSelect.get() == 0 && viewModel.ownerPwdSelect.get() == 0 && viewModel.ownerPwd.get() == viewModel.userPwd.get()) {
                viewModel.toggleBtn(false)
            } else {
                viewModel.toggleBtn(true)
            }
        }
    }

    /**
     * The callback mode decides what happens next. 100 means a first password was accepted but
     * more is needed: it is stored in password2 and the dialog is shown again with the needType 2
     * message. 2 means success: the core is unlocked and setup runs as in the other modes. 1 and 3
     * close the core and leave.
     */
    private fun needAccess2(type: Int,needType: Int, data: FileItemData, pdfPermission: PdfPermission) {
        val msg = when (needType) {
            1 -> "文件被保护，请输入打开或权限密码"
            else -> "如需进行操作，还需输入权限密码"
        }
        val d = DialogData(pdfPermission.type,"操作文件",msg,"密码","输入密码不正确","取消","确定")
        pdfboxHelper.path = data.path
        dialogHelper.getNeedPasswordDialog3(this,pdfboxHelper,d, needType, pdfPermission,object :
            DialogHelper.Companion.EventCallback {
            override fun event(dialog: GeneralDialog<*>?, mode: Int) {
                when(mode) {
                    100 -> {
                        dialog!!.dismiss()
                        password2 = pdfboxHelper.password
                        // Reuses the same type, data and permission, so only the message changes.
                        needAccess2(type,2, data, pdfPermission)
                    }
                    2-> {
                        password = pdfboxHelper.password
                        pwdType = pdfboxHelper.pwdType
                        // The password and pwdType are read from pdfboxHelper before loadPdf2,
                        // which depends on both.
                        mCore?.authenticatePassword(password)
                        hideLoading()
                        dialog!!.dismiss()
                        showLoadingPage(false)
                        loadPage()
                        loadPdf2()
                        fillPermissionSelect()
                    }
                    3 -> {
                        hideLoading()
                        dialog!!.dismiss()
                        MyUtils.closeCore(mCore)
                        finish()
                    }
                    1 -> {
                        hideLoading()
                        dialog!!.dismiss()
                        MyUtils.closeCore(mCore)
                        finish()
                    }
                }
            }
        }).show()
    }

}
