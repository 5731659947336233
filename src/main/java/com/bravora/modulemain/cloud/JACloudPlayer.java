/*
 * Plays a recorded cloud event by turning the event's signed M3U8 playlist into a local TS cache
 * file and handing that file to the JAConnectorV2 file player. Callers set PROP_CLOUD_EVENT (plus
 * optional PROP_CLOUD_EVENT_NEXT, PROP_CLOUD_EVENT_PROGRESS and PROP_CHANNEL) through
 * onPropertyChanged while stopped, then call start. start runs performNewPlay, which reads the
 * cache record and either plays a finished file or fetches the playlist and downloads segments
 * through TSSourceV2, calling playEvent as segments land. mPlayTag is a generation counter: stop
 * increments it, and every asynchronous callback compares its captured tag and gives up on a
 * mismatch. Native start, stop and seek calls run on cache threads under mPlayerLock, and
 * onProgress posts OSD time and first-frame events to the surface view.
 */
package com.bravora.modulemain.cloud;

import android.text.TextUtils;
import android.util.Log;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.player.JAPlayer;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.BusCallback1;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.player.listener.OnDownloadTSFileListener;
import com.dalvafen.bussiness.player.listener.OnPlayProgressListener;
import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.bravora.commonutils.cache.LocalCacheManager;
import com.bravora.commonutils.cache.impl.HttpFileCache;
import com.bravora.commonutils.cache.impl.TSSource;
import com.bravora.commonutils.cache.impl.TSSourceV2;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.pojo.SplicingResult;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;

public class JACloudPlayer extends JAPlayer implements OnPlayProgressListener {

    /**
     * Property keys read by start: the event is a CloudEventProperty and must be set, the _NEXT
     * event is optional and only pre-downloaded, and the _PROGRESS value is a seek offset in whole
     * seconds cast to int.
     */
    public static final String PROP_CLOUD_EVENT = "PROP_CLOUD_EVENT";
    public static final String PROP_CLOUD_EVENT_NEXT = "PROP_CLOUD_EVENT_NEXT";
    public static final String PROP_CLOUD_EVENT_PROGRESS = "PROP_CLOUD_EVENT_PROGRESS";

    private static final String TAG = "JACloudPlayer";

    /**
     * isValidM3U8 requires the trimmed playlist text to begin with the first marker and end with
     * the second.
     */
    private static final String M3U8_HEAD = "#EXTM3U";
    private static final String M3U8_TAIL = "#EXT-X-ENDLIST";

    /**
     * Last key part passed to LocalCacheManager.getCacheFile, so every event TS file this player
     * writes is looked up under the same group.
     */
    private final String CLOUD_VIDEO_TS = "cloud_video_ts";


    /**
     * Its value is also passed as the first argument to playerStartPlay, so the native session
     * carries the run it was started for.
     */
    private final AtomicInteger mPlayTag = new AtomicInteger(0);

    /**
     * Serialises the cache-thread tasks that call playerStartPlay, playerStopPlay and
     * playerSeekFile, so a stop queued while a start is running waits for the handle to exist.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();
    /**
     * Handle returned by playerStartPlay; 0 is treated as a failed start, and pause, resume,
     * capture, recording and replay mode all act on whatever value is held here.
     */
    private long playHandle;
    /**
     * Set inside playEvent's worker just before the native start; stop only issues playerStopPlay
     * when it is true, and isPlaying returns it for every channel.
     */
    private boolean mPlayStarted = false;
    /**
     * start resets it to true and playEvent flips it on its first accepted call, so exactly one of
     * the many onNextSource/onDone calls starts native playback per run; onFail only cleans up
     * while it is still true.
     */
    private boolean mIsFirstPlay = true;
    /**
     * Example: an event starting at 36000 s that reports second 5 gives an OSD time of (36000 + 5)
     * * 1000 = 36005000 ms.
     */
    private int mPlayTimeInSec;//视频真实时间(秒)
    /**
     * Volatile because resetDataFormat creates it on the caller's thread while onProgress reads it
     * inside a runnable posted to the surface view.
     */
    private volatile SimpleDateFormat mDateFormat;
    /**
     * -1 means no progress since playEvent started, so the next onProgress report is treated as
     * the first frame.
     */
    private int mPlayingDurationInSec = -1;//播放进度(秒)

    /**
     * Segment downloaders for the event being played and for the pre-downloaded next event; stop
     * cancels both and clears the references.
     */
    private TSSourceV2 mCurrentTSSource = null;
    private TSSourceV2 mCurrentTSSourceNext = null;
    /**
     * Future of playEvent's start task, cancelled by release so a queued start does not run after
     * teardown.
     */
    private Future<?> playFuture;
    /**
     * Running sum of downloaded segment durations while waiting to reach an unrelocated seek
     * target; downloadEvent resets it to 0.
     */
    private float mDownloadedDuration;

    private OnDownloadTSFileListener mOnDownloadTSFileListener;

    /**
     * Seeds progress and channel with 0 so the int casts in start and the callbacks never unbox
     * null; the callback registered here is removed again in release.
     */
    public JACloudPlayer(MonitorDevice device) {
        super(device);
        mPropertyValue.put(PROP_CLOUD_EVENT, null);
        mPropertyValue.put(PROP_CLOUD_EVENT_NEXT, null);
        mPropertyValue.put(PROP_CLOUD_EVENT_PROGRESS, 0);
        mPropertyValue.put("PROP_CHANNEL", 0);

        device.registerEventCallback(mDeviceEventCallback);
    }

    public void setOnDownloadTSFileListener(OnDownloadTSFileListener listener) {
        mOnDownloadTSFileListener = listener;
    }

    @Override
    public void release(boolean releaseView) {
        // Nothing is released when the superclass's shouldRelease reports false.
        if (!shouldRelease()) {
            return;
        }

        // Detaches this player as the progress listener set in playEvent and cancels any pending
        // start task before the superclass tears the view down.
        JAConnectorV2.getInstance().clearPlayProgressListener(this);
        if (mMonitorDevice != null) {
            mMonitorDevice.unregisterEventCallback(mDeviceEventCallback);
        }
        if (playFuture != null) {
            ThreadUtils.cancelFuture(playFuture);
        }

        super.release(releaseView);
    }

    @Override
    public boolean start() {
        // Cloud playback begins only when the superclass accepted the start; a missing
        // PROP_CLOUD_EVENT then throws IllegalStateException.
        boolean started = super.start();
        if (started) {
            CloudEventProperty cloudEvent = (CloudEventProperty) mPropertyValue.get(PROP_CLOUD_EVENT);
            CloudEventProperty cloudEventNext = (CloudEventProperty) mPropertyValue.get(PROP_CLOUD_EVENT_NEXT);
            int seekSec = (int) mPropertyValue.get(PROP_CLOUD_EVENT_PROGRESS);
            if (cloudEvent == null) {
                throw new IllegalStateException("Which event you want to play? See the property of PROP_CLOUD_EVENT.");
            } else {
                // Allows the next playEvent call of this run to start the native player.
                mIsFirstPlay = true;
                mPlayTimeInSec = cloudEvent.getStartTime();
                int channel = (int) mPropertyValue.get("PROP_CHANNEL");
                MonitorCamera camera = mMonitorDevice.getCamera(channel);

                if (mRenderHelper != null) {
                    mRenderHelper.showLoading(channel);
                }

                // Uses the current tag without incrementing; stop does the increment, so every
                // start after a stop runs under a fresh tag.
                performNewPlay(mPlayTag.get(), cloudEvent, cloudEventNext, camera, cloudEvent.getDuration(), channel,seekSec);

                // Refreshes the OSD date pattern from the device options before progress reports
                // arrive.
                resetDataFormat();
            }
        }

        return started;
    }

    @Override
    public boolean stop() {
        boolean stopped = super.stop();
        if (stopped) {
            // Invalidates every outstanding URL, cache and download callback of the previous run,
            // since each compares its captured tag with this value.
            mPlayTag.incrementAndGet();

            final int channel = (int) mPropertyValue.get("PROP_CHANNEL");
            if (mRenderHelper != null) {
                mRenderHelper.dismissLoading(channel);
            }

            if (mCurrentTSSource != null) {
                mCurrentTSSource.cancel();
                mCurrentTSSource = null;
            }

            if (mCurrentTSSourceNext != null) {
                mCurrentTSSourceNext.cancel();
                mCurrentTSSourceNext = null;
            }

            // Native stop is queued only if playEvent's worker already set mPlayStarted; taking
            // the lock makes it wait for a start that is still in progress.
            if (mPlayStarted) {
                mPlayStarted = false;

                ThreadUtils.runOnCacheThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mPlayerLock.lock();
                            JAConnectorV2.getInstance().playerStopPlay(playHandle);

                        } finally {
                            mPlayerLock.unlock();
                        }
                    }
                });
            }
        }
        return stopped;
    }

    @Override
    public boolean pause() {
        boolean paused = super.pause();
        if (paused) {
            // Forwards to the native player only when the superclass changed state.
            JAConnectorV2.getInstance().playerPausePlay(playHandle);
        }
        return paused;
    }

    @Override
    public boolean resume() {
        boolean resumed = super.resume();
        if (resumed) {
            // The OSD option may have changed while paused, so the pattern is reapplied.
            JAConnectorV2.getInstance().playerResumePlay(playHandle);
            resetDataFormat();
        }
        return resumed;
    }

    /**
     * Picks a capture size only when both requested sizes are 0. With pixel scaling on, a
     * 1920-wide frame is captured at 2880x1620 while a 3840-wide frame keeps 0x0; otherwise an
     * enabled ARCCTVStyle raises frames narrower than 2560 to 2560x1440; otherwise the configured
     * capture image size is used, with its height doubled when either texture helper exists.
     * mRenderHelper must be non-null here.
     */
    @Override
    public void capture(String savePath, int reqCode, int index, int captureWidth, int captureHeight) {
        boolean isPixelScaleEnable = JAODMManager.mJAODMManager.getJaMe().isPixelScaleEnable();
        boolean isChannelSupport = false;
        JAMe.ARCCTVStyle ARCCTVStyle = JAODMManager.mJAODMManager.getJaMe().getARCCTVStyle();
        if (ARCCTVStyle != null && ARCCTVStyle.isEnable()) {
            isChannelSupport = true;
        }

        Size frameSize = mRenderHelper.getFrameSize(index);

        if (captureWidth == 0 && captureHeight == 0) {
            if (isPixelScaleEnable) {
                if (frameSize != null) {
                    if (frameSize.getWidth() < 2880) {
                        captureWidth = 2880;
                        captureHeight = 1620;
                    }
                }

            } else if (isChannelSupport) {
                if (frameSize != null) {
                    if (frameSize.getWidth() < 2560) {
                        captureWidth = 2560;
                        captureHeight = 1440;
                    }
                }

            } else {
                JAODMConfigInfo.CaptureBean captureODMInfo = JAODMManager.mJAODMManager.getJaodmConfigInfo().getCapture();
                if (captureODMInfo != null && captureODMInfo.isSupportImageSolution()) {
                    captureWidth = captureODMInfo.getImageWidth();
                    captureHeight = captureODMInfo.getImageHeight();

                    if (mTextureRenderHelper != null || mTextureRenderHelper1 != null) {
                        captureHeight *= 2;
                    }
                }

            }
        }

        JAConnectorV2.getInstance().playerCapture(playHandle, savePath, reqCode, captureWidth, captureHeight);
    }

    /**
     * Passes the channel as the frame index and 0x0 so the size rules of the full overload apply.
     */
    @Override
    public void capture(String savePath, int reqCode, int channel) {
        capture(savePath, reqCode, channel, 0, 0);
    }

    /**
     * Three paths: an explicit non-zero outputSize with needChangeSize records the screen at scale
     * 2.0f; a 1280x720 frame with needChangeSize records the screen at 1920x1080 and 1.5f;
     * anything else uses native recording, where outputSize must be non-null. Screen recording
     * goes through the texture helper unless the device is a real dual-camera one or that helper
     * is null.
     */
    @Override
    public void startRecording(String fileName, int channel, boolean needChangeSize, Size outputSize, int leftPosition, float leftScale, float rightScale) {
        Size frameSize = mRenderHelper.getFrameSize(channel);
        boolean ret;
        if (needChangeSize && frameSize != null && outputSize.getWidth() != 0 && outputSize.getHeight() != 0) {
            mUseRecordScreen = true;
            if (!mIsRealDualCameraDevice && mTextureRenderHelper != null) {
                mTextureRenderHelper.recordWithAudio(mAudioEnabled);
                mTextureRenderHelper.startRecording(fileName, outputSize.getWidth(), outputSize.getHeight(), 2.0f);
            } else {
                mRenderHelper.recordWithAudio(mAudioEnabled);
                mRenderHelper.startRecording(fileName, channel, outputSize.getWidth(), outputSize.getHeight(), 2.0f);
            }
            ret = true;
        } else if (needChangeSize && frameSize != null && frameSize.getWidth() == 1280 && frameSize.getHeight() == 720) {
            //临时设置长宽为1920x1080
            mUseRecordScreen = true;
            if (!mIsRealDualCameraDevice && mTextureRenderHelper != null) {
                mTextureRenderHelper.recordWithAudio(mAudioEnabled);
                mTextureRenderHelper.startRecording(fileName, 1920, 1080, 1.5f);
            } else {
                mRenderHelper.recordWithAudio(mAudioEnabled);
                mRenderHelper.startRecording(fileName, channel, 1920, 1080, 1.5f);
            }
            ret = true;
        } else {
            ret = JAConnectorV2.getInstance().playerStartRecord(playHandle, fileName, outputSize.getWidth(), outputSize.getHeight(), leftPosition, leftScale, rightScale);
        }
        // A 0 entry marks the channel as recording, which is what lets onRecordDuration start
        // accumulating for it.
        if (ret) {
            mTotalRecordDurations.put(channel, 0);
            mRecordFiles.put(channel, fileName);
            if (mRecordCallback != null) {
                mRecordCallback.onRecordStart();
            }
        }
    }

    @Override
    public boolean stopRecording(int channel, boolean makeVideo) {
        // Returns false when no recording file is stored for the channel.
        String file = mRecordFiles.get(channel);
        if (file == null) {
            return false;
        }

        if (mUseRecordScreen) {
            mUseRecordScreen = false;
            if (!mIsRealDualCameraDevice && mTextureRenderHelper != null) {
                mTextureRenderHelper.stopRecording(makeVideo);
            } else {
                mRenderHelper.stopRecording(makeVideo);
            }
        } else {
            // Only the native path notifies mRecordCallback here; makeVideo on a stopped player
            // reports through onRecordStopVideoStop instead of onRecordStop.
            JAConnectorV2.getInstance().playerStopRecord(playHandle);
            if (mRecordCallback != null) {
                if (makeVideo && mIsStopped) {
                    mRecordCallback.onRecordStopVideoStop(file);
                } else {
                    mRecordCallback.onRecordStop(file, makeVideo);
                }
            }
        }

        // Removing the entry makes later onRecordDuration reports for this channel return early.
        mTotalRecordDurations.delete(channel);
        mRecordFiles.remove(channel);

        return true;
    }

    @Override
    public int getAllStreamSpeed() {
        return 0;
    }

    /**
     * Registered in the constructor; every handler returns early while the player is stopped or
     * paused.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public void onConnectChanged(final MonitorDevice device, int event, final int i) {
            if (mIsStopped || mIsPaused) {
                return;
            }

            // For event 6 the stream of channel i is reopened with its type from PROP_STREAM_TYPE,
            // but only if PROP_STREAM_STATE marks it as streaming; both arrays must cover index i.
            if (event == 6) {
                boolean[] streaming = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
                if (streaming[i]) {
                    int[] values = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
                    device.openStream(values[i], i);
                }

            } else if (event == 15) {
                // Event 15 clears the loading view and reports the first frame on the surface
                // view's thread, rechecking the listener there because it may have been cleared
                // before the runnable ran.
                if (mRenderHelper != null) {
                    mRenderHelper.dismissLoading(i);
                }
                if (mOnRenderedFirstFrameListener != null) {
                    mJAGLSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnRenderedFirstFrameListener != null) {
                                mOnRenderedFirstFrameListener.onRenderedFirstFrame(device, i, 1);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onCaptureResult(int result, int from, int taskId) {
            // Each capture callback gets true only when result is 1.
            if (mIsStopped || mIsPaused || mCaptureCallbackList == null || mCaptureCallbackList.size() <= 0) {
                return;
            }

            for (CaptureCallback callback : mCaptureCallbackList) {
                callback.onCapture(result == 1, from, taskId);
            }
        }

        // The total is tracked for PROP_CHANNEL, not for a channel carried by the event.
        @Override
        public void onRecordDuration(long duration, int codec) {
            if (mIsStopped || mIsPaused) {
                return;
            }

            int channel = (int) mPropertyValue.get("PROP_CHANNEL");
            // -1 is the default for a channel with no recording; otherwise the reported duration
            // is added, e.g. a total of 3 plus 2 stores and reports 5.
            int totalDuration = mTotalRecordDurations.get(channel, -1);
            if (totalDuration == -1) {
                return;
            }

            totalDuration += duration;
            mTotalRecordDurations.put(channel, totalDuration);

            if (mRecordCallback != null) {
                mRecordCallback.onRecording(totalDuration, channel);
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 2;
        }
    };

    /**
     * Removes the event key so the superclass never sees it and returns false when it is absent. A
     * different event (by equals) may only be set while stopped, and it replaces the next event
     * with whatever PROP_CLOUD_EVENT_NEXT holds in the same map, including null; an equal event
     * leaves both stored values alone. A wrong type becomes IllegalArgumentException.
     */
    private boolean handleCloudEvent(Map<String, Object> properties) {
        Object _value = properties.remove(PROP_CLOUD_EVENT);
        if (_value == null) {
            return false;
        }

        try {
            CloudEventProperty value = (CloudEventProperty) _value;
            // Read with get rather than remove, so the next-event key stays in the map passed on
            // to the superclass.
            CloudEventProperty valueNext = (CloudEventProperty) properties.get(PROP_CLOUD_EVENT_NEXT);
            CloudEventProperty cloudEvent = (CloudEventProperty) mPropertyValue.get(PROP_CLOUD_EVENT);

            if (!value.equals(cloudEvent)) {
                if (!mIsStopped) {
                    throw new IllegalStateException("Must set after player stopped!");
                }
                mPropertyValue.put(PROP_CLOUD_EVENT, value);
                mPropertyValue.put(PROP_CLOUD_EVENT_NEXT, valueNext);
            }
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of PROP_CLOUD_EVENT is illegal");
        }

        return true;
    }

    /**
     * A progress change while stopped or paused is stored for the next start; while playing it is
     * not stored but sent straight to playerSeekFile on a cache thread under the player lock. A
     * non-int value becomes IllegalArgumentException.
     */
    private boolean handleCloudEventProgress(Map<String, Object> properties) {
        Object _value = properties.remove(PROP_CLOUD_EVENT_PROGRESS);
        if (_value == null) {
            return false;
        }

        try {
            final int timeSec = (int) _value;

            if (isStopped() || isPaused()) {
                //回放停止、暂停时，发生进度变动
                mPropertyValue.put(PROP_CLOUD_EVENT_PROGRESS, timeSec);
            } else {
                ThreadUtils.runOnCacheThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mPlayerLock.lock();
                            JAConnectorV2.getInstance().playerSeekFile(timeSec);
                        } finally {
                            mPlayerLock.unlock();
                        }
                    }
                });
            }
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of PROP_CLOUD_EVENT_PROGRESS is illegal");
        }
        return true;
    }

    /**
     * Accepts only non-negative int channels; negative or non-int values throw
     * IllegalArgumentException, and a missing key returns false.
     */
    private boolean handleCloudChannel(Map<String, Object> properties) {
        Object _value = properties.remove("PROP_CHANNEL");
        if (null == _value) {
            return false;
        }

        try {
            int value = (int) _value;

            if (value < 0) {
                throw new IllegalArgumentException("value of PROP_CHANNEL is small than 0");
            }
            mPropertyValue.put("PROP_CHANNEL", value);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of PROP_CHANNEL is illegal");
        }
        return true;
    }

    @Override
    public void onPropertyChanged(Map<String, Object> properties) {
        // Each handler removes its own key first, so the superclass only receives the properties
        // left over.
        handleCloudEvent(properties);
        handleCloudChannel(properties);
        handleCloudEventProgress(properties);
        super.onPropertyChanged(properties);
    }

    /**
     * Decides how to play from the cache record. A DONE record plays the file directly and
     * pre-downloads the next event; a PRELOAD record (one segment written by preDownloadEvent)
     * plays that segment at once when there is no seek and then downloads the rest with hasPreload
     * true; any other state, an unreadable record or another result code downloads with hasPreload
     * false. A missing file first sends request 31 for its path and starts from an empty record.
     */
    private void performNewPlay(final int playTag, final CloudEventProperty cloudEvent, final CloudEventProperty cloudEventNext, MonitorCamera monitorCamera, final int duration, final int channel, final int seekSec) {
        // Cache file information
        File cacheFile = LocalCacheManager.getCacheFile("ts", 12, monitorCamera.getConnectKey(), monitorCamera.getChannel() + cloudEvent.getPath(), cloudEvent.getDate(), CLOUD_VIDEO_TS);
        // An existing file needs its cache record (request 30). Code 1 carries the stored
        // CloudVideoInfo as JSON; other codes start a fresh download.
        if (cacheFile.exists()) {
            DataBus.requestForResult(30, new BusCallback() {
                @Override
                public void onDataAvailable(int code, String data, IOException e) {
                    // Also stops a cancelled lookup from a previous run from starting a download.
                    if (playTag != mPlayTag.get()) {
                        //已有新请求，取消当前操作(响应资源被取消导致失败)
                        return;
                    }

                    if (code == 1) {
                        try {
                            CloudVideoInfo cacheVideoInfo = JAGson.getInstance().fromJson(data, CloudVideoInfo.class);
                            // Restores the splicing directory for the current channel from the
                            // stored splicing JSON.
                            if (cacheVideoInfo.getSplicingResult() != null) {
                                SplicingResult splicingResult = JAGson.getInstance().fromJson(cacheVideoInfo.getSplicingResult(), SplicingResult.class);
                                mSplicingChannels.put((Integer) mPropertyValue.get("PROP_CHANNEL"), splicingResult.getSplicing().getSplicingDir());
                            }
                            if (cacheVideoInfo.getCacheStat() != CloudVideoInfo.CacheState.DONE.getState()) {
                                if (cacheVideoInfo.getCacheStat() == CloudVideoInfo.CacheState.PRELOAD.getState()) {
                                    //seek为0才播放
                                    if (seekSec == 0) {
                                        playEvent(playTag, cacheFile.getAbsolutePath(), duration, channel, seekSec);
                                    }
                                    // hasPreload true tells downloadEvent the file already holds
                                    // the first segment.
                                    downloadEventAndPlay(playTag, cloudEvent, cloudEventNext, cacheFile, cacheVideoInfo, duration, channel, true,seekSec);
                                } else {
                                    downloadEventAndPlay(playTag, cloudEvent, cloudEventNext, cacheFile, cacheVideoInfo, duration, channel, false,seekSec);
                                }

                            } else {
                                // The file is complete, so playback starts without any download.
                                playEvent(playTag, cacheFile.getAbsolutePath(), duration, channel, seekSec);

                                if (cloudEventNext != null) {
                                    performPreDownloadEvent(cloudEventNext, channel);
                                }
                            }
                        } catch (Exception e1) {
                            //读取数据失败
                            CloudVideoInfo cacheVideoInfo = new CloudVideoInfo();
                            // A record that fails to parse is replaced by an empty one, so the
                            // download starts again from nothing.
                            downloadEventAndPlay(playTag, cloudEvent, cloudEventNext, cacheFile, cacheVideoInfo, duration, channel, false,seekSec);
                        }


                    } else {
                        downloadEventAndPlay(playTag, cloudEvent, cloudEventNext, cacheFile, new CloudVideoInfo(), duration, channel, false,seekSec);
                    }
                }
            }, cacheFile.getAbsolutePath());
        } else {
            DataBus.request(31, cacheFile.getAbsolutePath());
            // Can't find from cache
            CloudVideoInfo cacheVideoInfo = new CloudVideoInfo();
            downloadEventAndPlay(playTag, cloudEvent, cloudEventNext, cacheFile, cacheVideoInfo, duration, channel, false,seekSec);
        }
    }

    /**
     * Fetches the signed playlist through cloudEvent.getUrl; data is the M3U8 text and data1
     * optional splicing JSON. Empty data or an exception reports -10, the listed not-found markers
     * report -100, and a playlist failing isValidM3U8 reports -70; only a valid playlist reaches
     * downloadEvent.
     */
    private void downloadEventAndPlay(final int playTag, final CloudEventProperty cloudEvent, final CloudEventProperty cloudEventNext, final File file, final CloudVideoInfo cacheVideoInfo, final int duration, final int channel,boolean hasPreload,int seekSec) {
        cloudEvent.getUrl(new BusCallback1() {
            @Override
            public void onDataAvailable(int code, String data, String data1, IOException e) {
                if (playTag != mPlayTag.get()) {
                    // 已经触发新的request，终止当前的
                    return;
                }
                if (TextUtils.isEmpty(data) || e != null) {
                    // onDataAvailable m3u8 failed
                    if (mOnPlayErrorListener != null) {
                        mOnPlayErrorListener.onPlayError(JACloudPlayer.this.mMonitorDevice, -10, channel);
                    }
                } else {
                    if (data.contains("\"error\":3102") || data.contains("object is not exists") || data.contains("NoSuchKey")) {
                        // 无效的URL
                        if (mOnPlayErrorListener != null) {
                            mOnPlayErrorListener.onPlayError(JACloudPlayer.this.mMonitorDevice, -100, channel);
                        }

                    } else if (!isValidM3U8(data.trim())) {
                        if (mOnPlayErrorListener != null) {
                            mOnPlayErrorListener.onPlayError(JACloudPlayer.this.mMonitorDevice, -70, channel);
                        }

                    } else {
                        // downloadEvent receives this new record, which carries only the splicing
                        // result, rather than the cacheVideoInfo argument.
                        CloudVideoInfo videoInfo = new CloudVideoInfo();

                        if (data1 != null) {
                            try {
                                // Unparseable splicing JSON is ignored, leaving both the splicing
                                // channel map and the record without it.
                                SplicingResult splicingResult = JAGson.getInstance().fromJson(data1, SplicingResult.class);
                                mSplicingChannels.put((Integer) mPropertyValue.get("PROP_CHANNEL"), splicingResult.getSplicing().getSplicingDir());
                                videoInfo.setSplicingResult(data1);
                            } catch (Exception e1) {
                            }
                        }
                        downloadEvent(playTag, data, cloudEvent, cloudEventNext, file, videoInfo, duration, channel, hasPreload,seekSec);
                    }
                }
            }
        });
    }

    /**
     * Downloads the playlist's segments into cacheFile, persisting the record with request 29
     * after each segment and calling playEvent as data arrives.
     */
    private void downloadEvent(final int playTag, String signedM3U8Content, final CloudEventProperty cloudEvent, final CloudEventProperty cloudEventNext, final File cacheFile, final CloudVideoInfo cacheVideoInfo, int duration, final int channel,boolean hasPreLoad,int seekSec) {
        int initSeekSec = seekSec;
        // Without a seek, a job already running for this file is left alone; with a seek the
        // download is set up again.
        if (LocalCacheManager.isRunning(cacheFile.getAbsolutePath()) && seekSec == 0) {
            return;
        }

        // Blocks the calling callback thread for one second before a seeking download is set up.
        if (seekSec > 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


        JSONArray writtenArray = null;
        cacheVideoInfo.setMediaCachePath(cacheFile.getAbsolutePath());
        if (!TextUtils.isEmpty(cacheVideoInfo.getCompleteTs())) {
            try {
                writtenArray = new JSONArray(cacheVideoInfo.getCompleteTs());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The fourth TSSourceV2 argument is the number of segments already written, or 1 when a
        // pre-loaded segment exists.
        if (writtenArray == null) {
            writtenArray = new JSONArray();
        }

        HttpFileCache cache = new HttpFileCache();
        TSSourceV2 source = new TSSourceV2(cache, cacheFile, signedM3U8Content, hasPreLoad?1:writtenArray.length());
        // Seeks beyond 120 s are relocated: the source returns a smaller offset and a rebuilt
        // playlist, and start time and duration shift by the difference. Example: seek 300
        // relocated to 20 shifts by 280, so the OSD starts 280 s later, duration drops by 280 and
        // playback seeks to 20.
        if(seekSec > 120){
            seekSec = source.relocation(seekSec);
            mPlayTimeInSec = cloudEvent.getStartTime() + (initSeekSec - seekSec);
            duration = duration - (initSeekSec - seekSec);

            source = new TSSourceV2(cache,cacheFile,source.getNewM3u8(),!hasPreLoad?writtenArray.length():1);
        }

        // Tells the source that cacheFile already holds the pre-loaded first segment.
        if(hasPreLoad){
            source.setPreDownloadFile(cacheFile);
        }

        // Kept so stop can cancel this download.
        mCurrentTSSource = source;
        mDownloadedDuration = 0;

        // Final copies for the listener; the finalSeekSec versus initSeekSec comparison is how
        // callbacks tell a relocated seek from an unrelocated one.
        TSSourceV2 finalSource = source;
        JSONArray finalWrittenArray = writtenArray;
        int finalSeekSec = seekSec;
        int finalDuration = duration;
        source.setEventListener(new TSSource.TSSourceEventListener() {

            // Marks the record AVAILABLE, appends the segment URL to CompleteTs and persists it
            // before deciding whether to play.
            @Override
            public void onNextSource(HttpFileCache.HttpFileSource next) {
                cacheVideoInfo.setDuration((int) finalSource.getTargetDuration());
                cacheVideoInfo.setM3u8ListCount((cacheVideoInfo.getM3u8ListCount() == null ? 0 : cacheVideoInfo.getM3u8ListCount().intValue()) + 1);
                cacheVideoInfo.setCacheStat(CloudVideoInfo.CacheState.AVAILABLE.getState());
                finalWrittenArray.put(next.getUrl());
                cacheVideoInfo.setCompleteTs(finalWrittenArray.toString());
                cacheVideoInfo.setCacheSize(cacheFile.length());
                DataBus.request(29, cacheVideoInfo);
                // For an unrelocated seek, playback waits until downloaded time passes the target.
                // Example: seek 30 with 10 s segments stays at 30 after three segments and plays
                // after the fourth at 40. A pre-loaded first segment is counted once, since it is
                // not fetched again.
                if(finalSeekSec > 0 && initSeekSec == finalSeekSec){
                    if(hasPreLoad && mDownloadedDuration == 0){
                        mDownloadedDuration  += finalSource.getFirstTsDuration();
                    }
                    mDownloadedDuration += next.getDuration();
                    if(mDownloadedDuration > finalSeekSec){
                        playEvent(playTag, cacheFile.getAbsolutePath(), finalDuration, channel, finalSeekSec);
                    }
                }else{
                    // No seek or a relocated seek plays on the first segment; later calls hit
                    // playEvent's once-only guard.
                    playEvent(playTag, cacheFile.getAbsolutePath(), finalDuration, channel, finalSeekSec);
                 }

                // The next event is pre-downloaded once, when the first segment URL is appended,
                // and only if this run is still current.
                if (finalWrittenArray.length() == 1 && cloudEventNext != null) {
                    if (mIsStopped || playTag != mPlayTag.get() || mMonitorDevice == null) {
                        //正在停止、停止中，终止预下载操作
                        return;
                    }
                    performPreDownloadEvent(cloudEventNext, channel);
                }

                // Reports written segment count against the playlist's segment count.
                if (mOnDownloadTSFileListener != null) {
                    mOnDownloadTSFileListener.onProgress(finalWrittenArray.length(), finalSource.getUrlListSize());
                }
            }

            @Override
            public void onDone() {
                // A relocated download is not marked DONE, since the file was built from the
                // relocated playlist rather than the full one.
                if(finalSeekSec == 0 || initSeekSec == finalSeekSec){
                    cacheVideoInfo.setCacheStat(CloudVideoInfo.CacheState.DONE.getState());
                }
                cacheVideoInfo.setCacheSize(cacheFile.length());
                DataBus.request(29, cacheVideoInfo);
                // Also covers a seek target never passed during download: the finished file starts
                // playing here.
                playEvent(playTag, cacheFile.getAbsolutePath(), finalDuration, channel, finalSeekSec);
                Log.d(TAG, "onDone: duration " +finalDuration);
            }

            @Override
            public void onFail(int reason) {
                // Failures are handled only before playback starts: the error -140 is reported,
                // the download cancelled, request 31 sent for the path and the partial file
                // deleted so the next attempt starts clean. Later failures are ignored.
                if (mIsStopped || mIsPaused) {
                    return;
                }
                if (playTag != mPlayTag.get()) {
                    // 已经触发新的request，终止当前的
                    return;
                }
                if (mIsFirstPlay && mMonitorDevice != null) {
                    int channel = (int) mPropertyValue.get("PROP_CHANNEL");
                    if (mOnPlayErrorListener != null) {
                        mOnPlayErrorListener.onPlayError(mMonitorDevice, -140, channel);
                    }
                    finalSource.cancel();
                    DataBus.request(31, cacheFile.getAbsolutePath());
                    cacheFile.delete();
                }
            }
        });

        // Registers the source with LocalCacheManager under the file path, which is what
        // LocalCacheManager.isRunning checks, using the same 12 passed to getCacheFile.
        LocalCacheManager.Builder builder = new LocalCacheManager.Builder();
        builder.setCache(cache)
                .clearFlag(cacheFile.getAbsolutePath())
                .build().put(source, cacheFile.getAbsolutePath(), 12);
    }

    /**
     * Pre-fetches the first segment of the next event, doing nothing when its cache file exists
     * and silently dropping URL errors and invalid playlists.
     */
    private void performPreDownloadEvent(final CloudEventProperty cloudEvent, int channel) {
        MonitorCamera monitorCamera = mMonitorDevice.getCamera(channel);
        // Cache file information
        final File cacheFile = LocalCacheManager.getCacheFile("ts", 12,
                monitorCamera.getConnectKey(), monitorCamera.getChannel() + cloudEvent.getPath(), cloudEvent.getDate(), CLOUD_VIDEO_TS);
        if (cacheFile.exists()) {
            return;
        }

        cloudEvent.getUrl(new BusCallback1() {
            @Override
            public void onDataAvailable(int code, String data, String data1, IOException e) {
                if (TextUtils.isEmpty(data) || e != null || data.contains("\"error\":3102") || data.contains("object is not exists") || data.contains("NoSuchKey")) {
                    return;
                }
                if (!isValidM3U8(data.trim())) {
                    return;
                }
                preDownloadEvent(data, cacheFile, data1);
            }
        });
    }

    /**
     * Writes only the first segment: onNextSource marks the record PRELOAD, persists it with
     * request 29 and cancels the source, which is the state performNewPlay later resumes from.
     */
    private void preDownloadEvent(String signedM3U8Content, final File cacheFile, String data1) {
        if (LocalCacheManager.isRunning(cacheFile.getAbsolutePath())) {
            return;
        }

        JSONArray writtenArray = null;
        // A new record, so CompleteTs starts empty and the source starts at 0 written segments.
        final CloudVideoInfo cacheVideoInfo = new CloudVideoInfo();
        if (data1 != null) {
            try {
                cacheVideoInfo.setSplicingResult(data1);
            } catch (Exception e1) {
            }
        }

        cacheVideoInfo.setMediaCachePath(cacheFile.getAbsolutePath());
        if (!TextUtils.isEmpty(cacheVideoInfo.getCompleteTs())) {
            try {
                writtenArray = new JSONArray(cacheVideoInfo.getCompleteTs());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (writtenArray == null) {
            writtenArray = new JSONArray();
        }

        final JSONArray finalWrittenArray = writtenArray;
        HttpFileCache cache = new HttpFileCache();
        TSSourceV2 sourceV2 = new TSSourceV2(cache, cacheFile, signedM3U8Content, 0);
        // Stored so stop can cancel a pre-download still in flight.
        mCurrentTSSourceNext = sourceV2;
        sourceV2.setEventListener(new TSSource.TSSourceEventListener() {

            @Override
            public void onNextSource(HttpFileCache.HttpFileSource next) {
                cacheVideoInfo.setDuration((int) sourceV2.getTargetDuration());
                cacheVideoInfo.setM3u8ListCount((cacheVideoInfo.getM3u8ListCount() == null ? 0 : cacheVideoInfo.getM3u8ListCount().intValue()) + 1);
                cacheVideoInfo.setCacheStat(CloudVideoInfo.CacheState.PRELOAD.getState());
                finalWrittenArray.put(next.getUrl());
                cacheVideoInfo.setCompleteTs(finalWrittenArray.toString());
                cacheVideoInfo.setCacheSize(cacheFile.length());
                DataBus.request(29, cacheVideoInfo);
                sourceV2.cancel();
            }

            @Override
            public void onDone() {
            }

            // A failed pre-download removes its record and file, so the event is later downloaded
            // from scratch.
            @Override
            public void onFail(int reason) {
                sourceV2.cancel();
                DataBus.request(31, cacheFile.getAbsolutePath());
                cacheFile.delete();
            }
        });

        LocalCacheManager.Builder builder = new LocalCacheManager.Builder();
        builder.setCache(cache)
                .clearFlag(cacheFile.getAbsolutePath())
                .build().put(sourceV2, cacheFile.getAbsolutePath(), 12);
    }

    /**
     * Starts native playback of absolutePath at most once per run, only while playing and on the
     * current tag.
     */
    private void playEvent(final int playTag, final String absolutePath, final int duration, final int channel, final int seekSec) {
        if (mIsStopped || mIsPaused) {
            return;
        }
        if (playTag != mPlayTag.get()) {
            // 已经触发新的request，终止当前的
            return;
        }
        if (mIsFirstPlay && mMonitorDevice != null) {
            mIsFirstPlay = false;

            // The start runs on a cache thread; stop, pause or a new tag may arrive before it
            // runs, so the checks are repeated under the lock.
            playFuture = ThreadUtils.runOnCacheThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mPlayerLock.lock();
                        if (mIsStopped || mIsPaused) {
                            return;
                        }
                        if (playTag != mPlayTag.get()) {
                            // 已经触发新的request，终止当前的
                            return;
                        }

                        if (mMonitorDevice != null) {
                            // Set before the native start so a stop queued behind this task still
                            // issues playerStopPlay.
                            mPlayStarted = true;
                            // Makes the first progress report count as the first frame.
                            mPlayingDurationInSec = -1;

                            MonitorCamera camera = mMonitorDevice.getCamera(channel);
                            if (camera != null) {
                                JAConnectorV2.getInstance().setPlayProgressListener(JACloudPlayer.this);
                                playHandle = JAConnectorV2.getInstance()
                                        .playerStartPlay(playTag, camera.getConnectKey(), absolutePath, duration, channel);

                                // A handle of 0 reports -140 and issues none of the follow-up
                                // calls.
                                if (playHandle == 0) {
                                    if (mOnPlayErrorListener != null) {
                                        mOnPlayErrorListener.onPlayError(mMonitorDevice, -140, channel);
                                    }
                                } else {
                                    // seek is issued only after playback has started
                                    if(seekSec != 0){
                                        // Followed by the current replay mode and the device's
                                        // channel count, which the native player needs for this
                                        // session.
                                        JAConnectorV2.getInstance().playerSeekFile(seekSec);
                                    }
                                    JAConnectorV2.getInstance().playerChangeReplayMode(playHandle, mCurrentReplayMode);
                                    JAConnectorV2.getInstance().playerSetChannelCount(mMonitorDevice.getChannelCount());
                                }
                            }
                        }
                    } finally {
                        mPlayerLock.unlock();
                    }
                }
            });
        }
    }

    /**
     * Called by the native player; repeated reports of the same second are dropped.
     */
    @Override
    public void onProgress(final int currentSecond, final int totalSecond) {
        if(mIsStopped || mIsPaused){
            return;
        }
        if (currentSecond == mPlayingDurationInSec) {
            return;
        }
        // Captured before mPlayingDurationInSec is overwritten, since -1 there means nothing has
        // been shown yet.
        final boolean isFirstFrame = mPlayingDurationInSec == -1;
        mPlayingDurationInSec = currentSecond;
        mJAGLSurfaceView.post(new Runnable() {
            @Override
            public void run() {
                if(mIsStopped || mIsPaused){
                    return;
                }
                // Uses mPlayTimeInSec at run time, which downloadEvent may have shifted for a
                // relocated seek.
                long timeMs = (mPlayTimeInSec + currentSecond) * 1000L;
                // No OSD text is produced until resetDataFormat has created the formatter.
                if (mDateFormat != null) {
                    String osdText = mDateFormat.format(timeMs);
                    onOSDTextureAvailable2(osdText, timeMs);
                }
                int channel = (int) mPropertyValue.get("PROP_CHANNEL");
                // A negative second from the native player reports -70 instead of a frame.
                if (totalSecond < 0 || currentSecond < 0) {
                    if (mOnPlayErrorListener != null) {
                        mOnPlayErrorListener.onPlayError(JACloudPlayer.this.mMonitorDevice, -70, channel);
                    }
                } else {
                    if (isFirstFrame) {
                        if (mRenderHelper != null) {
                            mRenderHelper.dismissLoading(channel);
                        }
                        if (mOnRenderedFirstFrameListener != null) {
                            mOnRenderedFirstFrameListener.onRenderedFirstFrame(JACloudPlayer.this.mMonitorDevice, channel, 1);
                        }
                    }

                    // Reads the field at run time, so frame results are skipped while the latest
                    // second is 0; the last value is the event's end time in seconds.
                    if (mPlayingDurationInSec > 0 && mFrameResultListener != null) {
                        mFrameResultListener.onFrame(timeMs, mPlayTimeInSec + totalSecond, channel);
                    }
                }
            }
        });
    }

    /**
     * Ignores the channel and reports the single native session.
     */
    @Override
    public boolean isPlaying(int channel) {
        return mPlayStarted;
    }

    @Override
    public int getType() {
        return 3;
    }

    /**
     * Example: a trimmed playlist of 599 characters fails even with both markers present.
     */
    private boolean isValidM3U8(String signedM3U8Content) {
        return !TextUtils.isEmpty(signedM3U8Content) && signedM3U8Content.length() >= 600 && signedM3U8Content.startsWith(M3U8_HEAD) && signedM3U8Content.endsWith(M3U8_TAIL);
    }

    /**
     * Maps the device OSD format option to a date pattern, falling back to year-month-day when
     * options are not loaded or the value is unrecognised.
     */
    private void resetDataFormat() {
        if (mMonitorDevice != null) {
            String format = null;
            if (mMonitorDevice.getOptions().isGot()) {
                format = mMonitorDevice.getOptions().getOSDFormat(false);
            }

            String dateFormat = "yyyy-MM-dd HH:mm:ss";
            if (format != null) {
                switch (format) {
                    case "MMDDYYYY":
                        dateFormat = "MM-dd-yyyy HH:mm:ss";
                        break;

                    case "DDMMYYYY":
                        dateFormat = "dd-MM-yyyy HH:mm:ss";
                        break;
                }
            }

            // The existing formatter is reused and only its pattern changed, so a runnable already
            // holding it sees the new pattern.
            if (mDateFormat != null) {
                if (!dateFormat.equals(mDateFormat.toPattern())) {
                    mDateFormat.applyPattern(dateFormat);
                }
            } else {
                mDateFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
                // GMT keeps the formatter from adding any zone offset to the event's seconds.
                mDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            }
        }
    }

    /**
     * Sends the new mode to whatever handle is held; playEvent also applies mCurrentReplayMode
     * after each start.
     */
    @Override
    public void setReplayMode(int mode) {
        super.setReplayMode(mode);
        JAConnectorV2.getInstance().playerChangeReplayMode(playHandle, mCurrentReplayMode);
    }
}
