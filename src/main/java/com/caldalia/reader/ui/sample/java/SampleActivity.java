/*
 * Activity for the sample screen that inflates activity_sample and has its base class build a
 * SampleViewModel; it overrides nothing beyond these two hooks.
 */
package com.caldalia.reader.ui.sample.java;

import android.os.Bundle;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivitySampleBinding;
import com.caldalia.reader.ui.base.MyBaseActivity;

public class SampleActivity extends MyBaseActivity<ActivitySampleBinding, SampleViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sample;
    }

    @Override
    protected Class<SampleViewModel> createViewModel() {
        return SampleViewModel.class;
    }
}
