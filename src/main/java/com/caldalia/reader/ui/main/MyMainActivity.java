/*
 * Hosts the app's main screen. A pager with four pages is driven by a bottom tab bar, and a
 * separate frame container stacks folder and convert fragments over the files page. Lifecycle
 * callbacks, activity results and clicks are mostly forwarded as MyMainEvent posts on RxBus for
 * other code to handle. nextFragmentSum (stack depth and tag of the top fragment), isFileFrame
 * (whether the frame is showing) and selectPageIndex (current tab) are shared by tab selection,
 * back-key handling and the push/pop methods. An add dialog creates blank PDFs and opens
 * importers, and an RxBus event starts image-to-PDF conversion with a result dialog.
 */
package com.caldalia.reader.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.Fragment;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvetor.scanner.ui.home.HomeScannerActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.umeng.analytics.MobclickAgent;
import com.caldalia.reader.R;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.databinding.ActivityMyMainBinding;
import com.caldalia.reader.databinding.BsdialogAddPdfBinding;
import com.caldalia.reader.databinding.DialogConvertResult8Binding;
import com.caldalia.reader.entity.event.ImgToPdfNewEvent;
import com.caldalia.reader.entity.event.MyMainEvent;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.helper.MobclickAgentHelper;
import com.caldalia.reader.ui.apply.ApplyFragment;
import com.caldalia.reader.ui.apply.ImageToPdfCallBack;
import com.caldalia.reader.ui.base.MyBaseActivity;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.base.adapter.MyBaseFragmentPagerAdapter;
import com.caldalia.reader.ui.convert.Convert7Fragment;
import com.caldalia.reader.ui.filegroup.FileGroupFragment;
import com.caldalia.reader.ui.folder.Folder7Activity;
import com.caldalia.reader.ui.folder.Folder7Fragment;
import com.caldalia.reader.ui.me.MeFragment;
import com.caldalia.reader.ui.pdfgroup.PdfActivity;
import com.caldalia.reader.ui.recently.RecentlyFragment;
import com.caldalia.reader.ui.widget.MyBSDialog;
import com.caldalia.reader.ui.wifitransport.WifiTransportActivity;
import com.caldalia.reader.utils.ConvertImageUtil;
import com.caldalia.reader.utils.MyUtils;
import com.caldalia.reader.utils.NavigationUtils;
import com.caldalia.reader.utils.PermissionUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.bus.RxBus;
import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * 采用底部导航+自定义viewPage实现
 */
public class MyMainActivity extends MyBaseActivity<ActivityMyMainBinding, MyMainViewModel> {
    /**
     * mFragments and mTitles are parallel lists filled by initFragment in tab order and handed to
     * the pager adapter, so entry i of each belongs to tab i.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * is always far more than 2000 ms later, so it only shows the hint.
     */
    private long exitTime = 0;

    private NavigationController mNavigationController;

    /**
     * Passed as FOLDER_DATA when the import-file option opens Folder7Activity. Its path is built
     * from GlobalData.appPath when this activity object is constructed.
     */
    private FileItemData phoneFolder = new FileItemData("手机文件", GlobalData.appPath + "/手机文件", 2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Queued on the view's message queue, so the navigation bar check runs after the current
        // resume work rather than inside it.
        binding.parent.post(new Runnable() {
            @Override
            public void run() {
                NavigationUtils.Companion.hasNavigationBar(binding.parent, MyMainActivity.this);
            }
        });

        // Every resume broadcasts code 11 with argument 0; subscribers decide what to do with it.
        RxBus.getDefault().post(new MyMainEvent(11, 0));
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        // initFragment must run before initBottomTab, because the pager adapter is built from
        // mFragments and mTitles.
        initFragment();
        initBottomTab();
        // Any soft keyboard height change re-lays out the bottom tab bar. The listener is
        // unregistered in onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                binding.tab.requestLayout();
            }
        });

        // Clearing the internal cache is file I/O, so it runs on the background executor instead
        // of the main thread.
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CleanUtils.cleanInternalCache();
            }
        });
    }


    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Each ImgToPdfNewEvent received through the view model starts a conversion with that
        // event's media list.
        viewModel.registerBus(ImgToPdfNewEvent.class, new Consumer<ImgToPdfNewEvent>() {
            @Override
            public void accept(ImgToPdfNewEvent entity) throws Exception {
                startImgToPdf(entity.getLocalMedias());
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restart posts code 3. If stacked folder or convert fragments are showing, the top one
        // reloads so changes made in other activities appear.
        RxBus.getDefault().post(new MyMainEvent(3, 0));
        if (isFileFrame) {
            refreshFragment();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 8801 and 8802 are forwarded as code 5 together with the result Intent.
        // Every other request code is forwarded as code 4 with only the request code; resultCode
        // is not passed on in either case.
        if (requestCode == 8801
                || requestCode == 8802) {
            RxBus.getDefault().post(new MyMainEvent(5, requestCode, data));
        } else {
            RxBus.getDefault().post(new MyMainEvent(4, requestCode));
        }
    }

    /**
     * true hides the bottom tab and slides tabSelect up from one view-height below to its place in
     * 200 ms; false does the reverse. The incoming view is made visible in onAnimationStart, so it
     * appears only once the slide begins.
     */
    public void setTabShow(boolean tab) {
        if (tab) {
            binding.tab.setVisibility(View.GONE);
            Animation animation = new TranslateAnimation(0, 0, binding.tabSelect.getHeight(), 0);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    binding.tabSelect.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            binding.tabSelect.startAnimation(animation);
        } else {
            binding.tabSelect.setVisibility(View.GONE);
            Animation animation = new TranslateAnimation(0, 0, binding.tab.getHeight(), 0);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    binding.tab.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            binding.tab.startAnimation(animation);
        }
    }

    public void onClickView(View view) {
        // Clicks are forwarded as code 1 with the view id, so subscribers tell buttons apart by
        // id.
        RxBus.getDefault().post(new MyMainEvent(1, view.getId()));
    }

    public void setTabVisibility(int visibility) {
        binding.tab.setVisibility(visibility);
    }

    /**
     * The flag is inverted: true disables all six action buttons and dims them to 0.4 alpha, and
     * false enables them at full alpha.
     */
    public void setTabEnable(boolean tab) {
        binding.copy.setEnabled(!tab);
        binding.move.setEnabled(!tab);
        binding.share.setEnabled(!tab);
        binding.remove.setEnabled(!tab);
        binding.delete.setEnabled(!tab);
        binding.more.setEnabled(!tab);
        binding.copy.setAlpha(tab ? 0.4f : 1);
        binding.move.setAlpha(tab ? 0.4f : 1);
        binding.share.setAlpha(tab ? 0.4f : 1);
        binding.remove.setAlpha(tab ? 0.4f : 1);
        binding.delete.setAlpha(tab ? 0.4f : 1);
        binding.more.setAlpha(tab ? 0.4f : 1);
    }


    private void initFragment() {
        // This order fixes the tab indices: 0 recent, 1 files, 2 tools, 3 me. onSelected and
        // onKeyDown depend on indices 0, 1 and 3.
        mFragments.add(new RecentlyFragment());
        mFragments.add(new FileGroupFragment());
        mFragments.add(new ApplyFragment());
        mFragments.add(MeFragment.newInstance(null, null));
        mTitles.add("最近");
        mTitles.add("文件");
        mTitles.add("工具");
        mTitles.add("我");
    }

    private NormalItemView getBottomItem(int defaultRes, int selectRes, String title) {
        // Each tab item gets the same two text colours, one for the unselected state and one for
        // the checked state.
        NormalItemView mainView = new NormalItemView(this);
        mainView.initialize(defaultRes, selectRes, title);
        mainView.setTextDefaultColor(Color.parseColor("#FF959494"));
        mainView.setTextCheckedColor(Color.parseColor("#FF09C981"));
        return mainView;
    }

    /**
     * 第一个Tab的切换状态：0为最近，其他为星标
     */
    private int pageToggleState = 0;
    /**
     * Created lazily by toggleTab and later added as the first tab. Keeping the reference lets
     * toggleTab restyle that same tab after the bar is built.
     */
    private NormalItemView oneItem;

    @Override
    protected void onPause() {
        super.onPause();
        // Persisted on pause; initBottomTab reads it back with a default of 0.
        AppSP.SP.put("APP_RECENTLY_TOGGLE_STATE", pageToggleState);
    }

    /**
     * Switches the first tab between the recent and the star icon/title sets. State 0 picks recent
     * and any other value picks star. The first call, made from initBottomTab, creates the item;
     * later calls only restyle it.
     */
    public void toggleTab(int state) {
        pageToggleState = state;
        if (oneItem == null) {
            oneItem = getBottomItem(R.mipmap.tab_icon_recent_normal, R.mipmap.tab_icon_recent_normal1, "最近");
        }
        if (pageToggleState == 0) {
            oneItem.setDefaultDrawable(getDrawable(R.mipmap.tab_icon_recent_normal));
            oneItem.setSelectedDrawable(getDrawable(R.mipmap.tab_icon_recent_normal1));
            oneItem.setTitle("最近");
        } else {
            oneItem.setDefaultDrawable(getDrawable(R.mipmap.tab_icon_favorite_normal));
            oneItem.setSelectedDrawable(getDrawable(R.mipmap.tab_icon_favorite_selected));
            oneItem.setTitle("星标");
        }
    }


    private void initBottomTab() {
        // Restored before the bar is built, so the first tab shows the saved variant from the
        // start.
        pageToggleState = AppSP.SP.getInt("APP_RECENTLY_TOGGLE_STATE", 0);
        toggleTab(pageToggleState);
        mNavigationController = binding.tab.custom()
                .addItem(oneItem)
                .addItem(getBottomItem(R.mipmap.tab_icon_file_normal, R.mipmap.tab_icon_file_selected, "文件"))
                .addItem(getBottomItem(R.mipmap.tab_icon_toolbox_normal, R.mipmap.tab_icon_toolbox_selected, "工具"))
                .addItem(getBottomItem(R.mipmap.tab_icon_user_normal, R.mipmap.tab_icon_user_selected, "我"))
                .build();


        //setupWithViewPager用于ViewPager和导航栏的联动
        binding.viewPager.setAdapter(new MyBaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // With four pages, an offscreen limit of 4 keeps every page's fragment alive while another
        // page is shown.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setScanScroll(false);
        // Links the bar and the pager, so selecting a tab switches the page.
        mNavigationController.setupWithViewPager(binding.viewPager);

        mNavigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // onKeyDown reads this to decide how the back key behaves.
                selectPageIndex = index;
                // Selecting or re-tapping the "me" tab (index 3) fetches user info again.
                if (index == 3 && viewModel != null) {
                    viewModel.userInfo();
                }
                // The add button shows only on the recent and files tabs.
                if (index == 0 || index == 1) {
                    binding.addPdf.setVisibility(View.VISIBLE);
                } else {
                    binding.addPdf.setVisibility(View.GONE);
                }
                // On the files tab the frame replaces the pager while fragments are stacked, and
                // the top one refreshes. Other tabs always show the pager, but the frame's back
                // stack is left in place, so returning to files shows it again.
                if (index == 1) {
                    if (isFileFrame) {
                        binding.frame.setVisibility(View.VISIBLE);
                        binding.viewPager.setVisibility(View.GONE);
                        refreshFragment();
                    } else {
                        binding.frame.setVisibility(View.GONE);
                        binding.viewPager.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.frame.setVisibility(View.GONE);
                    binding.viewPager.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRepeat(int index) {
                if (index == 3 && viewModel != null) {
                    viewModel.userInfo();
                }
            }
        });

        binding.addPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
    }

    public void setAddPdfVisibility(boolean isVisibility) {
        if (isVisibility) {
            binding.addPdf.setVisibility(View.VISIBLE);
        } else {
            binding.addPdf.setVisibility(View.GONE);
        }
    }

    @Override
    protected Class<MyMainViewModel> createViewModel() {
        return MyMainViewModel.class;
    }

    private int selectPageIndex = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key order: pop a stacked files level, then clear a selection on the recent page,
        // and only then apply the double-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            try {
                //文件页打开了子目录时返回上一级
                if (selectPageIndex == 1 && isFileFrame) {
                    if (!checkSelectFragment()) {
                        lastFolder();
                    }
                    return true;
                }
                //退出清理选择
                if (selectPageIndex == 0) {
                    // The casts assume the adapter and page 0 types. Any exception is printed and
                    // control falls through to the exit logic below.
                    if (((RecentlyFragment) ((MyBaseFragmentPagerAdapter) binding.viewPager.getAdapter()).getItem(0)).checkSelects()) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: exitTime 0 and a press at 10000 ms give a difference over 2000, so the hint
            // shows and exitTime becomes 10000. A press at 11500 (difference 1500) finishes; a
            // press at 12500 instead shows the hint again.
            if ((TimeUtils.getNowMills() - exitTime) > 2000) {
                viewModel.showMsg(MyBaseViewModel.ToastType.INFO, "再按一次退出程序");
                exitTime = TimeUtils.getNowMills();
            } else {
                MobclickAgent.onKillProcess(this);
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Kept in a field so the click handlers built inside the dialog can dismiss it.
     */
    private MyBSDialog<BsdialogAddPdfBinding> addBsDialog;

    private void showAddDialog() {
        // The previous dialog instance is handed to viewModel.checkDialog before a new one
        // replaces the field.
        viewModel.checkDialog(addBsDialog);
        addBsDialog = new MyBSDialog.Builder<BsdialogAddPdfBinding>()
                .layoutId(R.layout.bsdialog_add_pdf)
                .intercept(new MyBSDialog.GeneralDialogEvent<BsdialogAddPdfBinding>() {
                    @Override
                    public void getView(BsdialogAddPdfBinding mBinding) {
                        mBinding.photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//相册导入
                                MobclickAgentHelper.onEvent(MyMainActivity.this, "photo_import_open");
                                addBsDialog.dismiss();
                                // Photo import only posts code 12; a subscriber opens the picker.
                                RxBus.getDefault().post(new MyMainEvent(12, 0));
                            }
                        });
                        mBinding.file.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//导入文件
                                MobclickAgentHelper.onEvent(MyMainActivity.this, "file_import_open");
                                addBsDialog.dismiss();
                                // Opens Folder7Activity in mode 1 on phoneFolder.
                                startActivity(viewModel.getIntent(MyMainActivity.this, Folder7Activity.class)
                                        .putExtra("FOLDER_MODE", 1)
                                        .putExtra("FOLDER_DATA", phoneFolder)
                                        .build());
                            }
                        });
                        mBinding.pc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//PC端传送
                                addBsDialog.dismiss();
                                startActivity(viewModel.getIntent(MyMainActivity.this, WifiTransportActivity.class).build());
                            }
                        });
                        mBinding.scan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//拍照扫描
                                MobclickAgentHelper.onEvent(MyMainActivity.this, "scan_new_open");
                                addBsDialog.dismiss();
                                // The scanner opens only if camera permission is granted;
                                // otherwise a warning is shown.
                                PermissionUtils.requestCamera(MyMainActivity.this, new Consumer<Permission>() {
                                    @Override
                                    public void accept(Permission permission) throws Exception {
                                        if (permission.granted) {
                                            startActivity(viewModel.getIntent(MyMainActivity.this, HomeScannerActivity.class).build());
                                        } else {
                                            viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "相机权限获取失败！");
                                        }
                                    }
                                });
                            }
                        });
                        mBinding.blank.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//空白PDF创建
                                MobclickAgentHelper.onEvent(MyMainActivity.this, "pdf_blank_create");
                                showLoading("创建中...");
                                // The name comes from MyUtils.dealRepeatFile for the "我的文件" folder
                                // and the base name. Creation runs off the main thread, and the
                                // result is posted back because the loading, dialog and navigation
                                // calls are UI work.
                                TinyTaskExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        String path = GlobalData.appPath + File.separator + "我的文件";
                                        String name = MyUtils.dealRepeatFile(path, "空白文档.pdf");
                                        String file = path + File.separator + name;
                                        boolean create = createBlankPdf(file);
                                        TinyTaskExecutor.postToMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideLoading();
                                                // On failure the dialog stays open, so the user can
                                                // try again or pick another option.
                                                if (create) {
                                                    addBsDialog.dismiss();
                                                    openPdf(file);
                                                } else {
                                                    viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "空白PDF创建失败！");
                                                }
                                            }
                                        });
                                    }
                                });

                            }
                        });
                    }
                }).buildDim(this);
        addBsDialog.show();
    }

    private void openPdf(String file) {
        // Sends a file Uri with ACTION_VIEW to PdfActivity; same as startPdf.
        Intent intent = new Intent(this, PdfActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.fromFile(new File(file)));
        startActivity(intent);
    }

    /**
     * 创建只含一页A4空白页的PDF
     */
    private boolean createBlankPdf(String outFile) {
        // Any exception, such as a missing folder or a failed write, returns false.
        // try-with-resources closes the document on both paths.
        boolean flag = true;
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            document.addPage(page);
            // Tells PDFBox to save the document without encryption.
            document.setAllSecurityToBeRemoved(true);
            document.save(outFile);
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    public void nextConvertFolder(FileItemData folderData, String uuid) {
        // Pushes a Convert7Fragment into the frame with mode 1, the uuid and the folder.
        Convert7Fragment mFragmentA = new Convert7Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("CONVERT_MODE", 1);
        bundle.putString("CONVERT_UUID", uuid);
        bundle.putParcelable("CONVERT_DATA", folderData);
        mFragmentA.setArguments(bundle);
        // Incremented before the commit, so the tag equals the new depth. From 0, the first pushed
        // fragment gets tag "1" and back-stack name "1", which is what findFragmentByTag later
        // looks up.
        nextFragmentSum++;
        // commitAllowingStateLoss lets the push happen even after state has been saved, accepting
        // that the transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.frame, mFragmentA, nextFragmentSum + "").addToBackStack(nextFragmentSum + "").commitAllowingStateLoss();
        binding.frame.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.GONE);
        isFileFrame = true;
    }

    /**
     * Depth of the frame's fragment stack and tag of the top fragment. isFileFrame stays true
     * while that stack is shown instead of the pager.
     */
    private int nextFragmentSum = 0;
    private boolean isFileFrame = false;

    public void nextFolder(FileItemData folderData) {
        // Same push as nextConvertFolder, but with a Folder7Fragment in folder mode 1.
        Folder7Fragment mFragmentA = new Folder7Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("FOLDER_MODE", 1);
        bundle.putParcelable("FOLDER_DATA", folderData);
        mFragmentA.setArguments(bundle);
        nextFragmentSum++;
        getSupportFragmentManager().beginTransaction().add(R.id.frame, mFragmentA, nextFragmentSum + "").addToBackStack(nextFragmentSum + "").commitAllowingStateLoss();
        binding.frame.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.GONE);
        isFileFrame = true;
    }

    /**
     * Decrements the depth and clamps it at 0. When it reaches 0, the frame is hidden and the
     * pager returns.
     */
    public void lastFolder() {
        nextFragmentSum--;
        if (nextFragmentSum <= 0) {
            nextFragmentSum = 0;
            isFileFrame = false;
            binding.frame.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.VISIBLE);
        }
        // popBackStack is asynchronous, so refreshFragment looks up tag nextFragmentSum, the
        // fragment becoming top. For depth 2 to 1 it refreshes tag "1". At depth 0, isFileFrame is
        // false and nothing refreshes.
        getSupportFragmentManager().popBackStack();
        refreshFragment();
    }

    /**
     * Returns the top stacked fragment's checkSelects result. It is false when no frame is shown,
     * the tag is not found, or the fragment is neither folder nor convert type.
     */
    public boolean checkSelectFragment() {
        if (isFileFrame) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(nextFragmentSum + "");
            if (fragment == null) {
                return false;
            }
            if (fragment instanceof Folder7Fragment) {
                return ((Folder7Fragment) fragment).checkSelects();
            } else if (fragment instanceof Convert7Fragment) {
                return ((Convert7Fragment) fragment).checkSelects();
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Reloads only the top stacked fragment; exceptions are printed and ignored.
     */
    public void refreshFragment() {
        try {
            if (isFileFrame) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(nextFragmentSum + "");
                if (fragment == null) {
                    return;
                }
                if (fragment instanceof Folder7Fragment) {
                    ((Folder7Fragment) fragment).refreshAllData();
                } else if (fragment instanceof Convert7Fragment) {
                    ((Convert7Fragment) fragment).refreshAllData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MyBSDialog<DialogConvertResult8Binding> imgToPdfDialog;

    /**
     * The output name is picked by dealRepeatFile in the root folder from
     * GlobalData.imgToPdfSaveName. The same newName is passed to the success dialog so "open"
     * finds the file.
     */
    private void startImgToPdf(ArrayList<LocalMedia> localMedias) {
        showLoading("转换中...");
        TinyTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String newName = MyUtils.dealRepeatFile(GlobalData.rootFileItemData.getPath(), GlobalData.imgToPdfSaveName);
                String outFile = GlobalData.rootFileItemData.getPath() + File.separator + newName;
                ConvertImageUtil.Companion.imageToPdf(outFile, localMedias, new ImageToPdfCallBack() {
                    @Override
                    public void call(int sate) {
                        // The callback's thread is not fixed here, so the result is posted to the
                        // main thread before touching the UI.
                        TinyTaskExecutor.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                // Only -2, -1 and 1 show a message or dialog. Any other state just
                                // hides the loading indicator.
                                switch (sate) {
                                    case -2://内存不足
                                        showMsg(MyBaseViewModel.ToastType.ERROR, "内存不足，转换文件保存失败！");
                                        break;
                                    case -1://保存错误
                                        showMsg(MyBaseViewModel.ToastType.ERROR, "转换文件保存错误！");
                                        break;
                                    case 1://成功
                                        showConvertSuccess(newName);
                                        break;
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private void showConvertSuccess(String savedName) {
        // The previous result dialog is handed to viewModel.checkDialog before a new one replaces
        // the field.
        viewModel.checkDialog(imgToPdfDialog);
        imgToPdfDialog = new MyBSDialog.Builder<DialogConvertResult8Binding>()
                .layoutId(R.layout.dialog_convert_result8)
                .intercept(new MyBSDialog.GeneralDialogEvent<DialogConvertResult8Binding>() {
                    @Override
                    public void getView(DialogConvertResult8Binding mBinding) {
                        mBinding.title.setText("图片转PDF");
                        mBinding.content.setText("图片转PDF已完成！");
                        mBinding.savePath.setText("“" + savedName + "“已保存至我的文件");
                        mBinding.close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imgToPdfDialog.dismiss();
                            }
                        });
                        mBinding.leave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // "Leave" opens Folder7Activity on the root folder where the PDF
                                // was saved, then dismisses the dialog.
                                startActivity(viewModel.getIntent(MyMainActivity.this, Folder7Activity.class)
                                        .putExtra("FOLDER_MODE", 1)
                                        .putExtra("FOLDER_DATA", GlobalData.rootFileItemData)
                                        .build());
                                imgToPdfDialog.dismiss();
                            }
                        });
                        mBinding.open.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // the name the file was saved under, made unique in the folder
                                startPdf(GlobalData.rootFileItemData.getPath() + File.separator + savedName);
                                imgToPdfDialog.dismiss();
                            }
                        });
                    }
                }).buildDim(this);
        imgToPdfDialog.show();
    }

    private void startPdf(String file) {
        // Builds the same file Uri ACTION_VIEW Intent to PdfActivity as openPdf.
        Intent intent = new Intent(this, PdfActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.fromFile(new File(file)));
        startActivity(intent);
    }

}
