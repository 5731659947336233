package com.bravora.modulemain.pojo;

/**
 * One item of the answer to a device model upload.
 */
public class UploadModelInfo {

    private String eseeid;
    private boolean success;

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
