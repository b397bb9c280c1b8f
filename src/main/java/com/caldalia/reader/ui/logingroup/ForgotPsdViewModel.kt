/*
 * Sends the first step of a password reset for the account in `email` and reports the outcome
 * through a shared event. forgotPwdOne builds the parameters, signs them with a per-call request
 * id and timestamp, and passes the signed URL and body to addRequest. Each callback path sets
 * queryState, and errorCode on failure or error, before posting event 7001, so an observer should
 * read those fields when the event arrives. forgotPwdOneEntity is lateinit and is set only on
 * success with data.
 */
package com.caldalia.reader.ui.logingroup

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.data.MyRepository
import com.caldalia.reader.data.source.http.service.IRequestCallback
import com.caldalia.reader.entity.server.ForgotPwdOneEntity
import com.caldalia.reader.entity.server.MyBaseResponse
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.RetrofitClient

class ForgotPsdViewModel(application: Application, model: MyRepository) : BaseViewModelKotlin(application,model) {

    /**
     * 加载状态，-2=网络出错，-1=失败，0=初始，1=成功
     */
    var queryState=0

    /**
     * 错误码
     * */
    var errorCode=0

    val clear = ObservableInt(View.INVISIBLE)

    val email = ObservableField("")

    val tip = ObservableField("")
    val tipsShow = ObservableInt(View.INVISIBLE)
    val line = ObservableField("#FFE3E5E6")

    val enable = ObservableBoolean(false)

    lateinit var forgotPwdOneEntity: ForgotPwdOneEntity

    override fun initAttribute() {  }

    fun forgotPwdOne(){
        // Device GUID with hyphens removed; the same string is used in the signature and in the
        // query string.
        val request_id = DeviceIdentifier.getGUID(Utils.getApp()).replace("-","")
        val timestamp = MyUtils.getUTCTimeMillis()
        //请求参数
        val body = setParams(
            "os","android",
            "device_id", MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.anid),
            "version", AppUtils.getAppVersionName()+"."+AppUtils.getAppVersionCode(),
            "qd",MyUtils.QD,
            "product","xdan",
            "country_code","CHN",
            "account_type",2,
            "username",email.get())
        // The signed query part joins the names and values with no separators, in the order
        // request_id, sign_method, timestamp; these values must match the ones placed in fullUrl
        // below.
        val sign = MyUtils.sign2(body,"request_id$request_id" +
                "sign_methodmd5" +
                "timestamp$timestamp","YOUR_SIGN_KEY")
        val fullUrl ="${RetrofitClient.baseUrl}/account/v1/api/forgetpwd/step/first?request_id=${request_id}&sign_method=md5&timestamp=${timestamp}&sign=$sign"
        addRequest(model.forgotPwd1(fullUrl,body),"获取验证码",object :IRequestCallback<ForgotPwdOneEntity>{
            override fun success(response: MyBaseResponse<ForgotPwdOneEntity>) {
                // If the response has no data, queryState is left unchanged and no 7001 event is
                // posted.
                response.data?.let {
                    forgotPwdOneEntity=it
                    queryState=1  //加载状态
                    uChange.myEvent.value=7001
                }
            }

            override fun fail(response: MyBaseResponse<ForgotPwdOneEntity>?) {
                super.fail(response)
                queryState=-1  //加载状态
                errorCode= response?.code!!
                uChange.myEvent.value=7001
            }

            override fun error(throwable: Throwable) {
                super.error(throwable)
                queryState=-2  //加载状态
                // There is no server code here, so errorCode is reset to 0 and no earlier
                // failure's code is left behind.
                errorCode=0
                uChange.myEvent.value=7001
            }
        })
    }

    companion object {
        const val TAG = "SampleViewModel_"
    }
}
