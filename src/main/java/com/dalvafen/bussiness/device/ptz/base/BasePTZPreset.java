/*
 * Represents one stored PTZ preset whose fields are filled directly by CommonPTZController in the
 * same package. Its go and delete route back through that controller, and delete also keeps the
 * controller's preset map and a data-bus record in step.
 */
package com.dalvafen.bussiness.device.ptz.base;

import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.ptz.PTZPreset;

/**
 * Description : 预置点基类
 */

public class BasePTZPreset implements PTZPreset {

    protected int mPosition;
    protected int mValue;
    protected String mName;
    protected double mMagnification;

    private CommonPTZController mPTZCtrl;

    /**
     * Set once by delete, so a second delete throws instead of repeating the removal.
     */
    private boolean mDeleted;

    public BasePTZPreset(CommonPTZController controller) {
        mPTZCtrl = controller;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getPosition() {
        return mPosition;
    }

    @Override
    public double getMagnification() {
        return mMagnification;
    }

    @Override
    public int value() {
        return mValue;
    }

    @Override
    public void delete() {
        if (mDeleted) {
            throw new IllegalStateException("Preset has been deleted!");
        }
        mDeleted = true;
        // Sends the removal to the device first, then drops the entry from the controller's
        // in-memory map keyed by position.
        mPTZCtrl.removePreset(mPosition);
        mPTZCtrl.mPresets.remove(mPosition);
        if (mPTZCtrl.mPresets.size() == 0) {
            // An emptied map is set to null, so getPresets returns null and loadPresets reports no
            // presets.
            mPTZCtrl.mPresets = null;
        }

        DataBus.request(27,
                mPTZCtrl.mCamera.getConnectKey() + "_" + mPTZCtrl.mCamera.getChannel(), mPosition);
        mPTZCtrl = null;
    }

    @Override
    public void go() {
        mPTZCtrl.go(mPosition);
    }
}
