/*
 * Abstract fragment base that adds an opt-in back-press hook, main-thread wrappers for loading,
 * message and page states, and helpers that are created on first use. Each suspend wrapper
 * switches to Dispatchers.Main before calling the UI method, so coroutines on background
 * dispatchers can call it. mainScope is cancelled in onDestroy. enableBackPressed must be set
 * before initView runs, because the callback is registered only there.
 */
package com.caldalia.reader.ui.base.kotlin

import android.text.TextUtils
import androidx.activity.addCallback
import androidx.databinding.ViewDataBinding
import com.caldalia.reader.helper.CountDownLatchHelper
import com.caldalia.reader.helper.DialogHelper
import com.caldalia.reader.helper.PdfboxHelper
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseFragmentDesign
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

abstract class BaseFragmentKotlin<V : ViewDataBinding, VM : BaseViewModelKotlin> :
    BaseFragmentDesign<V, VM>() {

    ///////////////////////////////////////////////////////////////////////////
    // 后退按钮
    ///////////////////////////////////////////////////////////////////////////
    var enableBackPressed: Boolean = false

    override fun initView() {
        super.initView()
        // addCallback(this) ties the callback to this fragment's lifecycle, so it is removed once
        // the fragment is destroyed.
        if (enableBackPressed) {
            requireActivity()
                .onBackPressedDispatcher
                .addCallback(this) {
                    // While the callback is enabled it consumes the back press, even when the hook
                    // is skipped because the view is gone or the fragment is not resumed.
                    if (view != null && isResumed) {
                        onBackPressed()
                    }
                }
        }
    }

    /**
     * Empty by default; subclasses override it to handle the back press.
     */
    open fun onBackPressed() {

    }

    ///////////////////////////////////////////////////////////////////////////
    // 主协程
    ///////////////////////////////////////////////////////////////////////////
    val mainScope by lazy { MainScope() }

    suspend fun showLoadingScope(msg: String) {
        withContext(Dispatchers.Main) {
            when {
                // An empty msg calls the no-argument showLoading; "Saving" would be passed on as
                // the text.
                TextUtils.isEmpty(msg) -> {
                    showLoading()
                }

                else -> showLoading(msg)
            }
        }
    }

    suspend fun hideLoadingScope() {
        withContext(Dispatchers.Main) {
            hideLoading()
        }
    }

    suspend fun showMsgScope(msg: String, toastType: MyBaseViewModel.ToastType) {
        withContext(Dispatchers.Main) {
            viewModel.showMsg(toastType, msg)
        }
    }

    suspend fun showLoadPageScope(show: Boolean) {
        withContext(Dispatchers.Main) {
            showLoadingPage(show)
        }
    }

    suspend fun showLoadPageScope(show: Boolean, text: String) {
        withContext(Dispatchers.Main) {
            showLoadingPage(show, text)
        }
    }

    suspend fun showFailPageScope(show: Boolean, msg: String) {
        withContext(Dispatchers.Main) {
            when {
                TextUtils.isEmpty(msg) -> {
                    showFailPage(show)
                }

                else -> {
                    showFailPage(show, msg)
                }
            }
        }
    }

    /**
     * Each helper is created on first access and kept for the fragment's lifetime.
     */
    val pdfboxHelper by lazy {
        PdfboxHelper()
    }

    val dialogHelper by lazy {
        DialogHelper()
    }

    val countDownHelper by lazy {
        CountDownLatchHelper()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////
    override fun onDestroy() {
        super.onDestroy()
        // If mainScope was never used, this line creates it only to cancel it.
        mainScope.cancel()
    }
}
