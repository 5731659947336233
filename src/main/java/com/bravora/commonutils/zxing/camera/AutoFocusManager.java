/*
 * Drives camera autofocus only when the camera's focus mode at construction is auto or macro.
 * start() issues one autoFocus request unless stopped or already focusing. onAutoFocus clears that
 * in-flight flag, and both are synchronized against each other. onSensorChanged runs a motion
 * state machine over accelerometer readings and refocuses once the device has moved and then
 * stayed still for over a second. doFocus(Point) sets a focus area around a point, at most once
 * per 2.5s, and stop() blocks further starts and cancels focusing.
 */
package com.bravora.commonutils.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 自动对焦管理
 * <p>支持传入自定义的对焦位置
 */
final class AutoFocusManager implements Camera.AutoFocusCallback, SensorEventListener {

    private static final String TAG = AutoFocusManager.class.getSimpleName();

    /**
     * 自动对焦间隔 2s
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 2 * 1000L;
    /**
     * 移动的状态
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_MOVING = 1;
    private static final int STATE_STOP = 2;

    /**
     * 需要调用自动对焦的对焦模式
     */
    private static final Collection<String> FOCUS_MODES_CALLING_AF = new ArrayList<>(2);

    static {
        FOCUS_MODES_CALLING_AF.add(Camera.Parameters.FOCUS_MODE_AUTO);
        FOCUS_MODES_CALLING_AF.add(Camera.Parameters.FOCUS_MODE_MACRO);
    }

    private float mLastX;
    private float mLastY;
    private float mLastZ;
    private boolean mIsFirst;
    private int mStopCount;
    private long mStopTime;
    private int mMoveState;
    private long mLastFocusTime;
    private SensorManager mSensorManager;

    private final boolean mIsUseAutoFocus;
    private final Camera mCamera;
    private boolean mIsStopped;
    private boolean mIsFocusing;

    AutoFocusManager(Context context, Camera camera) {
        mCamera = camera;
        String currentFocusMode = camera.getParameters().getFocusMode();
        // Decided once from the mode at construction; later parameter changes are not seen.
        mIsUseAutoFocus = FOCUS_MODES_CALLING_AF.contains(currentFocusMode);
        Log.i(TAG, "Current focus mode '" + currentFocusMode + "'; use auto focus? " + mIsUseAutoFocus);

        registerSensor(context);
        start();
    }

    private void registerSensor(Context context) {
        mIsFirst = true;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        Sensor sensor = sensorEvent.sensor;
        if (sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        if (mIsFirst) {
            mIsFirst = false;
        }
        float x = sensorEvent.values[SensorManager.DATA_X];
        float y = sensorEvent.values[SensorManager.DATA_Y];
        float z = sensorEvent.values[SensorManager.DATA_Z];

        // mLast values start at 0, so the first reading's distance is its full magnitude; gravity
        // alone, about 9.8, already exceeds 0.5 and moves NORMAL to MOVING.
        float dx = Math.abs(x - mLastX);
        float dy = Math.abs(y - mLastY);
        float dz = Math.abs(z - mLastZ);
        mLastX = x;
        mLastY = y;
        mLastZ = z;

        long now = System.currentTimeMillis();
        // Euclidean distance between successive readings, compared against 0.5 below.
        double d = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2) + Math.pow(dz, 2));
        switch (mMoveState) {
            case STATE_NORMAL:
                if (d > 0.5) {
                    mMoveState = STATE_MOVING;
                }
                break;
            case STATE_MOVING:
                if (d <= 0.5) {
                    // Counts still readings, not necessarily consecutive ones; the sixth moves the
                    // state to STOP and records the time.
                    mStopCount++;
                    if (mStopCount > 5) {
                        mStopCount = 0;
                        mMoveState = STATE_STOP;
                        mStopTime = now;
                    }
                }
                break;
            case STATE_STOP:
                if (d > 0.5) {
                    mMoveState = STATE_MOVING;
                } else if (now - mStopTime > 1 * 1000) {
                    mMoveState = STATE_NORMAL;
                    start();
                }
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera theCamera) {
        Log.d(TAG, "onAutoFocus() called with: success = [" + success + "]");
        // Cleared on failure too, so the next start() can focus again.
        mIsFocusing = false;
    }

    synchronized void start() {
        Log.d(TAG, "start: " + mIsUseAutoFocus + " " + mIsStopped + " " + mIsFocusing);
        // If autoFocus throws, mIsFocusing stays false, so a later call retries.
        if (mIsUseAutoFocus && !mIsStopped && !mIsFocusing) {
            try {
                mCamera.autoFocus(this);
                mIsFocusing = true;
            } catch (RuntimeException ignored) {
                Log.w(TAG, "Unexpected exception while mIsFocusing", ignored);
            }
        }

    }

    synchronized void stop() {
        // Nothing here resets this flag, so after stop() start() does nothing.
        mIsStopped = true;
        if (mSensorManager != null) {
            mIsFirst = false;
            mSensorManager.unregisterListener(this);
        }

        stopAutoFocus();
    }

    private void stopAutoFocus() {
        if (mIsUseAutoFocus) {
            try {
                mCamera.cancelAutoFocus();
            } catch (RuntimeException ignored) {
                Log.w(TAG, "Unexpected exception while cancelling mIsFocusing", ignored);
            }
        }
    }

    /**
     * Same gating as start().
     */
    public void doFocus() {
        start();
    }

    public boolean doFocus(Point pointOfScreen) {
        long now = System.currentTimeMillis();
        // Calls at 0ms and 2000ms: the second returns false without touching the camera. The time
        // is recorded before the outcome, so a failed attempt also blocks for 2.5s.
        if (now - mLastFocusTime < 2500) {
            return false;
        }

        mLastFocusTime = now;

        // Exceptions are swallowed; null parameters take the else branch and call autoFocus
        // directly.
        Camera.Parameters parameters = null;
        try {
            parameters = mCamera.getParameters();
        } catch (Exception e) {
        }
        Log.d(TAG, "doFocus: getParameters = " + parameters);
        if (parameters != null && parameters.getMaxNumFocusAreas() > 0) {
            mCamera.cancelAutoFocus();
            // The cancel ends any pending request, so the flag is cleared under the same lock
            // start() and onAutoFocus use.
            synchronized (this) { mIsFocusing = false; }

            // Camera.Area uses camera coordinates from -1000 to 1000, so the point must already be
            // in that space. (500,300) gives left 400, right 600, top 200, bottom 400, with weight
            // 100.
            int SCALE = 100;
            Rect rect = new Rect();
            rect.left = pointOfScreen.x - SCALE;
            rect.right = pointOfScreen.x + SCALE;
            rect.top = pointOfScreen.y - SCALE;
            rect.bottom = pointOfScreen.y + SCALE;
            Camera.Area area = new Camera.Area(rect, 100);
            List<Camera.Area> l = new ArrayList<>();
            l.add(area);
            parameters.setFocusAreas(l);
            try {
                mCamera.setParameters(parameters);
                Log.d(TAG, "doFocus: ok~");
                // No autoFocus call is made on this path.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "doFocus: error~");
                // Falls back to a plain autoFocus and reports false even though a focus was
                // started.
                mCamera.autoFocus(this);
                return false;
            }
        } else {
            mCamera.autoFocus(this);
            return false;
        }
    }
}
