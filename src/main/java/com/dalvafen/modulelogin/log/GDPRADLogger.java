/*
 * Writes each collector value into the inherited log fields under fixed keys, tags the log with
 * source "GDPRAD", and accepts itself without extra checks.
 */
package com.dalvafen.modulelogin.log;

import android.text.TextUtils;

import com.dalvafen.http.log.ans.CommonANSLogger;

public class GDPRADLogger extends CommonANSLogger implements GDPRADLogCollector {

    @Override
    public void status(boolean success) {
        put("Status",success ? "成功" : "失败");
    }

    @Override
    public void userFeedback(String status) {
        // Null or empty feedback is logged as unset, exactly "0" as refused, and any other value
        // as agreed.
        if (TextUtils.isEmpty(status)) {
            put("UserFeedback","未设置");
        } else if(TextUtils.equals("0",status)) {
            put("UserFeedback","拒绝");
        } else {
            put("UserFeedback","同意");
        }
    }

    @Override
    public void errorMsg(String errorMsg) {
        Msg(errorMsg);
    }

    @Override
    public void time(long ms) {
        put("Time",ms);
    }

    @Override
    public String getSource() {
        return "GDPRAD";
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }
}
