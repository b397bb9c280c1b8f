/*
 * Drives the screen where a six-character verification code is entered, either to log in by phone
 * (access 1) or, for any other access value, to continue a password reset. Arguments read in
 * initParam choose the path and the tip text. A text watcher and the keyboard's done action both
 * submit once six characters are present. The view model answers through myEvent codes, which
 * become tip text, underline color, a shake animation, a restarted countdown or navigation. A
 * self-reposting countdown shares codeTime and countdownExpired with startTime, onStart and
 * onStop, so it pauses while stopped and resumes afterward.
 */
package com.caldalia.reader.ui.logingroup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.Navigation
import com.cynovel.task.TinyTaskExecutor
import com.github.barteksc.pdfviewer.util.Util
import com.caldalia.reader.R
import com.caldalia.reader.databinding.FragmentPhoneCodeBinding
import com.caldalia.reader.entity.event.LoginBackDataEvent
import com.caldalia.reader.ui.base.kotlin.BaseFragmentKotlin
import io.reactivex.functions.Consumer

class PhoneCodeFragment : BaseFragmentKotlin<FragmentPhoneCodeBinding, PhoneCodeViewModel>() {

    companion object {
        const val TAG = "SampleFragment_"
    }

    /**
     * Seconds left on the resend countdown. 0 means no countdown is running, which is what lets
     * startTime begin a fresh 59-second run.
     */
    private var codeTime = 0
    /**
     * Read with Bundle.getInt, so a missing key yields 0, not null; null only when there are no
     * arguments. Only the value 1 selects the phone-login calls below, and every other value takes
     * the password-reset calls.
     */
    var access: Int? = null
    var username: String? = null
    var aToken: String? = null
    var xToken: String? = null
    var phone: String? = null
    /**
     * Set to 1 just before navigating in the 7005 branch. The text watcher then ignores exactly
     * one afterTextChanged call and sets it back to 0.
     */
    private var startCount = 0
    /**
     * True once the countdown has run out, so onStart does not restart it; startTime clears it
     * when a new run begins.
     */
    private var countdownExpired = false

    /**
     * Countdown tick that reposts itself every second. From startTime's 59 the label shows 58s,
     * 57s and so on down to 1s. The tick that finds codeTime at 1 sets it to 0, marks the
     * countdown expired, enables resend and switches to the view model's green color. Any
     * exception is printed and the chain stops, because nothing reposts it.
     */
    private val codeText = object : Runnable {
        override fun run() {
            try {
                // Returns without reposting, which ends the chain when there is no binding.
                when(binding == null){
                    true -> return
                    else -> {}
                }
                if (codeTime <= 1) {
                    codeTime = 0
                    countdownExpired = true
                    viewModel.count.set("重新发送")
                    viewModel.resendEnable.set(true)
                    viewModel.countColor.set(viewModel.greedColor)
                } else {
                    codeTime--
                    viewModel.count.set("${codeTime}s")
                    TinyTaskExecutor.postToMainThread(this, 1000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Shows the soft keyboard on the code field. It is posted 300 ms after most state changes and
     * removed in onStop.
     */
    private val action = Runnable {
        Util.showSoftInput(binding.inputCode)
    }

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_phone_code
    }

    override fun initParam() {
        super.initParam()
        enableBackPressed = true
        access = arguments?.getInt("access")
        phone = arguments?.getString("number")
        // Only access 2 reads the user name and the two tokens later passed to forgotPwdTwo; any
        // other value leaves them null.
        when (access) {
            2 -> {
                username = arguments?.getString("username")
                aToken = arguments?.getString("aToken")
                xToken = arguments?.getString("xToken")
            }
        }
    }

    override fun initView() {
        super.initView()
        initTips()
        addTextChange()
        addInputDone()
    }

    override fun initData() {
        super.initData()
        isRebuildView = false
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Click ids from the view model. Resend requests a new SMS code when access is 1 and
        // otherwise repeats the first reset step. The countdown restarts only when event 7003
        // comes back, not on the click itself.
        viewModel.uChange.myOnClick.observe(this, { integer ->
            when (integer) {
                R.id.close -> {
                    isRebuildView = false
                    Navigation.findNavController(binding.close).popBackStack()
                }
                R.id.clearInput -> {
                    // Clearing the text also hides the tip and restores the neutral underline,
                    // then reopens the keyboard.
                    viewModel.number.set("")
                    viewModel.line.set("#FFE3E5E6")
                    viewModel.tipsShow.set(View.INVISIBLE)
                    binding.inputCode.postDelayed(action, 300)
                }
                R.id.resend -> {
                    when (access == 1) {
                        true -> {
                            viewModel.getCode(phone = phone)
                        }
                        else -> viewModel.forgotPwdOne(username)
                    }
                }
            }
        })
        // Result codes from the view model. 7001 and 7006 show the same wrong-code tip with the
        // red underline, while 7004 and 7007 show their tips but keep the neutral underline. Every
        // error branch reopens the keyboard and shakes the tip view.
        viewModel.uChange.myEvent.observe(this, { integer ->
            when (integer) {
                7001 -> {
                    viewModel.tips.set("请输入正确的验证码！")
                    viewModel.tipsShow.set(View.VISIBLE)
                    viewModel.line.set("#FFFB3F50")
                    binding.inputCode.postDelayed(action, 300)
                    startErrorAnim()
                }
                7002 -> {
                    viewModel.tipsShow.set(View.INVISIBLE)
                    viewModel.line.set("#FFE3E5E6")
                    // This ends the whole hosting activity rather than popping this fragment.
                    activity?.finish()
                }
                7003 -> {
                    startTime()
                    binding.inputCode.postDelayed(action, 300)
                }
                7004 -> {
                    viewModel.tips.set("验证登录失败！")
                    viewModel.tipsShow.set(View.VISIBLE)
                    viewModel.line.set("#FFE3E5E6")
                    binding.inputCode.postDelayed(action, 300)
                    startErrorAnim()
                }
                7005 -> {
                    // Set before navigating so the next text change, which the watcher would
                    // otherwise treat as input, is skipped once.
                    startCount = 1
                    viewModel.tipsShow.set(View.INVISIBLE)
                    viewModel.line.set("#FFE3E5E6")
                    Bundle().run {
                        // The phone argument is passed on under the key "email". The user name and
                        // token come from the view model, not from this fragment's arguments.
                        putString("email", phone)
                        putString("username", viewModel.userName)
                        putString("aToken", viewModel.accessToken)
                        Navigation.findNavController(binding.resend).navigate(
                            R.id.resetPsdFragment,
                            this
                        )
                    }
                }
                7006 -> {
                    viewModel.tips.set("请输入正确的验证码！")
                    viewModel.tipsShow.set(View.VISIBLE)
                    viewModel.line.set("#FFFB3F50")
                    binding.inputCode.postDelayed(action, 300)
                    startErrorAnim()
                }
                7007 -> {
                    viewModel.tips.set("验证码校验失败！")
                    viewModel.tipsShow.set(View.VISIBLE)
                    viewModel.line.set("#FFE3E5E6")
                    binding.inputCode.postDelayed(action, 300)
                    startErrorAnim()
                }
                7008 -> {
                    // Leaves the screen the same way as the close button and onBackPressed,
                    // clearing isRebuildView before popping.
                    isRebuildView = false
                    Navigation.findNavController(binding.close).popBackStack()
                }
            }
        })
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // A LoginBackDataEvent with code -1 becomes event 7008, so it exits through the same
        // observer branch. Other codes and a null code are ignored.
        viewModel.registerBus(LoginBackDataEvent::class.java, Consumer {
            it.code?.let {
                when (it) {
                    -1 -> {
                        viewModel.uChange.myEvent.value = 7008
                    }
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Skipped once the countdown has expired. If codeTime is still above 0 after onStop removed
        // the tick, the countdown resumes from the remaining seconds instead of restarting.
        if (!countdownExpired) startTime()
        binding.inputCode.postDelayed(action, 300)
    }

    override fun onStop() {
        super.onStop()
        // Both runnables are removed so none fires while stopped; codeTime keeps its value for
        // onStart.
        TinyTaskExecutor.removeMainThreadRunnable(codeText)
        binding.inputCode.removeCallbacks(action)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        isRebuildView = false
        Navigation.findNavController(binding.close).popBackStack()
    }

    override fun createViewModel(): Class<PhoneCodeViewModel> {
        return PhoneCodeViewModel::class.java
    }

    /**
     * Masks the middle of an 11-character number, so "01234567890" becomes "012****7890". A value
     * shorter than 11 characters makes substring throw, which is caught and yields null.
     * Characters past the eleventh are dropped, and null or empty input also yields null.
     */
    private fun getNumber(): String? {
        var tmp: String? = null
        when (phone.isNullOrEmpty()) {
            false -> {
                try {
                    tmp = phone!!.substring(0, 3) + "****" + phone!!.substring(7, 11)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {}
        }
        return tmp
    }

    private fun addTextChange() {
        binding.inputCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                when (startCount) {
                    1 -> {
                        startCount = 0
                        return
                    }
                }
                // Exactly six characters submits, using login when access is 1 and forgotPwdTwo
                // otherwise. Any other non-empty length hides the tip and restores the neutral
                // underline. Empty text only hides the clear button.
                when (p0.isNullOrEmpty()) {
                    false -> {
                        viewModel.clear.set(View.VISIBLE)
                        when (p0?.length) {
                            6 -> {
                                when (access) {
                                    1 -> viewModel.login(phone = phone)
                                    else -> viewModel.forgotPwdTwo(username, aToken, xToken)
                                }
                            }
                            else -> {
                                viewModel.tipsShow.set(View.INVISIBLE)
                                viewModel.line.set("#FFE3E5E6")
                            }
                        }
                    }
                    else -> {
                        viewModel.clear.set(View.INVISIBLE)
                    }
                }
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }
        })
    }

    private fun startErrorAnim() {
        val animErrorRetry = AnimationUtils.loadAnimation(
            this.context,
            R.anim.translate_checkbox_shake
        )
        // Loads the shake animation on each call and plays it on the error tip view.
        binding.errorTips.startAnimation(animErrorRetry)
    }

    private fun addInputDone() {
        binding.inputCode.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                view: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Done repeats the watcher's six-character submit, reading the code from
                // viewModel.number. Both branches return false, so the editor action is never
                // reported as handled.
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        viewModel.number.get()?.let {
                            when (it.isNullOrEmpty()) {
                                false -> {
                                    when (it?.length) {
                                        6 -> {
                                            when (access) {
                                                1 -> viewModel.login(phone = phone)
                                                else -> viewModel.forgotPwdTwo(
                                                    username,
                                                    aToken,
                                                    xToken
                                                )
                                            }
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                        return false
                    }
                    else -> {
                        return false
                    }
                }
            }
        })
    }

    private fun startTime() {
        // A fresh 59 s run begins only when no countdown is active. Otherwise only the tick is
        // reposted, keeping the current remaining time; a queued tick is removed first so only one
        // chain runs.
        when (codeTime == 0) {
            true -> {
                viewModel.resendEnable.set(false)
                viewModel.countColor.set(viewModel.grayColor)
                codeTime = 59
                countdownExpired = false
                viewModel.count.set("${codeTime}s")
                TinyTaskExecutor.postToMainThread(codeText, 1000)
            }
            else -> {
                TinyTaskExecutor.removeMainThreadRunnable(codeText)
                TinyTaskExecutor.postToMainThread(codeText, 1000)
            }
        }
    }

    /**
     * With access 1 the tip names the masked number, falling back to the plain sent text when
     * masking yields null or empty. Otherwise phone is shown unmasked in the other tip text.
     */
    private fun initTips() {
        when (access == 1) {
            true -> {
                getNumber().let {
                    when (it.isNullOrEmpty()) {
                        true -> viewModel.msgTips.set("短信验证码已发送")
                        else -> viewModel.msgTips.set("短信验证码已发送至 $it")
                    }
                }
            }
            else -> {
                when (phone.isNullOrEmpty()) {
                    true -> viewModel.msgTips.set("邮箱验证码已发送")
                    else -> viewModel.msgTips.set("邮箱验证码已发送至 $phone")
                }
            }
        }

    }
}
