/*
 * Shows a web store page in a WebView after signing the current user in with a cookie fetched from
 * the server. onCreate reads the country dial codes from an XML resource into mCountryInfoList,
 * sets up the WebView and its two clients, then initDate asks for the app's service list, picks
 * one entry, builds a login name from the cached user name and requests a login cookie. On success
 * the cookie is put into CookieManager and the store URL is loaded on the UI thread.
 * MyWebViewClient and MyWebChromeClient switch between the WebView, the loading layout and the
 * error layout, sharing the isError flag and the mLoadAnimator progress animation. mStoreUrl and
 * CooKieStr stay null until the login succeeds, and reloads and cookie resyncs depend on them.
 */
package com.bradelor.moduleperson.activity.help;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.ActivityHelpAndFeedBackBinding;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.CookieInfo;
import com.dalvafen.http.pojo.GetServiceInfo;
import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DianJiangStoreActivity extends BaseActivity {

    private static final String TAG = "WebViewCookiekActivity";
    /**
     * Set by the error callbacks and cleared at the start of every page load; onPageFinished shows
     * the WebView only while it is still false, so an error seen during a load keeps the error
     * layout up.
     */
    private boolean isError;
    /**
     * Set when a reload goes through the page's Disconnected() script instead of WebView.reload().
     */
    private boolean isReload;

    private ActivityHelpAndFeedBackBinding mBinding;

    /**
     * Filled synchronously in onCreate before initDate starts, so the dial-prefix lookup in the
     * login callback sees every parsed entry.
     */
    private List<CountryInfo> mCountryInfoList = new ArrayList<>();
    /**
     * Cookie in key=value form built from the login reply; shouldOverrideUrlLoading sets it again
     * for navigations on the store host.
     */
    private String CooKieStr;
    /**
     * Base URL of the store taken from the chosen service entry. onClickReload treats null as "not
     * logged in yet" and restarts the login, and isStoreHost uses its host as the reference.
     */
    private String mStoreUrl;

    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;

    /**
     * Drives the fake loading progress; a new one is made per page start and cancelled on page
     * finish and in onDestroy.
     */
    private ValueAnimator mLoadAnimator;

    private static final int ACTIVITY_FINISH = 0x11;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * finish runs on the UI thread.
     */
    private final Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An ACTIVITY_FINISH message hides the loading dialog before closing the activity.
            if (msg.what == ACTIVITY_FINISH) {
                dismissLoading();
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before initDate so the WebView settings and clients are in place before
        // the login callback calls loadUrl.
        mBinding = ActivityHelpAndFeedBackBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initPhoneOfArea();//手机区号
        initView();
        initDate();

        mDetectInterceptor = ProcessDetectHelper.getInterceptor();
    }

    /**
     * Walks the country XML with a pull parser. For each country_info tag, attribute 0 becomes the
     * id that is later compared with the locale's country code. Attribute 1 is cut before its
     * first dot and given a "+" prefix, so a value such as 44.1 becomes +44. A value with no dot
     * makes indexOf return -1, and substring then throws an unchecked exception that neither catch
     * block handles. A parser or IO error is printed, and the list keeps whatever entries were
     * read before it.
     */
    private void initPhoneOfArea() {
        XmlResourceParser xml = getResources().getXml(R.xml.country);
        CountryInfo countryInfo;
        try {
            while (xml.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (xml.getEventType() == XmlPullParser.START_TAG) {
                    if (xml.getName().equals("country_info")) {
                        countryInfo = new CountryInfo();
                        String id = xml.getAttributeValue(1);
                        String number=id.substring(0,id.indexOf("."));
                        String phoneNumber="+"+number;

                        countryInfo.setId(xml.getAttributeValue(0));
                        countryInfo.setNumber(phoneNumber);
                        mCountryInfoList.add(countryInfo);
                    }
                }
                // Advancing on every event, not only on matching tags, is what lets the loop reach
                // END_DOCUMENT.
                xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-step login. It fetches the service list, and if an entry matches it requests a cookie
     * for that entry's URL. If the reply is null or empty, or no entry matches, it returns without
     * changing any view.
     */
    void initDate(){
        OpenAPIManager.getInstance().getIOTController().getAppServices(
                UserCache.getInstance().getAccessToken(), 339, "CN", GetServiceInfo.class,
                new JAResultListener<Integer, GetServiceInfo>() {
                    @Override
                    public void onResultBack(Integer id, GetServiceInfo baseInfo, IOException e) {
                        if(baseInfo!=null&&baseInfo.getData()!=null&&baseInfo.getData().size()!=0){
                            // The loop never breaks, so when several entries match, the last one
                            // wins; -1 means no match.
                            int index = -1;
                            for (int i = 0; i < baseInfo.getData().size(); i++) {
                                GetServiceInfo.Data data=baseInfo.getData().get(i);
                                if(data.getPlatform_type()==2&&data.getPlatform_source()==3){
                                    index=i;
                                }
                            }
                            if(index == -1) {
                                return;
                            }
                            GetServiceInfo.Data data=baseInfo.getData().get(index);
                            String url=data.getPlatform_config().getReqUrl();
                            String userNum = UserCache.getInstance().getUserName();
                            String userName;
                            // The login name depends on the shape of the cached user name. A phone
                            // number without "+" gets the dial prefix of the device locale's
                            // country, or +86 when no entry matches. For example, user 5551234
                            // with locale country GB and an entry (GB, +44) gives +445551234. A
                            // non-phone name without "@" is Base64-encoded and given a fixed
                            // mail-domain suffix. Any other name is used as it is.
                            boolean isMobilePhoneNumber=RegularUtil.isMobilePhoneNumber(userNum);
                            if(isMobilePhoneNumber){
                                if(!userNum.contains("+")) {
                                    String phoneNumber = "";
                                    // No break here either, so the last entry whose id equals the
                                    // locale country supplies the prefix.
                                    for (int i = 0; i < mCountryInfoList.size(); i++) {
                                        if (mCountryInfoList.get(i).getId().equals(getResources().getConfiguration().locale.getCountry())) {
                                            phoneNumber = mCountryInfoList.get(i).getNumber();
                                        }
                                    }

                                    if(!TextUtils.isEmpty(phoneNumber)){
                                        userName=phoneNumber+userNum;
                                    }else{
                                        userName="+86"+userNum;
                                    }
                                }else{
                                    userName=userNum;
                                }
                            }else{
                                if(!userNum.contains("@")){
                                    userName=EncryptionUtil.encodeBase64(userNum)+"@e-seenet.com";
                                }else {
                                    userName=userNum;
                                }
                            }

                            // The service entry's restful token is sent as the password. The
                            // account type follows isMobilePhoneNumber, and the built name fills
                            // both name arguments.
                            String password=data.getPlatform_config().getRestfulToken();
                            OpenAPIManager.getInstance().getIOTController().
                                    loginDianJiang(url, password, isMobilePhoneNumber?"phone":"email", userName, userName, CookieInfo.class,
                                            new JAResultListener<Integer, CookieInfo>() {
                                                @Override
                                                public void onResultBack(Integer id, CookieInfo baseInfo, IOException e) {
                                                    // Only id 1 counts as success. Any other id shows
                                                    // the network error layout with its reload button,
                                                    // and because mStoreUrl is still null, reload will
                                                    // rerun initDate.
                                                    if(id==1){
                                                        // CookieManager and WebView work is posted to the UI
                                                        // thread. The cookie is set and synced before
                                                        // loadUrl so the first request to the store already
                                                        // carries it.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                CooKieStr=baseInfo.getCookie_key()+"="+baseInfo.getCookie_value();
                                                                // Setting mStoreUrl here turns on isStoreHost
                                                                // matching and the page-reload branch of
                                                                // onClickReload.
                                                                mStoreUrl = url;
                                                                CookieSyncManager.createInstance(DianJiangStoreActivity.this);      //Create a singleton CookieSyncManager within a context
                                                                CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
                                                                cookieManager.setCookie(url, CooKieStr);// Set the cookie in a cookie
                                                                CookieSyncManager.getInstance().sync(); // sync the cookie in cookieManager

                                                                mBinding.mWebView.loadUrl(url);
                                                                Log.i(TAG, "initView: url-->" + url);
                                                            }
                                                        });
                                                    } else {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                mBinding.commonThemeLoad.layoutLoad.setVisibility(View.GONE);
                                                                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                                                                mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_network_weakness_prompt));
                                                                mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                        }
                    }
                });
    }

    private void initView() {
        bindBack();
        setActionBarColor(themeColorId);// 通过后台配置的id，设置背景颜色
        setThemeTitle("");
        isError = false;

        // The title binding is attached to the error layout's root; MyWebChromeClient toggles its
        // bottom line while showing progress.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.commonNetworkError.getRoot());

        mBinding.commonNetworkError.reloadTv.setText(getSourceString(SrcStringManager.SRC_me_cloudStore_reload));

        // In right-to-left locales the back arrow is turned 180 degrees so it points toward the
        // leading edge.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            mBinding.commonThemeLoad.back.setRotation(180f);
        }
        // Both the loading layout's back arrow and the system back key go through goBack, so
        // WebView history is walked before the activity closes.
        mBinding.commonThemeLoad.back.setOnClickListener((v)->onClickBack());

        mBinding.commonNetworkError.reloadTv.setOnClickListener(this::onClickReload);

        mBinding.commonNetworkError.horizontalView.setProgressColor(getResources().getColor(com.bradelor.moduleperson.R.color.src_c1));
        mBinding.commonThemeLoad.progress.setProgressDrawable(getResources().getDrawable(com.bradelor.moduleperson.R.drawable.progress_theme));

        WebSettings settings = mBinding.mWebView.getSettings();
        // JavaScript and DOM storage are on for the store page. Wide viewport with overview mode
        // fits the page to the screen width, and text zoom 100 keeps the system font scale from
        // resizing page text.
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);

        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setTextZoom(100);

        //开启 Javascript父窗口之间的通信
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Mixed-content mode only exists from API 21; here it lets pages loaded over https fetch
        // http sub-resources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //关闭WebView中缓存
        mBinding.mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging follows the app's debuggable flag, so it is on only in
            // debuggable builds.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        // The clients are attached at the end of setup and before any loadUrl, so the first load
        // already goes through the error and progress handling below.
        mBinding.mWebView.setWebViewClient(new MyWebViewClient());
        mBinding.mWebView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Does nothing when either argument is empty. Otherwise it enables cookies, removes session
     * and persistent cookies, then sets the given cookie string for url and syncs. Before Lollipop
     * it creates the sync manager itself. From Lollipop on, the getInstance call below relies on
     * createInstance having run earlier, which the login callback does before any navigation
     * reaches here.
     */
    public static void synchronousWebCookies(Context ctx, String url, String cookies_url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cookies_url)) {
            return;
        }
        CookieManager cookieManager;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(ctx);
        }
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除
        cookieManager.removeAllCookie();//移除
        String cookieString = "";
        cookieString = cookieString + cookies_url;
        cookieManager.setCookie(url, "" + cookieString);

        CookieSyncManager.getInstance().sync();
        cookieManager.getCookie(url);
    }

    public void onClickBack() {
        goBack();
    }

    /**
     * Compares only hosts, ignoring case, so any path on the store's host matches. It returns
     * false before login or for a null URL, and Uri.getHost returning null for the store URL also
     * gives false.
     */
    private boolean isStoreHost(String url) {
        if (mStoreUrl == null || url == null) {
            return false;
        }
        String storeHost = Uri.parse(mStoreUrl).getHost();
        String host = Uri.parse(url).getHost();
        return storeHost != null && storeHost.equalsIgnoreCase(host);
    }

    /**
     * Steps back in WebView history while there is some and finishes the activity only on the
     * first page.
     */
    private void goBack() {
        if (mBinding.mWebView.canGoBack()) {
            mBinding.mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Reload handling comes in four cases. Offline shows a toast and stops. Not yet logged in
     * reruns the whole login. With WebView history, the page's own Disconnected() script is called
     * instead of reloading. On the first page the WebView reloads.
     */
    void onClickReload(View v) {

        if (!NetworkUtil.isNetworkConnected(this)) {
            JAToast.show(this, getResources().getString(com.bradelor.moduleperson.R.string.network_anomalies));
            return;
        }
        if (mStoreUrl == null) {
            initDate();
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
        // When the detect interceptor is set to intercept, returning to this screen clears the
        // flag at low priority.
        if (mDetectInterceptor != null && mDetectInterceptor.shouldIntercept()) {
            mDetectInterceptor.setInterceptFlag(false, ProcessDetectHelper.DetectInterceptor.PRIORITY_LOW);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleanup order: the page's removelocs() script is called, the content is blanked, history
        // and cache are cleared, and the WebView is detached from its parent before destroy().
        if (mBinding.mWebView != null) {
            mBinding.mWebView.loadUrl("javascript:removelocs()");
            mBinding.mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mBinding.mWebView.clearHistory();
            mBinding.mWebView.clearCache(true);
            mBinding.mWebView.removeAllViews();
            ((ViewGroup) mBinding.mWebView.getParent()).removeView(mBinding.mWebView);
            mBinding.mWebView.destroy();
        }
        // All WebView cookies are removed, so the store login cookie does not outlive this screen.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        dismissLoading();


        // Listeners are removed before cancel so no pending update touches views after
        // destruction.
        if (mLoadAnimator != null) {
            mLoadAnimator.removeAllUpdateListeners();
            mLoadAnimator.cancel();
            mLoadAnimator = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Title bar styling: white background, themed title color, left arrow and a visible bottom
     * line. The title and arrow are looked up inside the given view, but the bottom line is looked
     * up from the activity's whole layout.
     */
    @Override
    public void setODMColor(View view) {
        view.setBackgroundColor(Color.WHITE);
        TextView tvTitle =  view.findViewById(com.bradelor.moduleperson.R.id.common_title_tv);
        ImageView tvBack =  view.findViewById(com.bradelor.moduleperson.R.id.common_title_back_iv);
        tvTitle.setTextColor(getResources().getColor(com.bradelor.moduleperson.R.color.src_titlebar_txcolor));
        tvBack.setImageResource(com.bradelor.moduleperson.R.mipmap.arrow_left);
        findViewById(com.bradelor.moduleperson.R.id.common_title_bottom_line).setVisibility(View.VISIBLE);
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The progress bar sits inside the error layout, so progress is shown only while that
            // layout is visible. At 100 the bar hides and the title's bottom line returns;
            // otherwise the bar shows newProgress and the line is hidden.
            if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() != View.VISIBLE) {
                return;
            }

            if (newProgress == 100) {
                mBinding.commonNetworkError.horizontalView.setVisibility(View.INVISIBLE);
                mCommonIncludeBinding.commonTitleBottomLine.setVisibility(View.VISIBLE);
            } else {
                mBinding.commonNetworkError.horizontalView.setVisibility(View.VISIBLE);
                mCommonIncludeBinding.commonTitleBottomLine.setVisibility(View.GONE);
                mBinding.commonNetworkError.horizontalView.setProgressValue(newProgress);
            }

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

            super.onReceivedTitle(view, title);

            // Below Android M, titles containing 404, 500 or Error are treated as error pages: the
            // WebView and loading layout are hidden and the error text is shown. The reload button
            // is hidden only for 404, and isError stops onPageFinished from showing the page
            // again.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (title.contains("404") || title.contains("500") || title.contains("Error")) {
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

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts are confirmed at once without a dialog, so page scripts that call alert()
            // continue without waiting for the user.
            result.confirm();
            return true;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Cleared before the isFinishing check so each new load starts without a stale error.
            isError = false;

            if (isFinishing()) {
                return;
            }

            // The loading layout is not shown over a visible error layout.
            if (mBinding.commonNetworkError.webViewErrorLl.getVisibility() != View.VISIBLE) {
                mBinding.commonThemeLoad.layoutLoad.setVisibility(View.VISIBLE);
            }

            // The old animator's listeners are removed first so two animators never write the
            // progress bar at the same time.
            if (mLoadAnimator != null) {
                mLoadAnimator.removeAllUpdateListeners();
                mLoadAnimator.cancel();
            }

            // Animates 10 to 90 over 15 seconds, so at 7.5 seconds the bar reads 50. Each tick
            // also checks connectivity and switches to the network error layout once the device is
            // offline.
            mLoadAnimator = ValueAnimator.ofInt(10, 90);
            mLoadAnimator.setDuration(15 * 1000);
            mLoadAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (isFinishing()) {
                        return;
                    }
                    int value = (int) animation.getAnimatedValue();

                    mBinding.commonThemeLoad.progress.setProgress(value);

                    if (!NetworkUtil.isNetworkConnected(DianJiangStoreActivity.this)) {
                        mBinding.mWebView.setVisibility(View.GONE);
                        mBinding.commonThemeLoad.layoutLoad.setVisibility(View.GONE);
                        mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                        mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_network_weakness_prompt));
                    }
                }
            });
            mLoadAnimator.start();

            // The WebView stays hidden while loading; onPageFinished decides whether to show it.
            mBinding.mWebView.setVisibility(View.GONE);
            mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.GONE);

            Log.d(TAG, "onPageStarted: url-->" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Log.i(TAG, "onPageFinished: url-->" + url);

            if (isFinishing()) {
                return;
            }

            // The animator is cancelled but keeps its listener; the next onPageStarted removes it.
            mBinding.commonThemeLoad.layoutLoad.setVisibility(View.GONE);

            if (mLoadAnimator != null) {
                mLoadAnimator.cancel();
            }

            // With isError set, the error layout chosen by the error callbacks is left in place.
            // Otherwise connectivity picks between the page and the network error text.
            if (!isError) {
                if (NetworkUtil.isNetworkConnected(DianJiangStoreActivity.this)) {
                    mBinding.mWebView.setVisibility(View.VISIBLE);
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.GONE);
                } else {
                    mBinding.mWebView.setVisibility(View.GONE);
                    mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_network_weakness_prompt));
                    mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Every navigation on the store host sets the login cookie again, and
            // synchronousWebCookies first removes all other cookies. Before login CooKieStr is
            // null, but isStoreHost is then false anyway.
            if (isStoreHost(url)) {
                DianJiangStoreActivity.synchronousWebCookies(DianJiangStoreActivity.this, url, CooKieStr);
            }
            Log.d(TAG, "Gray url is  " + url);
            if (url == null) {
                return false;
            }
            String scheme = Uri.parse(url).getScheme();
            // Non-web schemes such as tel: or mailto: are handed to the system with ACTION_VIEW.
            // If no app can open them, the error is printed and the URL is still reported as
            // handled. A URL without a scheme goes on to loadUrl.
            if (scheme != null && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            // http and https URLs are loaded in this WebView, and returning true stops the WebView
            // from starting the same load itself.
            mBinding.mWebView.loadUrl(url);
            return true;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Only sub-resource requests whose path ends in /favicon.ico are answered, with the
            // bundled icon_loading.png served as image/png. If the asset cannot be opened, null
            // lets the normal network request go ahead.
            if (!request.isForMainFrame()) {
                if (request.getUrl().getPath().endsWith("/favicon.ico")) {
                    try {
                        return new WebResourceResponse("image/png", null,
                                new BufferedInputStream(view.getContext().getAssets().open("icon_loading.png")));
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            }
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The string overload matches /favicon.ico anywhere in the lower-cased URL, including
            // main-frame requests, and answers with the same bundled icon.
            if (url.toLowerCase().contains("/favicon.ico")) {
                try {
                    return new WebResourceResponse("image/png", null,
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
            // Only host-lookup, connect and timeout errors switch to the network error layout with
            // reload. Other error codes leave the page as the WebView shows it.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                mBinding.mWebView.setVisibility(View.GONE);
                mBinding.commonThemeLoad.layoutLoad.setVisibility(View.GONE);
                mBinding.commonNetworkError.webViewErrorLl.setVisibility(View.VISIBLE);
                mBinding.commonNetworkError.errorTv.setText(getSourceString(SrcStringManager.SRC_cloud_network_weakness_prompt));
                mBinding.commonNetworkError.reloadTv.setVisibility(View.VISIBLE);
                isError = true;
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            // Only a 404 on the main frame replaces the page with the error layout, without a
            // reload button. Other status codes and 404s on sub-resources are ignored here.
            int statusCode = errorResponse.getStatusCode();
            if (404 == statusCode) {
                if (!request.isForMainFrame()) {
                    return;
                }

                mBinding.mWebView.setVisibility(View.GONE);
                mBinding.commonThemeLoad.layoutLoad.setVisibility(View.GONE);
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

    /**
     * One parsed country entry: id is the region code matched against the locale country, and
     * number is the dial prefix beginning with "+".
     */
    private class CountryInfo {
        private String number;

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
