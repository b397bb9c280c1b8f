package com.caldalia.reader.ui.wifitransport

import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.ClipboardUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.caldalia.reader.R
import com.caldalia.reader.databinding.ActivityWifiTransport7Binding
import com.caldalia.reader.entity.event.WifiTransportEvent
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseActivityDesign
import com.caldalia.reader.webserver.CoreService
import com.caldalia.reader.webserver.NetUtils

import me.goldze.mvvmhabit.http.NetworkUtil

class WifiTransportActivity : BaseActivityDesign<ActivityWifiTransport7Binding, WifiTransportViewModel>() {
    /**
     * Set only after a type-1 event yields a local IP; closeServer shows loading only while
     * this is true.
     */
    private var isConnect = false
    /**
     * Intent that started CoreService. It stays null when there was no network, so closeServer
     * then stops nothing.
     */
    private var mService: Intent? = null

    companion object {
        const val TAG = "WifiTransportActivity_"
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_wifi_transport7
    }

    override fun initParam() {
        super.initParam()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .transparentBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .fullScreen(true)
            .hideBar(BarHide.FLAG_SHOW_BAR).init()
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.address.text = ""

        connectServer()
    }

    private fun connectServer() {
        // Returning here skips showLoading and leaves mService null, so no service runs for this
        // screen.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "无网络连接，请连接网络重新进入！")
            return
        }

        showLoading()
        mService = Intent(this, CoreService::class.java)
        startService(mService)
    }

    private fun closeServer() {
        if (isConnect) {
            showLoading()
        }
        mService?.let { stopService(it) }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so the service stop is issued while the activity is already
        // finishing.
        closeServer()
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myOnClick.observe(this) {
            when (it) {
                R.id.close -> {
                    finish()
                }
                R.id.share -> {
                    ClipboardUtils.copyText(binding.address.text)
                    showMsg(MyBaseViewModel.ToastType.INFO, "已复制")
                }
            }
        }

    }

    private fun startTransport() {
        val ip = NetUtils.getLocalIPAddress()
        // A null IP leaves isConnect false, so a later closeServer stops the service without
        // showing loading.
        if (ip == null) {
            viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "启用文件传输失败！")
        } else {
            isConnect = true
            binding.address.text = "http://" + ip.hostAddress + ":" + CoreService.port()
        }

    }

    override fun registerRxBus() {
        super.registerRxBus()

        viewModel.registerBus(WifiTransportEvent::class.java) {
            // Every event, whatever its type, first dismisses the loading shown by connectServer
            // or closeServer.
            hideLoading()
            if (it.type == 1) {
                startTransport()
            } else if (it.type == 2) {
                viewModel.showMsg(MyBaseViewModel.ToastType.INFO, "停止文件传输！")
            } else {
                viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "启用文件传输失败！")
            }
        }

    }


    override fun createViewModel(): Class<WifiTransportViewModel> {
        return WifiTransportViewModel::class.java
    }
}
