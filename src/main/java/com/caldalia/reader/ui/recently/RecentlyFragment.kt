/*
 * Shows the user's recently opened files or their starred files, switched by two tabs, as a grid
 * or a list, with a selection mode and a per-file bottom-sheet menu for starring, sharing,
 * converting, printing, renaming and cloud sync. Data is loaded on a worker thread by the view
 * model, and viewModel.list is then rebuilt on the main thread. Both adapters display that same
 * list through convertView. Actions work on GlobalData.selectDatas, which is filled either from
 * the checked items (filterSelectDatas) or from the single menu item at menuPosition
 * (dealSingleData). On first view the code migrates a legacy folder and its stored paths before
 * loading, creates default folders, copies a welcome PDF once, starts background document scans
 * and collects hashed device identifiers.
 */
package com.caldalia.reader.ui.recently

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cynovel.task.TinyTaskExecutor
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.google.android.material.card.MaterialCardView
import com.lxj.xpopup.XPopup
import com.caldalia.reader.R
import com.caldalia.reader.config.AppSP
import com.caldalia.reader.config.UmengEventConfig
import com.caldalia.reader.config.UserSP
import com.caldalia.reader.data.GlobalData
import com.caldalia.reader.databinding.DialogCenterTipsBinding
import com.caldalia.reader.databinding.DialogFavoriteToggleViewBinding
import com.caldalia.reader.databinding.DialogFileOperation7Binding
import com.caldalia.reader.databinding.DialogLoginInviteBinding
import com.caldalia.reader.databinding.DialogSelectSyncWayBinding
import com.caldalia.reader.databinding.FragmentRecently7Binding
import com.caldalia.reader.entity.event.CloseMoveEvent
import com.caldalia.reader.entity.event.ConvertSizeEvent
import com.caldalia.reader.entity.event.FavoriteChangeEvent
import com.caldalia.reader.entity.event.MyMainEvent
import com.caldalia.reader.entity.event.RecentlyReadEvent
import com.caldalia.reader.entity.event.RefreshThumpEvent
import com.caldalia.reader.entity.event.RemoveEvent
import com.caldalia.reader.entity.pdf.PDFFileInfo
import com.caldalia.reader.entity.server.FileItemData
import com.caldalia.reader.entity.server.FileItemThumpData
import com.caldalia.reader.entity.server.PdfPermission
import com.caldalia.reader.entity.server.UserInfoDataEntity
import com.caldalia.reader.entity.table.FavoriteTable
import com.caldalia.reader.entity.table.RecentlyReadTable
import com.caldalia.reader.helper.MobclickAgentHelper
import com.caldalia.reader.helper.RoomHelper
import com.caldalia.reader.helper.WorkTableHelper
import com.caldalia.reader.manager.TbsManager
import com.caldalia.reader.manager.convert.AsynGetThumb
import com.caldalia.reader.manager.convert.ConvertManager
import com.caldalia.reader.manager.library.DialogManager
import com.caldalia.reader.ui.base.MyBaseDialog
import com.caldalia.reader.ui.base.MyBasePopuWindow
import com.caldalia.reader.ui.base.MyBaseViewModel
import com.caldalia.reader.ui.base.design.BaseFragmentDesign
import com.caldalia.reader.ui.base.design.BottomSheetDialogDesign
import com.caldalia.reader.ui.convert.Convert7Activity
import com.caldalia.reader.ui.folder.CustomEditTextBottomPopup
import com.caldalia.reader.ui.folder.Folder7Activity
import com.caldalia.reader.ui.folder.RenameFileCallBack
import com.caldalia.reader.ui.image.ImageActivity
import com.caldalia.reader.ui.logingroup.LoginGroupActivity
import com.caldalia.reader.ui.main.MyMainActivity
import com.caldalia.reader.ui.pdfgroup.PdfActivity
import com.caldalia.reader.ui.searchfile.SearchFileActivity
import com.caldalia.reader.ui.trialpay.TrialPayActivity
import com.caldalia.reader.ui.widget.GeneralDialog
import com.caldalia.reader.utils.FileUriUtils
import com.caldalia.reader.utils.MyUtils
import com.caldalia.reader.utils.PdfUtils
import com.caldalia.reader.utils.PermissionUtils

import kotlinx.coroutines.launch

import mehdi.sakout.fancybuttons.FancyButton

import razerdp.basepopup.BasePopupWindow

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Every event-bus subscription and click path ends in one of two refresh styles: refreshAll only
 * re-notifies the current adapter, while toggleListData also recreates the layout manager and
 * reattaches an adapter. The open menu dialog, the sync popup and the rename popup are kept in
 * fields so that later async results (thumbnails, sync state) can update them while they are still
 * showing.
 */
class RecentlyFragment : BaseFragmentDesign<FragmentRecently7Binding, RecentlyViewModel>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the base onViewCreated runs, so the base setup already sees false.
        isOldCopy = false
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_recently7
    }

    /**
     * Index into viewModel.list of the item whose menu dialog was opened last; set only by
     * showMenuDialog and read by dealSingleData, addStar, the convert actions and updateMenuImg.
     */
    var menuPosition = 0//当前点击的position
    /**
     * 0 selects the recent tab and 1 the starred tab. It is restored in initParam and written back
     * in onPause, so the tab the user last had open survives a restart.
     */
    var pageToggleState: Int = 0//0表示最近打开，1表示加星标签页
    /**
     * True when the "all" button is in its cancel state; toggled by that button and recomputed
     * from the items by updateSelectTxt after every single tap.
     */
    private var isAll = false
    /**
     * Used both as the asset name and as the target file name inside the 我的文件 folder.
     */
    private val pdfWelcomName = "欢迎使用迅读PDF.pdf"
    /**
     * Changes both click handling in itemClick and row rendering in convertView (checkbox shown
     * instead of the more button).
     */
    private var selectMode = false//true为选择模式
    /**
     * Both adapters are created lazily by setGrid/setList and reused afterwards, so either may
     * still be null, which is why most calls go through ?.
     */
    private var quickGridAdapter: QuickGridAdapter? = null
    private var quickListAdapter: QuickListAdapter? = null
    private var syncPopu: MyBasePopuWindow? = null
    private var allDialog: MyBaseDialog? = null
    /**
     * Each show*Dialog builder reassigns its field before showing, so click listeners that dismiss
     * through the field act on the dialog most recently built.
     */
    lateinit var showExistsDlg: GeneralDialog<DialogCenterTipsBinding>
    private lateinit var showSyncDlg: GeneralDialog<DialogSelectSyncWayBinding>
    private lateinit var showLoginInviteDlg: GeneralDialog<DialogLoginInviteBinding>
    /**
     * Non-null while a menu has been opened; sync results and thumbnail loads check isShowing on
     * it before touching its views.
     */
    private var menuDialog: BottomSheetDialogDesign<DialogFileOperation7Binding>? = null
    private var sortWindow: MyBasePopuWindow? = null
    private var bottomPopup: CustomEditTextBottomPopup? = null

    /**
     * Thumbnail cache keyed by file path. An entry is inserted before its bitmap loads, so an
     * entry whose thump is still null means a load is in flight, and a second bind of the same
     * path does not start another load. RefreshThumpEvent removes an entry to force a reload, and
     * a successful rename moves the entry to the new path.
     */
    val thumpMap = ArrayMap<String, FileItemThumpData>()
    /**
     * Thumbnail size requested from the decoders, in pixels; at a density of 3 this is 54*3 = 162
     * wide by 72*3 = 216 high.
     */
    private val thumpWidth = ConvertUtils.dp2px(54f)
    private val thumpHeight = ConvertUtils.dp2px(72f)

    override fun initParam() {
        super.initParam()
        // Defaults to 0, so a first launch opens on the recent tab.
        pageToggleState = AppSP.SP.getInt("APP_RECENTLY_TOGGLE_STATE", 0)
    }

    override fun onPause() {
        super.onPause()
        // Saved on every pause rather than on each tab switch; the value in memory is the one that
        // counts until then.
        AppSP.SP.put("APP_RECENTLY_TOGGLE_STATE", pageToggleState)
    }

    /**
     * Subscriptions are made through the view model; nearly every event leads to a reload of the
     * current tab's data.
     */
    override fun registerRxBus() {
        super.registerRxBus()
        viewModel.registerBus(
            CloseMoveEvent::class.java
        ) { event ->
            if (event.mode == 1) {
                refreshAll()
            }
        }
        viewModel.registerBus(
            RemoveEvent::class.java
        ) { event ->
            refreshAll()
        }

        viewModel.registerBus(
            RecentlyReadEvent::class.java
        ) { event ->
            refreshAll()
        }

        viewModel.registerBus(
            ConvertSizeEvent::class.java
        ) { event ->
            refreshAll()
        }

        viewModel.registerBus(
            MyMainEvent::class.java
        ) { event ->
            if (event.type == 1) {
                tabClickSelect2(event.params)
            } else if (event.type == 11) {
                checkPrint()
            }
        }

        viewModel.registerBus(
            RefreshThumpEvent::class.java
        ) { event ->
            if (thumpMap.containsKey(event.path)) {
                thumpMap.remove(event.path)
                if (!viewModel.listMode) {
                    val position = findItemByPath(event.path)
                    if (position != -1) {
                        quickGridAdapter!!.notifyItemChanged(position)
                    }
                }
            }
        }

        viewModel.registerBus(
            FavoriteChangeEvent::class.java
        ) { event ->
            if (pageToggleState == 1) {
                toggleListData()
            } else {
                refreshData()
            }
        }

        viewModel.registerBus(
            UserInfoDataEntity::class.java
        ) { event ->
            checkMember()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Sync results for a file are acted on only while its menu dialog exists and fileSyncKey
        // still equals viewModel.syncKey, so a result that arrives after the menu was closed (key
        // reset to "") or reopened for another file is ignored.
        viewModel.uChange.myEvent
            .observe(this) { eventType ->
                if (eventType == 8101) {
                    if (fileSyncKey == viewModel.syncKey && menuDialog != null) {
                        updateSyncState()
                    }
                } else if (eventType == 8102) {
                    // Each branch reads viewModel.syncState as the view model left it; states not
                    // listed fall to the empty else and do nothing here.
                    when (viewModel.syncState) {
                        -8, -7, -4 -> {
                            if (viewModel.syncKey == fileSyncKey && menuDialog != null) {
                                updateSyncState()
                                // The icon is refreshed first, then the popup is built from the
                                // same state, so both show the same result.
                                showSyncPopu()
                            }
                        }
                        -6 -> {
                            // The share dialog is closed before the URL selection dialog opens.
                            // The latter reads GlobalData.selectDatas[0], which the share action
                            // has just filled through dealSingleData or filterSelectDatas; an
                            // empty selection would throw here.
                            val dlg = viewModel.shareDialog
                            dlg?.apply {
                                if (isShowing) {
                                    dismiss()
                                }
                            }
                            viewModel.showUrlSelectDialog(
                                requireActivity(),
                                GlobalData.selectDatas[0],
                                viewModel.shareTable
                            )
                        }
                        -5 -> {
                            // State 2 is the one for which syncFile calls clickSync directly, so
                            // after this the next tap on the sync icon starts a sync without a
                            // dialog.
                            viewModel.syncState = 2
                            if (viewModel.syncKey == fileSyncKey && menuDialog != null) {
                                updateSyncState()
                            }
                        }
                        -3 -> {
                            if (viewModel.syncKey == fileSyncKey && menuDialog != null) {
                                // The dialog receives the key so its handlers refer to this file
                                // even if the menu later changes.
                                showExistsDialog(fileSyncKey)
                            }
                        }
                        else -> {}
                    }
                }
            }
        // Click ids routed through the view model from the layout's bound views.
        viewModel.uChange.myOnClick
            .observe(this) { code ->
                when (code) {
                    R.id.search -> {
                        // The search screen gets the data set of the tab that is currently
                        // visible.
                        val data =
                            if (pageToggleState == 0) GlobalData.searchRecentlyItemData else GlobalData.searchFavoriteItemData
                        startActivity(
                            viewModel.getIntent(requireContext(), SearchFileActivity::class.java)
                                .putExtra("SEARCH_FILED_ATA", data)
                                .build()
                        )
                    }
                    R.id.tab1 -> {
                        // Tapping the tab that is already active does nothing; otherwise the tab
                        // style is updated first and the list is reloaded and rebound for the new
                        // tab.
                        if (pageToggleState == 1) {
                            pageToggleState = 0
                            updateTabState()
                            toggleListData()
                        }
                    }
                    R.id.tab2 -> {
                        if (pageToggleState == 0) {
                            pageToggleState = 1
                            updateTabState()
                            toggleListData()
                        }
                    }
                    R.id.more -> {
                        showSort()
                    }
                    R.id.completeSelect -> {
                        cancelSelects()
                    }
                    R.id.allSelect -> {
                        // Flips the state and applies it to every file item; directories are never
                        // selected.
                        isAll = !isAll
                        updateAll()
                    }
                    R.id.member -> {
                        // The member card leads into the view model's login-and-membership check.
                        viewModel.checkLoginAndVip3()
                    }
                }
            }
    }

    override fun initView() {
        super.initView()
        // The tab style is set before any data is loaded. The list itself loads later through
        // checkOtherRename, which reaches initPage either at once or after the folder migration
        // finishes.
        updateTabState()
        checkOtherRename()
        checkMember()
        checkLogin()
    }

    private fun checkMember() {
        // The member card is hidden for members and shown otherwise; re-run whenever user info
        // arrives.
        if (ConvertManager.isVips()) {
            binding.memberCard.visibility = View.GONE
        } else {
            binding.memberCard.visibility = View.VISIBLE
        }
    }

    private fun checkLogin() {
        // Non-logged-in users get the invite dialog on each initView.
        if (!ConvertManager.isLogin()) {
            showLoginInvite()
        }
    }

    /**
     * Migrates the legacy "其他" folder to "我的文件". Every path stored in the R and D tables has the
     * old prefix text replaced, e.g. "<appPath>/其他/a.pdf" becomes "<appPath>/我的文件/a.pdf". Once
     * renamed, the folder no longer exists, so later launches go straight to initPage.
     */
    private fun checkOtherRename() {
        val dirFile = File("${GlobalData.appPath}/其他")
        if (dirFile.exists()) {
            showLoading()
            TinyTaskExecutor.execute {
                FileUtils.rename(dirFile, "我的文件")
                // An exception while updating stops the remaining rows, but it is only logged;
                // loading is still hidden and the page still initialised below.
                try {
                    val workTables = WorkTableHelper.queryForAllR()
                    val oldRule = "${GlobalData.appPath}/其他"
                    val newRule = "${GlobalData.appPath}/我的文件"
                    for (info in workTables) {
                        var path = info.path
                        path = path.replace(oldRule, newRule)
                        info.path = path
                        WorkTableHelper.updateR(info)
                    }

                    val filesTables = WorkTableHelper.queryForAllD()
                    for (info in filesTables) {
                        var path = info.path
                        path = path.replace(oldRule, newRule)
                        info.path = path
                        WorkTableHelper.updateD(info)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // UI work is posted back to the main thread, and initPage runs only after the
                // table paths are rewritten, so the first load reads migrated paths.
                TinyTaskExecutor.postToMainThread {
                    hideLoading()
                    initPage()
                }
            }
        } else {
            initPage()
        }
    }

    /**
     * The folders are created before the welcome PDF is written, because that file goes into 我的文件.
     * The list is loaded before the scans start, and the scans only run in the background.
     */
    private fun initPage() {
        defaultCreateFolder()
        defaultCreatePdf()
        toggleListData()
        tryGetDataInfo()
    }

    /**
     * All three scans run without a loading indicator (false), so they never block the page.
     */
    private fun tryGetDataInfo() {
        searchPdf(false)
        searchWechat(false)
        searchQq(false)
        getDeviceInfo2()
    }

    /**
     * Runs on the worker thread inside ansyRefreshData; right afterwards the main thread reads
     * viewModel.folders and viewModel.datas to rebuild the list.
     */
    private fun refreshStateData() {
        if (pageToggleState == 0) {
            viewModel.getRecentlyReadData()
        } else {
            viewModel.getFavoriteData()
        }
    }

    /**
     * createOrExistsDir leaves existing folders as they are, so this is run on every initPage.
     */
    private fun defaultCreateFolder() {
        //默认创建文件夹
        FileUtils.createOrExistsDir("${GlobalData.appPath}/传输")
        FileUtils.createOrExistsDir("${GlobalData.appPath}/手机文件")
        FileUtils.createOrExistsDir("${GlobalData.appPath}/转换")
        FileUtils.createOrExistsDir("${GlobalData.appPath}/我的文件")
        FileUtils.createOrExistsDir("${GlobalData.appPath}/最近删除")
    }

    /**
     * Scans a snapshot of the list and returns the first index whose path matches, or -1; the
     * index is valid for viewModel.list as it was at the time of the call.
     */
    private fun findItemByPath(path: String): Int {
        val list = CopyOnWriteArrayList<FileItemData>(viewModel.list)
        list.apply {
            for ((index, item) in this.withIndex()) {
                if (path == item.path) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * position is not a list index but the view id of the action the host activity reports.
     */
    private fun tabClickSelect2(position: Int) {
        when (position) {
            R.id.share -> {
                MobclickAgentHelper.onEvent(activity, "file_view_more_share")
                // The current checkmarks are copied into GlobalData.selectDatas before either
                // share path reads them.
                filterSelectDatas()
                if (!viewModel.checkShareForSystem()) {
                    viewModel.shareFiles(requireActivity())
                } else {
                    viewModel.showShareDialog(requireActivity())
                }
            }
            R.id.remove -> {
                filterSelectDatas()
                // The tab decides which table the selected files are removed from: recent records
                // on tab 0, starred records on tab 1.
                if (pageToggleState == 0) {
                    removeFiles()
                } else {
                    removeFiles2()
                }
            }
        }
    }

    /**
     * Removes the star records of the selected files and drops the same objects from the shown
     * list (remove uses equals), then redraws and leaves selection mode.
     */
    private fun removeFiles2() {
        val len = GlobalData.selectDatas.size
        for (i in 0 until len) {
            val path = GlobalData.selectDatas[i].path
            WorkTableHelper.removeF(path)
            viewModel.list.remove(GlobalData.selectDatas[i])
        }
        refreshData()
        if (selectMode) {
            cancelSelects()
        }
    }

    /**
     * Same as removeFiles2, but for the recent-read table; only the records are removed, not the
     * files on disk through this call.
     */
    private fun removeFiles() {
        val len = GlobalData.selectDatas.size
        for (i in 0 until len) {
            val path = GlobalData.selectDatas[i].path
            WorkTableHelper.removeR(path)
            viewModel.list.remove(GlobalData.selectDatas[i])
        }
        refreshData()
        if (selectMode) {
            cancelSelects()
        }
    }

    /**
     * Restores the flag that showSelectItem cleared, clears every file's checkmark through
     * updateAll with isAll false, and restores the header and the host's tab bar.
     */
    private fun cancelSelects() {
        viewModel.setFastClick(true)
        selectMode = false
        isAll = false
        updateAll()
        showAnimSelect(false)
        (activity as MyMainActivity).setTabShow(false)
    }

    /**
     * The copy holds the same item objects, so setting isSelect on the copy changes the items the
     * adapters show. The button text is then set to match isAll.
     */
    private fun updateAll() {
        val list = CopyOnWriteArrayList(viewModel.list)
        list.apply {
            for (item in this) {
                if (!item.isDirectory) {
                    item.isSelect = isAll
                }
            }
        }
        refreshData()
        binding.allSelect.text = if (isAll) "取消" else "全选"

        updateSelectTitle()
    }

    /**
     * Rebuilds two parallel lists: selectNums[i] is the list position of selectDatas[i]. For a
     * list [folder, a✓, b, c✓] the result is datas [a, c] and nums [1, 3].
     */
    private fun filterSelectDatas() {
        GlobalData.selectDatas.clear()
        GlobalData.selectNums.clear()
        val list = CopyOnWriteArrayList(viewModel.list)
        list.apply {
            for ((index, item) in this.withIndex()) {
                if (item.isSelect) {
                    GlobalData.selectDatas.add(item)
                    GlobalData.selectNums.add(index)
                }
            }
        }
    }

    /**
     * The query runs on a worker thread; the list is cleared and refilled only on the main thread,
     * so the adapters, which hold viewModel.list itself (given by setNewInstance), never see it
     * change off the main thread. Folders go before files, and then the whole list is sorted with
     * mode 2 ascending. The callback chooses between a plain notify and a full rebind.
     */
    private fun ansyRefreshData(callback: RefreshDataCallback) {
        TinyTaskExecutor.execute {
            refreshStateData()
            TinyTaskExecutor.postToMainThread {
                viewModel.list.clear()
                viewModel.list.addAll(viewModel.folders)
                viewModel.list.addAll(viewModel.datas)
                val sortL = dataSort(2, true)
                // Sorted result is copied back only when its contents differ from the current
                // order.
                if (sortL != viewModel.list) {
                    viewModel.list.clear()
                    viewModel.list.addAll(sortL)
                }
                callback.refresh()
            }
        }
    }

    /**
     * Keeps the current adapter and layout manager; before the adapters exist this only updates
     * the empty state.
     */
    private fun refreshAll() {
        ansyRefreshData(object : RefreshDataCallback {
            override fun refresh() {
                refreshData()
            }
        })
    }

    /**
     * Only the adapter of the current mode is notified; the other one is stale until refreshList
     * attaches it.
     */
    private fun refreshData() {
        if (viewModel.listMode) {
            quickListAdapter?.notifyDataSetChanged()
        } else {
            quickGridAdapter?.notifyDataSetChanged()
        }
        checkNullData()
    }

    private fun refreshList() {
        refreshList(false)
    }

    /**
     * removeCache true is used when switching between grid and list: setting the adapter discards
     * recycled views, whose item layouts differ between the two modes. With false, swapAdapter
     * keeps existing views for reuse.
     */
    private fun refreshList(removeCache: Boolean) {
        if (viewModel.listMode) {
            setList(removeCache)
        } else {
            setGrid(removeCache)
        }
    }


    /**
     * The first call creates the adapter and registers its click handlers and recycler settings
     * once. Later calls only install a new 3-column GridLayoutManager and hand the adapter
     * viewModel.list again.
     */
    private fun setGrid(removeCache: Boolean) {
        if (quickGridAdapter == null) {
            quickGridAdapter = QuickGridAdapter()
            quickGridAdapter!!.apply {
                // Only the more button is a child click target; it opens the menu for that row.
                addChildClickViewIds(R.id.more)
                setOnItemClickListener { adapter, view, position ->
                    itemClick(false, adapter, view, position)
                }
                setOnItemChildClickListener { adapter, view, position ->
                    showMenuDialog(adapter.getItem(position) as FileItemData, position)
                }
            }
            binding.recyclerView.setItemViewCacheSize(10)
            binding.recyclerView.setHasFixedSize(true)
            MyUtils.clearAnimation(binding.recyclerView)
        }
        binding.recyclerView.layoutManager =
            GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
        // The adapter is given the view model's list itself, so later edits to viewModel.list show
        // after a notify.
        quickGridAdapter!!.setNewInstance(viewModel.list)
        if (removeCache) {
            binding.recyclerView.adapter = quickGridAdapter
        } else {
            binding.recyclerView.swapAdapter(quickGridAdapter, false)
        }
        checkNullData()
    }


    /**
     * The list counterpart of setGrid, with the same one-time setup and a vertical
     * LinearLayoutManager.
     */
    private fun setList(removeCache: Boolean) {
        if (quickListAdapter == null) {
            quickListAdapter = QuickListAdapter()
            quickListAdapter!!.apply {
                addChildClickViewIds(R.id.more)
                setOnItemClickListener { adapter, view, position ->
                    itemClick(true, adapter, view, position)
                }
                setOnItemChildClickListener { adapter, view, position ->
                    showMenuDialog(adapter.getItem(position) as FileItemData, position)
                }
            }
            binding.recyclerView.setItemViewCacheSize(10)
            binding.recyclerView.setHasFixedSize(true)
            MyUtils.clearAnimation(binding.recyclerView)
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        quickListAdapter!!.setNewInstance(viewModel.list)
        if (removeCache) {
            binding.recyclerView.adapter = quickListAdapter
        } else {
            binding.recyclerView.swapAdapter(quickListAdapter, false)
        }
        checkNullData()
    }

    /**
     * The adapter and viewModel.list hold the same objects at the same positions, so data and
     * viewModel.list[position] are one item. In selection mode a file's checkmark is flipped and
     * only that row's checkbox image is updated, without a rebind; taps on folders do nothing. In
     * normal mode files open by type, and folders open either the conversion page (fileType 5) or
     * the folder page.
     */
    private fun itemClick(
        isList: Boolean,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val data = adapter.getItem(position) as FileItemData
        if (selectMode) {//选择模式
            // getViewByPosition may return null when the row is not laid out; the flag is still
            // flipped and the row shows it when bound again.
            if (!viewModel.list[position].isDirectory) {
                val img = adapter.getViewByPosition(position, R.id.selected) as ImageView?
                data.isSelect = !data.isSelect
                img?.setImageResource(
                    if (data.isSelect) R.mipmap.table_checkbox_select7
                    else
                        R.mipmap.table_checkbox7
                )

                updateSelectTitle()
                updateSelectTxt()
            }
        } else {//普通模式
            if (!viewModel.list[position].isDirectory) {//文件
                // Images open in the image viewer; every other file goes to openNewPdf, which
                // separates CAD files from the rest.
                if (MyUtils.isJpg(data.path)) {
                    startActivity(
                        viewModel.getIntent(context, ImageActivity::class.java)
                            .putExtra("FOLDER_DATA", data)
                            .build()
                    )
                } else {
                    openNewPdf(data.path)
                }
            } else {//文件夹
                // Folder items of type 5 open the conversion page using the global convert item
                // data instead of the tapped item.
                if (data.fileType == 5) {
                    startActivity(
                        viewModel.getIntent(context, Convert7Activity::class.java)
                            .putExtra("CONVERT_MODE", 1)
                            .putExtra("CONVERT_UUID", viewModel.pageUuid)
                            .putExtra("CONVERT_DATA", GlobalData.convertFileItemData)
                            .build()
                    )
                } else {
                    startActivity(
                        viewModel.getIntent(context, Folder7Activity::class.java)
                            .putExtra("FOLDER_MODE", 1)
                            .putExtra("FOLDER_DATA", data)
                            .build()
                    )
                }
            }
        }
    }

    /**
     * Called after each single tap so the all button follows the actual checkmarks.
     */
    private fun updateSelectTxt() {
        isAll = checkAllSelect()
        binding.allSelect.text = if (isAll) "取消" else "全选"
    }

    /**
     * Returns false at the first unchecked file. A list with no files (empty, or only folders)
     * returns true, so the button then shows its cancel text.
     */
    private fun checkAllSelect(): Boolean {
        val rt = true
        for (item in CopyOnWriteArrayList(viewModel.list)) {
            if (!item.isDirectory) {
                if (!item.isSelect) {
                    return false
                }
            }
        }
        return rt
    }


    /**
     * CAD files go to the view model's CAD opener; all others to TbsManager.
     */
    private fun openNewPdf(path: String) {
        if (MyUtils.isCad(path)) {
            viewModel.openCad(path)
        } else {
            TbsManager.openNewPdf(activity, false, path)
        }
    }

    /**
     * Does nothing if selection mode is already on. Otherwise it clears any leftover checkmarks on
     * files, shows the selection header with its title and button text, and asks the host to show
     * its selection tab bar.
     */
    private fun showSelectItem(isList: Boolean, position: Int) {
        if (!selectMode) {
            viewModel.setFastClick(false)
            selectMode = true
            val list = CopyOnWriteArrayList(viewModel.list)
            list.apply {
                for (item in this) {
                    if (!item.isDirectory) {
                        item.isSelect = false
                    }
                }
            }
            refreshData()
            showAnimSelect(true)
            updateSelectTitle()
            (activity as MyMainActivity).setTabShow(true)

            updateSelectTxt()
        }
    }

    /**
     * Also hides the host's add button while selection is shown. Entering hides the tabs and
     * slides selectGroup down from minus its height to 0 over 200 ms, e.g. from -120 px to 0 for a
     * 120 px header; it becomes visible when the animation starts. Leaving restores the tabs,
     * hides selectGroup and slides topGroup1 in the same way.
     */
    private fun showAnimSelect(isShow: Boolean) {
        (activity as MyMainActivity).setAddPdfVisibility(!isShow)
        if (isShow) {
            binding.tab1.visibility = View.GONE
            binding.tab1Bg.visibility = View.GONE
            binding.tab2.visibility = View.GONE
            binding.tab2Bg.visibility = View.GONE
            binding.selectNum.visibility = View.VISIBLE
            binding.more.visibility = View.GONE
            // INVISIBLE rather than GONE keeps topGroup1 laid out, so its height is still there to
            // serve as the slide distance when selection mode ends.
            binding.topGroup1.visibility = View.INVISIBLE
            val animation = TranslateAnimation(
                0.0f,
                0.0f, -binding.selectGroup.height.toFloat(), 0.0f
            )
            animation.duration = 200
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    binding.selectGroup.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })

            binding.selectGroup.startAnimation(animation)
        } else {
            binding.tab1.visibility = View.VISIBLE
            binding.tab2.visibility = View.VISIBLE
            binding.selectNum.visibility = View.GONE
            binding.more.visibility = View.VISIBLE
            // The tab underline views were hidden on entry; updateTabState shows only the one for
            // the active tab.
            updateTabState()
            binding.selectGroup.visibility = View.GONE
            val animation = TranslateAnimation(
                0.0f,
                0.0f, -binding.topGroup1.height.toFloat(), 0.0f
            )
            animation.duration = 200
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    binding.topGroup1.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            binding.topGroup1.startAnimation(animation)
        }
    }

    /**
     * Tells the host which tab is active, then bolds that tab and shows only its underline
     * background.
     */
    private fun updateTabState() {
        (activity as MyMainActivity).toggleTab(pageToggleState)
        if (pageToggleState == 0) {
            binding.tab1.typeface = Typeface.DEFAULT_BOLD;
            binding.tab2.typeface = Typeface.DEFAULT;
            binding.tab1Bg.visibility = View.VISIBLE
            binding.tab2Bg.visibility = View.GONE
        } else {
            binding.tab1.typeface = Typeface.DEFAULT;
            binding.tab2.typeface = Typeface.DEFAULT_BOLD;
            binding.tab1Bg.visibility = View.GONE
            binding.tab2Bg.visibility = View.VISIBLE
        }
    }

    /**
     * Counts checked items, e.g. 3 checked gives "已选中：3" and disables the host's tabs; with none
     * checked the placeholder title returns and the tabs are enabled again.
     */
    private fun updateSelectTitle() {
        var dirNum = 0
        val list = CopyOnWriteArrayList(viewModel.list)
        list.apply {
            for (item in this) {
                if (item.isSelect) {
                    dirNum++
                }
            }
        }

        if (dirNum == 0) {
            binding.selectNum.text = "选择文件"
            (activity as MyMainActivity).setTabEnable(true)
        } else {
            binding.selectNum.text = "已选中：$dirNum"
            (activity as MyMainActivity).setTabEnable(false)
        }
    }

    /**
     * The flag is cleared before copying, so the copy and its recent-read record are made at most
     * once per app data, even if copying fails. The record points to the 我的文件 copy with 0 as its
     * second value.
     */
    private fun defaultCreatePdf() {
        if (AppSP.SP.getBoolean("FIRST_SAVE_PDF2", true)) {
            AppSP.SP.put("FIRST_SAVE_PDF2", false)
            saveWelcomePdf()
            WorkTableHelper.insertUpdateTimeR(
                RecentlyReadTable(
                    "${GlobalData.appPath}/我的文件/$pdfWelcomName",
                    0
                )
            )
        }
    }

    /**
     * Any existing file is deleted before the asset is written; an IOException is only logged,
     * leaving the file missing.
     */
    private fun saveWelcomePdf() {
        val file = File("${GlobalData.appPath}/我的文件/$pdfWelcomName")
        FileUtils.delete(file)
        var out: InputStream? = null
        try {
            out = resources.assets.open(pdfWelcomName)
            FileIOUtils.writeFileFromIS(file, out)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * On the first request the explanation banner stays up until the list is touched; the touch
     * listener returns false so the list still handles the touch. Whatever the answer, the ask
     * flag is cleared and requestAll follows.
     */
    private fun requestPermission() {
        if (AppSP.SP.getBoolean("PERMISSION_STORAGE_ASK", true)) {
            binding.permissionExplain.visibility = View.VISIBLE
            binding.recyclerView.setOnTouchListener { v, event ->
                binding.permissionExplain.visibility = View.GONE
                false
            }
            PermissionUtils.requestStorage(this) {
                if (!it.granted) {
                    val no = it.shouldShowRequestPermissionRationale
                }
                AppSP.SP.put("PERMISSION_STORAGE_ASK", false)
                requestAll()
            }
        } else {
            requestAll()
        }
    }

    /**
     * Without all-files access, and unless the user has declined before, a dialog asks for it.
     * Choosing anything but button 1 stores the decline so the dialog is not shown again; button 1
     * opens the system setting and shows a message when that cannot be done. The phone-wide PDF
     * scan runs only when no dialog is needed, while the other two scans and the device info run
     * in both cases. Any exception is logged and ends the remaining steps.
     */
    private fun requestAll() {
        binding.permissionExplain.visibility = View.GONE
        try {
            val isAllStorage = PermissionUtils.checkAllStorage()
            val isSettingAllStorage = AppSP.SP.getBoolean("PERMISSION_ALL_STORAGE_SETTING", true)
            if (!isAllStorage && isSettingAllStorage) {//没有管理所有文档的权限
                viewModel.repeatShowDialog(allDialog)

                allDialog = DialogManager.getCommonDialog(
                    activity,
                    "管理所有文件权限",
                    "请打开应用程序管理所有文件开关，方便获取您手机里的PDF文件！",
                    "拒绝",
                    "去打开",
                    null
                ) { which ->
                    allDialog?.dismiss()
                    if (which != 1) {
                        AppSP.SP.put("PERMISSION_ALL_STORAGE_SETTING", false)
                    } else {
                        val isGo = PermissionUtils.requestAllStorage(activity as AppCompatActivity?)
                        if (!isGo) {
                            viewModel.showMsg(MyBaseViewModel.ToastType.INFO, "无法自动进入设置界面，请手动打开应用程序管理所有文件开关，方便获取您手机里的PDF文件！")
                        }
                    }
                }
                allDialog?.show()
            } else {
                searchPdf(false)
            }
            searchWechat(false)
            searchQq(false)
            getDeviceInfo2()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs in the fragment's lifecycle scope. When identifiers were gathered before, the stored
     * raw values are read, hashed by dealDeviceInfo and reported. On the first run the Android ID,
     * MAC and IMEI are read, stored raw and marked as gathered; the OAID arrives later through
     * RecentlyOaidGetter, since its callback is async.
     */
    private fun getDeviceInfo2() {
        lifecycleScope.launch {
            if (AppSP.SP.getBoolean("APP_DEVICE_INFO_GAIN", false)) {
                GlobalData.deviceInfoEntity.anid = AppSP.SP.getString("APP_DEVICE_INFO_ANID", null)
                GlobalData.deviceInfoEntity.mac = AppSP.SP.getString("APP_DEVICE_INFO_MAC", null)
                GlobalData.deviceInfoEntity.imei = AppSP.SP.getString("APP_DEVICE_INFO_IMEI", null)
                GlobalData.deviceInfoEntity.oaid = AppSP.SP.getString("APP_DEVICE_INFO_OAID", null)
                dealDeviceInfo()
                viewModel.logReport()
            } else {
                val anid = DeviceIdentifier.getAndroidID(Utils.getApp())
                val mac = DeviceUtils.getMacAddress(null)
                val imei = DeviceIdentifier.getIMEI(Utils.getApp())
                GlobalData.deviceInfoEntity.anid = anid
                GlobalData.deviceInfoEntity.mac = mac
                GlobalData.deviceInfoEntity.imei = imei

                AppSP.SP.put("APP_DEVICE_INFO_GAIN", true)
                AppSP.SP.put("APP_DEVICE_INFO_ANID", GlobalData.deviceInfoEntity.anid)
                AppSP.SP.put("APP_DEVICE_INFO_MAC", GlobalData.deviceInfoEntity.mac)
                AppSP.SP.put("APP_DEVICE_INFO_IMEI", GlobalData.deviceInfoEntity.imei)

                //OAID放在最后，因为要回调是异步执行的
                DeviceID.getOAID(Utils.getApp(), RecentlyOaidGetter(this@RecentlyFragment))
            }
        }
    }

    /**
     * Replaces each non-empty identifier with its lowercase MD5 hex. The MAC has its colons
     * removed and is uppercased first, e.g. "aa:bb:cc:dd:ee:ff" is hashed as "AABBCCDDEEFF". Each
     * call hashes whatever is there now, so it must run once on freshly loaded raw values; a
     * second call would hash the hashes.
     */
    fun dealDeviceInfo() {
        //anid	String	Y	android id取得之后进行（md5）加密传输
        if (!TextUtils.isEmpty(GlobalData.deviceInfoEntity.anid)) {
            GlobalData.deviceInfoEntity.anid =
                EncryptUtils.encryptMD5ToString(GlobalData.deviceInfoEntity.anid).lowercase()
        }
        //mac	String	Y	mac地址去掉分割符后，取出16进制（大写，去除：的localmac地址，然后进行（md5）加密传输
        if (!TextUtils.isEmpty(GlobalData.deviceInfoEntity.mac)) {
            GlobalData.deviceInfoEntity.mac =
                EncryptUtils.encryptMD5ToString(
                    GlobalData.deviceInfoEntity.mac.replace(":", "").uppercase()
                ).lowercase()
        }
        //imei	String	Y	imei取得之后进行（md5）加密传输
        if (!TextUtils.isEmpty(GlobalData.deviceInfoEntity.imei)) {
            GlobalData.deviceInfoEntity.imei =
                EncryptUtils.encryptMD5ToString(GlobalData.deviceInfoEntity.imei).lowercase()
        }
        //oaid	String	Y	Oaid取得之后进行（md5）加密传输
        if (!TextUtils.isEmpty(GlobalData.deviceInfoEntity.oaid)) {
            GlobalData.deviceInfoEntity.oaid =
                EncryptUtils.encryptMD5ToString(GlobalData.deviceInfoEntity.oaid).lowercase()
        }
    }

    /**
     * When checkSystemLevel is true, the scan needs a granted access to the fixed directory and
     * otherwise returns silently. The scan itself runs on a worker thread, and errors are only
     * logged.
     */
    private fun searchQq(isShow: Boolean) {
        if (PdfUtils.checkSystemLevel() && !FileUriUtils.isGrant(
                Utils.getApp(),
                "/storage/emulated/0/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"
            )
        ) {
            return
        }
        if (isShow) {
            showLoading()
        }
        TinyTaskExecutor.execute {
            try {
                getQqData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getQqData() {
        PdfUtils.getQqDataFiles()
    }

    /**
     * Same gate and background pattern as searchQq, for another fixed download directory.
     */
    private fun searchWechat(isShow: Boolean) {
        if (PdfUtils.checkSystemLevel() && !FileUriUtils.isGrant(
                Utils.getApp(),
                "/storage/emulated/0/Android/data/com.tencent.mm/MicroMsg/Download"
            )
        ) {
            return
        }
        if (isShow) {
            showLoading()
        }
        TinyTaskExecutor.execute {
            try {
                getWechatData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getWechatData() {
        PdfUtils.getWechatDataFiles()
    }


    /**
     * Runs only with both the permission group and all-files access. isSearchPhoneData is set only
     * when the scan finishes without throwing.
     */
    private fun searchPdf(isShow: Boolean) {
        if (PermissionUtils.checkMyPermission(activity, PermissionUtils.permissionsGroup2) && PermissionUtils.checkAllStorage()) {
            if (isShow) {
                showLoading()
            }
            TinyTaskExecutor.execute {
                try {
                    getPdfData()
                    GlobalData.isSearchPhoneData = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun convertData(info: PDFFileInfo): FileItemData {
        return MyUtils.convertData(info, false)
    }

    /**
     * The list is cleared and refilled on the worker thread, so readers may briefly see it empty
     * or partly filled. Every scanned entry is marked with localType 1.
     */
    private fun getPdfData() {
        val result = PdfUtils.getDocumentData(
            Utils.getApp()
        )
        GlobalData.phoneDatas.clear()
        for (item in result) {
            val data = convertData(item)
            data.localType = 1
            GlobalData.phoneDatas.add(data)
        }
    }

    /**
     * Shared binder for both adapters; list mode uses the img/subTitle fields and grid mode the
     * imgGrid/subTitleGrid ones. PDFs and JPGs get a cached thumbnail: on the first bind of a path
     * a cache entry is created and a load starts, while the row keeps its type icon; when the load
     * completes, the row at the captured position is notified, and the rebind finds the bitmap in
     * the cache and shows it.
     */
    fun convertView(holder: BaseViewHolder, data: FileItemData) {
        val title = holder.getView<TextView>(R.id.title)
        title.text = data.title
        title.requestLayout()

        if (viewModel.listMode) {//列表模式
            holder.setImageResource(R.id.img, data.img)

            val subTitle = holder.getView<TextView>(R.id.subTitle)
            subTitle.text = data.subTitle
            subTitle.requestLayout()
        } else {//网格
            holder.setImageResource(R.id.img, data.imgGrid)

            val subTitle = holder.getView<TextView>(R.id.subTitle)
            subTitle.text = data.subTitleGrid
            subTitle.requestLayout()
        }

        val imgCard = holder.getView<MaterialCardView>(R.id.imgCard)
        if (MyUtils.isPdf(data)) {
            // A light border frames thumbnails; other types get a white border.
            imgCard.strokeColor = Color.parseColor("#DCE0E6")
            var thumpData = thumpMap[data.path]
            if (thumpData == null) {
                thumpData = FileItemThumpData()
                thumpMap.put(data.path, thumpData!!)
                val page = holder.layoutPosition
                val finalThumpData = thumpData
                // needPassword must be reported before setThumb with a null bitmap, because
                // setThumb reads the flag to choose the lock image over the broken image.
                ConvertManager.asynSetThumb(0,
                    data.path,
                    thumpWidth,
                    thumpHeight,
                    object : AsynGetThumb {
                        override fun setThumb(bitmap: Bitmap?) {
                            // The callback may arrive after the activity is gone; then nothing is
                            // touched.
                            if (null == activity || activity!!.isFinishing) {
                                return
                            }
                            if (bitmap != null) {
                                finalThumpData.thump = bitmap
                            } else if (finalThumpData.needPassword) {
                                finalThumpData.thump = BitmapFactory
                                    .decodeResource(
                                        resources, R.mipmap.thumbnail_lock, null
                                    )
                            } else {
                                finalThumpData.thump = BitmapFactory
                                    .decodeResource(
                                        resources, R.mipmap.thumbnail_broken, null
                                    )
                            }
                            if (viewModel.listMode) {
                                // The captured position is checked against the current adapter
                                // size, since the list may have shrunk while loading.
                                if (page >= 0 && page < quickListAdapter!!.data.size) {
                                    quickListAdapter?.notifyItemChanged(page)
                                }
                            } else {
                                if (page >= 0 && page < quickGridAdapter!!.data.size) {
                                    quickGridAdapter?.notifyItemChanged(page)
                                }
                            }
                            // Also pushes the new bitmap into the open menu dialog and rename
                            // popup if they show this file.
                            updateMenuImg(data.path)
                        }

                        override fun needPassword(need: Boolean) {
                            finalThumpData.needPassword = need
                        }
                    })
            } else if (thumpData.thump != null) {
                holder.setImageBitmap(
                    R.id.img, thumpData.thump
                )
            }
        } else if (MyUtils.isJpg(data.path)) {
            imgCard.strokeColor = Color.parseColor("#DCE0E6")
            var thumpData = thumpMap[data.path]
            if (thumpData == null) {
                thumpData = FileItemThumpData()
                thumpMap.put(data.path, thumpData!!)
                val page = holder.layoutPosition
                val finalThumpData = thumpData
                // JPG thumbnails are decoded at thumbnail size on a worker thread; the notify is
                // posted to the main thread.
                TinyTaskExecutor.execute {
                    finalThumpData.thump =
                        ImageUtils.getBitmap(data.path, thumpWidth, thumpHeight)
                    TinyTaskExecutor.postToMainThread {
                        if (null == activity || activity!!.isFinishing) {
                            return@postToMainThread
                        }
                        if (viewModel.listMode) {
                            if (page >= 0 && page < quickListAdapter!!.data.size) {
                                quickListAdapter?.notifyItemChanged(page)
                            }
                        } else {
                            if (page >= 0 && page < quickGridAdapter!!.data.size) {
                                quickGridAdapter?.notifyItemChanged(page)
                            }
                        }
                        updateMenuImg(data.path)
                    }
                }
            } else if (thumpData.thump != null) {
                holder.setImageBitmap(
                    R.id.img, thumpData.thump
                )
            }
        } else {
            imgCard.strokeColor = Color.parseColor("#FFFFFF")
        }

        // In selection mode the checkbox replaces the more button; otherwise the checkbox is GONE
        // and the more button shows the item's icon.
        if (selectMode) {
            holder.setVisible(R.id.selected, true)
            holder.setVisible(R.id.more, false)
            holder.getView<ImageView>(R.id.selected)
                .setImageResource(
                    if (data.isSelect) R.mipmap.table_checkbox_select7
                    else
                        R.mipmap.table_checkbox7
                )
        } else {
            holder.setVisible(R.id.more, true)
            holder.setGone(R.id.selected, true)
            holder.setImageResource(R.id.more, data.more)
        }

        // The star state is read from the favorites table on each bind, which is why a redraw is
        // enough after starring or unstarring.
        if (WorkTableHelper.queryByPathF(data.path).isEmpty()) {
            //没有标记星星
            holder.setVisible(R.id.star, false)
        } else {
            //标记了星星
            holder.setVisible(R.id.star, true)
        }
    }

    /**
     * The grid and list adapters differ only in their item layout; both bind through convertView.
     */
    inner class QuickGridAdapter :
        BaseQuickAdapter<FileItemData, BaseViewHolder>(R.layout.item_file_grid7) {

        override fun convert(holder: BaseViewHolder, data: FileItemData) {
            convertView(holder, data)
        }

    }

    inner class QuickListAdapter :
        BaseQuickAdapter<FileItemData, BaseViewHolder>(R.layout.item_file_list7) {

        override fun convert(holder: BaseViewHolder, data: FileItemData) {
            convertView(holder, data)
        }

    }

    /**
     * A new popup is built on every call, anchored below the more button. The new-folder, name,
     * date and size rows are hidden, leaving the mode switch and the select entry. The current
     * mode's check is shown, and switching mode stores it in PAGE_LIST_MODEL and rebinds with
     * removeCache true; choosing the active mode only closes the popup.
     */
    private fun showSort() {
        sortWindow = MyBasePopuWindow(activity)
        sortWindow!!.apply {
            setContentView(R.layout.popu_select_more_menu)
            setOffsetX(ConvertUtils.dp2px(5f))
            setOffsetY(ConvertUtils.dp2px(-15f))
            setBackgroundColor(Color.TRANSPARENT)
            setPopupGravityMode(
                BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
            )
            popupGravity = Gravity.BOTTOM or Gravity.RIGHT
            val view = contentView
            view.apply {
                //隐藏排序项
                findViewById<View>(R.id.newFolderLine).visibility =
                    View.GONE
                findViewById<View>(R.id.newFolderGroup)
                    .visibility = View.GONE
                findViewById<View>(R.id.nameLine).visibility =
                    View.GONE
                findViewById<View>(R.id.nameGroup).visibility =
                    View.GONE
                findViewById<View>(R.id.dateLine).visibility =
                    View.GONE
                findViewById<View>(R.id.dateGroup).visibility =
                    View.GONE
                findViewById<View>(R.id.sizeLine).visibility =
                    View.GONE
                findViewById<View>(R.id.sizeGroup).visibility =
                    View.GONE

                if (viewModel.listMode) {
                    findViewById<View>(R.id.gridSelect).visibility =
                        View.INVISIBLE
                    findViewById<View>(R.id.listSelect).visibility =
                        View.VISIBLE
                } else {
                    findViewById<View>(R.id.gridSelect).visibility =
                        View.VISIBLE
                    findViewById<View>(R.id.listSelect).visibility =
                        View.INVISIBLE
                }

                findViewById<View>(R.id.selectGroup).setOnClickListener {
                    sortWindow!!.dismiss()
                    showSelectItem(viewModel.listMode, -1)
                }

                findViewById<View>(R.id.gridGroup).setOnClickListener {
                    sortWindow!!.dismiss()
                    if (viewModel.listMode) {
                        viewModel.listMode = false
                        AppSP.SP.put("PAGE_LIST_MODEL", viewModel.listMode)
                        refreshList(true)
                    }
                }

                findViewById<View>(R.id.listGroup).setOnClickListener {
                    sortWindow!!.dismiss()
                    if (!viewModel.listMode) {
                        viewModel.listMode = true
                        AppSP.SP.put("PAGE_LIST_MODEL", viewModel.listMode)
                        refreshList(true)
                    }
                }
            }
            showPopupWindow(binding.more)
        }
    }


    /**
     * Synchronized on the fragment, so two sorts never run at once; it returns the result from
     * MyUtils and leaves viewModel.list for the caller to replace.
     */
    @Synchronized
    private fun dataSort(md: Int, isUp: Boolean): List<FileItemData> {
        return MyUtils.pageFileDataSorts(md, isUp, viewModel.list)
    }

    /**
     * The empty view's icon and texts depend on the tab, so they are reset on every check.
     */
    private fun checkNullData() {
        if (viewModel.list.size == 0) {
            if (pageToggleState == 0) {
                binding.emptyIcon.setImageResource(R.mipmap.img_recent7)
                binding.emptyTitle.setText("没有最近打开的文件")
                binding.emptySubTitle.setText("最近打开的文件将在此处显示")
            } else {
                binding.emptyIcon.setImageResource(R.mipmap.img_star7)
                binding.emptyTitle.setText("没有添加星标的文件")
                binding.emptySubTitle.setText("添加星标的文件将在此处显示")
            }
            binding.emptyGroup.visibility = View.VISIBLE
        } else {
            binding.emptyGroup.visibility = View.GONE
        }
    }

    /**
     * Returns true only when it actually left selection mode, so a caller can tell whether the
     * action was used for that.
     */
    fun checkSelects(): Boolean {
        var rt = false
        if (selectMode) {
            cancelSelects()
            rt = true
        }
        return rt
    }

    /**
     * Path of the file whose menu is open, and "" after it is dismissed; compared with
     * viewModel.syncKey to match sync results to the open menu.
     */
    private var fileSyncKey = ""//当前获取同步数据的key
    /**
     * Does nothing until the user is logged in. State 2 syncs at once, state 5 asks which side
     * should win, and any other state shows the popup explaining it.
     */
    private fun syncFile() {
        if (!viewModel.checkLogin(
                requireActivity(),
            )
        ) {
            return
        }
        when (viewModel.syncState) {
            2 -> {
                viewModel.clickSync()
            }
            5 -> {
                showSyncDialog()
            }
            else -> {
                showSyncPopu()
            }
        }
    }

    /**
     * Expects selectDatas[0] to be the menu item (set by dealSingleData); only that row is redrawn
     * so its star appears.
     */
    private fun addStar() {
        WorkTableHelper.insertUpdateTimeF(FavoriteTable(GlobalData.selectDatas[0].path, 0))
        if (viewModel.listMode) {
            quickListAdapter?.notifyItemChanged(menuPosition)
        } else {
            quickGridAdapter?.notifyItemChanged(menuPosition)
        }
    }

    /**
     * Click dispatcher for the menu dialog's views. Actions that work on "the selection" call
     * dealSingleData first, so they act on the menu's item alone and not on earlier checkmarks.
     */
    fun menuClicks(view: View) {
        when (view.id) {
            R.id.addStar -> {
                dealSingleData()
                addStar()
                menuDialog?.dismiss()
            }
            R.id.removeStar -> {
                dealSingleData()
                removeFiles2(viewModel.list)
                menuDialog?.dismiss()
            }
            R.id.syncImg -> {
                syncFile()
            }
            R.id.convert -> {
                MobclickAgentHelper.onEvent(activity, "file_view_more_pdf2office")
                menuDialog?.dismiss()

                // The pay label and member type are set before the membership check and reset only
                // when it passes, so they stay set when the check fails.
                UmengEventConfig.PAY_LABEL = "pdf2office"
                GlobalData.checkMemberType = 1
                if (viewModel.checkLoginAndVip2()) {
                    GlobalData.checkMemberType = 0
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                    viewModel.convertType = 1
                    viewModel.select = 1
                    viewModel.checkAccessType(
                        8,
                        PdfPermission(),
                        viewModel.list[menuPosition]
                    )
                }
            }
            R.id.convertPdf -> {
                menuDialog?.dismiss()
                // The file type decides both the conversion type (5 for CAD, 3 otherwise) and the
                // label set for the membership check.
                if (MyUtils.isCad(viewModel.list[menuPosition].path)) {
                    MobclickAgentHelper.onEvent(activity, "file_view_more_cad2pdf")
                    viewModel.convertType = 5
                    UmengEventConfig.PAY_LABEL = "cad2pdf"
                } else {
                    MobclickAgentHelper.onEvent(activity, "file_view_more_office2pdf")
                    viewModel.convertType = 3
                    UmengEventConfig.PAY_LABEL = "office2pdf"
                }

                GlobalData.checkMemberType = 1
                if (viewModel.checkLoginAndVip2()) {
                    GlobalData.checkMemberType = 0
                    UmengEventConfig.PAY_LABEL = "PAY_UNKNOWN"
                    // The conversion starts only when checkTask accepts this path and type.
                    if (viewModel.checkTask(viewModel.list[menuPosition].path, viewModel.convertType)) {
                        viewModel.checkConvert(viewModel.list[menuPosition])
                    }
                }
            }
            R.id.share -> {
                MobclickAgentHelper.onEvent(activity, "file_view_more_share")
                dealSingleData()
                if (!viewModel.checkShareForSystem()) {
                    viewModel.shareFiles(requireActivity())
                } else {
                    viewModel.showShareDialog(requireActivity())
                }
                menuDialog?.dismiss()
            }
            R.id.removeRecently -> {
                dealSingleData()
                removeFiles(viewModel.list)
                menuDialog?.dismiss()
            }
            R.id.print -> {
                dealSingleData()
                viewModel.printFile()
                menuDialog?.dismiss()
            }
            R.id.rename -> {
                dealSingleData()
                menuDialog?.dismiss()
                renameFiles()
            }
        }
    }

    /**
     * The popup shows the item's title, subtitle and cached thumbnail, or its type icon when
     * nothing is cached. An empty name only warns. renameFile reports -2 for a failed rename, 1
     * for success and -1 for a damaged file; on success the cached thumbnail moves from the old
     * path to the path selectDatas[0] holds after the rename, and the list is redrawn.
     */
    private fun renameFiles() {
        val popup = CustomEditTextBottomPopup(requireContext())
        popup.callBack = object : RenameFileCallBack {
            override fun cancel() {
                bottomPopup?.dismiss()
            }

            override fun complete(newName: String) {
                if (TextUtils.isEmpty(newName)) {
                    viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "请输入文件名！")
                    return
                }
                val oldPath = GlobalData.selectDatas[0].path
                when (viewModel.renameFile(newName)) {
                    -2 -> {
                        viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "文件重命名失败，请检查文件名是否规范或者文件重名！")
                    }
                    1 -> {
                        val data = thumpMap.get(oldPath)
                        if (data != null) {
                            thumpMap.remove(oldPath)
                            thumpMap.put(GlobalData.selectDatas[0].path, data)
                        }
                        bottomPopup?.dismiss()
                        refreshData()
                    }
                    -1 -> {
                        viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "文件已损坏！")
                    }
                }
            }

            override fun dismiss() {
                // Clearing the field stops updateMenuImg from pushing bitmaps into a closed popup.
                bottomPopup = null
            }
        }
        val data = GlobalData.selectDatas[0]
        popup.setTitleStr(data.title)
        popup.setSubTitleStr(data.subTitle)
        val thumpData = thumpMap.get(data.path)
        if (thumpData == null) {
            popup.setImgBitmap(BitmapFactory.decodeResource(resources, data.img))
        } else {
            popup.setImgBitmap(thumpData.thump)
        }

        bottomPopup = popup
        // The popup is destroyed on dismiss, so each rename builds a new one.
        XPopup.Builder(requireContext())
            .autoOpenSoftInput(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(bottomPopup)
            .show()
    }

    /**
     * Removes recent records for the selection. The shown list changes, and selection mode ends,
     * only on the recent tab; on the starred tab only the records go.
     */
    private fun removeFiles(list: MutableList<FileItemData>) {
        val len = GlobalData.selectDatas.size
        for (i in 0 until len) {
            val path = GlobalData.selectDatas[i].path
            WorkTableHelper.removeR(path)
            if (pageToggleState == 0) {
                list.remove(GlobalData.selectDatas[i])
            }
        }

        if (pageToggleState == 0) {
            refreshData()
            checkSelects()
        }
    }

    /**
     * Removes star records for the selection. On the starred tab the items leave the list; on the
     * recent tab the list stays and only the menu's row is redrawn so its star disappears.
     */
    private fun removeFiles2(list: MutableList<FileItemData>) {
        val len = GlobalData.selectDatas.size
        for (i in 0 until len) {
            val path = GlobalData.selectDatas[i].path
            WorkTableHelper.removeF(path)
            if (pageToggleState == 1) {
                list.remove(GlobalData.selectDatas[i])
            }
        }

        if (pageToggleState == 1) {
            refreshData()
            checkSelects()
        } else {
            if (viewModel.listMode) {
                quickListAdapter?.notifyItemChanged(menuPosition)
            } else {
                quickGridAdapter?.notifyItemChanged(menuPosition)
            }
        }
    }

    /**
     * Makes the menu item the only selection: selectDatas holds that item and selectNums its
     * position.
     */
    private fun dealSingleData() {
        val data = viewModel.list[menuPosition]
        GlobalData.selectDatas.clear()
        GlobalData.selectDatas.add(data)
        GlobalData.selectNums.clear()
        GlobalData.selectNums.add(menuPosition)
    }

    /**
     * Built only while the menu dialog shows, anchored under its sync icon, and filled by
     * viewModel.syncState. States -8, -7 and -4 report an error; -8 and members under -7/-4 get a
     * retry that resets the state to -1 before syncing, while non-members get a subscribe button
     * that closes both windows and opens the pay page. 1 shows progress without buttons, 3
     * success, -2 and -1 failures with a plain retry, and 6 and 7 a pending change that members
     * can download or upload. Any other state shows the layout unchanged.
     */
    private fun showSyncPopu() {
        menuDialog?.apply {
            if (isShowing) {
                syncPopu = MyBasePopuWindow(this)
                syncPopu!!.apply {
                    setContentView(R.layout.popu_file_sync_state)
                    setOffsetY(ConvertUtils.dp2px(-5f))
                    setOffsetX(ConvertUtils.dp2px(-5f))
                    setBackgroundColor(Color.TRANSPARENT)
                    setPopupGravityMode(
                        BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
                        BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
                    )
                    popupGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    contentView.apply {
                        when (viewModel.syncState) {
                            -8 -> {
                                findViewById<TextView>(R.id.title)!!.setText("文件同步异常")
                                findViewById<TextView>(R.id.content)!!.setText(viewModel.syncMsg)
                                findViewById<View>(R.id.button1).visibility = View.GONE
                                findViewById<FancyButton>(R.id.button2)!!.setText("重试")
                                findViewById<FancyButton>(R.id.button2)!!.setOnClickListener {
                                    syncPopu?.dismiss()
                                    viewModel.syncState = -1
                                    viewModel.clickSync()
                                }
                            }
                            -7, -4 -> {
                                findViewById<TextView>(R.id.title)!!.setText("文件同步异常。")
                                findViewById<TextView>(R.id.content)!!.setText(viewModel.syncMsg)
                                if (!ConvertManager.isVips()) {
                                    findViewById<View>(R.id.button2).visibility = View.GONE
                                    findViewById<FancyButton>(R.id.button1).apply {
                                        setText("订阅会员")
                                        setOnClickListener {
                                            syncPopu?.dismiss()
                                            menuDialog?.apply {
                                                if (isShowing) {
                                                    dismiss()
                                                }
                                            }
                                            startActivity(
                                                viewModel.getIntent(
                                                    requireContext(),
                                                    TrialPayActivity::class.java
                                                ).build()
                                            )
                                        }
                                    }
                                } else {
                                    findViewById<View>(R.id.button1).visibility = View.GONE
                                    findViewById<FancyButton>(R.id.button2)!!.setText("重试")
                                    findViewById<FancyButton>(R.id.button2)!!.setOnClickListener {
                                        syncPopu?.dismiss()
                                        viewModel.syncState = -1
                                        viewModel.clickSync()
                                    }
                                }
                            }
                            1 -> {
                                findViewById<View>(R.id.content).visibility = View.GONE
                                findViewById<View>(R.id.button1).visibility = View.GONE
                                findViewById<View>(R.id.button2).visibility = View.GONE
                                findViewById<TextView>(R.id.title)!!.setText("文件同步云端中...")
                            }
                            3 -> {
                                findViewById<View>(R.id.button1).visibility = View.GONE
                                findViewById<View>(R.id.button2).visibility = View.GONE
                                findViewById<TextView>(R.id.title)!!.setText("文件同步成功")
                                findViewById<TextView>(R.id.content)!!
                                    .setText("你可以在“文件-云端-同步的文件夹”内管理此文件")
                            }
                            -2 -> {
                                findViewById<View>(R.id.button1).visibility = View.GONE
                                findViewById<TextView>(R.id.title)!!.setText("文件下载异常")
                                findViewById<TextView>(R.id.content)!!.setText("文件下载失败，请重试")
                                findViewById<FancyButton>(R.id.button2)!!.setText("重试")
                                findViewById<FancyButton>(R.id.button2)!!.setOnClickListener {
                                    syncPopu?.dismiss()
                                    viewModel.clickSync()
                                }
                            }
                            -1 -> {
                                findViewById<View>(R.id.button1).visibility = View.GONE
                                findViewById<TextView>(R.id.title)!!.setText("文件同步异常")
                                findViewById<TextView>(R.id.content)!!.setText("文件同步失败，请重试")
                                findViewById<FancyButton>(R.id.button2)!!.setText("重试")
                                findViewById<FancyButton>(R.id.button2)!!.setOnClickListener {
                                    syncPopu?.dismiss()
                                    viewModel.clickSync()
                                }
                            }
                            6 -> {
                                findViewById<TextView>(R.id.title)!!.setText("文件有修改待同步")
                                findViewById<TextView>(R.id.content)!!
                                    .setText("云端的此文件已经有新版本，是否更新并覆盖此文档")
                                if (ConvertManager.isVips()) {
                                    findViewById<View>(R.id.button1).visibility = View.GONE
                                    findViewById<FancyButton>(R.id.button2).setText("立即下载")
                                    findViewById<FancyButton>(R.id.button2).setOnClickListener {
                                        syncPopu?.dismiss()
                                        viewModel.clickSync()
                                    }
                                } else {
                                    findViewById<View>(R.id.button2).visibility = View.GONE
                                    findViewById<FancyButton>(R.id.button1)
                                        .setText("订阅会员")
                                    findViewById<FancyButton>(R.id.button1)
                                        .setOnClickListener {
                                            syncPopu?.dismiss()
                                            menuDialog?.apply {
                                                if (isShowing) {
                                                    dismiss()
                                                }
                                            }
                                            startActivity(
                                                viewModel.getIntent(
                                                    requireContext(),
                                                    TrialPayActivity::class.java
                                                ).build()
                                            )
                                        }
                                }
                            }
                            7 -> {
                                findViewById<TextView>(R.id.title)!!.setText("文件有修改待同步")
                                findViewById<TextView>(R.id.content)!!
                                    .setText("本地文件有修改，点击后将同步到云端")
                                if (ConvertManager.isVips()) {
                                    findViewById<View>(R.id.button1).visibility = View.GONE
                                    findViewById<FancyButton>(R.id.button2)!!.setText("立即同步")
                                    findViewById<FancyButton>(R.id.button2)!!
                                        .setOnClickListener {
                                            syncPopu?.dismiss()
                                            viewModel.clickSync()
                                        }
                                } else {
                                    findViewById<View>(R.id.button2).visibility = View.GONE
                                    findViewById<FancyButton>(R.id.button1)!!
                                        .setText("订阅会员")
                                    findViewById<FancyButton>(R.id.button1)!!
                                        .setOnClickListener {
                                            syncPopu?.dismiss()
                                            menuDialog?.apply {
                                                if (isShowing) {
                                                    dismiss()
                                                }
                                            }
                                            startActivity(
                                                viewModel.getIntent(
                                                    requireContext(),
                                                    TrialPayActivity::class.java
                                                ).build()
                                            )
                                        }
                                }
                            }
                        }
                    }
                    syncPopu!!.showPopupWindow(menuDialog!!.bding.syncImg)
                }
            }
        }
    }

    /**
     * Only acts while the menu dialog shows the same path. Recycled bitmaps are skipped, and the
     * rename popup is updated too when it is showing.
     */
    private fun updateMenuImg(path: String) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        menuDialog?.apply {
            if (isShowing && path == viewModel.list[menuPosition].path) {
                val binding: DialogFileOperation7Binding? = bding
                if (binding == null) {
                    return
                }
                val itemThumpData: FileItemThumpData? = thumpMap.get(path)
                val bitmap = itemThumpData?.thump
                if (bitmap != null && !bitmap.isRecycled) {
                    binding.img.setImageBitmap(bitmap)
                    val popUp = bottomPopup
                    popUp?.apply {
                        if (this.isShow) {
                            this.setImgBitmap(bitmap)
                        }
                    }
                }
            }
        }
    }


    /**
     * Any open menu is closed first, so at most one exists. Showing starts a sync-state query for
     * files only; dismissing clears fileSyncKey so late results are ignored.
     */
    private fun showMenuDialog(data: FileItemData, position: Int) {
        menuDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        menuPosition = position
        menuDialog = RecentlyMenuDialog(data, this, requireActivity(), R.layout.dialog_file_operation7)
        menuDialog!!.setOnShowListener { p1 ->
            if (!data.isDirectory) {
                fileSyncKey = data.path
                viewModel.queryFileSyncState(fileSyncKey)
            }
        }

        menuDialog!!.setOnDismissListener { p1 ->
            fileSyncKey = ""
        }
        menuDialog!!.show()
    }

    /**
     * Closes the stored print core and clears the flag, only when printing is marked active.
     */
    private fun checkPrint() {
        if (GlobalData.isPrinting) {
            MyUtils.closeCore(GlobalData.printCore)
            GlobalData.isPrinting = false
        }
    }

    /**
     * Rescans phone PDFs when the permission result reports a grant.
     */
    private fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        PermissionUtils.onActivityResult(requestCode, resultCode, data) { aBoolean ->
            if (aBoolean) {
                searchPdf(false)
            }
        }
    }

    override fun createViewModel(): Class<RecentlyViewModel> {
        return RecentlyViewModel::class.java
    }

    /**
     * Splits spacing so every column gets the same width. For spanCount 3 and spacing 30 with
     * includeEdge, columns get left/right of 30/10, 20/20 and 10/30, so outer edges and inner gaps
     * are all 30 (10+20); only the first row gets a top offset, and every row a bottom one.
     * Without includeEdge they get 0/20, 10/10 and 20/0, and rows after the first get a top
     * offset. Integer division truncates: with spacing 10, column 0's right is 3 and column 1's
     * left is 7, which still sums to 10.
     */
    class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int,
        private val includeEdge: Boolean
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
                if (position < spanCount) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            } else {
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
        }
    }

    /**
     * A result of 0 means no icon for the current state, and the icon is then left as it is.
     */
    private fun updateSyncState() {
        val res = viewModel.getSyncImg()
        if (res != 0) {
            menuDialog?.bding?.syncImg?.setImageResource(res)
            menuDialog?.bding?.syncImg?.visibility = View.VISIBLE
        }
    }

    /**
     * It cannot be closed by touching outside; logging in opens the login page and then closes the
     * invite.
     */
    private fun showLoginInvite() {
        showLoginInviteDlg = GeneralDialog.Builder<DialogLoginInviteBinding>()
            .layoutId(R.layout.dialog_login_invite)
            .intercept(object : GeneralDialog.GeneralDialogEvent<DialogLoginInviteBinding> {
                override fun getView(mBinding: DialogLoginInviteBinding) {
                    mBinding.close.setOnClickListener {
                        showLoginInviteDlg.dismiss()
                    }
                    mBinding.login.setOnClickListener {
                        requireActivity().startActivity(
                            viewModel.getIntent(
                                requireActivity(),
                                LoginGroupActivity::class.java
                            )
                                .build()
                        )
                        showLoginInviteDlg.dismiss()
                    }
                }
            })
            .setCanceledOnTouchOutside(false)
            .getDefault(requireContext()) as GeneralDialog<DialogLoginInviteBinding>
        showLoginInviteDlg.show()
    }

    /**
     * The dialog event gets the file key and this fragment for its handlers.
     */
    private fun showExistsDialog(key: String) {
        showExistsDlg = GeneralDialog.Builder<DialogCenterTipsBinding>()
            .layoutId(R.layout.dialog_center_tips)
            .intercept(RecentlyExistsDialogEvent(key, this))
            .getDefault(requireContext()) as GeneralDialog<DialogCenterTipsBinding>
        showExistsDlg.show()
    }

    /**
     * Reads this file's sync record for the current token and shows both update times. The stored
     * times are in seconds and are multiplied by 1000 for the formatter, e.g. 60 becomes 60000 ms.
     * Members choosing a side set the state to 6 (cloud wins) or 7 (local wins) before clickSync;
     * non-members get a message and the pay page.
     */
    private fun showSyncDialog() {
        showSyncDlg = GeneralDialog.Builder<DialogSelectSyncWayBinding>()
            .layoutId(R.layout.dialog_select_sync_way)
            .intercept(object : GeneralDialog.GeneralDialogEvent<DialogSelectSyncWayBinding> {
                override fun getView(mBinding: DialogSelectSyncWayBinding) {
                    val data = (RoomHelper.getInstance(Utils.getApp()).getFileSyncDao()
                        .getTableByLocal(viewModel.syncKey, UserSP.getToken()))

                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val timeS1 = sdf.format(data.updateTime2 * 1000L)
                    val timeS2 = sdf.format(data.modificationTime2 * 1000L)
                    mBinding.cloudTime.setText("云端最近更新时间：$timeS1")
                    mBinding.localTime.setText("本地最近更新时间：$timeS2")
                    mBinding.cancel.setOnClickListener {
                        showSyncDlg.dismiss()
                    }
                    mBinding.cloudCover.setOnClickListener {
                        showSyncDlg.dismiss()
                        if (ConvertManager.isVips()) {
                            viewModel.syncState = 6
                            viewModel.clickSync()
                        } else {
                            viewModel.showMsg(MyBaseViewModel.ToastType.INFO, "请先开通会员")
                            startActivity(
                                viewModel.getIntent(
                                    requireContext(),
                                    TrialPayActivity::class.java
                                ).build()
                            )
                        }
                    }
                    mBinding.localCover.setOnClickListener {
                        showSyncDlg.dismiss()
                        if (ConvertManager.isVips()) {
                            viewModel.syncState = 7
                            viewModel.clickSync()
                        } else {
                            viewModel.showMsg(MyBaseViewModel.ToastType.INFO, "请先开通会员")
                            startActivity(
                                viewModel.getIntent(
                                    requireContext(),
                                    TrialPayActivity::class.java
                                ).build()
                            )
                        }
                    }
                }
            })
            .getDefault(requireContext()) as GeneralDialog<DialogSelectSyncWayBinding>
        showSyncDlg.show()
    }

    /**
     * Marks the option for the active tab with the border background and clears the other.
     */
    private fun updateFavoriteDialogState(binding: DialogFavoriteToggleViewBinding) {
        if (pageToggleState == 0) {
            binding.recently.setBackgroundResource(R.drawable.border_pencil_bg)
            binding.favorite.background = null
        } else {
            binding.favorite.setBackgroundResource(R.drawable.border_pencil_bg)
            binding.recently.background = null
        }
    }

    /**
     * Unlike refreshAll, this reinstalls the layout manager and adapter after loading, which is
     * what creates the adapters on first load and what a tab switch needs.
     */
    private fun toggleListData() {
        ansyRefreshData(object : RefreshDataCallback {
            override fun refresh() {
                refreshList()
            }
        })
    }

    /**
     * Run on the main thread once viewModel.list has been rebuilt.
     */
    interface RefreshDataCallback {
        fun refresh()
    }

    /**
     * path must not be null; the file is opened in PdfActivity as a file Uri with ACTION_VIEW.
     */
    private fun startPdf(path: String?) {
        val launchIntent = Intent(context, PdfActivity::class.java)
        launchIntent.action = Intent.ACTION_VIEW
        launchIntent.data = Uri.fromFile(File(path!!))
        startActivity(launchIntent)
    }

    /**
     * The view model, for the helper classes of this package (the field itself is protected).
     */
    internal val vm: RecentlyViewModel get() = viewModel

    companion object {
        /**
         * Log tag for this page.
         */
        const val TAG = "RecentlyFragment_"
    }
}
