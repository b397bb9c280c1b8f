/*
 * Drives the "me" screen. It picks which of four view groups and which name text to show from the
 * login flag and the locally stored user info, routes taps on the screen's groups to other
 * activities, and fetches user info from the server. refreshView reads only local storage (AppSP,
 * UserSP). userInfo writes to UserSP and posts the result on RxBus, which MeFragment turns back
 * into a refreshView call. initView draws once from whatever is already stored.
 */
package com.caldalia.reader.ui.me;

import android.app.Application;
import android.view.View;

import com.caldalia.reader.R;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UmengEventConfig;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.data.source.http.service.IRequestCallback;
import com.caldalia.reader.databinding.FragmentMe7Binding;
import com.caldalia.reader.entity.server.MyBaseResponse;
import com.caldalia.reader.entity.server.SuperVipDTOX;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.manager.convert.ConvertManager;
import com.caldalia.reader.ui.about.AboutActivity;
import com.caldalia.reader.ui.common.MyCommonViewModel;
import com.caldalia.reader.ui.help.HelpActivity;
import com.caldalia.reader.ui.logingroup.LoginGroupActivity;
import com.caldalia.reader.ui.setting.SettingActivity;
import com.caldalia.reader.ui.trialpay.TrialPayActivity;

import java.util.Optional;

import me.goldze.mvvmhabit.bus.RxBus;

public class MeViewModel extends MyCommonViewModel<FragmentMe7Binding> {
    /**
     * Holds the stored user info read during the last refreshView while logged in, and is null
     * when nothing is stored.
     */
    private UserInfoDataEntity userInfoData;

    public MeViewModel(Application application) {
        super(application);
    }

    public MeViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();


    }

    @Override
    public void initView() {
        super.initView();
        // Drawing from stored state here fills the screen at once, without waiting for a bus
        // event.
        refreshView();
    }

    @Override
    public void clickView(View v) {
        super.clickView(v);
        if (v.getId() == R.id.group2) {
            // Login here is checked through ConvertManager, while the other branches read AppSP.
            // PAY_LABEL is a static field set just before the launch and stays set until something
            // overwrites it.
            if (ConvertManager.isLogin()) {
                UmengEventConfig.PAY_LABEL = "user_center";
                activity.startActivity(getIntent(TrialPayActivity.class).build());
            } else {
                activity.startActivity(getIntent(LoginGroupActivity.class).build());
            }
        } else if (v.getId() == R.id.settingGroup) {
            activity.startActivity(getIntent(SettingActivity.class).build());
        } else if (v.getId() == R.id.helpGroup) {
            activity.startActivity(getIntent(HelpActivity.class).build());
        } else if (v.getId() == R.id.aboutGroup) {
            activity.startActivity(getIntent(AboutActivity.class).build());
        } else if (v.getId() == R.id.group4) {
            // When logged in, this branch does nothing beyond what super.clickView does.
            if (!AppSP.getLogin()) {
                activity.startActivity(getIntent(LoginGroupActivity.class).build());
            }
        } else if (v.getId() == R.id.updateGroup) {
            getUpdate(false);
        }
    }


    /**
     * There are three outcomes. Logged out shows group2 and group4 with the login prompt. Logged
     * in without stored info shows only group4. Logged in with stored info shows group3 for a
     * lifetime or active VIP, and otherwise group2 and group4. group1 is hidden in every branch.
     */
    public void refreshView() {
        if (AppSP.getLogin()) {
            // An empty Optional becomes null, which selects the no-info layout below.
            userInfoData = UserSP.getUserInfo().orElse(null);
            if (userInfoData == null) {
                binding.group1.setVisibility(View.GONE);
                binding.group2.setVisibility(View.GONE);
                binding.group3.setVisibility(View.GONE);
                binding.group4.setVisibility(View.VISIBLE);
                binding.nameNext.setVisibility(View.VISIBLE);
                binding.name.setText("登录");
            } else {
                binding.nameNext.setVisibility(View.GONE);
                // If getUser() returns null, the NullPointerException is caught and both name
                // views fall back to the placeholder text.
                try {
                    binding.name.setText(userInfoData.getUser().getName());
                    binding.nameMember.setText(userInfoData.getUser().getName());
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.name.setText("未知用户名");
                    binding.nameMember.setText("未知用户名");
                }
                // A null user is treated the same as having no VIP record.
                SuperVipDTOX vip = userInfoData.getUser() == null ? null : userInfoData.getUser().getSuperVip();
                if (vip != null) {
                    // A lifetime VIP and an active VIP get the same layout. For example,
                    // isLifeTime false with isStatus true still shows group3 only.
                    if (vip.isLifeTime()) {
                        binding.group1.setVisibility(View.GONE);
                        binding.group2.setVisibility(View.GONE);
                        binding.group4.setVisibility(View.GONE);
                        binding.group3.setVisibility(View.VISIBLE);
                    } else {
                        if (vip.isStatus()) {
                            binding.group1.setVisibility(View.GONE);
                            binding.group2.setVisibility(View.GONE);
                            binding.group4.setVisibility(View.GONE);
                            binding.group3.setVisibility(View.VISIBLE);
                        } else {
                            binding.group1.setVisibility(View.GONE);
                            binding.group3.setVisibility(View.GONE);
                            binding.group2.setVisibility(View.VISIBLE);
                            binding.group4.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    binding.group1.setVisibility(View.GONE);
                    binding.group3.setVisibility(View.GONE);
                    binding.group2.setVisibility(View.VISIBLE);
                    binding.group4.setVisibility(View.VISIBLE);
                }

            }
        } else {
            // This matches the no-VIP layout but also shows nameNext and the login text.
            // nameMember is left as it was.
            binding.group1.setVisibility(View.GONE);
            binding.group2.setVisibility(View.VISIBLE);
            binding.group3.setVisibility(View.GONE);
            binding.group4.setVisibility(View.VISIBLE);
            binding.nameNext.setVisibility(View.VISIBLE);
            binding.name.setText("登录");
        }
    }


    /**
     * Does nothing when logged out. On success, the data is saved to UserSP before the post
     * because MeFragment answers the post with refreshView, which reads UserSP. No failure
     * callback is given here, so a failed request leaves the screen unchanged.
     */
    public void userInfo() {
        if (!AppSP.getLogin()) {
            return;
        }

        // The session token is sent along with a product parameter. The label string names this
        // request for the shared addRequest handling.
        addRequest(false, false, false, model.userInfo(UserSP.getSessionToken(), setParams("product", "xdan")), "用户信息获取", Optional.of(new IRequestCallback<UserInfoDataEntity>() {
            @Override
            public void success(MyBaseResponse<UserInfoDataEntity> responseBody) {
                UserSP.saveUserInfo(responseBody.getData());
                // Every bus subscriber for UserInfoDataEntity receives this object, including this
                // screen's fragment.
                RxBus.getDefault().post(responseBody.getData());
            }
        }));
    }

}
