/*
 * Sends service-provider map requests for create, view, edit, search and status to the main host,
 * each through the inherited doCall on the ESEE client tag. Every method copies its arguments into
 * a map under the server's key names and returns doCall's result. Create and edit pass an image
 * path together with the map through setMapAndImage, while the other three send the map as the
 * entity. Nothing here is signed; the access token travels as an ordinary accessToken field.
 */
package com.dalvafen.http.api.networkmap;

import android.text.TextUtils;

import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.base.BaseNetworkMapController;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.request.JARequestBuild;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * describe :device server provider api
 */
public class EseeNetworkMapController extends BaseNetworkMapController {

    private static final String TAG = "EseeNetworkMapController";
    /**
     * Every call below passes this tag to doCall, so the whole class shares one client selection.
     */
    private final static JAHttpManager.ClientTag CLIENT_TAG = JAHttpManager.ClientTag.ESEE;

    /**
     * Creates a provider entry. Several arguments change name on the way: city_name becomes city,
     * regionCode becomes area and workYears becomes workYear. remark is added only when non-empty,
     * so an empty remark leaves the key out entirely.
     */
    @Override
    public <T extends BaseInfo> long addServiceProvider(String access_token, String name, String mobile
            , String address, String city_name, String regionCode, String description
            , final String operateTime, int workYears, int roleType, int mapType, String longitude
            , String latitude, String photoUrl, String contactName, String remark
            , Type type, JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.getHostName() + "/NewAppApi/ServiceMessage/createServiceData";
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("accessToken", access_token);
        headMap.put("name", name);
        headMap.put("mobile", mobile);
        headMap.put("address", address);
        headMap.put("city", city_name);
        headMap.put("area", regionCode);
        headMap.put("description", description);
        headMap.put("operateTime", operateTime);
        headMap.put("workYear", workYears);
        headMap.put("roleType", roleType);
        headMap.put("mapType", mapType);
        headMap.put("longitude", longitude);
        headMap.put("latitude", latitude);
        headMap.put("contactName", contactName);
        if (!TextUtils.isEmpty(remark)) {
            headMap.put("remark", remark);
        }

        JARequestBuild request = new JARequestBuild();
        request.setUrl(apiUrl);
        // photoUrl is kept out of headMap and handed to setMapAndImage separately from the form
        // fields.
        request.setMapAndImage(headMap, photoUrl);

        return doCall(CLIENT_TAG, request.build(), type, resultListener);
    }


    /**
     * Fetches one provider by serviceId, sent as a number together with the access token.
     */
    @Override
    public <T extends BaseInfo> long viewServiceProvider(String access_token, int serviceId, Type type
            , JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.getHostName() + "/NewAppApi/ServiceMessage/viewServiceData";

        Map<String, Object> map = new HashMap<>();
        map.put("accessToken", access_token);
        map.put("serviceId", serviceId);

        JARequestBuild request = new JARequestBuild();
        request.setEntity(map);
        request.setUrl(apiUrl);

        return doCall(CLIENT_TAG, request.build(), type, resultListener);
    }


    /**
     * Edits an entry identified by both serviceId and serviceReplyId. contactPhone goes out under
     * mobile and address_text under address, the same keys create uses, and remark follows the
     * same non-empty rule. Unlike create, no mapType is sent.
     */
    @Override
    public <T extends BaseInfo> long editServiceProvider(String access_token, int serviceId,
                                                          int serviceReplyId, String name, String contactPhone,
                                                          String address_text, String regionCode, String city_name,
                                                          final String description, final String operateTime, int workYear,
                                                          String longitude, String latitude, String imagePath,
                                                          String contactName, String remark, int roleType,
                                                          Type type, JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.getHostName() + "/NewAppApi/ServiceMessage/editServiceData";

        Map<String, Object> map = new HashMap<>();
        map.put("accessToken", access_token);
        map.put("serviceId", serviceId);
        map.put("serviceReplyId", serviceReplyId);
        map.put("name", name);
        map.put("mobile", contactPhone);
        map.put("address", address_text);
        map.put("area", regionCode);
        map.put("city", city_name);
        map.put("description", description);
        map.put("operateTime", operateTime);
        map.put("workYear", workYear);

        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("roleType", roleType);
        map.put("contactName", contactName);
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }

        JARequestBuild request = new JARequestBuild();
        request.setMapAndImage(map, imagePath);
        request.setUrl(apiUrl);

        return doCall(CLIENT_TAG, request.build(), type, resultListener);
    }


    /**
     * Searches providers, sending keyword under the name key together with city.
     */
    @Override
    public <T extends BaseInfo> long searchServiceProvider(String access_token, String keyword,
                                                            String city, Type type,
                                                            JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.getHostName() + "/NewAppApi/ServiceMessage/searchService";
        Map<String, Object> map = new HashMap<>();
        map.put("accessToken", access_token);
        map.put("name", keyword);
        map.put("city", city);

        JARequestBuild request = new JARequestBuild();
        request.setEntity(map);
        request.setUrl(apiUrl);

        return doCall(CLIENT_TAG, request.build(), type, resultListener);
    }

    /**
     * Queries provider status with only the access token in the body.
     */
    @Override
    public <T extends BaseInfo> long viewServiceProviderStatus(String access_token, Type type,
                                                                JAResultListener<Integer, T> resultListener) {
        String apiUrl = VRCamOpenApi.getHostName() + "/NewAppApi/ServiceMessage/serviceStatus";

        Map<String, Object> map = new HashMap<>();
        map.put("accessToken", access_token);

        JARequestBuild request = new JARequestBuild();
        request.setEntity(map);
        request.setUrl(apiUrl);

        return doCall(CLIENT_TAG, request.build(), type, resultListener);
    }

}
