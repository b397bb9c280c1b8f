/*
 * Reads the phone number from the launching intent into the shared MyCodeViewModel, wires the back
 * button to close the screen, and shows a masked copy of that number in the sent-code message.
 * Requests and the resend countdown are handled by the view model.
 */
package com.caldalia.reader.ui.login;

import android.os.Bundle;
import android.view.View;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivityMyCodeBinding;
import com.caldalia.reader.ui.base.MyBaseActivity;

public class MyCodeActivity extends MyBaseActivity<ActivityMyCodeBinding, MyCodeViewModel> {
    /**
     * Intent extra key under which the caller passes the phone number; initParam reads it.
     */
    public static final String PHONE_KEY = "PHONE_KEYs";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_code;
    }

    @Override
    protected Class<MyCodeViewModel> createViewModel() {
        return MyCodeViewModel.class;
    }

    @Override
    public void initParam() {
        super.initParam();
        // The extra may be absent, so phone can become null here instead of keeping its "---"
        // default.
        viewModel.phone = getIntent().getStringExtra(PHONE_KEY);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Mask the middle digits of the phone number; fall back to the raw value if it is too short
        try {
            // For example 12345678901 becomes 123****8901; a null phone also lands in the catch,
            // and any characters past the eleventh are dropped from the masked text.
            binding.sendText.setText("短信验证码已发送至  " + viewModel.phone.substring(0,3) + "****" + viewModel.phone.substring(7,11));
        }catch (Exception e){
            e.printStackTrace();
            binding.sendText.setText("短信验证码已发送至  " + viewModel.phone);
        }
    }
}
