/*
 * Shows the device-adding help pages in a WebView. It reads an entrance type from the intent,
 * appends it, the cloud language and an isIOS=false flag to a fixed help-site address, and loads
 * the result. A WebViewClient and a WebChromeClient share the isError flag and switch three views:
 * the page, the error layout and the reload text. Each load therefore ends with either the page or
 * the error screen showing. The page can close the activity through a JavaScript bridge, and
 * system back walks the web history before it leaves.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.annotation.SuppressLint;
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

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.ActivityX35DevAddHelpH5Binding;
import com.dalvafen.http.utils.LanguageUtil;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.X35DevAddHelpH5Activity)
public class X35DevAddHelpH5Activity extends BaseActivity {

    private static final String TAG = "X35DevAddHelpH5Activity";
    private ActivityX35DevAddHelpH5Binding mBinding;

    /**
     * Set only in initData, which must run before initView, because initView builds the load
     * address from this value.
     */
    private String mMainWebUrl;
    /**
     * Cleared at the start of every page load and set by onReceivedError or onReceivedTitle.
     * onPageFinished reads it to pick between the page and the error screen.
     */
    private boolean isError;

    //配网
    public static String DEV_ADD_HELP_TYPE_NETWORK_MODE = "switchNetwork";
    //无声音
    public static String DEV_ADD_HELP_TYPE_NO_SOUND = "noSound";
    //配置失败
    public static String DEV_ADD_HELP_TYPE_CONFIGURE_FAILED = "configureFailed";
    //通电
    public static String DEV_ADD_HELP_TYPE_ENERGIZING_DEVICE = "lightGuidance";
    //添加帮助
    public static String DEV_ADD_HELP_TYPE_ADD_HELP = "addHelp";
    //密码错误
    public static String DEV_ADD_HELP_TYPE_PASSWORD_FAILED = "passwordFailed";
    //NVR密码超时
    public static String DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_TIMEOUT_NVR = "networkTimeoutNVR";
    //网络故障
    public static String DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_ANOMALY = "networkAnomaly";
    //超时
    public static String DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_TIMEOUT = "networkTimeout";
    //4g设备超时
    public static String DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_TIMEOUT_4G = "networkTimeout4G";
    //4g未检测到SIM卡
    public static String DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_FAILURE_SIM = "networkFailureSIM";
    public static String DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_FAILURE_SIGNAL = "networkFailureSignal";
    //4g网络失败
    public static String DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_FAILURE_PLATFORM = "networkFailurePlatform";
    //4g网络失败
    public static String DEV_ADD_HELP_TYPE_PASSWORD_NETWORK_FAILURE_HELP = "networkFailureHelp";

    /**
     * Entrance type taken from the intent extra. It is passed to the page unchanged as the
     * referModel query value.
     */
    private String referModel;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityX35DevAddHelpH5Binding.inflate(getLayoutInflater());
        // The shared title include is bound from this activity's own root, so the title views live
        // inside this layout.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        // initData has to come first, since initView reads mMainWebUrl and referModel to build the
        // address it loads.
        initData();
        initView();
    }

    private void initData() {
        mMainWebUrl = "https://download.vendor.example/appweb/distnetwork/index.html#/";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If extras exist but lack this key, the empty default is used, and the query becomes
            // "?referModel=&language=…".
            referModel = bundle.getString("dev_add_help_entrance_type", "");
        }
    }

    private void initView() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c56));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        mBinding.reloadTv.setText(SrcStringManager.SRC_me_cloudStore_reload);
        mBinding.reloadTv.setOnClickListener(this::onClickReload);
        mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(getResources().getColor(R.color.src_c56));
        // The title back button is hidden, so the user leaves through system back or the page's
        // own call to the bridge.
        mCommonIncludeBinding.commonTitleBackFl.setVisibility(View.GONE);
        // The title shows a loading text while the page loads. onPageFinished hides the whole
        // title block again.
        mCommonIncludeBinding.commonTitleTv.setText(getSourceString(R.string.preview_Loading));
        mCommonIncludeBinding.commonTitleBgFl.setVisibility(View.VISIBLE);
        WebSettings webSettings = mBinding.customKnowledgeWebview.getSettings();
        // DOM storage and JavaScript are needed for the scripted help page and for its calls into
        // the androidNative bridge.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Fixing text zoom at 100 percent keeps the page's text at the size the page sets.
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //允许HTTPS页面加载HTTP资源
        webSettings.setMixedContentMode(0);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        // With no cache, every load and reload fetches from the network rather than showing a
        // stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page script reaches the JSBridge instance as window.androidNative, for example
        // window.androidNative.onClickBack().
        mBinding.customKnowledgeWebview.addJavascriptInterface(new JSBridge(), "androidNative");
        mBinding.customKnowledgeWebview.setWebViewClient(new MyWebViewClient());
        mBinding.customKnowledgeWebview.setWebChromeClient(new MyWebChromeClient());
        if (!TextUtils.isEmpty(mMainWebUrl)) {
            // For referModel "noSound", the address ends
            // "#/?referModel=noSound&language=…&isIOS=false". Because the base ends in "#/", the
            // query sits inside the URL fragment, so the page's script reads it and it is not sent
            // to the server.
            mBinding.customKnowledgeWebview.loadUrl(
                    mMainWebUrl + "?referModel=" + referModel + "&language=" + LanguageUtil.getCloudLanguage() + "&isIOS=false"
            );
        }
    }


    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the WebView first. The activity closes only when
        // there is no web history left.
        if (mBinding.customKnowledgeWebview.canGoBack()) {
            mBinding.customKnowledgeWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the loading title and error layout and hides the reload text and page before
     * reloading. onPageStarted then swaps the error layout out while the load runs.
     */
    void onClickReload(View v) {
        mCommonIncludeBinding.commonTitleBgFl.setVisibility(View.VISIBLE);
        mBinding.reloadTv.setVisibility(View.GONE);
        mBinding.networkErrorCl.setVisibility(View.VISIBLE);
        mBinding.customKnowledgeWebview.setVisibility(View.GONE);
        mBinding.customKnowledgeWebview.reload();
    }

    /**
     * Drives the load and error state. onPageStarted resets it, onReceivedError may flag a
     * failure, and onPageFinished shows the outcome.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mBinding.reloadTv.setVisibility(View.GONE);
            // Clearing the flag here keeps a failure from the previous load from hiding a page
            // that now loads.
            isError = false;
            mCommonIncludeBinding.commonTitleTv.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the WebView laid out while its content loads, and
            // it stays hidden until onPageFinished decides.
            mBinding.customKnowledgeWebview.setVisibility(View.INVISIBLE);
            mBinding.networkErrorCl.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The loading title is hidden on every finish, whether or not the load failed.
            mCommonIncludeBinding.commonTitleBgFl.setVisibility(View.GONE);
            // Stops here if the activity is closing, so the views of a closing screen are not
            // switched.
            if (isFinishing()) {
                return;
            }
            // For example, a host-lookup failure sets isError, so this finish shows the reload
            // text and error layout and hides the page.
            if (!isError) {
                mBinding.customKnowledgeWebview.setVisibility(View.VISIBLE);
                mBinding.networkErrorCl.setVisibility(View.GONE);
            } else {
                mBinding.reloadTv.setVisibility(View.VISIBLE);
                mBinding.customKnowledgeWebview.setVisibility(View.GONE);
                mBinding.networkErrorCl.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // 返回false，意味着请求过程里，不管有多少次的跳转请求（即新的请求地址），均交给webView自己处理，
            // 这也是此方法的默认处理
            // 返回true，说明你自己想根据url，做新的跳转
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only host lookup, connect and timeout failures count as a network error. Any other
            // error code leaves isError unchanged.
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                mCommonIncludeBinding.commonTitleBgFl.setVisibility(View.GONE);
                mBinding.customKnowledgeWebview.setVisibility(View.GONE);
                mBinding.networkErrorCl.setVisibility(View.VISIBLE);
                mBinding.reloadTv.setVisibility(View.VISIBLE);
                isError = true;
            }
        }

    }

    /**
     * Detects error pages by their title on older platform versions. Load progress is ignored.
     */
    private class MyWebChromeClient extends WebChromeClient {

        public MyWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // This check runs only below API 23 (M). For example, a title "Error 500" marks the
            // load as failed, and onPageFinished then keeps the error screen.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && (title.contains("404") || title.contains("500") || title.contains("Error"))) {
                mBinding.customKnowledgeWebview.setVisibility(View.GONE);
                mBinding.networkErrorCl.setVisibility(View.VISIBLE);
                // A title containing 404 hides the reload text, while a 500 or Error title shows
                // it.
                if (title.contains("404")) {
                    mBinding.reloadTv.setVisibility(View.GONE);
                } else {
                    mBinding.reloadTv.setVisibility(View.VISIBLE);
                }
                isError = true;
            }
        }
    }

    public class JSBridge {
        @JavascriptInterface
        public void onClickBack() {
            // Bridge calls arrive on a WebView background thread, so finish is posted to the UI
            // thread.
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }
            );
        }
    }
}
