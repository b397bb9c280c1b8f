/*
 * Hosts the catalogue screen: it gives the base activity its layout and view model type, copies
 * two intent extras into the view model, and wires the back button to close the screen.
 */
package com.caldalia.reader.ui.catalogue;

import android.os.Bundle;
import android.view.View;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivityCatalogue7Binding;
import com.caldalia.reader.ui.base.MyBaseActivity;

/**
 * 目录的Activity
 */
public class CatalogueActivity extends MyBaseActivity<ActivityCatalogue7Binding, CatalogueViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_catalogue7;
    }

    @Override
    protected Class<CatalogueViewModel> createViewModel() {
        return CatalogueViewModel.class;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Both extras default to 0 when absent, and DATA2 becomes the page handed on to the
        // outline fragment.
        viewModel.startType = getIntent().getIntExtra("DATA1",0);
        viewModel.currentPage = getIntent().getIntExtra("DATA2",0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so outline focus is cleared as the screen closes, but the
        // view model decides whether anything is cleared.
        viewModel.clearFocusOutline();
    }
}
