/*
 * Stores the four values set through LiveSurfaceHelpCollector in fields and writes them into the
 * log only when beforeGenContent runs. The log has source "helpAccessData", and the last value set
 * before that call wins.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

import java.util.List;

public class LiveSurfaceHelpLogger extends CommonStsLog implements LiveSurfaceHelpCollector {

    private String deviceId;
    private String deviceType;
    private String model;
    private List<String> questionType;

    @Override
    protected boolean verifySelf() {
        return true;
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
    public void model(String model) {
        this.model = model;
    }

    @Override
    public void questionType(List<String> questionType) {
        this.questionType = questionType;
    }

    /**
     * Unset fields are passed to put as null, and the question list is the caller's own reference,
     * so changes to it before this call are seen.
     */
    @Override
    protected void beforeGenContent() {
        put("DeviceId", deviceId);
        put("DeviceType", deviceType);
        put("Model", model);
        put("QuestionType", questionType);
    }

    @Override
    public String getSource() {
        return "helpAccessData";
    }

    /**
     * Fixed platform value, as UserLogger does with ONLY_ALI.
     */
    @Override
    public String getAcceptPlatform() {
        return "ONLY_ANS";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

}
