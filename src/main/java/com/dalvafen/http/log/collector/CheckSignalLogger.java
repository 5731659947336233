/*
 * Holds the seven signal-check fields in instance fields and writes them all in beforeGenContent.
 * The entry is reported under source Signstate_Gain to the ONLY_ANS platform, and verifySelf
 * accepts every entry.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

import java.util.List;

public class CheckSignalLogger extends CommonStsLog implements CheckSignalCollector {

    private String deviceId;
    private String deviceType;
    private String deviceNetType;
    /**
     * Boxed, so a time that was never set stays null rather than 0.
     */
    private Long time;
    private String status;
    private List<String> acceSigType;
    private List<String> signalMsg;

    @Override
    protected void beforeGenContent() {
        // Every key is written, including those for fields never set, which pass null to put. The
        // output key for signalMsg is the lowercase signalmsg.
        put("DeviceID", deviceId);
        put("DeviceType", deviceType);
        put("DeviceNetType", deviceNetType);
        put("Time", time);
        put("Status", status);
        put("AcceSigType", acceSigType);
        put("signalmsg", signalMsg);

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
    public void time(Long time) {
        this.time = time;
    }

    @Override
    public void status(String status) {
        this.status = status;
    }

    @Override
    public void acceSigType(List<String> acceSigType) {
        // The list is kept by reference, so changes made to the caller's list before
        // beforeGenContent runs appear in the entry.
        this.acceSigType = acceSigType;
    }

    @Override
    public void signalMsg(List<String> signalMsg) {
        this.signalMsg = signalMsg;
    }

    @Override
    public String getSource() {
        return "Signstate_Gain";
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
    public String getAcceptPlatform() {
        return "ONLY_ANS";
    }
}
