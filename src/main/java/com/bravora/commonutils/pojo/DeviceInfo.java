/*
 * Holds one device entry's data: server JSON fields mapped by Gson through their @SerializedName
 * keys, plus local connection, thumbnail, ad, traffic and list-layout state. Nearly every member
 * is a getter and setter pair with no validation, so values pass through unchanged and lists and
 * arrays are kept by reference. A few methods derive answers from several fields at once: the
 * alarm-message check, the setting-ready check and the share-id getter that replaces null with
 * "0". Because the class is Serializable, Java serialization writes every field it holds,
 * including the referenced lists and objects, so those element types must be serializable too.
 */
package com.bravora.commonutils.pojo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * <pre>
 *     className   : DeviceInfo
 *     description : 设备信息
 * </pre>
 */

public class DeviceInfo implements Serializable {

    //卡片
    public static final int ITEM_CARD = 0;
    //STAGGERED
    public static final int ITEM_STAGGERED = 3;
    //线性适配
    public static final int ITEM_LINEAR = 1;
    //网格适配
    public static final int ITEM_GRID = 2;
    //开发模式listView
    public static final int ITEM_DEVELOPER = 4;
    //添加设备卡片
    public static final int ITEM_ADD = 5;
    //4通道NVR
    public static final int ITEM_CARD_NVR_4 = 6;
    //6通道NVR
    public static final int ITEM_CARD_NVR_6 = 7;
    //8通道NVR
    public static final int ITEM_CARD_NVR_8 = 8;
    //9通道NVR
    public static final int ITEM_CARD_NVR_9 = 9;
    //13通道NVR
    public static final int ITEM_CARD_NVR_13 = 10;
    //16通道NVR
    public static final int ITEM_CARD_NVR_16 = 11;
    //12通道NVR
    public static final int ITEM_CARD_NVR_12 = 12;
    //广告
    public static final int ITEM_AD = 13;
    //空白占位栏
    public static final int ITEM_CARD_BLANK_SPACE = 14;
    //网关设备以及接驳产品
    public static final int ITEM_CARD_GW = 21;

    /**
     * Names the list screen an entry came from; the constants carry no data, and nothing in this
     * class switches on them.
     */
    public enum FromType {
        DeviceList, //设备列表
        DemoList, //DEMO
        ShakeList, //摇一摇
        AlertMessageList, //告警消息
        DeviceListPlayback, //设备列表录像回放
    }

    /**
     * Starts null; only setFromType changes it.
     */
    private FromType fromType;
    //是否标记为公司,TRUE标记了公司
    private boolean isCMTY;
    //是否设置过(true已经设置过)
    private boolean enableSetting;
    //父接口的最新消息数
    private int messageCount;
    //当前选中的通道
    private int currentChannel;
    //e小族id, 咨询时需查询该id是否为vip
    @SerializedName("device_id")
    private long deviceID;
    //设备子接口数
    @SerializedName("channel_count")
    private int channelCount;
    //接入服务类型
    private int mVideoService;
    //卡片位置
    private int cardState;
    //定制资源(新)
    private int resourceId;
    //定制资源(旧)
    private int thumbResourceId;
    //需要预连接
    private boolean isNeedPreConnect;
    //device model
    private String detail;
    //参数
    private int connectParameter = -1;

    //监控名称
    @SerializedName("nickname")
    private String deviceName;
    //留言时间
    private long stopTime;
    //设备id eeseeId
    @SerializedName("eseeid")
    private String deviceEseeId;
    //设备id tutkid
    @SerializedName("tutkid")
    private String deviceTutkId;
    //设备给SDK连接的Key
    private String deviceConnectKey;
    //connect connectState---用来存储当前连接状态
    private int deviceState;
    //验证
    @SerializedName("verify")
    private String verify;
    //在线状态 1在 0不在
    private int status;
    //设备共享id
    @SerializedName("share_id")
    private String shareID;
    //设备共享状态
    @SerializedName("share_status")
    private int shareState;
    //本地缩略图地址
    private String thumbPath;
    //缩略图签名信息
    private String thumbStringSignature;
    //ADclick链接地址
    private String adSkipUrl;
    //AD Pic url链接地址
    private String adImageUrl;
    //更新缩略图时间
    private long thumbUpdateTime;
    //缩略图列表
    private String[] thumbPaths;
    //e族设备编号
    @SerializedName("serial_id")
    private String serialID;
    //离线详情
    private String offlineDescription;
    //启用代理(0,不启用)其他-启用
    private int demoMode;
    //连接描述信息
    private String connectDescription;
    //设备分组标识
    private String monopoly;
    //离线计时
    private Date mOfflineTime = new Date();
    //P2P线上版本区分，新版本支持FRP
    private String port;
    //DDNS Host
    private String ddnsHost;
    //DDNS Port
    private int ddnsPort;
    //DDNS 模式
    private int ddnsMode;
    //本地排序优先级
    private int settingTopPriority;
    //设备地址
    private String url;


    //是否支持云录
    private boolean enableCloudRecord;
    //设备项的类型
    private int itemType;
    //流量信息
    private float flow = -1.0F;
    /**
     * Like flow, starts at -1.0F rather than 0, so a value that was never set can be told apart
     * from a real zero reading.
     */
    private float allFlow = -1.0F;
    //是否是游客模式
    private boolean isTemp;
    //设备试用状态
    private int trial_status;
    //是否可启用vip
    private boolean enableCloudCard;

    //设备cap状态
    private List<String> cap;

    /**
     * Kept apart from the string list cap; no code here converts between the two or keeps them in
     * step, so each must be set on its own.
     */
    private List<Integer> capabilities;

    //设备用户名
    @SerializedName("device_user")
    private String deviceUser;
    //设备密码
    @SerializedName("device_password")
    private String devicePwd;
    //设备类型
    @SerializedName("devicetype")
    private int deviceType;
    //设备来源
    @SerializedName("system")
    private String deviceAffiliation;
    //设备角标信息
    private List<DeviceGWItemInfo> gwItemInfos;
    //是否是新的NVR类型(四字节含有子通道数)
    private boolean mIsNewNVR;
    //是否由快速添加连接
    private boolean isFromAddConnect;
    //摇一摇警报记录时间
    private long devAlertRecordTime;
    //消息警报记录时间
    private long alertMessageTime;
    //IPC的分身的分享设备类型，如果是子账户分享则需要此字段进行记录和判断
    private RemoteInfo mRemoteInfo;
    //NVR修复失败设备
    private boolean mNvrFixFailed;

    //是否是新网关
    private boolean mIsNewGW;


    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getCardState() {
        return cardState;
    }

    public void setCardState(int cardState) {
        this.cardState = cardState;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    /**
     * Returns the stored Date object itself, so changing it through the returned reference also
     * changes this entry's offline time.
     */
    public Date getOfflineTime() {
        return mOfflineTime;
    }

    /**
     * Accepts null; the field then stays null until the next set or refreshOfflineTime, since the
     * initializer only runs at construction.
     */
    public void setOfflineTime(Date offlineTime) {
        this.mOfflineTime = offlineTime;
    }

    public int getVideoService() {
        return mVideoService;
    }

    public void setVideoService(int videoService) {
        this.mVideoService = videoService;
    }

    public boolean isNvrFixFailed() {
        return mNvrFixFailed;
    }

    public void setNvrFixFailed(boolean nvrFixFailed) {
        this.mNvrFixFailed = nvrFixFailed;
    }

    public int getSettingTopPriority() {
        return settingTopPriority;
    }

    public void setSettingTopPriority(int settingTopPriority) {
        this.settingTopPriority = settingTopPriority;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    public String getAdSkipUrl() {
        return adSkipUrl;
    }

    public void setAdSkipUrl(String adSkipUrl) {
        this.adSkipUrl = adSkipUrl;
    }

    public int getDdnsMode() {
        return ddnsMode;
    }

    public void setDdnsMode(int ddnsMode) {
        this.ddnsMode = ddnsMode;
    }

    public String getOfflineDescription() {
        return offlineDescription;
    }

    public void setOfflineDescription(String offlineDescription) {
        this.offlineDescription = offlineDescription;
    }

    public FromType getFromType() {
        return fromType;
    }

    public void setFromType(FromType fromType) {
        this.fromType = fromType;
    }

    public boolean isNeedPreConnect() {
        return isNeedPreConnect;
    }

    public void setNeedPreConnect(boolean needPreConnect) {
        isNeedPreConnect = needPreConnect;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Reads a field declared below these accessors; declaration order does not matter in Java, and
     * the value starts at 0.
     */
    public int getCurrentSplitMode() {
        return currentSplitMode;
    }

    public void setCurrentSplitMode(int currentSplitMode) {
        this.currentSplitMode = currentSplitMode;
    }

    //当前分屏状态
    private int currentSplitMode;

    public int getThumbResourceId() {
        return thumbResourceId;
    }

    public void setThumbResourceId(int thumbResourceId) {
        this.thumbResourceId = thumbResourceId;
    }

    public boolean isCMTY() {
        return isCMTY;
    }

    public void setCMTY(boolean CMTY) {
        isCMTY = CMTY;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceTutkId() {
        return deviceTutkId;
    }

    public void setDeviceTutkId(String deviceTutkId) {
        this.deviceTutkId = deviceTutkId;
    }

    public String getDeviceEseeId() {
        return deviceEseeId;
    }

    public void setDeviceEseeId(String deviceEseeId) {
        this.deviceEseeId = deviceEseeId;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    /**
     * Substitutes "0" for a null share id, so callers never get null; an empty or non-numeric
     * value is returned as stored.
     */
    public String getShareID() {
        return shareID == null ? "0" : shareID;
    }

    /**
     * Stores null as given; the "0" default only appears through getShareID.
     */
    public void setShareID(String shareID) {
        this.shareID = shareID;
    }


    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    /**
     * Returns whatever setItemType stored; nothing checks that it is one of the ITEM_ constants.
     * Those constants do not follow channel counts: 12 channels is 12 while 13 channels is 10, so
     * compare against the named constant, never by size.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getDeviceConnectKey() {
        return deviceConnectKey;
    }

    public void setDeviceConnectKey(String deviceConnectKey) {
        this.deviceConnectKey = deviceConnectKey;
    }

    /**
     * Starts at -1, not 0; isSettingReady treats every value except 0 as ready, including that
     * initial -1.
     */
    public int getConnectParameter() {
        return connectParameter;
    }

    public void setConnectParameter(int connectParameter) {
        this.connectParameter = connectParameter;
    }

    /**
     * Returns the stored list itself, which may be null; edits made through it change this entry.
     */
    public List<String> getCap() {
        return cap;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here.
     */
    public void setCap(List<String> cap) {
        this.cap = cap;
    }

    public List<Integer> getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(List<Integer> capabilities) {
        this.capabilities = capabilities;
    }

    public boolean isEnableCloudRecord() {
        return enableCloudRecord;
    }

    public void setEnableCloudRecord(boolean enableCloudRecord) {
        this.enableCloudRecord = enableCloudRecord;
    }

    public boolean isEnableCloudCard() {
        return enableCloudCard;
    }

    public void setEnableCloudCard(boolean enableCloudCard) {
        this.enableCloudCard = enableCloudCard;
    }

    public int getTrial_status() {
        return trial_status;
    }

    public void setTrial_status(int trial_status) {
        this.trial_status = trial_status;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getThumbStringSignature() {
        return thumbStringSignature;
    }

    public void setThumbStringSignature(String thumbStringSignature) {
        this.thumbStringSignature = thumbStringSignature;
    }

    public long getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(long deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceUser() {
        return deviceUser;
    }

    public void setDeviceUser(String deviceUser) {
        this.deviceUser = deviceUser;
    }

    /**
     * Returns the stored password text exactly as set; this class applies no encoding to it.
     */
    public String getDevicePwd() {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceAffiliation() {
        return deviceAffiliation;
    }

    public void setDeviceAffiliation(String deviceAffiliation) {
        this.deviceAffiliation = deviceAffiliation;
    }

    public int getShareState() {
        return shareState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public String getSerialID() {
        return serialID;
    }

    public void setSerialID(String serialID) {
        this.serialID = serialID;
    }

    public String getConnectDescription() {
        return connectDescription;
    }

    public void setConnectDescription(String connectDescription) {
        this.connectDescription = connectDescription;
    }


    /**
     * Replaces the offline time with a new Date for the current moment; the old Date object is
     * left untouched, so anyone still holding it keeps the earlier time.
     */
    public void refreshOfflineTime() {
        this.mOfflineTime = new Date();
    }

    /**
     * Filled from the JSON key cameralist; stays null when that key is absent, so check for null
     * before iterating.
     */
    @SerializedName("cameralist")
    private List<CameraInfo> cameraList;

    /**
     * Null until setBaseDeviceType is called; nothing in this class derives it from deviceType,
     * channelCount or the NVR and gateway flags.
     */
    private BaseDeviceType baseDeviceType;

    /**
     * Four coarse kinds of device entry; the constants carry no data.
     */
    public enum BaseDeviceType {
        Single,
        Gateway,
        NVR,
        Group,
    }

    public List<CameraInfo> getCameraList() {
        return cameraList;
    }

    public void setCameraList(List<CameraInfo> cameraList) {
        this.cameraList = cameraList;
    }

    public BaseDeviceType getBaseDeviceType() {
        return baseDeviceType;
    }

    public void setBaseDeviceType(BaseDeviceType baseDeviceType) {
        this.baseDeviceType = baseDeviceType;
    }

    public int getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(int currentChannel) {
        this.currentChannel = currentChannel;
    }

    public boolean isEnableSetting() {
        return enableSetting;
    }

    public void setEnableSetting(boolean enableSetting) {
        this.enableSetting = enableSetting;
    }

    public int getCurrentUploadMode() {
        return currentUploadMode;
    }

    public void setCurrentUploadMode(int currentUploadMode) {
        this.currentUploadMode = currentUploadMode;
    }

    private int currentUploadMode;

    public String getMonopoly() {
        return monopoly;
    }

    public void setMonopoly(String monopoly) {
        this.monopoly = monopoly;
    }

    public long getThumbUpdateTime() {
        return thumbUpdateTime;
    }

    public void setThumbUpdateTime(long thumbUpdateTime) {
        this.thumbUpdateTime = thumbUpdateTime;
    }

    /**
     * Returns the array itself, not a copy, so writes into it change this entry.
     */
    public String[] getThumbPaths() {
        return thumbPaths;
    }

    /**
     * Stores the caller's array by reference.
     */
    public void setThumbPaths(String[] thumbPaths) {
        this.thumbPaths = thumbPaths;
    }


    public boolean isFromAddConnect() {
        return isFromAddConnect;
    }

    public void setFromAddConnect(boolean fromAddConnect) {
        isFromAddConnect = fromAddConnect;
    }

    /**
     * May be null; setGwItemInfos stores the given list by reference.
     */
    public List<DeviceGWItemInfo> getGwItemInfos() {
        return gwItemInfos;
    }

    public void setGwItemInfos(List<DeviceGWItemInfo> gwItemInfos) {
        this.gwItemInfos = gwItemInfos;
    }

    public long getDevAlertRecordTime() {
        return devAlertRecordTime;
    }

    public void setDevAlertRecordTime(long devAlertRecordTime) {
        this.devAlertRecordTime = devAlertRecordTime;
    }

    public long getAlertMessageTime() {
        return alertMessageTime;
    }

    public void setAlertMessageTime(long alertMessageTime) {
        this.alertMessageTime = alertMessageTime;
    }

    public RemoteInfo getRemoteInfo() {
        return mRemoteInfo;
    }

    public void setRemoteInfo(RemoteInfo mRemoteInfo) {
        this.mRemoteInfo = mRemoteInfo;
    }

    /**
     * True only when all five checks pass: the share id parses to 0, the entry is not temporary,
     * port is null or empty, deviceEseeId is non-null and the affiliation is not "TUTK". Example:
     * shareID "0", temp false, port "", eseeId set and affiliation null gives true; shareID "15"
     * gives false.
     */
    public boolean isSupportAlarmMessage() {
        // This local shadows the long field shareId of the same name; that field is not read here.
        long shareId = 0;
        try {
            // Reads the raw shareID field, not getShareID; a null or non-numeric value makes
            // parseLong throw NumberFormatException, which is caught and printed, leaving 0, so
            // such values count as not shared.
            shareId = Long.parseLong(shareID);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either port value passes this
        // check.
        return shareId == 0 && !isTemp() && TextUtils.isEmpty(getPort()) && (deviceEseeId != null) && !isFromTutkSystem();
    }

    /**
     * Exact, case-sensitive match against "TUTK"; a null affiliation returns false without calling
     * equals.
     */
    public boolean isFromTutkSystem() {
        return deviceAffiliation != null && deviceAffiliation.equals("TUTK");
    }

    /**
     * Any value other than 0 counts as ready, including the initial -1 of connectParameter; only
     * an explicit 0 returns false.
     */
    public boolean isSettingReady() {
        return this.connectParameter != 0;
    }

    /**
     * Returns -1.0F until setFlow is called.
     */
    public float getFlow() {
        return flow;
    }

    public void setFlow(float flow) {
        this.flow = flow;
    }

    public float getAllFlow() {
        return allFlow;
    }

    public void setAllFlow(float allFlow) {
        this.allFlow = allFlow;
    }

    /**
     * A plain flag; only setNewNVR changes it, and no method here reads it to choose an item type.
     */
    public boolean isNewNVR() {
        return mIsNewNVR;
    }

    public void setNewNVR(boolean isNew) {
        mIsNewNVR = isNew;
    }

    public boolean isNewGW() {
        return mIsNewGW;
    }

    public void setNewGW(boolean isNew) {
        mIsNewGW = isNew;
    }

    public String getDdnsHost() {
        return ddnsHost;
    }

    public void setDdnsHost(String ddnsHost) {
        this.ddnsHost = ddnsHost;
    }

    /**
     * Starts at 0; setDdnsPort applies no range check.
     */
    public int getDdnsPort() {
        return ddnsPort;
    }

    public void setDdnsPort(int ddnsPort) {
        this.ddnsPort = ddnsPort;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDemoMode() {
        return demoMode;
    }

    public void setDemoMode(int demoMode) {
        this.demoMode = demoMode;
    }

    /**
     * Three plain ints that all start at 0; no method here reads them or checks that radius is
     * non-negative.
     */
    private int centerX, centerY, radius;

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Codec names stored as free text; nothing checks them against a fixed set.
     */
    private String videoCodec;
    private String audioCodec;

    public String getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(String videoCodec) {
        this.videoCodec = videoCodec;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public void setAudioCodec(String audioCodec) {
        this.audioCodec = audioCodec;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    //视频ID
    private long shareId;
    //体验次数/回放次数/点赞次数
    private long playCount;

    /**
     * Reads the long field shareId, which is separate from the String shareID behind getShareID
     * and isSupportAlarmMessage; setting one leaves the other unchanged.
     */
    public long getShareId() {
        return shareId;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }


    public int getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    /**
     * Separate from currentChannel and channelCount; setting it changes neither of them, and
     * nothing bounds it by channelCount.
     */
    private int channelId;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

}
