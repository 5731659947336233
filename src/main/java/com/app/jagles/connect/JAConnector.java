package com.app.jagles.connect;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravora.commonutils.CommonUtils;
import com.dalvafen.bussiness.device.dispatcher.VconEventDispatchEntry;

/**
 * Sends raw data-channel messages to a device and passes every answer on as the local broadcast
 * "ja_result_remote_data" (extras "ja_key_remote_device": the connect key,
 * "ja_key_remote_message": the answer text). Each request hears its first answer.
 */
public class JAConnector {

    public static final String ACTION_REMOTE_DATA = "ja_result_remote_data";
    public static final String KEY_REMOTE_DEVICE = "ja_key_remote_device";
    public static final String KEY_REMOTE_MESSAGE = "ja_key_remote_message";

    /**
     * @return 0 when sent; the connector's error otherwise (-5009 unknown key, -5010 not connected)
     */
    public static int sendDeviceData(final String connectKey, int channel, String data) {
        final JAConnectorV2 connector = JAConnectorV2.getInstance();
        if (connector == null) {
            return -5009;
        }
        VconEventDispatchEntry entry = new VconEventDispatchEntry() {
            @Override
            public void dispatchVconEvent(String message, int index) {
                // one answer per request
                connector.unregisterVcon(connectKey, this);
                broadcast(connectKey, message);
            }
        };
        return connector.sendSettingData(connectKey, data, channel, entry, null);
    }

    static void broadcast(String connectKey, String message) {
        Intent intent = new Intent(ACTION_REMOTE_DATA);
        intent.putExtra(KEY_REMOTE_DEVICE, connectKey);
        intent.putExtra(KEY_REMOTE_MESSAGE, message);
        LocalBroadcastManager.getInstance(CommonUtils.getContext()).sendBroadcast(intent);
    }
}
