/*
 * Base view model for verify-code requests. A subclass implements getVerifyCode and reports its
 * outcome through handleSuccess, handleTokenVerifySuccess or handleError, which post a
 * VerifyCodeResult to the single LiveData the screen observes. Both success paths post
 * EVENT_CODE_SUCCESS on the VerifyEvent bus before posting the LiveData value. The remaining
 * methods upload analytics logs and swallow any exception.
 */
package com.dalvafen.modulelogin.business.security.base;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvafen.http.log.ans.UserLogger;
import com.dalvafen.http.log.ans.UserLoginCollector;
import com.dalvafen.http.log.ans.UserLoginLogger;
import com.dalvafen.http.utils.ObtarenAgentUtil;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.utils.ANSPageTitleTool;
import com.bravora.commonutils.utils.RegularUtil;

public abstract class BaseVerifyCodeViewModel extends ViewModel {

    /**
     * Updated with postValue, so results may be reported from background threads; if several
     * values are posted before the main thread runs, observers see only the latest.
     */
    private final MutableLiveData<VerifyCodeResult> mVerifyCodeResult = new MutableLiveData<>();

    public MutableLiveData<VerifyCodeResult> getVerifyCodeResult() {
        return mVerifyCodeResult;
    }

    protected void handleSuccess() {
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_SUCCESS);
        mVerifyCodeResult.postValue(new VerifyCodeResult(true));
    }

    protected void handleTokenVerifySuccess(String token) {
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_SUCCESS);
        mVerifyCodeResult.postValue(new VerifyCodeResult(true, token));
    }

    /**
     * An error result carries only its code, and no VerifyEvent is posted here.
     */
    protected void handleError(int errorCode) {
        VerifyCodeResult result = new VerifyCodeResult(false);
        result.setErrorCode(errorCode);
        mVerifyCodeResult.postValue(result);
    }

    public void uploadAnsRegPWDLog(String account,int actionType,boolean success,String msg) {
        // Only action types 0 and 1 are logged, and the log type equals the action type.
        if (actionType != 0 && 1 != actionType) {
            return;
        }
        int type;
        if (actionType == 0){
            type = 0;
        }else {
            type = 1;
        }
        try {
            // On success the flow's page-title record is cleared, and for registration a super
            // property is checked and set, before the user log is uploaded.
            if (success){
                String eventText;
                if (type == 0){
                    eventText = "注册";
                }else {
                    eventText = "忘记密码";
                }
                ANSPageTitleTool.getInstance().clean(eventText);
                if (actionType == 0){
                    ObtarenAgentUtil.checkAndSetSuperProperty();
                }
            }
            UserLogger userLogger = new UserLogger();
            userLogger.setType(type);
            int accountType;
            if (RegularUtil.isMobilePhoneNumber(account)) {
                accountType = 0;
            }else {
                accountType = 1;
            }
            userLogger.AccountType(accountType);
            userLogger.Status(success);
            userLogger.Msg(msg);
            userLogger.upload();
        }catch (Exception e){

        }
    }

    public void uploadAnsLoginLog(int mode,boolean success,String msg) {
        try {
            UserLoginCollector userLoginLogger = new UserLoginLogger();
            userLoginLogger.UserLoginMode(mode);
            userLoginLogger.Status(success);
            // A message is attached only to failures whose text is non-empty.
            if(!success && !TextUtils.isEmpty(msg)){
                userLoginLogger.Msg(""+msg);
            }
            userLoginLogger.upload();
        }catch (Exception e){

        }
    }

    /**
     * Subclasses start the request and must finish it through one of the handle methods for the
     * screen to receive a result.
     */
    public abstract void getVerifyCode(String account, String phone, int actionType);
}
