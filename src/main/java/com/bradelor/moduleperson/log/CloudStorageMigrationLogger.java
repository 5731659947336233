/*
 * Each collector call writes straight into the record through put, under the keys Status, Msg,
 * refermodel and DeviceID. beforeGenContent fills in the default status when none was set. The
 * record is also tagged with a fixed accept-platform value and a fixed source name.
 */
package com.bradelor.moduleperson.log;

import android.text.TextUtils;

import com.dalvafen.http.log.CommonStsLog;

import java.util.Set;

public class CloudStorageMigrationLogger extends CommonStsLog implements CloudStorageMigrationLogCollector{

    @Override
    protected void beforeGenContent(){
        //未设置状态时记为没有进行迁移
        if (get("Status") == null || TextUtils.isEmpty(String.valueOf(get("Status")))){
            Status(STATUS_DEFAULT);
        }
    }

    @Override
    public void Status(String status) {
        put("Status", status);
    }

    @Override
    public void Msg(Set<String> msgSet) {
        // The set is stored as given, not copied, so later changes to it are what ends up written.
        put("Msg", msgSet);
    }

    @Override
    public void ReferModel(String model) {
        put("refermodel", model);
    }

    @Override
    public void DeviceID(String msg) {
        put("DeviceID", msg);
    }

    @Override
    public String getAcceptPlatform() {
        // A fixed value handed to the base class; this logger never varies it.
        return "ONLY_ANS";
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
        return LOG_SOURCE;
    }

    private static final String LOG_SOURCE = "CloudStorageMigration";
}
