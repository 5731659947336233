/*
 * Base for players fed by a MonitorDevice. It requires a device at construction and refuses to
 * start once release has unbound it. On release it detaches itself from the device before the base
 * class drops its views. It also keeps per-channel frame sizes, the replay mode and a reuse
 * counter that lets several users share one instance until the last lets it go.
 */
package com.dalvafen.bussiness.player;

import android.util.SparseArray;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.bravora.commonutils.pojo.Size;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class DevicePlayer extends Player {
    public static final String PROP_STREAM_STATE = "PROP_STREAM_STATE";
    public static final String PROP_PLAYBACK_STATE = "PROP_PLAYBACK_STATE";
    public static final String PROP_CHANNEL = "PROP_CHANNEL";
    public static final String PROP_PLAYBACK_TIME = "PROP_PLAYBACK_TIME";
    public static final String PROP_PLAYBACK_LOCAL_TIME = "PROP_PLAYBACK_LOCAL_TIME";
    public static final String PROP_STREAM_TYPE = "PROP_STREAM_TYPE";
    public static final String PROP_STREAM_MODE = "PROP_STREAM_MODE";

    public static final int REPLAY_MODE_NORMAL = 0;
    public static final int REPLAY_MODE_FAST = 1;

    public static final int FIRST_FRAME_TYPE_LIVE = 0;//直播、录像首帧
    public static final int FIRST_FRAME_TYPE_CLOUD = 1;//云录首帧
    public static final int FIRST_FRAME_TYPE_OTHER = 2;//其他首帧

    public static final int ERR_FAILED = -10;//失败

    public static final int ERR_STREAM_OVER_10_MINUTES = -240;
    public static final int ERR_ACTIVECLOSE = -120; //客户端主动关闭流
    public static final int ERR_CACHE_FAILED = -140; //缓存失败
    public static final int ERR_NOFLOW = -130; //流量不足

    public static final int ERR_FAILED_OFFLINE = -150; //离线失败
    public static final int ERR_LTE_CARD_STATE_DEACTIVATE = -160; //网络卡状态——未激活
    public static final int ERR_LTE_CARD_STATE_EXPIRED = -170; //网络卡状态——过期
    public static final int ERR_LTE_CARD_LIMIT_OTHER = -180; //余量超限或其他
    public static final int ERR_LTE_FLOW_PACKAGE_EXCEPTION = -190; //套餐待续费
    public static final int ERR_LTE_CARD_ON_TRAIL_CNT_STOP = -200; //网络卡状态——试用次数用完
    public static final int ERR_LTE_CARD_ON_TRAIL_DAY_STOP = -210; //网络卡状态——试用时间到期
    public static final int ERR_LTE_CARD_ON_TRAIL_CNT_TIME_OUT = -220; //网络卡状态——试用次数时间都用完
    public static final int ERR_LTE_CARD_STATE_EXCEPTION = -230; //网络卡状态异常

    public static final int ERR_TIMEOUT = -110;//超时
    public static final int ERR_EXPIRED = -100;//过期
    public static final int ERR_BATTERY_5_LESS = -90;//手机电量低于5%

    public static final int ERR_DORMANCY = -60;//休眠
    public static final int ERR_BROKEN = -70;//断流
    public static final int ERR_DISCONNECTED = -50;//设备离线
    public static final int ERR_STREAM_DISABLED = -40; //流量限制
    public static final int ERR_CONNECTION_FULL = -30;//客户端连接达到上限
    public static final int ERR_AUTH_FAILED = -20;//鉴权失败

    protected MonitorDevice mMonitorDevice;
    /**
     * Static, so one render table is shared by every player instance.
     */
    protected static SparseArray<Object> sRenders = new SparseArray<Object>();
    protected int mAudioSampleRate = -1;

    /**
     * Keyed by channel number; getFrameSize yields null for a channel never stored.
     */
    protected final SparseArray<Size> mFrameSizes;//解码前的宽高

    /**
     * Per-instance reference count: the constructor bumps it from 0 to 1 and reuse adds one per
     * extra user.
     */
    private final AtomicInteger mLockNum = new AtomicInteger(0);
    /**
     * Baseline count; shouldRelease allows release only once the counter is back at this value.
     */
    private int mCreatedLockNum;//初始化时，mLockNum值

    protected int mCurrentReplayMode = REPLAY_MODE_NORMAL;

    public DevicePlayer(MonitorDevice device) {
        if (device == null) {
            throw new IllegalArgumentException("device is null!");
        }
        mMonitorDevice = device;
        mFrameSizes = new SparseArray<>();
        mCreatedLockNum = mLockNum.incrementAndGet();
    }

    @Override
    public void release(boolean quickly) {
        if (mMonitorDevice != null) {
            // Uses mSurfaceView's hash as the key, so this must run before super.release clears
            // mSurfaceView.
            mMonitorDevice.detachPlayer(mSurfaceView.hashCode(), this);
            mMonitorDevice = null;
        }
        super.release(quickly);
    }

    @Override
    public boolean start() {
        boolean needStart = super.start();
        // After release nulls the device, a start that the base class reports as needed throws
        // instead of running with no source.
        if (needStart && mMonitorDevice == null) {
            throw new IllegalStateException("device not bind!");
        }
        return needStart;
    }

    @Override
    public Size getFrameSize(int channelNum) {
        return mFrameSizes.get(channelNum);
    }

    public void reuse() {
        mLockNum.incrementAndGet();
    }

    /**
     * 判断player是否可以被释放
     */
    protected boolean shouldRelease() {
        // E.g. created (1), then reuse twice (3): the first two calls step down to 2 and 1 and
        // return false, and the third returns true.
        if (mCreatedLockNum != mLockNum.get()) {
            mLockNum.decrementAndGet();
            return false;
        }
        return true;
    }

    public void setReplayMode(int mode) {
        // Any value other than normal or fast is ignored and the current mode is kept.
        if (mode == REPLAY_MODE_NORMAL || mode == REPLAY_MODE_FAST) {
            mCurrentReplayMode = mode;
        }
    }

    public int getCurrentReplayMode() {
        return mCurrentReplayMode;
    }

    public boolean isHardwareOn() {
        return false;
    }

    public boolean isPlaying(int channel) {
        // Default treats every channel as playing; the method is overridable.
        return true;
    }
}
