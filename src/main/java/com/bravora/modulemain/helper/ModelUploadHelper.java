/*
 * Keeps the device-model pairs already sent to the server, saved as JSON through
 * SettingSharePreferencesManager, and serves them as a local model lookup. uploadDeviceModel adds
 * a pair before uploading, removes it again if no result reports success, and saves the list after
 * every response. getModelFromCache reads the same list to supply the model that LteDevCloudHelper
 * uses for its cloud-entry queries.
 */
package com.bravora.modulemain.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.pojo.DeviceModel;
import com.bravora.modulemain.pojo.UploadModelInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：设备机型上传
 */
public class ModelUploadHelper {

    private static final String TAG = "ModelUploadHelper";

    private static ModelUploadHelper sHelper;

    private List<DeviceModel> mUploadModels;

    private SettingSharePreferencesManager mSettingManager;

    /**
     * The context is used only when the instance is first created; later calls ignore it.
     */
    public static ModelUploadHelper getInstance(Context context) {
        if (null == sHelper) {
            synchronized (ModelUploadHelper.class) {
                if (null == sHelper) {
                    sHelper = new ModelUploadHelper(context);
                }
            }
        }

        return sHelper;
    }

    private ModelUploadHelper(Context context) {
        mSettingManager = new SettingSharePreferencesManager(context, "setting");
        String cache = mSettingManager.getUploadModel();
        if (!TextUtils.isEmpty(cache)) {
            // Restores the list saved by updateCache; a null result from parsing is replaced with
            // an empty list below.
            mUploadModels = JAGson.getInstance().fromJson(cache, new TypeToken<List<DeviceModel>>() {
            }.getType());
        }

        if (null == mUploadModels) {
            mUploadModels = new ArrayList<>();
        }
    }

    /**
     * 单个设备机型数据上传
     * @param eseeId 设备ID
     * @param module 设备机型
     */
    public void uploadDeviceModel(String eseeId, String module) {
        if (TextUtils.isEmpty(eseeId) || TextUtils.isEmpty(module)) {
            return;
        }

        // Nothing is uploaded or recorded in local mode.
        if (OpenAPIManager.getInstance().isLocalMode()) {
            return;
        }

        if (null == mUploadModels) {
            return;
        }

        String accessToken = UserCache.getInstance().getAccessToken();
        final DeviceModel deviceModel = new DeviceModel(eseeId, module);

        // Duplicates are found by DeviceModel equality, so a pair already recorded is not sent
        // again.
        if (mUploadModels.contains(deviceModel)) {
            return;
        }

        // Added before the response so a second call for the same pair is skipped while the upload
        // is pending.
        mUploadModels.add(deviceModel);

        List<DeviceModel> uploadList = new ArrayList<>();
        uploadList.add(deviceModel);
        String upload = JAGson.getInstance().toJson(uploadList);
        OpenAPIManager.getInstance().getDeviceController()
                .uploadModel(upload, accessToken, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo info, IOException e) {
                        boolean hasSuccess = false;
                        // Success means at least one entry in the returned list reports success;
                        // an empty or failed response counts as failure.
                        if (1 == code && null != info && !TextUtils.isEmpty(info.toString())) {
                            List<UploadModelInfo> responseList = JAGson.getInstance()
                                    .fromJson(info.toString(), new TypeToken<List<UploadModelInfo>>(){}.getType());
                            if (null != responseList && !responseList.isEmpty()) {
                                for (UploadModelInfo result : responseList) {
                                    if (result.isSuccess()) {
                                        hasSuccess = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // 上传未成功则移除记录，以便下次重新上传
                        if (!hasSuccess && null != mUploadModels) {
                            mUploadModels.remove(deviceModel);
                        }

                        // Saved whatever the outcome, so a removed failure is also dropped from
                        // storage.
                        updateCache();
                    }
                });
    }

    /**
     * 刷新设备机型项缓存
     */
    private void updateCache() {
        if (null == mSettingManager || null == mUploadModels) {
            return;
        }
        String update = JAGson.getInstance().toJson(mUploadModels);
        mSettingManager.cacheUploadModel(update);
    }

    /**
     * 从缓存获取设备机型
     * @param eseeid 设备ID
     * @return 设备机型
     */
    public String getModelFromCache(String eseeid) {
        if (null == mUploadModels || mUploadModels.isEmpty()) {
            return null;
        }

        // Iterates a copy so the upload callback's add or remove cannot disturb the loop; returns
        // the module of the first matching id, or null if none matches.
        for (DeviceModel dm : new ArrayList<>(mUploadModels)) {
            if (null == dm || null == dm.getEseeid()) {
                continue;
            }

            if (dm.getEseeid().equals(eseeid)) {
                return dm.getModule();
            }
        }

        return null;
    }

    /**
     * Clears the list and the singleton, so the next getInstance reloads the saved list; a
     * callback still in flight then skips its removal and save.
     */
    public void release() {
        if (null != mUploadModels) {
            mUploadModels.clear();
            mUploadModels = null;
        }

        mSettingManager = null;

        synchronized (ModelUploadHelper.class) {
            sHelper = null;
        }

    }
}
