/*
 * Backs a file search screen: the typed text is matched against file names in a scope picked from
 * the folder item the screen was opened with, and the matches are drawn as one titled section per
 * source. A search clears the shared result map on a worker thread under the model's lock, fills
 * it through one or more search* methods, then sorts it and posts a copy to the main thread. That
 * copy becomes shownMaps, which refreshViews turns into one RecyclerView per section in list or
 * grid layout. PDF thumbnails load asynchronously into a path-keyed cache, and only rows showing
 * that path are refreshed when each one arrives.
 */
package com.caldalia.reader.ui.searchfile;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.barteksc.pdfviewer.util.Util;
import com.caldalia.reader.R;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivitySearchFileBinding;
import com.caldalia.reader.entity.event.ExternalFileSaveEvent;
import com.caldalia.reader.entity.pdf.PDFFileInfo;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.entity.server.FileItemThumpData;
import com.caldalia.reader.entity.table.FavoriteTable;
import com.caldalia.reader.entity.table.RecentlyReadTable;
import com.caldalia.reader.helper.WorkTableHelper;
import com.caldalia.reader.manager.TbsManager;
import com.caldalia.reader.manager.convert.AsynGetThumb;
import com.caldalia.reader.manager.convert.AsynSaveFile;
import com.caldalia.reader.manager.convert.ConvertManager;
import com.caldalia.reader.ui.base.MyBasePopuWindow;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.folder.Folder7Activity;
import com.caldalia.reader.utils.DateUtil;
import com.caldalia.reader.utils.MyUtils;
import com.caldalia.reader.utils.PdfUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.RxBus;

import razerdp.basepopup.BasePopupWindow;

public class SearchFileModel extends MyBaseViewModel<ActivitySearchFileBinding, MyRepository> {
    private static final String TAG = "SearchFileModel_";
    /**
     * Text of the search box; search reads it when the search icon or the keyboard's search action
     * is used.
     */
    public ObservableField<String> inputSearch = new ObservableField<>("");
    /**
     * Starts hidden because the box starts empty; textChange shows it for any non-empty text.
     */
    public ObservableInt clearVisibility = new ObservableInt(View.INVISIBLE);
    public ObservableField<String> page = new ObservableField<>("");
    /**
     * Label under the search bar, rewritten by refreshViews with the total match count across all
     * sections.
     */
    public ObservableField<String> result = new ObservableField<>("0个结果");
    /**
     * The LinkedHashMap keeps groups in insertion order, so the order of the search* calls decides
     * the order of the sections on screen. It is cleared, filled and sorted on a worker thread while
     * holding the model's lock, and a copy of it is handed to refreshViews on the main thread.
     */
    private Map<String, List<FileItemData>> maps = new LinkedHashMap<>();
    /**
     * Only read and replaced on the main thread. It is swapped wholesale for a fresh copy of maps,
     * so redrawing never walks lists that a worker thread is clearing or sorting.
     */
    private Map<String, List<FileItemData>> shownMaps = new LinkedHashMap<>();
    /**
     * Its path selects the search scope in search, and its title names the section in
     * searchFolder. It must be set before a search runs, because every branch of that dispatch
     * calls getPath on it.
     */
    protected FileItemData fileItemData;
    /**
     * Sort key: 1 is name, 2 is date, 3 is size, as listed on dataSort. setListSort overwrites
     * this default and sortUp from preferences with the same defaults.
     */
    private int sortMode = 2;
    private boolean sortUp = true;
    private boolean listMode = false;
    private boolean isOrderly = false;
    /**
     * Target thumbnail size in pixels, passed to the thumbnail loader for every PDF row.
     */
    private int imgWidth = ConvertUtils.dp2px(54);
    private int imgHeight = ConvertUtils.dp2px(72);
    /**
     * Keyed by file path and written by both the bind code and the loader callback, hence the
     * synchronized wrapper. An entry whose bitmap is still null means a request is in flight, so
     * binding that row again does not start a second request.
     */
    private Map<String, FileItemThumpData> thumpMap = Collections.synchronizedMap(new ArrayMap<String, FileItemThumpData>());
    /**
     * A new popup is built on every showSort call, and setSortView reads its content view, so
     * setSortView only works after showSort has assigned it.
     */
    private MyBasePopuWindow sortWindow;
    //封装一个BindingCommand
    public BindingCommand textChange = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(final String text) {
            if (TextUtils.isEmpty(text)) {
                clearVisibility.set(View.INVISIBLE);
            } else {
                clearVisibility.set(View.VISIBLE);
            }
        }
    });

    public SearchFileModel(Application application) {
        super(application);
    }

    public SearchFileModel(Application application, MyRepository model) {
        super(application, model);
    }

    @Override
    public void initView() {
        super.initView();
        // Stops setup when the base class has flagged the page as failed, so none of the listeners
        // below are attached.
        if (isPageError) return;
        //初始化分组样式
        binding.editGroup
                .setBackground(MyUtils.createRectangleDrawable(Color.parseColor("#FFFFFFFF"),
                        Color.parseColor("#FFFFFFFF"), 1, ConvertUtils.dp2px(6)));
        binding.thumbnail.setImageResource(R.mipmap.nav_icon_list);
        // The keyboard is shown 300 ms later rather than at once. The binding check covers the
        // screen being torn down before the delay ends.
        binding.edit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding != null)
                    Util.showSoftInput(binding.edit);
            }
        }, 300);
        binding.edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a search and consumes the event; other
                // actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(inputSearch.get());
                    return true;
                }
                return false;
            }
        });
        KeyboardUtils.registerSoftInputChangedListener(activity, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Re-lays out the result area whenever the keyboard height changes, so the
                // sections fit the space left above it.
                binding.searchFrame.requestLayout();
            }
        });
        // Restores the saved layout mode and sort order. Toggling listMode later in clickView only
        // changes the field.
        setListSort();
    }

    private void setListSort() {
        // Reads the three persisted view settings with the same defaults the fields were declared
        // with.
        listMode = AppSP.SP.getBoolean("PAGE_LIST_MODEL", false);
        sortMode = AppSP.SP.getInt("PAGE_SORT_MODEL", 2);
        sortUp = AppSP.SP.getBoolean("PAGE_SORTUP_MODEL", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the keyboard listener registered in initView, which was tied to this activity.
        KeyboardUtils.unregisterSoftInputChangedListener(activity.getWindow());
    }

    @Override
    public void clickView(View view) {
        super.clickView(view);
        if (view.getId() == R.id.search_icon) {
            search(inputSearch.get());
        } else if (view.getId() == R.id.thumbnail) {
            // Switching layout does not search again; it redraws the current shownMaps with the
            // other adapter type.
            listMode = !listMode;
            refreshList();
        } else if (view.getId() == R.id.sort) {
            showSort();
        } else if (view.getId() == R.id.clear) {
            inputSearch.set("");
        }
    }

    private void refreshList() {
        try {
            // Sets the toggle icon for the current mode first, then rebuilds every section. Any
            // exception while drawing is only printed, so the screen can be left partly rebuilt.
            if (listMode)
                binding.thumbnail.setImageResource(R.mipmap.nav_icon_thumbnail);
            else
                binding.thumbnail.setImageResource(R.mipmap.nav_icon_list);
            refreshViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recycles every cached thumbnail bitmap that is not already recycled, then empties the cache.
     * After that, convertView finds no entry for a path and requests its thumbnail again.
     */
    private void recycleThump() {
        if (thumpMap.size() > 0) {
            for (Map.Entry<String, FileItemThumpData> entry : thumpMap.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    FileItemThumpData data = entry.getValue();
                    if (data.thump != null && !data.thump.isRecycled()) {
                        data.thump.recycle();
                    }
                }
            }
            thumpMap.clear();
        }
    }

    private void search(String txt) {
        // Empty input only shows a hint; the previous results stay on screen.
        if (TextUtils.isEmpty(txt)) {
            showMsg(ToastType.INFO, "请输入您要搜索的文件名！");
            return;
        }
        binding.labelGroup.setVisibility(View.VISIBLE);
        // Runs the search off the main thread because the folder searches walk the file system and
        // the favourite and recent searches query tables and read each file's info.
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Holding the model's lock across clear, fill and sort means a sort started from
                // the popup cannot copy a half-filled map. sortAndShow and the methods it calls
                // are synchronized on the same object, so re-entering the lock here is allowed.
                synchronized (SearchFileModel.this) {
                    maps.clear();
                    // Scope is chosen by comparing the folder item's path with the special
                    // entries, checked in this order, and anything else is treated as a real
                    // folder. For example, a path equal to appPath plus the separator plus "微信文件"
                    // runs only searchWechatData, which yields at most one section.
                    if (GlobalData.searchFileItemData.getPath().equals(fileItemData.getPath())) {
                        searchMain(txt);
                    } else if (GlobalData.searchRecentlyItemData.getPath().equals(fileItemData.getPath())) {
                        searchRecently(txt);
                    } else if (GlobalData.searchFavoriteItemData.getPath().equals(fileItemData.getPath())) {
                        searchFavorite(txt);
                    } else if ((GlobalData.appPath + File.separator + "我的文件").equals(fileItemData.getPath())) {
                        searchMyFiles(txt);
                    } else if ((GlobalData.appPath + File.separator + "手机文件").equals(fileItemData.getPath())) {
                        searchPhoneData(txt);
                    } else if ((GlobalData.appPath + File.separator + "微信文件").equals(fileItemData.getPath())) {
                        searchWechatData(txt);
                    } else if ((GlobalData.appPath + File.separator + "QQ文件").equals(fileItemData.getPath())) {
                        searchQqData(txt);
                    } else {
                        searchFolder(txt);
                    }
                    sortAndShow();
                }
            }
        });
        // The keyboard is hidden at once on the main thread, without waiting for the background
        // search to finish.
        KeyboardUtils.hideSoftInput(binding.edit);
        binding.edit.clearFocus();
    }

    /**
     * Matches only files from the in-memory phone list, skipping directories. The match is a
     * case-sensitive substring test on the file name taken from the title, so "report" matches
     * "annual_report.pdf" but not "Report.pdf". No section is added when nothing matches.
     */
    private void searchPhoneData(String txt) {
        List<FileItemData> list = new ArrayList<>();
        for (int i = 0; i < GlobalData.phoneDatas.size(); i++) {
            if (GlobalData.phoneDatas.get(i).isDirectory()) continue;
            String title = FileUtils.getFileName(GlobalData.phoneDatas.get(i).getTitle());
            if (title.contains(txt)) {
                list.add(GlobalData.phoneDatas.get(i));
            }
        }
        if (list.size() != 0)
            maps.put("手机文件", list);
    }

    /**
     * Same matching rules as searchPhoneData, applied to the WeChat list under its own section
     * title.
     */
    private void searchWechatData(String txt) {
        List<FileItemData> list = new ArrayList<>();
        for (int i = 0; i < GlobalData.wechatDatas.size(); i++) {
            if (GlobalData.wechatDatas.get(i).isDirectory()) continue;
            String title = FileUtils.getFileName(GlobalData.wechatDatas.get(i).getTitle());
            if (title.contains(txt)) {
                list.add(GlobalData.wechatDatas.get(i));
            }
        }
        if (list.size() != 0)
            maps.put("微信文件", list);
    }

    /**
     * Same matching rules as searchPhoneData, applied to the QQ list under its own section title.
     */
    private void searchQqData(String txt) {
        List<FileItemData> list = new ArrayList<>();
        for (int i = 0; i < GlobalData.qqDatas.size(); i++) {
            if (GlobalData.qqDatas.get(i).isDirectory()) continue;
            String title = FileUtils.getFileName(GlobalData.qqDatas.get(i).getTitle());
            if (title.contains(txt)) {
                list.add(GlobalData.qqDatas.get(i));
            }
        }
        if (list.size() != 0)
            maps.put("QQ文件", list);
    }

    /**
     * Walks the chosen folder and all its subfolders on disk, and puts every match under one
     * section titled with the folder item's title.
     */
    private void searchFolder(String txt) {
        List<FileItemData> list = new ArrayList<>();
        findFileList(txt, new File(fileItemData.getPath()), list);
        if (list.size() != 0) {
            maps.put(fileItemData.getTitle(), list);
        }
    }

    /**
     * Searches two app folders on disk, with the transfer folder added first so its section comes
     * before the "我的文件" section. A missing folder simply yields no section.
     */
    private void searchMyFiles(String txt) {
        List<FileItemData> list0 = new ArrayList<>();
        findFileList(txt, new File(GlobalData.appPath + "/传输"), list0);
        if (list0.size() != 0) {
            maps.put("传输", list0);
        }
        List<FileItemData> list = new ArrayList<>();
        findFileList(txt, new File(GlobalData.appPath + "/我的文件"), list);
        if (list.size() != 0) {
            maps.put("我的文件", list);
        }
    }

    /**
     * The broadest scope: every app folder plus the three in-memory lists, in this fixed order.
     */
    private void searchMain(String txt) {
        searchMyFiles(txt);
        searchPhoneData(txt);
        searchWechatData(txt);
        searchQqData(txt);
    }


    /**
     * Keeps only favourites whose stored path is still an existing regular file whose name
     * contains the text. Each match is rebuilt from the file on disk.
     */
    private void searchFavorite(String txt) {
        List<FileItemData> list = new ArrayList<>();
        try {
            List<FavoriteTable> favorites = WorkTableHelper.Companion.queryForAllF();
            if (favorites != null && favorites.size() > 0) {
                for (int i = 0; i < favorites.size(); i++) {
                    FavoriteTable data1 = favorites.get(i);
                    String title = FileUtils.getFileName(data1.getPath());
                    if (!TextUtils.isEmpty(title)) {
                        if (title.contains(txt)) {
                            File file = new File(data1.getPath());
                            if (file != null && file.exists() && file.isFile()) {
                                PDFFileInfo info = PdfUtils.getFileInfoFromFile(file);
                                FileItemData data = convertData(info);
                                // The displayed date comes from the row's reserved field parsed as
                                // milliseconds. An empty or unparsable value falls back to a fixed
                                // constant, so every item still gets a date to sort and display.
                                if (TextUtils.isEmpty(data1.getReserved1())) {
                                    data.setDate(1609434061000L);
                                } else {
                                    try {
                                        data.setDate(Long.parseLong(data1.getReserved1()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        data.setDate(1609434061000L);
                                    }
                                }
                                data.setSubTitle(DateUtil.showDate(new Date(data.getDate()), "yyyy-MM-dd HH:mm:ss") + " " + PdfUtils.FormetFileSize(data.getFileSize()));
                                data.setSubTitleGrid(DateUtil.showDate(new Date(data.getDate()), "yyyy-MM-dd HH:mm:ss"));
                                list.add(data);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.size() != 0) {
            maps.put("收藏夹", list);
        }
    }

    /**
     * Same flow as searchFavorite, but over the recently read table, with the results placed in
     * the "最近" section.
     */
    private void searchRecently(String txt) {
        List<FileItemData> list = new ArrayList<>();
        try {
            List<RecentlyReadTable> recentlys = WorkTableHelper.Companion.queryForAllR();
            if (recentlys != null && recentlys.size() > 0) {
                for (int i = 0; i < recentlys.size(); i++) {
                    RecentlyReadTable data1 = recentlys.get(i);
                    String title = FileUtils.getFileName(data1.getPath());
                    if (!TextUtils.isEmpty(title)) {
                        if (title.contains(txt)) {
                            File file = new File(data1.getPath());
                            if (file != null && file.exists() && file.isFile()) {
                                PDFFileInfo info = PdfUtils.getFileInfoFromFile(file);
                                FileItemData data = convertData(info);
                                if (TextUtils.isEmpty(data1.getReserved1())) {
                                    data.setDate(1609434061000L);
                                } else {
                                    try {
                                        data.setDate(Long.parseLong(data1.getReserved1()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        data.setDate(1609434061000L);
                                    }
                                }
                                data.setSubTitle(DateUtil.showDate(new Date(data.getDate()), "yyyy-MM-dd HH:mm:ss") + " " + PdfUtils.FormetFileSize(data.getFileSize()));
                                data.setSubTitleGrid(DateUtil.showDate(new Date(data.getDate()), "yyyy-MM-dd HH:mm:ss"));
                                list.add(data);
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.size() != 0) {
            maps.put("最近", list);
        }
    }

    /**
     * Discards all section views and inflates one per shownMaps entry in map order, so the
     * on-screen order is the insertion order from the search. The count sums section sizes:
     * sections of 3 and 2 items give "5个结果".
     */
    private void refreshViews() {
        binding.searchFrame.removeAllViews();
        int total = 0;
        for (Map.Entry<String, List<FileItemData>> entry : shownMaps.entrySet()) {
            // Inflated without a parent, so the item layout's own root layout params are not
            // applied until addView attaches it.
            View view = activity.getLayoutInflater().inflate(R.layout.item_activity_search_file, null);
            TextView name = view.findViewById(R.id.file_name);
            name.setText(entry.getKey());
            RecyclerView RecyclerView = view.findViewById(R.id.RecyclerView);
            if (listMode) {
                setList(RecyclerView, entry.getValue());
            } else {
                setGrid(RecyclerView, entry.getValue());
            }
            binding.searchFrame.addView(view);
            total += entry.getValue().size();
        }
        if (total == 0) {
            result.set("0个结果");
        } else {
            result.set(total + "个结果");
        }
    }

    /**
     * Each call builds a new adapter, so old adapters and their scroll position are dropped on
     * every redraw. The grid has three columns.
     */
    private void setGrid(RecyclerView recyclerView, List<FileItemData> list) {
        QuickGridAdapter adapter = new QuickGridAdapter();
        // Registers the "more" view for child clicks, but only whole-item clicks get a listener
        // below.
        adapter.addChildClickViewIds(R.id.more);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                itemClick(false, adapter, view, position);
            }
        });
        if (!isOrderly) {
            isOrderly = true;
        }
        // The adapter receives the snapshot list itself, so any later change to a shownMaps list
        // would show up in this adapter.
        adapter.setList(list);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        MyUtils.clearAnimation(recyclerView);
    }

    private void setList(RecyclerView recyclerView, List<FileItemData> list) {
        QuickListAdapter adapter = new QuickListAdapter();
        adapter.addChildClickViewIds(R.id.more);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                itemClick(true, adapter, view, position);
            }
        });
        adapter.setList(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        MyUtils.clearAnimation(recyclerView);
    }

    /**
     * The item is taken from the adapter that was clicked, so the position refers to that
     * section's list only.
     */
    private void itemClick(boolean more, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        final FileItemData item = (FileItemData) adapter.getItem(position);
        if (!item.isDirectory()) {
            // A positive document type goes through openDocument, which may first save the file,
            // while other files open straight from their path. Directories open the folder screen
            // in mode 1 with the item attached.
            if (item.getDocumentType() > 0) {
                openDocument(item);
            } else {
                openNewPdf(item.getPath());
            }
        } else {
            activity.startActivity(getIntent(Folder7Activity.class)
                    .putExtra("FOLDER_MODE", 1)
                    .putExtra("FOLDER_DATA", item)
                    .build());
        }
    }

    private void openNewPdf(String path) {
        // CAD files go to an outside app; every other file goes to the in-app reader.
        if (MyUtils.isCad(path)) {
            openCad(path);
        } else {
            TbsManager.Companion.openNewPdf(activity, false, path);
        }
    }

    /**
     * Shared by both adapters. The image and subtitle come from listMode, not from which adapter
     * is calling, so listMode and the adapter type must agree, which refreshViews ensures by
     * choosing the adapter from listMode.
     */
    private void convertView(BaseViewHolder holder, FileItemData data, BaseQuickAdapter adapter, int page) {
        if (data == null) return;
        TextView textView = holder.getView(R.id.title);
        textView.setText(data.getTitle());
        textView.requestLayout();

        if (listMode) {
            holder.setImageResource(R.id.img, data.getImg()).setText(R.id.subTitle, data.getSubTitle());
        } else {
            holder.setImageResource(R.id.img, data.getImgGrid()).setText(R.id.subTitle, data.getSubTitleGrid());
        }

        // Only PDFs with document type 0 get a rendered thumbnail; all other rows keep the static
        // image set above.
        if (MyUtils.isPdf(data) && data.getDocumentType() == 0) {
            FileItemThumpData tmpData = thumpMap.get(data.getPath());
            // First bind for a path: a placeholder entry is stored before the request so later
            // binds see the request as in progress. The bitmap is not set here; it appears when
            // notifyThump rebinds the row.
            if (tmpData == null) {
                tmpData = new FileItemThumpData();
                FileItemThumpData finalTmpData = tmpData;
                thumpMap.put(data.getPath(), finalTmpData);
                ConvertManager.asynSetThumb(0, data.getPath(), imgWidth, imgHeight, new AsynGetThumb() {
                    @Override
                    public void setThumb(Bitmap bitmap) {
                        // A result that arrives after the activity has finished is dropped, and
                        // the placeholder keeps a null bitmap.
                        if (activity == null || activity.isFinishing()) return;
                        if (bitmap != null) {
                            finalTmpData.thump = bitmap;
                        } else {
                            if (activity != null) {
                                // Picks the lock or broken image by needPassword, so the loader
                                // must report needPassword before delivering a null bitmap for the
                                // lock image to be chosen.
                                if (finalTmpData.needPassword) {
                                    finalTmpData.thump = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.thumbnail_lock, null);
                                } else {
                                    finalTmpData.thump = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.thumbnail_broken, null);
                                }
                            }
                        }
                        // Every row of the sections currently shown that holds this path is
                        // refreshed, since the lists may have been rebuilt since the bind.
                        notifyThump(data.getPath());
                    }

                    @Override
                    public void needPassword(boolean need) {
                        finalTmpData.needPassword = need;
                    }
                });
            } else if (tmpData.thump != null) {
                holder.setImageBitmap(R.id.img, tmpData.thump);
            }
        }

        // Hides the "more" button and the selection tick in every row of this screen.
        holder.setGone(R.id.more, true);
        holder.setGone(R.id.tick_view_accent, true);
    }

    /**
     * 查找指定文件夹中包含指定字符串的文件
     *
     * @param str       指定字符串
     * @param dir       文件夹
     * @param fileNames 收集匹配文件的集合
     */
    private void findFileList(String str, File dir, List<FileItemData> fileNames) {
        // A missing path or a plain file yields nothing, which also ends the recursion for leaf
        // entries.
        if (!dir.exists() || !dir.isDirectory()) {// 判断是否存在目录
            return;
        }
        String[] files = dir.list();// 读取目录下的所有目录文件信息
        // list returns null when the directory cannot be read; such a folder is skipped silently.
        if (files == null) {
            return;
        }
        for (int i = 0; i < files.length; i++) {// 循环，添加文件名或回调自身
            File file = new File(dir, files[i]);
            // Only regular files are tested against the text, and the match is on the name alone.
            // Every other entry is searched recursively, so dir/a/b.pdf matches "b".
            if (file.isFile()) {// 如果文件
                if (file.getName().contains(str)) {
                    fileNames.add(convertData(PdfUtils.getFileInfoFromFile(file)));
                }
            } else {
                findFileList(str, file, fileNames);
            }
        }
    }

    /**
     * All rows built by this screen go through the shared converter with the same flag value.
     */
    private FileItemData convertData(PDFFileInfo data) {
        return MyUtils.convertData(data, false);
    }

    /**
     * Each tap on the sort button builds and shows a new popup anchored to that button.
     */
    private void showSort() {
        sortWindow = new MyBasePopuWindow(activity);
        sortWindow.setContentView(R.layout.popu_select_sort);
        sortWindow.setOffsetX(ConvertUtils.dp2px(5f));
        sortWindow.setOffsetY(ConvertUtils.dp2px(-15f));
        sortWindow.setBackgroundColor(Color.TRANSPARENT);
        sortWindow.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
        sortWindow.setPopupGravity(Gravity.BOTTOM | Gravity.RIGHT);
        View contentView = sortWindow.getContentView();
        contentView.findViewById(R.id.name_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortWindow.dismiss();
                // Tapping the active key flips the direction; tapping another key switches to it
                // in ascending order. For example, date ascending plus a tap on date gives date
                // descending, and a tap on name then gives name ascending.
                if (sortMode == 1) {
                    sortUp = !sortUp;
                    setSortView(true);
                } else {
                    sortMode = 1;
                    sortUp = true;
                    setSortView(false);
                }
                // Re-sorts the existing results without searching again.
                setDataSort();
            }
        });
        contentView.findViewById(R.id.date_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortWindow.dismiss();
                if (sortMode == 2) {
                    sortUp = !sortUp;
                    setSortView(true);
                } else {
                    sortMode = 2;
                    sortUp = true;
                    setSortView(false);
                }
                setDataSort();
            }
        });
        contentView.findViewById(R.id.size_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortWindow.dismiss();
                if (sortMode == 3) {
                    sortUp = !sortUp;
                    setSortView(true);
                } else {
                    sortMode = 3;
                    sortUp = true;
                    setSortView(false);
                }
                setDataSort();
            }
        });
        // Marks the current key and direction before the popup is shown.
        setSortView(false);
        sortWindow.showPopupWindow(binding.sort);
    }

    /**
     * Sorting and copying take the model's lock, so they run on a worker thread and wait for any
     * search still in progress.
     */
    private void setDataSort() {
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                sortAndShow();
            }
        });
    }

    /** Sorts the results under the model's lock, then hands a copy of them to the main thread to draw. */
    private synchronized void sortAndShow() {
        // Sort and copy happen inside one lock hold, so the snapshot matches the order just
        // chosen.
        dataSort(sortMode, sortUp);
        // Each section list is copied, so a later search clearing maps cannot change the lists the
        // adapters are drawing. The items themselves are shared.
        final Map<String, List<FileItemData>> snapshot = copyMaps();
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // shownMaps is only replaced here on the main thread, and refreshList then redraws
                // from it.
                shownMaps = snapshot;
                refreshList();
            }
        });
    }

    /**
     * Hides all six direction arrows, then shows one for the active key. For example, sortMode 2
     * with sortUp true leaves only ascendingDateDown visible.
     */
    private void setSortView(boolean anim) {
        View contentView = sortWindow.getContentView();
        ImageView ascendingNameUp = contentView.findViewById(R.id.ascending_name_up);
        ImageView ascendingNameDown = contentView.findViewById(R.id.ascending_name_down);
        ImageView ascendingDateUp = contentView.findViewById(R.id.ascending_date_up);
        ImageView ascendingDateDown = contentView.findViewById(R.id.ascending_date_down);
        ImageView ascendingSizeUp = contentView.findViewById(R.id.ascending_size_up);
        ImageView ascendingSizeDown = contentView.findViewById(R.id.ascending_size_down);

        ascendingNameUp.setVisibility(View.GONE);
        ascendingNameDown.setVisibility(View.GONE);
        ascendingDateUp.setVisibility(View.GONE);
        ascendingDateDown.setVisibility(View.GONE);
        ascendingSizeUp.setVisibility(View.GONE);
        ascendingSizeDown.setVisibility(View.GONE);
        switch (sortMode) {
            case 1:
                ascendingNameUp.setVisibility(sortUp ? View.GONE : View.VISIBLE);
                ascendingNameDown.setVisibility(sortUp ? View.VISIBLE : View.GONE);
                break;
            case 2:
                ascendingDateUp.setVisibility(sortUp ? View.GONE : View.VISIBLE);
                ascendingDateDown.setVisibility(sortUp ? View.VISIBLE : View.GONE);
                break;
            case 3:
                ascendingSizeUp.setVisibility(sortUp ? View.GONE : View.VISIBLE);
                ascendingSizeDown.setVisibility(sortUp ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * 排序 mode=1：按名称，2：按时间，3：按大小
     * up=true：升序，false：降序
     **/
    private synchronized void dataSort(int sort, boolean sortUp) {
        MyUtils.mapFileDataSorts(sort, sortUp, maps);
    }

    /**
     * Copies the keys in their current order into a new linked map, and copies each section list
     * as well.
     */
    private synchronized Map<String, List<FileItemData>> copyMaps() {
        Map<String, List<FileItemData>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, List<FileItemData>> entry : maps.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return copy;
    }

    /**
     * Scans every section on screen and notifies each row whose item has this path. One file can
     * appear in several sections, for example when the main scope finds it in both a folder and a
     * phone list.
     */
    private void notifyThump(String path) {
        if (binding == null) return;
        for (int i = 0; i < binding.searchFrame.getChildCount(); i++) {
            RecyclerView recyclerView = binding.searchFrame.getChildAt(i).findViewById(R.id.RecyclerView);
            // Skips any child view without a result list or quick adapter.
            if (recyclerView == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) continue;
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recyclerView.getAdapter();
            for (int j = 0; j < adapter.getData().size(); j++) {
                Object item = adapter.getData().get(j);
                if (item instanceof FileItemData && path.equals(((FileItemData) item).getPath())) {
                    adapter.notifyItemChanged(j);
                }
            }
        }
    }

    /**
     * Failure to start the intent, such as when no app handles the file, is caught and shown as a
     * warning toast.
     */
    public void openCad(String path) {
        try {
            activity.startActivity(PdfUtils.getCadFileIntent(activity, path));
        } catch (Exception e) {
            e.printStackTrace();
            showMsg(ToastType.WARNING, "未找到可以打开此文件的应用！");
        }
    }

    private void openDocument(FileItemData data) {
        // A document that already exists locally opens at once. Otherwise it is saved first behind
        // a loading indicator, other screens are told through the event bus that a new file
        // exists, and the saved path is opened.
        if (PdfUtils.checkFileExist(data)) {
            openNewPdf(data.getPath());
        } else {
            showLoading();
            PdfUtils.saveDocumentAsyn(data, new AsynSaveFile() {
                @Override
                public void saveSuccessful(String path) {
                    hideLoading();
                    RxBus.getDefault().post(new ExternalFileSaveEvent());
                    openNewPdf(path);
                }

                @Override
                public void saveFailure() {
                    hideLoading();
                    showMsg(ToastType.ERROR, "该文件无法读取！");
                }
            });
        }
    }

    /**
     * List adapter; its binding is done by convertView in the enclosing model.
     */
    class QuickListAdapter extends BaseQuickAdapter<FileItemData, BaseViewHolder> {

        public QuickListAdapter() {
            super(R.layout.item_file_list);
        }

        @Override
        protected void convert(BaseViewHolder holder, FileItemData data) {
            // The position argument is computed with an item search and is not used by
            // convertView.
            convertView(holder, data, this, getItemPosition(data));
        }
    }

    /**
     * Grid adapter, identical to the list one except for its item layout.
     */
    class QuickGridAdapter extends BaseQuickAdapter<FileItemData, BaseViewHolder> {

        public QuickGridAdapter() {
            super(R.layout.item_file_grid);
        }

        @Override
        protected void convert(BaseViewHolder holder, FileItemData data) {
            convertView(holder, data, this, getItemPosition(data));
        }
    }

    /**
     * Spreads spacing evenly across a fixed number of grid columns. Each column's left and right
     * insets add up to the same share, so every column gets the same width.
     */
    class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Items are assumed to fill columns left to right, so the column is the adapter
            // position modulo the span count.
            int column = position % spanCount; // item column

            // With edges, outer columns also get spacing. With spanCount 3 and spacing 30, columns
            // 0, 1, 2 get left/right of 30/10, 20/20 and 10/30, and only the first row gets a top
            // gap.
            if (includeEdge) {
                // Integer division truncates: with spacing 10 and spanCount 3, column 1 gets left
                // 10 - 3 = 7 and right 6.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges only the gaps between columns count. With spanCount 3 and spacing
                // 30, left/right are 0/20, 10/10 and 20/0, and every row after the first gets a
                // top gap.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
