/*
 * View model for the logout screen. It only forwards its constructors and `initView` to
 * `MyBaseViewModel`, adding no state or behavior of its own.
 */
package com.caldalia.reader.ui.logout;

import android.app.Application;

import androidx.annotation.NonNull;

import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityLogoutBinding;
import com.caldalia.reader.ui.base.MyBaseViewModel;

public class LogoutViewModel extends MyBaseViewModel<ActivityLogoutBinding, MyRepository> {

    public LogoutViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Constructor that accepts an explicit repository instead of the base default.
     */
    public LogoutViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    @Override
    public void initView() {
        super.initView();
    }
}
