/*
 * Holds the state of one camera channel: identifiers read from JSON, connection and playback
 * flags, recording and thumbnail state, timezone data and PTZ settings. It keeps a reference to
 * its parent DeviceInfo, and the getters that read through it return fixed defaults while no
 * parent is set. getConnectKey builds the connection key from tutkid, eseeid and port. The class
 * is Serializable, so adding, removing or retyping fields changes its serialized form.
 */
package com.bravora.commonutils.pojo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CameraInfo implements Serializable {
    /**
     * SerializedName binds the JSON key camera_id to this field; fields without the annotation use
     * their own names as keys.
     */
    @SerializedName("camera_id")
    private int cameraId;
    private int channel;

    private int connectParameter;   //通道连接参数
    private String name;
    private String remark;
    @SerializedName("cloud_id")
    private int cloudId;    //ds的那个id
    @SerializedName("cloud_status")
    private int cloudStatus;
    private long endtime;
    /**
     * Stream starts at 1 rather than 0.
     */
    private int stream = 1;

    private boolean renderVisible = true;//控制该项视频SurfaceView是否可见

    private String eseeid;
    private String verify;
    private String tutkid;

    private String pathOfThumbSaving;
    private boolean isRecording = false;
    private boolean thumbSaved = false;

    /**
     * Plain counter with no limit here; callers decide when to raise or reset it.
     */
    private int retryCount;

    // 标记这个通道是否正在播放
    private boolean isPlaying;
    /**
     * -1表示未开始 0表示不可播放 1表示可播放
     * 有时间可重构为枚举类型来实现
     */
    private int connectState = -1;

    //离线、在线状态 0离线 1在线 2未同步
    private int cloudStatusDevice = 2;

    /**
     * These MODE_ codes use 0, 1 and 2, a separate scale from the -1, 0 and 1 values connectState
     * takes.
     */
    public static final int MODE_CONNECTING = 0;
    public static final int MODE_ENABLE = 1;
    public static final int MODE_UNABLE = 2;


    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    /**
     * PTZ speed defaults to 6 until set.
     */
    private int ptzSpeed = 6;

    //当的传输模式为手机到cdn服的静态缓存路径
    private String deviceCachePath;
    //当的传输模式为手机到cdn服的静态缓存key值
    private String deviceCachePathKey;
    private boolean cruising = false;
    
    public String getDeviceCachePath() {
        return deviceCachePath;
    }

    public void setDeviceCachePath(String deviceCachePath) {
        this.deviceCachePath = deviceCachePath;
    }

    public String getDeviceCachePathKey() {
        return deviceCachePathKey;
    }

    public void setDeviceCachePathKey(String deviceCachePathKey) {
        this.deviceCachePathKey = deviceCachePathKey;
    }

    public int getConnectParameter() {
        return connectParameter;
    }

    public void setConnectParameter(int connectParameter) {
        this.connectParameter = connectParameter;
    }

    /**
     * Returns cameraId, which JSON fills from the key camera_id.
     */
    public int getCamera_id() {
        return cameraId;
    }

    public void setCamera_id(int camera_id) {
        this.cameraId = camera_id;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(int cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getCloudId() {
        return cloudId;
    }

    public void setCloudId(int cloudId) {
        this.cloudId = cloudId;
    }

    public int getCloudStatusDevice() {
        return cloudStatusDevice;
    }

    public void setCloudStatusDevice(int cloudStatusDevice) {
        this.cloudStatusDevice = cloudStatusDevice;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    /**
     * Chooses the key in order: a non-empty tutkid wins, otherwise eseeid alone when port is null
     * or empty, otherwise eseeid and port joined by a colon. For example, with no tutkid, eseeid
     * "A1" and port "8000" give "A1:8000"; TextUtils.isEmpty treats null and "" alike.
     */
    public String getConnectKey() {
        if (!TextUtils.isEmpty(this.tutkid)) {
            return this.tutkid;
        } else if (TextUtils.isEmpty(port)) {
            return this.eseeid;
        } else {
            return this.eseeid + ':' + this.port;
        }
    }

    public int getStream() {
        return stream;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    public boolean isRenderVisible() {
        return renderVisible;
    }

    public void setRenderVisible(boolean renderVisible) {
        this.renderVisible = renderVisible;
    }

    private int renderIndex;

    public int getRenderIndex() {
        return renderIndex;
    }

    public void setRenderIndex(int renderIndex) {
        this.renderIndex = renderIndex;
    }

    public boolean isThumbSaved() {
        return thumbSaved;
    }

    public void setThumbSaved(boolean thumbSaved) {
        this.thumbSaved = thumbSaved;
    }

    public String getPathOfThumbSaving() {
        return pathOfThumbSaving;
    }

    public void setPathOfThumbSaving(String pathOfThumbSaving) {
        this.pathOfThumbSaving = pathOfThumbSaving;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    /**
     * Defers to the parent device and falls back to true when no parent has been set.
     */
    public boolean isNeedPreConnect() {
        return parent != null ? parent.isNeedPreConnect() : true;
    }

    private DeviceInfo parent;

    /**
     * Without a parent the channel counts as a single-channel device, so this returns 1.
     */
    public int getChannelCountOfParent() {
        return parent != null ? parent.getChannelCount() : 1;
    }

    /**
     * timezone and daylightOfTime start at 0 like any int field, so only isTimezoneInit tells a
     * loaded zero from a value that was never set.
     */
    private int timezone;
    private int daylightOfTime; //夏令时
    private boolean isTimezoneInit;

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public int getDaylightOfTime() {
        return daylightOfTime;
    }

    public void setDaylightOfTime(int daylightOfTime) {
        this.daylightOfTime = daylightOfTime;
    }

    public boolean isTimezoneInit() {
        return isTimezoneInit;
    }

    public void setTimezoneInit(boolean timezoneInit) {
        isTimezoneInit = timezoneInit;
    }

    /**
     * Returns null while no parent is set, so callers must handle a missing type.
     */
    public DeviceInfo.BaseDeviceType getBaseDeviceType() {
        return parent != null ? parent.getBaseDeviceType() : null;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getPtzSpeed() {
        return ptzSpeed;
    }

    public void setPtzSpeed(int ptzSpeed) {
        this.ptzSpeed = ptzSpeed;
    }

    public boolean isCruising() {
        return cruising;
    }

    public void setCruising(boolean cruising) {
        this.cruising = cruising;
    }

    /**
     * Parent-dependent getters read the live parent, so replacing or clearing it changes their
     * results at once.
     */
    public void setParent(DeviceInfo parent) {
        this.parent = parent;
    }

    public DeviceInfo getParent() {
        return parent;
    }

    /**
     * Port feeds getConnectKey; a null or empty port leaves the key as eseeid alone.
     */
    public void setPort(String port) {
        this.port = port;
    }

    public String getPort() {
        return port;
    }

    private String port;
}
