/*
 * Shows a membership purchase screen. It asks the view model for the plan list, lays the returned
 * plans out on three price cards, lets the user pick a card and a pay way, and then starts an
 * Alipay or WeChat order for the chosen plan. Control runs through the view model's myEvent codes:
 * 7001 fills the cards, 7003 and 7004 pass the created order to the payment SDK, and 7005 or 7006
 * report the checked order status, post an OpenMemberState on RxBus and show a toast. Clicks
 * arrive as view ids on myOnClick and are ignored until the plan list has loaded. selectPkg,
 * selectPay and selectNum hold the on-screen choice and map each card to an index in
 * viewModel.listSetMeals; showSelectPay runs before showSelectPkg because the first may force the
 * pay way that the second reads.
 */
package com.caldalia.reader.ui.trialpay

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import com.cynovel.task.TinyTaskExecutor
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.caldalia.reader.R
import com.caldalia.reader.config.AppConfig
import com.caldalia.reader.config.UmengEventConfig
import com.caldalia.reader.databinding.ActivityTrialPayBinding
import com.caldalia.reader.databinding.DialogAgreementTrialPayBinding
import com.caldalia.reader.databinding.DialogSelectPayWayBinding
import com.caldalia.reader.entity.event.OpenMemberState
import com.caldalia.reader.entity.zhifu.PayResult
import com.caldalia.reader.helper.MobclickAgentHelper
import com.caldalia.reader.manager.pay.AlipayPayManager
import com.caldalia.reader.manager.pay.WechatPayManager
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import com.caldalia.reader.ui.webview.WebviewActivity
import com.caldalia.reader.ui.widget.MyBSDialog
import com.caldalia.reader.ui.widget.MyDialog
import com.caldalia.reader.ui.widget.textview.ITextViewSpan
import com.caldalia.reader.ui.widget.textview.TextViewSpan
import com.caldalia.reader.utils.MyUtils
import me.goldze.mvvmhabit.bus.RxBus

class TrialPayActivity : BaseActivityKotlin<ActivityTrialPayBinding, TrialPayViewModel>() {
    /**
     * Set to true only by refreshView once the plan list has arrived. Every card, pay-way and pay
     * click returns early while it is false, so no order can be built from an unfilled selectNum.
     */
    private var isRequestSuccess = false
    /**
     * Card the user has chosen: 0, 1 or 2, matching payGroup1 to payGroup3 and the slots of
     * selectNum. refreshView resets it to 0 in trial mode and to 1 otherwise.
     */
    private var selectPkg = 0
    /**
     * Draw color of the first agreement link. A click on the link changes it and rebuilds the
     * footer, so the link shows as visited. The link in the agreement dialog reads the same field.
     */
    private var userAgreementColor = "#989898"
    /**
     * Same as userAgreementColor, for the second agreement link.
     */
    private var userAgreementColor2 = "#989898"
    //1：微信，0：支付宝
    private var selectPay = 1
    /**
     * Slot i holds the index into viewModel.listSetMeals of the plan shown on card i+1. A slot
     * stays -1 when no plan matched that card, and the pay click then does nothing. Example: a
     * non-trial list of [year×1, month×6, perpetual×1] gives [1, 0, 2].
     */
    private var selectNum = intArrayOf(-1, -1, -1) //当前用户可以看到的费用列表下标，-1表示没有
    /**
     * Assigned in showAgreement before show(). Its confirm listener reads this field, so the
     * dialog must be built before anything touches it.
     */
    private lateinit var agreementPayDialog: MyDialog<DialogAgreementTrialPayBinding>
    /**
     * Null until the pay-way sheet is first opened. Each opening builds a new sheet and stores it
     * here.
     */
    private var selectPayDialog: MyBSDialog<DialogSelectPayWayBinding>? = null
    /**
     * Posted with a 1500 ms delay on each accepted pay click. viewModel.isClick is the guard
     * against double orders, and this is the only place shown that clears it; onDestroy removes
     * the pending task.
     */
    private val setClick = Runnable {
        //点击过一次之后1.5秒后恢复点击状态
        viewModel.isClick = false
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_trial_pay
    }

    override fun initParam() {
        super.initParam()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Logs the page-display analytics event before the agreement footer is built.
        MobclickAgentHelper.onEvent(this, "user_iap_display_page", UmengEventConfig.PAY_LABEL)
        initAgreement()
    }

    override fun initStatusBar() {
        // Makes both system bars transparent with dark icons and lays the content under them in
        // full screen, while keeping the bars shown.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .transparentBar()
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .fullScreen(true)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
    }

    override fun initData() {
        super.initData()
        // Shows loading before requesting the plan list. The reply arrives later as event 7001 or
        // 7002 on myEvent.
        showLoading()
        viewModel.getPlanList()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //请求返回
        viewModel.uChange.myEvent.observe(this, { integer: Int? ->
            if (integer == 7001) { //套餐列表获取成功
                refreshView()
            } else if (integer == 7002) { //套餐列表获取失败
                // Without a plan list there is nothing to show, so the screen closes.
                finish()
            } else if (integer == 7003) { //支付宝下单成功
                //调起支付
                AlipayPayManager(this, object : AlipayPayManager.AlipayCallback {
                    //支付回调
                    override fun status(payResult: PayResult) {
                        // Whatever the SDK reports, the server is queried for the same order id.
                        // The boolean only tells queryPayStatus whether the SDK returned 9000, and
                        // the call runs on the main thread through TinyTaskExecutor.
                        val resultStatus = payResult.resultStatus
                        TinyTaskExecutor.postToMainThread {
                            // 判断resultStatus 为9000则代表支付成功
                            if (TextUtils.equals(resultStatus, "9000")) {
                                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                                viewModel.queryPayStatus(viewModel.payOrderEntity!!.id, true)
                            } else {
                                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                                viewModel.queryPayStatus(viewModel.payOrderEntity!!.id, false)
                            }
                        }
                    }
                }).payV2(viewModel.payOrderEntity!!.url)
            } else if (integer == 7004) { //微信下单成功
                //微信支付
                val ext = viewModel.payOrderEntity!!.ext
                // If the order has no ext block, nothing follows: there is no SDK call and no
                // status query, and the pay button becomes usable again after 1.5 s.
                if (ext != null) {
                    //设置微信appId
                    AppConfig.APP_ID_WECAHT = ext.appId
                    // The same appId goes to the manager, to toPay and to AppConfig. The other
                    // order fields are passed on as the server returned them.
                    val wechatPayManager = WechatPayManager(this, ext.appId)
                    wechatPayManager.toPay(ext.appId, ext.partnerId, ext.prepayId, ext.packageX, ext.nonceStr,
                            ext.timeStamp, ext.sign)
                }
            } else if (integer == 7005) { //支付状态查询成功
                // Only status 4 counts as a paid order. Any other value is handled as a failed
                // purchase.
                if (viewModel.payStatusEntity!!.status != 4) {
                    RxBus.getDefault().post(OpenMemberState(2)) //通知支付失败
                    showMsg(MyBaseViewModel.ToastType.ERROR, "\u8d2d\u4e70\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
                } else {
                    MobclickAgentHelper.onEvent(this, "user_iap_purchase_success", UmengEventConfig.PAY_LABEL)
                    RxBus.getDefault().post(OpenMemberState(1)) //通知支付成功
                    // On success, MyUtils.clearFileState runs after the success event is posted
                    // and before the toast and finish.
                    MyUtils.clearFileState()
                    showMsg(MyBaseViewModel.ToastType.SUCCESS, "\u8d2d\u4e70\u6210\u529f\uff0c\u5df2\u5347\u7ea7\u81f3\u4e13\u4e1a\u7248")
                    finish()
                }
            } else if (integer == 7006) { //支付状态查询失败
                // A failed status query is reported the same way as an unpaid order. The screen
                // stays open so the user can try again.
                RxBus.getDefault().post(OpenMemberState(2)) //通知支付失败
                showMsg(MyBaseViewModel.ToastType.ERROR, "\u8d2d\u4e70\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            }
        })
        // Clicks arrive as view ids. Every id except close is ignored until isRequestSuccess is
        // true.
        viewModel.uChange.myOnClick.observe(this, { itemId: Int? ->
            if (itemId == R.id.close) {
                finish()
            } else if (itemId == R.id.payGroup1) {
                if (!isRequestSuccess) {
                    return@observe
                }
                // showSelectPay runs first because in trial mode card 0 forces Alipay.
                // showSelectPkg then draws the tip for the pay way that results.
                selectPkg = 0
                showSelectPay()
                showSelectPkg()
            } else if (itemId == R.id.payGroup2) {
                if (!isRequestSuccess) {
                    return@observe
                }
                selectPkg = 1
                showSelectPay()
                showSelectPkg()
            } else if (itemId == R.id.payGroup3) {
                if (!isRequestSuccess) {
                    return@observe
                }
                selectPkg = 2
                showSelectPay()
                showSelectPkg()
            } else if (itemId == R.id.payWayGroup) {
                if (!isRequestSuccess) {
                    return@observe
                }
                showSelectPayWay()
            } else if (itemId == R.id.pay) {
                if (!isRequestSuccess) {
                    return@observe
                }
                // Maps the chosen card to its plan's position in listSetMeals.
                val planIndex = selectNum[selectPkg]
                //如果当前档位没有展示，直接返回
                if (planIndex == -1) {
                    return@observe
                }
                // The first accepted click sets isClick and schedules setClick. Any further click
                // in the next 1500 ms returns here, even when the order request fails quickly.
                if (viewModel.isClick) {
                    return@observe
                }
                viewModel.isClick = true
                TinyTaskExecutor.execute(setClick, 1500)
                MobclickAgentHelper.onEvent(this, "user_iap_purchase_clicked", UmengEventConfig.PAY_LABEL)
                if ("10010003" == MyUtils.QD) { //该渠道需先弹出协议框
                    showAgreement(planIndex)
                } else {
                    // Other channels start the order at once with the same plan index.
                    startPay(planIndex)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending setClick so it does not run after the screen is gone.
        TinyTaskExecutor.removeTask(setClick)
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

    /**
     * Builds the footer from a plain lead-in and two clickable spans joined by a plain separator.
     * Each call replaces the whole text, so a link click can call it again to redraw with the new
     * color.
     */
    private fun initAgreement() {
        val textViewSpan = TextViewSpan(object : ITextViewSpan {
            override fun updateDrawState(textPaint: TextPaint) {
                // The color is read from the field at draw time. Changing the field and rebuilding
                // the text therefore recolors the link.
                textPaint.color = Color.parseColor(userAgreementColor)
                textPaint.isUnderlineText = false //去掉下划线
            }

            override fun onClick(view: View) {
                // Marks the link as visited, rebuilds the footer and opens the agreement page in
                // WebviewActivity, passing the title and URL as extras.
                userAgreementColor = "#FB3F50"
                initAgreement()
                startActivity(viewModel.getIntent(this@TrialPayActivity, WebviewActivity::class.java)
                        .putExtra("TITLE_KEY", "\u4f1a\u5458\u670d\u52a1\u534f\u8bae")
                        .putExtra("URL_KEY", "https://www.reader-app.example/privacy/android/as-vip-agreement.html").build())
            }
        })
        val textViewSpan2 = TextViewSpan(object : ITextViewSpan {
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = Color.parseColor(userAgreementColor2)
                textPaint.isUnderlineText = false //去掉下划线
            }

            override fun onClick(view: View) {
                userAgreementColor2 = "#FB3F50"
                initAgreement()
                startActivity(viewModel.getIntent(this@TrialPayActivity, WebviewActivity::class.java)
                        .putExtra("TITLE_KEY", "\u81ea\u52a8\u7eed\u8d39\u670d\u52a1\u534f\u8bae")
                        .putExtra("URL_KEY", "https://www.reader-app.example/privacy/renewal.html").build())
            }
        })
        val spannableString1 = SpannableString("\u300a\u4f1a\u5458\u670d\u52a1\u534f\u8bae\u300b")
        // The span covers all 8 characters of the string, so the whole bracketed title is
        // clickable. The end index must change if the string does.
        spannableString1.setSpan(textViewSpan, 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val spannableString2 = SpannableString("\u300a\u81ea\u52a8\u7eed\u8d39\u670d\u52a1\u534f\u8bae\u300b")
        // The span covers all 10 characters of this string, for the same reason as above.
        spannableString2.setSpan(textViewSpan2, 0, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.agreement.text = "\u5f00\u901a\u524d\u8bf7\u9605\u8bfb"
        binding.agreement.append(spannableString1)
        binding.agreement.append("\u548c")
        binding.agreement.append(spannableString2)
        // LinkMovementMethod routes taps on the text to the spans' onClick. Without it the links
        // draw but do nothing.
        binding.agreement.movementMethod = LinkMovementMethod.getInstance()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshView() {
        // The reply can arrive after the screen started closing. In that case nothing is drawn and
        // isRequestSuccess stays false.
        if (isFinishing) {
            return
        }
        isRequestSuccess = true //请求成功
        // The two modes put the same plans on different cards. In trial mode, year×1 goes on card
        // 1 with its firstPrice and a fixed one-day label, month×6 on card 2 and perpetual×1 on
        // card 3. Otherwise, month×6 is card 1, year×1 is card 2 and perpetual×1 is card 3.
        if (viewModel.isTrail) {
            //试用模式的档位
            val entities = viewModel.listSetMeals
            // index counts every entity, matched or not, so it always equals the entity's position
            // in listSetMeals.
            var index = -1
            // An empty list leaves all three slots of selectNum at -1, so the pay button never
            // starts an order.
            for (entity in entities!!) {
                index++
                if ("perpetual" == entity.cycle && 1 == entity.quantity) {
                    binding.payPrice3.text = "\uffe5" + MyUtils.formatDouble(entity.price)
                    binding.payPrice33.text = "\uffe5" + MyUtils.formatDouble(entity.price)
                    binding.payTime3.text = "${entity.plan}"
                    binding.payTime33.text = "${entity.plan}"
                    // Card 3 shows a fixed per-day text here instead of one computed from the
                    // price.
                    binding.payDescribe3.text = "\uffe50.01/\u5929"
                    binding.payDescribe33.text = "\uffe50.01/\u5929"
                    selectNum[2] = index
                } else if ("year" == entity.cycle && 1 == entity.quantity) {
                    // This card shows firstPrice. The Alipay tip that showSelectPkg builds for
                    // card 0 uses price instead.
                    binding.payPrice1.text = "\uffe5" + MyUtils.formatDouble(entity.firstPrice)
                    binding.payPrice11.text = "\uffe5" + MyUtils.formatDouble(entity.firstPrice)
                    binding.payPrice111.text = "\uffe5" + MyUtils.formatDouble(entity.firstPrice)
                    //展示1天的费用信息
                    binding.payTime1.text = "1\u5929"
                    binding.payTime11.text = "1\u5929"
                    binding.payTime111.text = "1\u5929"
                    binding.payDescribe1.text = "\u4e13\u4e1a\u7248\u8bd5\u7528"
                    binding.payDescribe11.text = "\u4e13\u4e1a\u7248\u8bd5\u7528"
                    binding.payDescribe111.text = "\u4e13\u4e1a\u7248\u8bd5\u7528"
                    selectNum[0] = index
                } else if ("month" == entity.cycle && 6 == entity.quantity) {
                    binding.payPrice2.text = "\uffe5" + MyUtils.formatDouble(entity.price)
                    binding.payPrice22.text = "\uffe5" + MyUtils.formatDouble(entity.price)
                    binding.payPrice222.text = "\uffe5" + MyUtils.formatDouble(entity.price)
                    binding.payTime2.text = "${entity.plan}"
                    binding.payTime22.text = "${entity.plan}"
                    binding.payTime222.text = "${entity.plan}"
                    //算每天的价格
                    val avePrice = entity.price / 180.0
                    binding.payDescribe2.text = "\uffe5" + MyUtils.formatDouble(avePrice) + "/\u5929"
                    binding.payDescribe22.text = "\uffe5" + MyUtils.formatDouble(avePrice) + "/\u5929"
                    binding.payDescribe222.text = "\uffe5" + MyUtils.formatDouble(avePrice) + "/\u5929"
                    selectNum[1] = index
                }
            }
            // Trial mode opens on card 0 with WeChat set. showSelectPay then switches selectPay to
            // Alipay, because card 0 in trial mode allows only Alipay.
            selectPkg = 0
            selectPay = 1
            showSelectPay()
            showSelectPkg()
        } else {
            val entities = viewModel.listSetMeals
            var index = -1
            for (entity in entities!!) {
                index++
                if ("perpetual" == entity.cycle && 1 == entity.quantity) {
                    binding.payPrice3.text = "\uffe5" + MyUtils.formatDouble(entity.price)
                    binding.payPrice33.text = "\uffe5" + MyUtils.formatDouble(entity.price)
                    binding.payTime3.text = "${entity.plan}"
                    binding.payTime33.text = "${entity.plan}"
                    binding.payDescribe3.text = "\uffe50.01/\u5929"
                    binding.payDescribe33.text = "\uffe50.01/\u5929"
                    selectNum[2] = index
                    // continue skips the remaining checks for this entity. The trial branch gets
                    // the same effect with else if.
                    continue
                }
                if ("year" == entity.cycle && 1 == entity.quantity) {
                    binding.payPrice2.text = "\uffe5" + MyUtils.formatDouble(entity.price)
                    binding.payPrice22.text = "\uffe5" + MyUtils.formatDouble(entity.price)
                    binding.payPrice222.text = "\uffe5" + MyUtils.formatDouble(entity.price)
                    binding.payTime2.text = "\u4e00\u5e74"
                    binding.payTime22.text = "\u4e00\u5e74"
                    binding.payTime222.text = "\u4e00\u5e74"
                    //算每天的价格
                    val avePrice = entity.price / 366.0
                    binding.payDescribe2.text = "\uffe5" + MyUtils.formatDouble(avePrice) + "/\u5929"
                    binding.payDescribe22.text = "\uffe5" + MyUtils.formatDouble(avePrice) + "/\u5929"
                    binding.payDescribe222.text = "\uffe5" + MyUtils.formatDouble(avePrice) + "/\u5929"
                    selectNum[1] = index
                    continue
                }
                if ("month" == entity.cycle && 6 == entity.quantity) {
                    binding.payPrice1.text = "\uffe5" + MyUtils.formatDouble(entity.price)
                    binding.payPrice11.text = "\uffe5" + MyUtils.formatDouble(entity.price)
                    binding.payPrice111.text = "\uffe5" + MyUtils.formatDouble(entity.price)
                    binding.payTime1.text = "${entity.plan}"
                    binding.payTime11.text = "${entity.plan}"
                    binding.payTime111.text = "${entity.plan}"
                    //算每天的价格
                    val avePrice = entity.price / 183.0
                    binding.payDescribe1.text = "\uffe5" + MyUtils.formatDouble(avePrice) + "/\u5929"
                    binding.payDescribe11.text = "\uffe5" + MyUtils.formatDouble(avePrice) + "/\u5929"
                    binding.payDescribe111.text = "\uffe5" + MyUtils.formatDouble(avePrice) + "/\u5929"
                    selectNum[0] = index
                }
            }
            // Non-trial mode opens on card 1, the year×1 plan, with WeChat chosen.
            selectPkg = 1
            selectPay = 1
            showSelectPay()
            showSelectPkg()
        }
    }

    /**
     * 选中的套餐改变
     */
    private fun showSelectPkg() {
        // Each card has a plain view and one or two selected variants (payCard11/111, 22/222, 33).
        // All are reset to plain first; then only the chosen card swaps in the variant for the
        // current mode.
        binding.payCard1.visibility = View.VISIBLE
        binding.payCard11.visibility = View.GONE
        binding.payCard111.visibility = View.GONE
        binding.payCard2.visibility = View.VISIBLE
        binding.payCard22.visibility = View.GONE
        binding.payCard222.visibility = View.GONE
        binding.payCard3.visibility = View.VISIBLE
        binding.payCard33.visibility = View.GONE
        // Any exception while filling the tip is printed and dropped. The card visibility set
        // above is kept.
        try {
            if (selectPkg == 2) {
                binding.payCard3.visibility = View.GONE
                binding.payCard33.visibility = View.VISIBLE
                binding.tips.text = ""
                binding.pay.text = "\u7acb\u5373\u5f00\u901a"
            } else if (selectPkg == 1) {
                // In both modes only Alipay gets a renewal tip built from the plan's price. WeChat
                // clears the tip.
                if (viewModel.isTrail) {
                    binding.payCard2.visibility = View.GONE
                    binding.payCard22.visibility = View.VISIBLE
                    binding.payCard222.visibility = View.GONE
                    if (selectPay == 0) { //支付宝
                        val planIndex = selectNum[1]
                        if (planIndex == -1) {
                            binding.tips.text = ""
                        } else {
                            binding.tips.text = "\u5230\u671f\u540e\u6309\u7167\uffe5" + MyUtils.formatDouble(viewModel.listSetMeals!![planIndex]!!.price) + "/\u534a\u5e74\u81ea\u52a8\u7eed\u8d39\uff0c\u53ef\u968f\u65f6\u53d6\u6d88"
                        }
                    } else {
                        binding.tips.text = ""
                    }
                    binding.pay.text = "\u7acb\u5373\u5f00\u901a"
                } else {
                    binding.payCard2.visibility = View.GONE
                    binding.payCard22.visibility = View.GONE
                    binding.payCard222.visibility = View.VISIBLE
                    if (selectPay == 0) { //支付宝
                        val planIndex = selectNum[1]
                        if (planIndex == -1) {
                            binding.tips.text = ""
                        } else {
                            binding.tips.text = "\u5230\u671f\u540e\u6309\u7167\uffe5" + MyUtils.formatDouble(viewModel.listSetMeals!![planIndex]!!.price) + "/\u5e74\u81ea\u52a8\u7eed\u8d39\uff0c\u53ef\u968f\u65f6\u53d6\u6d88"
                        }
                    } else {
                        binding.tips.text = ""
                    }
                    binding.pay.text = "\u7acb\u5373\u5f00\u901a"
                }
            } else {
                // Card 0 in trial mode is the only case that sets a different pay button text.
                if (viewModel.isTrail) {
                    binding.payCard1.visibility = View.GONE
                    binding.payCard11.visibility = View.VISIBLE
                    binding.payCard111.visibility = View.GONE
                    if (selectPay == 0) {
                        val planIndex = selectNum[0]
                        if (planIndex == -1) {
                            binding.tips.text = ""
                        } else {
                            binding.tips.text = "\u8bd5\u7528\u5230\u671f\u540e\u6309\u7167\uffe5" + MyUtils.formatDouble(viewModel.listSetMeals!![planIndex]!!.price) + "/\u5e74\u81ea\u52a8\u7eed\u8d39\uff0c\u53ef\u968f\u65f6\u53d6\u6d88"
                        }
                    } else {
                        binding.tips.text = ""
                    }
                    binding.pay.text = "\u7acb\u5373\u8bd5\u7528"
                } else {
                    binding.payCard1.visibility = View.GONE
                    binding.payCard11.visibility = View.GONE
                    binding.payCard111.visibility = View.VISIBLE
                    if (selectPay == 0) {
                        val planIndex = selectNum[0]
                        if (planIndex == -1) {
                            binding.tips.text = ""
                        } else {
                            binding.tips.text = "\u5230\u671f\u540e\u6309\u7167\uffe5" + MyUtils.formatDouble(viewModel.listSetMeals!![planIndex]!!.price) + "/\u534a\u5e74\u81ea\u52a8\u7eed\u8d39\uff0c\u53ef\u968f\u65f6\u53d6\u6d88"
                        }
                    } else {
                        binding.tips.text = ""
                    }
                    binding.pay.text = "\u7acb\u5373\u5f00\u901a"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 当前默认支付方式
     */
    private fun showSelectPay() {
        //选中微信或者支付宝
        if (viewModel.isTrail && selectPkg == 0) { //试用模式只能自动续费
            // This write to selectPay stays in place: choosing another card afterwards does not
            // restore WeChat.
            selectPay = 0
            // INVISIBLE keeps the chooser marker's space in the layout, so the pay-way row does
            // not shift when it hides.
            binding.paySelectimg.visibility = View.INVISIBLE
        } else {
            binding.paySelectimg.visibility = View.VISIBLE
        }
        binding.payWay.text = if (selectPay == 1) "\u5fae\u4fe1" else "\u652f\u4ed8\u5b9d"
    }

    /**
     * 选择支付方式
     */
    private fun showSelectPayWay() {
        if (viewModel.isTrail && selectPkg == 0) { //试用模式只能自动续费
            return
        }
        // The previous sheet, if any, goes to repeatShowDialog before the field is overwritten
        // with a new one.
        repeatShowDialog(selectPayDialog)
        selectPayDialog = MyBSDialog.Builder<DialogSelectPayWayBinding>()
                .layoutId(R.layout.dialog_select_pay_way)
                .intercept(object : MyBSDialog.GeneralDialogEvent<DialogSelectPayWayBinding> {
                    override fun getView(bind: DialogSelectPayWayBinding) {
                        bind.close.setOnClickListener { selectPayDialog!!.dismiss() }
                        // Each choice sets selectPay, marks the matching check, redraws the pay
                        // row and then the tip in the usual order, and closes the sheet.
                        bind.zfbGroup.setOnClickListener {
                            selectPay = 0
                            bind.wxSelect.visibility = View.GONE
                            bind.zfbSelect.visibility = View.GONE
                            if (selectPay == 1) {
                                bind.wxSelect.visibility = View.VISIBLE
                            } else {
                                bind.zfbSelect.visibility = View.VISIBLE
                            }
                            showSelectPay()
                            showSelectPkg()
                            selectPayDialog!!.dismiss()
                        }
                        bind.wxGroup.setOnClickListener {
                            selectPay = 1
                            bind.wxSelect.visibility = View.GONE
                            bind.zfbSelect.visibility = View.GONE
                            if (selectPay == 1) {
                                bind.wxSelect.visibility = View.VISIBLE
                            } else {
                                bind.zfbSelect.visibility = View.VISIBLE
                            }
                            showSelectPay()
                            showSelectPkg()
                            selectPayDialog!!.dismiss()
                        }
                        // Sets the check marks to match the current selectPay when the sheet
                        // opens.
                        bind.wxSelect.visibility = View.GONE
                        bind.zfbSelect.visibility = View.GONE
                        if (selectPay == 1) {
                            bind.wxSelect.visibility = View.VISIBLE
                        } else {
                            bind.zfbSelect.visibility = View.VISIBLE
                        }
                    }
                })
                .buildDim(this)
        selectPayDialog!!.show()
    }

    /**
     * pkgIndex is a position in listSetMeals, not a card number. The plan's tag identifies it in
     * the order request, and the result comes back as event 7003 or 7004.
     */
    private fun startPay(pkgIndex: Int) {
        //微信
        if (selectPay == 1) {
            val tag = viewModel.listSetMeals!![pkgIndex]!!.tag
            viewModel.createWxpay(tag)
        } else { //支付宝
            val tag = viewModel.listSetMeals!![pkgIndex]!!.tag
            viewModel.createAlipay(tag)
        }
    }

    /**
     * Writes the same two links as the footer into the dialog's content view, followed by a
     * closing sentence. The links share the color fields with the footer, and a click rebuilds the
     * footer rather than this text.
     */
    private fun initDialogAgreement(mBinding: DialogAgreementTrialPayBinding) {
        val textViewSpan = TextViewSpan(object : ITextViewSpan {
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = Color.parseColor(userAgreementColor)
                textPaint.isUnderlineText = false //去掉下划线
            }

            override fun onClick(view: View) {
                userAgreementColor = "#FB3F50"
                initAgreement()
                startActivity(viewModel.getIntent(this@TrialPayActivity, WebviewActivity::class.java)
                        .putExtra("TITLE_KEY", "\u4f1a\u5458\u670d\u52a1\u534f\u8bae")
                        .putExtra("URL_KEY", "https://www.reader-app.example/privacy/android/as-vip-agreement.html").build())
            }
        })
        val textViewSpan2 = TextViewSpan(object : ITextViewSpan {
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = Color.parseColor(userAgreementColor2)
                textPaint.isUnderlineText = false //去掉下划线
            }

            override fun onClick(view: View) {
                userAgreementColor2 = "#FB3F50"
                initAgreement()
                startActivity(viewModel.getIntent(this@TrialPayActivity, WebviewActivity::class.java)
                        .putExtra("TITLE_KEY", "\u81ea\u52a8\u7eed\u8d39\u670d\u52a1\u534f\u8bae")
                        .putExtra("URL_KEY", "https://www.reader-app.example/privacy/renewal.html").build())
            }
        })
        val spannableString1 = SpannableString("\u300a\u4f1a\u5458\u670d\u52a1\u534f\u8bae\u300b")
        // Same span ranges as in initAgreement, covering the whole 8- and 10-character titles.
        spannableString1.setSpan(textViewSpan, 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val spannableString2 = SpannableString("\u300a\u81ea\u52a8\u7eed\u8d39\u670d\u52a1\u534f\u8bae\u300b")
        spannableString2.setSpan(textViewSpan2, 0, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        mBinding.content.text = "\u6211\u5df2\u9605\u8bfb\u5e76\u540c\u610f"
        mBinding.content.append(spannableString1)
        mBinding.content.append("\u548c")
        mBinding.content.append(spannableString2)
        mBinding.content.append("\uff0c\u786e\u8ba4\u8d2d\u4e70\u8be5\u5957\u9910\u3002")
        mBinding.content.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 用户协议及确定付款
     */
    private fun showAgreement(planIndex: Int) {
        // A new dialog is built on each accepted pay click. Its confirm button closes it and
        // starts the order for the plan index captured here.
        agreementPayDialog = MyDialog.Builder<DialogAgreementTrialPayBinding>()
                .layoutId(R.layout.dialog_agreement_trial_pay)
                .intercept(object : MyDialog.MyDialogEvent<DialogAgreementTrialPayBinding> {
                    override fun getView(mBinding: DialogAgreementTrialPayBinding) {
                        initDialogAgreement(mBinding)
                        mBinding.agreement.setOnClickListener {
                            agreementPayDialog.dismiss()
                            startPay(planIndex)
                        }
                    }
                }).getDefault(this) as MyDialog<DialogAgreementTrialPayBinding>
        // Dims the screen behind the dialog to 30%.
        agreementPayDialog.window?.setDimAmount(0.3f)
        agreementPayDialog.show()
    }

    override fun createViewModel(): Class<TrialPayViewModel>? {
        return TrialPayViewModel::class.java
    }

    companion object {
        const val TAG = "SampleActivity_"
    }
}
