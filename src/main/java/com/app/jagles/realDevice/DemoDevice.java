/*
 * Chooses the live player for a channel: an HLS player when the device property's DDNS value is a
 * non-empty string that passes the URL check, otherwise the parent device's player.
 */
package com.app.jagles.realDevice;

import android.text.TextUtils;

import com.app.jagles.player.JAHLSPlayer;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.player.Player;
import com.bravora.commonutils.utils.RegularUtil;

/**
 * Device that plays live video over HLS when its DDNS field holds a URL.
 */
public class DemoDevice extends JADevice {

    public DemoDevice(MonitorDeviceBuilder builder) {
        super(builder);
    }

    @Override
    public Player createLivePlayer(int channel) {
        // The cast requires the property to be a JADevProperty; any other property type throws
        // ClassCastException here.
        String ddns_url = ((JADevProperty) getProperty()).getDDNS();
        if (!TextUtils.isEmpty(ddns_url) && RegularUtil.isURL(ddns_url)) {
            JAHLSPlayer player = new JAHLSPlayer(this);
            // The HLS player is bound to the requested channel before it is returned.
            attachPlayer(channel, player);
            return player;
        } else {
            return super.createLivePlayer(channel);
        }
    }
}
