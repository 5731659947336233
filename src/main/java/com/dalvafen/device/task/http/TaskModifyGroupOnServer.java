/*
 * Updates a camera group on the server and, when the camera list is being replaced, deletes each
 * camera marked for removal before reporting completion. onTaskInit reads the access token and
 * GroupSetupInfo from positional arguments. onTaskStart sends the modify request, and its callback
 * either completes the task or hands over to removeGroupCameraOnServer, which issues one delete
 * per camera. Every request tag goes into mHttpTags so onTaskStop can cancel all outstanding
 * calls. The two removal counters are shared by all delete callbacks.
 */
package com.dalvafen.device.task.http;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.GroupSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TaskModifyGroupOnServer extends BaseTask {

    private String mAccessToken;
    private GroupSetupInfo mSetupInfo;

    /**
     * Tags of the modify request and of every delete request, each one cancelled in onTaskStop.
     */
    private List<Long> mHttpTags;

    /**
     * Number of delete requests issued, compared with mRemoveCount to detect the last answer.
     */
    private int mNeedRemoveCount;
    private int mRemoveCount;

    public TaskModifyGroupOnServer(Context context, DeviceSetupTag tag, int timeOut) {
        super(context, tag, timeOut);
    }

    @Override
    protected boolean onTaskInit(Object... objs) {
        boolean ready = false;
        // Resets the answer counter for each run, so a restarted task does not carry over counts
        // from the previous round.
        mRemoveCount = 0;
        if (mHttpTags == null) {
            mHttpTags = new ArrayList<>();
        } else {
            mHttpTags.clear();
        }

        if (objs != null) {
            // A missing or wrongly typed argument is only logged, and the field keeps the value it
            // held before, so readiness depends only on mSetupInfo being non-null.
            try {
                mAccessToken = (String) objs[0];

                mSetupInfo = (GroupSetupInfo) objs[1];
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (mSetupInfo != null) {
            ready = true;
        }
        return ready;
    }

    @Override
    protected void onTaskStart() {
        modifyGroupOnServer();
    }

    @Override
    protected void onTaskStop() {
        // Only positive tags are cancelled, and the list is cleared afterwards so a second stop
        // does nothing.
        if (mHttpTags != null && mHttpTags.size() > 0) {
            for (Long aLong : mHttpTags) {
                if (aLong > 0) {
                    JAHttpManager.getInstance().removeCall(aLong);
                }
            }
            mHttpTags.clear();
        }
    }

    private void modifyGroupOnServer() {
        final String name = mSetupInfo.getGroupName();
        // Camera ids are sent only when no group name is set, so one call either renames the group
        // or replaces its camera list. For example, the name "Hall" gives ids = null, and the
        // removal step is skipped.
        final String ids = name == null ? mSetupInfo.getCameraIdJson() : null;
        long tag = OpenAPIManager.getInstance().getDeviceController().modifyGroup(mAccessToken, "" + mSetupInfo.getGroupId(), name,
                name, ids, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer errCode, BaseInfo result, IOException exception) {
                        if (!mIsRunning) {
                            return;
                        }

                        // Completes right away on the local API, on a rename, or when there is
                        // nothing to remove; otherwise the delete callbacks complete the task.
                        if (errCode == 1) {
                            if (GroupSetupInfo.isLocalAPI() || ids == null || !removeGroupCameraOnServer()) {
                                requestComplete(result, true);
                            }
                        } else if (errCode == -1) {
                            if (exception != null) {
                                // Error code -1 passes the exception, or the result when there is
                                // none, to requestTimeout with a 4000 ms delay.
                                requestTimeout(exception, 4000L);
                            } else {
                                requestTimeout(result, 4000L);
                            }
                        } else {
                            requestError(result);
                        }
                    }
                });
        mHttpTags.add(tag);
    }

    /**
     * Returns false when the removal list is null or empty, so the caller completes the task
     * itself; returns true once one delete per id has been sent.
     */
    private boolean removeGroupCameraOnServer() {
        List<Long> list = mSetupInfo.getRemoveIdList();
        if (list == null || list.size() <= 0) {
            return false;
        }

        // The total is set before any request goes out, so even a callback that returns at once
        // compares against the right count.
        mNeedRemoveCount = list.size();
        for (Long id : list) {
            long tag = OpenAPIManager.getInstance().getDeviceController().deleteGroupCamera(mAccessToken, "" + mSetupInfo.getGroupId(),
                    "" + id, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer errCode, BaseInfo result, IOException exception) {
                            // Every answer counts whatever its error code, and there is no
                            // mIsRunning check here. With three ids, the task completes on the
                            // third callback, using that callback's result.
                            ++mRemoveCount;
                            if (mRemoveCount == mNeedRemoveCount) {
                                requestComplete(result, true);
                            }
                        }
                    });
            mHttpTags.add(tag);
        }
        return true;
    }
}
