/*
 * Shows a web page in an embedded WebView and swaps between the page, a loading panel with
 * simulated progress, and an error panel with an optional reload button. The page URL comes from
 * the launching intent; the nested WebViewClient and WebChromeClient callbacks decide which panel
 * is visible. They share the isError flag: the error callbacks set it, onPageStarted clears it,
 * and onPageFinished reads it to choose between the page and the error panel. Payment URLs, .apk
 * links and non-http schemes are handed to the payment SDK or to other apps instead of being
 * loaded here.
 */
package com.bravora.modulemain.activity.store;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityCloudStoreBinding;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.odm.ODMUtil;
import com.bravora.commonutils.odm.round2.JACloudStore;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.BufferedInputStream;
import java.util.Locale;

public class WebViewActivity extends BaseActivity {

    private static final String TAG = "WebViewActivity";

    /**
     * Intent extra key under which the caller passes the URL that initView loads.
     */
    public final static String URL_STRING = "url";


    /**
     * Set by the error callbacks and cleared when each page starts, so it only reflects the
     * current load when onPageFinished reads it.
     */
    private boolean isError = false;

    private PersonActivityCloudStoreBinding mBinding;


    private final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            dismissLoading();
        }
    };

    /**
     * Drives the simulated 10 to 90 progress bar; it is replaced on every page start and cancelled
     * on finish and destroy.
     */
    private ValueAnimator mLoadAnimator;

    private AlertDialog mPayResultDialog;

    private boolean isFirstLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    mBinding = PersonActivityCloudStoreBinding.inflate(getLayoutInflater());
    // The title include is bound to the error panel's root so that the progress callback can
    // toggle its bottom line.
    mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.commonNetworkError.getRoot());
        setContentView(mBinding.getRoot());
        bindBack();
        setThemeTitle("");
        // Runs before initView, so the themed reload button and status bar are in place before the
        // first page load starts.
        initODMActionBar();
        initData();
        initView();
    }

    private void initODMActionBar() {
        // Theming is optional: with no stored config, or a config without a header background, the
        // defaults stay and the gradient below is skipped too.
        String jaCloudStoreStr = ODMUtil.getJaCloudStoreStr();
        if (!TextUtils.isEmpty(jaCloudStoreStr)) {
            JACloudStore store = JAGson.getInstance().fromJson(jaCloudStoreStr, JACloudStore.class);
            if (null != store && !TextUtils.isEmpty(store.getHead_Bg())) {
                String bg = store.getHead_Bg();
                String color1 = store.getGradient_color();
                String color2 = store.getGradient_color2();
                try {
                    if (!TextUtils.isEmpty(bg)) {
                        // Colors may be stored without the leading "#"; for example "FF8800"
                        // becomes "#FF8800" before parsing.
                        String color = bg;
                        if (!color.startsWith("#")) {
                            color = "#" + bg;
                        }
                        // Color.parseColor throws IllegalArgumentException on a malformed value;
                        // the catch below then skips the remaining theming.
                        int temp = Color.parseColor(color);
                        // The status bar is only recolored when the parsed color differs from the
                        // theme color and the device allows status bar changes.
                        if (temp != themeColorId && StatusBarUtils.isStatusBarEnable(this)) {
                            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                            StatusBarUtils.setTranslucentStatus(this);
                            StatusBarUtils.setStatusBarColor(this, temp);

                            //设置状态栏深色浅色字体
                            StatusBarUtils.setStatusBarDarkTheme(this, true);
                        }
                    }
                    if (!TextUtils.isEmpty(color1) && !TextUtils.isEmpty(color2)) {
                        String colorStr1 = color1;
                        if (!colorStr1.startsWith("#")) {
                            colorStr1 = "#" + colorStr1;
                        }

                        String colorStr2 = color2;
                        if (!colorStr2.startsWith("#")) {
                            colorStr2 = "#" + colorStr2;
                        }

                        int startColor = Color.parseColor(colorStr1);
                        int endColor = Color.parseColor(colorStr2);
                        Locale locale = Locale.getDefault();
                        if (1 == TextUtilsCompat.getLayoutDirectionFromLocale(locale)) {
                        }
                        // Colors are passed as end then start, so with LEFT_RIGHT the left edge
                        // takes gradient_color2 and the right edge gradient_color.
                        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{endColor,startColor});
                        // Corners are rounded by 15 dp, converted to pixels for the current screen
                        // density.
                        drawable.setCornerRadius(DisplayUtil.dip2px(this,15.0F));
                        mBinding.commonNetworkError.reloadTv.setBackground(drawable);
                        mBinding.commonNetworkError.reloadTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Loading a blank page and clearing history and cache first stops the old page's scripts
        // and content before the view is torn down.
        if (null != mBinding.cloudStoreWv) {
            //加载空白页面
            mBinding.cloudStoreWv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            //清空历史记录
            mBinding.cloudStoreWv.clearHistory();

            mBinding.cloudStoreWv.clearCache(true);
            mBinding.cloudStoreWv.removeAllViews();
            ((ViewGroup) mBinding.cloudStoreWv.getParent()).removeView(mBinding.cloudStoreWv);
            mBinding.cloudStoreWv.destroy();
        }

        dismissLoading();

        // Listeners are removed before cancel so no progress update reaches views of the destroyed
        // activity.
        if (null != mLoadAnimator) {
            mLoadAnimator.removeAllUpdateListeners();
            mLoadAnimator.cancel();
            mLoadAnimator = null;
        }

        super.onDestroy();
    }

    private void initData() {
        isError = false;
    }


    private void initView() {
        mBinding.commonNetworkError.reloadTv.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_reload));
        // 从右到左布局时翻转返回按钮
        Locale locale = Locale.getDefault();
        // getLayoutDirectionFromLocale returns 1 for right-to-left locales such as Arabic, where
        // the back arrow has to point the other way.
        if (1 == TextUtilsCompat.getLayoutDirectionFromLocale(locale)) {
            mBinding.commonLoad.back.setRotation(180);
        }

        mBinding.commonNetworkError.reloadTv.setOnClickListener(this::onClickReload);
        mBinding.commonLoad.back.setOnClickListener(v -> onClickBack());

        WebSettings webSettings = mBinding.cloudStoreWv.getSettings();
        // DOM storage and JavaScript are both needed by the hosted page's scripts.
        webSettings.setDomStorageEnabled(true);
        // 设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);

        //设置打开加载网络图片
        webSettings.setBlockNetworkImage(false);

        // Wide viewport plus overview mode fit the page width to the screen, and a fixed text zoom
        // of 100 ignores the system font scale.
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setTextZoom(100);

        //解决JS的window.close(),window.open()
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 5.0 以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // No cache is used, so every load, including reload, goes back to the network.
        mBinding.cloudStoreWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Remote debugging of page contents is only switched on for debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        mBinding.cloudStoreWv.setWebViewClient(new MyWebViewClient());
        mBinding.cloudStoreWv.setWebChromeClient(new MyWebChromeClient());

        // If the extra is missing this passes null to loadUrl.
        String url = getIntent().getStringExtra(URL_STRING);
        mBinding.cloudStoreWv.loadUrl(url);
    }

    private void goBack(){
        // While the error panel is showing, Back closes the screen instead of walking WebView
        // history.
        if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() == View.VISIBLE) {
            Log.i(TAG, "onBackPressed -->出错 ");
            finish();
        } else {
            if (mBinding.cloudStoreWv.canGoBack()) {
                mBinding.cloudStoreWv.goBack();
            } else {
                finish();
            }
        }
    }
    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Reloading fires onPageStarted again, which clears isError and restarts the simulated
     * progress.
     */
    void onClickReload(View view) {
        mBinding.cloudStoreWv.reload();
    }

    public void onClickBack() {
        finish();
    }

    @Override
    public void setODMColor(View contentView) {
        // Overrides the base styling of the title bar: white background, title bar text color,
        // left arrow icon and a visible bottom line.
        contentView.setBackgroundColor(Color.WHITE);
        TextView titleTv = contentView.findViewById(R.id.common_title_tv);
        ImageView backIv = contentView.findViewById(R.id.common_title_back_iv);
        titleTv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        backIv.setImageResource(R.mipmap.arrow_left);
        findViewById(R.id.common_title_bottom_line).setVisibility(View.VISIBLE);
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Real progress only drives the thin bar on the error panel; during normal loads the
            // simulated animator handles progress.
            if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() == View.VISIBLE) {
                // At 100 the bar is hidden and the title bottom line returns; below 100 the bar
                // replaces the line.
                if (newProgress == 100) {
                    mBinding.commonNetworkError.horizontalView.setVisibility(View.INVISIBLE);
                    mCommonIncludeBinding.commonTitleBottomLine.setVisibility(View.VISIBLE);
                } else {
                    mBinding.commonNetworkError.horizontalView.setVisibility(View.VISIBLE);
                    mCommonIncludeBinding.commonTitleBottomLine.setVisibility(View.GONE);
                    mBinding.commonNetworkError.horizontalView.setProgressValue(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // 小于 6.0
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // The match is case-sensitive, so "Error" matches but "error" does not.
                if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                    Log.i(TAG, "onReceivedTitle: title--->" + title);
                    mBinding.cloudStoreWv.setVisibility(View.GONE);
                    mBinding.commonLoad.layoutLoad.setVisibility(View.GONE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_1));
                    // A 404 page hides the reload button, since reloading the same missing page
                    // gives the same result; 500 and other errors keep it.
                    if(title.contains("404")) {
                         mBinding.commonNetworkError.reloadTv.setVisibility(View.GONE);
                    }else {
                        mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                    }

                    isError = true;
                }
            }
        }
    }


    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The posted runnable runs after this callback returns, which is when isError is reset
            // for the new page.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    isError = false;
                    if (isFinishing()) {
                        return;
                    }
                    // If an error is already showing, the loading panel stays hidden while the
                    // page loads in the background.
                    if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() != View.VISIBLE) {
                        mBinding.commonLoad.layoutLoad.setVisibility(View.VISIBLE);
                    }
                    if (null != mLoadAnimator) {
                        mLoadAnimator.removeAllUpdateListeners();
                        mLoadAnimator.cancel();
                    }
                    // Simulated progress climbs from 10 to 90 over 15 seconds; with the default
                    // accelerate-decelerate interpolator it shows 50 at about 7.5 seconds. It
                    // never reaches 100, because onPageFinished hides the panel instead.
                    mLoadAnimator = ValueAnimator.ofInt(10, 90);
                    mLoadAnimator.setDuration(15000);
                    mLoadAnimator.addUpdateListener(animation -> {
                        if (isFinishing()) {
                            return;
                        }
                        int progress = (Integer) animation.getAnimatedValue();
                        mBinding.commonLoad.progress.setProgress(progress);
                        //增加判断网络
                        if (!NetworkUtil.isNetworkConnected(WebViewActivity.this)) {
                            mBinding.cloudStoreWv.setVisibility(View.GONE);
                            mBinding.commonLoad.layoutLoad.setVisibility(View.GONE);
                            mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                            mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_error_network));
                        }
                    });
                    mLoadAnimator.start();
                }
            });

            Log.d(TAG, "onPageStarted: url-->" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Log.i(TAG, "onPageFinished: url-->" + url);
            if (isFinishing()) {
                return;
            }

            mBinding.commonLoad.layoutLoad.setVisibility(View.GONE);
            // Only cancel is called here; the listeners stay attached until the next page start or
            // onDestroy removes them.
            if (null != mLoadAnimator) {
                mLoadAnimator.cancel();
            }
            // With no recorded error the network is checked once more, because a page can finish
            // loading while the device is offline.
            if (!isError) {
            if (NetworkUtil.isNetworkConnected(WebViewActivity.this)) {
                mBinding.cloudStoreWv.setVisibility(View.VISIBLE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.GONE);
            } else {
                mBinding.cloudStoreWv.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_error_network));
            }
            }else {
                // An error found during the load keeps the page hidden; the error text and reload
                // button were already set by the callback that set isError.
                mBinding.cloudStoreWv.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            Log.d(TAG, "Gray url is  " + url);
            // Returning false for a null URL lets the WebView handle it itself.
            if (url == null) {
                return false;
            }
            if (url.contains("alipay") || url.contains("alipays") ) {
                Uri uri = Uri.parse("alipays://platformapi/startApp");
                Intent toAli = new Intent(Intent.ACTION_VIEW, uri);
                if (toAli.resolveActivity(WebViewActivity.this.getPackageManager()) == null) {
                    JAToast.show(WebViewActivity.this, SrcStringManager.SRC_Cloud_storage_service_install_alipay);
                    return true;
                }
                PayTask task = new PayTask(WebViewActivity.this);
                // payInterceptorWithUrl returns true when the SDK takes over the payment; its
                // callback then loads the return URL on the UI thread so the user comes back to
                // the store page.
                boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        //支付完成后返回原来页面
                        final String returnUrl = result.getReturnUrl();
                        if (!TextUtils.isEmpty(returnUrl)) {
                            runOnUiThread(() -> {
                                Log.d("Gray", "return url--->" + returnUrl);
                                view.loadUrl(returnUrl);
                            });
                        }
                    }
                });

                if (isIntercepted) {
                    return true;
                } else if (url.contains("platformapi/startapp")) {
                    Uri alipaysUri = Uri.parse(url);
                    Intent alipaysIntent = new Intent("android.intent.action.VIEW", alipaysUri);
                    startActivity(alipaysIntent);
                    finish();
                    return true;
                }
            }

            // Links ending in .apk are handed to the system to download and this screen closes.
            if(url.endsWith(".apk")){
                Uri uri = Uri.parse(url);
                Intent toAli = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(toAli);
                finish();
                return true;
            }

            String scheme = Uri.parse(url).getScheme();
            // Any scheme other than http or https, such as tel: or mailto:, goes to an external
            // app. If no app handles it, startActivity throws, the error is only logged, and true
            // still stops the WebView from loading it.
            if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            // http and https links are loaded in this same WebView and true is returned, so the
            // page never leaves this view.
            view.loadUrl(url);
            return true;

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // 非主框架的favicon.ico请求返回本地图片
            if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
                try {
                    return new WebResourceResponse(
                            "image/png",
                            null,
                            new BufferedInputStream(view.getContext().getAssets().open("icon_loading.png")));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A missing or unreadable asset falls back to a normal network load.
                    return null;
                }
            }
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // 所有路径中的favicon.ico请求返回本地图片
            if (url.toLowerCase().contains("/favicon.ico")) {
                try {
                    return new WebResourceResponse(
                            "image/png",
                            null,
                            new BufferedInputStream(view.getContext().getAssets().open("icon_loading.png")));
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // 网络未连接 & 无效的url
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                Log.i(TAG, "onReceivedError: ");
                mBinding.cloudStoreWv.setVisibility(View.GONE);
                mBinding.commonLoad.layoutLoad.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_error_network));
                mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                isError = true;
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only 404 is handled; other HTTP error codes are just logged.
            int statusCode = errorResponse.getStatusCode();

            Log.i(TAG, "onReceivedHttpError: url-->" + request.getUrl() + ", " + statusCode);
            if (404 == statusCode) {
                Log.i(TAG, "onReceivedHttpError: statuscode-->" + statusCode);
                // A 404 on an image, script or other sub-resource does not hide the page; only a
                // main-frame 404 shows the error panel, without a reload button.
                if (!request.isForMainFrame()) {
                    Log.i(TAG, "onReceivedHttpError: 子资源请求错误，不做处理");
                } else {
                    mBinding.cloudStoreWv.setVisibility(View.GONE);
                    mBinding.commonLoad.layoutLoad.setVisibility(View.GONE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_1));
                    mBinding.commonNetworkError.reloadTv.setVisibility(View.GONE);
                    isError = true;
                }
            }
        }
    }

}
