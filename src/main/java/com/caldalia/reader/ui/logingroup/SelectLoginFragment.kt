/*
 * Shows a login chooser offering WeChat, QQ, phone and email sign-in, gated by an agreement
 * checkbox. Clicks arrive from the view model as view IDs; each login button sets loginType and
 * calls loginSelect, which either starts that login or first shows a dialog whose agree button
 * ticks the box and continues. initView registers the WeChat API and its refresh receiver once,
 * and onDestroy unregisters that receiver. WeChat results come back over the bus as
 * WxLoginDataEvent, are stored in a volatile field and replayed through event 7002 into
 * viewModel.wxLogin. QQ uses a Tencent instance created in initView, and phone and email navigate
 * to other fragments.
 */
package com.caldalia.reader.ui.logingroup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.navigation.Navigation

import com.cynovel.task.TinyTaskExecutor
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.caldalia.reader.R
import com.caldalia.reader.config.AppConfig
import com.caldalia.reader.databinding.DialogTip5Binding
import com.caldalia.reader.databinding.FragmentSelectLoginBinding
import com.caldalia.reader.entity.event.WxLoginDataEvent
import com.caldalia.reader.entity.server.QQLoginData
import com.caldalia.reader.ext.OtherWise
import com.caldalia.reader.ext.Success
import com.caldalia.reader.logger.MLog
import com.caldalia.reader.ui.base.MyBaseViewModel.ToastType
import com.caldalia.reader.ui.base.kotlin.BaseFragmentKotlin
import com.caldalia.reader.ui.webview.WebviewActivity
import com.caldalia.reader.ui.widget.MyDialog
import com.caldalia.reader.ui.widget.textview.ITextViewSpan
import com.caldalia.reader.ui.widget.textview.TextViewSpan

class SelectLoginFragment :
    BaseFragmentKotlin<FragmentSelectLoginBinding, SelectLoginViewModel>() {

    /**
     * Chosen login method, where 1 is WeChat, 2 is QQ, 3 is phone and 4 is email; startLogin reads
     * it. Its value stays 0 until a login button is tapped, and startLogin does nothing for 0.
     */
    private var loginType = 0

    /**
     * Built on the first showAgreementTips call and reused on later calls, so its buttons and
     * listeners are set up only once.
     */
    private var agreementTips: MyDialog<DialogTip5Binding>? = null

    /** 微信SDK */
    private var iwxapi: IWXAPI? = null

    /**
     * Kept with the context that registered it so onDestroy can unregister the same receiver on
     * that same context.
     */
    private var wxRefreshReceiver: BroadcastReceiver? = null

    private var wxRefreshContext: Context? = null

    /**
     * Written by the bus callback in registerRxBus and read in the 7002 handler; volatile makes
     * the latest write visible to the reader thread.
     */
    @Volatile
    private var wxLoginDataEvent: WxLoginDataEvent? = null

    /** QQ登录实例 */
    private lateinit var mTencent: Tencent

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = R.layout.fragment_select_login

    override fun initParam() {
        super.initParam()
        enableBackPressed = true
    }

    override fun initView() {
        super.initView()
        initAgreement()
        startWx()
        startQQ()
    }

    override fun initData() {
        super.initData()
        isRebuildView = false
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Clicks are delivered as view IDs. Each login button records its type before loginSelect,
        // so the dialog's agree button can later resume the same choice.
        viewModel.uChange.myOnClick.observe(this) {
            when (it) {
                R.id.close -> {
                    isRebuildView = true
                    activity?.finish()
                }
                R.id.wechatLogin -> {
                    loginType = 1
                    loginSelect()
                }
                R.id.qqLogin -> {
                    loginType = 2
                    loginSelect()
                }
                R.id.phoneLogin -> {
                    loginType = 3
                    loginSelect()
                }
                R.id.emailLogin -> {
                    loginType = 4
                    loginSelect()
                }
                R.id.selectAgreement -> {
                    // Toggles the checkbox: when it currently shows boxYes it switches to boxNo,
                    // otherwise to boxYes.
                    viewModel.selectAgreementImg.set(
                        if (checkAgree()) viewModel.boxNo
                        else viewModel.boxYes
                    )
                }
            }
        }
        viewModel.uChange.myEvent.observe(this) {
            when (it) {
                7001 -> {
                    // The view model sets queryState; only the value 1 closes the screen on event
                    // 7001, and any other value leaves it open.
                    val queryState = viewModel.queryState
                    if (queryState == 1) {
                        isRebuildView = false
                        activity?.finish()
                    }
                }
                7002 -> {
                    if (wxLoginDataEvent != null) {
                        // Copied into a local so the state check and the code passed on come from
                        // one event, even if the bus replaces the field meanwhile.
                        val wxLoginDataEvent = wxLoginDataEvent!!
                        if (wxLoginDataEvent.state == 1) {
                            // State 1 means code carries the authorization code; any other state
                            // reuses code as the warning text shown to the user.
                            viewModel.wxLogin(wxLoginDataEvent.code)
                        } else {
                            showMsg(ToastType.WARNING, wxLoginDataEvent.code)
                        }
                    }
                }
            }
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // Instead of acting at once, the event is stored and handling is routed through the
        // myEvent observer as 7002.
        viewModel.registerBus(WxLoginDataEvent::class.java) {
            wxLoginDataEvent = it
            viewModel.uChange.myEvent.setValue(7002)
        }
    }

    override fun createViewModel() = SelectLoginViewModel::class.java

    override fun onBackPressed() {
        super.onBackPressed()
        isRebuildView = true
        activity?.finish()
    }

    override fun onDestroy() {
        // Unregisters on the context saved at registration. If startWx never registered a
        // receiver, both fields are null and nothing happens.
        wxRefreshReceiver?.let { wxRefreshContext?.unregisterReceiver(it) }
        wxRefreshReceiver = null
        wxRefreshContext = null
        super.onDestroy()
    }

    private fun loginSelect() {
        // Agreement is read from the checkbox image, so a ticked box skips the dialog entirely.
        if (checkAgree()) {
            startLogin()
        } else {
            showAgreementTips()
        }
    }

    /**
     * Each link's current color. updateDrawState reads it every time the span is drawn, and a
     * click changes it so a visited link looks different.
     */
    private var userAgreementColor = 0xff496dbf.toInt()
    private var privacyPolicyColor = 0xff496dbf.toInt()

    private fun initAgreement() {
        val userAgreement =
            TextViewSpan(object : ITextViewSpan {
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = userAgreementColor
                }

                override fun onClick(view: View) {
                    userAgreementColor = 0xfffb3f50.toInt()
                    // Rebuilds the label with new span objects, so the changed color shows even
                    // though the span itself does not redraw.
                    initAgreement()
                    val bundle = Bundle()
                    bundle.putString(
                        "TITLE_KEY",
                        "用户协议"
                    )
                    bundle.putString(
                        "URL_KEY",
                        "https://www.docreader.example/privacy/android/as-register-protocol.html"
                    )
                    startActivity(WebviewActivity::class.java, bundle)
                }
            })
        val privacyPolicy =
            TextViewSpan(object : ITextViewSpan {
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = privacyPolicyColor
                }

                override fun onClick(view: View) {
                    privacyPolicyColor = 0xfffb3f50.toInt()
                    initAgreement()
                    val bundle = Bundle()
                    bundle.putString(
                        "TITLE_KEY",
                        "隐私政策"
                    )
                    bundle.putString(
                        "URL_KEY",
                        "https://www.docreader.example/privacy/android/as-privacy-policy.html"
                    )
                    startActivity(WebviewActivity::class.java, bundle)
                }

            })
        val userAgreementSpan = SpannableString("用户协议")
        val privacyPolicySpan = SpannableString("隐私政策")
        // Offsets 0 to 4 cover the whole four-character label string, so the full link text is
        // clickable.
        userAgreementSpan.setSpan(userAgreement, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        privacyPolicySpan.setSpan(privacyPolicy, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.agreementLabel.text = "登录注册代表你同意 "
        binding.agreementLabel.append(userAgreementSpan)
        binding.agreementLabel.append(" 与 ")
        binding.agreementLabel.append(privacyPolicySpan)
        // LinkMovementMethod lets the TextView pass taps to the spans; without it the links are
        // drawn but cannot be clicked.
        binding.agreementLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Builds the same two links as initAgreement, but into the dialog's subtitle with different
     * joining text.
     */
    private fun initAgreementTips(tipLabel: TextView) {
        val userAgreement =
            TextViewSpan(object : ITextViewSpan {
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = userAgreementColor
                }

                override fun onClick(view: View) {
                    userAgreementColor = 0xfffb3f50.toInt()
                    // Updates the main agreement label; the tip label gets its new spans the next
                    // time showAgreementTips runs.
                    initAgreement()
                    val bundle = Bundle()
                    bundle.putString(
                        "TITLE_KEY",
                        "用户协议"
                    )
                    bundle.putString(
                        "URL_KEY",
                        "https://www.docreader.example/privacy/android/as-register-protocol.html"
                    )
                    startActivity(WebviewActivity::class.java, bundle)
                }
            })
        val privacyPolicy =
            TextViewSpan(object : ITextViewSpan {
                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = privacyPolicyColor
                }

                override fun onClick(view: View) {
                    privacyPolicyColor = 0xfffb3f50.toInt()
                    initAgreement()
                    val bundle = Bundle()
                    bundle.putString(
                        "TITLE_KEY",
                        "隐私政策"
                    )
                    bundle.putString(
                        "URL_KEY",
                        "https://www.docreader.example/privacy/android/as-privacy-policy.html"
                    )
                    startActivity(WebviewActivity::class.java, bundle)
                }

            })
        val userAgreementSpan = SpannableString("用户协议")
        val privacyPolicySpan = SpannableString("隐私政策")
        userAgreementSpan.setSpan(userAgreement, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        privacyPolicySpan.setSpan(privacyPolicy, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tipLabel.text = "请先同意 "
        tipLabel.append(userAgreementSpan)
        tipLabel.append(" 和 ")
        tipLabel.append(privacyPolicySpan)
        tipLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun checkAgree(): Boolean {
        // The checkbox image is the only store of agreement here, so the dialog's agree button
        // sets it to boxYes as well.
        return viewModel.selectAgreementImg.get() == viewModel.boxYes
    }

    private fun showAgreementTips() {
        if (agreementTips != null) {
            // On reuse, the subtitle spans are rebuilt before showing, so they use the current
            // link colors.
            val tipLabel  = agreementTips!!.getmBinding().subTitle
            initAgreementTips(tipLabel)
            agreementTips!!.show()
            return
        }
        agreementTips = MyDialog.Builder<DialogTip5Binding>()
            .layoutId(R.layout.dialog_tip5)
            .intercept(object : MyDialog.MyDialogEvent<DialogTip5Binding> {
                override fun getView(mBinding: DialogTip5Binding) {
                    mBinding.title.text = "提示"
                    // Placeholder text; initAgreementTips replaces it with the spanned version two
                    // lines below.
                    mBinding.subTitle.text = "请先同意 用户协议 和 隐私政策"
                    mBinding.leftButton.text = "取消"
                    mBinding.rightButton.text = "同意"
                    initAgreementTips(mBinding.subTitle)
                    mBinding.centerButton.visibility = View.GONE
                    mBinding.spaceRight.visibility = View.GONE
                    mBinding.leftButton.setOnClickListener {
                        // These listeners only run after show, and agreementTips has been assigned
                        // from the builder result before that.
                        agreementTips!!.dismiss()
                    }
                    mBinding.rightButton.setOnClickListener {
                        agreementTips!!.dismiss()
                        // Ticking the box here means later taps go straight to startLogin without
                        // showing the dialog again.
                        viewModel.selectAgreementImg.set(viewModel.boxYes)
                        startLogin()
                    }
                }
            })
            .getDefault(requireContext()) as MyDialog<DialogTip5Binding>
        agreementTips?.window?.setDimAmount(0.5f)
        agreementTips!!.show()
    }

    private fun startLogin() {
        // Any value other than 1 to 4 falls through and does nothing. Phone and email find the nav
        // controller from their own buttons, which sit inside the navigation host.
        when (loginType) {
            1 -> loginWeChat()
            2 -> loginQQ()
            3 -> {
                Navigation.findNavController(binding.phoneLogin)
                    .navigate(R.id.phoneLoginFragment)
            }
            4 -> {
                Navigation.findNavController(binding.emailLogin)
                    .navigate(R.id.emailLoginFragment)
            }
        }
    }

    /** 初始化微信API */
    private fun startWx() {
        // Only the first call creates the API and registers the receiver, so the receiver is never
        // registered twice for the same fragment.
        if (iwxapi == null) {
            iwxapi =
                WXAPIFactory.createWXAPI(
                        requireContext(),
                        AppConfig.APP_ID_WECAHT_LOGIN, true
                )
            iwxapi?. registerApp(AppConfig.APP_ID_WECAHT_LOGIN)
            val broadcastReceiver: BroadcastReceiver =
                object : BroadcastReceiver() {
                    // Registers the app with WeChat again whenever the refresh broadcast arrives.
                    override fun onReceive(context: Context, intent: Intent) {
                        //将该app注册到微信
                        iwxapi!!.registerApp(
                            AppConfig.APP_ID_WECAHT_LOGIN)
                    }
                }
            // Android 13 (API 33) added the export flag argument; RECEIVER_EXPORTED lets a
            // broadcast sent by another app reach this receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                requireContext().registerReceiver(broadcastReceiver,
                    IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED)
            } else {
                requireContext().registerReceiver(
                    broadcastReceiver,
                    IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
                )
            }
            wxRefreshReceiver = broadcastReceiver
            // Saved so onDestroy unregisters on the context that did the registering.
            wxRefreshContext = requireContext()
        }
    }

    /**
     * 微信登录
     */
    private fun loginWeChat() {
        // The install check and sendReq run on TinyTaskExecutor's worker, so only the toast needs
        // to be posted back to the main thread.
        TinyTaskExecutor.execute {
            if (iwxapi!!.isWXAppInstalled) {
                val req = SendAuth.Req()
                // WeChat authorization scope asking for user info; the code granted under it is
                // later handed to viewModel.wxLogin through the WxLoginDataEvent subscription.
                req.scope = "snsapi_userinfo"
                // WeChat returns the state value unchanged with the authorization response.
                req.state = "wechat_sdk_demo_test"
                var result = iwxapi!!.sendReq(req)
                Success(result)
            } else {
                OtherWise
            }.let {
                when (it) {
                    is Success -> it.data
                    is OtherWise -> {
                        // showMsg touches the UI, so it is posted to the main thread instead of
                        // being called from the worker.
                        TinyTaskExecutor.postToMainThread {
                            showMsg(ToastType.WARNING, "您还未安装微信应用!")
                        }
                    }
                }
            }
        }
    }

    /**
     * QQ登录
     */
    private fun loginQQ() {
        // mTencent is lateinit and set in startQQ during initView, which runs before any click can
        // reach loginQQ.
        if (mTencent.isQQInstalled(requireContext())) {
            // Login starts only when no valid session exists; with a valid session the tap does
            // nothing.
            if (!mTencent.isSessionValid) {
                mTencent.login(requireActivity(), "all", object : IUiListener {
                    override fun onComplete(response: Any?) {
                        MLog.d("QQLogin onComplete")
                        // The response is converted with String.valueOf, so a null response
                        // becomes the text "null" before Gson parses it into QQLoginData.
                        val qqLoginData = Gson().fromJson(java.lang.String.valueOf(response),
                            QQLoginData::class.java)
                        if (qqLoginData != null) {
                            MLog.d("QQLogin qqLoginData received")
                        }
                    }

                    override fun onError(e: UiError?) {
                        MLog.d("QQLogin onError")
                        // onError and onWarning show the same failure message, while onCancel has
                        // its own message.
                        showMsg(ToastType.WARNING, "QQ授权登录失败!")
                    }

                    override fun onCancel() {
                        MLog.d("QQLogin onCancel")
                        showMsg(ToastType.WARNING, "取消QQ授权登录!")
                    }

                    override fun onWarning(p0: Int) {
                        MLog.d("QQLogin onWarning")
                        showMsg(ToastType.WARNING, "QQ授权登录失败!")
                    }
                })
            }
        } else {
            showMsg(ToastType.WARNING, "您还未安装QQ应用!")
        }
    }

    private fun startQQ() {
        // Replaces any earlier instance each time initView runs, using the QQ app ID from
        // AppConfig.
        mTencent = Tencent.createInstance(AppConfig.APP_ID_QQ, requireContext())
    }

    companion object {
        const val TAG = "SelectLoginFragment_"
    }

}
