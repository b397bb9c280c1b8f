/*
 * Fills in the hooks of BaseFragmentKotlin for one fragment, using the activity_sample_kotlin
 * layout and the SampleViewModel from this package. Each hook calls super first. Click ids sent by
 * the view model are observed with the fragment as owner.
 */
package com.caldalia.reader.ui.sample.kotlin2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.caldalia.reader.R
import com.caldalia.reader.databinding.ActivitySampleKotlinBinding
import com.caldalia.reader.ui.base.kotlin.BaseFragmentKotlin

class SampleFragment : BaseFragmentKotlin<ActivitySampleKotlinBinding, SampleViewModel>() {

    companion object {
        const val TAG = "SampleFragment_"
    }

    override fun initParam() {
        super.initParam()
        //TODO 业务方法: 处理从别的界面传过来的数据
    }

    /**
     * Returns only a layout id; the inflater and container go unused here.
     */
    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.activity_sample_kotlin //具体界面
    }

    override fun initView() {
        super.initView()
        //TODO 业务方法: 初始化控件属性/背景的方法, "不包括"属性设置监听
    }

    override fun initData() {
        super.initData()
        //TODO 业务方法: 加载网络/沙盒/数据初始化的方法
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //TODO 业务方法: 初始化控件属性/背景的监听方法
        viewModel.uChange.myOnClick.observe(this) {
            when (it) {
                R.id.nav_back -> {
                }
            }
        }
    }

    override fun registerRxBus() {
        super.registerRxBus()
        //TODO 业务方法: 监听RxBus的方法
    }

    override fun createViewModel(): Class<SampleViewModel> {
        return SampleViewModel::class.java //具体VM
    }
}
