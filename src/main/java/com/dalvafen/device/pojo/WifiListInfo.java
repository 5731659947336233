/*
 * Holds two lists of Wi-Fi scan results, a user list and a separate 5G list. It can be sent
 * through an Android Parcel. isEmpty looks only at the user list. writeToParcel writes the user
 * list and then the 5G list, and the Parcel constructor reads them back in that same order.
 */
package com.dalvafen.device.pojo;

import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 和设备连接的wifi列表
 *
 */
public class WifiListInfo implements Parcelable {
    private List<ScanResult> userWifiList = new ArrayList<>();
    private List<ScanResult> fiveGWifiList = new ArrayList<>();

    public WifiListInfo() {
    }

    public boolean isEmpty() {
        return userWifiList == null || userWifiList.size() == 0;
    }

    public List<ScanResult> getUserWifiList() {
        return userWifiList;
    }

    public void setUserWifiList(List<ScanResult> userWifiList) {
        this.userWifiList = userWifiList;
    }

    public List<ScanResult> getFiveGWifiList() {
        return fiveGWifiList;
    }

    public void setFiveGWifiList(List<ScanResult> fiveGWifiList) {
        this.fiveGWifiList = fiveGWifiList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(userWifiList);
        parcel.writeList(fiveGWifiList);
    }


    public static final Parcelable.Creator<WifiListInfo> CREATOR = new Parcelable.Creator<WifiListInfo>() {

        @Override
        public WifiListInfo createFromParcel(Parcel in) {
            return new WifiListInfo(in);
        }

        @Override
        public WifiListInfo[] newArray(int size) {
            return new WifiListInfo[size];
        }
    };


    /**
     * this() runs the field initialisers, so readList fills two fresh empty lists. The reads must
     * stay in the order used by writeToParcel, or the two lists would come back swapped.
     */
    public WifiListInfo(Parcel in) {
        this();
        in.readList(this.userWifiList, List.class.getClassLoader());
        in.readList(this.fiveGWifiList, List.class.getClassLoader());
    }
}
