/*
 * Serializable holder for account-binding data: several string fields plus an int status, all
 * reached through plain getters and setters with no checks.
 */
package com.dalvafen.http.pojo.user;

import java.io.Serializable;

public class BindDataInfo implements Serializable {


    private String wechatname; //微信名称
    private String wechatimgurl;//微信头像
    private String wechatqrcode;//微信二维码
    private String nickname; //用户名称
    private String userimgurl;//用户头像

    /**
     * Leaves every string null and status at -1.
     */
    public BindDataInfo() {

    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Starts at -1 rather than 0, so an instance that never received a status can be told apart
     * from one whose status was set to 0.
     */
    private int status = -1;


    public String getWechatname() {
        return wechatname;
    }

    public void setWechatname(String wechatname) {
        this.wechatname = wechatname;
    }

    public String getWechatimgurl() {
        return wechatimgurl;
    }

    public void setWechatimgurl(String wechatimgurl) {
        this.wechatimgurl = wechatimgurl;
    }

    public String getWechatqrcode() {
        return wechatqrcode;
    }

    public void setWechatqrcode(String wechatqrcode) {
        this.wechatqrcode = wechatqrcode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserimgurl() {
        return userimgurl;
    }

    public void setUserimgurl(String userimgurl) {
        this.userimgurl = userimgurl;
    }


}
