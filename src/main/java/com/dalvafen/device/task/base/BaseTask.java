/*
 * Runs one asynchronous step with an optional delayed start, a timeout timer and retries, all
 * scheduled on a main-looper handler. exec() validates arguments through onTaskInit, appends a new
 * ExecuteInfo and posts the start. Subclasses report back through requestComplete, requestError or
 * requestTimeout, which either end the run or restart it through requestRestart. A generation
 * counter is bumped on every exec, restart, stop, skip, release and finish, so a start callback
 * that is already posted drops out once its run is over. Time spent in each round is added to the
 * current ExecuteInfo.
 */
package com.dalvafen.device.task.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.task.ExecuteInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.bravora.commonutils.log.JALog;

import java.util.ArrayList;
import java.util.List;

/**
 * 配网任务基类
 * <p>
 * exec() 先调用 onTaskInit() 检查参数，通过后延时 delay 毫秒调用 onTaskStart()；
 * 超时时长大于 0 时启动超时定时器，到时调用 onTaskTimeout()。
 * 子类通过 requestComplete()/requestError()/requestTimeout() 把结果交给回调，
 * 回调的 onTaskTimeout() 返回 false 表示继续，任务会重新开始。
 */
public abstract class BaseTask {

    private static final String TAG = "BaseTask";

    protected Context mContext;
    /**
     * 任务是否在运行（含延时等待启动的时间）
     */
    protected volatile boolean mIsRunning;
    /**
     * 子类发送数据用的线程
     */
    protected Thread mThread;

    private DeviceSetupTag mTag;
    /**
     * Zero or a negative value disables the timeout timer.
     */
    private final int mTimeoutDuration;
    private OnTaskChangedListener mCallback;
    private final Handler mTaskHandler;
    private final List<ExecuteInfo> mExecInfoList;
    private ExecuteInfo mCurrentExecInfo;
    /**
     * Returned by getState. exec resets it to DEFAULT and skip sets SKIP; otherwise only
     * subclasses change it, through updateState.
     */
    private Enum mState;
    /**
     * 本次执行开始的时间，重试时不重置，用于计算总耗时
     */
    private long mExecStartTime;
    /**
     * 本轮（含重试）开始的时间，用于记录单次耗时
     */
    private long mRoundStartTime;
    /**
     * 每次 exec/stop 加 1，用于作废已投递的启动或超时回调
     */
    private int mGeneration;

    /**
     * Checks mIsRunning, so a tick that fires after the run has ended does nothing.
     */
    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                JALog.i(TAG, "task timeout: " + mTag);
                onTaskTimeout();
            }
        }
    };

    public BaseTask(Context context, DeviceSetupTag tag, int timeoutDuration) {
        mContext = context;
        mTag = tag;
        mTimeoutDuration = timeoutDuration;
        // All scheduling, including delayed starts, retries and the timeout, goes through the main
        // looper, so onTaskStart and onTaskTimeout run on the main thread.
        mTaskHandler = new Handler(Looper.getMainLooper());
        mExecInfoList = new ArrayList<>();
        mIsRunning = false;
    }

    /**
     * 初始化任务参数
     *
     * @return false 参数不正确，任务不会启动
     */
    protected abstract boolean onTaskInit(Object... args);

    /**
     * 任务开始（首次开始和每次重试都会调用）
     */
    protected abstract void onTaskStart();

    /**
     * 任务被停止
     */
    protected abstract void onTaskStop();

    /**
     * 超时定时器到时，子类决定如何上报
     */
    protected void onTaskTimeout() {
        JALog.i(TAG, "onTaskTimeout: " + mTag + ", cost " + getCostTime());
    }

    /**
     * @return true 停止任务时同时取消已投递的延时重启
     */
    protected boolean cancelDelay() {
        // When this returns true, requestStop clears every pending post on mTaskHandler, including
        // the start of a delayed restart. When it returns false, those posts stay queued and only
        // the generation check discards them.
        return false;
    }

    /**
     * 执行任务
     *
     * @param delay 延时启动时间
     * @param args  任务参数
     * @return 参数检查是否通过
     */
    public boolean exec(long delay, Object... args) {
        // Running exec on a task that is already running stops the old run first, so onTaskStop is
        // called before the new arguments are parsed.
        if (mIsRunning) {
            requestStop();
        }
        boolean init;
        try {
            // A throwing onTaskInit counts as a failed check. A null varargs array becomes an
            // empty one, so subclasses can always read args.length.
            init = onTaskInit(args == null ? new Object[0] : args);
        } catch (Exception e) {
            e.printStackTrace();
            init = false;
        }
        // A failed check returns without setting mIsRunning, so a run that was stopped above stays
        // stopped.
        if (!init) {
            JALog.i(TAG, "exec: init failed " + mTag);
            return false;
        }
        mGeneration++;
        mIsRunning = true;
        mExecStartTime = System.currentTimeMillis();
        mCurrentExecInfo = new ExecuteInfo(mTag, TaskStateHelper.COMMON.DEFAULT);
        // Each exec appends a new record. The list keeps the history of earlier runs, and nothing
        // in this class clears it.
        mExecInfoList.add(mCurrentExecInfo);
        mState = TaskStateHelper.COMMON.DEFAULT;
        postStart(delay);
        return true;
    }

    private void postStart(long delay) {
        // The generation is captured when the start is posted. Any later exec, restart, stop,
        // skip, release or finish bumps mGeneration, so this start runs only if none of those
        // happened in between.
        final int generation = mGeneration;
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (!mIsRunning || generation != mGeneration) {
                    return;
                }
                // The round start time feeds recordCost. The timeout is re-armed for every round,
                // so each retry gets the full timeout duration again.
                mRoundStartTime = System.currentTimeMillis();
                mTaskHandler.removeCallbacks(mTimeoutRunnable);
                if (mTimeoutDuration > 0) {
                    mTaskHandler.postDelayed(mTimeoutRunnable, mTimeoutDuration);
                }
                onTaskStart();
            }
        };
        if (delay > 0) {
            mTaskHandler.postDelayed(start, delay);
        } else {
            mTaskHandler.post(start);
        }
    }

    /**
     * 延时后重新开始任务（不重新初始化参数）
     */
    protected void requestRestart(long delay) {
        if (!mIsRunning) {
            return;
        }
        // The time of the round so far is recorded before the next round is scheduled, and the
        // bumped generation voids any start still queued from the earlier round.
        mTaskHandler.removeCallbacks(mTimeoutRunnable);
        recordCost();
        mGeneration++;
        postStart(delay);
    }

    /**
     * 停止任务
     */
    public void requestStop() {
        mTaskHandler.removeCallbacks(mTimeoutRunnable);
        if (cancelDelay()) {
            mTaskHandler.removeCallbacksAndMessages(null);
        }
        // The previous value decides whether recordCost and onTaskStop run, so stopping an idle
        // task only bumps the generation.
        boolean running = mIsRunning;
        // Cleared first: what onTaskStop() reports after a stop is not passed on.
        mIsRunning = false;
        mGeneration++;
        if (running) {
            recordCost();
            onTaskStop();
        }
    }

    /**
     * 跳过任务，不回调
     */
    public void skip() {
        // Unlike requestStop, skip neither calls onTaskStop nor records time, and it adds a
        // separate SKIP record instead of updating the current one.
        mTaskHandler.removeCallbacks(mTimeoutRunnable);
        mIsRunning = false;
        mGeneration++;
        mState = TaskStateHelper.COMMON.SKIP;
        mExecInfoList.add(new ExecuteInfo(mTag, TaskStateHelper.COMMON.SKIP));
    }

    /**
     * 释放资源
     */
    public void release() {
        // Drops every pending post, including results that worker threads forwarded to the main
        // thread, so those never reach the callback.
        mTaskHandler.removeCallbacksAndMessages(null);
        mIsRunning = false;
        mGeneration++;
    }

    /**
     * 任务有结果
     *
     * @param data   结果
     * @param finish true 任务结束
     */
    protected void requestComplete(final Object data, final boolean finish) {
        // Results from network or socket threads reach the listener (the screens) on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mTaskHandler.post(new Runnable() {
                @Override
                public void run() {
                    requestComplete(data, finish);
                }
            });
            return;
        }
        // Results that arrive after a stop, finish, skip or release are dropped.
        if (!mIsRunning) {
            return;
        }
        if (finish) {
            // finishTask runs before the callback, so a listener that calls exec again from inside
            // the callback finds the task already stopped.
            finishTask();
        }
        if (mCallback != null) {
            mCallback.onTaskChanged(mTag, data, finish);
        }
    }

    /**
     * 任务出错，任务结束
     */
    protected void requestError(final Object data) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mTaskHandler.post(new Runnable() {
                @Override
                public void run() {
                    requestError(data);
                }
            });
            return;
        }
        if (!mIsRunning) {
            return;
        }
        finishTask();
        if (mCallback != null) {
            mCallback.onTaskError(mTag, data);
        }
    }

    /**
     * 上报超时，回调返回 false 时延时 delay 毫秒重新开始
     */
    protected void requestTimeout(Object data, long delay) {
        // Unlike requestComplete and requestError, this does not hop to the main thread.
        // TaskConnectDevice and TaskScanLanDevice call it from onTaskTimeout, which already runs
        // on the main looper.
        if (!mIsRunning) {
            return;
        }
        mTaskHandler.removeCallbacks(mTimeoutRunnable);
        int generation = mGeneration;
        // Without a listener the run is finished, never retried.
        boolean stop = true;
        if (mCallback != null) {
            stop = mCallback.onTaskTimeout(mTag, data, getCostTime());
        }
        // The listener may have stopped or re-run the task meanwhile.
        if (!mIsRunning || generation != mGeneration) {
            return;
        }
        if (stop) {
            finishTask();
        } else {
            // When the listener returns false, for example with a delay of 1000, the round's time
            // is recorded and onTaskStart is called again after 1 s, without onTaskInit running
            // again.
            requestRestart(delay);
        }
    }

    /**
     * 上报超时
     *
     * @param retry true 回调返回 false 时立即重新开始，false 只上报，任务结束
     */
    protected void requestTimeout(Object data, boolean retry) {
        if (!mIsRunning) {
            return;
        }
        mTaskHandler.removeCallbacks(mTimeoutRunnable);
        int generation = mGeneration;
        boolean stop = true;
        if (mCallback != null) {
            stop = mCallback.onTaskTimeout(mTag, data, getCostTime());
        }
        // The listener may have stopped or re-run the task meanwhile.
        if (!mIsRunning || generation != mGeneration) {
            return;
        }
        // A retry needs both the listener returning false and retry being true. Every other
        // combination ends the run.
        if (!stop && retry) {
            requestRestart(0);
        } else {
            finishTask();
        }
    }

    private void finishTask() {
        mTaskHandler.removeCallbacks(mTimeoutRunnable);
        recordCost();
        mIsRunning = false;
        mGeneration++;
    }

    private void recordCost() {
        // mRoundStartTime is zeroed after recording, so a second call in the same round, such as a
        // stop after a finish, adds nothing. It is also 0 while a delayed start has not fired,
        // which makes that wait uncounted.
        if (mCurrentExecInfo != null && mRoundStartTime > 0) {
            mCurrentExecInfo.addCostTime(System.currentTimeMillis() - mRoundStartTime);
            mRoundStartTime = 0;
        }
    }

    private long getCostTime() {
        // Measured from exec, so it includes the initial delay and every retry. For example, with
        // exec at t=0 and a timeout reported at t=30000 after two restarts, it returns 30000.
        if (mExecStartTime <= 0) {
            return 0L;
        }
        return System.currentTimeMillis() - mExecStartTime;
    }

    /**
     * 更新任务状态
     */
    protected void updateState(Enum state) {
        mState = state;
        if (mCurrentExecInfo != null) {
            mCurrentExecInfo.setState(state);
        }
    }

    public Enum getState() {
        return mState;
    }

    public List<ExecuteInfo> getExecInfo() {
        // Returns the list field itself, so callers see records added later.
        return mExecInfoList;
    }

    public DeviceSetupTag getTag() {
        return mTag;
    }

    public void setTag(DeviceSetupTag tag) {
        // The new tag is also applied to the current record, but earlier records keep their old
        // tag.
        mTag = tag;
        if (mCurrentExecInfo != null) {
            mCurrentExecInfo.setTag(tag);
        }
    }

    public void setCallback(OnTaskChangedListener callback) {
        mCallback = callback;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    public long getTimeoutDuration() {
        return mTimeoutDuration;
    }
}
