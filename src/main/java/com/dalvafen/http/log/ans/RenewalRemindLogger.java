/*
 * Collects the renewal-reminder fields through its setters and writes them in beforeGenContent.
 * time is written every time, as 0 if it was never set. click, packageName and orderType are
 * written only when they are non-null.
 */
package com.dalvafen.http.log.ans;

/**
 * Log of the cloud renewal reminder in the device list: days left, action and package.
 */
public class RenewalRemindLogger extends CommonANSLogger {

    /**
     * Primitive, so it has no unset state and reads 0 by default, unlike the String fields below.
     */
    private int mTime;
    private String mClick;
    private String mPackageName;
    private String mOrderType;

    public void time(int value) {
        mTime = value;
    }

    public void click(String value) {
        mClick = value;
    }

    public void packageName(String value) {
        mPackageName = value;
    }

    public void orderType(String value) {
        mOrderType = value;
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        put("time", mTime);
        if (mClick != null) {
            put("click", mClick);
        }
        if (mPackageName != null) {
            put("packageName", mPackageName);
        }
        if (mOrderType != null) {
            put("orderType", mOrderType);
        }
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "RenewalRemind";
    }
}
