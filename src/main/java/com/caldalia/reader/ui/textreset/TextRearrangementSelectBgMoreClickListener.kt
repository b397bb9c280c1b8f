/*
 * Handler for the settings dialog's more-backgrounds card: ignores clicks within the double-tap
 * timeout, and otherwise logs pdf_read_bg_more, dismisses the settings dialog and opens the
 * background sheet.
 */
package com.caldalia.reader.ui.textreset

import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration

import com.google.android.material.card.MaterialCardView
import com.caldalia.reader.helper.MobclickAgentHelper

/**
 * 背景更多点击监听类
 */
class TextRearrangementSelectBgMoreClickListener(private val thisOnClick: View, private val activity:TextRearrangementActivity) : View.OnClickListener {
    private var lastTime: Long = 0L

    /**
     * 背景更多点击回调，忽略双击间隔内的重复点击
     */
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val interval = now - lastTime
        lastTime = now
        if (interval <= ViewConfiguration.getDoubleTapTimeout()) {
            return
        }
        (thisOnClick as MaterialCardView).let {
            MobclickAgentHelper.onEvent(activity, "pdf_read_bg_more")
            // selectViewDialog is non-null here, because this card is wired only inside that
            // dialog's getView.
            activity.selectViewDialog!!.dismiss()
            activity.showSelectBgDialog()
        }
    }
}
