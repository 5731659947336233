/*
 * Defines the calls that fill a cloud storage migration record: a status, a set of failure
 * reasons, the entry page that started the migration, and the device. It also supplies fixed
 * strings for the status values, the entry pages and a network failure reason.
 */
package com.bradelor.moduleperson.log;

import java.util.Set;

public interface CloudStorageMigrationLogCollector {

    String REFER_MODEL_PREVIEW = "设备预览页";
    String REFER_MODEL_PLAYBACK = "设备回放页";
    String REFER_MODEL_STORE = "设备存储设置页";

    String STATUS_SUCCESS = "成功";
    String STATUS_FAILURE = "失败";
    String STATUS_DEFAULT = "没有进行迁移";

    String MSG_NETWORK_ERROR = "网络异常";

    /**
     * 迁移的状态
     */
    void Status(String status);

    /**
     * 迁移失败的原因
     */
    void Msg(Set<String> msgSet);

    /**
     * 触发迁移的入口
     */
    void ReferModel(String model);

    /**
     * 设备信息
     */
    void DeviceID(String msg);

    /**
     * Lets callers ask whether this record has already been uploaded.
     */
    boolean isUploaded();
}
