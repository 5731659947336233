/*
 * Targets WebView.loadUrl(String) with a YAHFA-style hook. Each URL is logged, then the receiver
 * and URL are passed unchanged to backup.
 */
package lab.galaxy.yahfa;

import android.util.Log;

import com.dalvafen.modulelogin.util.AdListener;

public class Hook_Web {
    public static String className="android.webkit.WebView";
    public static String methodName="loadUrl";
    public static String methodSig="(Ljava/lang/String;)V";
    private static AdListener sAdListener;

    public static void setAdListener(AdListener listener) {
        sAdListener = listener;
    }

    public static void hook(Object thiz, String url) {
        // Logs under the tag "ADH" before forwarding, so every URL loaded through this method
        // appears in the log.
        Log.d("ADH","web: "+ url);
        backup(thiz, url);
    }

    public static void backup(Object thiz, String url) {
    }
}
