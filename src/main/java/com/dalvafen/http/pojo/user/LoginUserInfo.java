/*
 * Carries the user data returned by several account calls in one flat bag of fields: token and
 * expiry values, profile and third-party login ids, device bind times, upgrade data and advert
 * entries. Each answer fills only the fields it has, and the rest keep Java defaults: null for
 * references and Integer, 0 for int and long, false for boolean. Two nested classes, AdvUrlClass
 * and DeviceBindTime, hold the list elements. No method derives or checks anything, so callers
 * must know which fields a given call filled.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of sign-in and of the other account calls that return the user (token, profile, binding,
 * version and banner data).
 */
public class LoginUserInfo extends BaseInfo {

    /**
     * Null until a response supplies it; a blank or null token needs handling by the reader.
     */
    private String access_token;
    /**
     * expire_in and expires_in are separate fields with no link between them; whichever one a
     * response did not fill stays 0.
     */
    private long expire_in;
    private long expires_in;
    /**
     * Primitive int, so an unset value reads as 0.
     */
    private int times;
    private String esee_user;
    private String email;
    private String mobile;
    /**
     * Primitive int with no range check; an unset status reads as 0, the same as an explicit 0.
     */
    private int status;
    /**
     * Stored as an int, not a boolean, so any value can arrive; callers decide which values count
     * as on.
     */
    private int alarmswitch;
    /**
     * Defaults to false, so a response that leaves it out reads as "not new".
     */
    private boolean newUser;
    private String wechat_open_access_token;
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private String userRegisterTime;
    /**
     * Null until set; each element pairs a device id with its bind time.
     */
    private List<DeviceBindTime> deviceBindTime;
    /**
     * upgrade and force are primitive ints read independently; both default to 0 when an answer
     * carries no upgrade data.
     */
    private int upgrade;
    private int force;
    private String url;
    private String version;
    /**
     * Boxed Integer, unlike the int upgrade fields, so it can be null and unboxing a null throws.
     */
    private Integer notify_method;
    private String des;
    private String title;
    /**
     * Separate from url; the two are stored without any relationship enforced between them.
     */
    private String point_url;
    /**
     * Advert entries in the order they were set; null when the answer had none.
     */
    private List<AdvUrlClass> list;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpire_in() {
        return expire_in;
    }

    public void setExpire_in(long expire_in) {
        this.expire_in = expire_in;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getEsee_user() {
        return esee_user;
    }

    public void setEsee_user(String esee_user) {
        this.esee_user = esee_user;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAlarmswitch() {
        return alarmswitch;
    }

    public void setAlarmswitch(int alarmswitch) {
        this.alarmswitch = alarmswitch;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getWechat_open_access_token() {
        return wechat_open_access_token;
    }

    public void setWechat_open_access_token(String wechat_open_access_token) {
        this.wechat_open_access_token = wechat_open_access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUserRegisterTime() {
        return userRegisterTime;
    }

    public void setUserRegisterTime(String userRegisterTime) {
        this.userRegisterTime = userRegisterTime;
    }

    public List<DeviceBindTime> getDeviceBindTime() {
        return deviceBindTime;
    }

    public void setDeviceBindTime(List<DeviceBindTime> deviceBindTime) {
        this.deviceBindTime = deviceBindTime;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getNotify_method() {
        return notify_method;
    }

    public void setNotify_method(Integer notify_method) {
        this.notify_method = notify_method;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoint_url() {
        return point_url;
    }

    public void setPoint_url(String point_url) {
        this.point_url = point_url;
    }

    public List<AdvUrlClass> getList() {
        return list;
    }

    public void setList(List<AdvUrlClass> list) {
        this.list = list;
    }

    /**
     * Banner / advert entry.
     */
    public static class AdvUrlClass implements Serializable {

        /**
         * Primitive int; an unset type reads as 0.
         */
        private int adv_type;
        /**
         * img_loadurl, img_skipurl and url are three independent strings; none falls back to
         * another when null.
         */
        private String img_loadurl;
        private String img_skipurl;
        private String url;
        /**
         * Stored as a List interface; Java serialization of an AdvUrlClass succeeds only if the
         * list object actually held here is itself serializable.
         */
        private List<String> device_ids;
        /**
         * display_type and click_event are plain ints with no range check; both read 0 when unset.
         */
        private int display_type;
        private int click_event;
        private String text_content;

        public int getAdv_type() {
            return adv_type;
        }

        public void setAdv_type(int adv_type) {
            this.adv_type = adv_type;
        }

        public String getImg_loadurl() {
            return img_loadurl;
        }

        public void setImg_loadurl(String img_loadurl) {
            this.img_loadurl = img_loadurl;
        }

        public String getImg_skipurl() {
            return img_skipurl;
        }

        public void setImg_skipurl(String img_skipurl) {
            this.img_skipurl = img_skipurl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<String> getDevice_ids() {
            return device_ids;
        }

        public void setDevice_ids(List<String> device_ids) {
            this.device_ids = device_ids;
        }

        public int getDisplay_type() {
            return display_type;
        }

        public void setDisplay_type(int display_type) {
            this.display_type = display_type;
        }

        public int getClick_event() {
            return click_event;
        }

        public void setClick_event(int click_event) {
            this.click_event = click_event;
        }

        public String getText_content() {
            return text_content;
        }

        public void setText_content(String text_content) {
            this.text_content = text_content;
        }
    }

    /**
     * Time a device was bound.
     */
    public static class DeviceBindTime {

        private String eseeid;
        /**
         * Boxed Integer, so a missing bind time is null rather than 0 and must be checked before
         * unboxing.
         */
        private Integer bindTime;

        public String getEseeid() {
            return eseeid;
        }

        public void setEseeid(String eseeid) {
            this.eseeid = eseeid;
        }

        public Integer getBindTime() {
            return bindTime;
        }

        public void setBindTime(Integer bindTime) {
            this.bindTime = bindTime;
        }
    }
}
