/*
 * Displays a single image file passed in through the intent and lets the user share it. initParam
 * reads the file item, and initView loads it with Glide only when its path is a JPG, records it as
 * recently read and briefly shows its name. Clicks arrive through the view model's myOnClick live
 * data. The share button puts this one item into the global selection list and then picks the view
 * model's direct share or its share dialog. Both initView and the share handler read itemData, so
 * with no extra neither does anything.
 */
package com.caldalia.reader.ui.image

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.cynovel.task.TinyTaskExecutor
import com.bumptech.glide.Glide
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityImageBinding
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.utils.MyUtils

class ImageActivity: BaseActivityDesign<ActivityImageBinding, ImageViewModel>() {

    companion object {
        const val TAG = "SampleActivity_"

        const val FOLDER_DATA = "FOLDER_DATA"
    }

    private var itemData : FileItemData? = null
    /**
     * One Runnable instance is kept so initDocName can cancel a pending hide before posting a new
     * one.
     */
    private val hideDocName: Runnable = Runnable {
        binding.pdfNameGroup.visibility = View.GONE
    }

    override fun initContentView(savedInstanceState: Bundle?) =
            R.layout.activity_image

    override fun initParam() {
        super.initParam()
        itemData = intent.getParcelableExtra(FOLDER_DATA)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setBack()
        setTitle("")
        this.itemData?.run {
            // A non-JPG path leaves the screen empty, shows no name and saves nothing as recent.
            if(MyUtils.isJpg(path)) {
                MyUtils.saveRecentlyRead(path)
                Glide.with(this@ImageActivity).load(path).into(this@ImageActivity.binding.image)
                initDocName(title)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myOnClick.observe(this, Observer { integer ->
            if (integer != null) {
                when (integer) {
                    R.id.shareImg -> {
                        if(null == itemData) {
                            return@Observer
                        }
                        itemData!!.run {
                            if(MyUtils.isJpg(path)) {
                                // The share calls are given only the activity, so the list is
                                // cleared first, leaving this item as its only entry.
                                GlobalData.selectDatas.clear()
                                GlobalData.selectDatas.add(itemData!!)
                                // If checkShareForSystem returns false, the files go straight to
                                // shareFiles; if it returns true, a share dialog is shown instead.
                                if(!viewModel.checkShareForSystem()) {
                                    viewModel.shareFiles(this@ImageActivity)
                                } else {
                                    viewModel.showShareDialog(this@ImageActivity)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

    // Shows the file name and hides it again after three seconds
    private fun initDocName(name: String) {
        binding.pdfName.text = name
        binding.pdfNameGroup.visibility = View.VISIBLE
        // Removing first means repeated calls restart the 3000 ms timer rather than queuing
        // several hides.
        TinyTaskExecutor.removeMainThreadRunnable(hideDocName)
        TinyTaskExecutor.postToMainThread(hideDocName, 3000)
    }

    override fun createViewModel(): Class<ImageViewModel> =
        ImageViewModel::class.java
}
