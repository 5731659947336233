/*
 * Declares, without code, the service-provider map calls. Each returns a long tag and reports
 * through a JAResultListener<Integer, T>.
 */
package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.lang.reflect.Type;

/**
 * Contract of the service-provider map requests: register, view, edit, search and status.
 */
public abstract class BaseNetworkMapController extends BaseAPI {

    /**
     * Coordinates are passed as strings. The add and edit calls carry the same facts under
     * different names (mobile or contactPhone, workYears or workYear, photoUrl or imagePath) and
     * in a different order, so arguments must be matched by position with care.
     */
    public abstract <T extends BaseInfo> long addServiceProvider(String access_token, String name, String mobile, String address, String city_name, String regionCode, String description, String operateTime, int workYears, int roleType, int mapType, String longitude, String latitude, String photoUrl, String contactName, String remark, Type type, JAResultListener<Integer, T> resultListener);

    public abstract <T extends BaseInfo> long viewServiceProvider(String access_token, int serviceId, Type type, JAResultListener<Integer, T> resultListener);

    /**
     * serviceId selects the provider; serviceReplyId is a second, separate id.
     */
    public abstract <T extends BaseInfo> long editServiceProvider(String access_token, int serviceId, int serviceReplyId, String name, String contactPhone, String address_text, String regionCode, String city_name, String description, String operateTime, int workYear, String longitude, String latitude, String imagePath, String contactName, String remark, int roleType, Type type, JAResultListener<Integer, T> resultListener);

    public abstract <T extends BaseInfo> long searchServiceProvider(String access_token, String keyword, String city, Type type, JAResultListener<Integer, T> resultListener);

    public abstract <T extends BaseInfo> long viewServiceProviderStatus(String access_token, Type type, JAResultListener<Integer, T> resultListener);
}
