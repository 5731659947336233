/*
 * Builds HTTP requests for IoT card and app-service endpoints and hands each one to the inherited
 * doCall on the COMMON client, returning doCall's long result. Most card calls on the 4G traffic
 * host follow one pattern. Each parameter name is joined to its value, with names in alphabetical
 * order and no separators. That string goes to EncryptionUtil.encodeWithKey with first argument 0,
 * and the result is sent as sign alongside the same values. The signed text and the request map
 * must hold the same parameters with the same values, so any null-to-empty swap or omission has to
 * be applied to both. The shop image, app service, login and generic sendRequest calls send no
 * sign.
 */
package com.dalvafen.http.api.iot;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.base.BaseIOTController;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.request.JARequestBuild;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.HelpRequestInfo;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.utils.LanguageUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EseeIOTController extends BaseIOTController {

    private static final String TAG = "EseeIOTController";

    /**
     * Requests a card's traffic balance, signing appBound, eseeid, iccid, lang and phoneNum in
     * that order. iccid and phoneNum are left out of both the sign and the body when null or
     * empty, while a null eseeid is signed and sent as an empty string. With iccid and phone
     * empty, bundle B, id E and language "en", the signed text is appBoundBeseeidElangen.
     */
    @Override
    public <T extends BaseInfo> long getMobileTraffic(String iccid, String eseeid, String phone
            , Type type, JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.get4GTrafficBalanceHost() + "/IotCardManage/getTrafficBalance";
        StringBuilder paramsStr = new StringBuilder();
        paramsStr.append("appBound").append(VRCamOpenApi.REAL_APP_BUNDLE);
        // In the null case eseeid is reassigned to empty so the body entry put later matches the
        // empty value that was signed.
        if (eseeid != null) {
            paramsStr.append("eseeid").append(eseeid);
        } else {
            paramsStr.append("eseeid").append("");
            eseeid = "";
        }

        if (!TextUtils.isEmpty(iccid)) {
            paramsStr.append("iccid").append(iccid);
        }

        // Only the first two characters of the cloud language are used; substring throws if that
        // string is shorter than two.
        String lang = LanguageUtil.getCloudLanguage().substring(0, 2);
        paramsStr.append("lang").append(lang);

        if (!TextUtils.isEmpty(phone)) {
            paramsStr.append("phoneNum").append(phone);
        }

        String sign = EncryptionUtil.encodeWithKey(0, paramsStr.toString());

        // The body carries exactly the values fed into the sign, with the same emptiness checks on
        // iccid and phone, so the two stay in step.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("sign", sign);
        if (!TextUtils.isEmpty(iccid)) {
            requestMap.put("iccid", iccid);
        }
        requestMap.put("eseeid", eseeid);
        requestMap.put("appBound", VRCamOpenApi.REAL_APP_BUNDLE);
        requestMap.put("lang", lang);
        if (!TextUtils.isEmpty(phone)) {
            requestMap.put("phoneNum", phone);
        }

        JARequestBuild request = new JARequestBuild();
        request.setUrl(apiUrl);
        request.setEntity(requestMap);

        return doCall(JAHttpManager.ClientTag.COMMON, request.build(), type, resultListener);
    }

    /**
     * Asks whether self cards are allowed for a device, signing only appBound then eseeid; bundle
     * B and id E give the text appBoundBeseeidE.
     */
    @Override
    public <T extends BaseInfo> long getSelfcardAllow(String eseeid, Type type
            , JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.get4GTrafficBalanceHost() + "/IotCardManage/getSelfcardAllow";
        String paramsStr = "appBound" + VRCamOpenApi.REAL_APP_BUNDLE + "eseeid" + eseeid;
        String sign = EncryptionUtil.encodeWithKey(0, paramsStr);

        Map<String, Object> map = new HashMap<>();
        map.put("sign", sign);
        map.put("appBound", VRCamOpenApi.REAL_APP_BUNDLE);
        map.put("eseeid", eseeid);

        JARequestBuild request = new JARequestBuild();
        request.setUrl(apiUrl);
        request.setEntity(map);

        return doCall(JAHttpManager.ClientTag.COMMON, request.build(), type, resultListener);
    }

    /**
     * Lists packages bought for a card. Unlike most card calls it signs only eseeid and iccid,
     * without appBound. Both are turned into empty strings when null, in the sign and in the body
     * alike.
     */
    @Override
    public <T extends BaseInfo> long getPackageList(String iccid, String eseeid, Type type
            , JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.get4GTrafficBalanceHost() + "/IotCardManage/getCardBoughtPackageList";

        String paramsStr = "eseeid" + (eseeid == null ? "" : eseeid)
                + "iccid" + (iccid == null ? "" : iccid);
        String sign = EncryptionUtil.encodeWithKey(0, paramsStr);

        Map<String, Object> map = new HashMap<>();
        map.put("sign", sign);
        map.put("iccid", iccid == null ? "" : iccid);
        map.put("eseeid", eseeid == null ? "" : eseeid);

        JARequestBuild request = new JARequestBuild();
        request.setUrl(apiUrl);
        request.setEntity(map);

        return doCall(JAHttpManager.ClientTag.COMMON, request.build(), type, resultListener);

    }

    /**
     * Fetches shop image data from the main host rather than the traffic host; method and
     * app_bound are sent as given, with no sign.
     */
    @Override
    public <T extends BaseInfo> long getOtherCardImg(String method, String app_bound, Type type
            , JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.getHostName() + "/app_adv/shopimg";

        Map<String, Object> map = new HashMap<>();
        map.put("method", method);
        map.put("app_bound", app_bound);

        JARequestBuild request = new JARequestBuild();
        request.setUrl(apiUrl);
        request.setEntity(map);

        return doCall(JAHttpManager.ClientTag.COMMON, request.build(), type, resultListener);

    }

    /**
     * Activates a card through setToActive, signing appBound, eseeid and iccid with the same
     * null-to-empty rule the body uses.
     */
    @Override
    public <T extends BaseInfo> long unLockCard(String iccid, String eseeid, Type type
            , JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.get4GTrafficBalanceHost() + "/IotCardManage/setToActive";
        String paramsStr = "appBound" + VRCamOpenApi.REAL_APP_BUNDLE
                + "eseeid" + (eseeid == null ? "" : eseeid)
                + "iccid" + (iccid == null ? "" : iccid);
        String sign = EncryptionUtil.encodeWithKey(0, paramsStr);

        Map<String, Object> map = new HashMap<>();
        map.put("sign", sign);
        map.put("iccid", iccid == null ? "" : iccid);
        map.put("eseeid", eseeid == null ? "" : eseeid);
        map.put("appBound", VRCamOpenApi.REAL_APP_BUNDLE);

        JARequestBuild request = new JARequestBuild();
        request.setUrl(apiUrl);
        request.setEntity(map);

        return doCall(JAHttpManager.ClientTag.COMMON, request.build(), type, resultListener);
    }

    /**
     * Sends a generic request to the URL held in requestInfo, choosing the body from method and
     * isBytes. A bytes post appends path to the URL and sends content as an image entity. A
     * non-bytes post sends the required params as JSON, and "get" calls setGet. Any other method
     * string sends the JSON through setEntityForPut. Matching is exact and case-sensitive, so
     * "POST" falls to the last branch, and a null method throws.
     */
    @Override
    public <T extends BaseInfo> long sendRequest(HelpRequestInfo requestInfo, String path, boolean isBytes
            , String method, byte[] content, Type type, JAResultListener<Integer, T> resultListener) {
        String url = requestInfo.getUrl();
        JARequestBuild request = new JARequestBuild();
        if (isBytes && method.equals("post")) {
            url = url + path;
            request.setImageEntity(content);
        } else if (!isBytes && method.equals("post")) {
            String entity = new Gson().toJson(requestInfo.getRequiredParams());
            request.setEntity(entity);
        } else if (method.equals("get")) {
            request.setGet();
        } else {
            String entity = new Gson().toJson(requestInfo.getRequiredParams());
            request.setEntityForPut(entity);
        }
        // The URL is set only after the branch because the bytes post case is the one that extends
        // it with path.
        request.setUrl(url);
        // The Authorization header is copied from requestInfo whichever branch ran.
        request.setHeader("Authorization", requestInfo.getHeaders().getAuthorization());

        return doCall(JAHttpManager.ClientTag.COMMON, request.build(), type, resultListener);

    }

    /**
     * Loads app services for a company and area from the main host; companyId goes into the body
     * as a number and nothing is signed.
     */
    @Override
    public <T extends BaseInfo> long getAppServices(String accessToken, int companyId, String area
            , Type type, JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.getHostName() + "/NewAppApi/SaasApi/getAppService";
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("accessToken", accessToken);
        requestMap.put("appBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        requestMap.put("companyId", companyId);
        requestMap.put("area", area);

        JARequestBuild request = new JARequestBuild();
        request.setUrl(apiUrl);
        request.setEntity(requestMap);

        return doCall(JAHttpManager.ClientTag.COMMON, request.build(), type, resultListener);
    }

    /**
     * Logs in or registers a user at a caller-supplied base URL, passing token in the Access-Token
     * header. number is sent under email when contactType is exactly "email" and under phone for
     * any other value; a null contactType throws.
     */
    @Override
    public <T extends BaseInfo> long loginDianJiang(String baseUrl, String token, String contactType,
                                                    String number, String firstName, Type type,
                                                    JAResultListener<Integer, T> resultListener) {
        String apiUrl = baseUrl + "/openapi/2020-07/login_or_register";

        JARequestBuild request = new JARequestBuild();
        request.setUrl(apiUrl);
        request.setHeader("Access-Token", token);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("contact_type", contactType);
        requestMap.put("first_name", firstName);
        if (contactType.equals("email")) {  //email
            requestMap.put("email", number);
        } else {    //phone
            requestMap.put("phone", number);
        }

        request.setEntity(requestMap);
        Log.e(TAG, "loginDianJiang: ----------------------");
        return doCall(JAHttpManager.ClientTag.COMMON, request.build(), type, resultListener);
    }

    /**
     * Lists packages of a given channel type. channelType is signed between appBound and eseeid,
     * keeping the alphabetical key order, so packageType 2 contributes "channelType2" to the
     * signed text. The body carries packageType as a number under channelType.
     */
    @Override
    public <T extends BaseInfo> long getVirtualCardPackageList(int packageType, String eseeId, String iccid, Type type, JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.get4GTrafficBalanceHost() + "/IotCardManage/getPackageList";
        String paramsStr = "appBound" + VRCamOpenApi.REAL_APP_BUNDLE +
                "channelType" + packageType + "eseeid" + eseeId + "iccid" + iccid;
        String sign = EncryptionUtil.encodeWithKey(0, paramsStr);

        Map<String, Object> map = new HashMap<>();
        map.put("sign", sign);
        map.put("channelType", packageType);
        map.put("eseeid", eseeId);
        map.put("iccid", iccid);
        map.put("appBound", VRCamOpenApi.REAL_APP_BUNDLE);

        JARequestBuild request = new JARequestBuild();
        request.setUrl(apiUrl);
        request.setEntity(map);

        return doCall(JAHttpManager.ClientTag.COMMON, request.build(), type, resultListener);
    }

    @Override
    public <T extends BaseInfo> long getPackageListByCountryCode(String eseeId, Type type, JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.get4GTrafficBalanceHost() + "/IotCardManage/getPackageListByCountryCode";
        // Country is read from the default locale on every call, so the list follows device
        // settings. getCountry returns an empty string for a locale without a country, and that
        // empty value is then both signed and sent.
        String isoCountryCode = Locale.getDefault().getCountry();
        String paramsStr = "appBound" + VRCamOpenApi.REAL_APP_BUNDLE +
                "eseeid" + eseeId + "isoCountryCode" + isoCountryCode;
        String sign = EncryptionUtil.encodeWithKey(0, paramsStr);

        Map<String, Object> map = new HashMap<>();
        map.put("sign", sign);
        map.put("eseeid", eseeId);
        map.put("isoCountryCode", isoCountryCode);
        map.put("appBound", VRCamOpenApi.REAL_APP_BUNDLE);

        JARequestBuild request = new JARequestBuild();
        request.setUrl(apiUrl);
        request.setEntity(map);

        return doCall(JAHttpManager.ClientTag.COMMON, request.build(), type, resultListener);
    }

    /**
     * Stops a package order. packageId is sent under the key packageOrderId, and the sign covers
     * eseeid, iccid and packageOrderId, without appBound.
     */
    @Override
    public <T extends BaseInfo> long stopIotCardPackage(String eseeId, String iccid, String packageId, Type type, JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.get4GTrafficBalanceHost() + "/IotCardManage/stopIotCardPackage";
        String paramsStr = "eseeid" + eseeId + "iccid" + iccid +
                "packageOrderId" + packageId;
        String sign = EncryptionUtil.encodeWithKey(0, paramsStr);

        Map<String, Object> map = new HashMap<>();
        map.put("sign", sign);
        map.put("eseeid", eseeId);
        map.put("iccid", iccid);
        map.put("packageOrderId", packageId);

        JARequestBuild request = new JARequestBuild();
        request.setUrl(apiUrl);
        request.setEntity(map);

        return doCall(JAHttpManager.ClientTag.COMMON, request.build(), type, resultListener);
    }

    /**
     * Requests an STS token. Here appBound comes from the caller instead of the fixed bundle
     * constant. All five values are signed in alphabetical key order, with the ints written in
     * decimal, so osType 1 adds "osType1".
     */
    @Override
    public <T extends BaseInfo> long getStsToken(String accessToken, String appBound, int iotChannelNum, int osType, int stsType, Type type, JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.get4GTrafficBalanceHost() + "/ThirdIotChannelAppApi/getStsToken";
        String paramsStr = "accessToken" + accessToken + "appBound" + appBound +
                "iotChannelNum" + iotChannelNum + "osType" + osType + "stsType" + stsType;
        String sign = EncryptionUtil.encodeWithKey(0, paramsStr);

        Map<String, Object> map = new HashMap<>();
        map.put("sign", sign);
        map.put("osType", osType);
        map.put("iotChannelNum", iotChannelNum);
        map.put("appBound", appBound);
        map.put("stsType", stsType);
        map.put("accessToken", accessToken);

        JARequestBuild request = new JARequestBuild();
        request.setUrl(apiUrl);
        request.setEntity(map);

        return doCall(JAHttpManager.ClientTag.COMMON, request.build(), type, resultListener);
    }
}
