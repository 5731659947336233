/*
 * Records a status and a change status for each channel of one device and writes both as JSON
 * arrays indexed by channel. setChannelCount must run before setChannelStatus or
 * setChannelChangeStatus, because it creates both SparseIntArrays and fills every channel with 2.
 * The setters then overwrite single entries.
 */
package com.bravora.modulemain.helper.log;

import android.util.SparseIntArray;

import com.dalvafen.http.log.CommonStsLog;

import org.json.JSONArray;

public class CloudServicesLogger extends CommonStsLog implements CloudServicesLogCollector{

    private SparseIntArray mChannelStatus;
    private SparseIntArray mChannelChangeStatus;
    private String mDeviceId;
    private int mChannelCount;

    @Override
    public void setDeviceId(String devId) {
        mDeviceId = devId;
    }

    @Override
    public void setChannelCount(int channelCount) {
        mChannelCount = channelCount;
        mChannelStatus = new SparseIntArray(channelCount);
        mChannelChangeStatus = new SparseIntArray(channelCount);
        for (int i = 0; i < channelCount; i++) {
            mChannelStatus.put(i, 2);
            mChannelChangeStatus.put(i, 2);
        }
    }

    @Override
    public void setChannelStatus(int channel, int status) {
        mChannelStatus.put(channel, status);
    }

    @Override
    public void setChannelChangeStatus(int channel, int changeStatus) {
        mChannelChangeStatus.put(channel, changeStatus);
    }

    @Override
    protected void beforeGenContent() {
        JSONArray statusArray = new JSONArray();
        JSONArray changeArray = new JSONArray();
        // Only channels 0 to mChannelCount - 1 are written, so a status stored for a higher
        // channel is dropped. For example, a count of 2 with channel 1 set to 0 gives Status
        // "[2,0]".
        for (int i = 0; i < mChannelCount; i++) {
            statusArray.put(mChannelStatus.get(i));
            changeArray.put(mChannelChangeStatus.get(i));
        }
        put("DeviceID", mDeviceId);
        put("ChannelCnt", mChannelCount);
        put("Status", statusArray.toString());
        put("ChangeStatus", changeArray.toString());
    }

    @Override
    public String getSource() {
        return "CloudServices";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }
}
