/*
 * Wraps one monitor device and works out its kind, capabilities and connection state from the
 * DeviceInfo stored as the device property's extra. It reads serial-number prefixes, capability
 * codes and channel counts, and creates its display, cloud, AP, LTE, alarm and light helpers on
 * first use. Status enters through setConnectDescription or checkOnlineStatus. Both go through
 * updateCacheAndLastConnectDescriptionId to persist the new state, then post a change to
 * registered observers on the main thread. Battery devices get a delayed disconnect that the busy
 * flag starts and cancels. release drops pending main-thread work, the observers and this
 * wrapper's preview-status bridge registration.
 */
package com.dalvafen.modulelist.pojo.wrapper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.jagles.realDevice.JADevice;
import com.dalvafen.bussiness.api.ServerAPI;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.common.DevProperty;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.push.PushHttpCallback;
import com.dalvafen.bussiness.push.PushService;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.absInterface.AlarmMessageAPI;
import com.dalvafen.modulelist.absInterface.ApAPI;
import com.dalvafen.modulelist.absInterface.CloudAPI;
import com.dalvafen.modulelist.absInterface.DisplayAPI;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.helper.wrapper.AlarmHelper;
import com.dalvafen.modulelist.helper.wrapper.ApHelper;
import com.dalvafen.modulelist.helper.wrapper.CloudHelper;
import com.dalvafen.modulelist.helper.wrapper.DeviceSharePermissionHelper;
import com.dalvafen.modulelist.helper.wrapper.DisplayHelper;
import com.dalvafen.modulelist.helper.wrapper.LTEHelper;
import com.dalvafen.modulelist.helper.wrapper.LvCloudHelper;
import com.dalvafen.modulelist.helper.wrapper.X35LightHelper;
import com.dalvafen.modulelist.util.X35DeviceListBridgeManager;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DeviceWrapper extends BaseDevWrapper {

    /**
     * Inner status record that cacheStatusHelper turns into JSON in the display cache and
     * obtainDevHelper reads back; fields default to zero when nothing is cached yet.
     */
    public class DevStatusHelper {
        public long offlineTime;
        public int descriptionId;
    }

    /**
     * Sixty seconds. checkOnlineStatus replays a server answer younger than this instead of
     * querying again.
     */
    public static final int MILLISECOND_INTERVAL_OF_CHECK_ONLINE = 60 * 1000;
    /**
     * 电池设备空闲后延迟断开连接的时间
     */
    private static final long DELAY_TO_OPERATE_BATTERY = 20 * 1000;

    protected DisplayAPI mDisplay;
    private ApAPI mAp;
    private CloudAPI mCloud;
    private LTEAPI mLTE;
    private AlarmMessageAPI mAlarm;
    private X35LightHelper mLightHelper;
    private DeviceSharePermissionHelper mShareHelper;
    private boolean mIsPreConnect;
    private String mModel;
    private String mFwVersion;
    private ServerAPI sServerAPI;
    /**
     * Three-valued flag: null until a first online or wrong-password outcome is seen. This lets
     * setConnectDescription tell a first connection in this process apart from later ones.
     */
    private Boolean mConnectedBefore;
    /**
     * Starts false. setBatteryBusyStatus flips it, and it decides whether the idle-disconnect
     * timer runs.
     */
    private Boolean mIsBusy = false;
    /**
     * Time of the last server answer whose status was non-negative. Zero, set by
     * setConnectDescription and initially, makes the next checkOnlineStatus query again.
     */
    private long mOnlineStatusTime;
    /**
     * Last non-negative server status. isLookAsOffline treats only 1 as online, so the initial 0
     * reads as offline.
     */
    private int mOnlineState;
    private boolean mLookAsOnline;
    private int mConnectDescriptionId;
    private Date mOfflineTime;
    private ConnectStatusObservable mStatusObservable;
    /**
     * Null until mapping or unMapping first runs. Both methods share it, so one call blocks the
     * other for a second.
     */
    private Long mMappingOperationTime;
    private boolean mDevOfflinePreview;
    private ContactBridge.Bridge mOfflinePreviewBridge;

    /**
     * 是否是真正的离线
     */
    private boolean mIsRealOffline = false;

    /**
     * Previous connect description, seeded from the display cache in the constructor and advanced
     * by updateCacheAndLastConnectDescriptionId.
     */
    private int mLastConnectDescriptionId;
    private DevStatusHelper mDevStatusHelper;

    /**
     * 是否是新添加设备
     */
    private boolean mIsNew;

    /**
     * 是否是新云设备
     */
    private boolean mIsNewCloud;

    /**
     * 是否是新入网试用中的IOT设备
     */
    private boolean mIsNewIotOnTrial;

    private boolean supportServiceSdk = false;

    private Runnable mCheckBatteryBusyStatusRunnable;
    /**
     * Main-looper handler for observer notifications and the battery disconnect timer. release
     * sets it to null, after which every guarded use is skipped.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set after saveDeviceInfo hands its data over, so each wrapper saves at most once.
     */
    private boolean mHasBeenSaved = false;

    /**
     * NVR修复是否失败
     */
    private boolean mIsNVRFixFailed;

    public DeviceWrapper(MonitorDevice monitorDevice) {
        super(monitorDevice);
        // Group and demo wrappers skip the display cache, so their last description stays 0 and
        // their status helper stays null.
        if (!isGroup() && !isDemo()) {
            mLastConnectDescriptionId = getDisplay().getCache().getLastConnectDescription();
            mDevStatusHelper = obtainDevHelper();
        }
        mStatusObservable = new ConnectStatusObservable();
        // Runs after the observable exists and registers this wrapper's listener for the
        // preview-status key of its UID.
        initDevOfflinePreview();
    }

    public void bindServerAPI(ServerAPI api) {
        sServerAPI = api;
    }

    //~ 基本属性相关
    @Override
    public DeviceInfo getInfo() {
        // Callers rely on the property extra being a DeviceInfo; any other type throws
        // ClassCastException here.
        return (DeviceInfo) mDevice.getProperty().getExtra();
    }

    @Override
    public int getChannelCount() {
        return getInfo().getChannel_count();
    }

    public String getUID() {
        return getInfo().getEseeid();
    }

    public String getNickname() {
        return getInfo().getNickname();
    }

    public String getMediaKey(int channel) {
        // Devices reached by address and port are keyed by their numeric device id; all others by
        // their UID, whatever the channel.
        if (isIPDDNSDev()) {
            return String.valueOf(getInfo().getDevice_id());
        }
        return getUID();
    }

    public String getSerialID() {
        return getInfo().getSerial_id();
    }

    public int getPort() {
        return mDevice.getProperty().getPort();
    }

    public void setModel(String model) {
        mModel = model;
    }

    public String getModel() {
        // Caches the model of channel -1 on first success; a null result is not cached, so the
        // lookup repeats on the next call.
        if (null == mModel) {
            mModel = mDevice.getOptions().getChannelModel(-1);
        }
        return mModel;
    }

    public String getFwVersion() {
        // Converts each dot-separated decimal part to two-digit lowercase hex and joins them, so
        // "1.2.10" becomes "01020a". A part of 256 or more yields three hex digits.
        if (TextUtils.isEmpty(mFwVersion)) {
            String version = mDevice.getOptions().getChannelFWVersion(-1);
            if (null != version) {
                String[] codes = version.split("\\.");
                try {
                    StringBuilder sb = new StringBuilder();
                    for (String item : codes) {
                        String hexStr = Integer.toHexString(Integer.parseInt(item));
                        if (hexStr.length() == 1) {
                            sb.append("0");
                            sb.append(hexStr);
                        } else {
                            sb.append(hexStr);
                        }
                    }
                    mFwVersion = sb.toString();
                } catch (NumberFormatException ex) {
                    // A non-numeric part leaves an empty string. The next call then retries,
                    // because TextUtils.isEmpty is true for both null and empty.
                    ex.printStackTrace();
                    mFwVersion = "";
                }
            }
        }
        return mFwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.mFwVersion = fwVersion;
    }

    /**
     * Compares two hex version strings lexicographically after padding both to an even length and
     * then to the same length. An empty target or unknown firmware gives false.
     */
    public boolean isGreaterOrEqualVersion(String version) {
        boolean greaterOrEqual = false;
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        String srcVersion = getFwVersion();
        if (TextUtils.isEmpty(srcVersion)){
            return false;
        }
        if (srcVersion.length() % 2 != 0) {
            // A leading zero restores a dropped first digit, so "10203" becomes "010203" and lines
            // up with the two-digit groups of getFwVersion.
            srcVersion = "0" + srcVersion;
        }
        if (version.length() % 2 != 0) {
            version = "0" + version;
        }
        srcVersion = srcVersion.toLowerCase();
        version = version.toLowerCase();
        // The shorter string is padded with trailing zeros, so firmware "0102" against target
        // "010203" becomes "010200", compares lower, and the result is false.
        if (version.length() > srcVersion.length()) {
            int padCount = version.length() - srcVersion.length();
            StringBuilder sb = new StringBuilder(srcVersion);
            for (int j = 0; j < padCount; j++) {
                sb.append("0");
            }
            srcVersion = sb.toString();
        } else if (version.length() < srcVersion.length()) {
            int padCount = srcVersion.length() - version.length();
            StringBuilder sb = new StringBuilder(version);
            for (int j = 0; j < padCount; j++) {
                sb.append("0");
            }
            version = sb.toString();
        }

        // Character order decides the result. For example, "01020a" against "010203" gives a
        // positive result because 'a' sorts after '3', so the method returns true.
        int result = srcVersion.compareTo(version);

        if (result >= 0) {
            greaterOrEqual = true;
        } else {
            //小于要升级的目标版本
            greaterOrEqual = false;
        }
        return greaterOrEqual;
    }

    public boolean isDemo() {
        return false;
    }

    public boolean isGroup() {
        return false;
    }

    public boolean isLvDevice() {
        return false;
    }

    public DisplayAPI getDisplay() {
        if (null == mDisplay) {
            mDisplay = new DisplayHelper(this);
        }
        return mDisplay;
    }

    public CloudAPI getCloud() {
        if (null == mCloud) {
            if (isLvDevice()) {
                mCloud = new LvCloudHelper(this);
            } else {
                mCloud = new CloudHelper(this);
            }
        }
        return mCloud;
    }

    public ApAPI getAp() {
        if (null == mAp) {
            mAp = new ApHelper(this);
        }
        return mAp;
    }

    /**
     * 获得对应设备真实通道
     */
    public int getRealChannel(int channel) {
        // Maps a channel of this wrapper to that camera's index in the owning device. For a
        // non-group wrapper this is the camera's index in its own device.
        DeviceWrapper wrapper = getRealWrapper(channel);
        MonitorCamera camera = mDevice.getCamera(channel);
        return wrapper.getDevice().indexOf(camera);
    }

    /**
     * 获得实际的设备（分组时取通道所属的父设备）
     */
    public final DeviceWrapper getRealWrapper(int channel) {
        if (isGroup()) {
            // In a group, each camera's parent device carries its own DeviceWrapper as its extra,
            // and that wrapper is returned.
            MonitorCamera camera = mDevice.getCamera(channel);
            MonitorDevice device = camera.getParentDevice();
            return (DeviceWrapper) device.getExtra();
        } else {
            return this;
        }
    }

    public X35LightHelper getLightHelper() {
        if (mLightHelper == null) {
            mLightHelper = new X35LightHelper(this);
        }
        return mLightHelper;
    }

    public LTEAPI getLTE() {
        if (null == mLTE) {
            mLTE = new LTEHelper(this);
        }
        return mLTE;
    }

    public AlarmMessageAPI getAlarm() {
        if (null == mAlarm) {
            mAlarm = new AlarmHelper(this);
        }
        return mAlarm;
    }

    public void setNew(boolean isNew) {
        mIsNew = isNew;
    }

    public boolean isNew() {
        return mIsNew;
    }

    public void setNewCloud(boolean isNewCloud) {
        mIsNewCloud = isNewCloud;
    }

    public boolean isNewCloud() {
        return mIsNewCloud;
    }

    public boolean isNewIotOnTrial() {
        return mIsNewIotOnTrial;
    }

    public void setIsNewIotOnTrial(boolean mIsNewIotOnTrial) {
        this.mIsNewIotOnTrial = mIsNewIotOnTrial;
    }

    @Override
    public Boolean isPreConnect() {
        return mIsPreConnect;
    }

    public boolean isDevOfflinePreview() {
        return mDevOfflinePreview;
    }

    public void setPreConnect(boolean isPreConnect) {
        mIsPreConnect = isPreConnect;
    }

    public int getConnectDescription() {
        return mConnectDescriptionId;
    }

    public int getLastConnectDescriptionId() {
        return mLastConnectDescriptionId;
    }

    public boolean isRealOffline() {
        return mIsRealOffline;
    }

    public void setRealOffline(boolean realOffline) {
        mIsRealOffline = realOffline;
    }

    public DevStatusHelper getDevStatusHelper() {
        return mDevStatusHelper;
    }

    public void setConnectDescription(int connectDescriptionId) {
        // Passes the old description first so it becomes the last one before the field is
        // overwritten.
        updateCacheAndLastConnectDescriptionId(mConnectDescriptionId, connectDescriptionId);

        mConnectDescriptionId = connectDescriptionId;
        // Clearing the timestamp forces the next checkOnlineStatus to ask the server instead of
        // replaying its cached state.
        mOnlineStatusTime = 0;
        if (connectDescriptionId == SrcStringManager.SRC_myDevice_online) {
            // Request code 32 with true is sent once, when the first channel (in index order)
            // reports connected while the flag is null or false. Later online updates skip it
            // until a wrong password resets the flag.
            if (mConnectedBefore == null || !mConnectedBefore) {  // 本次启动APP首次上线
                for (int i = 0; i < getChannelCount(); i++) {
                    MonitorCamera camera = mDevice.getCamera(i);
                    if (camera != null && camera.isConnected()) {
                        mConnectedBefore = true;
                        DataBus.request(32, getUID(),
                                null, null, null, 0, null, true);
                        break;
                    }
                }
            }
            // A battery device that comes online outside normal mode and is not busy starts the
            // idle timer, which disconnects channel 0 after twenty seconds.
            if (isBatteryDev() && !isNormalMode() && !mIsBusy) {
                setBatteryBusyStatus(false);
            }
        } else if (connectDescriptionId == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
            // A wrong password is reported as offline (code 32 with false) once per change. The
            // flag becomes false, so repeated wrong-password updates send nothing more.
            if (mConnectedBefore == null || mConnectedBefore) {   // 密码错误 作为离线对待
                mConnectedBefore = false;
                DataBus.request(32, getUID(),
                        null, null, null, 0, null, false);
            }
        } else if (connectDescriptionId == SrcStringManager.SRC_myDevice_offline && isBatteryDev()) {
            // For an offline, non-busy battery device the pending idle disconnect is cancelled. A
            // busy device has no timer, because setBatteryBusyStatus(true) already removed it.
            if (!mIsBusy) {
                if (mHandler != null && mCheckBatteryBusyStatusRunnable != null) {
                    mHandler.removeCallbacks(mCheckBatteryBusyStatusRunnable);
                }
            }
        }

        if (mStatusObservable != null && mHandler != null) {
            // Observers are notified on the main looper regardless of the calling thread; after
            // release both guards are null and nothing is posted.
            mHandler.post(() -> mStatusObservable.notifyChange(DeviceWrapper.this));
        }
    }

    public boolean isSupportServiceSdk() {
        return supportServiceSdk;
    }

    public void setSupportServiceSdk(boolean isSupportServiceSdk) {
        this.supportServiceSdk = isSupportServiceSdk;
    }

    public Date getOfflineTime() {
        // The first read with no stored time records the current time; refreshOfflineTime replaces
        // it.
        if (null == mOfflineTime) {
            mOfflineTime = new Date();
        }
        return mOfflineTime;
    }

    public void refreshOfflineTime() {
        mOfflineTime = new Date();
    }

    public boolean isSingleDev() {
        String serialId = getSerialID();
        // True for serials with any of four prefixes, including the battery prefix "JAB" that
        // isBatteryDev tests alone.
        return serialId != null && (serialId.startsWith("JAS") || serialId.startsWith("JAF")
                || serialId.startsWith("JAZ") || serialId.startsWith("JAB"));
    }

    /**
     * 根据序列号判断是否为单设备
     */
    public boolean isStandaloneDev() {
        String serialId = getSerialID();
        return serialId != null && serialId.startsWith("JAS");
    }

    /**
     * 判断是否可能为单设备，序列号未知时按通道数判断
     */
    public boolean isStandaloneDevMaybe() {
        String serialId = getSerialID();
        if (TextUtils.isEmpty(serialId)) {
            return getChannelCount() == 1;  // 未知序列号，只能大概率通过通道数判断
        } else {
            // With a known serial, only the "JAS" and "JAZ" prefixes count, whatever the channel
            // count.
            return serialId.startsWith("JAS") || serialId.startsWith("JAZ");
        }
    }

    public boolean isBatteryDev() {
        String serialId = getSerialID();
        if (!TextUtils.isEmpty(serialId)) {
            return serialId.startsWith("JAB");
        }
        return false;
    }

    public boolean isDoorbellDev() {
        if (getInfo() == null || getInfo().getCapabilities() == null) {
            return false;
        }
        // Capability 61 is looked up in the capability list; a missing info or list gives false.
        return getInfo().getCapabilities().contains(61);
    }

    public boolean isNormalMode() {
        String workMode = getDevice().getOptions().getWorkMode(false);
        // Normal mode needs both pre-connect and a work mode exactly equal to "normalMode"; a null
        // or empty mode gives false.
        return isPreConnect() && !TextUtils.isEmpty(workMode)
                && workMode.equals("normalMode");
    }

    /**
     * 是否是网关
     */
    public boolean isGateway() {
        String sID = getSerialID();
        boolean isGateway = sID != null
                && (sID.startsWith("JAG") || sID.startsWith("JAR"));
        // Serials with a gateway prefix still do not count as gateways when the capability list
        // contains 28.
        return isGateway && !isBinocularDevice();
    }

    /**
     * Serials starting with "JAN" or "JAD" are always NVRs. Other known serials count when
     * multi-channel and neither gateway nor touch NVR, so a "JAS" serial with 4 channels returns
     * true.
     */
    public boolean isNVR() {
        String serialId = getSerialID();
        if (TextUtils.isEmpty(serialId)) {
            return getChannelCount() > 1;       // 未知序列号，只能大概率通过通道数判断
        } else if (serialId.startsWith("JAN") || serialId.startsWith("JAD")){
            return true;
        } else {
            if (!isGateway() && !isTouchNVR() && getChannelCount() > 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isNVRStrictly() {
        String serialId = getSerialID();
        return serialId != null && (serialId.startsWith("JAN") || serialId.startsWith("JAD"));
    }

    public boolean isDVR() {
        String serialId = getSerialID();
        if (TextUtils.isEmpty(serialId)) {
            return getChannelCount() > 1;       // 未知序列号，只能大概率通过通道数判断
        } else if (serialId.startsWith("JAD")) {
            return true;
        } else {
            // Same fallback as isNVR, so any multi-channel device that is not a gateway or touch
            // NVR also reports true here.
            if (!isGateway() && !isTouchNVR() && getChannelCount() > 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isDVRStrictly() {
        String serialId = getSerialID();
        return serialId != null && serialId.startsWith("JAD");
    }

    public boolean isTouchNVR() {
        String serialId = getSerialID();
        return serialId != null && serialId.startsWith("JAT");
    }

    public boolean isPanoramaDev() {
        boolean isPanoramaDev = false;
        String sID = getSerialID();
        // 表明为全景
        if (sID != null && sID.startsWith("JAF")) {
            isPanoramaDev = true;
        }
        // 非全景序列号时，通过IPDDNS接入、通道数为1且设备类型为46来判断
        if (!isPanoramaDev) {
            return isIPDDNSDev() && getChannelCount() == 1 && getInfo().getDevicetype() == 46;
        }
        return isPanoramaDev;
    }

    public boolean isPanoramaDev(int channel) {
        // For gateways not used as NVRs, each channel's cached scene decides, and any positive
        // scene counts as panoramic.
        if (isGateway() && !ListConstants.ODM_GW_USE_AS_NVR) {
            int scene = getDisplay().getCache().getScene(channel);
            return scene > 0;
        }
        return isPanoramaDev();
    }

    /**
     * 是否是一键呼的设备
     */
    public boolean isOneKeyCallDev() {
        // Scans for capability 26; null entries in the list are skipped rather than unboxed.
        DeviceInfo deviceInfo = getInfo();
        List<Integer> capabilities = deviceInfo != null ? deviceInfo.getCapabilities() : null;

        if (capabilities != null) {
            for (Integer capability : capabilities) {
                if (capability != null && capability == 26) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 是否是视频Call的设备
     */
    public boolean isVideoCallDev() {
        DeviceInfo deviceInfo = getInfo();
        List<Integer> capabilities = deviceInfo != null ? deviceInfo.getCapabilities() : null;

        if (capabilities != null) {
            for (Integer capability : capabilities) {
                if (capability != null && capability == 39) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 是否是DoorBell的设备
     */
    public boolean isDoorBellDev() {
        DeviceInfo deviceInfo = getInfo();
        List<Integer> capabilities = deviceInfo != null ? deviceInfo.getCapabilities() : null;

        if (capabilities != null) {
            for (Integer capability : capabilities) {
                if (capability != null && capability == 27) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isIPDDNSDev() {
        return !TextUtils.isEmpty(getInfo().getPort());
    }

    public boolean isTutkDev() {
        return "TUTK".equals(getInfo().getSystem());
    }

    public boolean isTemporaryDev() {
        return getInfo().isTemp();
    }

    public boolean isHasLvCapabilities() {
        List<Integer> capabilityList = getInfo().getCapabilities();
        return capabilityList != null && capabilityList.contains(15);
    }

    public boolean isThirdDevice() {
        return isLvDevice();
    }

    public boolean isMonopolyDevice() {
        // Only the exact string "1" marks a monopoly device.
        return getInfo() != null && "1".equals(getInfo().getMonopoly());
    }

    public boolean isDualCameraDevice() {
        // True if any of the four lens checks matches, so a triple-camera device also counts as
        // dual.
        return isLensNotSupportLinkageDevice() || isLensSupportLinkageDevice()
                || isBinocularDevice()
                || isTripleCameraDevice();
    }


    /**
     * 判断是否为一体机仅双目设备（枪球摇头机）
     */
    public boolean isLensNotSupportLinkageDevice() {
        DeviceInfo deviceInfo = getInfo();
        List<Integer> capabilities = deviceInfo != null ? deviceInfo.getCapabilities() : null;

        if (capabilities != null) {
            // Capability 29 without 38 selects this kind; with 38 it selects isTripleCameraDevice,
            // so the two never both match.
            return capabilities.contains(29)    // 包含双枪显示
                    // 不包含三摄显示
                    && !capabilities.contains(38);
        }
        return false;
    }

    /**
     * 判断是否为一体机支持双目联动的枪球摄像机设备（枪球加支持联动）
     */
    public boolean isLensSupportLinkageDevice() {
        DeviceInfo deviceInfo = getInfo();
        List<Integer> capabilities = deviceInfo != null ? deviceInfo.getCapabilities() : null;

        if (capabilities != null) {
            for (Integer capability : capabilities) {
                if (capability != null && capability
                        == 24) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isTripleCameraDevice() {
        DeviceInfo deviceInfo = getInfo();
        List<Integer> capabilities = deviceInfo != null ? deviceInfo.getCapabilities() : null;

        if (capabilities != null) {
            return capabilities.contains(29)    // 包含双枪显示
                    // 包含三摄显示
                    && capabilities.contains(38);
        }
        return false;
    }

    /**
     * 判断是否为一体机双目设备
     */
    public boolean isBinocularDevice() {
        DeviceInfo deviceInfo = getInfo();
        List<Integer> capabilities = deviceInfo != null ? deviceInfo.getCapabilities() : null;

        if (capabilities != null) {
            for (Integer capability : capabilities) {
                if (capability != null && capability
                        == 28) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 是否为特写摄像头
     */
    public boolean isCloseupDevice() {
        DeviceInfo deviceInfo = getInfo();
        List<Integer> capabilities = deviceInfo != null ? deviceInfo.getCapabilities() : null;

        if (capabilities != null) {
            for (Integer capability : capabilities) {
                if (capability != null && capability
                        == 35) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * NVR是否支持远程设置
     *
     * @return true：支持远程设置
     */
    public boolean nvrSupportSetting() {
        // An explicit remote-setting option decides even when false; only when it is null does the
        // OTA option decide, with null meaning no.
        if (!isNVR()) {
            return false;
        }
        Options options = getDevice().getOptions();
        if (options == null) {
            return false;
        }
        Boolean remoteSet = options.getSpNvrRemoteSet();
        if (remoteSet != null) {
            return remoteSet.booleanValue();
        }

        Boolean ota = options.getOTA();
        return ota != null && ota.booleanValue();
    }

    public boolean isAlarmLightDevice() {
        DeviceInfo deviceInfo = getInfo();
        List<Integer> capabilities = deviceInfo != null ? deviceInfo.getCapabilities() : null;

        if (capabilities != null) {
            for (Integer capability : capabilities) {
                if (capability != null
                        && capability == 30) {
                    return true;
                }
            }
        }
        Boolean alarmSupport = mDevice.getOptions().isSupportAlarmLight();
        // Falls back to the device's alarm-light option, which only counts when the ODM style
        // check also holds.
        if (alarmSupport != null && alarmSupport && JAODMManager.mJAODMManager
                .getJaMe().isHomeGuardLinkStyle()) {
            return true;
        }

        return false;
    }

    public boolean isMultiOnSingle() {
        // Evaluated as (not gateway-as-NVR and gateway) or (NVR-as-gateway and touch NVR).
        return !ListConstants.ODM_GW_USE_AS_NVR && isGateway() || ListConstants.ODM_NVR_USE_AS_GW
                && isTouchNVR();
    }

    public boolean hasConnectedBefore() {
        // Without pre-connect the device always counts as connected before; otherwise an unknown
        // flag reads as false.
        if (!mIsPreConnect) {
            return true;
        }
        return mConnectedBefore != null ? mConnectedBefore : false;
    }

    public void setConnectedFlag(boolean connected) {
        // Only the first call has effect; later values are ignored while setConnectDescription may
        // still change the flag.
        if (mConnectedBefore == null) {
            mConnectedBefore = connected;
        }
    }

    public boolean isLookAsOffline() {
        // Pre-connected devices use the live link of channel 0; others use the cached server
        // status, where anything other than 1 is offline.
        if (isPreConnect()) {
            return !mDevice.isConnected(0);
        } else {
            return mOnlineState != 1;
        }
    }

    public boolean isLookAsOnline() {
        return mLookAsOnline;
    }

    public void checkOnlineStatus(final CommandResultListener listener) {
        // IPDDNS方式接入的设备直接视为在线
        if (isIPDDNSDev()) {
            // Address-and-port devices always report status 1 and online. They leave the server
            // timestamp and state untouched, so isLookAsOffline may still read them as offline.
            updateCacheAndLastConnectDescriptionId(mConnectDescriptionId, SrcStringManager.SRC_myDevice_online);

            mConnectDescriptionId = SrcStringManager.SRC_myDevice_online;
            if (listener != null) {
                listener.onCommandResult(mDevice.getConnectKey(), 1, 0);
            }

            if (mStatusObservable != null && mHandler != null) {
                mHandler.post(() -> mStatusObservable.notifyChange(DeviceWrapper.this));
            }
            return;
        }

        // With a zero timestamp the difference always exceeds a minute, so the first call and any
        // call after setConnectDescription query afresh.
        boolean needUpdate = System.currentTimeMillis() - mOnlineStatusTime
                > MILLISECOND_INTERVAL_OF_CHECK_ONLINE;
        if (!needUpdate) {
            if (null != listener) {
                listener.onCommandResult(mDevice.getConnectKey(), mOnlineState, 0);
            }

            if (mStatusObservable != null && mHandler != null) {
                mHandler.post(() -> mStatusObservable.notifyChange(DeviceWrapper.this));
            }
            return;
        }
        // 长连接ID的设备走SDK问询
        if (mDevice.getConnectKey().length() >= 20) {
            // Long connection keys use the SDK query with a 10000 ms timeout. The result goes only
            // to the listener; cached state, the description and observers are not updated.
            JADevice.getTutkOnlineStatus(mDevice.getConnectKey(), 10000, new CommandResultListener() {
                @Override
                public void onCommandResult(String s, int onlineStatus, int i) {
                    if (null != listener) {
                        listener.onCommandResult(mDevice.getConnectKey(), onlineStatus, 0);
                    }
                }
            });
            return;
        }
        // Without a bound ServerAPI nothing happens and the listener is never called.
        if (null == sServerAPI) {
            return;
        }
        mDevice.getProperty().getThirdProperty();
        String id;
        if (isLvDevice()) {
            // Devices for which isLvDevice is true are queried with an empty id, so the server
            // lookup rests on the serial number.
            id = "";
        } else {
            id = mDevice.getConnectKey();
        }
        sServerAPI.getDeviceServerOnlineStatus("", id, getSerialID(), new CommandResultListener() {
            @Override
            public void onCommandResult(String s, int onlineStatus, int i) {
                // A negative status leaves the timestamp alone, so the next call queries again.
                // The description below is still set to offline.
                if (onlineStatus >= 0) {
                    mOnlineStatusTime = System.currentTimeMillis();
                    mOnlineState = onlineStatus;
                }
                int lastConnectDescriptionId = mConnectDescriptionId;
                if (onlineStatus == 1) {
                    // A battery device reported online is shown as dormant rather than online.
                    mConnectDescriptionId = isBatteryDev()
                            ? SrcStringManager.SRC_devicelist_dormancy
                            : SrcStringManager.SRC_myDevice_online;
                } else {
                    mConnectDescriptionId = SrcStringManager.SRC_myDevice_offline;
                }

                updateCacheAndLastConnectDescriptionId(lastConnectDescriptionId, mConnectDescriptionId);

                if (null != listener) {
                    listener.onCommandResult(mDevice.getConnectKey(), onlineStatus, 0);
                }

                if (mStatusObservable != null && mHandler != null) {
                    mHandler.post(() -> mStatusObservable.notifyChange(DeviceWrapper.this));
                }
            }
        });
    }

    public boolean isFromShare() {
        try {
            // A null, non-numeric or "0" share id all mean not shared, since Long.parseLong throws
            // NumberFormatException on null and on bad text.
            long shareId = Long.parseLong(getInfo().getShare_id());
            return shareId != 0;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    public DeviceSharePermissionHelper getShare() {
        // Keeps one helper per wrapper and resyncs its permission with the current share status on
        // every call.
        int permission = getInfo().getShare_status();
        if (null == mShareHelper) {
            mShareHelper = new DeviceSharePermissionHelper();
            mShareHelper.setPermission(permission);
        }
        if (mShareHelper.getPermission() != permission) {
            mShareHelper.setPermission(permission);
        }
        return mShareHelper;
    }

    public boolean isNVRFixFailed() {
        return mIsNVRFixFailed;
    }

    public void setNVRFixFailed(boolean isNVRFixFailed) {
        this.mIsNVRFixFailed = isNVRFixFailed;
    }

    public void mapping(final PushHttpCallback callback) {
        if (isIPDDNSDev()) {
            return;
        }
        if (null != mMappingOperationTime) {
            // A call within one second of the previous mapping or unmapping returns without
            // calling PushService, and the callback is not invoked.
            long diff = System.currentTimeMillis() - mMappingOperationTime;
            if (diff < 1000) {
                return;
            }
        }
        mMappingOperationTime = System.currentTimeMillis();
        PushService.mapping(getUID(), callback);
    }

    public void unMapping(final PushHttpCallback callback) {
        if (isIPDDNSDev()) {
            return;
        }
        if (null != mMappingOperationTime) {
            long diff = System.currentTimeMillis() - mMappingOperationTime;
            if (diff < 1000) {
                return;
            }
        }
        mMappingOperationTime = System.currentTimeMillis();
        PushService.unMapping(getUID(), callback);
    }

    public Boolean isMapped() {
        if (isIPDDNSDev()) {
            return false;
        }
        return PushService.isMapped(getUID());
    }

    public void checkMappingStatus(final PushHttpCallback requsetCallback) {
        if (isIPDDNSDev()) {
            // Address-and-port devices complete at once with false instead of querying the push
            // service.
            if (requsetCallback != null) {
                requsetCallback.onComplete(false);
            }
            return;
        }
        PushService.checkMappingStatus(getUID(), requsetCallback);
    }

    public Boolean isBatteryBusy() {
        return mIsBusy;
    }

    public void setBatteryBusyStatus(boolean isBusy) {
        mIsBusy = isBusy;
        if (mHandler != null) {
            // Any pending disconnect is cancelled first, so repeated idle calls restart the
            // twenty-second wait instead of stacking timers.
            if (mCheckBatteryBusyStatusRunnable != null) {
                mHandler.removeCallbacks(mCheckBatteryBusyStatusRunnable);
            }
            if (!mIsBusy) {
                if (null == mCheckBatteryBusyStatusRunnable) {
                    // One runnable is created and reused, which lets removeCallbacks find the
                    // pending post.
                    mCheckBatteryBusyStatusRunnable = new Runnable() {
                        @Override
                        public void run() {
                            getDevice().disconnect(0);
                        }
                    };
                }
                mHandler.postDelayed(mCheckBatteryBusyStatusRunnable, DELAY_TO_OPERATE_BATTERY);
            }
        }
    }

    public String saveDeviceInfo(boolean localMode) {
        // Returns the UID used once saved, or null if already saved or no UID could be found; only
        // a successful save sets the flag.
        if (mHasBeenSaved) {
            return null;
        }

        getLTE().trySaveData();

        String verify = mDevice.getOptions().getDeviceId();
        String eseeid = null;
        String sid = null;
        int channelCount = 0;
        if (isIPDDNSDev()) {
            // Address-and-port devices derive the UID from the options device id and send no
            // serial and a channel count of 0.
            eseeid = DeviceTool.getEseeIdFromSSID(verify);
        } else {
            eseeid = getInfo().getEseeid();
            if (!isTutkDev()) {
                if (localMode) {
                    sid = getSerialID();
                    // In local mode a missing serial is rebuilt as "JA" plus the options device
                    // id; it survives only if that makes 16 characters.
                    if (TextUtils.isEmpty(sid) && !TextUtils.isEmpty(verify)) {
                        sid = "JA" + verify;
                    }
                } else {
                    // Outside local mode, temporary devices send no serial and a zero channel
                    // count.
                    if (!isTemporaryDev()) {
                        channelCount = getChannelCount();
                        sid = getSerialID();
                    }
                }
            }
        }

        if (TextUtils.isEmpty(eseeid)) {
            return null;
        }

        // Any serial not exactly 16 characters long is dropped rather than saved.
        if (sid != null && sid.length() != 16) {
            sid = null;
        }

        String model = getModel();
        String fwVersion = getFwVersion();

        OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(eseeid, sid, model, fwVersion, channelCount,
                null);
        mHasBeenSaved = true;

        return eseeid;
    }

    public void release() {
        if (mHandler != null) {
            // Removes every pending post on this handler, including the battery disconnect and
            // queued observer notifications.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (mStatusObservable != null) {
            // Observers are dropped and the observable cleared, so later addObserver and
            // removeObserver calls do nothing.
            mStatusObservable.deleteObservers();
            mStatusObservable = null;
        }

        // Only this wrapper's own registration is removed; a temporary wrapper of the same device
        // may be released while the listed one holds the key.
        String keyPreviewStatus = "tagDeviceListStatus" + getUID();
        X35DeviceListBridgeManager bridge = X35DeviceListBridgeManager.getInstance();
        if (bridge.obtainBridge(keyPreviewStatus) == mOfflinePreviewBridge) {
            bridge.unRegister(keyPreviewStatus);
        }
    }

    public void updateDevPassword(String newPassword) {
        // A null password changes nothing. Otherwise a new verify string is built from the current
        // time, "admin" and the password, and copied to the device property and every camera.
        if (null != newPassword) {
            DeviceInfo info = getInfo();
            DevProperty property = getDevice().getProperty();
            List<CameraInfo> cameralist = info.getCameralist();
            if (null == cameralist) {
                cameralist = new ArrayList<>();
            }
            info.setVerify(DeviceDBDataServer
                    .genDeviceVerify(System.currentTimeMillis(), "admin", newPassword));
            info.setDevice_password(newPassword);
            property.password = info.getDevice_password();
            property.verify = info.getVerify();
            property.setExtra(info);
            // Camera infos are matched to cameras by list index; a null info or missing camera at
            // an index is skipped.
            for (int i = 0; i < cameralist.size(); i++) {
                CameraInfo cameraInfo = cameralist.get(i);
                if (cameraInfo == null) {
                    continue;
                }
                cameraInfo.setVerify(info.getVerify());
                MonitorCamera camera = getDevice().getCamera(i);
                if (null != camera) {
                    camera.getProperty().setExtra(cameraInfo);
                }
            }
        }
    }

    private static class ConnectStatusObservable extends Observable {
        public void notifyChange(DeviceWrapper wrapper) {
            // java.util.Observable delivers nothing unless the changed flag is set first, so
            // setChanged must come before notifyObservers.
            setChanged();
            notifyObservers(wrapper);
        }
    }

    public void addObserver(Observer observer) {
        if (null != mStatusObservable) {
            mStatusObservable.addObserver(observer);
        }
    }

    public void removeObserver(Observer observer) {
        if (null != mStatusObservable) {
            mStatusObservable.deleteObserver(observer);
        }
    }

    private void updateCacheAndLastConnectDescriptionId(int currentId, int updateId) {

        // Zero is the field's initial value before any description, so it does not overwrite the
        // last id loaded from the cache.
        if (currentId != 0) {
            mLastConnectDescriptionId = currentId;
        }
        // Group and demo wrappers keep state only in memory and never write to the display cache.
        if (!isGroup() && !isDemo()) {
            getDisplay().getCache().cacheLastConnectDescription(updateId);
            cacheStatusHelper(updateId);
        }

        // Going online clears the offline-preview flag and registers the preview-status listener
        // again, since the listener unregisters itself once the flag turns true.
        if (SrcStringManager.SRC_myDevice_online == updateId) {
            mDevOfflinePreview = false;
            initDevOfflinePreview();
        }

    }

    /**
     * 持久化最新状态，内存中保留上一次的状态
     *
     * @param updateId 状态
     */
    private void cacheStatusHelper(int updateId) {
        mDevStatusHelper = obtainDevHelper();
        // Connecting states are not persisted, so the cache keeps the last settled state. The
        // helper is still reloaded from the cache first.
        if (SrcStringManager.SRC_myDevice_connection != updateId) {
            long lastTime = mDevStatusHelper.offlineTime;
            int lastConnectDesId = mDevStatusHelper.descriptionId;
            // The cache gets the new id with the current time, then the in-memory copy is
            // restored. getDevStatusHelper therefore reports the previous state, for example an
            // earlier offline time while the cache already holds online.
            mDevStatusHelper.offlineTime = System.currentTimeMillis();
            mDevStatusHelper.descriptionId = updateId;
            getDisplay().getCache().cacheDevStatusHelper(JAGson.getInstance().toJson(mDevStatusHelper));
            mDevStatusHelper.offlineTime = lastTime;
            mDevStatusHelper.descriptionId = lastConnectDesId;
        }
    }

    private DevStatusHelper obtainDevHelper() {
        String helperStr = getDisplay().getCache().getDevStatusHelper();
        // An empty cache yields a helper with time 0 and id 0.
        return TextUtils.isEmpty(helperStr)
                ? new DevStatusHelper()
                : JAGson.getInstance().fromJson(helperStr, DevStatusHelper.class);
    }

    private void initDevOfflinePreview() {
        String keyPreviewStatus = "tagDeviceListStatus" + getUID();
        X35DeviceListBridgeManager bridge = X35DeviceListBridgeManager.getInstance();
        // Checked before registering so the ownership test below sees whether another wrapper
        // already holds this key.
        boolean free = bridge.obtainBridge(keyPreviewStatus) == null;
        bridge.register(keyPreviewStatus, bundle -> {
            if (null != bundle) {
                // The bundle carries the boolean under the same key string; a null bundle leaves
                // the flag unchanged.
                mDevOfflinePreview = bundle.getBoolean(keyPreviewStatus);
                if (mDevOfflinePreview) {
                    // 状态变成true后不再需要监听
                    bridge.unRegister(keyPreviewStatus);
                }
            }
        });
        // Registration is first-wins, so the bridge is this wrapper's only if the key was free.
        if (free) {
            mOfflinePreviewBridge = bridge.obtainBridge(keyPreviewStatus);
        }
    }


    public boolean getSmartDetectionAlarmSwitchEnable() {
        MonitorDevice mDevice = getDevice();
        Options options = mDevice.getOptions();
        boolean alarmAna = false;
        // The V2 alarm switch wins when present; otherwise the motion switch decides, and a null
        // from either counts as off.
        if (options.getAlarmEnableV2() != null) {
            alarmAna = Opt.ofNullable(options.getAlarmEnableV2()).orElse(false);
        } else {
            alarmAna = Opt.ofNullable(options.isMotionEnabled(false)).orElse(false);
        }
        if (alarmAna) {
            // An enabled alarm also needs push enabled; a null push flag gives false.
            alarmAna = Opt.ofNullable(options.isPushEnabled(false)).orElse(false);
        }
        return alarmAna;
    }

    /**
     * 获取设备类型
     */
    public String getDeviceTypeName() {
        String devType = "UNDEFINED";
        // The first matching check wins, so a device with capability 35 and a "JAB" serial gets
        // the first label, not the battery one.
        if (isCloseupDevice()) {
            devType = "特写镜头摄像机";
        } else if (isLensNotSupportLinkageDevice()) {
            devType = "枪球摇头机";
        } else if (isLensSupportLinkageDevice()) {
            devType = "枪球摄像机";
        } else if (isBinocularDevice()) {
            devType = "基站门铃（双目）";
        } else if (isVideoCallDev()) {
            devType = "带屏摇头机";
        } else if (isBatteryDev()) {
            devType = "电池机";
        } else if (isDoorBellDev()) {
            devType = "钱柜门铃";
        } else if (!TextUtils.isEmpty(getSerialID())) {
            // Serial-prefix labels apply only when the serial is known; an empty serial with no
            // capability match stays "UNDEFINED".
            if (isDVRStrictly()) {
                devType = "DVR";
            } else if (isTouchNVR()) {
                devType = "7寸屏";
            } else if (isGateway()) {
                devType = "GATEWAY";
            } else if (isNVRStrictly()) {
                devType = "NVR";
            } else if (isSingleDev()) {
                devType = "IPCAM";
            } else {
                devType = "UNDEFINED";
            }
        }
        return devType;
    }

    /**
     * 尝试获得网络类型
     */
    public String tryGetDeviceCurNetWorkV2() {
        String netStyle = "";
        // Only single-channel devices are checked; others return an empty string.
        if (getChannelCount() != 1) {
            return netStyle;
        }
        try {
            Options options = getDevice().getOptions();
            // A value reported by the device is preferred and written back to the display cache.
            // Otherwise the cached value is used, so the last known network type survives a
            // missing report.
            if (options != null && options.supportMultiNet() != null && options.supportMultiNet()) {
                netStyle = options.getCurNetworkV2();
            }
            if (TextUtils.isEmpty(netStyle)) {
                DisplayOption mDsOp = getDisplay().getCache();
                if (mDsOp != null) {
                    netStyle = mDsOp.getMultiNetStyle();
                }
            } else {
                DisplayOption mDsOp = getDisplay().getCache();
                if (mDsOp != null) {
                    mDsOp.setMultiNetStyle(netStyle);
                }
            }
        } catch (Exception ex) {
        }
        return netStyle;
    }

    /***  时区偏移量 */
    public int getOffsetTime(){
        if (getDisplay().getTimezone() != null){
            // Integer division drops the last two digits before scaling to seconds: 800 gives 8 *
            // 3600 = 28800, and 530 gives 5 * 3600 = 18000.
            return ((getDisplay().getTimezone() / 100) * 60 * 60);
        }
        return 0;
    }
}
