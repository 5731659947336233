/*
 * Process-wide singleton that wraps one ThirdService and forwards each call to it unchanged.
 * initialize builds the instance once with double-checked locking and returns it; getInstance
 * returns null until then. When the wrapped service is null, most calls are dropped, but
 * bindDevice, addShareDev, deleteDevOfShareOut and listBindingByDev call onFailure on a non-null
 * callback so the caller still gets an answer.
 */
package com.dalvafen.bussiness.thirdService;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.thirdService.listener.BindDeviceCallback;
import com.dalvafen.bussiness.thirdService.listener.LoginCallback;

/**
 * 三方服务 包装类
 */
public class ThirdServiceManager implements ThirdService {
    public static final String KEY_IOT_ID = "iotId";
    /**
     * Volatile so the double-checked initialize hands other threads a fully built instance.
     */
    private static volatile ThirdServiceManager sManager;
    /**
     * Holds the application context, so the long-lived singleton keeps no shorter-lived context.
     */
    private Context mContext;
    /**
     * May be null; every method checks it before forwarding.
     */
    private ThirdService thirdService;
    /**
     * Only the first call's arguments count; later calls return the existing instance and ignore
     * context and services.
     */
    public static ThirdServiceManager initialize(Context context,  ThirdService services){
        if(sManager == null){
            synchronized(ThirdServiceManager.class){
                if(sManager == null){
                    sManager = new ThirdServiceManager(context,services);
                }
            }
        }
        return sManager;
    }
    /**
     * Returns null until initialize has run.
     */
    public static ThirdServiceManager getInstance(){
        return sManager;
    }
    private ThirdServiceManager(Context context,  ThirdService services){
        // context must be non-null here.
        mContext = context.getApplicationContext();
        thirdService = services;
    }

    @Override
    public void initService(Application application) {
        if(thirdService != null){
            thirdService.initService(application);
        }
    }

    @Override
    public void login(String authCode, LoginCallback callback) {
        if(thirdService != null){
            thirdService.login(authCode,callback);
        }
    }

    @Override
    public void bindDevice(String eseeId, String productKey, String deviceName, BindDeviceCallback callback) {
        if(thirdService != null){
            thirdService.bindDevice(eseeId,productKey,deviceName,callback);
        }else if(callback != null){
            callback.onFailure();
        }
    }

    @Override
    public void unbindDevice(String iotId,BindDeviceCallback callback) {
        // With no service the callback is never called, unlike bindDevice.
        if(thirdService != null){
            thirdService.unbindDevice(iotId,callback);
        }
    }

    @Override
    public void genShareQRCode(String iotId, BindDeviceCallback bindDeviceCallback) {
        if(thirdService != null){
            thirdService.genShareQRCode(iotId,bindDeviceCallback);
        }
    }

    @Override
    public void addShareDev(String qrKey, BindDeviceCallback bindDeviceCallback) {
        if(thirdService != null){
            thirdService.addShareDev(qrKey,bindDeviceCallback);
        }else if(bindDeviceCallback != null){
            bindDeviceCallback.onFailure();
        }
    }

    @Override
    public void deleteDevOfShareOut(String iotId, String identityId, BindDeviceCallback bindDeviceCallback) {
        if(thirdService != null){
            thirdService.deleteDevOfShareOut(iotId,identityId,bindDeviceCallback);
        }else if ( bindDeviceCallback != null){
            bindDeviceCallback.onFailure();
        }
    }

    @Override
    public void listBindingByDev(String iotId, BindDeviceCallback bindDeviceCallback) {
        if(thirdService != null){
            thirdService.listBindingByDev(iotId,bindDeviceCallback);
        }else if (bindDeviceCallback != null){
            bindDeviceCallback.onFailure();
        }
    }

    @Override
    public void setNickName(String iotId, String nickName, BindDeviceCallback bindDeviceCallback) {
        // With no service nothing happens and the callback is never called.
        if(thirdService != null){
            thirdService.setNickName(iotId,nickName,bindDeviceCallback);
        }
    }

    @Override
    public void systemLanguageChange(String languageCode) {
        if(thirdService != null){
            thirdService.systemLanguageChange(languageCode);
        }
    }

    @Override
    public void listBindingByAccount(BindDeviceCallback bindDeviceCallback) {
        // With no service the callback is never called.
        if(thirdService != null){
            thirdService.listBindingByAccount(bindDeviceCallback);
        }
    }
}
