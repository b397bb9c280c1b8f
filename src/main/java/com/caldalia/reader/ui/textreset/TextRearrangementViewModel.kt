/*
 * Loads the paid plans for the "xdan" product and works out whether the user is on a trial.
 * getPlanList stores the list and looks for the first plan with period 2. If one is found, it
 * records that plan's firstPrice and chains into findOrder, which sets isTrail from the server's
 * purchased flag. The callbacks end by posting UI event 8002 and then event id 7001 on success or
 * 7002 on any failure, so observers should read isTrail, listSetMeals and firstPrice after 7001
 * arrives.
 */
package com.caldalia.reader.ui.textreset

import android.app.Application
import com.blankj.utilcode.util.AppUtils
import com.caldalia.reader.config.UserSP
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.data.source.http.service.IRequestCallback
import com.caldalia.reader.entity.server.MyBaseResponse
import com.caldalia.reader.entity.server.PlanFindEntity
import com.caldalia.reader.entity.server.PlanListEntity
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin
import com.caldalia.reader.utils.MyUtils
import java.util.Optional

class TextRearrangementViewModel(application: Application, model: MyRepository) : BaseViewModelKotlin(application, model) {
    companion object {
        const val TAG = "TextRearrangementViewModel_"
    }

    override fun initAttribute() {
    }

    /**
     * True only when findOrder succeeds and the server reports purchased = false; reset to false
     * when no period-2 plan exists or the plan was purchased.
     */
    var isTrail = false
    /**
     * Null until getPlanList succeeds with a non-null payload.
     */
    var listSetMeals: List<PlanListEntity>? = null
    /**
     * Copied from the first period-2 plan; if no such plan is returned, it keeps its previous
     * value, which starts at 0.0.
     */
    var firstPrice = 0.0

    /**
     * Sends only the version name, for example "1.2.0", unlike TrialPayViewModel, which appends
     * the version code.
     */
    fun getPlanList() {
        addRequest(true, false, false,
            (model as MyRepository).planList(UserSP.getSessionToken(), setParams("product", "xdan", "version", AppUtils.getAppVersionName())),
            "获取付费套餐",
            Optional.of(object : IRequestCallback<Any> {

                override fun error(throwable: Throwable) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "获取付费套餐错误")
                    setEventUI(8002)
                    setEventId(7002)
                }

                override fun notNetwork() {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "网络连接异常，请检查网络连接")
                    setEventUI(8002)
                    setEventId(7002)
                }

                override fun fail(response: MyBaseResponse<Any?>) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "获取付费套餐失败")
                    setEventUI(8002)
                    setEventId(7002)
                }

                override fun success(response: MyBaseResponse<Any?>) {
                    // The callback is typed Any, so the payload is cast to the plan list; a null
                    // payload becomes null here and takes the error branch below.
                    listSetMeals = response.data as MutableList<PlanListEntity>?
                    if (listSetMeals == null) {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "获取付费套餐错误")
                        setEventUI(8002)
                        setEventId(7002)
                        return
                    }
                    // The first period-2 plan wins, so for periods [1, 2, 2] the second element is
                    // used; return hands event posting over to findOrder, so 7001 is not posted
                    // twice.
                    for (i in listSetMeals!!) {
                        if (i.period == 2) {
                            firstPrice = i.firstPrice
                            findOrder(i.id)
                            return
                        }
                    }
                    // No period-2 plan means no trial, so 7001 is posted at once without a second
                    // request.
                    isTrail = false
                    setEventUI(8002)
                    setEventId(7001)
                }

            }))
    }

    /**
     * Its result only changes isTrail, and it posts the events that getPlanList skipped when it
     * chained here.
     */
    fun findOrder(planId: Long) {
        addRequest(true, false, false,
            (model as MyRepository).findOrder(UserSP.getSessionToken(), setParams("plan_id", planId,
                "version", AppUtils.getAppVersionName(),
                "qd", MyUtils.QD,
                "product", "xdan")),
            "查询付费套餐",
            Optional.of(object : IRequestCallback<PlanFindEntity> {

                override fun error(throwable: Throwable) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "查询付费套餐错误")
                    setEventUI(8002)
                    setEventId(7002)
                }

                override fun notNetwork() {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "网络连接异常，请检查网络连接")
                    setEventUI(8002)
                    setEventId(7002)
                }

                override fun fail(response: MyBaseResponse<PlanFindEntity?>) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "查询付费套餐失败")
                    setEventUI(8002)
                    setEventId(7002)
                }

                override fun success(response: MyBaseResponse<PlanFindEntity?>) {
                    // 8002 is posted before the payload is read; both branches post 7001 and
                    // differ only in isTrail.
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

            }))
    }
}
