/*
 * Builds device-sharing requests against the /share/device path on the main host. The requests
 * create and redeem share QR codes, list devices shared to the account and delete shares. Each
 * method splits its fields between a map passed to setEntityForGET and one passed to setEntity,
 * then sends the request through doCall with the ESEE client tag and returns its value. The older
 * methods carry the method name in the GET map, while the new_ variants differ in where method and
 * access_token go, so the split must be kept exactly as written.
 */
package com.dalvafen.http.api.share;

import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.base.BaseShareController;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.request.JARequestBuild;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class EseeShareController extends BaseShareController {

    private static final JAHttpManager.ClientTag CLIENT_TAG = JAHttpManager.ClientTag.ESEE;

    @Override
    public <T extends BaseInfo> long getQRCode(
            String access_token,
            String eseeid,
            int share_permission,
            int life,
            final Type type,
            final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/share/device";
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "get_qrcode");

        HashMap<String, Object> entity = new HashMap<>();
        entity.put("access_token", access_token);
        entity.put("eseeid", eseeid);
        entity.put("share_permission", share_permission);
        // life is sent only when it is positive; 0 or a negative value omits it.
        if (life > 0) {
            entity.put("life", life);
        }

        JARequestBuild request = new JARequestBuild();
        request.setEntityForGET(params);
        request.setEntity(entity);
        request.setUrl(url);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    @Override
    public <T extends BaseInfo> long useQRCode(
            String access_token,
            String token,
            final Type type,
            final JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/share/device";
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "use_qrcode");
        // Unlike in getQRCode, the share token travels with method in the GET map, leaving only
        // access_token in the entity.
        params.put("token", token);


        HashMap<String, Object> entity = new HashMap<>();
        entity.put("access_token", access_token);

        JARequestBuild request = new JARequestBuild();
        request.setEntityForGET(params);
        request.setEntity(entity);
        request.setUrl(url);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    @Override
    public <T extends BaseInfo> long getDeviceList(
            String access_token,
            final Type type,
            final JAResultListener<Integer, T> listener) {
        // Here method=list is written into the URL itself, and no GET map is set.
        String url = VRCamOpenApi.getHostName() + "/share/device?method=list";
        HashMap<String, Object> entity = new HashMap<>();
        entity.put("access_token", access_token);
        // 获取 被 分享 列表
        entity.put("type", 1);

        JARequestBuild request = new JARequestBuild();
        request.setEntity(entity);
        request.setUrl(url);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    @Override
    public <T extends BaseInfo> long deleteDevice(
            String access_token,
            String share_id,
            int type,
            final Type typeToken,
            final JAResultListener<Integer, T> listener) {
        // A single id such as 12 is wrapped to [12], so share_id reaches the server as a bracketed
        // list. A value that already starts with [ is sent unchanged. A null share_id throws
        // before any request is built.
        if (!share_id.startsWith("[")) {
            share_id = "[" + share_id + "]";
        }
        String url = VRCamOpenApi.getHostName() + "/share/device";
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "delete");

        HashMap<String, Object> entity = new HashMap<>();
        entity.put("access_token", access_token);
        entity.put("share_id", share_id);
        // The int type is a request field, while typeToken is the response type handed to doCall.
        entity.put("type", type);

        JARequestBuild request = new JARequestBuild();
        request.setEntityForGET(params);
        request.setEntity(entity);
        request.setUrl(url);
        return doCall(CLIENT_TAG, request.build(), typeToken, listener);
    }

    @Override
    public <T extends BaseInfo> long getQRCode(
            String access_token,
            String eseeid,
            int share_permission,
            long life,
            long share_life,
            Type type,
            List<Integer> controlType,
            JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/share/device";

        HashMap<String, Object> entity = new HashMap<>();
        // Unlike in the int-life overload, method goes into the entity map and no GET map is set.
        entity.put("method", "new_get_qrcode");
        entity.put("access_token", access_token);
        entity.put("eseeid", eseeid);
        entity.put("share_permission", share_permission);
        if (life > 0) {
            //有效期
            entity.put("life", life);
        }
        // life and share_life are each added only when positive, so either one can be left out on
        // its own.
        if (share_life > 0) {
            //共享有效期
            entity.put("share_life", share_life);
        }

        entity.put("real_bound", VRCamOpenApi.REAL_APP_BUNDLE);
        // controlType is placed in the map as the list object itself, with no conversion here.
        entity.put("capabilities", controlType);

        JARequestBuild request = new JARequestBuild();
        request.setEntity(entity);
        request.setUrl(url);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }

    /**
     * The parameters come as token then access_token, the reverse of useQRCode, so positional
     * calls must follow this order.
     */
    @Override
    public <T extends BaseInfo> long useQRCodeNew(
            String token,
            String access_token,
            Type type,
            JAResultListener<Integer, T> listener) {
        String url = VRCamOpenApi.getHostName() + "/share/device";

        HashMap<String, Object> entity = new HashMap<>();
        entity.put("method", "new_use_qrcode");
        entity.put("token", token);
        entity.put("real_bound", VRCamOpenApi.REAL_APP_BUNDLE);

        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", access_token);


        JARequestBuild request = new JARequestBuild();
        // The map named entity goes to the GET side and the one named params goes to setEntity,
        // the opposite of how these names are used elsewhere in this class.
        request.setEntityForGET(entity);
        request.setEntity(params);
        request.setUrl(url);
        return doCall(CLIENT_TAG, request.build(), type, listener);
    }
}
