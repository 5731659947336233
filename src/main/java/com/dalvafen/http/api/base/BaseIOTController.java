/*
 * Declares, without code, the SIM-card and app-service calls. Each returns a long tag and reports
 * through a JAResultListener<Integer, T> whose result class is given by type. Most calls identify
 * the card by iccid, the device by eseeid, or both.
 */
package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.HelpRequestInfo;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.lang.reflect.Type;

/**
 * Contract of the 4G/IoT card requests (traffic, packages, activation) and the app-service calls
 * that share its host.
 */
public abstract class BaseIOTController extends BaseAPI {

    public abstract <T extends BaseInfo> long getMobileTraffic(String iccid, String eseeid, String phone, Type type, JAResultListener<Integer, T> resultListener);

    public abstract <T extends BaseInfo> long getSelfcardAllow(String eseeid, Type type, JAResultListener<Integer, T> resultListener);

    public abstract <T extends BaseInfo> long getPackageList(String iccid, String eseeid, Type type, JAResultListener<Integer, T> resultListener);

    public abstract <T extends BaseInfo> long getOtherCardImg(String method, String app_bound, Type type, JAResultListener<Integer, T> resultListener);

    public abstract <T extends BaseInfo> long unLockCard(String iccid, String eseeid, Type type, JAResultListener<Integer, T> resultListener);

    /**
     * The generic form of these calls. The caller supplies the path, the method, whether the body
     * is raw bytes (isBytes) and the content, together with a HelpRequestInfo, instead of each
     * being set per call.
     */
    public abstract <T extends BaseInfo> long sendRequest(HelpRequestInfo requestInfo, String path, boolean isBytes, String method, byte[] content, Type type, JAResultListener<Integer, T> resultListener);

    public abstract <T extends BaseInfo> long getAppServices(String accessToken, int companyId, String area, Type type, JAResultListener<Integer, T> resultListener);

    /**
     * Takes its own baseUrl instead of using a set host.
     */
    public abstract <T extends BaseInfo> long loginDianJiang(String baseUrl, String token, String contactType, String number, String firstName, Type type, JAResultListener<Integer, T> resultListener);

    /**
     * packageType comes first, followed by eseeId and then iccid, which is a different order from
     * getPackageList.
     */
    public abstract <T extends BaseInfo> long getVirtualCardPackageList(int packageType, String eseeId, String iccid, Type type, JAResultListener<Integer, T> resultListener);

    public abstract <T extends BaseInfo> long getPackageListByCountryCode(String eseeId, Type type, JAResultListener<Integer, T> resultListener);

    public abstract <T extends BaseInfo> long stopIotCardPackage(String eseeId, String iccid, String packageId, Type type, JAResultListener<Integer, T> resultListener);

    /**
     * iotChannelNum, osType and stsType are plain ints passed through as given.
     */
    public abstract <T extends BaseInfo> long getStsToken(String accessToken, String appBound, int iotChannelNum, int osType, int stsType, Type type, JAResultListener<Integer, T> resultListener);
}
