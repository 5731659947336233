/*
 * Keeps the signed-in user's settings, tokens, push registration IDs, binding states and assorted
 * UI flags in one private SharedPreferences file, with a getter and setter pair for each entry. A
 * single instance is built by initialize, which stores the Context and then opens the file and one
 * shared Editor. getInstance hands that instance out, so initialize must run first. Each getter
 * reads with a fixed fallback for absent entries, and each setter puts the value on the shared
 * Editor and calls apply. A few entries use keys built at call time from the stored access token,
 * the user name or a caller-supplied string.
 */
package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.utils.encryption.EncryptionUtil;

/**
 * 用户缓存
 */
public class UserCache {

    /**
     * Name of the SharedPreferences file opened in init, not a key inside it; every entry below
     * lives in that one file.
     */
    private static final String SAVE_USER_KEY = "user_key";
    /************************************* Key *****************************************/
    private static final String KEY_IS_SHOW_EXPERIENCE_MODE = "is_show_experience_mode";
    /**
     * Written by setLoginType with any int; the *_TYPE_LOGIN constants below are the codes
     * declared for it.
     */
    private static final String KEY_USER_LOGIN_TYPE = "login_type";
    private static final String KEY_USER_LOGIN_MODE = "user_login_mode";
    /**
     * Works together with KEY_USER_LOGIN_TIME in getLastTime, which copies the current login time
     * into this entry each time it is read.
     */
    private static final String KEY_USER_LOGIN_LAST_TIME = "login_last_time";
    private static final String KEY_USER_LOGIN_TIME = "login_time";
    private static final String KEY_USER_CAT_BIND_STATE = "cat_bind_state";
    private static final String KEY_USER_LINE_BIND_STATE = "line_bind_state";
    private static final String KEY_LINE_ALERM_BINDNAME = "user_alerm_bindname";
    private static final String KEY_USER_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_SERVICE_ID = "service_id";
    private static final String KEY_USER_IS_IN_CHINA = "key_user_is_in_china";
    private static final String KEY_USER_FIRST_REQUEST_LOC_PERMISSION = "key_user_first_request_loc_permission";
    private static final String KEY_USER_AUTH_CODE = "auth_code";
    private static final String KEY_USER_BIND_DEV_TIME = "user_bind_dev_time";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USUALLOGINNAME = "key_usualloginname";
    private static final String KEY_USER_EXPIRE_IN = "expire_in";
    /**
     * Holds the string returned by EncryptionUtil.encryptPassword, not the password as passed to
     * setUserPassword.
     */
    private static final String KEY_USER_PWD = "user_password";
    private static final String KEY_USER_REMEMBER_PWD = "user_remember_password";

    private static final String KEY_USER_REGISTER_TIME = "user_register_time";


    private static final String KEY_USER_BIND_PUSH = "bind_push";
    private static final String KEY_USER_BIND_MAIL = "bind_mail";
    private static final String KEY_USER_BIND_MOBILE = "bind_mobile";
    private static final String KEY_USER_BIND_PUSH_PLATFORM = "bind_push_platform";
    private static final String KEY_USER_BIND_PUSH_REGISTER_ID = "bind_push_register_id";

    private static final String KEY_USER_RECEIVE_PUSH_ENABLED = "enable_push";
    private static final String KEY_USER_RECEIVE_PUSH_QUERY_TIME = "query_push_time";

    private static final String KEY_USER_WECHAT_TOKEN = "wechat_token";
    private static final String KEY_USER_WECHAT_OPEN_ID = "wechat_open_id";
    private static final String KEY_USER_WECHAT_REFRESH_TOKEN = "wechat_refresh_token";
    private static final String KEY_USER_WECHAT_HEAD_URL = "wechat_head_url";
    private static final String KEY_USER_WECHAT_NICK_NAME = "wechat_nick_name";
    private static final String KEY_USER_WECHAT_PUBLIC_QRCODE = "wechat_public_qrcode";
    //用户缓存微信公众号信息 json
    private static final String KEY_USER_WECHAT_BIND_ACCOUNT_CACHE = "wechat_bind_cache";

    private static final String KEY_USER_WECHAT_PUSH = "wechat_push";
    private static final String KEY_USER_WECHAT_BIND_STATE = "wechat_bind_state";

    private static final String KEY_USER_WECHAT_BINDING = "wechat_binding";
    private static final String KEY_USER_JPUSH_REGISTER_ID = "jpush_register_id";
    private static final String KEY_USER_WECHAT_UNION_ID = "wechat_union_id";
    private static final String KEY_USER_HWPUSH_REGISTER_ID = "hwpush_register_id";
    private static final String KEY_USER_FCM_REGISTER_ID = "fcm_register_id";
    private static final String KEY_USER_APP_STATEMENT = "app_statement";
    private static final String KEY_USER_LOCK_TIME = "lock_time";
    private static final String KEY_COMPANY_NAME = "key_company_name";
    private static final String KEY_COMPANY_NICK_NAME = "key_company_nick_name";
    private static final String KEY_COMPANY_ID = "key_company_id";
    private static final String KEY_LAST_COMPANY_MSG = "key_last_company_msg";
    /**
     * Prefix only; the stored key is this string followed by the current access token.
     */
    private static final String KEY_HOME_COMPANY_MSG = "key_home_company_msg";
    private static final String KEY_COMPANY_NUM = "key_company_num";
    private static final String KEY_ODM_ADD_TYPE = "odm_add_type";
    private static final String KEY_CLICK_FULL_VIDEO = "key_click_full_video";

    /**
     * Used as a suffix after the user name and a dash, which gives one entry per user name.
     */
    private static final String KEY_IGNORE_MESSAGE_TIME = "ignore_message_time";
    /**
     * Built into a per-user key the same way as KEY_IGNORE_MESSAGE_TIME.
     */
    private static final String KEY_WECHAT_TIPS_TIME = "key_wechat_tips_time";
    private static final String KEY_NVR_SPLIT_MODE = "nvr_split_mode";

    // AD switch
    private static final String KEY_AD_SWITCH = "ad_switch";

    // Shop link
    private static final String KEY_SHOP_LINK = "shop_link";

    // Shock switch
    private static final String KEY_SHOCK_SWITCH = "shock_switch";

    // AD switch
    private static final String KEY_FIRST_AD_SWITCH = "first_ad_switch";


    // 登录方式 ： 正常登录
    public static final int NORMAL_TYPE_LOGIN = 0;
    // 登录方式 ： 微信登录
    public static final int WECHAT_TYPE_LOGIN = 1;
    // 登录方式 ： cognito
    public static final int COGNITO_TYPE_LOGIN = 2;
    // 登录方式 ：LINE
    public static final int LINE_TYPE_LOGIN = 3;

    /**
     * The login codes run without gaps from 0 to 7; getLoginType returns -1 when no code was
     * stored, which matches none of them.
     */
    public static final int MOBILE_TYPE_LOGIN = 4;

    public static final int ONE_KEY_TYPE_LOGIN = 5;

    public static final int NON_CHINA_EMAIL_TYPE_LOGIN = 6;

    public static final int NON_CHINA_PHONE_TYPE_LOGIN = 7;


    /**
     * Public, unlike the other keys, so code outside the class can name these entries; this class
     * reads and writes them through the unread-message and login-tips methods.
     */
    public static final String KEY_UNREAD_MESSAGE_NUM = "key_unread_message_num";
    public static final String KEY_IS_SHOWED_LOGIN_TIPS = "key_is_showed_login_tips";




    /************************************** Fields *******************************************/

    private static Context mContext;
    /**
     * The single instance; null until initialize runs, and replaced by a new one on each later
     * initialize call.
     */
    private static UserCache mUserCache;
    private SharedPreferences mSP;
    /**
     * One Editor, obtained in init and reused by every setter; each setter follows its put with
     * apply, so no change is left pending between calls.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Shared fallbacks for absent entries: an empty string, true, -1 and -1L; several getters pass
     * their own literal fallback instead.
     */
    private String mDefaultString = "";
    /**
     * Because this fallback is true, flags read with it, such as isInChina and
     * isFirstRequestLocPermission, report true until a value is written.
     */
    private boolean mDefaultBoolean = true;
    private int mDefaultInt = -1;
    private long mDefaultLong = -1L;

    /**
     * Private, so instances come only from initialize.
     */
    private UserCache() {
    }

    /**
     * 初始化
     */
    public static void initialize(Context context) {
        // Stored before the instance is built because init reads this static Context to open the
        // preferences file.
        mContext = context;
        mUserCache = new UserCache();
        mUserCache.init();
    }

    /**
     * Returns null if initialize has not run yet, so any call chained on the result then throws
     * NullPointerException.
     */
    public static UserCache getInstance() {
        return mUserCache;
    }

    private void init() {
        // MODE_PRIVATE limits the file to this application.
        mSP = mContext.getSharedPreferences(SAVE_USER_KEY, Context.MODE_PRIVATE);
        mEditor = mSP.edit();
    }

    /**************************************** api ********************************************/
    public String getAccessToken() {
        // Returns the empty-string fallback when no token is stored; the company-message methods
        // below build their keys from this value.
        return mSP.getString(KEY_USER_ACCESS_TOKEN, mDefaultString);
    }

    public void setAccessToken(String accessToken) {
        mEditor.putString(KEY_USER_ACCESS_TOKEN, accessToken);
        mEditor.apply();
    }

    public int getServiceId() {
        // Returns -1 when no service id has been stored.
        return mSP.getInt(KEY_USER_SERVICE_ID, mDefaultInt);
    }

    public void setServiceId(int serviceId) {
        mEditor.putInt(KEY_USER_SERVICE_ID, serviceId);
        mEditor.apply();
    }

    public boolean isFirstRequestLocPermission() {
        // Defaults to true, so a fresh install reports a first request until false is written.
        return mSP.getBoolean(KEY_USER_FIRST_REQUEST_LOC_PERMISSION, mDefaultBoolean);
    }

    public void setFirstRequestLocPermission(boolean locPermission) {
        mEditor.putBoolean(KEY_USER_FIRST_REQUEST_LOC_PERMISSION, locPermission);
        mEditor.apply();
    }

    public boolean isInChina() {
        // Defaults to true through the shared boolean fallback.
        return mSP.getBoolean(KEY_USER_IS_IN_CHINA, mDefaultBoolean);
    }

    public void setIsInChina(boolean isInChina) {
        mEditor.putBoolean(KEY_USER_IS_IN_CHINA, isInChina);
        mEditor.apply();
    }

    public String getAuthCode() {
        return mSP.getString(KEY_USER_AUTH_CODE, mDefaultString);
    }

    public void setAuthCode(String authCode) {
        mEditor.putString(KEY_USER_AUTH_CODE, authCode);
        mEditor.apply();
    }

    public String getUserName() {
        return mSP.getString(KEY_USER_NAME, mDefaultString);
    }

    public void setUserName(String name) {
        mEditor.putString(KEY_USER_NAME, name);
        mEditor.apply();
    }

    public String getUsualLoginName() {
        return mSP.getString(KEY_USUALLOGINNAME, mDefaultString);
    }

    public void setUsualLoginName(String mUsualLoginName) {
        mEditor.putString(KEY_USUALLOGINNAME, mUsualLoginName);
        mEditor.apply();
    }

    public String getLineBindName() {
        return mSP.getString(KEY_LINE_ALERM_BINDNAME, mDefaultString);
    }

    public void setLineBindName(String name) {
        mEditor.putString(KEY_LINE_ALERM_BINDNAME, name);
        mEditor.apply();
    }
    /**
     * Returns a boxed Boolean with its own false fallback, so an absent entry and a stored false
     * read the same; IsShowExperienceModeKeyExist tells them apart.
     */
    public Boolean IsShowExperienceMode(){
        return mSP.getBoolean(KEY_IS_SHOW_EXPERIENCE_MODE,false);
    }

    public void setIsShowExperienceMode(boolean isShow){
        mEditor.putBoolean(KEY_IS_SHOW_EXPERIENCE_MODE, isShow);
        mEditor.apply();
    }
    public boolean IsShowExperienceModeKeyExist( ){
        // True once setIsShowExperienceMode has run, whichever value it wrote.
        return mSP.contains(KEY_IS_SHOW_EXPERIENCE_MODE);
    }

    public long getExpireIn() {
        // Returns -1 when no expiry has been stored.
        return mSP.getLong(KEY_USER_EXPIRE_IN, mDefaultLong);
    }

    public void setExpireIn(long expire_in) {
        mEditor.putLong(KEY_USER_EXPIRE_IN, expire_in);
        mEditor.apply();
    }

    /**
     * The password is stored encrypted; one stored in plain text before is given back as it is.
     */
    public String getUserPassword() {
        // When nothing is stored, the empty-string fallback is still passed through
        // decryptPassword.
        return EncryptionUtil.decryptPassword(mSP.getString(KEY_USER_PWD, mDefaultString));
    }

    public void setUserPassword(String pwd) {
        // Encrypts before putting, so this setter stores the encrypted form rather than the value
        // passed in.
        mEditor.putString(KEY_USER_PWD, EncryptionUtil.encryptPassword(pwd));
        mEditor.apply();
    }

    public boolean isUserRememberPassword() {
        // The fallback is true: a user who never chose is treated as remembering the password.
        return mSP.getBoolean(KEY_USER_REMEMBER_PWD, true);
    }

    /***
     * true 记住密码
     * false 不记住
     */
    public void setUserRememberPassword(boolean remember) {
        mEditor.putBoolean(KEY_USER_REMEMBER_PWD, remember);
        mEditor.apply();
    }

    /**
     * 记录登录方式
     */
    public int getLoginType() {
        // Returns -1 when no login type has been stored.
        return mSP.getInt(KEY_USER_LOGIN_TYPE, mDefaultInt);
    }

    public void setLoginType(int type) {
        mEditor.putInt(KEY_USER_LOGIN_TYPE, type);
        mEditor.apply();
    }

    /**
     * 用户登录模式
     */
    public int getUserLoginMode() {
        return mSP.getInt(KEY_USER_LOGIN_MODE, mDefaultInt);
    }

    public void setUserLoginMode(int mode) {
        mEditor.putInt(KEY_USER_LOGIN_MODE, mode);
        mEditor.apply();
    }


    /**
     * 返回上一次记录的登录时间，并把当前登录时间记为上一次登录时间
     */
    public long getLastTime() {
        // The old value is read first because the next step overwrites the same entry.
        long lastTime = mSP.getLong(KEY_USER_LOGIN_LAST_TIME, mDefaultLong);
        // Example: with last time 100 and login time 200, the call returns 100 and stores 200; a
        // second call with no new setLoginTime returns 200. If no login time was stored, -1 is
        // copied in.
        setLastTime(getLoginTime());
        return lastTime;
    }

    /**
     * Private; getLastTime is the only writer of the last-time entry.
     */
    private void setLastTime(long lastTime) {
        mEditor.putLong(KEY_USER_LOGIN_LAST_TIME, lastTime);
        mEditor.apply();
    }

    public void setLoginTime(long timeInMs) {
        mEditor.putLong(KEY_USER_LOGIN_TIME, timeInMs);
        mEditor.apply();
    }

    /**
     * Private; the login time is read only inside getLastTime.
     */
    private long getLoginTime() {
        return mSP.getLong(KEY_USER_LOGIN_TIME, mDefaultLong);
    }

    // =============================================================================================

    // 推送相关设置

    /**
     * 是否已经绑定设备推送
     */
    public boolean isBindPush() {
        // Uses its own false fallback, not the shared true.
        return mSP.getBoolean(KEY_USER_BIND_PUSH, false);
    }

    public void setBindPush(boolean isBindPush) {
        mEditor.putBoolean(KEY_USER_BIND_PUSH, isBindPush);
        mEditor.apply();
    }

    /**
     * 绑定推送的推送平台
     */
    public String getPushPlatform() {
        return mSP.getString(KEY_USER_BIND_PUSH_PLATFORM, "");
    }

    public void setPushPlatform(String pushPlatform) {
        mEditor.putString(KEY_USER_BIND_PUSH_PLATFORM, pushPlatform);
        mEditor.apply();
    }

    /**
     * 对应推送平台的注册ID
     */
    public String getPushRegId() {
        return mSP.getString(KEY_USER_BIND_PUSH_REGISTER_ID, "");
    }

    public void setPushRegId(String regId) {
        // put and apply are chained on the same Editor, with the same effect as the two-statement
        // form used elsewhere.
        mEditor.putString(KEY_USER_BIND_PUSH_REGISTER_ID, regId).apply();
    }

    /**
     * Return true if enabling receiving push event,vice versa.
     */
    public boolean isReceivePushEnabled() {
        return mSP.getBoolean(KEY_USER_RECEIVE_PUSH_ENABLED, false);
    }

    public void enableReceivePush(boolean ebable) {
        mEditor.putBoolean(KEY_USER_RECEIVE_PUSH_ENABLED, ebable);
        mEditor.apply();
    }

    /**
     * Return the time of the last push query.
     */
    public long getQueryPushReceivedTime() {
        // Returns 0 when no query time has been stored, rather than -1.
        return mSP.getLong(KEY_USER_RECEIVE_PUSH_QUERY_TIME, 0);
    }

    public void setQueryPushReceivedTime(long time) {
        mEditor.putLong(KEY_USER_RECEIVE_PUSH_QUERY_TIME, time);
        mEditor.apply();
    }
    // ======================================================================================

    // 绑定邮箱、绑定手机

    public String getBindMail() {
        // Falls back to null rather than an empty string, so callers must handle null.
        return mSP.getString(KEY_USER_BIND_MAIL, null);
    }

    public void setBindMail(String mail) {
        mEditor.putString(KEY_USER_BIND_MAIL, mail);
        mEditor.apply();
    }

    public String getBindMobile() {
        // Also falls back to null when no mobile has been stored.
        return mSP.getString(KEY_USER_BIND_MOBILE, null);
    }

    public void setBindMobile(String mobile) {
        mEditor.putString(KEY_USER_BIND_MOBILE, mobile);
        mEditor.apply();
    }
    // =============================================================================================


    // 微信公众号消息推送相关设置

    public String getWeChatToken() {
        return mSP.getString(KEY_USER_WECHAT_TOKEN, mDefaultString);
    }

    public void setWeChatToken(String accessToken) {
        mEditor.putString(KEY_USER_WECHAT_TOKEN, accessToken);
        mEditor.apply();
    }

    public String getWeChatOpenId() {
        return mSP.getString(KEY_USER_WECHAT_OPEN_ID, mDefaultString);
    }

    public void setWeChatOpenId(String openId) {
        mEditor.putString(KEY_USER_WECHAT_OPEN_ID, openId);
        mEditor.apply();
    }

    public String getWeChatRefreshToken() {
        return mSP.getString(KEY_USER_WECHAT_REFRESH_TOKEN, mDefaultString);
    }

    public void setWeChatRefreshToken(String refreshToken) {
        mEditor.putString(KEY_USER_WECHAT_REFRESH_TOKEN, refreshToken);
        mEditor.apply();
    }

    public String getWeChatHeadUrl() {
        return mSP.getString(KEY_USER_WECHAT_HEAD_URL, mDefaultString);
    }

    public void setWeChatHeadUrl(String url) {
        mEditor.putString(KEY_USER_WECHAT_HEAD_URL, url);
        mEditor.apply();
    }

    public String getWeChatNickname() {
        return mSP.getString(KEY_USER_WECHAT_NICK_NAME, mDefaultString);
    }

    public void setWeChatNickname(String nickname) {
        mEditor.putString(KEY_USER_WECHAT_NICK_NAME, nickname);
        mEditor.apply();
    }

    public String getWeChatPublicAccount() {
        return mSP.getString(KEY_USER_WECHAT_PUBLIC_QRCODE, mDefaultString);
    }

    public void setWeChatPublicAccount(String nickname) {
        mEditor.putString(KEY_USER_WECHAT_PUBLIC_QRCODE, nickname);
        mEditor.apply();
    }

    /**
     * @param json 缓存微信公众号信息
     */
    public void setWeChatBindPublicCache(String json) {
        // The JSON text is stored as given; nothing here parses or checks it.
        mEditor.putString(KEY_USER_WECHAT_BIND_ACCOUNT_CACHE, json);
        mEditor.apply();
    }

    /**
     * @return 微信公众号信息 json格式
     */
    public String getWeChatBindPublicCache() {
        return mSP.getString(KEY_USER_WECHAT_BIND_ACCOUNT_CACHE, mDefaultString);
    }

    public int getWeChatPushSwitch() {
        // Literal -1 fallback, the same value as mDefaultInt.
        return mSP.getInt(KEY_USER_WECHAT_PUSH, -1);
    }

    public void setWeChatPushSwitch(int isOn) {
        mEditor.putInt(KEY_USER_WECHAT_PUSH, isOn);
        mEditor.apply();
    }

    /**
     * @return 微信绑定状态
     */
    public int getWeChatBindState() {
        // Returns -1 when no state has been stored; setWeChatBindState accepts any int.
        return mSP.getInt(KEY_USER_WECHAT_BIND_STATE, mDefaultInt);
    }

    public boolean getLineBindState() {
        // Uses a false fallback, so an unset state reads as not bound.
        return mSP.getBoolean(KEY_USER_LINE_BIND_STATE, false);

    }

    public void setLineBindState(boolean state) {
        mEditor.putBoolean(KEY_USER_LINE_BIND_STATE, state);
        mEditor.apply();
    }

    public boolean getCatBindState() {
        // Uses a false fallback like getLineBindState.
        return mSP.getBoolean(KEY_USER_CAT_BIND_STATE, false);

    }

    public void setCatBindState(boolean state) {
        mEditor.putBoolean(KEY_USER_CAT_BIND_STATE, state);
        mEditor.apply();
    }

    /**
     * @param state 微信绑定状态
     */
    public void setWeChatBindState(int state) {
        mEditor.putInt(KEY_USER_WECHAT_BIND_STATE, state);
        mEditor.apply();
    }

    /**
     * true - 绑定中
     * false - 不在绑定中，未绑定
     */
    public boolean isWeChatBinding() {
        // An absent entry also reads false, so "never set" and "not binding" look the same.
        return mSP.getBoolean(KEY_USER_WECHAT_BINDING, false);
    }

    public void setWeChatBinding(boolean binding) {
        mEditor.putBoolean(KEY_USER_WECHAT_BINDING, binding);
        mEditor.apply();
    }
    // =============================================================================================

    public String getJPushRegisterID() {
        return mSP.getString(KEY_USER_JPUSH_REGISTER_ID, mDefaultString);
    }

    public void setJPushRegisterID(String id) {
        mEditor.putString(KEY_USER_JPUSH_REGISTER_ID, id);
        mEditor.apply();
    }

    /**
     * 微信平台唯一标识
     */
    public String getWeChatUnionId() {
        return mSP.getString(KEY_USER_WECHAT_UNION_ID, mDefaultString);
    }

    public void setWeChatUnionId(String uid) {
        mEditor.putString(KEY_USER_WECHAT_UNION_ID, uid);
        mEditor.apply();
    }


    /**
     * 华为手机平台注册id
     */
    public String getHWPushRegisterID() {
        return mSP.getString(KEY_USER_HWPUSH_REGISTER_ID, mDefaultString);
    }

    public void setHWPushRegisterID(String id) {
        mEditor.putString(KEY_USER_HWPUSH_REGISTER_ID, id);
        mEditor.apply();
    }

    /**
     * 国外手机平台注册id，google fcm
     */
    public String getFCMPushRegisterID() {
        return mSP.getString(KEY_USER_FCM_REGISTER_ID, mDefaultString);
    }

    public void setFCMPushRegisterID(String id) {
        mEditor.putString(KEY_USER_FCM_REGISTER_ID, id);
        mEditor.apply();
    }

    /**
     * 同意的协议码配置，默认 0
     */
    public int getAppStatement() {
        return mSP.getInt(KEY_USER_APP_STATEMENT, 0);
    }

    public void setAppStatement(int statement) {
        mEditor.putInt(KEY_USER_APP_STATEMENT, statement);
        mEditor.apply();
    }

    /**
     * 是否有提示过完善信息
     */
    public boolean isFirstShowImproveTips(String key) {
        // The caller's key is used as-is in the same file as the constants above, so it must
        // differ from them; passing "bind_push" would read that flag. Defaults to true.
        return mSP.getBoolean(key, mDefaultBoolean);
    }

    public void setFirstShowImproveTips(String key, boolean mIsFirstShow) {
        mEditor.putBoolean(key, mIsFirstShow);
        mEditor.apply();
    }

    /**
     * 是否首次显示地图
     */
    public boolean isFirstShowMap(String key) {
        // Appends "map" to the caller's key: "home" reads "homemap", so
        // isFirstShowImproveTips("home") and isFirstShowMap("home") use separate entries. Defaults
        // to true.
        return mSP.getBoolean(key + "map", mDefaultBoolean);
    }

    public void setFirstShowMap(String key, boolean mIsFirstShow) {
        mEditor.putBoolean(key + "map", mIsFirstShow);
        mEditor.apply();
    }


    /**
     * 锁定时间
     */
    public long getLockTime() {
        // Returns 0 when no lock time has been stored.
        return mSP.getLong(KEY_USER_LOCK_TIME, 0);
    }

    public void setLockTime(long lockTime) {
        mEditor.putLong(KEY_USER_LOCK_TIME, lockTime);
        mEditor.apply();
    }

    /**
     * 企业名称
     */
    public String getCompanyName() {
        return mSP.getString(KEY_COMPANY_NAME, mDefaultString);
    }

    public void setCompanyName(String companyName) {
        mEditor.putString(KEY_COMPANY_NAME, companyName);
        mEditor.apply();
    }

    /**
     * 企业用户昵称
     */
    public String getCompanyNickName() {
        return mSP.getString(KEY_COMPANY_NICK_NAME, mDefaultString);
    }

    public void setCompanyNickName(String companyName) {
        mEditor.putString(KEY_COMPANY_NICK_NAME, companyName);
        mEditor.apply();
    }

    /**
     * 企业Id
     */

    public int getCompanyId() {
        // Returns 0 when no company id has been stored, not the shared -1.
        return mSP.getInt(KEY_COMPANY_ID, 0);
    }

    public void setCompanyId(int companyId) {
        mEditor.putInt(KEY_COMPANY_ID, companyId);
        mEditor.apply();
    }

    /**
     * 是否点击了全屏按钮
     */

    public boolean isClickFullVideo() {
        // Uses a false fallback until setClickFullVideo writes a value.
        return mSP.getBoolean(KEY_CLICK_FULL_VIDEO, false);
    }

    public void setClickFullVideo(boolean isClick) {
        mEditor.putBoolean(KEY_CLICK_FULL_VIDEO, isClick);
        mEditor.apply();
    }

    /**
     * 企业数量
     */

    public int getCompanyNum() {
        // Returns 0 when no count has been stored.
        return mSP.getInt(KEY_COMPANY_NUM, 0);
    }

    public void setCompanyNum(int companyNum) {
        mEditor.putInt(KEY_COMPANY_NUM, companyNum);
        mEditor.apply();
    }

    /**
     *  上一次选中企业的信息，以 access token 为键
     */
    public String getLastCompanyMsg() {
        // Each token gets its own entry, so once setAccessToken stores a different token, the
        // entry written under the earlier token is no longer reached here.
        return mSP.getString(getAccessToken(), mDefaultString);
    }

    public void setLastCompanyMsg(String companyName) {
        // The token is read at write time, so setAccessToken has to run first for the value to
        // land under the new token.
        mEditor.putString(getAccessToken(), companyName);
        mEditor.apply();
    }


    /**
     *  首页企业相关信息缓存，以 KEY_HOME_COMPANY_MSG 加 access token 为键
     */
    public String getHomeCompanyMsg() {
        // Example: token "t1" gives key "key_home_company_msgt1". The token comes through
        // getInstance, which reads the same file as this instance.
        return mSP.getString(KEY_HOME_COMPANY_MSG + UserCache.getInstance().getAccessToken(), mDefaultString);
    }

    public void setHomeCompanyMsg(String companyName) {
        // Builds the same prefix-plus-token key at write time as the getter does.
        mEditor.putString(KEY_HOME_COMPANY_MSG + UserCache.getInstance().getAccessToken(), companyName);
        mEditor.apply();
    }


    /**
     * 设备添加方式
     */
    public int getOdmAddType() {
        // Returns 0 when no add type has been stored.
        return mSP.getInt(KEY_ODM_ADD_TYPE, 0);
    }

    public void setOdmAddType(int addType) {
        mEditor.putInt(KEY_ODM_ADD_TYPE, addType);
        mEditor.apply();
    }

    /**
     * 是否开启广告功能
     */
    public boolean isAdEnabled(){
        // Fallback is true, so ads stay on until setAdEnabled(false) runs.
        return mSP.getBoolean(KEY_AD_SWITCH, true);
    }

    /**
     * 设置是否开启广告
     */
    public void setAdEnabled(boolean enabled){
        mEditor.putBoolean(KEY_AD_SWITCH, enabled);
        mEditor.apply();
    }

    public String getShopLink(){
        // Returns an empty string when no link has been stored.
        return mSP.getString(KEY_SHOP_LINK,"");
    }

    public void putShopLink(String shopLink){
        mEditor.putString(KEY_SHOP_LINK, shopLink);
        mEditor.apply();
    }

    public int getNVRSplitMode(){
        // Fallback is 1, not the shared -1.
        return mSP.getInt(KEY_NVR_SPLIT_MODE, 1);
    }

    public void setNVRSplitMode(int mode){
        mEditor.putInt(KEY_NVR_SPLIT_MODE, mode);
        mEditor.apply();
    }

    /**
     * 是否开启震动功能
     */
    public boolean isShockEnabled(){
        // Fallback is false, so this stays off until setShockEnabled(true) runs.
        return mSP.getBoolean(KEY_SHOCK_SWITCH, false);
    }

    /**
     * 设置开启震动功能
     */
    public void setShockEnabled(boolean enabled){
        mEditor.putBoolean(KEY_SHOCK_SWITCH, enabled);
        mEditor.apply();
    }


    public int getUnReadMessageNum() {
        // Returns 0 when no count has been stored.
        return mSP.getInt(KEY_UNREAD_MESSAGE_NUM, 0);
    }

    public void setUnReadMessageNum(int unReadNum) {
        mEditor.putInt(KEY_UNREAD_MESSAGE_NUM, unReadNum);
        mEditor.apply();
    }

    public boolean getIsShowedLoginTips(){
        // Fallback is false until setIsShowedLoginTips writes a value.
        return mSP.getBoolean(KEY_IS_SHOWED_LOGIN_TIPS,false);
    }

    public void setIsShowedLoginTips(boolean isShowed){
        mEditor.putBoolean(KEY_IS_SHOWED_LOGIN_TIPS,isShowed);
        mEditor.apply();
    }

    public long getIgnoreMessageTime() {
        // The key is user name, dash, suffix: user name "u1" gives "u1-ignore_message_time". The
        // name is read on each call, so after setUserName the other user's entry is used. With no
        // stored name the empty fallback is used. Returns 0 when unset.
        return mSP.getLong(getUserName()+"-"+KEY_IGNORE_MESSAGE_TIME, 0);
    }

    public void setIgnoreMessageTime(long time) {
        // Builds the key from the user name at write time, so setUserName has to run first for the
        // value to go under the right user.
        mEditor.putLong(getUserName()+"-"+KEY_IGNORE_MESSAGE_TIME, time);
        mEditor.apply();
    }

    public void setUserDevBindTime(String devBindTime){
        // Stored as a string, unlike the other times kept here.
        mEditor.putString(KEY_USER_BIND_DEV_TIME, devBindTime);
        mEditor.apply();
    }

    public String getUserDevBindTime(){
        return mSP.getString(KEY_USER_BIND_DEV_TIME, "");
    }

    public void setUserRegisterTime(int time) {
        // Stored as an int; getUserRegisterTime returns -1 when unset.
        mEditor.putInt(KEY_USER_REGISTER_TIME, time);
        mEditor.apply();
    }

    public int getUserRegisterTime() {
        return mSP.getInt(KEY_USER_REGISTER_TIME, -1);
    }

    public long getWechatTipsTime() {
        // Same per-user key pattern: user name "u1" gives "u1-key_wechat_tips_time"; returns 0
        // when unset.
        return mSP.getLong(getUserName()+"-"+KEY_WECHAT_TIPS_TIME, 0);
    }

    public void setWechatTipsTime(long time) {
        mEditor.putLong(getUserName()+"-"+KEY_WECHAT_TIPS_TIME, time);
        mEditor.apply();
    }


    /**
     * 是否开开屏广告
     */
    public boolean isJmPopAdEnabled(){
        // Fallback is true. This uses a key separate from the ad switch, so the two toggles are
        // stored independently.
        return mSP.getBoolean(KEY_FIRST_AD_SWITCH, true);
    }

    /**
     * 设置是否开开屏广告
     */
    public void setJmPopAdEnabled(boolean enabled){
        mEditor.putBoolean(KEY_FIRST_AD_SWITCH, enabled);
        mEditor.apply();
    }


}
