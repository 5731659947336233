/*
 * Holds a device id and an alarm button status, then writes them as DeviceID and btn_status in
 * beforeGenContent, for source GetAlarmBtnStatus and platform ONLY_ANS.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

public class DeviceListDetectorLogger extends CommonStsLog implements DeviceListDetectorSwitchCollector {

    private String deviceId;
    private String btnStatus;

    @Override
    public void deviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void btnStatus(String btnStatus) {
        this.btnStatus = btnStatus;
    }

    @Override
    protected void beforeGenContent() {
        put("DeviceID", deviceId);
        put("btn_status", btnStatus);
    }

    @Override
    public String getSource() {
        return "GetAlarmBtnStatus";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected boolean verifySelf() {
        // Always valid, so an entry is accepted even when neither setter was called and both
        // values are null.
        return true;
    }

    @Override
    public String getAcceptPlatform() {
        return "ONLY_ANS";
    }
}
