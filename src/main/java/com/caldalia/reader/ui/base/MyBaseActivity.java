/*
 * Provides the shared base for the app's data-bound activities. It builds the view model through
 * the app factory and runs a fixed setup sequence in onCreate. It also offers helpers for the
 * navigation bar, for the in-layout loading, failure and empty overlays, and for a modal loading
 * dialog. A touch filter drops rapid repeated taps, and a storage-access check guards file work.
 * The helpers find views by fixed ids, so a subclass layout must contain those ids before it calls
 * them. The loading dialog and its back-press counter are shared by showLoading and hideLoading,
 * and onDestroy closes any dialog still showing.
 */
package com.caldalia.reader.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.caldalia.reader.R;
import com.caldalia.reader.app.AppViewModelFactory;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.logger.MLog;
import com.caldalia.reader.utils.EditPdfUtils;
import com.caldalia.reader.utils.MyUtils;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ConvertUtils;
import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.utils.ScreenUtils;

public abstract class MyBaseActivity<V extends ViewDataBinding, VM extends MyBaseViewModel>
        extends BaseActivity<V, VM> implements View.OnClickListener {
    private static final String TAG = "MyBaseActivity_";
    /**
     * When true, onCreate hands the activity and binding to the view model before any init hook
     * runs. The value is read inside onCreate after super.onCreate, so a subclass must change it
     * before calling super.onCreate.
     */
    protected boolean isOld = true;
    protected MyBaseDialog loadingDialog;  // 加载菊花
    /**
     * When true, dispatchTouchEvent drops a touch-down that MyUtils.isFastClick reports as a rapid
     * repeat.
     */
    public boolean isFastClick = true;

    /**
     * Counts back presses while the loading dialog is up; it is reset to 0 each time a dialog is
     * shown.
     */
    private int loadCount = 0;

    protected abstract Class<VM> createViewModel();

    /**
     * 在基类初始化viewmodel
     */
    @Override
    public VM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(this.getApplication());
        // The provider is scoped to this activity, so the same view model class gets the same
        // instance here for as long as the activity's ViewModelStore lives.
        return new ViewModelProvider(this, factory).get(this.createViewModel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // viewModel and binding are read only after super.onCreate returns, so this relies on the
        // base class having created both by then.
        if(isOld) {
            viewModel.setActivity(this);
            viewModel.setBinding(binding);
        }
        //页面数据初始化方法
        initParam();
        // Activity and view-model hooks alternate in a fixed order: parameters, view-model
        // attributes, views, view-model views, then data. Each view-model step can therefore use
        // what the activity step before it set up.
        viewModel.initAttribute();
        initView(savedInstanceState);
        viewModel.initView();
        initData();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        initViewObservable();
        //注册RxBus
        viewModel.registerRxBus();
        // Both bus hooks run last, after the observers exist. This registerRxBus is empty here and
        // is meant to be overridden by subclasses.
        registerRxBus();
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    /**
     * Colours both system bars with the primary colour and uses dark icons. fitsSystemWindows pads
     * the content so it does not sit under the bars.
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button behaves like the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The cast is unchecked, so the type the caller assigns to decides it, and a wrong type fails
     * with ClassCastException at the call site.
     */
    protected <VT extends View> VT getViewById(int id) {
        return (VT) findViewById(id);
    }

    @Override
    protected void onDestroy() {
        // Closes any loading dialog before the window goes away, so no dialog is left attached to
        // a destroyed activity.
        hideLoading();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Like the other nav helpers, this needs the layout to contain the id. Without it,
     * findViewById returns null and the call throws.
     */
    protected void setTitle(String title) {
        ((TextView) findViewById(R.id.nav_title)).setText(title);
    }

    protected void setBack() {
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setSearch(View.OnClickListener listener) {
        View view = findViewById(R.id.nav_search);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(listener);
    }

    protected View setMore(View.OnClickListener listener) {
        View view = findViewById(R.id.nav_more);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * Toggles the loading overlay inside the page layout, unlike showLoading, which opens a
     * dialog.
     */
    public void showLoadingPage(boolean b) {
        View loading = findViewById(R.id.loading_group);
        if(b) {
            loading.setVisibility(View.VISIBLE);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * The text is set only when showing; hiding leaves the previous text in place.
     */
    public void showLoadingPage(boolean b, String txt) {
        View loading = findViewById(R.id.loading_group);
        if(b) {
            loading.setVisibility(View.VISIBLE);
            TextView tv = (TextView) findViewById(R.id.loading_page_text);
            tv.setText(txt);
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    public void showFailPage(boolean b) {
        showFailPage(b, "页面加载失败，请返回重试！");
    }
    public void showFailPage(boolean b, String l) {
        View fail = findViewById(R.id.fail_group);
        if(b) {
            fail.setVisibility(View.VISIBLE);
            TextView tv = (TextView) findViewById(R.id.fail_label);
            tv.setText(l);
        } else {
            fail.setVisibility(View.GONE);
        }

    }

    public void showNoDataPage(boolean b) {
        View f = findViewById(R.id.null_group);
        if(b) {
            f.setVisibility(View.VISIBLE);
        } else {
            f.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载错误页面
     * @param title
     * @param msg
     */
    public void showPageError(String title, String msg) {
        // setBack is wired here so that a page which failed to load can still be left through the
        // nav back button.
        setBack();
        setTitle(title);
        showFailPage(true, msg);
    }



    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String txt) {
        // Reuses the showing dialog when its text already matches, so repeated calls with the same
        // text do not flicker. A different text dismisses it, and a new dialog is built.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            TextView mTextView = (TextView) loadingDialog.getWindow().getDecorView().findViewById(R.id.load_txt);
            String txtOld = mTextView.getText().toString();
            if(txtOld.equals(txt)) return;
            loadingDialog.dismiss();
        }

        // Touches outside do not close this dialog; only hideLoading or the back-key rule below
        // does.
        loadingDialog = (MyBaseDialog) new MyBaseDialog(this).contentView(R.layout.dialog_loading)
                .canceledOnTouchOutside(false)
        ;

        View mView = loadingDialog.getWindow().getDecorView();
        View mGroup = mView.findViewById(R.id.load_group);
        TextView mTextView = (TextView) mView.findViewById(R.id.load_txt);
        mTextView.setText(txt);
        // Both colour arguments are opaque white, and the last argument is 6 dp converted to
        // pixels.
        mGroup.setBackground(MyUtils.createRectangleDrawable(0xFFFFFFFF,0xFFFFFFFF,1, ConvertUtils.dp2px(6)));

        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Only ACTION_DOWN counts, so each press adds exactly one. With loadCount reset to
                // 0 on show, presses 1 to 3 are swallowed, and the 4th press (loadCount 4 > 3)
                // closes the dialog. Returning true keeps the default back handling from running.
                if(keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    loadCount ++;
                    if(loadCount > 3 ) {
                        hideLoading();
                    }
                    return true;
                }
                return false;
            }
        });

        try {
            // A freshly built dialog is never showing yet, so the count is reset and show is
            // attempted. Showing on a finishing activity can throw, and that failure is only
            // printed.
            if (!loadingDialog.isShowing()) {
                loadCount = 0;
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            // The reference is cleared only after a dismiss, so a dialog that was built but never
            // shown stays referenced.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Empty default for the View.OnClickListener interface this class declares.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Recomputes AutoSize's screen size and density for the current orientation. The landscape
     * branch uses index 1 as width and index 0 as height, and the portrait branch does the
     * reverse. The base height is 640 in landscape and 360 in portrait. Any failure is printed and
     * leaves the previous density in place.
     */
    public void configurationChanged() {
        try {
            //横屏
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(this)[1]);
                AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(this)[0]);

                AutoSize.autoConvertDensityBaseOnHeight(this, 640);
                AutoSize.autoConvertDensityOfGlobal(this);

            } else {  //竖屏

                AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(this)[0]);
                AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(this)[1]);
                AutoSize.autoConvertDensityBaseOnHeight(this, 360);
                AutoSize.autoConvertDensityOfGlobal(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only down events are tested, so a rejected tap loses its start before any view sees it.
        // Later move and up events still pass through.
        if(isFastClick) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                try {
                    if (MyUtils.isFastClick())  // 判断是否为快速重复点击
                        return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Despite the name, this only dismisses. It does so only while the dialog is showing and the
     * activity is neither finishing nor destroyed.
     */
    public void repeatShowDialog(Dialog dg) {
        if(dg != null && dg.isShowing() && !isFinishing()&& !isDestroyed()) {
            dg.dismiss();
        }
    }
    /**
     * 弹框tip
     * @param status
     * @param msg
     */
    public void showMsg(MyBaseViewModel.ToastType status, String msg) {
        // Null or empty messages are dropped rather than shown.
        if(!TextUtils.isEmpty(msg)) {
            viewModel.showMsg(status, msg);
        }
    }

    public void registerRxBus() {

    }

    public int parseColor(String str) {
        return EditPdfUtils.parseColor(str);
    }

    /**
     * Returns true when the caller should stop the file operation, and false when it may go on.
     */
    public boolean checkStorageFilePermission(String filepath) {
        // An empty or null path warns and stops at once.
        if(TextUtils.isEmpty(filepath)) {
            viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "文件操作错误！");
            return true;
        }
        // A path that contains GlobalData.appPath skips the check and returns false.
        if(filepath != null && !filepath.contains(GlobalData.appPath)) {
            MLog.d("addBookmark sdcard filepath");
            int ret = MyUtils.checkSdcard(this);
            // Any negative result stops. -3 asks for the all-files access switch, and -1 or -2 ask
            // for the storage permission switch. Any other negative value stops with no message.
            if(ret < 0) {
                if(ret == -3) {
                    viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "请在设置里面打开“迅读PDF”的<管理所有文件>开关！");
                } else if(ret == -2 || ret == -1){
                    viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "请在设置里面打开“迅读PDF”的<存储权限>开关！");
                }
                return true;
            }
        }
        return false;
    }
}
