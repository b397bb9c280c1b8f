/*
 * Hosts the scanner's camera screen in one fragment container. On first creation, initView adds a
 * CameraFragment synchronously with commitNow. The system back button goes through popBackStack,
 * and the activity finishes only when there was nothing to pop. onDestroy unregisters the back
 * callback before the base class tears down.
 */
package com.norvetor.scanner.ui.home

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.commitNow
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.norvetor.scanner.ui.base.BaseActivityScan
import com.norvetor.scanner.ui.scan.CameraFragment
import com.caldalia.reader.R
import com.caldalia.reader.databinding.ActivityHomeScannerBinding

class HomeScannerActivity : BaseActivityScan<ActivityHomeScannerBinding, HomeScannerViewModel>() {

    companion object {
        const val TAG = "HomeActivity_"
    }



    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_home_scanner
    }

    override fun initParam() {
        super.initParam()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A restored activity gets its fragments back from the fragment manager, so adding one
        // here again would put a second CameraFragment in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.commitNow {
                add(
                    R.id.fragment_container,
                    CameraFragment(),
                    CameraFragment::class.java.name
                )
            }
        }
        // 系统返回键点击回调
        onBackPressedCallback = onBackPressedDispatcher.addCallback {
            // This also returns early when state is already saved, so a back press at that point
            // neither pops nor finishes.
            if (popBackStack()) return@addCallback
            finish()
        }
    }

    /**
     * Kept so that onDestroy can remove it. addCallback was given no lifecycle owner, so nothing
     * else unregisters it.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null

    override fun onDestroy() {
        onBackPressedCallback?.remove()
        super.onDestroy()
        // imageList is held on CameraFragment's class and outlives the fragment, so it is emptied
        // when this activity finishes.
        if (isFinishing) {
            CameraFragment.imageList.clear()
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.uChange.myOnClick.observe(this, Observer {

        })
    }

    override fun registerRxBus() {
        super.registerRxBus()

    }

    /**
     * True means either an entry was popped or the state was already saved and nothing was tried.
     * False means the back stack was empty.
     */
    private fun popBackStack(): Boolean {
        return supportFragmentManager.run {
            // 在onSaveInstanceState调用后的调用popBackStack会报异常
            // java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
            isStateSaved || popBackStackImmediate()
        }
    }

    /**
     * Black status bar with light icons; fitsSystemWindows keeps content out from under the system
     * bars.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.black)
            .navigationBarColor(R.color.openMemberNavColor)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .fitsSystemWindows(true)
            .init()
    }


    override fun createViewModel(): Class<HomeScannerViewModel> {
        return HomeScannerViewModel::class.java
    }
}
