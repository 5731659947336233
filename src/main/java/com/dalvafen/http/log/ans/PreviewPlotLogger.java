/*
 * Keeps one shared logger per live preview session, created lazily by get and discarded by clean.
 * The caller marks the start once and records the first-picture duration, the load result, error
 * codes and, when allowed, signal facts. beforeGenContent then writes these into the log content,
 * and verifySelf returns false until a start time exists.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

import com.bravora.commonutils.utils.ANSConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Live preview log of one play session: first-frame time, load result, errors and the signal
 * facts. One instance per session, reached through get(); clean() starts the next session.
 */
public class PreviewPlotLogger extends CommonANSLogger {

    private static PreviewPlotLogger sInstance;

    public static synchronized PreviewPlotLogger get() {
        if (sInstance == null) {
            sInstance = new PreviewPlotLogger();
        }
        return sInstance;
    }

    public static synchronized void clean() {
        sInstance = null;
    }

    private long startTime;
    private long FirstPlotDur;
    private boolean LoadStatus;
    private List<String> msg;
    private boolean canUploadSignalAbout;
    private Boolean is4G;
    private Integer dbm;
    private int clickCnt;
    private String signalMsg;

    public void recordStartTime() {
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
    }

    public void FirstPlotDur() {
        // Recorded once and measured from the first recordStartTime: a start at 5,000 ms and a
        // call at 6,200 ms give 1,200.
        if (FirstPlotDur <= 0 && startTime > 0) {
            FirstPlotDur = System.currentTimeMillis() - startTime;
        }
    }

    public void LoadStatus(boolean status) {
        LoadStatus = status;
    }

    @Override
    public void Msg(String msg) {
        // Empty texts and the literal text "null" are ignored; every other text is converted
        // through ANSConstant.playbackErrorCode2Content before it is kept.
        if (TextUtils.isEmpty(msg) || "null".equals(msg)) {
            return;
        }
        if (this.msg == null) {
            this.msg = new ArrayList<>();
        }
        this.msg.add(ANSConstant.playbackErrorCode2Content(msg));
    }

    public void canUpLoadSignalAbout(boolean can) {
        canUploadSignalAbout = can;
    }

    public void AcceSigType(boolean is4G, Integer dbm) {
        this.is4G = is4G;
        this.dbm = dbm;
    }

    public void Clickbtn(int count) {
        clickCnt = count;
    }

    public void signalmsg(String msg) {
        signalMsg = msg;
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        put("LoadStatus", LoadStatus ? "成功" : "失败");
        put("FirstPlotDur", FirstPlotDur > 0 ? FirstPlotDur : -1);
        // A failed load with no recorded message gets a fixed Chinese text saying the user exited,
        // so every failure carries a reason.
        if (!LoadStatus && (msg == null || msg.isEmpty())) {
            msg = new ArrayList<>();
            msg.add("用户主动退出");
        }
        // Messages are sent only for a failed load; after a successful load, any collected
        // messages are left out of the content.
        if (msg != null && !msg.isEmpty() && !LoadStatus) {
            put("Msg", msg);
        }
        // The signal fields are sent only after canUpLoadSignalAbout(true). clickCnt is then
        // always sent, as 0 if it was never set.
        if (canUploadSignalAbout) {
            if (is4G != null) {
                put("AcceSigType", is4G ? "4G" : "WIFI");
            }
            if (dbm != null) {
                put("dbm", dbm);
            }
            put("Clickbtn", clickCnt);
            if (!TextUtils.isEmpty(signalMsg)) {
                put("signalmsg", signalMsg);
            }
        }
    }

    @Override
    protected boolean verifySelf() {
        return startTime > 0;
    }

    @Override
    public String getSource() {
        return "PreviewPlot";
    }
}
