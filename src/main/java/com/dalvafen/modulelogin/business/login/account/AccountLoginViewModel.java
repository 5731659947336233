/*
 * Drives account login for the login screen: it sends the password login request, writes the
 * session and credentials to the shared user cache, and reports the outcome through a LiveData the
 * view observes. It also fetches the saved usual-login accounts into a second LiveData, sorted by
 * priority. Login attempts end in handleLoginSuccess or handleLoginError, which post an
 * AccountLoginResult, and rejected or failed attempts also upload an error log record. A lock time
 * kept in the user cache, together with the firstStartLockTime flag, lets checkAccountLocked block
 * retries for a fixed window after the server reports a lock. Results go out with postValue, which
 * may be called from any thread and delivers on the main thread.
 */
package com.dalvafen.modulelogin.business.login.account;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvafen.bussiness.thirdService.ThirdServiceManager;
import com.dalvafen.bussiness.thirdService.listener.LoginCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.UserLoginCollector;
import com.dalvafen.http.log.ans.UserLoginLogger;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.LvIotChannelParam;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserList;
import com.dalvafen.modulelogin.business.UsualLoginUsersResult;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.RegularUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class AccountLoginViewModel extends ViewModel {

    private static final String TAG = "AccountLoginViewModel";

    /**
     * Lock window in milliseconds: 5 * 60 * 1000 = 300000, five minutes. It is held as a float, so
     * the comparison in checkAccountLocked is done in floating point.
     */
    private static final float WAIT_TIME = 5 * 60 * 1000;

    private final MutableLiveData<AccountLoginResult> mLoginResult;

    private final MutableLiveData<UsualLoginUsersResult> mUsualLoginUserResult;

    /**
     * Login type of the last successful login, starting at 0; handleLoginSuccess skips the
     * online-only steps when it equals 7.
     */
    private int mLoginType;

    /**
     * True while no lock time has been stamped in the current lock cycle. handleLoginError writes
     * a lock time only while it is true, so repeated lock errors do not extend the window. A
     * success resets it, and so does a checkAccountLocked call after the window has passed.
     */
    private boolean firstStartLockTime;

    private final UserCache mUserCache;

    public AccountLoginViewModel(){
        mLoginResult = new MutableLiveData<>();
        mUsualLoginUserResult = new MutableLiveData<>();
        mLoginType = 0;
        firstStartLockTime = true;

        mUserCache = UserCache.getInstance();
    }

    public LiveData<AccountLoginResult> getLoginResult() {
        return mLoginResult;
    }

    public MutableLiveData<UsualLoginUsersResult> getUsualLoginUserResult() {
        return mUsualLoginUserResult;
    }

    /**
     * Returns true while no more than WAIT_TIME ms have passed since the cached lock time; a
     * non-empty usual login name in the cache skips the check and returns false. Example: lock at
     * 1000000 and now 1200000 gives a gap of 200000, which is within 300000, so the account is
     * locked. At 1400000 the gap is 400000, so it is not locked, and firstStartLockTime turns true
     * so the next lock error stamps a fresh time.
     */
    public boolean checkAccountLocked(){
        if (!TextUtils.isEmpty(mUserCache.getUsualLoginName())) {
            return false;
        }

        long lockTime = mUserCache.getLockTime();
        boolean sameTime =  (System.currentTimeMillis() - lockTime <= WAIT_TIME);
        firstStartLockTime = !sameTime;
        return sameTime;
    }

    /**
     * Fetches the saved accounts and posts them sorted ascending by priority; a list of zero or
     * one entry is posted as received.
     */
    public void getUsualLoginUsers(){
        OpenAPIManager.getInstance().getUserController().getUsualLoginUsers(
                UsualLoginUserList.class, new JAResultListener<Integer, UsualLoginUserList>() {
                    @Override
                    public void onResultBack(Integer integer, UsualLoginUserList usualLoginUserList, IOException e) {
                        List<UsualLoginUserInfo> list = usualLoginUserList.getList();
                        if(list != null && list.size() > 1){
                            Collections.sort(list, (loginUserInfo, t1) ->
                                    Integer.compare(loginUserInfo.getPriority(), t1.getPriority()));
                        }
                        mUsualLoginUserResult.postValue(new UsualLoginUsersResult(list));
                    }
                });
    }

    /**
     * Result code 1 means the server accepted the login, -2 means it rejected it with details in
     * loginUserInfo, and anything else is a transport failure carrying the IOException. loginType
     * is stored only after an acceptance.
     */
    public void login(int loginType, String userName, String userPwd){
        OpenAPIManager.getInstance().getUserController().login(userName,
                userPwd, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                if(integer == 1){

                    mLoginType = loginType;

                    mUserCache.setLoginType(loginType);
                    mUserCache.setUserName(userName);
                    mUserCache.setUserPassword(userPwd);
                    mUserCache.setUserRememberPassword(true);
                    mUserCache.setAccessToken(loginUserInfo.getAccess_token());
                    mUserCache.setLoginTime(System.currentTimeMillis());
                    // expire_in is a number of seconds from now, so adding the current epoch
                    // seconds stores an absolute expiry, e.g. 7200 at 1700000000 gives 1700007200.
                    mUserCache.setExpireIn(loginUserInfo.getExpire_in() + System.currentTimeMillis() / 1000);
                    handleLoginSuccess(userName,userPwd);
                } else if (integer == -2){
                    // A rejection without error_description posts no result, though the error log
                    // below is still uploaded.
                    if(loginUserInfo.getError_description() != null){
                        handleLoginError(loginUserInfo.getError(),loginUserInfo.getTimes(),null);
                    }
                    uploadLoginErrLog(getLoginMode(userName), loginUserInfo.getError(), loginUserInfo.getError_description());
                } else {
                    // Error code -999 with times -1 marks a network failure for the observer, and
                    // the IOException travels in the result.
                    handleLoginError(-999,-1,e);
                    uploadLoginErrLog(getLoginMode(userName), -1, "ConnectException");
                }
            }
        });
    }

    /**
     * Maps the user name to the log's mode code: 3 for a phone number, 2 for an email address, 1
     * otherwise. Phone is tested first, and handleLoginMode writes the same mapping to the cache.
     */
    private int getLoginMode(String userName) {
        if (RegularUtil.isMobilePhoneNumber(userName)) {
            // 手机登录
            return 3;
        } else if (RegularUtil.checkMailFormat(userName)) {
            // 邮箱登录
            return 2;
        } else {
            // 账号登录
            return 1;
        }
    }

    /**
     * Requests an authorization code for the third-party channel using the cached access token and
     * passes it to loginWithLv. A failed request is retried once (count 0 to 1). After a second
     * failure, or if reading the code throws, the login still finishes as a success without the
     * third-party session.
     */
    private void getLvAuthCodeAndLogin(String userName,String userPwd, int count){
        //获取授权码，失败时重试一次
        OpenAPIManager.getInstance().getDeviceController().iotThirdChannelLogin(2, mUserCache.getAccessToken(), LvIotChannelParam.class, new JAResultListener<Integer, LvIotChannelParam>() {
            @Override
            public void onResultBack(Integer integer, LvIotChannelParam lvIotChannelParam, IOException e) {
                if(integer == 1 && lvIotChannelParam != null){
                    //success 获取授权码
                    try {
                        loginWithLv(lvIotChannelParam.getData().getAuthCode(),userName,userPwd, 0);
                    } catch (Exception e1) {
                        handleLoginSuccess(userName,userPwd);
                    }
                } else{
                    //fail
                    if(count == 0){
                        getLvAuthCodeAndLogin(userName,userPwd, count + 1);
                    } else{
                        handleLoginSuccess(userName,userPwd);
                    }
                }
            }
        });
    }

    /**
     * Signs in to the third-party service and caches authCode only when that succeeds. An error
     * code of 0 on the first attempt triggers one retry; every other outcome still ends in
     * handleLoginSuccess, so the account login is never reported as failed here.
     */
    private void loginWithLv(String authCode,String userName,String userPwd, int count){
        //登录第三方服务
        ThirdServiceManager.getInstance().login(authCode, new LoginCallback() {
            @Override
            public void onLoginSuccess() {
                mUserCache.setAuthCode(authCode);
                handleLoginSuccess(userName,userPwd);
            }

            @Override
            public void onLoginFailed(int errorCode, String errorInfo) {
                if(count == 0 && errorCode == 0){
                    try {
                        loginWithLv(authCode,userName,userPwd, count + 1);
                    } catch (Exception e) {
                        handleLoginSuccess(userName,userPwd);
                    }
                } else{
                    handleLoginSuccess(userName,userPwd);
                }
            }
        });
    }

    /**
     * Reached from every successful path: it resets the lock flag, records the login mode and
     * posts a successful result carrying the credentials.
     */
    private void handleLoginSuccess(String userName, String userPwd){
        //登录成功
        firstStartLockTime = true;
        //保存登录方式
        handleLoginMode(userName);
        // For any type other than 7 the local API flag is cleared and the account is added to the
        // server's usual-login list. The null listener means nothing observes the result of that
        // request.
        if(mLoginType != 7){
            // 在线登录需要制空本地域名标记
            OpenAPIManager.getInstance().enableLocalAPI(false);
            //账号登录才需要保存到常用列表
            OpenAPIManager.getInstance().getUserController().addLoginUser(userName, userPwd,
                    7, BaseInfo.class, null);
        }
        AccountLoginResult result = new AccountLoginResult(true);
        result.setUserName(userName);
        result.setUserPwd(userPwd);
        mLoginResult.postValue(result);
    }

    private void handleLoginError(int errorCode, int times, IOException e){
        // Lock codes are 3208 or 3209 when no attempts remain (times == 0), or 3011 regardless of
        // times. Example: 3208 with times 2 only posts the error, while with times 0 and
        // firstStartLockTime true it first stamps the current time as the lock time.
        if(((errorCode == 3208 || errorCode == 3209) && times == 0) || errorCode == 3011){
            //账号被锁，不可再登录
            if(firstStartLockTime){
                long lockTime = System.currentTimeMillis();;
                mUserCache.setLockTime(lockTime);
            }
            firstStartLockTime = false;
        }
        AccountLoginResult result = new AccountLoginResult(false);
        result.setErrorCode(errorCode);
        result.setTimes(times);
        result.setIOException(e);
        mLoginResult.postValue(result);
    }

    private void handleLoginMode(String userName) {
        if (RegularUtil.isMobilePhoneNumber(userName)) {
            // 手机登录
            mUserCache.setUserLoginMode(3);
        } else if (RegularUtil.checkMailFormat(userName)) {
            // 邮箱登录
            mUserCache.setUserLoginMode(2);
        } else {
            // 账号登录
            mUserCache.setUserLoginMode(1);
        }
    }

    /**
     * Builds and uploads one failed-login record; the message reads "[code：message]", e.g.
     * "[-1：ConnectException]" for a network failure.
     */
    private void uploadLoginErrLog(int mode, int errCode, String msg) {
        UserLoginCollector logger = new UserLoginLogger();
        logger.UserLoginMode(mode);
        logger.Status(false);
        logger.Msg("[" + errCode + "：" + msg + "]");
        logger.upload();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

    }
}
