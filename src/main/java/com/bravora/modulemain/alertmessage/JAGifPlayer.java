/*
 * Shows an alert image on a channel: a JPEG is loaded as a render texture, and any other type is
 * played through JAConnectorV2 by a native player. The file path, image type and channel arrive
 * through onPropertyChanged, and a different path or type is accepted only while the player is
 * stopped. A generation counter and a lock coordinate start and stop: stop bumps the counter so
 * pending playGif tasks see a stale tag and quit, and native start and stop calls run one at a
 * time on a background thread. Recording, capture and replay are no-ops.
 */
package com.bravora.modulemain.alertmessage;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.player.JAPlayer;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.thread.ThreadUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * GIF动态图像播放器
 */
public class JAGifPlayer extends JAPlayer {

    public static final String PROP_IMAGE_FILE_PATH = "prop_image_file_path";
    public static final String PROP_IMAGE_TYPE = "prop_image_type";

    /**
     * Handle returned by playerStartPlay and later passed to playerStopPlay.
     */
    private long playHandle;

    private static final String TAG = "JAGifPlayer";

    /**
     * Play generation. playGif captures it and checks it again before starting, so a stop made in
     * between cancels the pending start.
     */
    private final AtomicInteger mPlayTag = new AtomicInteger(0);

    /**
     * Serializes the native start in playGif with the native stop in stop.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();

    /**
     * Set when a native play is started and cleared by stop, which skips the native stop call
     * while it is false.
     */
    private boolean mPlayStarted = false;

    public JAGifPlayer(MonitorDevice device) {
        super(device);
    }

    @Override
    public void release(boolean clearCache) {
        // Release reaches the superclass only when shouldRelease() allows it.
        if (!shouldRelease()){
            return;
        }

        super.release(clearCache);
    }

    @Override
    public boolean start() {
        boolean started = super.start();
        if (started) {
            // 获取通道号
            int channel = (int) mPropertyValue.get("PROP_CHANNEL");

            final String filePath = (String) mPropertyValue.get(PROP_IMAGE_FILE_PATH);
            if (filePath == null) {
                throw new IllegalStateException("gif filePath can not empty");
            }

            String imageType = (String) mPropertyValue.get(PROP_IMAGE_TYPE);
            if (imageType.equals("image/jpeg")) {
                // A JPEG needs no ongoing playback, so the player is marked stopped right away. As
                // a result, later path or type changes pass the stopped check in handleFilePath
                // and handleImageType. The old texture is removed before the new file is loaded on
                // a background thread.
                mIsStopped = true;
                ThreadUtils.runOnCacheThread(() -> {
                    if (getCurrentRender() != null) {
                        getCurrentRender().cleanTexture();
                        getCurrentRender().removeImageTexture(channel);
                        getCurrentRender().loadImageTexture(filePath, 32, channel);
                    }
                });
            } else {
                // The current tag is passed in so that a stop called before the task runs cancels
                // it.
                playGif(mPlayTag.get(), filePath, 5, channel);
            }
        }
        return started;
    }

    @Override
    public boolean stop() {
        boolean stopped = super.stop();
        if (stopped) {
            String imageType = (String) mPropertyValue.get(PROP_IMAGE_TYPE);
            // The JPEG path never starts native playback, so there is nothing to stop.
            if (imageType.equals("image/jpeg")) {
                return stopped;
            }

            // The tag is bumped before the flag check, so queued playGif tasks abort even when
            // nothing has started yet.
            mPlayTag.incrementAndGet();
            if (mPlayStarted) {
                mPlayStarted = false;
                ThreadUtils.runOnCacheThread(() -> {
                    try {
                        mPlayerLock.lock();
                        JAConnectorV2.getInstance().playerStopPlay(playHandle);
                    } finally {
                        mPlayerLock.unlock();
                    }
                });
            }

        }
        return stopped;
    }

    @Override
    public boolean resume() {
        return super.resume();
    }

    /**
     * 处理图像文件路径
     *
     * @param valueMap 被设置的属性信息
     */
    private boolean handleFilePath(Map<String, Object> valueMap) {
        Object filePathObj = valueMap.remove(PROP_IMAGE_FILE_PATH);
        if (filePathObj == null) {
            return false;
        }

        try {
            String filePath = (String) filePathObj;

            // 如果两次播放的图片文件不是同一个，则更新信息
            if (!filePath.equals(mPropertyValue.get(PROP_IMAGE_FILE_PATH))) {

                // 播放器要暂停之后再更改数据源文件
                if (!mIsStopped) {
                    throw new IllegalStateException("Must set after player stopped!");
                }
                mPropertyValue.put(PROP_IMAGE_FILE_PATH, filePath);
            }

            return true;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of " + PROP_IMAGE_FILE_PATH + " is illegal");
        }
    }

    private boolean handleImageType(Map<String, Object> valueMap) {
        Object filePathObj = valueMap.remove(PROP_IMAGE_TYPE);
        if (filePathObj == null) {
            return false;
        }

        try {
            String imageType = (String) filePathObj;

            // 如果图片类型有变化，则更新信息
            if (!imageType.equals(mPropertyValue.get(PROP_IMAGE_TYPE))) {

                // 播放器要暂停之后再更改图片类型
                if (!mIsStopped) {
                    throw new IllegalStateException("Must set after player stopped!");
                }
                mPropertyValue.put(PROP_IMAGE_TYPE, imageType);
            }

            return true;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of " + PROP_IMAGE_FILE_PATH + " is illegal");
        }
    }

    /**
     * 处理通道号
     *
     * @param valueMap 被设置的属性信息
     */
    private boolean handleChannel(Map<String, Object> valueMap) {
        // The value is removed from the map so that super.onPropertyChanged does not handle it
        // again. Any non-Integer value fails the cast.
        Object channelObject = valueMap.remove("PROP_CHANNEL");
        if (channelObject != null) {
            try {
                int channel = (int) channelObject;
                if (channel < 0) {
                    throw new IllegalArgumentException("value of PROP_CHANNEL is small than 0");
                }

                mPropertyValue.put("PROP_CHANNEL", channel);
                return true;
            } catch (ClassCastException e) {
                throw new IllegalArgumentException("value of PROP_CHANNEL is illegal");
            }
        }
        return false;
    }

    @Override
    public void onPropertyChanged(Map<String, Object> valueMap) {

        // The three keys this class owns are pulled out first, and only the remaining entries go
        // to the superclass.
        handleFilePath(valueMap);
        handleImageType(valueMap);
        handleChannel(valueMap);

        super.onPropertyChanged(valueMap);
    }

    @Override
    public boolean isPlaying(int channel) {
        // Reports native GIF playback for any channel. It stays false for JPEG images.
        return mPlayStarted;
    }

    @Override
    public void startRecording(String savePath, int channel, boolean isCaptureForRecord, Size outputSize, int tripleCameraScaleType, float splitWidthRatio, float splitScaleHeight) {

    }

    @Override
    public boolean stopRecording(int channel, boolean isCaptureForRecord) {
        return false;
    }

    @Override
    public void capture(String savePath, int type, int channel, int outputWidth, int outputHeight) {

    }

    @Override
    public void capture(String savePath, int type, int channel) {

    }

    @Override
    public int getAllStreamSpeed() {
        return 0;
    }

    @Override
    public int getType() {
        return 4;
    }


    @Override
    public void setReplayMode(int mode) {

    }

    /**
     * 开始播放Gif动图
     *
     * @param tag 播放Tag
     * @param gif Gif路径
     */
    private void playGif(final int tag, final String gif, final int playTime, int channel) {
        // Each check runs once before posting and again under the lock. A stop that lands while
        // the task waits in the queue sets mIsStopped or changes the tag, and the task then exits
        // without starting native playback.
        if (mIsStopped) {
            return;
        }

        if (tag != mPlayTag.get()) {
            return;
        }

        if (mMonitorDevice == null) {
            return;
        }
        ThreadUtils.runOnCacheThread(() -> {
            try {
                mPlayerLock.lock();
                if (mIsStopped) {
                    return;
                }

                if (tag != mPlayTag.get()) {
                    return;
                }

                if (mMonitorDevice == null) {
                    return;
                }

                mPlayStarted = true;
                MonitorCamera camera = mMonitorDevice.getCamera(channel);
                if (camera != null) {
                    playHandle = JAConnectorV2.getInstance().playerStartPlay(tag, camera.getConnectKey(), gif, playTime, channel);
                }

            } finally {
                mPlayerLock.unlock();
            }
        });
    }
}
