/*
 * Drives the verification-code step of login. On creation it starts a 59-second resend countdown,
 * and it enables the login button only when the typed code is exactly six characters. login sends
 * phone and code and, on success, stores the token and chains userInfo. userInfo saves the
 * profile, marks the app logged in, posts the profile on RxBus so MyLoginActivity also finishes,
 * and closes this screen. phone is filled in by MyCodeActivity, and onDestroy removes both pending
 * runnables.
 */
package com.caldalia.reader.ui.login;

import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.cynovel.task.TinyTaskExecutor;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.github.barteksc.pdfviewer.util.Util;
import com.umeng.analytics.MobclickAgent;
import com.caldalia.reader.R;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.data.source.http.service.IRequestCallback;
import com.caldalia.reader.databinding.ActivityMyCodeBinding;
import com.caldalia.reader.entity.server.LoginEntity;
import com.caldalia.reader.entity.server.MyBaseResponse;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.utils.MyUtils;

import java.util.Optional;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.RxBus;

public class MyCodeViewModel extends MyBaseViewModel<ActivityMyCodeBinding, MyRepository> {
    /**
     * Holds the typed verification code despite its name; login sends it as the code parameter.
     */
    public ObservableField<String> inputPhone = new ObservableField<>("");
    public ObservableInt clearBtnVisibility = new ObservableInt(View.INVISIBLE);
    public ObservableInt errorVisibility = new ObservableInt(View.INVISIBLE);
    public ObservableField<String> lineColor = new ObservableField<>("#FFE3E5E6");
    /**
     * Overwritten by MyCodeActivity.initParam and sent as the phone parameter by both login and
     * getCode.
     */
    protected String phone = "---";
    /**
     * Seconds left before resend reactivates; set by startTime and decremented by codeText.
     */
    private int codeTime;

    public MyCodeViewModel(@NonNull Application application) {
        super(application);
    }

    public MyCodeViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startTime();
    }

    @Override
    public void initView() {
        super.initView();
        binding.inputCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Done submits only at exactly six characters; returning false leaves the event
                // unconsumed, so the default IME handling still runs.
                if (i == EditorInfo.IME_ACTION_DONE && inputPhone.get().length() == 6) {
                    login();
                }
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the keyboard after 300 ms through action, which checks binding in case the screen
        // was released meanwhile.
        binding.inputCode.postDelayed(action, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing both posts keeps the countdown and the keyboard runnable from firing after
        // destruction.
        TinyTaskExecutor.removeMainThreadRunnable(codeText);
        binding.inputCode.removeCallbacks(action);
    }

    @Override
    public void clickView(View view) {
        super.clickView(view);
        if (view.getId() == R.id.clear_input_code) {
            clearInputCode();
        } else if (view.getId() == R.id.regain) {
            getCode();
        } else if (view.getId() == R.id.login) {
            login();
        }
    }

    private Runnable action = new Runnable() {
        @Override
        public void run() {
            if (binding != null){
                Util.showSoftInput(binding.inputCode);
            }
        }
    };

    public BindingCommand phoneTextChange = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String code) {
            // "12345" keeps login disabled and "123456" enables it; any non-empty edit also hides
            // the error text and restores the default line color, while an empty field only hides
            // the clear button.
            boolean enable = false;
            if (code.length() > 0) {
                clearBtnVisibility.set(View.VISIBLE);
                if (code.length() == 6) {
                    enable = true;
                    errorVisibility.set(View.INVISIBLE);
                    lineColor.set("#FFE3E5E6");
                }else {
                    errorVisibility.set(View.INVISIBLE);
                    lineColor.set("#FFE3E5E6");
                }
            } else {
                clearBtnVisibility.set(View.INVISIBLE);
            }
            setButtonEnable(enable);
        }
    });

    /**
     * Empties the code and removes the error mark and error line color that a 4004 failure sets.
     */
    private void clearInputCode() {
        inputPhone.set("");
        errorVisibility.set(View.INVISIBLE);
        lineColor.set("#FFE3E5E6");
    }

    private void startTime() {
        binding.regain.setEnabled(false);
        // Shows 59s now and 58s one second later, reaching 1s after 58 seconds; the next tick,
        // about 59 seconds in, shows the resend text and re-enables the button.
        codeTime = 59;
        binding.regain.setText(codeTime + "s");
        TinyTaskExecutor.postToMainThread(codeText, 1000);
    }

    private void startErrorAnim(){
        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.translate_checkbox_shake);
        binding.errorText.startAnimation(shakeAnimation);
    }

    private void setButtonEnable(boolean enable) {
        binding.login.setEnabled(enable);
    }

    private Runnable codeText = new Runnable() {
        @Override
        public void run() {
            // Each tick reposts itself one second later; a null binding or a caught exception ends
            // the chain without re-enabling the button.
            try {
                if (binding == null){
                    return;
                }
                if (codeTime <= 1) {
                    binding.regain.setText("重新获取");
                    binding.regain.setEnabled(true);
                } else {
                    codeTime -= 1;
                    binding.regain.setText(codeTime + "s");
                    TinyTaskExecutor.postToMainThread(codeText, 1000);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private void login() {
        addRequest(true, false, false, model.login(setParams("ext",
                MyUtils.getExtReport(), "product", "xdan",
                "os", "android", "device_id",
                MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.getAnid()),
                "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(),
                "qd", MyUtils.QD, "phone", phone,
                "code", inputPhone.get(), "machine_name",
                DeviceUtils.getModel(), "os_ver",
                DeviceUtils.getSDKVersionCode() + "")),
                "验证登录", Optional.of(new IRequestCallback<LoginEntity>() {
                    @Override
                    public void start() {
                        showLoading();
                    }

                    @Override
                    public void success(MyBaseResponse<LoginEntity> response) {
                        // Loading is not hidden on success and complete below is empty, so the
                        // indicator stays up until userInfo's callbacks hide it.
                        UserSP.saveToken(response.getData().getToken());
                        userInfo();
                    }

                    @Override
                    public void fail(MyBaseResponse<LoginEntity> response) {
                        // Only code 4004 marks the field, shakes the error text and reopens the
                        // keyboard after 200 ms; every failure shows the warning and hides
                        // loading.
                        if (response.getCode() == 4004) {
                            errorVisibility.set(View.VISIBLE);
                            lineColor.set("#FFFB3F50");
                            startErrorAnim();
                            binding.inputCode.postDelayed(action, 200);
                        }
                        showMsg(ToastType.WARNING, "验证登录失败！");
                        hideLoading();
                    }

                    @Override
                    public void error(Throwable e) {
                        showMsg(ToastType.WARNING, "验证登录错误！");
                        hideLoading();
                    }

                    @Override
                    public void complete() {
                    }
                }));
    }

    private void userInfo() {
        addRequest(true, false, false, model.userInfo(UserSP.getSessionToken(),
                setParams("product", "xdan")),
                "用户信息获取", Optional.of(new IRequestCallback<UserInfoDataEntity>() {

                    @Override
                    public void success(MyBaseResponse<UserInfoDataEntity> response) {
                        // The profile is saved before it is posted, and MyLoginActivity finishes
                        // when it receives a UserInfoDataEntity.
                        AppSP.setLogin(true);
                        UserSP.saveUserInfo(response.getData());
                        RxBus.getDefault().post(response.getData());
                        // Guarded so that a null anywhere in the getData().getUser().getId() chain
                        // is only logged and login still completes.
                        try {
                            MobclickAgent.onProfileSignIn(response.getData().getUser().getId());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        showMsg(ToastType.INFO,"验证登录成功！");
                        activity.finish();
                    }

                    @Override
                    public void fail(MyBaseResponse<UserInfoDataEntity> response) {
                        // The token stored by login is removed when the profile cannot be loaded,
                        // so a half-finished login keeps no token.
                        UserSP.removeToken();
                        showMsg(ToastType.WARNING, "用户信息获取失败！");
                        hideLoading();
                    }

                    @Override
                    public void error(Throwable e) {
                        UserSP.removeToken();
                        showMsg(ToastType.WARNING, "用户信息获取错误！");
                        hideLoading();
                    }

                    @Override
                    public void complete() {
                        hideLoading();
                    }
                }));
    }

    private void getCode() {
        // Requests a new code for the same phone; only success is handled here, and it restarts
        // the countdown.
        addRequest(model.getCode(setParams("product",
                "xdan", "os", "android", "device_id",
                MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.getAnid()),
                "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(),
                "qd", MyUtils.QD, "phone", phone, "os_ver", DeviceUtils.getSDKVersionCode() + "")),
                "验证码获取", new IRequestCallback() {
                    @Override
                    public void success(MyBaseResponse response) {
                        startTime();
                    }
                });
    }
}
