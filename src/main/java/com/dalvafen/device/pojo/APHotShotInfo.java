/*
 * Carries one Wi-Fi hotspot through an Android Parcel with its name, BSSID, signal, encryption,
 * password, pressed and position values. writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with matching types, since the parcel holds no field names; a new
 * field has to be added at the same place in both.
 */
package com.dalvafen.device.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备能看到的一个 Wi-Fi 热点
 */
public class APHotShotInfo implements Parcelable {

    public APHotShotInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; any mismatch shifts every later field.
     */
    protected APHotShotInfo(Parcel in) {
        ssid = in.readString();
        BSSID = in.readString();
        rssi = in.readInt();
        // Booleans travel as one byte, and any non-zero byte reads as true.
        encryptFlag = in.readByte() != 0;
        encrypt = in.readString();
        pwd = in.readString();
        pressed = in.readByte() != 0;
        position = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR field to rebuild single objects and arrays.
     */
    public static final Creator<APHotShotInfo> CREATOR = new Creator<APHotShotInfo>() {
        @Override
        public APHotShotInfo createFromParcel(Parcel in) {
            return new APHotShotInfo(in);
        }

        @Override
        public APHotShotInfo[] newArray(int size) {
            return new APHotShotInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares no special content such as file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(BSSID);
        dest.writeInt(rssi);
        // Writes 1 or 0, matching the non-zero test on read.
        dest.writeByte((byte) (encryptFlag ? 1 : 0));
        dest.writeString(encrypt);
        dest.writeString(pwd);
        dest.writeByte((byte) (pressed ? 1 : 0));
        dest.writeInt(position);
    }

    private String ssid;
    private String BSSID;
    private int rssi;
    private boolean encryptFlag;
    private String encrypt;
    private String pwd;
    private boolean pressed;
    private int position;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public boolean isEncryptFlag() {
        return encryptFlag;
    }

    public void setEncryptFlag(boolean encryptFlag) {
        this.encryptFlag = encryptFlag;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
