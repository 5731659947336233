package com.falcon.rsecu;

import android.graphics.Bitmap;

import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;

import java.nio.ByteBuffer;

import javax.annotation.Priority;

/**
 * Robolectric's native runtime as the host loads it (before the app starts, on the main thread),
 * with its JNI constants set up there too. The runtime sets them up on the first call that needs
 * them, keeping the caller's JNIEnv in one global for the whole setup; when two threads make such
 * a first call at once (Glide's decoders, a capture thread, the main thread drawing), the setup
 * goes on with the other thread's JNIEnv, a class lookup fails and the JVM aborts ("JniConstants:
 * Class not found: java/nio/FloatBuffer"). Copying a bitmap's pixels to a buffer needs them.
 */
@Priority(0)
public class HostNativeRuntimeLoader extends DefaultNativeRuntimeLoader {

    @Override
    public synchronized void ensureLoaded() {
        super.ensureLoaded();
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }
}
