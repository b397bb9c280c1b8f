/*
 * Runs an email-and-password login screen whose fields, clear buttons, underline colours and error
 * tip are all held as observables on EmailLoginViewModel and set from here. Text watchers and
 * clear buttons re-validate the input, clear stale errors and toggle the login button, while click
 * ids and numeric events from the view model arrive through two observers set up in
 * initViewObservable. Error state is shared through viewModel.errorType, which showTips, showLine,
 * hideTips and hideLine read and write, so their call order decides whether a tip or red underline
 * survives. Keyboard focus is chosen by setting softInputType and then posting the shared action
 * Runnable with a delay.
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
import com.caldalia.reader.databinding.FragmentEmailLoginBinding
import com.caldalia.reader.entity.event.LoginBackDataEvent
import com.caldalia.reader.logger.MLog
import com.caldalia.reader.ui.base.kotlin.BaseFragmentKotlin
import io.reactivex.functions.Consumer
import me.goldze.mvvmhabit.utils.RegexUtils

class EmailLoginFragment : BaseFragmentKotlin<FragmentEmailLoginBinding, EmailLoginViewModel>() {
    override fun createViewModel(): Class<EmailLoginViewModel> {
        return EmailLoginViewModel::class.java
    }

    companion object {
        const val TAG = "SampleFragment_"
    }

    private var loginBackData: LoginBackDataEvent? = null

    private var softInputType: Int = 1 // 1email,2pwd

    /**
     * The field is read when the Runnable runs, not when it is posted, so the last softInputType
     * assigned before the delay expires decides which field gets the keyboard.
     */
    private val action = Runnable {
        if (softInputType == 1) {
            Util.showSoftInput(binding.inputEmail)
        } else {
            Util.showSoftInput(binding.inputPwd)
        }
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_email_login
    }

    override fun initParam() {
        super.initParam()
        enableBackPressed = true

    }

    override fun initView() {
        super.initView()
        addInputDone()
        addTextChange()

    }

    override fun initData() {
        super.initData()
        isRebuildView = false
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Click ids arrive through the view model rather than through listeners on the views.
        viewModel.uChange.myOnClick.observe(this, Observer {
            when (it) {
                R.id.close -> {
                    isRebuildView = false
                    MLog.d("close1 isRebuildView=${isRebuildView}")
                    Navigation.findNavController(binding.close).popBackStack()
                }
                R.id.clearEmail -> {
                    viewModel.email.set("")
                    hideTips(1)
                    hideLine()
                    checkBtn()
                    softInputType = 1
                    // Posting on inputEmail also works for the password case, because the Runnable
                    // only reads softInputType.
                    binding.inputEmail.postDelayed(action, 200)
                }
                R.id.clearPwd -> {
                    viewModel.pwd.set("")
                    hideTips(2)
                    hideLine()
                    checkBtn()
                    softInputType = 2
                    binding.inputEmail.postDelayed(action, 200)
                }
                R.id.login -> {
                    viewModel.emailLogin()
                }
                R.id.forgotPwd -> {
                    // The email is passed on only when it passes the format check; otherwise the
                    // target screen opens with no arguments.
                    if (checkEmail()) {
                        val bundle = Bundle()
                        bundle.putString("email", viewModel.email.get())
                        Navigation.findNavController(binding.login).navigate(R.id.forgotPsdFragment, bundle)
                    } else {
                        Navigation.findNavController(binding.login).navigate(R.id.forgotPsdFragment)
                    }
                }
                R.id.registerAct -> {
                    if (checkEmail()) {
                        val bundle = Bundle()
                        bundle.putString("email", viewModel.email.get())
                        Navigation.findNavController(binding.login).navigate(R.id.registerActFragment, bundle)
                    } else {
                        Navigation.findNavController(binding.login).navigate(R.id.registerActFragment)
                    }
                }
            }
        })
        viewModel.uChange.myEvent.observe(this, Observer {
            when (it) {
                7001 -> {
                    // 7001 is posted by registerRxBus only after a non-empty LoginBackDataEvent
                    // has been stored, so loginBackData is set by the time this runs.
                    viewModel.email.set(loginBackData?.data)
                    // Dropping any pending post first means only one keyboard request runs, and it
                    // targets the password field because the email is now filled.
                    binding.inputEmail.removeCallbacks(action)
                    hideTips(viewModel.errorType)
                    softInputType = 2
                    binding.inputEmail.postDelayed(action, 200)
                }
                7002 -> {
                    // A queryState of 1 takes the success path, which closes the whole activity
                    // instead of popping this fragment.
                    if (viewModel.queryState == 1) {
                        hideTips(viewModel.errorType)
                        hideLine()
                        isRebuildView = false
                        activity?.finish()
                    } else {
                        when (viewModel.errorCode) {
                            // Error code 4202 clears errorType, so no underline turns red, and it
                            // moves the keyboard to the password field.
                            4202 -> {
                                viewModel.errorType = 0
                                hideLine()
                                showTips("\u90ae\u7bb1\u6216\u5bc6\u7801\u9519\u8bef\uff01")
                                softInputType = 2
                                binding.inputEmail.postDelayed(action, 300)
                            }
                            // Error codes 20003 and 20007 set errorType to 1 before showLine, so
                            // only the email underline turns red and the keyboard returns to the
                            // email field.
                            20003 -> {
                                showTips("\u8be5\u90ae\u7bb1\u672a\u6ce8\u518c\uff01")
                                viewModel.errorType = 1
                                showLine()
                                softInputType = 1
                                binding.inputEmail.postDelayed(action, 300)
                            }
                            20007 -> {
                                showTips("\u8be5\u8d26\u53f7\u5df2\u6ce8\u9500\uff01")
                                viewModel.errorType = 1
                                showLine()
                                softInputType = 1
                                binding.inputEmail.postDelayed(action, 300)
                            }
                            else -> {
                                viewModel.errorType = 0
                                hideLine()
                                showTips("\u90ae\u7bb1\u767b\u5f55\u5931\u8d25\uff01")
                                binding.inputEmail.postDelayed(action, 300)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun registerRxBus() {
        super.registerRxBus()
        viewModel.registerBus(LoginBackDataEvent::class.java, Consumer {
            if (!it.data.isNullOrEmpty()) {
                loginBackData = it
                // Setting the LiveData value routes the event through the same 7001 branch as the
                // observer above.
                viewModel.uChange.myEvent.value = 7001
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The field is chosen on each start: a valid stored email sends the keyboard to the
        // password field, otherwise to the email field.
        judgeSoftInputType()
        binding.inputEmail.postDelayed(action, 300)
    }

    override fun onStop() {
        super.onStop()
        // Removing the pending post stops the keyboard request from running after the fragment has
        // stopped.
        binding.inputEmail.removeCallbacks(action)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        isRebuildView = false
        MLog.d("close2 isRebuildView=${isRebuildView}")
        Navigation.findNavController(binding.close).popBackStack()
    }

    private fun judgeSoftInputType() {
        softInputType = if (checkEmail()) 2 else 1
    }

    /**
     * Null or empty input fails without running the regex.
     */
    private fun checkEmail(): Boolean {
        val email = viewModel.email.get()
        return if (email.isNullOrEmpty()) {
            false
        } else {
            RegexUtils.isEmail(email)
        }
    }

    /**
     * Length is checked inclusively: 5 characters fail, and both 6 and 16 pass.
     */
    private fun checkPwd(): Boolean {
        val pwd = viewModel.pwd.get()
        return if (pwd.isNullOrEmpty()) {
            false
        } else {
            pwd.length in 6..16
        }
    }

    private fun checkBtn() {
        // The login button is enabled only while both fields are valid. For example, a well-formed
        // email with a 5-character password leaves it disabled.
        viewModel.enable.set(checkEmail() && checkPwd())
    }

    private fun startErrorAnim() {
        val errorShake = AnimationUtils.loadAnimation(context, R.anim.translate_checkbox_shake)
        binding.errorTip.startAnimation(errorShake)
    }

    private fun addTextChange() {
        binding.inputEmail.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the field has text.
                viewModel.emailClear.set(if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE)
                // hideTips runs before hideLine, because hideLine acts only once errorType has
                // been reset to 0.
                hideTips(1)
                hideLine()
                checkBtn()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
        binding.inputPwd.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.pwdClear.set(if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE)
                hideTips(2)
                hideLine()
                checkBtn()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
    }

    private fun addInputDone() {
        binding.inputEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.inputPwd.requestFocus()
            }
            false
        }
        binding.inputPwd.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Keep the keyboard event when the input is not valid yet
                if (login()) {
                    // The login request is sent here only when both checks pass, the same rule
                    // checkBtn uses for the button.
                    viewModel.emailLogin()
                    false
                } else {
                    true
                }
            } else {
                false
            }
        }
    }

    private fun login(): Boolean {
        return (checkEmail() && checkPwd())
    }

    private fun showLine() {
        // Both underlines are reset first, so at most one is red afterwards: the email line for
        // errorType 1, the password line for 2, and neither for 0.
        viewModel.emailLine.set("#FFE3E5E6")
        viewModel.pwdLine.set("#FFE3E5E6")
        when (viewModel.errorType) {
            1 -> {
                viewModel.emailLine.set("#FFFB3F50")
            }
            2 -> {
                viewModel.pwdLine.set("#FFFB3F50")
            }
        }
    }

    private fun hideLine() {
        // Underlines are reset only when no field-specific error is active. This keeps an email
        // error's red line while the password is being edited.
        if (viewModel.errorType == 0) {
            viewModel.emailLine.set("#FFE3E5E6")
            viewModel.pwdLine.set("#FFE3E5E6")
        }
    }

    private fun showTips(msg: String) {
        // The tip is made visible and filled, then shaken with the animation.
        viewModel.errorShow.set(View.VISIBLE)
        viewModel.error.set(msg)
        startErrorAnim()
    }

    private fun hideTips(state: Int) {
        // The tip is hidden only if the caller's field owns the error or no field does. For
        // example, with errorType 1, editing the password calls hideTips(2); because 2 differs
        // from 1 and 1 is not 0, it returns and the tip stays. Editing the email calls
        // hideTips(1), which hides the tip and resets errorType to 0.
        if (state != viewModel.errorType && viewModel.errorType != 0) {
            return
        } else {
            viewModel.errorShow.set(View.INVISIBLE)
            viewModel.errorType = 0
        }
    }


}
