/*
 * Builds a "DetectSwitch" log record about a device's detection and push switches. The setters
 * only hold values in fields, except setDeviceAbility, which records the converted ability list at
 * once. beforeGenContent then writes the held fields as log entries, so a setter called after it
 * does not change that output.
 */
package com.dalvafen.device.log.ans;

import android.text.TextUtils;

import com.dalvafen.http.log.ans.CommonANSLogger;
import com.bravora.commonutils.utils.ANSConstant;

import java.util.List;

public class DetectSwitchLogger extends
        CommonANSLogger implements DetectSwitchCollector {

    private String mDeviceModel;
    private String mDeviceID;
    private String mDeviceType;
    private List<Integer> mCapabilities;
    private boolean hasOpenPushPermission;
    private boolean mEnableDetect;
    private boolean mEnablePush;

    @Override
    public void enableDetect(boolean open) {
        this.mEnableDetect = open;
    }

    @Override
    public void enablePush(boolean open) {
        this.mEnablePush = open;
    }

    @Override
    public void setStatus(boolean pushPermissionOpen) {
        this.hasOpenPushPermission = pushPermissionOpen;
    }

    @Override
    public void setDeviceAbility(int set) {
        List<String> list = ANSConstant.coverDeviceAbilityBySet(set);
        // An empty converted list leaves the "Ability" entry out rather than recording an empty
        // one.
        if (!list.isEmpty()) {
            put("Ability", list);
        }
    }

    @Override
    public void setAbilityServer(List<Integer> capabilities) {
        this.mCapabilities = capabilities;
    }

    @Override
    public void setModel(String model) {
        this.mDeviceModel = model;
    }

    @Override
    public void setDeviceID(String id) {
        this.mDeviceID = id;
    }

    @Override
    public void setDeviceType(int type) {
        this.mDeviceType = ANSConstant.covertDeviceTypeByCode(type);
    }

    @Override
    protected void beforeGenContent() {
        // btn_status is cleared first and then always overwritten by one of the four branches
        // below.
        put("btn_status", "");
        // Status reflects the push permission, not the push switch set by enablePush.
        put("Status", this.hasOpenPushPermission ? "开" : "关");
        if (!TextUtils.isEmpty(this.mDeviceModel)) {
            put("Model", this.mDeviceModel);
        }
        if (!TextUtils.isEmpty(this.mDeviceID)) {
            put("DeviceID", this.mDeviceID);
        }
        if (!TextUtils.isEmpty(this.mDeviceType)) {
            // capability 39 reports the device type as code 255
            if (mCapabilities != null && mCapabilities.contains(39)) {
                // This reassigns the field itself, so the code-255 type stays in place for later
                // builds too.
                mDeviceType = ANSConstant.covertDeviceTypeByCode(255);
            }
            put("DeviceType", this.mDeviceType);
        }
        // The two switches map to four labels; for example, detection on and push off gives
        // "侦测开、推送关".
        if (this.mEnableDetect && this.mEnablePush) {
            put("btn_status", "全开");
        } else if (!this.mEnableDetect && !this.mEnablePush) {
            put("btn_status", "全关");
        } else if (this.mEnableDetect) {
            put("btn_status", "侦测开、推送关");
        } else {
            put("btn_status", "侦测关、推送开");
        }
    }

    @Override
    public String getSource() {
        return "DetectSwitch";
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }
}
