/*
 * Holds the device id, type and network type set through the collector methods. beforeGenContent
 * writes them as DeviceID, DeviceType and DeviceNetType, under source exitSignstate_Gain and
 * platform ONLY_ANS.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

public class CheckSignalExitLogger extends CommonStsLog implements CheckSignalExitCollector {

    private String deviceId;
    private String deviceType;
    private String deviceNetType;

    @Override
    protected void beforeGenContent() {
        put("DeviceID", deviceId);
        put("DeviceType", deviceType);
        put("DeviceNetType", deviceNetType);
    }

    @Override
    public void deviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void deviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public void deviceNetType(String devicenettype) {
        this.deviceNetType = devicenettype;
    }

    @Override
    public String getSource() {
        return "exitSignstate_Gain";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected boolean verifySelf() {
        // No field is required, so an entry passes even if none of the three setters was called.
        return true;
    }

    @Override
    public String getAcceptPlatform() {
        return "ONLY_ANS";
    }
}
