/*
 * Carries one alert message as a Serializable record: a string type code, storage and media
 * location strings, reading and display state, and the device's time data. getHandledTime turns
 * time, dev_time, timezone, isDST and DSTOffset into a millisecond instant plus the TimeZone to
 * show it in, and caches that result on first call. Equality and hashing use only time, dev_time
 * and channel. The nested extraParam and HandledTime types hold extra detection data and the
 * computed time.
 */
package com.dalvafen.http.pojo.message;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public class AlertMessageInfo implements Serializable {

    /**
     * 16、 联动设备报警
     */
    public static final String MESSAGE_TYPE_ONE_KEY_CALL = "one_key_call";                      //一键呼叫

    /**
     * The MESSAGE_TYPE_ constants are candidate values for the type field; nothing in this class
     * compares type against them.
     */
    public static final String MESSAGE_TYPE_DOOR_SENSOR = "ds";                      //门磁

    public static final String MESSAGE_TYPE_RECORD_ERROR = "re";                        //录像故障报警

    //  2、 外部设备报警
    public static final String MESSAGE_TYPE_PET_DETECTION = "ad";                       //宠物检测
    public static final String MESSAGE_TYPE_HUMANOID_DETECTION = "hd";                  //人形检测
    public static final String MESSAGE_TYPE_HUMAN_INFRARED = "bi";                      //人体红外侦测
    public static final String MESSAGE_TYPE_CAR_DETECTION = "vd";                       //车辆检测
    public static final String MESSAGE_TYPE_FACE_DETECTION = "fd";                      //人脸检测
    public static final String MESSAGE_TYPE_PACKAGE_DETECTION = "pd";                   //包裹检测
    public static final String MESSAGE_TYPE_NOFLOW = "noflow";                          //无流量

    public static final String MESSAGE_TYPE_DOOR_BELL = "dk";                           // 门铃呼叫报警
    public static final String MESSAGE_TYPE_DOORBELL_CALL = "doorbell_call";             // 门铃来电
    public static final String MESSAGE_TYPE_DOORBELL_CALL_NO_ANSWER = "doorbell_no_answer"; // 门铃未接来电
    public static final String MESSAGE_TYPE_CALL_NO_ANSWER = "call_no_answer";           // 未接来电
    //  3、摄像头内部侦测报警
    public static final String MESSAGE_TYPE_MOTION_DETECT = "md";                       //运动侦测报警
    public static final String MESSAGE_TYPE_VIDEO_LOST = "lv";                          //视频丢失报警
    public static final String MESSAGE_TYPE_VIDEO_COVER = "vm";                         //视频遮挡报警
    public static final String MESSAGE_TYPE_VIDEO_OCCLUDE = "vo";                       //视频遮挡报警
    public static final String MESSAGE_TYPE_VOICE_CONTROL = "vc";                       //语音控制视频打开报警
    public static final String MESSAGE_TYPE_REMOTE_CONTROL = "rc";                      //遥控器视频打开报警

    public static final String MESSAGE_TYPE_HARD_DISK_FALL = "de";                      //硬盘掉落报警
    public static final String MESSAGE_TYPE_HARD_DISK_SPANCE = "db";                    //硬盘空间不足
    public static final String MESSAGE_TYPE_HARD_DISK_NONE = "nd";                      //无硬盘报警

    public static final String MESSAGE_TYPE_INFRARED = "ir";                            //红外遮挡警报
    public static final String MESSAGE_TYPE_SMOKE = "sm";                               //烟感检测
    //  通信报警
    public static final String MESSAGE_TYPE_SOMEONE_STAYS = "someone_stays";             //有人停留报警
    public static final String MESSAGE_TYPE_FORCED_DEMOLITION = "forced_demolition";     //强拆报警
    public static final String MESSAGE_TYPE_BC_LOWPOWER = "bc_lowpower";                 //低电量报警
    public static final String MESSAGE_TYPE_BC_LOWPOWER2 = "bc_lowpower2";               //超低电量报警
    public static final String MESSAGE_TYPE_VIDEO_CALL = "video_call";                   //视频呼叫
    public static final String MESSAGE_TYPE_VIDEO_CALL_ANSWERED = "video_call_answered"; //视频呼叫已接听
    public static final String MESSAGE_TYPE_VIDEO_CALL_CANCEL = "video_call_cancel";     //视频呼叫发起方取消
    public static final String MESSAGE_TYPE_VIDEO_CALL_HANG_UP = "video_call_hang_up";   //视频呼叫挂断
    public static final String MESSAGE_TYPE_VIDEO_CALL_NO_ANSWER = "video_call_no_answer";//视频呼叫未接听
    public static final String MESSAGE_TYPE_VIDEO_CALL_REFUSE = "video_call_refuse";    //视频呼叫接收方挂断
    public static final String MESSAGE_TYPE_SOMEONE_PASS = "someone_pass";              //有人经过报警类型

    //SD卡相关的报警
    public static final String MESSAGE_TYPE_TF_NOT_EXIST = "tf_not_exist";              //"SD"不存在
    public static final String MESSAGE_TYPE_TF_ERROR = "tf_error";                      //"SD"卡异常，可能不可用或未初始化

    /**
     * OSS 相关错误
     */
    //osscloud,设备云存储过期告警，设备未充值云存
    public static final String MESSAGE_TYPE_CLOUD_PAST_DUE = "osscloud";
    //ppackageexpired,设备套餐过期告警，设备有套餐，但是已经过期
    public static final String MESSAGE_TYPE_PACKAGE = "ppackageexpired";

    /**
     * APP侧定义报警事件类型
     */
    //云服务开通提醒
    public static final String MESSAGE_TYPE_YWBB = "ywbb";
    //云存储开通提醒
    public static final String MESSAGE_TYPE_YWBO = "ywbo";
    //套餐续费提醒
    public static final String MESSAGE_TYPE_YWBD = "ywbd";
    // 套餐到期回弹
    public static final String MESSAGE_TYPE_YWBH = "ywbh";
    public static final String MESSAGE_TYPE_YWBF = "ywbf";

    /**
     * 免广告报警事件
     */
    public static final String MESSAGE_TYPE_ALARM_NATIVE_AD = "alarmNativeAd";
    //有效的设备时间（秒），与服务器时间误差小于该值的，会使用默认时区
    public static final int VALID_DEV_TIME = 3 * 1000;
    /**
     * Besides their getters, only getHandledTime, equals, hashCode and toString read these fields.
     */
    private String type, eseeid, name, attachurl, img_url, project_name, endpoint, bucket, videoUrl, appReadId, appReadSecret, appReadToken,video_bucket;
    private String ossImageUrl, ossVideoUrl;
    /**
     * playStatus starts at PLAY_STATUS_NORMAL (0), which is allowed before its declaration below
     * because it is a compile-time constant; channel and msgCount start at 0.
     */
    private int channel, playStatus = PLAY_STATUS_NORMAL, msgCount;
    /**
     * Both are in seconds, since getHandledTime multiplies whichever it uses by 1000. A dev_time
     * of zero or less makes getHandledTime ignore it and fall back to time.
     */
    private long time, dev_time;
    private extraParam extraParam;
    /**
     * isRead and isSingle start true, while isSelected and isLoadImageException start false.
     */
    private boolean isSelected, isRead = true, isSingle = true, isLoadImageException;
    private String timezone,video_endpoint,video_project_name;
    /**
     * Only the value 1 makes getHandledTime add DSTOffset; any other value, including the default
     * 0, leaves dev_time unshifted.
     */
    private int isDST;
    /**
     * In minutes: getHandledTime multiplies it by 60 to get seconds, so 60 shifts dev_time by
     * 3600.
     */
    private int DSTOffset;

    /**
     * Defaults to 0; nothing in this class reads it except its getter.
     */
    private long videoDuration=0;// 视频总时长
    // 标识消息时间的类
    private HandledTime handledTime;

    /**
     * Stored and returned as the same reference with no copy, and may be null.
     */
    private List<String> childWarningTypes;

    public extraParam getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(AlertMessageInfo.extraParam extraParam) {
        this.extraParam = extraParam;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing AlertMessageInfo to be
     * created, and serializing it also writes that enclosing object. Its lists are stored and
     * returned by reference without copying.
     */
    public class extraParam implements Serializable {
        private String bckey;

        private String ywkey;
        private List<String> detectRes;
        private List<String> detectZhCnRes;
        private String tmpKey;

        public String getBckey() {
            return bckey;
        }

        public void setBckey(String bckey) {
            this.bckey = bckey;
        }

        public String getYwkey() {
            return ywkey;
        }

        public void setYwkey(String ywkey) {
            this.ywkey = ywkey;
        }

        public List<String> getDetectRes() {
            return detectRes;
        }

        public void setDetectRes(List<String> detectRes) {
            this.detectRes = detectRes;
        }

        public List<String> getDetectZhCnRes() {
            return detectZhCnRes;
        }

        public void setDetectZhCnRes(List<String> detectZhCnRes) {
            this.detectZhCnRes = detectZhCnRes;
        }

        public String getTmpKey() {
            return tmpKey;
        }

        public void setTmpKey(String tmpKey) {
            this.tmpKey = tmpKey;
        }
    }

    public boolean isLoadImageException() {
        return isLoadImageException;
    }

    public void setLoadImageException(boolean loadImageException) {
        isLoadImageException = loadImageException;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getOssImageUrl() {
        return ossImageUrl;
    }

    public void setOssImageUrl(String ossImageUrl) {
        this.ossImageUrl = ossImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public String getAppReadId() {
        return appReadId;
    }

    public void setAppReadId(String appReadId) {
        this.appReadId = appReadId;
    }

    public String getAppReadSecret() {
        return appReadSecret;
    }

    public void setAppReadSecret(String appReadSecret) {
        this.appReadSecret = appReadSecret;
    }

    public String getAppReadToken() {
        return appReadToken;
    }

    public void setAppReadToken(String appReadToken) {
        this.appReadToken = appReadToken;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getAttachurl() {
        return attachurl;
    }

    public void setAttachurl(String attachurl) {
        this.attachurl = attachurl;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public long getDev_time() {
        return dev_time;
    }

    public void setDev_time(long dev_time) {
        this.dev_time = dev_time;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getIsDST() {
        return isDST;
    }

    public void setIsDST(int isDST) {
        this.isDST = isDST;
    }

    public int getDSTOffset() {
        return DSTOffset;
    }

    public void setDSTOffset(int DSTOffset) {
        this.DSTOffset = DSTOffset;
    }

    public String getVideo_project_name() {
        return video_project_name;
    }

    public void setVideo_project_name(String video_project_name) {
        this.video_project_name = video_project_name;
    }

    public String getVideo_endpoint() {
        return video_endpoint;
    }

    public void setVideo_endpoint(String video_endpoint) {
        this.video_endpoint = video_endpoint;
    }

    public String getVideo_bucket() {
        return video_bucket;
    }

    public void setVideo_bucket(String video_bucket) {
        this.video_bucket = video_bucket;
    }

    public String getOssVideoUrl() {
        return ossVideoUrl;
    }

    public void setOssVideoUrl(String ossVideoUrl) {
        this.ossVideoUrl = ossVideoUrl;
    }

    public List<String> getChildWarningTypes() {
        return childWarningTypes;
    }

    public void setChildWarningTypes(List<String> childWarningTypes) {
        this.childWarningTypes = childWarningTypes;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    /**
     * Computes the instant and zone once, caches them in handledTime and returns that same object
     * on later calls, so changing time, dev_time, timezone or the DST fields afterwards does not
     * change the result.
     */
    public HandledTime getHandledTime() {
        if (null != handledTime) {
            return handledTime;
        }
        handledTime = new HandledTime();
        long time, dst_time;
        // With dev_time zero or negative, time is used in the default zone; for example time 1700
        // gives an instant of 1700000 ms.
        if (getDev_time() <= 0) {
            handledTime.formatTimezone = TimeZone.getDefault();
            time = getTime();
            handledTime.time = time * 1000;
        } else {
            // TextUtils.isEmpty is true for both null and an empty string, so either one takes
            // this branch and uses dev_time without a zone string.
            if (TextUtils.isEmpty(getTimezone())) {
                // dev_time is read in the default zone only when it lies within VALID_DEV_TIME
                // (3000) of time; for dev_time 1000 and time 4500 the gap is 3500, so the zone
                // becomes zero-offset GMT instead. The comparison uses the raw values, before the
                // multiplication by 1000.
                if (Math.abs(getDev_time() - getTime()) >= VALID_DEV_TIME) {
                    // TimeZone.getTimeZone returns GMT for an ID it cannot parse, so this resolves
                    // to a zero-offset zone either way.
                    handledTime.formatTimezone = TimeZone.getTimeZone("GMT0:00");
                } else {
                    handledTime.formatTimezone = TimeZone.getDefault();
                }

                time = getDev_time();
                handledTime.time = time * 1000;
            } else {
                // With a timezone string present, dev_time is the base and the zone is built from
                // that string.
                dst_time = getDev_time();

                //各国夏令时处理
                if (getIsDST() == 1) {
                    // The 60L makes the product a long; DSTOffset 60 adds 3600 seconds. The shift
                    // goes into the instant itself, not into the zone.
                    dst_time += getDSTOffset() * 60L;
                }

                // A timezone of +08:00 gives the ID GMT+08:00; a string TimeZone cannot parse
                // yields GMT, which has zero offset.
                handledTime.formatTimezone = TimeZone.getTimeZone("GMT" + getTimezone());
                // Seconds to milliseconds: dst_time 1000 becomes 1000000.
                handledTime.time = dst_time * 1000;
            }

        }
        return handledTime;
    }

    /**
     * Values for playStatus, counting up from 0: normal 0, playing 1, pause 2, reply 3.
     */
    public static final int PLAY_STATUS_NORMAL = 0;
    public static final int PLAY_STATUS_PLAYING = PLAY_STATUS_NORMAL + 1;
    public static final int PLAY_STATUS_PAUSE = PLAY_STATUS_PLAYING + 1;
    public static final int PLAY_STATUS_REPLY = PLAY_STATUS_PAUSE + 1;

    /**
     * Result of getHandledTime: time is in milliseconds and formatTimezone is the zone to format
     * it with; they stay 0 and null until getHandledTime fills them.
     */
    public static class HandledTime implements Serializable {
        protected long time;
        protected TimeZone formatTimezone = null;

        public HandledTime() {
        }

        public long time() {
            return time;
        }

        public TimeZone getFormatTimezone() {
            return formatTimezone;
        }
    }

    @Override
    public String toString() {
        // Shows only the type code; every other field is left out.
        return "AlertMessageInfo{" +
                "type='" + type + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlertMessageInfo alert = (AlertMessageInfo) o;
        // Compares only time, dev_time and channel; type, eseeid and all other fields are ignored,
        // so alerts from two devices with matching times and channel are equal.
        return time == alert.time &&
                dev_time == alert.dev_time &&
                channel == alert.channel;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(time, dev_time, channel);
    }
}
