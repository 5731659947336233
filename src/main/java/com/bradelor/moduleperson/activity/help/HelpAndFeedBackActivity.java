/*
 * Hosts a web-based help and feedback page in a WebView and connects it to native features.
 * initView builds the page URL from intent extras, cached user data and theme JSON, then
 * MyWebViewClient and MyWebChromeClient switch between a loading overlay, the page and an error
 * panel. The page calls JSBridge for analytics events, back navigation, theme data and HTTP
 * requests; replies come back through sendDataToH5. File inputs on the page go through permission
 * checks, a camera/album popup and Luban compression, and the compressed files are returned to
 * filePathCallback. Every exit path clears the temporary image directory and then finishes through
 * the ACTIVITY_FINISH message.
 */
package com.bradelor.moduleperson.activity.help;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.ActivityHelpAndFeedBackBinding;
import com.bradelor.moduleperson.dialog.CameraSelectPopupWindow;
import com.bradelor.moduleperson.log.HelpAndFeedBackCollector;
import com.bradelor.moduleperson.log.HelpAndFeedBackLogger;
import com.google.gson.Gson;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.HelpFeedbackInfo;
import com.dalvafen.http.pojo.HelpImageResponInfo;
import com.dalvafen.http.pojo.HelpRequestInfo;
import com.dalvafen.http.pojo.HelpTextResponInfo;
import com.dalvafen.http.pojo.HttpRepetTextResponInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.CommonConstant;
import com.bravora.commonutils.helper.Glide4Engine;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ODMUtil;
import com.bravora.commonutils.odm.round2.JACloudStore;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Registered with the router under the person-module help-and-feedback path. The activity is its
 * own popup-item listener and also the file-chooser callback that MyWebChromeClient forwards to.
 */
@Route(path = RouterPath.ModulePerson.HelpAndFeedBackActivity)
public class HelpAndFeedBackActivity extends BaseActivity
        implements CameraSelectPopupWindow.onPopItemClickLinner, OpenFileChooserCallBack {

    private static final String TAG = "HelpAndFeedBackActivity";

    /**
     * Request codes for the camera capture and the album picker. onActivityResult accepts only
     * these two values, so they must stay distinct from each other and from any other request code
     * the base class uses.
     */
    private static final int REQUEST_CODE_TAKE_CAMERA = 8738;
    private static final int REQUEST_CODE_PICK_IMAGE = 4369;

    /**
     * Intent extra read in initView with a default of -1. A value equal to FEED_BACK_DEV_OFFLINE
     * (0) selects the device-offline feedback styling and drops the cloud-store query parameters
     * from the URL.
     */
    public static final String GO_TO_FEED_BACK_DEV_OFFLINE = "gotoFeedBackDevOffline";

    public static final int FEED_BACK_DEV_OFFLINE = 0;

    /**
     * Message code handled by mHandle to dismiss loading and finish. clearCampressImageFiles sends
     * it either at once or after temporary files have been deleted on an IO thread.
     */
    private static final int ACTIVITY_FINISH = 17;

    private ActivityHelpAndFeedBackBinding mBinding;

    /**
     * Receives the analytics events that the page reports through JSBridge.Buried_point; its
     * collected data is uploaded in onDestroy.
     */
    public HelpAndFeedBackCollector logCollector;

    //压缩图片的保存目录
    private String tempSavePath;
    //相机拍摄图片的保存路径
    private String cameraSavePath;
    //弹窗
    private CameraSelectPopupWindow selectPopupWindow;

    private Gson gson;

    /**
     * Pending WebView file-chooser result. Each chooser request must get one onReceiveValue call,
     * either with Uris from postMessage or with null from cancelOperation. The field is set to
     * null after delivery so no second value is sent.
     */
    private ValueCallback<Uri[]> filePathCallback;

    // 是否是反馈入口
    private boolean mFeedBack;

    /**
     * Read from the "newhelpandfeedback" extra, which defaults to true. When true, initView
     * replaces the whole URL with the V2 page address and initODMActionBar forces a white status
     * bar.
     */
    private boolean mNewHelpAndFeedBack;

    private ValueAnimator mLoadAnimator;

    /**
     * isError is set by the error callbacks so that onPageFinished leaves the error panel in
     * place, and onPageStarted resets it. isReload is set by onClickReload so that the next
     * http(s) navigation loads inside the WebView instead of opening an external app.
     */
    private boolean isError, isReload;

    /**
     * Path of the image chosen for the current upload in sendRequest, picked from
     * tempSaveImageRealPathList by matching the page's filename.
     */
    private String tempSaveImageRealPath;

    private CommonTipDialog mSDWriteDialog;

    /**
     * Absolute paths of the compressed images that have been handed to the page. Upload requests
     * refer to them by filename, and an entry is removed once its upload returns result code 1.
     */
    private List<String> tempSaveImageRealPathList;

    //判断是否是跳转离线反馈
    private Integer mFeedBackDevOffline;

    /**
     * Interceptor flag holder: goCamera raises the flag before the camera app takes the
     * foreground, and onResume clears it when this activity returns.
     */
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, which
     * is the main thread. This lets finish() run on the UI thread even when the message comes from
     * the IO thread in clearCampressImageFiles.
     */
    private final Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ACTIVITY_FINISH:
                    dismissLoading();
                    finish();
                    break;
            }
        }
    };

    /**
     * Maximum number of images the album picker allows, set by the page through
     * available_quantity. goPhotoAlbum falls back to 1 when the value is not positive.
     */
    private int mImageCount = 0;

    /**
     * True when the config constant asks for private storage or the SDK is above Q. In that case
     * picked images are first copied into the temporary directory before compression, and the
     * negated flag is passed to the temporary directory deletion.
     */
    private final boolean mUseAppPrivateMethod = CommonConstant.ODM_USE_APP_PRIVATE_STORAGE_DIR
            || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityHelpAndFeedBackBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // initView must run before initODMActionBar because it reads the mFeedBack and
        // mFeedBackDevOffline extras that the theme code depends on. It also starts loading the
        // page URL.
        initView();

        JAMe jaMe = JAODMManager.mJAODMManager.getJaMe();
        JAMe.SunChanCustomStyle sunChanCustomStyle = jaMe.getSunChanCustomStyle();
        // When the custom style enables the line option and supplies a non-empty URL, that URL is
        // opened in the custom knowledge screen with a fixed desktop user-agent string, and this
        // activity finishes. The rest of onCreate, including creating gson and the image list, is
        // skipped.
        if (sunChanCustomStyle != null && sunChanCustomStyle.isLineEnable()) {
            String lineURL = sunChanCustomStyle.getLineURL();
            if (!TextUtils.isEmpty(lineURL)) {
                RouterUtil.build("/ModulePerson/CustomKnowledgeActivity")
                        .withString("custom_knowledge_web_url", lineURL)
                        .withString("bundle_user_agent_string",
                                "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.134 Safari/537.36")
                        .navigation(this);
                finish();
                return;
            }
        }

        gson = new Gson();

        // mFeedBack is passed as isCloudStore, so the feedback entry uses the cloud-store theme
        // JSON and the help entry uses the help theme JSON.
        initODMActionBar(mFeedBack);

        tempSaveImageRealPathList = new ArrayList<>();

        mDetectInterceptor = ProcessDetectHelper.getInterceptor();
    }


    /**
     * Parses the theme JSON into a JACloudStore and styles the status bar and the reload button
     * from it. Nothing changes unless the JSON is non-empty and has a head background. Color
     * strings without a leading '#' get one, so "3366ff" becomes "#3366ff" before
     * Color.parseColor. Any parse exception is caught and printed, which leaves the defaults from
     * initView in place.
     */
    private void initODMActionBar(boolean isCloudStore) {
        String themeJson = ODMUtil.getJaHelpAndFeedBack();
        if (isCloudStore) {
            themeJson = ODMUtil.getJaCloudStoreStr();
        }
        if (!TextUtils.isEmpty(themeJson)) {
            JACloudStore jaCloudStore = JAGson.getInstance().fromJson(themeJson, JACloudStore.class);
            if (jaCloudStore != null && !TextUtils.isEmpty(jaCloudStore.getHead_Bg())) {
                String headBgColor = jaCloudStore.getHead_Bg();
                String startColor = jaCloudStore.getGradient_color();
                String endColor = jaCloudStore.getGradient_color2();
                try {
                    if (!TextUtils.isEmpty(headBgColor)) {
                        if (!headBgColor.startsWith("#")) {
                            headBgColor = "#" + headBgColor;
                        }
                        int parseColor = Color.parseColor(headBgColor);
                        // Overrides apply in order and the later one wins: a white bar for the new
                        // help page, then the src_blue resource for offline feedback. The second
                        // override compares the value set in initView with 0, which is the
                        // FEED_BACK_DEV_OFFLINE value.
                        if (mNewHelpAndFeedBack) {
                            parseColor = Color.WHITE;
                        }
                        if (mFeedBackDevOffline == 0) {
                            parseColor = getResources().getColor(R.color.src_blue);
                        }
                        // Status bar calls are skipped when the computed color equals
                        // themeColorId, the color initView already gave the action bar. They are
                        // also skipped when status bar styling is disabled.
                        if (parseColor != themeColorId){
                            if (StatusBarUtils.isStatusBarEnable(this)){
                                StatusBarUtils.setRootViewFitsSystemWindows(this, true);
                                StatusBarUtils.setTranslucentStatus(this);
                                StatusBarUtils.setStatusBarColor(this, parseColor);
                                StatusBarUtils.setStatusBarDarkTheme(this, true);
                            }
                        }
                    }
                    // The gradient is applied only for the cloud-store theme and only when both
                    // gradient colors are present.
                    if (isCloudStore && !TextUtils.isEmpty(startColor) && !TextUtils.isEmpty(endColor)) {

                        if (!startColor.startsWith("#")) {
                            startColor = "#" + startColor;
                        }

                        if (!endColor.startsWith("#")) {
                            endColor = "#" + endColor;
                        }
                        int startColor_num = Color.parseColor(startColor);
                        int endColor_num = Color.parseColor(endColor);
                        // Colors are listed end first with LEFT_RIGHT orientation, so the second
                        // gradient color is on the left and the first on the right. The corners
                        // are rounded by 15dp converted to pixels.
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{endColor_num, startColor_num});
                        gradientDrawable.setCornerRadius(DisplayUtil.dip2px(this, 15));
                        mBinding.commonNetworkError.reloadTv.setBackground(gradientDrawable);
                        mBinding.commonNetworkError.reloadTv.setTextColor(getResources().getColor(R.color.src_white));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets up the title bar, reads every entry flag from the intent, configures the WebView and
     * its clients, and then builds and loads the page URL. All later behavior depends on the
     * fields set here.
     */
    private void initView() {
        bindBack();

        setActionBarColor(themeColorId);

        setThemeTitle("");

        // Binds the shared title include to the error panel's root, so that MyWebChromeClient can
        // toggle its bottom line while reload progress is shown.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.commonNetworkError.getRoot());

        logCollector = new HelpAndFeedBackLogger();
        mFeedBack = getIntent().getBooleanExtra("feedback", false);
        mNewHelpAndFeedBack = getIntent().getBooleanExtra("newhelpandfeedback", true);
        boolean isProductSuggest = getIntent().getBooleanExtra("product_suggest", false);
        boolean isAlarmMessageTutorial = getIntent().getBooleanExtra("alarm_message", false);
        boolean isResetPasswordTutorial = getIntent().getBooleanExtra("nvr_scan_help", false);
        boolean toWifiSignal = getIntent().getBooleanExtra("toWifiSignal", false);
        boolean tofourGSignal = getIntent().getBooleanExtra("tofourGSignal", false);
        // -1 means the activity was not opened for offline device feedback.
        mFeedBackDevOffline = getIntent().getIntExtra(GO_TO_FEED_BACK_DEV_OFFLINE, -1);
        isError = false;

        mBinding.commonNetworkError.reloadTv.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_reload));

        // 返回按钮点击监听
        mBinding.commonThemeLoad.back.setOnClickListener(v -> onClickBack());
        mBinding.commonNetworkError.reloadTv.setOnClickListener(this::onClickReload);

        // In right-to-left locales the back arrow is rotated 180 degrees so it points toward the
        // leading edge.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL) {
            mBinding.commonThemeLoad.back.setRotation(180);
        }

        // The help entry uses the theme progress colors, and non-offline feedback uses the c76
        // color and the plain progress drawable. Offline feedback keeps the layout's defaults.
        if (!mFeedBack) {
            mBinding.commonNetworkError.horizontalView.setProgressColor(getResources().getColor(R.color.src_c1));
            mBinding.commonThemeLoad.progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_theme));
        } else {
            if (mFeedBackDevOffline != FEED_BACK_DEV_OFFLINE) {
                mBinding.commonNetworkError.horizontalView.setProgressColor(getResources().getColor(R.color.src_c76));
                mBinding.commonThemeLoad.progress.setProgressDrawable(getResources().getDrawable(R.drawable.progress));
            }
        }

        WebSettings webSettings = mBinding.mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true); // 支持JavaScript
        webSettings.setBlockNetworkImage(false);

        // 调整页面以填屏
        webSettings.setUseWideViewPort(true);

        // 当页面 wider 时缩放
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setTextZoom(100);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Exposes JSBridge to page scripts as window.androidNative. Only its methods annotated
        // with JavascriptInterface can be called from the page.
        mBinding.mWebView.addJavascriptInterface(new JSBridge(), "androidNative");
        // With LOAD_NO_CACHE, resources are always fetched from the network and the local cache is
        // not used.
        mBinding.mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Remote debugging of web contents is turned on only when the app is built with the
        // debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        mBinding.mWebView.setWebViewClient(new MyWebViewClient());
        mBinding.mWebView.setWebChromeClient(new MyWebChromeClient(this));

        // Legacy page URL, with the token, app bundle, language and version as query parameters.
        // Each boolean extra below adds one flag parameter, for example "&ProductSuggest=true".
        String url = VRCamOpenApi.getHostName() + VRCamOpenApi.getHelpAndFeedBack() +
                "?access_token=" + UserCache.getInstance().getAccessToken() +
                "&app_bundle=" + VRCamOpenApi.REAL_APP_BUNDLE +
                "&goods_language=" + LanguageUtil.getCloudLanguage() +
                "&version_number=" + AppVersionUtil.getAppVersionName(this) +
                "&isIOS=false";

        if (mFeedBack) {
            url += "&TellQuestion=true";
            // Non-offline feedback appends every top-level key of the cloud-store theme JSON as an
            // extra query parameter; see getCloudOdmStr.
            if (mFeedBackDevOffline != FEED_BACK_DEV_OFFLINE) {
                url += getCloudOdmStr();
            }
        }

        if (isProductSuggest) {
            url += "&ProductSuggest=true";
        }

        if (isResetPasswordTutorial) {
            url += "&ResetPasswordTutorial=true";
        }

        if (isAlarmMessageTutorial) {
            url += "&AlarmMessageTutorial=true";
        }

        if (toWifiSignal) {
            url += "&toWifiSignal=true";
        }

        if (tofourGSignal) {
            url += "&tofourGSignal=true";
        }

        // The V2 URL replaces the legacy URL entirely, so the flag parameters added above are
        // dropped. The username, company name and nickname are URL-encoded. If encoding fails, the
        // empty-string defaults are used.
        if (mNewHelpAndFeedBack) {
            String area = getResources().getConfiguration().locale.getCountry();
            int cId = UserCache.getInstance().getCompanyId();
            String kf5UserEmail = getKf5UserEmail();

            String eseeid;
            String username = "";
            String companyName = "";
            String companyNickName = "";

            try {
                username = URLEncoder.encode(kf5UserEmail, "utf-8");
                companyName = URLEncoder.encode(UserCache.getInstance().getCompanyName(), "utf-8");
                companyNickName = URLEncoder.encode(UserCache.getInstance().getCompanyNickName(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (mFeedBack) {
                eseeid = getIntent().getStringExtra("eseeID");
            } else {
                eseeid = null;
            }

            url = VRCamOpenApi.getHostName() + VRCamOpenApi.getHelpAndFeedBackV2() +
                    "?access_token=" + UserCache.getInstance().getAccessToken() +
                    "&app_bundle=" + VRCamOpenApi.REAL_APP_BUNDLE +
                    "&goods_language=" + LanguageUtil.getCloudLanguage();

            // The device id is sent only for the feedback entry and only when the extra is
            // non-empty.
            if (mFeedBack && !TextUtils.isEmpty(eseeid)) {
                url += "&eseeid=" + eseeid;
            }
            url += "&area=" + area +
                    "&company_id=" + cId +
                    "&username=" + username +
                    "&company_name=" + companyName +
                    "&company_nickname=" + companyNickName +
                    "&isIOS=false";

            // URLEncoder turns spaces into '+', so "a b" becomes "a+b" and is then rewritten here
            // to "a%20b". URLEncoder writes a literal '+' as "%2B", so only unencoded parts such
            // as the token or area can still contain '+' at this point, and those are rewritten
            // too.
            url = url.replaceAll("\\+", "%20");
        }
        String testQuery = "&test1111=11111";
        url += testQuery;
        mBinding.mWebView.loadUrl(url);
    }

    /**
     * Decides whether a navigation stays inside the WebView. The host must equal the fixed domain
     * or end with a dot followed by it, so "help.kf5.com" passes but "xkf5.com" does not. The host
     * is lower-cased with Locale.ROOT before the comparison. A URL with no host, such as a
     * javascript: URL, returns false.
     */
    private static boolean isKf5Url(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("kf5.com") || host.endsWith(".kf5.com");
    }

    /**
     * Takes the second '-'-separated segment of the access token as the user id, so "ab-123-cd"
     * gives "123". An empty token, or a token with no '-', gives "" (the latter through the caught
     * IndexOutOfBoundsException).
     */
    private String getTokenUserId() {
        String userId = "";
        try {
            String accessToken = UserCache.getInstance().getAccessToken();
            if (!TextUtils.isEmpty(accessToken)) {
                userId = accessToken.split("-")[1];
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return userId;
    }

    // 返回按钮点击触发事件
    public void onClickBack() {
        finish();
    }

    /**
     * Callers include HTTP result listeners that may run off the main thread, so the script call
     * is posted to the main looper. Base64-encoding the JSON keeps its quotes from ending the
     * single-quoted argument of the page's getRequest function. Nothing is sent once the activity
     * is finishing.
     */
    public void sendDataToH5(String json) {
        final String jsonData = json;
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && mBinding.mWebView != null) {
                    String encoded = EncryptionUtil.encodeBase64(jsonData);
                    mBinding.mWebView.loadUrl("javascript:getRequest('" + encoded + "')");
                }
            }
        });
    }

    /**
     * While the camera/album popup is open, Back cancels the pending file choice by sending null
     * to the page and closes the popup, without leaving the screen. Otherwise it follows the same
     * path as the page's back button.
     */
    @Override
    public void onBackPressed() {
        if (selectPopupWindow != null && selectPopupWindow.isShowing()) {
            if (selectPopupWindow != null && selectPopupWindow.isShowing()) {
                cancelOperation();
            }
            if (selectPopupWindow != null) {
                selectPopupWindow.dissmiss();
            }
            return;
        }
        goBack();
    }

    /**
     * Returning true from onShowFileChooser tells the WebView that the app handles the chooser, so
     * filePathCallback must later receive a value or null.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private OpenFileChooserCallBack mOpenFileChooserCallBack;

        public MyWebChromeClient(OpenFileChooserCallBack callBack) {
            mOpenFileChooserCallBack = callBack;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            mOpenFileChooserCallBack.openFileChooser5CallBack(webView, filePathCallback, fileChooserParams);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The horizontal bar inside the error panel shows progress only while that panel is
            // visible, which is the case when a reload is started from it. At 100 the bar hides
            // and the title's bottom line returns.
            if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() == View.VISIBLE) {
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
            // Below API 23 onReceivedHttpError is not available, so HTTP failures are detected
            // from the page title. A title containing "404", "500" or "Error" switches to the
            // error panel, and for 404 the reload button is hidden.
            if (Build.VERSION.SDK_INT < 23) {
                if (title.contains("404") || title.contains("500") || title.contains("Error")) {
                    Log.i(TAG, "onReceivedTitle: title--->" + title);
                    mBinding.mWebView.setVisibility(View.GONE);
                    mBinding.commonThemeLoad.layoutLoad.setVisibility(View.GONE);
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

        /**
         * Confirms every JavaScript alert at once and returns true, so no dialog is shown and the
         * page script continues.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isError = false;
            if (!isFinishing()) {
                if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() != View.VISIBLE) {
                    mBinding.commonThemeLoad.layoutLoad.setVisibility(View.VISIBLE);
                }

                if (mLoadAnimator != null) {
                    mLoadAnimator.removeAllUpdateListeners();
                    mLoadAnimator.cancel();
                }
                mLoadAnimator = ValueAnimator.ofInt(10, 90);
                mLoadAnimator.setDuration(15000);
                mLoadAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (isFinishing()) {
                            return;
                        }
                        int progress = (int) animation.getAnimatedValue();
                        mBinding.commonThemeLoad.progress.setProgress(progress);
                        // On each animation frame connectivity is checked. If the device goes
                        // offline during loading, the page and overlay are replaced by the network
                        // error prompt.
                        if (!NetworkUtil.isNetworkConnected(HelpAndFeedBackActivity.this)) {
                            mBinding.mWebView.setVisibility(View.GONE);
                            mBinding.commonThemeLoad.layoutLoad.setVisibility(View.GONE);
                            mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                            mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_network_weakness_prompt));
                        }
                    }
                });
                mLoadAnimator.start();
                // The page stays hidden during loading and is shown only by onPageFinished when no
                // error was flagged.
                mBinding.mWebView.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.GONE);
                Log.d(TAG, "onPageStarted: url-->" + url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i(TAG, "onPageFinished: url-->" + url);
            if (!isFinishing()) {
                mBinding.commonThemeLoad.layoutLoad.setVisibility(View.GONE);
                if (mLoadAnimator != null) {
                    mLoadAnimator.cancel();
                }
                if (!isError) {
                    if (NetworkUtil.isNetworkConnected(HelpAndFeedBackActivity.this)) {
                        mBinding.mWebView.setVisibility(View.VISIBLE);
                        mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.GONE);
                    } else {
                        mBinding.mWebView.setVisibility(View.GONE);
                        mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_network_weakness_prompt));
                        mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                    }
                }
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "Gray url is  " + url);
            if (url == null) {
                return false;
            }

            if (url.contains("iosnavgoback")) {
                finish();
                return true;
            }

            //对反馈的新版帮助界面进行H5 跳转页面拦截
            if (isKf5Url(url)) {
                return false;
            }
            if (!isReload && (url.contains("http://") || url.contains("https://"))) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }

            isReload = false;
            mBinding.mWebView.loadUrl(url);
            return true;
        }

        /**
         * 加载图片时候跟着url请求拦截
         * 加载H5资源时跟着请求拦截
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (null == request || null == request.getUrl() || null == request.getUrl().getPath()) {
                return super.shouldInterceptRequest(view, request);
            }

            if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
                // 拦截 favicon.ico 请求，用本地图片代替，防止加载出错
                InputStream in;
                try {
                    in = new BufferedInputStream(view.getContext().getAssets().open("icon_loading.png"));
                    // 返回本地图片
                    return new WebResourceResponse("image/png", null, in);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

            }
            return null;
        }

        /**
         * 加载H5资源时跟着请求拦截
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (url.toLowerCase().contains("/favicon.ico")) {
                InputStream in;
                try {
                    in = new BufferedInputStream(view.getContext().getAssets().open("icon_loading.png"));
                    // 返回本地图片
                    return new WebResourceResponse("image/png", null, in);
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
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP
                    || errorCode == WebViewClient.ERROR_CONNECT
                    || errorCode == WebViewClient.ERROR_TIMEOUT) {
                Log.i(TAG, "onReceivedError: ");
                mBinding.mWebView.setVisibility(View.GONE);
                mBinding.commonThemeLoad.layoutLoad.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_network_weakness_prompt));
                mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                isError = true;
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            //在请求H5资源文件出错时出现
            int statuscode = errorResponse.getStatusCode();
            Log.i(TAG, "onReceivedHttpError: url-->" + request.getUrl() + ", " + statuscode);

            if (HttpURLConnection.HTTP_NOT_FOUND == statuscode) {
                Log.i(TAG, "onReceivedHttpError: statuscode-->" + statuscode);

                // favicon.ico 请求出错时不做处理
                if (!request.isForMainFrame() && request.getUrl().getPath().endsWith("/favicon.ico")) {
                    Log.i(TAG, "onReceivedHttpError: favicon 请求错误，不做处理");
                } else {
                    mBinding.mWebView.setVisibility(View.GONE);
                    mBinding.commonThemeLoad.layoutLoad.setVisibility(View.GONE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_error_tips_1));
                    if (statuscode == HttpURLConnection.HTTP_NOT_FOUND) {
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
     * Methods here are called by page scripts on a WebView background thread, so anything touching
     * views is posted to the main looper.
     */
    public class JSBridge {
        // 注释：该方法运行在 子线程 中
        @JavascriptInterface
        public void Buried_point(String Buried) {
            if (logCollector == null) {
                return;
            }
            switch (Buried) {
                case "HelpCnt":
                    logCollector.HelpCat();
                    break;
                case "ViewRecordsCnt":
                    logCollector.ViewRecordsCnt();
                    break;
                case "SuggestCnt":
                    logCollector.SuggestCnt();
                    break;
                case "DoFeedbackCnt":
                    logCollector.DoFeedbackCnt();
                    break;
                case "FeedbackCnt":
                    logCollector.FeedbackCnt();
                    break;
                case "DoSuggestCnt":
                    logCollector.DoSuggestCnt();
                    break;
                case "FBRecordCnt":
                    logCollector.FBRecordCnt();
                    break;
                default:
                    break;
            }
        }

        @JavascriptInterface
        public void onClickBack() {
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    goBack();
                }
            });
        }

        @JavascriptInterface
        public void goback() {
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    goBack();
                }
            });
        }

        /**
         * Runs the page's HTTP request natively, choosing the branch from the upload flag and the
         * lower-cased type: an upload POST, a plain POST, a GET without upload, or a PUT with any
         * upload flag. Each reply gets the request's name copied in so the page can match it, and
         * its result field is emptied. Only result code 1 is sent back through sendDataToH5. Null
         * replies and other codes are dropped, and other method names are ignored.
         */
        @JavascriptInterface
        public void sendRequest(String request) {
            HelpRequestInfo info = gson.fromJson(request, HelpRequestInfo.class);
            if (info.isUpload() && info.getType().toLowerCase().equals("post")) {
                // Picks the first stored compressed-image path that contains the filename given by
                // the page.
                for (int i = 0; i < tempSaveImageRealPathList.size(); i++) {
                    if (tempSaveImageRealPathList.get(i).contains(info.getFilename())) {
                        tempSaveImageRealPath = tempSaveImageRealPathList.get(i);
                        break;
                    }
                }
                final String uploadPath = tempSaveImageRealPath;
                byte[] temp_param = FileUtil.image2byte(uploadPath);
                // The server receives a millisecond-timestamp name ending in ".jpeg", not the
                // local file name.
                String filename = System.currentTimeMillis() + ".jpeg";
                OpenAPIManager.getInstance().getIOTController().sendRequest(info, filename, info.isUpload(),
                        "post", temp_param, HelpImageResponInfo.class,
                        new JAResultListener<Integer, HelpImageResponInfo>() {
                            @Override
                            public void onResultBack(Integer integer, HelpImageResponInfo helpImageResponInfo, IOException e) {
                                if (helpImageResponInfo == null) {
                                    return;
                                }
                                helpImageResponInfo.setName(info.getName());
                                helpImageResponInfo.setResult("");
                                String json = gson.toJson(helpImageResponInfo);
                                switch (integer.intValue()) {
                                    case 1:
                                        // After a successful upload the path is removed, so later
                                        // filename lookups cannot match it.
                                        tempSaveImageRealPathList.remove(uploadPath);
                                        sendDataToH5(json);
                                        break;

                                }
                            }
                        });
            } else if (!info.isUpload() && info.getType().toLowerCase().equals("post")) {
                OpenAPIManager.getInstance().getIOTController().sendRequest(info, null, info.isUpload(), "post",
                        null, HelpTextResponInfo.class,
                        new JAResultListener<Integer, HelpTextResponInfo>() {
                            @Override
                            public void onResultBack(Integer integer, HelpTextResponInfo helpTextResponInfo, IOException e) {
                                if (helpTextResponInfo == null) {
                                    return;
                                }
                                helpTextResponInfo.setName(info.getName());
                                helpTextResponInfo.setResult("");
                                String json = gson.toJson(helpTextResponInfo);
                                switch (integer.intValue()) {
                                    case 1:
                                        sendDataToH5(json);
                                        break;
                                }
                            }
                        });
            } else if (!info.isUpload() && info.getType().toLowerCase().equals("get")) {
                OpenAPIManager.getInstance().getIOTController().sendRequest(info, "", false,
                        "get", null, HelpFeedbackInfo.class,
                        new JAResultListener<Integer, HelpFeedbackInfo>() {
                            @Override
                            public void onResultBack(Integer integer, HelpFeedbackInfo helpFeedbackInfo, IOException e) {
                                if (helpFeedbackInfo == null) {
                                    return;
                                }
                                helpFeedbackInfo.setName(info.getName());
                                helpFeedbackInfo.setResult("");
                                String json = gson.toJson(helpFeedbackInfo);
                                switch (integer.intValue()) {
                                    case 1:
                                        sendDataToH5(json);
                                        break;
                                }
                            }
                        });
            } else if (info.getType().toLowerCase().equals("put")) {
                OpenAPIManager.getInstance().getIOTController().sendRequest(info, null, info.isUpload(),
                        "put", null, HttpRepetTextResponInfo.class,
                        new JAResultListener<Integer, HttpRepetTextResponInfo>() {
                            @Override
                            public void onResultBack(Integer integer, HttpRepetTextResponInfo httpRepetTextResponInfo, IOException e) {
                                if (httpRepetTextResponInfo == null) {
                                    return;
                                }
                                httpRepetTextResponInfo.setName(info.getName());
                                httpRepetTextResponInfo.setResult("");
                                String json = gson.toJson(httpRepetTextResponInfo);
                                switch (integer.intValue()) {
                                    case 1:
                                        sendDataToH5(json);
                                        break;
                                }
                            }
                        });
            }
        }

        @JavascriptInterface
        public void getODMData() {
            // Sends the cloud-store theme to the feedback page, or the help theme otherwise, as a
            // raw JavaScript object literal to getODM. A null theme string becomes the text "null"
            // in the call.
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    String themeJson = null;
                    if (mFeedBack) {
                        themeJson = ODMUtil.getJaCloudStoreStr();
                    } else {
                        themeJson = ODMUtil.getJaHelpAndFeedBack();
                    }
                    Log.d(TAG, "H5 ODM str--->" + themeJson);
                    if (mBinding.mWebView != null) {
                        mBinding.mWebView.loadUrl("javascript:getODM(" + themeJson + ")");
                    }
                }
            });
        }

        @JavascriptInterface
        public void nativeDismissLoading() {
            dismissLoading();
        }

        @JavascriptInterface
        public void available_quantity(int availableQuantity) {
            mImageCount = availableQuantity;
        }
    }

    /**
     * When the error panel is showing, or the WebView has no history left, the screen is closed
     * through clearCampressImageFiles. Otherwise the WebView goes back one step.
     */
    private void goBack() {
        if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() == View.VISIBLE) {
            clearCampressImageFiles();
        } else {
            if (mBinding.mWebView.canGoBack()) {
                mBinding.mWebView.goBack();
            } else {
                clearCampressImageFiles();
            }
        }
    }

    /**
     * When offline, only a toast is shown. With history, isReload is set and the page's
     * Disconnected script runs, so its next http(s) navigation loads inside the WebView. Without
     * history, the current page is reloaded.
     */
    void onClickReload(View v) {
        if (!NetworkUtil.isNetworkConnected(this)) {
            JAToast.show(this, getResources().getString(R.string.network_anomalies));
            return;
        }

        if (mBinding.mWebView.canGoBack()) {
            isReload = true;
            mBinding.mWebView.loadUrl("javascript:Disconnected()");
        } else {
            mBinding.mWebView.reload();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Clears the interceptor flag that goCamera raised, once control returns from the camera
        // app.
        if (mDetectInterceptor != null && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs the page's removelocs script, blanks the page and clears its history and cache. The
        // WebView is then detached from its parent, since it must leave the view hierarchy before
        // destroy() is called.
        if (mBinding.mWebView != null) {
            mBinding.mWebView.loadUrl("javascript:removelocs()");
            mBinding.mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mBinding.mWebView.clearHistory();
            mBinding.mWebView.clearCache(true);
            mBinding.mWebView.removeAllViews();
            ((ViewGroup) mBinding.mWebView.getParent()).removeView(mBinding.mWebView);
            mBinding.mWebView.destroy();
        }
        // Removes every WebView cookie for the app, not just this page's, so the next visit starts
        // without a session cookie.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        dismissLoading();
        // mHttpTag comes from the base class; a non-zero tag cancels that pending HTTP call with
        // the manager before the activity goes away.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        clearCampressImageFiles();
        if (logCollector != null) {
            logCollector.upload();
        }
        if (mLoadAnimator != null) {
            mLoadAnimator.removeAllUpdateListeners();
            mLoadAnimator.cancel();
            mLoadAnimator = null;
        }
        if (mSDWriteDialog != null) {
            if (mSDWriteDialog.isShowing()) {
                mSDWriteDialog.dismiss();
            }
            mSDWriteDialog = null;
        }


        super.onDestroy();
    }

    /**
     * Each call ends in ACTIVITY_FINISH. When no compression directory was set up and no camera
     * file exists, the activity finishes at once. Otherwise the loading indicator is shown while
     * the whole temporary directory is deleted and recreated empty on an IO thread, and the finish
     * message is sent afterwards.
     */
    private void clearCampressImageFiles() {
        if (tempSavePath == null && (cameraSavePath == null || !(new File(cameraSavePath).exists()))) {
            mHandle.sendEmptyMessage(ACTIVITY_FINISH);
            return;
        }
        showLoading();
        ThreadUtils.runOnIoThread(() -> {
            FileUtil.deleteDirectory(this, FileUtil.getTempDir(null), !mUseAppPrivateMethod);
            FileUtil.createFileDir(FileUtil.getTempDir(null));
            mHandle.sendEmptyMessage(ACTIVITY_FINISH);
        });
    }

    /**
     * The popup is created once and reused, but it is re-initialised with its layout and listener
     * on each show, and anchored on the root layout.
     */
    private void popWindowShow() {
        if (selectPopupWindow == null) {
            selectPopupWindow = new CameraSelectPopupWindow(this);
        }
        selectPopupWindow.init(R.layout.person_camera_select_pop);
        selectPopupWindow.setOnPopItemClickLinner(HelpAndFeedBackActivity.this);
        selectPopupWindow.show(mBinding.rootLl);
    }

    /**
     * Camera and album leave filePathCallback pending until onActivityResult, while any other item
     * cancels the choice. The popup is closed in every case.
     */
    @Override
    public void onPopItemClick(View v) {
        if (v.getId() == R.id.camera) {
            goCamera();
        } else if (v.getId() == R.id.photo) {
            goPhotoAlbum();
        } else {
            cancelOperation();
        }
        selectPopupWindow.dissmiss();
    }

    /**
     * Sending null is the WebView's way to report a cancelled choice, so the page can open the
     * chooser again. Clearing the field then prevents a second delivery. The method is
     * synchronized because it can be reached from both the UI thread and the compression
     * callbacks.
     */
    private synchronized void cancelOperation() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    @Override
    public void openFileChooser5CallBack(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback is stored before the permission check, because every later step delivers
        // its result to this field.
        this.filePathCallback = filePathCallback;
        requestPermission();
    }

    /**
     * Requests whichever of the camera and storage-write permissions is missing. If any request
     * was made, the current choice is cancelled right away, so the user has to tap the input again
     * after granting. The popup opens only when both permissions are held at the time of the final
     * check. For example, with camera granted and write missing, write is requested, null is sent
     * and no popup appears.
     */
    private void requestPermission() {
        boolean isCameraGranted = PermissionUtil.isHasCameraPermission(this);
        boolean isCameraRequested = false;
        if (!isCameraGranted) {
            PermissionUtil.requestCameraPermission(this);
            isCameraRequested = true;
        }

        boolean isWriteGranted = PermissionUtil.isHasSDCardWritePermission(this);
        boolean isWriteRequested = false;
        if (!isWriteGranted) {
            PermissionUtil.requestSDCardWrite(this);
            isWriteRequested = true;
        }

        // 需要申请权限时先取消本次文件选择
        if (isCameraRequested || isWriteRequested) {
            cancelOperation();
        }

        if (PermissionUtil.isHasCameraPermission(this)
                && PermissionUtil.isHasSDCardWritePermission(this)) {
            popWindowShow();
        }
    }

    private void goCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo is written to a new timestamped file in the temporary directory. Its path is
        // kept for onActivityResult and for the cleanup check in clearCampressImageFiles.
        cameraSavePath = FileUtil.getTempDir(System.currentTimeMillis() + ".jpeg");
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, AppVersionUtil.getAppPackageName(this)
                    + ".fileProvider", new File(cameraSavePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(new File(cameraSavePath));
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CODE_TAKE_CAMERA);
        if (mDetectInterceptor != null) {
            mDetectInterceptor.setInterceptFlag(true, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
        }
    }

    private void goPhotoAlbum() {
        // If no chooser is pending, or the page has not reported a positive limit, the picker
        // allows one image.
        if (filePathCallback == null || mImageCount <= 0) {
            mImageCount = 1;
        }

        // Opens the album picker limited to JPEG and PNG, with numbered selection, previews and
        // Glide thumbnails. The result comes back with REQUEST_CODE_PICK_IMAGE.
        Matisse.from(this)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG))
                .showSingleMediaType(true)
                .countable(true)
                .maxSelectable(mImageCount)
                .thumbnailScale(0.8f)
                .imageEngine(new Glide4Engine())
                .showPreview(true)
                .forResult(REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_TAKE_CAMERA || requestCode == REQUEST_CODE_PICK_IMAGE) {
            // Results that arrive with no pending chooser are ignored. A cancelled result sends
            // null, and RESULT_OK goes on to compression.
            if (filePathCallback == null) {
                return;
            }
            if (resultCode == RESULT_CANCELED) {
                cancelOperation();
            } else if (resultCode == RESULT_OK) {
                // The compression target is set once, on the first successful result, as the
                // temporary directory plus a separator. Its being non-null later tells
                // clearCampressImageFiles that files may need deleting.
                if (tempSavePath == null) {
                    tempSavePath = FileUtil.getTempDir(null) + File.separator;
                }
                if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                    handlePickImages(Matisse.obtainResult(intent));
                    return;
                }
                // The camera wrote to cameraSavePath through EXTRA_OUTPUT, so that path is
                // compressed instead of any data in the result intent.
                List<String> list = new ArrayList<>();
                list.add(cameraSavePath);
                handleCompressImg(list);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Flattens the top-level keys of the cloud-store JSON into query pairs: the JSON {"k":"a b"}
     * becomes "&k=a+b". Values are URL-encoded but keys are not, and a nested object is sent as
     * its JSON text. A parse or encoding failure returns "" and discards any pairs already built.
     */
    private String getCloudOdmStr() {
        String cloudStoreStr = ODMUtil.getJaCloudStoreStr();
        if (!TextUtils.isEmpty(cloudStoreStr)) {
            try {
                StringBuilder result = new StringBuilder();
                JSONObject object = new JSONObject(cloudStoreStr);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = object.optString(key);
                    result.append("&").append(key).append("=").append(URLEncoder.encode(value, "utf-8"));
                }
                return result.toString();
            } catch (JSONException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public void setODMColor(View actionbar) {
        // The action bar always gets a white background, the title bar text color, the left arrow
        // and a visible bottom line, whatever the theme JSON says.
        actionbar.setBackgroundColor(Color.WHITE);
        final TextView title = (TextView) actionbar
                .findViewById(R.id.common_title_tv);
        ImageView back = actionbar.findViewById(R.id.common_title_back_iv);
        title.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        back.setImageResource(R.mipmap.arrow_left);
        findViewById(R.id.common_title_bottom_line).setVisibility(View.VISIBLE);
    }

    /**
     * Empty or null selections do nothing. Without private storage, each Uri is resolved to a file
     * path and compressed straight away, and Uris that cannot be resolved are skipped.
     */
    private void handlePickImages(List<Uri> uriList) {
        if (uriList == null || uriList.isEmpty()) {
            return;
        }

        if (!mUseAppPrivateMethod) {
            List<String> list = new ArrayList<>();
            for (Uri uri : uriList) {
                File file = FileUtil.uriToFile(uri, this);
                if (file != null) {
                    list.add(file.getPath());
                }
            }
            handleCompressImg(list);
            return;
        }

        // 使用私有目录时，先把选中的图片拷贝到临时目录再压缩
        ThreadUtils.runOnIoThread(() -> {
            if (isFinishing()) {
                return;
            }
            showLoading();
            List<String> apLocalList = new ArrayList<>();
            byte[] dataBuffer = new byte[8 * 1024];
            for (Uri uri : uriList) {
                File file = FileUtil.uriToFile(uri, this);
                if (file != null) {
                    try {
                        String newFilePath = FileUtil.getTempDir(file.getName());
                        FileOutputStream outputStream = new FileOutputStream(newFilePath);
                        InputStream inputStream = getContentResolver()
                                .openInputStream(uri);
                        int len;
                        while ((len = inputStream.read(dataBuffer)) > 0) {
                            outputStream.write(dataBuffer, 0, len);

                        }
                        outputStream.close();
                        inputStream.close();
                        apLocalList.add(newFilePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The finishing check is repeated after the copy loop, because the activity may have
            // been closed while files were being copied.
            if (isFinishing()) {
                return;
            }
            if (apLocalList.isEmpty()) {
                dismissLoading();
            } else {
                handleCompressImg(apLocalList);
            }
        });
    }

    private void handleCompressImg(List<String> imageFiles) {
        if (imageFiles == null || imageFiles.isEmpty()) {
            return;
        }

        // Luban compresses each input into tempSavePath and leaves files under 100 KB
        // uncompressed. Callbacks are counted until successes plus failures reach the input count,
        // and only then is the result delivered. For example, with three images, two successes and
        // one error deliver two Uris. If all three fail, the choice is cancelled with null.
        Luban.with(this)
                .load(imageFiles)
                .ignoreBy(100)
                .setTargetDir(tempSavePath)
                .setCompressListener(new OnCompressListener() {
                    // These counters and the Uri list belong to this listener instance, so each
                    // compression batch counts from zero.
                    private int successCount;
                    private int failCount;
                    private final List<Uri> uriList = new ArrayList<>();

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file.exists()) {
                            successCount++;
                            // The absolute path is recorded so that a later upload request from
                            // the page can find the file by name.
                            tempSaveImageRealPathList.add(file.getAbsolutePath());
                            Uri contentUri = IntentUtils.getImageContentUri(HelpAndFeedBackActivity.this, file);
                            uriList.add(contentUri);
                        } else {
                            failCount++;
                        }
                        // A file that Luban reports but that does not exist counts as a failure.
                        // It still moves the batch toward completion, so the result is delivered
                        // even if some outputs are missing.
                        if ((successCount + failCount >= imageFiles.size())) {
                            dismissLoading();
                            postMessage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        failCount++;
                        if (successCount + failCount >= imageFiles.size()) {
                            dismissLoading();
                            if (successCount > 0) {
                                postMessage();
                            } else {
                                cancelOperation();
                            }
                        }
                    }

                    // Copies the collected Uris into an array in completion order. The array goes
                    // to a still-pending callback once, and the field is cleared afterwards.
                    private void postMessage() {
                        Uri[] uris = new Uri[uriList.size()];
                        for (int i = 0; i < uriList.size(); i++) {
                            uris[i] = uriList.get(i);
                        }
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(uris);
                            filePathCallback = null;
                        }
                    }
                }).launch();
    }

    private String getKf5UserEmail() {
        // Builds the username for the V2 URL from the token user id, an underscore, the
        // lower-cased EncryptionUtil.encode output of that id joined to a fixed string, and a
        // fixed mail domain. With an empty token the id is "", so the name starts with the
        // underscore.
        return getTokenUserId() + '_' + EncryptionUtil.encode((getTokenUserId() + "SALT_PLACEHOLDER").getBytes()).toLowerCase() + "@mail.example";
    }

}
