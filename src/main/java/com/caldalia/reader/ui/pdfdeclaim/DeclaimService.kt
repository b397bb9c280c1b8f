/*
 * Runs a bound service that reads PDF pages aloud through TtsManager while keeping the following
 * page's text ready. startTts resets progress and schedules getPageTexts on TinyTaskExecutor. That
 * worker fetches page text from MuPDFCore, queues the first page it finds for speaking and parks
 * the next one in nextReadText. Engine events reach the handler, and after a page's last paragraph
 * speekEnd swaps the parked page in and fetches the one after it. cp1, cp2 and cp3 track paragraph
 * and offset, so changeTtsParams can restart speech where it stopped.
 */
package com.caldalia.reader.ui.pdfdeclaim

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message

import com.cynovel.task.TinyTaskExecutor
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.github.barteksc.pdfviewer.tts.ParticipleText
import com.tencent.bugly.crashreport.CrashReport
import com.caldalia.reader.R
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.entity.server.TtsKeyData
import com.caldalia.reader.tts.TtsManager
import com.caldalia.reader.tts.listener.UiMessageListener
import com.caldalia.reader.ui.base.design.BaseServiceDesign

class DeclaimService : BaseServiceDesign() {

    /**
     * Handed to clients by onBind. Through it a client reaches the service and registers the
     * single BinderCallBack that receives every report, replacing any earlier one.
     */
    inner class DeclaimBinder : Binder() {
        val service: DeclaimService
            get() = this@DeclaimService

        fun setCallBack(callBack: BinderCallBack) {
            binderCallBack = callBack
        }
    }

    /**
     * Set when speech is waiting for a page: by startTts, and by speekEnd when the next page is
     * not fetched yet. Only takeStartNow clears it, so each setting lets exactly one fetched page
     * be spoken at once.
     */
    @Volatile
    var isStartNow = false

    /**
     * Loop guard for getPageTexts. declaimFinish sets it to end fetching, and startTts clears it
     * before scheduling.
     */
    @Volatile
    var isStopText = false

    @Volatile
    var isClickTts = false

    /**
     * When true, declaimText pauses right after queueing a page, pause, resume and isReadingAloud
     * treat playback as halted, and changeTtsParams defers recovery.
     */
    var isDcPause = false

    /**
     * Set by designateParagraph and cleared by the next getTexts call that has a core. At the end
     * of the document it decides between speaking the fetched page and reporting the end.
     */
    @Volatile
    var isDesignateNow = false

    /**
     * The page whose paragraphs are queued in the engine. speekEnd compares the ended index with
     * its ttp, and recoverState re-speaks from it.
     */
    @Volatile
    var currentReadText: ParticipleText? = null

    /**
     * Page fetched ahead by the worker, or a ParticipleText(-1) placeholder at the end of the
     * document.
     */
    @Volatile
    var nextReadText: ParticipleText? = null

    /**
     * Set when the worker reaches totalPage. When the current page's last paragraph next ends,
     * speekEnd then finishes instead of advancing.
     */
    @Volatile
    var isEndNow = false

    /**
     * Progress within the current paragraph from arg2 of a progress event. saveCurrentState folds
     * it into cp3.
     */
    @Volatile
    var cp2 = 0

    /**
     * Offset into paragraph cp1 from which recoverState resumes. It accumulates: cp3 30 and a
     * later cp2 20 give 50.
     */
    var cp3 = 0

    /**
     * Reaching this page number ends the worker's loop and marks the end of the document.
     */
    var totalPage = 0

    private var binderCallBack: BinderCallBack? = null

    private var isCreateChannel = false

    /**
     * True from startTts until declaimFinish or stop. pause, resume and isReadingAloud require it.
     */
    var isDeclaiming = false
    /**
     * Set by declaimText. speekEnd fetches from declaimPage + 1.
     */
    var declaimPage = -1
    /**
     * Paragraph passed to lock_getTexts for the next fetch, reset to -1 after it.
     */
    var declaimParagraph = -1
    /**
     * Total length of the paragraphs before the one just started.
     */
    var declaimCount = 0

    private val binder = DeclaimBinder()

    private var isShowNotification = false

    /**
     * Kept so updateNotifiContent can rebuild the notification with new text under the same id.
     */
    private var builder: Notification.Builder? = null

    private var notificationManager: NotificationManager? = null

    private var notification: Notification? = null

    /**
     * Page where startTts begins fetching. designateParagraph sets it.
     */
    var currentPage = 0

    var ttsManager: TtsManager? = null

    var core: MuPDFCore? = null

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return Service.START_STICKY
    }

    /**
     * Stops speech and fetching first, because declaimFinish does nothing once ttsManager is null.
     * Then it drops any fetch still scheduled.
     */
    override fun destroy() {
        declaimFinish(null)
        if(ttsManager!=null) {
            ttsManager!!.destroy()
            ttsManager = null
        }
        TinyTaskExecutor.removeTask(asynTexts)
    }

    /**
     * Index of the paragraph being spoken. A value of -1 means none, and then recoverState does
     * nothing. speekEnd advances it by one per ended paragraph and resets it to 0 for a new page.
     */
    @Volatile
    var cp1 = -1

    /**
     * Set when parameters change while paused. While it is set, changeTtsParams skips
     * saveCurrentState.
     */
    var isRecover = false

    /**
     * stopForeground(true) also removes the notification. The flag makes repeat calls no-ops and
     * stops updateNotifiContent from posting it again.
     */
    fun stopNotification(){
        if(isShowNotification) {
            isShowNotification = false
            try {
                stopForeground(true)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * notificationId serves as both request code and foreground id, so updateNotifiContent
     * replaces this same notification. If startForeground fails, the error is only printed and
     * isShowNotification stays false.
     */
    fun startNotification(intent: Intent) {
        val requestCode = notificationId
        var pendingIntent: PendingIntent
        // From Android S a PendingIntent must declare its mutability. Below S the intent is also
        // one-shot.
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this@DeclaimService,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE)!!
        } else {
            PendingIntent.getActivity(this@DeclaimService,
                requestCode,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)!!
        }
        try {
            startForeground(requestCode, buildNotification(pendingIntent))
            isShowNotification = true
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private fun updateNotifiContent(content: String) {
        if (isShowNotification) {
            builder?.setContentText(content)
            notificationManager?.notify(notificationId, builder?.build())
        }
    }

    /**
     * On Android O and later, where a builder needs a channel id, the channel named after the
     * package is created once per service instance.
     */
    private fun buildNotification(pendingIntent:PendingIntent): Notification {
        if (notificationManager == null) {
            notificationManager = getSystemService(
                Context.NOTIFICATION_SERVICE)as NotificationManager
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = packageName
            if (!isCreateChannel) {
                val channel =NotificationChannel(
                    channelId,"BackgroundDeclaim",
                    NotificationManager.IMPORTANCE_DEFAULT)
                channel.enableLights(false)
                channel.setShowBadge(true) //是否显示角标
                notificationManager!!.createNotificationChannel(channel)
                isCreateChannel = true
            }
            builder = Notification.Builder(applicationContext, channelId)
        } else {
            builder = Notification.Builder(applicationContext)
        }
        builder!!.setSmallIcon(R.mipmap.ic_launcher)
            .setColor(resources.getColor(R.color.accent))
            .setContentTitle(resources.getString(R.string.app_name))
            .setContentText("正在后台朗读文档")
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(false)
            .setVisibility(Notification.VISIBILITY_PRIVATE)
            .setPriority(Notification.PRIORITY_MAX)
            .setContentIntent(pendingIntent)

        notification = builder!!.build()
        return notification!!
    }

    /**
     * The first call creates the engine, and speech starts only when the handler gets the
     * init-success message. Later calls restart reading from currentPage directly.
     */
    fun checkTts() {
        if (ttsManager == null) {
            val ttsKey = TtsKeyData("YOUR_TTS_API_KEY",
                "YOUR_TTS_SECRET_KEY")
            initTts(ttsKey)
        } else {
            startTts()
            isClickTts = false
        }
    }

    @Synchronized
    private fun initSuccess() { // 初始化成功，获取pdf文本，读取
        startTts()
        isClickTts = false
    }

    @Synchronized
    private fun initError() {
        ttsManager?.destroy()
        ttsManager = null
        binderCallBack?.initError()
        isClickTts = false
    }

    /**
     * calcDeclaimCount takes arg1 as a paragraph index.
     */
    @Synchronized
    private fun speekStart(msg: Message) {//讲话开始
        calcDeclaimCount(msg.arg1)
        binderCallBack?.speekStart()
    }

    @Synchronized
    private fun speekProgress(msg: Message) {
        cp1 = msg.arg1
        cp2 = msg.arg2
        binderCallBack?.speekProgress()
    }

    /**
     * Finishes with a null message, so the callback receives no end text, then shows the error in
     * the notification.
     */
    @Synchronized
    private fun speekError() {
        declaimFinish(null)
        binderCallBack?.speekError()
        updateNotifiContent("文档朗读错误")
    }

    /**
     * This runs under the service lock, like takeStartNow, so the worker cannot park a page
     * between the nextReadText null check and setting isStartNow. Example: with ttp 3, ending
     * paragraphs 0 and 1 just increments cp1, and ending paragraph 2 finishes, swaps in the parked
     * page or waits.
     */
    @Synchronized
    private fun speekEnd(msg: Message) {//讲话结束
        cp2 = 0
        cp3 = 0
        if (msg.arg1 == currentReadText!!.ttp - 1) {
            if (isEndNow) {
                cp1 = -1
                declaimFinish("朗读结束")
            } else {
                cp1 = 0
                if (nextReadText == null) {
                    // takeStartNow will hand the page straight to speech once the worker fetches
                    // it.
                    isStartNow = true
                    return
                }
                currentReadText = nextReadText
                // Taken: a null again means the following page is not fetched yet.
                nextReadText = null
                declaimText()
                // The prefetch starts only after the swap, so the worker parks the page after the
                // one now speaking.
                asynGetTexts(declaimPage + 1)
            }
        } else {
            cp1++
        }
    }

    /**
     * Sums paragraph lengths for indices 0 until p. Example: lengths 10, 20 and 5 with p = 2 give
     * 30. A p of 0 or less, or no current text, leaves 0. An index out of range is reported to
     * CrashReport and leaves the partial sum.
     */
    private fun calcDeclaimCount(p: Int) {
        declaimCount = 0
        if (p <= 0) return
        if (currentReadText == null) return
        try {
            for (i in 0 until p) {
                declaimCount = declaimCount + currentReadText!!.paragraphs[i].length
            }
        } catch (e: Exception) {
            e.toString()
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * Setting isStopText ends the worker loop at its next check. Without an engine, the callback
     * is not told.
     */
    fun declaimFinish(msg: String?) {
        if(ttsManager==null){
            return
        }
        isStopText = true
        ttsManager?.stop()
        cp1 = -1
        cp2 = 0
        cp3 = 0
        isDeclaiming = false
        binderCallBack?.declaimFinish(msg)
        if (msg != null) updateNotifiContent(msg)
    }

    /**
     * Queues every paragraph with its index. speekEnd treats arg1 as this index to find the last
     * one.
     */
    private fun declaimText() {
        try {
            declaimPage = currentReadText!!.page
            val textsLen = currentReadText!!.paragraphs.size
            for (i in 0 until textsLen) {
                ttsManager!!.speak(currentReadText!!.paragraphs[i], i)
            }
            if (isDcPause) ttsManager!!.pause()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * Restarts reading at the given page. The paragraph applies to the first fetch only. Ignored
     * before the engine exists.
     */
    fun designateParagraph(page: Int, paragraph: Int) {
        if (ttsManager != null) {
            isDesignateNow = true
            declaimParagraph = paragraph
            currentPage = page
            startTts()
        }
    }

    /**
     * A single shared Runnable, so destroy can remove it and retries can reschedule it. It reads
     * asynPage when it runs.
     */
    private val asynTexts = Runnable { getPageTexts(asynPage) }
    var asynPage = 0

    private fun asynGetTexts(page: Int) {
        asynPage = page
        TinyTaskExecutor.execute(asynTexts)
    }

    var asynCount = 0

    /**
     * Walks pages from startPage, skipping empty ones. The first non-empty page is spoken if
     * isStartNow is pending, and the next one is parked, which ends the walk. Example: start at 4,
     * page 4 empty, page 5 spoken, page 6 parked.
     */
    private fun getPageTexts(startPage: Int) {
        var page = startPage
        try {
            if (page <= totalPage) {
                while (!isStopText) {
                    if (page == totalPage) {//开始和结束 都为文档最后一页
                        isEndNow = true
                        // Otherwise stores a non-null placeholder, so speekEnd does not wait for another page.
                        if (takeStartNow(ParticipleText(-1))) {
                            // A designated start fetches and speaks this page. Otherwise the end
                            // is reported, as a failure when nothing was read since startTts.
                            if (isDesignateNow) { //用户指定
                                val texts = getTexts(page)
                                if (texts != null && texts.paragraphs.isNotEmpty()) {
                                    currentReadText = texts
                                    declaimText()
                                } else {
                                    TinyTaskExecutor.postToMainThread(readError)
                                }
                            } else { //全文自动
                                if (currentReadText == null) {
                                    TinyTaskExecutor.postToMainThread(readFail)
                                } else {
                                    TinyTaskExecutor.postToMainThread(readEnd)
                                }
                            }
                        }
                        break
                    }
                    val texts = getTexts(page)
                    if (texts != null && texts.paragraphs.isNotEmpty()) {
                        if (takeStartNow(texts)) {
                            currentReadText = texts
                            declaimText()
                        } else {
                            break
                        }
                    }
                    if (page == totalPage) {
                        break
                    }
                    page++
                }
            }
            // Reset after a pass without an exception, so later failures get the full five
            // retries.
            asynCount = 0
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
            if (asynCount < 5) { //同步错误，5次后默认失败
                // Each retry restarts from asynPage after 200 ms, not from the page that failed.
                ttsManager?.stop()
                asynCount++
                TinyTaskExecutor.execute(asynTexts, 200L)
            } else {
                asynCount = 0
                TinyTaskExecutor.postToMainThread(readFail)
            }
        }
    }

    /**
     * Takes isStartNow under the same lock as speekEnd; when it is not set, next is stored as
     * nextReadText instead.
     */
    @Synchronized
    private fun takeStartNow(next: ParticipleText): Boolean {
        if (isStartNow) {
            isStartNow = false
            return true
        }
        nextReadText = next
        return false
    }

    /**
     * The worker posts these to the main thread, so finishing and callbacks run where the handler
     * delivers engine events.
     */
    private val readError = Runnable { speekError() }
    private val readEnd = Runnable { declaimFinish("朗读结束") }
    private val readFail = Runnable {
        declaimFinish(null)
        binderCallBack?.readFail()
    }

    /**
     * Without a core it returns null and leaves the designate state untouched.
     */
    private fun getTexts(page: Int):ParticipleText? {
        if(core==null){
            return null
        }
        val texts = core!!.lock_getTexts(page, declaimParagraph)
        isDesignateNow = false
        declaimParagraph = -1
        return texts
    }

    /**
     * Parameters are applied before init. Success or failure arrives later as handler message 101
     * or 102.
     */
    private fun initTts(ttsKey: TtsKeyData) {
        ttsManager = TtsManager(this, handler)
        getTtsParams()
        binderCallBack?.initTts()
        ttsManager!!.init(ttsKey.apiKey, ttsKey.secretKey)
    }

    /**
     * Speed 5, pitch 5 and speaker 0 are the defaults when nothing is stored.
     */
    private fun getTtsParams() {
        val speed =
            AppSP.SP.getInt("PDF_TTS_SPEED", 5)
        val intonation =
            AppSP.SP.getInt("PDF_TTS_INTONATION", 5)
        val role =
            AppSP.SP.getInt("PDF_TTS_ROLE", 0)

        ttsManager?.paramSpeed = speed
        ttsManager?.paramPitch = intonation
        ttsManager?.paramSpeaker = role
    }

    private fun startTts() {
        // isStartNow makes the first page found be spoken immediately, and isStopText is cleared
        // before scheduling so the loop runs. The reader is told first: it clears a pause left
        // from before (isDcPause), which the worker reads when it queues the first page.
        isStartNow = true
        isEndNow = false
        isDeclaiming = true
        cp1 = -1
        cp2 = 0
        cp3 = 0
        currentReadText = null
        nextReadText = null
        isStopText = false
        binderCallBack?.startTts()
        asynGetTexts(currentPage)
    }

    /**
     * Unlike declaimFinish, this leaves isStopText and the progress fields alone.
     */
    fun stop() {
        if(ttsManager!=null && isDeclaiming) {
            isDeclaiming = false
            ttsManager?.stop()
        }
    }

    fun pause() {
        if(ttsManager!=null && isDeclaiming && !isDcPause) {
            ttsManager?.pause()
        }
    }

    fun resume() {
        if(ttsManager!=null && isDeclaiming && !isDcPause) {
            ttsManager?.resume()
        }
    }

    fun isReadingAloud(): Boolean {
        return ttsManager !=null && isDeclaiming && !isDcPause
    }

    /**
     * Re-queues the rest of the current page: paragraph cp1 from offset cp3, then each later
     * paragraph up to ttp - 1. cp3 is clamped to the last character, so an 8-character paragraph
     * with cp3 12 restarts at 7.
     */
    @Synchronized
    fun recoverState() {
        try {
            if (currentReadText == null || cp1 == -1) return
            if (cp1 == currentReadText!!.ttp - 1) {
                val s = currentReadText!!.paragraphs[cp1]
                if (cp3 >= s.length) cp3 = s.length - 1
                ttsManager?.speak(s.substring(cp3), cp1)
            } else {
                for (i in cp1..currentReadText!!.ttp - 1) {
                    if (i == cp1) {
                        val s = currentReadText!!.paragraphs[cp1]
                        if (cp3 >= s.length) cp3 = s.length - 1
                        ttsManager?.speak(s.substring(cp3), i)
                    } else {
                        ttsManager?.speak(currentReadText!!.paragraphs[i], i)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(e)
        }
    }

    /**
     * Stops speech so the new parameters apply and saves the offset. It re-queues from cp1 at once
     * unless paused, in which case it marks the recovery as pending.
     */
    fun changeTtsParams() {
        ttsManager?.stop()
        ttsManager?.resetParams()
        if(!isRecover) {
            saveCurrentState()
        }
        if(!isDcPause) {
            recoverState()
        }else{
            isRecover = true
        }
    }

    private fun saveCurrentState() {
        cp3 += cp2
        cp2 = 0
    }

    fun ttsResume() {
        ttsManager?.resume()
    }

    fun ttsPause() {
        ttsManager?.pause()
    }

    /**
     * The no-argument constructor binds it to the looper of the thread creating the service. Codes
     * 101 and 102 report initialisation, and the others are SpeekModel ordinals. Each branch
     * catches its own exception.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what ==101) {
                try { initSuccess() } catch (e: Exception) { e.printStackTrace()}
            } else if (msg.what ==102) {
                try { initError() } catch (e: Exception) { e.printStackTrace()}
            } else if (msg.what ==UiMessageListener.SpeekModel.start.ordinal) {
                try { speekStart(msg) } catch (e: Exception) { e.printStackTrace() }
            } else if (msg.what ==UiMessageListener.SpeekModel.progress.ordinal) {
                try { speekProgress(msg) } catch (e: Exception) { e.printStackTrace() }
            } else if (msg.what ==UiMessageListener.SpeekModel.end.ordinal) {
                try { speekEnd(msg) } catch (e: Exception) { e.printStackTrace() }
            } else if (msg.what ==UiMessageListener.SpeekModel.error.ordinal) {
                try { speekError() } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    /**
     * declaimFinish receives null on error or failure, and a text at the end of reading.
     */
    interface BinderCallBack {
        fun initTts()
        fun initError()
        fun startTts()
        fun declaimFinish(msg: String?)
        fun speekStart()
        fun speekError()
        fun speekProgress()
        fun readFail()
    }

    fun ttsIsEmpty(): Boolean {
            return ttsManager == null
    }

    /**
     * Maps UI choices 1 to 4 onto speaker values 3, 0, 1 and 4, and other ids change nothing. It
     * throws if the engine does not exist yet.
     */
    fun roleClick(id: Int) {
        when (id) {
            1 ->ttsManager!!.paramSpeaker = 3
            2 ->ttsManager!!.paramSpeaker = 0
            3 ->ttsManager!!.paramSpeaker = 1
            4 ->ttsManager!!.paramSpeaker = 4
        }
    }

    /**
     * Without an engine these getters report 0 and the setters do nothing.
     */
    val paramSpeed: Int
        get() {
            return if(ttsManager!=null) ttsManager!!.paramSpeed else 0
        }

    val paramPitch: Int
        get() {
            return if(ttsManager!=null) ttsManager!!.paramPitch else 0
        }

    fun setParamSpeed(p:Int) {
        if(ttsManager!=null) ttsManager!!.paramSpeed =p
    }

    fun setParamPitch(p:Int) {
        if(ttsManager!=null) ttsManager!!.paramPitch =p
    }

    val paramSpeaker: Int
        get() {
            return if(ttsManager!=null) ttsManager!!.paramSpeaker else 0
        }

    companion object {
        /**
         * Serves as both the foreground notification id and the PendingIntent request code.
         */
        const val notificationId = 2479
    }
}
