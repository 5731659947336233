/*
 * Checks a device nickname and makes sure it does not clash with the nicknames of other devices.
 * checkNickFormat normalizes the name, writes it back, and decides whether a duplicate check is
 * needed. If it is, the nickname is compared with the IP device list and the common device list
 * together. A clash ends the task with a generated alternative name; a format error ends it with a
 * negative code.
 */
package com.dalvafen.device.task.common;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.NickHandleTool;

import java.util.List;

public class TaskCheckNickExist extends BaseTask {

    private DeviceSetupInfo mSetupInfo;

    public TaskCheckNickExist(Context context, DeviceSetupTag tag, int times) {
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
        checkNickExist();
    }

    @Override
    protected void onTaskStop() {

    }

    private void checkNickExist() {
        int checkFormat = checkNickFormat();
        // 0 completes at once, 1 runs the duplicate check, and any negative value is passed on as
        // the error.
        switch (checkFormat) {
            case 0:
                requestComplete(null, true);
                break;
            case 1:
                List<String> nicks = getAllNicks();
                if (NickHandleTool.isNickExist(mSetupInfo.getDeviceNick(), nicks)) {
                    // A duplicate ends in an error whose value is a suggested new nickname, not a
                    // number.
                    requestError(NickHandleTool.genNewNick(mSetupInfo.getDeviceNick(), nicks));
                } else {
                    requestComplete(null, true);
                }
                break;
            default:
                requestError(checkFormat);
                break;
        }
    }

    // Returns 0 when the nick needs no check, 1 when it must be checked for duplicates, otherwise an error code
    private int checkNickFormat() {
        // An empty nickname becomes the default and still goes through the length and duplicate
        // checks. The default nickname returns 0 only when it was given explicitly and
        // DeviceSetupInfo.hasNickSet is true. Emoji give -14, and a name over 25 gives -15. If
        // formatting leaves nothing, the default is used.
        String nick = mSetupInfo.getDeviceNick();
        if (TextUtils.isEmpty(nick)) {
            nick = DeviceSetupInfo.defaultNick;
        } else {
            if (nick.equals(DeviceSetupInfo.defaultNick) && DeviceSetupInfo.hasNickSet) {
                return 0;
            }
            if (NickHandleTool.isContainEmoji(nick)) {
                return -14;
            }
            String newNick = NickHandleTool.formatNick(nick);
            if (TextUtils.isEmpty(newNick)) {
                nick = DeviceSetupInfo.defaultNick;
            } else {
                nick = newNick;
            }
        }
        if (LimitStringTool.isMoreThanLimitCount(nick, 25)) {
            return -15;
        }
        // The normalized nickname is written back before the duplicate check reads it.
        mSetupInfo.setDeviceNick(nick);
        return 1;
    }

    /**
     * The nickname lists from the IP list and the common device list are merged. A failure in
     * either lookup is swallowed, so the result holds whichever lists succeeded, or null if both
     * failed.
     */
    private List<String> getAllNicks() {
        List<String> nicks = null;
        try {
            nicks = NickHandleTool.getIPNickList(mSetupInfo.getDeviceId(), mSetupInfo.getPrivateInfo().getIpList());
        } catch (Exception e) {
        }
        try {
            List<String> commonNicks = NickHandleTool.getCommonNickList(mSetupInfo.getEseeId(),
                    mSetupInfo.getDeviceList().getList());
            if (nicks == null) {
                nicks = commonNicks;
            } else {
                // The common nicknames are added to the list returned by getIPNickList itself.
                nicks.addAll(commonNicks);
            }
        } catch (Exception e) {
        }
        return nicks;
    }
}
