package com.app.jagles.realDevice;

import com.dalvafen.bussiness.device.common.DevProperty;
import com.dalvafen.http.pojo.device.DeviceInfo;

/**
 * The properties of a camera reached through the SDK: its id (or host:port for a LAN/DDNS
 * device), serial and TUTK ids, system type and the DDNS host.
 */
public class JADevProperty extends DevProperty {

    public String eseeId;
    public String serialId;
    public String tutkId;
    public String system;
    public String ddns;

    public String getDDNS() {
        return ddns;
    }

    @Override
    public String getUID() {
        return eseeId;
    }

    /**
     * A device record from the server also brings the device's id on a third-party service.
     */
    @Override
    public void setExtra(Object extra) {
        super.setExtra(extra);
        if (extra instanceof DeviceInfo && ((DeviceInfo) extra).getThirdDeviceInfo() != null) {
            String iotId = ((DeviceInfo) extra).getThirdDeviceInfo().getThirdDeviceId();
            if (iotId != null) {
                getThirdProperty().put("iotId", iotId);
            }
        }
    }
}
