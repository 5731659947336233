/*
 * Builds a registration or forgot-password log record. setType picks the tag, Msg converts each
 * message through ANSConstant by that tag, and beforeGenContent writes status, account type and,
 * on failure only, the messages. Msg reads the tag when called, so setType must come first.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

import com.bravora.commonutils.utils.ANSConstant;

import java.util.ArrayList;
import java.util.List;

public class UserLogger extends CommonANSLogger implements UserCollector {

    /**
     * Serves both as the record's source and as the selector for message conversion; starts as
     * "UserReg".
     */
    private String SOURCE_TAG = "UserReg";

    private boolean mStatus;
    private int accountType;
    private List<String> mMsgList;


    @Override
    public String getSource() {
        return SOURCE_TAG;
    }

    @Override
    public void setType(int type) {
        // Only 1 selects "ForgetPsWord"; 0 and any other value, e.g. 5, fall back to "UserReg".
        switch (type) {
            case 1:
                SOURCE_TAG = "ForgetPsWord";    //忘记密码
                break;
            case 0:
            default:
                SOURCE_TAG = "UserReg";         //用户注册
                break;
        }
    }

    @Override
    public void AccountType(int accountType) {   //账号类型
        this.accountType = accountType;
    }

    @Override
    public void Status(boolean success) {       //状态
        this.mStatus = success;
    }

    @Override
    public void Msg(String msg) {               //信息
        // The list is created on the first call even if msg is empty, so it can exist yet hold
        // nothing.
        if (mMsgList == null) {
            mMsgList = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(msg)) {
            switch (SOURCE_TAG) {
                case "ForgetPsWord":
                    mMsgList.add(ANSConstant.forgetPwdMsg2Content(msg));
                    break;
                case "UserReg":
                default:
                    mMsgList.add(ANSConstant.regMsg2Content(msg));
                    break;
            }
        }
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        put("Status", mStatus ? "成功" : "失败");
        // Only 1 maps to 邮箱; every other value, including the default 0, is reported as 手机.
        switch (accountType) {
            case 1:
                put("AccountType", "邮箱");
                break;
            case 0:
            default:
                put("AccountType", "手机");
                break;
        }
        // Messages go out only for a failed attempt; on success they are dropped even if
        // collected.
        if (!mStatus && mMsgList != null && !mMsgList.isEmpty()) {
            put("Msg", mMsgList);
        }
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }
}
