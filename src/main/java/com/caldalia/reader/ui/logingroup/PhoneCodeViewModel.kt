/*
 * Drives a phone verification-code screen: it requests an SMS code, logs in with the entered code,
 * and runs a two-step forgot-password exchange. Each action builds a parameter map with setParams,
 * sends it through addRequest on the repository, and reports the outcome to the view by writing a
 * numeric code to uChange.myEvent. Login must succeed before userInfo runs, because userInfo reads
 * the loginEntity that the login callback assigns. The forgot-password steps sign their parameters
 * and put the request id, timestamp and signature in the query string, and both steps store the
 * returned username and access token in shared fields.
 */
package com.caldalia.reader.ui.logingroup

import android.app.Application
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.Utils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.umeng.analytics.MobclickAgent
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.config.UserSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.data.source.http.service.IRequestCallback
import com.caldalia.reader.entity.server.ForgotPwdOneEntity
import com.caldalia.reader.entity.server.LoginEntity
import com.caldalia.reader.entity.server.MyBaseModel
import com.caldalia.reader.entity.server.MyBaseResponse
import com.caldalia.reader.entity.server.UserInfoDataEntity
import com.caldalia.reader.logger.MLog
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.RetrofitClient
import java.util.Optional
import javax.crypto.spec.IvParameterSpec
import me.goldze.mvvmhabit.bus.RxBus

class PhoneCodeViewModel(application: Application, model: MyRepository) :
    BaseViewModelKotlin(application, model) {
    val greedColor = "#FF07BE8B"
    val grayColor = "#BBBBBB"

    /**
     * Assigned only in the login success callback; reading it before that throws
     * UninitializedPropertyAccessException, which is why userInfo may only run after login
     * succeeds.
     */
    lateinit var loginEntity: LoginEntity
    /**
     * Both forgot-password success callbacks write this field and accessToken; the second step
     * overwrites whatever the first stored.
     */
    lateinit var userName: String
    lateinit var accessToken: String

    // DataBinding
    val msgTips = ObservableField("短信验证码已发送")
    val clear = ObservableInt(View.INVISIBLE)
    /**
     * Holds the verification code the user types; login and forgotPwdTwo send its current value as
     * "code".
     */
    val number = ObservableField("")
    val tipsShow = ObservableInt(View.INVISIBLE)
    val count = ObservableField("重新发送")
    val tips = ObservableField("请输入正确的验证码")
    val line = ObservableField("#FFE3E5E6")
    /**
     * Starts with the same value as greedColor.
     */
    val countColor = ObservableField(greedColor)

    // 重发验证码按钮是否可用
    val resendEnable = ObservableBoolean(false)

    override fun initAttribute() {}

    //验证码登录
    fun login(phone: String?) {
        // A null or empty phone returns before any request, so the view receives no event at all.
        if (phone.isNullOrEmpty()) {
            return
        }
        val params = setParams(
            "ext",
            MyUtils.getExtReport(),
            "product",
            "xdan",
            "os",
            "android",
            "device_id",
            MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.anid),
            "version",
            AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(),
            "qd",
            MyUtils.QD,
            "phone",
            phone,
            "code",
            number.get(),
            "machine_name",
            DeviceUtils.getModel(),
            "os_ver",
            DeviceUtils.getSDKVersionCode().toString()
        )
        addRequest(true, false, true,
            model!!.login(params),
            "验证登录",
            Optional.of(
                object : IRequestCallback<LoginEntity?> {
                    // Loading is shown here, and every terminal path hides it except success,
                    // which leaves hiding to userInfo.
                    override fun start() {
                        showLoading()
                    }

                    override fun success(response: MyBaseResponse<LoginEntity?>) {
                        // data!! throws if a successful response carries no data.
                        loginEntity = response.data!!
                        userInfo() // 获取用户信息
                    }

                    override fun fail(response: MyBaseResponse<LoginEntity?>) {
                        // Response code 4004 posts 7001; any other failure posts 7004, the same
                        // event that error uses.
                        if (response.code == 4004) {
                            uChange.myEvent.value = 7001
                        } else {
                            uChange.myEvent.value = 7004
                        }
                        hideLoading()
                    }

                    override fun error(throwable: Throwable) {
                        uChange.myEvent.value = 7004
                        hideLoading()
                    }
                })
        )
    }

    // 获取用户信息
    fun userInfo() {
        // The token comes from loginEntity, so this call depends on a prior successful login.
        addRequest(true, false, true,
            model!!.userInfo(loginEntity.token, setParams("product", "xdan")),
            "用户信息获取",
            Optional.of(
                object : IRequestCallback<UserInfoDataEntity?> {
                    override fun success(response: MyBaseResponse<UserInfoDataEntity?>) {
                        // 保存 serverKey
                        UserSP.saveServerKey(loginEntity.key)
                        // 保存 token
                        UserSP.saveToken(loginEntity.token)
                        // 设置已登录标志
                        AppSP.setLogin(true)
                        // 保存 userInfoDataEntity
                        UserSP.saveUserInfo(response.data)
                        //发送消息，通知各个页面更新用户信息
                        RxBus.getDefault().post(response.data)

                        // The id is null when response.data or its user is null; any exception
                        // from the analytics call is caught so that loading is still hidden and
                        // 7002 still posted.
                        try {
                            val uid = response.data?.user?.id
                            MobclickAgent.onProfileSignIn(uid)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        hideLoading()
                        uChange.myEvent.value = 7002
                    }

                    // With no network, loading is hidden but no event is posted, so the view only
                    // sees the base class's handling.
                    override fun notNetwork() {
                        super.notNetwork()
                        hideLoading()
                    }

                    override fun fail(response: MyBaseResponse<UserInfoDataEntity?>) {
                        uChange.myEvent.value = 7004
                        hideLoading()
                    }

                    override fun error(throwable: Throwable) {
                        uChange.myEvent.value = 7004
                        hideLoading()
                    }
                })
        )
    }

    //获取验证码
    fun getCode(phone: String?) {
        if (phone.isNullOrEmpty()) {
            return
        }
        val params = setParams(
            "product",
            "xdan",
            "os",
            "android",
            "device_id",
            MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.anid),
            "version",
            AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(),
            "qd",
            MyUtils.QD,
            "phone",
            phone,
            "os_ver",
            DeviceUtils.getSDKVersionCode().toString()
        )
        // Only success is handled; other outcomes fall back to IRequestCallback's defaults and
        // post no event.
        addRequest(
            model!!.getCode(params),
            "验证码获取",
            object : IRequestCallback<MyBaseModel?> {

                override fun success(response: MyBaseResponse<MyBaseModel?>) {
                    uChange.myEvent.value = 7003
                }
            }
        )
    }

    /**
     * Encrypts data with AES in CBC mode with PKCS5 padding and returns hex; the key's bytes are
     * used directly, so its byte length must be a valid AES key size, and the IV string is 16
     * bytes, one AES block.
     */
    private fun getEncryptCode(data: String, key: String): String {
        MLog.d("getEncryptCode data=$data")
        val iv = "16-Bytes--String"
        val ivParameterSpec = IvParameterSpec(iv.toByteArray())
        return EncryptUtils.encryptAES2HexString(
            data.toByteArray(),
            key.toByteArray(),
            "AES/CBC/PKCS5Padding",
            ivParameterSpec.iv
        )
    }

    // 获取忘记密码的验证码
    fun forgotPwdOne(phone: String?) {
        if (TextUtils.isEmpty(phone)) return

        // The dashes are stripped from the GUID; the same requestId and timestamp go into both the
        // signature input and the URL, so they must stay identical.
        val requestId = DeviceIdentifier.getGUID(Utils.getApp()).replace("-", "")
        val timestamp = MyUtils.getUTCTimeMillis()
        val params = setParams(
            "os", "android",
            "device_id", MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.anid),
            "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(),
            "qd", MyUtils.QD,
            "product", "xdan",
            "country_code", "CHN",
            "account_type", 2,
            "username", phone
        )
        // The second argument joins the query names and values without separators, e.g. requestId
        // "abc" and timestamp 1700 give "request_idabcsign_methodmd5timestamp1700".
        val sign = MyUtils.sign2(
            params,
            "request_id" + requestId + "sign_methodmd5timestamp" + timestamp,
            "YOUR_SIGN_SECRET"
        )
        // The query string holds request_id, sign_method, timestamp and sign, while params travel
        // separately through forgotPwd1.
        val url =
            RetrofitClient.baseUrl + "/account/v1/api/forgetpwd/step/first?request_id=" + requestId + "&sign_method=md5&timestamp=" + timestamp + "&sign=" + sign
        addRequest(model!!.forgotPwd1(url, params), "获取验证码", object : IRequestCallback<ForgotPwdOneEntity?> {
            override fun success(response: MyBaseResponse<ForgotPwdOneEntity?>) {
                // data!! throws on an empty success body; on success, 7003 is posted, the same
                // event as getCode.
                userName = response.data!!.username
                accessToken = response.data!!.access_token
                uChange.myEvent.value = 7003
            }
        })

    }

    // 校验验证码
    fun forgotPwdTwo(phone: String?, aToken: String?, key: String?) {
        // Each of the three inputs must be non-empty; otherwise the method returns silently
        // without an event.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(aToken) || TextUtils.isEmpty(key)) {
            return
        }
        val requestId = DeviceIdentifier.getGUID(Utils.getApp()).replace("-", "")
        val timestamp = MyUtils.getUTCTimeMillis()
        val params = setParams(
            "os", "android",
            "device_id", MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.anid),
            "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(),
            "qd", MyUtils.QD,
            "product", "xdan",
            "country_code", "CHN",
            "account_type", 2,
            "username", phone,
            "access_token", aToken,
            "code", number.get()
        )
        // The signature is built the same way as in forgotPwdOne, over params that now also carry
        // access_token and code.
        val sign = MyUtils.sign2(
            params,
            "request_id" + requestId + "sign_methodmd5timestamp" + timestamp,
            "YOUR_SIGN_SECRET"
        )
        val url =
            RetrofitClient.baseUrl + "/account/v1/api/forgetpwd/step/second?request_id=" + requestId + "&sign_method=md5&timestamp=" + timestamp + "&sign=" + sign
        addRequest(model!!.forgotPwd2(url, params), "验证码校验", object : IRequestCallback<ForgotPwdOneEntity?> {
            override fun success(response: MyBaseResponse<ForgotPwdOneEntity?>) {
                // Replaces the values stored by the first step with those the server returns after
                // verification.
                userName = response.data!!.username
                accessToken = response.data!!.access_token
                uChange.myEvent.value = 7005
            }

            override fun fail(response: MyBaseResponse<ForgotPwdOneEntity?>) {
                // Code 20010 posts 7006; every other failure posts 7007.
                when (response.code == 20010) {
                    true -> {
                        uChange.myEvent.value = 7006
                    }
                    else -> {
                        uChange.myEvent.value = 7007
                    }
                }
            }

            override fun error(throwable: Throwable) {
                // The base handling runs first, and then 7007 is posted, so a network error and a
                // non-20010 failure look the same to the view.
                super.error(throwable)
                uChange.myEvent.value = 7007
            }
        })
    }

    companion object {
        const val TAG = "SampleViewModel_"
    }
}
