/*
 * Shows a help web page in a WebView and lets that page call back into the app. initData reads the
 * device's PTZ flag and a three-part device info array from the intent extras. initView then
 * configures the WebView and loads the page with the PTZ flag and the cloud language as query
 * parameters. The callbacks in MyWebViewClient and MyWebChromeClient switch between the WebView, a
 * loading layout and a network-error layout, and record the outcome in isError and isFinish.
 * onBackPressed reads isFinish to choose between closing the screen and calling a page script,
 * while JSBridge lets the page close the screen or upload the chosen question types with the
 * device info.
 */
package com.bravora.modulemain.activity.guide;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvafen.http.log.collector.LiveSurfaceHelpCollector;
import com.dalvafen.http.log.collector.LiveSurfaceHelpLogger;
import com.dalvafen.http.utils.LanguageUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.ActivityX35LiveSurfaceHelpLactivityBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Arrays;

public class X35LiveSurfaceHelpLActivity extends BaseActivity {
    private final static String TAG = "X35LiveSurfaceHelpLActivity";
    private String mMainWebUrl;
    /**
     * Sent to the page as the isptz query value; it stays 0 when there are no extras, and getInt
     * also returns 0 for a missing key.
     */
    private int isSupportPtz;
    /**
     * Read as device id, model and device type from indexes 0, 1 and 2 when question types are
     * uploaded; null when there are no extras or the key is missing.
     */
    private String[] deviceInfo ;
    /**
     * view Binding
     */
    private ActivityX35LiveSurfaceHelpLactivityBinding mBinding;
    /**
     * Set when the current load hits a network error or an error page title; reset at each page
     * start and checked when the page finishes.
     */
    private boolean isError;
    /**
     * True only when the last load finished without an error; onBackPressed uses it to decide
     * whether back goes to the page or closes the screen.
     */
    private boolean isFinish;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityX35LiveSurfaceHelpLactivityBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initData must run first so that the PTZ flag is set before initView builds and loads the
        // request.
        initData();
        initView();
    }

    private void initData() {
        mMainWebUrl = "https://download.example/appweb/preview/index.html";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isSupportPtz = bundle.getInt("is_support_ptz");
            deviceInfo = bundle.getStringArray("live_help");
        }
    }


    private void initView() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c93));
        StatusBarUtils.setStatusBarDarkTheme(this, true); //状态栏反色
        mBinding.commonNetworkError.reloadTv.setText(SrcStringManager.SRC_me_cloudStore_reload);
        // Reload retries the WebView's current URL, so the query parameters from the first load
        // are kept.
        mBinding.commonNetworkError.reloadTv.setOnClickListener(this::onClickReload);
        mBinding.commonLoad.layoutLoad.setBackgroundColor(getResources().getColor(R.color.src_c93));
        mBinding.commonLoad.back.setOnClickListener(v -> finish());
        bindFinish();
        WebSettings settings = mBinding.customKnowledgeWebview.getSettings();
        // 开启本地DOM存储
        settings.setDomStorageEnabled(true);
        //支持js
        settings.setJavaScriptEnabled(true);
        //屏幕适配
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //字体大小不受系统影响
        settings.setTextZoom(100);
        //支持JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //兼容模式：https页面可加载http图片等被动资源
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Exposes JSBridge to page scripts as androidNative; only its @JavascriptInterface methods
        // can be called from the page.
        mBinding.customKnowledgeWebview.addJavascriptInterface(new JSBridge(), "androidNative");
        mBinding.customKnowledgeWebview.setWebViewClient(new MyWebViewClient());
        mBinding.customKnowledgeWebview.setWebChromeClient(new MyWebChromeClient());

        if (!TextUtils.isEmpty(mMainWebUrl)) {
            // Example: with isSupportPtz 1 the request is the base URL plus ?isptz=1&language=
            // followed by the value LanguageUtil.getCloudLanguage returns.
            mBinding.customKnowledgeWebview.loadUrl(mMainWebUrl+"?isptz="+isSupportPtz+"&language="+LanguageUtil.getCloudLanguage());
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clearing the flag here means a reload after a failure is judged afresh.
            isError = false;
            // 隐藏loading和webView
            mBinding.commonLoad.layoutLoad.setVisibility(View.GONE);
            // INVISIBLE keeps the WebView's layout space while the page loads; onPageFinished
            // shows it again only if no error was flagged.
            mBinding.customKnowledgeWebview.setVisibility(View.INVISIBLE);
            // 隐藏错误提示页面
            mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished also runs after a failed load, so isFinish mirrors the error flag,
            // and an error leaves isFinish false.
            isFinish = !isError;
            // 页面请求完成
            if (!isFinishing()) {
                mBinding.commonLoad.layoutLoad.setVisibility(View.GONE);
                if (!isError) {
                    mBinding.customKnowledgeWebview.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only connection, host lookup and timeout failures switch to the error layout; any
            // other error code leaves the views as they are.
            if (errorCode == ERROR_CONNECT || errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT) {
                // 无法访问网络
                mBinding.customKnowledgeWebview.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                // 设置错误提示
                mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_error_network));
                // 设置标志
                isError = true;
                isFinish = false;
            }
        }
    }

    public class JSBridge {

        @JavascriptInterface
        public void onClickBack() {
            // JavascriptInterface methods are called on a WebView background thread, so finish is
            // posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void questionTypeParams(String questionType) {
            // A new collector is built for each call. The device fields are filled only when
            // deviceInfo has at least three entries; otherwise only the question types are
            // uploaded.
            LiveSurfaceHelpCollector collector = new LiveSurfaceHelpLogger();
            if (deviceInfo != null && deviceInfo.length > 2) {
                collector.deviceId(deviceInfo[0]);
                collector.model(deviceInfo[1]);
                collector.deviceType(deviceInfo[2]);
            }
            // The page joins several types with '&'. For example "a&b" becomes the list [a, b],
            // and a string without '&' gives a one-item list.
            collector.questionType(Arrays.asList(questionType.split("&")));
            collector.upload();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        public MyWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The error layout's progress bar is updated only while that layout is visible, so a
            // reload after an error shows its progress; at 100 the bar is hidden.
            if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() == View.VISIBLE) {
                if (newProgress == 100) {
                    mBinding.commonNetworkError.horizontalView.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.commonNetworkError.horizontalView.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.horizontalView.setProgressValue(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Only below Android M, a page title containing 404, 500 or Error is treated as a
            // failed load and switches to the error layout.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
                    (title.contains("404") || title.contains("500") || title.contains("Error"))) {

                mBinding.customKnowledgeWebview.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);

                // 设置错误提示
                mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_1));
                // A 404 title hides the reload button; a 500 or Error title keeps it available.
                if (title.contains("404")) {
                    mBinding.commonNetworkError.reloadTv.setVisibility(View.GONE);
                } else {
                    mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                }
                // If onPageFinished runs after this, the flag stops it from showing the WebView
                // again and leaves isFinish false.
                isError = true;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Before a clean load, or after an error, back closes the screen; once the page has loaded
        // without error, back runs the page's viewDetailsFn script instead.
        if (!isFinish) {
            finish();
        } else {
            mBinding.customKnowledgeWebview.loadUrl("javascript:viewDetailsFn()");
        }
    }

    void onClickReload(View view) {
        mBinding.customKnowledgeWebview.reload();
    }
}
