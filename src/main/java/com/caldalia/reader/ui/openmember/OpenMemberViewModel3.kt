/*
 * Drives a paid-membership screen by fetching the plan list, creating a payment order through
 * either the alipay or the wxpay repository call, and querying an order's pay status. Each request
 * goes through the inherited addRequest with a callback that stores the response in a public field
 * and then signals the view with a numeric event id. The view therefore reads listSetMeals,
 * payOrderEntity or payStatusEntity after the matching event. isClick is cleared when order
 * creation fails, and every pay-status outcome posts a PayEvent on RxBus.
 */
package com.caldalia.reader.ui.openmember

import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.caldalia.reader.config.UserSP
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.data.source.http.service.IRequestCallback
import com.caldalia.reader.entity.event.PayEvent
import com.caldalia.reader.entity.server.MyBaseResponse
import com.caldalia.reader.entity.server.PayOrderEntity
import com.caldalia.reader.entity.server.PayStatusEntity
import com.caldalia.reader.entity.server.PlanListEntity
import com.caldalia.reader.ui.base.MyBaseViewModel.ToastType
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin
import com.caldalia.reader.utils.MyUtils
import java.util.Optional
import me.goldze.mvvmhabit.bus.RxBus

class OpenMemberViewModel3(application: Application, model: MyRepository) : BaseViewModelKotlin(application, model) {

    companion object{
        const val TAG = "SampleViewModel_"
    }

    //付费套餐列表数据
    var listSetMeals : List<PlanListEntity>? = null

    /**
     * Never set to true in this class; the order-creation callbacks only reset it to false on
     * no-network, failure and error, and leave it unchanged on success or on a null order.
     */
    var isClick = false

    /**
     * Shared by both order-creation methods; each success overwrites it, even with null when the
     * response carries no data.
     */
    var payOrderEntity : PayOrderEntity? = null

    var payStatusEntity: PayStatusEntity? = null

    /**
     * Holds the loading argument of the latest queryPayStatus call and is not read in this class.
     */
    var payStatusLoading = false


    override fun initAttribute() {

    }

    /**
     * 获取付费套餐
     */
    fun getPlanList(){
        addRequest(
            true,
            true,
            false,
            (model as MyRepository).planList(UserSP.getSessionToken(), setParams("product", "xdan")),
            "获取付费套餐",
            Optional.of(object : IRequestCallback<List<PlanListEntity>>{
                override fun success(response: MyBaseResponse<List<PlanListEntity>>) {
                    // Stored before the event fires, so a reader of listSetMeals on event 7001
                    // sees this response; null data is stored as is.
                    listSetMeals = response.getData()
                    setEventId(7001)
                }

                override fun notNetwork() {
                    showMsg(ToastType.ERROR,"网络连接异常，请检查网络连接")
                    // All three failure paths show a message and then emit the same pair of UI
                    // events, 8005 followed by 8006.
                    setEventUI(8005)
                    setEventUI(8006)
                }

                override fun fail(response: MyBaseResponse<List<PlanListEntity>>) {
                    showMsg(ToastType.ERROR,"获取付费套餐失败")
                    setEventUI(8005)
                    setEventUI(8006)
                }

                override fun error(throwable: Throwable) {
                    showMsg(ToastType.ERROR,"获取付费套餐错误")
                    setEventUI(8005)
                    setEventUI(8006)
                }
            })
        )


    }


    /**
     * 创建订单alipay
     */
    fun createAlipay(tag: String){
        // The params pair keys with values: the ext report, the plan id, the qd channel, platform
        // app, and version as name.code, so name 2.1.0 with code 35 gives 2.1.0.35.
        addRequest(
            true,
            true,
            false,
            (model as MyRepository).alipay(
                UserSP.getSessionToken(),
                setParams(
                    "ext",
                    MyUtils.getExtReport(),
                    "plan",
                    tag, // 支付套餐id
                    "qd", MyUtils.QD, "pt", "app",
                    "version", "${AppUtils.getAppVersionName()}.${AppUtils.getAppVersionCode()}"
                )
            ),
            "创建订单",
            Optional.of(object : IRequestCallback<PayOrderEntity>{
                override fun success(response: MyBaseResponse<PayOrderEntity>) {
                    payOrderEntity = response.getData()
                    // A success with no order data stops here, so event 7003 is not sent and
                    // isClick is not reset.
                    if (payOrderEntity == null) return
                    setEventId(7003)
                }

                override fun notNetwork() {
                    showMsg(ToastType.ERROR,"网络连接异常，请检查网络连接")
                    isClick=false
                }

                override fun fail(response: MyBaseResponse<PayOrderEntity>) {
                    showMsg(ToastType.ERROR,"创建订单失败")
                    isClick=false
                }

                override fun error(throwable: Throwable) {
                    showMsg(ToastType.ERROR,"创建订单错误")
                    isClick=false
                }
            })
        )
    }

    /**
     * 创建订单wxpay
     */
    fun createWxpay(tag: String){
        // Same request as createAlipay but through the wxpay call; success is signalled with 7004
        // instead of 7003, so the view can tell which call filled payOrderEntity.
        addRequest(
            true,
            true,
            false,
            (model as MyRepository).wxpay(
                UserSP.getSessionToken(),
                setParams(
                    "ext",
                    MyUtils.getExtReport(),
                    "plan",
                    tag, // 支付套餐id
                    "qd", MyUtils.QD, "pt", "app",
                    "version", "${AppUtils.getAppVersionName()}.${AppUtils.getAppVersionCode()}"
                )
            ),
            "创建订单",
            Optional.of(object : IRequestCallback<PayOrderEntity>{
                override fun success(response: MyBaseResponse<PayOrderEntity>) {
                    payOrderEntity = response.getData()
                    if (payOrderEntity == null) return
                    setEventId(7004)
                }

                override fun notNetwork() {
                    showMsg(ToastType.ERROR,"网络连接异常，请检查网络连接")
                    isClick=false
                }

                override fun fail(response: MyBaseResponse<PayOrderEntity>) {
                    showMsg(ToastType.ERROR,"创建订单失败")
                    isClick=false
                }

                override fun error(throwable: Throwable) {
                    showMsg(ToastType.ERROR,"创建订单错误")
                    isClick=false
                }
            })
        )
    }

    // 查询订单支付状态  t：账单id
    fun queryPayStatus(orderId: String, loading: Boolean) {
        // Written before the request starts, so it already reflects this call while the response
        // is pending.
        payStatusLoading = loading
        addRequest(
            false,
            false,
            false,
            (model as MyRepository).payStatus(UserSP.getSessionToken(), setParams("t", orderId)),
            "订单支付",
            Optional.of(object: IRequestCallback<PayStatusEntity> {
                override fun success(response: MyBaseResponse<PayStatusEntity>) {
                    // Every outcome of the query posts a PayEvent, whether or not a status came
                    // back; the event carries no data.
                    RxBus.getDefault().post(PayEvent())
                    payStatusEntity = response.getData()
                    setEventId(7005)
                }

                override fun notNetwork() {
                    // With loading false the query runs silently, and the network and error paths
                    // also send no event id.
                    if (loading) {
                        showMsg(ToastType.ERROR,"网络连接异常，请检查网络连接")
                    }
                    RxBus.getDefault().post(PayEvent())
                }

                override fun fail(response: MyBaseResponse<PayStatusEntity>) {
                    RxBus.getDefault().post(PayEvent())
                    // A failed response is reported with event 7006, and payStatusEntity keeps its
                    // previous value.
                    setEventId(7006)
                }

                override fun error(throwable: Throwable) {
                    if (loading) {
                        showMsg(ToastType.ERROR,"订单支付错误")
                    }
                    RxBus.getDefault().post(PayEvent())
                }
            })
        )
    }


}
