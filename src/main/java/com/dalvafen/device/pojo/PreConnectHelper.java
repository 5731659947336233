/*
 * Records a series of pre-connect attempts as PreConnectInfo entries. Status 0 opens a new attempt
 * stamped with the current time, and that 0 is its first status. Any other status is added to the
 * latest attempt, or dropped if no attempt has been opened yet. The averages and the blocked check
 * are read from the attempts gathered this way.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreConnectHelper implements Serializable {
    List<PreConnectInfo> mData = new ArrayList<>();

    private boolean mIsPreConnected;

    public void addConnectStatus(int status) {
        PreConnectInfo info = null;
        if (status == 0) {
            info = new PreConnectInfo(System.currentTimeMillis());
            mData.add(info);
        } else {
            if (mData.size() > 0) {
                info = mData.get(mData.size() - 1);
            }
        }
        if (info != null) {
            info.addStatus(status);
        }
    }

    public int getConnectCount() {
        return mData.size();
    }

    /**
     * Attempts with no positive duration are left out of both the sum and the count. For example,
     * durations 120, 0 and 80 give 200 / 2 = 100. The integer division truncates, and the result
     * is 0 when no attempt counts.
     */
    public long getAverageConnectTime() {
        long sum = 0;
        int validCount = mData.size();

        for (PreConnectInfo item : mData) {
            if (item.getTimeSpend() <= 0) {
                validCount--;
            } else {
                sum += item.getTimeSpend();
            }
        }

        if (validCount <= 0) {
            return 0;
        }
        return sum / validCount;
    }

    @Override
    public String toString() {
        String string = "";
        if (mData.isEmpty()) {
            return "";
        }
        for (PreConnectInfo info : mData) {
            string += info.toString();
            string += "\n";
        }

        return string;
    }

    public boolean isPreConnected() {
        return mIsPreConnected;
    }

    public void setPreConnected(boolean preConnected) {
        mIsPreConnected = preConnected;
    }


    /**
     * True when no attempt was recorded, or when the single attempt's latest status is still the
     * opening 0. With two or more attempts it is always false.
     */
    public boolean isProbablyBlocked() {
        if (mData.size() == 0) return true;
        if (mData.size() == 1) {
            return mData.get(0).getNewlyStatus() == 0;
        }
        return false;
    }
}
