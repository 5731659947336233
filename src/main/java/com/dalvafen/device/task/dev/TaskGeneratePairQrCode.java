/*
 * Builds a pairing string from the setup's Wi-Fi credentials and returns it on the setup info
 * through the task's completion callback. On start, a temporary setup goes straight to building
 * the string; any other setup first requests a session with the cached access token and embeds the
 * returned session id. The string is a chain of key=value fields joined by ampersands: Base64 SSID
 * or BSSID, Base64 password, timezone, a language code looked up in a bundled asset table, and
 * optionally the last four characters of the device id. Each failure path sets the ERROR state and
 * reports through requestError.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanguageComparison;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.LanguageTool;
import com.dalvafen.device.utils.TimeZoneTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceSessionInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.IOException;
import java.util.List;

public class TaskGeneratePairQrCode extends BaseTask {

    private static final String TAG = "MyTaskGenerateQrCode";

    private DeviceSetupInfo mSetupInfo;
    private boolean mId4Suffix;

    public TaskGeneratePairQrCode(Context context, DeviceSetupTag taskTag,
                                  int maxRunningTime) {
        super(context, taskTag, maxRunningTime);
    }

    @Override
    protected boolean onTaskInit(Object... targetOrArgs) {
        // The first argument is cast to DeviceSetupInfo and the optional second to boolean, so
        // other types throw here; init succeeds only when a setup info was given.
        if (targetOrArgs.length > 0) {
            mSetupInfo = (DeviceSetupInfo) targetOrArgs[0];
            if (targetOrArgs.length > 1) {
                mId4Suffix = (boolean) targetOrArgs[1];
            }
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        updateState(TaskStateHelper.COMMON.DEFAULT);

        // Temporary setups are encoded with V=2 and M=0 and need no session id, so the network
        // request is skipped.
        if (mSetupInfo.isTemp()) {
            generateQrCode(null);
        } else {
            getAppId();
        }
    }

    @Override
    protected void onTaskStop() {
        mIsRunning = false;
    }

    private void getAppId() {
        // 参数设置
        String strToken = UserCache.getInstance().getAccessToken();

        OpenAPIManager.getInstance().getDeviceController().getSessionId(strToken, DeviceSessionInfo.class, new JAResultListener<Integer, DeviceSessionInfo>() {
            @Override
            public void onResultBack(Integer code, DeviceSessionInfo res, IOException e) {
                // Results that arrive after onTaskStop cleared mIsRunning are dropped, so a
                // stopped task changes no state and reports nothing.
                if (!mIsRunning) {
                    return;
                }

                // Only code 1 with a body counts as success; an error body or the IOException is
                // passed to requestError.
                if (code == 1 && res != null) {
                    JALog.i(TAG, "getSessionId[success]: " + res.toString());

                    generateQrCode(res);
                } else {
                    // 接口返回有错误数据
                    if (res != null) {
                        JALog.i(TAG, "getSessionId[error1]: " + res.toString());

                        updateState(TaskStateHelper.COMMON.ERROR);
                        requestError(res.toString());
                    } else {
                        // 网络请求过程中出现异常错误
                        JALog.i(TAG, "getSessionId[error2]: " + e);

                        updateState(TaskStateHelper.COMMON.ERROR);
                        requestError(e);
                    }
                }
            }
        });
    }

    /**
     * sessionInfo is null on the temporary path; for a non-temporary setup a null session ends in
     * error -33.
     */
    private void generateQrCode(DeviceSessionInfo sessionInfo) {
        if (mSetupInfo != null) {
            String ssid = mSetupInfo.getUserWifi().getSSID();
            String pwd = mSetupInfo.getUserWifi().getPassword();
            String bssid = mSetupInfo.getUserWifi().getBSSID();
            // Null credential fields become empty strings so the encoding and appends below never
            // receive null.
            if (ssid == null) {
                ssid = "";
            }
            if (pwd == null) {
                pwd = "";
            }
            if (bssid == null) {
                bssid = "";
            }

            JALog.i(TAG, "generateQrCode: "
                    + "ssid - " + ssid
                    + ", pwd - " + (pwd.isEmpty() ? "" : "******")
                    + ", bssid - " + bssid
                    + ", temp: " + mSetupInfo.isTemp());

            String encodingSsid = EncryptionUtil.encodeBase64(ssid);
            String encodingPwd = EncryptionUtil.encodeBase64(pwd);
            StringBuilder sb = new StringBuilder();
            sb.append("V=");
            if (mSetupInfo.isTemp()) {
                sb.append("2");
                sb.append("&M=0");
            } else if (sessionInfo != null) {
                // The session id is also kept on the setup info for later steps.
                mSetupInfo.setQrSession(sessionInfo.getSession_id());

                sb.append("1");
                sb.append("&A=");
                sb.append(sessionInfo.getSession_id());
            } else {
                // Clearing the builder marks the missing-session case, which the length check
                // below turns into an error.
                sb.setLength(0);
            }

            // 第一个值为空，代表没有获取到
            if (sb.length() == 0) {
                updateState(TaskStateHelper.COMMON.ERROR);
                requestError(-33);
                return;
            }

            // The language table is read from assets; if it is missing or parses to no entries the
            // task fails with -33 before any field is appended.
            String tmpStr = FileUtil.getAssetFileToString(mContext, "language_comparison_table.json");
            List<LanguageComparison> list = null;
            if (!TextUtils.isEmpty(tmpStr)) {
                list = JAGson.getInstance().fromJson(tmpStr, new TypeToken<List<LanguageComparison>>() {
                }.getType());
            }
            if (list == null || list.isEmpty()) {
                updateState(TaskStateHelper.COMMON.ERROR);
                requestError(-33);
                return;
            }
            // 数据组装
            if (!TextUtils.isEmpty(encodingSsid)) {
                sb.append("&E=");
                sb.append(encodingSsid);
            } else if (!TextUtils.isEmpty(bssid)) {
                sb.append("&B=");
                sb.append(bssid.replaceAll(":", "").toUpperCase());
            }
            sb.append("&P=");
            sb.append(encodingPwd);
            sb.append("&T=");
            sb.append(TimeZoneTool.getTimezoneStr());
            sb.append("&L=");
            sb.append(LanguageTool.getLanguageCountry(list));

            if (mId4Suffix) {
                if (mSetupInfo.getEseeId() != null) {
                    if (mSetupInfo.getEseeId().length() >= 4) {
                        int length = mSetupInfo.getEseeId().length();
                        sb.append("&I=");
                        sb.append(mSetupInfo.getEseeId().substring(length - 4));
                    }
                }
            }

            // the pair code carries the encoded Wi-Fi password, so only its length is logged
            JALog.i(TAG, "generateQrCode: length - " + sb.length());

            // 操作完成
            updateState(TaskStateHelper.VCON.GOT);
            // The pair code is stored on the same setup info object that is passed to
            // requestComplete.
            mSetupInfo.setPairCode(sb.toString());
            requestComplete(mSetupInfo, true);
        }
    }

}
