/*
 * Holds the preview screen's state: the picked media, their decoded bitmaps, the matching list of
 * scaled sizes, and the chosen format (1 original, 2 A4, starting at 1).
 */
package com.caldalia.reader.ui.img2pdfpreview

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Point
import com.luck.picture.lib.entity.LocalMedia
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.databinding.ActivitySampleBinding
import com.caldalia.reader.ui.base.design.BaseViewModelDesign

class Img2PdfPreviewViewModel(
    application: Application, model: MyRepository
) : BaseViewModelDesign<ActivitySampleBinding, MyRepository>(application, model) {

    var mediaList = ArrayList<LocalMedia>()
    var imgList = ArrayList<Bitmap>()
    var imgSizeList = ArrayList<Point>()
    var format = 1

}
