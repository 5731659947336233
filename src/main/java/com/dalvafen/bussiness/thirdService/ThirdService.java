/*
 * Declares the operations an implementation of the service must offer. Each device request reports
 * its outcome through a BindDeviceCallback, and login reports through a LoginCallback. bindDevice
 * starts from an eseeId, product key and device name, while the unbinding, sharing and naming
 * calls take an iotId.
 */
package com.dalvafen.bussiness.thirdService;

import android.app.Application;

import com.dalvafen.bussiness.thirdService.listener.BindDeviceCallback;
import com.dalvafen.bussiness.thirdService.listener.LoginCallback;

/**
 * A third-party device service (an IoT platform the devices may also be bound to): login,
 * binding, sharing and naming of devices there.
 */
public interface ThirdService {

    void initService(Application application);

    void login(String authCode, LoginCallback callback);

    void bindDevice(String eseeId, String productKey, String deviceName, BindDeviceCallback callback);

    void unbindDevice(String iotId, BindDeviceCallback callback);

    void genShareQRCode(String iotId, BindDeviceCallback bindDeviceCallback);

    void addShareDev(String qrKey, BindDeviceCallback bindDeviceCallback);

    void deleteDevOfShareOut(String iotId, String identityId, BindDeviceCallback bindDeviceCallback);

    void listBindingByDev(String iotId, BindDeviceCallback bindDeviceCallback);

    void setNickName(String iotId, String nickName, BindDeviceCallback bindDeviceCallback);

    /**
     * Unlike the other calls it takes no callback, so no outcome of passing on the language code
     * is reported.
     */
    void systemLanguageChange(String languageCode);

    void listBindingByAccount(BindDeviceCallback bindDeviceCallback);
}
