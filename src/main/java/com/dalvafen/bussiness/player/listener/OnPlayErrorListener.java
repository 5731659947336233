package com.dalvafen.bussiness.player.listener;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * A play failure of a channel: -10 offline, -20 wrong password, -50 disconnected, -150 timed out
 * and the other negative codes the players report.
 */
public interface OnPlayErrorListener {

    void onPlayError(MonitorDevice device, int state, int channel);
}
