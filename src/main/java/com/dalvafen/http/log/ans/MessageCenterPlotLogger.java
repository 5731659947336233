/*
 * Keeps one shared logger per alarm-message playback: get creates it lazily under the class lock,
 * and clean drops it so the next get starts from zero. Callers mark the start once, record card
 * and cloud status and load results, mark when each source's picture arrives, and add error texts.
 * beforeGenContent turns these into keys, and verifySelf returns false until recordStartTime has
 * run.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Playback log of an alarm message: which sources (card, cloud) loaded, how long they took and
 * the errors met. One instance per message, reached through get(); clean() starts the next.
 */
public class MessageCenterPlotLogger extends CommonANSLogger {

    private static MessageCenterPlotLogger sInstance;

    public static synchronized MessageCenterPlotLogger get() {
        if (sInstance == null) {
            sInstance = new MessageCenterPlotLogger();
        }
        return sInstance;
    }

    public static synchronized void clean() {
        sInstance = null;
    }

    private long startTime;
    private Boolean mTFStatus;
    private Boolean mCloudStatus;
    private Boolean mCardLoad;
    private Boolean mCloudLoad;
    private long mTFLD;
    private long mCloudLD;
    private List<String> msg;

    public void recordStartTime() {
        // Only the first call counts; later calls keep the original start, so durations are
        // measured from it.
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
    }

    public void TFStatus(boolean status) {
        mTFStatus = status;
    }

    public void CloudStatus(boolean status) {
        mCloudStatus = status;
    }

    public void cardLoadStatus(boolean status) {
        mCardLoad = status;
    }

    public void cloudLoadStatus(boolean status) {
        mCloudLoad = status;
    }

    /**
     * Time from the start to the card picture.
     */
    public void TFLD() {
        // Recorded once, and only after a start. With a start at 10,000 ms and the card picture at
        // 10,800 ms, TFLD becomes 800, and later calls leave it unchanged.
        if (mTFLD <= 0 && startTime > 0) {
            mTFLD = System.currentTimeMillis() - startTime;
        }
    }

    /**
     * Time from the start to the cloud picture.
     */
    public void CloudLD() {
        if (mCloudLD <= 0 && startTime > 0) {
            mCloudLD = System.currentTimeMillis() - startTime;
        }
    }

    @Override
    public void Msg(String msg) {
        // Null or empty texts are dropped; the list is created when the first real message
        // arrives.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (this.msg == null) {
            this.msg = new ArrayList<>();
        }
        this.msg.add(msg);
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        if (mTFStatus != null) {
            put("TFStatus", mTFStatus);
        }
        if (mCloudStatus != null) {
            put("CloudStatus", mCloudStatus);
        }
        if (mCardLoad != null) {
            // Sent as a Chinese success or failure label rather than as a boolean.
            put("TFLoadStatus", mCardLoad ? "成功" : "失败");
        }
        if (mCloudLoad != null) {
            put("CloudLoadStatus", mCloudLoad ? "成功" : "失败");
        }
        // A duration that was never recorded is sent as -1.
        put("TFLD", mTFLD > 0 ? mTFLD : -1);
        put("CloudLD", mCloudLD > 0 ? mCloudLD : -1);
        if (msg != null && !msg.isEmpty()) {
            put("Msg", msg);
        }
    }

    @Override
    protected boolean verifySelf() {
        return startTime > 0;
    }

    @Override
    public String getSource() {
        return "MessageCenterPlot";
    }
}
