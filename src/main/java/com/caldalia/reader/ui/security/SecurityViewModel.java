/*
 * View model for the account-and-security screen. initView labels three rows (user ID, user name,
 * close account), hides the arrow on the first two, and then fills their sublabels from the user
 * stored in UserSP. Clicking the close-account row records an analytics event and opens
 * LogoutActActivity, while clicks on the other two rows do nothing.
 */
package com.caldalia.reader.ui.security;

import android.app.Application;
import android.view.View;

import com.caldalia.reader.R;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivitySecurityBinding;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.helper.MobclickAgentHelper;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.logoutact.LogoutActActivity;

import java.util.Optional;

public class SecurityViewModel extends MyBaseViewModel<ActivitySecurityBinding, MyRepository> {
    /**
     * Holds the user info last read in refreshView; get() is called on it without a presence
     * check, so this screen expects a stored user.
     */
    private Optional<UserInfoDataEntity> userInfo;
    public SecurityViewModel(Application application) {
        super(application);
    }

    public SecurityViewModel(Application application, MyRepository model) {
        super(application, model);
    }


    @Override
    public void initView() {
        super.initView();
        binding.userid.label.setText("用户ID");
        // Sublabels are cleared first and filled with stored values by refreshView just below.
        binding.userid.sublabel.setText("");
        binding.userid.next.setVisibility(View.GONE);
        binding.phonenum.label.setText("用户名");
        binding.phonenum.sublabel.setText("");
        binding.phonenum.next.setVisibility(View.GONE);
        binding.logout.label.setText("注销账号");
        binding.logout.sublabel.setText("");
        binding.logout.next.setVisibility(View.VISIBLE);

        refreshView();
    }

    private void refreshView() {
        userInfo = UserSP.getUserInfo();
        binding.phonenum.sublabel.setText(userInfo.get().getUser().getName());
        // The ID is shown with an "ID:" prefix; an empty Optional would make get() throw here.
        binding.userid.sublabel.setText("ID:"+ userInfo.get().getUser().getId());
    }

    @Override
    public void clickView(View v) {
        super.clickView(v);
        if (v.getId()==R.id.userid){
        }else if (v.getId()==R.id.phonenum){
        }else if (v.getId()==R.id.logout){
            MobclickAgentHelper.onEvent(activity, "user_setting_close_account");
            activity.startActivity(getIntent(LogoutActActivity.class).build());
        }
    }
}
