/*
 * Listens to the orientation sensor and, unless a fixed orientation was requested, releases the
 * activity's requested orientation whenever the device turns into a different quarter.
 * requestOrientation switches between locked and free mode, and getDisplayRotation reports the
 * display rotation in degrees.
 */
package com.bravora.modulemain.helper;

import android.app.Activity;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.Surface;

public class CLOrientationDetector extends OrientationEventListener
{
    private Activity mActivity;
    private int mOrientation;
    private boolean mIsLock;

    public CLOrientationDetector(Activity act)
    {
        super(act);
        mIsLock = false;
        mOrientation = -1;
        this.mActivity = act;
    }
    public void requestOrientation(int requestedOrientation)
    {
        // -1 only clears the flag; the activity keeps its current orientation until a later
        // quarter change in onOrientationChanged releases it.
        if (requestedOrientation == -1)
        {
            mIsLock = false;
        }
        else
        {
            mIsLock = true;
            mActivity.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void onOrientationChanged(int orientation)
    {
        if ((mActivity == null) || (mActivity.isFinishing()))
            return;
        int lastOrientation = mOrientation;
        if (orientation == -1) {
            mOrientation = -1;
            return;
        }else if ((orientation > 350 || orientation < 10)){
            mOrientation = 0;
        }else if (orientation > 80 && orientation < 100){
            mOrientation = 90;
        }else if (orientation > 170 && orientation < 190){
            mOrientation = 180;
        }else if (orientation > 260 && orientation < 280) {
            mOrientation = 270;
        }

        if (mIsLock) {
            return;
        }
        try
        {
            // Honours the system auto-rotate switch; if the setting cannot be read, execution
            // falls through as if rotation were on.
            if (Settings.System.getInt(this.mActivity.getContentResolver(), "accelerometer_rotation") == 0)
            {
                return;
            }
        }catch (Settings.SettingNotFoundException e){
        }
        if (lastOrientation != mOrientation)
        {
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED, handing the choice back to the system.
            this.mActivity.setRequestedOrientation(-1);
        }
    }
    public int getDisplayRotation() {
        int orientation = 0;
        switch(mActivity.getWindowManager().getDefaultDisplay().getRotation() ) {
            case Surface.ROTATION_0: // This is display orientation
                orientation = 0;
                break;

            case Surface.ROTATION_90:
                orientation = 90;
                break;

            case Surface.ROTATION_180:
                orientation = 180;
                break;

            case Surface.ROTATION_270:
                orientation = 270;
                break;
        }
        return orientation;
    }
}
