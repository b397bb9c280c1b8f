/*
 * Collects a phone number, checks it as the user types and starts a verification-code request
 * before moving to the code screen. State lives in the view model's observable fields: the text
 * watcher and the click handler write them, and user clicks and a numeric event come back through
 * uChange LiveData. The flow is: requestCode in the view model stores the number in phone, its
 * success callback posts 7001, and this fragment then navigates to phoneCodeFragment with that
 * phone. Showing the keyboard is scheduled in onStart and cancelled in onStop.
 */
package com.caldalia.reader.ui.logingroup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.github.barteksc.pdfviewer.util.Util
import com.caldalia.reader.R
import com.caldalia.reader.databinding.FragmentPhoneLoginBinding
import com.caldalia.reader.ext.OtherWise
import com.caldalia.reader.ext.Success
import com.caldalia.reader.ext.no
import com.caldalia.reader.ui.base.kotlin.BaseFragmentKotlin
import me.goldze.mvvmhabit.utils.RegexUtils

class PhoneLoginFragment : BaseFragmentKotlin<FragmentPhoneLoginBinding, PhoneLoginViewModel>() {
    companion object{
        const val TAG = "SampleFragment_"
    }

    /**
     * Kept in a field so onStart can post the same instance that onStop removes.
     */
    private val action: Runnable = Runnable {
        Util.showSoftInput(binding.inputPhone)
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_phone_login
    }

    override fun initParam() {
        super.initParam()
    }

    override fun initView() {
        super.initView()
        addInputDone()
        addTextChange()
    }

    override fun initData() {
        super.initData()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Click events arrive as view ids, and each id maps to one action.
        viewModel.uChange.myOnClick.observe(this, Observer { i: Int? ->
            if (i == R.id.close) {
                Navigation.findNavController(binding.close).popBackStack()
            } else if (i == R.id.clearInput) {
                // Clearing resets the text, hides the tip and puts the line back to its initial
                // value. The enable flag is not changed here.
                viewModel.number.set("")
                viewModel.tipsShow.set(View.INVISIBLE)
                viewModel.line.set("#FFE3E5E6")
            } else if (i == R.id.getCode) {
                viewModel.requestCode()
            }
        })
        viewModel.uChange.myEvent.observe(this, Observer {
            // 7001 is the only value posted on myEvent, and the success callback of requestCode
            // posts it. So by the time this runs, phone has already been assigned.
            if (it == 7001){
                val bundle = Bundle()
                bundle.putString("number", viewModel.phone)
                bundle.putInt("access", 1)
                Navigation.findNavController(binding.getCode).navigate(R.id.phoneCodeFragment, bundle)
            }
        })
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

    override fun createViewModel(): Class<PhoneLoginViewModel> {
        return PhoneLoginViewModel::class.java
    }

    override fun onStart() {
        super.onStart()
        // Shows the keyboard 300 ms after start. onStop removes the pending runnable, so it cannot
        // run once the fragment has stopped.
        binding.inputPhone.postDelayed(action, 300)
    }

    override fun onStop() {
        super.onStop()
        binding.inputPhone.removeCallbacks(action)
    }

    private fun addTextChange() {
        binding.inputPhone.addTextChangedListener(object : TextWatcher{
            // Runs after every edit. Only input of exactly 11 characters is checked with
            // RegexUtils.isMobileSimple. For example, 10 digits keeps the button disabled and
            // shows no tip, while 11 characters that fail the check show the tip.
            override fun afterTextChanged(p0: Editable?) {
                val ext = p0.isNullOrEmpty().no {
                    viewModel.clear.set(View.VISIBLE)
                    if (p0!!.length == 11) {
                        if (RegexUtils.isMobileSimple(p0)) {
                            viewModel.tipsShow.set(View.INVISIBLE)
                            viewModel.line.set("#FFE3E5E6")
                            viewModel.enable.set(true)
                        } else {
                            viewModel.tipsShow.set(View.VISIBLE)
                            viewModel.line.set("#FFFB3F50")
                            viewModel.enable.set(false)
                            // Runs again on each edit that leaves an invalid 11-character value,
                            // so the shake can repeat.
                            startErrorAnim()
                        }
                    } else {
                        viewModel.tipsShow.set(View.INVISIBLE)
                        viewModel.line.set("#FFE3E5E6")
                        viewModel.enable.set(false)
                    }
                }
                // Empty input hides the delete icon
                when (ext) {
                    is Success -> ext.data
                    OtherWise -> viewModel.clear.set(View.INVISIBLE)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }


    /**
     * Loads the shake animation on every call and plays it on errorTip.
     */
    fun startErrorAnim() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.translate_checkbox_shake)
        binding.errorTip.startAnimation(animation)
    }

    private fun addInputDone() {
        // The Done key applies the same rule as the text watcher: the value must be non-empty,
        // exactly 11 characters long and pass isMobileSimple. Any other value is ignored.
        binding.inputPhone.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                viewModel.number.get()?.let {
                    if (!(it.isNullOrEmpty()||it.length != 11 || !RegexUtils.isMobileSimple(it))) {
                        viewModel.requestCode()
                    }
                }
            }
            // Returning false leaves the action unconsumed, so the system's default handling for
            // it still runs.
            false
        }
    }
}
