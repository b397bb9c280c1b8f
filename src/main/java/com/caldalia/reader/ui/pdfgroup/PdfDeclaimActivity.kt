/*
 * Runs a PDF reading screen with two hands-free modes: timed auto-scrolling of the page view, and
 * text-to-speech read-aloud through a bound DeclaimService. Creation binds the service, loads
 * saved settings from shared preferences into fields, applies background, scroll speed and
 * keep-screen-on, then refreshes the view. onPause saves the settings back as JSON and either
 * moves read-aloud to a notification or pauses it, and onResume reverses that. Service events
 * arrive through a binder callback object that scrolls the view to the rectangle of the text being
 * spoken. Bottom-sheet dialogs change voice role, sleep timer, backgrounds, page mode and
 * auto-read speed, and share fields such as theme_bg, timerSelect and lock_zoom_copy with the mode
 * switches.
 */
package com.caldalia.reader.ui.pdfgroup

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.RectF
import android.os.IBinder
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView

import com.cynovel.task.TinyTaskExecutor
import com.artifex.mupdf.fitz.Rect
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.contrarywind.adapter.ArrayWheelAdapter
import com.github.barteksc.pdfviewer.DragPinchManager
import com.github.barteksc.pdfviewer.listener.AutoReadBottom
import com.github.barteksc.pdfviewer.listener.DesignateTextListener
import com.github.barteksc.pdfviewer.listener.ManualRolling
import com.github.barteksc.pdfviewer.listener.OnShowListener
import com.github.barteksc.pdfviewer.listener.PageClickArea
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.xujiaji.happybubble.BubbleLayout
import com.caldalia.reader.R
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogDeclaimReadSettingBinding
import com.caldalia.reader.databinding.DialogDeclaimSelectBgBinding
import com.caldalia.reader.databinding.DialogDeclaimSelectTimeBinding
import com.caldalia.reader.databinding.DialogDeclaimSwitchRolesBinding
import com.caldalia.reader.databinding.DialogDeclaimTimerSettingBinding
import com.caldalia.reader.databinding.DialogDeclaimTrialBgBinding
import com.caldalia.reader.databinding.DialogViewSettingNewBinding
import com.caldalia.reader.entity.pdf.PdfDeclaimDatas
import com.caldalia.reader.entity.server.TtsKeyData
import com.caldalia.reader.helper.MobclickAgentHelper
import com.caldalia.reader.logger.MLog
import com.caldalia.reader.manager.LuminanceManager
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.MyBasePopuWindow
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.croppdf.CropPdfActivity
import com.caldalia.reader.ui.pdfdeclaim.DeclaimService
import com.caldalia.reader.ui.widget.MyBSDialog
import com.caldalia.reader.ui.widget.MyDialog
import com.caldalia.reader.utils.CheckNotifyPermissionUtils

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import me.goldze.mvvmhabit.http.NetworkUtil
import me.goldze.mvvmhabit.utils.Utils

import razerdp.basepopup.BasePopupWindow

/**
 * Extends the annotation screen; overrides onClickView, the PDF view setup hooks and the lifecycle
 * methods, and keeps its own state in the private fields below.
 */
open class PdfDeclaimActivity : PdfAnnotationActivity() {

    private var showRoleDialog: MyBSDialog<DialogDeclaimSwitchRolesBinding>? = null
    private var showSelectBgDialog: MyBSDialog<DialogDeclaimSelectBgBinding>? = null
    private var showTimeDialog: MyDialog<DialogDeclaimSelectTimeBinding>? = null
    private var showTimerDialog: MyBSDialog<DialogDeclaimTimerSettingBinding>? = null
    private var showSettingDialog: MyBSDialog<DialogDeclaimReadSettingBinding>? = null
    private var showTrialDialog: MyBSDialog<DialogDeclaimTrialBgBinding>? = null
    /**
     * Only ever reset to 0 by hideSetting in the code shown here.
     */
    private var showSettingMode = 0
    /**
     * True when a tap paused a running auto-scroll; the next tap, or onResumeParams, restarts
     * scrolling through resumeRead instead of toggling the buttons.
     */
    private var autoReadSuspend = false
    private var bookmarkType = 0
    private var totalPage = 0
    /**
     * Auto-scroll speed as a seek bar progress in 0..99; changeSpeed maps it to
     * pdfView.autoReadDefault between 0.25 and 3.5.
     */
    private var read_speed = 5
    /**
     * Background index in 1..14: 1 to 5 pick a solid colour from bgColors, 7 to 14 pick an image
     * from bgImages, and 8 to 14 also require membership.
     */
    private var theme_bg = 1
    /**
     * Page mode written into pdfDeclaimDatas: 0 means continuous scrolling, 1 means page turning;
     * continuousCheck is kept in step with it.
     */
    private var page_turning = 0
    /**
     * Zoom lock pushed to pdfView; read-aloud forces it to true while it runs.
     */
    private var lock_zoom = false
    /**
     * The user's own zoom lock, saved by prepareTts before read-aloud forces locking and put back
     * by declaimFinish; switchLockZoom persists this value rather than lock_zoom so the forced
     * lock never reaches preferences.
     */
    private var lock_zoom_copy = false
    /**
     * Keep-screen-on preference; true adds FLAG_KEEP_SCREEN_ON to the window, false clears it.
     */
    private var keep_rouse = false
    /**
     * Toggled by the dcSet button to show or hide the extra read-aloud controls in dcSetView.
     */
    private var isShowSetBig = false
    private var showDesignateText: MyBasePopuWindow? = null
    /**
     * Bubble placement chosen by calcAnnotStyleShowCoord: 1 puts the popup above the text, 3 puts
     * it below with the arrow pointing up.
     */
    private var showStyleDiectiion = 0

    /**
     * Warning shown by checkService whenever an action needs the speech service before the binding
     * has connected.
     */
    private val initServiceMsg = "正在初始化语音组件，请稍后重试！"

    private val defaultStroke = Color.parseColor("#EBEBEB")
    private val selectStroke = Color.parseColor("#00A067")
    private val defaultTxt = Color.parseColor("#000000")
    private val selectTxt = Color.parseColor("#00A067")
    private val tColor = Color.parseColor("#00000000")
    /**
     * Solid backgrounds for theme_bg 1..5, read by changeBg at index bg - 1.
     */
    private val bgColors = arrayOf(
        Color.parseColor("#FFFFFF"),
        Color.parseColor("#EFE6C7"),
        Color.parseColor("#C6DDB5"),
        Color.parseColor("#000000"),
        Color.parseColor("#FFFFFF")
    )
    /**
     * Image backgrounds for theme_bg 7..14, read by changeBg at index bg - 7, so 7 is the first
     * entry and 14 the eighth.
     */
    private val bgImages = arrayOf(
        R.mipmap.d_bg_1,
        R.mipmap.d_bg_2,
        R.mipmap.d_bg_3,
        R.mipmap.d_bg_4,
        R.mipmap.d_bg_5,
        R.mipmap.d_bg_6,
        R.mipmap.d_bg_7,
        R.mipmap.d_bg_8
    )

    /**
     * Handed to the service binder in onServiceConnected; each callback forwards to the matching
     * private method of this activity, passing null where that method takes a Message.
     */
    private val binderCallBack = object : DeclaimService.BinderCallBack {
        // Reports a failed speech engine start-up as an error toast through the group view model.
        override fun initError() {
            (viewModel as PdfGroupViewModel).showMsg(
                MyBaseViewModel.ToastType.ERROR,
                "语音初始化失败，请稍后重试！"
            )
        }

        override fun speekStart() {
            this@PdfDeclaimActivity.speekStart(null)
        }

        override fun speekProgress() {
            this@PdfDeclaimActivity.speekProgress(null)
        }

        override fun speekError() {
            this@PdfDeclaimActivity.speekError(null)
        }

        override fun declaimFinish(msg2: String?) {
            this@PdfDeclaimActivity.declaimFinish(msg2)
        }

        override fun readFail() {
            this@PdfDeclaimActivity.readFail()
        }

        override fun initTts() {
            this@PdfDeclaimActivity.initTts(null)
        }

        override fun startTts() {
            this@PdfDeclaimActivity.startTts()
        }
    }

    /**
     * Created once by showViewSetting and reused afterwards; selectClick and bgClick read its
     * binding to move the background check marks.
     */
    var selectViewDialog: MyBSDialog<DialogViewSettingNewBinding>? = null
    /**
     * All saved reading settings; written to preferences as JSON by setPageParams and read back by
     * getPageParams.
     */
    private var pdfDeclaimDatas = PdfDeclaimDatas()

    /**
     * Shared by showCantRead and showReadFail so that each replaces whichever dialog the other
     * left open.
     */
    private var cantReadDialog: MyBaseDialog? = null

    /**
     * Lets onResume skip its first call, because createUI3 already runs onResumeParams itself.
     */
    private var isFristOnResume = true

    companion object{
        const val TAG ="PdfDeclaimActivity_"
        /**
         * Only gates the one-time hint in firstToast.
         */
        var pdfReadViewModel = false
    }


    /**
     * Dispatches the reading toolbar and the read-aloud panel buttons; super handles the ids this
     * class does not list.
     */
    override fun onClickView(v: View) {
        super.onClickView(v)
        when (v.id) {
            R.id.autoPager -> {
                // Auto-scroll cannot be toggled while the service is reading aloud; with no
                // service yet the warning shows but the toggle still goes ahead.
                if (checkDeclaimModel()) return
                auto_reading = !auto_reading
                switchAutoRead()
            }
            R.id.declaim -> {
                MobclickAgentHelper.onEvent(this,"pdf_read_speech")
                startDeclaim()
            }
            R.id.autoReadGroup -> {
                showAutoSettingDialog()
            }
            // Shows or hides the extra read-aloud controls; the flag is reset to false whenever
            // the panel is reopened by showDeclaim.
            R.id.dcSet -> {
                isShowSetBig = !isShowSetBig
                binding.dcSetView.visibility = if (isShowSetBig) View.VISIBLE else View.GONE
            }
            // Flips the service pause flag first so updatePlayState shows the new state, then
            // either pauses speech or continues it; after a recovery point (isRecover) the service
            // restores its saved state once instead of simply resuming.
            R.id.dcPause -> {
                if (!checkService(initServiceMsg)) return
                dService!!.isDcPause = !dService!!.isDcPause
                updatePlayState()
                if (dService!!.isDcPause) {
                    dService!!.ttsPause()
                } else {
                    if (dService!!.isRecover) {
                        dService!!.isRecover = false
                        dService!!.recoverState()
                    } else {
                        dService!!.ttsResume()
                    }
                }
            }
            // Ends read-aloud through the service with no message, so declaimFinish shows no tip
            // label.
            R.id.dcExit -> {
                if (!checkService(initServiceMsg)) return
                dService!!.declaimFinish(null)
            }
            R.id.dcTimer -> {
                showSelectTimer()
            }
            R.id.dcRole -> {
                showSelectRole()
            }
            //自定义朗读定位按钮
            R.id.recenter->{
                // Turns following of the spoken text back on, jumps to it at once and hides the
                // button until the next manual scroll sets isShowLocation again.
                pdfView.isScDcLc = true
                pdfView.scrollDeclaimNow()
                hideLocation()
                isShowLocation = false
            }
            else -> {
            }
        }
    }

    //人为滑动后是否显示定位按钮
    private var isShowLocation = false

    /**
     * Asked once at creation; a missing notification permission leads to the explanation dialog
     * unless the user already refused it.
     */
    private fun checkNoticePermission() {
        if (CheckNotifyPermissionUtils.checkNotifyPermission(this@PdfDeclaimActivity)) {
            MLog.d(TAG+" checkNotifyPermission on")
        } else {
            MLog.d(TAG+" checkNotifyPermission off")
            showNoticeDialog()
        }
    }

    private var allDialog: MyBaseDialog? = null
    /**
     * The preference flag defaults to true and is cleared when the user refuses, so refusing once
     * hides this dialog for good; any other dialog still held in allDialog is handled by
     * repeatShowDialog first.
     */
    private fun showNoticeDialog() {
        if (!AppSP.SP.getBoolean("PERMISSION_NOTIFICATION_SETTING", true)) return
        viewModel.repeatShowDialog(allDialog)
        allDialog = DialogManager.getCommonDialog(
            this,
            "应用通知权限",
            "请打开应用通知权限开关，使应用进入后台可以继续朗读！",
            "拒绝",
            "去打开",
            null
        ) { integer ->
            allDialog?.dismiss()
            // Any answer but 1, including null, counts as a refusal and is stored; 1 opens the
            // system notification page.
            if (integer == null || integer != 1) {
                AppSP.SP.put(
                    "PERMISSION_NOTIFICATION_SETTING",
                    false
                )
            } else {
                CheckNotifyPermissionUtils.tryJumpNotifyPage(this)
            }
        }
        allDialog?.show()
    }

    /**
     * Runs the hint only when no settings were ever saved and the hint flag is still true, then
     * clears the flag so it never runs again; the message itself also needs pdfReadViewModel to be
     * true.
     */
    private fun firstToast() {
        if (TextUtils.isEmpty(AppSP.SP.getString("PDF_DECLAIM_DATAS", "")) && AppSP.SP.getBoolean(
                "PDF_DECLAIM_FLIP_OVER_TOAST",
                true
            )
        ) {
            AppSP.SP.put("PDF_DECLAIM_FLIP_OVER_TOAST", false)
            if (pdfReadViewModel){
                viewModel.showMsg(MyBaseViewModel.ToastType.INFO, "切换至左右翻页")
            }
        }
    }

    /**
     * Serialises the whole settings object as JSON under the key that getPageParams reads back.
     */
    private fun setPageParams() {
        AppSP.SP.put("PDF_DECLAIM_DATAS", GsonUtils.toJson(pdfDeclaimDatas))
    }

    /**
     * Must run after coreConvert exists, since the page count is read through a non-null
     * assertion; if nothing was saved the defaults of a fresh PdfDeclaimDatas are kept.
     */
    private fun getPageParams() {
        isFastClick = false
        totalPage = (viewModel as PdfGroupViewModel).coreConvert!!.countPages()
        val p = AppSP.SP.getString("PDF_DECLAIM_DATAS", "")
        if (!TextUtils.isEmpty(p)) {
            pdfDeclaimDatas = GsonUtils.fromJson(p, PdfDeclaimDatas::class.java)
        }

        // A stored background of -1 means none was chosen, so the first colour is used.
        if (pdfDeclaimDatas.themeBg == -1) {
            theme_bg = 1
        }else{
            theme_bg = pdfDeclaimDatas.themeBg
            // Member-only backgrounds 8..14 fall back to 1 when membership has lapsed; the stored
            // value itself is left alone until changeBg overwrites it.
            if (theme_bg in 8..14 && !ConvertManager.isVips()) {
                theme_bg = 1
            }
        }

        page_turning = pdfDeclaimDatas.pageTurning

        // Zoom lock is never restored from storage: both values start unlocked on every opening.
        lock_zoom = false
        lock_zoom_copy = false
        keep_rouse = pdfDeclaimDatas.isKeepRouse
        // A stored speed of -1 means unset, so the progress is derived from the view's current
        // default speed instead.
        if (pdfDeclaimDatas.readSpeed == -1) {
            getReadSpeed()
        } else {
            read_speed = pdfDeclaimDatas.readSpeed
        }
    }

    /**
     * Inverse of changeSpeed: progress = (speed - 0.25) / 3.25 * 99, truncated. A default of 0.25
     * gives 0 and a default of 3.5 gives 99.
     */
    private fun getReadSpeed() {
        val speed = pdfView.autoReadDefault
        val mData = speed - 0.25f
        val progress = ((mData / 3.25f) * 99f).toInt()
        read_speed = progress
    }

    /**
     * Undoes pauseRead; does nothing unless a tap or onPause suspended scrolling.
     */
    private fun resumeRead() {
        if (autoReadSuspend) {
            autoReadSuspend = false
            pdfView.isReading = true
        }
    }

    /**
     * Re-applies view and service state after creation or a return from the background; it does
     * nothing until coreConvert exists.
     */
    private fun onResumeParams(){
        if ((viewModel as PdfGroupViewModel).coreConvert==null)
            return
        (viewModel as PdfGroupViewModel).coreConvert?.setDrawPageModel(2)
        // Crop rectangles are handed to the converter only for crop modes above 1.
        if (cropMode > 1) {
            (viewModel as PdfGroupViewModel).coreConvert?.cropRect = cropRect
            (viewModel as PdfGroupViewModel).coreConvert?.symmetryRect = symmetryRect
            (viewModel as PdfGroupViewModel).coreConvert?.isEven = isEven
        }
        // A pending rebuild recreates the PDF view, which takes the crop mode through
        // initPdfviewParams; otherwise the crop mode that onPause reset to 0 is set back directly.
        if (needRefreshView) {
            needRefreshView = false
            initPdfview()
        } else {
            (viewModel as PdfGroupViewModel).coreConvert?.setCropMode(cropMode)
        }
        resumeRead()
        // Undoes onPause: a service paused there for lack of notification permission is resumed,
        // otherwise the background notification is removed.
        if (checkService(null)) {
            if (isDeclaimPause) {
                isDeclaimPause = false
                dService!!.resume()
            } else {
                dService!!.stopNotification()
            }
        }
    }
    /**
     * Set by onPause when it had to pause the service, and read once by onResumeParams.
     */
    private var isDeclaimPause = false
    override fun onResume() {
        super.onResume()
        // The first resume follows createUI3, which already called onResumeParams.
        if (isFristOnResume){
            isFristOnResume = false
        }else{
            onResumeParams()
        }
    }

    /**
     * Returns whether the service is bound; a null message checks silently, any other message is
     * shown as a warning when the service is missing.
     */
    private fun checkService(msg: String?): Boolean {
        if (dService == null) {
            if (msg != null) {
                viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, msg)
            }
            return false
        }
        return true
    }

    /**
     * Hours 0..23 as text for the custom timer wheel, built on first use.
     */
    private val hourItems: ArrayList<String> by lazy {
        ArrayList<String>().apply {
            for (i in 0..23) {
                add("$i")
            }
        }
    }

    /**
     * Minutes 0..59 as text for the custom timer wheel, built on first use.
     */
    private val minuteItems: ArrayList<String> by lazy {
        ArrayList<String>().apply {
            for (i in 0..59) {
                add("$i")
            }
        }
    }

    /**
     * Last custom timer picked, in hours and minutes; timerClick and stopTimer reset both to 0.
     */
    private var lastHour = 0
    private var lastMinute = 0

    /**
     * Bottom time picker for a custom sleep timer; confirming stores the wheel positions and
     * starts customTimer at once.
     */
    private fun showSelectTime() {
        showTimeDialog = MyDialog.Builder<DialogDeclaimSelectTimeBinding>()
            .layoutId(R.layout.dialog_declaim_select_time)
            .intercept(object :
                MyDialog.MyDialogEvent<DialogDeclaimSelectTimeBinding> {
                override fun getView(mBinding: DialogDeclaimSelectTimeBinding?) {
                    if (mBinding != null) {
                        timeView()
                        mBinding.cl.setOnClickListener {
                            showTimeDialog?.dismiss()
                        }
                        mBinding.se.setOnClickListener {
                            // A 0 hour, 0 minute choice would end read-aloud immediately, so it is
                            // rejected with a toast.
                            if (mBinding.hour.currentItem == 0 && mBinding.minute.currentItem == 0) {
                                ToastUtils.showLong("请选择有效时间！")
                                return@setOnClickListener
                            }
                            lastHour = mBinding.hour.currentItem
                            lastMinute = mBinding.minute.currentItem
                            // 7 marks the custom entry, so the timer list highlights it the next
                            // time it opens.
                            timerSelect = 7
                            customTimer()
                            showTimeDialog?.dismiss()
                        }
                    }
                }
            })
            .width(-1)
            .height(-2)
            .setCanceledOnTouchOutside(true)
            .gravity(Gravity.BOTTOM)
            .Build(this)
        showTimeDialog?.show()
    }

    /**
     * Fills both wheels and restores the last chosen time; it only works once showTimeDialog holds
     * the built dialog.
     */
    private fun timeView() {
        showTimeDialog?.getmBinding()?.let { t ->
            t.hour.setTextSize(ConvertUtils.dp2px(7f).toFloat())
            t.minute.setTextSize(ConvertUtils.dp2px(7f).toFloat())

            t.hour.setAdapter(ArrayWheelAdapter(hourItems))
            t.minute.setAdapter(ArrayWheelAdapter(minuteItems))

            t.hour.setOnItemSelectedListener { }
            t.minute.setOnItemSelectedListener { }
            t.hour.setCurrentItem(lastHour)
            t.minute.setCurrentItem(lastMinute)
        }
    }

    /**
     * Timer list where entries 1..7 are no timer, 10, 20, 30, 60 and 90 minutes, and custom; a tap
     * only highlights an entry in timerSelectCopy until the confirm button applies it.
     */
    private fun showSelectTimer() {
        showTimerDialog = MyBSDialog.Builder<DialogDeclaimTimerSettingBinding>()
            .layoutId(R.layout.dialog_declaim_timer_setting)
            .intercept(object :
                MyBSDialog.GeneralDialogEvent<DialogDeclaimTimerSettingBinding> {
                override fun getView(bind: DialogDeclaimTimerSettingBinding) {
                    // Highlights the timer currently running, or 1 when none is.
                    timerView(timerSelect)
                    bind!!.itm1.setOnClickListener { timerClick(it) }
                    bind!!.itm2.setOnClickListener { timerClick(it) }
                    bind!!.itm3.setOnClickListener { timerClick(it) }
                    bind!!.itm4.setOnClickListener { timerClick(it) }
                    bind!!.itm5.setOnClickListener { timerClick(it) }
                    bind!!.itm6.setOnClickListener { timerClick(it) }
                    bind!!.itm7.setOnClickListener { timerClick(it) }
                    bind!!.ccl.setOnClickListener {
                        showTimerDialog?.dismiss()
                    }
                    bind!!.sue.setOnClickListener {
                        // The custom entry needs a time first, so the picker opens and timerSelect
                        // changes only after it is confirmed.
                        if (timerSelectCopy == 7) {
                            showSelectTime()
                        } else {
                            timerSelect = timerSelectCopy
                            startTimer()
                        }
                        showTimerDialog?.dismiss()
                    }
                    dialogHeight(false)
                }
            })
            .buildNoDim(this)
        showTimerDialog?.show()
    }

    /**
     * Timer choice in force, 1..7 as in the timer list; 1 means no timer.
     */
    private var timerSelect = 1
    /**
     * Entry highlighted in the open timer list, not yet applied.
     */
    private var timerSelectCopy = 0

    /**
     * Replaces any pending timer with one of lastHour hours and lastMinute minutes; 1 hour 30
     * minutes gives 3,600,000 + 1,800,000 = 5,400,000 ms.
     */
    private fun customTimer() {
        TinyTaskExecutor.removeMainThreadRunnable(closeTimer)
        // The hour term is multiplied by a Long, so the sum is computed as a Long.
        val time = (lastHour * 3600) * 1_000L + (lastMinute * 60 * 1_000L)
        TinyTaskExecutor.postToMainThread(closeTimer, time)
    }

    /**
     * Cancels the previous timer before posting a new one, so at most one closeTimer is pending;
     * choice 1 leaves none.
     */
    private fun startTimer() {
        TinyTaskExecutor.removeMainThreadRunnable(closeTimer)
        // Choices 0 and 7 keep -1 and post nothing; the custom timer is started by customTimer
        // instead.
        var duration = -1L
        when (timerSelect) {
            1 -> {
                return
            }
            2 -> {
                duration = TimeUnit.MINUTES.toMillis(10)
            }
            3 -> {
                duration = TimeUnit.MINUTES.toMillis(20)
            }
            4 -> {
                duration = TimeUnit.MINUTES.toMillis(30)
            }
            5 -> {
                duration = TimeUnit.MINUTES.toMillis(60)
            }
            6 -> {
                duration = TimeUnit.MINUTES.toMillis(90)
            }
        }
        if (duration == -1L) return
        TinyTaskExecutor.postToMainThread(closeTimer, duration)
    }

    /**
     * Clears both the chosen timer and the remembered custom time; declaimFinish and
     * destroyDeclaim call it.
     */
    private fun stopTimer() {
        timerSelect = 1
        lastHour = 0
        lastMinute = 0
        TinyTaskExecutor.removeMainThreadRunnable(closeTimer)
    }

    /**
     * Maps item views itm1..itm7 to choices 1..7 and any other view to 0.
     */
    private fun timerClick(v: View?) {
        var sct = 0
        when (v!!.id) {
            R.id.itm1 -> {
                sct = 1
            }
            R.id.itm2 -> {
                sct = 2
            }
            R.id.itm3 -> {
                sct = 3
            }
            R.id.itm4 -> {
                sct = 4
            }
            R.id.itm5 -> {
                sct = 5
            }
            R.id.itm6 -> {
                sct = 6
            }
            R.id.itm7 -> {
                sct = 7
            }
            else -> {
                sct = 0
            }
        }
        // Picking custom leaves this list at once and opens the time picker; the other entries
        // clear the custom time and only move the highlight.
        if (sct == 7) {
            timerSelectCopy = sct
            showTimerDialog?.dismiss()
            showSelectTime()
        } else {
            lastHour = 0
            lastMinute = 0
            timerView(sct)
        }

    }

    /**
     * Records sct as the pending choice and shows only its check mark; 0 hides them all.
     */
    private fun timerView(sct: Int) {
        timerSelectCopy = sct
        showTimerDialog?.getmBinding()?.let {
            it.sct1.visibility = if (sct == 1) View.VISIBLE else View.GONE
            it.sct2.visibility = if (sct == 2) View.VISIBLE else View.GONE
            it.sct3.visibility = if (sct == 3) View.VISIBLE else View.GONE
            it.sct4.visibility = if (sct == 4) View.VISIBLE else View.GONE
            it.sct5.visibility = if (sct == 5) View.VISIBLE else View.GONE
            it.sct6.visibility = if (sct == 6) View.VISIBLE else View.GONE
            it.sct7.visibility = if (sct == 7) View.VISIBLE else View.GONE
        }
    }

    /**
     * Speaker value the service had when the role dialog opened, compared on confirm to see
     * whether it changed.
     */
    private var paramSpeaker = 0
    /**
     * Role picker; the dialog content is left unwired when the service or its speech engine is not
     * ready.
     */
    private fun showSelectRole() {
        showRoleDialog = MyBSDialog.Builder<DialogDeclaimSwitchRolesBinding>()
            .layoutId(R.layout.dialog_declaim_switch_roles)
            .intercept(object :
                MyBSDialog.GeneralDialogEvent<DialogDeclaimSwitchRolesBinding> {
                override fun getView(bind: DialogDeclaimSwitchRolesBinding) {
                    // Returning here leaves the dialog open but with no listeners and no selection
                    // shown.
                    if (!checkService(initServiceMsg)) return
                    //显示之前，判断TTS是否已经初始化完毕
                    if (dService!!.ttsIsEmpty()) return
                    // roleClick changes the service speaker immediately, so this snapshot is the
                    // only record of the value at opening.
                    paramSpeaker = dService!!.paramSpeaker
                    roleView(paramSpeaker)
                    bind!!.item1.setOnClickListener { roleClick(it) }
                    bind!!.item2.setOnClickListener { roleClick(it) }
                    bind!!.item3.setOnClickListener { roleClick(it) }
                    bind!!.item4.setOnClickListener { roleClick(it) }
                    bind!!.cancel.setOnClickListener {
                        showRoleDialog?.dismiss()
                    }
                    bind!!.sure.setOnClickListener {
                        if (!checkService(initServiceMsg)) return@setOnClickListener
                        // The new role is stored and applied to the speech engine only when it
                        // differs from the one at opening.
                        if (paramSpeaker != dService!!.paramSpeaker) {
                            AppSP.SP.put("PDF_TTS_ROLE", dService!!.paramSpeaker)
                            dService!!.changeTtsParams()
                        }
                        showRoleDialog?.dismiss()
                    }
                    dialogHeight(false)
                }
            })
            .buildNoDim(this)
        showRoleDialog?.show()
    }

    /**
     * Sizes the spacer in each open dialog so the sheet fits the screen; the parameter is not
     * read.
     */
    private fun dialogHeight(show: Boolean) {
        if (showRoleDialog?.isShowing == true) {
            showRoleDialog?.getmBinding()?.let {
                val lp: ViewGroup.LayoutParams = it.hSpace.layoutParams
                // Portrait spacer = screen height - status bar - navigation bar - fixed content
                // height. With a 2400 px screen, 80 px status bar, 120 px navigation bar and 3 px
                // per dp, 343 dp is 1029 px and the spacer is 1171 px.
                if (ScreenUtils.isPortrait()) {  //是竖屏
                    lp.height =
                        ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight() - ConvertUtils.dp2px(343f)
                } else {  //是横屏
                    lp.height = ConvertUtils.dp2px(30f)
                }
                it.hSpace.layoutParams = lp
            }
        }

        if (showTimerDialog?.isShowing == true) {
            showTimerDialog?.getmBinding()?.let {
                val lp: ViewGroup.LayoutParams = it.h2Space.layoutParams
                if (ScreenUtils.isPortrait()) {  //是竖屏
                    lp.height =
                        ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() - BarUtils.getNavBarHeight() - ConvertUtils.dp2px(510f)
                } else {  //是横屏
                    lp.height = ConvertUtils.dp2px(30f)
                }
                it.h2Space.layoutParams = lp
            }
        }

        if (showTimeDialog?.isShowing == true) {
            showTimeDialog?.getmBinding()?.let {
                if (ScreenUtils.isPortrait()) {  //是竖屏
                    it.title.visibility = View.VISIBLE
                } else {  //是横屏
                    it.title.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Passes items 1..4 to the service as roles 1..4, then redraws the check marks from the
     * speaker the service reports back.
     */
    private fun roleClick(v: View?) {
        if (!checkService(initServiceMsg)) return
        if (dService!!.ttsIsEmpty()) return //判断TTS是否已经初始化完毕
        when (v!!.id) {
            R.id.item1 -> {
                dService!!.roleClick(1)
            }
            R.id.item2 -> {
                dService!!.roleClick(2)
            }
            R.id.item3 -> {
                dService!!.roleClick(3)
            }
            R.id.item4 -> {
                dService!!.roleClick(4)
            }
        }
        // The check mark follows the service value, not the tapped item, since the mapping in
        // roleView is not one to one.
        roleView(dService!!.paramSpeaker)
    }

    /**
     * Speaker 1 marks the third row, 3 the first, 4 the fourth and 0 the second; any other value
     * leaves all four hidden.
     */
    private fun roleView(sParam: Int) {
        showRoleDialog?.getmBinding()?.let {
            it.select1.visibility = View.GONE
            it.select2.visibility = View.GONE
            it.select3.visibility = View.GONE
            it.select4.visibility = View.GONE
            when (sParam) {
                1 -> {
                    it.select3.visibility = View.VISIBLE
                }
                3 -> {
                    it.select1.visibility = View.VISIBLE
                }
                4 -> {
                    it.select4.visibility = View.VISIBLE
                }
                0 -> {
                    it.select2.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shows the play icon and label while paused and the pause icon and label while speaking.
     */
    private fun updatePlayState() {
        if (!checkService(initServiceMsg)) return
        binding.dcPauseImg.setImageResource(if (dService!!.isDcPause) R.mipmap.icon_play else R.mipmap.icon_pause)
        binding.dcPauseTxt.text = if (dService!!.isDcPause) "播放" else "暂停"
    }

    private fun checkTts() {
        if (!checkService(initServiceMsg)) return
        dService!!.checkTts()
    }

    /**
     * The key parameter is ignored; the callback only loads the service speed and pitch into the
     * panel seek bars and wires their listeners.
     */
    private fun initTts(ttsKey: TtsKeyData?) {
        setSeekBarParams()
        setSeekBarListener()
    }

    /**
     * Returns the coordinates of the first text segment whose cumulative count reaches c. With
     * numbers [10, 25, 40] and c = 12, index 1 is the first with 12 <= 25, so coordinates[1] is
     * returned; c above 40, or no current text, gives null.
     */
    private fun findRect(c: Int): Rect? {
        if (!checkService(initServiceMsg)) return null
        if (dService != null && dService!!.currentReadText != null) {
            val len = dService!!.currentReadText!!.numbers.size
            for (i in 0 until len) {
                // Relies on numbers rising and having the same length as coordinates.
                if (c <= dService!!.currentReadText!!.numbers[i]) {
                    return dService!!.currentReadText!!.coordinates[i]
                }
            }
        }
        return null
    }

    /**
     * On a new utterance the view scrolls to the rectangle found at declaimCount + cp3 on the page
     * of the current text.
     */
    private fun speekStart(msg: Message?) {
        if (dService != null && dService!!.currentReadText != null) {
            pdfView.scrollToDeclaim(
                dService!!.currentReadText!!.page,
                findRect(dService!!.declaimCount + dService!!.cp3)
            )
        }
    }

    /**
     * Same as speekStart but adds cp2 to the offset, so the highlighted rectangle moves along as
     * speech progresses.
     */
    private fun speekProgress(msg: Message?) {
        if (dService != null && dService!!.currentReadText != null) {
            pdfView.scrollToDeclaim(
                dService!!.currentReadText!!.page,
                findRect(dService!!.declaimCount + dService!!.cp2 + dService!!.cp3)
            )
        }
    }

    /**
     * A speech error shows the retry dialog; the Message is not read.
     */
    private fun speekError(msg: Message?) {
        showReadFail()
    }

    /**
     * Returns true only when read-aloud is running, after warning the user; with no service it
     * warns and returns false.
     */
    private fun checkDeclaimModel(): Boolean {
        if (!checkService(initServiceMsg)) return false
        if (dService!!.isDeclaiming) {
            viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "请先退出朗读模式！")
            return true
        }
        return false
    }

    /**
     * Restores the normal reading state after read-aloud ends; a non-null message is shown as a
     * tip.
     */
    private fun declaimFinish(msg2: String?) {
        if (msg2 != null) {
            showTipLabel(msg2)

        }
        if (showDesignateText != null) {
            if (showDesignateText!!.isShowing) {
                showDesignateText!!.dismiss()
            }
        }

        // The view leaves read-aloud drawing first, then the panel, the locate button, timer and
        // dialogs are cleared.
        pdfView.stopDeclaim()
        hideDeclaim()
        hideLocation()
        stopTimer()
        hideAllDialog()
        // Puts back the zoom lock the user had before prepareTts forced it on.
        lock_zoom = lock_zoom_copy
        switchLockZoom()
        showButtons()
    }

    /**
     * Dismisses only the role, timer and time-picker dialogs, each only when showing.
     */
    private fun hideAllDialog() {
        if (showRoleDialog?.isShowing == true) {
            showRoleDialog?.dismiss()
        }
        if (showTimerDialog?.isShowing == true) {
            showTimerDialog?.dismiss()
        }
        if (showTimeDialog?.isShowing == true) {
            showTimeDialog?.dismiss()
        }
    }

    /**
     * Opens the read-aloud panel in playing state with its extra controls collapsed.
     */
    private fun showDeclaim() {
        if (!checkService(initServiceMsg)) return
        isShowSetBig = false
        dService!!.isDcPause = false
        dService!!.isRecover = false
        updatePlayState()
        binding.dcSettingGroup.visibility = View.VISIBLE
        binding.dcSetView.visibility = View.GONE
    }

    private fun hideDeclaim() {
        binding.dcSettingGroup.visibility = View.GONE
        binding.dcSetView.visibility = View.GONE
    }

    /**
     * Called back when speech starts: following of the spoken text, the text mask and read-aloud
     * drawing are switched on, and the panel appears.
     */
    private fun startTts() {
        isShowLocation = false
        pdfView.isScDcLc = true
        pdfView.isDrawTxtMask = true
        pdfView.isDeclaimModel = true
        hideLocation()
        showDeclaim()
    }

    private fun readFail() {
        showCantRead()
    }

    /**
     * Starts read-aloud once; isClickTts blocks repeated taps while speech is being prepared and
     * is reset if the network is down.
     */
    private fun startDeclaim() {
        if (!checkService(initServiceMsg)) return
        if (dService!!.isDeclaiming) return
        if (!dService!!.isClickTts) {
            dService!!.isClickTts = true
            //获取网络状态，状态不可用的情况下，提示用户网络不可用
            if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
                // Read-aloud is refused without a network connection.
                viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "网络未连接！")
                dService!!.isClickTts = false
                return
            }
            // checkTts asks the service to prepare speech; prepareTts then switches the view into
            // the mode read-aloud needs.
            hideButtons()
            checkTts()
            prepareTts()
        } else {
            viewModel.showMsg(
                MyBaseViewModel.ToastType.INFO,
                "正在合成语音中..."
            )
        }
    }

    /**
     * Adds nothing to the inherited registration.
     */
    override fun registerRxBus() {
        super.registerRxBus()
    }

    /**
     * Read-aloud needs continuous scrolling, no auto-scroll and a locked, unzoomed view, so each
     * is forced here.
     */
    private fun prepareTts() {
        if (!continuousCheck) {
            switchPageModel(0)
        }
        if (auto_reading) {
            auto_reading = false
            switchAutoRead()
        }
        // Saving lock_zoom before forcing it lets declaimFinish restore the user's choice.
        lock_zoom_copy = lock_zoom
        lock_zoom = true
        switchLockZoom()
        if (pdfView.isZooming) {
            pdfView.resetZoom()
        }
    }

    /**
     * Stores the user's lock choice in the settings and applies the effective lock to the view.
     */
    private fun switchLockZoom() {
        pdfDeclaimDatas.isLockZoom = lock_zoom_copy
        pdfView.lock_zoom = lock_zoom
    }

    /**
     * Records the new auto-read flag, then starts or stops scrolling.
     */
    private fun switchAutoRead() {
        pdfDeclaimDatas.isAutoReading = auto_reading
        if (auto_reading) {
            // Auto-scroll only works in continuous mode, so page-turn mode is switched to
            // continuous and the view rebuilt first.
            if (!continuousCheck) {
                continuousCheck = true
                page_turning = 0
                pdfDeclaimDatas.pageTurning = page_turning
                switchReadModel()
                initPdfview()
            }
            startAutoRead()
            hideButtons()
        } else {
            stopAutoRead()
        }
    }

    /**
     * p = 0 selects continuous scrolling and any other value page turning; the view is rebuilt and
     * auto-scroll is turned off.
     */
    private fun switchPageModel(p: Int) {
        page_turning = p
        pdfDeclaimDatas.pageTurning = p
        continuousCheck = page_turning == 0
        switchReadModel()
        initPdfview()
        auto_reading = false
        stopAutoRead()
    }

    /**
     * Halts a running auto-scroll and remembers that it was running, so resumeRead can restart it.
     */
    private fun pauseRead() {
        if (pdfView.isReading) {
            autoReadSuspend = true
            pdfView.isReading = false
        }
    }

    /**
     * Tap handling by priority: ignored while text annotation is being built (status 3) or before
     * the converter exists; otherwise a tap pauses a running auto-scroll, then resumes a paused
     * one, then toggles the buttons or turns the page.
     */
    private val pageClickArea = PageClickArea { area ->
        if (pdfView.operationState.buildTextAttStatus == 3){
            return@PageClickArea
        }
        // With no converter there is no page to act on.
        if ((viewModel as PdfGroupViewModel).coreConvert == null) return@PageClickArea
        //暂停
        if (pdfView.isReading) {
            pauseRead()
            return@PageClickArea
        }
        //继续
        if (autoReadSuspend) {
            resumeRead()
            return@PageClickArea
        }

        //显示按钮
        if (pdfView.swipeVertical) {
            // In vertical swiping every tap toggles the toolbar.
            checkButtons()
        } else {
            // In horizontal paging the left and right areas turn the page and the centre toggles
            // the toolbar.
            if (DragPinchManager.ClickArea.LEFT == area) {
                //点击左边
                if (currentPage > 0) {
                    // The first page has nothing before it.
                    pdfView.jumpTo(currentPage - 1)
                }
            } else if (DragPinchManager.ClickArea.RIGHT == area) {
                //点击右边
                if (currentPage < pdfView.getPageCount()) {
                    pdfView.jumpTo(currentPage + 1)
                }
            } else{
                checkButtons()
            }
        }
    }

    /**
     * Runs when auto-scroll reaches the end of the document: the flag, settings sheet and speed
     * bar are cleared and a finished tip is shown.
     */
    private val autoReadBottom = AutoReadBottom {
        auto_reading = false
        if (showSettingDialog?.isShowing == true) {
            showSettingDialog?.hide()
        }
        binding.autoReadGroup.visibility = View.GONE
        showTipLabel("已完成阅读")
    }

    /**
     * Fires on each manual scroll but acts only on the first since startTts or the recenter
     * button, showing the locate button once.
     */
    private val manualRolling = ManualRolling(fun(){
        if (!isShowLocation){
            isShowLocation =true
            switchManualRolling()
        }
    })


    //pdf已打开，计算图片尺寸开始监听器
    private val onShowListener = object : OnShowListener {
        // Loading feedback is shown only in crop mode 1; showLoadingMode 1 picks the crop message
        // and is reset to 0 each time.
        override fun calcSizeStart() {
            if (pdfView.cropMode == 1 && !isFinishing) {
                TinyTaskExecutor.postToMainThread {
                    var loadingtxt = "正在加载..."
                    if (showLoadingMode == 1) {
                        loadingtxt = "正在裁剪..."
                    }
                    showLoadingMode = 0
                    showLoading(loadingtxt)
                }
            }
        }

        // Hides the loading indicator under the same crop mode condition that showed it.
        override fun calcSizeEnd() {
            if (pdfView.cropMode == 1 && !isFinishing) {
                TinyTaskExecutor.postToMainThread { hideLoading() }
            }
        }
    }

    /**
     * Opens the read-from-here bubble over a paragraph the view reports.
     */
    private val designateTextListener = object : DesignateTextListener {
        // Stops following the spoken text first so the view stays on the chosen paragraph.
        override fun showDesignateTextPopu(actualArea: Rect) {
            switchManualRolling()
            // calcAnnotStyleShowCoord sets showStyleDiectiion, which showDesignatePopu reads, so
            // these calls must stay in this order.
            val point = calcAnnotStyleShowCoord(actualArea)
            showDesignatePopu(point[0], point[1])
        }
    }

    /**
     * Saves settings and pauses auto-scroll when leaving the screen; active read-aloud moves to a
     * notification, or is paused when notifications are not allowed.
     */
    override fun onPause() {
        super.onPause()

        if ((viewModel as PdfGroupViewModel).coreConvert==null)
            return
        (viewModel as PdfGroupViewModel).coreConvert?.setCropMode(0)
        // Settings are saved on every pause, so changes made in the dialogs last across restarts.
        setPageParams()
        pauseRead()
        // Only speech actually in progress is carried into the background.
        if (checkService(null) && dService!!.isReadingAloud()) {
            if (CheckNotifyPermissionUtils.checkNotifyPermission(this)) {
                isDeclaimPause = false
                // The notification reopens this same activity class with FLAG_ACTIVITY_SINGLE_TOP,
                // so a running instance is reused.
                dService!!.startNotification(
                    Intent(
                        this,
                        javaClass
                    ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                )
                //启动手动滚动，并点亮定位按钮
                manualRolling.scroll()
            } else {
                //暂停
                isDeclaimPause = true
                // Without permission the notification cannot be shown, so speech stops here and
                // onResumeParams resumes it.
                dService!!.pause()
            }
        }
    }


    /**
     * Posted by customTimer or startTimer; when it runs it ends read-aloud with a timer-ended
     * message, if the service is still bound.
     */
    private val closeTimer = Runnable {
        if (checkService(null)) {
            dService!!.declaimFinish("朗读定时结束")
        }
    }

    /**
     * Null until onServiceConnected runs; every method that uses it goes through checkService or a
     * null check first.
     */
    private var dService: DeclaimService? = null
    private var dBinder: DeclaimService.DeclaimBinder? = null
    /**
     * Binding is asynchronous, so every read-aloud action checks dService until this callback has
     * run.
     */
    private val conn: ServiceConnection = object : ServiceConnection {
        // Hands the service the converter, page count and current page, then registers
        // binderCallBack so service events reach this activity.
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            MLog.d(TAG+" onServiceConnected")
            dBinder = binder as DeclaimService.DeclaimBinder
            dService = dBinder?.service
            dService?.core = (viewModel as PdfGroupViewModel).coreConvert
            // Assumes coreConvert is already set when the connection arrives.
            dService?.totalPage =  (viewModel as PdfGroupViewModel).coreConvert!!.countPages()
            dService?.currentPage = currentPage
            dBinder?.setCallBack(binderCallBack)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            MLog.d(TAG+" onServiceDisconnected")
        }
    }

    /**
     * 初始化pdfview的回调方法，写在了基类里面
     */
    override fun initPdfviewCallback() {
        // The base class sets its own callbacks first; these then add auto-read end, tap areas and
        // paragraph selection.
        super.initPdfviewCallback()
        pdfView.autoReadBottom = autoReadBottom
        pdfView.pageClickArea = pageClickArea
        pdfView.designateTextListener = designateTextListener
    }

    /**
     * Startup order matters: binding starts first because it completes later, getPageParams loads
     * fields that createUI4 applies, and onResumeParams then refreshes the view.
     */
    override fun createUI3() {
        super.createUI3()
        //初始化服务
        bindService(Intent(this, DeclaimService::class.java), conn, BIND_AUTO_CREATE)
        //检测是否有应用通知权限
        checkNoticePermission()
        //读取sp，给全局变量赋值
        getPageParams()
        //处理页面特有数据
        createUI4()
        //刷新视图
        onResumeParams()
    }

    /**
     * Applies loaded settings to the view: auto-scroll engine, background, zoom lock,
     * keep-screen-on and speed.
     */
    private fun createUI4() {
        pdfView.setBackgroundColor(parseColor("#00000000"))
        // Scrolling only moves once pdfView.isReading is set by startAutoRead.
        pdfView.startAutoRead()
        changeBg(theme_bg)

        //设置pdfview相关属性
        pdfView.lock_zoom = lock_zoom
        // Adds or clears the window keep-screen-on flag according to the saved setting.
        if (keep_rouse) {
            openWakeUp()
        } else {
            closeWageUp()
        }
        changeSpeed(read_speed)
    }

    /**
     * Toolbar toggling is disabled until the service is bound and while it is reading aloud.
     */
    private fun checkButtons() {
        if (!checkService(null)) return
        if (dService!!.isDeclaiming) return
        if (!mButtonsVisible) {
            showButtons()
        } else {
            hideButtons()
        }
    }

    /**
     * Records the orientation and picks fit-to-width for portrait or continuous landscape,
     * fit-to-height for page-turn landscape.
     */
    private fun dealScreenDirection() {
        screenDirection = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Configuration.ORIENTATION_LANDSCAPE
        } else {
            Configuration.ORIENTATION_PORTRAIT
        }
        // Same choice as switchReadModel, from the freshly read orientation.
        if (screenDirection == Configuration.ORIENTATION_LANDSCAPE) {
            pageFitPolicy = if (continuousCheck) FitPolicy.WIDTH else FitPolicy.HEIGHT
        } else {
            pageFitPolicy = FitPolicy.WIDTH
        }
    }

    /**
     * Runs for every view rebuild, so read model 2, orientation, manual scroll listener, zoom lock
     * and crop mode are set again each time.
     */
    override fun initPdfviewParams() {
        super.initPdfviewParams()
        (viewModel as PdfGroupViewModel).coreConvert?.setDrawPageModel(2)
        // Both the converter draw model and the view read model are 2 on this screen.
        pdfView.readModel = 2
        pdfView.isPortrait = ScreenUtils.isPortrait()
        pdfView.manualRolling = manualRolling
        pdfView.lock_zoom = lock_zoom
        pdfView.cropMode = cropMode
    }

    /**
     * Keeps the global page and the service page in step with the view.
     */
    override fun onPageChange(page: Int) {
        super.onPageChange(page)
        GlobalData.pdfCurrentPage = currentPage
        if (checkService(null)) {
            dService!!.currentPage = currentPage
        }
    }

    /**
     * Converts a page rectangle to RectF; null gives an empty RectF.
     */
    private fun getParcelableRectF(rect: Rect?): RectF {
        return if (rect == null) {
            RectF()
        } else RectF(rect.x0, rect.y0, rect.x1, rect.y1)
    }

    /**
     * Converts RectF back to a page rectangle; null gives an empty one.
     */
    private fun getMupdfRect(rectF: RectF?): Rect {
        return if (rectF == null) {
            Rect()
        } else Rect(rectF.left, rectF.top, rectF.right, rectF.bottom)
    }

    private fun showLocation() {
        binding.recenter.visibility = View.VISIBLE
    }

    private fun hideLocation() {
        binding.recenter.visibility = View.GONE
    }

    //人为滑动后显示定位按钮
    private fun switchManualRolling() {
        // Shows the locate button only during read-aloud and stops the view from following the
        // spoken text, so a manual scroll is not overridden.
        if (!checkService(initServiceMsg)) return
        if (dService!!.isDeclaiming) {
            pdfView.isScDcLc = false
            //显示定位按纽
            showLocation()
        }
    }

    /**
     * Sheet of nine backgrounds that opens collapsed at a peek height of 393.
     */
    fun showSelectBgDialog() {
        showSelectBgDialog = MyBSDialog.Builder<DialogDeclaimSelectBgBinding>()
            .layoutId(R.layout.dialog_declaim_select_bg)
            .intercept(object :
                MyBSDialog.GeneralDialogEvent<DialogDeclaimSelectBgBinding> {
                override fun getView(bm: DialogDeclaimSelectBgBinding) {
                    selectView()
                }
            })
            .setState(BottomSheetBehavior.STATE_COLLAPSED).setPeekHeight(393f)
            .buildNoDim(this)
        showSelectBgDialog?.show()
    }

    /**
     * Wires the background sheet; the first two tiles are free and the other seven need
     * membership.
     */
    private fun selectView() {
        showSelectBgDialog?.getmBinding()?.let {
            var scrollBar = false
            // Tracks scrolling against the bottom of the list: once the position is at the top or
            // within 5 px of the bottom, a single smoothScrollTo to the current position is issued
            // until the user scrolls back into the middle.
            it.NestedScrollView.setOnScrollChangeListener(
                View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    val mView: View = it.LinearLayout
                    // diff is the scrollable range. With 1200 px of content in an 800 px view it
                    // is 400, so the band is cut to 395: scrollY 300 resets the flag, scrollY 398
                    // triggers the call once.
                    var diff = mView.height - v.height
                    if (scrollY != 0) {
                        diff -= 5
                        if (scrollY <= diff) {
                            scrollBar = false
                            return@OnScrollChangeListener
                        }
                    }
                    if (!scrollBar) {
                        scrollBar = true
                        it.NestedScrollView.smoothScrollTo(scrollX, scrollY)
                    }
                })
            // Marks the background in use before any tap.
            selectPageBg(theme_bg)

            it.hide.setOnClickListener {
                showSelectBgDialog?.hide()
            }

            it.pageBg1.setOnClickListener { selectClick(it) }
            it.pageBg2.setOnClickListener { selectClick(it) }
            it.pageBg3.setOnClickListener { selectClick(it) }
            it.pageBg4.setOnClickListener { selectClick(it) }
            it.pageBg5.setOnClickListener { selectClick(it) }
            it.pageBg6.setOnClickListener { selectClick(it) }
            it.pageBg7.setOnClickListener { selectClick(it) }
            it.pageBg8.setOnClickListener { selectClick(it) }
            it.pageBg9.setOnClickListener { selectClick(it) }
        }
    }

    /**
     * Maps tiles to backgrounds: tile 1 is 1, tile 2 is 7, tiles 3..9 are 8..14; tiles 1 and 2 are
     * free.
     */
    private fun selectClick(v: View?) {
        var bg = 0
        val bgSelect: DialogViewSettingNewBinding? = selectViewDialog?.getmBinding()
        var isTrail = true
        when (v!!.id) {
            R.id.page_bg1 -> {
                bg = 1
                isTrail = false
            }
            R.id.page_bg2 -> {
                bg = 7
                isTrail = false
            }
            R.id.page_bg3 -> {
                bg = 8
            }
            R.id.page_bg4 -> {
                bg = 9
            }
            R.id.page_bg5 -> {
                bg = 10
            }
            R.id.page_bg6 -> {
                bg = 11
            }
            R.id.page_bg7 -> {
                bg = 12
            }
            R.id.page_bg8 -> {
                bg = 13
            }
            R.id.page_bg9 -> {
                bg = 14
            }
        }
        // checkMemberType is set to 5 before the membership check and back to 0 once it passes.
        GlobalData.checkMemberType = 5
        // Member backgrounds apply only when checkLoginAndVip2 passes; free ones apply without the
        // check.
        if (isTrail && viewModel.checkLoginAndVip2()) {
            GlobalData.checkMemberType = 0
            theme_bg = bg
            selectPageBg(bg)
            selectBg(bg, bgSelect)
            changeBg(theme_bg)
        } else {
            // A member tile that fails the check changes nothing.
            if (!isTrail) {
                theme_bg = bg
                selectPageBg(bg)
                selectBg(bg, bgSelect)
                changeBg(theme_bg)
            }
        }
    }

    /**
     * Clears all nine tiles to the default stroke and text colour, then highlights the tile for bg
     * with the same mapping selectClick uses, and redraws them.
     */
    private fun selectPageBg(bg: Int) {
        val mBinding: DialogDeclaimSelectBgBinding? = showSelectBgDialog?.getmBinding()

        mBinding?.pageBg1?.setStrokeColor(defaultStroke)
        mBinding?.pageBg2?.setStrokeColor(defaultStroke)
        mBinding?.pageBg3?.setStrokeColor(defaultStroke)
        mBinding?.pageBg4?.setStrokeColor(defaultStroke)
        mBinding?.pageBg5?.setStrokeColor(defaultStroke)
        mBinding?.pageBg6?.setStrokeColor(defaultStroke)
        mBinding?.pageBg7?.setStrokeColor(defaultStroke)
        mBinding?.pageBg8?.setStrokeColor(defaultStroke)
        mBinding?.pageBg9?.setStrokeColor(defaultStroke)

        mBinding?.pageTxt1?.setTextColor(defaultTxt)
        mBinding?.pageTxt2?.setTextColor(defaultTxt)
        mBinding?.pageTxt3?.setTextColor(defaultTxt)
        mBinding?.pageTxt4?.setTextColor(defaultTxt)
        mBinding?.pageTxt5?.setTextColor(defaultTxt)
        mBinding?.pageTxt6?.setTextColor(defaultTxt)
        mBinding?.pageTxt7?.setTextColor(defaultTxt)
        mBinding?.pageTxt8?.setTextColor(defaultTxt)
        mBinding?.pageTxt9?.setTextColor(defaultTxt)

        // bg 1 highlights tile 1, 7 tile 2 and 8..14 tiles 3..9; other values leave every tile
        // plain.
        when (bg) {
            1 -> {
                mBinding?.pageBg1?.setStrokeColor(selectStroke)
                mBinding?.pageTxt1?.setTextColor(selectTxt)
            }
            7 -> {
                mBinding?.pageBg2?.setStrokeColor(selectStroke)
                mBinding?.pageTxt2?.setTextColor(selectTxt)
            }
            8 -> {
                mBinding?.pageBg3?.setStrokeColor(selectStroke)
                mBinding?.pageTxt3?.setTextColor(selectTxt)
            }
            9 -> {
                mBinding?.pageBg4?.setStrokeColor(selectStroke)
                mBinding?.pageTxt4?.setTextColor(selectTxt)
            }
            10 -> {
                mBinding?.pageBg5?.setStrokeColor(selectStroke)
                mBinding?.pageTxt5?.setTextColor(selectTxt)
            }
            11 -> {
                mBinding?.pageBg6?.setStrokeColor(selectStroke)
                mBinding?.pageTxt6?.setTextColor(selectTxt)
            }
            12 -> {
                mBinding?.pageBg7?.setStrokeColor(selectStroke)
                mBinding?.pageTxt7?.setTextColor(selectTxt)
            }
            13 -> {
                mBinding?.pageBg8?.setStrokeColor(selectStroke)
                mBinding?.pageTxt8?.setTextColor(selectTxt)
            }
            14 -> {
                mBinding?.pageBg9?.setStrokeColor(selectStroke)
                mBinding?.pageTxt9?.setTextColor(selectTxt)
            }
        }

        mBinding?.pageBg1?.invalidate()
        mBinding?.pageBg2?.invalidate()
        mBinding?.pageBg3?.invalidate()
        mBinding?.pageBg4?.invalidate()
        mBinding?.pageBg5?.invalidate()
        mBinding?.pageBg6?.invalidate()
        mBinding?.pageBg7?.invalidate()
        mBinding?.pageBg8?.invalidate()
        mBinding?.pageBg9?.invalidate()

        mBinding?.pageTxt1?.invalidate()
        mBinding?.pageTxt2?.invalidate()
        mBinding?.pageTxt3?.invalidate()
        mBinding?.pageTxt4?.invalidate()
        mBinding?.pageTxt5?.invalidate()
        mBinding?.pageTxt6?.invalidate()
        mBinding?.pageTxt7?.invalidate()
        mBinding?.pageTxt8?.invalidate()
        mBinding?.pageTxt9?.invalidate()
    }

    /**
     * Maps progress 0..99 to a window brightness 0..255: 99 gives 255, 50 gives 128, and 0 passes
     * 0.
     */
    private fun changeLuminance(progress: Int) {
        var mData = 0f
        if (progress > 0) {
            mData = ((progress / 99f)) * 255f
        }
        LuminanceManager.setBrightness(this, mData.toInt())
    }

    /**
     * Maps progress to scroll speed as 0.25 + progress / 99 * 3.25: 0 gives 0.25, 99 gives 3.5 and
     * 50 about 1.89.
     */
    private fun changeSpeed(progress: Int) {
        var mData = 0.25f
        if (progress != 0) {
            mData = 0.25f + (progress / 99f) * 3.25f
        }
        pdfView.autoReadDefault = mData
    }

    /**
     * Quick background buttons 1..4 in the view settings sheet, which are the first four solid
     * colours.
     */
    private fun bgClick(v: View?) {
        var mBg = 0
        when (v!!.id) {
            R.id.bgGroup1 -> {
                mBg = 1
            }
            R.id.bgGroup2 -> {
                mBg = 2
            }
            R.id.bgGroup3 -> {
                mBg = 3
            }
            R.id.bgGroup4 -> {
                mBg = 4
            }
        }
        theme_bg = mBg
        selectBg(mBg, selectViewDialog?.getmBinding())
        changeBg(theme_bg)
    }

    /**
     * Starts scrolling and shows the speed bar with an enabled tip.
     */
    private fun startAutoRead() {
        pdfView.isReading = true
        showAutoRead()
    }

    /**
     * The disabled tip and toolbar appear only if scrolling was running or paused; both flags are
     * cleared in every case.
     */
    private fun stopAutoRead() {
        if (pdfView.isReading || autoReadSuspend) {
            hideAutoRead()
        }
        pdfView.isReading = false
        autoReadSuspend = false
    }

    /**
     * Same fit rule as dealScreenDirection, based on the stored orientation; portrait always fits
     * the width.
     */
    private fun switchReadModel() {
        if (screenDirection == Configuration.ORIENTATION_PORTRAIT) {
            pageFitPolicy = FitPolicy.WIDTH
        } else {
            pageFitPolicy = if (continuousCheck) FitPolicy.WIDTH else FitPolicy.HEIGHT
        }
    }

    /**
     * Shows the speed bar, hides the toolbar and shows an enabled tip.
     */
    private fun showAutoRead() {
        binding.autoReadGroup.visibility = View.VISIBLE
        hideButtons()
        showTipLabel("已开启自动阅读")
    }

    /**
     * Hides the speed bar, shows the toolbar again and shows a disabled tip.
     */
    private fun hideAutoRead() {
        binding.autoReadGroup.visibility = View.GONE
        showButtons()
        showTipLabel("已关闭自动阅读")
    }

    private fun showTipLabel(tip: String) {
        initDocTip(tip)
    }

    /**
     * Shows the check mark for backgrounds 1..4 in the view settings sheet; any other value, such
     * as the image backgrounds, hides all four.
     */
    private fun selectBg(bg: Int, bind: DialogViewSettingNewBinding?) {
        if (bind == null) {
            return
        }
        bind.bgSelect1?.visibility = View.GONE
        bind.bgSelect2?.visibility = View.GONE
        bind.bgSelect3?.visibility = View.GONE
        bind.bgSelect4?.visibility = View.GONE
        when (bg) {
            1 -> {
                bind.bgSelect1?.visibility = View.VISIBLE
            }
            2 -> {
                bind.bgSelect2?.visibility = View.VISIBLE
            }
            3 -> {
                bind.bgSelect3?.visibility = View.VISIBLE
            }
            4 -> {
                bind.bgSelect4?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Auto-read speed sheet, shown only while the activity is not finishing; an exception from
     * show is printed and ignored.
     */
    private fun showAutoSettingDialog() {
        showSettingDialog = MyBSDialog.Builder<DialogDeclaimReadSettingBinding>()
            .layoutId(R.layout.dialog_declaim_read_setting)
            .intercept(object :
                MyBSDialog.GeneralDialogEvent<DialogDeclaimReadSettingBinding> {
                override fun getView(mBinding: DialogDeclaimReadSettingBinding) {
                    settingView()
                }
            })
            .buildNoDim(this)

        if (isFinishing) return
        try {
            showSettingDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Wires the speed slider: each change is applied, stored and echoed to the second bar.
     */
    private fun settingView() {
        showSettingDialog?.getmBinding()?.let { t ->
            t.hide?.setOnClickListener {
                showSettingDialog?.hide()
            }
            t.seekbar?.progress = read_speed
            // The second bar always shows read_speed + 2.
            t.seekbar2?.progress = read_speed + 2

            // Fires while dragging as well, so the speed changes live and is stored in the
            // settings saved by onPause.
            t.seekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    read_speed = progress
                    changeSpeed(read_speed)
                    pdfDeclaimDatas.readSpeed = read_speed
                    if (t != null) {
                        t.seekbar2?.progress = read_speed + 2
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })

            // Closing the sheet also stops auto-scroll.
            t.close?.setOnClickListener {
                showSettingDialog?.hide()
                auto_reading = false
                stopAutoRead()
            }
        }
    }

    /**
     * Applies a background and records it as the stored choice.
     */
    private fun changeBg(bg: Int) {
        changeBg(bg, false)
    }

    /**
     * Values outside 1..14 are ignored; when isTrail is true the background is shown without being
     * stored.
     */
    private fun changeBg(bg: Int, isTrail: Boolean) {
        if (bg < 1 || bg > 14) return
        // 1..5 use a solid colour and clear the image; higher values clear the colour and show an
        // image.
        if (bg <= 5) {
            binding.readBg.setBackgroundColor(bgColors[bg - 1])
            binding.readBg.setImageResource(0)
        } else {
            binding.readBg.setBackgroundColor(tColor)
            binding.readBg.setImageResource(bgImages[bg - 7])
        }
        // Background 4 switches the view into night mode; every other background turns it off, and
        // pages are reloaded either way.
        if (bg == 4) {
            nightCheck = true
            pdfView.setNightMode(nightCheck)
            pdfView.loadPages()
        } else {
            nightCheck = false
            pdfView.setNightMode(nightCheck)
            pdfView.loadPages()
        }
        if (!isTrail) pdfDeclaimDatas.themeBg = bg
    }

    /**
     * Keeps the screen on while this window is visible.
     */
    private fun openWakeUp() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    private fun closeWageUp() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Loads the service's speech speed and pitch into the panel seek bars without animation.
     */
    private fun setSeekBarParams() {
        if (!checkService(initServiceMsg)) return
        binding.dcSpeed.setProgress(dService!!.paramSpeed, false)
        binding.dcIntonation.setProgress(dService!!.paramPitch, false)
    }

    /**
     * Both handlers lock on the activity, so speed and pitch updates do not overlap.
     */
    @Synchronized
    private fun progressChange1(seekBar: SeekBar?) {
        // The new speed is stored before the service check, so it is saved even while the service
        // is not bound.
        val speed = seekBar?.progress ?: 5
        AppSP.SP.put("PDF_TTS_SPEED", speed)
        if (!checkService(initServiceMsg)) return
        dService!!.setParamSpeed(speed)
        dService!!.changeTtsParams()
    }

    /**
     * Same as progressChange1 for pitch: stored under its own key, then applied by the service.
     */
    @Synchronized
    private fun progressChange2(seekBar: SeekBar?) {
        val pitch = seekBar?.progress ?: 5
        AppSP.SP.put("PDF_TTS_INTONATION", pitch)
        if (!checkService(initServiceMsg)) return
        dService!!.setParamPitch(pitch)
        dService!!.changeTtsParams()
    }

    /**
     * Only the end of a drag applies a value, so the speech engine is reconfigured once per
     * gesture.
     */
    private fun setSeekBarListener() {
        binding.dcSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                progressChange1(seekBar)
            }
        })
        binding.dcIntonation.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                progressChange2(seekBar)
            }
        })
    }

    /**
     * No-readable-content dialog; answer 1 retries read-aloud and 0 or null just closes it.
     */
    private fun showCantRead() {
        repeatShowDialog(cantReadDialog)
        cantReadDialog = DialogManager.getCommonDialog(
            this, "提示",
            "未检测到可朗读内容（文件中图片不支持朗读）",
            "取消", "重试", null
        ) { integer ->
            cantReadDialog?.dismiss()
            // The nested checks come down to integer == 1.
            if (integer == null || integer != 0) {
                if (integer != null) {
                    if (integer == 1) {
                        startDeclaim()
                    }
                }
            }
        }
        cantReadDialog?.setCanceledOnTouchOutside(true)
        if (isFinishing) return
        cantReadDialog?.show()
    }

    /**
     * Read error dialog with the same retry rule as showCantRead; an exception from show is
     * printed and ignored.
     */
    private fun showReadFail() {
        repeatShowDialog(cantReadDialog)
        cantReadDialog = DialogManager.getCommonDialog(
            this, "朗读出错",
            "文档朗读错误！",
            "取消", "重试", null
        ) { integer ->
            cantReadDialog?.dismiss()
            if (integer == null || integer != 0) {
                if (integer != null) {
                    if (integer == 1) {
                        startDeclaim()
                    }
                }
            }
        }
        cantReadDialog?.setCanceledOnTouchOutside(true)
        if (isFinishing) return
        try {
            cantReadDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the crop screen for the current page passed in extra DATA1, with request code 9004.
     */
    private fun startCrop() {
        startActivityForResult(
            viewModel.getIntent(this, CropPdfActivity::class.java)
                .putExtra("DATA1", currentPage)
                .build(),
            9004
        )
    }

    private fun hideSetting() {
        showSettingMode = 0
    }

    /**
     * Stops current speech and marks the service paused before a new start point is requested.
     */
    private fun stopDeclaim() {
        if (!checkService(initServiceMsg)) return
        dService?.stop()
        dService!!.isDcPause = true
    }

    /**
     * 显示朗读标签弹出框
     *
     * @param x 获取到的创建标注的区域和坐标 然后显示弹出框（矩形）
     * @param y
     */
    private fun showDesignatePopu(x: Int, y: Int) {
        // Only one bubble exists at a time: any open one is dismissed before the new one is built.
        if (showDesignateText != null) {
            if (showDesignateText!!.isShowing) {
                showDesignateText!!.dismiss()
            }
        }
        showDesignateText = MyBasePopuWindow(this@PdfDeclaimActivity)
        showDesignateText!!.setContentView(R.layout.popu_designate_text)
        showDesignateText!!.setBackgroundColor(0)
        showDesignateText!!.setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        // Value 1 places the bubble above the anchor; any other value places it below.
        if (showStyleDiectiion == 1) {
            showDesignateText!!.setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        } else {  //3
            showDesignateText!!.setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        }
        showDesignateText!!.setOutSideDismiss(true)
        // Closing the bubble clears the selected paragraph highlight from the view and redraws it.
        showDesignateText!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                //隐藏文字
                pdfView.isShowDesignate = false
                pdfView.isDrawDesignate = false
                pdfView.designatePage = -1
                pdfView.designateRect = null
                pdfView.invalidate()
            }
        })
        val text = showDesignateText!!.contentView
            .findViewById<TextView>(R.id.text)!!
        // Tapping the text closes the bubble and restarts read-aloud from the paragraph the view
        // has selected, or shows the error dialog with no service.
        text.setOnClickListener {
            showDesignateText!!.dismiss()
            if (!checkService(initServiceMsg)) {
                showReadFail()
            } else {
                stopDeclaim()
                dService?.designateParagraph(pdfView.designatePage, pdfView.designateParagraph)
            }
        }
        val bubbleLayout =
            showDesignateText!!.contentView.findViewById<BubbleLayout>(R.id.bubbleLayout)!!
        // Below the text, the arrow points up.
        if (showStyleDiectiion == 3) {
            bubbleLayout.setLook(BubbleLayout.Look.TOP)
        }
        // Near either edge the arrow is moved toward x. At 2 px per dp the margin is 140 px: x =
        // 50 gives position 50 - 20 = 30, and on a 1080 px view x = 1000 gives 1000 - (1080 - 260)
        // = 180.
        val offset = ConvertUtils.dp2px(70f)
        if (offset > x) {
            bubbleLayout.setLookPosition(x - ConvertUtils.dp2px(10f))
        } else if (x > pdfView.width - offset) {
            bubbleLayout.setLookPosition(x - (pdfView.width - ConvertUtils.dp2px(130f)))
        }
        showDesignateText!!.showPopupWindow(x, y)
    }

    /**
     * 计算出要显示的矩形区域(创建标注的标注区域)，算出相对坐标，转换成绝对坐标，显示弹出框
     *
     * @param actualArea 要显示的矩形区域
     */
    private fun calcAnnotStyleShowCoord(actualArea: Rect): IntArray {
        //要显示的视图在屏幕中的绝对坐标
        val loc_float = IntArray(2)
        // Screen position of the PDF view, added to view-relative coordinates to get absolute
        // ones.
        pdfView.getLocationOnScreen(loc_float)
        val absoluteX = loc_float[0]
        val absoluteY = loc_float[1]

        //要显示的视图坐标转换成相对与视图的坐标
        //(居中显示) 画笔区域左上角的X坐标 + (画笔区域右下角的X坐标 — 画笔区域左上角的X坐标)/2
        //获取距离屏幕边框的高度
        val distance = pdfView.myCalc2(100.0f)
        // Horizontal centre of the area: x0 + (x1 - x0) / 2.
        val xx: Int = ((actualArea.x1 - actualArea.x0) / 2 + actualArea.x0).toInt()
        val xxx = xx + absoluteX //加上偏移量就等于绝对坐标了
        // Room above the area wins: with distance 200, an area with y0 = 500 anchors at its top
        // edge (style 1). If not, an area too close to the bottom still uses style 1 but anchors
        // at y1; otherwise it anchors at y1 with style 3.
        return if (actualArea.y0 > distance) {
            //标注的弹出显示在上面
            val yyy: Int = actualArea.y0.toInt() + absoluteY //加上偏移量就等于绝对坐标了
            showStyleDiectiion = 1
            intArrayOf(xxx, yyy)
        } else if (actualArea.y1 + distance > pdfView.height) {
            //标注的弹出显示在上面
            val yyy: Int = actualArea.y1.toInt() + absoluteY //加上偏移量就等于绝对坐标了
            showStyleDiectiion = 1
            intArrayOf(xxx, yyy)
        } else {
            //标注的弹出显示在下面
            val yyy: Int = actualArea.y1.toInt() + absoluteY //加上偏移量就等于绝对坐标了
            showStyleDiectiion = 3
            intArrayOf(xxx, yyy)
        }
    }

    /**
     * The base class releases first, then auto-scroll, the timer and the speech service are torn
     * down.
     */
    override fun release() {
        super.release()
        //销毁服务
        destroyDeclaim()
    }

    /**
     * The service is destroyed only if it is connected; the binding is always released. An
     * exception from either call is printed and ignored.
     */
    private fun destroyDeclaim() {
        // Both the activity flags and the view's own auto-read loop are stopped, and the pending
        // timer is cancelled.
        stopAutoRead()
        pdfView.stopAutoRead()
        stopTimer()
        if (checkService(null)) {
            try {
                dService!!.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            unbindService(conn)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Syncs the view settings sheet with the fields: background mark, highlighted page mode card
     * and keep-screen-on switch.
     */
    private fun viewSettingInit(bind: DialogViewSettingNewBinding?) {
        if (bind == null) {
            return
        }
        selectBg(theme_bg, bind)
        // The selected page mode card gets a white fill and coloured stroke; the other gets a flat
        // grey fill and stroke.
        if (continuousCheck) {
            bind.continuousPage.setCardBackgroundColor(parseColor("#FFFFFF"))
            bind.continuousPage.setStrokeColor(parseColor("#25C796"))
            bind.pageTurn.setCardBackgroundColor(parseColor("#F2F2F2"))
            bind.pageTurn.setStrokeColor(parseColor("#F2F2F2"))
        } else {
            bind.continuousPage.setCardBackgroundColor(parseColor("#F2F2F2"))
            bind.continuousPage.setStrokeColor(parseColor("#F2F2F2"))
            bind.pageTurn.setCardBackgroundColor(parseColor("#FFFFFF"))
            bind.pageTurn.setStrokeColor(parseColor("#25C796"))
        }
        bind.awaken.setCheck(keep_rouse)
    }

    /**
     * Builds the view settings sheet once; later calls refresh it from the fields and show it
     * again.
     */
    override fun showViewSetting() {
        if (selectViewDialog != null) {
            viewSettingInit(selectViewDialog?.getmBinding())
            selectViewDialog?.show()
            return
        }
        selectViewDialog = MyBSDialog.Builder<DialogViewSettingNewBinding>()
            .layoutId(R.layout.dialog_view_setting_new)
            .intercept(object : MyBSDialog.GeneralDialogEvent<DialogViewSettingNewBinding> {
                override fun getView(bind: DialogViewSettingNewBinding) {
                    viewSettingInit(bind)

                    //背景设置添加点击事件
                    bind!!.bgGroup1.setOnClickListener {
                        bgClick(it)
                    }
                    bind!!.bgGroup2.setOnClickListener {
                        bgClick(it)
                    }
                    bind!!.bgGroup3.setOnClickListener {
                        bgClick(it)
                    }
                    bind!!.bgGroup4.setOnClickListener {
                        bgClick(it)
                    }
                    bind!!.bgGroup5.setOnClickListener {
                        showSelectBgDialog()
                    }
                    //翻页模式点击事件
                    bind!!.continuousPage.setOnClickListener {
                        // Switching to continuous saves page mode 0, rebuilds the view, refreshes
                        // the sheet and stops auto-scroll; tapping the active mode does nothing.
                        if (!continuousCheck) {
                            continuousCheck = true
                            page_turning = 0
                            pdfDeclaimDatas.pageTurning = page_turning
                            switchReadModel()
                            initPdfview()
                            viewSettingInit(bind)
                            auto_reading = false
                            stopAutoRead()
                        }
                    }
                    //翻页模式点击事件
                    bind!!.pageTurn.setOnClickListener {
                        // Switching to page turning saves page mode 1 and does the same rebuild
                        // and stop.
                        if (continuousCheck) {
                            continuousCheck = false
                            page_turning = 1
                            pdfDeclaimDatas.pageTurning = page_turning
                            switchReadModel()
                            initPdfview()
                            viewSettingInit(bind)
                            auto_reading = false
                            stopAutoRead()
                        }
                    }
                    // Stores the switch value in the settings and applies it to the window at
                    // once.
                    bind!!.awaken.setSwitchListener { isChecked ->
                        keep_rouse = isChecked
                        pdfDeclaimDatas.isKeepRouse = keep_rouse
                        if (keep_rouse) {
                            openWakeUp()
                        } else {
                            closeWageUp()
                        }
                    }
                }
            })
            .buildDim(this)
        selectViewDialog?.show()
    }
}
