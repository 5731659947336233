/*
 * Drives GLVideoRender native media players to download a recording to a local path, and forwards
 * playback progress to an OnPlayerPlayListener. Each download first sweeps a static list of
 * handles shared by all instances, then creates a fresh native player bound to this object. The
 * sweep releases only handles that the native layer reports as not busy. A busy handle stays in
 * the list until a later download or a later release call finds it idle.
 */
package com.bravora.modulemain.helper;

import com.app.jagles.video.GLVideoRender;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.listenner.OnPlayerPlayListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoManager {

    private static final int ODM_ARCCTV_STYLE = 1;
    private static final int ODM_PIXEL_SCALE_STYLE = 2;

    /**
     * This field keeps its value after release. stopDownload therefore also checks list
     * membership, because the handle may already have been freed.
     */
    private long mPlayerHandle;

    private OnPlayerPlayListener mOnPlayerPlayListener;

    public void setOnPlayerPlayListener(OnPlayerPlayListener onPlayerPlayListener) {
        mOnPlayerPlayListener = onPlayerPlayListener;
    }

    private void initNativePlayer() {
        // The sweep can free idle handles that belong to any instance, including this instance's
        // previous player; a still-busy previous handle is left for a later sweep.
        releasePlayerHandle();
        mPlayerHandle = GLVideoRender.GetNativeMediaPlayer(this);
        mBusyPlayHandles.add(mPlayerHandle);
    }

    public boolean download(String url, String downloadPath, int degree,
                            int native_width, int native_height, int ptzCorrectWidth, int ptzCorrectHeight,
                            int rectFlag, float leftTopX, float rightBottomX
    ) {
        initNativePlayer();

        // ARCCTV style takes precedence over pixel scaling; -1 is passed when neither is enabled.
        boolean isPixelScaleEnable = JAODMManager.mJAODMManager.getJaMe().isPixelScaleEnable();
        int odmStyle;
        if (JAODMManager.mJAODMManager.getJaMe().getARCCTVStyle().isEnable()) {
            odmStyle = ODM_ARCCTV_STYLE;
        } else if (isPixelScaleEnable) {
            odmStyle = ODM_PIXEL_SCALE_STYLE;
        } else {
            odmStyle = -1;
        }

        return GLVideoRender.NativeMediaPlayerDownload(
                mPlayerHandle, url, downloadPath, degree,
                native_width, native_height, ptzCorrectWidth, ptzCorrectHeight,
                rectFlag, leftTopX, rightBottomX, odmStyle);
    }


    /**
     * Variant with a caller-chosen odmStyle, which skips the ODM configuration checks.
     */
    public boolean download(String url, String downloadPath, int degree,
                            int native_width, int native_height, int ptzCorrectWidth, int ptzCorrectHeight,
                            int rectFlag, float leftTopX, float rightBottomX, int odmStyle
    ) {
        initNativePlayer();
        return GLVideoRender.NativeMediaPlayerDownload(
                mPlayerHandle, url, downloadPath, degree,
                native_width, native_height, ptzCorrectWidth, ptzCorrectHeight,
                rectFlag, leftTopX, rightBottomX, odmStyle);
    }


    public void stopDownload() {
        if (mPlayerHandle != 0l && mBusyPlayHandles.contains(mPlayerHandle)) {
            GLVideoRender.StopNativeMediaPlayerDownload(mPlayerHandle);
        }
    }

    public void release() {
        releasePlayerHandle();
        mOnPlayerPlayListener = null;
    }

    /**
     * Static, so handles from every VideoManager instance are tracked and released together.
     */
    private static final List<Long> mBusyPlayHandles = new ArrayList<>();

    private static void releasePlayerHandle() {
        if (mBusyPlayHandles.isEmpty()) {
            return;
        }
        Iterator<Long> iterator = mBusyPlayHandles.iterator();
        while (iterator.hasNext()) {
            long aLong = iterator.next();
            if (!GLVideoRender.CheckNativeMediaPlayerBusy(aLong)) {
                GLVideoRender.ReleaseNativeMediaPlayer(aLong);
                // Removing through the iterator avoids a concurrent-modification error while the
                // list is being walked.
                iterator.remove();
            }
        }
    }

    public void DoTextureAvaible(int width, int height, byte[] argb, long textureid, int shader_id, int degree, int viewWidth, int viewHeight, long handle) {

    }

    public void OnTextureAvaible(int width, int height, byte[] argb, long textureid, int shader_id, int degree, int viewWidth, int viewHeight, long handle) {

    }

    /**
     * Progress is dropped once release has cleared the listener.
     */
    public void OnPlayfileProgress(int timepos, int duration, boolean isWallmode) {
        if (mOnPlayerPlayListener != null) {
            mOnPlayerPlayListener.onProgressChanged(timepos, duration, isWallmode);
        }
    }

}
