/*
 * Shows the cloud storage and network store as a web page inside a WebView, and connects that page
 * to native payment, device and navigation code. init() reads the launching intent and creates the
 * presenter with the device uid and channel. It then builds a store URL from the entry type, the
 * user's token and language and a shop parameter, and loads it. The page calls native methods
 * through the JSBridge object registered as androidNative, and native code answers by loading
 * javascript: URLs that call page functions such as orderPaycall or getAvatar. MyWebViewClient and
 * MyWebChromeClient switch between the page, a loading overlay and an error layout, and they
 * intercept Alipay, WeChat and download links. Payment flags set by the bridge are read in
 * onResume to ask for the pay result, and mPayCloudSuit decides whether leaving sends the
 * CLOUD_STATE_CHANGED local broadcast.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.bradelor.moduleperson.databinding.PersonActivityCloudStoreBinding;
import com.bradelor.moduleperson.log.CloudStoreCollector;
import com.bradelor.moduleperson.log.CloudStoreCollectorV2;
import com.bradelor.moduleperson.log.CloudStoreLogger;
import com.bradelor.moduleperson.log.CloudStoreV2Logger;
import com.bradelor.moduleperson.log.IOTStoreCollector;
import com.bradelor.moduleperson.log.IOTStoreLogger;
import com.google.common.reflect.TypeToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvpbase.BaseMVPActivity;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ODMUtil;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.odm.round2.JACloudStore;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.activity.store.WebViewActivity;
import com.bravora.modulemain.mvpdisplay.contact.CloudStoreContact;
import com.bravora.modulemain.mvpdisplay.presenter.CloudStorePresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.io.BufferedInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 云存储商城界面（可在我的以及设备设置中入口进入）
 */
@Route(path = RouterPath.ModuleMain.CloudStoreActivity03)
public class CloudStoreActivity03 extends BaseMVPActivity<PersonActivityCloudStoreBinding>
        implements CloudStoreContact.IView {

    private final static String TAG = "CloudStoreActivity03";
    /**
     * The one type value FreeCloudStorage answers: the page gets an empty data array back for it,
     * and gets no reply for any other type.
     */
    private static final String ALREADY_SEE = "alreadySee";
    /**
     * Values for the shop query parameter: initView appends one of them when the URL has none yet,
     * and a shared device on a 4G account is always forced to the iot value.
     */
    private static final String CLOUD_SHOP = "cloud";
    private static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";
    private static final String IOT_SHOP = "iot";
    /**
     * Request code for the scan screen opened by exchangeMethod; onActivityResult passes that
     * screen's ExchangeResult string to the page's redemption function.
     */
    private static final int REQUEST_EXCHANGE_CLOUD = 1;
    /**
     * Request code for the WebViewActivity opened by OpenAlipayApp; the outcome of that payment is
     * asked of the user in onResume through isEasyAliPay rather than read from a result.
     */
    private static final int REQUEST_WEBVIEW = 2;

    /**
     * Dialog types for showAlertDialog: each value picks the text and button colours there, and
     * only TYPE_BIND_FAILURE and TYPE_BIND_SUCCESS_MOTION_CLOUD give the confirm button an action
     * beyond dismissing.
     */
    public static final int TYPE_TRIAL_SUCCESS = 0;
    public static final int TYPE_BIND_SUCCESS = 1;
    public static final int TYPE_BIND_FAILURE = 2;
    public static final int TYPE_BIND_SUCCESS_MOTION_CLOUD = 4;
    public static final int TYPE_NET_ERROR = 6;

    /**
     * Read from the from extra with a default of 0. initView maps it to a store path and extra
     * query parameters, and a value that matches no branch loads the host with only the fixed
     * parameters.
     */
    private int        mFromType      = -1;   // 页面入口
    private String     mEseeIdFromMain;       // 设备uid
    private int        mChannel;        // 设备传递的Channel
    /**
     * Channel count of the device found by uid. It stays 0 when no uid was passed, and it is sent
     * as channel_count for entry types 10, 13, 14 and 26.
     */
    private int        mChannelCount;
    /**
     * Device looked up from the uid extra. It is null when no uid was passed, and in that case
     * initView skips the shared-device iot override.
     */
    private DeviceWrapper wrapper;

    /**
     * Becomes true when a payment is reported, either by loadJSPayCall or by Pay_status with
     * status 0, and nothing sets it back to false. goBack, onClickBack, navGoBack and the
     * iosnavgoback link then send CLOUD_STATE_CHANGED before leaving.
     */
    private boolean mPayCloudSuit;

    /**
     * Created in initData with a Bundle holding the uid and channel; every bridge call and view
     * callback that reaches the presenter goes through this one instance.
     */
    private CloudStoreContact.Presenter mCloudStorePresenter;   // 云商城P层

    /**
     * A single dialog reused by showAlertDialog for every type; its text, colours and button
     * listeners are set again each time it is shown.
     */
    private AlertDialog mAlertDialog;   // 重新打开提示框
    /**
     * Built on the first showPayResult call only. Later calls re-show it and replace the button
     * listeners for the new payType, but the texts chosen at the first build stay.
     */
    private AlertDialog mPayResultDialog;   // 支付成功确认

    private LoadingDialog              mLoadingDialog;
    private CommonTipDialog            mCameraDialog;
    private CommonTipDialog            mPhoneDialog;   // 检测已读取手机状态类型提示
    /**
     * Cleared when each page starts and set by the error callbacks, so onPageFinished keeps the
     * error layout instead of showing the failed page.
     */
    private boolean isError = false; // 是否出错
    /**
     * Drives the fake progress bar of the loading overlay; onPageStarted replaces it on each page
     * start and onDestroy cancels it.
     */
    private ValueAnimator       mLoadAnimator;
    /**
     * From the web_full_status extra, true by default. When true, setODMColor lets content draw
     * under the status bar; when false, it paints the status bar white with dark icons.
     */
    private boolean fullTransparentMode;
    /**
     * Set the first time the presenter asks for the matching logger. onDestroy uploads the V2 and
     * IOT collectors only if these flags are set, while the base collector is uploaded on every
     * destroy.
     */
    private boolean hasUseCloudStoreV2Logger;
    private boolean hasUseIOTStoreLogger;
    /**
     * Mark that an easy payment left the app for Alipay or WeChat. onResume reads and clears them
     * to ask the user whether that payment went through.
     */
    private boolean isEasyAliPay;
    private boolean isEasyWeChatPay;

    /**
     * Log collectors that live as long as the activity; the presenter reaches them through
     * getLogger, getCloudStoreLogger and getIOTStoreLogger.
     */
    private final CloudStoreCollector mStoreCollector = new CloudStoreLogger();
    private final CloudStoreCollectorV2 mStoreCollectorV2 = new CloudStoreV2Logger();
    private final IOTStoreCollector mIOTCollector = new IOTStoreLogger();

    private CommonTipDialog m4GRechargeTipDialog;//4g 流量卡充值提示弹框

    //------------------------------------------------------------------------------------------------
    // -----------------------------------------初始化----------------------------------------------
    //------------------------------------------------------------------------------------------------

    /**
     * ODM适配Action_Bar
     */
    private void initODMActionBar() {

        // The ODM store config is a JSON string. When it is empty, or has no head background, the
        // default bar and reload-button styling is kept.
        String jaCloudStoreStr = ODMUtil.getJaCloudStoreStr();
        if (!TextUtils.isEmpty(jaCloudStoreStr)) {
            JACloudStore jaCloudStore = JAGson.getInstance().fromJson(jaCloudStoreStr, JACloudStore.class);
            if (jaCloudStore != null && !TextUtils.isEmpty(jaCloudStore.getHead_Bg())) {
                String headBgColor = jaCloudStore.getHead_Bg();
                String gradientStartColor = jaCloudStore.getGradient_color();
                String gradientEndColor = jaCloudStore.getGradient_color2();
                try {
                    if (!TextUtils.isEmpty(headBgColor)) {
                        // Stored colours may lack the leading hash that Color.parseColor needs;
                        // for example ff8800 becomes #ff8800 before parsing.
                        if (!headBgColor.startsWith("#")) headBgColor = "#" + headBgColor;
                        int color = Color.parseColor(headBgColor);
                        // The status bar is recoloured only when the head colour differs from the
                        // theme colour. A parse failure of either colour jumps to the catch, which
                        // skips the gradient step as well.
                        int color_themeL = Color.parseColor(JAODMManager.mJAODMManager.getJaodmConfigInfo().getThemeColor());
                        if (color != color_themeL) {
                            if (StatusBarUtils.isStatusBarEnable(this)) {
                                StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                                StatusBarUtils.setTranslucentStatus(this);
                                StatusBarUtils.setStatusBarColor(this, color);
                                //动态修改了状态栏颜色，就让状态栏文字的颜色为深色
                                StatusBarUtils.setStatusBarDarkTheme(this, true);
                            }
                        }
                    }
                    // When both gradient colours are set, the reload button gets a left-to-right
                    // gradient from the end colour to the start colour, with light text on top.
                    if (!TextUtils.isEmpty(gradientStartColor) && !TextUtils.isEmpty(gradientEndColor)) {
                        if (!gradientStartColor.startsWith("#")) gradientStartColor = "#" + gradientStartColor;
                        if (!gradientEndColor.startsWith("#")) gradientEndColor = "#" + gradientEndColor;
                        int startColor = Color.parseColor(gradientStartColor);
                        int endColor = Color.parseColor(gradientEndColor);
                        GradientDrawable backGradient;
                        if (1 == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
                            backGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                    new int[]{endColor, startColor});
                        } else {
                            backGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                    new int[]{endColor, startColor});
                        }
                        // dip2px converts the 15dp corner radius to pixels for this screen's
                        // density.
                        backGradient.setCornerRadius(DisplayUtil.dip2px(this, 15));

                        mBinding.commonNetworkError.reloadTv.setBackground(backGradient);
                        mBinding.commonNetworkError.reloadTv.setTextColor(getResources().getColor(R.color.src_text_c1));
                    }
                } catch (Exception e) {
                    // Any malformed colour makes parseColor throw IllegalArgumentException. The
                    // catch lets the screen open with whatever styling was applied before the
                    // failure.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Easy Alipay is checked before easy WeChat, and each flag is cleared before its dialog
        // opens, so one return to the screen shows at most one question. payType 2 or 1 makes the
        // dialog answer the page through EasyPaymentCall.
        super.onResume();
        if (isEasyAliPay) {
            isEasyAliPay = false;
            showPayResult(2);
        } else if (isEasyWeChatPay) {
            //调用了微信支付的功能，回到页面则显示是否确认支付的Dialog
            isEasyWeChatPay = false;
            showPayResult(1);
        } else {
            // With no easy payment pending, the presenter decides whether the ordinary WeChat
            // pay-result question (payType 0) is due.
            mCloudStorePresenter.checkShouldShowPayResult();
        }
    }

    @Override
    protected void onDestroy() {
        // The page's removelocs function is called, the WebView is emptied and its history and
        // cache cleared, and the view is detached from its parent before destroy() releases it.
        if (mBinding.cloudStoreWv != null) {
            mBinding.cloudStoreWv.loadUrl("javascript:removelocs()");
            mBinding.cloudStoreWv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mBinding.cloudStoreWv.clearHistory();
            mBinding.cloudStoreWv.clearCache(true);
            mBinding.cloudStoreWv.removeAllViews();
            ((ViewGroup) mBinding.cloudStoreWv.getParent()).removeView(mBinding.cloudStoreWv);
            mBinding.cloudStoreWv.destroy();
        }

        // CookieManager is a process-wide singleton, so this removes every WebView cookie in the
        // app, not only the store's; createInstance is needed on older platform versions before
        // cookies can be managed.
        CookieSyncManager.createInstance(CloudStoreActivity03.this);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.removeAllCookie();// Removes all cookies.

        // Open dialogs are dismissed here so none of them outlives the activity window.
        dismissLoading();
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        if (mPayResultDialog != null && mPayResultDialog.isShowing()) {
            mPayResultDialog.dismiss();
        }
        if (mPhoneDialog != null) {
            if (mPhoneDialog.isShowing()) mPhoneDialog.dismiss();
            mPhoneDialog = null;
        }

        if (m4GRechargeTipDialog != null) {
            if (m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.dismiss();
            }
            m4GRechargeTipDialog = null;
        }

        // Update listeners are removed before cancel so no late tick touches the binding after
        // destroy.
        if (mLoadAnimator != null) {
            mLoadAnimator.removeAllUpdateListeners();
            mLoadAnimator.cancel();
            mLoadAnimator = null;
        }
        // Logs gathered during this visit are uploaded once, when the activity is destroyed.
        mStoreCollector.upload();
        if (hasUseCloudStoreV2Logger) {
            mStoreCollectorV2.upload();
        }
        if (hasUseIOTStoreLogger) {
            mIOTCollector.upload();
        }
        super.onDestroy();
    }

    @Override
    protected PersonActivityCloudStoreBinding bindView() {
        return PersonActivityCloudStoreBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {
        // Registers the instance created in initData; mCloudStorePresenter is null until initData
        // has run.
        addToPresenters(mCloudStorePresenter);
    }

    @Override
    protected void init() {
        // Order matters: initData sets the presenter, the wrapper and the channel count that
        // initView reads when it builds the store URL.
        ARouter.getInstance().inject(this);
        initODMActionBar();
        initData();
        initView();
    }

    private void initData() {
        isError = false;
        Intent intent = getIntent();
        // Missing extras default to entry type 0, channel 0 and full transparent mode, and a
        // missing uid leaves mEseeIdFromMain null.
        mFromType = intent.getIntExtra("from", 0);
        mChannel = intent.getIntExtra("channel", 0);
        mEseeIdFromMain = intent.getStringExtra("uid_key");
        fullTransparentMode = intent.getBooleanExtra("web_full_status", true);
        // The presenter gets the uid and channel as arguments in a Bundle before it is registered.
        Bundle args = new Bundle();
        args.putString("uid_key", mEseeIdFromMain);
        args.putInt("channel", mChannel);
        // When a uid is passed but the device is not in the device list, the page closes at once
        // and returns before the presenter is created.
        if (mEseeIdFromMain != null) {
            wrapper = DeviceListManager.getDefault().findDevice(mEseeIdFromMain);
            if (wrapper == null) {
                closePage();
                return;
            }
            mChannelCount = wrapper.getChannelCount();
        }
        mCloudStorePresenter = new CloudStorePresenter();
        mCloudStorePresenter.setArguments(args);
    }

    public void closePage() {
        // When this is the only activity left in the task, the main screen is opened first so that
        // finishing does not leave the app with no screen.
        if (ApplicationHelper.getInstance().getCurrentTaskSize() == 1) {
            JALog.i(TAG, "start Main Aty");

            RouterUtil.build("/ModuleMain/X35MainActivity").navigation();
        }

        finish();
    }

    private void initView() {

        // 初始化点击事件
        bindBack();

        // Binds the title views inside the error layout; onProgressChanged later toggles its
        // bottom line.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.commonNetworkError.getRoot());

        mBinding.commonNetworkError.reloadTv.setText(SrcStringManager.SRC_me_cloudStore_reload);

        // Layout direction 1 means right-to-left; there the back arrow is turned 180 degrees so it
        // points the other way.
        if (1 == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
            mBinding.commonLoad.back.setRotation(180f);
        }

        // 初始化WebView
        WebSettings webSettings = mBinding.cloudStoreWv.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);   // Alipay has WebView issue when it's disabled
        webSettings.setBlockNetworkImage(false);    //false；如果JS需要网络图片
        webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100); //设置文本的缩放百分比，默认100%
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口

        if (Build.VERSION.SDK_INT >= 21) {
            // 在5.0上webview默认不允许混合模式,https中不能加载http资源,需要设置开启。
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 让JS跟Native能调用到对方的方法
        mBinding.cloudStoreWv.addJavascriptInterface(new JSBridge(), "androidNative");
        // Pages are never taken from the HTTP cache, so each load is fetched again from the
        // network.
        mBinding.cloudStoreWv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//加载无缓存
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging of WebView content is enabled only when the app is built
            // debuggable, as read from FLAG_DEBUGGABLE.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        // 设置WebViewClient和WebChromeClient，用于处理WebView内部的页面交互
        mBinding.cloudStoreWv.setWebViewClient(new MyWebViewClient());
        // These clients drive the loading overlay, the error layout and link interception.
        mBinding.cloudStoreWv.setWebChromeClient(new MyWebChromeClient());

        // 监听点击事件
        mBinding.commonNetworkError.reloadTv.setOnClickListener(this::onClickReload);
        // The loading overlay's back arrow closes the store through onClickBack, without stepping
        // back through the page history.
        mBinding.commonLoad.back.setOnClickListener(view -> onClickBack());

        // 加载云商城界面
        String host = VRCamOpenApi.getHostName();
        // url holds the store path and param the extra query parameters. param starts with &
        // because it is appended after the fixed parameters, which open with ?access_token.
        String url = "";
        String param = "&CloudDescription=true";
        // Each entry type picks a path and parameters. For example, type 24 with uid abc gives
        // &page=cloud&eseeid=abc, types 10, 14 and 26 send the uid, channel and channel count, and
        // 15 and 16 open order pages under the cloud shop path.
        if (mFromType == 12) {// 我的页面跳转到商城
            url += VRCamOpenApi.getCloudStorage();
            param = "";

        } else if (mFromType == 24) {// 云商城

            url += VRCamOpenApi.getCloudStorage();
            param = "&page=cloud";
            if (mEseeIdFromMain != null) {
                param += "&eseeid=" + mEseeIdFromMain;
            }
        } else if (mFromType == 33) {// 订购记录

            url += VRCamOpenApi.getCloudStorage();
            param = "&page=cloud";
        } else if (mFromType == 10 || mFromType == 14 || mFromType == 26) {// 加载套餐列表
            // 设备设置跳转到商城

            url += VRCamOpenApi.getCloudStorage();
            param = "&eseeid=" + mEseeIdFromMain + "&channel=" + mChannel + "&channel_count=" + mChannelCount;

        } else if (mFromType == 32) {//通道购买云存储

            url += VRCamOpenApi.getCloudStorage();

        } else if (mFromType == 15) {// 跳转到订单列表

            url = VRCamOpenApi.getCloudShop() + "src/OrderList/OrderList.html#/";
            param = "&eseeid=" + mEseeIdFromMain + "&service_channel=" + mChannel;

        } else if (mFromType == 16) {// 跳转到订单详情

            url += VRCamOpenApi.getCloudShop() + "src/OrderList/OrderListDetails.html#/";
            // orderId is the int field declared further down; its value is written into the URL as
            // a number.
            param = "&order_id=" + orderId;

        } else if (mFromType == 13) {// 设备设置续费

            url += VRCamOpenApi.getCloudStorage();
            // Renewal entry: the same device parameters as the package list, plus
            // renewal_fee=true.
            param = "&eseeid=" + mEseeIdFromMain + "&channel=" + mChannel + "&channel_count=" + mChannelCount + "&renewal_fee=true";

        } else if (mFromType == 18) {// 云商城

            url += VRCamOpenApi.getCloudShop();
        } else if (mFromType == 22) {// 网络商城

            url += VRCamOpenApi.getCloudShop() + "#/";
            // The network store takes its whole parameter string from the presenter.
            param = mCloudStorePresenter.getLteExtraParam();

        } else if (mFromType == 31) {//云存储长尾险服务进入云存储页面

            url += VRCamOpenApi.getCloudStorage();
            param = "&toCloudOrderList=true"; //跳转云存储订单列表页

        } else if (mFromType == 30) {//加设备提示界面进入云存储页面

            url += VRCamOpenApi.getCloudStorage();
            param = "&toFlowOrderList=true";  // 跳转网络流量订单列表页

        }else if (mFromType == 34) {//设备详情进入 商城通道选择界面

            url += VRCamOpenApi.getCloudStorage();
            param = "&shop=cloud";

        } else if (mFromType == 35) {//设备详情进入 商城通道选择界面

            url += VRCamOpenApi.getCloudStorage();
            param = "&shop=iot";

        } else if (mFromType == 40) {//设备详情进入 商城通道选择界面

            url += VRCamOpenApi.getCloudStorage();
            param = "&toCloudMall=true";

        } else if (mFromType == 44) {//兑换码

            url += VRCamOpenApi.getCloudStorage();
            param = "&toRedemptionCode=true";

        } else if (mFromType == 41) {//消息中心系统通知

            url += VRCamOpenApi.getCloudStorage();
            param = "&page=cloud";
        } else {
            param = "";
        }

        // A shop link cached for the user replaces the host and drops the path, while the entry
        // type's param is still appended.
        if (!TextUtils.isEmpty(UserCache.getInstance().getShopLink())) {
            host = UserCache.getInstance().getShopLink();
            url = "";
        }
        // The refer source from the intent is passed on as refermodel when it is present.
        String mRefer = getIntent().getStringExtra(ReferConstant.REFER_FROM);
        if (!TextUtils.isEmpty(mRefer)) {
            param += "&refermodel="+mRefer;
        }
        StringBuilder builder = new StringBuilder();
        // The token, bundle, language and version are appended as they are; only the user name is
        // URL-encoded. isIOS is always false on this platform.
        String url2Load = builder.append(host)
                .append(url)
                .append("?access_token=").append(UserCache.getInstance().getAccessToken())
                .append("&app_bundle=").append(VRCamOpenApi.REAL_APP_BUNDLE)
                .append("&goods_language=").append(LanguageUtil.getCloudLanguage())
                .append("&isIOS=").append(false)
                .append("&version_number=").append(AppVersionUtil.getAppVersionName(this))
                .append("&userName=").append(getUserNameEncoder())
                .append(param)
                .toString();

        // Store flags pick a default shop. With cloud and 4G both enabled, nothing is added. With
        // only cloud enabled, &shop=cloud is added; with only 4G, &shop=iot. A shop parameter
        // already set by type 34 or 35 is kept.
        if (HabitCache.enableCloudStore() && HabitCache.getIOT4G() == 1) {


        } else if (HabitCache.enableCloudStore() && HabitCache.getIOT4G() != 1) {
            if (builder.indexOf("&shop=") == -1) {
                builder.append("&shop=").append(CLOUD_SHOP);
            }

        } else if (!HabitCache.enableCloudStore() && HabitCache.getIOT4G() == 1) {
            if (builder.indexOf("&shop=") == -1) {
                builder.append("&shop=").append(IOT_SHOP);
            }

        }


        // For a shared device on a 4G account, any shop parameter is cut out and iot is appended.
        // For example, ...&shop=cloud&x=1 loses the text from &shop= up to the next &, becoming
        // ...&x=1&shop=iot.
        if (HabitCache.getIOT4G() == 1 && wrapper != null) {
            if (wrapper.isFromShare()) {
                int index = builder.lastIndexOf("&shop=");
                if(index > 0){
                    // 去掉已有的shop参数，改为iot
                    int paramEnd = builder.indexOf("&", index + 1);
                    builder.delete(index, paramEnd == -1 ? builder.length() : paramEnd);
                }
                builder.append("&shop=").append(IOT_SHOP);
            }
        }

        // url2Load was taken from the builder before the shop changes, so it is read again here.
        url2Load = builder.toString();

        mBinding.cloudStoreWv.loadUrl(url2Load);

    }


    private String getUserNameEncoder() {
        // Spaces, which URLEncoder writes as +, are turned into %20; for example a b becomes
        // a%20b. If encoding fails, an empty name is sent.
        String userName = "";
        try {
            userName = URLEncoder.encode(UserCache.getInstance().getUserName(), "utf-8");
            userName = userName.replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return userName;
    }

    // 日志输出时去掉URL中的参数
    private static String stripQuery(String url) {
        if (url == null) return null;
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    //------------------------------------------------------------------------------------------------
    // ------------------------------------------IView---------------------------------------------
    //------------------------------------------------------------------------------------------------
    @Override
    public void showPayResult(final int payType) {
        // A finishing or destroyed activity cannot show a window, so the request is dropped.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        String content = "";

        // On the first build, ODM style asks the WeChat paid or unpaid question and other styles
        // ask a generic yes or no about completion. The dialog is shown during the build so its
        // views exist before they are styled.
        if (mPayResultDialog == null) {
            mPayResultDialog = new AlertDialog(this);
            mPayResultDialog.show();
            mPayResultDialog.setCanceledOnTouchOutside(false);
            mPayResultDialog.cancelBtn.setVisibility(View.VISIBLE);
            mPayResultDialog.confirmBtn.setVisibility(View.VISIBLE);
            mPayResultDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_c1));
            mPayResultDialog.cancelBtn.setTextColor(ContextCompat.getColor(this, R.color.common_utils_black_20_transparent));
            String confirm = "";
            String cancel = "";
            if (ListConstants.ODM_STYLE) {
                mPayResultDialog.alertRootLayout.setBackgroundResource(R.drawable.common_utils_shape15_dialog_white_bg);
                mPayResultDialog.line.setVisibility(View.VISIBLE);
                mPayResultDialog.dividerLine.setVisibility(View.VISIBLE);
                content = getSourceString(SrcStringManager.SRC_cloud_confirm_wechat_pay_question);
                confirm = getSourceString(SrcStringManager.SRC_cloud_payment_paid);
                mPayResultDialog.confirmBtn.setTextColor(getResources().getColor(R.color.wxpay_back));
                cancel = getSourceString(SrcStringManager.SRC_cloud_payment_unpaid);


            } else {
                content = getSourceString(SrcStringManager.SRC_cloud_payment_be_completed);
                confirm = getSourceString(SrcStringManager.SRC_yes);
                cancel = getSourceString(SrcStringManager.SRC_no);
            }
            mPayResultDialog.confirmBtn.setText(confirm);
            mPayResultDialog.cancelBtn.setText(cancel);

            mPayResultDialog.contentTv.setText(content);
        }
        // Only later calls reach here with the dialog hidden, because the first build already
        // showed it.
        if (!mPayResultDialog.isShowing()) {
            mPayResultDialog.show();
        }
        // payType 1：微信轻松支付，2：支付宝轻松支付，0：微信支付
        mPayResultDialog.cancelBtn.setOnClickListener(v -> {
            mPayResultDialog.dismiss();
            switch (payType) {
                case 1:
                case 2:
                    mBinding.cloudStoreWv.loadUrl("javascript:EasyPaymentCall(0)");
                    break;
                case 0:
                    mCloudStorePresenter.setOrderResult(2);
                    mCloudStorePresenter.uploadPayInfo(1, 0, "未支付", "/cloud/wxpay");
                    break;
            }
        });
        mPayResultDialog.confirmBtn.setOnClickListener(v -> {
            mPayResultDialog.dismiss();
            switch (payType) {
                case 1:
                case 2:
                    mBinding.cloudStoreWv.loadUrl("javascript:EasyPaymentCall(1)");
                    break;
                case 0:
                    mCloudStorePresenter.verifyWeChatPay();
                    break;
            }
        });

    }

    @Override
    public void showAlertDialog(int type, String eseeid, int channel) {
        // Same dialog with no dismiss listener.
        showAlertDialog(type, null, eseeid, channel);
    }

    @Override
    public void showBindFailureRetry() {
        showToast(getSourceString(SrcStringManager.SRC_binding_failure_retry));
    }

    @Override
    public void showBindCloudResult(boolean success) {
        // Success shows a short toast; failure opens the bind-failure dialog, whose confirm button
        // leads to the cloud service page.
        if (success) {
            showOpenSuccessToast();
        } else {
            showAlertDialog(TYPE_BIND_FAILURE, null, "", 0);
        }
    }

    /**
     * 显示开通成功的信息
     */
    public void showOpenSuccessToast() {
        // The loading dialog is closed first so the toast is not hidden behind it.
        dismissLoading();
        AlertToast toast = new AlertToast(this);
        toast.setImageResource(R.mipmap.icon_add_succeed_white);
        toast.setImageText(getSourceString(SrcStringManager.SRC_cloud_purchase_cloud_video_open_success));
        toast.show();
    }

    /**
     * Activity退出时发送本地广播
     */
    private void goBack() {
        // While the error layout is visible, back leaves the store directly, returning the result,
        // instead of navigating inside the page.
        if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() == View.VISIBLE) {
            Log.i(TAG, "onBackPressed -->出错 ");
            if (mPayCloudSuit) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CLOUD_STATE_CHANGED"));
            }
            finishWithResult();
        } else {
            // With history, the current URL decides the step. Goods list pages leave the store,
            // several pages are handed to their own JavaScript back functions, the goods details
            // page calls goMallPage and also goes back one entry, and any other page goes back in
            // history.
            if (mBinding.cloudStoreWv.canGoBack()) {
                Log.i(TAG, "onBackPressed url --> " + stripQuery(mBinding.cloudStoreWv.getUrl()));
                if (mBinding.cloudStoreWv.getUrl().contains("src/Goods/Goods.html") ||
                        mBinding.cloudStoreWv.getUrl().contains("GoodsDetailsFromDevice")) {//返回上一页面
                    if (mPayCloudSuit) {
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CLOUD_STATE_CHANGED"));
                    }
                    finishWithResult();
                } else if (mBinding.cloudStoreWv.getUrl().contains("OrderDetails.html")) {
                    mBinding.cloudStoreWv.loadUrl("javascript:goOrderPage()");
                } else if (mBinding.cloudStoreWv.getUrl().contains("OrderListDetails.html")) {
                    mBinding.cloudStoreWv.loadUrl("javascript:baycall()");
                } else if (mBinding.cloudStoreWv.getUrl().contains("src/Appeal/AppealList.html")) {
                    mBinding.cloudStoreWv.loadUrl("javascript:goBackGoods()");
                } else if (mBinding.cloudStoreWv.getUrl().contains("src/Appeal/AppealDetails.html")) {
                    mBinding.cloudStoreWv.loadUrl("javascript:goBackOrderListDetails()");
                } else if (mBinding.cloudStoreWv.getUrl().contains("src/OrderList/OrderList.html")) {
                    mBinding.cloudStoreWv.loadUrl("javascript:baycodey()");
                } else if (mBinding.cloudStoreWv.getUrl().contains("src/GoodsDetails/GoodsDetails.html")) { //连续购买流量商品时，商品列表页面单独处理
                    mBinding.cloudStoreWv.loadUrl("javascript:goMallPage()");
                    mBinding.cloudStoreWv.goBack();
                } else if (mBinding.cloudStoreWv.getUrl().contains("src/Redemption/Redemption.html")) {//兑换码页面返回键
                    mBinding.cloudStoreWv.loadUrl("javascript:showWin()");
                } else if (mBinding.cloudStoreWv.getUrl().contains("src/Appeal/AppealAdd.html")) {
                    mBinding.cloudStoreWv.loadUrl("javascript:goAppealList()");
                } else if(mBinding.cloudStoreWv.getUrl().contains("src/Details/Details.html")) {//云服务详情页面
                    mBinding.cloudStoreWv.loadUrl("javascript:backgoods()");
                } else {
                    mBinding.cloudStoreWv.goBack();
                }
            } else {
                if (mPayCloudSuit) {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CLOUD_STATE_CHANGED"));
                }
                finishWithResult();
            }
        }
    }

    private void finishWithResult() {
        // Returns the channel and the last payment result from setPayResult with RESULT_OK, then
        // leaves through closePage, so a task with only this activity still reaches the main
        // screen.
        Intent intent = new Intent();
        intent.putExtra("Channel", mChannel);
        intent.putExtra("PayResult", payResult);
        setResult(RESULT_OK, intent);
        closePage();
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same page-aware steps as the page's own back request.
        goBack();
    }

    // 点击重新打开按钮
    void onClickReload(View view) {
        // Without network only a toast is shown. With page history, the page's Disconnected
        // function handles the retry; otherwise the whole page reloads.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.network_anomalies));
        } else {
            //补充 重新加载网页
            if (mBinding.cloudStoreWv.canGoBack()) {
                mBinding.cloudStoreWv.loadUrl("javascript:Disconnected()");
            } else {
                mBinding.cloudStoreWv.reload();
            }
        }
    }

    // 点击返回按钮
    public void onClickBack() {
        // Unlike goBack, this leaves at once, without consulting page history or returning a
        // result.
        if (mPayCloudSuit) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("CLOUD_STATE_CHANGED"));
        }
        JALog.i(TAG, "onClickBack");
        closePage();
    }

    int orderId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the exchange scan result is handled. JSONObject.quote escapes quotes and
        // backslashes so the code is passed as one JS string, and the call is posted to run after
        // the current callback returns.
        if (requestCode == REQUEST_EXCHANGE_CLOUD) {
            if (resultCode == RESULT_OK) {
                final String result = data.getStringExtra("ExchangeResult");
                Log.d(TAG, "exchange result: " + result);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.cloudStoreWv.loadUrl("javascript:redemption(" + JSONObject.quote(result) + ")");
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 105 is the phone state permission. When granted, the presenter continues the
        // WeChat launch; when denied, loading is closed and a dialog explains how to grant it.
        if (grantResults != null && grantResults.length > 0) {
            switch (requestCode) {
                case 105:// 读取手机状态权限
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        mCloudStorePresenter.evocateToWeChat();
                    } else {
                        dismissLoading();
                        showReadPhoneStateDialog();
                    }
                    break;
            }
        }
    }

    private void showNoCameraDialog() {
        // Built once and reused. Confirm opens the app's permission settings; cancel and dismiss
        // add nothing beyond closing.
        if (mCameraDialog == null) {
            mCameraDialog = new CommonTipDialog(this);
            mCameraDialog.show();
            mCameraDialog.mContentTv.setText(SrcStringManager.SRC_permissions_camera_photos);
            mCameraDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mCameraDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            mCameraDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    PermissionUtil.gotoPermissionPage(CloudStoreActivity03.this);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean fromUser) {

                }
            });
        }
        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }

    private void showReadPhoneStateDialog() {
        // Built once and reused. Confirm opens the app's permission settings so the phone state
        // permission can be granted by hand.
        if (mPhoneDialog == null) {
            mPhoneDialog = new CommonTipDialog(this);
            mPhoneDialog.show();
            mPhoneDialog.mContentTv.setText(SrcStringManager.SRC_cloud_phone_status);
            mPhoneDialog.setContentMargins(11,38,11,27);
            mPhoneDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mPhoneDialog.mConfirmBtn.setText(SrcStringManager.SRC_cloud_purchase_go_to);
            mPhoneDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPhoneDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    PermissionUtil.gotoPermissionPage(CloudStoreActivity03.this);
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean fromUser) {

                }
            });
        }
        if (!mPhoneDialog.isShowing()) {
            mPhoneDialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void loadJSPayFailed(String message) {
        if (mBinding.cloudStoreWv == null) {
            return;
        }
        // All-digit messages go as JS numbers and others as quoted strings, for example
        // payment_failed(123) or payment_failed("timeout"). An empty message counts as digits only
        // and gives payment_failed() with no argument.
        if (TextUtils.isDigitsOnly(message)) {
            mBinding.cloudStoreWv.loadUrl("javascript:payment_failed(" + message + ")");
        } else {
            mBinding.cloudStoreWv.loadUrl("javascript:payment_failed(" + JSONObject.quote(message) + ")");
        }
    }

    @Override
    public void loadJSPayFailedMsg(String message) {
        if (mBinding.cloudStoreWv == null) {
            return;
        }

        // Same number or string choice as loadJSPayFailed, sent to the page's exceptionPrompt.
        if (TextUtils.isDigitsOnly(message)) {
            mBinding.cloudStoreWv.loadUrl("javascript:exceptionPrompt(" + message + ")");
        } else {
            mBinding.cloudStoreWv.loadUrl("javascript:exceptionPrompt(" + JSONObject.quote(message) + ")");
        }

    }

    @Override
    public void loadJSPayCall(String tradeNO) {
        if (mBinding.cloudStoreWv == null) {
            return;
        }
        // A digit-only trade number is passed as a number and any other as a quoted string.
        if (TextUtils.isDigitsOnly(tradeNO)) {
            mBinding.cloudStoreWv.loadUrl("javascript:orderPaycall(" + tradeNO + ")");
        } else {
            mBinding.cloudStoreWv.loadUrl("javascript:orderPaycall(" + JSONObject.quote(tradeNO) + ")");
        }
        // Reporting a trade number marks a payment as made, so leaving the page later broadcasts
        // CLOUD_STATE_CHANGED.
        if (!mPayCloudSuit) {
            mPayCloudSuit = true;
        }
    }

    @Override
    public void loadJSPayUpload(String orderId, int payType, int success, String failCause, String sign) {
        if (mBinding.cloudStoreWv == null) {
            return;
        }
        // Builds {"payInfo":{orderId,payType,success,failCause,sign}} with Gson, whose toString
        // escapes the strings, and passes it to pay_result_H5 as an object literal.
        JsonObject param = new JsonObject();
        param.addProperty("orderId", orderId);
        param.addProperty("payType", payType);
        param.addProperty("success", success);
        param.addProperty("failCause", failCause);
        param.addProperty("sign", sign);

        JsonObject params = new JsonObject();
        params.add("payInfo", param);

        mBinding.cloudStoreWv.loadUrl("javascript:pay_result_H5(" + params + ")");
    }

    private boolean payResult;

    @Override
    public void setPayResult(boolean success) {
        // Kept until the page is left; finishWithResult returns it as PayResult.
        payResult = success;
    }

    @Override
    public void trialCloudStatus(boolean status, String eseeid, int channel) {
        // Only a successful trial opens a dialog; TYPE_TRIAL_SUCCESS shows no content text, only
        // the confirm and cancel buttons.
        if (status) {
            //云视频成功界面回调
            showAlertDialog(CloudStoreActivity03.TYPE_TRIAL_SUCCESS, null, eseeid, channel);
        }
    }

    @Override
    public void setODMColor() {
        TextView textView = findViewById(R.id.common_title_tv);
        ImageView imageView = findViewById(R.id.common_title_back_iv);
        TextView right_tv = findViewById(R.id.common_title_right_tv);
        // In right-to-left layouts the back arrow is rotated so it points the other way.
        if (1 == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
            imageView.setRotation(180f);
        }
        textView.setText("");
        textView.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        right_tv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        imageView.setImageResource(R.mipmap.arrow_left);
        // X35 style draws a white navigation bar. Its contrast scrim is turned off from API 29,
        // and dark navigation icons are set from API 26, where the light-navigation flag exists.
        if (ListConstants.X35_STYLE_ENABLED) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 29)
                getWindow().setNavigationBarContrastEnforced(false);
            getWindow().setNavigationBarColor(Color.WHITE);
            if (Build.VERSION.SDK_INT >= 26) {
                int flag = getWindow().getDecorView().getSystemUiVisibility();
                flag |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flag);
            }
        }

        findViewById(com.bravora.commonutils.R.id.common_title_bottom_line).setVisibility(View.VISIBLE);
        // Without status-bar control the title keeps its defaults.
        if (!StatusBarUtils.isStatusBarEnable(this)){
            return;
        }
        // In full transparent mode the root no longer fits system windows. The load layout fits
        // them itself, and the error layout is padded by the status bar height so its content
        // stays below the bar.
        if (fullTransparentMode) {
            StatusBarUtils.setRootViewFitsSystemWindows(this,false);
            mBinding.commonLoad.layoutLoad.setFitsSystemWindows(true);
            mBinding.commonNetworkError.webViewErrorLl.setPadding(0,
                    StatusBarCompatUtil.getStatusBarHeight(this),0,0);
        }else {

            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.setStatusBarColor(CloudStoreActivity03.this, Color.WHITE);
            //状态栏字体颜色
            StatusBarUtils.setStatusBarDarkTheme(CloudStoreActivity03.this, true);
        }
    }

    private void changeToFullMode(boolean darkTheme){
        // Called from the page's setFullScreen: the status bar turns fully transparent with dark
        // icons, and the root padding is cleared so the page draws under the bar.
        StatusBarCompatUtil.setStatusBarFullTransparent(CloudStoreActivity03.this, true);
        //状态栏字体颜色
        StatusBarUtils.setStatusBarDarkTheme(CloudStoreActivity03.this,darkTheme);
        StatusBarUtils.setRootViewFitsSystemWindowsClearPadding(this,false);
    }

    private void closeFullMode(){
        // Called from the page's removeFullScreen: the status bar turns white again while the root
        // padding stays cleared.
        StatusBarCompatUtil. setStatusBarColor(CloudStoreActivity03.this,Color.WHITE);
        StatusBarUtils.setRootViewFitsSystemWindowsClearPadding(this,false);
    }

    @Override
    public CloudStoreCollector getLogger() {
        return mStoreCollector;
    }

    @Override
    public CloudStoreCollectorV2 getCloudStoreLogger() {
        // Handing out the V2 collector marks it for upload in onDestroy.
        hasUseCloudStoreV2Logger = true;
        return mStoreCollectorV2;
    }

    @Override
    public IOTStoreCollector getIOTStoreLogger() {
        // Handing out the IOT collector marks it for upload in onDestroy.
        hasUseIOTStoreLogger = true;
        return mIOTCollector;
    }


    //------------------------------------------------------------------------------------------------
    // -----------------------------------------IView---------------------------------------------
    //------------------------------------------------------------------------------------------------

    @Override
    public void showLoading() {
        // Created on first use and shown only if it is hidden; nothing is shown once the activity
        // is finishing.
        if (isFinishing()) return;
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if(!mLoadingDialog.isShowing()) mLoadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void dismissPayResultDialog() {
        if (mPayResultDialog != null && mPayResultDialog.isShowing()) {
            mPayResultDialog.dismiss();
        }
    }

    //------------------------------------------------------------------------------------------------
    // ---------------------------------------内部类-------------------------------------------------
    //------------------------------------------------------------------------------------------------

    // 处理WebViewClient的事件
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // WebViewClient callbacks arrive on the UI thread, so runOnUiThread runs this block
            // immediately.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reset for each page so an earlier failure does not hide this one.
                    isError = false;
                    if (isFinishing()) return;
                    // The loading overlay is not drawn over an error layout that is already
                    // showing.
                    if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() != View.VISIBLE) {
                        mBinding.commonLoad.layoutLoad.setVisibility(View.VISIBLE);
                    }

                    if (mLoadAnimator != null) {
                        mLoadAnimator.removeAllUpdateListeners();
                        mLoadAnimator.cancel();
                    }
                    // Fake progress runs from 10 to 90 over 15 seconds, about 5.3 points a second.
                    // It stops short of 100 because only onPageFinished ends the loading state.
                    mLoadAnimator = ValueAnimator.ofInt(10, 90);
                    mLoadAnimator.setDuration(15 * 1000);
                    mLoadAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            if (isFinishing()) return;
                            int value = (int) animation.getAnimatedValue();
                            mBinding.commonLoad.progress.setProgress(value);
                            // Each tick checks connectivity, so losing the network during a load
                            // swaps to the error layout without waiting for the WebView to fail.
                            if (!NetworkUtil.isNetworkConnected(CloudStoreActivity03.this)) {
                                //页面加载中，网络断开，显示网络连接失败
                                mBinding.cloudStoreWv.setVisibility(View.GONE);
                                mBinding.commonLoad.layoutLoad.setVisibility(View.GONE);
                                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                                mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_network_weakness_prompt));
                            }
                        }
                    });
                    mLoadAnimator.start();

                }
            });
            // The query is stripped so the token does not reach the log.
            Log.d(TAG, "onPageStarted: url-->" + stripQuery(url));

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i(TAG, "onPageFinished: url-->" + stripQuery(url));
            if (isFinishing()) return;
            // On the goods list and order list pages the overlay stays up and the animator keeps
            // running; every other page hides the overlay and stops the animation here.
            if (!url.contains("src/Goods/Goods.html") && !url.contains("src/OrderList/OrderList.html") &&
                    !url.contains("src/OrderList/OrderListDetails.html")) {
                mBinding.commonLoad.layoutLoad.setVisibility(View.GONE);
                if (mLoadAnimator != null) {
                    mLoadAnimator.cancel();
                }
            }
            // With no recorded error, the page is shown when the network is up and the network
            // error text is shown when it is down.
            if (!isError) {

                if (NetworkUtil.isNetworkConnected(CloudStoreActivity03.this)) {
                    mBinding.cloudStoreWv.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.GONE);
                } else {
                    mBinding.cloudStoreWv.setVisibility(View.GONE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_network_weakness_prompt));
                }
            } else {
                // 加载失败
                mBinding.cloudStoreWv.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            Log.d(TAG, "Gray url is  " + url);
            // Every navigation clears isEasyAliPay; only the Alipay app-launch branch sets it
            // again.
            isEasyAliPay = false;
            if (url == null) return false;

            // For Alipay URLs, a missing app gives a toast and blocks the load. Otherwise the
            // Alipay SDK's payInterceptorWithUrl may take the URL and later call back with a
            // return URL, which is loaded on the UI thread. If the SDK declines, a
            // platformapi/startapp link opens the Alipay app, and onResume then asks for the
            // result.
            if (url.contains("alipay") || url.contains("alipays")) {
                if (!mCloudStorePresenter.isAlipayInstalled()) {
                    showToast(SrcStringManager.SRC_Cloud_storage_service_install_alipay);
                    return true;
                }
                //If the return value is true, the URL intercepting process is completed.
                if (new PayTask(CloudStoreActivity03.this).payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(H5PayResultModel result) {
                        final String resultUrl = result.getReturnUrl();
                        if (TextUtils.isEmpty(resultUrl)) return;
                        CloudStoreActivity03.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("Gray", "return url--->" + resultUrl);
                                view.loadUrl(resultUrl);
                            }
                        });
                    }
                })) {
                    return true;
                }
                if (url.contains("platformapi/startapp")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    isEasyAliPay = true;
                    return true;
                }
            }
            // Links to .apk files go to an outside app to download instead of loading in the page.
            if (url.endsWith(".apk")) {//打开第三方app下载
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }

            if (url.contains("wx.tenpay.com")) {
                //授权的应用在WEB端跳转到微信进行微信支付，在手机支付完成后，需要返回到授权应用中，通过设置Refer解决
                Map<String, String> extraHeaders = new HashMap<>();
                // The header carries the store host as Referer, and the URL is loaded in this
                // WebView instead of being handed to WebView's default handling.
                extraHeaders.put("Referer", VRCamOpenApi.getHostName());
                mBinding.cloudStoreWv.loadUrl(url, extraHeaders);
                return true;
            }

            // WeChat pay links open the WeChat app. If no app handles them, startActivity throws,
            // a toast asks the user to install WeChat, and the URL falls through the checks below
            // to the final return true, which blocks the load.
            if (url.contains("weixin://wap/pay?prepayid")) {

                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    showToast(SrcStringManager.SRC_install_Wechat);
                }
            }

            // WeChat business links are handed to the WeChat app in the same way.
            if(url.contains("weixin://dl/business/?")){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }

            // iosnavgoback and iospushviewcontroller are page signals to leave the store; only
            // iosnavgoback sends the state broadcast first.
            if (url.contains("iosnavgoback")) {
                if (mPayCloudSuit) {
                    LocalBroadcastManager.getInstance(CloudStoreActivity03.this).sendBroadcast(new Intent("CLOUD_STATE_CHANGED"));
                }
                closePage();
                return true;
            } else if (url.contains("iospushviewcontroller")) {
                closePage();
                return true;
            } else {
                // http and https URLs load in this WebView: below API 26 through an explicit
                // loadUrl, and from API 26 by returning false. Any other scheme is blocked by
                // returning true.
                if (url.startsWith("http") || url.startsWith("https")) {
                    //打印输出要跳转的链接
                    Log.i(TAG, "shouldOverrideUrlLoading: " + url);
                    //如果是8.0以下的系统，就直接进行跳转
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        view.loadUrl(url);
                        return true;
                    }
                    return false;
                }
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Favicon requests for sub-resources get the bundled icon_loading.png, so they never
            // reach the server. If the asset cannot be opened, null lets the WebView fetch as
            // usual.
            if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
                try {
                    return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("icon_loading.png")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The older String overload does the same for any URL containing /favicon.ico,
            // compared in lower case.
            if (url.toLowerCase().contains("/favicon.ico")) {
                try {
                    return new WebResourceResponse("image/png", null, new BufferedInputStream(view.getContext().getAssets().open("icon_loading.png")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Only host lookup, connect and timeout errors switch to the network error layout with
            // a reload button; other error codes leave the page as it is.
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
                Log.i(TAG, "onReceivedError: " + errorCode);
                mBinding.cloudStoreWv.setVisibility(View.GONE);
                mBinding.commonLoad.layoutLoad.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);

                mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_network_weakness_prompt));
                mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                isError = true;
            }

        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statuscode = errorResponse.getStatusCode();
            Log.i(TAG, "onReceivedHttpError: url-->" + request.getUrl() + ", " + statuscode);

            // Only 404 responses are acted on; other HTTP error codes are only logged.
            if (404 == statuscode) {
                Log.i(TAG, "onReceivedHttpError: statuscode-->" + statuscode);

                //子资源（如favicon）的404不算页面的404错误
                if (!request.isForMainFrame()
                        || request.getUrl().toString().contains("/device/device?method=list_v3")) {
                    Log.i(TAG, "onReceivedHttpError: 子资源请求错误，不做处理");
                } else {
                    mBinding.cloudStoreWv.setVisibility(View.GONE);
                    mBinding.commonLoad.layoutLoad.setVisibility(View.GONE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_1));
                    // A 404 hides the reload button, so the error layout offers no retry of a
                    // missing page.
                    if (statuscode == 404) {
                        mBinding.commonNetworkError.reloadTv.setVisibility(View.GONE);
                    } else {
                        mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                    }

                    isError = true;
                }
            }
        }

    }


    // 处理WebChromeClient的事件
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is drawn only while the error layout is up, so a reload shows a thin bar
            // and hides the title bottom line until it reaches 100.
            if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() == View.VISIBLE) {//加载出错才显示加载进度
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
        public void onReceivedTitle(final WebView view, final String title) {
            super.onReceivedTitle(view, title);
            // Below API 23 there is no onReceivedHttpError, so the page title is checked for 404,
            // 500 or Error instead.
            if (Build.VERSION.SDK_INT < 23) {
                if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                    Log.i(TAG, "onReceivedTitle: title--->" + title);
                    mBinding.cloudStoreWv.setVisibility(View.GONE);
                    mBinding.commonLoad.layoutLoad.setVisibility(View.GONE);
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

    /**
     * Object exposed to the page as androidNative. Its methods run on the WebView's JavaScript
     * thread, not the UI thread, so the ones that touch views, dialogs or the WebView post to
     * runOnUiThread, while calls that only reach the presenter run directly.
     */
    public class JSBridge {

        /**
         * 获取设备缩略图
         */
        @JavascriptInterface
        public void getDeviceId(String result) {
            // Expects {"type":...,"arr":[uid,...]}; getThumb collects the thumbnails and returns
            // them through getAvatar with the same type. Malformed JSON is swallowed, and the page
            // gets no reply.
            try {
                JSONObject jsonObject = new JSONObject(result);
                String type = jsonObject.getString("type");
                JSONArray idArray = jsonObject.getJSONArray("arr");
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < idArray.length(); i++) {
                    ids.add(idArray.getString(i));
                }
                getThumb(type, ids, new ArrayList<>());
            } catch (JSONException ignored) {
            }
        }

        @JavascriptInterface
        public void jumpOutside(final String url) {
            // When the ODM config enables the recharge alert, the user must confirm before the app
            // leaves for the URL; otherwise the URL opens at once.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            runOnUiThread(() -> {
                if (JAODMManager.mJAODMManager.getJaMe().isRechargeAlertEnable()) {
                    showRechargeAlertDialog(intent);
                } else {
                    IntentUtils.startActivity(CloudStoreActivity03.this, intent);
                }
            });
        }

        @JavascriptInterface
        public void jumpOutsideWithType(String url, int browserType) {
            // browserType 2 opens the URL in the app's own H5 screen; any other value hands it to
            // an outside app.
            if (browserType == 2) {
                BaseCommonH5Activity.startActivity(CloudStoreActivity03.this, url, null);
            } else {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                IntentUtils.startActivity(CloudStoreActivity03.this, intent);
            }
        }

        /**
         * 通过H5页面来触发发起支付宝支付
         */
        @JavascriptInterface
        public void evocateAliPay(String orderID, String goodsType) {
            // The presenter starts the Alipay payment for the order; goodsType is passed through
            // unchanged.
            mCloudStorePresenter.evocateAliPay(orderID, goodsType);
        }

        @JavascriptInterface
        public void evocateWeChatPay(String orderID, String goodsType) {
            // The presenter starts the WeChat payment; onRequestPermissionsResult continues it
            // with evocateToWeChat if it asks for the phone state permission.
            mCloudStorePresenter.evocateWeChat(orderID, goodsType);
        }

        /**
         * 通过h5拉起支付
         */
        @JavascriptInterface
        public void evocateAliPay_Third(String orderId, final int code) {
            // Third-party Alipay and WeChat payments pass the page's code through to the presenter
            // unchanged.
            mCloudStorePresenter.evocateAliPayThird(orderId, code);
        }

        @JavascriptInterface
        public void evocateWeChatPay_Third(String orderId, final int code) {
            mCloudStorePresenter.evocateWeChatPayThird(orderId, code);
        }

        @JavascriptInterface
        public void gotoCloudIntroduce() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        /**
         * 获取当前设备的固件版本信息
         */
        @JavascriptInterface
        public void getDeviceModel(final String eseeid, String tutkid, String verify, final int channel, String user, String pwd) {
            //调用获取设备型号
            mCloudStorePresenter.getDeviceModel(eseeid, channel);
        }

        /**
         * 获取目前的所有设备的类型
         */
        @JavascriptInterface
        public void getCacheDeviceType() {

            // The presenter's answer comes back to the page through loadCallTypePage or
            // loadCallDataPage.
            mCloudStorePresenter.getCacheDeviceType();
        }

        /**
         * 连接设备
         *
         * @param eseeid  设备eseeID
         * @param channel 通道号
         */
        @JavascriptInterface
        public void connectDevice(final String eseeid, String tutkid, String verify, final int channel) {
            // Only the uid and channel reach the presenter; when the device comes online, the page
            // is told through loadConnectPage.
            mCloudStorePresenter.connectDevice(eseeid, channel);
        }

        /**
         * 加载指定的URL
         */
        @JavascriptInterface
        public void loadUrl(final String tmpUrl) {
            // The page passes a path relative to the cloud shop; for example, src/X.html becomes
            // host plus cloud shop path plus src/X.html, with no token parameters added.
            final String url = VRCamOpenApi.getHostName() + VRCamOpenApi.getCloudShop() + tmpUrl;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    Log.i(TAG, "run --url: " + url);
                    mBinding.cloudStoreWv.loadUrl(url);
                }
            });
        }

        /**
         * 按返回键时，回退到原界面
         */
        @JavascriptInterface
        public void navGoBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Same exit as onClickBack: broadcast if a payment was made, then closePage.
                    if (mPayCloudSuit) {
                        LocalBroadcastManager.getInstance(CloudStoreActivity03.this).sendBroadcast(new Intent("CLOUD_STATE_CHANGED"));
                    }
                    closePage();
                }
            });
        }

        /**
         * 按返回键时，回退到云列表界面
         */
        @JavascriptInterface
        public void navGoCloudList() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Finishes without a result, without the broadcast and without the main-screen
                    // check in closePage.
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void GoHelpPage(String esseid) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens the support center in feedback mode for the given uid.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("feedback", true);
                    bundle.putString("esee_id", esseid);
                    RouterUtil.build("/ModulePerson/SupportCenterActivity").with(bundle).navigation();
                }
            });
        }

        /**
         * H5显示loading弹窗
         */
        @JavascriptInterface
        public void nativeShowLoading() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });

        }

        /**
         * H5dismiss loading弹窗
         */
        @JavascriptInterface
        public void nativeDismissLoading() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            });
        }

        /**
         * 绑定设备
         *
         * @param eseeid  设备eseeID
         * @param channel 通道号
         */
        @JavascriptInterface
        public void bindDevice(final String eseeid, final String channel, String tutkid) {
            setResult(RESULT_OK);//设备添加后，返回CloudListActivity刷新设备列表
            // channel arrives as a string here, unlike the int channel of the other device calls.
            mCloudStorePresenter.handleBindDevice(eseeid, channel);
        }

        @JavascriptInterface
        public void showHelp() {
        }

        /**
         * 试用设备
         *
         * @param eseeid       设备eseeID
         * @param channel      通道号
         * @param isFromPerson 是否是从新用户计数进入开通试用设备
         */
        @JavascriptInterface
        public void trialDevice(final String eseeid, final int channel, String tutkid, final boolean isFromPerson) {
            // The presenter handles the trial; on success it calls back trialCloudStatus, which
            // shows the trial dialog.
            mCloudStorePresenter.handleTrialDevice(eseeid, channel, isFromPerson);
        }

        /**
         * H5页面传递的错误信息显示在页面Toast上显示
         */
        @JavascriptInterface
        public void showToast(final String noticeStr) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The bridge method has the same name, so the activity's showToast is called
                    // through CloudStoreActivity03.this.
                    CloudStoreActivity03.this.showToast(noticeStr);
                }
            });
        }

        /**
         * 更多的方式入口（下单成功跳入）
         */
        @JavascriptInterface
        public void exchangeMethod() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    // Opens the scan screen in exchange mode for REQUEST_EXCHANGE_CLOUD;
                    // onActivityResult sends the scanned code back to the page's redemption
                    // function.
                    SmartScanUtil.routeHelper(CloudStoreActivity03.this,success -> RouterUtil.build("/ModuleDevice/SmartScanActivity")
                            .withBoolean("cloudExchange", true)
                            .withBoolean("otherAddWay", false)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(CloudStoreActivity03.this,REQUEST_EXCHANGE_CLOUD));
                }
            });
        }

        /**
         * 获取ODM信息
         */
        @JavascriptInterface
        public void getODMData() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    // Adds statusBarHeight in dp to the ODM config map; for example, 72px at
                    // density 3 gives 24. If parsing fails, the config string is sent unchanged,
                    // inserted into getODM as an object literal.
                    String jaCloudStoreStr = ODMUtil.getJaCloudStoreStr();
                    try {
                        Map<String, String> map = JAGson.getInstance().fromJson(jaCloudStoreStr, new TypeToken<Map<String, String>>() {}.getType());
                        int statusBarHeight = StatusBarCompatUtil.getStatusBarHeight(CloudStoreActivity03.this);
                        map.put("statusBarHeight", (int) DisplayUtil.px2dip(CloudStoreActivity03.this,statusBarHeight) + "");
                        jaCloudStoreStr = JAGson.getInstance().toJson(map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "H5 ODM str--->" + jaCloudStoreStr);
                    mBinding.cloudStoreWv.loadUrl("javascript:getODM(" + jaCloudStoreStr + ")");
                }
            });
        }

        /**
         * 求购数据埋点上报服务器
         */
        @JavascriptInterface
        public void CloudBuried_point(final String key) {
            Log.e(TAG, "CloudBuried_point: "+key );
            // A null key is dropped before it reaches the presenter.
            if (key == null)
                return;
            // 验证数据上送
            mCloudStorePresenter.cloudBuriedPoint(key);
        }

        /**
         * 轻松支付请求
         * @param order_id         订单id
         * @param order_name       商品名称
         * @param order_price      订单金额
         * @param order_type       商品标识（云存储、流量、物联网等）
         */
        @JavascriptInterface
        public void EasyWeChatPayV2(String order_id, String order_name, String order_price, String order_type, String extData) {
            // The flag is set after the presenter call, so returning from WeChat shows the pay
            // question with payType 1. EasyWeChatPay is the same call with null extData.
            mCloudStorePresenter.evocateEasyWeChatPay(order_id, order_name, order_price, order_type, extData);
            isEasyWeChatPay = true;
            isEasyAliPay = false;
        }
        @JavascriptInterface
        public void EasyWeChatPay(String order_id, String order_name, String order_price, String order_type) {
            EasyWeChatPayV2(order_id,order_name,order_price,order_type,null);
        }

        @JavascriptInterface
        public void OpenAlipayApp(String url) {
            // The Alipay URL opens in the in-app WebViewActivity, and the flags make onResume ask
            // with payType 2 on return.
            Intent intent = new Intent(CloudStoreActivity03.this, WebViewActivity.class);
            intent.putExtra("url", url);
            isEasyAliPay = true;
            isEasyWeChatPay = false;
            startActivityForResult(intent, REQUEST_WEBVIEW);
        }


        /**
         * C层上报支付状态和信息
         *
         * @param deviceid
         * @param productid
         * @param statu         上报H5支付状态，只有为“0”时，支付成功；不为“0”时，支付状态未知或者支付失败
         * @param payType       是否支持续费的表示
         */

        @JavascriptInterface
        public void Pay_status(String deviceid, String productid, int statu, int payType) {
            // Status 0 means paid; once mPayCloudSuit is true, a later non-zero status does not
            // reset it.
            mCloudStorePresenter.recordLogAndUpload(deviceid, productid, statu, payType);
            if (!mPayCloudSuit) {
                mPayCloudSuit = statu == 0;
            }
        }

        /**
         * 连续支付
         * @param orderid   订单号
         * @param payType   支付方式 0：微信，1：支付宝
         * @param goodsType 商品类型
         */
        @JavascriptInterface
        public void continuousPackagePay(String orderid,int payType,String goodsType){
            // The page's payType 0 becomes 1 and its payType 1 becomes 2 for requestPaySign; other
            // values are ignored. The third argument 1 and the empty payment id are fixed here.
            if (payType == 0){
                mCloudStorePresenter.requestPaySign(orderid,1,1,goodsType,"");
            }else if (payType == 1){
                mCloudStorePresenter.requestPaySign(orderid,2,1,goodsType,"");
            }
        }

        /**
         * 流量充值自动续费(微信)
         * @param orderid   订单号
         * @param payType   支付方式 0：微信，1：支付宝
         * @param goodsType 商品类型
         * @param paymentId 签约契约ID
         */
        @JavascriptInterface
        public void flowRechargeAutomaticRenewal(String orderid,int payType,String goodsType,String paymentId){
            // Only payType 0 is forwarded, mapped to 1 with the contract's payment id; any other
            // payType does nothing.
            if (payType == 0){
                mCloudStorePresenter.requestPaySign(orderid,1,1,goodsType,paymentId);
            }
        }

        /**
         * 4G自动续订(支付宝)
         * @param orderid   订单号
         * @param paymentId 签约契约ID
         */
        @JavascriptInterface
        public void fourGAutoRenewAli(String orderid,String paymentId){
            // Sends payType 2 with the fixed goods type iot and the contract's payment id.
            mCloudStorePresenter.requestPaySign(orderid,2,1,"iot",paymentId);
        }

        @JavascriptInterface
        public void onClickBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A back request from the page follows the same URL-based steps as the system
                    // back key.
                    goBack();
                }
            });
        }

        @JavascriptInterface
        public void goAppLogin() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Turns the local API off, finishes every activity and opens the login screen
                    // with clear-top and single-top flags.
                    OpenAPIManager.getInstance().enableLocalAPI(false);
                    ApplicationHelper.getInstance().finishAllActivity();

                    RouterUtil.build("/ModuleLogin/MainLoginActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(CloudStoreActivity03.this);
                }
            });
        }

        @JavascriptInterface
        public void addDeviceByScan() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // USE_UNION_ENTRANCE chooses between the scan screen and the add-device type
                    // list.
                    if (DisplayUtil.USE_UNION_ENTRANCE) {
                        SmartScanUtil.routeHelper(CloudStoreActivity03.this, success -> RouterUtil.build("/ModuleDevice/SmartScanActivity")
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigation(CloudStoreActivity03.this));
                    } else {
                        RouterUtil.navigation("/ModuleDevice/AddDeviceTypeActivity");
                    }
                }
            });
        }

        @JavascriptInterface
        public void addDeviceByScanCode() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (DisplayUtil.USE_UNION_ENTRANCE) {
                        SmartScanUtil.routeHelper(CloudStoreActivity03.this, success -> RouterUtil.build("/ModuleDevice/SmartScanActivity")
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigation(CloudStoreActivity03.this));
                    } else {
                        RouterUtil.navigation("/ModuleDevice/AddDeviceTypeActivity");
                    }
                    // Unlike addDeviceByScan, the store is closed after navigating.
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void CloudBuriedPoint(String result, int moduleCode, int clickCode) {
            // Passes the page's result with its module and click codes to the presenter as they
            // are.
            mCloudStorePresenter.cloudBuriedPoint(result, moduleCode, clickCode);
        }

        @JavascriptInterface
        public void FreeCloudStorage(final String type, String nameArr) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;
                    JsonObject param = new JsonObject();
                    param.addProperty("type", type);
                    // Only alreadySee gets an answer, an empty data array; nameArr is not read.
                    if (TextUtils.equals(ALREADY_SEE, type)) {
                        param.add("data", new JsonArray());
                        mBinding.cloudStoreWv.loadUrl("javascript:CallFreeCloudStorage(" + param + ")");
                    }
                }
            });
        }

        @JavascriptInterface
        public void setFullScreen() {
            Log.w(TAG, "setFullScreen: ");
            // The page asks for full screen; the status bar change runs on the UI thread.
            runOnUiThread(()->changeToFullMode(true));
        }

        @JavascriptInterface
        public void removeFullScreen() {
            Log.w(TAG, "removeFullScreen: ");
            runOnUiThread(()->closeFullMode());
        }

        @JavascriptInterface
        public void ContinuousPay(String param){
            // Expects {payType, orderid, goodsType, paymentId?}. payType is passed unmapped,
            // unlike in continuousPackagePay, and a missing required field makes the call do
            // nothing.
            try {
                JSONObject jsonObject = new JSONObject(param);
                int payType = jsonObject.getInt("payType");
                String orderid = jsonObject.getString("orderid");
                String goodsType = jsonObject.getString("goodsType");
                String paymentId = jsonObject.optString("paymentId",null);
                mCloudStorePresenter.requestPaySign(orderid,payType,1,goodsType,paymentId);
            } catch (JSONException ignored) {
            }
        }

        @JavascriptInterface
        public void JumpToWeChatMiniProgram(String param){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // optString and optInt give an empty string and 0 for missing keys. The
                        // failure callback is set before openMini, so a failed launch falls back
                        // to outUrl, or to a toast when outUrl is empty.
                        JSONObject jsonObject = new JSONObject(param);
                        String id = jsonObject.optString("id");
                        String path = jsonObject.optString("path");
                        String outUrl = jsonObject.optString("outUrl");
                        int browserType = jsonObject.optInt("browserType");
                        WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
                            @Override
                            public void onFailed() {
                                if (TextUtils.isEmpty(outUrl)) {
                                    showToast(getSourceString(SrcStringManager.SRC_H5_jump_recharge_failed));
                                } else {
                                    if (browserType == 2) {
                                        BaseCommonH5Activity.startActivity(CloudStoreActivity03.this, outUrl, null);
                                    } else {
                                        Uri uri = Uri.parse(outUrl);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        IntentUtils.startActivity(CloudStoreActivity03.this, intent);
                                    }
                                }
                            }
                        });
                        WeChatMiniProgramUtil.getInstance().openMini(CloudStoreActivity03.this,id, path);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    // 加载缩略图到WebView
    private class ThumbClz {
        /**
         * One thumbnail entry for getAvatar: img is a Base64 image, or an empty string when there
         * is no thumbnail.
         */
        private String eseeid;
        private String img;
    }

    private void getThumb(final String type, final List<String> ids, final List<ThumbClz> result) {
        // The base case sends every collected entry to getAvatar in one call, posted to the UI
        // thread because this runs on the JavaScript thread.
        if (ids == null || ids.isEmpty()) {
            runOnUiThread(() -> {
                if (isFinishing()) return;
                JsonObject param = new JsonObject();
                param.addProperty("type", type);
                JsonArray idArray = new JsonArray();
                if (result != null && result.size() > 0) {
                    for (ThumbClz clz : result) {
                        JsonObject id = new JsonObject();
                        id.addProperty("eseeid", clz.eseeid);
                        id.addProperty("img", clz.img);
                        idArray.add(id);
                    }
                }
                param.add("eseeidImg", idArray);
                String js = "javascript:getAvatar(" + param + ")";
                mBinding.cloudStoreWv.loadUrl(js);
            });
            return;
        }


        // Takes one uid from the front of the list per step, so the list passed in is emptied. For
        // ids [a,b], the result becomes [a,b] and getAvatar receives {type,
        // eseeidImg:[{eseeid:a,img:...},{eseeid:b,img:...}]}.
        String eseeid = ids.remove(0);
        ThumbClz thumbClz = new ThumbClz();
        thumbClz.eseeid = eseeid;
        thumbClz.img = "";
        result.add(thumbClz);

        // Reads the stored thumbnail of channel 0; a missing or unreadable file leaves img empty.
        ThumbInfo thumb = ThumbManager.getInstance().getThumb(eseeid, 0);
        if (thumb != null && thumb.getPath() != null) {
            String path = thumb.getPath();
            String imgBase64 = FileUtil.readImageFileToBase64String(path);
            if (!TextUtils.isEmpty(imgBase64)) {
                thumbClz.img = imgBase64;
            }
        }
        // Each uid adds one level of recursion, so the depth equals the number of ids.
        getThumb(type, ids, result);

    }

    /**
     * 通知云商城界面改变列表状态为在线
     */
    @Override
    public void loadConnectPage(final int type) {
        // Calls the page's online function with the type as a number.
        mBinding.cloudStoreWv.loadUrl("javascript:online(" + type + ")");
    }

    @Override
    public void loadCallDataPage(String data) {
        // data is inserted without quoting, so it must already be a JavaScript expression such as
        // a JSON object.
        mBinding.cloudStoreWv.loadUrl("javascript:calldata(" + data + ")");
    }

    @Override
    public void loadCallTypePage(String type) {
        // type is inserted without quoting, like data in loadCallDataPage.
        mBinding.cloudStoreWv.loadUrl("javascript:calltype(" + type + ")");
    }

    //------------------------------------------------------------------------------------------------
    // ---------------------------------------内部方法------------------------------------------------
    //------------------------------------------------------------------------------------------------

    /**
     * 绑定返回按钮
     */
    private void bindBack() {
        // The title back button closes the store without consulting page history or sending the
        // broadcast.
        View back = findViewById(com.bravora.commonutils.R.id.common_title_back_fl);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JALog.i(TAG, "onClickBack");
                CloudStoreActivity03.this.closePage();
            }
        });

        // In right-to-left layouts the back button is rotated to point the other way.
        if (1 == TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())) {
            back.setRotation(180f);
        }
    }

    private String getSourceString(int resId) {
        return getResources().getString(resId);
    }

    private void showAlertDialog(final int type, DialogInterface.OnDismissListener listener, final String eseeid, final int channel) {
        // Loading is closed first. A dialog that is already showing keeps its content, but it
        // still gets the new dismiss listener, which is set before that check.
        if (isFinishing() || isDestroyed())
            return;
        dismissLoading();
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog(this);
        }
        mAlertDialog.setOnDismissListener(listener);
        if(mAlertDialog.isShowing()  || isDestroyed() || isFinishing()){
            return;
        }
        mAlertDialog.show();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.cancelBtn.setVisibility(View.VISIBLE);
        mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_c1));

        String confirm = getSourceString(SrcStringManager.SRC_confirm);
        String cancel = getSourceString(SrcStringManager.SRC_cancel);
        String content = "";
        // Content per type: trial success has no text, and bind success and network error hide the
        // cancel button. Motion-cloud binding and failure rename the confirm button; all types
        // start from Confirm and Cancel.
        switch (type) {
            case TYPE_TRIAL_SUCCESS://开通云视频成功
                break;
            case TYPE_BIND_SUCCESS://绑定成功
                content = getSourceString(SrcStringManager.SRC_cloud_tips_text_8);
                mAlertDialog.cancelBtn.setVisibility(View.GONE);
                mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.src_text_c1));
                break;
            case TYPE_BIND_SUCCESS_MOTION_CLOUD://绑定移动侦测报警云服务
                content = getSourceString(SrcStringManager.SRC_cloud_video_on_off_prompt);
                confirm = getSourceString(SrcStringManager.SRC_devicelist_go_to_open);
                mAlertDialog.cancelBtn.setTextColor(ContextCompat.getColor(this, R.color.common_utils_src_c11));
                mAlertDialog.confirmBtn.setTextColor(ContextCompat.getColor(this, R.color.wxpay_back));
                break;
            case TYPE_BIND_FAILURE://绑定失败
                content = getSourceString(SrcStringManager.SRC_cloud_purchase_video_open_fail);
                confirm = getSourceString(SrcStringManager.SRC_cloud_purchase_go_to);
                mAlertDialog.cancelBtn.setTextColor(ContextCompat.getColor(this, R.color.common_utils_black_20_transparent));
                break;
            case TYPE_NET_ERROR://网络错误
                content = getSourceString(SrcStringManager.SRC_cloud_purchase_payment_fail_network);
                mAlertDialog.cancelBtn.setVisibility(View.GONE);
                break;
        }

        mAlertDialog.contentTv.setText(content);
        mAlertDialog.confirmBtn.setText(confirm);
        mAlertDialog.cancelBtn.setText(cancel);

        // Only bind failure (go to the cloud service) and motion-cloud binding (open detection
        // alarm settings for the uid and channel) act on confirm; every other type only dismisses.
        mAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                switch (type) {
                    case TYPE_BIND_FAILURE://绑定失败
                        mCloudStorePresenter.gotoCloudService();
                        break;
                    case TYPE_BIND_SUCCESS_MOTION_CLOUD://绑定移动侦测报警云服务
                        mCloudStorePresenter.gotoDetectionAlarmActivity(eseeid, channel);
                        break;
                }
            }
        });
        mAlertDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
    }

    private void showRechargeAlertDialog(Intent intent){
        // A listener holding this intent is made on each call, and an existing dialog receives it,
        // so confirm opens the latest URL rather than an earlier one.
        CommonTipDialog.ClickListener clickListener = new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (m4GRechargeTipDialog != null){
                    m4GRechargeTipDialog.dismiss();
                }
                IntentUtils.startActivity(CloudStoreActivity03.this,intent);
            }

            @Override
            public void cancel(View view) {
                if (m4GRechargeTipDialog != null){
                    m4GRechargeTipDialog.dismiss();
                }
            }

            @Override
            public void dismiss(boolean fromUser) {
            }
        };
        if (m4GRechargeTipDialog == null) {
            show4GRechargeTipsDialog(clickListener);
        } else {
            m4GRechargeTipDialog.setClickListener(clickListener);
            if (!m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.show();
            }
        }
    }

    private void show4GRechargeTipsDialog(CommonTipDialog.ClickListener clickListener) {
        // Shows the dialog first so its views exist, then sets the texts and the listener.
        m4GRechargeTipDialog = new CommonTipDialog(this);
        m4GRechargeTipDialog.show();
        m4GRechargeTipDialog.showCancelBtn();
        m4GRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        m4GRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_4g_recharge_tips_comfirm);
        m4GRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_4g_recharge_tips);
        m4GRechargeTipDialog.setClickListener(clickListener);
    }

}
