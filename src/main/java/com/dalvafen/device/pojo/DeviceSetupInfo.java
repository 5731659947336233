/*
 * Holds the state gathered while adding one device: server-side codes and lists, identifiers from
 * the server, LAN or firmware, login credentials, pairing-mode and retry counters, and Wi-Fi
 * details for the device hotspot and the user's network. Callers fill it through setters as the
 * add flow proceeds and read it back later; the class implements Serializable. The decision
 * methods shouldAddWithShareMode, shouldResetPassword, isMultiChannelIPC and
 * isSpecialRemoteProtocolDevice derive answers from the setup type, serial prefix, add mode,
 * capabilities and code extra, and shouldResetPassword asks shouldAddWithShareMode first. The
 * static fields are shared by every instance, and isLocalAPI feeds the share-mode decision for all
 * of them.
 */
package com.dalvafen.device.pojo;

import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.bravora.commonutils.cache.HabitCache;

import java.io.Serializable;
import java.util.List;

public class DeviceSetupInfo implements Serializable{

    /**
     *如果是ap模式方式，要判断这些是否发送变化：
     *设备名称
     *设备ID
     *设备登录用户名
     *设备登录密码
     *wifi名称
     *wifi密码
     */
    private boolean isInfoChanged;

    //***设备服务器获得的信息
    private String code;
    /**
     * Declared as BaseInfo and written by setDeviceList as a DeviceListInfo, but getDeviceList
     * casts it to DeviceTempListInfo, so the stored object must be of that type when read.
     */
    private BaseInfo deviceList;
    private PrivateStoreInfo privateInfo;
    private VConInfo vconInfo;

    /**
     * Created on first call to getConnectHelper; until then it is null, and toString prints it as
     * null.
     */
    private PreConnectHelper connectHelper;

    /**
     * Default COMMON falls into the final else of shouldResetPassword, so a fresh instance needs a
     * reset unless share mode applies.
     */
    private DeviceSetupType setupType = DeviceSetupType.COMMON;
    private boolean isSSIDNeedEncrypt;
    private boolean isTemp;

    private String corseeVersion;

    /**
     * Used by getConnectId whenever tutkIdWritten is null or empty.
     */
    protected String eseeId;
    /**
     * Preferred over tutkIdBond by getTutkId and over eseeId by getConnectId.
     */
    private String tutkIdWritten;
    private String tutkIdBond;
    private String sDeviceId;
    private String serialId;

    //***局域网或固件获得的信息
    private String shareId;
    /**
     * Starts at 1; isMultiChannelIPC needs a value above 1 before a code-extra type of 49 counts
     * as multi-channel.
     */
    protected int channelCount = 1;
    protected int deviceType;
    private String module;

    //***通过nick获得的信息
    private long lDeviceId;
    protected String deviceNick;

    //***输入的信息或产线生成的信息
    protected String devicePassword = "";
    /**
     * Defaults to "admin"; clearDeviceUser sets it to null.
     */
    protected String deviceUser = "admin";
    /**
     * Compared with devicePassword in shouldResetPassword for wired, server and Bluetooth setups;
     * null means no target password.
     */
    private String passwordNeedToSet;
    private String deviceAddress;

    //***跟本地AP有关的信息
    private CommonWifiInfo deviceAP;
    private CommonWifiInfo userWifi;

    private String detail;//用户的输入信息
    private String testStr;

    /**
     * Static, so the value is shared by all instances rather than kept per device.
     */
    public static String defaultNick;

    public static boolean hasNickSet;

    public static PasswordSetupType passwordSetupType = PasswordSetupType.NONE;

    private CodeExtra mCodeExtra;
    private ThirdDeviceInfo mThirdDeviceInfo;
    private boolean isLinkVisual;//是否开启 林克微联使用协议 开关标志位

    private String mCloudUrl;//返回新的event_cloud_url

    private int mCloudChannel;//返回隐藏新的event_cloud_channel

    private int mCloudTrialStatus;//返回是否已经免费体验了

    private String mQrSession;//二维码会话秘钥

    /**
     * Static and shared; when true, shouldAddWithShareMode returns true for every instance.
     */
    public static boolean isLocalAPI;

    /**
     * Stays 0 until setAddMode accepts a value from 0 to 3; shouldResetPassword treats 0 specially
     * for ID and LAN setups.
     */
    private int mAddMode;//添加设备的方式（扫码、AP模式、打包搜索模式、网络搜索模式）

    /**
     * Starts at -1 and is only stored and returned here.
     */
    private int mAllowed = -1;

    private boolean mMonopoly;

    private String mQrCode;//原始二维码

    private String mPairCode;//二维码配网后的guuid

    /**
     * Raised by configFailed; no method in this class lowers or resets it.
     */
    private int mConfigFailedCount;//已发起添加的次数

    private boolean mUseBluePair;

    // 配网模式
    public final static int CONFIG_MODE_AP = 0;
    public final static int CONFIG_MODE_SCAN = 1;

    /**
     * Starts as CONFIG_MODE_AP; the setter accepts any int, not just the two constants.
     */
    private int mConfigMode = CONFIG_MODE_AP;
    /**
     * Both stay -1 until a setter stores a mode, so -1 reads as no mode recorded.
     */
    private int mHavePriorityMode = -1;
    private int mLastConfigMode = -1;

    private String hasBindUser;

    private int mBindUserType;//设备是否被人添加，以及被哪一种方式配网添加
    /**
     * Scanned by isSpecialRemoteProtocolDevice; may be null.
     */
    private List<Integer> capabilities;

    public void setTestStr(String testStr) {
        this.testStr = testStr;

    }

    public String getTestStr() {
        return testStr;
    }

    public PreConnectHelper getConnectHelper() {
        // Lazy creation means callers never get null, and repeated calls share one helper.
        if (connectHelper == null) {
            connectHelper = new PreConnectHelper();
        }
        return connectHelper;
    }

    public String getCorseeVersion() {
        return corseeVersion;
    }

    public void setCorseeVersion(String corseeVersion) {
        this.corseeVersion = corseeVersion;
    }

    public String getConnectId() {
        // An empty or null written id falls back to eseeId; e.g. tutkIdWritten "" and eseeId "123"
        // gives "123".
        return TextUtils.isEmpty(tutkIdWritten) ? eseeId : tutkIdWritten;
    }

    public String getEseeId() {
        return eseeId;
    }

    public void setEseeId(String eseeId) {
        this.eseeId = eseeId;
    }

    public String getDeviceId() {
        return sDeviceId;
    }

    public void setDeviceId(String deviceId) {
        sDeviceId = deviceId;
    }

    public String getTutkId() {
        synchronized (this) {
            // Only a null written id falls back to tutkIdBond, so unlike getConnectId an empty
            // written id is returned as "".
            return tutkIdWritten == null ? tutkIdBond : tutkIdWritten;
        }
    }

    public void setTutkIdWritten(String tutkIdWritten) {
        this.tutkIdWritten = tutkIdWritten;
    }

    public String getTutkIdWritten() {
        return tutkIdWritten;
    }

    public String getTutkIdBond() {
        synchronized (this) {
            return tutkIdBond;
        }
    }

    public void setTutkIdBond(String tutkIdBond) {
        // Null or empty input is ignored, so once a bound id is stored this setter cannot clear
        // it.
        if (!TextUtils.isEmpty(tutkIdBond)) {
            synchronized (this) {
                this.tutkIdBond = tutkIdBond;
            }
        }
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    public void clearDeviceUser() {
        deviceUser = null;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        // Null is ignored and keeps the previous password; use clearDevicePassword to null it.
        if (devicePassword != null) {
            this.devicePassword = devicePassword;
        }
    }

    public void clearDevicePassword() {
        devicePassword = null;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public CommonWifiInfo getDeviceAP() {
        if (deviceAP == null) {
            deviceAP = new CommonWifiInfo();
        }
        return deviceAP;
    }

    public CommonWifiInfo getUserWifi() {
        if (userWifi == null) {
            userWifi = new CommonWifiInfo();
        }
        return userWifi;
    }

    public DeviceSetupType getType() {
        return setupType;
    }

    public void setType(DeviceSetupType deviceType) {
        this.setupType = deviceType;
    }

    public DeviceTempListInfo getDeviceList() {
        return (DeviceTempListInfo) deviceList ;
    }

    public void setDeviceList(DeviceListInfo deviceList) {
        this.deviceList = deviceList;
    }

    public VConInfo getVconInfo() {
        return vconInfo;
    }

    public void setVconInfo(VConInfo vconInfo) {
        this.vconInfo = vconInfo;
    }

    public boolean isSSIDNeedEncrypt() {
        return isSSIDNeedEncrypt;
    }

    public void setSSIDNeedEncrypt(boolean SSIDNeedEncrypt) {
        isSSIDNeedEncrypt = SSIDNeedEncrypt;
    }

    public String getDeviceNick() {
        return deviceNick;
    }

    public void setDeviceNick(String deviceNick) {
        this.deviceNick = deviceNick;
    }

    public long getlDeviceId() {
        return lDeviceId;
    }

    public void setlDeviceId(long lDeviceId) {
        this.lDeviceId = lDeviceId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getPasswordNeedToSet() {
        return passwordNeedToSet;
    }

    public void setPasswordNeedToSet(String passwordNeedToSet) {
        this.passwordNeedToSet = passwordNeedToSet;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public PrivateStoreInfo getPrivateInfo() {
        return privateInfo;
    }

    public void setPrivateInfo(PrivateStoreInfo privateInfo) {
        this.privateInfo = privateInfo;
    }

    public boolean isInfoChanged() {
        return isInfoChanged;
    }

    public void setInfoChanged(boolean infoChanged) {
        isInfoChanged = infoChanged;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public CodeExtra getCodeExtra() {
        return mCodeExtra;
    }

    public void setCodeExtra(CodeExtra codeExtra) {
        mCodeExtra = codeExtra;
    }

    public ThirdDeviceInfo getThirdDeviceInfo() {
        return mThirdDeviceInfo;
    }

    public void setThirdDeviceInfo(ThirdDeviceInfo thirdDeviceInfo) {
        this.mThirdDeviceInfo = thirdDeviceInfo;
    }

    public boolean hasThirdDeviceInfo(){
        return mThirdDeviceInfo != null;
    }


    public String getCloudUrl() {
        return mCloudUrl;
    }

    public void setCloudUrl(String cloudUrl) {
        mCloudUrl = cloudUrl;
    }

    public int getCloudChannel() {
        return mCloudChannel;
    }

    public void setCloudChannel(int cloudChannel) {
        mCloudChannel = cloudChannel;
    }

    public int getCloudTrialStatus() {
        return mCloudTrialStatus;
    }

    public void setCloudTrialStatus(int cloudTrialStatus) {
        mCloudTrialStatus = cloudTrialStatus;
    }

    public String getQrSession() {
        return mQrSession;
    }

    public void setQrSession(String qrSession) {
        mQrSession = qrSession;
    }

    public boolean isLinkVisual() {
        return isLinkVisual;
    }

    public void setLinkVisual(boolean linkVisual) {
        isLinkVisual = linkVisual;
    }

    public boolean shouldAddWithShareMode() {
        // Checks run cheapest-first: the static flag, the cached habit setting, then setup type
        // SYNC_TEMP; any one of them decides true.
        if (isLocalAPI || HabitCache.useShareModeWhenAddDev() || setupType == DeviceSetupType.SYNC_TEMP) {
            return true;
        }

        // A third-party device counts only if its third param is present, not merely the info
        // object.
        if( mThirdDeviceInfo != null && mThirdDeviceInfo.getThirdParam() != null){
            return true;
        }

        // 以这些序列号前缀开头的设备使用分享模式添加
        if (!TextUtils.isEmpty(serialId)
                && (serialId.startsWith("JAN")
                || serialId.startsWith("JAD")
                ||  serialId.startsWith("JAG")
                || serialId.startsWith("JAR")
                || serialId.startsWith("JAT")
        )) {
            // e.g. serial "JAT00123" returns true here; an empty or null serial skips the prefix
            // test.
            return true;
        }

        return false;
    }

    /**
     * 专用特殊远程设备
     */
    public boolean isSpecialRemoteProtocolDevice(){
        // Null or empty capabilities give false; null entries are skipped and the first 0x21 found
        // ends the scan.
        if(null != capabilities && capabilities.size() > 0) {
            for (Integer capability : capabilities) {
                if(null != capability && capability == 0x21){ //33: 特殊远程设备
                    return true;
                }
            }
        }
        return false;
    }

    public void setAddMode(int addMode){

        // Values outside 0 to 3 are ignored silently, so setAddMode(5) leaves the earlier mode in
        // place.
        if(addMode >= 0 && addMode <= 3) {
            mAddMode = addMode;
        }
    }

    public int getAddMode() {
        return mAddMode;
    }

    /**
     * 加设备是否需要重置密码
     */
    public boolean shouldResetPassword() {
        //以分享模式添加时不需要重置密码
        if (shouldAddWithShareMode()) return false;

        boolean result = false;
        // For these types a reset is needed only when a target password exists and differs from
        // the current one; e.g. passwordNeedToSet "abc" with devicePassword "" gives true,
        // passwordNeedToSet null gives false.
        if(setupType == DeviceSetupType.WIRED
                || setupType == DeviceSetupType.SERVER
                || setupType == DeviceSetupType.BLUETOOTH) {

            if(passwordNeedToSet != null && !passwordNeedToSet.equals(devicePassword)) {
                result = true;
            }

        } else if(setupType == DeviceSetupType.ID || setupType == DeviceSetupType.LAN) {
            if (TextUtils.isEmpty(serialId)
                    || (!serialId.startsWith("JAN")
                    && !serialId.startsWith("JAD")
                    && !serialId.startsWith("JAT"))) {
                // e.g. an ID setup with serial "ABC123" and mAddMode 0 gives false; with mAddMode
                // 2 it gives true.
                result = mAddMode != 0;
            } else {
                result = true;
            }
        }
        else if (setupType == DeviceSetupType.SYNC_TEMP) {
            result = false;
        }else {
            result = true;
        }

        return result;
    }

    /**
     * 多路ipc
     */
    public boolean isMultiChannelIPC() {
        // A null mCodeExtra gives false; code-extra type 49 also needs channelCount above 1, while
        // type 67 qualifies at any channel count; e.g. type 49 with one channel gives false.
        return (channelCount > 1 && null != mCodeExtra && mCodeExtra.getDeviceType() == 49) ||
                (null != mCodeExtra && mCodeExtra.getDeviceType() == 67);
    }

    public int getAllowed() {
        return mAllowed;
    }

    public void setAllowed(int allowed) {
        mAllowed = allowed;
    }

    public boolean isMonopoly() {
        return mMonopoly;
    }

    public void setMonopoly(boolean monopoly) {
        this.mMonopoly = monopoly;
    }

    public String getQrCode() {
        return mQrCode;
    }

    public void setQrCode(String qrCode) {
        this.mQrCode = qrCode;
    }

    public void setPairCode(String pairCode) {
        mPairCode = pairCode;
    }

    public String getPairCode() {
        return mPairCode;
    }

    /**
     * 配网失败次数 + 1
     */
    public void configFailed(){
        // Counts attempts for the life of this object; callers compare getConfigFailedCount
        // against their own limits.
        ++mConfigFailedCount;
    }

    /**
     * 获取配网失败次数
     */
    public int getConfigFailedCount(){
        return  mConfigFailedCount;
    }

    /**
     * 设备配网模式
     */
    public int getConfigMode() {
        return mConfigMode;
    }

    public void setConfigMode(int configMode) {
        this.mConfigMode = configMode;
    }

    /**
     * 初始化时外部优先配网模式
     */
    public int havePriorityMode() {
        // Returns -1 until setHavePriorityMode is called.
        return mHavePriorityMode;
    }

    /**
     * 初始化优先配网方式
     */
    public void setHavePriorityMode(int havePriorityMode) {
        this.mHavePriorityMode = havePriorityMode;
    }

    /**
     * 获取上次配网的方式
     */
    public int hasLastConfigMode() {
        // Returns -1 until setLastConfigMode is called.
        return mLastConfigMode;
    }

    public void setLastConfigMode(int lastConfigMode) {
        this.mLastConfigMode = lastConfigMode;
    }

    public void setUseBluePair(boolean useBluePair) {
        this.mUseBluePair = useBluePair;
    }

    public boolean isUseBluePair() {
        return mUseBluePair;
    }

    public String getHasBindUser() {
        return hasBindUser;
    }

    public void setHasBindUser(String hasBindUser) {
        this.hasBindUser = hasBindUser;
    }

    public int getBindUserType() {
        return mBindUserType;
    }

    public void setBindUserType(int bindUserType) {
        this.mBindUserType = bindUserType;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public List<Integer> getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(List<Integer> capabilities) {
        this.capabilities = capabilities;
    }

    @Override
    public String toString() {
        // Fields are read directly, not through the lazy getters, so connectHelper, deviceAP and
        // userWifi print as null until first requested.
        return "DeviceSetupInfo{" +
                "isInfoChanged=" + isInfoChanged +
                ", code='" + code + '\'' +
                ", deviceList=" + deviceList +
                ", privateInfo=" + privateInfo +
                ", vconInfo=" + vconInfo +
                ", connectHelper=" + connectHelper +
                ", setupType=" + setupType +
                ", isSSIDNeedEncrypt=" + isSSIDNeedEncrypt +
                ", isTemp=" + isTemp +
                ", corseeVersion='" + corseeVersion + '\'' +
                ", eseeId='" + eseeId + '\'' +
                ", tutkIdWritten='" + tutkIdWritten + '\'' +
                ", tutkIdBond='" + tutkIdBond + '\'' +
                ", sDeviceId='" + sDeviceId + '\'' +
                ", serialId='" + serialId + '\'' +
                ", shareId='" + shareId + '\'' +
                ", channelCount=" + channelCount +
                ", deviceType=" + deviceType +
                ", module='" + module + '\'' +
                ", lDeviceId=" + lDeviceId +
                ", deviceNick='" + deviceNick + '\'' +
                ", devicePassword='" + devicePassword + '\'' +
                ", deviceUser='" + deviceUser + '\'' +
                ", passwordNeedToSet='" + passwordNeedToSet + '\'' +
                ", deviceAddress='" + deviceAddress + '\'' +
                ", deviceAP=" + deviceAP +
                ", userWifi=" + userWifi +
                ", detail='" + detail + '\'' +
                ", testStr='" + testStr + '\'' +
                ", mCodeExtra=" + mCodeExtra +
                ", mThirdDeviceInfo=" + mThirdDeviceInfo +
                ", isLinkVisual=" + isLinkVisual +
                ", mCloudUrl='" + mCloudUrl + '\'' +
                ", mCloudChannel=" + mCloudChannel +
                ", mCloudTrialStatus=" + mCloudTrialStatus +
                ", mQrSession='" + mQrSession + '\'' +
                ", mAddMode=" + mAddMode +
                ", mAllowed=" + mAllowed +
                ", mMonopoly=" + mMonopoly +
                ", mQrCode='" + mQrCode + '\'' +
                ", mPairCode='" + mPairCode + '\'' +
                ", mConfigFailedCount=" + mConfigFailedCount +
                ", mUseBluePair=" + mUseBluePair +
                ", mConfigMode=" + mConfigMode +
                ", mHavePriorityMode=" + mHavePriorityMode +
                ", mLastConfigMode=" + mLastConfigMode +
                ", hasBindUser='" + hasBindUser + '\'' +
                ", mBindUserType=" + mBindUserType +
                ", capabilities=" + capabilities +
                '}';
    }
}
