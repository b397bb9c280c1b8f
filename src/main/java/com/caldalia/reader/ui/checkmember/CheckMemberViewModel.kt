/*
 * Loads the paid plans and the user's purchase state for the member check screen. Both requests go
 * through addRequest with the session token and key/value parameters. Each callback posts UI event
 * 8002 and then screen event 7001 on success or 7002 on failure, with a toast first on errors.
 * Results are kept in listSetMeals and isTrail, which the activity reads when it handles 7001.
 */
package com.caldalia.reader.ui.checkmember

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

class CheckMemberViewModel(application: Application, model: MyRepository) :
    BaseViewModelKotlin(application, model) {

    companion object {
        const val TAG = "SampleViewModel_"
    }

    /**
     * Plans from the last successful planList call; null before that and when the server sent no
     * data.
     */
    var listSetMeals: List<PlanListEntity>? = null
    /**
     * Set to true only when findOrder reports the plan as not purchased; getPlanList sets it back
     * to false.
     */
    var isTrail = false

    override fun initAttribute() {

    }

    fun getPlanList() {
        // setParams takes alternating keys and values, here product and version.
        addRequest(
            true,
            false,
            false,
            model.planList(
                UserSP.getSessionToken(),
                setParams(
                    "product",
                    "xdan",
                    "version",
                    AppUtils.getAppVersionName()
                )
            ),
            "获取付费套餐",
            Optional.of(object : IRequestCallback<List<PlanListEntity>> {
                // Success with null data is handled as a failure with a toast and 7002, so a 7001
                // from this request always comes with listSetMeals set.
                override fun success(result: MyBaseResponse<List<PlanListEntity>>) {
                    listSetMeals = result.data
                    if (listSetMeals == null) {
                        showMsg(MyBaseViewModel.ToastType.ERROR, "获取付费套餐错误")
                        setEventUI(8002)
                        setEventId(7002)
                    } else {
                        isTrail = false
                        setEventUI(8002)
                        setEventId(7001)
                    }
                }

                // Each failure path follows the same order: toast, then 8002, then 7002, which
                // makes the activity finish.
                override fun notNetwork() {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "网络连接异常，请检查网络连接")
                    setEventUI(8002)
                    setEventId(7002)
                }

                override fun fail(result: MyBaseResponse<List<PlanListEntity>>) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "获取付费套餐失败")
                    setEventUI(8002)
                    setEventId(7002)
                }

                override fun error(error: Throwable) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "获取付费套餐错误")
                    setEventUI(8002)
                    setEventId(7002)
                }
            })
        )
    }

    /**
     * Asks the server whether the given plan is already purchased, sending the plan id, app
     * version, the MyUtils.QD value and product.
     */
    fun findOrder(planId: Long) {
        addRequest(
            true,
            false,
            false,
            model.findOrder(
                UserSP.getSessionToken(),
                setParams(
                    "plan_id",
                    planId,
                    "version",
                    AppUtils.getAppVersionName(),
                    "qd",
                    MyUtils.QD,
                    "product",
                    "xdan"
                )
            ),
            "查询付费套餐",
            Optional.of(object : IRequestCallback<PlanFindEntity> {
                override fun success(result: MyBaseResponse<PlanFindEntity>) {
                    setEventUI(8002)
                    val entity = result.data
                    // A purchased plan gives isTrail false and an unpurchased one gives true; both
                    // cases post 7001 so the activity redraws with the matching button text. The
                    // !! throws when the response carries no data.
                    if (entity!!.purchased) {
                        isTrail = false
                        setEventId(7001)
                    } else {
                        isTrail = true
                        setEventId(7001)
                    }
                }

                override fun notNetwork() {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "网络连接异常，请检查网络连接")
                    setEventUI(8002)
                    setEventId(7002)
                }

                override fun fail(result: MyBaseResponse<PlanFindEntity>) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "查询付费套餐失败")
                    setEventUI(8002)
                    setEventId(7002)
                }

                override fun error(error: Throwable) {
                    showMsg(MyBaseViewModel.ToastType.ERROR, "查询付费套餐错误")
                    setEventUI(8002)
                    setEventId(7002)
                }
            })
        )
    }
}
