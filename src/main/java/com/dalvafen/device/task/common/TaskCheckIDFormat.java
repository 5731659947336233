/*
 * Checks the device ID, password and user name in the setup info before a device is added by ID.
 * The task completes with the setup info if all checks pass, or ends with a negative error code.
 * It changes the setup info as it goes: the ID and the user name are trimmed in place. Password
 * rules are skipped for the MONOPOLY setup type, while the ID and user name are checked for every
 * type.
 */
package com.dalvafen.device.task.common;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.commonutils.utils.RegularUtil;

public class TaskCheckIDFormat extends BaseTask {

    private DeviceSetupInfo mSetupInfo;

    public TaskCheckIDFormat(Context context, DeviceSetupTag tag, int times) {
        super(context, tag, times);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        try {
            mSetupInfo = (DeviceSetupInfo) args[0];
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
        int checkFormat = checkIDFormat();
        if (checkFormat == 0) {
            requestComplete(mSetupInfo, true);
        } else {
            requestError(checkFormat);
        }
    }

    /**
     * The codes are -4 for an empty ID, -5 for a badly formed ID, -6 for a password over 20
     * characters, -7 for unsupported characters, -21 for a password that fails the encoding or
     * pattern check, -8 for a bad user name length, and -9 for special characters in the user
     * name.
     */
    private int checkIDFormat() {
        if (TextUtils.isEmpty(mSetupInfo.getEseeId())) {
            return -4;
        }
        // The ID is trimmed in the caller's object before the format check, so it stays trimmed
        // even if a later check fails.
        mSetupInfo.setEseeId(mSetupInfo.getEseeId().trim());
        if (!DeviceTool.isConformToAnEseeId(mSetupInfo.getEseeId())) {
            return -5;
        }
        String password = mSetupInfo.getDevicePassword();
        // A null password skips every password check, whatever the type.
        boolean isMPWVersion = mSetupInfo.getType() == DeviceSetupType.MONOPOLY;
        //有密码判断，但MPW不需要检测
        if (password != null) {
            if (!isMPWVersion) {
                if (password.length() > 20) {
                    return -6;
                }
                if (RegularUtil.isContainUnsupportedSpecialChar(password)) {
                    return -7;
                }
                if (!RegularUtil.isURLEncodeSupport(password) || !RegularUtil.isDevPwdMatchCorrect(password)) {
                    return -21;
                }
            }
            mSetupInfo.setDevicePassword(password);
        }
        String user = mSetupInfo.getDeviceUser();
        if (user != null) {
            // The user name is trimmed first, so a name made only of spaces gives -8. A null user
            // name skips these checks.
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
