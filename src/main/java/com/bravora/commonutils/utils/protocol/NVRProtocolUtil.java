/*
 * Builds the discovery search message for a broadcast type code. Type 101 gives a short text
 * command that may carry an ID; type 100 gives a header-style request with a sequence number, a
 * fixed client ID and a JSON body. Any other type gives "".
 */
package com.bravora.commonutils.utils.protocol;

import android.text.TextUtils;

public class NVRProtocolUtil {

    public static final int TYPE_BROADCAST_OLD_DEVICE_BY_WIFI_SCAN = 101;
    public static final int TYPE_BROADCAST_NEW_DEVICE_BY_WIFI_SCAN = 100;

    /**
     * For 101 the argument is optional and is cast to String; for 100 args[0] must be an Integer,
     * and the call throws if it is missing.
     */
    public static String getString(int type, Object... args) {
        String str = "";
        switch (type){
            case TYPE_BROADCAST_OLD_DEVICE_BY_WIFI_SCAN:
                String eseeId = null;
                if (args != null && args.length > 0){
                    eseeId = (String) args[0];
                }
                str = getWifiScanDeviceInfo(eseeId);
                break;
            case TYPE_BROADCAST_NEW_DEVICE_BY_WIFI_SCAN:
                int cseq = (int) args[0];
                str = getWifiScanDeviceInfo(cseq);
                break;
            default:
                break;
        }
        return str;
    }

    //旧设备的广播搜索指令
    private static String getWifiScanDeviceInfo(String eseeId){
        if (TextUtils.isEmpty(eseeId)){
            // A null or empty ID gives the fixed command; otherwise the ID goes between the prefix
            // and a trailing "&".
            return "SEARCH" + "DEV";
        }
        return "SEARCH" + "JA" + eseeId + "&";
    }

    private static String getWifiScanDeviceInfo(int cSeq) {
        String wifiScanInfo = "SEARCH * HDS/1.1\r\n";
        String content = "{\"Ver\":\"1.1\"}";
        // The length is counted in characters of the 13-character body, giving
        // "Content-Length:13".
        String contentLength = "Content-Length:" + content.length() + "\r\n";
        String cSeqInfo = "CSeq:" + cSeq + "\r\n";
        String clientId = "Client-ID:CeCOlDpmTuzViBQDgbrPgFkfnyyzNabc\r\n";
        String acceptType = "Accept-Type:text/HDP\r\n";
        String searchType = "X-Search-Type:NVR";
        // The headers follow the request line in this order, and one CRLF after X-Search-Type
        // comes directly before the body.
        wifiScanInfo = wifiScanInfo + cSeqInfo+ clientId + acceptType + contentLength + searchType + "\r\n" + content;
        return wifiScanInfo;
    }
}
