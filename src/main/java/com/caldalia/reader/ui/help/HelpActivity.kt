/*
 * Shows a help screen with three entries: customer service, suggestions and orders. Each entry
 * opens another activity through the view model's intent builder. The order entry first records an
 * analytics event and then branches on login state. A logged-in user gets a web view loaded with
 * an order page that carries their stored token, while anyone else is sent to the login screen.
 * The overrides here that only call super keep the base activity's behaviour.
 */
package com.caldalia.reader.ui.help

import android.os.Bundle
import com.caldalia.reader.R
import com.caldalia.reader.config.UserSP
import com.caldalia.reader.databinding.ActivityHelpBinding
import com.caldalia.reader.helper.MobclickAgentHelper
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import com.caldalia.reader.ui.customer.CustomerActivity
import com.caldalia.reader.ui.logingroup.LoginGroupActivity
import com.caldalia.reader.ui.suggest.SuggestActivity
import com.caldalia.reader.ui.webview.WebviewActivity

class HelpActivity : BaseActivityKotlin<ActivityHelpBinding, HelpViewModel>() {

    companion object {
        const val TAG = "SampleActivity_"
    }

    override fun initContentView(savedInstanceState: Bundle?) =
        R.layout.activity_help

    override fun initParam() {
        super.initParam()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setTitle("帮助与反馈")
        setBack()
        // Both of these entries start their target screen with no extras, using the builder that
        // getIntent returns.
        this.binding.customer.setOnClickListener {
            startActivity(viewModel.getIntent(this,CustomerActivity::class.java).build())
        }
        this.binding.suggest.setOnClickListener {
            startActivity(viewModel.getIntent(this,SuggestActivity::class.java).build())
        }
        this.binding.order.setOnClickListener {
            MobclickAgentHelper.onEvent(this, "user_order")
            // When not logged in, this click only opens the login screen and starts no order page.
            if(ConvertManager.isLogin()) {
                var token = UserSP.getToken()
                // Order page URL with the user's token filled in
                var newhtmlPath =  "https://passport.docs.example/m-receipt/?token=myToken&product=all#/page-orders".replace("myToken",token)
                 // The extra keys are plain strings, so they must match the names the web view
                 // screen reads; the title value and the integer flag are passed as given.
                 startActivity(viewModel.getIntent(this, WebviewActivity::class.java)
                         .putExtra("URL_KEY",newhtmlPath)
                         .putExtra("TITLE_KEY","AUTO")
                         .putExtra("JS_DATA", 1)
                         .build())
            }else{
                startActivity(viewModel.getIntent(this,LoginGroupActivity::class.java).build())
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }

    override fun registerRxBus() {
        super.registerRxBus()
    }


    override fun createViewModel(): Class<HelpViewModel> =
        HelpViewModel::class.java
}
