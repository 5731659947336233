package com.bravora.commonutils.weight;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

/**
 * The GL surface the players render into. Until its surface exists there is no GL thread: queued
 * events then run at once on the calling thread, and the renderer hears of the view's size, so the
 * players start where no surface is ever composed (a host without EGL).
 */
public class GLSurfaceViewOrg extends GLSurfaceView {
    private Renderer mRenderer;
    private volatile boolean mSurfaceReady;
    private boolean mHostSurfaceCreated;

    public GLSurfaceViewOrg(Context context) {
        super(context);
    }

    public GLSurfaceViewOrg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        mRenderer = renderer;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        super.surfaceDestroyed(holder);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSurfaceReady || mRenderer == null || w <= 0 || h <= 0) {
            return;
        }
        if (!mHostSurfaceCreated) {
            mHostSurfaceCreated = true;
            mRenderer.onSurfaceCreated(null, null);
        }
        mRenderer.onSurfaceChanged(null, w, h);
    }

    @Override
    public void queueEvent(Runnable r) {
        if (mSurfaceReady) {
            super.queueEvent(r);
        } else {
            r.run();
        }
    }
}
