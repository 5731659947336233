/*
 * Sends the account-related HTTP calls: logins, token refresh, registration and activation,
 * password reset, mail and phone binding, third-party alarm channels, push binding, update checks,
 * ads and support config. Most methods put a URL built on VRCamOpenApi.getHostName() and a HashMap
 * of parameters into a JARequestBuild, through setEntity or setEntityForGET, and return the long
 * that doCall gives. Nonce-based methods create a NonceAbstract whose getMessageNonce callback
 * builds and sends the real request, and they return the nonce call's tag. Seven methods add a
 * sign built from their own fields. A few methods use DataBus instead and return 0, and every
 * field is a static constant.
 */
package com.dalvafen.http.api.user;

import android.text.TextUtils;
import android.util.Log;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.base.BaseAPI;
import com.dalvafen.http.api.base.BaseUserController;
import com.dalvafen.http.api.nonce.ConfusionManager;
import com.dalvafen.http.api.nonce.NonceAbstract;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.request.JARequestBuild;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.nonce.NonceInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DeviceIdUtils;
import com.bravora.commonutils.utils.PhoneUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EseeUserController extends BaseUserController {

    /**
     * Log tag; getCognitoUrl is the one method that writes a log line with it.
     */
    private static final String TAG = "EseeUserController";
    /**
     * Selects the ESEE client in JAHttpManager for doCall and for every NonceAbstract created
     * here; refreshLoginToken with shortTimeout set is the one case that uses ESEE_SHORT instead.
     */
    private static final JAHttpManager.ClientTag CLIENT_TAG = JAHttpManager.ClientTag.ESEE;

    /**
     * Sent as app_version by pushOperation as a fixed number, unlike getAdvertisementUrl, which
     * sends DeviceIdUtils.getAppVersionName() under the same key name.
     */
    private static final int PUSH_VERSION = 1;

    /**
     * Sent as osType by regAndLoginByPhone and oneKeyLogin and also written into their sign
     * content, so both places pick up any change to this value together.
     */
    private static final int OS_TYPE_ANDROID = 1;

    /**
     * Password login is nonce-first: the NonceAbstract is created with CLIENT_TAG and hands its
     * result to getMessageNonce, which builds and sends the login_v2 request to /user/user. The
     * listener is reached from inside that callback, either with -1 from the null branch or
     * through doCall, while the method itself returns straight after creating the nonce call.
     */
    @Override
    public <T extends BaseInfo> long login(final String user, final String password, final Type type, final JAResultListener<Integer, T> listener) {

        NonceAbstract nonceCall = new NonceAbstract(CLIENT_TAG) {

            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long uniqueTag, IOException e) {
                // A null nonceInfo ends the flow: the listener gets result code -1 together with
                // the IOException passed to the callback, and no login request is built or sent.
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }

                //构造Url
                String url = VRCamOpenApi.getHostName() + "/user/user?app_bundle="
                        + VRCamOpenApi.APP_BUNDLE;
                //构造用户标识
                String phone_imei = DeviceIdUtils.getInstance().getDeviceId();
                // Device id and model are read on each call, not cached here, and are sent as
                // phone_imei and phone_type next to the account fields.
                String phone_type = PhoneUtil.getModel();
                String nonce = nonceInfo.getNonce();
                String requestID = nonceInfo.getRequest_id();
                // verify is derived from the nonce, the user name and the request id, and
                // request_id is posted beside it. Every nonce flow here that has a user or phone
                // feeds stringConfusion the same three inputs in this order.
                String verify = ConfusionManager.stringConfusion(nonce, user, requestID);
                HashMap<String, Object> param = new HashMap<>();
                param.put("method", "login_v2");
                param.put("request_id", requestID);
                param.put("verify", verify);
                param.put("user", user);
                // The password is passed through EncryptionUtil.encode on its bytes, taken in the
                // platform default charset, before it goes into the body.
                param.put("password", EncryptionUtil.encode(password.getBytes()));
                param.put("real_bundle", VRCamOpenApi.REAL_APP_BUNDLE);
                param.put("phone_imei", phone_imei);
                param.put("phone_type", phone_type);
                // 构造一个POST请求构建器
                JARequestBuild requestBuild = new JARequestBuild();
                requestBuild.setUrl(url);
                requestBuild.setEntity(param);
                // The request carries the uniqueTag supplied to the callback rather than a newly
                // made tag.
                requestBuild.setTag(uniqueTag);
                //发送请求
                EseeUserController.doCall(CLIENT_TAG, requestBuild.build(), type, listener);
            }
        };
        // Returns the nonce call's tag as soon as the NonceAbstract exists; the login request
        // itself is only built once getMessageNonce runs.
        return nonceCall.getTag();
    }

    /**
     * Signed request: the sign covers every posted field except itself, written as name followed
     * by value with the names in ascending order (accessToken, appBundle, phoneImei, phoneType,
     * realBundle). A field added to param also has to be added to content at its sorted place, or
     * the sign and the body no longer describe the same fields.
     */
    @Override
    public <T extends BaseInfo> long refreshLoginToken(String token, boolean shortTimeout, Type type, JAResultListener<Integer, T> listener) {

        //构造用户标识
        String phone_imei = DeviceIdUtils.getInstance().getDeviceId();
        String phone_type = PhoneUtil.getModel();
        // No separators are inserted, so names and values are simply run together; for token "t1"
        // the content begins "accessTokent1appBundle" followed by APP_BUNDLE, then "phoneImei" and
        // the device id, and so on.
        String content = "accessToken" + token + "appBundle" + VRCamOpenApi.APP_BUNDLE + "phoneImei" + phone_imei + "phoneType" + phone_type + "realBundle" + VRCamOpenApi.REAL_APP_BUNDLE;

        // encodeWithKey is given 3 and the whole content string; all seven signed methods in this
        // class pass that same first argument.
        String sign = EncryptionUtil.encodeWithKey(3, content);
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/UserManagement/refreshLoginToken";
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", token);
        param.put("appBundle", VRCamOpenApi.APP_BUNDLE);
        param.put("realBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        param.put("phoneImei", phone_imei);
        param.put("phoneType",phone_type);
        param.put("sign", sign);
        requestBuild.setEntity(param);

        // shortTimeout only switches the client tag to ESEE_SHORT; the URL, body and sign are
        // identical in both branches, and build() is called in whichever branch runs.
        if (shortTimeout) {
            return doCall(JAHttpManager.ClientTag.ESEE_SHORT, requestBuild.build(), type, listener);
        }
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Every value travels in the query string of one URL with social_type=wechat, and no body is
     * set. Values are concatenated into the URL exactly as passed, together with the device id and
     * model read here.
     */
    @Override
    public <T extends BaseInfo> long loginByOAuth(String access_token, String refreshToken, String uid, String openid, final Type type, final JAResultListener<Integer, T> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        String phone_imei = DeviceIdUtils.getInstance().getDeviceId();
        String phone_type = PhoneUtil.getModel();

        String url = VRCamOpenApi.getHostName() + "/oauth/third/login?client_id=" + VRCamOpenApi.APP_BUNDLE
                + "&client_securet=" + VRCamOpenApi.getClientSecuret() + "&access_token=" + access_token
                + "&social_type=wechat&uid=" + uid + "&openid=" + openid + "&phone_imei=" + phone_imei
                + "&phone_type=" + phone_type;
        requestBuild.setUrl(url);

        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Same /oauth/third/login path as loginByOAuth but with social_type=line and
     * ApplicationHelper.LINE_CHANNELID as third_client_id; no device id or model is sent.
     */
    @Override
    public <T extends BaseInfo> long lineLoginByOAuth(String access_token, Type type, JAResultListener<Integer, T> listener) {

        JARequestBuild requestBuild = new JARequestBuild();
        String url = VRCamOpenApi.getHostName() + "/oauth/third/login?client_id=" + VRCamOpenApi.APP_BUNDLE
                + "&client_securet=" + VRCamOpenApi.getClientSecuret() + "&access_token=" + access_token
                + "&social_type=line"
                + "&third_client_id=" + ApplicationHelper.LINE_CHANNELID;

        requestBuild.setUrl(url);
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Posts the idToken with appBundle and the phone model to the googleSdkLogin path; no nonce
     * and no sign are involved.
     */
    @Override
    public <T extends BaseInfo> long loginByGoogle(String idToken, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/cognito/login/googleSdkLogin";
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);

        HashMap<String, Object> param = new HashMap<>();
        param.put("appBundle", VRCamOpenApi.APP_BUNDLE);
        param.put("phoneType", PhoneUtil.getModel());
        param.put("idToken", idToken);

        requestBuild.setEntity(param);

        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);

    }

    /**
     * Signed like refreshLoginToken: content lists account, appBundle, phoneType and usedAppBundle
     * with their values in that order, which matches the four posted fields before sign is added.
     * PhoneUtil.getModel() is read twice, once for content and once for the body, so both reads
     * must agree for the sign to cover the value actually sent.
     */
    @Override
    public <T extends BaseInfo> long checkAccount(String account, Type type, JAResultListener<Integer, T> listener) {
        String content = "account" + account +
                "appBundle" + VRCamOpenApi.APP_BUNDLE +
                "phoneType" + PhoneUtil.getModel() +
                "usedAppBundle" + VRCamOpenApi.REAL_APP_BUNDLE;

        String sign = EncryptionUtil.encodeWithKey(3, content);

        JARequestBuild requestBuild = new JARequestBuild();
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/UserManagement/checkAccount";
        requestBuild.setUrl(url);
        HashMap<String, Object> param = new HashMap<>();
        param.put("appBundle", VRCamOpenApi.APP_BUNDLE);
        param.put("usedAppBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        param.put("phoneType", PhoneUtil.getModel());
        param.put("account", account);
        param.put("sign", sign);
        requestBuild.setEntity(param);
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);

    }

    /**
     * Pages through login records: start and count are posted as plain integers with no range
     * check here, together with the access token.
     */
    @Override
    public <T extends BaseInfo> long LoginRecord(String token, int start, int count, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/UserManagement/getLoginLogList";
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", token);
        param.put("start", start);
        param.put("count", count);

        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        requestBuild.setEntity(param);

        return doCall(JAHttpManager.ClientTag.ESEE, requestBuild.build(), type, listener);
    }

    /**
     * 获取微信绑定信息
     *
     * @param token       token
     * @param type        数据类型
     * @param callback    接口回调
     * @param <T>         数据包实体
     * @return 接口执行回调
     */
    @Override
    public <T extends BaseInfo> long getWeChatBind(String token, Type type, JAResultListener<Integer, T> callback) {

        String url = VRCamOpenApi.getHostName() + "/NewAppApi/UserManagement/getWechatUserInfo";

        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken",token);
        param.put("appBundle","YOUR_APP_BUNDLE");

        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        requestBuild.setEntity(param);

        return doCall(JAHttpManager.ClientTag.ESEE,requestBuild.build(),type,callback);
    }

    /**
     * 获取微信告警推送状态
     *
     * @param token       token
     * @param type        数据类型
     * @param listener    回调
     * @param <T>         数据包实例
     * @return 任务执行状态
     */
    @Override
    public <T extends BaseInfo> long getWeChatAlarmStatus(String token, Type type, JAResultListener<Integer, T> listener) {
        // Read-only query with method=getoptions and the token in the URL; no body is attached.
        JARequestBuild requestBuild = new JARequestBuild();
        String url = VRCamOpenApi.getHostName() + "/wechat/wechat?method=getoptions&access_token=" + token;

        requestBuild.setUrl(url);
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * 设置微信告警推送状态
     *
     * @param token           token
     * @param weChatAlarmSwitch 1为开启警告通知，0为关闭
     * @param type            数据返回类型
     * @param listener        接口回调
     * @param <T>             数据包实体
     * @return 任务执行状态
     */
    @Override
    public <T extends BaseInfo> long setWeChatAlarmSwitch(String token, int weChatAlarmSwitch, Type type, JAResultListener<Integer, T> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        // wechat_alarmswitch takes the int as given; the Javadoc above documents 1 for on and 0
        // for off, but nothing here limits other values.
        String url=VRCamOpenApi.getHostName() + "/wechat/wechat?method=setoptions&access_token="+token+"&"+"wechat_alarmswitch="+weChatAlarmSwitch;

        requestBuild.setUrl(url);
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * 微信取消绑定
     * @param token         token
     * @param type          数据返回类型
     * @param listener      接口回调
     * @param <T>           数据包实体
     * @return 任务执行状态
     */
    @Override
    public <T extends BaseInfo> long WeChatUnBind(String token, Type type, JAResultListener<Integer, T> listener) {
        JARequestBuild requestBuild = new JARequestBuild();
        // Sends method=ubind with oauth_type=wechat, the same pair weChatOperation sends when bind
        // is false, but here both are written into the URL instead of going through
        // setEntityForGET.
        String url=VRCamOpenApi.getHostName() + "/wechat/wechat?method=ubind&access_token="+token+"&"+"oauth_type=wechat";

        requestBuild.setUrl(url);
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Same nonce-first shape as login, with method=register; no device id, model or real_bundle is
     * sent, and the password goes into the map as passed.
     */
    @Override
    public <T extends BaseInfo> long register(final String user, final String password, final Type type, final JAResultListener<Integer, T> listener) {

        NonceAbstract nonceCall = new NonceAbstract(CLIENT_TAG) {

            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long uniqueTag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }

                //构造Url
                String url = VRCamOpenApi.getHostName() + "/user/user?app_bundle="
                        + VRCamOpenApi.APP_BUNDLE;

                String nonce = nonceInfo.getNonce();
                String requestID = nonceInfo.getRequest_id();
                String verify = ConfusionManager.stringConfusion(nonce, user, requestID);
                // 构建请求参数
                HashMap<String, Object> param = new HashMap<>();
                param.put("method", "register");
                param.put("request_id", requestID);
                param.put("verify", verify);
                param.put("user", user);
                param.put("password", password);

                // 构造一个POST请求构建器
                JARequestBuild requestBuild = new JARequestBuild();
                requestBuild.setUrl(url);
                requestBuild.setEntity(param);
                requestBuild.setTag(uniqueTag);
                //发送请求
                EseeUserController.doCall(CLIENT_TAG, requestBuild.build(), type, listener);

            }
        };
        return nonceCall.getTag();
    }

    /**
     * Asks for a reset by link: method=reset, user, mail and the current language all go in the
     * query string, and no body is set.
     */
    @Override
    public <T extends BaseInfo> long modifyPasswordByLink(String user, String mail, final Type type, final JAResultListener<Integer, T> listener) {
        // 构建请求地址
        String url = VRCamOpenApi.getHostName() + "/user/passwd?app_bundle="
                + VRCamOpenApi.APP_BUNDLE + "&method=reset"
                + "&user=" + user
                + "&mail=" + mail
                + "&language=" + LanguageUtil.getCurrentLanguage();
        // 构造请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * user and verify_code go in the URL, while the new password goes in the body after
     * EncryptionUtil.encode, the same encoding login applies.
     */
    @Override
    public <T extends BaseInfo> long modifyPasswordByVerifyCode(String user, String verify_code, String password, final Type type, final JAResultListener<Integer, T> listener) {
        // 构建请求地址
        String url = VRCamOpenApi.getHostName() + "/user/passwd?app_bundle="
                + VRCamOpenApi.APP_BUNDLE + "&method=verifycode"
                + "&user=" + user
                + "&verify_code=" + verify_code;
        // 构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("password", EncryptionUtil.encode(password.getBytes()));
        // 构造请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        requestBuild.setEntity(param);
        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Both passwords are encoded the same way before sending, so old_password and new_password
     * reach the server in one matching form; the token travels in the URL.
     */
    @Override
    public <T extends BaseInfo> long modifyPasswordByOld(String access_token, String old_password, String now_password, final Type type, final JAResultListener<Integer, T> listener) {

        String o_password = EncryptionUtil.encode(old_password.getBytes());
        String n_password = EncryptionUtil.encode(now_password.getBytes());

        String url = VRCamOpenApi.getHostName() + "/user/passwd?method=password" +
                "&access_token=" + access_token;

        HashMap<String, Object> param = new HashMap<>();
        param.put("old_password", o_password);
        param.put("new_password", n_password);

        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        requestBuild.setEntity(param);

        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Mail verification on /user/mail: method=set_verify, the token, the target mail, the language
     * and APP_BUNDLE are handed to setEntityForGET rather than setEntity.
     */
    @Override
    public <T extends BaseInfo> long sendVerify2Mailbox(String accessToken, String mail, final Type type, final JAResultListener<Integer, T> listener) {
        // 构建请求地址
        String url = VRCamOpenApi.getHostName() + "/user/mail";
        // 构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "set_verify");
        param.put("access_token", accessToken);
        param.put("mail", mail);
        param.put("language", LanguageUtil.getCurrentLanguage());
        param.put("app_bundle", VRCamOpenApi.APP_BUNDLE);
        // 构造请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntityForGET(param);
        requestBuild.setUrl(url);
        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);

    }

    /**
     * Same /user/mail path as sendVerify2Mailbox, with method=verify_number and the active_code
     * passed in.
     */
    @Override
    public <T extends BaseInfo> long verifyMailbox(String access_token, String active_code, Type type, JAResultListener<Integer, T> listener) {
        // 构建请求地址
        String url = VRCamOpenApi.getHostName() + "/user/mail";
        // 构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "verify_number");
        param.put("access_token", access_token);
        param.put("active_code", active_code);
        param.put("app_bundle", VRCamOpenApi.APP_BUNDLE);
        // 构造请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntityForGET(param);
        requestBuild.setUrl(url);
        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);

    }

    /**
     * method=lasttime with the token in the URL; no body.
     */
    @Override
    public <T extends BaseInfo> long getLastLoginTime(String token, final Type type, final JAResultListener<Integer, T> listener) {

        JARequestBuild requestBuild = new JARequestBuild();
        String url = VRCamOpenApi.getHostName() + "/user/user?method=lasttime"
                + "&access_token=" + token;
        requestBuild.setUrl(url);
        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * In local mode it returns 0 without building a request, and the listener is not called.
     * Otherwise enable picks method bind or unbind, and both send the same set of parameters.
     */
    @Override
    public <T extends BaseInfo> long pushOperation(String access_token, boolean enable, String appOs, String pushToken, final Type type, final JAResultListener<Integer, T> listener) {
        if (OpenAPIManager.getInstance().isLocalMode()) {
            return 0;
        }
        // 构建请求地址
        String url = VRCamOpenApi.getHostName() + "/user/bdpush";

        // 构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", enable ? "bind" : "unbind");
        param.put("access_token", access_token);
        param.put("platform", appOs);
        param.put("push_token", pushToken);
        // Sends REAL_APP_BUNDLE as app_bundle, where most other calls here put APP_BUNDLE under
        // that key.
        param.put("app_bundle", VRCamOpenApi.REAL_APP_BUNDLE);
        param.put("language", LanguageUtil.getCurrentLanguage());
        param.put("app_version", PUSH_VERSION);

        // 构造请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntityForGET(param);
        requestBuild.setUrl(url);

        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Builds the URL by hand so that the alarm switch value is only present when writing; see the
     * worked cases below.
     */
    @Override
    public <T extends BaseInfo> long optionOperation(String token, boolean isSetting, boolean isAllow, final Type type, final JAResultListener<Integer, T> listener) {
        StringBuilder builder = new StringBuilder();
        builder.append(VRCamOpenApi.getHostName());
        builder.append("/user/user");
        builder.append("?method=");
        // The method name is assembled from one letter plus "etoptions", giving setoptions or
        // getoptions.
        builder.append(isSetting ? "s" : "g");
        builder.append("etoptions");
        builder.append("&access_token=");
        builder.append(token);
        builder.append("&alarmswitch=");
        // url is captured before the switch value is appended, so a read request ends with an
        // empty alarmswitch=.
        String url = builder.toString();
        // For isSetting=true and isAllow=false the URL ends
        // "?method=setoptions&access_token=T&alarmswitch=0"; for isSetting=false it ends
        // "?method=getoptions&access_token=T&alarmswitch=" and isAllow is ignored.
        if (isSetting) {
            builder.append(isAllow ? 1 : 0);
            url = builder.toString();
        }

        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Queries method=getUserBind with the token through setEntityForGET on /user/user.
     */
    @Override
    public <T extends BaseInfo> long getBindInformation(String token, Type type, JAResultListener<Integer, T> listener) {
        // 构建请求地址
        String url = VRCamOpenApi.getHostName() + "/user/user";
        // 构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "getUserBind");
        param.put("access_token", token);
        // 构造请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntityForGET(param);
        requestBuild.setUrl(url);
        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * bind chooses method bind or ubind; oauth_type=wechat is sent in both cases.
     */
    @Override
    public <T extends BaseInfo> long weChatOperation(String accessToken, String userId, boolean bind, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/wechat/wechat";
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", bind ? "bind" : "ubind");
        param.put("access_token", accessToken);
        // openid and wachat_type=1 are added only when binding, and openid only when userId is
        // neither null nor empty, since TextUtils.isEmpty covers both.
        if (bind) {
            if (!TextUtils.isEmpty(userId)) {
                param.put("openid", userId);
            }
            param.put("wachat_type", 1);
        }
        param.put("oauth_type", "wechat");

        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntityForGET(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);

    }

    /**
     * method=status with oauth_type=wechat, on the same path weChatOperation uses.
     */
    @Override
    public <T extends BaseInfo> long getWeChatBindStatus(String token, final Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/wechat/wechat";
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "status");
        param.put("access_token", token);
        param.put("oauth_type", "wechat");

        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntityForGET(param);
        requestBuild.setUrl(url);
        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * The int parameter type is posted under the key type, while typeClazz is the Type used for
     * the response; the two are easy to swap because both are named after type.
     */
    @Override
    public <T extends BaseInfo> long getOAuth2Url(String accessToken, int type, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/getOAuth2Url";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", accessToken);
        param.put("type", type);

        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }

    /**
     * code is an int here and is posted as-is with accessToken and type; bindPushToService posts
     * to the same bindThirdChannel path with a String code plus appBundle and language.
     */
    @Override
    public <T extends BaseInfo> long lineBind(String accessToken, int type, int code, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/bindThirdChannel";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", accessToken);
        param.put("code", code);
        param.put("type", type);
        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }

    /**
     * Posts accessToken and type to unBindThirdChannel; unBindPushFromService and
     * unbindEMailAlarmEmail post to the same path with the same two keys.
     */
    @Override
    public <T extends BaseInfo> long lineUnBind(String accessToken, int type, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/unBindThirdChannel";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", accessToken);
        param.put("type", type);

        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }

    /**
     * Posts accessToken and type to isBindThirdChannel; getEMailAlarmBindState reuses this method
     * with type 5.
     */
    @Override
    public <T extends BaseInfo> long getLineBindStatus(String accessToken, int type, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/isBindThirdChannel";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", accessToken);
        param.put("type", type);

        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }

    /**
     * Reads the switch for the given type from getAlarmSwitch; getEMailAlarmEnableState posts to
     * the same path with type 5.
     */
    @Override
    public <T extends BaseInfo> long getLineAlarmStatus(String accessToken, int type, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/getAlarmSwitch";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", accessToken);
        param.put("type", type);

        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }

    /**
     * state is posted as alarmSwitch without a range check; setEMailAlarmEnableState posts only 1
     * or 0 to the same path.
     */
    @Override
    public <T extends BaseInfo> long setLineAlarmStatus(String accessToken, int type, int state, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/setAlarmSwitch";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", accessToken);
        param.put("alarmSwitch", state);
        param.put("type", type);
        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }

    /**
     * Nonce-first like login, but verify is derived from the phone number, and the parameters,
     * including method=bverify and the captcha pair, go through setEntityForGET on /user/mobile.
     */
    @Override
    public <T extends BaseInfo> long sendVerify4BindPhone(final String accessToken, final String phone, final String captchaToken, final int captchaValue, final Type type, final JAResultListener<Integer, T> listener) {

        NonceAbstract nonceCall = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long uniqueTag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }

                String url = VRCamOpenApi.getHostName() + "/user/mobile";

                String nonce = nonceInfo.getNonce();
                String requestID = nonceInfo.getRequest_id();
                String verify = ConfusionManager.stringConfusion(nonce, phone, requestID);
                // 构建请求参数
                HashMap<String, Object> param = new HashMap<>();
                param.put("method", "bverify");
                param.put("access_token", accessToken);
                param.put("app_bundle", VRCamOpenApi.APP_BUNDLE);
                param.put("request_id", requestID);
                param.put("verify", verify);
                param.put("mobile", phone);
                param.put("language", LanguageUtil.getCurrentLanguage());
                param.put("captcha_token", captchaToken);
                param.put("captcha_value", captchaValue);

                // 构造请求构建器
                JARequestBuild requestBuild = new JARequestBuild();
                requestBuild.setEntityForGET(param);
                requestBuild.setUrl(url);
                requestBuild.setTag(uniqueTag);
                //发送请求
                EseeUserController.doCall(CLIENT_TAG, requestBuild.build(), type, listener);
            }
        };
        return nonceCall.getTag();

    }

    /**
     * Nonce-first with method=ubverify; no phone is sent, so stringConfusion gets an empty string
     * in the middle position where the other flows pass the user or phone.
     */
    @Override
    public <T extends BaseInfo> long sendVerify4UnbindPhone(final String accessToken, final String captchaToken, final int captchaValue, final Type type, final JAResultListener<Integer, T> listener) {
        NonceAbstract nonceCall = new NonceAbstract(CLIENT_TAG) {

            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long uniqueTag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }
                String url = VRCamOpenApi.getHostName() + "/user/mobile";

                String nonce = nonceInfo.getNonce();
                String requestID = nonceInfo.getRequest_id();
                String verify = ConfusionManager.stringConfusion(nonce, "", requestID);
                // 构建请求参数
                HashMap<String, Object> param = new HashMap<>();
                param.put("method", "ubverify");
                param.put("access_token", accessToken);
                param.put("app_bundle", VRCamOpenApi.APP_BUNDLE);
                param.put("request_id", requestID);
                param.put("verify", verify);
                param.put("language", LanguageUtil.getCurrentLanguage());
                param.put("captcha_token", captchaToken);
                param.put("captcha_value", captchaValue);

                // 构造请求构建器
                JARequestBuild requestBuild = new JARequestBuild();
                requestBuild.setEntityForGET(param);
                requestBuild.setUrl(url);
                requestBuild.setTag(uniqueTag);
                //发送请求
                EseeUserController.doCall(CLIENT_TAG, requestBuild.build(), type, listener);

            }
        };

        return nonceCall.getTag();
    }

    /**
     * Finishes a bind or unbind on /user/mobile: bind chooses the method, while token and
     * verify_code are sent the same way in both cases. accessToken is the account token and token
     * is a second, separate value from the caller.
     */
    @Override
    public <T extends BaseInfo> long phoneOperation(final String accessToken, String token, String verify_code, boolean bind, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/user/mobile";

        // 构建请求参数
        HashMap<String, Object> param = new HashMap<>();

        param.put("method", bind ? "bind" : "unbind");
        param.put("access_token", accessToken);
        param.put("app_bundle", VRCamOpenApi.APP_BUNDLE);
        param.put("token", token);
        param.put("verify_code", verify_code);

        // 构造请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntityForGET(param);
        requestBuild.setUrl(url);
        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * method=unbind on /user/mail with the token and the language; no app_bundle is sent here.
     */
    @Override
    public <T extends BaseInfo> long sendVerify4UnbindMail(String accessToken, Type type, JAResultListener<Integer, T> listener) {
        // 构建请求地址
        String url = VRCamOpenApi.getHostName() + "/user/mail";
        // 构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "unbind");
        param.put("access_token", accessToken);
        param.put("language", LanguageUtil.getCurrentLanguage());
        // 构造请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntityForGET(param);
        requestBuild.setUrl(url);
        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Sends method=unBindVerify on /user/mail with the token and the active_code passed in.
     */
    @Override
    public <T extends BaseInfo> long unbindMail(String accessToken, String active_code, Type type, JAResultListener<Integer, T> listener) {
        // 构建请求地址
        String url = VRCamOpenApi.getHostName() + "/user/mail";
        // 构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "unBindVerify");
        param.put("access_token", accessToken);
        param.put("active_code", active_code);

        // 构造请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntityForGET(param);
        requestBuild.setUrl(url);
        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Nonce-first registration by phone: verify is derived from the phone, the phone is posted as
     * user with method=phoneregister, and real_bundle travels in the URL rather than the body.
     */
    @Override
    public <T extends BaseInfo> long registerByPhone(final String phone, final String password, final Type type, final JAResultListener<Integer, T> listener) {
        NonceAbstract nonceCall = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long uniqueTag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }

                //构造Url
                String url = VRCamOpenApi.getHostName() + "/user/user?app_bundle="
                        + VRCamOpenApi.APP_BUNDLE + "&real_bundle=" + VRCamOpenApi.REAL_APP_BUNDLE;
                // 构造一个POST请求构建器
                JARequestBuild requestBuild = new JARequestBuild();
                // The builder gets its URL before the nonce fields are read; the entity and tag
                // are set once the map is filled, and build() runs last inside doCall's argument.
                requestBuild.setUrl(url);

                String nonce = nonceInfo.getNonce();
                String requestID = nonceInfo.getRequest_id();
                String verify = ConfusionManager.stringConfusion(nonce, phone, requestID);

                // 构建请求参数
                HashMap<String, Object> param = new HashMap<>();
                param.put("method", "phoneregister");
                param.put("request_id", requestID);
                param.put("verify", verify);
                param.put("user", phone);
                param.put("password", password);

                requestBuild.setEntity(param);
                requestBuild.setTag(uniqueTag);
                //发送请求
                EseeUserController.doCall(CLIENT_TAG, requestBuild.build(), type, listener);
            }
        };
        return nonceCall.getTag();
    }

    /**
     * Activates a phone registration with method=phoneactivate, user and code all in the URL; no
     * nonce is needed for this call.
     */
    @Override
    public <T extends BaseInfo> long phoneRegisterActive(String user, String code, final Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName()
                + "/user/user?method=phoneactivate"
                + "&user=" + user
                + "&code=" + code
                + "&app_bundle="
                + VRCamOpenApi.APP_BUNDLE;

        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * method=resendsms for the given user, with everything in the URL.
     */
    @Override
    public <T extends BaseInfo> long phoneResendVerifyCode(String user, final Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/user/user"
                + "?method=resendsms&user=" + user + "&app_bundle="
                + VRCamOpenApi.APP_BUNDLE;

        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);

    }

    /**
     * Same nonce-first shape as register, but it adds language to the body and real_bundle to the
     * URL.
     */
    @Override
    public <T extends BaseInfo> long registerByMail(final String user, final String password, final Type type, final JAResultListener<Integer, T> listener) {
        NonceAbstract nonceCall = new NonceAbstract(CLIENT_TAG) {

            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long uniqueTag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }

                //构造Url
                String url = VRCamOpenApi.getHostName() + "/user/user?app_bundle="
                        + VRCamOpenApi.APP_BUNDLE + "&real_bundle=" + VRCamOpenApi.REAL_APP_BUNDLE;

                String nonce = nonceInfo.getNonce();
                String requestID = nonceInfo.getRequest_id();
                String verify = ConfusionManager.stringConfusion(nonce, user, requestID);

                // 构建请求参数
                HashMap<String, Object> param = new HashMap<>();
                param.put("method", "register");
                param.put("request_id", requestID);
                param.put("verify", verify);
                param.put("user", user);
                param.put("password", password);
                param.put("language", LanguageUtil.getCurrentLanguage());

                JARequestBuild requestBuild = new JARequestBuild();
                requestBuild.setUrl(url);
                requestBuild.setEntity(param);
                requestBuild.setTag(uniqueTag);
                //发送请求
                EseeUserController.doCall(CLIENT_TAG, requestBuild.build(), type, listener);
            }
        };
        return nonceCall.getTag();

    }

    /**
     * Mirrors phoneRegisterActive with method=useractivate.
     */
    @Override
    public <T extends BaseInfo> long mailRegisterActive(String user, String code, final Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName()
                + "/user/user?method=useractivate"
                + "&user=" + user
                + "&code=" + code
                + "&app_bundle="
                + VRCamOpenApi.APP_BUNDLE;

        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Resends on /user/mail, not /user/user as phoneResendVerifyCode does, and also carries the
     * language.
     */
    @Override
    public <T extends BaseInfo> long mailResendVerifyCode(String user, final Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName()
                + "/user/mail?method=resendcode"
                + "&user=" + user
                + "&app_bundle=" + VRCamOpenApi.APP_BUNDLE
                + "&language=" + LanguageUtil.getCurrentLanguage();
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Nonce-first registration with method=pmregister in the URL; the body carries the user,
     * language, both bundle values and the captcha pair but no password. setUserPassword is the
     * method here that posts pmactivate with a code and a password for a user.
     */
    @Override
    public <T extends BaseInfo> long registerByUserName(final String userName, final String captchaToken, final int captchaValue, final Type type, final JAResultListener<Integer, T> listener) {
        NonceAbstract nonceCall = new NonceAbstract(CLIENT_TAG) {

            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long uniqueTag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }

                //构造Url
                String url = VRCamOpenApi.getHostName() + "/user/user?method=pmregister";

                String nonce = nonceInfo.getNonce();
                String requestID = nonceInfo.getRequest_id();
                String verify = ConfusionManager.stringConfusion(nonce, userName, requestID);

                // 构建请求参数
                HashMap<String, Object> param = new HashMap<>();
                param.put("request_id", requestID);
                param.put("verify", verify);
                param.put("user", userName);
                param.put("language", LanguageUtil.getCurrentLanguage());
                param.put("app_bundle", VRCamOpenApi.APP_BUNDLE);
                param.put("real_bundle", VRCamOpenApi.REAL_APP_BUNDLE);
                param.put("captcha_token", captchaToken);
                param.put("captcha_value", captchaValue);

                // 构造一个POST请求构建器

                JARequestBuild requestBuild = new JARequestBuild();
                requestBuild.setUrl(url);

                requestBuild.setEntity(param);
                requestBuild.setTag(uniqueTag);

                //发送请求
                EseeUserController.doCall(CLIENT_TAG, requestBuild.build(), type, listener);
            }
        };
        return nonceCall.getTag();
    }

    @Override
    public <T extends BaseInfo> long resendRegisterVerifyCode(String user, String captchaToken, int captchaValue, final Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/user/user";

        // 构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "resendcode");
        param.put("language", LanguageUtil.getCurrentLanguage());
        param.put("app_bundle", VRCamOpenApi.APP_BUNDLE);
        param.put("captcha_token", captchaToken);
        param.put("captcha_value", captchaValue);

        // user goes into its own map passed to setEntity, while method, language, bundle and
        // captcha pair go through setEntityForGET, so one request carries both sets.
        HashMap<String, Object> post_param = new HashMap<>();
        post_param.put("user", user);

        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntityForGET(param);
        requestBuild.setEntity(post_param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Nonce-first; verify comes from the user, and the code and password are posted together with
     * method=pmactivate.
     */
    @Override
    public <T extends BaseInfo> long setUserPassword(final String user, final String password, final String verify_code, final Type type, final JAResultListener<Integer, T> listener) {
        NonceAbstract nonceCall = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long uniqueTag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }

                //构造Url
                String url = VRCamOpenApi.getHostName() + "/user/user?app_bundle="
                        + VRCamOpenApi.APP_BUNDLE;
                // 构造一个POST请求构建器
                JARequestBuild requestBuild = new JARequestBuild();
                requestBuild.setUrl(url);
                //构造用户标识
                String requestID = nonceInfo.getRequest_id();
                // The nonce is read inline rather than into a local, but stringConfusion gets the
                // same three inputs as in the other flows.
                String verify = ConfusionManager.stringConfusion(nonceInfo.getNonce(), user, requestID);
                // 构建请求参数
                HashMap<String, Object> param = new HashMap<>();
                param.put("method", "pmactivate");
                param.put("request_id", requestID);
                param.put("verify", verify);
                param.put("user", user);
                param.put("code", verify_code);
                param.put("password", password);

                requestBuild.setEntity(param);
                requestBuild.setTag(uniqueTag);

                //发送请求
                EseeUserController.doCall(CLIENT_TAG, requestBuild.build(), type, listener);
            }
        };
        return nonceCall.getTag();
    }

    /**
     * No nonce: the user, language and captcha pair are posted with method=sendpwdcode, and
     * app_bundle is in the URL.
     */
    @Override
    public <T extends BaseInfo> long getResetPwdVerifyCode(String user, boolean isPhoneType, String captchaToken, int captchaValue, final Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/user/user?app_bundle=" + VRCamOpenApi.APP_BUNDLE;
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);

        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "sendpwdcode");
        param.put("user", user);
        param.put("language", LanguageUtil.getCurrentLanguage());
        // isPhoneType true sends 1, false sends 2.
        param.put("send_type", isPhoneType ? 1 : 2); //1为手机，2为邮箱
        param.put("captcha_token", captchaToken);
        param.put("captcha_value", captchaValue);

        requestBuild.setEntity(param);
        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * method=changepwd with user, code and the password as passed; app_bundle is in the URL.
     */
    @Override
    public <T extends BaseInfo> long resetPwdByVerifyCode(String user, String code, String password, final Type type, final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/user/user?app_bundle=" + VRCamOpenApi.APP_BUNDLE;
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);

        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "changepwd");
        param.put("user", user);
        param.put("code", code);
        param.put("password", password);

        requestBuild.setEntity(param);

        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Signed request: content runs appBundle, captchaToken, captchaValue, phone, usedAppBundle
     * with their values, which is ascending key order and matches the five posted fields before
     * sign. captchaValue is an int, so it joins the string as its decimal digits, for example 42
     * gives "captchaValue42".
     */
    @Override
    public <T extends BaseInfo> long sendLoginSmsCode(String phone, String captchaToken, int captchaValue, Type type, JAResultListener<Integer, T> listener) {
        String content = "appBundle" + VRCamOpenApi.APP_BUNDLE +
                "captchaToken" + captchaToken +
                "captchaValue" + captchaValue +
                "phone" + phone +
                "usedAppBundle" + VRCamOpenApi.REAL_APP_BUNDLE;

        String sign = EncryptionUtil.encodeWithKey(3, content);
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/UserManagement/sendLoginSmsCode";
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);

        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("appBundle", VRCamOpenApi.APP_BUNDLE);
        param.put("usedAppBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        param.put("captchaToken", captchaToken);
        param.put("captchaValue", captchaValue);
        param.put("sign", sign);

        requestBuild.setEntity(param);
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Signed request whose content and body cover the same nine fields in ascending key order. The
     * literal "changeAccessToken2" in content is the changeAccessToken parameter name followed by
     * the value 2 put in the body, so changing one requires changing the other.
     */
    @Override
    public <T extends BaseInfo> long regAndLoginByPhone(String phone, String smsCode, int iotChannelNum, Type type, JAResultListener<Integer, T> listener) {
        String phoneImei = DeviceIdUtils.getInstance().getDeviceId();
        String phoneType = PhoneUtil.getModel();
        // With iotChannelNum 4 the content contains "changeAccessToken2iotChannelNum4osType1phone"
        // followed by the phone, because OS_TYPE_ANDROID is 1 and ints are appended as decimal
        // digits.
        String content = "appBundle" + VRCamOpenApi.APP_BUNDLE +
                "changeAccessToken2" +
                "iotChannelNum" + iotChannelNum +
                "osType" + OS_TYPE_ANDROID +
                "phone" + phone +
                "phoneImei" + phoneImei +
                "phoneType" + phoneType +
                "smsCode" + smsCode +
                "usedAppBundle" + VRCamOpenApi.REAL_APP_BUNDLE;
        String sign = EncryptionUtil.encodeWithKey(3, content);
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/UserManagement/regAndLoginByPhone";
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", phone);
        param.put("smsCode", smsCode);
        param.put("appBundle", VRCamOpenApi.APP_BUNDLE);
        param.put("usedAppBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        param.put("iotChannelNum", iotChannelNum);
        param.put("osType", OS_TYPE_ANDROID);
        param.put("phoneImei", phoneImei);
        param.put("phoneType", phoneType);
        param.put("changeAccessToken", 2);
        param.put("sign", sign);
        requestBuild.setEntity(param);
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Same sign layout as regAndLoginByPhone, with token in place of phone and smsCode; token
     * sorts between phoneType and usedAppBundle, which is where content places it.
     */
    @Override
    public <T extends BaseInfo> long oneKeyLogin(String token, int iotChannelNum, Type type, JAResultListener<Integer, T> listener) {
        String phoneImei = DeviceIdUtils.getInstance().getDeviceId();
        String phoneType = PhoneUtil.getModel();
        String content = "appBundle" + VRCamOpenApi.APP_BUNDLE +
                "changeAccessToken2" +
                "iotChannelNum" + iotChannelNum +
                "osType" + OS_TYPE_ANDROID +
                "phoneImei" + phoneImei +
                "phoneType" + phoneType +
                "token" + token +
                "usedAppBundle" + VRCamOpenApi.REAL_APP_BUNDLE;
        String sign = EncryptionUtil.encodeWithKey(3, content);
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/UserManagement/oneKeyLogin";
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);

        HashMap<String, Object> param = new HashMap<>();
        param.put("token", token);
        param.put("iotChannelNum", iotChannelNum);
        param.put("appBundle", VRCamOpenApi.APP_BUNDLE);
        param.put("usedAppBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        param.put("osType", OS_TYPE_ANDROID);
        param.put("phoneImei", phoneImei);
        param.put("phoneType", phoneType);
        param.put("changeAccessToken", 2);
        param.put("sign", sign);
        requestBuild.setEntity(param);

        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Signed with accessToken, appBundle, phoneToken and usedAppBundle in that order, the four
     * posted fields before sign.
     */
    @Override
    public <T extends BaseInfo> long bindPhone(String accessToken, String phoneToken, Type type, JAResultListener<Integer, T> listener) {
        String content = "accessToken" + accessToken +
                "appBundle" + VRCamOpenApi.APP_BUNDLE +
                "phoneToken" + phoneToken +
                "usedAppBundle" + VRCamOpenApi.REAL_APP_BUNDLE;
        String sign = EncryptionUtil.encodeWithKey(3, content);
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/UserManagement/bindPhone";

        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", accessToken);
        param.put("phoneToken", phoneToken);
        param.put("appBundle", VRCamOpenApi.APP_BUNDLE);
        param.put("usedAppBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        param.put("sign", sign);
        requestBuild.setEntity(param);

        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }


    /**
     * Uses the separate VRCamOpenApi.getAppUpdate base instead of getHostName(); the access token
     * and the market ids are appended only when present.
     */
    @Override
    public <T extends BaseInfo> long checkAppUpdate(String version, List<Integer> market_id_list, final Type type, final JAResultListener<Integer, T> listener) {
        String language = LanguageUtil.getCurrentLanguage();
        // Turns an underscore locale such as en_GB into en-GB, replacing every underscore; if it
        // throws, the stack trace is printed and language keeps the unchanged value.
        try {
            language = language.replace("_", "-");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 构建请求参数
        String url = VRCamOpenApi.getAppUpdate
                + "?oem=oem"
                + "&platform=android_mobile"
                + "&version=" + version
                + "&app_bundle=" + VRCamOpenApi.REAL_APP_BUNDLE
                + "&language=" + language;

        // The token comes from UserCache rather than a parameter; a null or empty token leaves
        // access_token out of the URL.
        String access_token = UserCache.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(access_token)) {
            url += "&access_token=" + access_token;
        }

        // A null or empty list adds nothing; otherwise the list's toString is appended, which for
        // a standard list such as an ArrayList of 1 and 2 is "[1, 2]".
        if (market_id_list != null && market_id_list.size() > 0) {
            url += "&market_id_list=" + market_id_list.toString();
        }
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Nonce-first call on /wechat/wechat with method=open, posting the code with both bundle
     * values.
     */
    @Override
    public <T extends BaseInfo> long getWeChatInfo(final String code, final Type type, final JAResultListener<Integer, T> listener) {
        NonceAbstract nonceCall = new NonceAbstract(CLIENT_TAG) {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo, long uniqueTag, IOException e) {
                if (nonceInfo == null) {
                    BaseAPI.resultCallback(-1, e, listener);
                    return;
                }

                //构造Url
                String url = VRCamOpenApi.getHostName() + "/wechat/wechat";

                //构造用户标识
                String requestID = nonceInfo.getRequest_id();
                // Uses the two-argument stringConfusion overload, fed only the nonce and the
                // request id, since no user or phone takes part here.
                String verify = ConfusionManager.stringConfusion(nonceInfo.getNonce(), requestID);
                // 构建请求参数
                HashMap<String, Object> param = new HashMap<>();
                param.put("method", "open");
                param.put("app_bundle", VRCamOpenApi.APP_BUNDLE);
                param.put("real_bundle", VRCamOpenApi.REAL_APP_BUNDLE);
                param.put("code", code);
                param.put("request_id", requestID);
                param.put("verify", verify);
                // 构造一个POST请求构建器
                JARequestBuild requestBuild = new JARequestBuild();
                requestBuild.setUrl(url);
                requestBuild.setEntity(param);
                requestBuild.setTag(uniqueTag);
                //发送请求
                EseeUserController.doCall(CLIENT_TAG, requestBuild.build(), type, listener);
            }
        };
        return nonceCall.getTag();
    }

    /**
     * Builds a query URL on /app_adv/adv from the real bundle, the platform, the app version name
     * and the language, then adds device_ids and pos only when each is non-empty.
     */
    @Override
    public <T extends BaseInfo> long getAdvertisementUrl(String deviceIds, String pos, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/app_adv/adv";
        url += "?method=get&app_bound=" + VRCamOpenApi.REAL_APP_BUNDLE +
                "&platform=android&app_version=" + DeviceIdUtils.getAppVersionName();
        String language = LanguageUtil.getCurrentLanguage();

        String sysLanguageCountry = Locale.getDefault().getLanguage();
        // When the JAODMManager style flag is enabled, the app language is en_GB and the system
        // language is not en, the system language is sent instead; for example app en_GB with a
        // French system locale gives "&language=fr". In every other case the app's current
        // language is sent.
        if (JAODMManager.mJAODMManager.getJaMe().getYiShunXiangStyle().isEnableShow()) {
            if ("en_GB".equals(language) && !"en".equals(sysLanguageCountry)) {
                url += "&language=" + sysLanguageCountry;
            } else {
                url += "&language=" + LanguageUtil.getCurrentLanguage();
            }
        } else {
            url += "&language=" + LanguageUtil.getCurrentLanguage();
        }

        if (!TextUtils.isEmpty(deviceIds)) {
            url += "&device_ids=" + deviceIds;
        }

        if (!TextUtils.isEmpty(pos)) {
            url += "&pos=" + pos;
        }

        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);

    }

    /**
     * clientTag is sent as real_bundle and phone_type under the key phone_typ; the full URL is
     * logged at info level before the request is sent.
     */
    @Override
    public <T extends BaseInfo> long getCognitoUrl(String clientTag, String phone_type, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/cognito/login/endPoint?real_bundle=" + clientTag + "&phone_typ=" + phone_type;
        Log.i(TAG, "getCognitoUrl: ------>url:" + url);
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        return doCall(JAHttpManager.ClientTag.ESEE, requestBuild.build(), type, listener);
    }

    /**
     * Reads through DataBus rather than the network: request code 51 with a callback that hands
     * the result code and data string to BaseAPI.resultCallback with the caller's type; the
     * IOException is not forwarded. Returns 0 since there is no HTTP request tag.
     */
    @Override
    public <T extends BaseInfo> long getUsualLoginUsers(final Type type, final JAResultListener<Integer, T> listener) {
        DataBus.requestForResult(51, new BusCallback() {

            @Override
            public void onDataAvailable(int result, String data, IOException e) {
                BaseAPI.resultCallback(result, data, type, listener);
            }

        });
        return 0;
    }

    /**
     * Hands name, password and limitCount to DataBus under code 50 and returns 0; type and
     * listener are not used, so no result reaches the caller.
     */
    @Override
    public <T extends BaseInfo> long addLoginUser(String name, String password, int limitCount, Type type, JAResultListener<Integer, T> listener) {
        DataBus.request(50, name, password, limitCount);
        return 0;
    }

    /**
     * Sends name to DataBus under code 52, returns 0 and does not call the listener.
     */
    @Override
    public <T extends BaseInfo> long removeLoginUser(String name, Type type, JAResultListener<Integer, T> listener) {
        DataBus.request(52, name);
        return 0;
    }

    /**
     * Works like getUsualLoginUsers but with code 53, and isLAN and userName are passed after the
     * callback.
     */
    @Override
    public <T extends BaseInfo> long getSettingTopList(boolean isLAN, String userName, final Type type, final JAResultListener<Integer, T> listener) {
        DataBus.requestForResult(53, new BusCallback() {

            @Override
            public void onDataAvailable(int result, String data, IOException e) {
                BaseAPI.resultCallback(result, data, type, listener);
            }

        }, isLAN, userName);
        return 0;
    }

    /**
     * DataBus request 54 carrying isLAN, userName, connectKey and top; there is no listener, and 0
     * is returned.
     */
    @Override
    public <T extends BaseInfo> long setSettingTop(boolean isLAN, String userName, String connectKey, int top) {
        DataBus.request(54, isLAN, userName, connectKey, top);
        return 0;
    }

    /**
     * DataBus request 55 with the same isLAN, userName and connectKey as setSettingTop but without
     * top.
     */
    @Override
    public <T extends BaseInfo> long cancelSettingTop(boolean isLAN, String userName, String connectKey) {
        DataBus.request(55, isLAN, userName, connectKey);
        return 0;
    }

    /**
     * Posts only the access token.
     */
    @Override
    public <T extends BaseInfo> long getCustomerFeedbackReplyStatus(String token, Type type, JAResultListener<Integer, T> listener) {

        String url = VRCamOpenApi.getHostName() + "/NewAppApi/CustomerFeedback/getCustomerFeedbackReplyStatus";

        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", token);

        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Signed with REAL_APP_BUNDLE as appBundle, while the other signed methods use APP_BUNDLE for
     * that key; content and body must carry the same value for the sign to match.
     */
    @Override
    public <T extends BaseInfo> long deleteAndClearAccount(String token, Type type, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/UserManagement/deleteAndClearAccount";

        String sign = EncryptionUtil.encodeWithKey(3, "accessToken" + token +
                "appBundle" + VRCamOpenApi.REAL_APP_BUNDLE);

        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", token);
        param.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        param.put("sign", sign);

        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * Posts to the same bindThirdChannel path as lineBind, but with a String code and with
     * appBundle and language added.
     */
    @Override
    public <T extends BaseInfo> long bindPushToService(String token, int type, String code, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/bindThirdChannel";

        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", token);
        param.put("code", code);
        param.put("type", type);
        param.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        param.put("language", LanguageUtil.getCurrentLanguage());

        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }

    /**
     * Same path and the same two keys as lineUnBind.
     */
    @Override
    public <T extends BaseInfo> long unBindPushFromService(String token, int type, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/unBindThirdChannel";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", token);
        param.put("type", type);
        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }

    /**
     * Same path and the same two keys as getLineBindStatus.
     */
    @Override
    public <T extends BaseInfo> long isBindPushFromService(String token, int type, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/isBindThirdChannel";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", token);
        param.put("type", type);

        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }

    @Override
    public <T extends BaseInfo> long checkPushBingStatus(String token, int type, String code, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/isBindThirdChannel";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", token);
        param.put("type", type);

        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }

    /**
     * companyId and area are posted as passed, next to the token and REAL_APP_BUNDLE.
     */
    @Override
    public <T extends BaseInfo> long getCustomerServiceConfig(String token, String companyId, String area, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/SaasApi/getCustomerServiceConfig";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", token);
        param.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        param.put("companyId", companyId);
        param.put("area", area);

        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }
    @Override
    public <T extends BaseInfo> long logout(String token, Type typeClazz, JAResultListener<Integer, T> listener){

        return 0;
    }

    @Override
    public <T extends BaseInfo> long getEMailAlarmBindState(String token, Type typeClazz, JAResultListener<Integer, T> listener) {
        // Delegates to getLineBindStatus with type 5, so it posts to isBindThirdChannel; the email
        // alarm methods below that send a type send this same 5.
        return getLineBindStatus(token, 5, typeClazz, listener);
    }


    /**
     * Posts the token, REAL_APP_BUNDLE, the email address and the current language to
     * sendVerifyCode.
     */
    @Override
    public <T extends BaseInfo> long getEMailAlarmBindVerifyCode(String token, String emailAddress, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/sendVerifyCode";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", token);
        param.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        param.put("email", emailAddress);
        param.put("language", LanguageUtil.getCurrentLanguage());

        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }

    /**
     * Completes binding with the code passed in on bindThirdChannel, using type 5 like
     * getEMailAlarmBindState.
     */
    @Override
    public <T extends BaseInfo> long bindEMailAlarmEmail(String token, String verifyCode, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/bindThirdChannel";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", token);
        param.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        param.put("type", 5);
        param.put("code", verifyCode);

        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }

    /**
     * Posts type 5 to unBindThirdChannel, the path lineUnBind uses.
     */
    @Override
    public <T extends BaseInfo> long unbindEMailAlarmEmail(String token, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/unBindThirdChannel";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", token);
        param.put("type", 5);

        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }

    /**
     * Posts type 5 to getAlarmSwitch, the path getLineAlarmStatus uses.
     */
    @Override
    public <T extends BaseInfo> long getEMailAlarmEnableState(String token, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/getAlarmSwitch";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", token);
        param.put("type", 5);

        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }

    @Override
    public <T extends BaseInfo> long setEMailAlarmEnableState(String token, boolean enable, Type typeClazz, JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/NewAppApi/ThirdChannelApi/setAlarmSwitch";

        //构建请求参数
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", token);
        param.put("type", 5);
        // enable becomes 1 or 0, so this method only ever sends those two switch values.
        param.put("alarmSwitch", enable ? 1 : 0);

        // 构造一个POST请求构建器
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setEntity(param);
        requestBuild.setUrl(url);

        //发送请求
        return doCall(CLIENT_TAG, requestBuild.build(), typeClazz, listener);
    }


}
