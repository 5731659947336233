/*
 * Hosts a web recharge store for an LTE device inside a WebView and carries out the Alipay and
 * WeChat payments that the page asks for. The page calls into the activity through the JSBridge
 * object registered as androidNative. Each payment first fetches a signed order from the cloud
 * API, launches the payment SDK on a pooled worker thread, then reports the outcome by running
 * orderPaycall, payment_failed or withoutAlipay in the page. WeChat results arrive either through
 * the WeChatPayResultEvent listener or through a delayed server query started from onResume, and
 * mWechatOrderId, mCloudWeChatInfo and mWeChatPaying carry that state between the steps. Any
 * confirmed success sets mPaySuccess, which is returned as a result extra when the screen is left
 * by the back key, a title back button or the page's own close link.
 */
package com.bravora.modulemain.activity.lte;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;

import com.alipay.sdk.app.PayTask;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.base.LogThreadPoolExecutor;
import com.bradelor.moduleperson.event.WeChatPayResultEvent;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudResultStatusInfo;
import com.dalvafen.http.pojo.cloud.CloudWeChatInfo;
import com.dalvafen.http.pojo.cloud.CloudWeChatResultInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.ODMUtil;
import com.bravora.commonutils.odm.round2.JACloudStore;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.databinding.MainActivityLteRechargeBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

/**
 * Registers itself with the shared WeChatPayResultEvent in initData so that onWeChatPayResult
 * receives the WeChat SDK's answer for the order in progress.
 */
public class LteRechargeActivity extends BaseActivity implements WeChatPayResultEvent.OnWeChatPayResultListener {

    /**
     * Key of the boolean extra holding mPaySuccess in the result Intent; the result code is
     * RESULT_OK whether or not a payment succeeded.
     */
    public static final String BUNDLE_RECHARGE_RESULT = "bundle_recharge_result";

    private static final String TAG = LteRechargeActivity.class.getSimpleName();

    /**
     * Path appended to the API host name to reach the store page; initView adds index.html and the
     * query string after it.
     */
    private static final String HOST_SUFFIX = "/iotshopapp/";

    /**
     * Created on the main thread in initData, so its posts run on the UI thread; callbacks treat a
     * null value as a sign that onDestroy has run, because onDestroy clears it.
     */
    private Handler mHandler;

    private MainActivityLteRechargeBinding mBinding;
    /**
     * Runs the blocking payment SDK calls off the main thread; it is shut down and nulled in
     * onDestroy, and both submitters check isShutdown first so nothing is started after that.
     */
    private ExecutorService mCachedThreadPool;
    private AlertDialog mAlertDialog;
    private CommonTipDialog mPhoneDialog;
    private DeviceWrapper mDeviceWrapper;

    /**
     * Order id of the WeChat payment in progress; set by requestWeChatPay and cleared after a sign
     * failure, a result callback or a server verification, so a non-empty value means a payment is
     * still open.
     */
    private String mWechatOrderId;
    /**
     * Signed payment parameters from the server; evocateWeChat needs this non-null, and it is
     * cleared once the result is known.
     */
    private CloudWeChatInfo mCloudWeChatInfo;
    /**
     * True from the moment the WeChat request is handed to the pool until a result arrives or
     * onResume schedules verification; this flag is what makes onResume query the server.
     */
    private boolean mWeChatPaying;
    /**
     * Set to true by any confirmed success (Alipay SDK, WeChat callback, server check, or the page
     * via nativePaySuccess) and never set back to false here, so one success in the session is
     * reported to the caller.
     */
    private boolean mPaySuccess;
    // 是否打开页面有错误，true表示有错误
    private boolean isError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = MainActivityLteRechargeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // initData must run before initView because the store URL includes the device looked up
        // from the intent extras.
        initODMActionBar();
        initData();
        initView();
    }

    /**
     * 修改页头栏背景颜色
     */
    private void initODMActionBar() {
        // Nothing is changed when the status bar cannot be themed; the ODM head colour is only
        // ever applied as a status bar tint.
        if (!StatusBarUtils.isStatusBarEnable(this)) {
            return;
        }
        // The ODM store settings are a JSON string; when it is empty no customisation is applied
        // and the default theme stays.
        String reduceODMData = ODMUtil.getJaLteStoreStr();

        if (!TextUtils.isEmpty(reduceODMData)) {
            JACloudStore cloudStore = JAGson.getInstance()
                    .fromJson(reduceODMData, JACloudStore.class);
            if (cloudStore == null || TextUtils.isEmpty(cloudStore.getHead_Bg())) {
                return;
            }
            String head_bg = cloudStore.getHead_Bg();
            if (TextUtils.isEmpty(head_bg)) {
                return;
            }
            // The stored colour may lack the leading hash, e.g. 336699 becomes #336699 so that
            // Color.parseColor accepts it.
            if (!head_bg.startsWith("#")) {
                head_bg = "#" + head_bg;
            }
            // Color.parseColor throws IllegalArgumentException on an unknown format; the catch
            // then leaves the default status bar in place.
            try {
                int colorId = Color.parseColor(head_bg);
                // The status bar is only restyled when the ODM colour differs from the inherited
                // theme colour.
                if (colorId != themeColorId) {
                    StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                    StatusBarUtils.setTranslucentStatus(this);
                    StatusBarUtils.setStatusBarColor(this, colorId);
                    StatusBarUtils.setStatusBarDarkTheme(this, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initData() {
        // Bound to the main looper because initData runs on the UI thread from onCreate.
        mHandler = new Handler();
        int nCore = 250;
        // A SynchronousQueue holds no tasks, so each submitted payment task must be taken by a
        // free or new thread rather than waiting in a queue.
        mCachedThreadPool = new LogThreadPoolExecutor(0, nCore, 30L,
                TimeUnit.SECONDS, new SynchronousQueue<>());

        // Registration has to happen before any WeChat payment starts, since the SDK's answer is
        // delivered through this listener.
        WeChatPayResultEvent.getInstance().setmOnWeChatPayResultListener(this);

        // Without the uid_key extra, or with a uid the device list does not know, mDeviceWrapper
        // stays null and the page opens without device parameters.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String uid = bundle.getString("uid_key");
            if (uid != null) {
                mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
            }
        }
    }

    private void initView() {
        // The error layout embeds the shared title bar; binding it gives access to that bar's back
        // button.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.commonNetworkError.getRoot());
        // In right-to-left locales both back arrows are turned 180 degrees so they point the other
        // way.
        if (View.LAYOUT_DIRECTION_RTL == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
            mBinding.commonLoad.back.setRotation(180);
            mCommonIncludeBinding.commonTitleBackFl.setRotation(180);
        }

        // Both back buttons go through onClickBack so the payment result is set before the
        // activity finishes.
        mBinding.commonLoad.back.setOnClickListener(view -> onClickBack());
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(view -> onClickBack());
        mBinding.commonNetworkError.reloadTv.setOnClickListener(v -> onReload());

        WebSettings webSettings = mBinding.iotshopWv.getSettings();
        webSettings.setDomStorageEnabled(true);// 必须要有, 否则网页不能使用localStorage等对象
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); /// setLoadWithOverviewMode only works if setUseWideViewPort is set to true
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the page load some plain HTTP subresources, such as images,
            // inside a secure page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Exposes JSBridge to the page as window.androidNative; its methods are called on a
        // WebView background thread, not the UI thread.
        mBinding.iotshopWv.addJavascriptInterface(new JSBridge(), "androidNative");
        mBinding.iotshopWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the page is enabled only when the app build is debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        mBinding.iotshopWv.setWebViewClient(new MyWebViewClient());
        mBinding.iotshopWv.setWebChromeClient(new MyWebChromeClient());

        // Resulting shape:
        // <host>/iotshopapp/index.html#/?access_token=T&app_bundle=B&goods_language=L&version_number=V&isIOS=false,
        // followed by the device fields when a device was found.
        StringBuilder param = new StringBuilder();
        param.append(VRCamOpenApi.getHostName());
        param.append(HOST_SUFFIX);
        param.append("index.html#/");
        param.append("?access_token=");
        param.append(UserCache.getInstance().getAccessToken());
        param.append("&app_bundle=");
        param.append(VRCamOpenApi.REAL_APP_BUNDLE);
        param.append("&goods_language=");
        param.append(LanguageUtil.getCloudLanguage());
        param.append("&version_number=");
        param.append(AppVersionUtil.getAppVersionName(this));
        param.append("&isIOS=false");

        if (mDeviceWrapper != null) {
            String deviceNickName = mDeviceWrapper.getInfo().getNickname();
            try {
                // URLEncoder encodes spaces as plus signs, which the replaceAll turns into %20,
                // e.g. Front Door becomes Front+Door and then Front%20Door; the other values are
                // appended without encoding.
                deviceNickName = URLEncoder.encode(deviceNickName, "UTF-8");
                deviceNickName = deviceNickName.replaceAll("\\+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            LTEAPI lteapi = mDeviceWrapper.getLTE();
            param.append("&iccid=").append(lteapi.getICCID());
            param.append("&eseeid=").append(mDeviceWrapper.getInfo().getEseeid());
            param.append("&device_name=").append(deviceNickName);
        }
        String url = param.toString();
        mBinding.iotshopWv.loadUrl(url);

        // Gives the reload button the store's reload text, gradient background and white text.
        mBinding.commonNetworkError.reloadTv.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_reload));
        mBinding.commonNetworkError.reloadTv.setBackground(getResources().getDrawable(R.drawable.person_shape_gradient));
        mBinding.commonNetworkError.reloadTv.setTextColor(getResources().getColor(R.color.src_white));

        // 隐藏掉 原本提供的标题部分
        TextView commonTitle = (TextView) findViewById(com.bravora.commonutils.R.id.common_title_tv);
        // Of the shared title bar only the back button stays visible; its title text is hidden.
        commonTitle.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from WeChat with a payment still open, the server is queried 1.5 seconds
        // later. If onWeChatPayResult arrives within that window it clears mWechatOrderId, and
        // verifyWeChatPay then only hides the spinner.
        if (mHandler != null
                && !TextUtils.isEmpty(mWechatOrderId)
                && mWeChatPaying) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWeChatPaying = false;
                    verifyWeChatPay();
                }
            }, 1500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping pending posts cancels a scheduled WeChat verification; nulling the field
            // makes network callbacks that arrive later return early.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mCachedThreadPool != null) {
            // shutdown lets an Alipay task that is already running finish; when it ends it finds
            // mHandler null or the activity destroyed and posts nothing.
            mCachedThreadPool.shutdown();
            mCachedThreadPool = null;
        }

        // 清除webView的缓存
        // 加载null内容
        if (mBinding.iotshopWv != null) {
            // The WebView is blanked, its history and cache cleared, detached from its parent and
            // only then destroyed, because it cannot be used after destroy.
            mBinding.iotshopWv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清除历史记录
            mBinding.iotshopWv.clearHistory();
            mBinding.iotshopWv.clearCache(true);
            // 移除WebView
            mBinding.iotshopWv.removeAllViews();
            ((ViewGroup) mBinding.iotshopWv.getParent()).removeView(mBinding.iotshopWv);
            // 销毁WebView
            mBinding.iotshopWv.destroy();
        }

        // CookieManager is process-wide, so removeAllCookie clears every cookie in the app's
        // WebView cookie store, including the store page's session.
        CookieSyncManager.createInstance(LteRechargeActivity.this);
        CookieManager.getInstance().removeAllCookie();

        // Dialogs still showing are dismissed so they do not outlive the window.
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
            mAlertDialog = null;
        }

        if (mPhoneDialog != null) {
            if (mPhoneDialog.isShowing()) {
                mPhoneDialog.dismiss();
            }
            mPhoneDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        // setResult has to come before super finishes the activity for the extra to reach the
        // caller.
        setResultCallback();
        super.onBackPressed();
    }

    private void setResultCallback() {
        Intent intent = new Intent();
        // RESULT_OK is used in every case; the caller reads the boolean extra to learn whether a
        // payment succeeded.
        intent.putExtra(BUNDLE_RECHARGE_RESULT, mPaySuccess);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request was interrupted, and then nothing happens.
        if (grantResults.length > 0) {
            switch (requestCode) {
                // Code 105: on a grant, with a WeChat order and signed parameters still held, the
                // payment resumes with the spinner shown; a denial, or a grant with no order
                // pending, shows the dialog that leads to permission settings.
                case 105:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && !TextUtils.isEmpty(mWechatOrderId)
                            && mCloudWeChatInfo != null) {
                        showLoading();
                        evocateWeChat();
                    } else {
                        showReadPhoneStateDialog();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the page's history; only on the first page does it
        // reach onBackPressed, which sets the result and closes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mBinding.iotshopWv.canGoBack()) {
            mBinding.iotshopWv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*******************************网络以及支付回调失败相关**********************————————————————————————————————————*/

    private void showAlertDialog() {
        // A destroyed activity has no window to attach the dialog to, so the call is dropped.
        if (isDestroyed()) {
            return;
        }
        // The dialog is created once and reused; its text and button are set each time it is
        // shown, after show().
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
        }
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
            mAlertDialog.setCanceledOnTouchOutside(false);
            // Single-button notice: cancel is hidden and confirm only dismisses.
            mAlertDialog.cancelBtn.setVisibility(View.GONE);
            mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, com.bravora.modulemain.R.color.src_c1));
            mAlertDialog.contentTv.setText(getSourceString(SrcStringManager.SRC_cloud_purchase_payment_fail_network));
            mAlertDialog.confirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAlertDialog.dismiss();
                }
            });
        }
    }

    private void checkReadPhonePermission() {
        // Without the permission the spinner is hidden and the permission requested; with it, the
        // WeChat payment starts at once.
        if (!PermissionUtil.isHasReadPhonePermission(this)) {
            dismissLoading();
            PermissionUtil.requestReadPhonePermission(LteRechargeActivity.this);
        } else {
            evocateWeChat();
        }
    }

    /*******************************支付宝相关**********************————————————————————————————————————*/

    private boolean isAlipayInstalled() {
        // Alipay counts as installed when some activity resolves a VIEW intent for this alipays
        // URI; resolveActivity returns null when none does.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    private void requestAlipay(final String orderId) {
        // mHttpTag holds the pending request's tag and is reset to 0 once the answer has been
        // handled on the UI thread.
        mHttpTag = OpenAPIManager.getInstance().getCloudController()
                .getAliSignOrder(VRCamOpenApi.REAL_APP_BUNDLE, orderId, CloudResultStatusInfo.class,
                        new JAResultListener<Integer, CloudResultStatusInfo>() {
                            @Override
                            public void onResultBack(final Integer integer, final CloudResultStatusInfo signInfo, IOException e) {
                                // The listener may fire after the activity is gone; a null handler
                                // means onDestroy has already run.
                                if (mHandler == null || isDestroyed()) {
                                    return;
                                }
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHttpTag = 0;
                                        // Success needs status 1 and no error description; the
                                        // signed order string then goes to the Alipay SDK along
                                        // with the page's order id.
                                        if (integer == 1 && TextUtils.isEmpty(signInfo.getError_description())) {
                                            evocateToAliPay(signInfo.getOrder_sign(), orderId);
                                        } else {
                                            dismissLoading();
                                            // A body carrying an error code shows the matching
                                            // server message as a toast; no body at all is treated
                                            // as a network failure and shows the alert dialog
                                            // unless the activity is finishing.
                                            if (signInfo != null) {
                                                JAToast.show(LteRechargeActivity.this
                                                        , ServerErrorCodeToString.getBackString(LteRechargeActivity.this
                                                                , signInfo.getError()));
                                            } else {
                                                if (!isFinishing()) {
                                                    showAlertDialog();
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        });
    }

    /**
     * payV2 blocks until the Alipay screen closes, so it runs on the thread pool and results are
     * posted back through mHandler.
     */
    public void evocateToAliPay(final String orderSign, final String alipayOrderId) {
        Runnable alipayRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(LteRechargeActivity.this);
                final Map<String, String> result = alipay.payV2(orderSign, true);

                if (mHandler == null || isDestroyed()) {
                    return;
                }
                // An empty result string is reported to the page as payment_failed for this order.
                if (TextUtils.isEmpty(result.get("result"))) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            mBinding.iotshopWv.loadUrl("javascript:payment_failed(\"" + alipayOrderId + "\")");
                        }
                    });
                } else {
                    try {
                        // 延时 2 秒后再通知页面
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The destroyed check is repeated because the activity may have closed during
                    // the two-second wait on the pool thread.
                    if (mHandler == null || isDestroyed()) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // Only resultStatus 9000 is reported to the page, as orderPaycall, and
                            // counted as success; any other status only hides the spinner.
                            if (Integer.parseInt(result.get("resultStatus")) == 9000) {
                                mBinding.iotshopWv.loadUrl("javascript:orderPaycall(\"" + alipayOrderId + "\")");
                                mPaySuccess = true;
                            }
                        }
                    });
                }
            }
        };

        // After onDestroy the pool is null or shut down and the payment is not started.
        if (mCachedThreadPool != null && !mCachedThreadPool.isShutdown()) {
            mCachedThreadPool.execute(alipayRunnable);
        }
    }

    /***************************微信支付相关*******************———————————————————————————————————————*/

    private void requestWeChatPay(final String orderId) {
        // Stored before the request so the id is available to the result callback and to onResume;
        // a failed sign request clears it again.
        mWechatOrderId = orderId;
        mHttpTag = OpenAPIManager.getInstance().getCloudController()
                .getWeChatSignOrder(VRCamOpenApi.REAL_APP_BUNDLE, orderId, CloudWeChatInfo.class,
                        new JAResultListener<Integer, CloudWeChatInfo>() {
                            @Override
                            public void onResultBack(final Integer integer, final CloudWeChatInfo cloudWeChatInfo, IOException e) {
                                if (mHandler == null || isDestroyed()) {
                                    return;
                                }
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHttpTag = 0;
                                        // On success the signed parameters are kept both for
                                        // evocateWeChat and for resuming after the permission
                                        // answer.
                                        if (integer == 1 && TextUtils.isEmpty(cloudWeChatInfo.getError_description())) {
                                            mCloudWeChatInfo = cloudWeChatInfo;
                                            evocateWeChat();
                                        } else {
                                            dismissLoading();
                                            mWechatOrderId = null;
                                            // Error handling mirrors requestAlipay, with the order
                                            // id already cleared so onResume will not try to
                                            // verify it.
                                            if (cloudWeChatInfo != null) {
                                                JAToast.show(LteRechargeActivity.this
                                                        , ServerErrorCodeToString.getBackString(LteRechargeActivity.this
                                                                , cloudWeChatInfo.getError()));
                                            } else {
                                                if (!isFinishing()) {
                                                    showAlertDialog();
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        });
    }

    private void evocateWeChat() {
        // Also called from onRequestPermissionsResult, so the parameters may already be gone; the
        // spinner is then hidden and nothing is sent.
        if (mCloudWeChatInfo == null) {
            dismissLoading();
            return;
        }
        Runnable wechatPayRunnable = new Runnable() {
            @Override
            public void run() {
                // The API object is created without an app id and registered with the one the
                // server returned, so the id comes from the signed order.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(LteRechargeActivity.this, null);
                wxapi.registerApp(mCloudWeChatInfo.getAppid());

                PayReq req = new PayReq();
                req.appId = mCloudWeChatInfo.getAppid();
                req.partnerId = mCloudWeChatInfo.getPartnerid();
                req.prepayId = mCloudWeChatInfo.getPrepayid();
                // Fixed package value for app payments; the other fields are copied unchanged from
                // the server's signed response, which the signature covers.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = mCloudWeChatInfo.getNonce_str();
                req.timeStamp = mCloudWeChatInfo.getTimestamp();
                req.sign = mCloudWeChatInfo.getSign();

                // sendReq returns false when the request could not be handed to WeChat, and the
                // spinner is then hidden.
                if (!wxapi.sendReq(req)) {
                    dismissLoading();
                }
            }
        };

        if (mCachedThreadPool != null && !mCachedThreadPool.isShutdown()) {
            // Set before submitting so that when the activity resumes after WeChat, onResume sees
            // a payment in progress.
            mWeChatPaying = true;
            mCachedThreadPool.execute(wechatPayRunnable);
        }
    }

    @Override
    public void onWeChatPayResult(int errCode) {
        // Runs when WeChat reports back; the signed parameters are dropped whatever the outcome.
        mCloudWeChatInfo = null;
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The script string is built here, before mWechatOrderId is cleared below, so it
                // still carries the order id, e.g. order 42 gives javascript:orderPaycall("42").
                weChatBackDelay("javascript:orderPaycall(\"" + mWechatOrderId + "\")");
                mPaySuccess = true;
                break;
            // A general error and a user cancel are both reported as payment_failed; other codes
            // send nothing to the page.
            case BaseResp.ErrCode.ERR_COMM:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                weChatBackDelay("javascript:payment_failed(\"" + mWechatOrderId + "\")");
                break;
        }
        // Clearing the id and flag means a later onResume skips verification, and a verification
        // already scheduled finds no id and only hides the spinner.
        mWechatOrderId = null;
        mWeChatPaying = false;
    }

    /**
     * 微信回调验证
     */
    private void weChatBackDelay(final String url) {
        // A null script only hides the spinner.
        if (url == null) {
            dismissLoading();
            return;
        }
        // Uses a new Handler on the calling thread's looper, so the caller must be on a thread
        // with one; after 2 seconds the script runs and the spinner is hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.iotshopWv.loadUrl(url);
                dismissLoading();
            }
        }, 2000);
    }

    private void verifyWeChatPay() {
        // With no open order, for example one already settled by onWeChatPayResult, only the
        // spinner is hidden.
        if (TextUtils.isEmpty(mWechatOrderId)) {
            dismissLoading();
            return;
        }
        // Asks the server for the order's payment state, covering returns from WeChat where no SDK
        // result has arrived.
        mHttpTag = OpenAPIManager.getInstance().getCloudController()
                .queryWeChatOrder(VRCamOpenApi.REAL_APP_BUNDLE, mWechatOrderId, CloudWeChatResultInfo.class,
                        new JAResultListener<Integer, CloudWeChatResultInfo>() {
                            @Override
                            public void onResultBack(final Integer integer, final CloudWeChatResultInfo paymentResult, IOException e) {
                                if (mHandler == null || isDestroyed()) {
                                    return;
                                }
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHttpTag = 0;
                                        dismissLoading();
                                        // Status 1 without an error description: msg 1 is success
                                        // and msg 0 failure, and any other msg sends nothing to
                                        // the page. A status other than 1, or an error
                                        // description, counts as failure.
                                        if (integer == 1) {
                                            if (paymentResult.getError_description() != null) {
                                                mBinding.iotshopWv.loadUrl("javascript:payment_failed(\"" + mWechatOrderId + "\")");
                                            } else {
                                                if (paymentResult.getMsg() == 1) {
                                                    mBinding.iotshopWv.loadUrl("javascript:orderPaycall(\"" + mWechatOrderId + "\")");
                                                    mPaySuccess = true;
                                                } else if (paymentResult.getMsg() == 0) {
                                                    mBinding.iotshopWv.loadUrl("javascript:payment_failed(\"" + mWechatOrderId + "\")");
                                                }
                                            }
                                        } else {
                                            mBinding.iotshopWv.loadUrl("javascript:payment_failed(\"" + mWechatOrderId + "\")");
                                        }
                                        // Cleared only after the scripts above are built, since
                                        // they read mWechatOrderId.
                                        mWechatOrderId = null;
                                        mCloudWeChatInfo = null;

                                    }
                                });
                            }
                        });
    }

    /*******************提示读取手机状态*****************—————————————————————————————————————————————————*/

    private void showReadPhoneStateDialog() {
        // Built and configured only on the first call; later calls reuse it and show it again if
        // it is hidden.
        if (mPhoneDialog == null) {
            mPhoneDialog = new CommonTipDialog(this);
            mPhoneDialog.show();
            mPhoneDialog.mContentTv.setText(SrcStringManager.SRC_cloud_phone_status);
            mPhoneDialog.setContentMargins(11, 38, 11, 27);
            mPhoneDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mPhoneDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_purchase_go_to);
            mPhoneDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPhoneDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // Confirm opens the app's permission settings; cancel and dismiss do nothing
                    // extra here.
                    PermissionUtil.gotoPermissionPage(LteRechargeActivity.this);
                }

                @Override
                public void dismiss(boolean confirm) {

                }

                @Override
                public void cancel(View v) {

                }
            });
        }
        if (!mPhoneDialog.isShowing()) {
            mPhoneDialog.show();
        }
    }

    /**
     * 点击后退键
     */
    @SuppressWarnings("unused")
    public void onClickBack() {
        // Sets the result before finish so the caller receives mPaySuccess.
        setResultCallback();
        finish();
    }

    @SuppressWarnings("unused")
    public void onReload() {
        // Reloads the current page; onPageStarted then resets the error flag for the new attempt.
        mBinding.iotshopWv.reload();
    }

    /***********************WEB VIEW***********———————————————————————————————————————————————————————————————————*/

    private class MyWebViewClient extends WebViewClient {
        /**
         * Each load start clears the error flag, shows the reload button and starts another
         * simulated progress thread.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isError = false;
            mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
            initProgress();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageFinished also runs after a failed load, so isError, set by the error
            // callbacks, decides which view is shown; without an error the page is still hidden if
            // the device has no network connection.
            if (!isError) {
                mBinding.commonNetworkError.reloadTv.setVisibility(View.GONE);
                if (NetworkUtil.isNetworkConnected(LteRechargeActivity.this)) {
                    mBinding.iotshopWv.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.GONE);
                } else {
                    mBinding.iotshopWv.setVisibility(View.GONE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_error_network));
                }
            } else {
                mBinding.commonNetworkError.reloadTv.setVisibility(View.GONE);
                mBinding.iotshopWv.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                // Any navigation to a URL containing iosnavgoback closes the screen with the
                // result instead of loading it; other URLs load normally.
                if (url.contains("iosnavgoback")) {
                    setResultCallback();
                    finish();
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient handling cancels the request, so the page is abandoned and
            // the error panel with its weak-network text and reload button is shown.
            super.onReceivedSslError(view, handler, error);
            mBinding.commonNetworkError.reloadTv.setVisibility(View.GONE);
            mBinding.iotshopWv.setVisibility(View.GONE);
            mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
            mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_network_weakness_prompt));
            mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
            isError = true;// 加载失败
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only host lookup, connect and timeout failures switch to the error panel; other
            // error codes leave the view as it is.
            if (errorCode == ERROR_HOST_LOOKUP
                    || errorCode == ERROR_CONNECT
                    || errorCode == ERROR_TIMEOUT) {
                Log.i(TAG, "onReceivedError: ");
                mBinding.iotshopWv.setVisibility(View.GONE);
                mBinding.commonNetworkError.reloadTv.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_error_network));
                mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                isError = true;
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The horizontal bar tracks the real load progress, reappears when a new load starts
            // and hides at 100.
            if (newProgress == 100) {
                mBinding.horizontalView.setVisibility(View.GONE);
            } else {
                if (mBinding.horizontalView.getVisibility() == View.GONE) {
                    mBinding.horizontalView.setVisibility(View.VISIBLE);
                }
                mBinding.horizontalView.setProgressValue(newProgress);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
    }

    /**
     * 播放进速
     */
    public void initProgress() {
        // Simulated progress on the commonLoad bar: 80 steps of 80 ms, about 6.4 seconds, stopping
        // at 80 whatever the real progress; a new thread starts on every page start.
        new Thread() {
            @Override
            public void run() {
                for (int i = 1; i <= 80; i++) {
                    try {
                        Thread.sleep(80);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mBinding.commonLoad.progress.setProgress(i);
                }
            }
        }.start();
    }

    /***********************JSBRIDGE*********公共接口*********——————————————————————————————————————————————————*/

    private class JSBridge {

        /**
         * Lets the page show the shared loading spinner while it waits on its own requests.
         */
        @JavascriptInterface
        public void nativeShowLoading() {
            showLoading();
        }

        @JavascriptInterface
        public void nativeDismissLoading() {
            dismissLoading();
        }

        @JavascriptInterface
        public void evocateAliPay(final String orderId) {
            // Runs on the WebView's JavaScript thread; when Alipay is missing, the page is told
            // through withoutAlipay, posted to the UI thread because WebView calls must happen
            // there.
            if (isAlipayInstalled()) {
                showLoading();
                requestAlipay(orderId);
            } else {
                if (mHandler == null || isDestroyed()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.iotshopWv.loadUrl("javascript:withoutAlipay(\"" + orderId + "\")");
                        dismissLoading();
                    }
                });
            }
        }

        @JavascriptInterface
        public void evocateWeChatPay(String orderId) {
            // Uses the application's shared WeChat API object; without WeChat installed a toast is
            // shown and no order is requested.
            if (!ApplicationHelper.getInstance().getWXApi().isWXAppInstalled()) {
                dismissLoading();
                JAToast.show(LteRechargeActivity.this, SrcStringManager.SRC_install_Wechat);
            } else {
                showLoading();
                requestWeChatPay(orderId);
            }
        }

        /**
         * Lets the page mark a success it confirmed itself, so the caller still receives true.
         */
        @JavascriptInterface
        public void nativePaySuccess() {
            mPaySuccess = true;
        }

        /**
         * The ODM store JSON is inserted unquoted as the argument of getODM, so the page receives
         * it as an object literal rather than a string.
         */
        @JavascriptInterface
        public void getODMData() {
            if (mHandler != null && !isDestroyed()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String reduceODMData = ODMUtil.getJaLteStoreStr();
                        mBinding.iotshopWv.loadUrl("javascript:getODM(" + reduceODMData + ")");
                    }
                });
            }
        }

    }
}
