/*
 * Drives the last step of a password reset: it reads email, username and aToken from the
 * arguments, checks the password typed into inputPwd, and asks ResetPsdViewModel to submit it.
 * Each text change updates the clear button, tip and line colour held in the view model, then sets
 * the submit button's enable flag through checkPwd. The view model reports the result as 7001 or
 * 7002 on uChange.myEvent. On 7001 the fragment posts a LoginBackDataEvent with code -1, and its
 * own bus subscription turns that event into a pop of the back stack.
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
import com.caldalia.reader.entity.event.LoginBackDataEvent
import com.caldalia.reader.databinding.FragmentResetPwdBinding
import com.caldalia.reader.ui.base.kotlin.BaseFragmentKotlin
import io.reactivex.functions.Consumer
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.RegexUtils

class ResetPsdFragment : BaseFragmentKotlin<FragmentResetPwdBinding, ResetPsdViewModel>() {

    companion object {
        const val TAG = "SampleFragment_"
    }

    var email: String? = null

    var username: String? = null

    var aToken: String? = null

    /**
     * Kept in a field so that onStop can remove the same Runnable that onStart posted.
     */
    private val action = Runnable { Util.showSoftInput(binding.inputPwd) }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_reset_pwd
    }

    /**
     * Arguments are read once here. A missing key leaves its field null, and forgotPwdThree then
     * sends nothing, because it needs both username and aToken to be non-empty.
     */
    override fun initParam() {
        super.initParam()
        email = arguments?.getString("email")
        username = arguments?.getString("username")
        aToken = arguments?.getString("aToken")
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
        // The observed value is the id of the clicked view.
        viewModel.uChange.myOnClick.observe(this, Observer {
            when (it) {
                R.id.close -> {
                    Navigation.findNavController(binding.close).popBackStack()
                }
                R.id.clearPwd -> {
                    // Clearing also resets the tip and line to their defaults, and checkBtn then
                    // turns the submit button off, because an empty password fails checkPwd.
                    viewModel.pwd.set("")
                    viewModel.line.set("#FFE3E5E6")
                    viewModel.tipsShow.set(View.INVISIBLE)
                    checkBtn()
                }
                R.id.reset -> {
                    // Submits with the username and aToken taken from the arguments.
                    viewModel.forgotPwdThree(username, aToken)
                }
            }
        })

        viewModel.uChange.myEvent.observe(this, Observer {
            when (it) {
                // Posted by the view model when the request succeeds.
                7001 -> {
                    viewModel.tipsShow.set(View.INVISIBLE)
                    viewModel.line.set("#FFE3E5E6")
                    // The subscription in registerRxBus receives this code -1 and pops this
                    // fragment off the back stack.
                    RxBus.getDefault().post(LoginBackDataEvent(-1, email!!))
                }
                // Posted when the request fails or throws.
                7002 -> {
                    viewModel.tips.set("重置密码失败！")
                    viewModel.tipsShow.set(View.VISIBLE)
                    viewModel.line.set("#FFE3E5E6")
                }
            }
        })
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Handles only code -1; other codes are ignored.
        viewModel.registerBus(
            LoginBackDataEvent::class.java,
            Consumer {
                when (it.code) {
                    -1 -> {
                        Navigation.findNavController(binding.close).popBackStack()
                    }
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Shows the keyboard for inputPwd 300 ms after the fragment starts.
        binding.inputPwd.postDelayed(action, 300)
    }

    override fun createViewModel(): Class<ResetPsdViewModel> {
        return ResetPsdViewModel::class.java
    }

    override fun onStop() {
        super.onStop()
        // Cancels a keyboard request that has not run yet, so it cannot fire after the fragment
        // stops.
        binding.inputPwd.removeCallbacks(action)
    }

    /**
     * Turns the submit button on exactly when checkPwd passes.
     */
    private fun checkBtn() {
        when (checkPwd()) {
            true -> {
                viewModel.enable.set(true)
            }
            else -> {
                viewModel.enable.set(false)
            }
        }
    }

    /**
     * Checks the characters only when the length is 6 to 16, and returns true in every other case.
     * For example, "abc" gives true because its length is outside the range, "abc12!" gives false,
     * and "abc123" gives true.
     */
    fun checkPwdSpecial(): Boolean {
        val pwd = viewModel.pwd.get()
        when (pwd.isNullOrEmpty()) {
            true -> {
            }
            else -> {
                when (pwd!!.length) {
                    in 6..16 -> return RegexUtils.isMatch("^[A-Za-z0-9]+\$", pwd)
                }
            }
        }
        return true
    }

    /**
     * Needs 6 to 16 ASCII letters or digits. For example, "abc12" (5 characters) gives false and
     * "abc123" gives true.
     */
    fun checkPwd(): Boolean {
        val pwd = viewModel.pwd.get()
        when (pwd.isNullOrEmpty()) {
            true -> return false
            else -> {
            }
        }
        return RegexUtils.isMatch("^[A-Za-z0-9]{6,16}\$", pwd)
    }

    private fun addTextChange() {
        binding.inputPwd.addTextChangedListener(object : TextWatcher {
            // After each edit, the clear button is hidden on empty text. Otherwise it is shown,
            // and the tip and line either flag bad characters or return to the default.
            override fun afterTextChanged(s: Editable?) {
                when (s.isNullOrEmpty()) {
                    true -> {
                        viewModel.clear.set(View.INVISIBLE)
                    }
                    else -> {
                        viewModel.clear.set(View.VISIBLE)
                        when (checkPwdSpecial()) {
                            false -> {
                                viewModel.tips.set("密码不能包含中文和特殊字符！")
                                viewModel.tipsShow.set(View.VISIBLE)
                                viewModel.line.set("#FFFB3F50")
                                // Shakes errorTip using the translate_checkbox_shake animation.
                                startErrorAnim()
                            }
                            else -> {
                                viewModel.tipsShow.set(View.INVISIBLE)
                                viewModel.line.set("#FFE3E5E6")
                            }
                        }
                    }
                }
                // Runs on every edit, including one that empties the field, so the button state
                // always follows the current text.
                checkBtn()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    fun startErrorAnim() {
        val shakeAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.translate_checkbox_shake
        )
        binding.errorTip.startAnimation(shakeAnimation)
    }

    private fun addInputDone() {
        // The Done key submits only if the password is non-empty and passes checkPwd. The local
        // username holds the password text, and this.username holds the argument.
        binding.inputPwd.setOnEditorActionListener { _, actionId, _ ->
            when (actionId == EditorInfo.IME_ACTION_DONE) {
                true -> {
                    val username = viewModel.pwd.get()
                    when (username.isNullOrEmpty()) {
                        false -> when (checkPwd()) {
                            true -> {
                                viewModel.forgotPwdThree(this.username,this.aToken)
                            }
                            else -> {}
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }
    }
}
