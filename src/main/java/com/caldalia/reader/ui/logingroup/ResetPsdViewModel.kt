/*
 * Holds the observable state of the reset-password screen and sends the final reset request. The
 * fragment reads and writes pwd, clear, tips, tipsShow, line and enable. forgotPwdThree builds a
 * signed request from device, app and account values plus the password passed through
 * MyUtils.getBase64Md5, then hands it to addRequest. The outcome goes to uChange.myEvent as 7001
 * on success, or 7002 on fail or error.
 */
package com.caldalia.reader.ui.logingroup

import android.app.Application
import android.text.TextUtils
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
import com.caldalia.reader.entity.server.MyBaseModel
import com.caldalia.reader.entity.server.MyBaseResponse
import com.caldalia.reader.ui.base.kotlin.BaseViewModelKotlin
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.RetrofitClient

class ResetPsdViewModel(application: Application, model: MyRepository) :
    BaseViewModelKotlin(application, model) {

    companion object {
        const val TAG = "SampleViewModel_"
    }

    /**
     * Visibility of the clear button; the fragment shows it whenever the field has text.
     */
    val clear = ObservableInt(View.INVISIBLE)

    val pwd: ObservableField<String> = ObservableField("")

    val tips: ObservableField<String> = ObservableField("")

    val tipsShow = ObservableInt(View.INVISIBLE)

    /**
     * Line colour under the input. The fragment sets it back to this same starting value whenever
     * no error is shown.
     */
    val line: ObservableField<String> = ObservableField("#FFE3E5E6")

    /**
     * Enable flag for the submit button, kept in step with checkPwd by the fragment.
     */
    val enable = ObservableBoolean(false)

    override fun initAttribute() {
    }

    fun forgotPwdThree(phone: String?, aToken: String?) {
        // If either value is empty, no request is made and no event is posted, so the screen does
        // not change.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(aToken)) {
            val guid = DeviceIdentifier.getGUID(Utils.getApp())
            // Hyphens are removed from the GUID; for example, "ab-cd" becomes "abcd".
            val requestId = guid.replace("-", "")
            val timestamp = MyUtils.getUTCTimeMillis()
            // passwd1 and passwd2 are both built from the same pwd value.
            val params = setParams(
                "os", "android",
                "device_id", MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.anid),
                "version", "${AppUtils.getAppVersionName()}.${AppUtils.getAppVersionCode()}",
                "qd", MyUtils.QD,
                "product", "xdan",
                "country_code", "CHN",
                "account_type", 2,
                "username", phone,
                "timestamp", timestamp,
                "access_token", aToken,
                "passwd1", MyUtils.getBase64Md5(pwd.get()),
                "passwd2", MyUtils.getBase64Md5(pwd.get())
            )
            // The signature covers the params plus a string that joins request_id, sign_method md5
            // and timestamp.
            val sign = MyUtils.sign2(
                params,
                "request_id${requestId}sign_methodmd5timestamp${timestamp}",
                "YOUR_SIGN_KEY"
            )
            // The same request id and timestamp that went into the signature are repeated in the
            // query string next to the sign value.
            val url = "${RetrofitClient.baseUrl}/account/v1/api/forgetpwd/step/submit?request_id=$requestId&sign_method=md5&timestamp=${timestamp}&sign=${sign}"
            addRequest(model.forgotPwd3(url,params),"重置密码",object :IRequestCallback<MyBaseModel>{
                override fun success(response: MyBaseResponse<MyBaseModel>) {
                    uChange.myEvent.value = 7001
                }

                override fun fail(response: MyBaseResponse<MyBaseModel>?) {
                    uChange.myEvent.value = 7002
                }

                override fun error(throwable: Throwable?) {
                    // Runs the base error handling first, then reports failure the same way as
                    // fail.
                    super.error(throwable)
                    uChange.myEvent.value = 7002
                }
            })
        }
    }
}
