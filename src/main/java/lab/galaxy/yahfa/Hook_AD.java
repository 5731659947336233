/*
 * Names a target method by class, name and JNI-style signature for a YAHFA-style hook: a splash-ad
 * listener adapter's onADEvent. hook passes each event unchanged to backup.
 */
package lab.galaxy.yahfa;

import com.dalvafen.modulelogin.util.AdListener;

public class Hook_AD {
    public static String className="com.qq.e.ads.splash.SplashAD$ADListenerAdapter";
    public static String methodName="onADEvent";
    /**
     * Takes one ADEvent argument and returns void.
     */
    public static String methodSig="(Lcom/qq/e/comm/adevent/ADEvent;)V";
    private static AdListener sAdListener;

    public static void setAdListener(AdListener listener) {
        sAdListener = listener;
    }

    public static void hook(Object thiz, Object adEvent) {
        backup(thiz, adEvent);
    }

    public static void backup(Object thiz, Object adEvent) {
    }
}
