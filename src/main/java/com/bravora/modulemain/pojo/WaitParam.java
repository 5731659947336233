package com.bravora.modulemain.pojo;

/**
 * Prompts and actions waiting for a device's next connect result. A channel value of -1 means
 * nothing is waiting; promptCloudPromotion is 1 while the promotion is armed.
 */
public class WaitParam {
    public int autoBindCloud = -1;
    public int promptBuyCloud = -1;
    public int promptCloudPeriod = -1;
    public int promptCloudPromotion = 0;
    public int promptCloudUploadStatus = -1;
    public int promptLTEFlowPeriod = -1;
    public int promptMigrateCloud = -1;
    public int promptMotionStatus = -1;
    public boolean reconnect;
}
