/*
 * Gives MyBaseActivity only two things, the activity_guide layout and the GuideViewModel class,
 * and adds no behaviour beyond what the base class does with them.
 */
package com.caldalia.reader.ui.guide;

import android.os.Bundle;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivityGuideBinding;
import com.caldalia.reader.ui.base.MyBaseActivity;

public class GuideActivity extends MyBaseActivity<ActivityGuideBinding, GuideViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    @Override
    protected Class<GuideViewModel> createViewModel() {
        return GuideViewModel.class;
    }
}
