/*
 * Sends a format command to a device's TF card, then polls the card's status on a worker thread
 * until it can report success, failure or a timeout through OnCheckStatusResult. forceFormatTFCard
 * first builds a held status-query session whose listener records the latest status, the time it
 * arrived and whether it reads "ok". doFormat then commits the format command, and only when that
 * command succeeds does checkTFCardStatus start the polling thread. The thread re-commits the
 * query session every few seconds and reads the fields the listener writes, so those fields are
 * shared between threads. forceStop silences the listener and ends the thread.
 */
package com.bravora.modulemain.utils;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulemain.ModuleMain;

/**
 * 强制格式化TF卡工具
 */
public class TFCardForceFormatTool {

    private static final String TAG = TFCardForceFormatTool.class.getSimpleName();
    /**
     * Overall polling limit: 180 * 1000 ms is three minutes, measured from the moment the polling
     * thread starts.
     */
    private static final long MAX_QUERY_TIME_IN_MILLS = 180 * 1000;

    /**
     * At most one polling thread exists at a time. Each exit path clears this only if it still
     * points at the exiting thread, so a newer thread is never dropped.
     */
    private Thread mQueryThread = null;
    private int mChannel;
    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;

    /**
     * Last status reported by the device, seeded from the device options in the constructor and
     * rewritten by the query session listener.
     */
    private String mCurrentTFStatus;
    private boolean mIsFormatOver;
    /**
     * Uptime of the last successful status reply, used by the poller to detect 30 seconds without
     * an update.
     */
    private long mUpdateStatusInMillis;
    private GetOptionSession getTFStatusSession;
    private OnCheckStatusResult onCheckStatusResultListener;

    public TFCardForceFormatTool(DeviceWrapper wrapper, int channel) {
        mChannel = channel;
        mWrapper = wrapper;
        mDevice = wrapper.getDevice();
        // Seeds the status so the poller has a starting baseline before any query reply arrives.
        mCurrentTFStatus = mDevice.getOptions().getTFCardStatus();
    }

    /**
     * Clears the listener first so no result is reported after stopping, and marks the format as
     * over. Interrupting the thread ends it either at the loop check or in the sleep's catch.
     */
    public void forceStop() {
        onCheckStatusResultListener = null;
        mIsFormatOver = true;
        if (mQueryThread != null) {
            if (mQueryThread.isAlive()) {
                mQueryThread.interrupt();
            }
            mQueryThread = null;
        }
    }

    public boolean forceFormatTFCard() {
        return forceFormatTFCard(false);
    }

    /**
     * isException only decides whether a successful result also sends the local
     * DEVICE_OPTION_CHANGED broadcast. The query session is built once and kept, so repeated calls
     * reuse it, and it always exists before the poller can commit it.
     */
    public boolean forceFormatTFCard(boolean isException) {
        if (getTFStatusSession == null) {
            getTFStatusSession = mDevice.getOptions().newGetSession().usePassword().appendTFCardManager(false).holdSession()
                    .addListener((device, ret, errType, module) -> {
                        // Only successful replies update the status. Failed queries leave the
                        // timestamp unchanged, which is what lets the 30-second no-update check
                        // fire.
                        if (ret == 0) {
                            mUpdateStatusInMillis = SystemClock.uptimeMillis();
                            mCurrentTFStatus = device.getOptions().getTFCardStatus();
                            mIsFormatOver = "ok".equals(mCurrentTFStatus);
                        }
                    });
        }
        return doFormat(isException);
    }

    /**
     * Returns whether the command was submitted (commit returned 0). The actual outcome arrives
     * later through the listener, and a failed command reports (false, false) without polling.
     */
    private boolean doFormat(boolean isException) {
        //格式化命令提交成功后，需要查询SD卡状态确认是否已经格式化成功
        int ret = mDevice.getOptions()
                .newSetSession()
                .closeAfterFinish()
                .usePassword()
                .formatTFCard()
                .addListener((device, result, errTypes, module) -> {
                    if (result == 0) {
                        checkTFCardStatus(isException);
                    } else {
                        if(onCheckStatusResultListener != null) {
                            onCheckStatusResultListener.onResult(false, false);
                        }
                    }
                })
                .commit();
        return ret == 0;
    }

    /**
     * 轮询SD卡状态，确认格式化结果
     */
    private void checkTFCardStatus(boolean isException) {
        // Both fields are reset even when a thread already runs. In that case the running thread
        // keeps going with the fresh values and no new thread starts.
        mIsFormatOver = false;  // 默认未格式化完成
        mUpdateStatusInMillis = SystemClock.uptimeMillis();

        if (mQueryThread == null) {
            mQueryThread = new Thread() {
                // Counts consecutive one-second passes in which the status stayed equal to the
                // baseline.
                private int mTfCardStatusRepeatCount;

                @Override
                public void run() {
                    // Baseline status captured when the thread starts. Timestamps in this loop use
                    // wall-clock time, while the update time uses uptime.
                    String currentTfCardStatus = mCurrentTFStatus;
                    long currentTimeInMills = System.currentTimeMillis();
                    long checkTime = currentTimeInMills;
                    while (!isInterrupted()) {
                        long checkTime2 = System.currentTimeMillis();
                        // A missing card is tolerated only for the first 10 seconds of polling;
                        // after that the result is (false, false).
                        if ("no_tfcard".equals(mCurrentTFStatus)) {
                            if (checkTime2 - currentTimeInMills > 10 * 1000) {
                                //无SD卡状态超过10秒，取消查询
                                if(onCheckStatusResultListener != null) {
                                    onCheckStatusResultListener.onResult(false, false);
                                }
                                if (mQueryThread == this) mQueryThread = null;
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(currentTfCardStatus)) {
                            if (currentTfCardStatus.equals(mCurrentTFStatus)) {
                                // About 31 passes of roughly one second with an unchanged status
                                // end polling with (false, false).
                                if (++mTfCardStatusRepeatCount > 30) {
                                    if(onCheckStatusResultListener != null) {
                                        onCheckStatusResultListener.onResult(false, false);
                                    }
                                    if (mQueryThread == this) mQueryThread = null;
                                    return;
                                }
                            } else {
                                mTfCardStatusRepeatCount = 0;
                                // "formatting" never becomes the baseline, so while the device
                                // keeps reporting it, the counter is reset on each pass and cannot
                                // reach the limit.
                                if (!"formatting".equals(mCurrentTFStatus)) {
                                    currentTfCardStatus = mCurrentTFStatus;
                                }
                            }
                        }
                        // Math.abs makes a backwards wall-clock jump count as elapsed time rather
                        // than as a negative value.
                        long total = Math.abs(System.currentTimeMillis() - currentTimeInMills);
                        if (total >= MAX_QUERY_TIME_IN_MILLS) {
                            //查询超过3分钟的时间，认为当前设备超时
                            if(onCheckStatusResultListener != null) {
                                // Reports what the last reply said: true only if a reply showed
                                // "ok" before the limit.
                                onCheckStatusResultListener.onResult(mIsFormatOver, false);
                            }
                            if (mQueryThread == this) mQueryThread = null;
                            return;
                        } else {
                            // Status decisions and queries happen once per more than 5 seconds,
                            // while the loop itself wakes every second. For example, the passes at
                            // 1 s through 5 s skip this, and the pass at about 6 s acts.
                            if (checkTime2 - checkTime > 5000) {
                                checkTime = checkTime2;
                                if (mIsFormatOver) {
                                    if(onCheckStatusResultListener != null) {
                                        // The reported result is read from the status string, not
                                        // from the flag.
                                        onCheckStatusResultListener.onResult("ok".equals(mCurrentTFStatus), false);
                                    }

                                    if (isException) {
                                        Intent intent = new Intent("DEVICE_OPTION_CHANGED");
                                        intent.putExtra("OPTION_TYPE", 8);
                                        intent.putExtra("uid_key", mWrapper.getUID());
                                        LocalBroadcastManager.getInstance(ModuleMain.getInstance().getAppContext()).sendBroadcast(intent);
                                    }

                                    if (mQueryThread == this) mQueryThread = null;
                                    return;
                                } else {
                                    // Reports a timeout (false, true) when no successful reply has
                                    // arrived for 30 seconds of uptime; otherwise it sends another
                                    // status query.
                                    if ((SystemClock.uptimeMillis() - mUpdateStatusInMillis) >= 30 * 1000) {
                                        //超过30秒未收到状态更新
                                        if(onCheckStatusResultListener != null) {
                                            onCheckStatusResultListener.onResult(false, true);
                                        }
                                        if (mQueryThread == this) mQueryThread = null;
                                        return;
                                    } else {
                                        getTFStatusSession.commit();
                                    }
                                }
                            }
                        }

                        try {
                            // Sets a one-second pace for every loop pass. An interrupt while
                            // sleeping ends polling without a result.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            //线程被中断，直接退出查询
                            if (mQueryThread == this) mQueryThread = null;
                            return;
                        }
                    }
                    if (mQueryThread == this) mQueryThread = null;
                }
            };
            mQueryThread.start();
        }
    }

    /**
     * result tells whether the card ended in the "ok" state. timeout is true only for the
     * 30-second no-reply case.
     */
    public interface OnCheckStatusResult {
        void onResult(boolean result, boolean timeout);
    }

    /**
     * Every outcome decided during polling is delivered on the polling thread, so implementations
     * must not assume the main thread.
     */
    public void setOnCheckStatusResultListener(OnCheckStatusResult listener) {
        onCheckStatusResultListener = listener;
    }
}
