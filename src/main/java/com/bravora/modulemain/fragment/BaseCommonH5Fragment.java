/*
 * Hosts a full-size WebView in a FrameLayout, optionally with a 1.5 dp horizontal progress bar
 * over its top edge. The URL and the progress flag come from the arguments set by newInstance.
 * onCreateView builds the views, and onViewCreated configures the WebView, loads the URL and
 * routes page progress into setProgress. Pause and resume are forwarded to the WebView, which is
 * detached and destroyed in onDestroyView. A caller can register an IWebViewInterface to adjust
 * the WebView after the built-in setup.
 */
package com.bravora.modulemain.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseFragment;

/**
 * 通用H5-fragment
 */
public class BaseCommonH5Fragment extends BaseFragment {
    protected boolean enableJavaScript;
    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    public static String PARAM_URL = "param_url";
    public static String PARMA_SHOW_PROGRESS = "show_progress";
    /**
     * Both are set to the argument URL, and initWebView loads only mRootUrl.
     */
    protected String mUrl;
    protected String mRootUrl;
    /**
     * Invoked at the end of initWebView, so it must be registered before onViewCreated to see the
     * WebView.
     */
    private IWebViewInterface mIWebViewInterface;

    public static BaseCommonH5Fragment newInstance(String url) {
        return newInstance(url, true);
    }

    public static BaseCommonH5Fragment newInstance(String url, boolean showProgress) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_URL, url);
        bundle.putBoolean(PARMA_SHOW_PROGRESS, showProgress);
        BaseCommonH5Fragment baseCommonH5Fragment = new BaseCommonH5Fragment();
        baseCommonH5Fragment.setArguments(bundle);
        return baseCommonH5Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the bar stays enabled and no URL is set; a missing URL key yields an
        // empty string, which initWebView skips loading.
        boolean isShowProgress = true;
        if (getArguments() != null){
            mUrl = mRootUrl  = getArguments().getString(PARAM_URL, "");
            isShowProgress =  getArguments().getBoolean(PARMA_SHOW_PROGRESS, true);
        }

        FrameLayout frameLayout = new FrameLayout(mContext);
        mWebView = new WebView(mContext);
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(mWebView);

        if (isShowProgress) {
            mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
            mProgressBar.setProgressDrawable(ResourcesCompat.getDrawable(mContext.getResources(),
                    R.drawable.common_theme_progress, null));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtil.dip2px(mContext, 1.5f));
            mProgressBar.setLayoutParams(params);
            // Added after the WebView, so the FrameLayout draws the bar on top of the page.
            frameLayout.addView(mProgressBar);
        }
        mRootView = frameLayout;
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
    }

    protected void initWebView() {
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");
        // 如果访问的页面中有JavaScript，则webview必须设置支持JavaScript。
        webSetting.setJavaScriptEnabled(true);
        // 设置可以访问文件
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccess(true);
        //关闭webview中缩放
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (!TextUtils.isEmpty(mRootUrl)){
            mWebView.loadUrl(mRootUrl);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress callbacks can arrive after the fragment is removed, and they are
                // dropped then.
                if (!BaseCommonH5Fragment.this.isAdded() || BaseCommonH5Fragment.this.isDetached()){
                    return;
                }
                setProgress(newProgress);
            }
        });

        // Runs last, so any settings or clients the hook sets replace the ones configured above.
        if (mIWebViewInterface != null){
            mIWebViewInterface.onWebViewInit(mWebView);
        }
    }

    /**
     * Valid only while the view exists, since mWebView is null before onCreateView and after
     * onDestroyView; JavaScript is switched on here as well as in initWebView, which covers a hook
     * that turned it off.
     */
    public void addJavascriptInterface(Object obj,  String interfaceName){
        WebSettings webSetting = mWebView.getSettings();
        // 如果访问的页面中有JavaScript，则webview必须设置支持JavaScript。
        webSetting.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(obj, interfaceName);
    }
    public WebView getWebView(){
        return mWebView;
    }

    /**
     * Null when the fragment was created with progress disabled.
     */
    public ProgressBar getProgressBar(){
        return mProgressBar;
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWebView != null){
            // The WebView is detached and stopped before destroy(), and the field is cleared so
            // the destroyed instance is never reused.
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        mRootView = null;
    }

    /**
     * Example: 30 reveals a hidden bar and sets 30, and 100 sets the value and then hides the bar;
     * the next page's first lower value shows it again. The animated setProgress overload exists
     * only from API 24.
     */
    public void setProgress(int progress){
        if (!isAdded() || isDetached()){
            return;
        }
        if (mProgressBar != null){
            if (mProgressBar.getVisibility() == View.GONE){
                mProgressBar.setVisibility(View.VISIBLE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mProgressBar.setProgress(progress, true);
            } else {
                mProgressBar.setProgress(progress);
            }
            if (progress == 100){
                mProgressBar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 外部拦截初始化的webview
     */
    public void onWebViewInit(IWebViewInterface iWebViewInterface){
        // Only stores the hook, which takes effect on the next initWebView, normally run from
        // onViewCreated.
        mIWebViewInterface = iWebViewInterface;
    }

    public static interface IWebViewInterface{
        void onWebViewInit(WebView webView);
    }
}
