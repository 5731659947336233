// Small stand-in for the MSA OAID SDK (com.bun.miitmdid), written from the app's calls: there is no
// device-identifier service behind it, so InitSdk answers "result follows" and then tells the
// listener, from a background thread, that identifiers are not supported on this device.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {

    public static final int SDK_VERSION_CODE = 20230919;

    /** The result will be delivered to the listener. */
    public static final int INIT_INFO_RESULT_DELAY = 1008610;

    private static volatile boolean sCertInstalled;
    private static volatile long sTimeoutMillis = 5000;

    public static boolean InitCert(Context context, String certificate) {
        sCertInstalled = certificate != null && !certificate.isEmpty();
        return sCertInstalled;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
        sTimeoutMillis = timeoutMillis;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID,
                              final IIdentifierListener listener) {
        if (listener != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    listener.onSupport(new IdSupplier() {
                        @Override
                        public boolean isSupported() {
                            return false;
                        }

                        @Override
                        public String getOAID() {
                            return "";
                        }

                        @Override
                        public String getVAID() {
                            return "";
                        }

                        @Override
                        public String getAAID() {
                            return "";
                        }
                    });
                }
            }, "mdid-sdk").start();
        }
        return INIT_INFO_RESULT_DELAY;
    }
}
