/*
 * Runs the forgot-password step in which the user enters an email address. The email can be
 * prefilled from the fragment arguments. Typing, clearing and the IME Done key update observable
 * fields on ForgotPsdViewModel (email, enable, clear, tip, tipsShow, line), and the layout reads
 * those fields. Tapping getEmailCode or pressing a valid Done calls forgotPwdOne, whose outcome
 * comes back as event 7001. That event either opens phoneCodeFragment with the account's tokens or
 * shows an error tip with a shake animation. Every exit path sets isRebuildView to true before
 * popping the back stack.
 */
package com.caldalia.reader.ui.logingroup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import androidx.navigation.Navigation
import com.github.barteksc.pdfviewer.util.Util
import com.caldalia.reader.R
import com.caldalia.reader.databinding.FragmentForgotPwdBinding
import com.caldalia.reader.entity.event.LoginBackDataEvent
import com.caldalia.reader.ext.no
import com.caldalia.reader.ext.otherWise
import com.caldalia.reader.ext.yes
import com.caldalia.reader.ui.base.kotlin.BaseFragmentKotlin
import io.reactivex.functions.Consumer
import me.goldze.mvvmhabit.utils.RegexUtils

class ForgotPsdFragment :
    BaseFragmentKotlin<FragmentForgotPwdBinding, ForgotPsdViewModel>() {
    companion object {
        const val TAG = "SampleFragment_"
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_forgot_pwd
    }

    override fun initParam() {
        super.initParam()
        enableBackPressed = true
        // Stays null when there are no arguments or no "email" key; in that case autoFillInput
        // fills nothing.
        email = arguments?.getString("email")
    }

    override fun initView() {
        super.initView()
        addTextChange()
        addInputDone()
        autoFillInput()
    }

    override fun initData() {
        super.initData()
        // Starts false here; the close button, event 7008 and onBackPressed each set it back to
        // true right before popBackStack.
        isRebuildView = false
    }

    override fun initViewObservable() {
        super.initViewObservable()

        viewModel?.uChange?.myOnClick?.observe(this) {
            when (it) {
                //点击关闭按钮
                R.id.close -> {
                    isRebuildView = true
                    binding?.close?.let { it1 ->
                        Navigation.findNavController(it1).popBackStack()
                    }
                }
                //清除输入
                R.id.clearInput -> {
                    // Resets the field and its error state to the idle look, then re-runs
                    // checkBtn, which returns false for an empty email and so disables the button.
                    viewModel?.email?.set("")
                    viewModel?.line?.set("#FFE3E5E6")
                    viewModel?.tipsShow?.set(View.INVISIBLE)
                    checkBtn()
                }
                //点击获取邮箱验证码
                R.id.getEmailCode -> {
                    viewModel?.forgotPwdOne()
                }
            }
        }

        viewModel?.uChange?.myEvent?.observe(this) {
            when (it) {
                //进入验证码页面
                7001 -> {
                    // When queryState is null, the let returns null and the otherWise branch is
                    // skipped as well, so nothing happens.
                    viewModel?.queryState?.let { it1 ->
                        (it1 == 1).yes {
                            // phoneCodeFragment receives the email under the key "number", a fixed
                            // access value of 2, and the username and tokens from
                            // forgotPwdOneEntity; any of these strings may be null.
                            val bundle = Bundle()
                            bundle.putInt("access", 2)
                            bundle.putString("number", viewModel?.email?.get())
                            bundle.putString(
                                "username",
                                viewModel?.forgotPwdOneEntity?.username
                            )
                            bundle.putString(
                                "aToken",
                                viewModel?.forgotPwdOneEntity?.access_token
                            )
                            bundle.putString(
                                "xToken",
                                viewModel?.forgotPwdOneEntity?.xd_token
                            )
                            binding?.getEmailCode?.let { view ->
                                Navigation.findNavController(view).navigate(
                                    R.id.phoneCodeFragment, bundle
                                )
                            }
                        }
                    }?.otherWise {
                        // A null errorCode shows no tip at all. Each branch colours the underline,
                        // shows the tip, reopens the keyboard after 100 ms and shakes errorTip.
                        viewModel?.errorCode?.let { it1 ->
                            when (it1) {
                                20003 -> {
                                    //用户没注册
                                    viewModel?.tip?.set("该邮箱未注册！")
                                    viewModel?.tipsShow?.set(View.VISIBLE)
                                    viewModel?.line?.set("#FFFB3F50")
                                    binding?.inputEmail?.postDelayed(action, 100)
                                    startErrorAnim()
                                }

                                20007 -> {
                                    //用户已注销
                                    viewModel?.tip?.set("该账号已注销！")
                                    viewModel?.tipsShow?.set(View.VISIBLE)
                                    viewModel?.line?.set("#FFFB3F50")
                                    binding?.inputEmail?.postDelayed(action, 100)
                                    startErrorAnim()
                                }
                                else -> {
                                    viewModel?.tip?.set("请确认邮箱是否正确！")
                                    viewModel?.tipsShow?.set(View.VISIBLE)
                                    viewModel?.line?.set("#FFFB3F50")
                                    binding?.inputEmail?.postDelayed(action, 100)
                                    startErrorAnim()
                                }
                            }

                        }

                    }
                }
                //关闭当前页面
                7008 -> {
                    // Reached through registerRxBus, which turns a LoginBackDataEvent with code -1
                    // into this event, so a bus-driven close takes the same path as the close
                    // button.
                    isRebuildView = true
                    binding?.close?.let { it1 ->
                        Navigation.findNavController(it1).popBackStack()
                    }
                }
            }
        }
    }


    override fun registerRxBus() {
        super.registerRxBus()
        // Only code -1 is handled; every other event code is ignored.
        viewModel?.registerBus(LoginBackDataEvent::class.java, Consumer { event: LoginBackDataEvent ->
            when (event.code) {
                -1 -> {
                    //关闭当前页面
                    viewModel?.uChange?.myEvent?.value = 7008
                }
            }
        })
    }

    override fun createViewModel(): Class<ForgotPsdViewModel> {
        return ForgotPsdViewModel::class.java
    }

    private var email: String? = null


    /**
     * Same exit steps as the close button, run after the base class handles the back press.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        isRebuildView = true
        binding?.close?.let { it1 ->
            Navigation.findNavController(it1).popBackStack()
        }

    }

    /**
     * One Runnable is shared by onStart (300 ms delay) and the error branches (100 ms delay), so
     * onStop can cancel any pending posts with a single removeCallbacks call.
     */
    private val action = Runnable {
        binding?.inputEmail?.let { Util.showSoftInput(it) }
    }

    override fun onStart() {
        super.onStart()
        binding?.inputEmail?.postDelayed(action, 300)
    }

    override fun onStop() {
        super.onStop()
        // Cancels a pending keyboard show so that it does not fire after the fragment is stopped.
        binding?.inputEmail?.removeCallbacks(action)
    }

    /**
     * 校验邮箱格式
     */
    fun checkEmail(): Boolean {
        // A null or empty email returns false without running the regex; the null check
        // short-circuits before the !! is reached.
        if (viewModel?.email?.get() == null || viewModel?.email?.get()?.isEmpty()!!
        ) {
            return false
        } else {
            return RegexUtils.isEmail(viewModel?.email?.get())
        }
    }
    /**
     * 根据邮箱格式判断按钮是否可用
     */
    private fun checkBtn() {
        // The button is enabled only while the current email passes checkEmail. For example, "abc"
        // leaves the button disabled even though the clear icon is showing.
        checkEmail().yes {
            viewModel?.enable?.set(true)
        }?.otherWise {
            viewModel?.enable?.set(false)
        }
    }

    /**
     * 添加邮箱输入框监听器
     */
    private fun addTextChange() {
        binding?.inputEmail?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // The clear icon depends only on whether the text is empty, while the button state
                // also needs a valid format. Both are recomputed on every edit.
                override fun afterTextChanged(s: Editable?) {
                    s.isNullOrEmpty().no {
                        viewModel?.clear?.set(View.VISIBLE)
                    }?.otherWise {
                        viewModel?.clear?.set(View.INVISIBLE)
                    }
                    checkBtn()
                }
            })
        }
    }

    /**
     * 抖动动画
     */
    private fun startErrorAnim() {
        val shake: Animation = AnimationUtils.loadAnimation(
            context,
            R.anim.translate_checkbox_shake
        )
        // errorTip is null-safe here, so the call does nothing if binding has been released.
        binding?.errorTip?.startAnimation(shake)
    }

    /**
     * 邮箱输入框完成动作监听器
     */
    private fun addInputDone() {
        // Returning false leaves the action unconsumed, so the system still applies its default
        // Done handling after this listener runs.
        binding?.inputEmail?.setOnEditorActionListener({ textView, actionId, keyEvent ->
            when (actionId) {
                //EditorInfo.IME_ACTION_DONE 表示动作“完成”
                EditorInfo.IME_ACTION_DONE -> {
                    //邮箱是否为空
                    viewModel?.email?.get()?.isEmpty()?.no {
                        // An invalid format on Done does nothing here; the user only sees the
                        // disabled button set by checkBtn.
                        checkEmail().yes {
                            viewModel?.forgotPwdOne()
                        }
                    }
                }
            }
            false
        })
    }

    /**
     * 是否自动填充
     */
    private fun autoFillInput() {
        // Runs only when the argument email is non-null and non-empty.
        this.email?.isNotEmpty()?.yes {
            //自动填充邮箱
            viewModel?.email?.set(email)
            //自动填充之后，手动的将光标移动到EditText的结尾
            binding?.inputEmail?.post {
                // Posted so that it runs after the field has taken the new text. The checks are
                // repeated because binding or email may be null by the time the post runs. The
                // selection goes to the email's length, which is the end of the field.
                if (null != binding?.inputEmail && null != email) {
                    binding?.inputEmail?.setSelection(email!!.length)
                }
            }
        }
    }

}
