/*
 * Builds a "Userlogin" log record. Callers set the mode, success flag and any messages;
 * beforeGenContent then adds a timestamp, the status label, the messages and a Chinese label for
 * the mode. The record is valid only once UserLoginMode has been given a value of 0 or more.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

import com.bravora.commonutils.utils.ANSConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserLoginLogger extends CommonANSLogger implements UserLoginCollector {

    /**
     * One formatter shared by all instances; the time it writes is the moment content is
     * generated, not the moment Status was called.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * -1 marks "mode not set", which is what verifySelf rejects.
     */
    private int loginType = -1;
    private boolean loginStatus;

    /**
     * 登录过程中的信息
     */
    private List<String> mMsgList;

    @Override
    protected boolean verifySelf() {
        return loginType > -1;
    }

    @Override
    public void UserLoginMode(int type) {
        // 0 本地 1 账号 2 邮箱 3 手机（密码登录） 4 微信 5 Google 6 苹果 7 line 8 手机（一键登录）9手机（验证码登录）
        this.loginType = type;
    }


    @Override
    public void Status(boolean success) {
        this.loginStatus = success;
    }

    @Override
    public void Msg(String msg) {
        if (mMsgList == null) {
            mMsgList = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(msg)) {
            // Each non-empty message is converted through ANSConstant before being kept; empty
            // ones are skipped.
            mMsgList.add(ANSConstant.loginMsg2Content(msg));
        }
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        put("Userlogintime", dateFormat.format(System.currentTimeMillis()));
        put("Status", loginStatus ? "成功" : "失败");
        // Unlike UserLogger, messages are included whether login succeeded or failed.
        if(mMsgList != null && !mMsgList.isEmpty()){
            put("Msg", mMsgList);
        }
        // Values 0 to 9 map to labels; 10 passes verifySelf but writes no UserLoginMode key.
        switch (loginType) {
            case 0:
                put("UserLoginMode", "本地");
                break;
            case 1:
                put("UserLoginMode", "账号");
                break;
            case 2:
                put("UserLoginMode", "邮箱");
                break;
            case 3:
                put("UserLoginMode", "手机（密码登录）");
                break;
            case 4:
                put("UserLoginMode", "微信");
                break;
            case 5:
                put("UserLoginMode", "Google");
                break;
            case 6:
                put("UserLoginMode", "苹果");
                break;
            case 7:
                put("UserLoginMode", "line");
                break;
            case 8:
                put("UserLoginMode", "手机（一键登录）");
                break;
            case 9:
                put("UserLoginMode", "手机（验证码登录）");
                break;
        }

    }


    @Override
    public String getSource() {
        return "Userlogin";
    }
}
