/*
 * Runs a two-step WeChat sign-in: wxLogin sends the auth code and keeps the returned LoginEntity,
 * then getUserInfo fetches the profile with that entity's token. Nothing from this login is stored
 * until the second call succeeds, and then the key, token, login flag and user info are saved and
 * the profile is posted on RxBus. The success, fail and error callbacks of both calls set
 * queryState (and errorCode on failure) before posting event 7001, so an observer should read
 * those fields after the event arrives.
 */
package com.caldalia.reader.ui.logingroup

import android.app.Application

import androidx.databinding.ObservableInt

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.umeng.analytics.MobclickAgent
import com.caldalia.reader.R
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.config.UserSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.data.source.http.service.IRequestCallback
import com.caldalia.reader.entity.server.LoginEntity
import com.caldalia.reader.entity.server.MyBaseResponse
import com.caldalia.reader.entity.server.UserInfoDataEntity
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin
import com.caldalia.reader.utils.MyUtils

import java.util.Optional
import java.util.TreeMap

import me.goldze.mvvmhabit.bus.RxBus

class SelectLoginViewModel(application: Application, model: MyRepository) : BaseViewModelKotlin(application, model) {

    val boxNo = R.mipmap.login_check_box_no
    val boxYes = R.mipmap.login_check_box_select
    /**
     * The agreement checkbox image starts unchecked (boxNo).
     */
    val selectAgreementImg = ObservableInt(boxNo)

    /**
     * Set only in wxLogin's success callback; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginEntity: LoginEntity
    /**
     * In this class, -1 marks a server failure from either request, -2 an exception, and 1 is set
     * only after the user info has been saved.
     */
    var queryState = 0 // 0表示无网，1表示正常走流程，小于0表示中断
    /**
     * Holds the server response code after a failure and is reset to 0 after an exception.
     */
    var errorCode = 0 // 错误码0表示走后台
    var errorType = 0

    override fun initAttribute() {}

    fun wxLogin(code: String?) {
        // A null or empty code returns at once, with no request, no loading dialog and no 7001
        // event.
        if (code.isNullOrEmpty()) return
        val params = setParams(
            "product", "xdan", "ext", "", "os", "android",
            "device_id", MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.anid),
            "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(),
            "qd", MyUtils.QD, "os_ver", DeviceUtils.getSDKVersionCode().toString(), "time", MyUtils.getUTCTimeMillis(), "sk",
            "fh", "key", UserSP.getServerKey(), "code", code
        )!!

        // The signature is computed before "sign" is added, so it is not part of its own input.
        params["sign"] = MyUtils.sign(params)

        // TreeMap orders the parameters by key, for example "code" before "device_id" before
        // "sign".
        val sortParam = TreeMap(params)

        addRequest(
            true,
            false,
            true,
            model.wxLogin(sortParam),
            "微信登录",
            Optional.of(object : IRequestCallback<LoginEntity> {

                override fun start() {
                    super.start()
                    showLoading()
                }

                override fun success(response: MyBaseResponse<LoginEntity>) {
                    // Stored before getUserInfo runs, because that call reads loginEntity.token.
                    loginEntity = response.data!!
                    // The loading dialog stays up here; getUserInfo's callbacks hide it.
                    getUserInfo()
                }

                override fun fail(response: MyBaseResponse<LoginEntity>?) {
                    super.fail(response)
                    hideLoading()
                    queryState = -1
                    errorCode = response?.code!!
                    uChange.myEvent.value = 7001
                }

                override fun error(throwable: Throwable) {
                    super.error(throwable)
                    hideLoading()
                    queryState = -2
                    errorCode = 0
                    uChange.myEvent.value = 7001
                }

            })
        )
    }

    /**
     * Precondition: loginEntity must already be set by a successful wxLogin.
     */
    fun getUserInfo() {
        addRequest(
            true,
            false,
            true,
            model.userInfo(
                loginEntity.token,
                setParams("product", "xdan")
            ),
            "用户信息获取",
            Optional.of(object : IRequestCallback<UserInfoDataEntity> {

                // Without network only the loading dialog is hidden; queryState is unchanged and
                // no 7001 event is posted.
                override fun notNetwork() {
                    super.notNetwork()
                    hideLoading()
                }

                override fun success(response: MyBaseResponse<UserInfoDataEntity>) {

                    // The key and token come from the first response and are saved only once the
                    // profile has also arrived.
                    UserSP.saveServerKey(loginEntity.key)
                    UserSP.saveToken(loginEntity.token)
                    AppSP.setLogin(true)
                    UserSP.saveUserInfo(response.data)
                    RxBus.getDefault().post(response.data)
                    // If response.data is null, the !! throws here and is caught, so loading is
                    // still hidden and 7001 is still posted.
                    try {
                        MobclickAgent.onProfileSignIn(response.data!!.user.id)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    hideLoading()
                    queryState = 1
                    uChange.myEvent.value = 7001
                }

                override fun fail(response: MyBaseResponse<UserInfoDataEntity>?) {
                    hideLoading()
                    queryState = -1
                    errorCode = response?.code!!
                    uChange.myEvent.value = 7001
                }

                override fun error(throwable: Throwable) {
                    super.error(throwable)
                    hideLoading()
                    queryState = -2
                    errorCode = 0
                    uChange.myEvent.value = 7001
                }
            })
        )
    }


    companion object {
        const val TAG = "SelectLoginViewModel_"
    }
}
