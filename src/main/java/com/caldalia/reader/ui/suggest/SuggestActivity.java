/*
 * Shows the feedback screen: it gives the base activity its layout and view model class, then,
 * after base setup, turns on the back control and sets the screen title.
 */
package com.caldalia.reader.ui.suggest;

import android.os.Bundle;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivitySuggestBinding;
import com.caldalia.reader.ui.base.MyBaseActivity;

public class SuggestActivity extends MyBaseActivity<ActivitySuggestBinding, SuggestViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_suggest;
    }

    @Override
    protected Class<SuggestViewModel> createViewModel() {
        return SuggestViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        setTitle("反馈建议");
    }

}
