/*
 * Routes system back presses and fragment navigation to the hosting activity when it is a
 * HomeScannerActivity; with any other host, startFragment and finishFragment do nothing.
 */
package com.norvetor.scanner.ui.base

import android.content.Context

import androidx.activity.addCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.norvetor.scanner.ui.home.HomeScannerActivity
import com.caldalia.reader.ui.base.design.BaseFragmentDesign

abstract class BaseFragmentScan<V : ViewDataBinding, VM : BaseViewModelScan<*, *>> :
    BaseFragmentDesign<V, VM>() {
    protected open val enableOnBackPressed: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is registered with this fragment as lifecycle owner and acts only while the
        // fragment has a view and is resumed; subclasses can turn it off.
        if (enableOnBackPressed) {
            requireActivity().onBackPressedDispatcher
                .addCallback(this) {
                    if (view != null && isResumed) {
                        onBackPressed()
                    }
                }
        }
    }

    open fun onBackPressed() {
        finishFragment(this)
    }

    fun getBindActivity() = activity as? HomeScannerActivity

    fun startFragment(fragment: Fragment?) {
        getBindActivity()?.startFragment(fragment)
    }

    fun finishFragment(fragment: Fragment?) {
        getBindActivity()?.finishFragment(fragment)
    }
}
