/*
 * Drives an email and password login as two chained requests: emailLogin sends the credentials
 * with device and version fields, and on success keeps the returned login entity and calls
 * getUserInfo, which fetches the profile with that entity's token. Only a successful profile fetch
 * persists the key, token, login flag and profile. Each shown success, fail and error handler ends
 * by writing queryState and errorCode and then setting uChange.myEvent to 7002, so the observer
 * reads those fields to tell the outcomes apart. The observable fields hold the form's bound UI
 * state.
 */
package com.caldalia.reader.ui.logingroup

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.umeng.analytics.MobclickAgent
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
import me.goldze.mvvmhabit.bus.RxBus
import java.util.Optional

class EmailLoginViewModel(application: Application, model: MyRepository) : BaseViewModelKotlin(application, model) {
    /**
     * Result read by the observer on event 7002: 1 once the profile is stored, -1 on a server
     * failure, -2 on a request error; it starts at 0.
     */
    var queryState = 0
    /**
     * Holds the server response code after a -1 failure and is reset to 0 after a -2 error;
     * success leaves it unchanged.
     */
    var errorCode = 0
    var errorType = 0

    //UI属性
    val email: ObservableField<String?> = ObservableField("")
    val pwd: ObservableField<String?> = ObservableField("")
    val error: ObservableField<String?> = ObservableField("")
    val errorShow: ObservableInt = ObservableInt(View.INVISIBLE)//错误提示文字可见
    val emailClear: ObservableInt = ObservableInt(View.INVISIBLE)//邮箱清除按钮可见
    val pwdClear: ObservableInt = ObservableInt(View.INVISIBLE)//密码清除按钮可见
    val enable: ObservableBoolean = ObservableBoolean(false)//按钮可用
    /**
     * Colour strings use the #AARRGGBB form, so this line colour is fully opaque.
     */
    val emailLine: ObservableField<String?> = ObservableField("#FFE3E5E6")//邮箱线色值
    val pwdLine: ObservableField<String?> = ObservableField("#FFE3E5E6")//密码线色值
    /**
     * Set only by a successful login response; getUserInfo reads it, so calling getUserInfo before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var loginEntity: LoginEntity

    override fun initAttribute() {}

    /**
     * 邮箱登录
     */
    fun emailLogin() {
        val params = setParams("product", "xdan", "os", "android",
                "device_id", MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.anid),
                "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(),
                "qd", MyUtils.QD, "os_ver", DeviceUtils.getSDKVersionCode().toString(), "country_code",
                "CHN", "type", "email", "username", email.get(),
                "password", MyUtils.getBase64Md5(pwd.get()))
        addRequest(
                true,
                false,
                true,
                model.thirdLogin(params),
                "邮箱登录",
                Optional.of( object : IRequestCallback<LoginEntity> {
                    override fun start() {
                        super.start()
                        // Loading stays visible across both requests, because login success does
                        // not hide it and the profile request's handlers do.
                        showLoading()
                    }

                    override fun success(response: MyBaseResponse<LoginEntity>) {
                        // Key and token are only held in memory here and are not saved until the
                        // profile fetch succeeds.
                        loginEntity = response.data!!
                        getUserInfo()
                    }

                    override fun fail(response: MyBaseResponse<LoginEntity>?) {
                        hideLoading()
                        queryState = -1
                        errorCode = response?.code!!
                        uChange.myEvent.value =  7002
                    }

                    override fun error(throwable: Throwable?) {
                        super.error(throwable)
                        hideLoading()
                        queryState = -2
                        errorCode = 0
                        uChange.myEvent.value = 7002
                    }
                })
        )
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        addRequest(
                true,
                false,
                true,
                model.userInfo(loginEntity.token, setParams("product", "xdan")),
                "用户信息获取",
                Optional.of( object : IRequestCallback<UserInfoDataEntity> {
                    override fun success(response: MyBaseResponse<UserInfoDataEntity>) {
                        //用户信息获取成功后才存储服务器key和token
                        UserSP.saveServerKey(loginEntity.key)
                        UserSP.saveToken(loginEntity.token)
                        AppSP.setLogin(true)
                        UserSP.saveUserInfo(response.data)
                        // Posts the profile on RxBus so that other subscribers learn of the new
                        // user.
                        RxBus.getDefault().post(response.data)
                        // Any exception from the analytics sign-in, including a null profile, is
                        // caught and printed so it cannot stop the result from being reported.
                        try{
                            MobclickAgent.onProfileSignIn(response.data!!.user.id)
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }
                        hideLoading()
                        // The fields are written before the event value, so the observer sees the
                        // new result when 7002 arrives.
                        queryState = 1
                        uChange.myEvent.value =  7002
                    }
                    override fun fail(response: MyBaseResponse<UserInfoDataEntity>?) {
                        hideLoading()
                        queryState = -1
                        errorCode = response?.code!!
                        uChange.myEvent.value =  7002
                    }
                    override fun error(throwable: Throwable?) {
                        super.error(throwable)
                        hideLoading()
                        queryState = -2
                        errorCode = 0
                        uChange.myEvent.value =  7002
                    }

                    // With no network this step only hides loading: queryState stays as it was and
                    // no 7002 event is sent.
                    override fun notNetwork() {
                        super.notNetwork()
                        hideLoading()
                    }
                })
        )
    }

    companion object {
        const val TAG = "SampleViewModel_"
    }
}
