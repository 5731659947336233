/*
 * Checks and normalizes the address, port, password and user name for a device added by IP. The
 * task completes with the setup info if all checks pass, or ends with the first negative error
 * code. The address is trimmed and written back. An empty port is set to 10000, and the user name
 * is trimmed and written back. The address is accepted either as dotted IPv4 or as a domain name.
 */
package com.dalvafen.device.task.common;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.commonutils.utils.RegularUtil;

public class TaskCheckIPFormat extends BaseTask {

    private IPSetupInfo mSetupInfo;

    public TaskCheckIPFormat(Context context, DeviceSetupTag tag, int times) {
        super(context, tag, times);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        try {
            mSetupInfo = (IPSetupInfo) args[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        checkFormat();
    }

    @Override
    protected void onTaskStop() {

    }

    private void checkFormat() {
        int checkFormat = checkIPFormat();
        if (checkFormat == 0) {
            requestComplete(mSetupInfo, true);
        } else {
            requestError(checkFormat);
        }
    }

    /**
     * The codes are -10 for an empty address, -11 for a bad address, -12 for a bad port, and -6,
     * -7, -21, -8 and -9 for the password and user name rules, the same as in the ID check.
     */
    private int checkIPFormat() {
        String ip = mSetupInfo.getIpAddr();
        if (TextUtils.isEmpty(ip)) {
            return -10;
        }
        ip = ip.trim();
        mSetupInfo.setIpAddr(ip);
        // The address is split on literal dots. Java drops trailing empty parts, so "abc." gives
        // one part and fails the domain check.
        String[] ipArray = ip.split("\\.");
        boolean ipv4Pass = false;
        if (ipArray.length == 4) {
            try {
                for (String ipSingle : ipArray) {
                    int ipSingleInt = Integer.parseInt(ipSingle);
                    if (ipSingleInt < 0 || ipSingleInt > 255) {
                        return -11;
                    }
                    // Leading zeros are rejected: "010" gives -11, but "0" passes.
                    if (ipSingle.length() > 1 && ipSingle.startsWith("0")) {
                        return -11;
                    }
                }
                ipv4Pass = true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Not a numeric IPv4 address: treat it as a domain name
        if (!ipv4Pass) {
            // A domain must have 2 to 4 labels, and the last must be letters only. For example,
            // "cam.host.lan" passes, while "cam.host.1" gives -11.
            if (ipArray.length != 2 && ipArray.length != 3 && ipArray.length != 4) {
                return -11;
            }
            if (!RegularUtil.isLetterPure(ipArray[ipArray.length - 1])) {
                return -11;
            }
        }
        if (TextUtils.isEmpty(mSetupInfo.getPort())) {
            mSetupInfo.setPort("10000");
        } else {
            int port = -1;
            try {
                // A port that is not a number leaves -1, which gives -12.
                port = Integer.parseInt(mSetupInfo.getPort());
            } catch (Exception e) {
            }
            if (port < 0 || port > 65535) {
                return -12;
            }
        }
        String password = mSetupInfo.getDevicePassword();
        if (password != null) {
            if (password.length() > 20) {
                return -6;
            }
            if (RegularUtil.isContainUnsupportedSpecialChar(password)) {
                return -7;
            }
            if (!RegularUtil.isURLEncodeSupport(password) || !RegularUtil.isDevPwdMatchCorrect(password)) {
                return -21;
            }
            mSetupInfo.setDevicePassword(password);
        }
        String user = mSetupInfo.getDeviceUser();
        if (user != null) {
            user = user.trim();
            if (user.length() == 0 || user.length() > 20) {
                return -8;
            }
            if (RegularUtil.isContainSpecialChar(user)) {
                return -9;
            }
            mSetupInfo.setDeviceUser(user);
        }
        return 0;
    }
}
