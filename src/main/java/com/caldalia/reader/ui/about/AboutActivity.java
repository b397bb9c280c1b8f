/*
 * Shows the about screen: onCreate enables back navigation, sets the title and builds a line of
 * text that holds two clickable phrases. Each phrase carries a TextViewSpan whose text color is
 * read from a field whenever it draws. A click sets that field to a second color, rebuilds the
 * line so the change is drawn, and opens WebviewActivity with a title and a page address in the
 * bundle. The base class supplies the binding and view model from the layout and class returned
 * below.
 */
package com.caldalia.reader.ui.about;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.caldalia.reader.R;
import com.caldalia.reader.databinding.ActivityAboutBinding;
import com.caldalia.reader.ui.base.MyBaseActivity;
import com.caldalia.reader.ui.webview.WebviewActivity;
import com.caldalia.reader.ui.widget.textview.ITextViewSpan;
import com.caldalia.reader.ui.widget.textview.TextViewSpan;

public class AboutActivity extends MyBaseActivity<ActivityAboutBinding, AboutViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    protected Class<AboutViewModel> createViewModel() {
        return AboutViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        setTitle("关于我们");
        initAgreement();
    }

    /**
     * Read by each span's updateDrawState whenever it draws; each field starts at one color and
     * holds the other once its phrase has been clicked.
     */
    private int userAgreementColor = 0xFF496DBF;
    private int privacyPolicyColor = 0xFF496DBF;

    /**
     * Also called from the click handlers: it creates fresh spans and clears the text before
     * appending, so the line is replaced rather than duplicated.
     */
    private void initAgreement() {
        TextViewSpan userAgreementSpan = new TextViewSpan(new ITextViewSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(userAgreementColor);
            }

            @Override
            public void onClick(View view) {
                userAgreementColor = 0xFFFB3F50;
                initAgreement();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_KEY", "用户协议");
                bundle.putString("URL_KEY", "https://www.docviewer.example/privacy/android/as-register-protocol.html");
                startActivity(WebviewActivity.class, bundle);
            }
        });
        TextViewSpan privacyPolicySpan = new TextViewSpan(new ITextViewSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(privacyPolicyColor);
            }

            @Override
            public void onClick(View view) {
                privacyPolicyColor = 0xFFFB3F50;
                initAgreement();
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_KEY", "隐私政策");
                bundle.putString("URL_KEY", "https://www.docviewer.example/privacy/android/as-privacy-policy.html");
                startActivity(WebviewActivity.class, bundle);
            }
        });
        SpannableString userAgreement = new SpannableString("《用户协议》");
        SpannableString privacyPolicy = new SpannableString("《隐私政策》");
        // Each span covers its whole phrase, from 0 to its length.
        userAgreement.setSpan(userAgreementSpan, 0, userAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        privacyPolicy.setSpan(privacyPolicySpan, 0, privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.agreement.setText("");
        binding.agreement.append(userAgreement);
        binding.agreement.append("与");
        binding.agreement.append(privacyPolicy);
        // Without LinkMovementMethod the TextView does not pass taps on to the clickable spans.
        binding.agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
