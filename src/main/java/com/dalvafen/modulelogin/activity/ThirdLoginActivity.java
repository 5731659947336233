/*
 * Signs the user in through a web page: it asks the user controller for a sign-in URL and opens it
 * in a WebView. When a page on the app server's host finishes loading, it pulls the page HTML
 * through a JavaScript bridge and reads the token JSON inside its <pre> blocks. The parsed token,
 * e-mail and expiry go into UserCache, and each outcome reaches mHandler on the main thread.
 * Success notifies the WXLoginEvent listener after a delay, a server error passes code and
 * description to that listener, a failure shows a network toast, and each path finishes the
 * activity.
 */
package com.dalvafen.modulelogin.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.databinding.LoginActivityThirdLoginBinding;
import com.dalvafen.modulelogin.event.WXLoginEvent;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.PhoneUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @FileName: com.dalvafen.modulelogin.activity.ThirdLoginActivity.java
 * @Description: 第三方登录
 */
@Route(path = RouterPath.ModuleLogin.ThirdLoginActivity)
public class ThirdLoginActivity extends BaseActivity {
    private static final String TAG = "ThirdLoginActivity";

    private static final int WHAT_ERROR = 0;       // 服务端返回错误
    private static final int WHAT_FAILURE = 1;     // 请求或登录失败
    private static final int WHAT_SUCCESS = 2;     // 登录成功

    private LoginActivityThirdLoginBinding mBinding;
    private LoadingDialog mLoadingDialog;
    // Whether the page last finished is the app server's own (its token answer); only its source is read as the sign-in.
    private volatile boolean mServerPage;

    /**
     * Bound to the main looper so results sent from network and JavaScript bridge threads are
     * handled on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                case WHAT_SUCCESS:
                    // The listener is called and the screen closed 3000 ms after success, not at
                    // once.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WXLoginEvent.WXLoginListener listener = WXLoginEvent.getInstance().getWXLoginListener();
                            if(listener != null){
                                listener.wxLoginSuccessCallback(5,false);
                            }
                            finish();
                        }
                    }, 3000);
                    break;
                case WHAT_FAILURE:
                    JAToast.show(ThirdLoginActivity.this, getSourceString(SrcStringManager.SRC_addDevice_network_failure));
                    finish();
                    break;
                case WHAT_ERROR:{
                    // obj holds the server error code, an Integer that is turned into a message,
                    // and its description; both go to the listener.
                    Object[] obj = (Object[]) msg.obj;
                    JAToast.show(ThirdLoginActivity.this, ServerErrorCodeToString.getBackString(ThirdLoginActivity.this, (Integer) obj[0]));
                    WXLoginEvent.WXLoginListener listener = WXLoginEvent.getInstance().getWXLoginListener();
                    if(listener != null){
                        listener.wxLoginFailCallback(5,obj[0],obj[1]);
                    }
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = LoginActivityThirdLoginBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        findViewById(com.dalvafen.modulelogin.R.id.common_title_back_fl).setOnClickListener(v -> finish());
        init();
    }

    @Override
    protected void onDestroy() {
        // The page is blanked and history cleared before the WebView is destroyed, all before
        // super.onDestroy.
        mBinding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mBinding.webView.clearHistory();
        mBinding.webView.destroy();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @SuppressLint("JavascriptInterface")
    private void init(){
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
        // Until the first page finishes loading, dismissing the loading dialog, for example with
        // back, closes the whole screen.
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

        String type = PhoneUtil.getModel();
        OpenAPIManager.getInstance().getUserController().getCognitoUrl(VRCamOpenApi.APP_BUNDLE, type, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(final Integer requestCode, final LoginUserInfo baseResp, IOException e) {
                // Replies arriving after the screen started closing are dropped.
                if (isFinishing()){
                    return;
                }

                // Code 1 with a non-empty URL opens the page on the UI thread, while an empty URL
                // leaves the dialog up with nothing loaded. Code -2 carries the server error
                // fields, and any other code counts as a failure.
                if(requestCode == 1){
                    if(!TextUtils.isEmpty(baseResp.getPoint_url())){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showWebView(baseResp.getPoint_url());
                            }
                        });
                    }
                }else {
                    if(requestCode == -2){
                        Message message = new Message();
                        message.obj = new Object[]{baseResp.getError(), baseResp.getError_description()};
                        message.what = WHAT_ERROR;
                        mHandler.sendMessage(message);
                    }else {
                        mHandler.sendEmptyMessage(WHAT_FAILURE);
                    }
                }
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void showWebView(String url) {
        JALog.d(TAG, "showWebView" + " url: " + url);
        mBinding.webView.getSettings().setLoadWithOverviewMode(true);
        mBinding.webView.getSettings().setJavaScriptEnabled(true);
        // Exposes InJavaScriptLocalObj to page scripts as window.java_obj, which the script
        // injected in onPageFinished calls.
        mBinding.webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        String userAgentString = mBinding.webView.getSettings().getUserAgentString();
        // Removing the "; wv" token makes the user agent read like a browser rather than an
        // Android WebView.
        userAgentString = userAgentString.replace("; wv","");
        mBinding.webView.getSettings().setUserAgentString(userAgentString);
        mBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用WebView直接打开HTTP链接
                if(url.startsWith("http") || url.startsWith("https")){
                    // Non-http links are blocked outright. Below API 26, http links are loaded by
                    // hand and consumed; from API 26 on, returning false lets the WebView load
                    // them itself.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        view.loadUrl(url);
                        return true;
                    }
                }else {
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Only URLs that start with the server host plus "/" set the flag, and then the
                // script hands the whole document HTML to getSource.
                mServerPage = url.startsWith(VRCamOpenApi.getHostName() + "/");
                if (mServerPage) {
                    view.loadUrl("javascript:window.java_obj.getSource(document.documentElement.outerHTML);void(0)");
                }
                super.onPageFinished(view, url);
                // The dismiss listener is replaced by a no-op first, so closing the dialog after a
                // page has loaded no longer finishes the activity.
                mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                mLoadingDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                JALog.e(TAG, "onReceivedSslError: " + error);
            }
        });

        mBinding.webView.setWebChromeClient(new WebChromeClient());
        mBinding.webView.loadUrl(url);
    }

    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getSource(String html) {
            // Called on a WebView bridge thread rather than the UI thread, which is why the flag
            // is volatile and UI work is posted to mHandler.
            if (!mServerPage) {
                return;
            }
            Log.d(TAG, "getSource: " + "---->" + (html != null ? html.length() : 0));
            //使用正则表达式匹配
            Pattern pattern = Pattern.compile("<pre.*?>(.*?)</pre>");
            Matcher matcher = pattern.matcher(html);
            StringBuffer sb = new StringBuffer();
            while (matcher.find()) {
                sb.append(matcher.group(1));
            }
            Log.e(TAG, "onGetSource:" + sb.length());
            String result = sb.toString();
            // Nothing happens when no <pre> text was found. Otherwise the WebView is hidden and
            // login runs on this same bridge thread.
            if (!TextUtils.isEmpty(result)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.webView.setVisibility(View.INVISIBLE);
                    }
                });
                login(result);
            }
        }
    }

    private void login(String json) {
        try {
            // Any exception from parsing or from reading the fields is reported as WHAT_FAILURE,
            // and nothing after the failing line is stored.
            LoginUserInfo loginUserInfo = JAGson.getInstance().fromJson(json, LoginUserInfo.class);
            // Stores login type 2, the token and the e-mail as user name. Login time is in
            // milliseconds, while expiry is lifetime plus now in seconds; for example, 7200 at
            // second 1000 gives 8200.
            UserCache.getInstance().setLoginType(2);
            UserCache.getInstance().setAccessToken(loginUserInfo.getAccess_token());
            UserCache.getInstance().setUserName(loginUserInfo.getEmail());
            UserCache.getInstance().setLoginTime(System.currentTimeMillis());
            UserCache.getInstance().setExpireIn(loginUserInfo.getExpire_in() + System.currentTimeMillis()/1000);
            mHandler.sendEmptyMessage(WHAT_SUCCESS);
        } catch (Exception e) {
            Log.i(TAG, "onGetSource: " + "------->" + e.toString());
            mHandler.sendEmptyMessage(WHAT_FAILURE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
}
