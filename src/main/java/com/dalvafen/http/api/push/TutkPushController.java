/*
 * Builds push-service requests that register a client token and that bind or sync account ids, all
 * sent as GET parameters to one push endpoint. Each public method fills a parameter map with a cmd
 * value and its own fields, then hands the map to makeARequest. makeARequest adds the shared
 * appid, os and udid values from TutkOpenAPpi, sets the URL and sends the request through doCall.
 * If those shared values are not yet set, nothing is sent and 0 is returned.
 */
package com.dalvafen.http.api.push;

import com.dalvafen.http.api.TutkOpenAPpi;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.base.BasePushController;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.request.JARequestBuild;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TutkPushController extends BasePushController {

    private static final JAHttpManager.ClientTag CLIENT_TAG = JAHttpManager.ClientTag.COMMON;

    @Override
    public <T extends BaseInfo> long register(String lang, String token, int dev, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("cmd", "client");
        entity.put("lang", lang);
        entity.put("token", token);
        entity.put("dev", dev);
        return makeARequest(entity, type, listener);
    }

    @Override
    public <T extends BaseInfo> long mapping(String account_id, int life, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("cmd", "mapping");
        entity.put("uid", account_id);
        // A life of 0 or less leaves interval out of the request entirely.
        if (life > 0) {
            entity.put("interval", life);
        }
        return makeARequest(entity, type, listener);
    }

    @Override
    public <T extends BaseInfo> long mapping(List<String> account_id_list, int life, Type type, JAResultListener<Integer, T> listener) {
        // A null or empty list sends nothing and falls through to return 0.
        if (account_id_list != null && account_id_list.size() > 0) {
            JSONArray array = new JSONArray();
            for (String id : account_id_list) {
                JSONObject object = new JSONObject();
                try {
                    // Each id becomes an object such as {"uid":"a"}. If put fails, the exception
                    // is printed and the empty object is still added to the array.
                    object.put("uid", id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(object);
            }
            // For ids a and b, the text [{"uid":"a"},{"uid":"b"}] is Base64-encoded and sent as
            // map.
            String mapdata = EncryptionUtil.encodeBase64(array.toString());

            HashMap<String, Object> entity = new HashMap<>();
            entity.put("cmd", "mapsync");
            entity.put("map", mapdata);
            if (life > 0) {
                entity.put("interval", life);
            }
            return makeARequest(entity, type, listener);
        }

        return 0;
    }

    @Override
    public <T extends BaseInfo> long unMapping(String account_id, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("cmd", "rm_mapping");
        entity.put("uid", account_id);
        return makeARequest(entity, type, listener);
    }

    @Override
    public <T extends BaseInfo> long unMappings(List<String> account_id_list, int life, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("cmd", "mapsync");
        if (life > 0) {
            entity.put("interval", life);
        }
        return makeARequest(entity, type, listener);
    }

    private <T extends BaseInfo> long makeARequest(HashMap<String, Object> entity,
                                                   Type type, JAResultListener<Integer, T> listener) {
        // All three shared values must be set first. If any of them is null, the call returns 0
        // without sending.
        if (null == TutkOpenAPpi.appid
                || null == TutkOpenAPpi.os
                || null == TutkOpenAPpi.udid) {
            return 0;
        }

        // These are added last, so they overwrite any same-named keys a caller placed in the map.
        entity.put("appid", TutkOpenAPpi.appid);
        entity.put("os", TutkOpenAPpi.os);
        entity.put("udid", TutkOpenAPpi.udid);

        JARequestBuild request = new JARequestBuild();
        request.setEntityForGET(entity);
        request.setUrl(VRCamOpenApi.getPushHostName() + TutkOpenAPpi.TPNS);
        // The returned value is whatever doCall returns for this request.
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    @Override
    public <T extends BaseInfo> long unrgister(String lang, String token, int dev, Type type, JAResultListener<Integer, T> listener) {
        // Sends nothing and returns 0.
        return 0;
    }
}
