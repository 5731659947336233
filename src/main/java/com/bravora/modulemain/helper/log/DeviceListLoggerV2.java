/*
 * Extends the device-list log with firmware version, error status, network type, device type and a
 * capability list, and reports under its own source "DeviceListV2". verifySelf asks
 * AnsUpdateDeviceLogHelper whether this entry should be uploaded and records the answer in
 * mAcceptPlatform as "ALL" or "ONLY_ALI". afterUpload reads that field and calls changeStatus only
 * when it is not "ONLY_ALI". getContent strips the capability list from the map it returns,
 * although beforeGenContent puts it.
 */
package com.bravora.modulemain.helper.log;

import android.text.TextUtils;

import com.bravora.commonutils.utils.ANSConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceListLoggerV2 extends DeviceListLogger implements DeviceListLogCollectorV2 {

    /**
     * 设备列表日志来源
     * */
    public static final String LOG_DEVICE_LIST         = "DeviceListV2";

    /**
     * 设备固件版本
     * */
    protected static final String LOG_KEY_DEVICE_FIRMWARE = "DeviceFirmware";

    /**
     * 错误类型
     * */
    protected static final String LOG_KEY_ERROR_STATUS    = "ErrorStatus";

    /**
     * 设备网络类型
     * */
    protected static final String LOG_KEY_NET_TYPE        = "NetType";

    /**
     * 设备类型
     * */
    protected static final String LOG_KEY_DEVICE_TYPE     = "DeviceType";

    /**
     * 设备能力
     * */
    protected static final String LOG_KEY_DEVICE_CAP      = "Abilityserver";

    /**
     * 无流量
     * */
    public static final int ERROR_NO_FLOW                 = 0;
    /**
     * 套餐到期
     * */
    public static final int ERROR_PACKAGE_EXPIRED         = 1;
    /**
     * 随心锁网卡
     * */
    public static final int ERROR_LOCK_CARD               = 2;
    /**
     * 第三方平台卡
     * */
    public static final int ERROR_THIRD_CARD              = 3;
    /**
     * 设备离线
     * */
    public static final int ERROR_DEVICE_OFFLINE          = 4;
    /**
     * 密码错误
     * */
    public static final int ERROR_PWD_WRONG               = 5;
    /**
     * 无效卡
     * */
    public static final int ERROR_CARD_INVALID            = 6;
    /**
     * 可激活卡
     * */
    public static final int ERROR_CARD_CAN_ACTIVATE       = 7;
    /**
     * 已替换卡
     * */
    public static final int ERROR_CARD_REPLACED           = 8;
    /**
     * 卡已预留
     * */
    public static final int ERROR_CARD_RESERVE            = 9;
    /**
     * 卡可试用
     * */
    public static final int ERROR_CARD_CAN_TESTING        = 10;
    /**
     * 随心锁认证失败
     * */
    public static final int ERROR_CARD_LKV_AUTH_ERROR     = 11;

    /**
     * 固件版本
     * */
    private String mFirmwareVersion;
    /**
     * 错误码
     * */
    private int mErrorStatus = -1;
    /**
     * 网络类型
     * */
    private int mNetType = -1;
    /**
     * 设备类型
     * */
    private int mDeviceType = -1;
    /**
     * 设备能力
     * */
    private List<String> mDeviceCap;

    /**
     * Holds "ALL" until verifySelf runs, then whatever verifySelf decided; getAcceptPlatform and
     * afterUpload both read it.
     */
    protected String mAcceptPlatform = "ALL";

    /**
     * Prefers the DeviceID value already placed in the content and falls back to mId when none is
     * there, e.g. before beforeGenContent has put it.
     */
    public String getID() {
        Object value = get(LOG_KEY_DEVICE_ID);
        return value == null ? mId : (String)value;
    }

    public int getStatus() {
        return mStatus;
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();

        if (!TextUtils.isEmpty(mFirmwareVersion))
            put(LOG_KEY_DEVICE_FIRMWARE, mFirmwareVersion);

        // -1 means no error: the key is removed so an ErrorStatus from an earlier content pass
        // does not remain once the status is back at -1.
        if (mErrorStatus == -1) {
            remove(LOG_KEY_ERROR_STATUS);
        } else {
            put(LOG_KEY_ERROR_STATUS, mErrorStatus);
        }

        // NetType and DeviceType are always written, as -1 when never set.
        put(LOG_KEY_NET_TYPE, mNetType);
        put(LOG_KEY_DEVICE_TYPE, mDeviceType);

        if (mDeviceCap != null && !mDeviceCap.isEmpty()) {
            put(LOG_KEY_DEVICE_CAP, mDeviceCap);
        }
    }

    @Override
    public void deviceFirmware(String versionName) {
        this.mFirmwareVersion = versionName;
    }

    @Override
    public void errorStatus(int status) {
        this.mErrorStatus = status;
    }

    @Override
    public void netType(int type) {
        this.mNetType = type;
    }

    @Override
    public void deviceType(int type) {
        this.mDeviceType = type;
    }

    @Override
    public void capabilities(List<Integer> capabilities, boolean... isLinkVisual) {
        // A null or empty list leaves any earlier capability list unchanged rather than clearing
        // it.
        if (capabilities != null && !capabilities.isEmpty()) {
            mDeviceCap = ANSConstant.cap2Content(capabilities);
        }

        // Only the first vararg is read. When it is true, "linkvisual" is added once, creating the
        // list if needed; e.g. capabilities(null, true) yields ["linkvisual"], and a second such
        // call adds nothing.
        if (isLinkVisual != null && isLinkVisual.length > 0 && isLinkVisual[0]) {
            if (mDeviceCap == null) {
                mDeviceCap = new ArrayList<>();
            }
            if (!mDeviceCap.contains("linkvisual")) {
                mDeviceCap.add("linkvisual");
            }
        }
    }

    @Override
    public String getAcceptPlatform() {
        return mAcceptPlatform;
    }

    @Override
    protected boolean verifySelf() {
        // The helper's answer is recorded before delegating to the parent check, which accepts
        // every entry.
        if (!AnsUpdateDeviceLogHelper.getDefault().shouldUploadLog(this)) {
            mAcceptPlatform = "ONLY_ALI";
        } else {
            mAcceptPlatform = "ALL";
        }

        return super.verifySelf();
    }

    @Override
    protected void afterUpload() {
        super.afterUpload();
        // 上传后修改状态
        if (!"ONLY_ALI".equals(mAcceptPlatform)) {
            // Entries limited to "ONLY_ALI" skip changeStatus, so the helper's status changes only
            // after an upload meant for all platforms.
            AnsUpdateDeviceLogHelper.getDefault().changeStatus(this);
        }
    }

    @Override
    public Map<String, Object> getContent() {
        // Abilityserver is removed from the map returned here, so the capability list is left out
        // of this view of the content; a null map is passed through unchanged.
        Map<String, Object> content = super.getContent();
        if (content != null) {
            content.remove(LOG_KEY_DEVICE_CAP);
        }

        return content;
    }

    @Override
    public String getSource() {
        return LOG_DEVICE_LIST;
    }
}
