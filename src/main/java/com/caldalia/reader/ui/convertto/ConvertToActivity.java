/*
 * Entry point for the office-format conversion screen. It reads the file item, password, uuid and
 * 1-based format choice from the Intent into the view model, and shows a failure page when the
 * file item is missing. It also forwards activity results, so the view model can pick up the
 * language chosen on the language screen.
 */
package com.caldalia.reader.ui.convertto;

import android.content.Intent;
import android.os.Bundle;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivityConvertToBinding;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.ui.base.MyBaseActivity;

public class ConvertToActivity extends MyBaseActivity<ActivityConvertToBinding, ConvertToViewModel> {

    public static final String CONVERT_DATA = "CONVERT_DATA";

    public static final String CONVERT_PASSWORD = "CONVERT_PASSWORD";

    public static final String CONVERT_UUID = "CONVERT_UUID";

    public static final String CONVERT_SELECT = "CONVERT_SELECT";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_convert_to;
    }

    @Override
    protected Class<ConvertToViewModel> createViewModel() {
        return ConvertToViewModel.class;
    }

    @Override
    public void initParam() {
        super.initParam();
        viewModel.fileItemData = getIntent().getParcelableExtra(CONVERT_DATA);
        viewModel.password = getIntent().getStringExtra(CONVERT_PASSWORD);
        viewModel.uuid = getIntent().getStringExtra(CONVERT_UUID);
        // When the caller sends no choice, this defaults to 1, the first format.
        viewModel.selectType = getIntent().getIntExtra(CONVERT_SELECT, 1);
        if (viewModel.fileItemData == null){
            viewModel.isPageError = true;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (viewModel.isPageError){
            // 文件读取错误
            showFailPage(true, "文件读取错误！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the position returned by ConvertLangActivity would never reach
        // the view model's language fields.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }
}
