/*
 * Holds a user's binding state: the bound mobile number and email, plus separate Init and bound
 * flags for Line and WeChat and Init flags for mobile and mail. Nothing here links the flags to
 * each other or to the strings, so setting one never changes another. Flags start false and both
 * strings start null until set.
 */
package com.bradelor.moduleperson.pojo;

public class BindInfo {

    private boolean lineInit;

    private boolean isLineBond;

    private String mobile;

    private String email;

    private boolean mobileInit;

    private boolean mailInit;

    private boolean weChatInit;

    private boolean isWeChatBond;

    public boolean isLineInit() {
        return lineInit;
    }

    public void setLineInit(boolean lineInit) {
        this.lineInit = lineInit;
    }

    /**
     * The Line and WeChat bound accessors read and write the fields isLineBond and isWeChatBond,
     * whose names differ from the setter parameters.
     */
    public boolean isLineBond() {
        return isLineBond;
    }

    public void setLineBond(boolean lineBond) {
        isLineBond = lineBond;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isMobileInit() {
        return mobileInit;
    }

    public void setMobileInit(boolean mobileInit) {
        this.mobileInit = mobileInit;
    }

    public boolean isMailInit() {
        return mailInit;
    }

    public void setMailInit(boolean mailInit) {
        this.mailInit = mailInit;
    }

    public boolean isWeChatInit() {
        return weChatInit;
    }

    public void setWeChatInit(boolean weChatInit) {
        this.weChatInit = weChatInit;
    }

    public boolean isWeChatBond() {
        return isWeChatBond;
    }

    public void setWeChatBond(boolean weChatBond) {
        isWeChatBond = weChatBond;
    }
}
