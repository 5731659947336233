/*
 * Records the "AddDeviceV2" log for one add-device attempt. Callers set add type, device type, ID,
 * code and message through the collector methods. result() then settles the Msg entry, and
 * beforeGenContent pulls the page-step JSON and AP-step array from the AddDeviceLogManage
 * singleton. Model, firmware, capability, password and cleanMsg calls are accepted but record
 * nothing here; AddDeviceLogV3 overrides each of them.
 */
package com.dalvafen.device.log.collector;

import android.text.TextUtils;

import com.dalvafen.modulelist.manager.AddDeviceLogManage;

import java.util.List;

import org.json.JSONArray;

public class AddDeviceLog extends AddDeviceLogCollector {

    protected static final String LOG_MODULE_ADD_DEVICE = "AddDeviceV2";
    protected static final String LOG_KEY_ADD_TYPE = "AddType";
    protected static final String LOG_KEY_CODE = "Code";
    protected static final String LOG_KEY_RESULT = "Result";
    protected static final String LOG_KEY_MSG = "Msg";
    protected static final String LOG_KEY_THIRD_TYPE = "ThirdType";
    protected static final String LOG_KEY_DEVICE_TYPE = "DeviceType";
    protected static final String LOG_KEY_DEVICE_ID = "DeviceID";
    protected static final String LOG_KEY_STEP = "Step";
    protected static final String LOG_KEY_AP_STEP = "APStep";
    /**
     * 没有自带提示msg
     */
    protected static final String DEFAULT_MSG = "[unknown]";

    @Override
    public void type(int type) {
        put(LOG_KEY_ADD_TYPE, type);
    }

    @Override
    public int getType() {
        // Returns -1 when type() was never called; the cast assumes the stored value is the
        // Integer boxed by type().
        Object type = get(LOG_KEY_ADD_TYPE);
        if (type == null) {
            return -1;
        }
        return (Integer) type;
    }

    @Override
    public void deviceType(int deviceType) {
        put(LOG_KEY_DEVICE_TYPE, deviceType);
    }

    @Override
    public void ChannelCnt(int cnt) {
        put("ChannelCnt", cnt);
    }

    @Override
    public void thirdType(int thirdType) {
        put(LOG_KEY_THIRD_TYPE, thirdType);
    }

    @Override
    public void deviceId(String deviceId) {
        put(LOG_KEY_DEVICE_ID, deviceId);
    }

    @Override
    public void step(Object jsonStep) {
        put(LOG_KEY_STEP, jsonStep);
    }

    @Override
    public void model(String modelStr) {

    }

    @Override
    public void setAbilityServer(List<Integer> capabilities) {

    }

    @Override
    public void result(int result) {
        put(LOG_KEY_RESULT, result);
        // Result 0 guarantees a message: if none was set, DEFAULT_MSG fills it. Result 1 drops any
        // message, and other values leave Msg as it is.
        if (result == 0) {
            if (get(LOG_KEY_MSG) == null) {
                put(LOG_KEY_MSG, DEFAULT_MSG);
            }
        } else if (result == 1) {
            if (get(LOG_KEY_MSG) != null) {
                remove(LOG_KEY_MSG);
            }
        }
    }

    @Override
    public void FW(String fwVer) {

    }

    @Override
    public void code(String code) {
        // Null or empty codes are ignored, so an earlier code survives.
        if (!TextUtils.isEmpty(code)) {
            put(LOG_KEY_CODE, code);
        }
    }

    @Override
    public void  msg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            put(LOG_KEY_MSG, msg);
        }
    }

    @Override
    public void cleanMsg() {

    }

    @Override
    protected void beforeGenContent() {
        // Step is always replaced here by the manager's page JSON, overriding any value given to
        // step().
        put(LOG_KEY_STEP, AddDeviceLogManage.getInstance().getPageJson());
        JSONArray jsonArray = AddDeviceLogManage.getInstance().getApStepJsonArray();
        // The AP step array is recorded only when it is non-empty.
        if (null != jsonArray && jsonArray.length() > 0) {
            put(LOG_KEY_AP_STEP, jsonArray);
        }
        // ThirdType defaults to 0 when thirdType() was never called.
        if (get(LOG_KEY_THIRD_TYPE) == null) {
            put(LOG_KEY_THIRD_TYPE, 0);
        }
    }

    @Override
    public String getSource() {
        return LOG_MODULE_ADD_DEVICE;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public void Word(String pwd) {

    }
}
