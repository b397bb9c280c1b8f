/*
 * Runs a membership purchase page: it shows benefit lists, a rotating carousel of user comments,
 * three plan cards and a choice of WeChat or Alipay, then starts payment and reacts to the result.
 * initView shows a loading page, builds the static parts and asks the view model for plans; the
 * view model answers with integer codes on uChange.myEvent, which initViewObservable dispatches.
 * Code 7001 fills the plan cards, 7003 and 7004 launch the payment SDKs with payOrderEntity, and
 * both the Alipay callback and the RxBus PayWxResultEvent feed queryPayStatus, whose outcome
 * returns as 7005 or 7006. selectPkg indexes selectNum, which refreshSetMeal fills with list
 * positions, so a purchase tap only works after plans have loaded. Two timed runnables, the
 * carousel advance and the click debounce, are cancelled in onDestroy.
 */
package com.caldalia.reader.ui.openmember

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.cynovel.task.TinyTaskExecutor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dld.view.SegmentedControlItem
import com.gyf.immersionbar.ImmersionBar
import com.caldalia.reader.R
import com.caldalia.reader.config.AppConfig
import com.caldalia.reader.config.UmengEventConfig
import com.caldalia.reader.databinding.ActivityOpenMember3Binding
import com.caldalia.reader.entity.event.OpenMemberState
import com.caldalia.reader.entity.event.PayWxResultEvent
import com.caldalia.reader.entity.server.CommentData
import com.caldalia.reader.entity.server.PlanListEntity
import com.caldalia.reader.entity.zhifu.PayResult
import com.caldalia.reader.helper.MobclickAgentHelper
import com.caldalia.reader.manager.pay.AlipayPayManager
import com.caldalia.reader.manager.pay.WechatPayManager
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import com.caldalia.reader.ui.paystatus.PayStatusActivity
import com.caldalia.reader.ui.webview.WebviewActivity
import com.caldalia.reader.ui.widget.textview.ITextViewSpan
import com.caldalia.reader.ui.widget.textview.TextViewSpan
import com.caldalia.reader.utils.MyUtils
import io.reactivex.functions.Consumer
import me.goldze.mvvmhabit.bus.RxBus

/**
 * 开通会员
 */
class OpenMemberActivity3 : BaseActivityKotlin<ActivityOpenMember3Binding, OpenMemberViewModel3>() {


    /**
     * Slot in selectNum for the chosen plan: 2 perpetual, 1 year, 0 six-month, as clickPayGroup
     * sets it. Because it starts at 2, refreshSetMeal fills the savings and per-day text for the
     * perpetual plan before any card is tapped.
     */
    private var selectPkg = 2//ForeverGroup=Int2

    // 支付方式 0微信 1 支付宝
    private var selectPay = 0

    companion object {
        const val TAG = "OpenMemberActivity3_"
    }

    /**
     * Positions in viewModel.listSetMeals of the six-month, year and perpetual plans. A slot stays
     * -1 until refreshSetMeal finds a matching plan, and the purchase tap returns early while the
     * chosen slot is -1.
     */
    private val selectNum = intArrayOf(-1, -1, -1)
    /**
     * Carousel page in view; onPageSelected keeps it in step with manual swipes so the
     * auto-advance continues from the page the user is on.
     */
    private var currentComment = 0
    /**
     * Read by the agreement span each time the link is drawn; the span's click changes it and
     * rebuilds the text so the new color shows.
     */
    private var userAgreementColor = "#CCCCCC"
    /**
     * Backing list of the carousel adapter, filled once by initComment; its five entries match the
     * five dots and the wrap at 5 in nextRun.
     */
    private val comments = ArrayList<CommentData>()

    override fun initContentView(savedInstanceState: Bundle?): Int =
        R.layout.activity_open_member3

    override fun createViewModel(): Class<OpenMemberViewModel3> = OpenMemberViewModel3::class.java

    override fun initParam() {
        super.initParam()

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // Logs the page display under the current PAY_LABEL; onDestroy resets that label to
        // "PAY_UNKNOWN".
        MobclickAgentHelper.onEvent(this, "user_iap_display_page", UmengEventConfig.PAY_LABEL)

        // The loading page stays up until refreshSetMeal runs on event 7001.
        showLoadingPage(true)
        initPage()

        // Clears the debounce flag so the first purchase tap is accepted.
        viewModel.isClick = false
        // The plan list comes back as event 7001, which calls refreshSetMeal.
        viewModel.getPlanList()
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Event codes posted by the view model; each branch reads view-model state that must
        // already be set, and the !! on payOrderEntity or payStatusEntity throws if it is not.
        viewModel.uChange.myEvent.observe(this) {
            when (it) {
                7001 -> {
                    refreshSetMeal(viewModel.listSetMeals)
                }
                7003 -> {
                    // The SDK callback's thread is not controlled here, so the status check is
                    // posted to the main thread. The flag only tells queryPayStatus whether the
                    // SDK reported the string "9000"; the server is queried in both cases.
                    val alipayManager = AlipayPayManager(this, object : AlipayPayManager.AlipayCallback {
                        override fun status(payResult: PayResult) {
                            val resultStatus = payResult.resultStatus
                            // 判断resultStatus 为9000则代表支付成功
                            TinyTaskExecutor.postToMainThread {
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    viewModel.queryPayStatus(viewModel.payOrderEntity!!.id, true)
                                } else {
                                    viewModel.queryPayStatus(viewModel.payOrderEntity!!.id, false)
                                }
                            }
                        }
                    })
                    // Starts Alipay with the url string of the order the view model has just
                    // created.
                    alipayManager.payV2(viewModel.payOrderEntity!!.url)
                }

                7004 -> {
                    // If the order carries no ext data, nothing happens and no WeChat payment
                    // starts. The WeChat result does not come back here; it arrives as a
                    // PayWxResultEvent in registerRxBus.
                    if (viewModel.payOrderEntity!!.ext != null) {
                        val ext = viewModel.payOrderEntity!!.ext
                        AppConfig.APP_ID_WECAHT = ext.appId
                        val payReq = WechatPayManager(this,ext.appId)
                        payReq.toPay(
                            ext.appId, ext.partnerId,
                            ext.prepayId, ext.packageX, ext.nonceStr, ext.timeStamp, ext.sign
                        )
                    }
                }

                7005 -> {

                    // Status 4 is the only value that takes the success path: log the purchase,
                    // post OpenMemberState(1), clear file state, open PayStatusActivity with
                    // PAY_STATUS 1 and close this page.
                    if (viewModel.payStatusEntity!!.status == 4) {
                        MobclickAgentHelper.onEvent(this, "user_iap_purchase_success", UmengEventConfig.PAY_LABEL)
                        RxBus.getDefault().post(OpenMemberState(1))
                        MyUtils.clearFileState()
                        startActivity(viewModel.getIntent(this, PayStatusActivity::class.java).putExtra("PAY_STATUS", 1).build())
                        finish()
                    } else if (viewModel.payStatusLoading) {

                        // Any other status posts OpenMemberState(2); while payStatusLoading is set
                        // it also opens the status page with PAY_STATUS 2, and this page stays
                        // open so the user can return to it.
                        RxBus.getDefault().post(OpenMemberState(2))
                        startActivity(viewModel.getIntent(this, PayStatusActivity::class.java).putExtra("PAY_STATUS", 2).build())

                    } else {
                        RxBus.getDefault().post(OpenMemberState(2))
                    }
                }

                7006 -> {

                    // Posts OpenMemberState(2) every time; the status page opens only while
                    // payStatusLoading is set.
                    RxBus.getDefault().post(OpenMemberState(2))
                    if (viewModel.payStatusLoading) {
                        startActivity(viewModel.getIntent(this, PayStatusActivity::class.java).putExtra("PAY_STATUS", 2).build())
                    }
                }
            }
        }

        //视图事件处理
        viewModel.uChange.myOnClick.observe(this) {
            // Click ids forwarded by the view model.
            when (it) {
                R.id.nav_back -> finish()//返回
                R.id.morePrivileges -> morePrivilege()//查看更多权益
                // The argument to clickPayGroup is not the slot it stores: 1 gives selectPkg 2, 2
                // gives 1, 3 gives 0. Refreshing afterwards moves the savings and per-day text to
                // the newly chosen plan.
                R.id.foreverGroup -> {//永久选择
                    clickPayGroup(1)
                    refreshSetMeal(viewModel.listSetMeals)
                }
                R.id.yearGroup -> {//年费选择
                    clickPayGroup(2)
                    refreshSetMeal(viewModel.listSetMeals)
                }
                R.id.halfGroup -> {//半年选择
                    clickPayGroup(3)
                    refreshSetMeal(viewModel.listSetMeals)
                }
                // clickPaySelect takes 1 or 2 and stores selectPay as 0 or 1.
                R.id.wechatGroup -> clickPaySelect(1)//微信支付
                R.id.alipayGroup -> clickPaySelect(2)//支付宝支付
                R.id.openImmediately -> {//立即开通
                    // Three guards run in turn: the plan list has loaded, the chosen plan was
                    // found in it, and no tap was accepted in the last 1500 ms.
                    if (viewModel.listSetMeals == null) {
                        return@observe
                    }
                    val num = selectNum[selectPkg]
                    if (num == -1) {
                        return@observe
                    }

                    if (viewModel.isClick) {
                        return@observe
                    }

                    // Debounce: isClick stays true until setClick runs 1500 ms later; onDestroy
                    // removes that task if it is still pending.
                    viewModel.isClick = true
                    TinyTaskExecutor.execute(setClick, 1500)

                    MobclickAgentHelper.onEvent(this, "user_iap_purchase_clicked", UmengEventConfig.PAY_LABEL)

                    // Example: if the perpetual plan sits at list index 3 and the perpetual card
                    // is chosen, selectNum[2] is 3, and listSetMeals[3].tag goes to createWxpay,
                    // since selectPay is 0 until Alipay is tapped.
                    if (selectPay == 1) {
                        viewModel.createAlipay(viewModel.listSetMeals!![num].tag)
                    } else if (selectPay == 0) {
                        viewModel.createWxpay(viewModel.listSetMeals!![num].tag)
                    }
                }

            }
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()
        // WeChat results arrive here. A result with no current order is ignored; errCode 0 passes
        // true, and anything else passes false, but the server is queried either way.
        viewModel.registerBus(PayWxResultEvent::class.java, Consumer {
            if (viewModel.payOrderEntity == null) {
                return@Consumer
            }
            if (it.resp.errCode == 0) {
                viewModel.queryPayStatus(viewModel.payOrderEntity!!.id, true)
            } else {
                viewModel.queryPayStatus(viewModel.payOrderEntity!!.id, false)
            }
        })
    }

    @SuppressLint("ResourceType")
    override fun initStatusBar() {
        // Gives the status and navigation bars the page color with light icons, and keeps content
        // out from under them.
        ImmersionBar.with(this)
            .statusBarColor(R.color.openMemberNavColor2)
            .navigationBarColor(R.color.openMemberNavColor2)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Static setup only; none of these steps uses the plan list, so they run before it arrives.
     */
    private fun initPage() {
        initPrivilege()
        initComment()
        initStrickout()
        initAgreement()
    }

    // phone PC
    private fun initPrivilege() {

        // Segment 0 is the phone list and segment 1 the PC list, matching the type values
        // setPrivilege expects.
        val segmentedControlItems = ArrayList<SegmentedControlItem>()
        segmentedControlItems.add(SegmentedControlItem("手机端"))
        segmentedControlItems.add(SegmentedControlItem("PC端"))

        //添加
        binding.segmentPort.addItems(segmentedControlItems)

        //onSegItemClick方法可重写，单击某段切换时回调
        binding.segmentPort.setSelectedItem(0)
        binding.segmentPort.setOnSegItemClickListener { _, segmentedIndex ->
            setPrivilege(segmentedIndex)
        }

        // Sets the lists to match segment 0, which setSelectedItem(0) selects, since that call is
        // not relied on to fire the listener.
        setPrivilege(0)

    }

    private fun setPrivilege(type: Int) {
        // Only 0 shows the first pair of lists; any other index shows the second pair.
        if (type == 0) {
            binding.privilegeListTop.visibility = View.VISIBLE
            binding.privilegeListBottom.visibility = View.VISIBLE
            binding.privilegeListTop2.visibility = View.GONE
            binding.privilegeListBottom2.visibility = View.GONE
        } else {
            binding.privilegeListTop.visibility = View.GONE
            binding.privilegeListBottom.visibility = View.GONE
            binding.privilegeListTop2.visibility = View.VISIBLE
            binding.privilegeListBottom2.visibility = View.VISIBLE
        }
    }

    private fun initComment() {

        // Five fixed entries; changing the count also requires changing initInvoice's dots and the
        // wrap in nextRun.
        comments.add(
            CommentData(
                "书虫小白",
                R.mipmap.head_1,
                "偶然发现的一款良心软件，一个账号开通，手机电脑都可以用。可以把电脑的文件传到手机，手机上可以编辑，转换等等。适合我这种pdf深度用户。",
                R.mipmap.star_on
            )
        )

        comments.add(
            CommentData(
                "晴天的橘子",
                R.mipmap.head_2,
                "无论从功能、性能还是从用户体验方面，都做得非常专业和优秀，基本上你想用到的功能它都有，你想不到的它也有。我基本上找不到它的缺点，也可能是我对pdf的需求并不高，我相信绝大部分人的需求可能也就是我上面说的那些。这款软件的功能也相当齐全",
                R.mipmap.star_on
            )
        )

        comments.add(
            CommentData(
                "夜航的船",
                R.mipmap.head_3,
                "还不错，有翻译功能，速度快，打开便利，不卡顿，界面不错了",
                R.mipmap.star_on
            )
        )

        comments.add(
            CommentData(
                "20417",
                R.mipmap.head_4,
                "1．稳定（技术）：稳定、流畅、兼容2．满足需求，甚至超越预期（产品）：功能、更新3．交互和ui设计合理精致（设计）好看、易用、人性化、",
                R.mipmap.star_on
            )
        )

        comments.add(
            CommentData(
                "爱喝茶的熊",
                R.mipmap.head_5,
                "这个软件一直装在电脑里，是必备软件，没想到手机app也这么好用，很方便，功能强大！",
                R.mipmap.star_4
            )
        )

        // Binds the avatar, nickname, star image and text of each comment into item_user_say_view.
        val adapter =
            object : BaseQuickAdapter<CommentData, BaseViewHolder>(R.layout.item_user_say_view, comments) {
                override fun convert(holder: BaseViewHolder, item: CommentData) {

                    holder.setImageResource(R.id.head, item.avatar)
                        .setText(R.id.name, item.nickname)
                        .setImageResource(R.id.star, item.starValue)
                        .setText(R.id.content, item.content)
                }
            }
        binding.viewPager2.adapter = adapter
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Runs for swipes and for nextRun's programmatic page changes alike; it moves the dot
            // and restarts the 3 s timer, so a manual swipe delays the next auto-advance.
            override fun onPageSelected(position: Int) {
                initInvoice(position)

                currentComment = position
                nextComment()
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}


        })
        // Sets the first dot and starts the first timer directly, so the carousel advances even if
        // no page-selected callback arrives at start.
        initInvoice(0)
        nextComment()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending carousel step and debounce reset so neither runs after the page is
        // destroyed.
        TinyTaskExecutor.removeMainThreadRunnable(nextRun)
        UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
        TinyTaskExecutor.removeTask(setClick)
    }

    private fun nextComment() {
        // Removing before posting keeps at most one pending nextRun, since this is the only place
        // it is posted.
        TinyTaskExecutor.removeMainThreadRunnable(nextRun)
        TinyTaskExecutor.postToMainThread(nextRun, 3000)
    }

    private fun initInvoice(pageNum: Int) {
        // Greys all five dots, then darkens the one for pageNum; a value outside 0–4 leaves all of
        // them grey.
        binding.dot1.setCardBackgroundColor(Color.parseColor("#D9D9D9"))
        binding.dot2.setCardBackgroundColor(Color.parseColor("#D9D9D9"))
        binding.dot3.setCardBackgroundColor(Color.parseColor("#D9D9D9"))
        binding.dot4.setCardBackgroundColor(Color.parseColor("#D9D9D9"))
        binding.dot5.setCardBackgroundColor(Color.parseColor("#D9D9D9"))
        when (pageNum) {
            0 -> binding.dot1.setCardBackgroundColor(Color.parseColor("#999999"))
            1 -> binding.dot2.setCardBackgroundColor(Color.parseColor("#999999"))
            2 -> binding.dot3.setCardBackgroundColor(Color.parseColor("#999999"))
            3 -> binding.dot4.setCardBackgroundColor(Color.parseColor("#999999"))
            4 -> binding.dot5.setCardBackgroundColor(Color.parseColor("#999999"))
        }
    }

    //查看更多权益
    @SuppressLint("SetTextI18n")
    private fun morePrivilege() {

        // Reveals rows 6–13, then replaces the link text and removes its drawables; tapping it
        // again only sets the same state once more.
        binding.row6.visibility = View.VISIBLE
        binding.row7.visibility = View.VISIBLE
        binding.row8.visibility = View.VISIBLE
        binding.row9.visibility = View.VISIBLE
        binding.row10.visibility = View.VISIBLE
        binding.row11.visibility = View.VISIBLE
        binding.row12.visibility = View.VISIBLE
        binding.row13.visibility = View.VISIBLE

        binding.morePrivileges.text = "更多会员特权持续更新中，敬请期待......"
        binding.morePrivileges.setCompoundDrawables(null, null, null, null)
    }

    private fun initStrickout() {
        // Draws the original prices struck through so they read as crossed out next to the selling
        // prices.
        binding.foreverOriginal.paintFlags = binding.foreverOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.yearOriginal.paintFlags = binding.foreverOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.halfOriginal.paintFlags = binding.foreverOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    //《迅读PDF会员服务协议》 颜色同意前后效果
    private fun initAgreement() {

        // The span draws in userAgreementColor without an underline. A click changes the color,
        // rebuilds the text through initAgreement so the new color is drawn, then opens
        // WebviewActivity with the title and url extras.
        val userAgreementSpan = TextViewSpan(object : ITextViewSpan {
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = Color.parseColor(userAgreementColor)
                textPaint.isUnderlineText = false
            }

            override fun onClick(view: View) {
                userAgreementColor = "#FB3F50"
                initAgreement()
                val title = "迅读PDF会员服务协议"
                val url = "https://app.example/privacy/android/as-vip-agreement.html"
                startActivity(
                    viewModel.getIntent(this@OpenMemberActivity3, WebviewActivity::class.java)
                        .putExtra("TITLE_KEY", title)
                        .putExtra("URL_KEY", url).build()
                )
            }
        })
        val span = SpannableString("《迅读PDF会员服务协议》")
        // 0 to 13 covers the whole 13-character string, brackets included, so the entire title is
        // clickable.
        span.setSpan(userAgreementSpan, 0, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Setting the text first replaces the old content, so a rebuild from the span's click does
        // not append a second link.
        binding.purchasingContract.text = "开通即代表同意"
        binding.purchasingContract.append(span)
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
        binding.purchasingContract.movementMethod = LinkMovementMethod.getInstance()
    }

    //支付方式
    private fun clickPaySelect(type: Int) {
        // Both methods are reset to the unselected look, then the chosen one is highlighted; a
        // type other than 1 or 2 leaves neither highlighted and selectPay unchanged.
        binding.wechatGroup.setCardBackgroundColor(Color.parseColor("#322E39"))
        binding.wechatGroup.strokeColor = Color.parseColor("#4D4D4D")
        binding.wechatTitle.setTextColor(Color.parseColor("#C6C6C6"))

        binding.alipayGroup.setCardBackgroundColor(Color.parseColor("#322E39"))
        binding.alipayGroup.strokeColor = Color.parseColor("#4D4D4D")
        binding.alipayTitle.setTextColor(Color.parseColor("#C6C6C6"))


        when (type) {
            1 -> {//选中微信

                binding.wechatGroup.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                binding.wechatGroup.strokeColor = Color.parseColor("#09BB07")
                binding.wechatTitle.setTextColor(Color.parseColor("#333333"))
                selectPay = 0
            }
            2 -> {//选中支付宝

                binding.alipayGroup.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                binding.alipayGroup.strokeColor = Color.parseColor("#09BB07")
                binding.alipayTitle.setTextColor(Color.parseColor("#333333"))
                selectPay = 1
            }
        }
    }

    //套餐效果
    private fun clickPayGroup(type: Int) {
        // All three cards are reset to the unselected look before the chosen one is highlighted
        // and selectPkg is set.
        binding.foreverGroup.background = null
        binding.foreverSpecial.visibility = View.GONE
        binding.foreverTitle.setTextColor(Color.parseColor("#E7E7E7"))
        binding.foreverSymbol.setTextColor(Color.parseColor("#F9D7BB"))
        binding.foreverPrice.setTextColor(Color.parseColor("#F9D7BB"))
        binding.foreverOriginal.setTextColor(Color.parseColor("#818181"))

        binding.yearGroup.background = null
        binding.yearSpecial.visibility = View.GONE
        binding.yearTitle.setTextColor(Color.parseColor("#E7E7E7"))
        binding.yearSymbol.setTextColor(Color.parseColor("#F9D7BB"))
        binding.yearPrice.setTextColor(Color.parseColor("#F9D7BB"))
        binding.yearOriginal.setTextColor(Color.parseColor("#818181"))

        binding.halfGroup.background = null
        binding.halfSpecial.visibility = View.GONE
        binding.halfTitle.setTextColor(Color.parseColor("#E7E7E7"))
        binding.halfSymbol.setTextColor(Color.parseColor("#F9D7BB"))
        binding.halfPrice.setTextColor(Color.parseColor("#F9D7BB"))
        binding.halfOriginal.setTextColor(Color.parseColor("#818181"))

        when (type) {
            1 -> {
                binding.foreverGroup.background =
                    getDrawable(R.drawable.open_member_item_bg_gradient)
                binding.foreverSpecial.visibility = View.VISIBLE
                binding.foreverTitle.setTextColor(Color.parseColor("#624F42"))
                binding.foreverSymbol.setTextColor(Color.parseColor("#4A3C32"))
                binding.foreverPrice.setTextColor(Color.parseColor("#4A3C32"))
                binding.foreverOriginal.setTextColor(Color.parseColor("#818181"))
                selectPkg = 2
            }
            2 -> {
                binding.yearGroup.background = getDrawable(R.drawable.open_member_item_bg_gradient)
                binding.yearSpecial.visibility = View.VISIBLE
                binding.yearTitle.setTextColor(Color.parseColor("#624F42"))
                binding.yearSymbol.setTextColor(Color.parseColor("#4A3C32"))
                binding.yearPrice.setTextColor(Color.parseColor("#4A3C32"))
                binding.yearOriginal.setTextColor(Color.parseColor("#818181"))
                selectPkg = 1
            }
            3 -> {
                binding.halfGroup.background = getDrawable(R.drawable.open_member_item_bg_gradient)
                binding.halfSpecial.visibility = View.VISIBLE
                binding.halfTitle.setTextColor(Color.parseColor("#624F42"))
                binding.halfSymbol.setTextColor(Color.parseColor("#4A3C32"))
                binding.halfPrice.setTextColor(Color.parseColor("#4A3C32"))
                binding.halfOriginal.setTextColor(Color.parseColor("#818181"))
                selectPkg = 0
            }
        }
    }

    /**
     * Ends the 1500 ms purchase debounce.
     */
    private val setClick = Runnable {
        viewModel.isClick = false
    }

    @SuppressLint("SetTextI18n")
    private fun refreshSetMeal(list: List<PlanListEntity>?) {
        // Skipped if the page is already closing, since a 7001 event can arrive after finish().
        if (isFinishing) {
            return
        }

        showLoadingPage(false)

        // Fewer than three plans shows the fail page. With three or more, a card whose plan is
        // missing keeps its old text and its selectNum slot stays -1.
        if (list == null || list.size < 3) {
            showFailPage(true)
            return
        }

        showFailPage(false)

        // index tracks each item's position, so selectNum holds list indices; if two plans match
        // the same card, the later one wins.
        var index = -1

        //获取产品
        for (item in list) {
            index++
            if (("perpetual" == item.cycle) && (1 == item.quantity)) {
                binding.foreverTitle.text = item.plan//获取永久套餐名
                binding.foreverPrice.text = MyUtils.formatDouble(item.price);//获取永久套餐名价格
                binding.foreverOriginal.text = item.describe//获取永久套餐原价
                if (selectPkg == 2) {//计算优惠价
                    // Savings are the number taken from describe minus the price, floored at 0.
                    // Example: describe holding 199 and price 99 give 100, shown after "已省 ￥".
                    var saveMoney: Double = MyUtils.extractNumber(item.describe) - item.price
                    if (saveMoney < 0) {
                        saveMoney = 0.0
                    }
                    binding.economyMoney.text = "已省 ￥" + MyUtils.formatDouble(saveMoney)
                    // For the perpetual plan the per-day text uses the fixed 0.01 instead of
                    // dividing the price.
                    binding.pricePerDay.text = "低至￥" + MyUtils.formatDouble(0.01) + "/天"
                }
                selectNum[2] = index
            } else if (("year" == item.cycle) && (1 == item.quantity)) {
                binding.yearTitle.text = item.plan//获取年费套餐名
                binding.yearPrice.text = MyUtils.formatDouble(item.price);//获取年费套餐名价格
                binding.yearOriginal.text = item.describe//获取年费套餐原价
                if (selectPkg == 1) {//计算优惠价
                    var saveMoney: Double = MyUtils.extractNumber(item.describe) - item.price
                    if (saveMoney < 0) {
                        saveMoney = 0.0
                    }
                    binding.economyMoney.text = "已省 ￥" + MyUtils.formatDouble(saveMoney)
                    // Example: a yearly price of 73 gives 73 / 365 = 0.2 per day.
                    val pricePerDay: Double = item.price / 365
                    binding.pricePerDay.text = "低至￥" + MyUtils.formatDouble(pricePerDay) + "/天"
                }
                selectNum[1] = index
            } else if (("month" == item.cycle) && (6 == item.quantity)) {
                binding.halfTitle.text = item.plan//获取半年套餐名
                binding.halfPrice.text = MyUtils.formatDouble(item.price);//获取半年套餐名价格
                binding.halfOriginal.text = item.describe//获取半年套餐原价
                if (selectPkg == 0) {//计算优惠价
                    var saveMoney: Double = MyUtils.extractNumber(item.describe) - item.price
                    if (saveMoney < 0) {
                        saveMoney = 0.0
                    }
                    binding.economyMoney.text = "已省 ￥" + MyUtils.formatDouble(saveMoney)
                    // The six-month plan is divided by 6 and labelled per month; a price of 60
                    // gives 10.
                    val pricePerDay: Double = item.price / 6
                    binding.pricePerDay.text = "低至￥" + MyUtils.formatDouble(pricePerDay) + "/月"
                }
                selectNum[0] = index
            }
        }

    }

    /**
     * Advances one page and wraps after the fifth, so 4 goes to 0. Setting currentItem triggers
     * onPageSelected, which posts this runnable again, keeping the rotation going every 3 s.
     */
    private val nextRun = Runnable {

        currentComment++
        if (currentComment >= 5) {
            currentComment = 0
        }

        binding.viewPager2.currentItem = currentComment

    }

}
