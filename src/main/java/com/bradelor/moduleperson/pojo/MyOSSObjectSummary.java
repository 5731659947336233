/*
 * Keeps a playing flag alongside an Alibaba OSS object summary. The summary is held as passed to
 * the setter, and the flag starts false.
 */
package com.bradelor.moduleperson.pojo;

import com.alibaba.sdk.android.oss.model.OSSObjectSummary;

public class MyOSSObjectSummary {
    private OSSObjectSummary ossObjectSummary;
    private boolean isPlaying;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public OSSObjectSummary getOssObjectSummary() {
        return ossObjectSummary;
    }

    public void setOssObjectSummary(OSSObjectSummary ossObjectSummary) {
        this.ossObjectSummary = ossObjectSummary;
    }
}
