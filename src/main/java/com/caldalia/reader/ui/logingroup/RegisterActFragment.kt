/*
 * Drives an email registration screen with three inputs, whose values live in the view model's
 * observable fields: an email, a six-character code and a password of 6 to 16 alphanumeric
 * characters. Text watchers and clear buttons validate on every change, toggle the register button
 * and clear errors, while two view-model events report the code request (7001) and the
 * registration (7002). viewModel.errorType tracks the active error (0 none, 1 email, 2 code, 3
 * password), which decides which tip may be hidden and which underline turns red. softInputType
 * picks the field that the delayed action runnable opens the keyboard on, and codeTime drives a
 * 59-second resend countdown.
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
import com.cynovel.task.TinyTaskExecutor
import com.github.barteksc.pdfviewer.util.Util
import com.caldalia.reader.R
import com.caldalia.reader.databinding.FragmentRegisterActBinding
import com.caldalia.reader.entity.event.LoginBackDataEvent
import com.caldalia.reader.ext.OtherWise
import com.caldalia.reader.ext.no
import com.caldalia.reader.ui.base.kotlin.BaseFragmentKotlin
import io.reactivex.functions.Consumer
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.RegexUtils

class RegisterActFragment : BaseFragmentKotlin<FragmentRegisterActBinding, RegisterActViewModel>() {

    companion object {
        const val TAG = "SampleFragment_"
    }

    /**
     * Seconds left on the resend countdown; 0 means no countdown is running, which lets
     * checkGetCode control the get-code button again.
     */
    private var codeTime = 0
    /**
     * Prefill address read from the "email" fragment argument; null when the argument is absent.
     */
    private var email:String? =null
    //软键盘类型
    //1:email     2:code    3:pwd
    private var softInputType = 1
    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
      return R.layout.fragment_register_act
    }

    override fun initParam() {
        super.initParam()
        email = this.arguments?.getString("email")
    }

    override fun initView() {
        super.initView()
        autoFillInput()
        addTextChange()
        addInputDone()
    }

    override fun initData() {
        super.initData()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Clicks arrive as view ids. Each clear button empties its field and drops that field's
        // error if it is the active one. It then re-evaluates the register button and reopens the
        // keyboard on the cleared field after 200 ms.
        viewModel.uChange.myOnClick.observe(this, {
            when (it) {
                R.id.clearEmail -> {
                    viewModel.email.set("")
                    hideTips(1)
                    hideLine()
                    checkBtn()
                    softInputType = 1
                    binding.inputEmail.postDelayed(action, 200)
                }
                R.id.close -> {
                    Navigation.findNavController(binding.close).popBackStack()
                }
                R.id.getCode -> {
                    viewModel.emailCode()
                }
                R.id.clearCode -> {
                    viewModel.code.set("")
                    hideTips(2)
                    hideLine()
                    checkBtn()
                    softInputType = 2
                    binding.inputEmail.postDelayed(action, 200)
                }
                R.id.clearPwd -> {
                    viewModel.pwd.set("")
                    hideTips(3)
                    hideLine()
                    checkBtn()
                    softInputType = 3
                    binding.inputEmail.postDelayed(action, 200)
                }
                R.id.register -> {
                    register()
                }
            }
        })
        viewModel.uChange.myEvent.observe(this, {
            when (it) {
                // Registration result. On success the posted event carries code -1, the value the
                // consumer in registerRxBus answers by popping this fragment off the back stack.
                7002 -> {
                    if (viewModel.queryState == 1) {
                        hideTips(viewModel.errorType)
                        hideLine()
                        RxBus.getDefault().post(LoginBackDataEvent(-1, viewModel.email.get()!!))
                    } else {
                    when(viewModel.errorCode){
                        // Error code 4111 marks the email as already registered and 4207 marks the
                        // code as wrong. Each sets the matching errorType, so showLine reddens
                        // that field's underline and the keyboard returns to it.
                        4111 -> {
                            showTips("该邮箱已注册！")
                            viewModel.errorType = 1
                            showLine()
                            softInputType = 1
                            binding.inputEmail.postDelayed(action, 300)
                        }
                        4207 -> {
                            showTips("验证码错误！")
                            viewModel.errorType = 2
                            showLine()
                            softInputType = 2
                            binding.inputEmail.postDelayed(action, 300)
                        }
                        else -> {
                            // Any other failure first clears the current error, leaving errorType
                            // at 0. The generic tip then shows with all underlines grey, and the
                            // keyboard stays on the current softInputType field.
                            hideTips(viewModel.errorType)
                            hideLine()
                            showTips("邮箱注册失败！")
                            binding.inputEmail.postDelayed(action, 300)
                        }
                    }

                }
                }
                // Result of the code request. Success clears any error, starts or restarts the
                // countdown and focuses the code field; failure is flagged as a code error.
                7001 -> {
                    if (viewModel.queryState == 1) {
                        hideTips(viewModel.errorType)
                        hideLine()
                        startTime()
                        softInputType = 2
                        binding.inputEmail.postDelayed(action, 300)
                    } else {
                        showTips("获取验证码失败！")
                        viewModel.errorType = 2
                        showLine()
                        softInputType = 2
                        binding.inputEmail.postDelayed(action, 300)
                    }
                }
            }
        })
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Only code -1 is acted on here; other LoginBackDataEvent codes are ignored.
        viewModel.registerBus(LoginBackDataEvent::class.java,
                Consumer<LoginBackDataEvent> {
                    //登录流程逻辑处理
                    if (it.code == -1) Navigation.findNavController(binding.close).popBackStack()

                })
    }

    override fun onStart() {
        super.onStart()
        // Recomputes the target field so that returning to the screen opens the keyboard on the
        // first field that is still invalid.
        judgeSoftInputType()
        binding.inputEmail.postDelayed(action, 300)
    }

    override fun onStop() {
        super.onStop()
        // Every post of action goes through inputEmail, so removing it there cancels any pending
        // keyboard request once the fragment stops.
        binding.inputEmail.removeCallbacks(action)
    }

    /**
     * Opens the keyboard on the field chosen by softInputType; 1 and any unknown value fall back
     * to the email field.
     */
    private val action = Runnable {
        when(softInputType){
            2 -> {
                Util.showSoftInput(binding.inputCode)

            }
            3 -> {
                Util.showSoftInput(binding.inputPwd)
            }
            else -> {
                Util.showSoftInput(binding.inputEmail)
            }
        }
    }

    /**
     * Picks the first invalid field in email, code, password order; for example a valid email with
     * the code "12345" gives 2.
     */
    private fun judgeSoftInputType(){
        softInputType = if (!checkEmail()){
            1
        }else if (!checkCode()){
            2
        }else {
            3
        }
    }

    private fun checkEmail():Boolean{
        viewModel.email.get().apply {
            return if (this == null || this.isEmpty()) false else RegexUtils.isEmail(this)
        }
    }

    /**
     * The code is valid only at exactly six characters; its content is not checked.
     */
    private fun checkCode():Boolean{
        viewModel.code.get().apply {
            return if (this == null || this.isEmpty()) false else this.length == 6
        }
    }

    /**
     * Password must be 6 to 16 ASCII letters or digits.
     */
    private fun checkPwd():Boolean{
        viewModel.pwd.get().apply {
            return if (this == null || this.isEmpty()) false else RegexUtils.isMatch("^[A-Za-z0-9]{6,16}$",this)
        }
    }

    //不能包含特殊字符、中文
    private fun checkPwdSpecial():Boolean{
        // Returns true for empty input or a length outside 6..16, so only a length-valid password
        // is tested for forbidden characters. For example "abc12!" fails and shows the tip, while
        // "ab!" passes here and only keeps the register button disabled through checkPwd.
        viewModel.pwd.get().apply {
            if (!(this == null || this.isEmpty()) && this.length in 6..16) {
                return RegexUtils.isMatch("^[A-Za-z0-9]+$",this)
            }
        }
       return true
    }

    private fun checkBtn(){
        // The register button enables only when all three fields pass, the same test register()
        // repeats before sending.
        viewModel.enable.set((checkEmail() && checkPwd() && checkCode()))
    }

    private fun startErrorAnim(){
        // Shakes the error tip each time showTips displays a message.
        val animation: Animation = AnimationUtils.loadAnimation(context, R.anim.translate_checkbox_shake)
        binding.errorTip.startAnimation(animation)
    }

    private fun addTextChange(){
        //账号
        binding.inputEmail.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                viewModel.clearEmail.set(if (s == null || s.isEmpty()) View.INVISIBLE else View.VISIBLE)
                // Editing the email drops only an email error or a generic tip; an active code or
                // password error stays.
                hideTips(1)
                hideLine()
                checkBtn()
                // Re-evaluates the get-code button as the address changes, unless a countdown is
                // running.
                checkGetCode()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        //验证码
        binding.inputCode.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                viewModel.clearCode.set(if (s == null || s.isEmpty()) View.INVISIBLE else View.VISIBLE)
                hideTips(2)
                hideLine()
                checkBtn()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        //密码
        binding.inputPwd.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                viewModel.clearPwd.set(if (s == null || s.isEmpty()) View.INVISIBLE else View.VISIBLE)
                // The block passed to no shows the forbidden-character tip as a password error;
                // when no yields OtherWise the password error is cleared instead.
                checkPwdSpecial().no {
                    showTips("密码不能包含中文和特殊字符！")
                    viewModel.errorType = 3
                    showLine()
                }.let {
                    if (it == OtherWise) {
                        hideTips(3)
                        hideLine()
                    }
                }
                checkBtn()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * Done on a field moves focus to the next one; returning false lets the keyboard's default
     * Done handling continue.
     */
    private fun addInputDone(){
        //账号
        binding.inputEmail.setOnEditorActionListener { v, actionId, event ->
            when (actionId){
                EditorInfo.IME_ACTION_DONE -> {
                    binding.inputCode.requestFocus()
                }
            }
            return@setOnEditorActionListener false
        }
        //验证码
        binding.inputCode.setOnEditorActionListener { v, actionId, event ->
            when (actionId){
                EditorInfo.IME_ACTION_DONE -> {
                    binding.inputPwd.requestFocus()
                }
            }
            return@setOnEditorActionListener false
        }
        //密码
        binding.inputPwd.setOnEditorActionListener { v, actionId, event ->
            when (actionId){
                EditorInfo.IME_ACTION_DONE -> {
                    // Consumes Done when validation fails, so the keyboard stays. A started
                    // registration returns false and falls through to the default handling.
                    return@setOnEditorActionListener !register()
                }
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * Sends the registration only when all three fields are valid and reports whether it was sent.
     */
    private fun register():Boolean{
        if (!(checkEmail() && checkPwd() && checkCode())){
            return false
        }else{
            viewModel.registerEmail()
        }
        return true

    }

    private fun checkGetCode() {
        // While a countdown runs the button stays disabled and grey, so typing cannot re-enable it
        // early.
        if (codeTime !=0) return
        if (checkEmail()) {
            viewModel.resendEnable.set(true)
            viewModel.countColor.set(viewModel.greedColor)
            return
        }
        viewModel.resendEnable.set(false)
        viewModel.countColor.set(viewModel.grayColor)
    }

    private fun autoFillInput(){
        email.isNullOrEmpty().no {
            viewModel.email.set(email)
            // Posted so the cursor moves to the end once the bound text is in the EditText; email
            // is non-empty inside this block.
            binding.inputEmail.post {
                binding.inputEmail.setSelection(email!!.length)
            }
        }

    }

    private fun startTime(){
        // The first request disables the resend button and schedules the first tick one second
        // later.
        if (0 == codeTime) {
            viewModel.resendEnable.set(false)
            viewModel.countColor.set(viewModel.grayColor)
            codeTime = 59
            viewModel.count.set("${codeTime}s")
            // A non-zero codeTime means a countdown is already running; a new code restarts it
            // from 59 on the same tick chain.
            TinyTaskExecutor.postToMainThread(codeText,1000)
        } else {
            codeTime = 59
            viewModel.count.set("${codeTime}s")
        }
    }

    private val codeText = object : Runnable{
        // Each tick lowers codeTime by one and reschedules itself, so the label counts from 59s
        // down to 1s. The tick that finds 1 resets to 0, restores the label and lets checkGetCode
        // re-enable the button, so the wait lasts 59 seconds.
        override fun run() {
            try {
                if (binding == null){
                    return
                }
                if (codeTime <= 1) {
                    codeTime = 0
                    viewModel.count.set("获取验证码")
                    checkGetCode()
                }else{
                    codeTime -= 1
                    viewModel.count.set("${codeTime}s")
                    TinyTaskExecutor.postToMainThread(this,1000)
                }
            }catch (e:Exception){
                // An exception ends the countdown chain, since the next tick is only posted on the
                // normal path.
                e.printStackTrace()
            }
        }

    }

    internal fun showLine(){
        // Resets all underlines to grey, then reddens the one matching errorType; errorType 0
        // leaves all grey.
        viewModel.lineEmail.set("#FFE3E5E6")
        viewModel.lineCode.set("#FFE3E5E6")
        viewModel.linePwd.set("#FFE3E5E6")
        when(viewModel.errorType){
            1 ->{
                viewModel.lineEmail.set("#FFFB3F50")
            }
            2 ->{
                viewModel.lineCode.set("#FFFB3F50")
            }
            3 ->{
                viewModel.linePwd.set("#FFFB3F50")
            }
        }
    }

    private fun hideLine(){
        // Does nothing while an error is active, so it must follow hideTips, which resets
        // errorType; otherwise the red underline stays.
        if (viewModel.errorType != 0) return
        viewModel.lineEmail.set("#FFE3E5E6")
        viewModel.lineCode.set("#FFE3E5E6")
        viewModel.linePwd.set("#FFE3E5E6")
    }

    internal fun showTips(msg:String){
        viewModel.tipsShow.set(View.VISIBLE)
        viewModel.tips.set(msg)
        startErrorAnim()
    }

    private fun hideTips(state:Int){
        // Hides the tip and resets errorType only when no error is active or the active one
        // belongs to state; for example with errorType 2, hideTips(1) returns without change.
        if (state != viewModel.errorType && viewModel.errorType != 0) return
        viewModel.tipsShow.set(View.INVISIBLE)
        viewModel.errorType = 0

    }

    override fun createViewModel(): Class<RegisterActViewModel> {
      return RegisterActViewModel::class.java
    }

}
