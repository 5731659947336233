/*
 * Builds the EnterDeviceSetting event from a status flag, collected messages and signal details.
 * The setters only fill fields. beforeGenContent writes them after the shared fields and wraps the
 * single signal description in a one-item list.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

import com.bravora.commonutils.utils.ANSConstant;

import java.util.ArrayList;
import java.util.List;

public class EnterDeviceSettingLogger extends CommonANSLogger implements DeviceSettingCollector {

    private String status;
    private List<String> msg;
    private String signalDesc;
    private List<String> signalMsgArr;

    @Override
    public void Status(boolean isSuc) {
        // Stores one of two fixed labels for success or failure; if Status is never called, the
        // Status key is put with null.
        status = isSuc ? "成功" : "失败";
    }

    @Override
    public void Msg(String msg) {
        if(this.msg == null) {
            this.msg = new ArrayList<>();
        }
        if(!TextUtils.isEmpty(msg)) {
            this.msg.add(msg);
        }
    }

    @Override
    public void AcceSigType(boolean isFourG, Integer value) {
        if (value != null) {
            // A null value leaves the previous description, so the last non-null call wins.
            signalDesc = ANSConstant.getSignalDescByValue(isFourG, value);
        }
    }

    @Override
    public void signalmsg(String msg) {
        if(signalMsgArr == null) {
            signalMsgArr = new ArrayList<>();
        }
        if(!TextUtils.isEmpty(msg)) {
            signalMsgArr.add(msg);
        }
    }

    @Override
    protected boolean verifySelf() {
        // status 包含成功和失败 所以这里不需要过滤
        return true;
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        put("Status", status);
        if(msg != null && !msg.isEmpty()) {
            put("Msg", msg);
        }
        if(!TextUtils.isEmpty(signalDesc)) {
            List<String> signalDescList = new ArrayList<>();
            signalDescList.add(signalDesc);
            put("AcceSigType", signalDescList);
        }
        if(signalMsgArr != null && !signalMsgArr.isEmpty()) {
            put("signalmsg", signalMsgArr);
        }
    }

    @Override
    public String getAcceptPlatform() {
        return "ONLY_ANS";
    }

    @Override
    public String getSource() {
        return "EnterDeviceSetting";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
