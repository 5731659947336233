/*
 * Holds four counts set by the caller and writes all of them into the log content; no field is
 * required.
 */
package com.dalvafen.http.log.ans;

/**
 * Counts of the alarm message list: messages with and without picture, devices with and without
 * messages.
 */
public class MessageCenterListCntLogger extends CommonANSLogger {

    /**
     * Plain ints default to 0, so a count that is never set is still sent, as 0.
     */
    private int mImgMsgCnt;
    private int mNotImgMsgCnt;
    private int mMsgDeviceCnt;
    private int mNotMsgDeviceCnt;

    public void ImgMsgCnt(int value) {
        mImgMsgCnt = value;
    }

    public void NotImgMsgCnt(int value) {
        mNotImgMsgCnt = value;
    }

    public void MsgDeviceCnt(int value) {
        mMsgDeviceCnt = value;
    }

    public void NotMsgDeviceCnt(int value) {
        mNotMsgDeviceCnt = value;
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        // Unlike the optional flags in other loggers, these keys are always put, even when they
        // are zero.
        put("ImgMsgCnt", mImgMsgCnt);
        put("NotImgMsgCnt", mNotImgMsgCnt);
        put("MsgDeviceCnt", mMsgDeviceCnt);
        put("NotMsgDeviceCnt", mNotMsgDeviceCnt);
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "MessageCenterListCnt";
    }
}
