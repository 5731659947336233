/*
 * Defines a single call to record where a migration tip was shown, with fixed strings for the
 * three positions, and an upload-state query.
 */
package com.bradelor.moduleperson.log;

public interface CloudStorageMigrationTipsLogCollector {

    String TIPS_POSITION_PREVIEW = "设备预览页";

    String TIPS_POSITION_PLAYBACK = "设备回放页";

    String TIPS_POSITION_STORE = "设备存储设置页";

    void tipPosition(String position);

    boolean isUploaded();
}
