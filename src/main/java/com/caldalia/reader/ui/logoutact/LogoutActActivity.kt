/*
 * Shows the account-deletion screen, where a read-confirmation box must be ticked before the
 * delete request is sent. The tick state is stored as a drawable id in viewModel.selectImg, and
 * checkRead compares it with the selected image, so the image also acts as the flag. Clicks arrive
 * through uChange.myOnClick, and event 7001 from the view model closes the screen.
 */
package com.caldalia.reader.ui.logoutact

import android.os.Bundle

import androidx.lifecycle.Observer

import com.caldalia.reader.R
import com.caldalia.reader.databinding.ActivityLogoutActBinding
import com.caldalia.reader.ext.BooleanExt
import com.caldalia.reader.ext.OtherWise
import com.caldalia.reader.ext.Success
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin

class LogoutActActivity : BaseActivityKotlin<ActivityLogoutActBinding, LogoutActViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_logout_act

    override fun initParam() {
        super.initParam()

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        title = "注销账号"
        this.setBack()

    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel.uChange.myOnClick.observe(this, Observer {
            when (it) {
                R.id.haveRead -> {
                    // Flips the image: a ticked box becomes unticked and the reverse.
                    viewModel.selectImg.apply { set(if (checkRead()) R.mipmap.login_check_box_no else R.mipmap.login_check_box_select) }
                    // checkRead runs after the set above, so enable follows the new state.
                    viewModel.enable.set(checkRead())
                }
                R.id.logoutAct -> {
                    // The request is sent only when the box is ticked; otherwise the result is
                    // OtherWise and a toast asks the user to tick it.
                    val result: BooleanExt<Unit> = if (checkRead()) {
                        viewModel.logoutAct()
                        Success(Unit)
                    } else {
                        OtherWise
                    }
                    when (result) {
                        is Success -> result.data
                        OtherWise -> showMsg(MyBaseViewModel.ToastType.INFO, "请勾选“我已阅读并充分理解以上内容”")
                    }
                }
            }

        })

        viewModel.uChange.myEvent.observe(this, Observer {
            when (it) {
                // LogoutActViewModel posts 7001 only after a successful logoff.
                7001 -> finish()
            }
        })
    }

    override fun registerRxBus() {
        super.registerRxBus()

    }

    /**
     * True only while selectImg holds the ticked image.
     */
    private fun checkRead() = viewModel.selectImg.get() == R.mipmap.login_check_box_select

    override fun createViewModel(): Class<LogoutActViewModel> = LogoutActViewModel::class.java

    companion object {
        const val TAG = "SampleActivity_"
    }
}
