/*
 * Declares the alarm-message contract. Paged and cached message queries, existence and unread
 * checks, and thumbnail updates report their results through RequestCallback or
 * CommandResultListener. The unread count is read synchronously as an int or as a display string,
 * alongside read and clear methods that take a single message or a message list.
 */
package com.dalvafen.modulelist.absInterface;

import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.bravora.commonutils.base.RequestCallback;

import java.util.List;

public interface AlarmMessageAPI {
    boolean isSupport();

    boolean isSupportContainsShare();

    void setPMNode(String pmNode);

    void setPMTimestamp(long timestamp);

    void updatePMNodeIfNeed();

    String getPMNode();

    void refreshAlertMessage(String channelName, int channelID, int pageIndex, int pageSize,
                             String[] readStatus, List<Integer> messageTypes,
                             RequestCallback<AlertMessageList> callback);

    void getCacheMessage(int lastTimestamp, int eventId, final RequestCallback<AlertMessageList> callback);

    void updateUnreadCount();

    void checkExistMessage(int channel, String msgType, final RequestCallback<int[]> callback);

    void checkUnreadCount(final CommandResultListener listener, boolean fast);

    void tryUpdateThumb(final CommandResultListener listener, int retryCount);

    String getUnreadCountString();

    int getUnreadCount();

    void clearUnreadCount(AlertMessageList msgList);

    void readMessage(AlertMessageInfo message);

    void readAllMessage(AlertMessageList msgList);

    long getLastUpdateMessageThumbTimestamp();

}
