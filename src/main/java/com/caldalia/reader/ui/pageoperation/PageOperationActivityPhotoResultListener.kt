/*
 * Receives picture-selector results and hands a non-empty list to the activity's insertImg3; a
 * null or empty result and a cancel are ignored.
 */
package com.caldalia.reader.ui.pageoperation

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

/**
 * 拍照结果回调
 */
class PageOperationActivityPhotoResultListener(private val activity: PageOperationActivity) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>?) {
        if (result?.isNotEmpty() == true){
            activity.insertImg3(result)
        }
    }

    override fun onCancel() {

    }

}
