/*
 * Tracks one DVR's update state by device id, with an int status drawn from the constants below
 * and identity decided by device id alone.
 */
package com.dalvafen.http.pojo.device;

/**
 * <pre>
 *     DVR版本升级状态
 * </pre>
 */
public class DeviceNvrUpdateInfo {
    public static final int STATUS_NORMAL = 0;  // 未升级
    public static final int STATUS_SUCCESS = 2;  // 升级成功
    public static final int STATUS_FAILED = 3;  // 升级失败
    public static final int STATUS_UPDATING = 1;  // 正在升级
    public static final int STATUS_NONE = -1;  // 非DVR设备



    /**
     * setStatus accepts any int; nothing limits it to the five constants.
     */
    private int mStatus;
    private String mDeviceName;
    private String mDeviceId;

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        this.mDeviceName = deviceName;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    @Override
    public String toString() {
        return "DeviceNvrUpdateInfo{" +
                "mStatus=" + mStatus +
                ", mDeviceName='" + mDeviceName + '\'' +
                ", mDeviceId='" + mDeviceId + '\'' +
                '}';
    }

    /**
     * Compares device ids only, so two entries for one device with different status or name are
     * equal; the receiver's id must be non-null because it is dereferenced, while the argument's
     * id may be null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DeviceNvrUpdateInfo) {
            return this.mDeviceId.equals(((DeviceNvrUpdateInfo) obj).getDeviceId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals by hashing the id alone, giving 0 for a null id.
        return mDeviceId == null ? 0 : mDeviceId.hashCode();
    }
}
