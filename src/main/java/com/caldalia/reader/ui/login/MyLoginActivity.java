/*
 * Login screen whose agreement line holds two clickable titles. initAgreement builds the line, and
 * each title opens WebviewActivity with its own title and URL. After a tap the title is given a
 * new color and initAgreement rebuilds the whole line. registerRxBus closes the screen when a
 * UserInfoDataEntity is posted, which MyCodeViewModel does after userInfo succeeds.
 */
package com.caldalia.reader.ui.login;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivityMyLoginBinding;
import com.caldalia.reader.entity.server.UserInfoDataEntity;
import com.caldalia.reader.ui.base.MyBaseActivity;
import com.caldalia.reader.ui.webview.WebviewActivity;
import com.caldalia.reader.ui.widget.textview.ITextViewSpan;
import com.caldalia.reader.ui.widget.textview.TextViewSpan;

import io.reactivex.functions.Consumer;

public class MyLoginActivity extends MyBaseActivity<ActivityMyLoginBinding, MyLoginViewModel> {
    /**
     * Read by the span's updateDrawState at each draw; a click sets it to 0xFFFB3F50, so a tapped
     * title keeps its new color.
     */
    private int userAgreementColor = 0xFF496DBF;
    private int privacyPolicyColor = 0xFF496DBF;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initAgreement();
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        viewModel.registerBus(UserInfoDataEntity.class, new Consumer<UserInfoDataEntity>() {
            @Override
            public void accept(UserInfoDataEntity userInfoDataEntity) throws Exception {
                finish();
            }
        });
    }

    private void initAgreement() {
        /**
         * 协议
         */
        ITextViewSpan userAgreement = new ITextViewSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(userAgreementColor);// 字体打颜色
            }

            @Override
            public void onClick(View widget) {
                // Rebuilding the line with fresh spans makes the changed color visible, since the
                // old text is replaced rather than redrawn in place.
                userAgreementColor = 0xFFFB3F50;
                initAgreement();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_KEY", "用户协议");
                bundle.putString("URL_KEY", "https://www.docreader.example/privacy/android/as-register-protocol.html");
                startActivity(WebviewActivity.class, bundle);
            }
        };

        ITextViewSpan privacyAgreement = new ITextViewSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(privacyPolicyColor);// 字体打颜色
            }

            @Override
            public void onClick(View widget) {
                privacyPolicyColor = 0xFFFB3F50;
                initAgreement();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_KEY", "隐私政策");
                bundle.putString("URL_KEY", "https://www.docreader.example/privacy/android/as-privacy-policy.html");
                startActivity(WebviewActivity.class, bundle);
            }
        };

        SpannableString span1 = new SpannableString("《用户协议》");
        SpannableString span2 = new SpannableString("《隐私政策》");

        TextViewSpan myGlideSpan = new TextViewSpan(userAgreement);
        TextViewSpan myGlideSpan2 = new TextViewSpan(privacyAgreement);

        // Indices 0 to 6 cover all six characters of the bracketed title, so the brackets are
        // clickable too.
        span1.setSpan(myGlideSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置颜色和监听
        span2.setSpan(myGlideSpan2, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置颜色和监听

        // setText replaces any previous line, so repeated initAgreement calls do not append
        // duplicates.
        binding.agreement.setText("我已阅读并同意");
        binding.agreement.append(span1);
        binding.agreement.append("与");
        binding.agreement.append(span2);
        // Without LinkMovementMethod the TextView would not pass taps on to the spans' onClick.
        binding.agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected Class<MyLoginViewModel> createViewModel() {
        return MyLoginViewModel.class;
    }
}
