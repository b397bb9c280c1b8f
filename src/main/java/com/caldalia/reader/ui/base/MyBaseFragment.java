/*
 * Gives data-bound fragments the same setup sequence and page helpers as the activity base, scoped
 * to the fragment's root view. onViewCreated stores the view in rootView and runs the init hooks,
 * so every view helper below works only after that. The loading dialog here always replaces any
 * earlier one. The overlay helpers also toggle a shared container and swallow lookup failures.
 * Navigation is left to empty hooks such as backLastFragment for subclasses to fill in.
 */
package com.caldalia.reader.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.caldalia.reader.R;
import com.caldalia.reader.app.AppViewModelFactory;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.utils.MyUtils;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.ConvertUtils;

public abstract class MyBaseFragment<V extends ViewDataBinding, VM extends MyBaseViewModel>
        extends BaseFragment<V, VM> {
    /**
     * When true, the view model is given the host activity, this fragment and the binding before
     * the init hooks run.
     */
    protected boolean isOld = true;

    protected MyBaseDialog loadingDialog;  // 加载菊花
    /**
     * Counts back presses while the loading dialog is up; showLoading resets it.
     */
    private int loadCount = 0;
    protected abstract Class<VM> createViewModel();

    @Override
    public VM initViewModel() {
        // getActivity() must be non-null here, so this works only while the fragment is attached.
        // The provider is scoped to the fragment, not the activity.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return new ViewModelProvider(this, factory).get(this.createViewModel());
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run on the first view creation, or again when isRebuildView is set. Because
        // isFragmentViewInit is set at the end, a later view recreation without a rebuild skips
        // them, and rootView then keeps the earlier view.
        if (!isFragmentViewInit || isRebuildView) {
            // Every helper below looks up views through this field rather than getView().
            rootView = view;
            if(isOld) {
                viewModel.setActivity(getActivity());
                viewModel.setFragment(this);
                viewModel.setBinding(binding);
            }
            initParam();
            viewModel.initAttribute();
            initView();
            viewModel.initView();
            // Unlike the activity, click wiring gets its own step, after both view steps and
            // before data loading.
            initClick();
            //页面数据初始化方法
            initData();
            //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
            initViewObservable();
            //注册RxBus
            viewModel.registerRxBus();
            registerRxBus();
            isFragmentViewInit = true;
        }
    }


    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String txt) {
        // Always builds a new dialog, unlike the activity version; a showing one is dismissed first.
        hideLoading();
        loadingDialog = (MyBaseDialog) new MyBaseDialog(getActivity()).contentView(R.layout.dialog_loading)
                .canceledOnTouchOutside(false)
                ;
        View mView = loadingDialog.getWindow().getDecorView();
        View mGroup = mView.findViewById(R.id.load_group);
        TextView mTextView = (TextView) mView.findViewById(R.id.load_txt);
        mTextView.setText(txt);
        mGroup.setBackground(MyUtils.createRectangleDrawable(0xFFFFFFFF,0xFFFFFFFF,1, ConvertUtils.dp2px(6)));
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if(keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Presses 1 to 3 are consumed, and the 4th press makes loadCount 4 and closes
                    // the dialog.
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
            // The dialog was just built, so the count is always reset and show is attempted. A
            // failure on a detached host is only printed.
            if (!loadingDialog.isShowing()) {
                loadCount = 0;
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Closes any loading dialog before the fragment finishes tearing down.
        hideLoading();
        super.onDestroy();
    }

    public void hideLoading() {
        try {
            // Only a showing dialog is dismissed and cleared.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingPage(boolean b) {
        try {
            // The lod container follows the same flag, so hiding any one of the four overlays also
            // hides lod. A missing id throws inside the try, and the error is only printed.
            rootView.findViewById(R.id.lod).setVisibility(b ? View.VISIBLE : View.GONE);

            View loading = rootView.findViewById(R.id.loading_group);

            if(b) {
                loading.setVisibility(View.VISIBLE);
            } else {
                loading.setVisibility(View.GONE);
            }
        } catch (Exception e ) {
            e.printStackTrace();
        }

    }

    public void showLoadingPage(boolean b, String txt) {
        try {
            rootView.findViewById(R.id.lod).setVisibility(b ? View.VISIBLE : View.GONE);

            View loading = rootView.findViewById(R.id.loading_group);

            // The text is updated only when showing.
            if(b) {
                loading.setVisibility(View.VISIBLE);
                TextView tv = (TextView) rootView.findViewById(R.id.loading_page_text);
                tv.setText(txt);
            } else {
                loading.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFailPage(boolean b) {
        showFailPage(b, "页面加载失败，请返回重试！");
    }
    public void showFailPage(boolean b, String l) {
        try {
            rootView.findViewById(R.id.lod).setVisibility(b ? View.VISIBLE : View.GONE);

            View fail = rootView.findViewById(R.id.fail_group);
            if(b) {
                fail.setVisibility(View.VISIBLE);
                TextView tv = (TextView) rootView.findViewById(R.id.fail_label);
                tv.setText(l);
            } else {
                fail.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNoDataPage(boolean b) {
        try {
            rootView.findViewById(R.id.lod).setVisibility(b ? View.VISIBLE : View.GONE);

            View f = rootView.findViewById(R.id.null_group);
            if(b) {
                f.setVisibility(View.VISIBLE);
            } else {
                f.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 弹框tip
     * @param status
     * @param msg
     */
    public void showMsg(MyBaseViewModel.ToastType status, String msg) {
        if(!TextUtils.isEmpty(msg)) {
            viewModel.showMsg(status, msg);
        }
    }

    /**
     * Same rules as the activity version: true means stop. requireActivity throws if the fragment
     * is detached.
     */
    public boolean checkStorageFilePermission(String filepath) {
        if(TextUtils.isEmpty(filepath)) {
            viewModel.showMsg(MyBaseViewModel.ToastType.WARNING, "文件操作错误！");
            return true;
        }
        if(filepath != null && !filepath.contains(GlobalData.appPath)) {
            int ret = MyUtils.checkSdcard(requireActivity());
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

    /**
     * Does nothing unless a subclass overrides it; the same holds for the convert variant below.
     */
    public void toNextFragment(FileItemData fileItemData) {
    }

    public void toNextConvertFragment(FileItemData fileItemData) {
    }


    public void registerRxBus() {
    }


    protected void setTitle(String title) {
        ((TextView) rootView.findViewById(R.id.nav_title)).setText(title);
    }

    protected void setBack() {
        // The nav back button calls backLastFragment, which is empty here, so back does nothing
        // until a subclass overrides it.
        rootView.findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backLastFragment();
            }
        });
    }

    public void backLastFragment() {
    }

    protected void setSearch(View.OnClickListener listener) {
        View view = rootView.findViewById(R.id.nav_search);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(listener);
    }

    protected View setMore(View.OnClickListener listener) {
        View view = rootView.findViewById(R.id.nav_more);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * 显示加载错误页面
     * @param title
     * @param msg
     */
    public void showPageError(String title, String msg) {
        setBack();
        setTitle(title);
        showFailPage(true, msg);
    }

}
