/*
 * Hosts a web help page in a WebView, taking the page URL, an optional chat URL and an optional
 * user agent from intent extras. onCreate inflates the binding and reads the extras before
 * configuring views, so the chat button and the page load see the URLs. The WebViewClient and
 * WebChromeClient switch between loading, content and error layers and share the isError flag.
 * Page start clears the flag, error callbacks set it, and page finish reveals the content only
 * while it is still false. Reload re-requests the page, and the chat button routes to another
 * screen carrying the chat URL.
 */
package com.bradelor.moduleperson.activity.help;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.text.TextUtilsCompat;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.ActivityCustonKnowledgeBinding;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

@Route(path = RouterPath.ModulePerson.CustomKnowledgeActivity)
public class CustomKnowledgeActivity extends BaseActivity {

    private static final String TAG = "CustomKnowledgeActivity";
    /**
     * Intent extra keys the caller uses to pass the chat URL, the page URL and a user agent.
     */
    public static final String BUNDLE_BOTTOM_URL = "bottom_kefu_web_url";
    public static final String BUNDLE_WEB_URL = "custom_knowledge_web_url";
    public static final String BUNDLE_USER_AGENT_STRING = "bundle_user_agent_string";
    private ActivityCustonKnowledgeBinding mBinding;
    private String mMainWebUrl;
    private String mKefuWebUrl;
    /**
     * Set by error callbacks during a load and cleared in onPageStarted. onPageFinished reads it,
     * so an error reported mid-load keeps the error layer on screen instead of the WebView.
     */
    private boolean isError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityCustonKnowledgeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        bindBack();
        // initData must run before initView, because initView checks mKefuWebUrl for the chat
        // button and loads mMainWebUrl.
        initData();
        initView();
    }

    /**
     * Makes the back view finish the activity. Under a right-to-left default locale it also turns
     * the view 180 degrees so the arrow points the other way. A layout without R.id.back is left
     * untouched.
     */
    @Override
    public void bindBack() {
        super.bindBack();
        View view = findViewById(R.id.back);

        if (null != view) {
            view.setOnClickListener(v -> finish());

            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                view.setRotation(180.f);
            }
        }
    }

    private void initData() {
        mMainWebUrl = getIntent().getStringExtra(BUNDLE_WEB_URL);
        mKefuWebUrl = getIntent().getStringExtra(BUNDLE_BOTTOM_URL);
    }


    private void initView() {
        mBinding.commonNetworkError.reloadTv.setText(SrcStringManager.SRC_me_cloudStore_reload);
        mBinding.commonNetworkError.reloadTv.setOnClickListener(this::onClickReload);
        mBinding.customKnowledgeKefuFl.setOnClickListener(this::onClickKefu);
        // The chat button is only made visible here when a chat URL was passed; otherwise it keeps
        // its layout visibility.
        if (!TextUtils.isEmpty(mKefuWebUrl)) {
            mBinding.customKnowledgeKefuFl.setVisibility(View.VISIBLE);
        }

        setSupportName();
        WebSettings webSettings = mBinding.customKnowledgeWebview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Fixed at 100 percent so the system font scale does not resize page text.
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Every load goes to the network rather than the cache, so a reload fetches current
        // content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Only a non-empty extra replaces the WebView's default user agent.
        String userAgent = getIntent().getStringExtra(BUNDLE_USER_AGENT_STRING);
        if (!TextUtils.isEmpty(userAgent)) {
            webSettings.setUserAgentString(userAgent);
        }
        mBinding.customKnowledgeWebview.setWebViewClient(new MyWebViewClient());
        mBinding.customKnowledgeWebview.setWebChromeClient(new MyWebChromeClient());
        // With no page URL nothing is loaded, so no client callbacks fire and the loading layer is
        // never shown.
        if (!TextUtils.isEmpty(mMainWebUrl)) {
            mBinding.customKnowledgeWebview.loadUrl(mMainWebUrl);
        }

    }

    /**
     * Appends the localized support text to the cached company nickname. With an empty nickname
     * the text view keeps its layout text.
     */
    private void setSupportName() {
        if (null != mBinding.companyNameTv) {
            String companyNickName = UserCache.getInstance().getCompanyNickName();
            if (!TextUtils.isEmpty(companyNickName)) {
                mBinding.companyNameTv.setText(companyNickName + getString(SrcStringManager.SRC_person_Provide_service_support));
            }
        }
    }


    /**
     * Reloads the current page, which passes through onPageStarted again and so clears isError and
     * hides the error layer.
     */
    void onClickReload(View view) {
        mBinding.customKnowledgeWebview.reload();
    }

    /**
     * Opens the chat screen by route path, passing mKefuWebUrl under the jivo_web_url key.
     */
    void onClickKefu(View view) {
        RouterUtil.build("/ModulePerson/JivoChatActivity")
                .withString("jivo_web_url", mKefuWebUrl)
                .navigation(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // Dismisses a loading indicator still showing if the activity is destroyed mid-load.
        dismissLoading();
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
            // Cleared so that an error from the previous load does not hide this one.
            isError = false;
            //开始加载的时候显示进度条
            if (!isFinishing())
                showLoading();
            //不显示内容层
            mBinding.commonLoad.layoutLoad.setVisibility(View.VISIBLE);
            mBinding.customKnowledgeWebview.setVisibility(View.INVISIBLE);
            mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            // Once the activity is finishing, views and the loading indicator are left alone.
            if (!CustomKnowledgeActivity.this.isFinishing()) {
                //不显示loadview
                mBinding.commonLoad.layoutLoad.setVisibility(View.GONE);
                // When an error callback fired during this load, the error layer stays up and the
                // chat button stays hidden.
                if (!isError) {
                    //显示内容层
                    mBinding.customKnowledgeWebview.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(mKefuWebUrl)) {
                        mBinding.customKnowledgeKefuFl.setVisibility(View.VISIBLE);
                    }
                }
                //不显示进度条
                dismissLoading();
            }


        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Only timeouts, failed host lookups and failed connections switch to the network
            // error layer with reload offered. Other error codes leave the views as they are, so
            // the page still appears on finish.
            if (errorCode == ERROR_TIMEOUT ||
                    WebViewClient.ERROR_HOST_LOOKUP == errorCode
                    || errorCode == WebViewClient.ERROR_CONNECT) {
                mBinding.customKnowledgeWebview.setVisibility(View.GONE);
                mBinding.customKnowledgeKefuFl.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_error_network));
                mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                isError = true;
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();
            // Only 404 responses switch to the error layer, shown with the reload button hidden.
            // Other HTTP statuses leave the page displayed.
            if (404 == statusCode) {
                // A missing favicon of a sub-resource is not treated as a page error
                if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico"))
                    return;
                mBinding.customKnowledgeWebview.setVisibility(View.GONE);
                mBinding.customKnowledgeKefuFl.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_1));
                if (statusCode == 404) {
                    mBinding.commonNetworkError.reloadTv.setVisibility(View.GONE);
                } else {
                    mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                }
                isError = true;
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        public MyWebChromeClient() {
        }

        @Override
        public void onProgressChanged(final WebView webView, final int newProgress) {
            // The progress bar is drawn only while the error layer is visible. At 100 it becomes
            // invisible, and below 100 it shows the current value.
            if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() == View.VISIBLE) {
                if (newProgress == 100) {
                    mBinding.commonNetworkError.horizontalView.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.commonNetworkError.horizontalView.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.horizontalView.setProgressValue(newProgress);
                }
            }
        }

        //android版本小于6.0时，当404 时 webView是没有错误回调的，这里添加解决方案拦截不正确的地址
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // onReceivedHttpError is not delivered before API 23, so older versions detect
            // failures from the page title instead. For example, a title of "Error 500" shows the
            // error layer with reload visible, while "404 Not Found" shows it with reload hidden.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                    mBinding.customKnowledgeWebview.setVisibility(View.GONE);
                    mBinding.customKnowledgeKefuFl.setVisibility(View.GONE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_1));
                    if (title.contains("404")) {
                        mBinding.commonNetworkError.reloadTv.setVisibility(View.GONE);
                    } else {
                        mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                    }
                    isError = true;
                }
            }

        }

    }
}
