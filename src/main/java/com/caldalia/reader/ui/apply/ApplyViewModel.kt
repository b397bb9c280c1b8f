/*
 * Holds the state behind an apply screen and tells its observer when that state changes through
 * numeric event ids. startType stores a type and file item, then raises event 7002. getAppBanner
 * sends a banner request carrying product, device and version parameters. On success it stores the
 * returned list and raises event 7003. So an observer should read perType and perData after 7002,
 * and listBanners after 7003.
 */
package com.caldalia.reader.ui.apply

import android.app.Application

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.caldalia.reader.config.UserSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.data.source.http.service.IRequestCallback
import com.caldalia.reader.databinding.FragmentApply2Binding
import com.caldalia.reader.entity.server.BannerEntity
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.entity.server.ListDTOX
import com.caldalia.reader.entity.server.MyBaseResponse
import com.caldalia.reader.utils.MyUtils

import java.util.Optional
import java.util.UUID

class ApplyViewModel(
    application: Application,
    model: MyRepository
) : ConvertFlowViewModel<FragmentApply2Binding>(
    application,
    model
) {
    /**
     * Stays null until a banner response arrives, and can be null again if that response has no
     * data.
     */
    var listBanners: List<ListDTOX>? = null

    var clickModel = 0
    var localPath = "应用"
    override fun initAttribute() {
        super.initAttribute()
        // Each call assigns a new random UUID, so every initialisation gets its own pageUuid.
        pageUuid = UUID.randomUUID().toString()
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }

    var perType = 0

    var perData: FileItemData? = null
    /**
     * Both fields are set before the event is posted, so an observer reacting to 7002 reads the
     * new type and data.
     */
    override fun startType(type: Int, data: FileItemData) {
        perType = type
        perData = data
        uChange.myEvent.setValue(7002)
    }

    var selectPath = ""
    fun getAppBanner() {
        // The version parameter joins the version name and code with a dot, so name "2.3" with
        // code 45 is sent as "2.3.45".
        addRequest(
            false,
            false,
            false,
            model.appBanner(
                UserSP.getSessionToken(), setParams(
                    "product", "xdan",
                    "os", "android",
                    "device_id", MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.anid),
                    "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(),
                    "qd", MyUtils.QD,
                    "os_ver", DeviceUtils.getSDKVersionCode().toString()
                )
            ),
            "",
            Optional.of(object : IRequestCallback<BannerEntity> {
                override fun success(response: MyBaseResponse<BannerEntity>) {
                    // If response.data is null this sets listBanners to null, yet event 7003 still
                    // fires, so the observer must handle an empty banner list.
                    listBanners = response.data?.list
                    setEventId(7003)
                }

            })
        )
    }

}
