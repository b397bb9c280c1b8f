/*
 * Font-settings button handler: ignores a click within the double-tap timeout of the previous one,
 * and otherwise opens or reopens the activity's view-settings dialog.
 */
package com.caldalia.reader.ui.textreset

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView

/**
 * 显示界面设置弹窗点击监听类
 */
class TextRearrangementViewSettingClickListener(private val thisOnClick: View, private val activity:TextRearrangementActivity) : View.OnClickListener {
    private var lastTime: Long = 0L

    /**
     * 显示界面设置弹窗，忽略双击间隔内的重复点击
     */
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val interval = now - lastTime
        lastTime = now
        // For example, with a 300 ms timeout, a second tap 200 ms after the first is dropped.
        if (interval <= ViewConfiguration.getDoubleTapTimeout()) {
            return
        }
        (thisOnClick as ImageView).let {
            activity.showViewSetting()
        }
    }
}
