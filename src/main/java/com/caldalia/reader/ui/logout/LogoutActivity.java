/*
 * Hosts the account-cancellation screen. It inflates `activity_logout`, binds it to
 * `LogoutViewModel`, and in `initView` adds the back control and the screen title.
 */
package com.caldalia.reader.ui.logout;

import android.os.Bundle;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivityLogoutBinding;
import com.caldalia.reader.ui.base.MyBaseActivity;

public class LogoutActivity extends MyBaseActivity<ActivityLogoutBinding, LogoutViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_logout;
    }

    @Override
    protected Class<LogoutViewModel> createViewModel() {
        return LogoutViewModel.class;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Back control and title are set after the base setup in `super.initView`.
        setBack();
        setTitle("注销账号");
    }
}
