package com.caldalia.reader.ui.pdfgroup

import android.os.Build
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.View
import android.view.ViewGroup

import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.barteksc.pdfviewer.data.StampSelectData
import com.google.android.material.card.MaterialCardView
import com.caldalia.reader.R

/**
 * Binds stamp entries by type. Type 1 is a text stamp, 2 an image resource, 3 custom text with an
 * optional date, and 4 a custom bitmap read from imgPath.
 */
class StampSelectAdapter(
    private val activity: PdfAnnotationActivity,
    layoutResId: Int
) :
    BaseQuickAdapter<StampSelectData, BaseViewHolder>(layoutResId, null) {

    override fun convert(holder: BaseViewHolder, data: StampSelectData) {
        val customBgGroup = holder.getView<MaterialCardView>(R.id.customBgGroup)
        // The highlighted position comes from the stamp list or the custom list, depending on
        // isSelectStamp.
        val pos =
            if (activity.isSelectStamp) activity.selectStampItem else activity.selectCustomItem
        val bgColor = if (getItemPosition(data) == pos) {
            activity.parseColor("#E8E9EB")
        } else {
            activity.getTransparencyColor()
        }
        customBgGroup.setCardBackgroundColor(bgColor)
        // On API 26 and later, the card stays hidden while both texts get a fixed 128dp width.
        // Auto-size then runs from 2sp to 21sp in 1px steps, with unit 0 meaning px. The posted
        // block below restores wrap_content and shows the card.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            customBgGroup.visibility = View.INVISIBLE
            val centerText = holder.getView<TextView>(R.id.centerText)
            val upText = holder.getView<TextView>(R.id.upText)
            centerText.setAutoSizeTextTypeUniformWithConfiguration(
                ConvertUtils.sp2px(2f), ConvertUtils.sp2px(21f), 1, 0
            )
            upText.setAutoSizeTextTypeUniformWithConfiguration(
                ConvertUtils.sp2px(2f), ConvertUtils.sp2px(21f), 1, 0
            )
            val layoutParams1 = centerText.layoutParams as LinearLayout.LayoutParams
            layoutParams1.width = ConvertUtils.dp2px(128f)
            centerText.layoutParams = layoutParams1
            val layoutParams2 = upText.layoutParams as LinearLayout.LayoutParams
            layoutParams2.width = ConvertUtils.dp2px(128f)
            upText.layoutParams = layoutParams2
        }
        // A type outside 1 to 4 changes no visibility, so a recycled row keeps its previous views.
        when (data.type) {
            1 -> {
                holder.setVisible(R.id.textStampGroup, true)
                    .setGone(R.id.imgStampGroup, true)
                    .setGone(R.id.customStrokeGroup, true)
                    .setGone(R.id.select, true)
                    .setText(R.id.text, data.content)
                    .setTextColor(R.id.text, data.bgColorForInt)
                holder.getView<MaterialCardView>(R.id.textStampGroup)
                    .setStrokeColor(data.bgColorForInt)
            }
            2 -> {
                holder.setVisible(R.id.imgStampGroup, true)
                    .setGone(R.id.textStampGroup, true)
                    .setGone(R.id.customStrokeGroup, true)
                    .setGone(R.id.select, true)
                    .setImageResource(R.id.imgStampGroup, data.img)

                val imgStampGroup = holder.getView<ImageView>(R.id.imgStampGroup)
                val layoutParams = imgStampGroup.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = ConvertUtils.dp2px(80f)
                layoutParams.height = ConvertUtils.dp2px(80f)
                imgStampGroup.layoutParams = layoutParams
            }
            3 -> {
                // With no date, the content is shown alone in the center. With a date, the content
                // moves up and the date sits below it.
                val empty = TextUtils.isEmpty(data.dateTime)
                holder.setVisible(R.id.customStrokeGroup, true)
                    .setGone(R.id.imgStampGroup, true)
                    .setGone(R.id.textStampGroup, true)
                    .setGone(R.id.centerText, !empty)
                    .setGone(R.id.upText, empty)
                    .setGone(R.id.downText, empty)
                    .setText(R.id.centerText, data.content)
                    .setText(R.id.upText, data.content)
                    .setText(R.id.downText, data.dateTime)
                    .setTextColor(R.id.centerText, data.bgColorForInt)
                    .setTextColor(R.id.upText, data.bgColorForInt)
                    .setTextColor(R.id.downText, data.bgColorForInt)
                holder.getView<MaterialCardView>(R.id.customStrokeGroup)
                    .setStrokeColor(data.bgColorForInt)
            }
            4 -> {
                holder.setVisible(R.id.imgStampGroup, true)
                    .setGone(R.id.textStampGroup, true)
                    .setGone(R.id.customStrokeGroup, true)
                    .setGone(R.id.select, true)
                val imgStampGroup = holder.getView<ImageView>(R.id.imgStampGroup)
                if (data.customImg != null) {
                    imgStampGroup.setImageBitmap(data.customImg)
                    // Bitmaps taller than 80dp are capped at 80dp height with the width wrapping;
                    // smaller ones keep their natural size. loadCustomImage applies the same rule.
                    if (data.customImg!!.height > ConvertUtils.dp2px(80f)) {
                        val layoutParams = imgStampGroup.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.height = ConvertUtils.dp2px(80f)
                        imgStampGroup.layoutParams = layoutParams
                    } else {
                        val layoutParams = imgStampGroup.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        imgStampGroup.layoutParams = layoutParams
                    }
                } else {
                    // The view is cleared first so a recycled view never shows another entry's
                    // bitmap while the file loads off the main thread.
                    imgStampGroup.setImageBitmap(null)
                    TinyTaskExecutor.execute { loadCustomImage(data, imgStampGroup) }
                }
            }
        }
        // Edit mode overrides the position highlight set above: the check icon is shown, and the
        // background follows data.select.
        if (activity.isEditCustomState) {
            holder.setGone(R.id.select, false)
                .setImageResource(R.id.select, if (data.select) R.mipmap.stamp_check else R.mipmap.stamp_no_check)
            if (data.select) {
                customBgGroup.setCardBackgroundColor(activity.parseColor("#E8E9EB"))
            } else {
                customBgGroup.setCardBackgroundColor(activity.getTransparencyColor())
            }
        } else {
            holder.setGone(R.id.select, true)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs after the current layout pass, then restores wrap_content widths and
            // reveals the card hidden above.
            holder.getView<View>(R.id.customBgGroup).post {
                val centerText = holder.getView<TextView>(R.id.centerText)
                val upText = holder.getView<TextView>(R.id.upText)
                val layoutParams1 = centerText.layoutParams as LinearLayout.LayoutParams
                layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT
                centerText.layoutParams = layoutParams1
                val layoutParams2 = upText.layoutParams as LinearLayout.LayoutParams
                layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT
                upText.layoutParams = layoutParams2
                customBgGroup.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The file is read on a worker thread, and only the view changes are posted to the main
     * thread.
     */
    private fun loadCustomImage(
        data: StampSelectData, imageView: ImageView
    ) {
        // The bitmap is cached on the data, so later binds of this entry take the non-null branch
        // and skip the file read.
        data.customImg = ImageUtils.getBitmap(data.imgPath)
        TinyTaskExecutor.postToMainThread {
            imageView.setImageBitmap(data.customImg)
            if (data.customImg!!.height > ConvertUtils.dp2px(80f)) {
                val layoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ConvertUtils.dp2px(80f)
                imageView.layoutParams = layoutParams
            } else {
                val layoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                imageView.layoutParams = layoutParams
            }
        }
    }

}
