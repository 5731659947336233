/*
 * Collects timing, load status and error details for one cloud recording playback session and
 * turns them into log fields. Callers mark the session and play starts once each. FirstPlotDur and
 * TimeLineDur take elapsed milliseconds from those marks and keep their first positive value.
 * CloudStatus is always logged, but timeline, load and first-frame fields appear only with cloud
 * enabled. verifySelf drops sessions that never started and carry no messages.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

import com.bravora.commonutils.utils.ANSConstant;

import java.util.ArrayList;
import java.util.List;

public class CloudPlotLogger extends CommonANSLogger implements CloudPlotCollector {

    // 开始时间, 单位 毫秒
    private long startTime;
    // 开始播放时间, 单位 毫秒
    private long startPlayTime;

    // 设备中是否正常录像
    private boolean mTFStatus;
    // 设备中是否开通云
    private boolean mCloudStatus;

    // 首帧画面出来的时长，全部画面加载出来时长
    private long FirstPlotDur;
    private long FirstPlotDurFull;

    // 首帧加载状态
    private boolean LoadStatus;
    // time line 加载完成时间
    private long TimeLineDur;

    // 错误信息数组
    private List<String> msg;

    @Override
    public void CloudStatus(boolean status) {
        mCloudStatus = status;
    }

    @Override
    public void TFStatus(boolean status) {
        mTFStatus = status;
    }

    @Override
    public void recordStartTime() {
        if (startTime <= 0) {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void recordStartPlayTime() {
        if (startPlayTime <= 0) {
            startPlayTime = System.currentTimeMillis();
        }
    }

    /**
     * The channel count is accepted but not recorded.
     */
    @Override
    public void ChannelCnt(int count) {
    }

    @Override
    public void FirstPlotDur() {
        if (FirstPlotDur <= 0) {
            // startPlayTime 2000 and first frame at 2600 give 600 ms. Later calls keep it while it
            // is positive.
            FirstPlotDur = System.currentTimeMillis() - startPlayTime;
        }
        if (FirstPlotDurFull <= 0) {
            FirstPlotDurFull = System.currentTimeMillis() - startTime;
        }
    }

    @Override
    public void LoadStatus(boolean status) {
        LoadStatus = status;
    }

    @Override
    public void TimeLineDur() {
        if (TimeLineDur <= 0) {
            TimeLineDur = System.currentTimeMillis() - startTime;
        }
    }

    @Override
    public void Msg(String msg) {
        if (this.msg == null) {
            this.msg = new ArrayList<>();
        }
        // Each call adds one entry converted through playbackErrorCode2Content, and any text is
        // accepted.
        this.msg.add(ANSConstant.playbackErrorCode2Content(msg));
    }

    @Override
    public void cloudPackageName(String name) {
        // Empty names are ignored, so an earlier non-empty name is kept.
        if (!TextUtils.isEmpty(name)) cloudPackageName = name;
    }

    private String cloudPackageName;

    /**
     * May add a user-exit entry to msg in place, so a later build sees it as an existing message.
     */
    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        // Logged in every build, unlike the fields gated below.
        put("CloudStatus", mCloudStatus);

        if (mCloudStatus) {
            // A TimeLineDur of -1 marks a timeline that never finished, and load status is then
            // omitted.
            if (TimeLineDur > 0) {
                put("TimeLineDur", TimeLineDur);
                if (LoadStatus) {
                    put("LoadStatus", "成功");
                    if (FirstPlotDur > 0) {
                        put("FirstPlotDur", FirstPlotDur);
                    }
                    if (FirstPlotDurFull > 0) {
                        put("FirstPlotDurFull", FirstPlotDurFull);
                    }
                } else {
                    put("LoadStatus", "失败");
                }
            } else {
                put("TimeLineDur", -1);
            }
            // With no successful load, no first frame and no message, the session is recorded as
            // ended by the user.
            if (!LoadStatus && FirstPlotDur <= 0) {
                if (msg == null || msg.isEmpty()) {
                    if (msg == null) {
                        msg = new ArrayList<>();
                    }
                    msg.add("用户主动退出");
                }
            }
        }

        // -1 whenever no full first frame was measured, including sessions without cloud.
        if (FirstPlotDurFull <= 0) {
            put("FirstPlotDurFull", -1);
        }

        if (!TextUtils.isEmpty(cloudPackageName)) {
            put("packagename", cloudPackageName);
        }

        // Msg is sent only when loading did not succeed.
        if (msg != null && !msg.isEmpty() && !LoadStatus) {
            put("Msg", msg);
        }
    }

    @Override
    protected boolean verifySelf() {
        //  startTime 只由 recordStartTime 赋值, 重复赋值是不会生效的
        if (startTime <= 0) {
            // 没播放机会，或者是用户直接没机会打开，那么这些无效数据就不记录了。
            if (msg == null || msg.isEmpty()) {
                // No start mark and no messages means nothing worth sending.
                return false;
            }
        }
        return true;
    }

    @Override
    public String getSource() {
        return "CloudPlot";
    }
}
