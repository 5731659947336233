/*
 * Runs password changes through the user API, either with the old password or with an SMS code for
 * the bound mobile, and posts a ModifyPasswordResult to a single LiveData that the activities
 * observe. On success the cached password is updated. When remember-password is on, the saved
 * login is refreshed too, and the old-password path also updates phone history for login type 7.
 * The pending request's tag is kept so onCleared can cancel it, and logout wipes the cached
 * session and account fields.
 */
package com.bradelor.moduleperson.business.password;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.CollectionUtils;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDB;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDao;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneEntity;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;

import java.io.IOException;
import java.util.List;

public class ModifyPasswordViewModel extends ViewModel {

    private final MutableLiveData<ModifyPasswordResult> mModifyPasswordResult = new MutableLiveData<>();

    /**
     * Tag of the in-flight request, 0 when none. It is set from the call's return value and reset
     * in the callback, so onCleared cancels only unfinished calls.
     */
    private long mHttpTag = 0L;

    public MutableLiveData<ModifyPasswordResult> getModifyPasswordResult() {
        return mModifyPasswordResult;
    }

    public void modifyByOld(String oldPwdStr, String newPwdStr) {
        mHttpTag = OpenAPIManager.getInstance().getUserController()
                .modifyPasswordByOld(UserCache.getInstance().getAccessToken(), oldPwdStr, newPwdStr, BaseInfo.class
                        , new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer integer, BaseInfo baseInfo, IOException exception) {
                        mHttpTag = 0L;
                        // A result of 1 means success. Anything else is a failure whose code comes
                        // from baseInfo, or -999 when baseInfo is null.
                        if (integer == 1) {
                            UserCache instance = UserCache.getInstance();
                            String userName = instance.getUserName();
                            instance.setUserPassword(newPwdStr);
                            if (instance.isUserRememberPassword()) {
                                // With remember-password on, the stored login for the current user
                                // name is added again with the new password, without a callback.
                                OpenAPIManager.getInstance().getUserController().addLoginUser(userName,
                                        newPwdStr, 7, BaseInfo.class, null);

                                // Also update the password saved in the phone login history
                                if (UserCache.getInstance().getLoginType() == 7) {
                                    LoginPhoneDao phoneDao = LoginPhoneDB.instance(ApplicationHelper.getInstance().getContext()).loginPhoneDao();
                                    List<LoginPhoneEntity> historicalLoginPhoneArray = phoneDao.getPhoneHistoryData();

                                    // Only the first history row whose phone equals the user name
                                    // is rewritten with its area and the new password. An empty or
                                    // null list is skipped.
                                    if (!CollectionUtils.isEmpty(historicalLoginPhoneArray)) {
                                        for (LoginPhoneEntity historicalLogin : historicalLoginPhoneArray) {
                                            if (historicalLogin.phone.equals(userName)) {
                                                LoginPhoneEntity entity = new LoginPhoneEntity(historicalLogin.area, historicalLogin.phone, newPwdStr);
                                                phoneDao.insert(entity);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            handleModifyByOldSuccess();
                        } else {
                            handleModifyByOldError(baseInfo != null ? baseInfo.getError() : -999, exception);
                        }
                    }
                });
    }

    // 用验证码启动修改密码
    public void modifyByVerify(String verifyCode, String newPwdStr) {
        mHttpTag = OpenAPIManager.getInstance().getUserController()
                .resetPwdByVerifyCode(UserCache.getInstance().getBindMobile(), verifyCode, newPwdStr, BaseInfo.class
                        , new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer integer, BaseInfo baseInfo, IOException exception) {
                        mHttpTag = 0L;
                        if (integer == 1) {
                            UserCache instance = UserCache.getInstance();
                            String userName = instance.getUserName();
                            instance.setUserPassword(newPwdStr);
                            if (instance.isUserRememberPassword()) {
                                OpenAPIManager.getInstance().getUserController().addLoginUser(userName,
                                        newPwdStr, 7, BaseInfo.class, null);
                            }
                            handleModifyByOldSuccess();
                        } else {
                            handleModifyByOldError(baseInfo != null ? baseInfo.getError() : -999, exception);
                        }
                    }
                });
    }

    private void handleModifyByOldSuccess() {
        ModifyPasswordResult result = new ModifyPasswordResult(true);
        // postValue can be called from any thread and delivers to observers on the main thread. If
        // several posts happen before delivery, only the last value is kept.
        mModifyPasswordResult.postValue(result);
    }

    private void handleModifyByOldError(int errorCode, IOException exception) {
        ModifyPasswordResult result = new ModifyPasswordResult(false);
        result.setErrorCode(errorCode);
        result.setIOException(exception);
        mModifyPasswordResult.postValue(result);
    }

    /**
     * needUnBind decides whether push is unbound. The token is read for that before it is cleared
     * below.
     */
    public void logout(boolean needUnBind) {
        UserCache instance = UserCache.getInstance();
        if (needUnBind) {
            unBindPush(instance.getAccessToken());
        }
        instance.setUserName("");
        instance.setExpireIn(0L);
        instance.setAccessToken("");
        instance.setUserPassword("");
        instance.setBindMobile(null);
        instance.setBindMail(null);
        instance.setWeChatToken("");
        instance.setWeChatBindState(-1);
        instance.setAppStatement(1);
        HabitCache.setDeviceListCache("");
        HabitCache.setSingleDevice(false);
        HabitCache.setNotRemindPromo(false);        // 重置提示用户购买的标志位
        instance.setUsualLoginName("");
        // Local API use is switched off last, after all cached account state has been reset.
        OpenAPIManager.getInstance().enableLocalAPI(false);
    }

    private void unBindPush(String token) {
        ApplicationHelper.PushServiceListener pushServiceListener = ApplicationHelper.getPushServiceListener();
        // If no push listener is registered, unbinding is skipped without error.
        if (pushServiceListener != null) {
            pushServiceListener.unBindPush(token);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // A zero tag means no request is pending, so nothing is cancelled.
        if (mHttpTag > 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
        }
    }
}
