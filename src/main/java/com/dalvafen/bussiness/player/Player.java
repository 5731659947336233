/*
 * Base for the players: it tracks the started, stopped and paused flags that start, pause, resume
 * and stop gate on, and holds the bound views, listener references and a property table.
 * PlayProperty batches reach onPropertyChanged through an anonymous operator, which updates only
 * keys already seeded in mPropertyValue and only with values of the same class. release drops
 * every view and listener reference it holds, and subclasses add capture, recording and stream
 * handling on top.
 */
package com.dalvafen.bussiness.player;

import android.view.SurfaceView;
import android.view.TextureView;

import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayCompletionListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnPlayStateListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.bussiness.player.listener.OnVideoCallDeviceHangUpListener;
import com.dalvafen.bussiness.player.listener.PlayPropertyOperator;
import com.bravora.commonutils.pojo.Size;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Player {
    /**
     * Returned by getChannelSplicingDir; the base returns NONE.
     */
    public static final int CHANNEL_SPLICING_DIR_NONE = 0;
    public static final int CHANNEL_SPLICING_DIR_V = 1;
    public static final int CHANNEL_SPLICING_DIR_H = 2;

    public static final int TYPE_LIVE = 0;
    public static final int TYPE_PLAYBACK = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_CLOUD = 3;
    public static final int TYPE_GIF = 4;

    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    /**
     * 独立属性：屏幕状态
     * 类型：Boolean
     */
    public static final String PROP_SCREEN_ON = "PROP_SCREEN_ON";

    /**
     * 独立属性：硬解状态
     * 类型：Boolean
     */
    public static final String PROP_HARDWARE_ON = "PROP_HARDWARE_ON";

    public static final int CROP_MODE_ALL = 0; // 裁剪上下黑边
    public static final int CROP_MODE_UP = 1; // 裁剪顶部黑边
    public static final int CROP_MODE_DOWN = 2; // 裁剪底部黑边
    public static final int CROP_MODE_VERTICAL_2_HORIZONTAL = 3; // 裁剪底部竖屏为标准横屏比例
    public static final int CROP_MODE_KEEP_HORIZONTAL_ASPECT = 4; // 保持横屏比例

    protected OnPlayStateListener mOnPlayStateListener; //播放状态监听
    protected OnRenderedFirstFrameListener mOnRenderedFirstFrameListener; //首帧监听
    protected FrameResultListener mFrameResultListener;
    protected OnPlayErrorListener mOnPlayErrorListener;//错误监听回调
    protected OnPlayCompletionListener mOnPlayCompletionListener;//播放完成回调
    protected OnVideoCallDeviceHangUpListener mOnVideoCallDeviceHangUpListener;//视频通话设备挂断回调

    protected SurfaceView mSurfaceView;
    // FIXME: 播放器中不应该直接包含render.
    //  应该做成接口, "add/remove" 真正的render.
    //  使用接口，使内部逻辑更灵活。多实例对应多个Render;多实例对应1个render。
    protected TextureView mTextureView;
    protected TextureView mTextureView1;

    /**
     * 资源状态
     */
    protected volatile boolean mIsStopped = true;//stop系列方法执行
    /**
     * Set by the first start and left true by stop, so pause and resume check both this and
     * mIsStopped.
     */
    protected boolean mIsStarted = false;//当前是否start了
    protected boolean mIsPaused = false;//pause系列方法执行

    protected boolean mAudioEnabled;//是否开启音频

    /**
     * Current values; only keys present here can change through onPropertyChanged, and each key's
     * value class is fixed by its seed.
     */
    protected Map<String, Object> mPropertyValue;
    private PlayProperty mPlayProperty;

    protected int mFrameCount;

    protected int mCropMode = CROP_MODE_ALL;
    /**
     * Defaults to true; bindTextureView overwrites it with its second argument.
     */
    protected boolean mIsRealDualCameraDevice = true;
    protected RecordCallback mRecordCallback;//录制监听
    /**
     * addCaptureCallback filters duplicates, and release sets this list to null.
     */
    protected List<CaptureCallback> mCaptureCallbackList = new ArrayList<>();//截图监听列表，支持多个监听

    public Player() {
        // initProperty runs here, before subclass constructors, so a subclass can add keys to
        // mPropertyValue in its own constructor.
        initProperty();
    }

    public final boolean isStopped() {
        return mIsStopped;
    }

    public final boolean isPaused() {
        return mIsPaused;
    }

    /**
     * 在绑定SufaceView的时候,player会提供一个render.这是返回给用户的.
     */
    public RenderPipe bindSurfaceView(SurfaceView sfv) {
        // The base only remembers the view and returns null.
        mSurfaceView = sfv;
        return null;
    }

    public void bindTextureView(TextureView tv, boolean isDualCameraDevice) {
        mTextureView = tv;
        mIsRealDualCameraDevice = isDualCameraDevice;
    }

    public void bindTextureView1(TextureView tv) {
        mTextureView1 = tv;
    }

    public RenderPipe getCurrentRender() {
        // Throws unless bindSurfaceView was called; the base then returns null.
        if (mSurfaceView == null) {
            throw new IllegalArgumentException("Exec bindSurfaceView() before!");
        }
        return null;
    }

    public boolean start() {
        // Trace: a fresh player (stopped, not started) returns true, a second call returns false,
        // and after stop it returns true again, so callers start the pipeline only on true.
        boolean needStart = mIsStopped;
        mIsStopped = false;
        if (!mIsStarted) {
            mIsStarted = true;
            needStart = true;
        }
        return needStart;
    }

    public boolean pause() {
        // Only a started, unstopped, unpaused player can pause; any other state returns false and
        // changes nothing.
        if (mIsStarted && !mIsStopped && !mIsPaused) {
            mIsPaused = true;
            return true;
        }
        return false;
    }

    public boolean resume() {
        // Mirror of pause: only a started, unstopped, paused player resumes.
        if (mIsStarted && !mIsStopped && mIsPaused) {
            mIsPaused = false;
            return true;
        }
        return false;
    }

    public boolean stop() {
        if (mIsStarted && !mIsStopped) {
            // Clearing the pause flag here means a later start begins unpaused.
            mIsStopped = true;
            mIsPaused = false;
            return true;
        }
        return false;
    }

    public void release(boolean quickly) {
        // Drops views and listeners but leaves the run flags and the property table as they are.
        mSurfaceView = null;
        mTextureView = null;
        mTextureView1 = null;
        mOnPlayStateListener = null;
        mOnRenderedFirstFrameListener = null;
        mCaptureCallbackList = null;
        mRecordCallback = null;
        mFrameResultListener = null;
        mOnPlayErrorListener = null;
        mOnPlayCompletionListener = null;
        mOnVideoCallDeviceHangUpListener = null;
    }

    protected void initProperty() {
        mPropertyValue = new HashMap<>();
        mPropertyValue.put(PROP_SCREEN_ON, false);
        mPropertyValue.put(PROP_HARDWARE_ON, false);
        mPlayProperty = new PlayProperty();
        // Bridges PlayProperty to this player: commit lands in onPropertyChanged and get lands in
        // getProperty(key, index).
        mPlayProperty.setOnPropertyOperator(new PlayPropertyOperator() {
            @Override
            public void onPropertyChanged(Map<String, Object> map) {
                Player.this.onPropertyChanged(map);
            }

            @Override
            public Object get(String key, int index) {
                return Player.this.getProperty(key, index);
            }
        });
    }

    public PlayProperty getProperty() {
        return mPlayProperty;
    }

    public int getFrameCount() {
        return mFrameCount;
    }

    public abstract int getType();

    /**
     * 获取单个通道的播放速度（KB/s）
     * 对于直播、回放而言，播放器拉流时返回的码流速率。
     * 不同于自己计算返回的Bitrate（转换为Kb/s时与转换为kb/s时可能不相同，因为这是动态值，且有综合平均性）。
     * 对于HLS、本地文件，直接返回播放器的计算值
     */
    public abstract int getAllStreamSpeed();

    public boolean isAudioEnabled() {
        return mAudioEnabled;
    }

    /**
     * 是否开启音频，默认关闭
     */
    public void enableAudio(boolean enable) {
        mAudioEnabled = enable;
    }

    /**
     * 解码前的尺寸 比如 2560 * 1920
     */
    public abstract Size getFrameSize(int channel);

    public final void setOnPlayerStateListener(OnPlayStateListener listener) {
        this.mOnPlayStateListener = listener;
    }

    /**
     * 设置首帧回调
     */
    public final void setOnRenderedFirstFrameListener(OnRenderedFirstFrameListener listener) {
        this.mOnRenderedFirstFrameListener = listener;
    }

    public void setFrameResultListener(FrameResultListener frameResultListener) {
        this.mFrameResultListener = frameResultListener;
    }

    public void setOnPlayErrorListener(OnPlayErrorListener onPlayErrorListener) {
        this.mOnPlayErrorListener = onPlayErrorListener;
    }

    public void addCaptureCallback(CaptureCallback callback) {
        // Membership uses equals, so one callback object is notified once.
        if (!mCaptureCallbackList.contains(callback)) {
            mCaptureCallbackList.add(callback);
        }
    }

    public final void setRecordCallback(RecordCallback callback) {
        this.mRecordCallback = callback;
    }

    public void setOnPlayCompletionListener(OnPlayCompletionListener onPlayCompletionListener) {
        this.mOnPlayCompletionListener = onPlayCompletionListener;
    }

    public void setOnVideoCallDeviceHangUpListener(OnVideoCallDeviceHangUpListener onVideoCallDeviceHangUpListener) {
        this.mOnVideoCallDeviceHangUpListener = onVideoCallDeviceHangUpListener;
    }

    /**
     * @param channel  -1/全部通道 0/主通道
     * @param path     保存路径
     * @param delay    倒计时
     */
    public abstract void capture(String path, int channel, int delay);

    /**
     * @param channel  -1/全部通道 0/主通道
     * @param path     保存路径
     * @param delay    倒计时
     * @param rotation 旋转角度
     * @param bitRate  码流
     */
    public abstract void capture(String path, int channel, int delay, int rotation, int bitRate);

    /**
     * @param channel -1/全部通道 0/主通道
     * @param rotate  旋转角度
     * @param withAudio 录像是否包含音频
     */
    public abstract void startRecording(String path, int channel, boolean withAudio, Size outSize, int bitRate, float outScale, float rotate);

    /**
     * @param channel 录像通道，-1/所有
     * @param callback 是否回调{@link RecordCallback}
     */
    public abstract boolean stopRecording(int channel, boolean callback);

    /**
     * 获取录制时长
     *
     * @return 录制时长，单位s
     */
    public abstract int getRecordingDuration(int channel);

    /**
     * 是否正在录制 -1/所有
     */
    public abstract boolean isRecording(int channel);

    /**
     * 支持属性列表：
     * {@link Player#PROP_SCREEN_ON},
     * {@link Player#PROP_HARDWARE_ON}
     *
     * @param map 存储属性名及属性值
     */
    public void onPropertyChanged(Map<String, Object> map) {
        Set<String> keys = map.keySet();
        for (String key : keys) {
            Object value = mPropertyValue.get(key);
            // Keys not seeded in mPropertyValue are skipped silently.
            if (value == null) {
                continue;
            }

            Object left = map.get(key);
            // Exact class match: Boolean.TRUE for PROP_SCREEN_ON is stored, while the string
            // "true" throws; keys handled before the throw stay updated.
            if (value.getClass() != left.getClass()) {
                throw new IllegalArgumentException("value of " + key + " is illegal");
            }

            mPropertyValue.put(key, left);
        }
    }

    protected Object getProperty(String propName, int channel) {
        // The base ignores channel, so every channel sees the same value.
        return mPropertyValue.get(propName);
    }

    /**
     * 获取通道拼接方向
     *
     * @return 默认 CHANNEL_SPLICING_DIR_NONE
     */
    public int getChannelSplicingDir(int channel) {
        // 0 equals CHANNEL_SPLICING_DIR_NONE.
        return 0;
    }

    public int getCropMode() {
        return mCropMode;
    }

    /**
     * 设置播放布局类型，默认 CROP_MODE_ALL。
     */
    public void setCropMode(int cropMode) {
        // Not range-checked; any int is stored.
        mCropMode = cropMode;
    }
}
