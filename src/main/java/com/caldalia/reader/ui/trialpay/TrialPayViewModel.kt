package com.caldalia.reader.ui.trialpay

import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.caldalia.reader.config.UserSP
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.data.source.http.service.IRequestCallback
import com.caldalia.reader.entity.event.PayEvent
import com.caldalia.reader.entity.server.MyBaseResponse
import com.caldalia.reader.entity.server.PayOrderEntity
import com.caldalia.reader.entity.server.PayStatusEntity
import com.caldalia.reader.entity.server.PlanFindEntity
import com.caldalia.reader.entity.server.PlanListEntity
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin
import com.caldalia.reader.utils.MyUtils
import me.goldze.mvvmhabit.bus.RxBus
import java.util.Optional

class TrialPayViewModel(application: Application, model: MyRepository) : BaseViewModelKotlin(application, model) {
    companion object {
        const val TAG = "SampleViewModel_"
    }

    override fun initAttribute() {

    }

    /**
     * Unlike the text-reset screen, success does not search for a plan or call findOrder; any
     * non-null list posts 7001 with isTrail forced to false.
     */
    fun getPlanList() {
        addRequest(true, false, false,
            (model as MyRepository).planList(UserSP.getSessionToken(), setParams("product", "xdan", "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode())),
            "获取付费套餐",
            Optional.of(object : IRequestCallback<Any> {

                override fun notNetwork() {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "网络连接异常，请检查网络连接")
                    setEventUI(8002)
                    setEventId(7002)
                }

                override fun success(response: MyBaseResponse<Any?>) {
                    // The callback is typed Any, so the payload is cast to the plan list; a null
                    // payload takes the error branch below.
                    listSetMeals = response.data as MutableList<PlanListEntity>?

                    if (listSetMeals == null) {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "获取付费套餐错误")
                        setEventUI(8002)
                        setEventId(7002)
                        return
                    }
                    isTrail = false
                    setEventUI(8002)
                    setEventId(7001)
                }

                override fun fail(response: MyBaseResponse<Any?>) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "获取付费套餐失败")
                    setEventUI(8002)
                    setEventId(7002)
                }

                override fun error(throwable: Throwable) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "获取付费套餐错误")
                    setEventUI(8002)
                    setEventId(7002)
                }

            }))
    }

    /**
     * Both fields are written by the plan callbacks; getPlanList only ever sets isTrail to false,
     * and findOrder is the only place that can set it to true.
     */
    var listSetMeals: List<PlanListEntity>? = null
    var isTrail = false
    /**
     * getPlanList in this class does not chain into this method, so a caller must supply the plan
     * id itself.
     */
    fun findOrder(planId: Long) {
        addRequest(true, false, false,
            (model as MyRepository).findOrder(UserSP.getSessionToken(), setParams("plan_id", planId,
                "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(),
                "qd", MyUtils.QD,
                "product", "xdan")),
            "查询付费套餐",
            Optional.of(object : IRequestCallback<PlanFindEntity> {

                override fun notNetwork() {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "网络连接异常，请检查网络连接")
                    setEventUI(8002)
                    setEventId(7002)
                }

                override fun success(response: MyBaseResponse<PlanFindEntity?>) {
                    // 8002 is posted before the payload is read; purchased = true gives isTrail =
                    // false, otherwise true, and both branches post 7001.
                    setEventUI(8002)
                    val trail = response.data!!
                    if (trail.purchased) {
                        isTrail = false
                        setEventId(7001)
                    } else {
                        isTrail = true
                        setEventId(7001)
                    }
                }

                override fun fail(response: MyBaseResponse<PlanFindEntity?>) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "查询付费套餐失败")
                    setEventUI(8002)
                    setEventId(7002)
                }

                override fun error(throwable: Throwable) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "查询付费套餐错误")
                    setEventUI(8002)
                    setEventId(7002)
                }

            }))
    }

    /**
     * The plan tag is sent as "plan", together with the ext report, channel qd and pt = "app". It
     * passes true as the second addRequest flag, where the plan queries pass false.
     */
    fun createAlipay(tag: String) {
        addRequest(true, true, false,
            (model as MyRepository).alipay(UserSP.getSessionToken(), setParams("ext", MyUtils.getExtReport(), "plan", tag, "qd", MyUtils.QD, "pt", "app", "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode())),
            "创建订单",
            Optional.of(object : IRequestCallback<PayOrderEntity> {
                override fun notNetwork() {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "网络连接异常，请检查网络连接")
                    // Each failure path clears isClick; the success path leaves it unchanged.
                    isClick = false
                }

                override fun success(response: MyBaseResponse<PayOrderEntity?>) {
                    // Assigned before the null check, so a null payload still overwrites any
                    // earlier order; it then returns without posting an event.
                    payOrderEntity = response.data

                    if (payOrderEntity == null) {
                        return
                    }
                    setEventId(7003)
                }

                override fun fail(response: MyBaseResponse<PayOrderEntity?>) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "创建订单失败")
                    isClick = false
                }

                override fun error(throwable: Throwable) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "创建订单错误")
                    isClick = false
                }

            }))
    }

    /**
     * Shared by createAlipay and createWxpay, so it holds whichever order response arrived last.
     */
    var payOrderEntity: PayOrderEntity? = null

    /**
     * This class only ever sets it to false, in the order-creation failure callbacks.
     */
    var isClick = false

    /**
     * Mirrors createAlipay, calling the wxpay endpoint instead and posting 7004 rather than 7003
     * on success.
     */
    fun createWxpay(tag: String) {
        addRequest(true, true, false,
            (model as MyRepository).wxpay(UserSP.getSessionToken(), setParams("ext", MyUtils.getExtReport(), "plan", tag, "qd", MyUtils.QD, "pt", "app", "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode())),
            "创建订单",
            Optional.of(object : IRequestCallback<PayOrderEntity> {
                override fun notNetwork() {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "网络连接异常，请检查网络连接")
                    isClick = false
                }

                override fun success(response: MyBaseResponse<PayOrderEntity?>) {
                    payOrderEntity = response.data

                    if (payOrderEntity == null) {
                        return
                    }
                    setEventId(7004)
                }

                override fun fail(response: MyBaseResponse<PayOrderEntity?>) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "创建订单失败")
                    isClick = false
                }

                override fun error(throwable: Throwable) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "创建订单错误")
                    isClick = false
                }

            }))
    }

    /**
     * payStatusEntity is written only on a successful status query; payStatusLoading records the
     * loading argument of the latest call.
     */
    var payStatusEntity: PayStatusEntity? = null
    var payStatusLoading = false

    /**
     * It passes false for all three addRequest flags. Here, loading only decides whether the
     * notNetwork and error toasts are shown. Success posts 7005 and fail posts 7006, while
     * notNetwork and error post no event id.
     */
    fun queryPayStatus(orderId: String, loading: Boolean) {
        payStatusLoading = loading
        addRequest(false, false, false,
            (model as MyRepository).payStatus(UserSP.getSessionToken(), setParams("t", orderId)),
            "订单支付",
            Optional.of(object : IRequestCallback<PayStatusEntity> {
                override fun notNetwork() {
                    if (loading) {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "网络连接异常，请检查网络连接")
                    }
                    // A PayEvent is posted on every outcome, so RxBus subscribers hear back even
                    // when the query fails.
                    RxBus.getDefault().post(PayEvent())
                }

                override fun success(response: MyBaseResponse<PayStatusEntity?>) {
                    RxBus.getDefault().post(PayEvent())
                    // Stored even if null; observers of 7005 must handle a null payStatusEntity.
                    payStatusEntity = response.data
                    setEventId(7005)
                }

                override fun fail(response: MyBaseResponse<PayStatusEntity?>) {
                    RxBus.getDefault().post(PayEvent())
                    setEventId(7006)
                }

                override fun error(throwable: Throwable) {
                    if (loading) {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "订单支付错误")
                    }
                    RxBus.getDefault().post(PayEvent())
                }

            }))
    }
}
