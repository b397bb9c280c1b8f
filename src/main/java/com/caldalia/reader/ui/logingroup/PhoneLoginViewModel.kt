/*
 * Holds the phone-login screen state as data-binding observables and sends the verification-code
 * request. requestCode copies number into phone, builds the request parameters and registers the
 * call through addRequest. On success it posts 7001 on uChange.myEvent, and the fragment handles
 * that event by navigating on with phone.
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

class PhoneLoginViewModel(
    application: Application,
    model: MyRepository
) : BaseViewModelKotlin(
    application,
    model
) {
    companion object{
        const val TAG = "SampleViewModel_"
    }
    /**
     * Assigned only in requestCode and read by the fragment after the 7001 event. That event is
     * posted only after this assignment.
     */
    lateinit var phone : String
    /**
     * Visibility values use View constants.
     */
    val clear: ObservableInt = ObservableInt(View.INVISIBLE)
    val number: ObservableField<String> = ObservableField("")
    val tipsShow : ObservableInt = ObservableInt(View.INVISIBLE)
    val tips: ObservableField<String> = ObservableField("请确认手机号是否正确")
    /**
     * An ARGB hex string. The initial value is the one restored whenever the input is not in
     * error.
     */
    val line: ObservableField<String> = ObservableField("#FFE3E5E6")
    /**
     * Set to true only after an 11-character entry passes isMobileSimple.
     */
    val enable: ObservableBoolean = ObservableBoolean(false)
    fun requestCode(){
        // Takes a snapshot, so later edits do not change the number passed to the next screen.
        phone = number.get().toString()
        // Parameters are given as key, value pairs in sequence. For example, version name "2.3"
        // with version code 15 gives version "2.3.15".
        addRequest(model.getCode(
            setParams(
                "product", "xdan",
                "os", "android",
                "device_id", MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.anid),
                "version", AppUtils.getAppVersionName()+ "." + AppUtils.getAppVersionCode(),
                "qd", MyUtils.QD,
                "phone", this.phone,
                "os_ver", DeviceUtils.getSDKVersionCode().toString()
            )
        ), "获取验证码", object :
            IRequestCallback<MyBaseModel> {
            // Only success is handled here. No failure branch is defined in this callback.
            override fun success(response: MyBaseResponse<MyBaseModel>) {
                uChange.myEvent.setValue(7001)
            }
        })
    }

    override fun initAttribute() {
    }
}
