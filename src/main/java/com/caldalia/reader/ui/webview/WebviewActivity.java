/*
 * Shows a web page in a WebView, taking the address, the title and a script flag as intent extras.
 * initParam reads the extras, and initView shows the loading page, sets the title and configures
 * the WebView. initData then loads the address and, when the flag is 1, exposes a JsOderCall
 * object to page scripts under the name android. The WebView clients move between the loading,
 * failure and content pages as a load proceeds. A page script can ask JsOderCall to download a PDF
 * through WebviewViewModel, and the saved file is then opened in PdfActivity.
 */
package com.caldalia.reader.ui.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldalia.reader.R;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.data.source.http.service.IDownloadCallback;
import com.caldalia.reader.databinding.ActivityWebviewBinding;
import com.caldalia.reader.entity.event.Img2PdfSizeEvent;
import com.caldalia.reader.logger.MLog;
import com.caldalia.reader.ui.base.MyBaseActivity;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.pdfgroup.PdfActivity;
import com.caldalia.reader.utils.MyUtils;

import java.io.File;
import java.util.Optional;

import me.goldze.mvvmhabit.bus.RxBus;

import okhttp3.ResponseBody;

public class WebviewActivity extends MyBaseActivity<ActivityWebviewBinding, WebviewViewModel> {

    /**
     * Intent extra keys read by initParam. A title of TITLE_AUTO shows a loading title first and
     * then uses the page's own title.
     */
    public static final String URL_KEY = "URL_KEY";
    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String JS_DATA = "JS_DATA";
    public static final String TITLE_AUTO = "AUTO";

    private String url;
    private String title;
    private int jsData;//是否包含js注入功能  0无 1有

    /**
     * Reset to true when a page starts and set to false when the received title looks like an
     * error page. onPageFinished reads it to choose between the content and the failure page.
     */
    private boolean isLoadSuccess = true;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_webview;
    }

    @Override
    public void initParam() {
        super.initParam();
        url = getIntent().getStringExtra(URL_KEY);
        title = getIntent().getStringExtra(TITLE_KEY);
        jsData = getIntent().getIntExtra(JS_DATA, 0);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showLoadingPage(true);
        setBack();
        if (TITLE_AUTO.equals(title)) {
            setTitle("加载中");
        } else {
            setTitle(title);
        }
        initWebview();
    }

    @Override
    public void initData() {
        super.initData();
        // With no address in the intent nothing loads, and the loading page shown in initView
        // stays up.
        if (null != url) {
            binding.webview.loadUrl(url);
        }
        if (jsData == 1) {
            binding.webview.addJavascriptInterface(new JsOderCall(), "android");
        }
    }


    public void initWebview() {
        binding.webview.setBackgroundResource(R.color.colorPrimary);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When the script flag is 1 and the link's host differs from the starting
                // address's host, the link goes to another app through ACTION_VIEW; if no app can
                // take it, it is only logged. Any other link loads in this WebView. Both branches
                // return true, so the WebView never follows a link by itself.
                if (jsData == 1 && WebviewActivity.this.url != null
                        && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebviewActivity.this.url).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        MLog.d("no activity for url=" + url);
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page clears the previous error state before its own title or errors
                // arrive.
                isLoadSuccess = true;
                showFailPage(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading page is hidden in both cases; the failure page is added only if the
                // title check marked the load as failed.
                if (isLoadSuccess) {
                    showLoadingPage(false);
                } else {
                    showLoadingPage(false);
                    showFailPage(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for images, scripts and other sub-resources are ignored so that one
                // broken asset does not replace a working page.
                if (!request.isForMainFrame()) {
                    return;
                }
                showLoadingPage(false);
                showFailPage(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showLoadingPage(false);
                showFailPage(true);
            }
        });
        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(null, s, s1, jsResult);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
            }

            @Override
            public void onHideCustomView() {
            }

            @Override
            public void onReceivedTitle(WebView webView, String webTitle) {
                super.onReceivedTitle(webView, webTitle);
                // A title containing error or 404 in any letter case, such as "404 Not Found",
                // marks the load as failed. Any other title, an empty one included, becomes the
                // screen title only in TITLE_AUTO mode.
                if (!TextUtils.isEmpty(webTitle)
                        && (webTitle.toLowerCase().contains("error") || webTitle.toLowerCase().contains("404"))) {
                    isLoadSuccess = false;
                } else {
                    if (TITLE_AUTO.equals(title)) {
                        setTitle(webTitle);
                    }
                }
            }
        });

        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setUseWideViewPort(true);// 关键点,可以自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);//JavaScript可用
        webSettings.setDomStorageEnabled(true);//设置适应HTML5的一些方法
    }

    @Override
    protected Class<WebviewViewModel> createViewModel() {
        return WebviewViewModel.class;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and closes the screen only when there is no
        // earlier page.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void setBack() {
        // The toolbar back button goes through onBackPressed, so it steps through page history
        // just like the system back key.
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebviewActivity.this.onBackPressed();
            }
        });
    }

    private void openPdf(String path) {
        // Opens the saved file in PdfActivity with an ACTION_VIEW intent that carries a file Uri
        // for the path.
        Intent intent = new Intent(this, PdfActivity.class);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 以下为js注入点
     */
    class JsOderCall {
        /**
         * Page scripts call this as android.downloadFapiao. WebView runs such methods on its own
         * background thread, not the main thread.
         */
        @JavascriptInterface
        public void downloadFapiao(String url) {
            MLog.d(new StringBuilder().append("downloadFapiao url=").append(url).toString());
            // The file goes into the 我的文件 folder under the app path, named by passing a fixed PDF
            // name through MyUtils.dealRepeatFile. The same two values build the path opened on
            // success.
            String savePath = GlobalData.appPath + File.separator + "我的文件";
            String saveName = MyUtils.dealRepeatFile(savePath, "迅读PDF电子发票.pdf");
            viewModel.downloadFaPiao(url, savePath, saveName, Optional.of(new IDownloadCallback() {
                @Override
                public void notNetwork() {
                    viewModel.showMsg(MyBaseViewModel.ToastType.ERROR, "网络连接错误，请检查网络连接！");
                }

                @Override
                public void start() {
                    showLoading("下载中");
                    viewModel.showMsg(MyBaseViewModel.ToastType.INFO, "开始下载发票！");
                }

                @Override
                public void progress(String progress, long current, long total) {
                }

                @Override
                public void onSuccess(ResponseBody result) {
                    // Callbacks may arrive while the screen is closing, and UI work is skipped
                    // then. On success the loading dialog is hidden, an Img2PdfSizeEvent is posted
                    // on RxBus for other listeners, and the new file is opened.
                    if (!isFinishing()) {
                        hideLoading();
                        viewModel.showMsg(MyBaseViewModel.ToastType.INFO, "发票下载成功！");
                        RxBus.getDefault().post(new Img2PdfSizeEvent());
                        openPdf(savePath + File.separator + saveName);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (!isFinishing()) {
                        hideLoading();
                        viewModel.showMsg(MyBaseViewModel.ToastType.INFO, "发票下载错误！");
                    }
                }

                @Override
                public void onCompleted() {

                }
            }));
        }
    }
}
