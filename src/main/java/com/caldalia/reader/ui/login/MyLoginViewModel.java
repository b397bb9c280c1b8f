/*
 * Runs a phone-number login screen. The bound text-change command checks each edit, then drives
 * the clear button, the error text, the underline color and whether the verification-code button
 * is enabled. The `isSelect` agreement checkbox must be ticked before a code is requested, whether
 * from that button or from the keyboard's Done action. When the request succeeds, `MyCodeActivity`
 * opens with the phone number. A delayed `Runnable` pops up the keyboard; it is posted on start
 * and removed on destroy.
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

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.github.barteksc.pdfviewer.util.Util;
import com.caldalia.reader.R;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.data.source.http.service.IRequestCallback;
import com.caldalia.reader.databinding.ActivityMyLoginBinding;
import com.caldalia.reader.entity.server.MyBaseResponse;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.utils.MyUtils;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.utils.RegexUtils;

public class MyLoginViewModel extends MyBaseViewModel<ActivityMyLoginBinding, MyRepository> {


    /**
     * Two-way bound phone text, read by `getCode` and the Done-key handler.
     */
    public ObservableField<String> inputPhone = new ObservableField<>("");
    public ObservableInt clearBtnVisibility = new ObservableInt(View.INVISIBLE);
    public ObservableInt errorVisibility = new ObservableInt(View.INVISIBLE);
    /**
     * Underline hex color; the neutral value is restored whenever the input is not an invalid
     * 11-character number.
     */
    public ObservableField<String> lineColor = new ObservableField<>("#FFE3E5E6");
    /**
     * Agreement checkbox state: reset to false in `initView` and flipped by clicks on the select
     * view.
     */
    private boolean isSelect;

    /**
     * 键盘延迟弹起的处理
     */
    private Runnable action = new Runnable() {
        @Override
        public void run() {
            // The runnable fires after a delay, so it does nothing when no binding is attached.
            if (binding == null) {
                return;
            }
            Util.showSoftInput(binding.inputPhone);
        }
    };

    public MyLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public MyLoginViewModel(@NonNull Application application, MyRepository model) {
        super(application, model);
    }

    @Override
    public void initView() {
        super.initView();

        // The Done key repeats the button's checks, so a code can be requested without tapping the
        // button.
        binding.inputPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String phone = inputPhone.get();
                    // Needs exactly 11 characters that also pass the simple mobile regex; a
                    // 10-character entry returns here with no feedback. Returning false leaves the
                    // IME action unconsumed.
                    if (phone.length() != 11 || !RegexUtils.isMobileSimple(phone)) {
                        return false;
                    }

                    if (!isSelect) {
                        showMsg(ToastType.INFO, "请勾选\"我已阅读并同意《用户协议》与《隐私政策》\"");
                        // Posts the keyboard runnable again 200 ms later so the soft keyboard
                        // comes back after the agreement prompt.
                        binding.inputPhone.postDelayed(action, 200);
                        return false;
                    }

                    getCode();
                    return false;
                }
                return false;
            }
        });

        // The checkbox starts unticked each time the view is set up, so the user has to tick it
        // explicitly.
        isSelect = false;
        binding.select.setImageResource(R.mipmap.login_check_box_no);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any keyboard runnable still queued on the input view so it cannot run after
        // destroy.
        binding.inputPhone.removeCallbacks(action);
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
    }

    @Override
    public void onStart() {
        // `onStart` can run again on each return to the screen, so the keyboard request is
        // re-posted each time.
        super.onStart();

        // 延迟弹出键盘
        binding.inputPhone.postDelayed(action, 300);
    }

    @Override
    public void clickView(View view) {
        super.clickView(view);
        if (view.getId() == R.id.clear_input_phone) {
            clearInputPhone();
        } else if (view.getId() == R.id.verification_code) {
            // The button is enabled only for a valid number, but the agreement tick is checked
            // separately here.
            if (!isSelect) {
                showMsg(ToastType.INFO, "请勾选\"我已阅读并同意《用户协议》与《隐私政策》\"");
                return;
            }
            getCode();
        } else if (view.getId() == R.id.select) {
            // Toggles the agreement state and swaps the checkbox icon to match.
            isSelect = !isSelect;
            binding.select.setImageResource(isSelect ? R.mipmap.login_check_box_select : R.mipmap.login_check_box_no);
        }
    }

    private void clearInputPhone() {
        inputPhone.set("");
        errorVisibility.set(View.INVISIBLE);
        lineColor.set("#FFE3E5E6");
    }

    /**
     * Called with the current text on each change. Empty text hides the clear button. Lengths
     * other than 11 hide the error. An 11-character entry that fails the regex shows the error,
     * switches to the error color and shakes the error text.
     */
    public BindingCommand phoneTextChange = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String phone) {
            boolean canClickVerification = false;
            if (phone.length() > 0) {
                clearBtnVisibility.set(View.VISIBLE);
                // 输入了11位的手机号码进行校验
                if (phone.length() == 11) {
                    if (RegexUtils.isMobileSimple(phone)) {
                        errorVisibility.set(View.INVISIBLE);
                        lineColor.set("#FFE3E5E6");
                        canClickVerification = true;
                    } else {
                        errorVisibility.set(View.VISIBLE);
                        lineColor.set("#FFFB3F50");
                        startErrorAnim();
                    }
                } else {
                    errorVisibility.set(View.INVISIBLE);
                    lineColor.set("#FFE3E5E6");
                }
            } else {
                clearBtnVisibility.set(View.INVISIBLE);
            }

            // The button ends up enabled only on the path where an 11-character number passed the
            // regex.
            setButtonEnable(canClickVerification);
        }
    });

    private void getCode() {
        String phone = inputPhone.get();
        addRequest(model.getCode(setParams("product", "xdan", "os", "android", "device_id", MyUtils.getAndroidIDMd5(GlobalData.deviceInfoEntity.getAnid()), "version", AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode(), "qd", MyUtils.QD, "phone", phone, "os_ver", "" + DeviceUtils.getSDKVersionCode())), "验证码获取", new IRequestCallback() {
            @Override
            public void success(MyBaseResponse response) {
                activity.startActivity(getIntent(MyCodeActivity.class).putExtra("PHONE_KEYs", phone).build());
            }
        });
    }

    private void startErrorAnim() {
        // Loads a fresh shake animation on each call and plays it on the error text.
        Animation checkBoxShakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.translate_checkbox_shake);
        binding.errorText.startAnimation(checkBoxShakeAnimation);
    }

    private void setButtonEnable(boolean canClickVerification) {
        // Only the verification-code button's enabled state changes.
        binding.verificationCode.setEnabled(canClickVerification);
    }
}
