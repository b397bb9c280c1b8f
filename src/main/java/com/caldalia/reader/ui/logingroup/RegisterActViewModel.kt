/*
 * Holds the state for an email registration screen and sends its two server requests. Data-binding
 * observables carry the email, code and password inputs plus the visibility, colour and enabled
 * flags of the form. emailCode and registerEmail each build a parameter set from device and app
 * details and the current field values, then queue it through addRequest. In every callback they
 * first set queryState, and for registration errorCode, and only then post an event number to
 * uChange.myEvent, so whoever observes that event reads results that are already set.
 */
package com.caldalia.reader.ui.logingroup

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.data.source.http.service.IRequestCallback
import com.caldalia.reader.entity.server.MyBaseModel
import com.caldalia.reader.entity.server.MyBaseResponse
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin
import com.caldalia.reader.utils.MyUtils

class RegisterActViewModel(application: Application, model: MyRepository) :
    BaseViewModelKotlin(application, model) {

    /*以下响应页面输入内容*/
    val greedColor = "#FF07BE8B"
    val grayColor = "#BBBBBB"
    val clearEmail =
        ObservableInt(View.INVISIBLE)//根据输入框是否有内容控制此button可见性
    val clearCode =
        ObservableInt(View.INVISIBLE)//根据输入框是否有内容控制此button可见性
    val clearPwd =
        ObservableInt(View.INVISIBLE)//根据输入框是否有内容控制此button可见性
    val email = ObservableField("")
    val code = ObservableField("")
    val pwd = ObservableField("")
    val tipsShow = ObservableInt(View.INVISIBLE)//是否显示表单错误提示
    /**
     * The three underline colours start as a fixed light grey that is neither of the two constants
     * above.
     */
    val lineEmail = ObservableField("#FFE3E5E6")
    val lineCode = ObservableField("#FFE3E5E6")
    val linePwd = ObservableField("#FFE3E5E6")
    val enable = ObservableBoolean(false)//表单是否各项均合法，true-合法，false-不合法
    val count = ObservableField("获取验证码")//重新获取验证码按钮显示文字
    val tips = ObservableField("")
    val countColor = ObservableField(grayColor)
    val resendEnable = ObservableBoolean(false)//重新发送按钮可点击状态，true-可点击，false-不可点击

    /**
     * Keeps its last value until the next callback overwrites it, so it only means something right
     * after an event arrives.
     */
    var queryState = 0 //各接口查询结果，0-等待，1-success，-1-fail,-2-request_error
    var errorType = 0

    /*
    * 错误码
    * 由服务器给出
    * */
    var errorCode = 0

    companion object {
        const val TAG = "SampleViewModel_"
    }

    override fun initAttribute() {

    }

    //获取邮件验证码
    fun emailCode() {
        // setParams takes alternating key and value arguments, so these 18 arguments form 9 pairs,
        // with the email read from the field at call time.
        addRequest(
            model.emailCode(
                setParams(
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
                    "os_ver",
                    DeviceUtils.getSDKVersionCode().toString(),
                    "country_code",
                    "CHN",
                    "action",
                    "confirm",
                    "email",
                    email.get()
                )
            ), "获取验证码",
            object : IRequestCallback<MyBaseModel> {
                override fun success(response: MyBaseResponse<MyBaseModel>) {
                    queryState = 1
                    // The code-request path posts 7001 on success, fail and error alike, so the
                    // observer must check queryState to tell them apart.
                    uChange.myEvent.value = 7001
                }

                override fun fail(response: MyBaseResponse<MyBaseModel>?) {
                    queryState = -1
                    uChange.myEvent.value = 7001
                }

                override fun error(throwable: Throwable?) {
                    // Runs the callback's default error handling before recording -2.
                    super.error(throwable)
                    queryState = -2
                    uChange.myEvent.value = 7001
                }
            }
        )
    }

    //邮件注册
    fun registerEmail() {
        // Same base pairs as emailCode plus code, password and login, 12 pairs in all; the
        // password goes out only as MD5 through getBase64Md5, never as typed.
        addRequest(
            model.emailRegister(
                setParams(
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
                    "os_ver",
                    DeviceUtils.getSDKVersionCode().toString(),
                    "country_code",
                    "CHN",
                    "action",
                    "confirm",
                    "email",
                    email.get(),
                    "code",
                    code.get(),
                    "password",
                    MyUtils.getBase64Md5(pwd.get()),
                    "login",
                    0
                )
            ), "邮箱注册",
            object : IRequestCallback<MyBaseModel> {
                override fun success(response: MyBaseResponse<MyBaseModel>) {
                    queryState = 1
                    // Registration posts 7002 for every outcome, separate from the 7001 of the
                    // code request.
                    uChange.myEvent.value = 7002
                }

                override fun fail(response: MyBaseResponse<MyBaseModel>?) {
                    queryState = -1
                    // The server's code is kept so the 7002 observer can pick a message for the
                    // failure.
                    errorCode = response?.code!!
                    uChange.myEvent.value = 7002
                }

                override fun error(throwable: Throwable?) {
                    super.error(throwable)
                    queryState = -2
                    // Reset to 0 so a code left by an earlier failed attempt is not read as this
                    // error's cause.
                    errorCode = 0
                    uChange.myEvent.value = 7002
                }
            }
        )
    }

}
