/*
 * Fills a shared centre tips dialog warning that the local file at path already exists in the
 * cloud, naming the file from its path. Cancel only closes the fragment's dialog; confirm closes
 * it first and then calls the fragment's view model uploadToken for the same path.
 */
package com.caldalia.reader.ui.recently

import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.caldalia.reader.databinding.DialogCenterTipsBinding
import com.caldalia.reader.ui.widget.GeneralDialog

class RecentlyExistsDialogEvent(private val path: String, private val fragment: RecentlyFragment) :
    GeneralDialog.GeneralDialogEvent<DialogCenterTipsBinding> {
    override fun getView(mBinding: DialogCenterTipsBinding) {

        mBinding.title.text = "云端文件已存在"
        mBinding.content.text =
            "点击确定后，将从本地上传并覆盖云端文件“" + FileUtils.getFileName(path) + "”"
        mBinding.button1.visibility = View.GONE
        mBinding.button2.text = "取消"
        mBinding.button3.text = "确定"
        mBinding.button2.setOnClickListener {
            fragment.showExistsDlg.dismiss()
        }
        mBinding.button3.setOnClickListener {

            fragment.showExistsDlg.dismiss()
            fragment.vm.uploadToken(path, 1, 1)
        }
    }
}
