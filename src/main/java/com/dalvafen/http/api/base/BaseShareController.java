/*
 * Declares, without code, the device-sharing calls, each returning a long tag.
 */
package com.dalvafen.http.api.base;

import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Contract of the device-sharing requests: share QR codes, accepting a share, the shared list and
 * removing shares.
 */
public abstract class BaseShareController extends BaseAPI {

    public abstract <T extends BaseInfo> long getQRCode(String access_token, String eseeid, int share_permission, int life, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long useQRCode(String access_token, String token, Type type, JAResultListener<Integer, T> listener);

    public abstract <T extends BaseInfo> long getDeviceList(String access_token, Type type, JAResultListener<Integer, T> listener);

    /**
     * The int named type is a share kind. The response Type is passed as typeToken here to avoid
     * the name clash.
     */
    public abstract <T extends BaseInfo> long deleteDevice(String access_token, String share_id, int type, Type typeToken, JAResultListener<Integer, T> listener);

    /**
     * An overload of getQRCode that takes life as a long plus share_life and a controlType list.
     * Unlike the other methods, Type comes before the last data argument.
     */
    public abstract <T extends BaseInfo> long getQRCode(String access_token, String eseeid, int share_permission, long life, long share_life, Type type, List<Integer> controlType, JAResultListener<Integer, T> listener);

    /**
     * The argument order is the reverse of useQRCode: token first, then access_token.
     */
    public abstract <T extends BaseInfo> long useQRCodeNew(String token, String access_token, Type type, JAResultListener<Integer, T> listener);
}
