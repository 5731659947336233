/*
 * Records the outcome of deleting a device under the "DelDevice" source. The setters only keep
 * values in fields, and beforeGenContent copies them into the entry in one pass, so setters may be
 * called in any order and a later call overwrites an earlier one.
 */
package com.dalvafen.modulelist.helper.log;

import com.dalvafen.http.log.CommonStsLog;

public class DelDeviceLogger extends CommonStsLog implements DelDeviceLogCollector {

    public static final String LOG_DEL_DEVICE = "DelDevice";

    public static final String LOG_KEY_DEVICE_ID = "DeviceID";
    public static final String LOG_KEY_DELETE_RESULT = "Result";
    public static final String LOG_KEY_LV_DELETE_RESULT = "LvResult";
    public static final String LOG_KEY_LV_DESC = "LvDesc";

    private String mId;
    /**
     * -1 means "not reported"; beforeGenContent writes a result only when it is zero or more, so a
     * negative value passed to result or lvResult is dropped as well.
     */
    private int mResult = -1;
    private int mLvResult = -1;
    private String mLvDesc;

    @Override
    public void id(String id) {
        mId = id;
    }

    @Override
    public void result(int result) {
        mResult = result;
    }

    @Override
    public void lvResult(int result) {
        mLvResult = result;
    }

    @Override
    public void lvDesc(String desc) {
        mLvDesc = desc;
    }

    @Override
    protected void beforeGenContent() {
        put(LOG_KEY_DEVICE_ID, mId);

        if (mResult >= 0) {
            put(LOG_KEY_DELETE_RESULT, mResult);
        }
        if (mLvResult >= 0) {
            put(LOG_KEY_LV_DELETE_RESULT, mLvResult);
        }
        if (mLvDesc != null) {
            put(LOG_KEY_LV_DESC, mLvDesc);
        }
    }

    @Override
    public String getSource() {
        return LOG_DEL_DEVICE;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
