/*
 * Binds a phone in one step from a phone token and posts the outcome to mBindPhoneResult for an
 * observer. Success is decided by the ack string in the response body, not by the response code.
 */
package com.dalvafen.modulelogin.business.bind;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.EmptyDataResp;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;

/**
 * 一键绑定手机信息ViewModel.
 */
public class OneClickBindViewModel extends ViewModel {

    private final MutableLiveData<OneClickBindPhoneResult> mBindPhoneResult = new MutableLiveData<>();

    public MutableLiveData<OneClickBindPhoneResult> getBindPhoneResult() {
        return mBindPhoneResult;
    }

    /**
     * 一键绑定手机信息
     */
    public void bindPhone(String phoneToken) {

        OpenAPIManager.getInstance().getUserController().bindPhone(UserCache.getInstance().getAccessToken(), phoneToken, EmptyDataResp.class, new JAResultListener<Integer, EmptyDataResp>() {
            @Override
            public void onResultBack(Integer responseCode, final EmptyDataResp baseInfo, IOException e) {
                // An ack of "200" is success, any other ack posts the body's ack code, and a null
                // body posts -999, so every callback posts exactly one result.
                if (baseInfo != null && "200".equals(baseInfo.getAck())) {
                    handleSuccess();
                } else if (baseInfo != null) {
                    handleError(baseInfo.getAckCode());
                } else {
                    handleError(-999);
                }
            }
        });
    }

    private void handleSuccess() {
        OneClickBindPhoneResult result = new OneClickBindPhoneResult(true);
        mBindPhoneResult.postValue(result);
    }

    /**
     * postValue lets the result be posted from whichever thread runs the listener.
     */
    private void handleError(int error) {
        OneClickBindPhoneResult result = new OneClickBindPhoneResult(false);
        result.setErrorCode(error);
        mBindPhoneResult.postValue(result);
    }


}
