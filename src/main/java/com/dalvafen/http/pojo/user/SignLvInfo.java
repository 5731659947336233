/*
 * Serializable holder for a list of per-device sign records, each pairing a device id with a
 * signed flag. The outer object only wraps the list and adds no checks, so a null or empty list
 * passes through unchanged.
 */
package com.dalvafen.http.pojo.user;

import java.io.Serializable;
import java.util.List;

public class SignLvInfo implements Serializable {

    private List<SignInfoDetail> mSignInfoDetailList;

    public List<SignInfoDetail> getSignInfoDetailList() {
        return mSignInfoDetailList;
    }

    public void setSignInfoDetailList(List<SignInfoDetail> signInfoDetailList) {
        mSignInfoDetailList = signInfoDetailList;
    }

    public static class SignInfoDetail implements Serializable{
        private String deviceId; //设备id
        private boolean isSign;  //是否签到

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public boolean isSign() {
            return isSign;
        }

        public void setSign(boolean sign) {
            isSign = sign;
        }
    }
}
