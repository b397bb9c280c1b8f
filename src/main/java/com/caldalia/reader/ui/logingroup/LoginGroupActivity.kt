/*
 * Hosts the login group screen. It inflates activity_login_group and pairs it with
 * LoginGroupViewModel, the class returned by createViewModel. Most overrides only delegate to
 * BaseActivityKotlin.
 */
package com.caldalia.reader.ui.logingroup

import android.os.Bundle
import com.caldalia.reader.R
import com.caldalia.reader.databinding.ActivityLoginGroupBinding
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin

class LoginGroupActivity : BaseActivityKotlin<ActivityLoginGroupBinding,LoginGroupViewModel>() {

    companion object{
        const val TAG="SampleActivity_"
    }

    override fun initParam() {
        super.initParam()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun initData() {
        super.initData()
        // isFastClick is cleared after the base initData has run.
        isFastClick = false
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login_group
    }

    override fun createViewModel(): Class<LoginGroupViewModel> {
        return LoginGroupViewModel::class.java
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }
}
