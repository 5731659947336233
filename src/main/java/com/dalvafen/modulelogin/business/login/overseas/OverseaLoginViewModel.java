/*
 * Checks whether an account exists through the user controller and publishes a single integer to
 * checkAccountExist from the callback, using postValue because the callback may run off the main
 * thread.
 */
package com.dalvafen.modulelogin.business.login.overseas;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.CheckAccountBean;

import java.io.IOException;

public class OverseaLoginViewModel extends ViewModel {

    public final MutableLiveData<Integer> checkAccountExist = new MutableLiveData<>();

    public void checkAccount(String account) {
        OpenAPIManager.getInstance().getUserController()
                .checkAccount(account, CheckAccountBean.class, new JAResultListener<Integer, CheckAccountBean>() {
            @Override
            public void onResultBack(Integer errorCode, CheckAccountBean bean, IOException exception) {
                // When errorCode is 1 and the bean and its data are present, the server's result
                // is published. Otherwise the errorCode itself is published, so observers get both
                // kinds of value through the same LiveData.
                if (errorCode == 1 && bean != null && bean.getData() != null) {
                    checkAccountExist.postValue(bean.getData().getResult());
                } else {
                    checkAccountExist.postValue(errorCode);
                }
            }
        });
    }
}
