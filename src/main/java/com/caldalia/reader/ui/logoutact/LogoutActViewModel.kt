/*
 * Holds the deletion screen's checkbox state and sends the logoff request with the session token.
 * On success it clears the login flag, the stored user data and the file state, posts an empty
 * UserInfoDataEntity on RxBus, and then posts 7001 so the activity finishes.
 */
package com.caldalia.reader.ui.logoutact

import android.app.Application

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import com.blankj.utilcode.util.AppUtils
import com.caldalia.reader.R
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.config.UserSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.data.source.http.service.IRequestCallback
import com.caldalia.reader.entity.server.MyBaseModel
import com.caldalia.reader.entity.server.MyBaseResponse
import com.caldalia.reader.entity.server.UserInfoDataEntity
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin
import com.caldalia.reader.utils.MyUtils

import me.goldze.mvvmhabit.bus.RxBus

class LogoutActViewModel(application: Application, model: MyRepository) : BaseViewModelKotlin(application, model) {

    /**
     * Both the displayed image and the ticked flag that the activity checks.
     */
    val selectImg = ObservableInt(R.mipmap.login_check_box_no)
    /**
     * Starts false and is set by the activity whenever the box is toggled.
     */
    val enable = ObservableBoolean(false)

    override fun initAttribute() {}

    /**
     * Only success is overridden, so fail and error fall to the callback's default handling and
     * the screen stays open.
     */
    fun logoutAct() {
        addRequest(
            model.userLogoff(
                UserSP.getSessionToken(), setParams(
                    "product", "xdan",
                    "os", "android", "device_id", MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.anid),
                    "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(),
                    "qd", MyUtils.QD, "country_code", "CHN"
                )
            ),
            "账号注销",
            object : IRequestCallback<MyBaseModel> {
                override fun success(response: MyBaseResponse<MyBaseModel>) {
                    AppSP.setLogin(false)
                    UserSP.clear()
                    MyUtils.clearFileState()
                    // Subscribers receive a blank entity of the same type that
                    // SelectLoginViewModel posts on sign-in.
                    RxBus.getDefault().post(UserInfoDataEntity())
                    // Posted last, so all local state is cleared before the activity finishes.
                    uChange.myEvent.value = 7001
                }
            }
        )
    }

    companion object {
        const val TAG = "SampleViewModel_"
    }

}
