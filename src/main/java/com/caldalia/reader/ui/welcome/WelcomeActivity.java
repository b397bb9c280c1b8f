/*
 * initData reads the agreement flag from AppSP and takes one of two paths: startMain, or
 * showAgreeDialog, which builds a dialog whose text carries two link spans made by link. The
 * dialog's buttons decide what happens next. The sure button writes the flag before dismissing and
 * moving on, so the next launch skips the dialog. The cancel button finishes without writing it,
 * so the dialog returns on the next launch.
 */
package com.caldalia.reader.ui.welcome;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.caldalia.reader.R;
import com.caldalia.reader.config.AppSP;
import com.caldalia.reader.databinding.ActivityWelcomeBinding;
import com.caldalia.reader.ui.base.MyBaseActivity;
import com.caldalia.reader.ui.base.MyBaseDialog;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.main.MyMainActivity;
import com.caldalia.reader.ui.webview.WebviewActivity;
import com.caldalia.reader.ui.widget.textview.ITextViewSpan;
import com.caldalia.reader.ui.widget.textview.TextViewSpan;

/**
 * Launcher. On the first run it shows the user agreement and privacy policy (dialog_agree):
 * agreeing is remembered and leads on, cancelling leaves the app. Later runs go straight on to
 * MyMainActivity.
 */
public class WelcomeActivity extends MyBaseActivity<ActivityWelcomeBinding, MyBaseViewModel> {
    /**
     * Key of the boolean in AppSP; an absent value reads as false, so a fresh install shows the
     * dialog.
     */
    private static final String AGREE_KEY = "APP_AGREE_PRIVACY";
    /**
     * Held in a field so the button listeners can dismiss the dialog they belong to.
     */
    private MyBaseDialog agreeDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    protected Class<MyBaseViewModel> createViewModel() {
        return MyBaseViewModel.class;
    }

    @Override
    public void initData() {
        super.initData();
        if (AppSP.SP.getBoolean(AGREE_KEY, false)) {
            startMain();
        } else {
            showAgreeDialog();
        }
    }

    private void showAgreeDialog() {
        // Neither a touch outside nor, with setCancelable(false) below, the back key closes the
        // dialog, so the user must press one of its two buttons.
        agreeDialog = (MyBaseDialog) new MyBaseDialog(this).contentView(R.layout.dialog_agree)
                .canceledOnTouchOutside(false);
        agreeDialog.setCancelable(false);
        // The dialog's views are looked up through its window's decor view, which holds the
        // dialog_agree layout set above.
        View view = agreeDialog.getWindow().getDecorView();
        TextView content = view.findViewById(R.id.agree_content);
        content.setText("欢迎使用！我们依据相关法律制定了");
        content.append(link("《用户协议》", "用户协议",
                "https://www.docviewer.example/privacy/android/as-register-protocol.html"));
        content.append("和");
        content.append(link("《隐私政策》", "隐私政策",
                "https://www.docviewer.example/privacy/android/as-privacy-policy.html"));
        content.append("，请您在使用前仔细阅读并充分理解。点击“同意”即表示您已阅读并同意上述条款。");
        // Without LinkMovementMethod the TextViewSpan taps would not be delivered, and the links
        // would only be colored.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.agree_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeDialog.dismiss();
                // Finishing here stores nothing, so this same dialog appears again on the next
                // launch.
                finish();
            }
        });
        view.findViewById(R.id.agree_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before leaving, so the next initData goes straight to
                // startMain.
                AppSP.SP.put(AGREE_KEY, true);
                agreeDialog.dismiss();
                startMain();
            }
        });
        agreeDialog.show();
    }

    /**
     * Covers the whole text with one span; a tap opens WebviewActivity with the title and url put
     * in the bundle under its TITLE_KEY and URL_KEY.
     */
    private SpannableString link(String text, String title, String url) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new TextViewSpan(new ITextViewSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // TextViewSpan does not call ClickableSpan's own updateDrawState, so this color
                // replaces the default link styling and no underline is added.
                ds.setColor(0xFF496DBF);
            }

            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(WebviewActivity.TITLE_KEY, title);
                bundle.putString(WebviewActivity.URL_KEY, url);
                startActivity(WebviewActivity.class, bundle);
            }
        }), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Finishing after starting the main screen takes the launcher off the back stack, so back from
     * MyMainActivity does not return here.
     */
    private void startMain() {
        startActivity(MyMainActivity.class, null);
        finish();
    }
}
