/*
 * Base activity that adds coroutine support on top of BaseActivityDesign. It owns a main-thread
 * scope that is created lazily and cancelled in onDestroy. Its suspend wrappers use
 * withContext(Dispatchers.Main) to move each loading, message or page call onto the main thread.
 * This lets code running on a background coroutine drive the UI. Its helper objects are also built
 * lazily, the first time they are used.
 */
package com.caldalia.reader.ui.base.kotlin

import android.text.TextUtils

import androidx.databinding.ViewDataBinding

import com.caldalia.reader.helper.CountDownLatchHelper
import com.caldalia.reader.helper.DialogHelper
import com.caldalia.reader.helper.PdfboxHelper
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseActivityDesign

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

abstract class BaseActivityKotlin<V : ViewDataBinding, VM : BaseViewModelKotlin> : BaseActivityDesign<V, VM>() {

    /**
     * Because onDestroy reads this property to cancel it, the scope gets created at destroy time
     * even if nothing used it before.
     */
    val mainScope: CoroutineScope by lazy { MainScope() }
    // PdfBox加载器
    val pdfboxHelper by lazy { PdfboxHelper() }

    val dialogHelper by lazy { DialogHelper() }

    // CountDown帮助类
    val countDownHelper by lazy { CountDownLatchHelper() }

    /**
     * 切换到到主线程，方便在子线程中调用
     */
    suspend fun showLoadingScope(msg: String?) = withContext(Dispatchers.Main) {
        // A null or empty message falls back to the no-argument showLoading.
        if (TextUtils.isEmpty(msg))
            showLoading()
        else
            showLoading(msg)
    }

    /**
     * The caller stays suspended until hideLoading has run on the main thread.
     */
    suspend fun hideLoadingScope() = withContext(Dispatchers.Main) {
        hideLoading()
    }

    /**
     * 切换到到主线程，方便在子线程中调用
     */
    suspend fun showMsgScope(msg: String?, toastType: MyBaseViewModel.ToastType?) = withContext(Dispatchers.Main) {
        (viewModel as BaseViewModelKotlin).showMsg(toastType, msg)
    }

    suspend fun showLoadPageScope(show: Boolean) = withContext(Dispatchers.Main) {
        showLoadingPage(show)
    }

    suspend fun showLoadPageScope(show: Boolean, text: String?) = withContext(Dispatchers.Main) {
        showLoadingPage(show, text)
    }

    suspend fun showFailPageScope(show: Boolean, msg: String?) = withContext(Dispatchers.Main) {
        // A null or empty message shows the fail page without text.
        if (TextUtils.isEmpty(msg)) {
            showFailPage(show)
        } else {
            showFailPage(show, msg)
        }
    }

    /**
     * 界面销毁中，结束掉协程
     */
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops every coroutine started in mainScope, and nothing new can be
        // launched in it afterwards.
        mainScope.cancel()
    }
}
