/*
 * Holds an access point's eseeid, password and SSID. The password and SSID are kept Base64-encoded
 * through EncryptionUtil: setters encode non-empty input and store null or empty as given, and
 * getters decode non-empty stored values, so a set followed by a get returns the original string.
 * Equality and hashing use eseeid alone, so two entries with the same eseeid but different
 * credentials count as equal in sets and maps.
 */
package com.dalvafen.modulelist.pojo.list;

import android.text.TextUtils;

import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.util.Objects;

public class ApInfo {

    private String eseeid;
    private String pwd;
    private String ssid;

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getPwd() {
        if (!TextUtils.isEmpty(pwd)) {
            return EncryptionUtil.decodeBase64(pwd);
        }
        return pwd;
    }

    public void setPwd(String pwd) {
        if (!TextUtils.isEmpty(pwd)) {
            this.pwd = EncryptionUtil.encodeBase64(pwd);
        } else {
            this.pwd = pwd;
        }
    }

    public String getSsid() {
        if (!TextUtils.isEmpty(ssid)) {
            return EncryptionUtil.decodeBase64(ssid);
        }
        return ssid;
    }

    public void setSsid(String ssid) {
        if (!TextUtils.isEmpty(ssid)) {
            this.ssid = EncryptionUtil.encodeBase64(ssid);
        } else {
            this.ssid = ssid;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ApInfo apInfo = (ApInfo) object;
        return Objects.equals(eseeid, apInfo.eseeid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(eseeid);
    }

    @Override
    public String toString() {
        // Prints the stored encoded forms of pwd and ssid, not the decoded values the getters
        // return.
        return "ApInfo{" +
                "eseeid='" + eseeid + '\'' +
                ", pwd='" + pwd + '\'' +
                ", ssid='" + ssid + '\'' +
                '}';
    }
}
