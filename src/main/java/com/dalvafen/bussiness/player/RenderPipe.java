/*
 * Control surface a render exposes to callers: recording and capture, split screen and paging,
 * wall mode, touch scrolling and scaling, aspect handling, fish-eye and image textures, loading
 * overlays and borders. It also takes the surface, capture, record and render-change callbacks.
 * Player declares it as the result of bindSurfaceView and getCurrentRender, while RenderLoad
 * carries the frame data.
 */
package com.dalvafen.bussiness.player;

import androidx.annotation.IntDef;

import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.bravora.commonutils.pojo.Size;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Render向外提供的管道.在render初始化就可以拿到.
 */
public interface RenderPipe {

    void disableOSDTexture();
    boolean cruise(boolean start);
    boolean cruiseEnable();
    void enableOSDTexture();
    void startRecording(String path, int channelNum);
    /**
     * Longer overload that adds a draw channel, bitrate and scale to the path and channel.
     */
    void startRecording(String path, int channel, int drawChannel, int bitrate, float scale);
    void stopRecording(boolean needCallBack);
    void setScreenCount(int count);
    void setSplit(int splitValue);
    void setSurfaceCallback(SurfaceCallback surfaceCallback);
    void setCaptureCallback(CaptureCallback captureCallback);
    void setRecordCallback(RecordCallback recordCallback);
    void setDisplayMode(int mode);
    int getDisplayMode();
    int getPage();
    boolean isWallMode();
    void setWallMode(boolean enable);
    int getPageCount();
    void selectScreen(int index);
    boolean isRecording();
    void cleanFishEyeParamFlagOnce();
    void cleanFishEyeParamFlag();

    /**
     * Thumbnail, scroll-intercept and loading-overlay hooks, each keyed by channel number.
     */
    void saveThumb(int channel);
    boolean scrollIntercept(int channel);
    void showLoading(int channel);
    void dismissLoading(int channel);
    boolean isLoadingShow(int channel);
    boolean isThumbSaved(int channel);
    int getSplitMode();
    void switchFullScreenEnableKeepAspect(boolean isFullScreen);

    // 允许使用用户接口，滑动，双击全屏，缩放
    void enableScroll(boolean enable);
    void enableDoubleClick(boolean enable);
    void handleTouchScale(boolean flag);
    void enableScale(boolean enable);

    void resetPosition(boolean animation, int channel);
    void cleanTexture();
    void resetScaleScreen(int channel);
    void resetScaleScreenInDuration(int position);
    void markSingleScreen(boolean isSingleScreen);
    void setScaleParams(float[] params);
    void scaleScreen(int channel, float... scales);
    void scaleTo(float scale, int channel);
    void enableChangeScreen(boolean enabled);
    void setIsX35Display(boolean x35Display);

    /**
     * Keep-aspect is set and read per channel.
     */
    void enableKeepAspect(boolean enable, int channel);
    boolean isKeepAspect(int channel);

    /**
     *
     * @param path 图片路径
     */
    void loadImageTexture(String path, int position, int index);
    void loadLensLinkageImageTexture(String path, int splitMode, int channel, boolean isIPC, boolean isFishEyeDevice);
    void removeImageTexture(int textureId);
    void enableTripleCameraZoom(boolean enable);
    void setFishEyeParams(int channelNum, int toLeft, float excursionX, float excursionY, float indoorRadiusTop, float outdoorRadiusTop, float catP, float abs, int dewarpMode, byte[] valueArray,
                     int angle, boolean needInit);
    void setTextureVerticalOffset(float textureVerticalOffset, int splitMode);
    void setODMForceTextureRatio(float ratio);
    void setOnRenderChangedListener(OnRenderChangedListener renderChangedListener);
    Size getFrameSize(int channel);

    /**
     * Scale direction codes passed to getObjectPosition: stop, out and in.
     */
    int SCALE_TYPE_STOP = -1;
    int SCALE_TYPE_OUT = 0;
    int SCALE_TYPE_IN = 1;
    /**
     * Source-retained IntDef, so lint can flag a scaleType outside these three constants while
     * nothing reaches the compiled class.
     */
    @IntDef(value = {
            SCALE_TYPE_STOP,
            SCALE_TYPE_OUT,
            SCALE_TYPE_IN
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface ScaleType{}
    /**
     * scaleType is checked against ScaleType only by lint; at run time any int passes.
     */
    float[] getObjectPosition(int channel, boolean needCurrentPosition, @ScaleType int scaleType);

    /**
     * 是否已销毁
     */
    boolean isDestroy();

    /**
     * 选中边框
     */
    void setBorderColor(int position, int textureId);

    /**
     * Overload without a screen position, taking the texture id alone.
     */
    void setBorderColor(int textureId);

    void capture(String path, int channel, int delay);

    void recordWithAudio(boolean enable);

    /**
     * 获取选中的屏幕索引
     */
    int getSelectedScreenIndex();
}
