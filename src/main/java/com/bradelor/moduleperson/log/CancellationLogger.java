/*
 * Builds the record for account cancellation. The logger holds a step number and an optional
 * message, which beforeGenContent writes as Step and Msg. Each new instance registers itself in a
 * static field so restoreFromMemory can hand back the latest one. afterUpload marks the record
 * uploaded and clears that field.
 */
package com.bradelor.moduleperson.log;

import com.dalvafen.http.log.CommonStsLog;

public class CancellationLogger extends CommonStsLog implements CancellationLogCollector {

    private static final String LOG_CANCELLATION = "UserUnReg";
    private static CancellationLogger sLogger;

    private int mStep;

    private boolean isUpload;

    private String mMsg;

    public CancellationLogger() {
        // The newest constructed logger replaces any earlier one in sLogger.
        sLogger = CancellationLogger.this;
    }

    /**
     * Returns null before any instance exists and after an upload.
     */
    public static CancellationLogger restoreFromMemory() {
        return sLogger;
    }

    @Override
    protected void beforeGenContent() {
        // Step is always written, with 0 if Step was never called. Msg is written only when it is
        // non-null and the step is not 3.
        put("Step", mStep);
        // 步骤 3 不附带消息
        if (mMsg != null && mStep != 3) {
            put("Msg", mMsg);
        }
    }

    @Override
    public boolean isUploaded() {
        return isUpload;
    }

    @Override
    protected void afterUpload() {
        super.afterUpload();
        isUpload = true;
        // After an upload, restoreFromMemory returns null until a new logger is constructed.
        sLogger = null;
    }

    @Override
    public void Step(int stepType) {
        mStep = stepType;
    }

    @Override
    public void Msg(String message) {
        mMsg = message;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return LOG_CANCELLATION;
    }

}
