/*
 * Checks a group name and reports whether it is well formed and not already used by another group.
 * The name is first checked for emptiness, emoji and length. If any check fails, the task ends
 * with a negative error code. A valid name is looked up in the names that NickHandleTool builds
 * from the group list and the group ID. On a clash, the error carries a suggested new name instead
 * of a code.
 */
package com.dalvafen.device.task.common;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.GroupSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.device.utils.NickHandleTool;

import java.util.List;

public class TaskCheckGroupNameExist extends BaseTask {

    private GroupSetupInfo mSetupInfo;

    public TaskCheckGroupNameExist(Context context, DeviceSetupTag tag, int times) {
        super(context, tag, times);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        try {
            // A bad cast or an empty argument array is caught, so init fails only when the setup
            // info stays null.
            mSetupInfo = (GroupSetupInfo) args[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        checkNameExist();
    }

    @Override
    protected void onTaskStop() {

    }

    private void checkNameExist() {
        int checkFormat = checkNameFormat();
        if (checkFormat == 0) {
            List<String> nameList = NickHandleTool.getGroupNameList(mSetupInfo.getGroupId(),
                    mSetupInfo.getGroupListInfo().getList());
            if (NickHandleTool.isNickExist(mSetupInfo.getGroupName(), nameList)) {
                // A duplicate ends in an error whose value is a generated alternative name, not a
                // number.
                requestError(NickHandleTool.genNewNick(mSetupInfo.getGroupName(), nameList));
            } else {
                requestComplete(null, true);
            }
        } else {
            requestError(checkFormat);
        }
    }

    /**
     * This returns 0 if the name is valid, -17 if it is empty or becomes empty after formatting,
     * -19 if it contains emoji, and -18 if the formatted name is over 30. The formatted name is
     * used only for the length check; the existence check uses the name as entered.
     */
    private int checkNameFormat() {
        String name = mSetupInfo.getGroupName();
        if (TextUtils.isEmpty(name)) {
            return -17;
        }
        if (NickHandleTool.isContainEmoji(name)) {
            return -19;
        }
        String newNick = NickHandleTool.formatNick(name);
        if (TextUtils.isEmpty(newNick)) {
            return -17;
        }
        if (LimitStringTool.isMoreThanLimitCount(newNick, 30)) {
            return -18;
        }
        return 0;
    }
}
