/*
 * Shows a file's conversion page directly in an activity, with no fragment. Intent extras go into
 * ConvertViewModel, and a missing file flags isPageError, which makes initView show an error page.
 * The public onClickEvent and onClickView methods pass the clicked view to the view model. Print
 * cleanup on resume and back-key handling work as in Convert7Activity.
 */
package com.caldalia.reader.ui.convert;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.caldalia.reader.R;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.databinding.ActivityConvertBinding;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.ui.base.design.BaseActivityDesign;

/**
 * 文件转换页
 */
public class ConvertActivity extends BaseActivityDesign<ActivityConvertBinding, ConvertViewModel> {
    public static final String CONVERT_MODE = "CONVERT_MODE";//页面调用类型
    public static final String CONVERT_UUID = "CONVERT_UUID";//传入的当前uuid
    public static final String CONVERT_DATA = "CONVERT_DATA";//传入的数据

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_convert;
    }

    @Override
    protected Class<ConvertViewModel> createViewModel() {
        return ConvertViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the inherited flag is already false while the base class
        // runs its creation steps.
        isOldCopy = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParam() {
        super.initParam();
        viewModel.fileItemData = getIntent().getParcelableExtra(CONVERT_DATA);
        viewModel.uuid = getIntent().getStringExtra(CONVERT_UUID);

        // A missing parcelable extra flags the page error that initView checks.
        if (viewModel.fileItemData == null) {
            viewModel.isPageError = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPrint();
    }

    private void checkPrint() {
        if (GlobalData.isPrinting) {
            if (GlobalData.printCore != null) {
                GlobalData.printCore.onDestroy();
            }
            GlobalData.isPrinting = false;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // On error the method returns before setBack and setTitle, so only the error page is
        // configured.
        if (viewModel.isPageError) {
            showPageError("错误", "文件读取错误！");
            return;
        }
        setBack();
        setTitle(viewModel.fileItemData.getTitle());
    }

    /**
     * 选项点击
     */
    public void onClickEvent(View view) {
        viewModel.tabClickSelect(view);
    }

    public void onClickView(View view) {
        viewModel.clickView(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // When the view model reports the press as handled, the activity stays open; otherwise
            // it finishes.
            if (viewModel.checkSelects()) {
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
