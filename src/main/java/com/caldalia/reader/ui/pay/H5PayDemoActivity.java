/*
 * Web screen for a payment page passed in the url extra. onCreate builds a WebView as the whole
 * content, keeps http and https navigation inside it and hands links with any other scheme to an
 * app through an intent. Back moves through the page history first, and the view is destroyed
 * together with the activity.
 */
package com.caldalia.reader.ui.pay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows an Alipay H5 pay page given in the "url" extra. Links for the Alipay app (alipays:,
 * alipay:) are handed to that app; web links stay in the page. Closes at once without a url.
 */
public class H5PayDemoActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String url = extras == null ? null : extras.getString("url");
        // A missing extras bundle, a missing key or an empty string all close the screen before
        // any view is made, so webView stays null for onBackPressed and onDestroy.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView = new WebView(this);
        setContentView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                try {
                    // A link with any other scheme becomes an ACTION_VIEW intent; when no app
                    // takes it, the error is only printed and the page stays.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returning true stops the WebView from loading the link itself, even when no app
                // opened it.
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
