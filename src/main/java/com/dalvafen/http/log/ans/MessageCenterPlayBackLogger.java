/*
 * Gathers a playback counter, a list of message types and one more count, and writes them into the
 * log content.
 */
package com.dalvafen.http.log.ans;

import java.util.List;

/**
 * Log of alarm message playback: plays, message types without picture and valid alarms.
 */
public class MessageCenterPlayBackLogger extends CommonANSLogger {

    private int mPlaybackNum;
    private List<String> mUnImgMsgType;
    private int mPlaybackendCnt;

    /**
     * Each call adds one, so the value sent is the number of calls made on this instance.
     */
    public void PlaybackNum() {
        mPlaybackNum++;
    }

    public void UnImgMsgType(List<String> value) {
        mUnImgMsgType = value;
    }

    public void PlaybackendCnt(int value) {
        mPlaybackendCnt = value;
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        put("PlaybackNum", mPlaybackNum);
        // The type list is sent only when it has been set; both counts are always sent, as 0 if
        // untouched.
        if (mUnImgMsgType != null) {
            put("UnImgMsgType", mUnImgMsgType);
        }
        put("PlaybackendCnt", mPlaybackendCnt);
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "MessageCenterPlayBack";
    }
}
