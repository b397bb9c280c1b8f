/*
 * Account-and-security screen that sets up back navigation and its title after the base onCreate,
 * and closes itself when a UserInfoDataEntity event reaches the bus. SettingViewModel posts that
 * event after a successful logout, so this screen does not stay open for a signed-out user.
 */
package com.caldalia.reader.ui.security;

import android.os.Bundle;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivitySecurityBinding;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.ui.base.MyBaseActivity;

import io.reactivex.functions.Consumer;

public class SecurityActivity extends MyBaseActivity<ActivitySecurityBinding, SecurityViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_security;
    }

    @Override
    protected Class<SecurityViewModel> createViewModel() {
        return SecurityViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        setTitle("账号与安全");

    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Any UserInfoDataEntity event finishes the screen, whatever its contents.
        viewModel.registerBus(UserInfoDataEntity.class, new Consumer<UserInfoDataEntity>() {
            @Override
            public void accept(UserInfoDataEntity userInfoData) throws Exception {
                finish();
            }
        });
    }
}
