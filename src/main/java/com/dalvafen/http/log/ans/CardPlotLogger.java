/*
 * Collects timing, status and error details for one session that plays recordings from the
 * device's storage card, then turns them into log fields. Callers mark the session start and play
 * start once each. FirstPlotDur and TimeLineDur measure elapsed milliseconds from those marks and
 * keep their first positive value. Signal readings, hints and error texts build up in lists.
 * beforeGenContent chooses fields from card status, load outcome and whether signal fields may be
 * reported. verifySelf drops sessions that never started and carry no messages.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

import com.bravora.commonutils.utils.ANSConstant;

import java.util.ArrayList;
import java.util.List;

public class CardPlotLogger extends CommonANSLogger implements CardPlotCollector{

        // 开始时间, 单位 毫秒
    private long startTime;
        // 开始播放时间, 单位 毫秒
    private long startPlayTime;

        // 设备中是否正常录像
    private boolean hasKnowTFCardStatus;
    /**
     * Meaningful only after TFStatus sets hasKnowTFCardStatus. Until then, neither TFStatus nor
     * the timing fields below it are logged.
     */
    private boolean mTFStatus;
    // 设备中是否开通云
    private boolean mCloudStatus;

        // 首帧画面出来的时长，全部画面加载出来时长
    private long FirstPlotDur;
    /**
     * Measured from startTime rather than startPlayTime. It is logged as -1 while unset.
     */
    private long FirstPlotDurFull;

        // 首帧加载状态
    private boolean LoadStatus;
    // time line 加载完成时间
    private long TimeLineDur;


        // 错误信息数组
    private List<String> msg;


        // 信号强度按钮 点击次数。
    private boolean canUploadSignalAbout;
    /**
     * Holds the last value passed to Clickbtn, not a running sum.
     */
    private int signalClickCnt;
    /**
     * Descriptions mapped from signal readings. Null until the first non-empty mapping.
     */
    private List<String> signalDesc;
    /**
     * Created on the first signalmsg call even if the text is empty, so an empty list differs from
     * null below.
     */
    private List<String> signalMsgArr;


    @Override
    public void CloudStatus(boolean status) {
        mCloudStatus = status;
    }

    @Override
    public void TFStatus(boolean status) {
        mTFStatus = status;
        hasKnowTFCardStatus = true;
    }

    @Override
    public void recordStartTime() {
        // Only the first call counts. Later calls keep the original start.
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

    @Override
    public void AcceSigType(boolean is4G, Integer dbm) {
        // A null reading is ignored, and so is a reading whose description comes back empty.
        if (dbm != null) {
            String signalDescByValue = ANSConstant.getSignalDescByValue(is4G, dbm);
            if (!TextUtils.isEmpty(signalDescByValue)) {
                if (signalDesc == null) {
                    signalDesc = new ArrayList<>();
                }
                signalDesc.add(signalDescByValue);
            }
        }
    }


    @Override
    public void signalmsg(String msg) {
        if (signalMsgArr == null) {
            signalMsgArr = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(msg)) {
            signalMsgArr.add(msg);
        }
    }

    @Override
    public void Clickbtn(int count) {
        signalClickCnt = count;
    }

    @Override
    public void canUpLoadSignalAbout(boolean can) {
        canUploadSignalAbout = can;
    }

    /**
     * The channel count is accepted but not recorded.
     */
    @Override
    public void ChannelCnt(int count) {
    }

    @Override
    public void FirstPlotDur() {
        // startPlayTime 1000 and first frame at 1800 give 800 ms. A later call keeps 800 because
        // the value is already positive.
        if (FirstPlotDur <= 0) {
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
        // Measured from startTime and fixed at its first positive value.
        if (TimeLineDur <= 0) {
            TimeLineDur = System.currentTimeMillis() - startTime;
        }
    }

    @Override
    public void Msg(String msg) {
        if (this.msg == null) {
            this.msg = new ArrayList<>();
        }
        // Empty text and the literal "null" are skipped. Other texts are converted through
        // playbackErrorCode2Content before they are stored.
        if (!TextUtils.isEmpty(msg) && !"null".equals(msg)) {
            this.msg.add(ANSConstant.playbackErrorCode2Content(msg));
            // 失联也加一份 signalmsg 的记录
            if ("-150".equals(msg)) {
                // Code -150 also adds an offline hint, so it shows under signalmsg as well as Msg.
                signalmsg("设备离线");
            }
        }
    }

    /**
     * Adds entries to msg and signalMsgArr in place, so each content build sees what earlier
     * builds added.
     */
    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();

        if (hasKnowTFCardStatus) {
            put("TFStatus", mTFStatus);
        }
        boolean addExitMsg = false;
        // Timeline, load and first-frame fields are considered only when the card is known to be
        // recording.
        if (hasKnowTFCardStatus && mTFStatus) {
            // A TimeLineDur of -1 marks a timeline that never finished, and load status is then
            // not logged.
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
            // With no successful load, no first frame and no error, the session counts as ended by
            // the user. addExitMsg lets the signal section add a matching hint.
            if (!LoadStatus && FirstPlotDur <= 0) {
                if (msg == null || msg.isEmpty()) {
                    if (msg == null) {
                        msg = new ArrayList<>();
                    }
                    msg.add("用户主动退出");
                    addExitMsg = true;
                }
            }
        }

        // Logged as -1 whenever no full first frame was measured, including when the card status
        // was never reported.
        if (FirstPlotDurFull <= 0) {
            put("FirstPlotDurFull", -1);
        }
        // Msg appears only when loading did not succeed, so messages collected before a later
        // successful load are not sent.
        if (msg != null && !msg.isEmpty() && !LoadStatus) {
            put("Msg", msg);
        }

        // Runs only when signal reporting is enabled, and picks one of three cases: user exit,
        // stuck loading, or normal.
        if (canUploadSignalAbout) {
            // 因为用户主动退出的原因，而加进去的用来上报
            if (addExitMsg) {
                // User exit: 主动关闭 is appended to any collected hints.
                if (signalMsgArr == null) {
                    signalMsgArr = new ArrayList<>();
                }
                signalMsgArr.add("主动关闭");
                put("signalmsg", signalMsgArr);
            } else if (!LoadStatus && FirstPlotDurFull <= 0) {
                // 非用户主动的原因，而卡在loading过程的时候，里面的值都不能用。
                if (signalMsgArr == null || signalMsgArr.isEmpty()) {
                    // Stuck loading without a user exit: readings are not logged, and 连接失败 is
                    // added only if there are no hints yet.
                    if (signalMsgArr == null) {
                        signalMsgArr = new ArrayList<>();
                    }
                    signalMsgArr.add("连接失败");
                }
                if (signalMsgArr != null) {
                    put("signalmsg", signalMsgArr);
                }
            } else {
                // Normal case: readings take priority over hints. Clicks are logged only with
                // readings and only when positive.
                if (signalDesc != null) {
                    put("AcceSigType", signalDesc);
                    if (signalClickCnt > 0) {
                        put("Clickbtn", signalClickCnt);
                    }
                } else if (signalMsgArr != null && !signalMsgArr.isEmpty()) {
                    put("signalmsg", signalMsgArr);
                }
            }
        }


    }

    @Override
    protected boolean verifySelf() {
        //  startTime 只由 recordStartTime 赋值, 重复赋值是不会生效的
        if (startTime <= 0) {
            // 没播放机会，或者是用户直接没机会打开，那么这些无效数据就不记录了。
            if (msg == null || msg.isEmpty()) {
                // A session with no start mark is still sent if it has messages, e.g. Msg("-150")
                // before recordStartTime.
                return false;
            }
        }
        return true;
    }

    @Override
    public String getSource() {
        return "CradPlot";
    }
}
