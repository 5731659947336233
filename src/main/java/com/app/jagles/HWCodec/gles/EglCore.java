/*
 * Wraps an EGL display, one ES 2 context that shares objects with a given context, and window
 * surfaces made for it, such as an encoder's input surface. The constructor initialises the
 * default display, picks the first RGBA8888 config that can render ES 2 (and is recordable when
 * FLAG_RECORDABLE is set) and creates the context, throwing RuntimeException at any failed step.
 * makeCurrent, swapBuffers and setPresentationTime act on a surface from createWindowSurface;
 * releaseSurface and release free them.
 */
package com.app.jagles.HWCodec.gles;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * An EGL display and context (GLES 2, or 3 when asked and available) sharing textures with a
 * given context, and the window surfaces made on it (an encoder's input surface).
 */
public class EglCore {

    public static final int FLAG_RECORDABLE = 0x01;
    public static final int FLAG_TRY_GLES3 = 0x02;
    /**
     * The EGL_RECORDABLE_ANDROID attribute, which asks for a config whose surfaces a video encoder
     * can take.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    private EGLDisplay mDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext mContext = EGL14.EGL_NO_CONTEXT;
    private EGLConfig mConfig;

    public EglCore(EGLContext sharedContext, int flags) {
        // null means no sharing.
        if (sharedContext == null) {
            sharedContext = EGL14.EGL_NO_CONTEXT;
        }
        mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (mDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(mDisplay, version, 0, version, 1)) {
            throw new RuntimeException("unable to initialize EGL");
        }
        // Without FLAG_RECORDABLE this slot holds EGL_NONE, which ends the list there, so the 1
        // after it is never read.
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                (flags & FLAG_RECORDABLE) != 0 ? EGL_RECORDABLE_ANDROID : EGL14.EGL_NONE, 1,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Asks for a single config; a count of 0 means none matched.
        if (!EGL14.eglChooseConfig(mDisplay, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new RuntimeException("no EGL config");
        }
        mConfig = configs[0];
        // Client version 2: the context is ES 2 whatever flags were passed.
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        mContext = EGL14.eglCreateContext(mDisplay, mConfig, sharedContext, contextAttributes, 0);
        if (mContext == null || mContext == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("unable to create EGL context");
        }
    }

    /**
     * The surface uses the config chosen in the constructor, so it matches mContext.
     */
    public EGLSurface createWindowSurface(Surface surface) {
        int[] attributes = {EGL14.EGL_NONE};
        return EGL14.eglCreateWindowSurface(mDisplay, mConfig, surface, attributes, 0);
    }

    /**
     * Binds the surface for both drawing and reading, with this core's context, on the calling
     * thread.
     */
    public void makeCurrent(EGLSurface surface) {
        EGL14.eglMakeCurrent(mDisplay, surface, surface, mContext);
    }

    public boolean swapBuffers(EGLSurface surface) {
        return EGL14.eglSwapBuffers(mDisplay, surface);
    }

    /**
     * Sets the timestamp, in nanoseconds, that the next swapBuffers on this surface hands to its
     * consumer, such as an encoder.
     */
    public void setPresentationTime(EGLSurface surface, long nanoseconds) {
        EGLExt.eglPresentationTimeANDROID(mDisplay, surface, nanoseconds);
    }

    public void releaseSurface(EGLSurface surface) {
        EGL14.eglDestroySurface(mDisplay, surface);
    }

    public void release() {
        if (mDisplay != EGL14.EGL_NO_DISPLAY) {
            // Only this core's own context is unbound: the calling thread may hold another one
            // current (the renderer's, after an encoder frame), and that one must stay bound.
            if (mContext.equals(EGL14.eglGetCurrentContext())) {
                EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglReleaseThread();
            }
            EGL14.eglDestroyContext(mDisplay, mContext);
            EGL14.eglTerminate(mDisplay);
        }
        // Resetting the fields makes a second release skip the EGL calls.
        mDisplay = EGL14.EGL_NO_DISPLAY;
        mContext = EGL14.EGL_NO_CONTEXT;
    }
}
