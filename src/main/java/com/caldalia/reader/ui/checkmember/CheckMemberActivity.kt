/*
 * Tells a free-tier user that a feature needs the paid tier, choosing its picture and text from
 * GlobalData.checkMemberType. initData shows a loading indicator and asks the view model for the
 * plan list. The view model then posts 7001 to fill in the screen or 7002 to close it. refreshView
 * sets the pay button text from isTrail and the loaded plans, and the image and label from the
 * member type. The pay button opens TrialPayActivity and closes this screen.
 */
package com.caldalia.reader.ui.checkmember

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.caldalia.reader.R
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityCheckMemberSelectBinding
import com.caldalia.reader.entity.event.PdfCloseEvent
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import com.caldalia.reader.ui.trialpay.TrialPayActivity
import me.goldze.mvvmhabit.bus.RxBus

class CheckMemberActivity : BaseActivityKotlin<ActivityCheckMemberSelectBinding, CheckMemberViewModel>() {

    companion object {
        const val TAG = "SampleActivity_"
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_check_member_select
    }

    override fun initParam() {
        super.initParam()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun initData() {
        super.initData()
        showLoading()
        viewModel.getPlanList()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Screen events from CheckMemberViewModel: 7001 follows a successful request, and 7002
        // follows a failed request or missing plan data.
        viewModel.uChange.myEvent.observe(this, Observer { integer ->
            if (integer != null) {
                when (integer) {
                    7001 -> refreshView()
                    7002 -> finish()
                    else -> {
                    }
                }
            }
        })

        viewModel.uChange.myOnClick.observe(this, Observer { integer ->
            if (integer != null) {
                when (integer) {
                    R.id.close -> finish()
                    R.id.cancel -> {
                        // Type 66 comes from closing an open file: leaving without saving closes the PDF too
                        if (GlobalData.checkMemberType == 66) {
                            RxBus.getDefault().post(PdfCloseEvent())
                        }

                        finish()
                    }
                    R.id.selectPay -> {
                        // Calling finish right after the launch removes this prompt from the back
                        // stack, so going back from the payment screen does not return here.
                        startActivity(viewModel.getIntent(this@CheckMemberActivity, TrialPayActivity::class.java).build())
                        finish()
                    }
                    R.id.login -> {}
                    else -> {
                    }
                }
            }
        })
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

    private fun refreshView() {
        // Events can arrive after the screen is already closing; views are left untouched in that
        // case.
        if (isFinishing) {
            return
        }

        // This is the only place in this activity that makes the content visible, after a 7001
        // event.
        binding.content.visibility = View.VISIBLE
        if (viewModel.isTrail) {
            var price = -1.0
            // Takes the firstPrice of the first plan whose period is 2. For plans with periods 1,
            // 2, 2 and first prices 9.9, 3.0, 5.0, the price is 3.0. This branch needs
            // listSetMeals to be set, which getPlanList does before it posts 7001.
            for (entity in viewModel.listSetMeals!!) {
                if (entity.period != null && entity.period == 2){
                    price = entity.firstPrice
                    break
                }
            }

            // -1.0 means no plan matched, so a real price of 0 still shows, as ¥0.0.
            if (price >= 0){
                binding.selectPay.text = "¥${price} 试用专业版"
            }else{
                binding.selectPay.text = "试用专业版"
            }
        } else {
            binding.selectPay.text = "升级到专业版"
        }

        // Each type picks an image and a message. Type 66 uses type 6's image and text and also
        // renames the cancel button, matching the cancel handler that closes the PDF for 66.
        // Unknown types fall back to the convert image with a generic message.
        when (GlobalData.checkMemberType) {
            1 -> {
                binding.img.setImageResource(R.mipmap.img_convert7)
                binding.label.text = "免费版不支持转换功能使用"
            }
            2 -> {
                binding.img.setImageResource(R.mipmap.img_split7)
                binding.label.text = "免费版不支持拆分功能使用"
            }
            3 -> {
                binding.img.setImageResource(R.mipmap.img_compress7)
                binding.label.text = "免费版不支持压缩功能使用"
            }
            4 -> {
                binding.img.setImageResource(R.mipmap.img_unlock7)
                binding.label.text = "免费版不支持删除密码功能使用"
            }
            5 -> {
                binding.img.setImageResource(R.mipmap.img_skin7)
                binding.label.text = "免费版不支持此背景使用"
            }
            6 -> {
                binding.img.setImageResource(R.mipmap.img_save7)
                binding.label.text = "免费版不支持保存当前打开文件"
            }
            66 -> {
                binding.img.setImageResource(R.mipmap.img_save7)
                binding.label.text = "免费版不支持保存当前打开文件"
                binding.cancel.text = "不保存并退出"
            }
            else
            -> {
                binding.img.setImageResource(R.mipmap.img_convert7)
                binding.label.text = "免费版不支持此功能使用"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createViewModel(): Class<CheckMemberViewModel> {
        return CheckMemberViewModel::class.java
    }
}
