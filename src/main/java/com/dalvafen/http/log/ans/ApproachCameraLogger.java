/*
 * Collects up to three optional yes/no outcomes of a camera discovery step and adds each one that
 * was set to the log content under its own key.
 */
package com.dalvafen.http.log.ans;

/**
 * Log of the 4G camera bluetooth discovery page: whether the camera was found, restarted or reset.
 */
public class ApproachCameraLogger extends CommonANSLogger {

    /**
     * Boxed so that null means never reported; an unset flag is left out of the content rather
     * than sent as false.
     */
    private Boolean mDiscoverCamera;
    private Boolean mRestartCamera;
    private Boolean mResetCamera;

    public void discoverCamera(boolean value) {
        mDiscoverCamera = value;
    }

    public void restartCamera(boolean value) {
        mRestartCamera = value;
    }

    public void resetCamera(boolean value) {
        mResetCamera = value;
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
    }

    /**
     * verifySelf sets no condition here, whichever flags were set.
     */
    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "ApproachCamera";
    }
}
