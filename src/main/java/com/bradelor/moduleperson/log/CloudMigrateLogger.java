/*
 * Accumulates the details of a cloud-storage migration for one device, then writes them as record
 * fields in beforeGenContent. Callers set the device id and channel count, add migrated channels
 * and per-channel info, bump a failure counter, and set a result description. The two lists are
 * created on first add. Empty, zero or null values are left out of the record.
 */
package com.bradelor.moduleperson.log;

import com.dalvafen.http.log.CommonStsLog;
import com.bravora.commonutils.utils.JAGson;

import java.util.ArrayList;
import java.util.List;

public class CloudMigrateLogger extends CommonStsLog implements CloudMigrateLogCollector {


    private String mDeviceId;
    private int mChannelCount;
    private List<Integer> mMigrateChannelList;
    private List<MigrateInfo> mMigrateInfoList;
    private int mResultFailCount;
    private String mResultDesc;

    @Override
    protected void beforeGenContent() {
        // DeviceID and ChannelCnt are always written, even when null or 0.
        put("DeviceID", mDeviceId);
        put("ChannelCnt", mChannelCount);
        // Lists are stored as JSON text and only when they hold at least one item, so a migration
        // with no channels has no MigrateChannel key.
        if (mMigrateChannelList != null && mMigrateChannelList.size() > 0){
            put("MigrateChannel", JAGson.getInstance().toJson(mMigrateChannelList));
        }
        if (mMigrateInfoList != null && mMigrateInfoList.size() > 0){
            put("MigrateInfo", JAGson.getInstance().toJson(mMigrateInfoList));
        }
        // Written only after at least one addResultFailCount call. For example, three calls give
        // ResultFailCnt 3.
        if (mResultFailCount > 0){
            put("ResultFailCnt", mResultFailCount);
        }
        if (mResultDesc != null){
            put("ResultDesc", mResultDesc);
        }
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    @Override
    public void setChannelCount(int channelCount) {
        this.mChannelCount = channelCount;
    }

    @Override
    public void addMigrateChannel(int migrateChannel) {
        // Created on first add, so a logger with no adds keeps a null list, which beforeGenContent
        // skips.
        if (mMigrateChannelList == null){
            mMigrateChannelList = new ArrayList<>();
        }
        mMigrateChannelList.add(migrateChannel);
    }

    @Override
    public void addMigrateInfo(MigrateInfo migrateInfo) {
        if (mMigrateInfoList == null){
            mMigrateInfoList = new ArrayList<>();
        }
        mMigrateInfoList.add(migrateInfo);
    }

    /**
     * Adds one per call. There is no reset, so the count covers this logger's whole life.
     */
    @Override
    public void addResultFailCount() {
        this.mResultFailCount ++;
    }

    @Override
    public void setResultDesc(String resultDesc) {
        this.mResultDesc = resultDesc;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "CloudMigrate";
    }

    /**
     * A device id and channel pair. Its fields become the JSON objects inside MigrateInfo.
     */
    public static class MigrateInfo{
        private String eseeid;
        private int channel;

        public String getEseeid() {
            return eseeid;
        }

        public void setEseeid(String eseeid) {
            this.eseeid = eseeid;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }
    }


}
