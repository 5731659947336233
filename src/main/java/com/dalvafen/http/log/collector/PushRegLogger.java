/*
 * Records a push registration result and writes result, platform, a shortened encoded token and
 * message into the log under source "PushReg" when beforeGenContent runs.
 */
package com.dalvafen.http.log.collector;

import android.text.TextUtils;

import com.dalvafen.http.log.CommonStsLog;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

public class PushRegLogger extends CommonStsLog implements PushRegCollector {

    private int  regResult;
    private String regPlatform;
    private String regToken;
    private String regMsg;

    @Override
    protected void beforeGenContent() {
        put("Result", regResult);
        put("Platform", regPlatform);
        put("Tk", convertToken(regToken));
        put("Msg", regMsg );
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    /**
     * Keeps the first length/2 characters, rounded down, and Base64-encodes them. A 9-character
     * token encodes its first 4 characters, and a 1-character token encodes an empty string. A
     * null or empty token is returned unchanged.
     */
    protected String convertToken(String source) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }else{
            int length = source.length();
            int limit = length / 2;
            source = source.substring(0, limit);
            return EncryptionUtil.encodeBase64(source);
        }
    }

    @Override
    public void Result(int result) {
        this.regResult = result;
    }

    @Override
    public void Platform(String platform) {
        this.regPlatform = platform;
    }

    @Override
    public void Tk(String token) {
        this.regToken = token;
    }

    @Override
    public void Msg(String msg) {
        this.regMsg = msg;
    }

    @Override
    public String getSource() {
        return "PushReg";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
