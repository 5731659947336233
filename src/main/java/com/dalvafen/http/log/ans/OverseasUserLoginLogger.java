/*
 * Adds an optional is-new flag to the log content under IsNew. The key is left out until setIsNew
 * is called, because the field stays null until then.
 */
package com.dalvafen.http.log.ans;

/**
 * Log of an overseas sign-in: whether the account is new.
 */
public class OverseasUserLoginLogger extends CommonANSLogger {

    private Boolean mSetIsNew;

    public void setIsNew(boolean value) {
        mSetIsNew = value;
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        if (mSetIsNew != null) {
            put("IsNew", mSetIsNew);
        }
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "OverseasUserLogin";
    }
}
