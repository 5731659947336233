/*
 * Collects Wi-Fi setup details for the collect_wifi_info event. The setters store the network
 * name, password, router MAC and server capability list. beforeGenContent writes them after the
 * shared fields from CommonANSLogger, and masks the password on the way out.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

import com.bravora.commonutils.utils.ANSConstant;

import java.util.List;

public class CollectWiFiInfoLogger extends CommonANSLogger implements CollectWifiInfoCollector {

    private String mWifiName;
    private String mWifiPassword;
    private String mRouterMac;

    private List<Integer> mCapabilities;

    @Override
    public void setDeviceAbility(int set) {
        // Ability names converted from the bit set are put at once, and only when the converted
        // list is non-empty.
        List<String> abilities = ANSConstant.coverDeviceAbilityBySet(set);
        if (!abilities.isEmpty()) {
            put("Ability" ,abilities);
        }
    }

    @Override
    public void setDeviceType(int type) {
        DeviceType(ANSConstant.covertDeviceTypeByCode(type));
    }

    @Override
    public void setWifiName(String wifiName) {
        mWifiName = wifiName;
    }

    @Override
    public void setWifiPassword(String wifiPassword) {
        mWifiPassword = wifiPassword;
    }

    @Override
    public void setRouterMac(String routerMac) {
        mRouterMac = routerMac;
    }

    @Override
    public void setAbilityServer(List<Integer> capabilities) {
        mCapabilities = capabilities;
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        put("wifiname", mWifiName);
        // The password goes out as one asterisk per character, so "abc" becomes "***"; a null or
        // empty password is passed through unchanged.
        put("wifipassword", maskPassword(mWifiPassword));
        if (!TextUtils.isEmpty(mRouterMac)) {
            put("routermac", mRouterMac);
        }
        // When the stored capability list contains 39, DeviceType is written again with the type
        // for code 0xFF, later than any earlier setDeviceType call.
        if (mCapabilities != null && mCapabilities.contains(39)) {
            DeviceType(ANSConstant.covertDeviceTypeByCode(0xFF));
        }
    }

    private static String maskPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return password;
        }
        StringBuilder masked = new StringBuilder(password.length());
        for (int i = 0; i < password.length(); i++) {
            masked.append('*');
        }
        return masked.toString();
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "collect_wifi_info";
    }
}
