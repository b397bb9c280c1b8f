/*
 * Settings screen activity that inflates activity_setting, lets the base class create
 * SettingViewModel, and then adds back navigation and the title.
 */
package com.caldalia.reader.ui.setting;

import android.os.Bundle;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivitySettingBinding;
import com.caldalia.reader.ui.base.MyBaseActivity;

public class SettingActivity extends MyBaseActivity<ActivitySettingBinding, SettingViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    protected Class<SettingViewModel> createViewModel() {
        return SettingViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        setTitle("设置");
    }

}
