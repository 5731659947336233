/*
 * Network calls for phone binding: requesting an SMS code for a number, and submitting that code
 * with its token. Both send the cached access token and map the integer response code in their
 * callbacks: 1 is success, -2 carries a server error code, and any other value is reported as
 * -999. Code-request outcomes go through base-class helpers and VerifyEvent. Bind outcomes are
 * posted to mBindPhoneResult, which BindPhoneActivity observes.
 */
package com.dalvafen.modulelogin.business.bind;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.modulelogin.business.security.base.BaseVerifyCodeViewModel;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;

/**
 * 绑定手机号ViewModel.
 */
public class BindPhoneViewModel extends BaseVerifyCodeViewModel {

    /**
     * Written only with postValue, which works from any thread, so delivery does not depend on the
     * thread the listener runs on.
     */
    private final MutableLiveData<BindPhoneResult> mBindPhoneResult = new MutableLiveData<>();

    public MutableLiveData<BindPhoneResult> getBindPhoneResult() {
        return mBindPhoneResult;
    }

    @Override
    public void getVerifyCode(final String phoneNumber, String token, int autoCodeResult) {

        OpenAPIManager.getInstance().getUserController().sendVerify4BindPhone(UserCache.getInstance().getAccessToken(), phoneNumber, token, autoCodeResult, ShareQRCodeInfo.class, new JAResultListener<Integer, ShareQRCodeInfo>() {
            @Override
            public void onResultBack(Integer responseCode, final ShareQRCodeInfo info, IOException e) {
                if (responseCode == 1) {
                    // The token from the response goes to the base-class success handler.
                    handleTokenVerifySuccess(info.getToken());
                } else if (responseCode == -2) {
                    // On -2 without a description, a bare failure event and -999 are posted.
                    if (info != null&&info.getError_description()!=null) {
                        // When a description is present, the failure event carries the server text
                        // and code, and the same code is passed to handleError.
                        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, info.getError_description(),info.getError());
                        handleError(info.getError());
                    } else {
                        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL);
                        handleError(-999);
                    }
                }else {
                    VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL);
                    handleError(-999);
                }
            }
        });

    }




    public void bindPhone(final String phone, String verifyCode, String token) {

        OpenAPIManager.getInstance().getUserController().phoneOperation(UserCache.getInstance().getAccessToken(), token, verifyCode, true, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer responseCode, final BaseInfo baseInfo, IOException e) {
                if (responseCode == 1) {
                    // The bound number is cached before success is posted, so observers that react
                    // to the result see the updated cache.
                    UserCache.getInstance().setBindMobile(phone);
                    mBindPhoneResult.postValue(new BindPhoneResult(true));
                } else if (responseCode == -2) {
                        // The server error code is forwarded so that BindPhoneActivity can choose
                        // between the code-field tip and the failure layout.
                        handleBindError(baseInfo.getError());
                }else {
                   // Any response code other than 1 or -2 reports -999.
                   handleBindError(-999);
                }
            }
        });


    }

    /**
     * 处理绑定错误.
     *
     * @param error 错误码
     */
    private void handleBindError(int error) {
        // Builds a failed result with only its error code set; server codes and -999 both take
        // this path.
        BindPhoneResult result = new BindPhoneResult(false);
        result.setErrorCode(error);
        mBindPhoneResult.postValue(result);
    }

}
