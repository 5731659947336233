/*
 * Records the result flags of one attempt to bring an offline camera back. Each setter stores a
 * flag, and beforeGenContent writes only the flags that were set, so a step never reported is left
 * out of the log rather than logged as false. verifySelf accepts any state, so a log with no flags
 * set still passes.
 */
package com.dalvafen.http.log.ans;

/**
 * Log of bringing an offline camera back: found nearby, restarted, reset and the final state.
 */
public class ReOfflineCameraLogger extends CommonANSLogger {

    /**
     * Boxed so that null can mean the step was never reported, which is different from false.
     */
    private Boolean mDiscoverCamera;
    private Boolean mRestartCamera;
    private Boolean mResetCamera;
    private Boolean mStatus;

    public void discoverCamera(boolean value) {
        mDiscoverCamera = value;
    }

    public void restartCamera(boolean value) {
        mRestartCamera = value;
    }

    public void resetCamera(boolean value) {
        mResetCamera = value;
    }

    public void status(boolean value) {
        mStatus = value;
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        if (mDiscoverCamera != null) {
            put("discoverCamera", mDiscoverCamera);
        }
        if (mRestartCamera != null) {
            put("restartCamera", mRestartCamera);
        }
        if (mResetCamera != null) {
            put("resetCamera", mResetCamera);
        }
        if (mStatus != null) {
            put("status", mStatus);
        }
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "ReOfflineCamera";
    }
}
