/*
 * Declares, as abstract methods, the account operations a subclass of BaseAPI has to supply:
 * registration, login and logout, verification codes, phone and mail binding, password changes,
 * push registration, WeChat, Line and mail alarm settings, customer service, banners and app
 * update checks. Nearly every method has one shape: the operation's own arguments, then a Type and
 * a JAResultListener<Integer, T> with T bound to BaseInfo, and a long return whose meaning is left
 * to implementations. The class holds no state and fixes no order of calls; both belong to the
 * subclasses.
 */
package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Being abstract, this cannot be instantiated, and a concrete subclass must implement every method
 * below before it compiles.
 */
public abstract class BaseUserController extends BaseAPI {

    /**
     * Only forwards to BaseAPI's no-argument constructor and adds no fields, so any setup comes
     * from the parent.
     */
    public BaseUserController() {
        super();
    }

    /**
     * T is bound separately on each call, so one implementation can report different BaseInfo
     * subtypes to different callers. Because generics are erased, resultType is the only runtime
     * view the method body has of which subtype the caller asked for. The listener's first type
     * argument stays Integer in every method here.
     */
    public abstract <T extends BaseInfo> long checkAccount(String loginId, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long register(String loginId, String password, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long registerByPhone(String phone, String password, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long phoneResendVerifyCode(String phone, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long phoneRegisterActive(String phone, String code, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long registerByMail(String mail, String password, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long mailResendVerifyCode(String mail, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long mailRegisterActive(String account, String code, Type resultType, JAResultListener<Integer, T> listener);

    /**
     * Unlike register, registerByPhone and registerByMail, this variant also needs an int
     * codeType, so it cannot be swapped for them by renaming alone.
     */
    public abstract <T extends BaseInfo> long registerByUserName(String userName, String password, int codeType, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long login(String loginId, String password, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long loginByGoogle(String serverAuthCode, Type resultType, JAResultListener<Integer, T> listener);

    /**
     * loginType here is a String, while oneKeyLogin takes loginType as an int, so a value cannot
     * pass between the two unchanged.
     */
    public abstract <T extends BaseInfo> long loginByOAuth(String openId, String token, String openIdToken, String loginType, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getOAuth2Url(String callbackUrl, int platform, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long sendVerify2Mailbox(String mailbox, String code, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long verifyMailbox(String mailbox, String code, Type resultType, JAResultListener<Integer, T> listener);

    /**
     * This takes both areaName and countryId, whereas sendVerify4UnbindPhone takes only countryId.
     */
    public abstract <T extends BaseInfo> long sendVerify4BindPhone(String accessToken, String phone, String areaName, int countryId, Type resultType, JAResultListener<Integer, T> listener);//获取绑定手机号码验证码

    public abstract <T extends BaseInfo> long sendVerify4UnbindPhone(String accessToken, String phone, int countryId, Type resultType, JAResultListener<Integer, T> listener);//获取解绑手机号码验证码

    /**
     * One method covers both directions. isBindAction picks between bind and unbind, so a caller
     * must pass the flag that matches the code it holds.
     */
    public abstract <T extends BaseInfo> long phoneOperation(String accessToken, String phone, String code, boolean isBindAction, Type resultType, JAResultListener<Integer, T> listener);//绑定或解绑手机号码

    public abstract <T extends BaseInfo> long sendVerify4UnbindMail(String accessToken, Type resultType, JAResultListener<Integer, T> listener);//获取解绑邮箱验证码

    /**
     * Unlike sendVerify4UnbindMail, this takes the mail address and code but no accessToken.
     */
    public abstract <T extends BaseInfo> long unbindMail(String mail, String code, Type resultType, JAResultListener<Integer, T> listener);//解绑邮箱

    public abstract <T extends BaseInfo> long oneKeyLogin(String loginId, int loginType, Type resultType, JAResultListener<Integer, T> listener);//一键登录

    /**
     * final on pushToken has no effect on implementers. A parameter modifier is not part of the
     * signature, so overriding methods may leave it off.
     */
    public abstract <T extends BaseInfo> long pushOperation(String token, boolean flag, String sourceType, final String pushToken, Type resultType, JAResultListener<Integer, T> listener);//设置推送开关

    /**
     * loginType is a String and loginFlag an int, matching the loginByOAuth form rather than the
     * int loginType of oneKeyLogin.
     */
    public abstract <T extends BaseInfo> long addLoginUser(String loginId, String loginType, int loginFlag, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long removeLoginUser(String loginId, Type resultType, JAResultListener<Integer, T> listener);

    /**
     * force is passed through for the implementation to interpret. Nothing in this declaration
     * limits when a refresh may be asked for.
     */
    public abstract <T extends BaseInfo> long refreshLoginToken(String loginId, boolean force, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getWeChatInfo(String code, Type resultType, JAResultListener<Integer, T> listener);

    /**
     * isBind selects bind or unbind, yet WeChatUnBind below also exists as a separate unbind call
     * that needs no code.
     */
    public abstract <T extends BaseInfo> long weChatOperation(String accessToken, String code, boolean isBind, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long WeChatUnBind(String accessToken, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getWeChatBindStatus(String accessToken, Type resultType, JAResultListener<Integer, T> listener);

    /**
     * The switch state is an int here, while setEMailAlarmEnableState uses a boolean. Callers must
     * map their on/off value to each form.
     */
    public abstract <T extends BaseInfo> long setWeChatAlarmSwitch(String accessToken, int switchState, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getWeChatAlarmStatus(String accessToken, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long logout(String accessToken, Type resultType, JAResultListener<Integer, T> listener);

    /**
     * This takes no request arguments at all, only the result type and listener.
     */
    public abstract <T extends BaseInfo> long getUsualLoginUsers(Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long deleteAndClearAccount( String loginId, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long bindPushToService(String token, int countryId, String sourceType, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long unBindPushFromService(String token, int countryId, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long isBindPushFromService(String token, int countryId, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getCustomerFeedbackReplyStatus(String lang, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getCustomerServiceConfig(String loginId, String language, String appToken, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getCognitoUrl(String loginId, String cognitoServiceName, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getBindInformation(String attribute, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getEMailAlarmBindVerifyCode(String token, String email, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long bindEMailAlarmEmail(String token, String email, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long unbindEMailAlarmEmail(String token, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getEMailAlarmBindState(String accessToken, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long setEMailAlarmEnableState(String accessToken, boolean isTurnOn, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getEMailAlarmEnableState(String accessToken, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long resendRegisterVerifyCode(String account, String countryCode, int accountType, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long sendLoginSmsCode(String account, String countryCode, int accountType, Type resultType, JAResultListener<Integer, T> listener);

    /**
     * isMail and accountType are both given, so an implementation receives two separate
     * descriptions of the account kind.
     */
    public abstract <T extends BaseInfo> long getResetPwdVerifyCode(String accountId, boolean isMail, String areaCode, int accountType, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long resetPwdByVerifyCode(String accountId, String verifyCode, String password, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long regAndLoginByPhone(String loginId, String smsCode, int smsCodeType, Type resultType, JAResultListener<Integer, T> listener);

    /**
     * setUserPassword below has exactly the same parameter list, so the compiler will not catch a
     * call made to the wrong one of the two.
     */
    public abstract <T extends BaseInfo> long modifyPasswordByOld(String accessToken, String oldPassword, String newPassword, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long setUserPassword(String accessToken, String oldPassword, String newPassword, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getLastLoginTime(String accessToken, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long bindPhone(String accessToken, String bindPhoneCode, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long checkPushBingStatus(String token, int countryId, String sourceType, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long modifyPasswordByVerifyCode(String phoneOrMail, String smsCode, String newPassword, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long modifyPasswordByLink(String phoneOrMail, String link, Type resultType, JAResultListener<Integer, T> listener);

    /**
     * state comes before languageId here, but setLineAlarmStatus puts languageId first. With both
     * being int, a swapped argument still compiles.
     */
    public abstract <T extends BaseInfo> long lineBind(String token, int state, int languageId, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long lineUnBind(String token, int languageId, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getLineAlarmStatus(String token, int languageId, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long setLineAlarmStatus(String token, int languageId, int state, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getLineBindStatus(String token, int languageId, Type resultType, JAResultListener<Integer, T> listener);

    /**
     * Two adjacent booleans, isBind then isLineLogin, are easy to transpose at a call site without
     * any compile error.
     */
    public abstract <T extends BaseInfo> long optionOperation(String token, boolean isBind, boolean isLineLogin, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getWeChatBind(String token, Type resultType, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getAdvertisementUrl(String lang, String appId, Type resultType, JAResultListener<Integer, T> listener);//获取Banner跳转链接

    public abstract <T extends BaseInfo> long lineLoginByOAuth(String authJson, Type resultType, JAResultListener<Integer, T> listener);

    /**
     * index and number are plain ints with no range fixed by this declaration. Validating them is
     * up to the implementation.
     */
    public abstract <T extends BaseInfo> long LoginRecord(String account, int index, int number, Type resultType, JAResultListener<Integer, T> listener);

    /**
     * No Type or listener is taken, so callers get back only the returned long and no result
     * callback through this signature.
     */
    public abstract <T extends BaseInfo> long setSettingTop(boolean isPush, String deviceCode, String accessToken, int position);

    public abstract <T extends BaseInfo> long getSettingTopList(boolean isPush, String language, Type resultType, JAResultListener<Integer, T> listener);

    /**
     * Like setSettingTop, this takes no listener. It also omits the position argument that
     * setSettingTop has.
     */
    public abstract <T extends BaseInfo> long cancelSettingTop(boolean isPush, String deviceCode, String accessToken);

    /**
     * appIds is a List<Integer>, so one call carries several ids. Empty or null lists are handled
     * however the implementation decides.
     */
    public abstract <T extends BaseInfo> long checkAppUpdate(String accessToken, List<Integer> appIds, Type resultType, JAResultListener<Integer, T> listener);
}
