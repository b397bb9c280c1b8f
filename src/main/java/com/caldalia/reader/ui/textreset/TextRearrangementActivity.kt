/*
 * Shows the PDF held in GlobalData.muPDFCore as a vertically scrolling list of page items, one
 * TextPageData per page, rendered by TextRearrangementAdapter. initParam reads the core and the
 * start page. initView then either builds the list at once or, for non-VIP users with more than
 * two pages, waits for the view model's plan list and its 7001 event before building it. Touch and
 * scroll listeners keep currentPage and GlobalData.pdfCurrentPage in step with the screen, and
 * they re-scroll to a requested page while items load. Reading settings (background, font zoom,
 * line spacing, keep-screen-on) are loaded from AppSP in initPageData, changed through two
 * bottom-sheet dialogs, and saved again in onPause.
 */
package com.caldalia.reader.ui.textreset

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout

import androidx.core.graphics.toColorInt
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.github.barteksc.pdfviewer.mupdf.MuPDFCore
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.slider.Slider
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.caldalia.reader.R
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.ActivityTextRearrangementBinding
import com.caldalia.reader.databinding.DialogDeclaimSelectBgBinding
import com.caldalia.reader.databinding.DialogTextViewSettingBinding
import com.caldalia.reader.entity.pdf.PdfTextResetDatas
import com.caldalia.reader.entity.server.UserInfoDataEntity
import com.caldalia.reader.entity.textreset.RearrangementState
import com.caldalia.reader.entity.textreset.TextPageData
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.ui.base.kotlin.BaseActivityKotlin
import com.caldalia.reader.ui.bookmark.BookmarkActivity
import com.caldalia.reader.ui.trialpay.TrialPayActivity
import com.caldalia.reader.ui.widget.MyBSDialog
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.NavigationUtils

import io.reactivex.functions.Consumer

import kotlin.math.roundToInt

class TextRearrangementActivity : BaseActivityKotlin<ActivityTextRearrangementBinding, TextRearrangementViewModel>() {
    companion object {
        const val TAG = "TextRearrangementActivity_"
    }

    /**
     * Document core taken from GlobalData. When it is null, isPageError is set, and initView,
     * initData and onPause return early.
     */
    private var core: MuPDFCore? = null
    /**
     * Set once initPage has built the adapter. Before that, initData and onPause do nothing, so
     * settings are neither applied nor saved while the plan list is still loading.
     */
    private var isLoadPage: Boolean = false
    private var isPageError: Boolean = false
    private var statusBarHeight: Float = 0f
    private var navigationBarHeight: Float = 0f

    internal var adapter: TextRearrangementAdapter? = null
    /**
     * Total page count from the core, or 0 without one; it bounds the VIP list and the last-page
     * check in refreshCurrentPage.
     */
    private var countPage: Int = 0
    /**
     * Zero-based index of the page that refreshCurrentPage judges current; updateLocationShow
     * shows it one-based.
     */
    private var currentPage: Int = 0
    /**
     * Page index the screen was opened on. finish restores it for non-VIP users, and the VIP
     * upgrade handler jumps back to it.
     */
    private var currentPageCopy: Int = 0
    /**
     * Last state from onScrollStateChanged, as is recyclerViewUpdate. onItemLoadSuccess re-scrolls
     * only while both are 0 (SCROLL_STATE_IDLE).
     */
    private var recyclerViewNewState: Int = 0
    private var recyclerViewUpdate: Int = 0
    /**
     * True from a finger drag (ACTION_MOVE) until ACTION_UP or until the list goes idle; only then
     * does onScrolled hide the bars.
     */
    private var recyclerTouch: Boolean = false
    /**
     * Page the list should settle on while items load. -1 means no pending target, and any touch
     * on the list sets it back to -1.
     */
    private var firstCountPage: Int = -1
    /**
     * Position whose load already triggered a re-scroll to firstCountPage, so the same item cannot
     * trigger it twice; -1 means none yet.
     */
    private var completePosition: Int = -1

    /**
     * The same instance is handed to the adapter and is flagged cancelled in onDestroy.
     */
    private val state: RearrangementState = RearrangementState()

    /**
     * Backing list for the adapter. VIP users get one entry per page; others get at most two pages
     * plus one extra entry with loadType -1.
     */
    private val dataList: ArrayList<TextPageData> = ArrayList()

    private var mButtonsVisible: Boolean = true //用来控制上下布局的显示与隐藏
    private var theme_bg: Int = 1 //背景：1:白;2:米;3:绿;4:黑;5:白；更大的值为背景图
    private val defaultStroke: Int = "#EBEBEB".toColorInt()
    private val selectStroke: Int = "#00A067".toColorInt()
    private val defaultTxt: Int = "#000000".toColorInt()
    private val selectTxt: Int = "#00A067".toColorInt()
    private val tColor: Int = "#00000000".toColorInt()
    /**
     * Indexed by theme_bg - 1 for themes 1 to 5; theme 4 also turns the adapter's nightCheck on.
     */
    private val bgColors: Array<Int> = arrayOf("#FFFFFF".toColorInt(), "#EFE6C7".toColorInt(), "#C6DDB5".toColorInt(),
        "#000000".toColorInt(), "#FFFFFF".toColorInt())
    /**
     * Indexed by theme_bg - 7, so theme 7 picks the first image and theme 14 the eighth.
     */
    private val bgImages: Array<Int> = arrayOf(R.mipmap.d_bg_1, R.mipmap.d_bg_2, R.mipmap.d_bg_3,
        R.mipmap.d_bg_4, R.mipmap.d_bg_5, R.mipmap.d_bg_6, R.mipmap.d_bg_7, R.mipmap.d_bg_8)
    /**
     * One of the four steps 8, 12, 16 or 20 offered by the settings dialog; getPageParams replaces
     * it with the saved value.
     */
    private var lineSpace: Float = 8F
    /**
     * Zoom factor given to the adapter as fontZoom. The slider shows it as (fontSize - 0.5) *
     * 1000.
     */
    private var fontSize: Float = 1F
    private var keep_rouse: Boolean = false

    /**
     * Settings persisted as JSON under PDF_TEXTRESET_DATAS. changeBg updates its themeBg at once,
     * and setPageParams fills in the rest before saving.
     */
    private var pdfTextResetDatas: PdfTextResetDatas = PdfTextResetDatas()

    private lateinit var showSelectBgDialog: MyBSDialog<DialogDeclaimSelectBgBinding>
    /**
     * Built by showViewSetting on first use and reused afterwards. It is null until then, so every
     * caller goes through ?.
     */
    internal var selectViewDialog: MyBSDialog<DialogTextViewSettingBinding>? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_text_rearrangement
    }

    /**
     * Without a core, marks the screen as failed and stops. Otherwise it reads the page count and
     * the start page from the DATA1 extra (default 0).
     */
    override fun initParam() {
        super.initParam()
        core = GlobalData.muPDFCore
        if (core == null) {
            isPageError = true
            return
        }
        countPage = core?.countPages() ?: 0
        currentPage = intent.getIntExtra("DATA1", 0)
        // Seeds firstCountPage with the start page, so early item loads scroll back to it.
        firstCountPage = currentPage
        GlobalData.pdfCurrentPage = currentPage
        currentPageCopy = currentPage
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.backIcon.setOnClickListener(TextRearrangementFinishClickListener(binding.backIcon, this))
        // Must run before initPage, because initRecyclerView adds statusBarHeight and
        // navigationBarHeight to the padding it passes to the adapter.
        setTopHeight()
        setBottomHeight()
        if (isPageError) {
            return
        }
        // Non-VIP users with more than two pages see a loading state while getPlanList runs;
        // initRecyclerView reads viewModel.isTrail and firstPrice, and here the list is built only
        // when the 7001 event arrives. In every other case the list is built now.
        if (!ConvertManager.isVips() && countPage > 2) {
            showLoading()
            viewModel.getPlanList()
        } else {
            initPage()
        }
    }

    /**
     * initRecyclerView must come before initClick, because initClick registers callbacks on the
     * adapter that initRecyclerView creates.
     */
    private fun initPage() {
        //初始化
        isLoadPage = true
        initRecyclerView()
        initClick()
        updateLocationShow()
    }

    /**
     * Fills the list only if initPage already ran; on the deferred path, refreshView does this
     * after the 7001 event.
     */
    override fun initData() {
        super.initData()
        if (isPageError) {
            return
        }
        if (isLoadPage) {
            initPageData()
        }
    }

    /**
     * Loads saved settings first, so the adapter, the screen-on flag and the background start with
     * them; then it fills dataList and scrolls to currentPage.
     */
    private fun initPageData() {
        //数据集
        getPageParams()
        adapter?.apply {
            fontZoom = fontSize
            lineSpace = this@TextRearrangementActivity.lineSpace
        }
        if (keep_rouse) {
            openWakeUp()
        } else {
            closeWageUp()
        }
        changeBg(theme_bg)
        // VIP users get one entry per page; for example, 10 pages give entries numbered 0 to 9.
        if (ConvertManager.isVips()) {
            for (i in 0 until countPage) {
                val data = TextPageData()
                data.number = i
                dataList.add(data)
            }
            adapter!!.setData(dataList)
        } else {
            // Non-VIP users get pages 0 and 1, or fewer for a shorter document; a 10-page document
            // still yields only 0 and 1.
            for (i in 0 until (if (countPage > 2) 2 else countPage)) {
                val data = TextPageData()
                data.number = i
                dataList.add(data)
            }
            // One more entry, numbered 2 with loadType -1, is appended after the free pages in
            // this branch; the adapter decides how to show it.
            val data = TextPageData()
            data.number = 2
            data.loadType = -1
            dataList.add(data)
            adapter!!.setData(dataList)
        }
        // Starts at the page passed in (or at 0 after refreshView); onItemLoadSuccess repeats this
        // scroll as items finish loading.
        binding.recyclerView.scrollToPosition(currentPage)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Event 7001 builds the list through refreshView, 7002 closes the screen, and any other
        // code is ignored.
        viewModel.uChange.myEvent.observe(this) { message ->
            when (message) {
                7001 -> {
                    refreshView()
                }

                7002 -> {
                    finish()
                }

                else -> {}
            }
        }
    }

    /**
     * Deferred path: resets to page 0, builds the adapter and listeners, then loads settings and
     * data, so the start page from the intent is not used here.
     */
    private fun refreshView() {
        currentPage = 0
        initPage()
        initPageData()
    }

    /**
     * Re-arms the load-time correction: firstCountPage becomes the target, and the state fields
     * are cleared so onItemLoadSuccess scrolls back to it. Positions at or beyond the list size
     * are ignored; for example, 5 with a three-entry list.
     */
    private fun jumpPosition(position: Int) {
        if (dataList.size <= position) {
            return
        }
        firstCountPage = position
        completePosition = -1
        recyclerViewNewState = 0
        recyclerViewUpdate = 0
        binding.recyclerView.scrollToPosition(position)
    }

    /**
     * When user info arrives on the bus and the user is now VIP, the truncated list is replaced by
     * one entry per page, and the view jumps back to the page the screen was opened on.
     */
    override fun registerRxBus() {
        super.registerRxBus()
        viewModel.registerBus(UserInfoDataEntity::class.java,
            Consumer { entity: UserInfoDataEntity? ->
                if (ConvertManager.isVips()) {
                    dataList.clear()
                    for (i in 0 until countPage) {
                        val data = TextPageData()
                        data.number = i
                        dataList.add(data)
                    }
                    adapter!!.setData(dataList)
                    jumpPosition(currentPageCopy)
                }
            }
        )
    }

    /**
     * Saves the reading settings on every pause, but only once the core exists and the list has
     * been built.
     */
    override fun onPause() {
        super.onPause()
        if (isPageError) {
            return
        }
        if (isLoadPage) {
            setPageParams()
        }
    }

    /**
     * Copies the live settings into pdfTextResetDatas and stores the whole object as JSON in
     * AppSP.
     */
    private fun setPageParams() {
        pdfTextResetDatas.themeBg = theme_bg
        pdfTextResetDatas.keepRouse = keep_rouse
        pdfTextResetDatas.fontSize = fontSize
        pdfTextResetDatas.lineSpace = lineSpace
        AppSP.SP.put("PDF_TEXTRESET_DATAS", GsonUtils.toJson(pdfTextResetDatas))
    }

    /**
     * With nothing stored, the defaults of a new PdfTextResetDatas stay in place. A stored themeBg
     * of -1 falls back to 1, and themes 8 to 14, which selectClickListener treats as login-only,
     * fall back to 1 for non-VIP users.
     */
    private fun getPageParams() {
        val SP = AppSP.SP.getString("PDF_TEXTRESET_DATAS", "")
        if (!TextUtils.isEmpty(SP)) {
            pdfTextResetDatas = GsonUtils.fromJson(SP, PdfTextResetDatas::class.java)
        }
        if (pdfTextResetDatas.themeBg == -1) {
            theme_bg = 1
        } else {
            theme_bg = pdfTextResetDatas.themeBg
            if (theme_bg in 8..14) {
                if (!ConvertManager.isVips()) {
                    theme_bg = 1
                }
            }
        }
        lineSpace = pdfTextResetDatas.lineSpace
        fontSize = pdfTextResetDatas.fontSize
        keep_rouse = pdfTextResetDatas.keepRouse
    }

    /**
     * For example, currentPage 0 of 12 pages shows 位置：1/12.
     */
    private fun updateLocationShow() {
        binding.location.text = "位置：" + (currentPage + 1) + "/" + countPage
    }


    /**
     * 根据手势滑动过程中的页面位置，更新页码
     * 通过布局管理器拿到recyclerView页面的第一个itemView
     * 然后通过itemView的getLocalVisibleRect方法，可以拿到该页面可视区域
     * 可求出比例并与预设半页比较，若不小于则表示是该页面，否则为下一页
     * 若最后一页已完整可见或可视区域不小于0.9屏幕，则记为最后一页
     */
    private fun refreshCurrentPage() {
        // Example: screen 2000 px, first child 1600 px tall with 700 px visible. 700 is below 800
        // (half the item) and below 1800 (0.9 of the screen), so currentPage becomes the next
        // item.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager?
        var firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition() //获取第一个可见的Item的位置
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition() //获取最后一个可见Item的位置

        // The last page is checked first. If the final item is fully visible, or visible over at
        // least 0.9 of the screen, it wins even while an earlier item still shows.
        if (lastVisibleItem == countPage - 1) {
            val lastItemView = layoutManager.getChildAt(layoutManager.childCount - 1)
            if (lastItemView != null) {
                val localVisibleRect = Rect()
                lastItemView.getLocalVisibleRect(localVisibleRect)
                val measuredHeight = lastItemView.measuredHeight
                val height = localVisibleRect.bottom - localVisibleRect.top
                if (height >= measuredHeight || height >= 0.9f * ScreenUtils.getScreenHeight()) {
                    currentPage = lastVisibleItem
                    updateLocationShow()
                    GlobalData.pdfCurrentPage = currentPage
                    return
                }
            }
        }
        // With no child views, currentPage keeps its old value but is still shown and published.
        val firstChild = layoutManager.getChildAt(0)
        if (null != firstChild) {
            val itemPaintVisibleRect = Rect()
            firstChild.getLocalVisibleRect(itemPaintVisibleRect)
            val measuredHeight = firstChild.measuredHeight
            val height = (itemPaintVisibleRect.bottom - itemPaintVisibleRect.top).toFloat()
            val ratio = 0.5f
            if (height >= ratio * measuredHeight
                || height >= 0.9f * ScreenUtils.getScreenHeight()
            ) {
                currentPage = firstVisibleItem
            } else {
                currentPage = firstVisibleItem + 1
            }
        }
        updateLocationShow()
        GlobalData.pdfCurrentPage = currentPage
    }

    /**
     * Wires the top-bar buttons, the adapter callbacks, and the list's touch and scroll listeners;
     * it needs the adapter from initRecyclerView.
     */
    private fun initClick() {
        binding.bookIcon.setOnClickListener(TextRearrangementBookmarkClickListener(binding.bookIcon, this))
        binding.fontIcon.setOnClickListener(TextRearrangementViewSettingClickListener(binding.fontIcon, this))
        adapter!!.setOnItemClick(object : AdapterClickListener {
            override fun onItemClick(view: View?, pos: Int, data: TextPageData?) {
                // A tap on any page toggles the top and bottom bars.
                if (mButtonsVisible) {
                    hideButtons() //隐藏按钮
                } else {
                    showButtons()
                }
            }

            override fun onItemLoadSuccess(position: Int, data: TextPageData?) {
                // While the list is idle and a target page is pending, each newly loaded position
                // re-issues one scroll to firstCountPage; completePosition stops the same position
                // from doing it twice.
                if (recyclerViewNewState == 0 && recyclerViewUpdate == 0 && firstCountPage != -1 && completePosition != position) {
                    completePosition = position
                    // Posted to the view's queue, so the scroll runs after this adapter callback
                    // returns.
                    binding.recyclerView.post {
                        binding.recyclerView.scrollToPosition(firstCountPage)
                    }
                }
            }

        })
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Every touch event on the list drops the pending target, so a manual scroll is
                // never pulled back. Returning false lets the list handle the touch as usual.
                firstCountPage = -1
                if (e.action == MotionEvent.ACTION_DOWN) {
                } else if (e.action == MotionEvent.ACTION_MOVE) {
                    recyclerTouch = true
                } else if (e.action == MotionEvent.ACTION_UP) {
                    recyclerTouch = false
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                recyclerViewNewState = newState
                recyclerViewUpdate = newState
                // Going idle also ends the drag flag, which covers flings that finish after
                // ACTION_UP.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerTouch = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only finger drags hide the bars; scrollToPosition calls from code leave them as
                // they are.
                if (recyclerTouch) {
                    hideButtons() //隐藏按钮
                }
                refreshCurrentPage()
            }
        })
    }

    /**
     * Top padding is the status bar plus 56 dp, and bottom padding is the navigation bar plus 59
     * dp. For example, a 60 px status bar and 56 dp converting to 168 px give 228 px.
     */
    private fun initRecyclerView() {
        val topHeight = statusBarHeight + ConvertUtils.dp2px(56f)
        val bottomHeight = navigationBarHeight + ConvertUtils.dp2px(59f)
        // core!! holds here because initView returns before initPage whenever initParam found no
        // core.
        adapter = TextRearrangementAdapter(this, lifecycleScope, core!!, state, topHeight.toInt(), bottomHeight.toInt())
        adapter!!.isTrail = viewModel.isTrail
        adapter!!.firstPrice = viewModel.firstPrice
        // The adapter's callback opens TrialPayActivity; the Int it receives is ignored.
        adapter!!.call = java.util.function.Consumer { i: Int -> this@TextRearrangementActivity.startActivity(viewModel.getIntent(this@TextRearrangementActivity, TrialPayActivity::class.java).build()) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        MyUtils.clearAnimation(binding.recyclerView)
    }

    /**
     * Opens the bookmark screen with request code 9001 and the current page as DATA1;
     * onActivityResult reads the chosen page back from the result code.
     */
    internal fun startBookmark() {
        startActivityForResult(
            viewModel.getIntent(this, BookmarkActivity::class.java)
                .putExtra("DATA1", currentPage)
                .build(),
            9001
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            9001 -> {
                // Result codes carry page + 1, so anything below 1, including RESULT_CANCELED (0)
                // and RESULT_OK (-1), is ignored; a result of 5 jumps to index 4.
                if (resultCode < 1) {
                    return;
                }
                jumpPosition(resultCode - 1)
            }
        }
    }

    /**
     * 设置标题栏高度
     */
    @SuppressLint("CheckResult")
    private fun setTopHeight() {
        // Sizes the spacer to the system status bar and keeps that height for the list's top
        // padding.
        val params = binding.statusBar.layoutParams as LinearLayout.LayoutParams
        params.height = BarUtils.getStatusBarHeight()
        statusBarHeight = params.height.toFloat()
        binding.statusBar.layoutParams = params
    }

    /**
     * 设置底部高度
     */
    @SuppressLint("CheckResult")
    private fun setBottomHeight() {
        val hasNavigationBar: Boolean = NavigationUtils.hasNavigationBar(this)
        // Falls back to 1 px when there is no navigation bar, so the spacer and the list's bottom
        // padding stay nearly zero.
        navigationBarHeight = (if (hasNavigationBar) NavigationUtils.getNavigationBarHeight(this) else 1).toFloat()
        val params: ViewGroup.LayoutParams = binding.navBar.layoutParams
        params.height = navigationBarHeight.roundToInt()
        binding.navBar.layoutParams = params
    }

    /**
     * 隐藏布局，动画
     */
    private fun hideButtons() {
        // Guarded by mButtonsVisible, so repeated calls during a drag start the animation only
        // once. It slides the top group up and the bottom group down by their own heights over 200
        // ms.
        if (mButtonsVisible) {
            hideStatusBar(true)
            mButtonsVisible = false
            val topAnim: Animation =
                TranslateAnimation(0f, 0f, 0f, -binding.topGroup.height.toFloat())
            topAnim.duration = 200
            // The groups turn GONE only when the top slide ends. The flag is already false at that
            // point, which resetFullScreen reads.
            topAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    resetFullScreen()
                }

                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationStart(animation: Animation) {}
            })
            binding.topGroup.startAnimation(topAnim)
            val bottomAnim: Animation =
                TranslateAnimation(0f, 0f, 0f, binding.bottomGroup.height.toFloat())
            bottomAnim.duration = 200
            bottomAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationStart(animation: Animation) {}
            })
            binding.bottomGroup.startAnimation(bottomAnim)
        }
    }

    /**
     * 显示布局，动画
     */
    private fun showButtons() {
        // The flag is set to true before animating, so resetFullScreen at the start of the top
        // animation makes both groups VISIBLE while they slide back in.
        if (!mButtonsVisible) {
            hideStatusBar(false)
            mButtonsVisible = true
            val topAnim: Animation =
                TranslateAnimation(0f, 0f, -binding.topGroup.height.toFloat(), 0f)
            topAnim.duration = 200
            topAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    resetFullScreen()
                }

                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            binding.topGroup.startAnimation(topAnim)
            val bottomAnim: Animation =
                TranslateAnimation(0f, 0f, binding.bottomGroup.height.toFloat(), 0f)
            bottomAnim.duration = 200
            bottomAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationStart(animation: Animation) {}
            })
            binding.bottomGroup.startAnimation(bottomAnim)
        }
    }

    /**
     * 重新设置全屏状态
     */
    private fun resetFullScreen() {
        // Both groups follow mButtonsVisible; this is called from the animation listeners in
        // hideButtons and showButtons.
        binding.topGroup.visibility = if (mButtonsVisible) VISIBLE else GONE
        binding.bottomGroup.visibility = if (mButtonsVisible) VISIBLE else GONE
    }

    /**
     * Starts with the bars shown, matching the initial true of mButtonsVisible.
     */
    override fun initStatusBar() {
        hideStatusBar(false)
    }

    /**
     * 隐藏状态栏
     * @param hide 隐藏状态
     */
    private fun hideStatusBar(hide: Boolean) {
        // Both branches use full screen with transparent, dark-icon bars; they differ only in the
        // BarHide flag, which hides the bars when hide is true and shows them otherwise.
        if (hide) {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .transparentBar()
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        } else {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .transparentBar()
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fullScreen(!hide)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init()
        }
    }

    /**************************************   字体与背景设置     **************************************/
    private fun selectBg(bg: Int, bind: DialogTextViewSettingBinding?) {
        // Shows the check mark for themes 1 to 4 only; other themes, such as the images 7 to 14,
        // leave all four marks hidden. Does nothing with a null binding.
        if (bind == null) {
            return
        }
        bind.apply {
            bgSelect1?.visibility = GONE
            bgSelect2?.visibility = GONE
            bgSelect3?.visibility = GONE
            bgSelect4?.visibility = GONE
            when (bg) {
                1 -> {
                    bgSelect1?.visibility = VISIBLE
                }

                2 -> {
                    bgSelect2?.visibility = VISIBLE
                }

                3 -> {
                    bgSelect3?.visibility = VISIBLE
                }

                4 -> {
                    bgSelect4?.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Range 0 to 3000 in steps of 1 maps to zoom 0.5 to 3.5; fontSize 1.0 sets the slider to 500,
     * the inverse of the change listener's value / 1000 + 0.5.
     */
    private fun sliderInit(bind: DialogTextViewSettingBinding?) {
        if (bind == null) {
            return
        }
        bind.slider.valueFrom = 0F
        bind.slider.valueTo = 3000F
        bind.slider.stepSize = 1F
        bind.slider.value = ((fontSize - 0.5f) * 1000)
    }

    /**
     * Syncs the dialog controls to the current background, screen-on flag, font zoom and line
     * spacing, both on creation and on every reopen.
     */
    private fun viewSettingInit(bind: DialogTextViewSettingBinding?) {
        if (bind == null) {
            return
        }
        selectBg(theme_bg, bind)
        if (keep_rouse) {
            bind.awaken.setCheck(true)
        } else {
            bind.awaken.setCheck(false)
        }
        //字体缩放比例设置
        sliderInit(bind)
        //设置行间距
        changeLs(bind)
    }

    /**
     * Maps the four spacing buttons to 8, 12, 16 and 20, rebinds the adapter only when the value
     * actually changed, then redraws the highlight.
     */
    private val thisLsClick = View.OnClickListener { v ->
        when (v.id) {
            R.id.lsGroup1 -> {
                lineSpace = 8F
            }

            R.id.lsGroup2 -> {
                lineSpace = 12F
            }

            R.id.lsGroup3 -> {
                lineSpace = 16F
            }

            R.id.lsGroup4 -> {
                lineSpace = 20F
            }
        }
        if (adapter!!.lineSpace != lineSpace) {
            adapter!!.lineSpace = lineSpace
            adapter!!.notifyDataSetChanged()
        }
        changeLs(selectViewDialog?.getmBinding())
    }

    /**
     * Resets every button's outline, then highlights the one that matches lineSpace; a stored
     * value outside the four steps highlights none.
     */
    private fun changeLs(bind: DialogTextViewSettingBinding?) {
        if (bind == null) {
            return
        }
        bind.lsGroup1.strokeColor = "#E6E6E6".toColorInt()
        bind.lsGroup2.strokeColor = "#E6E6E6".toColorInt()
        bind.lsGroup3.strokeColor = "#E6E6E6".toColorInt()
        bind.lsGroup4.strokeColor = "#E6E6E6".toColorInt()
        if (lineSpace == 8f) {
            bind.lsGroup1.strokeColor = "#25C796".toColorInt()
        } else if (lineSpace == 12f) {
            bind.lsGroup2.strokeColor = "#25C796".toColorInt()
        } else if (lineSpace == 16f) {
            bind.lsGroup3.strokeColor = "#25C796".toColorInt()
        } else if (lineSpace == 20f) {
            bind.lsGroup4.strokeColor = "#25C796".toColorInt()
        }
        bind.lsGroup1.invalidate()
        bind.lsGroup2.invalidate()
        bind.lsGroup3.invalidate()
        bind.lsGroup4.invalidate()
    }

    /**
     * Maps the four colour buttons to themes 1 to 4. Any other view gives 0, which changeBg
     * rejects through its range check, although theme_bg keeps 0.
     */
    private val thisBgClick = View.OnClickListener { v ->
        theme_bg = when (v.id) {
            R.id.bgGroup1 -> {
                1
            }

            R.id.bgGroup2 -> {
                2
            }

            R.id.bgGroup3 -> {
                3
            }

            R.id.bgGroup4 -> {
                4
            }

            else -> {
                0
            }
        }
        selectBg(theme_bg, selectViewDialog?.getmBinding())
        changeBg(theme_bg)
    }

    /**
     * Themes 1 to 5 set a plain colour and clear the image; themes from 6 up use a transparent
     * colour with an image. Values outside 1 to 14 change nothing.
     */
    private fun changeBg(bg: Int, isTrail: Boolean = false) {
        if (bg < 1 || bg > 14) {
            return
        }
        if (bg <= 5) {
            binding.readBg.setBackgroundColor(bgColors[bg - 1])
            binding.readBg.setImageResource(0)
        } else {
            binding.readBg.setBackgroundColor(tColor)
            // For example, theme 7 uses bgImages[0], and theme 14 uses bgImages[7].
            binding.readBg.setImageResource(bgImages[bg - 7])
        }
        // nightCheck is set on every call and the list is redrawn, so leaving theme 4 switches it
        // off again.
        if (bg == 4) {
            adapter?.apply {
                nightCheck = true
                adapter?.notifyDataSetChanged()
            }
        } else {
            adapter?.apply {
                nightCheck = false
                adapter?.notifyDataSetChanged()
            }
        }
        // themeBg is recorded unless isTrail is true; setPageParams writes theme_bg again on pause
        // either way.
        if (!isTrail) {
            pdfTextResetDatas.themeBg = bg
        }
    }

    /**
     * 显示界面设置弹窗
     */
    internal fun showViewSetting() {
        // Reopening reuses the dialog: the controls are re-synced and shown, and the return inside
        // the inlined run leaves showViewSetting itself.
        selectViewDialog?.run {
            viewSettingInit(getmBinding())
            show()
            return
        }
        // First opening: getView wires every control once, and those listeners stay for the life
        // of the dialog.
        val msbDialog =
            MyBSDialog.Builder<DialogTextViewSettingBinding>()
                .layoutId(R.layout.dialog_text_view_setting)
                .intercept(object :
                    MyBSDialog.GeneralDialogEvent<DialogTextViewSettingBinding> {
                    @SuppressLint("ClickableViewAccessibility")
                    override fun getView(bind: DialogTextViewSettingBinding) {
                        viewSettingInit(bind)
                        //字体大小
                        bind.slider.addOnChangeListener { slider: Slider?, value: Float, fromUser: Boolean ->
                            adapter!!.fontZoom = value / 1000f + 0.5f
                            // fontSize mirrors the adapter's zoom, so onPause saves the latest
                            // slider position.
                            fontSize = adapter!!.fontZoom
                        }
                        // The zoom changes on every slider move, but the list is rebound only when
                        // the finger lifts, once per drag.
                        bind.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                            override fun onStartTrackingTouch(slider: Slider) {}
                            override fun onStopTrackingTouch(slider: Slider) {
                                adapter!!.notifyDataSetChanged()
                            }
                        })
                        //行间距
                        bind.lsGroup1.setOnClickListener(thisLsClick)
                        bind.lsGroup2.setOnClickListener(thisLsClick)
                        bind.lsGroup3.setOnClickListener(thisLsClick)
                        bind.lsGroup4.setOnClickListener(thisLsClick)
                        //背景设置
                        bind.bgGroup1.setOnClickListener(thisBgClick)
                        bind.bgGroup2.setOnClickListener(thisBgClick)
                        bind.bgGroup3.setOnClickListener(thisBgClick)
                        bind.bgGroup4.setOnClickListener(thisBgClick)
                        //背景更多
                        bind.bgGroup5.setOnClickListener(
                            TextRearrangementSelectBgMoreClickListener(bind.bgGroup5, this@TextRearrangementActivity)
                        )
                        //唤醒屏幕保持常亮
                        bind.awaken.setSwitchListener { isSelect ->
                            keep_rouse = isSelect
                            // The switch applies the screen-on choice immediately instead of
                            // waiting for the next initPageData.
                            if (keep_rouse) {
                                openWakeUp()
                            } else {
                                closeWageUp()
                            }
                        }
                    }
                })
                .buildDim(this)
        selectViewDialog = msbDialog
        selectViewDialog?.show()
    }

    /**
     * Keeps the display awake while this window is visible, until closeWageUp clears the flag.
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
     * 选择背景颜色弹窗
     */
    internal fun showSelectBgDialog() {
        // Each call builds a new undimmed sheet, collapsed with a 393 peek height; its getView
        // wires the sheet through selectView.
        val dialog =
            MyBSDialog.Builder<DialogDeclaimSelectBgBinding>()
                .layoutId(R.layout.dialog_declaim_select_bg)
                .intercept(object : MyBSDialog.GeneralDialogEvent<DialogDeclaimSelectBgBinding> {
                    @SuppressLint("ClickableViewAccessibility")
                    override fun getView(mBinding: DialogDeclaimSelectBgBinding) {
                        selectView()
                    }
                })
                .setState(BottomSheetBehavior.STATE_COLLAPSED)
                .setPeekHeight(393f)
                .buildNoDim(this)
        showSelectBgDialog = dialog
        showSelectBgDialog.show()
    }


    private fun selectView() {
        // Returns with nothing wired when the sheet has no binding.
        val dialogBinding: DialogDeclaimSelectBgBinding = showSelectBgDialog.getmBinding() ?: return
        dialogBinding.apply {
            var isBottom = false
            NestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                var lineHeight = 5
                // Fires when scrollY is 0, or within 5 px of the end. For example, with content
                // 1200 and a viewport of 400, any scrollY above 795 counts. isBottom makes
                // smoothScrollTo run once per entry into that band and resets when the scroll
                // leaves it.
                if (scrollY == 0 || scrollY > LinearLayout.height - NestedScrollView.height - lineHeight) {
                    if (!isBottom) {
                        isBottom = true
                        NestedScrollView.smoothScrollTo(scrollX, scrollY)
                    }
                } else {
                    if (isBottom) {
                        isBottom = false
                    }
                }
            })
            //设置选中状态
            selectPageBg(theme_bg)
            hide.setOnClickListener { v: View? -> showSelectBgDialog.hide() }
            pageBg1.setOnClickListener(selectClickListener)
            pageBg2.setOnClickListener(selectClickListener)
            pageBg3.setOnClickListener(selectClickListener)
            pageBg4.setOnClickListener(selectClickListener)
            pageBg5.setOnClickListener(selectClickListener)
            pageBg6.setOnClickListener(selectClickListener)
            pageBg7.setOnClickListener(selectClickListener)
            pageBg8.setOnClickListener(selectClickListener)
            pageBg9.setOnClickListener(selectClickListener)
        }
    }

    /**
     * Maps the nine cards to themes 1, 7 and 8 to 14. Cards 3 to 9 need a login; without one,
     * checkLogin runs and the theme stays unchanged.
     */
    private val selectClickListener = View.OnClickListener { v: View ->
        var isVip = false
        var bg = 0
        when (v.id) {
            R.id.page_bg1 -> {
                bg = 1
            }

            R.id.page_bg2 -> {
                bg = 7
            }

            R.id.page_bg3 -> {
                bg = 8
                isVip = true
            }

            R.id.page_bg4 -> {
                bg = 9
                isVip = true
            }

            R.id.page_bg5 -> {
                bg = 10
                isVip = true
            }

            R.id.page_bg6 -> {
                bg = 11
                isVip = true
            }

            R.id.page_bg7 -> {
                bg = 12
                isVip = true
            }

            R.id.page_bg8 -> {
                bg = 13
                isVip = true
            }

            R.id.page_bg9 -> {
                bg = 14
                isVip = true
            }
        }
        if (isVip && !ConvertManager.isLogin()) {
            viewModel.checkLogin(this)
            return@OnClickListener
        }
        // Applies the choice in three places: the sheet highlight, the settings dialog marks (only
        // theme 1 has one), and the page background.
        theme_bg = bg
        selectPageBg(theme_bg)
        selectBg(theme_bg, selectViewDialog?.getmBinding())
        changeBg(theme_bg)
    }

    /**
     * Non-VIP users leave with GlobalData.pdfCurrentPage reset to the start page, replacing what
     * refreshCurrentPage published while scrolling.
     */
    override fun finish() {
        super.finish()
        if (!ConvertManager.isVips()) {
            GlobalData.pdfCurrentPage = currentPageCopy
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Flags the state instance shared with the adapter as cancelled once the screen is
        // destroyed.
        state.isCancel = true
    }


    /**
     * Clears all nine outlines and labels, then highlights the card for bg. Theme 1 is card 1, 7
     * is card 2, and 8 to 14 are cards 3 to 9; themes 2 to 5 highlight none.
     */
    private fun selectPageBg(bg: Int) {
        val dialogBinding = showSelectBgDialog.getmBinding()
        dialogBinding?.apply {
            pageBg1?.strokeColor = defaultStroke
            pageBg2?.strokeColor = defaultStroke
            pageBg3?.strokeColor = defaultStroke
            pageBg4?.strokeColor = defaultStroke
            pageBg5?.strokeColor = defaultStroke
            pageBg6?.strokeColor = defaultStroke
            pageBg7?.strokeColor = defaultStroke
            pageBg8?.strokeColor = defaultStroke
            pageBg9?.strokeColor = defaultStroke
            pageTxt1?.setTextColor(defaultTxt)
            pageTxt2?.setTextColor(defaultTxt)
            pageTxt3?.setTextColor(defaultTxt)
            pageTxt4?.setTextColor(defaultTxt)
            pageTxt5?.setTextColor(defaultTxt)
            pageTxt6?.setTextColor(defaultTxt)
            pageTxt7?.setTextColor(defaultTxt)
            pageTxt8?.setTextColor(defaultTxt)
            pageTxt9?.setTextColor(defaultTxt)
            when (bg) {
                1 -> {
                    pageBg1?.strokeColor = selectStroke
                    pageTxt1?.setTextColor(selectTxt)
                }

                7 -> {
                    pageBg2?.strokeColor = selectStroke
                    pageTxt2?.setTextColor(selectTxt)
                }

                8 -> {
                    pageBg3?.strokeColor = selectStroke
                    pageTxt3?.setTextColor(selectTxt)
                }

                9 -> {
                    pageBg4?.strokeColor = selectStroke
                    pageTxt4?.setTextColor(selectTxt)
                }

                10 -> {
                    pageBg5?.strokeColor = selectStroke
                    pageTxt5?.setTextColor(selectTxt)
                }

                11 -> {
                    pageBg6?.strokeColor = selectStroke
                    pageTxt6?.setTextColor(selectTxt)
                }

                12 -> {
                    pageBg7?.strokeColor = selectStroke
                    pageTxt7?.setTextColor(selectTxt)
                }

                13 -> {
                    pageBg8?.strokeColor = selectStroke
                    pageTxt8?.setTextColor(selectTxt)
                }

                14 -> {
                    pageBg9?.strokeColor = selectStroke
                    pageTxt9?.setTextColor(selectTxt)
                }
            }
            pageBg1?.invalidate()
            pageBg2?.invalidate()
            pageBg3?.invalidate()
            pageBg4?.invalidate()
            pageBg5?.invalidate()
            pageBg6?.invalidate()
            pageBg7?.invalidate()
            pageBg8?.invalidate()
            pageBg9?.invalidate()
            pageTxt1?.invalidate()
            pageTxt2?.invalidate()
            pageTxt3?.invalidate()
            pageTxt4?.invalidate()
            pageTxt5?.invalidate()
            pageTxt6?.invalidate()
            pageTxt7?.invalidate()
            pageTxt8?.invalidate()
            pageTxt9?.invalidate()
        }
    }

    override fun createViewModel(): Class<TextRearrangementViewModel> {
        return TextRearrangementViewModel::class.java
    }
}
