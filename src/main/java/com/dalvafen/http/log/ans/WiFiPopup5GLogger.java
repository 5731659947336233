/*
 * Logs the choice made in a 5G Wi-Fi popup under "WIFI_popup_5G". Only click writes anything: 1
 * puts 确认使用, 2 puts 重新选择, and other values add nothing.
 */
package com.dalvafen.http.log.ans;

public class WiFiPopup5GLogger extends CommonANSLogger implements ClickLogCollector {

    /**
     * Empty body, so no channel count is recorded.
     */
    @Override
    public void ChannelCnt(int cnt) {

    }

    @Override
    public void click(int type) {
        switch (type) {
            case 1: {
                put("Click", "确认使用");
            }
            break;
            case 2: {
                put("Click", "重新选择");
            }
            break;
        }
    }

    @Override
    public void DeviceNetType(int type) {

    }

    @Override
    public void DeviceType(int type) {

    }

    @Override
    public String getSource() {
        return "WIFI_popup_5G";
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }
}
