/*
 * Holds a title and description pair as a serializable value that also inherits whatever BaseInfo
 * supplies; the constructor fills both at once and the setters can replace either later.
 */
package com.dalvafen.http.pojo.networkmap;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.Serializable;

public class ProviderRegContentInfo extends BaseInfo implements Serializable {

    private String RegContentTitle;
    private String RegContentDesp;

    /**
     * Both values are taken at creation, and the class declares no no-argument constructor.
     */
    public ProviderRegContentInfo(String title, String desp) {
        this.RegContentTitle = title;
        this.RegContentDesp = desp;
    }

    public String getRegContentTitle() {
        return RegContentTitle;
    }

    public void setRegContentTitle(String regContentTitle) {
        RegContentTitle = regContentTitle;
    }

    public String getRegContentDesp() {
        return RegContentDesp;
    }

    public void setRegContentDesp(String regContentDesp) {
        RegContentDesp = regContentDesp;
    }
}
