/*
 * Turns an image picked from the photo library into a custom stamp. A loading indicator is shown,
 * then a background task copies the first picked file, scaled to fit the screen, into an image
 * folder under the app path. JPEG and PNG files keep their format, and any other type ends with a
 * warning. Each exit path hides the loading indicator on the main thread. On success, the new path
 * goes to the front of the activity's custom stamp list and is saved. The open stamp dialog's list
 * and its empty tip are then refreshed.
 */
package com.caldalia.reader.ui.pdfgroup

import android.graphics.Bitmap
import android.view.View

import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.barteksc.pdfviewer.data.StampSelectData
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogStampSelectStyleBinding
import com.caldalia.reader.ui.base.MyBaseViewModel

import java.util.ArrayList

/**
 * 相册选择自定义图片回调
 */
class PhotoResultListener(private val activity: PdfAnnotationActivity): OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        // With nothing picked, the loading indicator is never shown, so there is nothing to hide.
        if (result.isEmpty()) {
            return
        }
        activity.showLoading()
        TinyTaskExecutor.execute {
            val pathDir = GlobalData.appPath + "/图片"
            FileUtils.createOrExistsDir(pathDir)
            val imgPath: String
            // 图片
            if ("image/jpeg" == result[0].mimeType) {
                // 压缩图片
                val bitmap = ImageUtils.getBitmap(result[0].realPath, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                // The copy is named by the current time in milliseconds with the extension that
                // matches the format.
                imgPath = pathDir + "/" + System.currentTimeMillis() + ".jpg"
                if (!ImageUtils.save(bitmap, imgPath, Bitmap.CompressFormat.JPEG)) {
                    TinyTaskExecutor.postToMainThread { activity.hideLoading() }
                    return@execute
                }
            } else if ("image/png" == result[0].mimeType) {
                // 压缩图片
                val bitmap = ImageUtils.getBitmap(result[0].realPath, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
                imgPath = pathDir + "/" + System.currentTimeMillis() + ".png"
                if (!ImageUtils.save(bitmap, imgPath, Bitmap.CompressFormat.PNG)) {
                    TinyTaskExecutor.postToMainThread { activity.hideLoading() }
                    return@execute
                }
            } else {
                TinyTaskExecutor.postToMainThread {
                    activity.hideLoading()
                    activity.showMsg(MyBaseViewModel.ToastType.WARNING, "暂不支持该类型图片！")
                }
                return@execute
            }
            TinyTaskExecutor.postToMainThread {
                activity.stampCustomList!!.add(0, StampSelectData(imgPath))
                // Inserting at index 0 moves every existing entry down by one, so the selected
                // index must follow it; -1 means nothing is selected and stays as it is. For
                // example, a selection at 2 becomes 3.
                if (activity.selectCustomItem != -1) {
                    activity.selectCustomItem += 1
                }
                activity.saveStampCustomData()
                activity.hideLoading()
                ((activity.stampSelectDialog!!.getmBinding()!! as DialogStampSelectStyleBinding)
                    .customRecycler.adapter!! as BaseQuickAdapter<StampSelectData, *>).setList(activity.stampCustomList)
                (activity.stampSelectDialog!!.getmBinding()!! as DialogStampSelectStyleBinding).tip.visibility =
                    if (activity.stampCustomList!!.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onCancel() {
    }
}
