/*
 * Carries a capture's target path, a time and a result code with a type.
 */
package com.dalvafen.bussiness.pojo;

public class CaptureRequest {

    public int code;
    public int type;

    private long time;
    private String absolutePath;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public CaptureRequest(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    /**
     * True only when code is nonzero and equals expectCode, so an unset code of 0 never matches,
     * even for is(0).
     */
    public boolean is(int expectCode){
        return code != 0 && code == expectCode;
    }
}
