/*
 * Holds a list of alert messages together with count, list_count and start values, and merges
 * later pages into itself. addMessage updates count and start from the incoming page, then appends
 * its messages after dropping any whose time matches a message already held. reset clears those
 * values and empties the list. Both methods lock on the instance; the plain getters and setters do
 * not.
 */
package com.dalvafen.http.pojo.message;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlertMessageList extends BaseInfo {
    /**
     * mergeCount starts at 0 and specialMessageType at -1; neither addMessage nor reset touches
     * them.
     */
    private int count,list_count, start, mergeCount = 0, specialMessageType = -1;
    private List<AlertMessageInfo> list;
    private boolean fromNode;
    private String devName;
    private long cacheTime;
    private int unread_count;
    private String sts_key_id,sts_key_secret,sts_token;

    public String getSts_token() {
        return sts_token;
    }

    public void setSts_token(String sts_token) {
        this.sts_token = sts_token;
    }

    public String getSts_key_id() {
        return sts_key_id;
    }

    public void setSts_key_id(String sts_key_id) {
        this.sts_key_id = sts_key_id;
    }

    public String getSts_key_secret() {
        return sts_key_secret;
    }

    public void setSts_key_secret(String sts_key_secret) {
        this.sts_key_secret = sts_key_secret;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getList_count() {
        return list_count;
    }

    public void setList_count(int list_count) {
        this.list_count = list_count;
    }

    public List<AlertMessageInfo> getList() {
        return list;
    }

    public void setList(List<AlertMessageInfo> list) {
        this.list = list;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public boolean isFromNode() {
        return fromNode;
    }

    public void setFromNode(boolean fromNode) {
        this.fromNode = fromNode;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public int getMergeCount() {
        return mergeCount;
    }

    public void setMergeCount(int mergeCount) {
        this.mergeCount = mergeCount;
    }

    public int getSpecialMessageType() {
        return specialMessageType;
    }

    public void setSpecialMessageType(int specialMessageType) {
        this.specialMessageType = specialMessageType;
    }

    /**
     * 新消息入列表，按时间去重
     */
    public synchronized void addMessage(AlertMessageList list) {
        // A null argument changes nothing; a missing held list is created so the merge below can
        // append.
        if (null == list) return;
        if (null == this.list) {
            this.list = new ArrayList<>();
        }
        int deltaCount = 0;
        // The first merge into a zero count just adopts the incoming count; later merges record
        // the growth, e.g. held 100 and incoming 105 give deltaCount 5, and count becomes 105.
        if (this.count == 0) {
            this.count = list.getCount();
        } else {
            deltaCount = list.getCount() - this.count;
            this.count = list.getCount();
        }
        // start advances by the incoming list_count plus that growth: list_count 20 and deltaCount
        // 5 move start from 40 to 65.
        start += list.getList_count() + deltaCount;
        // When count grew by more than 20, the values are updated but none of the incoming
        // messages is added.
        if (deltaCount > 20) {
            return;
        }
        List<AlertMessageInfo> list_new = list.getList();
        if (list_new != null && list_new.size() > 0) {
            // Each held message removes from the incoming list every entry with the same time,
            // whatever its channel or device, so the caller's list is changed and must support
            // removal. Null incoming entries are skipped and still appended, and incoming entries
            // sharing a time with each other are all kept.
            for (int i = 0, size = this.list.size(); i < size; i++) {
                AlertMessageInfo alertMessageInfo = this.list.get(i);
                if (null != alertMessageInfo) {
                    long time = alertMessageInfo.getTime();
                    Iterator<AlertMessageInfo> it = list_new.iterator();
                    while (it.hasNext()) {
                        AlertMessageInfo alertIterator = it.next();
                        if (null == alertIterator) {
                            continue;
                        }
                        if (alertIterator.getTime() == time) {
                            it.remove();
                        }
                    }
                }
            }

            // Surviving messages are appended after the held ones, in their incoming order.
            this.list.addAll(list_new);
        }
    }


    /**
     * Zeros start, count and list_count and empties the held list in place, so anyone holding it
     * from getList sees it empty; the other fields keep their values.
     */
    public synchronized void reset() {
        this.start = 0;
        this.count = 0;
        this.list_count = 0;
        if (null != this.list) {
            this.list.clear();
        }
    }
}
