/*
 * Runs the launch screen: it forwards launch extras as a local broadcast, optionally shows a
 * splash ad, refreshes an expired access token, and then sends the user to the main screen or to
 * the login screen. Two flags gate the exit, isADFinished and isTokenRefreshed, and each is false
 * only while its work is pending. handleLogin and goMainLoginActivity do nothing until both are
 * true, so whichever of the ad callback or the token reply arrives last moves on. startAct is
 * where the ad stage ends, reached from the ad listener or directly when no ad is shown, and it
 * keeps the ad's click URL in skipUrl for the later jump.
 */
package com.dalvafen.modulelogin.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.SimpleSplashAdListener;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.RefreshLoginTokenResp;
import com.dalvafen.http.pojo.user.TokenInfoBean;
import com.dalvafen.modulelogin.ad.ADForeignEEAFromHelper;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.business.MainLoginActivity;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.round2.JALoginRegisterForgot;
import com.bravora.commonutils.utils.StatusBarUtils;

import java.io.IOException;

/**
 * @FileName: com.dalvafen.modulelogin.activity.SplashActivity.java
 * @Description: 启动页
 */
public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";

    /**
     * 广告展示时长
     */
    public static long SHOW_ADV_MILLS_TIME = 3000;
    /**
     * 广告请求时长
     */
    public static final long REQUEST_ADV_MILLS_TIME = 5000;

    private UserCache mUserCache;
    private boolean mOnlyExperienceMode = false; // 是否仅允许体验模式

    /**
     * Null when no splash provider exists or the launch came from a push; every lifecycle forward
     * below checks it first.
     */
    private IAD mSplashAD = null;

    /**
     * Both flags start true and are cleared only while their work runs: this one while an ad loads
     * or shows, isTokenRefreshed while the refresh request is out.
     */
    private boolean isADFinished = true;
    private boolean isTokenRefreshed = true;
    /**
     * URL from an ad click, kept in a field so a handleLogin triggered later by the token reply
     * still passes it on.
     */
    private String skipUrl = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are rebroadcast before the task-root check, so they go out even when this
        // instance closes right away.
        if(getIntent() != null){
            Bundle bundle = getIntent().getExtras();
            if(bundle != null){
                Intent pushIntent = new Intent("action_push_extra");
                pushIntent.putExtras(bundle);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushIntent);
            }
        }
        StatusBarUtils.initCheckStatusBarEnable(this);
        // When launched into a task that already has activities, this screen closes instead of
        // restarting the flow.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        final View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
        // Any change of system UI visibility, such as the navigation bar returning after a touch,
        // reapplies the immersive full-screen flags.
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int immersiveOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
                decorView.setSystemUiVisibility(immersiveOption);
            }
        });
        mUserCache = UserCache.getInstance();

        JALoginRegisterForgot odmLoginRegisterForgot = mODMManager.getJaLoginRegisterForgot();
        if(odmLoginRegisterForgot != null && odmLoginRegisterForgot.getLogin() != null){
            mOnlyExperienceMode = odmLoginRegisterForgot.getLogin().isForbiddenLoginMode();
        }
        // Runs before the ad stage, so isTokenRefreshed is already false by the time startAct can
        // be reached.
        if (isTokenInvalid()) {
            refreshToken();
        }

        //处理欧盟GDPR
        updateGoogleUMP();

        mSplashAD = ADService.obtain(this, ADTYPE.SPLASH);
        // A launch flagged as coming from a push consumes that flag and drops the ad, so the flow
        // goes straight to startAct.
        if(ApplicationHelper.getInstance() != null && ApplicationHelper.getInstance().isCallPush()){
            ApplicationHelper.getInstance().setCallPush(false);
            mSplashAD = null;
        }

        if(mSplashAD != null){
            // Cleared before the ad starts so no navigation happens until a listener callback
            // calls startAct.
            isADFinished = false;
            mSplashAD.onCreate(this, savedInstanceState);
            showSplash();
        }else {
            startAct(null);
        }
    }

    private void updateGoogleUMP(){
        ADForeignEEAFromHelper.updateGoogleUMPInfo(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(mSplashAD != null){
            mSplashAD.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(mSplashAD != null){
            mSplashAD.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mSplashAD != null){
            mSplashAD.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(mSplashAD != null){
            mSplashAD.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mSplashAD != null){
            mSplashAD.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(mSplashAD != null){
            mSplashAD.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showSplash(){
        JALog.i(TAG, "Splash Activity showSplash");
        mSplashAD.setAdListener(mSplashAdListener);
        mSplashAD.load();
    }

    private void handleLogin(){
        // Returns early until both the ad stage and any token refresh are done; whichever finishes
        // second calls back here and proceeds.
        if (isFinishing() || !isADFinished || !isTokenRefreshed) {
            return;
        }

        String account = mUserCache.getUserName();
        String password = null;
        // The password is read only when the user chose to remember it; otherwise null is passed.
        if (mUserCache.isUserRememberPassword()) {
            password = mUserCache.getUserPassword();
        }
        // Only login type 0 registers the account with the user controller, and no listener is
        // given, so the result is not awaited.
        if(mUserCache.getLoginType() == 0){
            OpenAPIManager.getInstance().getUserController()
                    .addLoginUser(account, password, 7,
                            BaseInfo.class, null);

        }
        // The local API is switched on here only in experience-only mode.
        OpenAPIManager.getInstance().enableLocalAPI(mOnlyExperienceMode);
        startMainAct(skipUrl);
    }

    private void startMainAct(String skipUrl){
        // The content extra is copied only when non-empty, and a non-null skipUrl adds a second
        // key, creating the bundle if needed; for example, no content and skipUrl "a" yields a
        // bundle holding just the skip URL key.
        Intent intent =  getIntent();
        Bundle extras = null;
        if(intent != null){
            String content = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
            if(!TextUtils.isEmpty(content)){
                extras = new Bundle();
                extras.putString(ApplicationHelper.BUNDLE_KEY_CONTENT, content);
            }
        }

        if(skipUrl != null){
            if (extras == null){
                extras = new Bundle();
            }
            extras.putString(ApplicationHelper.BUNDLE_KEY_SKURL, skipUrl);
        }
        Intent startIntent = new Intent();
        // 主模块可能不存在，仅在能解析到时才跳转
        startIntent.setClassName(this, "com.bravora.modulemain.mvpdisplay.activity.X35MainActivity");
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(startIntent, 0);
        if (resolveInfo != null) {
            if (extras != null) {
                startIntent.putExtras(extras);
            }
            startActivity(startIntent);
        }

        // Finishes whether or not the main screen could be resolved.
        finish();
    }

    /**
     * 启动页面完成，进行跳转
     */
    public void startAct(final String skUrl){
        // Ignores calls after the screen has already started leaving, such as a dismissal arriving
        // after a click that navigated.
        if(isFinishing()){
            return;
        }
        isADFinished = true;
        skipUrl = skUrl;
        // Experience-only mode skips the stored-setting, token and login checks and opens the main
        // screen with the local API on.
        if(mOnlyExperienceMode){
            OpenAPIManager.getInstance().enableLocalAPI(mOnlyExperienceMode);
            startMainAct(skUrl);
        }else {
            // When the experience-mode setting has never been stored, it is fetched through
            // DataBus request 36 and saved as true only for the exact text "true". startAct then
            // runs again on the UI thread with the same URL.
            if(!mUserCache.IsShowExperienceModeKeyExist()){
                DataBus.requestForResult(36, new BusCallback() {
                    @Override
                    public void onDataAvailable(final int dataType, final String data, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mUserCache.setIsShowExperienceMode(data != null && data.equals("true"));
                                startAct(skUrl);
                            }
                        });
                    }
                });
            }else {
                // A cached token goes through handleLogin, which may still wait for the refresh
                // reply. Without a token, a URL containing "servicemap" opens the main screen in
                // experience mode with login mode 0 when that mode is allowed; every other case
                // goes to the login page.
                if(hasTokenCache()){
                    handleLogin();
                }else if(skUrl != null && skUrl.contains("servicemap")){
                    if(mUserCache.IsShowExperienceMode()){
                        mUserCache.setLoginTime(System.currentTimeMillis());
                        OpenAPIManager.getInstance().enableLocalAPI(true);
                        mUserCache.setUserLoginMode(0);
                        startMainAct(skUrl);
                    }else {
                        goMainLoginActivity();
                    }
                }else {
                    goMainLoginActivity();
                }
            }
        }
    }

    /**
     * Maps ad outcomes to navigation: a free click closes the splash without navigating. A failure
     * before showing and a dismissal continue with no URL, and a click with a non-empty URL
     * continues with that URL.
     */
    private SimpleSplashAdListener mSplashAdListener = new SimpleSplashAdListener(){

        @Override
        public void onAdFreeClick() {
            finish();
        }

        @Override
        public void onAdFailed(boolean isShow, String msg) {
            // A failure reported after the ad was shown does not call startAct here.
            if(!isShow){
                startAct(null);
            }
        }

        @Override
        public void onAdReady() {
            // The ad is shown only while the activity is not finishing.
            if(isFinishing()){
                return;
            }
            mSplashAD.show();
        }

        @Override
        public void onAdClick(String url) {
            if (!TextUtils.isEmpty(url)){
                startAct(url);
            }
        }

        @Override
        public void onAdDismissed() {
            JALog.i(TAG, "onAdDismissed");
            startAct(null);
        }
    };

    /**
     * 登录有效期是否过期
     * @return
     */
    private boolean isTokenInvalid(){
        // Expiry is kept in seconds, and a value of 0 or less never counts as expired. With
        // expireIn 5000 the token is invalid from second 5000 on, since the test is >=.
        return hasTokenCache() && mUserCache.getExpireIn() > 0
                && System.currentTimeMillis()/1000 >= mUserCache.getExpireIn();
    }

    private boolean hasTokenCache(){
        return !TextUtils.isEmpty(mUserCache.getAccessToken());
    }

    /**
     * 跳转登录页
     */
    private void goMainLoginActivity(){
        // Uses the same gate as handleLogin, so a "630" reply waits for the ad stage. startAct
        // then finds no token and comes back here.
        if (isFinishing() || !isADFinished || !isTokenRefreshed) {
            return;
        }
        Bundle bundle = new Bundle();
        // Tells the login screen that it was opened from the splash.
        bundle.putString("from_register_class_key", SplashActivity.class.getName());

        startActivity(new Intent(SplashActivity.this, MainLoginActivity.class).putExtras(bundle));
        finish();
    }

    /**
     * 登录token过期，刷新token
     */
    private void refreshToken() {
        // Cleared before the request so the exit gate holds until the reply; the callback sets it
        // back to true on every outcome.
        isTokenRefreshed = false;
        String token = UserCache.getInstance().getAccessToken();
        OpenAPIManager.getInstance().getUserController().refreshLoginToken(token, true,
                RefreshLoginTokenResp.class, new JAResultListener<Integer, RefreshLoginTokenResp>() {
                    @Override
                    public void onResultBack(Integer requestCode, RefreshLoginTokenResp baseResp, IOException e) {
                        isTokenRefreshed = true;
                        if (baseResp != null && "200".equals(baseResp.getAck()) && baseResp.getData() != null) {
                            TokenInfoBean bean = baseResp.getData();
                            UserCache.getInstance().setAccessToken(bean.accessToken);
                            // The new expiry is the token lifetime plus the current time in
                            // seconds; for example, a lifetime of 3600 at second 1000 gives 4600.
                            UserCache.getInstance().setExpireIn(bean.accessTokenExpire + System.currentTimeMillis()/1000);
                            handleLogin();
                        } else {
                            // Ack "630" clears the cached token and heads to login, while any
                            // other failure keeps the old token and continues through handleLogin.
                            if(baseResp != null && "630".equals(baseResp.getAck())){
                                UserCache.getInstance().setAccessToken("");
                                goMainLoginActivity();
                            }else {
                                handleLogin();
                            }
                        }
                    }
                });
    }
}
