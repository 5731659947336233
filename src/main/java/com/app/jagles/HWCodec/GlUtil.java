package com.app.jagles.HWCodec;

import android.opengl.GLES20;
import android.util.Log;

/**
 * GL error checks.
 */
public class GlUtil {

    private static final String TAG = "GlUtil";

    /**
     * Logs a pending GL error after op; returns false when there was one.
     */
    public static boolean checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
            return false;
        }
        return true;
    }
}
