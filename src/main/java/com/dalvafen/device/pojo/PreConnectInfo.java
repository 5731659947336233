/*
 * Times one attempt from its start stamp to the moment of its latest status, and keeps every
 * status code in arrival order. An endTime of 0 means no status has arrived yet.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 保存预连接一次连接的信息, 毫秒为单位
 */
public class PreConnectInfo implements Serializable {
    private long startTime;
    private long endTime;
    private List<Integer> statusList;

    public PreConnectInfo(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        String string = "";
        // With no status yet, the cost is shown as unknown and no status codes are listed.
        if (endTime == 0) {
            string += "cost：" + "unknown";

        } else {
            string += "cost：" + (endTime - startTime);
            string += " -- status:";
            if (statusList != null) {
                for (int code : statusList) {
                    string += code;
                    string += ", ";
                }
            }
        }
        return string;
    }

    public void addStatus(int ecode){
        if (statusList == null) {
            statusList = new ArrayList<>();
        }
        // endTime is moved on every status, so the duration always runs up to the most recent one.
        endTime = System.currentTimeMillis();
        statusList.add(ecode);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTimeSpend() {
        if (endTime == 0) {
            return 0;
        } else {
            return endTime - startTime;
        }
    }

    /**
     * Gives -1 before any status. The list is only created inside addStatus, just before an add,
     * so once it exists it is never empty.
     */
    public int getNewlyStatus(){
        if (statusList != null) {
            return statusList.get(statusList.size() - 1);
        }
        return -1;
    }

}
