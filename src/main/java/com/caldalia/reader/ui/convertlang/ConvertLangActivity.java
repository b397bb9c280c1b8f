/*
 * Activity hosting the language list: it reads the caller's current choice from the SELECT_LANG
 * extra into the view model, which builds the list and returns the picked row as the result code.
 */
package com.caldalia.reader.ui.convertlang;

import android.os.Bundle;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivityConvertLangBinding;
import com.caldalia.reader.ui.base.MyBaseActivity;

public class ConvertLangActivity extends MyBaseActivity<ActivityConvertLangBinding, ConvertLangViewModel> {
    public static final String SELECT_LANG = "SELECT_LANG";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_convert_lang;
    }

    @Override
    protected Class<ConvertLangViewModel> createViewModel() {
        return ConvertLangViewModel.class;
    }

    @Override
    public void initParam() {
        super.initParam();
        // A missing extra gives 0, which matches no row because rows are compared with select
        // minus 1.
        viewModel.select = getIntent().getIntExtra(SELECT_LANG, 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBack();
        setTitle("语言");
    }
}
