/*
 * Carries one device's record as private fields, each with a getter and setter, and is
 * serializable and extends BaseInfo. Nearly every accessor stores or returns its field unchanged.
 * The exceptions are isFromShare, which treats a share_id that parses to a nonzero long as a
 * shared device, and getNickname, which uses that test to prefix a shared device's name with the
 * stored share prefix. For a shared device, call setShareNickNamePre before reading the nickname,
 * because Java string concatenation turns an unset prefix into the text "null".
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareUserInfo;

import java.io.Serializable;
import java.util.List;

public class DeviceInfo extends BaseInfo implements Serializable {

    private String detail;

    private long device_id;

    private int devicetype;

    //单设备的通道数量
    private int channel_count;
    private int status;
    private String verify;
    private String tutkid;
    private String eseeid;
    private String serial_id;
    //设备成员用户  用户名
    private String device_user;
    //设备成员用户  用户密码
    private String device_password;
    //设备的别名
    private String nickname;
    //设备的摄像头列表 List<CameraInfo>
    private List<CameraInfo> cameralist;
    private String imgurl;

    /**
     * Distinct from tutkid above: each has its own getter and setter, and writing one leaves the
     * other unchanged.
     */
    private String tutk_id;

    /**
     * Defaults to false, so a record is not temporary unless setTemp(true) is called.
     */
    private boolean isTemp = false;

    private int is_editpwd;
    private int real_type;
    private List<Integer> capabilities;
    private String system;
    private int share_status;

    /**
     * Kept as a string and parsed only by isFromShare; null, empty, non-numeric or "0" all count
     * as not shared.
     */
    private String share_id;

    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * a caller that changes the list changes this record.
     */
    private List<ShareUserInfo> target_user;

    private String port;

    private String monopoly;

    private int sleep_status;

    public int getSleep_status() {
        return sleep_status;
    }

    public void setSleep_status(int sleep_status) {
        this.sleep_status = sleep_status;
    }

    /**
     * Defaults to true, and only setCanModifyName changes it.
     */
    private boolean canModifyName = true;

    private int trial_status;

    /**
     * Stored exactly as given and applied only inside getNickname when isFromShare is true; its
     * own getter returns it without checks.
     */
    private String mShareNickNamePre;

    private ThirdDeviceInfo thirdDeviceInfo;

    public ThirdDeviceInfo getThirdDeviceInfo() {
        return thirdDeviceInfo;
    }

    public void setThirdDeviceInfo(
            ThirdDeviceInfo thirdDeviceInfo) {
        this.thirdDeviceInfo = thirdDeviceInfo;
    }

    public String getTutk_id() {
        return tutk_id;
    }

    public void setTutk_id(String tutk_id) {
        this.tutk_id = tutk_id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }


    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    /**
     * Builds the name on each call, so it follows later changes to share_id: with share_id "15",
     * prefix "S-" and nickname "Cam" it returns "S-Cam", while share_id "0" returns "Cam".
     */
    public String getNickname() {
        // 共享设备加昵称前缀
        return isFromShare() ? mShareNickNamePre + nickname : nickname;
    }

    /**
     * Stores the raw name; passing a value read from getNickname on a shared device back in here
     * would store the prefix too, and it would then show twice.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setShareNickNamePre(String shareNickNamePre) {
        this.mShareNickNamePre = shareNickNamePre;
    }

    public String getShareNickNamePre() {
        return this.mShareNickNamePre;
    }

    public List<CameraInfo> getCameralist() {
        return cameralist;
    }

    public void setCameralist(List<CameraInfo> cameralist) {
        this.cameralist = cameralist;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public List<ShareUserInfo> getTarget_user() {
        return target_user;
    }

    public void setTarget_user(List<ShareUserInfo> target_user) {
        this.target_user = target_user;
    }

    public String getDevice_password() {
        return device_password;
    }

    public void setDevice_password(String device_password) {
        this.device_password = device_password;
    }

    public String getMonopoly() {
        return monopoly;
    }

    public void setMonopoly(String monopoly) {
        this.monopoly = monopoly;
    }

    public int getIs_editpwd() {
        return is_editpwd;
    }

    public void setIs_editpwd(int is_editpwd) {
        this.is_editpwd = is_editpwd;
    }

    public int getReal_type() {
        return real_type;
    }

    public void setReal_type(int real_type) {
        this.real_type = real_type;
    }

    public List<Integer> getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(List<Integer> capabilities) {
        this.capabilities = capabilities;
    }

    public String getDevice_user() {
        return device_user;
    }

    public void setDevice_user(String device_user) {
        this.device_user = device_user;
    }

    public int getShare_status() {
        return share_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public boolean isCanModifyName() {
        return canModifyName;
    }

    public void setCanModifyName(boolean mCanModifyName) {
        this.canModifyName = mCanModifyName;
    }

    public int getTrial_status() {
        return trial_status;
    }

    public void setTrial_status(int trial_status) {
        this.trial_status = trial_status;
    }

    /**
     * Decides sharing by parsing share_id as a signed long: "7" or "-3" give true, "0" gives
     * false.
     */
    public boolean isFromShare() {
        boolean isFromShare = false;
        try {
            // Long.parseLong throws NumberFormatException for null, empty, non-digit or
            // out-of-range text; the empty catch then keeps the preset false, so no exception
            // reaches callers.
            isFromShare = Long.parseLong(getShare_id()) != 0;
        } catch (NumberFormatException nfe) {
        }
        return isFromShare;
    }
}
