/*
 * Screen that searches a file passed in by its caller: it reads a Parcelable FileItemData from the
 * launching intent into SearchFileModel and shows a failure page when it is absent. initView
 * relies on initParam having already set isPageError, so that order of base-class calls must hold.
 */
package com.caldalia.reader.ui.searchfile;

import android.os.Bundle;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivitySearchFileBinding;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.ui.base.MyBaseActivity;

public class SearchFileActivity extends MyBaseActivity<ActivitySearchFileBinding, SearchFileModel> {
    /**
     * Intent extra key that callers must use when putting the FileItemData; both sides must use
     * this exact constant.
     */
    public static final String SEARCH_FILED_ATA = "SEARCH_FILED_ATA";
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_file;
    }

    @Override
    protected Class<SearchFileModel> createViewModel() {
        return SearchFileModel.class;
    }

    @Override
    public void initParam() {
        super.initParam();
        viewModel.fileItemData = getIntent().getParcelableExtra(SEARCH_FILED_ATA);
        // A missing extra marks the page as failed instead of leaving a null for later code to
        // hit.
        if (viewModel.fileItemData==null){
            viewModel.isPageError = true;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBack();
        if (viewModel.isPageError){
            showFailPage(true,"文件读取错误！");
        }
    }
}
