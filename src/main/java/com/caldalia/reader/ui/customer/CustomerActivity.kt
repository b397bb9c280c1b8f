/*
 * Shows a customer-service phone screen where a tap on the number starts a call and a long press
 * copies the number. A tap first asks for the call permission through PermissionUtils. Only if it
 * is granted does the code build an ACTION_CALL intent. Each failure (permission denied, no
 * activity to handle the intent, an exception while starting it) ends in a warning toast from the
 * view model. The view model is used here only for showMsg.
 */
package com.caldalia.reader.ui.customer

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.blankj.utilcode.util.ClipboardUtils
import com.caldalia.reader.R
import com.caldalia.reader.databinding.ActivityCustomerBinding
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import com.caldalia.reader.utils.PermissionUtils

class CustomerActivity : BaseActivityKotlin<ActivityCustomerBinding, CustomerViewModel>() {
    companion object {
        const val TAG = "SampleActivity_"
    }

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_customer

    override fun initParam() {
        super.initParam()
    }

    override fun createViewModel(): Class<CustomerViewModel> = CustomerViewModel::class.java

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setTitle("客服电话")
        setBack()
        binding.phoneNumber.setOnClickListener {
            PermissionUtils.requestCall(this) {
                if (it.granted) {
                    val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:000-12345678"))
                    // resolveActivity returns null when no installed activity handles the tel:
                    // intent, so the same copy-and-dial-manually warning is shown as when starting
                    // the activity throws.
                    if (intent.resolveActivity(this@CustomerActivity.packageManager) != null) {
                        try {
                            this@CustomerActivity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "无法自动跳转至电话界面，请长按复制后手动拨打！")
                        }
                    } else {
                        viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "无法自动跳转至电话界面，请长按复制后手动拨打！")
                    }
                } else {
                    viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "权限获取失败！")
                }
            }
        }
        // Returning true consumes the long press, so the click listener does not also fire and ask
        // for a call after the number is copied.
        binding.phoneNumber.setOnLongClickListener {
            ClipboardUtils.copyText("000-12345678")
            viewModel.showMsg(MyBaseViewModel.ToastType.INFO, "已复制")
            true
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

}
